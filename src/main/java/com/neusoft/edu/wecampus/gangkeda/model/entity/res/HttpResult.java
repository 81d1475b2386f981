/*
 * Outer envelope of every ApiService reply, holding a success flag and a message whose shape
 * depends on that flag. The nested Deserializer, registered in the HomeModel converter, reads the
 * envelope by hand so a failure message is never forced into the data type.
 */
package com.neusoft.edu.wecampus.gangkeda.model.entity.res;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 接口返回的外层: {"success": 是否成功, "message": 成功时的数据或失败时服务器的提示}
 */
public class HttpResult<T> {
    private boolean success;
    private T message;

    public boolean isSuccess() {
        return success;
    }

    public T getMessage() {
        return message;
    }

    /**
     * 成功时 message 按数据类型解析; 失败时保留服务器的提示文字, 交给 HttpBaseObserver 的 onError(-100, 提示)
     */
    public static class Deserializer implements JsonDeserializer<HttpResult<Object>> {
        @Override
        public HttpResult<Object> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject object = json.getAsJsonObject();
            JsonElement message = object.get("message");
            HttpResult<Object> result = new HttpResult<>();
            result.success = object.get("success").getAsBoolean();
            if (result.success) {
                // typeOfT is the full HttpResult<X> type, so its first type argument drives
                // parsing; for HttpResult<ServiceTabAll[]>, message is parsed as an array. A raw
                // HttpResult would fail the ParameterizedType cast.
                result.message = context.deserialize(message, ((ParameterizedType) typeOfT).getActualTypeArguments()[0]);
            } else {
                // A primitive keeps its text, while an object, an array or JSON null becomes its
                // JSON text, such as "null".
                result.message = message.isJsonPrimitive() ? message.getAsString() : String.valueOf(message);
            }
            return result;
        }
    }
}
