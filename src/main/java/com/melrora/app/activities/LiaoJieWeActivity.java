/*
 * Plays an introduction video. The player stays hidden while the video data is requested with a
 * dialog; on success it is shown, given the URL, title and thumbnail, and started automatically.
 * Leaving the screen releases all Jzvd videos. The back key is first offered to Jzvd, so it can
 * leave fullscreen before the activity closes.
 */
package com.melrora.app.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.LiaoJieWeBean;
import com.melrora.app.databinding.ActivityLiaojieweBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

public class LiaoJieWeActivity extends BaseActivity<ActivityLiaojieweBinding> {

    private String name;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liaojiewe);
        showContentView();
        initEvent();
    }

    private void initEvent() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // The request starts here, after the content view is shown and the back button is wired.
        loadVideoDataFromNet();
    }

    private void loadVideoDataFromNet() {

        // Hidden until a video URL arrives; if the request fails it stays hidden.
        bindingView.jz.setVisibility(View.GONE);
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.MelroRa.liaojie_we, this, LiaoJieWeBean.class, new StringRequestCallBack<LiaoJieWeBean>() {
            @Override
            public void onSuccess(LiaoJieWeBean data, Response<String> response) {
                bindingView.jz.setVisibility(View.VISIBLE);
                bindingView.jz.setUp(data.getYouilu().getVideo(), "了解我们", Jzvd.SCREEN_WINDOW_NORMAL);
                Glide.with(LiaoJieWeActivity.this).load(data.getYouilu().getImg()).into(bindingView.jz.thumbImageView);
                // These orientation settings are static on Jzvd, so they apply to every player:
                // landscape in fullscreen and portrait after leaving it.
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

                // Simulating a click on the start button begins playback without user action.
                bindingView.jz.startButton.performClick();
            }

            @Override
            public void onError(Response<String> response, String errorMsg) {
                super.onError(response, errorMsg);
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback and frees the player whenever the activity leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player itself consumed the key, as when leaving
        // fullscreen, and the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
