package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's string callback: the body arrives as text.
 */
public abstract class StringCallback {
    public abstract void onSuccess(Response<String> response);

    public void onStart(Request<String, ? extends Request> request) {
    }

    public void onCacheSuccess(Response<String> response) {
    }

    public void onError(Response<String> response) {
    }

    public void onFinish() {
    }

    public void uploadProgress(Progress progress) {
    }

    public void downloadProgress(Progress progress) {
    }
}
