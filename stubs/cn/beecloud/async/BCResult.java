/*
 * Stand-in for the BeeCloud payment SDK (cn.beecloud), written from the app's calls: what a
 * BCCallback receives (a BCPayResult for a payment).
 */
package cn.beecloud.async;

public interface BCResult {
}
