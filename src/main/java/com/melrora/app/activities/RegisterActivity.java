/*
 * Runs sign-up. A tap on the code button checks the phone number, starts a 60-second countdown on
 * that button and asks the server to send a verification code. A tap on register checks five
 * fields in a fixed order, posts them, and once the account is created logs in with the same phone
 * and password. The grade field is filled from a one-column picker of twelve school grades. Inputs
 * are trimmed before they are checked or sent, and each failed check shows a toast and stops the
 * action.
 */
package com.melrora.app.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.RegisterBean;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.databinding.ActivityRegisterBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.CountDownTimerUtils;
import com.melrora.app.utils.LoginUtils;
import com.melrora.app.utils.MyUtils;
import com.melrora.app.views.pickerview.builder.OptionsPickerBuilder;
import com.melrora.app.views.pickerview.listener.OnOptionsSelectListener;
import com.melrora.app.views.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class RegisterActivity extends BaseActivity<ActivityRegisterBinding> {

    private ImageView mback;
    private TextView mtitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // initView must run before initEvent, because initEvent attaches a listener to mback,
        // which initView assigns.
        initView();
        initEvent();
        showContentView();//显示内容页面
    }

    private void initEvent() {
        bindingView.etGetclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getgrade();
            }
        });
        bindingView.tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              performRegister();
            }
        });
        mback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindingView.tvCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are the same two phone checks isOK uses, so a code is only requested for a
                // number that register would also accept.
                if(TextUtils.isEmpty(bindingView.etPhonenum.getText().toString().trim()))
                {
                    ToastUtils.showShort("请输入手机号");
                    return;
                }
                if(!MyUtils.isMobileExact(bindingView.etPhonenum.getText().toString().trim()))
                {
                    ToastUtils.showShort("手机号格式错误");
                    return;
                }
                //60秒
                CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(bindingView.tvCode, 60000, 1000);
                // The countdown starts before the request is sent and does not wait for its reply,
                // so it runs whatever the server answers.
                countDownTimerUtils.start();
                sendCode();


            }
        });
    }

    private void sendCode() {
        Map<String,String> map = new HashMap<>();
        map.put("phone",bindingView.etPhonenum.getText().toString().trim());
        // A raw-body callback is used and the reply is parsed here, so that both a success status
        // and a failure status can be shown.
        OkGoUtils.getinstance(this).postNoDialog(HttpUtil.UserUrl.getcode, this, map, new StringRequestCallBack() {
            @Override
            public void onSuccessRaw(String body, Call call, Response response) {
                super.onSuccessRaw(body, call, response);
                ResultDataBean resultDataBean = new Gson().fromJson(body, ResultDataBean.class);
                // Gson returns null for an empty body, and that case is shown as a network error.
                if(resultDataBean==null)
                {
                    ToastUtils.showShort("网络异常");
                    return;
                }
                // Status 1 means the code was sent. Any other status shows the server's alert text
                // instead.
                if(resultDataBean.getStatus()==1)
                {
                    ToastUtils.showShort("发送验证码成功");
                }
                else
                {
                    ToastUtils.showShort(resultDataBean.getAlert());
                }
            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);
            }
        });
    }

    //true注册
    private void performRegister() {
        // Nothing is posted unless every check passes. isOK has already shown the toast for the
        // first failure.
        if(isOK())
        {
            //注册
            Map<String,String> map = new HashMap<>();
            map.put("grade",bindingView.etGetclass.getText().toString().trim());
            map.put("username",bindingView.etNickname.getText().toString().trim());
            map.put("phone",bindingView.etPhonenum.getText().toString().trim());
            map.put("code",bindingView.etCode.getText().toString().trim());
            map.put("password",bindingView.etPwd.getText().toString().trim());
            OkGoUtils.getinstance(this).postWithDialog(HttpUtil.UserUrl.register_url, this, RegisterBean.class, map, new StringRequestCallBack<RegisterBean>() {
                @Override
                public void onSuccess(RegisterBean data, Response response) {
                    super.onSuccess(data, response);
                    ToastUtils.showShort("注册成功");
                    ToastUtils.showShort("正在登陆");
                    // Phone and password are read again from the fields when the reply arrives,
                    // not taken from the map that was posted.
                    LoginUtils.login(bindingView.etPhonenum.getText().toString().trim(),bindingView.etPwd.getText().toString().trim(),RegisterActivity.this);
                }

                @Override
                public void onError(Response response, String errorMsg) {
                    super.onError(response, errorMsg);
                }
            });
        }
    }

    /**
     * The checks run in the order grade, nickname, phone present, phone format, code, password,
     * and the first failure decides which toast appears. Code and password only need to be
     * non-empty here.
     */
    private boolean isOK() {
        if(TextUtils.isEmpty(bindingView.etGetclass.getText().toString().trim()))
        {
            ToastUtils.showShort("请选择");
            return false;
        }
        if(TextUtils.isEmpty(bindingView.etNickname.getText().toString().trim()))
        {
            ToastUtils.showShort("请输入昵称");
            return false;
        }
        if(TextUtils.isEmpty(bindingView.etPhonenum.getText().toString().trim()))
        {
            ToastUtils.showShort("请输入手机号");
            return false;
        }
        if(!MyUtils.isMobileExact(bindingView.etPhonenum.getText().toString().trim()))
        {
            ToastUtils.showShort("手机号格式错误");
            return false;
        }
        if(TextUtils.isEmpty(bindingView.etCode.getText().toString().trim()))
        {
            ToastUtils.showShort("请输入验证码");
            return false;
        }
        if(TextUtils.isEmpty(bindingView.etPwd.getText().toString().trim()))
        {
            ToastUtils.showShort("请输入密码");
            return false;
        }
        return true;

    }

    /**
     * Sets up the shared title bar for this screen: back icon, the register title, and the search
     * icon hidden.
     */
    private void initView() {
        mback = getView(R.id.iv_back);
        mback.setImageResource(R.mipmap.back);
        mtitle = getView(R.id.tv_title);
        mtitle.setText("注册");
        getView(R.id.iv_search).setVisibility(View.GONE);
    }
    public void getgrade(){

        // The picker is built before this list is filled. That works because setPicker receives
        // the list afterwards and the listener reads it only when a choice is made.
        final List itemlist = new ArrayList();


        OptionsPickerView pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                bindingView.etGetclass.setText((CharSequence) itemlist.get(options1));

            }
        }).setTitleText("")
                .setContentTextSize(20)
                .setDividerColor(Color.LTGRAY)
                .setSelectOptions(5)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setTextColorCenter(Color.LTGRAY)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build();


        itemlist.add("一年级");
        itemlist.add("二年级");
        itemlist.add("三年级");
        itemlist.add("四年级");
        itemlist.add("五年级");
        itemlist.add("六年级");
        itemlist.add("初一");
        itemlist.add("初二");
        itemlist.add("初三");
        itemlist.add("高一");
        itemlist.add("高二");
        itemlist.add("高三");
        // The grades are added in school order, so each row index matches its position in this
        // list.
        pickerView.setPicker(itemlist);
        pickerView.show();

    }
}
