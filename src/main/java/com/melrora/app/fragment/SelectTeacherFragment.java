/*
 * Shows a pageable list of teachers beneath a four-tab drop-down filter bar (grade, subject, sex,
 * experience), with a keyword search box above it. Each tab's popup is a grid whose adapter writes
 * the chosen value into a shared query field, resets page to 1 and calls getDataFromNet. The
 * search box instead clears those filters and calls searchDataFromNet against a different
 * endpoint. Both loaders share page, isMore, isSearch, datas and teachers_list: a first-page
 * response replaces the list and becomes datas, later pages are appended, and page advances after
 * each non-empty success. Load-more pulls read isSearch to repeat whichever loader ran last, and
 * use the total count in datas to stop once the pages run out.
 */
package com.melrora.app.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseFragment;
import com.melrora.app.bean.EventBusUpdateSelectTeacherListMessage;
import com.melrora.app.bean.SelectTeacherBean;
import com.melrora.app.bean.TeachersBean;
import com.melrora.app.databinding.FragmentSelectTeacherBinding;
import com.melrora.app.dialog.TeacherDialog;
import com.melrora.app.dialog.TeacherOrderDialog;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.dkzwm.widget.srl.RefreshingListenerAdapter;
import me.dkzwm.widget.srl.SmoothRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps its UI state in plain fields: the selection positions drive popup highlighting, the query
 * strings drive request URLs, and page names the page to request next.
 */
public class SelectTeacherFragment extends BaseFragment<FragmentSelectTeacherBinding> {
    private DropDownMenu mDropDownMenu;
    private SPUtils userinfor;
    private boolean isLogin;
    /**
     * Set to true by searchDataFromNet and to false by getDataFromNet; load-more reads it to
     * decide which of the two to call for the next page.
     */
    private boolean isSearch = false;
    /**
     * Tab titles in popup order. initData fills popupViews as grade, subject, sex, experience, and
     * the resets write these same four strings back into getTvs() at indices 0 to 3.
     */
    private String headers[] = {"年级", "科目", "性别", "经验"};
    private String small_grade[] = {"一年级", "二年级", "三年级", "四年级", "五年级", "六年级"};
    private String middle_grade[] = {"初一", "初二", "初三"};
    private String high_grade[] = {"高一", "高二", "高三"};
    private String cultural_course[] = {"语文", "数学", "英语", "物理", "化学", "政治", "历史", "生物", "地理", "全科"};
    private int cultural_course_pic[] = {R.mipmap.yuwen, R.mipmap.shuxue, R.mipmap.yingyu, R.mipmap.wuli, R.mipmap.huaxue,
            R.mipmap.zhengzhi, R.mipmap.lishi, R.mipmap.quanke, R.mipmap.dili, R.mipmap.quanke1};
    private String skill_course[] = {"魔方", "声乐", "乐器", "绘画", "书法", "播音主持", "化妆造型", "小语种", "信息技术", "少儿编程"};
    private int skill_course_pic[] = {R.mipmap.mofang01, R.mipmap.shengyue01, R.mipmap.yueqi01, R.mipmap.huihua01, R.mipmap.shumian01,
            R.mipmap.boyin01, R.mipmap.huazhuang01, R.mipmap.xiaoyuzhong01, R.mipmap.xinxijishu01, R.mipmap.shaoerbiancheng01};
    private String sexs[] = {"男", "女", "不限"};
    private String experiences[] = {"在校本科生", "在校研究生", "三年以内", "三至五年", "五至十年", "十年以上"};
    private TextView tv_err;
    private TextView tv_reset_tiaojian;
    private RelativeLayout rl_empty_err;
    private RelativeLayout rl_load;
    private List<View> popupViews = new ArrayList<>();
    private SmoothRefreshLayout srl_content;
    /**
     * Adapter positions, not array indices, of the highlighted grade, sex and experience items. No
     * position is -1, so -1 highlights nothing. Grade position 8 is 初一, for example, because
     * headers sit at positions 0 and 7.
     */
    private int gradePosition = -1;
    private int sexPosition = -1;
    private int experiencePosition = -1;
    /**
     * Page to request next, starting at 1. Each loader's success handler increments it after a
     * non-empty page, so it is 2 once the first page has loaded. Failures and empty pages leave it
     * unchanged, so the next pull asks for the same page again.
     */
    private int page = 1;
    /**
     * Last first-page response. Only its total count is read, to compute the page limit for
     * load-more.
     */
    private SelectTeacherBean datas;
    /**
     * Backing list of SelectTeacherAdapter, which reads this field on every call. A first page can
     * therefore replace the reference outright, while later pages are appended to it.
     */
    private List<TeachersBean> teachers_list = new ArrayList<>();
    /**
     * Cleared once the computed page count is passed; while it is false, load-more pulls end
     * without a request. Each first-page request sets it again.
     */
    private boolean isMore=true;
    /**
     * Filters in the form they are sent. Grade and subject hold the chosen label text; sex and
     * experience hold the codes from getSexNum and getExperienceNum. An empty string leaves that
     * parameter out of the URL.
     */
    private String queryGrade="";
    private String querysubject="";
    private String querysex="";
    private String queryexperience="";
    /**
     * Trimmed keyword from the last search action, kept so load-more can request later pages of
     * the same search.
     */
    private String search="";
    /**
     * Registers with the event bus first, then builds the popups and the list and wires their
     * listeners. Last, it opens the preferences file whose isLogin flag onResume reads.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        initView();
        initData();
        initEvent();
        userinfor = SPUtils.getInstance("userinfor");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so the event bus stops delivering to, and holding,
        // a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 重置筛选条件并重新加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateData(EventBusUpdateSelectTeacherListMessage message) {
        querysubject = "";
        queryGrade = "";
        querysex = "";
        queryexperience = "";
       // The positions are reset to -1 before the rebind below, which is what removes the
       // highlight. page goes back to 1 so that getDataFromNet shows the loader and replaces the
       // list rather than appending to it.
       page=1;
       gradePosition=-1;
       sexPosition=-1;
       experiencePosition=-1;
       // The popups' grids are bound again so no cleared choice stays highlighted.
       for (View popup : popupViews) ((RecyclerView) popup.findViewById(R.id.rv_grade)).getAdapter().notifyDataSetChanged();

        // setTabText replaced the tab titles when items were chosen, so each is written back to
        // its header text by index.
        List<TextView> tvs = mDropDownMenu.getTvs();
        tvs.get(0).setText("年级");
        tvs.get(1).setText("科目");
        tvs.get(2).setText("性别");
        tvs.get(3).setText("经验");
        bindingView.etSearch.setText("");
        // The subscription delivers on the main thread, which these view updates need.
        // getDataFromNet also clears isSearch, so later pulls page through the unfiltered list.
        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
    }

    /**
     * The first load passes empty filters directly, so the URL carries only the page parameter.
     */
    @Override
    protected void loadData() {
        getDataFromNet("", "", "", "");
        showContentView();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads with the current filter values from the first page: after a failed later page
        // the list is hidden, and only a first page shows it again.
        page=1;
        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
        showContentView();
    }

