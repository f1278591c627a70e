/*
 * Shows the "me" profile tab: on each resume it paints cached account values from the "userinfor"
 * preference store, then requests the mine endpoint and overwrites the header, the three lesson
 * counters and the banner with the server data. The network callback also writes the lesson counts
 * back to the same store, so the next resume starts from the fresher numbers. Clicks on the menu
 * rows go through onClick, which gates most targets on the isLogin flag that onResume read. The
 * banner is rebuilt from the response on every success, sizing its height from the screen width.
 */
package com.melrora.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.melrora.app.MainActivity;
import com.melrora.app.R;
import com.melrora.app.activities.KeFuActivity;
import com.melrora.app.activities.LiaoJieWeActivity;
import com.melrora.app.activities.LoginAppActivity;
import com.melrora.app.activities.MyMessageActivity;
import com.melrora.app.activities.MyNeedActivity;
import com.melrora.app.activities.MyTeacherActivity;
import com.melrora.app.activities.PayClassActivity;
import com.melrora.app.activities.PublishNeedActivity;
import com.melrora.app.activities.SettingActivity;
import com.melrora.app.activities.SuggestionActivity;
import com.melrora.app.activities.TermActivity;
import com.melrora.app.activities.UserInforActivity;
import com.melrora.app.activities.kcPayActivity;
import com.melrora.app.activities.newUserHelpActivity;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.LoginBean;
import com.melrora.app.bean.MineBean;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.databinding.FragmentMeBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.GlideImageLoader;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;

import okhttp3.Call;

public class MeFragment extends BaseFragment<FragmentMeBinding> implements View.OnClickListener {

    /**
     * Refreshed from the store in every onResume and read later by the network callback and
     * onClick, so it reflects login state as of the last resume.
     */
    private boolean isLogin;
    private String phonenum;
    private String name;
    private String avator;
    private String gradle;
    private String uid;
    /**
     * These three hold the cached lesson counters as plain strings, filled only when logged in,
     * and shown without the "h" suffix the server path adds.
     */
    private String syks;
    private String zsks;
    private String ysks;
    /**
     * The shared preference store named "userinfor", read in onResume and written by the network
     * callback; it is set in init, which onResume depends on having run.
     */
    private SPUtils userinfor;
    /**
     * Backs the banner pages and the click listener; cleared and refilled on each successful
     * response.
     */
    private List<BannerItem> bannar_list = new ArrayList<>();

    @Override
    protected void init() {
        //获取本地登录数据
        initLoginData();

        //事件处理
        initEvent();
    }

    /**
     * 获取本地登录数据
     */
    private void initLoginData() {
        //获取用户信息
        userinfor = SPUtils.getInstance("userinfor");
    }

    /**
     * Fires a request without a progress dialog; the result arrives later, after initView has
     * already painted the cached values.
     */
    private void getDataFromNet(){
        OkGoUtils.getinstance(getActivity()).getNoDialog(HttpUtil.UserUrl.mine, this, new StringRequestCallBack(){
            @Override
            public void onSuccessRaw(String responseStr, Call call, Response response) {
                super.onSuccessRaw(responseStr, call, response);
                Gson gson = new Gson();
                // The TypeToken keeps the generic argument so Gson can build the MineBean inside
                // the wrapper.
                Type type = new TypeToken<ResultDataBean<MineBean>>(){}.getType();
                ResultDataBean<MineBean> resultDataBean = gson.fromJson(responseStr,type);
                MineBean bean = resultDataBean.getData();
                // isLogin is read when the response arrives, so logged-out users see only the
                // banner update.
                if(isLogin){
                    GlideImageLoader.getInstance().displayImgWiththumbnail(getActivity(),
                            bean.getStudent().getHeadimg(), bindingView.ivAvator, 0);
                    bindingView.tvNickname.setText(bean.getStudent().getName());
                    bindingView.tvPhone.setText("账号：" + bean.getStudent().getMobile());
                    bindingView.tvSyKeshi.setText(bean.getStudent().getSurplus_lesson() + "h");
                    bindingView.tvZsks.setText(bean.getStudent().getGive_lesson() + "h");
                    bindingView.tvYsks.setText(bean.getStudent().getDone_lesson() + "h");
                    // Stores the server counts under "zks", "yske" and "syke", which onResume
                    // reads back into syks, zsks and ysks respectively on the next resume.
                    userinfor.put("zks",bean.getStudent().getSurplus_lesson());
                    userinfor.put("yske",bean.getStudent().getGive_lesson());
                    userinfor.put("syke",bean.getStudent().getDone_lesson());
                    userinfor.put("teachers",bean.getStudent().getTeachers());
                }
                // The banner is rebuilt whatever the login state.
                updateBanner(bean.getBanners());
            }
            @Override
            public void onError(Response response, String message) {
                super.onError(response, message);
            }
        });
    }

    @Override
    protected void loadData() {
        showContentView();
    }

