/*
 * Builds the home screen: a pull-to-refresh layout holding an image banner, a horizontal list of
 * recommended classes, a trial-video player and a trial image. Home data comes as ShouYeBean from
 * two sources. First it comes from the last response body cached in SPUtils under
 * "first_page"/"shouye". Then it comes from HttpUtil.ShouYe.shouye_infor, whose success overwrites
 * both the cache and the views. updateBanner and updatePublicClass render both sources, and the
 * adapter and banner loader read the fragment's recommends and BANNER_ITEMS fields rather than
 * copies. Hiding the fragment releases video playback.
 */
package com.melrora.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.activities.PublicClassDetailActivity;
import com.melrora.app.activities.TermActivity;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.bean.ShouYeBean;
import com.melrora.app.databinding.FragmentShouyeBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.views.JzvdShouYe;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.MaterialSmoothRefreshLayout;
import me.dkzwm.widget.srl.RefreshingListenerAdapter;

/*
 * 首页
 */
public class ShouYeFragment extends BaseFragment<FragmentShouyeBinding> {

    /**
     * Refresh container bound in loadData; pull-down refresh is enabled, load-more is disabled,
     * and both the network success and error paths end the refresh through refreshComplete.
     */
    private MaterialSmoothRefreshLayout srlShouye;

    /**
     * Backing list for ShouYePublicClassAdapter, which keeps no list of its own; updatePublicClass
     * replaces this reference, and the adapter picks it up because it reads the field on every
     * call.
     */
    private List<ShouYeBean.RecommendsBean> recommends = new ArrayList<>();
    /**
     * 轮播图
     */
    public List<BannerItem> BANNER_ITEMS = new ArrayList<BannerItem>() {
    };
    private ShouYePublicClassAdapter shouYePublicClassAdapter;


    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {

        srlShouye = bindingView.srlShouye;
        srlShouye.materialStyle();

        // Listeners are attached before autoRefresh so the refresh callback is already registered
        // when the refresh starts.
        initEvent();

        srlShouye.setDisableLoadMore(true);
        srlShouye.setDisableRefresh(false);
        srlShouye.setEnableSmoothRollbackWhenCompleted(true);
        bindingView.rvShouyePublicclasses.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        bindingView.rvShouyePublicclasses.setHasFixedSize(true);
        shouYePublicClassAdapter = new ShouYePublicClassAdapter();
        bindingView.rvShouyePublicclasses.setAdapter(shouYePublicClassAdapter);

        srlShouye.autoRefresh();

        // Gives the player an empty source and thumbnail until cached or network data supplies the
        // trial video.
        bindingView.videoplayer.setUp("", "", Jzvd.SCREEN_WINDOW_NORMAL);
        com.melrora.app.utils.GlideImageLoader.getInstance().displayImg(getActivity(), "", bindingView.videoplayer.thumbImageView, 1);

        // Cached data is rendered before the request is sent, so the screen has content while the
        // request is pending; the network result then overwrites it.
        loadDataFromNative();
        loadDataFromNet();
        showContentView();


    }

    /**
     * Restores the last successful home response; a missing or empty cache entry skips rendering
     * and leaves the empty placeholders set in loadData.
     */
    private void loadDataFromNative() {
        String firstPageString = SPUtils.getInstance("first_page").getString("shouye", "");
        if (!TextUtils.isEmpty(firstPageString)) {

            java.lang.reflect.Type type = new TypeToken<ResultDataBean<ShouYeBean>>() {
            }.getType();

            // Parsed with the ResultDataBean wrapper because the saved body is the whole response.
            // getData, getBanners, getRecommends and getMelrora are used without null checks.
            ResultDataBean<ShouYeBean> resultDataBean = new Gson().fromJson(firstPageString, type);
            ShouYeBean shouYeBean = resultDataBean.getData();
            updateBanner(shouYeBean.getBanners());
            updatePublicClass(shouYeBean.getRecommends());
            // Unlike the network path, this cached path does not load getFree into givTuijian.
            bindingView.videoplayer.setUp(shouYeBean.getMelrora().getVideo(), "", Jzvd.SCREEN_WINDOW_NORMAL);
            com.melrora.app.utils.GlideImageLoader.getInstance().displayImg(getActivity(), shouYeBean.getMelrora().getImg(), bindingView.videoplayer.thumbImageView, 1);
        }
    }

    /**
     * 网络加载数据
     */
    private void loadDataFromNet() {

        // On success the parsed bean drives the views and the raw body is cached for
        // loadDataFromNative; on error only the refresh is ended, so any cached content stays on
        // screen.
        OkGoUtils.getinstance(getActivity()).getNoDialog(HttpUtil.ShouYe.shouye_infor, ShouYeFragment.this, ShouYeBean.class, new StringRequestCallBack<ShouYeBean>() {
            @Override
            public void onSuccess(ShouYeBean dataBean, Response<String> response) {

                srlShouye.refreshComplete();

                // The raw body is stored rather than the bean, because loadDataFromNative parses
                // it back as ResultDataBean<ShouYeBean>.
                SPUtils.getInstance("first_page").put("shouye", response.body());


                // !!------------------------------------------轮播图---------------------------------------------------------
                updateBanner(dataBean.getBanners());


                //!!-------------------------------------------推荐课程----------------------------------------------------------
                updatePublicClass(dataBean.getRecommends());

                //!!-------------------------------------------试听课程----------------------------------------------------------
                bindingView.videoplayer.setUp(dataBean.getMelrora().getVideo(), "", Jzvd.SCREEN_WINDOW_NORMAL);
                com.melrora.app.utils.GlideImageLoader.getInstance().displayImg(getActivity(), dataBean.getMelrora().getImg(), bindingView.videoplayer.thumbImageView, 1);
                // Trial image in givTuijian; the click listener set in initEvent opens the test
                // class page titled "0元试听".
                com.melrora.app.utils.GlideImageLoader.getInstance().displayImg(getActivity(), dataBean.getMelrora().getFree(), bindingView.givTuijian, 1);


            }

            @Override
            public void onError(Response<String> response, String message) {
                super.onError(response, message);
                srlShouye.refreshComplete();

            }
        });

    }

