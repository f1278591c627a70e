package com.melrora.app.application;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.lzy.okgo.OkGo;
import com.melrora.app.net.HttpUtil;

/**
 * Sets up the network and utility libraries when the process starts.
 */
public class MyApplication extends Application {
    /** Where uploaded files are stored and served from. */
    public static final String osshost = HttpUtil.host + "oss";

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        OkGo.getInstance().init(this);
    }
}
