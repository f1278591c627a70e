/*
 * Stand-in for Crosswalk (org.xwalk.core), written from the app's calls.
 * A FrameLayout holding a platform WebView, to which it hands loadUrl, addJavascriptInterface,
 * its settings (getSettings), its history (getNavigationHistory) and onDestroy. Before each load the
 * XWalkPreferences set so far are applied. setUIClient's client hears page starts and stops
 * through the WebView's WebViewClient.
 * The platform WebView lets page script call only methods marked with
 * android.webkit.JavascriptInterface (for apps targeting API 17 and later).
 */
package org.xwalk.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class XWalkView extends FrameLayout {

    private final WebView webView;
    private final XWalkSettings settings;

    public XWalkView(Context context) {
        this(context, null);
    }

    public XWalkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        settings = new XWalkSettings(webView.getSettings());
    }

    /** The WebView draws in the window itself, with no surface of its own to order. */
    public void setZOrderOnTop(boolean onTop) {
    }

    public XWalkSettings getSettings() {
        return settings;
    }

    public void addJavascriptInterface(Object object, String name) {
        webView.addJavascriptInterface(object, name);
    }

    public void loadUrl(String url) {
        XWalkPreferences.applyTo(webView);
        webView.loadUrl(url);
    }

    /** Releases the page and its resources; the view is not used afterwards. */
    public void onDestroy() {
        webView.destroy();
    }

    public XWalkNavigationHistory getNavigationHistory() {
        return new XWalkNavigationHistory(webView);
    }

    public void setUIClient(final XWalkUIClient client) {
        webView.setWebViewClient(new WebViewClient() {
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
                client.onPageLoadStarted(XWalkView.this, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Called for errors of the page itself, not of what it loads.
                failed = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageLoadStopped(XWalkView.this, url,
                        failed ? XWalkUIClient.LoadStatus.FAILED : XWalkUIClient.LoadStatus.FINISHED);
            }
        });
    }
}
