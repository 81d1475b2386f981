/*
 * Reports the outcome of a streamed file download to a subscriber, either as a single success flag
 * or as an error code with a message. The response body is not read here. Code that saves the file
 * must call setFileSaveSuccess before the body is delivered to onNext, which then passes the
 * stored flag on. Failures are translated through ExceptionHandler in the same way as in the other
 * observers.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import okhttp3.ResponseBody;

public abstract class HttpFileObserver implements Observer<ResponseBody> {

    /**
     * Starts false, so a download whose save result was never set is reported as not saved.
     */
    private boolean isFileSaveSuccess;

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull ResponseBody body) {
        // The body argument is ignored; only the flag last stored by setFileSaveSuccess is
        // forwarded.
        onNext(isFileSaveSuccess);
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        if (throwable instanceof Exception) {
                ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(throwable);
                onError(responseThrowable.code, responseThrowable.message);
        } else {
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(throwable, ExceptionHandler.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    @Override
    public void onComplete() {

    }

    /**
     * 收到下载响应后回调，传入文件是否保存成功。
     * @param success 文件是否保存成功
     */
    public abstract void onNext(boolean success);

    public abstract void onError(int code, String errorMessage);

    /**
     * 设置文件保存成功与否
     * @param fileSaveSuccess 是否保存成功。
     */
    public void setFileSaveSuccess(boolean fileSaveSuccess) {
        // Must run before the body is delivered, because onNext reads this flag once, at delivery
        // time.
        isFileSaveSuccess = fileSaveSuccess;
    }
}
