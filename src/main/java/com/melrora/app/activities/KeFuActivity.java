/*
 * Shows customer-service contact details and makes two of them actionable. On creation it requests
 * the advisor info with a loading dialog, fills in the phone, WeChat and email text, and attaches
 * click handlers. A tap on the phone opens the dialer, and a tap on WeChat copies the ID to the
 * clipboard. The advisor field is shared between the network callback and the handlers.
 */
package com.melrora.app.activities;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.AdvisorBean;
import com.melrora.app.databinding.ActivityKefuBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

public class KeFuActivity extends BaseActivity<ActivityKefuBinding> {

    /**
     * Null until the first successful response; the click handlers read the channel details from
     * it.
     */
    AdvisorBean advisor;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kefu);
        getDataFromNet();
        showContentView();
        // Listeners are attached while the request may still be running, which is why the handlers
        // check advisor.
        initEvent();
    }

    private void getDataFromNet() {
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.UserUrl.kefu, this, AdvisorBean.class, new StringRequestCallBack<AdvisorBean>() {
            @Override
            public void onSuccess(AdvisorBean data, Response response) {
                super.onSuccess(data, response);
                // Stored before the views are filled, so a tap after this point finds the data.
                advisor = data;

                bindingView.tvPhone.setText("联系电话：" + data.getChannel().getMobile());
                bindingView.tvWeixin.setText("微信：" + data.getChannel().getWechat());
                bindingView.tvEmail.setText("邮箱: " + data.getChannel().getEmail());
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // On error advisor stays null, so the phone and WeChat taps keep doing nothing.
                super.onError(response, errorMsg);

            }
        });
    }

    private void initEvent() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        bindingView.tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据未加载成功时不处理
                if (advisor == null) {
                    return;
                }
                //呼叫电话
                callPhone(advisor.getChannel().getMobile());
            }
        });

        bindingView.tvWeixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据未加载成功时不处理
                if (advisor == null) {
                    return;
                }
                //复制微信号
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                cmb.setText(advisor.getChannel().getWechat());
                ToastUtils.showShort("复制成功");

            }
        });
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in from the "tel:" URI. The user
     * still has to place the call, so the app needs no call permission.
     */
    public void callPhone(String phoneNuber) {
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNuber));
        startActivity(intent);
    }

}
