/*
 * Resets a forgotten password by phone. The user first requests an SMS code, then submits the
 * phone, code and new password. Both requests post form fields and parse the raw JSON into
 * ResultDataBean, where status 1 means success and any other status shows the server's alert text.
 * Requesting a code only validates the phone, while the reset runs the full isOk check first.
 * After a successful reset, the stored login data is cleared and the screen closes, so the user
 * must log in again.
 */
package com.melrora.app.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.databinding.ActivityGetpwdBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.CountDownTimerUtils;
import com.melrora.app.utils.MyUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetPasswordActivity extends BaseActivity<ActivityGetpwdBinding> {

    private ImageView mback;
    private TextView mtitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getpwd);
        initView();
        initEvent();
        showContentView();
    }


    private void initEvent() {
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });
    }

    /**
     * Sets up the shared header, then attaches the get-code and confirm handlers; both handlers
     * read the edit texts at click time.
     */
    private void initView() {
        mback = getView(R.id.iv_back);
        mback.setImageResource(R.mipmap.back);
        mtitle = getView(R.id.tv_title);

        mtitle.setText("找回密码");

        // The search icon in the shared header does not apply here, so it is removed from layout.
        getView(R.id.iv_search).setVisibility(View.GONE);

        //获取验证码
        bindingView.tvGetcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The text is trimmed first, so input made only of spaces counts as empty.
                if (TextUtils.isEmpty(bindingView.etPhonenum.getText().toString().trim())) {
                    ToastUtils.showShort("手机号为空");
                    return;
                }
                if (!MyUtils.isMobileExact(bindingView.etPhonenum.getText().toString().trim())) {
                    ToastUtils.showShort("手机号格式错误");
                    return;
                }

                // A new countdown of 60000 ms, ticking every 1000 ms, starts on the button once
                // the phone passes validation, whatever the outcome of the request that follows.
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(bindingView.tvGetcode, 60000, 1000);
                countDownTimerUtils.start();

                getCode();
            }
        });

        /**
         *确认修改
         */
        bindingView.tvConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isOk()) {
                    return;
                }

                modifyPwd();
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, which shows its own toast. All
     * comparisons use trimmed text, so "abc" and " abc " count as matching passwords.
     */
    private boolean isOk() {
        if (TextUtils.isEmpty(bindingView.etPhonenum.getText().toString().trim())) {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if (!MyUtils.isMobileExact(bindingView.etPhonenum.getText().toString().trim())) {
            ToastUtils.showShort("手机号格式错误");
            return false;
        }
        if (TextUtils.isEmpty(bindingView.etCode.getText().toString().trim())) {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if (TextUtils.isEmpty(bindingView.etPwd.getText().toString().trim())) {
            ToastUtils.showShort("新密码不能为空");
            return false;
        }
        if (TextUtils.isEmpty(bindingView.etRepwd.getText().toString().trim())) {
            ToastUtils.showShort("重复密码不能为空");
            return false;
        }
        if (!bindingView.etRepwd.getText().toString().trim().equals(bindingView.etPwd.getText().toString().trim())) {
            ToastUtils.showShort("两次输入密码不一致");
            return false;
        }

        return true;
    }


    /**
     * Sends only the trimmed phone number; the user sees success or failure only through toasts.
     */
    private void getCode() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", bindingView.etPhonenum.getText().toString().trim());
        OkGoUtils.getinstance(this).postNoDialog(HttpUtil.UserUrl.forget_pwd_code, this, params, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                ResultDataBean ret = new Gson().fromJson(s, ResultDataBean.class);
                // A null parse result is reported as a network error instead of being
                // dereferenced.
                if (ret == null) {
                    ToastUtils.showShort("网络异常");
                    return;
                }

                // Status 1 is the only success value; for any other status the server-supplied
                // alert is shown as is.
                if (ret.getStatus() == 1) {
                    ToastUtils.showShort("发送验证码成功");
                } else {
                    ToastUtils.showShort(ret.getAlert());
                }

            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);

            }
        });
    }


    /**
     * Runs only after isOk has passed, so the phone format, the code and both password fields have
     * already been checked.
     */
    private void modifyPwd() {

        Map<String, String> params = new HashMap<>();
        params.put("phone", bindingView.etPhonenum.getText().toString().trim());
        params.put("code", bindingView.etCode.getText().toString().trim());
        // The repeated password is sent; isOk has already ensured it equals the first one after
        // trimming.
        params.put("password", bindingView.etRepwd.getText().toString().trim());

        OkGoUtils.getinstance(this).postWithDialog(HttpUtil.UserUrl.forgetmodify_pwd, this, params, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                // Gson returns null for an empty body, and that case is shown as a network error.
                ResultDataBean ret = new Gson().fromJson(s, ResultDataBean.class);
                if (ret == null) {
                    ToastUtils.showShort("网络异常");
                    return;
                }

                if (ret.getStatus() == 1) {
                    /**
                     * 密码修改之后 ，清除登录信息 重新登录
                     */
                    ToastUtils.showShort("请使用新密码登录");
                    // Clears the whole "userinfor" file and the "logindata" key, the same storage
                    // that LoginAppActivity fills on login, so the app no longer holds the old
                    // session.
                    SPUtils.getInstance("userinfor").clear();
                    SPUtils.getInstance().remove("logindata");
                    // The activity closes only on success; on failure it stays open so the user
                    // can correct the input.
                    finish();
                } else {
                    ToastUtils.showShort(ret.getAlert());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);

            }
        });
    }

}
