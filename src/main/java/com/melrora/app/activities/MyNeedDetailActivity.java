/*
 * Shows one demand, received as the "demand" Serializable extra, together with the student's own
 * profile read from the "userinfor" SharedPreferences store, and offers delete and re-edit
 * actions. onCreate runs initView, which fills the fields and sets button visibility from the
 * demand's status, before initEvent wires up the clicks. Delete sends a GET to my_need_delete with
 * the demand id and closes the screen only on success. Re-edit opens PublishNeedActivity with the
 * id and closes this screen.
 */
package com.melrora.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.NeedBean;
import com.melrora.app.databinding.ActivityNeedetailBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.GlideImageLoader;

public class MyNeedDetailActivity extends BaseActivity<ActivityNeedetailBinding> {

    /**
     * Null until initView reads the intent extra; the delete and re-edit handlers check for null
     * before using it.
     */
    private NeedBean.DemandsBean demand;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needetail);
        initView();
        initEvent();
        showContentView();
    }

    private void initEvent() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        bindingView.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteNeed();
            }
        });
        bindingView.tvResetEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (demand != null) {
                    //重新编辑
                    Intent intent = new Intent(MyNeedDetailActivity.this, PublishNeedActivity.class);
                    // Only the id is passed on; no other field of the demand goes to the editor.
                    intent.putExtra("id", demand.getId());
                    startActivity(intent);
                    // Finishing here removes this detail page from the back stack, so leaving the
                    // editor does not return to it.
                    finish();
                }
            }
        });
    }

    private void deleteNeed() {
        if (demand == null) {
            ToastUtils.showShort("删除错误");
            return;
        }
        // The id is added as a query parameter. Object.class is used because the success path
        // ignores the response body.
        OkGoUtils.getinstance(MyNeedDetailActivity.this).getWithDialog(HttpUtil.Student.my_need_delete + "?id=" + demand.getId(), MyNeedDetailActivity.this, Object.class, new StringRequestCallBack<Object>() {


            @Override
            public void onSuccess(Object data, Response response) {
                super.onSuccess(data, response);
                // The screen closes only after the server reports success; on error it stays open.
                // Returning to MyNeedActivity triggers its onResume reload.
                finish();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);
            }
        });
    }

    private void initView() {
        // Name, avatar, grade and sex come from these stored preferences, not from the demand.
        SPUtils spUtils = SPUtils.getInstance("userinfor");
        spUtils.getString("uid", "");
        String avator = spUtils.getString("avator", "");
        String name = spUtils.getString("name", "");
        spUtils.getString("phonenum", "");
        String gradle = spUtils.getString("gradle", "");
        // When the key is missing the default "1" applies, which shows 男孩; a stored empty string
        // is also forced to 男孩 by the check below.
        String sex = spUtils.getString("sex", "1");
        Intent intent = getIntent();
        if (intent != null) {
            demand = (NeedBean.DemandsBean) intent.getSerializableExtra("demand");
            GlideImageLoader.getInstance().displayImgWiththumbnail(MyNeedDetailActivity.this, avator, bindingView.rivAvator, 0);
            bindingView.tvName.setText("姓名：" + name);
            if ("1".equals(sex)) {
                bindingView.tvSex.setText("性别：男孩");
            } else if ("0".equals(sex)) {
                bindingView.tvSex.setText("性别：女孩");
            } else {
                bindingView.tvSex.setText("性别：不限");
            }
            if (TextUtils.isEmpty(sex)) {
                bindingView.tvSex.setText("性别：男孩");
            }
            bindingView.tvGrade.setText("年级：" + gradle);
            bindingView.tvTedian.setText("性格特点：" + demand.getContent());
            bindingView.tvTeachername.setText("老师姓名：" + demand.getTeacherName());
            // "1" gives 男老师 and "0" gives 女老师; "2", null or anything else gives 不限.
            if ("1".equals(demand.getTeacherSex())) {
                bindingView.tvTeachesex.setText("老师性别：男老师");
            } else if ("0".equals(demand.getTeacherSex())) {
                bindingView.tvTeachesex.setText("老师性别：女老师");
            } else {
                bindingView.tvTeachesex.setText("老师性别：不限");
            }
            // A local table like the list screen's, but its third label reads "3-5年".
            String[] experiences = {"不限", "1-3年经验", "3-5年", "5年以上"};
            int experience = 0;
            try {
                // Same handling as the list row: empty, non-numeric or above-3 codes all end up at
                // index 0.
                experience = !TextUtils.isEmpty(demand.getTeacherExperience()) ? Integer.parseInt(demand.getTeacherExperience()) : 0;
                if (experience > 3) {
                    experience = 0;
                }
            } catch (Exception e) {

            }
            bindingView.tvExperience.setText("教学经验：" + experiences[experience]);
            bindingView.tvClasstime.setText("上课时间：" + demand.getDays());
            bindingView.tvTedian.setText("老师简介：" + demand.getTeacherDescription());
            bindingView.tvBeizhu.setText("备注：" + (TextUtils.isEmpty(demand.getContent()) ? "无" : demand.getContent()));
            // Status decides the buttons: 1 and 2 show both; 3 and -1 show delete only; 4 and 5
            // show neither. Any other code leaves the visibility set in the layout.
            switch (Integer.parseInt(demand.getStatus())) {

                case 1:
                    bindingView.tvDelete.setVisibility(View.VISIBLE);
                    bindingView.tvResetEdit.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    bindingView.tvDelete.setVisibility(View.VISIBLE);
                    bindingView.tvResetEdit.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    bindingView.tvDelete.setVisibility(View.VISIBLE);
                    bindingView.tvResetEdit.setVisibility(View.GONE);
                    break;
                case 4:
                    bindingView.tvDelete.setVisibility(View.GONE);
                    bindingView.tvResetEdit.setVisibility(View.GONE);
                    break;
                case 5:
                    bindingView.tvDelete.setVisibility(View.GONE);
                    bindingView.tvResetEdit.setVisibility(View.GONE);
                    break;
                case -1:
                    bindingView.tvDelete.setVisibility(View.VISIBLE);
                    bindingView.tvResetEdit.setVisibility(View.GONE);
                    break;

            }
        }
    }
}