    /**
     * 课程推荐
     */
    private void updatePublicClass(List<ShouYeBean.RecommendsBean> recommends) {

        // Reassigning the field and then notifying is how new recommendations reach the
        // RecyclerView, since the adapter reads recommends directly.
        ShouYeFragment.this.recommends = recommends;
        shouYePublicClassAdapter.notifyDataSetChanged();
    }

    /**
     * 轮播
     */
    private void updateBanner(List<ShouYeBean.BannersBean> banners) {

        // Cleared and rebuilt on each call, so cache and network updates replace entries instead
        // of accumulating them: two cached banners followed by three from the network leave three
        // items. Each entry stores the id as a string, plus the image, target URL and title.
        BANNER_ITEMS.clear();
        for (int i = 0; i < banners.size(); i++) {
            ShouYeBean.BannersBean bannersBean = banners.get(i);
            BANNER_ITEMS.add(new BannerItem(bannersBean.getId() + "", bannersBean.getImg(), bannersBean.getUrl(), bannersBean.getTitle()));
        }
        //轮播图
        bindingView.banner.setDelayTime(3000);
        // The banner is reconfigured and restarted on every update, with 3000 ms per slide, an
        // accordion transition and images loaded by the inner GlideImageLoader.
        bindingView.banner.setBannerAnimation(Transformer.Accordion);
        bindingView.banner.setImageLoader(new GlideImageLoader());
        bindingView.banner.setImages(BANNER_ITEMS);
        bindingView.banner.start();
    }

    private void initEvent() {

        srlShouye.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {

                // isRefresh is true for the pull-down gesture, which refetches; the other case is
                // load-more, which is disabled in loadData and is simply ended here.
                if (isRefresh) {
                    //开始刷新
                    loadDataFromNet();
                } else {
                    srlShouye.refreshComplete();
                }
            }
        });

        bindingView.givTuijian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TermActivity.startActivity(getActivity(), HttpUtil.GuDingUrl.testclass, "0元试听");
            }
        });

        //循环滚动设置路径监听
        bindingView.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes BANNER_ITEMS as it was passed to setImages, so the tapped
                // slide's url and title are what TermActivity opens.
                if (BANNER_ITEMS.get(position) == null) {
                    return;
                }
                TermActivity.startActivity(getActivity(), BANNER_ITEMS.get(position).url, BANNER_ITEMS.get(position).title);
            }
        });
    }

    /**
     * fragment—hide—show
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is hidden, all players are released through JzvdShouYe; showing it
        // again does not restart playback here.
        if (hidden) {
            JzvdShouYe.releaseAllVideos();
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();

    }

    /**
     * Renders recommends as horizontal cards, reading the outer field in every callback so it
     * reflects the latest updatePublicClass.
     */
    class ShouYePublicClassAdapter extends RecyclerView.Adapter<ShouYePublicClassAdapter.MyViewHold> {


        @Override
        public MyViewHold onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shouye_publicclasses, parent, false);

            return new MyViewHold(inflate);
        }

        @Override
        public void onBindViewHolder(MyViewHold holder, final int position) {

            // Each card shows a rounded image, the title and "主讲老师: " followed by the teacher
            // name; the time view is looked up but not filled.
            com.melrora.app.utils.GlideImageLoader.getInstance().displayImgWithRound(getActivity(), recommends.get(position).getImg(), holder.pic, 1);
            holder.title.setText(recommends.get(position).getTitle());
            holder.teacher.setText("主讲老师: " + recommends.get(position).getTeacherName());
            // The listener captures the bind-time position and passes that recommendation's id as
            // the "id" extra to PublicClassDetailActivity.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), PublicClassDetailActivity.class);
                    intent.putExtra("id", recommends.get(position).getId());
                    startActivity(intent);
                }
            });

        }

        @Override
        public int getItemCount() {
            return recommends.size();
        }

        public class MyViewHold extends RecyclerView.ViewHolder {

            ImageView pic;
            TextView title;
            TextView time;
            TextView teacher;

            public MyViewHold(View itemView) {
                super(itemView);
                pic = itemView.findViewById(R.id.riv_avator);
                title = itemView.findViewById(R.id.tv_title);
                time = itemView.findViewById(R.id.tv_time);
                teacher = itemView.findViewById(R.id.tv_teacher);
            }
        }
    }

    @Override
    public int setContent() {

        return R.layout.fragment_shouye;
    }

    /**
     * Banner entry built by updateBanner; pic feeds the image loader and url and title feed the
     * click handler, while id is not read in this file.
     */
    public class BannerItem {
        public String pic;
        public String id;
        public String url;
        public String title;

        public BannerItem() {
        }

        public BannerItem(String id, String pic, String url, String title) {
            this.pic = pic;
            this.id = id;
            this.url = url;
            this.title = title;
        }
    }

    /**
     * 轮播图
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            // Casts each banner path to BannerItem, so setImages must receive only BannerItem
            // objects, as updateBanner passes.
            com.melrora.app.utils.GlideImageLoader.getInstance().displayImg(context, ((BannerItem) path).pic, imageView, 1);
        }
    }

}
