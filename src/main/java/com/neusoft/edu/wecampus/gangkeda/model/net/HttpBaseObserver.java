/*
 * Unwraps HttpResult replies for RxJava subscribers and turns them into two callbacks: one for a
 * successful result and one for a numeric error code with text. Network and parsing failures that
 * arrive through onError are routed through ExceptionHandler, so subclasses see the same (code,
 * message) form as failures reported by the server.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

import com.neusoft.edu.wecampus.gangkeda.model.entity.res.HttpResult;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class HttpBaseObserver<T> implements Observer<HttpResult<T>> {

    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onNext(@NonNull HttpResult<T> base) {
        if (base.isSuccess()) {
            // Passes the success flag, and the result's message as the data argument.
            onNext(base.isSuccess(), base.getMessage());
        } else {
            // A reply the server marks as failed never reaches the subclass's onNext; it becomes
            // error code -100 with the result's message.
            onError(-100, base.getMessage().toString());
        }
    }

    @Override
    public void onError(@NonNull Throwable throwable) {
        // Exceptions go to ExceptionHandler for a code and message; any other Throwable, such as
        // an Error, is wrapped with the UNKNOWN code.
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

    public abstract void onNext(boolean isSuccess, T data);

    public abstract void onError(int code, String errorMessage);
}
