/*
 * Stand-in for the BeeCloud payment SDK (cn.beecloud), written from the app's calls.
 * This build reaches no payment channel, so nothing is ever paid: WeChat reports itself not
 * installed, and every reqPaymentAsync answers its callback, on a worker thread as the SDK does,
 * with a "FAIL" BCPayResult. The one BCPay is kept in the static field `instance`.
 */
package cn.beecloud;

import android.content.Context;

import cn.beecloud.async.BCCallback;
import cn.beecloud.entity.BCPayResult;
import cn.beecloud.entity.BCReqParams;

import java.util.Map;

public class BCPay {

    private static BCPay instance;

    protected BCPay() {
    }

    public static BCPay getInstance(Context context) {
        if (instance == null) {
            instance = new BCPay();
        }
        return instance;
    }

    /** Registers the WeChat app id; null means no error. There is nothing to register here. */
    public static String initWechatPay(Context context, String wechatAppId) {
        return null;
    }

    public static boolean isWXAppInstalledAndSupported() {
        return false;
    }

    public static boolean isWXPaySupported() {
        return false;
    }

    public void reqPaymentAsync(PayParams params, final BCCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.done(new BCPayResult("FAIL", -1, "PAY_UNAVAILABLE", "支付服务不可用"));
            }
        }).start();
    }

    public static class PayParams {
        public BCReqParams.BCChannelTypes channelType;
        public String billTitle;
        public Integer billTotalFee;
        public String billNum;
        public Map<String, String> optional;
    }
}
