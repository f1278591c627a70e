/*
 * Stand-in for the SmoothRefreshLayout library (me.dkzwm.widget.srl), written from the app's calls:
 * the listener a SmoothRefreshLayout calls when a refresh (isRefresh true) or a load-more
 * (isRefresh false) begins. The app ends either with SmoothRefreshLayout.refreshComplete().
 */
package me.dkzwm.widget.srl;

public abstract class RefreshingListenerAdapter {

    public abstract void onRefreshBegin(boolean isRefresh);
}
