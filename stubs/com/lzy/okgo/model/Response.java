package com.lzy.okgo.model;

import okhttp3.Call;

/**
 * Stand-in for OkGo's response: the body and the okhttp call.
 */
public class Response<T> {
    private T body;
    private Call rawCall;

    public static <T> Response<T> success(T body, Call rawCall) {
        Response<T> response = new Response<>();
        response.body = body;
        response.rawCall = rawCall;
        return response;
    }

    public static <T> Response<T> error(Call rawCall) {
        Response<T> response = new Response<>();
        response.rawCall = rawCall;
        return response;
    }

    public T body() {
        return body;
    }

    public Call getRawCall() {
        return rawCall;
    }
}
