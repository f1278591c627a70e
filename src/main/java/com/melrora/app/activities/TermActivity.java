/*
 * Reads the url, title, test and img extras and shows or hides the title bar from the title. It
 * then configures the XWalkView, exposes a JsCall to page script under the name "APP" and loads
 * the url. A progress indicator is shown from each page load start to its stop. When page script
 * calls openClassRoom, a waiting dialog opens and RoomClient joins the room; the join result
 * arrives in callBack, which closes that dialog. The share icon opens a ShareDialog whose buttons
 * send the title, url and image to the chosen ShareSDK platform.
 */
package com.melrora.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.eduhdsdk.interfaces.JoinmeetingCallBack;
import com.eduhdsdk.interfaces.MeetingNotify;
import com.eduhdsdk.message.RoomClient;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.databinding.ActivityTermBinding;
import com.melrora.app.dialog.CommonDialog;
import com.melrora.app.dialog.ShareDialog;
import com.melrora.app.utils.MyProgress;

import java.io.File;
import java.util.HashMap;

import org.xwalk.core.JavascriptInterface;
import org.xwalk.core.XWalkNavigationHistory;
import org.xwalk.core.XWalkPreferences;
import org.xwalk.core.XWalkSettings;
import org.xwalk.core.XWalkUIClient;
import org.xwalk.core.XWalkView;

/**
 * Shows a web page in an XWalkView and lets that page open a live classroom through the "APP"
 * script bridge. The page can also be shared to QQ, QZone or WeChat. The activity registers itself
 * with RoomClient for both join results and meeting events until it is destroyed.
 */
public class TermActivity extends BaseActivity<ActivityTermBinding> implements JoinmeetingCallBack, MeetingNotify {

    /**
     * Page address from the "url" extra. It is loaded on create and reused as the link, title link
     * and site link when sharing.
     */
    private String url;
    /**
     * Default share title. initIntent replaces it with the "title" extra whenever an intent is
     * present, so it becomes null when that extra is missing.
     */
    private String title = "免费获得价值288元的1对1试听课喽";
    private XWalkView xWalkView;
    private ImageView back;

    private TextView tv_title;
    private Boolean isTest = false;
    private RelativeLayout rl_title;
    /**
     * Set only by openClassRoom and dismissed by callBack. It stays null until a join is started,
     * which is why callBack checks it before dismissing.
     */
    private CommonDialog joinRoomDialog;