    private void initEvent() {
        bindingView.llTop.setOnClickListener(this);
        bindingView.tvMyMessage.setOnClickListener(this);
        bindingView.tvMyclass.setOnClickListener(this);
        bindingView.tvNewhand.setOnClickListener(this);
        bindingView.tvKefu.setOnClickListener(this);
        bindingView.tvSuggestion.setOnClickListener(this);
        bindingView.tvSetting.setOnClickListener(this);
        bindingView.tvKcPay.setOnClickListener(this);
        bindingView.tvYaoqingyouli.setOnClickListener(this);
        bindingView.tvFabuxuqiu.setOnClickListener(this);
        bindingView.tvJinpaijiangshi.setOnClickListener(this);
        bindingView.tvBuyClass.setOnClickListener(this);
        bindingView.tvTuijian.setOnClickListener(this);
        bindingView.tvMyXuqiu.setOnClickListener(this);
        bindingView.tvLiaojiewe.setOnClickListener(this);
        bindingView.tvMyzuoye.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        //检查登录状态，确定UI
        isLogin = userinfor.getBoolean("isLogin",false);
        if(isLogin){
            uid = userinfor.getString("uid", "");
            avator =  userinfor.getString("avator", "");
            name =  userinfor.getString("name", "");
            phonenum =  userinfor.getString("phonenum", "");
            gradle =  userinfor.getString("gradle", "");
            syks =  userinfor.getString("zks", "");
            zsks =  userinfor.getString("yske", "");
            ysks =  userinfor.getString("syke", "");
        }
        // The request starts before initView so the cached paint below appears immediately and the
        // response replaces it later.
        getDataFromNet();
        initView();
    }

    /**
     * Runs on every resume, so the refresh layout settings and interpolator are reapplied each
     * time.
     */
    private void initView() {
        if(isLogin){
            changeUiOnLogin(null);
        }else{//未登录状态
            changeUiOnNotLogin();
        }


        bindingView.smoothRefreshLayoutTestOverScroll.setDisableLoadMore(false);
        bindingView.smoothRefreshLayoutTestOverScroll.setMode(1);
        bindingView.smoothRefreshLayoutTestOverScroll.setDurationToClose(550);

        // change the full speed scroll custom animation interpolator
        final Interpolator interpolator = new Interpolator() {
            @Override
            public float getInterpolation(float input) {
                // With t = input - 1 the curve is t²(2.7t + 1.7) + 1: input 0 gives 1·(-1)+1 = 0,
                // input 1 gives 1, and input 0.5 gives 0.25·0.35+1 = 1.0875, so the motion
                // overshoots past the end before settling.
                float t = input - 1.0f;
                double squared = t * t;
                return (float) (squared * (t * 2.7 + 1.7) + 1.0);
            }
        };
        bindingView.smoothRefreshLayoutTestOverScroll.setSpringInterpolator(interpolator);
        bindingView.smoothRefreshLayoutTestOverScroll.setOnRefreshListener(new RefreshingListenerAdapter() {
            // Left empty, so a pull only plays the over-scroll spring and triggers no reload.
            @Override
            public void onRefreshBegin(boolean isRefresh) {
            }
        });
    }

    /**
     * 获取用户本地信息，更新ui
     */
    private void changeUiOnLogin(LoginBean bean) {
        GlideImageLoader.getInstance().displayImgWiththumbnail(getActivity(), avator, bindingView.ivAvator, 0);
        bindingView.tvNickname.setText(name);
        bindingView.tvPhone.setText("账号：" + phonenum);
        bindingView.tvSyKeshi.setText(syks);
        bindingView.tvZsks.setText(zsks);
        bindingView.tvYsks.setText(ysks);
    }

    /**
     * 用户未登录 更新ui
     */
    private void changeUiOnNotLogin() {
        bindingView.ivAvator.setImageResource(R.mipmap.default_touxiang);
        bindingView.tvNickname.setText("请先登录");
        bindingView.tvPhone.setText("登录有惊喜哦......");
        bindingView.tvSyKeshi.setText("0");
        bindingView.tvYsks.setText("0");
        bindingView.tvZsks.setText("0");
    }

