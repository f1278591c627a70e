/*
 * Shows the user's course history as tabs: on creation it wires the back button, then requests the
 * history without a dialog. On success, it builds a pager adapter from the returned type list and
 * links the tab layout to the pager. The types list and the adapter are replaced only in that
 * success callback. On error nothing is built, so the pager is left without an adapter.
 */
package com.melrora.app.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.adapter.KeChengHistoryAdapter;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.HistoryClassBean;
import com.melrora.app.databinding.ActivityClasshistoryBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.ArrayList;
import java.util.List;

public class ClassHistoryCallBackActivity extends BaseActivity<ActivityClasshistoryBinding> {

    /**
     * Starts as an empty list so it is non-null before the response arrives; the success callback
     * replaces it with the server's list.
     */
    private List<HistoryClassBean.TypesBean> types = new ArrayList<>();

    private KeChengHistoryAdapter keChengHistoryAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classhistory);
        initView();
        initData();
        showContentView();

    }

    private void initData() {
        OkGoUtils.getinstance(this).getNoDialog(HttpUtil.KeCheng.kecheng_myhistory, this, HistoryClassBean.class, new StringRequestCallBack<HistoryClassBean>() {
            @Override
            public void onSuccess(HistoryClassBean data, Response response) {
                super.onSuccess(data, response);
                types = data.getTypes();

                // A new adapter is created on every successful response, and it uses the
                // activity's fragment manager to host one page per history type.
                keChengHistoryAdapter = new KeChengHistoryAdapter(getSupportFragmentManager(), types);
                bindingView.vp.setAdapter(keChengHistoryAdapter);
                // The tabs are linked only after the adapter is set, so the tab layout takes its
                // tabs from the adapter's pages.
                bindingView.tlTit.setupWithViewPager(bindingView.vp);
                keChengHistoryAdapter.updateData(types);
            }

            @Override
            public void onError(Response response, String errorMsg) {
                // Only the base callback runs here, so a failed request leaves no tabs and no
                // pages.
                super.onError(response, errorMsg);

            }
        });
    }

    private void initView() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }


}
