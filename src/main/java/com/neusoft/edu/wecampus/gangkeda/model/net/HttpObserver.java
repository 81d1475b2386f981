/*
 * Observer for replies used as they come, without the HttpResult wrapper. Each item is handed on
 * with an empty message, and failures are turned into a code and text through ExceptionHandler.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class HttpObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {

    }

    @Override
    public void onNext(@NonNull T o) {
        // A raw item carries no message, so the empty string fills the second argument.
        onNext(o, "");
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Only Exceptions go through handleException; any other Throwable gets the UNKNOWN code
        // directly.
        if (throwable instanceof Exception) {
            ExceptionHandler.ResponseThrowable responseThrowable = ExceptionHandler.handleException(throwable);
            onError(responseThrowable.code, responseThrowable.message);
        } else {
            ExceptionHandler.ResponseThrowable responseThrowable = new ExceptionHandler.ResponseThrowable(throwable, ExceptionHandler.UNKNOWN);
            onError(responseThrowable.code, responseThrowable.message);
        }
    }

    public abstract void onNext(T data, String message);

    @Override
    public void onComplete() {
    }

    public abstract void onError(int code, String errorMessage);
}
