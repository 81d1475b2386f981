/*
 * Maps any Throwable from a request to a ResponseThrowable that carries one of four codes and a
 * message for the user. The checks run from most to least specific, and the first match wins.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * 把请求中的异常转为错误码和提示信息
 */
public class ExceptionHandler {
    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 数据解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络连接错误
     */
    public static final int NETWORK_ERROR = 1002;
    /**
     * 服务器返回的HTTP错误
     */
    public static final int HTTP_ERROR = 1003;

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            ex = new ResponseThrowable(e, HTTP_ERROR);
            // The status code is kept in the text, so a 404 reply gives code 1003 and the message
            // 网络错误(404).
            ex.message = "网络错误(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException
                || e instanceof MalformedJsonException) {
            // MalformedJsonException 也是 IOException, 须在网络错误之前判断
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.message = "数据解析错误";
        } else if (e instanceof IOException) {
            // ConnectException, SocketTimeoutException, UnknownHostException 及其他IO异常
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            // Reached only by IO failures that are not malformed JSON, because that case is caught
            // by the branch above.
            ex.message = "网络连接失败";
        } else {
            // Anything else, runtime exceptions included, gets code 1000 and keeps the
            // constructor's default message.
            ex = new ResponseThrowable(e, UNKNOWN);
        }
        return ex;
    }

    /**
     * 带错误码和提示信息的异常, 提示信息默认为"未知错误"
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * A public field separate from Throwable.getMessage, which still reports the wrapped
         * cause, so callers must read this field for the user text.
         */
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            // The original exception is kept as the cause, so its stack trace survives for
            // logging.
            super(throwable);
            this.code = code;
            this.message = "未知错误";
        }
    }
}
