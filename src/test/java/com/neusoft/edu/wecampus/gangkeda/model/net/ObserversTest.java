/*
 * Tests how the three observer bases report results. A server success reaches onNext with ok set
 * to true, and a server refusal reaches onError as code -100 with the server's own text. Every
 * Throwable type is mapped to a fixed code, checked the same way on HttpBaseObserver, HttpObserver
 * and HttpFileObserver. The last part covers where HttpObserver and HttpFileObserver handle onNext
 * differently.
 */
package com.neusoft.edu.wecampus.gangkeda.model.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.neusoft.edu.wecampus.gangkeda.Campus;
import com.neusoft.edu.wecampus.gangkeda.model.HomeModel;
import com.neusoft.edu.wecampus.gangkeda.model.entity.HomeInfoEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.subjects.PublishSubject;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ObserversTest {
    private final List<Object> got = new ArrayList<>();

    private <T> HttpBaseObserver<T> base() {
        return new HttpBaseObserver<T>() {
            // Records the flag and then the data, so one success adds two entries.
            public void onNext(boolean ok, T data) { got.add(ok); got.add(data); }
            public void onError(int code, String message) { got.add(code + " " + message); }
        };
    }

    @Test
    public void serverSuccessGoesToOnNextAndServerFailureToOnErrorWithItsText() {
        Campus.reset();
        HttpBaseObserver<HomeInfoEntity> observer = base();
        HomeModel.getInstance().getHomeInfo(Campus.STUDENT, "", observer, PublishSubject.create());
        Campus.waitFor(() -> got.size() == 2);
        assertEquals(true, got.get(0));
        assertEquals("3", ((HomeInfoEntity) got.get(1)).getExlibrisLoan().getLoan());
        got.clear();
        // An unknown id is refused by the server, which reaches onError rather than onNext.
        HomeModel.getInstance().getHomeInfo("nobody", "", observer, PublishSubject.create());
        Campus.waitFor(() -> !got.isEmpty());
        assertEquals("-100 用户不存在: nobody", got.get(0));
    }

    @Test
    public void eachObserverMapsExceptionsToCodes() {
        HttpException http = new HttpException(Response.error(404, ResponseBody.create(null, "")));
        // The expected mapping: an HTTP error gives 1003, JSON parse errors give 1001, connect
        // failures and timeouts give 1002, and anything else, including an Error, gives 1000.
        Object[][] cases = {{http, 1003}, {new JsonParseException("j"), 1001}, {new MalformedJsonException("m"), 1001},
                {new ConnectException(), 1002}, {new SocketTimeoutException(), 1002},
                {new IllegalStateException(), 1000}, {new Error(), 1000}};
        List<Observer<?>> observers = new ArrayList<>();
        observers.add(base());
        observers.add(new HttpObserver<String>() {
            public void onNext(String data, String message) { got.add(data + message); }
            public void onError(int code, String message) { got.add(code + " " + message); }
        });
        HttpFileObserver file = new HttpFileObserver() {
            public void onNext(boolean success) { got.add(success); }
            public void onError(int code, String message) { got.add(code + " " + message); }
        };
        observers.add(file);
        for (Observer<?> observer : observers) {
            for (Object[] c : cases) {
                got.clear();
                observer.onError((Throwable) c[0]);
                String result = (String) got.get(0);
                // The code must come first, and the message must not be the text "null", so every
                // case needs a real message.
                assertTrue(result, result.startsWith(c[1] + " ") && !result.endsWith(" null"));
                // For the HTTP case the message must carry the status, here 404.
                assertTrue(result, c[0] != http || result.contains("404"));
            }
        }
        // where HttpObserver and HttpFileObserver differ: the raw value with "", the flag set before
        got.clear();
        ((HttpObserver<String>) observers.get(1)).onNext("x");
        // With the flag unset, onNext with a ResponseBody reports false; after
        // setFileSaveSuccess(true) the same call reports true.
        file.onNext(ResponseBody.create(null, ""));
        file.setFileSaveSuccess(true);
        file.onNext(ResponseBody.create(null, ""));
        // "x" with nothing after it shows that HttpObserver's one-argument onNext passes the data
        // with an empty message.
        assertEquals(List.of("x", false, true), got);
    }
}
