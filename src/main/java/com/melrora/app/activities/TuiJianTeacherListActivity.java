/*
 * Lists the teachers recommended for one request, whose id comes from the "id" intent extra, and
 * lets the user book one of them. Every onResume refetches the list in getData, replaces teachers
 * and refreshes TeacherAdapter, which draws each row from that field. Booking goes through yuYue,
 * which sends id and teacher_uid to the server. It is called directly from a row's book button, or
 * as an EventBus handler for TuiJianYuYueMessage on the main thread. A successful booking closes
 * the screen.
 */
package com.melrora.app.activities;

import android.content.Intent;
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
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.bean.TeachersBean;
import com.melrora.app.bean.TuiJianTeacherBean;
import com.melrora.app.databinding.ActivityTuijianTeacherBinding;
import com.melrora.app.dialog.TuiJianTeacherDialog;
import com.melrora.app.messages.TuiJianYuYueMessage;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TuiJianTeacherListActivity extends BaseActivity<ActivityTuijianTeacherBinding> {

    /**
     * Starts empty, so the adapter shows no rows before the first fetch. getData swaps in the
     * server's list instead of adding to this one.
     */
    private List<TeachersBean> teachers = new ArrayList<>();
    private String id;
    private TeacherAdapter teacherAdapter;
    /**
     * Becomes true once any fetched teacher has is_preset 1 and is only ever set to true here. It
     * switches unbooked rows to the wufayuyue image and makes the book button show a toast instead
     * of booking.
     */
    private boolean haveyuyue = false;
    /**
     * Holds the uid of the teacher being booked: set by a row's book button, or by opening a row's
     * dialog, whose message then books that teacher.
     */
    private String teacher_uid = "0";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tuijian_teacher);
        initView();
        showContentView();
        initEvent();
        // The subscription lasts from create to destroy, so yuYue also receives messages while the
        // screen is paused.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    private void initEvent() {
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void getData() {
        // Uses the shared dialog request and parses the reply into TuiJianTeacherBean. The id is
        // appended as a plain query value.
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.Student.my_need_recommend + "?id=" + id
                , this, TuiJianTeacherBean.class, new StringRequestCallBack<TuiJianTeacherBean>() {
                    @Override
                    public void onSuccess(TuiJianTeacherBean data, Response response) {
                        super.onSuccess(data, response);
                        teachers = data.getTeachers();
                        // A single preset teacher is enough to mark the whole list as booked.
                        for (TeachersBean teacher : teachers) {
                            if (teacher.getIs_preset() == 1) {
                                haveyuyue = true;
                            }
                        }
                        // The adapter reads the teachers field directly, so a full refresh is
                        // needed after the field is replaced.
                        teacherAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response response, String message) {
                        super.onError(response, message);
                    }
                });
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        bindingView.rvTuijian.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        teacherAdapter = new TeacherAdapter();
        bindingView.rvTuijian.setAdapter(teacherAdapter);
    }

    @Override
    protected void onResume() {
        // Refetching on every resume brings the list and booking state up to date after returning
        // from another screen.
        super.onResume();
        getData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void yuYue(TuiJianYuYueMessage msg) {
        // The query carries the request id and whatever teacher_uid holds at this moment, or "0"
        // if no row has set it yet.
        OkGoUtils.getinstance(TuiJianTeacherListActivity.this).getWithDialog(HttpUtil.KeCheng.tuijian_yuyue + "?id=" + id + "&teacher_uid=" + teacher_uid
                , TuiJianTeacherListActivity.this, new StringRequestCallBack() {

                    @Override
                    public void onSuccessRaw(String data, Call call, Response response) {
                        super.onSuccessRaw(data, call, response);
                        // The raw body is parsed here. Status 1 means the booking went through, so
                        // a toast is shown and the screen closes; any other status shows the
                        // server's alert text.
                        ResultDataBean bean = new Gson().fromJson(data, ResultDataBean.class);

                        if (bean.getStatus() == 1) {
                            ToastUtils.showShort("预约老师成功");
                            finish();
                        } else {
                            ToastUtils.showShort(bean.getAlert());
                        }
                    }

                    @Override
                    public void onError(Response response, String message) {
                        super.onError(response, message);
                    }
                });
    }

    class TeacherAdapter extends RecyclerView.Adapter<TeacherAdapter.ViewHold> {

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHold(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tuijian_teacher, null));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, int position) {
            GlideImageLoader.getInstance().displayImgWiththumbnail(TuiJianTeacherListActivity.this, teachers.get(position).getHeadimg(), holder.avator, 0);
            holder.tv_name.setText(teachers.get(position).getName());
            holder.tv_des.setText(teachers.get(position).getDescription());
            holder.tv_grade.setText(teachers.get(position).getGrade());
            TeachersBean bean = teachers.get(position);
            //预约情况 0未预约 1已预约
            switch (bean.getIs_preset()) {
                // An unbooked row shows the wufayuyue image when another teacher is already
                // booked, otherwise the yuyue image; a booked row shows yiyuyue. Any other value
                // leaves the background as it was, which may come from a recycled row.
                case 0:
                    if (haveyuyue) {
                        holder.yuyue.setBackground(getResources().getDrawable(R.mipmap.wufayuyue));
                    } else {
                        holder.yuyue.setBackground(getResources().getDrawable(R.mipmap.yuyue));
                    }
                    break;
                case 1:
                    holder.yuyue.setBackground(getResources().getDrawable(R.mipmap.yiyuyue));
                    break;
                default:
                    break;
            }
            // The first three children of ll_biaoqian hold tags one to three in order, so the
            // layout must keep them as TextViews. An empty tag hides its child; for example, only
            // tag_first "X" shows one tag and hides the other two.
            if (!TextUtils.isEmpty(bean.getTag_first())) {
                holder.biaoqian.getChildAt(0).setVisibility(View.VISIBLE);
                ((TextView) holder.biaoqian.getChildAt(0)).setText(bean.getTag_first());
            } else {
                holder.biaoqian.getChildAt(0).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(bean.getTag_second())) {
                holder.biaoqian.getChildAt(1).setVisibility(View.VISIBLE);
                ((TextView) holder.biaoqian.getChildAt(1)).setText(bean.getTag_second());
            } else {
                holder.biaoqian.getChildAt(1).setVisibility(View.GONE);

            }
            if (!TextUtils.isEmpty(bean.getTag_third())) {
                holder.biaoqian.getChildAt(2).setVisibility(View.VISIBLE);
                ((TextView) holder.biaoqian.getChildAt(2)).setText(bean.getTag_third());
            } else {
                holder.biaoqian.getChildAt(2).setVisibility(View.GONE);

            }
            // Ratings 1 to 5 map to fixed approval texts, for example 3 shows "好评率95.5%". Any
            // other rating clears the text, which a recycled row may still hold.
            switch (bean.getRating()) {
                case 1:
                    holder.like.setText("好评率90%");
                    break;
                case 2:
                    holder.like.setText("好评率92.5%");
                    break;
                case 3:
                    holder.like.setText("好评率95.5%");
                    break;
                case 4:
                    holder.like.setText("好评率99.8%");
                    break;
                case 5:
                    holder.like.setText("好评率100%");
                    break;
                default:
                    holder.like.setText("");
                    break;
            }

            // Tapping the row stores this teacher's uid, then shows the dialog and fills it with
            // this row's bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    teacher_uid = bean.getUid();
                    TuiJianTeacherDialog dialog = TuiJianTeacherDialog.getInstance().tag(TuiJianTeacherListActivity.this);
                    dialog.show();
                    dialog.setTeacherData(bean);
                }
            });
            holder.yuyue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (haveyuyue) {
                        ToastUtils.showShort("已经预约老师了");
                    } else {
                        // Uses the position captured at bind time. The uid is stored before yuYue
                        // runs because yuYue builds its request from teacher_uid.
                        teacher_uid = teachers.get(position).getUid();
                        yuYue(null);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Zero until the first successful fetch replaces the list.
            return teachers.size();
        }

        /**
         * Looks up the row views from item_tuijian_teacher once per holder, so binding only sets
         * values.
         */
        public class ViewHold extends RecyclerView.ViewHolder {

            ImageView avator;
            TextView tv_name;
            TextView like;
            TextView tv_grade;
            LinearLayout biaoqian;
            TextView tv_des;
            ImageView yuyue;

            public ViewHold(@NonNull View itemView) {
                super(itemView);
                avator = (ImageView) itemView.findViewById(R.id.riv_avator);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                like = (TextView) itemView.findViewById(R.id.tv_like);
                tv_grade = (TextView) itemView.findViewById(R.id.tv_grade);
                biaoqian = (LinearLayout) itemView.findViewById(R.id.ll_biaoqian);
                tv_des = (TextView) itemView.findViewById(R.id.tv_des);
                yuyue = (ImageView) itemView.findViewById(R.id.iv_yuyue);
            }
        }
    }
}
