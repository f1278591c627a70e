/*
 * Shows the lessons of one category, named by the "keyword" argument read in onCreate. init sets
 * up a vertical list and a refresh layout with pull-down disabled and auto load-more on, then
 * shows the content. loadData requests kecheng_catagory_get with the keyword as a query parameter.
 * The response's lessons replace the field that KeChengAdapter reads, and the result switches
 * between the list, an empty message and the error view, with the progress bar hidden in every
 * case.
 */
package com.melrora.app.fragment.kecheng;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.MyCategoryClassBean;
import com.melrora.app.databinding.FragmentKechengDetailWillBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

//课程详情  也是 我的课程详情(对应分类)
public class KeChengDetailFragment extends BaseFragment<FragmentKechengDetailWillBinding> {

    private KeChengAdapter keChengAdapter;
    /**
     * Category keyword from the fragment arguments; getDataFromNet appends it to the request URL
     * as the keyword query parameter.
     */
    String keyword;

    @Override
    public int setContent() {
        return R.layout.fragment_kecheng_detail_will;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must carry a "keyword" string; it is read once here and reused for every
        // request.
        Bundle arguments = getArguments();
        keyword = arguments.getString("keyword");
    }

    @Override
    protected void init() {
        SmoothRefreshLayout srlPc = this.bindingView.srlPc;

        bindingView.rvPublicclasses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        keChengAdapter = new KeChengAdapter();
        bindingView.rvPublicclasses.setAdapter(keChengAdapter);

        // Pull-down refresh is off; only load-more is on, and it starts automatically when the
        // list reaches its end.
        srlPc.setDisableRefresh(true);
        srlPc.setDisableLoadMore(false);
        srlPc.setEnableAutoLoadMore(true);
        srlPc.setEnableSmoothRollbackWhenCompleted(true);
        //给 SmoothRefreshLayout 设置刷新事件监听器
        srlPc.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // Only the load-more case is handled: a Handler created here completes it after
                // 1000 ms.
                if (!isRefresh) {
                    //开始加载更多
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //加载完成
                            srlPc.refreshComplete();

                        }
                    }, 1000);
                }
            }
        });

        showContentView();
    }

    @Override
    protected void loadData() {
        getDataFromNet();
    }

    /**
     * Adapter data, replaced wholesale by each successful response and read by KeChengAdapter
     * through this field.
     */
    private List<MyCategoryClassBean.LessonsBean> lessons = new ArrayList<>();

    /**
     * 网络获取数据
     */
    private void getDataFromNet() {
        OkGoUtils.getinstance(getActivity()).getNoDialog(
                HttpUtil.KeCheng.kecheng_catagory_get + "?keyword=" + keyword,
                KeChengDetailFragment.this,
                MyCategoryClassBean.class,
                new StringRequestCallBack<MyCategoryClassBean>() {

                    @Override
                    public void onSuccess(MyCategoryClassBean dataBean, Response response) {
                        super.onSuccess(dataBean, response);
                        // Assigned before the size check so both branches and the adapter see the
                        // new list; an empty lessons array hides the header and list and shows
                        // only tvEmpty.
                        lessons = dataBean.getLessons();
                        bindingView.pbLoad.setVisibility(View.GONE);
                        if (lessons.size() == 0) {
                            //没有课程
                            bindingView.tvDaixuexi.setVisibility(View.GONE);
                            bindingView.srlPc.setVisibility(View.GONE);
                            bindingView.tvEmpty.setVisibility(View.VISIBLE);
                        } else {
                            bindingView.tvDaixuexi.setVisibility(View.VISIBLE);
                            bindingView.srlPc.setVisibility(View.VISIBLE);
                            bindingView.tvEmpty.setVisibility(View.GONE);
                            lessons = dataBean.getLessons();
                            keChengAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onError(Response response, String message) {
                        super.onError(response, message);
                        // On failure the header and progress bar are hidden before showError is
                        // called.
                        bindingView.tvDaixuexi.setVisibility(View.GONE);
                        bindingView.pbLoad.setVisibility(View.GONE);

                        showError();
                    }
                });
    }

    class KeChengAdapter extends RecyclerView.Adapter<KeChengAdapter.MyViewHold> {

        @Override
        public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_kecheng2, parent, false);
            return new MyViewHold(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHold holder, int position) {
            // Rows show the room name, then the start time and hour count, e.g. start time S with
            // hour 2 gives "上课时间:S 2课时".
            holder.tv_kc_name.setText("课程名:" + lessons.get(position).getRoomname());

            holder.tv_kc_time.setText("上课时间:" + lessons.get(position).getStarttime() + " " + lessons.get(position).getHour() + "课时");
            String username = lessons.get(position).getUsername();
            // Appends 老师 only when the name lacks it, so "X" shows as "老师:X老师" while "X老师" is not
            // doubled.
            if (!username.contains("老师")) {
                username = username + "老师";
            }
            holder.tv_username.setText("老师:" + username);
        }

        @Override
        public int getItemCount() {
            return lessons.size();
        }

        public class MyViewHold extends RecyclerView.ViewHolder {
            TextView tv_kc_name;
            TextView tv_kc_time;
            TextView tv_username;

            public MyViewHold(View itemView) {
                super(itemView);

                tv_kc_name = itemView.findViewById(R.id.tv_kcname);
                tv_kc_time = itemView.findViewById(R.id.tv_time);
                tv_username = itemView.findViewById(R.id.tv_username);
            }
        }
    }
}