    private ProgressBar pb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term);
        showContentView();
        pb = findViewById(R.id.pb);
        back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        rl_title = findViewById(R.id.rl_title);
        // initIntent must run after rl_title and tv_title are looked up above, because it sets
        // their visibility and text. It also fills url before openWeb uses it at the end of
        // onCreate.
        initIntent();
        initEvent();
        // These are static XWalkPreferences values, set before the view below gets its own
        // per-view settings.
        XWalkPreferences.setValue(XWalkPreferences.ENABLE_JAVASCRIPT, true);
        XWalkPreferences.setValue(XWalkPreferences.REMOTE_DEBUGGING, false);
        XWalkPreferences.setValue(XWalkPreferences.ALLOW_UNIVERSAL_ACCESS_FROM_FILE, false);
        XWalkPreferences.setValue(XWalkPreferences.JAVASCRIPT_CAN_OPEN_WINDOW, true);
        XWalkPreferences.setValue(XWalkPreferences.SUPPORT_MULTIPLE_WINDOWS, true);

        //初始化XWalkView
        xWalkView = findViewById(R.id.wv_term);
        xWalkView.setZOrderOnTop(false);

        XWalkSettings webSettings = xWalkView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);

        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // The later setLoadWithOverviewMode(true) call decides this setting, so changing this line
        // alone has no effect.
        webSettings.setLoadWithOverviewMode(false);

        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true); //    將圖片調整到螢幕的大小
        webSettings.setDomStorageEnabled(true);          //    設定可以使用 localStorage
        webSettings.setUseWideViewPort(true);
        //允許媒體無需使用者操作即可播放
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        //開啟廣域範圍導航
        webSettings.setSupportSpatialNavigation(true);
        //不允許檔案網址存取其他檔案
        webSettings.setAllowFileAccessFromFileURLs(false);

        webSettings.setLayoutAlgorithm(XWalkSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);

        xWalkView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        xWalkView.setHorizontalScrollBarEnabled(false);
        xWalkView.setLayerType(View.LAYER_TYPE_HARDWARE,null);
        xWalkView.requestFocus();
        // Page script reaches the bridge as APP.openClassRoom(number, password) through the
        // @JavascriptInterface method on JsCall.
        xWalkView.addJavascriptInterface(new JsCall(this), "APP");
        // Registers this activity as both the join callback and the meeting listener. onDestroy
        // passes nulls to drop both again.
        RoomClient.getInstance().regiestInterface(this, this);
        openWeb(url);

    }

    private void initEvent() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bindingView.ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShare();
            }
        });
    }

    private void openWeb(String url) {
        xWalkView.loadUrl(url);
        xWalkView.setUIClient(new XWalkUIClient(xWalkView) {
            @Override
            protected Object getBridge() {
                return super.getBridge();
            }

            @Override
            public void onPageLoadStarted(XWalkView view, String url) {
                super.onPageLoadStarted(view, url);
                // The indicator is tagged with this activity. onPageLoadStopped destroys it for
                // every load status, so each start and stop pair shows it and then removes it.
                MyProgress.with().tag(TermActivity.this).show();
            }

            @Override
            public void onPageLoadStopped(XWalkView view, String url, LoadStatus status) {
                super.onPageLoadStopped(view, url, status);
                MyProgress.with().destory();
            }
        });
    }

    /**
     * The three entry points put the same extra keys that initIntent reads. Omitted keys fall back
     * there: test to false and img to null, which showShare later replaces with its default image.
     */
    public static void startActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, TermActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        activity.startActivity(intent);
    }
    public static void startActivity(Activity activity, String url, String title, Boolean test) {
        Intent intent = new Intent(activity, TermActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("test", test);
        activity.startActivity(intent);
    }
    public static void startActivity(Activity activity, String url, String title, Boolean test, String img) {
        Intent intent = new Intent(activity, TermActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("test", test);
        intent.putExtra("img", img);
        activity.startActivity(intent);
    }

    private String img = "";

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
            title = intent.getStringExtra("title");
            img = intent.getStringExtra("img");
            isTest = intent.getBooleanExtra("test", false);
            if (TextUtils.isEmpty(title)) {
                rl_title.setVisibility(View.GONE);
            } else {
                rl_title.setVisibility(View.VISIBLE);
                tv_title.setText(title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // RoomClient and the web view would otherwise keep this finished screen and its page.
        RoomClient.getInstance().regiestInterface(null, null);
        xWalkView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first steps one page back in the web history. Only when there is no history left
        // does the activity close.
        if (xWalkView.getNavigationHistory().canGoBack()) {
            xWalkView.getNavigationHistory().navigate(XWalkNavigationHistory.Direction.BACKWARD, 1);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 分享界面
     */
    private void showShare() {
        if (TextUtils.isEmpty(img)) {
            // Fallback share image, used when no img extra was given. It is stored in the field,
            // so later shares reuse it.
            img = "http://media.school.example/material/15595225868268.png";
        }
        // No local file is passed; the share carries the page url and an image url instead.
        fenxiang(null, title);
    }

    /*分享界面*/
    private void fenxiang(final File finalFile, final String text) {
        ShareDialog dialog = ShareDialog.getInstance().tag(this);
        // Each of the four button ids maps to one platform. Any other id falls to the default
        // branch and shares nothing.
        dialog.setOnShareButtonClick((id) -> {
            Platform platform;
            switch (id) {
                case R.id.qq:
                    //QQ
                    platform = ShareSDK.getPlatform(QQ.NAME);
                    shareByplatom(platform, finalFile);
                    break;
                case R.id.tv_qq_zone:
                    //QQ空间
                    platform = ShareSDK.getPlatform(QZone.NAME);
                    shareByplatom(platform, finalFile);
                    break;
                case R.id.wechat_firend:
                    //微信好友
                    platform = ShareSDK.getPlatform(Wechat.NAME);
                    shareByplatom(platform, finalFile);
                    break;
                case R.id.wechat_firends:
                    //微信朋友圈
                    platform = ShareSDK.getPlatform(WechatMoments.NAME);
                    shareByplatom(platform, finalFile);
                    break;
                default:
                    break;
            }
        });
        dialog.show();
    }

    private void shareByplatom(Platform platform, File image) {
        Platform.ShareParams sp = new Platform.ShareParams();

        sp.setTitle(title);
        // The title, url and a fixed suffix are joined with no separators. For example, title "T"
        // and url "U" give "TU领取课程".
        sp.setText(title + url + "领取课程");
        sp.setTitleUrl(url);
        sp.setImageUrl(img);
        // Web page type, so the platform builds the post from the url and image url set here.
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setSite(getString(R.string.app_name));
        sp.setSiteUrl(url);
        sp.setUrl(url);
        // All three listener callbacks are empty, so success, failure and cancel show nothing on
        // this screen.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {

            }
        });
        platform.share(sp);
    }

    @Override
    public void callBack(int result) {
        // Dismisses the waiting dialog for any result value; the result itself is not inspected.
        if (joinRoomDialog != null) {
            joinRoomDialog.dismiss();
        }
    }

    /**
     * The meeting notifications below are required by MeetingNotify and do nothing here.
     */
    @Override
    public void onKickOut(int result) {

    }

    @Override
    public void onClassBegin() {

    }

    @Override
    public void onWarning(int result) {

    }

    @Override
    public void onClassDismiss() {
    }

    /**
     * Object exposed to page script. It keeps the activity as a BaseActivity so it can post work
     * to the UI thread.
     */
    class JsCall {
        BaseActivity context;

        JsCall(BaseActivity context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openClassRoom(final String roomnumber, final String roompwd) {
            // Page script calls in on the web view's bridge thread, not the UI thread, so the
            // dialog and the join are posted to the UI thread.
            context.runOnUiThread(() -> {
                joinRoomDialog = CommonDialog.getInstance().tag(context);
                joinRoomDialog.show();
                joinRoomDialog.setText("正在进入入教室");

                HashMap<String, Object> params = new HashMap<>();
                // Host comes from RoomClient.webServer on port 80, and the room serial and
                // password come from the page. The nickname is the current time in milliseconds,
                // so joins started at different moments get different names.
                params.put("host", RoomClient.webServer);
                params.put("port", 80);
                params.put("serial", roomnumber);
                params.put("nickname", System.currentTimeMillis() + "");
                params.put("clientType", "2");
                params.put("userrole", 2);
                params.put("password", roompwd);
                RoomClient.getInstance().joinRoom(context, params);
            });
        }

    }

}
