/*
 * Logs in with phone and password. After a non-empty check it posts the credentials, stores the
 * raw login response, and then fetches the profile. The profile fields are copied into the
 * "userinfor" preferences before MainActivity opens and this screen finishes. The profile request
 * runs only after login succeeds. A failed login clears "userinfor", while a failed profile fetch
 * leaves the screen open.
 */
package com.melrora.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.MainActivity;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.LoginBean;
import com.melrora.app.bean.MineBean;
import com.melrora.app.databinding.ActivityLoginappBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.HashMap;
import java.util.Map;

public class LoginAppActivity extends BaseActivity<ActivityLoginappBinding> {

    private ImageView mback;
    private TextView mtitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginapp);
        initView();
        initEvent();
        showContentView();
    }


    private void initEvent() {
        //返回
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        mback = getView(R.id.iv_back);
        mback.setImageResource(R.mipmap.back);// 返回图标
        mtitle = getView(R.id.tv_title);

        mtitle.setText("登录");

        getView(R.id.iv_search).setVisibility(View.GONE);


    }

    // 找回密码
    public void getPassword(View view) {
        startActivity(new Intent(LoginAppActivity.this, GetPasswordActivity.class));
    }

    // 没有注册 去注册账号
    public void register(View view) {
        startActivity(new Intent(LoginAppActivity.this, RegisterActivity.class));
    }

    // 登录
    public void login(View view) {
        if (!isOk()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The "from" field is always the fixed value "android".
        params.put("from", "android");
        params.put("username", bindingView.etPhonenum.getText().toString().trim());
        params.put("password", bindingView.etPwd.getText().toString().trim());
        OkGoUtils.getinstance(this).postWithDialog(HttpUtil.UserUrl.login_url, this, LoginBean.class, params, new StringRequestCallBack<LoginBean>() {


            @Override
            public void onSuccess(LoginBean data, Response response) {
                super.onSuccess(data, response);
                ToastUtils.showShort("登陆成功");

                //存储登录信息 源json
                SPUtils.getInstance().put("logindata", response.body().toString());

                //获取个人相关信息
                OkGoUtils.getinstance(LoginAppActivity.this).getWithDialog(HttpUtil.UserUrl.mine, this, MineBean.class, new StringRequestCallBack<MineBean>() {
                    @Override
                    public void onSuccess(MineBean data, Response response) {
                        super.onSuccess(data, response);
                        //存储信息 至sp
                        if (data.getStudent().getUid() == null) {
                            SPUtils.getInstance("userinfor").clear();
                            return;
                        }
                        SPUtils userinfor = SPUtils.getInstance("userinfor");
                        // The uid is turned into a string by concatenation with "". Every other
                        // field is stored under its fixed key with the type its getter returns.
                        userinfor.put("uid", data.getStudent().getUid() + "");
                        userinfor.put("isLogin", true);
                        userinfor.put("avator", data.getStudent().getHeadimg());
                        userinfor.put("name", data.getStudent().getName());
                        userinfor.put("phonenum", data.getStudent().getMobile());
                        userinfor.put("gradle", data.getStudent().getGrade());
                        userinfor.put("zks", data.getStudent().getSurplus_lesson());
                        userinfor.put("yske", data.getStudent().getGive_lesson());
                        userinfor.put("syke", data.getStudent().getDone_lesson());
                        userinfor.put("birthday", data.getStudent().getBirthday());
                        userinfor.put("sex", data.getStudent().getSex());
                        userinfor.put("teachers", data.getStudent().getTeachers());

                        Intent intent = new Intent(LoginAppActivity.this, MainActivity.class);
                        // An int extra named "from" with value 0 is passed to MainActivity.
                        intent.putExtra("from", 0);
                        startActivity(intent);

                        // Finishing removes the login screen, so Back from MainActivity does not
                        // return to it.
                        finish();

                    }

                    @Override
                    public void onError(Response response, String errorMsg) {
                        super.onError(response, errorMsg);
                    }
                });
            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);
                // 登录失败 清空登录信息
                SPUtils.getInstance("userinfor").clear();
            }
        });


    }

    private boolean isOk() {
        // Only checks for emptiness, on the trimmed text that the request sends.
        if (TextUtils.isEmpty(bindingView.etPhonenum.getEditableText().toString().trim())) {
            // These messages use the app's own ToastUtils, unlike the blankj toasts used in the
            // rest of the file.
            com.melrora.app.utils.ToastUtils.showToast(this, "手机号不能为空");
            return false;

        }
        if (TextUtils.isEmpty(bindingView.etPwd.getEditableText().toString().trim())) {
            com.melrora.app.utils.ToastUtils.showToast(this, "密码不能为空");
            return false;

        }
        return true;
    }
}