    @Override
    public void onClick(View v) {
        // Targets behind login show a short toast instead of navigating when isLogin is false; the
        // others open regardless.
        switch (v.getId()) {
            case R.id.ll_top://用户信息部分
                if(isLogin){//已登录，跳转到用户信息页面
                    startActivity(new Intent(getActivity(), UserInforActivity.class));
                }else{//未登录 进入登录页面
                    startActivity(new Intent(getActivity(), LoginAppActivity.class));
                }
                break;
            case R.id.tv_my_message://我的消息页
                if(isLogin){
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                }else {
                    ToastUtils.showShort("请先登录");
                }
                break;
            case R.id.tv_myclass:
                if(isLogin){
                    ((MainActivity)getActivity()).setSelectPosition(0);
                }else {
                    ToastUtils.showShort("请先登录");
                }
                break;
            case R.id.tv_newhand:
                startActivity(new Intent(getActivity(), newUserHelpActivity.class));
                break;
            case R.id.tv_suggestion:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
            case R.id.tv_kefu:
                startActivity(new Intent(getActivity(), KeFuActivity.class));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_kc_pay://购买课程页
                if(!isLogin){//未登录
                    ToastUtils.showShort("请先登录");
                    return;
                }
                getActivity().startActivity(new Intent(getActivity(), kcPayActivity.class));
                break;
            case R.id.tv_yaoqingyouli://邀请有礼页
                if(!isLogin){
                    ToastUtils.showShort("请先登录");
                    return;
                }
                // The current uid is appended as the inviter query parameter to the fixed URL.
                TermActivity.startActivity(getActivity(),
                        HttpUtil.GuDingUrl.testclass + "?inviter=" + uid,
                        "邀请有礼",true);
                break;
            case R.id.tv_fabuxuqiu:
                if(!isLogin){
                    ToastUtils.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), PublishNeedActivity.class));
                break;
            case R.id.tv_jinpaijiangshi:
                ((MainActivity)getActivity()).setSelectPosition(2);
                break;
            case R.id.tv_buy_class://购课订单页面
                if(isLogin){
                    // gradle is only loaded when logged in, and an empty value blocks the purchase
                    // page until a grade is set.
                    if(TextUtils.isEmpty(gradle)){
                        ToastUtils.showShort("您还没有设置过您的年级，请先设置年级");
                        return;
                    }
                    startActivity(new Intent(getActivity(), PayClassActivity.class));
                }else {//未登录
                    ToastUtils.showShort("请先登录");
                }
                break;
            case R.id.tv_tuijian:
                if(!isLogin){//未登录
                    ToastUtils.showShort("请先登录");
                    return;
                }
                // Opens the same invitation page as tv_yaoqingyouli.
                TermActivity.startActivity(getActivity(),
                        HttpUtil.GuDingUrl.testclass + "?inviter=" + uid,
                        "邀请有礼",true);
                break;
            case R.id.tv_my_xuqiu://我的需求
                if(!isLogin){
                    ToastUtils.showShort("请先登录");
                    return;
                }
                startActivity(new Intent(getActivity(), MyNeedActivity.class));
                break;
            case R.id.tv_liaojiewe://了解我们
                startActivity(new Intent(getActivity(), LiaoJieWeActivity.class));
                break;
            case R.id.tv_myzuoye://我的老师
                if(isLogin){
                    startActivity(new Intent(getActivity(), MyTeacherActivity.class));
                }else {
                    ToastUtils.showShort("请先登录");
                }
                break;
        }
    }

    @Override
    public int setContent() {
        return R.layout.fragment_me;
    }

    /**
     * 用于banner的轮播好内容
     */
    public static class BannerViewHolder implements MZViewHolder<BannerItem> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // Kept in the holder so onBind can load into the view this holder inflated; createView
            // must run before onBind.
            mImageView = (ImageView) view.findViewById(R.id.banner_image);
            return view;
        }

        @Override
        public void onBind(Context context, int position, BannerItem data) {
            // Only the pic field is used to render the page.
            GlideImageLoader.getInstance().displayImgWithNoCrossBanner(context, data.pic, mImageView, 1);
        }
    }

    /**
     * Receives the server banner list; it is also captured by the click listener to read image
     * URLs by position.
     */
    private void updateBanner(final List<MineBean.BannersBean> list) {
        bindingView.banner.setIndicatorVisible(false);
        bindingView.banner.setDelayedTime(3000);
        bindingView.banner.setCanLoop(true);
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // For a 1080 px wide screen: 1080·0.75 + 0.5 = 810.5, divided by 2.8 gives about 289.46,
        // plus 0.5 gives 289.96, truncated to 289 px.
        float height = ((screenWidth * 0.75f + 0.5f) / 2.8f)+0.5f;
        bindingView.banner.getLayoutParams().height = (int) height;

        bindingView.banner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int position) {
                // Positions in bannar_list and list match because bannar_list is filled from list
                // in the same order below.
                if(bannar_list.get(position) == null){
                    return;
                }
                TermActivity.startActivity(getActivity(), bannar_list.get(position).url, bannar_list.get(position).title,
                        false, list.get(position).getImg());
            }
        });

        // Cleared before refilling so repeated responses do not append duplicate pages.
        bannar_list.clear();

        for (MineBean.BannersBean bean : list) {
            // The id is turned into a string by concatenation with the empty string.
            bannar_list.add(new BannerItem("" + bean.getId(), bean.getImg(), bean.getUrl(), bean.getTitle()));
        }

        bindingView.banner.setPages(bannar_list, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        bindingView.banner.start();

    }

    /**
     * Inner, non-static class, so each instance carries a reference to the fragment.
     */
    public class BannerItem {

        public String id;
        public String url;
        public String title;
        public String pic;

        public BannerItem() {

        }

        /**
         * The argument order (id, image, url, title) differs from the field order; pic receives
         * the image URL.
         */
        public BannerItem(String id, String imgUrl, String url, String title) {
            this.pic = imgUrl;
            this.id = id;
            this.url = url;
            this.title = title;
        }
    }

}
