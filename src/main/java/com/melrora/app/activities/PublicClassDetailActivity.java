/*
 * Shows one public class. The id from the launching intent is fetched from the server, and on
 * success the player is set up and started, the header labels are filled in and the related
 * courses go to the RecyclerView adapter. Tapping a related row swaps the same player to that
 * row's video and moves the highlight, but only when the stored login flag is set. The player and
 * course_list are shared between the network callback and the adapter. Pull-to-refresh only plays
 * its animation, and pausing the screen releases every player.
 */
package com.melrora.app.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.PublicClassDetailBean;
import com.melrora.app.databinding.ActivityPublicclassDetailBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

public class PublicClassDetailActivity extends BaseActivity<ActivityPublicclassDetailBinding> {

    private String id = "";
    private MyAdapter myAdapter;
    /**
     * Replaced as a whole by the server's related list. The adapter reads this field on every
     * call, so reassigning it and then notifying is enough to redraw the rows.
     */
    private List<PublicClassDetailBean.RelatedsBean> course_list = new ArrayList<>();
    private JzvdStd jzvdStd;
    private boolean first_click = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publicclass_detail);
        // The request starts here, before jzvdStd and myAdapter are assigned below. The success
        // handler uses both, so it depends on the reply being handled after onCreate has finished.
        initData();
        showContentView();
        jzvdStd = getView(R.id.videoplayer);
        initView();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        if(intent!=null)
        {
            // getDataFromNet builds the request URL from this value, so it has to be set before
            // that call.
            id = intent.getStringExtra("id");
        }
        getDataFromNet();
    }


    private void getDataFromNet() {
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.PublicClasses.publicclass_detail + "?id="+id, this,PublicClassDetailBean.class, new StringRequestCallBack<PublicClassDetailBean>() {
            @Override
            public void onSuccess(PublicClassDetailBean data, Response response) {
                super.onSuccess(data, response);
                //设置视频资源
                jzvdStd.batteryLevel.setVisibility(View.GONE);
                // Marking the player's network tip as already shown keeps it from interrupting the
                // automatic start further down.
                jzvdStd.WIFI_TIP_DIALOG_SHOWED = true;
                jzvdStd.setUp(data.getCourse().getVideo(),data.getCourse().getTitle(), Jzvd.SCREEN_WINDOW_NORMAL);
                // Glide refuses to start a load for a destroyed activity, so the thumbnail is
                // skipped if the screen closed before the reply came back.
                if(PublicClassDetailActivity.this!=null&&!PublicClassDetailActivity.this.isDestroyed())
                    Glide.with(PublicClassDetailActivity.this).load(data.getCourse().getImg()).into(jzvdStd.thumbImageView);
                // These are static fields, so landscape full screen and portrait normal mode apply
                // to every Jzvd player, not only this one.
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                Jzvd.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
                jzvdStd.backButton.setVisibility(View.VISIBLE);
                //进入页面时就播放视频
                jzvdStd.startButton.performClick();
                course_list = data.getRelateds();
              myAdapter.notifyDataSetChanged();
                bindingView.tvZhuanti.setText(data.getCourse().getTitle());
                bindingView.tvSubject.setText(data.getCourse().getCategoryName());
                bindingView.tvTime.setText(data.getCourse().getCreate_at());
                bindingView.tvAlerdySee.setText("已观看："+data.getCourse().getHitNum()+"人");

            }

            @Override
            public void onError(Response response, String errorMsg) {
                super.onError(response, errorMsg);
            }
        });
    }




    private void initEvent() {
        jzvdStd.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initView() {
        myAdapter = new MyAdapter();
        bindingView.lvKechenglist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        bindingView.lvKechenglist.setHasFixedSize(true);
        bindingView.lvKechenglist.setAdapter(myAdapter);

        // The flag is read only once, when the view is set up, so the hint keeps the state it had
        // when the screen opened.
        if(SPUtils.getInstance("userinfor").getBoolean("isLogin",false))
        {
            bindingView.tvGetclass.setVisibility(View.GONE);
        }
        else
        {
            bindingView.tvGetclass.setVisibility(View.VISIBLE);
        }
        bindingView.tvGetclass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("登录即可免费获得精品课哦");
            }
        });
        //设置上下拉刷新
        bindingView.srlMenu.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // 模仿网络请求
                Timer timer = new Timer();
                // No data is fetched again. The spinner just closes 1.5 seconds after the pull, and
                // the timer's thread ends with its one task.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        // Timer tasks run on the timer's own thread, so closing the spinner is
                        // passed to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // 当请求完成之后调用此方法，通知刷新完成
                                bindingView.srlMenu.refreshComplete();
                            }
                        });
                    }
                }, 1500);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player has used up the press itself, for example to
        // leave full screen, and then the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback whenever the screen is covered or left.
        Jzvd.releaseAllVideos();
    }


    /**
     * Binds course_list into numbered rows, highlights the selected row and handles taps that
     * switch the video.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MViewHold> {



        @Override
        public MViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
            View item_view = View.inflate(PublicClassDetailActivity.this, R.layout.item_detail_gkk,null);
            MViewHold viewHold = new MViewHold(item_view);
            return viewHold;
        }

        /**
         * Index of the highlighted row. It starts at 0, so the first related course is highlighted
         * before any tap.
         */
        private int select_index = 0;
        @Override
        public void onBindViewHolder(MViewHold holder, final int position) {
            // Rows are numbered from 1, so position 0 shows as "1. title".
            holder.tv_title.setText((position+1)+". "+course_list.get(position).getTitle());

            String duration=course_list.get(position).getVideo_time();
            // A duration that contains 时 is cut at the first 分 and given the 分钟 suffix, so
            // "1时20分30秒" becomes "1时20分钟". A value without 时 is shown unchanged, and null shows
            // the unknown-length text.
            if(duration==null){
                holder.tv_time.setText("时长未知");
            }else   if(duration.contains("时")){

                duration=course_list.get(position).getVideo_time().split("分")[0]+"分钟";
                holder.tv_time.setText(duration);
            }else{
                holder.tv_time.setText(duration);
            }

            // Only the row at select_index gets the highlight colours and the selected icon. Every
            // other row is reset, because recycled holders keep the colours of their last bind.
            if(position==select_index){
                holder.tv_title.setTextColor(Color.parseColor("#FF0D9BAE"));
                holder.tv_time.setTextColor(Color.parseColor("#FF0D9BAE"));
                holder.iv_timepic.setImageResource(R.mipmap.zhongicon);
            }else{
                holder.tv_title.setTextColor(Color.parseColor("#FF666666"));
                holder.tv_time.setTextColor(Color.parseColor("#FF999999"));
                holder.iv_timepic.setImageResource(R.mipmap.szweixuan);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("CheckResult")
                @Override
                public void onClick(View v) {
                    if(SPUtils.getInstance("userinfor").getBoolean("isLogin",false)) {
                        //点击改变标记
                        notifyDataSetChanged();
                        select_index = position;
                        //获取视频入门播放页面
                        if(PublicClassDetailActivity.this!=null&&!PublicClassDetailActivity.this.isDestroyed())
                            Glide.with(PublicClassDetailActivity.this).load(course_list.get(position).getImg()).into(jzvdStd.thumbImageView);
                        // The controls go back to their normal state first. changeUrl then points
                        // the same player at the tapped video, starting from position 0.
                        jzvdStd.changeUiToNormal();
                        jzvdStd.changeUrl(course_list.get(position).getVideo(),course_list.get(position).getTitle(),0);
                        first_click = false;
                    }
                    else
                    {
                        ToastUtils.showShort("请先登录");
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return course_list.size();
        }

        /**
         * Looks up the three row views once, so each bind reuses them.
         */
        class MViewHold extends RecyclerView.ViewHolder {
            TextView tv_title,tv_time;
            ImageView iv_timepic;
            public MViewHold(View itemView) {
                super(itemView);
                tv_title = itemView.findViewById(R.id.tv_title);
                tv_time = itemView.findViewById(R.id.tv_time);
                iv_timepic = itemView.findViewById(R.id.iv_timepic);
            }
        }
    }

}
