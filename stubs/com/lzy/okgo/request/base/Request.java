package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's request: a tag, form parameters and an asynchronous execute whose callbacks
 * arrive on the main thread in OkGo's order: onStart, onSuccess or onError, onFinish.
 */
public abstract class Request<T, R extends Request> {
    private final String url;
    private final boolean post;
    private final Map<String, String> params = new LinkedHashMap<>();
    private Object tag;

    protected Request(String url, boolean post) {
        this.url = url;
        this.post = post;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params, boolean... isReplace) {
        this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public void execute(final StringCallback callback) {
        final OkGo okGo = OkGo.getInstance();
        final Request<String, ? extends Request> request = (Request<String, ? extends Request>) this;
        okGo.getDelivery().post(new Runnable() {
            @Override
            public void run() {
                callback.onStart(request);
            }
        });
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        if (post) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                form.add(param.getKey(), param.getValue() == null ? "" : param.getValue());
            }
            builder.url(url).post(form.build());
        } else {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(query.build());
        }
        okGo.getOkHttpClient().newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, Response.<String>error(call), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    String body = response.body().string();
                    if (response.isSuccessful()) {
                        deliver(callback, Response.success(body, call), true);
                    } else {
                        deliver(callback, Response.<String>error(call), false);
                    }
                } catch (IOException e) {
                    deliver(callback, Response.<String>error(call), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private static void deliver(final StringCallback callback, final Response<String> response,
                                final boolean success) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
