/*
 * Stand-in for the BeeCloud payment SDK (cn.beecloud), written from the app's calls: the payment
 * channels a BCPay.PayParams names.
 */
package cn.beecloud.entity;

public class BCReqParams {

    public enum BCChannelTypes {
        WX_APP,
        ALI_APP
    }
}
