/*
 * Stand-in for ShareSDK (cn.sharesdk), written from the app's calls.
 * A share target named like QQ.NAME. This build holds no QQ or WeChat client code, so share()
 * reaches nobody: it tells the listener onError (on the main thread) that the platform is not
 * available.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {

    public static final int SHARE_WEBPAGE = 4;
    private static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The last share asked for: the platform's name and what it carried (for a look from outside). */
    public static String lastName;
    public static ShareParams lastParams;

    public void share(ShareParams params) {
        lastName = name;
        lastParams = params;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(Platform.this, ACTION_SHARE,
                            new IllegalStateException(name + " is not available in this build"));
                }
            }
        });
    }

    /** What a share would carry; this stand-in only holds it. */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String imageUrl;
        private int shareType;
        private String site;
        private String siteUrl;
        private String url;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
