/*
 * Stand-in for Crosswalk (org.xwalk.core), written from the app's calls: told when a page of its
 * XWalkView starts and stops loading (FINISHED, or FAILED after a load error).
 */
package org.xwalk.core;

public class XWalkUIClient {

    public enum LoadStatus {
        FINISHED,
        FAILED
    }

    private final XWalkView view;

    public XWalkUIClient(XWalkView view) {
        this.view = view;
    }

    /** The view this client serves. */
    protected Object getBridge() {
        return view;
    }

    public void onPageLoadStarted(XWalkView view, String url) {
    }

    public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
    }
}
