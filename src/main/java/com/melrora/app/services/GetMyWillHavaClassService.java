/*
 * Each start command and each refreshData call issues a new request, and no result is kept between
 * them. A later broadcast simply replaces what listeners saw before. iswill is true only for a
 * non-null, non-empty lesson list, and only then is the bean attached. The error callback skips
 * the base class toast, so failures stay silent for the user.
 */
package com.melrora.app.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.lzy.okgo.model.Response;
import com.melrora.app.bean.WillGetClassBean;
import com.melrora.app.fragment.KeChengFragment;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

/**
 * 将要上课的服务: fetches the upcoming class when started and on refreshData, and tells
 * KeChengFragment through the local broadcast "action.type.will.class"
 * (extras "iswill" and "willclass").
 */
public class GetMyWillHavaClassService extends Service {

    /**
     * The same binder instance is returned to every client that binds.
     */
    private MyBind myBind = new MyBind();

    @Override
    public IBinder onBind(Intent intent) {
        return myBind;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A request starts on every start command, so repeated starts can overlap and each one
        // broadcasts its own result.
        getDataFromNet();
        // Keeps the default Service restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    public class MyBind extends Binder {
        //刷新将要上课的数据
        public void refreshData() {
            // Bound clients reach the outer service through this inner binder to trigger another
            // fetch.
            getDataFromNet();
        }
    }

    private void getDataFromNet() {
        OkGoUtils.getinstance(this).getNoDialog(HttpUtil.KeCheng.kecheng_will_get, this, WillGetClassBean.class, new StringRequestCallBack<WillGetClassBean>() {
            @Override
            public void onSuccess(WillGetClassBean data, Response<String> response) {
                super.onSuccess(data, response);
                Intent intent = new Intent(KeChengFragment.ACTION_TYPE_WILL_CLASS);
                // For example, a list of two lessons gives true and attaches the bean. An empty
                // list gives false and sends no willclass extra. A null list also gives false,
                // without calling size.
                boolean iswill = data.getLessons() != null && data.getLessons().size() > 0;
                intent.putExtra("iswill", iswill);
                if (iswill) {
                    // putExtra accepts the bean only as a Serializable or Parcelable, so
                    // WillGetClassBean must implement one of them.
                    intent.putExtra("willclass", data);
                }
                // The broadcast is local, so only receivers registered with LocalBroadcastManager
                // in this process get it.
                LocalBroadcastManager.getInstance(GetMyWillHavaClassService.this).sendBroadcast(intent);
            }

            @Override
            public void onError(Response<String> response, String errorMsg) {
                //没有将要上的课(或未登录): 隐藏
                Intent intent = new Intent(KeChengFragment.ACTION_TYPE_WILL_CLASS);
                // The base class toast is not called here, so no error message reaches the user.
                intent.putExtra("iswill", false);
                LocalBroadcastManager.getInstance(GetMyWillHavaClassService.this).sendBroadcast(intent);
            }
        });
    }
}
