package com.melrora.app.net;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

import okhttp3.Call;

/**
 * The callbacks OkGoUtils hands a request's results to; a caller overrides the ones it needs.
 * T is the bean bound from the envelope's data.
 */
public class StringRequestCallBack<T> {
    public void onStart(Request<String, ? extends Request> request) {
    }

    /** The envelope's data, bound to the bean class the request named. */
    public void onSuccess(T data, Response<String> response) {
    }

    /** The body as it came, for requests that name no bean class. */
    public void onSuccessRaw(String body, Call call, Response<String> response) {
    }

    public void onCacheSuccess(String body, Call call, Response<String> response) {
    }

    /** Shows the server's alert, or the transport's message. */
    public void onError(Response<String> response, String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}
