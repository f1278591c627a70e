/*
 * Shows a paged list of past lessons fetched for a keyword. Each row lets the user open the
 * lesson's playback room, and lessons not yet evaluated also open an evaluation dialog.
 * getDataFromNet requests the page held in the shared page counter: page 1 replaces the lessons
 * list and keeps the whole response in datas, and later pages append to the list. The load-more
 * listener reads the total count from datas to decide whether to fetch again, and it stops once
 * isMore is cleared. Submitting an evaluation resets page and isMore and reloads from page 1.
 */
package com.melrora.app.fragment.kecheng;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.eduhdsdk.message.RoomClient;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.HistoryClassBean;
import com.melrora.app.databinding.FragmentKechengDetailBinding;
import com.melrora.app.dialog.EvaluateDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/**
 * 功能：课程
 */
public class KeChengHistoryFragment extends BaseFragment<FragmentKechengDetailBinding> {
    /**
     * Search keyword read from the "Keyword" argument in onCreate and sent with every page
     * request; the fragment must be created with arguments, since getArguments() returns null
     * otherwise.
     */
    String keyword;
    /**
     * Response of the last page-1 load; the load-more listener reads its total count, and while it
     * is null (no page 1 has succeeded yet) load-more only shows a failure toast.
     */
    HistoryClassBean datas;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword=getArguments().getString("Keyword");
    }

    @Override
    protected void init() {
        MaterialSmoothRefreshLayout srlPc = bindingView.srlPc;
        RecyclerView rvPublicclasses = bindingView.rvPublicclasses;
        rvPublicclasses.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        keChengAdapter = new KeChengAdapter();
        rvPublicclasses.setAdapter(keChengAdapter);
        // Only the load-more gesture is enabled and pull-down refresh stays off, which is why
        // onRefreshBegin ignores the refresh case.
        srlPc.setDisableRefresh(true);
        srlPc.setDisableLoadMore(false);
        srlPc.materialStyle();
        srlPc.setEnableSmoothRollbackWhenCompleted(true);
        srlPc.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                if (isRefresh) {
                    return;
                }
                // Once isMore is false, load-more stays disabled until an evaluation reloads the
                // list from page 1.
                if(!isMore) {
                    bindingView.srlPc.refreshComplete();
                    bindingView.srlPc.setDisableLoadMore(true);
                }else {
                    if(datas !=null) {
                        int page0 = 1;
                        int totalCount = datas.getPages().getTotalCount();
                        int pageSize = 6;
                        // Worked example with integer division: totalCount 13 gives 13 / 6 + 1 =
                        // 3, so pages up to 3 are fetched and a request for page 4 ends loading
                        // with a toast; the count assumes six lessons per page.
                        int totalPage = totalCount / pageSize + page0;
                        if (page > totalPage) {
                            ToastUtils.showShort("没有更多课程了哦");
                            bindingView.srlPc.refreshComplete();
                            // Clearing isMore makes the next load-more gesture take the early
                            // branch that ends loading and disables load-more.
                            isMore = false;
                        } else {
                            isMore = true;
                            getDataFromNet();
                        }
                    }else {

                        ToastUtils.showShort("网络加载失败");
                        bindingView.srlPc.refreshComplete();
                    }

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
     * Requests page number page for the keyword and either replaces or extends the list. page only
     * advances after a success that was page 1 or that brought lessons, so a failed or empty
     * request is retried at the same page.
     */
    private void getDataFromNet() {
        OkGoUtils.getinstance(getActivity()).getNoDialog(HttpUtil.KeCheng.kecheng_myhistory + "?keyword="+keyword+"&page="+page, this, HistoryClassBean.class, new StringRequestCallBack<HistoryClassBean>() {
            @Override
            public void onSuccess(HistoryClassBean bean, Response response) {
                super.onSuccess(bean, response);
                // Hides the first-load progress bar on success; onError hides it too.
                bindingView.pbLoad.setVisibility(View.GONE);

                if (page == 1) {
                    // Reassigns the field itself, so the adapter, which reads lessons on every
                    // call, now sees the new response's list; earlier rows are dropped, which is
                    // how an evaluation reload replaces stale rows.
                    lessons = bean.getLessons();

                    datas=bean;

                    int size = lessons.size();
                    // An empty first page hides the list and shows the empty text instead.
                    if (size > 0) {
                        keChengAdapter.notifyDataSetChanged();
                        bindingView.srlPc.setVisibility(View.VISIBLE);
                        bindingView.tvEmpty.setVisibility(View.GONE);
                    } else {
                        bindingView.srlPc.setVisibility(View.GONE);
                        bindingView.tvEmpty.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Later pages append; an empty later page only ends the loading indicator and
                    // returns before page++, so page stays where it is.
                    int size = bean.getLessons().size();
                    if (size != 0) {
                        keChengAdapter.notifyItemRangeInserted(lessons.size(), size);
                        lessons.addAll(bean.getLessons());
                    }else {
                        bindingView.srlPc.refreshComplete();
                        return;
                    }
                    bindingView.srlPc.refreshComplete();
                }
                // Example: after page 1 succeeds, page becomes 2 and the next load-more asks for
                // page 2.
                page ++;
            }

            @Override
            public void onError(Response response, String error) {
                super.onError(response, error);
                bindingView.pbLoad.setVisibility(View.GONE);
                // Ends the loading indicator without touching page, so the next load-more requests
                // the same page again.
                bindingView.srlPc.refreshComplete();
            }
        });
    }
    /**
     * Rows shown by the adapter; replaced on each page-1 load and appended to on later pages.
     */
    private List<HistoryClassBean.LessonsBean> lessons = new ArrayList<>();
    private KeChengAdapter keChengAdapter;
    /**
     * Binds each lesson to an item_historykecheng row, reading the fragment's lessons list
     * directly on every bind and count.
     */
    class KeChengAdapter extends RecyclerView.Adapter<KeChengAdapter.MyViewHold> {

        @Override
        public MyViewHold onCreateViewHolder(ViewGroup viewGroup, int i) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_historykecheng, viewGroup, false);
            return new MyViewHold(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHold myViewHold, final int i) {
            //下划线
            myViewHold.tv_pingjia.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            // An is_eva value of "0" marks a lesson not yet evaluated and any other value shows as
            // evaluated; the same check below decides whether tapping the label opens the
            // evaluation dialog.
            if(lessons.get(i).getIs_eva().equals("0")){
                myViewHold.tv_pingjia.setText("待评价");

            }else {
                myViewHold.tv_pingjia.setText("已评价");
            }
            if(lessons.get(i).equals("0")){
                myViewHold.iv_ppt.setImageResource(R.mipmap.pptdis);
            }else {
                myViewHold.iv_ppt.setImageResource(R.mipmap.ppt);
            }

            myViewHold.tv_kc_name.setText("课程名:" + lessons.get(i).getRoomname());
            // Keeps only the text before the first space of the end time, followed by the lesson's
            // hour count.
            myViewHold.tv_time.setText("结束时间:" +lessons.get(i).getEndtime().split(" ")[0] + "  " + lessons.get(i).getHour() + "课时");
            // The listeners capture the bind position i, so on click they act on whatever lesson
            // sits at that index in lessons.
            myViewHold.huifang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // A lesson without a playback url yet only gets a toast, and no room is
                    // joined.
                    if (TextUtils.isEmpty(lessons.get(i).getUrl())){
                        ToastUtils.showShort("暂未生成回放文件，将在24小时内生成");
                        return;
                    }
                    // Builds the playback parameter string, with the room id as serial and the
                    // lesson's url appended to the path value; RoomClient.joinPlayBackRoom then
                    // opens the recorded room from this activity.
                    String path="host=cna.talk-cloud.net&domain=YOUR_DOMAIN&serial="+lessons.get(i).getRoomid()+"&type=0&path=global.talk-cloud.net:8081"+lessons.get(i).getUrl()+"&tplId=default&skinId=black&skinResource=";
                    RoomClient.getInstance().joinPlayBackRoom(getActivity(), path);
                }
            });
            myViewHold.tv_pingjia.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps on evaluated lessons do nothing; only unevaluated lessons open the
                    // dialog, keyed by the lesson's room id.
                    if(lessons.get(i).getIs_eva().equals("0")){
                        EvaluateDialog evaluateDialog = EvaluateDialog.getInstance().tag(getActivity());
                        evaluateDialog.setLessionId(lessons.get(i).getRoomid());
                        evaluateDialog.setText("这节课上的怎么样呢");
                        evaluateDialog.setOnEvaluateChangeListener(new EvaluateDialog.OnEvaluateChangeListener() {
                            @Override
                            public void onChange() {
                                // Resetting to page 1 reloads the list from the start, so the new
                                // evaluation state replaces the old rows, and loads more again.
                                page = 1;
                                isMore = true;
                                bindingView.srlPc.setDisableLoadMore(false);
                                getDataFromNet();
                            }
                        });
                        evaluateDialog.show();
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return lessons.size();
        }

        /**
         * Caches the views of one row: evaluation label, course name, end time, courseware icon
         * and playback button.
         */
        public class MyViewHold extends RecyclerView.ViewHolder {

            TextView tv_pingjia;
            TextView tv_kc_name;
            TextView tv_time;
            ImageView iv_ppt;
            ImageView huifang;
            public MyViewHold(View itemView) {
                super(itemView);
                tv_pingjia = itemView.findViewById(R.id.tv_pingjia);
                tv_kc_name = itemView.findViewById(R.id.tv_kcname);
                tv_time = itemView.findViewById(R.id.tv_time);
                iv_ppt = itemView.findViewById(R.id.iv_ppt);
                huifang = itemView.findViewById(R.id.iv_huifang);
            }
        }
    }


    /**
     * Next page to request; starts at 1, is advanced by successful loads and is reset to 1 after
     * an evaluation.
     */
    private int page = 1;
    /**
     * Cleared when the requested page passes the computed last page; set again by an evaluation
     * reload.
     */
    private boolean isMore = true;
    @Override
    public int setContent() {
        // The generated binding for this layout supplies srlPc, rvPublicclasses, pbLoad and
        // tvEmpty used above.
        return R.layout.fragment_kecheng_detail;
    }
}
