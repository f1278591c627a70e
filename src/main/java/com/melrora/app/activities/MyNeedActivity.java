/*
 * Lists the tutoring demands returned by the my_need endpoint in a vertical RecyclerView, and
 * sends taps to either the detail screen or the recommended-teacher list. Each onResume fetches
 * again through OkGoUtils with a loading dialog. The success callback stores the whole NeedBean
 * and swaps in its demand list, then tells the inner adapter to redraw. The adapter reads these
 * activity fields directly while binding: row text comes from needBeanDemands, and every row's
 * avatar comes from the one student in needBean.
 */
package com.melrora.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.NeedBean;
import com.melrora.app.databinding.ActivityMyneedBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

public class MyNeedActivity extends BaseActivity<ActivityMyneedBinding> {

    /**
     * Starts empty so getItemCount returns 0 before the first response arrives; each successful
     * fetch replaces the reference rather than mutating the list.
     */
    private List<NeedBean.DemandsBean> needBeanDemands = new ArrayList<>();
    private MyNeedAdapter myNeedAdapter;
    /**
     * Kept alongside the demand list because onBindViewHolder takes every row's avatar from this
     * bean's student, not from the row's demand.
     */
    private NeedBean needBean;
    /**
     * Indexed by the parsed teacher-experience code 0 to 3; binding maps unparseable codes and
     * codes above 3 to index 0.
     */
    private String[] experiences = {"不限", "1-3年经验", "3-5年经验", "5年以上"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myneed);
        showContentView();
        initView();
        initEvent();
    }

    private void initEvent() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        // The adapter holds no data of its own; it reads needBeanDemands and needBean from the
        // activity on every bind.
        myNeedAdapter = new MyNeedAdapter();
        bindingView.rvMyneed.setLayoutManager(new LinearLayoutManager(MyNeedActivity.this, LinearLayoutManager.VERTICAL, false));
        bindingView.rvMyneed.setAdapter(myNeedAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen returns to
        // the front, for example after MyNeedDetailActivity finishes following a delete.
        getDataFromNet();
    }

    private void getDataFromNet() {
        OkGoUtils.getinstance(MyNeedActivity.this).getWithDialog(HttpUtil.Student.my_need, MyNeedActivity.this, NeedBean.class, new StringRequestCallBack<NeedBean>() {


            @Override
            public void onSuccess(NeedBean needBean, Response response) {
                super.onSuccess(needBean, response);
                MyNeedActivity.this.needBean = needBean;
                // The adapter only sees the new list reference because notifyDataSetChanged runs
                // at the end of this callback.
                needBeanDemands = MyNeedActivity.this.needBean.getDemands();
                // An empty list shows the "no demand" placeholder.
                if (needBeanDemands.size() > 0) {
                    bindingView.tvNoneed.setVisibility(View.GONE);
                } else {
                    bindingView.tvNoneed.setVisibility(View.VISIBLE);
                }
                myNeedAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);
            }
        });

    }

    /**
     * Builds one item_myneed row per demand, turning the raw codes for teacher sex, experience and
     * status into display text.
     */
    class MyNeedAdapter extends RecyclerView.Adapter<MyNeedAdapter.ViewHold> {


        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(MyNeedActivity.this).inflate(R.layout.item_myneed, null);
            return new ViewHold(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold viewHold, final int position) {

            // All rows show the same image, taken from needBean's student.
            GlideImageLoader.getInstance().displayImgWiththumbnail(MyNeedActivity.this, needBean.getStudent().getHeadimg(), viewHold.riv_avator, 0);

            // The three steps together map teacherSex as follows: "1" gives 男老师, "0" gives 女老师,
            // and "2", null or any other value gives 不限.
            String sex = "1".equals(needBeanDemands.get(position).getTeacherSex()) ? "男老师" : "不限";
            String sex2 = "2".equals(needBeanDemands.get(position).getTeacherSex()) ? "不限" : sex;
            String sex3 = "0".equals(needBeanDemands.get(position).getTeacherSex()) ? "女老师" : sex2;
            viewHold.tv_subject.setText("辅导科目：" + needBeanDemands.get(position).getSubject());
            viewHold.tv_jiaoshi_need.setText("教师要求：" + sex3);
            // The "-" is added only when an end time exists, so "09:00" plus "11:00" shows
            // "09:00-11:00", while a missing end shows just "09:00".
            String endTime = TextUtils.isEmpty(needBeanDemands.get(position).getEndTime()) ? "" : "-" + needBeanDemands.get(position).getEndTime();
            // Defaults to index 0. A non-numeric code makes parseInt throw, and the empty catch
            // keeps 0. A code such as "5" parses but is reset to 0 by the check below.
            int experience = 0;
            try {
                experience = TextUtils.isEmpty(needBeanDemands.get(position).getTeacherExperience()) ? 0 : Integer.parseInt(needBeanDemands.get(position).getTeacherExperience());
                if (experience > 3) {
                    experience = 0;
                }
            } catch (Exception e) {

            }
            viewHold.tv_date.setText("上课时间：" + needBeanDemands.get(position).getDays() + " " + needBeanDemands.get(position).getStartTime() + endTime);
            viewHold.tv_price.setText("教师经验：" + experiences[experience]);
            // Declared final so the tv_tuijian click listener below can capture it.
            final int status = Integer.parseInt(needBeanDemands.get(position).getStatus());
            // Holds the toast text for the status label. It stays empty for status 2 and for
            // unmatched codes, so tapping those shows no toast.
            String sta = "";
            switch (status) {

                case 1:
                    viewHold.tv_tuijian.setTextColor(Color.parseColor("#FF999999"));
                    viewHold.tv_tuijian.setText("暂未推荐老师");
                    sta = "暂未推荐老师";
                    break;
                case 2:
                    viewHold.tv_tuijian.setTextColor(Color.parseColor("#FF27E18F"));
                    viewHold.tv_tuijian.setText("已推荐老师");
                    break;
                case 3:
                    viewHold.tv_tuijian.setTextColor(Color.parseColor("#FF999999"));
                    viewHold.tv_tuijian.setText("已预约等待确认");
                    sta = "已预约等待老师确认";
                    break;
                case 4:
                    viewHold.tv_tuijian.setTextColor(Color.parseColor("#FF999999"));
                    viewHold.tv_tuijian.setText("预约成功");
                    sta = "已预约成功，等待上课";
                    break;
                case 5:
                    viewHold.tv_tuijian.setTextColor(Color.parseColor("#FF999999"));
                    viewHold.tv_tuijian.setText("已试听");
                    sta = "已试听";
                    break;
                case -1:
                    viewHold.tv_tuijian.setTextColor(Color.parseColor("#FF999999"));
                    viewHold.tv_tuijian.setText("预约失败");
                    sta = "预约失败";
                    break;

            }
            // Listeners are set again on every bind because holders are recycled across positions;
            // each listener captures the position of this bind.
            viewHold.ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyNeedActivity.this, MyNeedDetailActivity.class);
                    // The DemandsBean travels as a Serializable extra under "demand", which
                    // MyNeedDetailActivity reads back with getSerializableExtra.
                    intent.putExtra("demand", needBeanDemands.get(position));
                    startActivity(intent);
                }
            });
            // An effectively final copy is needed because sta is reassigned in the switch and the
            // anonymous listener cannot capture it.
            String finalSta = sta;
            viewHold.tv_tuijian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only status 2 opens another screen, keyed by the demand id; every other
                    // status shows at most a toast.
                    if (status == 2) {//已推荐老师=进入老师列表页面
                        Intent intent = new Intent(MyNeedActivity.this, TuiJianTeacherListActivity.class);
                        intent.putExtra("id", needBeanDemands.get(position).getId());
                        startActivity(intent);
                    } else {
                        if (!TextUtils.isEmpty(finalSta)) {
                            ToastUtils.showShort(finalSta);
                        }
                    }
                }
            });


        }


        @Override
        public int getItemCount() {
            return needBeanDemands.size();
        }

        /**
         * Clearing the Glide request when a row is recycled stops a late load from drawing the old
         * avatar into a holder that has been reused.
         */
        @Override
        public void onViewRecycled(@NonNull ViewHold holder) {
            super.onViewRecycled(holder);
            if (holder != null) {
                Glide.clear(holder.riv_avator);
            }
        }

        /**
         * Looks up each child view once per inflated row, so binding does no findViewById calls.
         */
        public class ViewHold extends RecyclerView.ViewHolder {
            TextView tv_tuijian;
            ImageView riv_avator;
            TextView tv_subject;
            TextView tv_jiaoshi_need;
            TextView tv_date;
            TextView tv_price;
            LinearLayout ll_content;

            public ViewHold(@NonNull View itemView) {
                super(itemView);
                tv_tuijian = itemView.findViewById(R.id.tv_tuijian);
                riv_avator = itemView.findViewById(R.id.riv_avator);
                tv_subject = itemView.findViewById(R.id.tv_subject);
                tv_jiaoshi_need = itemView.findViewById(R.id.tv_jiaoshi_need);
                tv_date = itemView.findViewById(R.id.tv_date);
                tv_price = itemView.findViewById(R.id.tv_price);
                ll_content = itemView.findViewById(R.id.ll_content);

            }
        }
    }

}
