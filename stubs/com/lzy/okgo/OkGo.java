package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Stand-in for OkGo 3: the members the app calls, handing each request on to okhttp3. Cookies are
 * kept per host, so a login session holds for the requests after it.
 */
public class OkGo {
    private static final OkGo instance = new OkGo();

    private final Map<String, List<Cookie>> cookies = new HashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> received) {
                    synchronized (cookies) {
                        List<Cookie> kept = new ArrayList<>();
                        List<Cookie> old = cookies.get(url.host());
                        if (old != null) {
                            for (Cookie cookie : old) {
                                if (!containsName(received, cookie.name())) {
                                    kept.add(cookie);
                                }
                            }
                        }
                        kept.addAll(received);
                        cookies.put(url.host(), kept);
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    synchronized (cookies) {
                        List<Cookie> kept = cookies.get(url.host());
                        return kept == null ? new ArrayList<Cookie>() : new ArrayList<>(kept);
                    }
                }
            })
            .build();
    private Handler delivery;

    public static OkGo getInstance() {
        return instance;
    }

    /** The stand-in keeps no context: okhttp needs none. */
    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    /** Callbacks are delivered on the main thread, as OkGo does. */
    public Handler getDelivery() {
        if (delivery == null) {
            delivery = new Handler(Looper.getMainLooper());
        }
        return delivery;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public void cancelTag(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static boolean containsName(List<Cookie> list, String name) {
        for (Cookie cookie : list) {
            if (cookie.name().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
