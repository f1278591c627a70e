/*
 * Settings screen showing the cache size and a login or logout entry that follows the login flag
 * in the "userinfor" preferences. onResume reads that flag and the uid and rebuilds the labels, so
 * the screen changes after the user returns from logging in. onClick sends each row to its action:
 * opening the about or password screens, clearing the cache, going back, or logging in and out.
 * Logging out asks for confirmation in a dialog, calls the logout URL, and on success wipes the
 * stored login data and switches the label to login.
 */
package com.melrora.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.databinding.ActivitySettingBinding;
import com.melrora.app.dialog.LoginOutDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.DataCleanManager;

import okhttp3.Call;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements View.OnClickListener {
    private String uid;
    private boolean isLogin;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        showContentView();
        initEvent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, so returning from the login screen
        // shows the new state.
        isLogin = SPUtils.getInstance("userinfor").getBoolean("isLogin",false);
        uid = SPUtils.getInstance("userinfor").getString("uid", "");
        initView();
    }

    private void initView() {
        // Set first so that the label still reads "0M" when getTotalCacheSize throws.
        bindingView.tvCache.setText("0M");
        try {
            String totalCacheSize = DataCleanManager.getTotalCacheSize(this);
            bindingView.tvCache.setText(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The password row is only shown to a logged-in user, and the same button reads as logout
        // or login depending on the flag.
        if (isLogin){
            bindingView.tvModifypwd.setVisibility(View.VISIBLE);
            bindingView.tvLoginout.setText("退出登录");
        }else {
            bindingView.tvModifypwd.setVisibility(View.GONE);
            bindingView.tvLoginout.setText("登录");
        }
    }

    private void initEvent() {
        bindingView.tvModifypwd.setOnClickListener(this);
        bindingView.tvAboutWe.setOnClickListener(this);
        bindingView.tvLoginout.setOnClickListener(this);
        bindingView.ivBack.setOnClickListener(this);
        bindingView.rlCache.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_about_we:
                startActivity(new Intent(this, AboutWeActivity.class));
                break;
            case R.id.tv_modifypwd:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.tv_loginout:
                // The stored flag is read again here because a successful logout on this screen
                // clears the preferences without updating the isLogin field.
                boolean isLogin = SPUtils.getInstance("userinfor").getBoolean("isLogin",false);
                if (isLogin) {
                    final LoginOutDialog loginOutDialog = LoginOutDialog.getInstance().tag(this);
                    loginOutDialog.show();
                    loginOutDialog.getConfimTextView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loginOutDialog.dismiss();
                            loginoutfromnet();

                        }
                    });
                } else {
                    startActivity(new Intent(this, LoginAppActivity.class));
                    finish();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.rl_cache:
                ToastUtils.showShort("缓存已清除");
                // The label is reset to "0M" without measuring the cache again.
                DataCleanManager.clearAllCache(this);
                bindingView.tvCache.setText("0M");
                break;
        }
    }
    private void loginoutfromnet(){
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.UserUrl.login_out_url, this, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                bindingView.tvModifypwd.setVisibility(View.GONE);
                bindingView.tvLine.setVisibility(View.GONE);
                // Clearing the whole "userinfor" file also drops isLogin, so the next tap on the
                // button opens LoginAppActivity instead of the logout dialog.
                SPUtils.getInstance("userinfor").clear();
                ToastUtils.showShort("退出成功");
                SPUtils.getInstance().remove("logindata");
                bindingView.tvLoginout.setText("登录");
            }

            @Override
            public void onError(Response response, String err) {
                super.onError(response, err);
            }
        });
    }
}
