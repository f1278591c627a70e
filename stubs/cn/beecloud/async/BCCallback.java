/*
 * Stand-in for the BeeCloud payment SDK (cn.beecloud), written from the app's calls: told the
 * outcome of BCPay.reqPaymentAsync, on a worker thread.
 */
package cn.beecloud.async;

public interface BCCallback {

    void done(BCResult result);
}