    private void initView() {
        mDropDownMenu = bindingView.dropDownMenu;
    }
    /**
     * Builds the four popup grids in header order, then the teacher list that sits under the menu.
     * Every popup reuses one layout and finds its grid by the same id, which the resets rely on
     * when they rebind all popups.
     */
    private void initData() {
        //---------------年级数据-------------------
        final View gradeView = getActivity().getLayoutInflater().inflate(R.layout.item_dropdownmenu_layout, null);
        final RecyclerView rv_grade = ((RecyclerView) gradeView.findViewById(R.id.rv_grade));
        // Three columns. The span lookup gives a header the whole row so each school stage starts
        // on a new line, and grade items take one cell each, so the six primary grades fill two
        // rows.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = rv_grade.getAdapter().getItemViewType(position);
                if (itemViewType == GRADE_HEAD) {
                    return 3;
                } else if (itemViewType == GRADE_ITEM) {
                    return 1;
                }
                return 0;
            }
        });
        rv_grade.setLayoutManager(manager);
        rv_grade.setAdapter(new GradeAdapter());
        popupViews.add(gradeView);
        //---------------科目数据-------------------
        final View subjectView = getActivity().getLayoutInflater().inflate(R.layout.item_dropdownmenu_layout, null);
        final RecyclerView rv_sub = ((RecyclerView) subjectView.findViewById(R.id.rv_grade));
        // Five columns for subject icons. Each section's header spans all five, so the ten
        // subjects in a section fill two rows.
        GridLayoutManager subjectmanager = new GridLayoutManager(getActivity(), 5);
        subjectmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = rv_sub.getAdapter().getItemViewType(position);
                if (itemViewType == SUB_HEAD) {
                    return 5;
                } else if (itemViewType == SUB_ITEM) {
                    return 1;
                }
                return 0;
            }
        });
        rv_sub.setLayoutManager(subjectmanager);
        rv_sub.setAdapter(new SubjectAdapter());
        popupViews.add(subjectView);
        //--------------性别数据---------------
        final View sexView = getActivity().getLayoutInflater().inflate(R.layout.item_dropdownmenu_layout, null);
        final RecyclerView rv_sex = ((RecyclerView) sexView.findViewById(R.id.rv_grade));
        GridLayoutManager sexmanager = new GridLayoutManager(getActivity(), 3);
        sexmanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = rv_sex.getAdapter().getItemViewType(position);
                if (itemViewType == SEX_HEAD) {
                    return 3;
                } else if (itemViewType == SEX_ITEM) {
                    return 1;
                }
                return 0;
            }
        });
        rv_sex.setLayoutManager(sexmanager);
        rv_sex.setAdapter(new SexAdapter());
        popupViews.add(sexView);
        //--------------经验数据---------------
        final View experienceView = getActivity().getLayoutInflater().inflate(R.layout.item_dropdownmenu_layout, null);
        final RecyclerView rv_experience = ((RecyclerView) experienceView.findViewById(R.id.rv_grade));
        GridLayoutManager experiencemanager = new GridLayoutManager(getActivity(), 3);
        experiencemanager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = rv_experience.getAdapter().getItemViewType(position);
                if (itemViewType == EXPERIENCE_HEAD) {
                    return 3;
                } else if (itemViewType == EXPERIENCE_ITEM) {
                    return 1;
                }
                return 0;
            }
        });
        rv_experience.setLayoutManager(experiencemanager);
        rv_experience.setAdapter(new ExperienceAdapter());
        popupViews.add(experienceView);
        //----------------老师数据---------------
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View listView = View.inflate(getActivity(), R.layout.item_dropdownmenu_selectteacher, null);
        listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        selectteacher_list = (RecyclerView) listView.findViewById(R.id.rv_selectteacher);
        srl_content = (SmoothRefreshLayout) listView.findViewById(R.id.srl_tezcher);
        tv_err = (TextView) listView.findViewById(R.id.tv_err);
        tv_reset_tiaojian = (TextView) listView.findViewById(R.id.tv_reset_tiaojian);
        rl_empty_err = (RelativeLayout) listView.findViewById(R.id.rl_empty_err);
        rl_load = (RelativeLayout) listView.findViewById(R.id.rl_load);
        selectTeacherAdapter = new SelectTeacherAdapter();
        selectteacher_list.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        selectteacher_list.setAdapter(selectTeacherAdapter);
        layout.addView(listView);
        // Installs headers, popups and content in one call. popupViews was filled in the same
        // order as headers.
        bindingView.dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, layout);
        // Pauses Glide while a fling settles and resumes it on idle or drag, so avatars are not
        // fetched for rows that only scroll past.
        selectteacher_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        Glide.with(SelectTeacherFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        Glide.with(SelectTeacherFragment.this).resumeRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(SelectTeacherFragment.this).pauseRequests();
                        break;
                }
            }
        });
    }
    /**
     * Only pull-to-load is enabled, with a smoothed rollback when it completes. The listener below
     * is the only path to pages after the first.
     */
    private void initEvent() {
        srl_content.setDisableRefresh(true);
        srl_content.setDisableLoadMore(false);
        srl_content.setEnableSmoothRollbackWhenCompleted(true);
        srl_content.setOnRefreshListener(new RefreshingListenerAdapter() {
            @Override
            public void onRefreshBegin(boolean isRefresh) {
                // A true flag means a top refresh, which is disabled above, so only load-more gets
                // past this check.
                if (isRefresh) {
                    return;
                }
                // Ends the pull at once when an earlier pull already found the pages exhausted. A
                // first-page load sets isMore back to true.
                if(!isMore){
                    srl_content.refreshComplete();
                    return;
                }
                srl_content.setDisableLoadMore(false);
                // datas is only set by a successful first-page response. Without it the page count
                // cannot be computed, so the pull shows a network failure toast and ends instead.
                if(datas!=null){
                    // The page limit is the total count divided by ten, plus one, in integer
                    // arithmetic. A total of 25 gives 3: after the first page, page is 2, and
                    // pages 2 and 3 load. The next pull then sees 4 > 3, shows the toast and
                    // clears isMore.
                    int pages=datas.getPages().getTotalCount()/10+1;
                    if(page>pages){
                        ToastUtils.showShort("没有更多老师了哦");
                        srl_content.refreshComplete();
                        isMore=false;
                        return;
                    }
                    isMore=true;
                    // Repeats whichever loader ran last, with the same filters or keyword, at the
                    // current page.
                    if(isSearch){
                        searchDataFromNet(search);
                    }else {
                        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
                    }

                }else{

                    ToastUtils.showShort("网络加载失败");
                    srl_content.refreshComplete();
                    return;
                }

            }
        });
        // Clears every filter and the search text the same way the EventBus handler does, then
        // loads the unfiltered first page.
        tv_reset_tiaojian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                querysubject = "";
                queryGrade = "";
                querysex = "";
                queryexperience = "";
                page=1;
                gradePosition=-1;
                sexPosition=-1;
                experiencePosition=-1;
                // Rebinds all four popup grids so the -1 positions take effect; each popup's grid
                // carries the id rv_grade.
                for (View popup : popupViews) ((RecyclerView) popup.findViewById(R.id.rv_grade)).getAdapter().notifyDataSetChanged();

                List<TextView> tvs = mDropDownMenu.getTvs();
                tvs.get(0).setText("年级");
                tvs.get(1).setText("科目");
                tvs.get(2).setText("性别");
                tvs.get(3).setText("经验");
                bindingView.etSearch.setText("");
                getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
            }
        });
        // Only the search action triggers a request; other editor actions fall through.
        bindingView.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Keyword search and filters exclude each other. Filters and positions are
                    // cleared before the keyword request, and choosing a filter later clears the
                    // text box.
                    search=bindingView.etSearch.getText().toString().trim();
                    querysubject = "";
                    queryGrade = "";
                    querysex = "";
                    queryexperience = "";
                    page=1;
                    gradePosition=-1;
                    sexPosition=-1;
                    experiencePosition=-1;
                    for (View popup : popupViews) ((RecyclerView) popup.findViewById(R.id.rv_grade)).getAdapter().notifyDataSetChanged();

                    List<TextView> tvs = mDropDownMenu.getTvs();
                    tvs.get(0).setText("年级");
                    tvs.get(1).setText("科目");
                    tvs.get(2).setText("性别");
                    tvs.get(3).setText("经验");
                    KeyboardUtils.hideSoftInput(bindingView.etSearch);
                    searchDataFromNet(search);
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
        // Login state is read again on every resume, so a login made on another screen takes
        // effect on return. The row and order click handlers check this copy.
        isLogin = userinfor.getBoolean("isLogin", false);
        // The root view has to be focusable and focused to receive key events, including the back
        // key handled below.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {//只需要处理一次就行
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        // Back closes an open filter popup and is consumed. With the menu closed
                        // the listener returns false and back proceeds as usual.
                        if (mDropDownMenu.isShowing()) {
                            mDropDownMenu.closeMenu();//关闭
                            return true;
                        }
                    }
                }
                return false;
            }
        });

    }

    /**
     * Turns a sex label into its request code: 男 gives 1, 女 gives 0, and any other text, including
     * 不限, gives 2. A sex parameter is therefore sent for every sex choice.
     */
    private String getSexNum(String sexStr) {
        if(sexStr.equals("男")){
            return "1";
        }else if(sexStr.equals("女")){
            return "0";
        }else{
            return "2";
        }
    }
    /**
     * Turns an experience label into its code by its place in experiences, from 在校本科生 as 0 through
     * 十年以上 as 5. Unknown text gives an empty string, which drops the parameter from the URL.
     */
    private String getExperienceNum(String experienceStr) {
        if(experienceStr.equals("在校本科生")){
            return "0";
        }else if(experienceStr.equals("在校研究生")){
            return "1";
        }else if(experienceStr.equals("三年以内")){
            return "2";
        }else if(experienceStr.equals("三至五年")){
            return "3";
        }else if(experienceStr.equals("五至十年")){
            return "4";
        }else if(experienceStr.equals("十年以上")){
            return "5";
        }
        return "";
    }

    //----------------------------------年级--------------------------------
    private static final int GRADE_ITEM = 0;
    /**
     * Header and item view types, read by both the grade adapter and the span lookup in initData.
     */
    private static final int GRADE_HEAD = 1;

    /**
     * Flattens the three grade arrays into one list with a header before each: 15 positions in
     * all. Headers sit at 0, 7 and 11, and items at 1 to 6, 8 to 10 and 12 to 14. The boundaries
     * come from the array lengths, so changing an array moves them.
     */
    class GradeAdapter extends RecyclerView.Adapter<GradeAdapter.ViewHold> {

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Headers are plain TextViews built in code, so the holder uses the view itself as its
            // head. Items come from a layout and are found by id.
            if (viewType == GRADE_HEAD) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setPadding(ConvertUtils.dp2px(5), 0, 0, 0);
                return new ViewHold(textView, viewType);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_grade_layout, null);
                return new ViewHold(view, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
            if (getItemViewType(position) == GRADE_HEAD) {
                // Only the first header gets top padding, which sets the popup's top margin; later
                // headers keep the padding set at creation.
                if (position == 0) {
                    holder.head.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), 0, 0);
                    holder.head.setText("小学");
                } else if (position == small_grade.length + 1) {
                    holder.head.setText("初中");
                } else if (position == small_grade.length + middle_grade.length + 2) {
                    holder.head.setText("高中");
                }
            } else {
                String str="年级";
                // Maps a position to its array by subtracting the headers before it. Position 3
                // gives small_grade[2] (三年级), position 9 gives middle_grade[9 - 8] (初二), and
                // position 13 gives high_grade[13 - 11] (高三).
                if (position < small_grade.length + 1) {
                    holder.item.setText(small_grade[position - 1]);
                    str=small_grade[position - 1];
                } else if (small_grade.length + 1 < position && position < small_grade.length + middle_grade.length + 2) {
                    holder.item.setText(middle_grade[position - (small_grade.length + 2)]);
                    str=middle_grade[position - (small_grade.length + 2)];
                } else if (position > small_grade.length + middle_grade.length + 2) {
                    holder.item.setText(high_grade[position - (small_grade.length + middle_grade.length + 3)]);
                    str=high_grade[position - (small_grade.length + middle_grade.length + 3)];
                }
                // Both branches set background and color because holders are reused; without the
                // else, a recycled cell would keep an earlier highlight.
                if(gradePosition==position){
                    holder.item.setBackground(getActivity().getResources().getDrawable(R.drawable.check_bg));
                    holder.item.setTextColor(Color.parseColor("#FF27E18F"));
                }else{
                    holder.item.setBackground(getActivity().getResources().getDrawable(R.drawable.uncheck_bg));
                    holder.item.setTextColor(Color.parseColor("#FF666666"));
                }
                final String finalStr = str;
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-enables load-more, records the selection, and writes the label to the
                        // tab and the query. It then restarts at page 1, clears any search text,
                        // rebinds so the highlight moves, requests the list and closes the popup.
                        srl_content.setDisableLoadMore(false);
                        gradePosition=position;
                        mDropDownMenu.setTabText(finalStr);
                        queryGrade=finalStr;
                        page=1;
                        bindingView.etSearch.setText("");
                        notifyDataSetChanged();
                        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
                        mDropDownMenu.closeMenu();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // All grades plus the three headers: 6 + 3 + 3 + 3 = 15.
            return small_grade.length + middle_grade.length + high_grade.length + 3;
        }

        @Override
        public int getItemViewType(int position) {
            // Header positions use the same boundaries as onBindViewHolder; the span lookup reads
            // this type to give headers a full row.
            if (position == 0 || position == small_grade.length + 1 || position == small_grade.length + middle_grade.length + 2) {
                return GRADE_HEAD;
            }
            return GRADE_ITEM;
        }

        public class ViewHold extends RecyclerView.ViewHolder {
            TextView item;
            TextView head;

            public ViewHold(@NonNull View itemView, int viewType) {
                super(itemView);
                if (viewType == GRADE_HEAD) {
                    head = (TextView) itemView;
                } else {
                    item = ((TextView) itemView.findViewById(R.id.tv_item));
                }
            }
        }
    }

    //----------------------------------科目--------------------------------
    private static final int SUB_ITEM = 0;
    private static final int SUB_HEAD = 1;

    /**
     * Same scheme as the grade grid, with two sections of ten: 22 positions in all. Headers sit at
     * 0 and 11, cultural subjects at 1 to 10 and skill courses at 12 to 21. Each item shows an
     * icon above its text, taken from the picture array at the same index.
     */
    class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHold> {

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == SUB_HEAD) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_subhead_layout, null);
                return new ViewHold(view, viewType);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_sub_layout, null);
                return new ViewHold(view, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
            if (getItemViewType(position) == SUB_HEAD) {
                if (position == 0) {
                    holder.head.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), 0, 0);
                    holder.head.setText("文化辅导");
                } else if (position == cultural_course.length + 1) {
                    holder.head.setText("特殊技能培训");
                }
            } else {
                String str="科目";
                // Position 4 gives cultural_course[3] (物理) with cultural_course_pic[3], and
                // position 12 gives skill_course[12 - 12] (魔方). The label text itself becomes
                // querysubject.
                if (position < cultural_course.length + 1) {
                    holder.item.setText(cultural_course[position - 1]);
                    Drawable pic = getResources().getDrawable(cultural_course_pic[position - 1]);
                    holder.item.setCompoundDrawablesWithIntrinsicBounds(null, pic, null, null);
                    str=cultural_course[position - 1];
                } else if (cultural_course.length + 1 < position && position < cultural_course.length + skill_course.length + 2) {
                    holder.item.setText(skill_course[position - (cultural_course.length + 2)]);
                    Drawable pic = getResources().getDrawable(skill_course_pic[position - (cultural_course.length + 2)]);
                    holder.item.setCompoundDrawablesWithIntrinsicBounds(null, pic, null, null);
                    str=skill_course[position - (cultural_course.length + 2)];
                }
                final String finalStr = str;
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        srl_content.setDisableLoadMore(false);
                        mDropDownMenu.setTabText(finalStr);
                        querysubject=finalStr;
                        page=1;
                        bindingView.etSearch.setText("");
                        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
                        mDropDownMenu.closeMenu();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // Ten cultural plus ten skill subjects, plus two headers, gives 22.
            return cultural_course.length + skill_course.length + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 || position == cultural_course.length + 1) {
                return SUB_HEAD;
            }
            return SUB_ITEM;
        }

        public class ViewHold extends RecyclerView.ViewHolder {
            TextView head;
            TextView item;

            public ViewHold(@NonNull View itemView, int viewType) {
                super(itemView);
                if (viewType == SUB_HEAD) {
                    head = (TextView) itemView.findViewById(R.id.tv_item);
                } else {
                    item = (TextView) itemView.findViewById(R.id.tv_item);
                }
            }
        }
    }

    //----------------------------------性别--------------------------------
    private static final int SEX_ITEM = 0;
    private static final int SEX_HEAD = 1;

    /**
     * One header at position 0, followed by the three sexs labels at positions 1 to 3.
     */
    class SexAdapter extends RecyclerView.Adapter<SexAdapter.ViewHold> {

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == SEX_HEAD) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setPadding(ConvertUtils.dp2px(5), 0, 0, 0);
                return new ViewHold(textView, viewType);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_grade_layout, null);
                return new ViewHold(view, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
            if (getItemViewType(position) == SEX_HEAD) {
                if (position == 0) {
                    holder.head.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), 0, 0);
                    holder.head.setText("选择辅导老师性别");
                }
            } else {
                String str="性别";
                // Position 1 maps to sexs[0] (男); with four positions, every item passes this
                // check.
                if (position < sexs.length + 1) {
                    holder.item.setText(sexs[position - 1]);
                    str=sexs[position - 1];
                }
                if(sexPosition==position){
                    holder.item.setBackground(getActivity().getResources().getDrawable(R.drawable.check_bg));
                    holder.item.setTextColor(Color.parseColor("#FF27E18F"));
                }else{
                    holder.item.setBackground(getActivity().getResources().getDrawable(R.drawable.uncheck_bg));
                    holder.item.setTextColor(Color.parseColor("#FF666666"));
                }
                final String finalStr = str;
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        srl_content.setDisableLoadMore(false);
                        sexPosition=position;
                        mDropDownMenu.setTabText(finalStr);
                        // The tab shows the label while the query holds its code: choosing 女 shows
                        // 女 and sends sex=0.
                        querysex=getSexNum(finalStr);
                        page=1;
                        bindingView.etSearch.setText("");
                        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
                        notifyDataSetChanged();
                        mDropDownMenu.closeMenu();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return sexs.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return SEX_HEAD;
            }
            return SEX_ITEM;
        }

        public class ViewHold extends RecyclerView.ViewHolder {
            TextView item;
            TextView head;

            public ViewHold(@NonNull View itemView, int viewType) {
                super(itemView);
                if (viewType == SEX_HEAD) {
                    head = (TextView) itemView;
                } else {
                    item = ((TextView) itemView.findViewById(R.id.tv_item));
                }
            }
        }
    }
    //----------------------------------经验--------------------------------
    private static final int EXPERIENCE_ITEM = 0;
    private static final int EXPERIENCE_HEAD = 1;
    /**
     * One header at position 0, then the six experience labels at positions 1 to 6. Highlighting
     * and click handling work as in the sex grid.
     */
    class ExperienceAdapter extends RecyclerView.Adapter<ExperienceAdapter.ViewHold> {

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == EXPERIENCE_HEAD) {
                TextView textView = new TextView(getActivity());
                textView.setTextSize(15);
                textView.setTextColor(Color.parseColor("#FF666666"));
                textView.setPadding(ConvertUtils.dp2px(5), 0, 0, 0);
                return new ViewHold(textView, viewType);
            } else {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_grade_layout, null);
                return new ViewHold(view, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, final int position) {
            if (getItemViewType(position) == EXPERIENCE_HEAD) {
                if (position == 0) {
                    holder.head.setPadding(ConvertUtils.dp2px(5), ConvertUtils.dp2px(10), 0, 0);
                    holder.head.setText("选择辅导老师教学经验");
                }
            } else {
                String str="经验" ;
                if (position < experiences.length + 1) {
                    holder.item.setText(experiences[position - 1]);
                    str=experiences[position - 1];
                }
                if(experiencePosition==position){
                    holder.item.setBackground(getActivity().getResources().getDrawable(R.drawable.check_bg));
                    holder.item.setTextColor(Color.parseColor("#FF27E18F"));
                }else{
                    holder.item.setBackground(getActivity().getResources().getDrawable(R.drawable.uncheck_bg));
                    holder.item.setTextColor(Color.parseColor("#FF666666"));
                }
                final String finalStr = str;
                holder.item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        srl_content.setDisableLoadMore(false);
                        experiencePosition=position;
                        notifyDataSetChanged();
                        mDropDownMenu.setTabText(finalStr);
                        // The code from getExperienceNum goes into the query: 三至五年, at position 4,
                        // sends experience=3.
                        queryexperience=getExperienceNum(finalStr);
                        page=1;
                        bindingView.etSearch.setText("");
                        getDataFromNet(queryGrade,querysubject,querysex,queryexperience);
                        mDropDownMenu.closeMenu();
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return experiences.length + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return EXPERIENCE_HEAD;
            }
            return EXPERIENCE_ITEM;
        }

        public class ViewHold extends RecyclerView.ViewHolder {
            TextView item;
            TextView head;

            public ViewHold(@NonNull View itemView, int viewType) {
                super(itemView);
                if (viewType == EXPERIENCE_HEAD) {
                    head = (TextView) itemView;
                } else {
                    item = ((TextView) itemView.findViewById(R.id.tv_item));
                }
            }
        }
    }
    //----------------------------老师列表-------------------------------------
    private RecyclerView selectteacher_list;
    private SelectTeacherAdapter selectTeacherAdapter;

    /**
     * Binds teachers_list rows: avatar, grade, description, up to three tags, name and a rating
     * text. Click handlers open the detail and order dialogs for logged-in users.
     */
    class SelectTeacherAdapter extends RecyclerView.Adapter<SelectTeacherAdapter.ViewHold> {
        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_select_teacher, null);
            return new ViewHold(view);
        }

        @Override
        public void onBindViewHolder(@NonNull final ViewHold holder, int position) {

            // Reads the field at bind time, so it reflects the latest replacement or append.
            final TeachersBean teachersBean = teachers_list.get(position);

            // Loads the avatar at 200 by 200, with the default avatar as placeholder and on error.
            // The disk cache keeps the transformed result, and dontAnimate skips the fade on
            // reused rows.
            Glide.with(getActivity())
                    .load(teachersBean.getHeadimg()).diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.mipmap.default_touxiang)
                    .error(R.mipmap.default_touxiang)
                    .override(200,200)
                    .dontAnimate().into(holder.avator);
            holder.tv_grade.setText(teachersBean.getGrade());
            holder.des.setText(teachersBean.getDescription());

            // The tag container's three TextView children are used by index. Each one is either
            // shown with text or hidden, so a reused row never keeps an old tag.
            if (!TextUtils.isEmpty(teachersBean.getTag_first())) {
                holder.biaoqian.getChildAt(0).setVisibility(View.VISIBLE);
                TextView child = (TextView) holder.biaoqian.getChildAt(0);
                child.setText(teachersBean.getTag_first());
            } else {
                holder.biaoqian.getChildAt(0).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(teachersBean.getTag_second())) {
                holder.biaoqian.getChildAt(1).setVisibility(View.VISIBLE);
                TextView child = (TextView) holder.biaoqian.getChildAt(1);
                child.setText(teachersBean.getTag_second());
            } else {
                holder.biaoqian.getChildAt(1).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(teachersBean.getTag_third())) {
                holder.biaoqian.getChildAt(2).setVisibility(View.VISIBLE);
                TextView child = (TextView) holder.biaoqian.getChildAt(2);
                child.setText(teachersBean.getTag_third());
            } else {
                holder.biaoqian.getChildAt(2).setVisibility(View.GONE);
            }
            holder.name.setText(teachersBean.getName());
            // Ratings 1 to 5 map to fixed praise-rate texts.
            switch (teachersBean.getRating()) {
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
            }
            // isLogin is the value read at the last resume; when it is false, a toast asks the
            // user to log in. The dialog is shown first, then given the bean captured for this
            // row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin) {
                        TeacherDialog teacherDialog = TeacherDialog.getInstance().tag(getActivity());
                        teacherDialog.show();
                        teacherDialog.setTeacherData(teachersBean);
                    } else {
                        ToastUtils.showShort("请登录");
                    }
                }
            });

            holder.order_teacher.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isLogin) {
                        TeacherOrderDialog orderDialog = TeacherOrderDialog.getInstance().tag(getActivity());
                        orderDialog.show();
                        orderDialog.setTeacherData(teachersBean);
                    } else {
                        ToastUtils.showShort("请登录");
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return teachers_list.size();
        }

        /**
         * Cancels any pending avatar load on the recycled ImageView, so a slow response for an old
         * row cannot land in a reused one.
         */
        @Override
        public void onViewRecycled(@NonNull ViewHold holder) {
            if (holder != null) {
                Glide.clear(holder.avator);
            }
            super.onViewRecycled(holder);
        }

        class ViewHold extends RecyclerView.ViewHolder {
            ImageView avator;
            TextView name;
            TextView like;
            TextView tv_grade;
            LinearLayout biaoqian;
            TextView des;
            TextView order_teacher;
            public ViewHold(@NonNull View itemView) {
                super(itemView);
                avator = (ImageView) itemView.findViewById(R.id.iv_avator);
                name = (TextView) itemView.findViewById(R.id.tv_name);
                like = (TextView) itemView.findViewById(R.id.tv_like);
                tv_grade = (TextView) itemView.findViewById(R.id.tv_grade);
                biaoqian = (LinearLayout) itemView.findViewById(R.id.ll_biaoqian);
                des = (TextView) itemView.findViewById(R.id.tv_des);
                order_teacher = (TextView) itemView.findViewById(R.id.tv_order_class);
            }
        }
    }
    //---------------------------网络-----------------------------------------
    private void getDataFromNet(String grade, String subject, String sex, String experience){
        // Requests one page of the filtered list from teacher_list at the current page, and marks
        // filter mode so load-more repeats this call.
        isSearch=false;
        // The full loading panel is shown only for a first page; later pages use the load-more
        // footer. A first page also opens load-more again for the new list.
        if(page==1){
            rl_load.setVisibility(View.VISIBLE);
            isMore=true;
        }
        // Builds the query by hand: page is always present, and each filter is added only when
        // non-empty. With grade 初二 and sex 女 on page 2, the tail is ?page=2&grade=初二&sex=0.
        String url=HttpUtil.Teacher.teacher_list + "?page="+page;
        if(!TextUtils.isEmpty(grade)){
            url=url+"&grade="+grade;
        }
        if(!TextUtils.isEmpty(subject)){
            url=url+"&subject="+subject;
        }
        if(!TextUtils.isEmpty(sex)){
            url=url+"&sex="+sex;
        }
        if(!TextUtils.isEmpty(experience)){
            url=url+"&experience="+experience;
        }
        OkGoUtils.getinstance(getActivity()).getNoDialog(url, this, SelectTeacherBean.class, new StringRequestCallBack<SelectTeacherBean>() {
            @Override
            public void onSuccess(SelectTeacherBean dataObj, Response response) {
                rl_load.setVisibility(View.GONE);
                // page still holds the requested page here, because it is incremented only at the
                // end of this handler.
                if(page==1){
                    datas=dataObj;
                    // A first page replaces the list reference and datas together. An empty first
                    // page shows the empty panel and returns before page++, so page stays 1.
                    teachers_list=dataObj.getTeachers();
                    if(teachers_list.size()==0){
                        tv_err.setText("暂时没有数据哦...");
                        rl_empty_err.setVisibility(View.VISIBLE);
                        srl_content.setVisibility(View.GONE);
                        return;
                    }
                    rl_empty_err.setVisibility(View.GONE);
                    srl_content.setVisibility(View.VISIBLE);
                    selectTeacherAdapter.notifyDataSetChanged();
                }else{
                    // An empty later page ends the pull with a toast and leaves page unchanged.
                    if(dataObj.getTeachers().size()==0){
                        ToastUtils.showShort("没有更多课程了哦");
                        srl_content.refreshComplete();
                        return;
                    }
                    teachers_list.addAll(dataObj.getTeachers());
                    // The inserted range starts at the old size. With 10 rows and 10 new ones, the
                    // list grows to 20 and rows 10 to 19 are inserted, so existing rows are not
                    // rebound.
                    selectTeacherAdapter.notifyItemRangeInserted(teachers_list.size()-dataObj.getTeachers().size(),dataObj.getTeachers().size());
                    srl_content.refreshComplete();
                }
                // Advances to the next page only after rows have been received.
                page++;

            }

            @Override
            public void onError(Response response, String errMsg) {
                // On failure the pull ends, the list is hidden behind the error text, and
                // showError from the base fragment runs. page is not advanced, so a later pull
                // asks for the same page.
                rl_load.setVisibility(View.GONE);
                srl_content.refreshComplete();
                tv_err.setText("网络出错了...");
                tv_err.setVisibility(View.VISIBLE);
                srl_content.setVisibility(View.GONE);
                showError();
            }
        });
    }
    /**
     * Keyword counterpart of getDataFromNet, sent to teacher_find. It marks search mode so
     * load-more repeats it, and its success handling matches the filter loader line for line.
     */
    private void searchDataFromNet(String search){
        isSearch=true;
        if(page==1){
            rl_load.setVisibility(View.VISIBLE);
            isMore=true;
        }
        // An empty keyword sends only the page parameter.
        String url=HttpUtil.Teacher.teacher_find + "?page="+page;
        if(!TextUtils.isEmpty(search)){
            // Uri.encode percent-encodes the keyword, so spaces, ampersands and Chinese text stay
            // inside the one keyword value.
            url=url+"&keyword="+Uri.encode(search);
        }
        OkGoUtils.getinstance(getActivity()).getNoDialog(url, this, SelectTeacherBean.class, new StringRequestCallBack<SelectTeacherBean>() {
            @Override
            public void onSuccess(SelectTeacherBean dataObj, Response response) {
                rl_load.setVisibility(View.GONE);
                if(page==1){
                    datas=dataObj;
                    teachers_list=dataObj.getTeachers();
                    if(teachers_list.size()==0){
                        tv_err.setText("暂时没有数据哦...");
                        rl_empty_err.setVisibility(View.VISIBLE);
                        srl_content.setVisibility(View.GONE);
                        return;
                    }
                    rl_empty_err.setVisibility(View.GONE);
                    srl_content.setVisibility(View.VISIBLE);
                    selectTeacherAdapter.notifyDataSetChanged();
                }else{
                    if(dataObj.getTeachers().size()==0){
                        ToastUtils.showShort("没有更多课程了哦");
                        srl_content.refreshComplete();
                        return;
                    }
                    teachers_list.addAll(dataObj.getTeachers());
                    selectTeacherAdapter.notifyItemRangeInserted(teachers_list.size()-dataObj.getTeachers().size(),dataObj.getTeachers().size());
                    srl_content.refreshComplete();
                }
                page++;

            }

            @Override
            public void onError(Response response, String errMsg) {
                // As in the filter loader, page is not advanced, so the next pull retries the page
                // that failed.
                rl_load.setVisibility(View.GONE);
                srl_content.refreshComplete();
                tv_err.setText("网络出错了...");
                tv_err.setVisibility(View.VISIBLE);
                // tv_err shows only with its container; a search has no error view of its own.
                rl_empty_err.setVisibility(View.VISIBLE);
                srl_content.setVisibility(View.GONE);
            }
        });    }





    /**
     * Layout id this screen supplies to the base fragment.
     */
    @Override
    public int setContent() {
        return R.layout.fragment_select_teacher;
    }
}
