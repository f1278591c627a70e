/*
 * Screen where a logged-in student fills in and publishes a tutoring need, or edits one they
 * already have. The need covers subject, teacher sex, experience, price tier, personality, notes,
 * a date and a start–end time. onCreate runs initView, which fills profile labels from the
 * "userinfor" preferences and sets the default times and today's date. It then runs init, which
 * either loads an existing need by its intent id and then the grade prices, or loads the prices
 * alone. The prices overwrite the keshijieshu labels before updateView fills an edited need, so a
 * stored level resolves against the server labels. Clicks open list popups, a subject grid or
 * pickers that write into the labels, and publishXuQiu maps those labels back to codes and posts
 * them.
 */
package com.melrora.app.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.base.BaseActivity;
import com.melrora.app.bean.EditNeedBean;
import com.melrora.app.bean.GradePriceBean;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.databinding.ActivityPublishNeedBinding;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.utils.GlideImageLoader;
import com.melrora.app.utils.MyUtils;
import com.melrora.app.views.pickerview.builder.TimePickerBuilder;
import com.melrora.app.views.pickerview.listener.OnTimeSelectListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Form state lives mainly in the bound views' text. publishXuQiu reads the labels back and matches
 * them against the arrays below, so a label must hold exactly one of the current array entries to
 * map to a code.
 */
public class PublishNeedActivity extends BaseActivity<ActivityPublishNeedBinding> implements View.OnClickListener {


    /**
     * Read once in initView. When it is false, uid, name, gradle and sex stay null, and the time
     * labels and stored times are not set to 18:00–19:00.
     */
    private boolean isLogin=false;
    private SPUtils userinfor;
    private String uid;
    private String avator;
    private String name;
    /**
     * Grade from preferences. It is the only parameter of the price request, so prices follow the
     * logged-in student's stored grade, not the grade shown for an edited need.
     */
    private String gradle;
    private String sex;
    /**
     * Mapped by text in publishXuQiu: 男老师 sends "1", 女老师 sends "0", and anything else sends "2".
     */
    private String[] sexs=new String[]{"男老师","女老师","不限"};
    /**
     * Shown as a three-column grid by SubjectAdapter. The chosen text itself is sent as "subject",
     * and sub_index tracks which cell is highlighted.
     */
    private String[] subject=new String[]{"不限","语文","数学","英语","物理","化学","政治","历史","生物","地理","科学","不限"};
    /**
     * The position is the teacherExperience code in both directions. publishXuQiu sends the index
     * of the matching label, so 3-5年经验 goes out as "2", and updateView reads the code back as an
     * index.
     */
    private String[] experiences=new String[]{"不限","1-3年经验","3-5年经验","5年以上"};
    /**
     * Price tier labels, where level code = index + 1, so 高级老师 is level 2. getteacherPrice
     * replaces all three entries in place with server prices, and publishXuQiu matches the shown
     * text against whatever the array holds at that moment.
     */
    private String[] keshijieshu=new String[]{"优秀老师 - 120元/课时","高级老师 - 160元/课时","特级老师 - 180元/课时"};
    private String[] xingge=new String[]{"内向","外向","适中"};
    /**
     * Date sent as "days". It is kept apart from the date label because that label can carry a
     * weekday suffix.
     */
    private String selectDay="";
    /**
     * Empty for a new need, otherwise the id of the need being edited. It is sent as "id" when
     * publishing.
     */
    private String id="";
    /**
     * Only the hour and minute are meant to matter. getDateTime compares these two to keep start
     * before end.
     */
    private Date start_Time=new Date();
    private Date end_Time=new Date();
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_need);
        // initView must run before init, because getteacherPrice reads gradle, which initView
        // loads from preferences.
        initView();
        init();
        initEvent();
        showContentView();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // The "id" extra marks edit mode. A missing extra yields null, which takes the same
            // branch as an empty string.
            String idd = intent.getStringExtra("id");
            id=idd;
            if (!TextUtils.isEmpty(id)) {
                getEditData(id);
            } else {
                // Normalises null to "" so id always holds a string in create mode.
                id="";
                getteacherPrice(null);
            }
        }else {
            getteacherPrice(null);
        }
    }

    private void getEditData(String id) {
        // Fetches the stored need and chains to getteacherPrice with it. This way updateView runs
        // only after the price labels are replaced, so level indices point at server-priced
        // entries.
        OkGoUtils.getinstance(this).getWithDialog(HttpUtil.Student.my_need_edit + "?id="+id, this, EditNeedBean.class, new StringRequestCallBack<EditNeedBean>(){
            @Override
            public void onSuccess(EditNeedBean editNeedBean, Response response) {
                super.onSuccess(editNeedBean, response);
                getteacherPrice(editNeedBean);
            }

            @Override
            public void onError(Response response, String msg) {
                super.onError(response, msg);
            }
        });
    }

    /**
     * Overwrites every form label from the loaded need. The profile labels come from the need's
     * student, not from preferences. It is called only from the price callback.
     */
    private void updateView(EditNeedBean editNeedBean) {
        GlideImageLoader.getInstance().displayImgWithRound(this, editNeedBean.getStudent().getHeadimg(), bindingView.rivAvator,0);
        bindingView.tvName.setText("姓名："+editNeedBean.getStudent().getName());
        // A sex of "0" shows 女孩; any other value shows 男孩.
        bindingView.tvSex.setText("性别："+(editNeedBean.getStudent().getSex().equals("0")?"女孩":"男孩"));
        bindingView.tvGrade.setText("年级："+editNeedBean.getStudent().getGrade());
        EditNeedBean.DemandBean demand = editNeedBean.getDemand();
        String detail = demand.getDetail();
        String subjects = demand.getSubject();
        // An empty subject or personality falls back to the same first-choice defaults resetData
        // uses.
        bindingView.tvSubject.setText(TextUtils.isEmpty(subjects)?"不限":subjects);
        bindingView.tvXingge.setText(TextUtils.isEmpty(demand.getPersonality())?"内向":demand.getPersonality());
        String teacherSex = demand.getTeacherSex();
        String teacherExperience = demand.getTeacherExperience();
        // teacherExperience is an index into experiences, so "0" shows 不限 and "3" shows 5年以上.
        // Codes above 3 show 不限, as in the need list. A non-numeric value throws here.
        int experience = Integer.parseInt(teacherExperience);
        bindingView.tvExperience.setText(experiences[experience > 3 ? 0 : experience]);
        // The level is 1-based, so "1" selects keshijieshu[0]. It must parse as an integer from 1
        // to 3 for the lookup to succeed.
        bindingView.tvKeshijieshu.setText(keshijieshu[Integer.parseInt(demand.getLevel())-1]);
        // Uses the same codes publishXuQiu sends: "1" is male, "0" is female, and anything else
        // shows 不限.
        if ("1".equals(teacherSex))
            bindingView.tvSexSelect.setText("男老师");
        else if ("0".equals(teacherSex))
            bindingView.tvSexSelect.setText("女老师");
        else
            bindingView.tvSexSelect.setText("不限");
        String days = demand.getDays();
        String startTime = demand.getStartTime();
        String endTime = demand.getEndTime();
        // Empty stored times fall back to the same 18:00–19:00 defaults that initView and the
        // catch block use.
        bindingView.tvStartTime.setText(TextUtils.isEmpty(startTime)?"18:00":startTime);
        bindingView.tvEndTime.setText(TextUtils.isEmpty(endTime)?"19:00":endTime);
        try {
            String s = bindingView.tvStartTime.getText().toString().trim();
            String[] split = s.split("[:：]");
            String e = bindingView.tvEndTime.getText().toString().trim();
            String[] end = e.split("[:：]");
            // Both Dates are rebuilt on today's calendar day from the label text. For example,
            // "18：30" splits into 18 and 30, giving today at 18:30.
            Calendar calendar=Calendar.getInstance();
            // Stored times are split on either colon: the pickers and reset write "HH：mm" with a
            // full-width colon, other needs may hold "HH:mm". Only an unreadable value falls back
            // to 18:00–19:00 in the catch below.
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),Integer.parseInt(split[0]),Integer.parseInt(split[1]));
            start_Time = calendar.getTime();
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),Integer.parseInt(end[0]),Integer.parseInt(end[1]));
            end_Time = calendar.getTime();
        }catch (Exception e){
            Calendar calendar=Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),18,0);
            start_Time = calendar.getTime();
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),19,0);
            end_Time = calendar.getTime();
        }
        // The stored days string is shown as is, with no weekday added. selectDay takes the same
        // value, so an untouched date is resent unchanged.
        bindingView.tvWriteDate.setText(days);
        selectDay = days;
        if (!TextUtils.isEmpty(detail)){
            bindingView.etXinggetedian.setText(detail);
            // Places the cursor after the loaded notes.
            bindingView.etXinggetedian.setSelection(detail.length());
        }
    }

    private void initView() {
        bindingView.srlXuqiu.setDisableLoadMore(false);
        bindingView.srlXuqiu.setMode(1);
        bindingView.srlXuqiu.setDurationToClose(550);
        // Profile values come from the "userinfor" preferences store. Nothing below runs when
        // isLogin is false.
        userinfor = SPUtils.getInstance("userinfor");
        isLogin = userinfor.getBoolean("isLogin",false);
        if(isLogin){
            uid = userinfor.getString("uid", "");
            avator = userinfor.getString("avator", "");
            name = userinfor.getString("name", "");
            gradle = userinfor.getString("gradle", "");
            // Sex defaults to "0", which shows as 女孩.
            sex = userinfor.getString("sex", "0");
            GlideImageLoader.getInstance().displayImgWithRound(this, avator, bindingView.rivAvator,0);
            bindingView.tvName.setText("姓名："+name);
            bindingView.tvSex.setText("性别："+(sex.equals("0")?"女孩":"男孩"));
            bindingView.tvGrade.setText("年级："+gradle);
            bindingView.tvStartTime.setText("18:00");
            bindingView.tvEndTime.setText("19:00");
            // start_Time and end_Time are set to match the default labels, so the first pick is
            // compared against today 18:00–19:00.
            Calendar calendar=Calendar.getInstance();
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),18,0);
            start_Time = calendar.getTime();
            calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),19,0);
            end_Time = calendar.getTime();
        }
        Calendar calendar=Calendar.getInstance();
        // The default date is today. The label adds a locale weekday name, e.g. "2024-01-05 Fri"
        // in an English locale, while selectDay keeps the plain date, as the date picker does.
        selectDay = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        bindingView.tvWriteDate.setText(new SimpleDateFormat("yyyy-MM-dd EE").format(calendar.getTime()));
    }

    /**
     * Posts the grade and, on success, rewrites all three keshijieshu entries in place and shows
     * tier 0. With an edited need it then calls updateView, which may replace that tier with the
     * stored level. On error nothing changes and updateView is not called.
     */
    private void getteacherPrice(EditNeedBean editNeedBean) {
        Map<String,String> params=new HashMap<>();
        params.put("grade",gradle);
        OkGoUtils.getinstance(this).postWithDialog(HttpUtil.Teacher.gradeprice, this, GradePriceBean.class, params, new StringRequestCallBack<GradePriceBean>(){
            @Override
            public void onSuccess(GradePriceBean gradePriceBean, Response response) {
                super.onSuccess(gradePriceBean, response);
                keshijieshu[0]="优秀老师 - "+gradePriceBean.getExcellent()+"元/课时";
                keshijieshu[1]="高级老师 - "+gradePriceBean.getAdvanced()+"元/课时";
                keshijieshu[2]="特级老师 - "+gradePriceBean.getSuperfine()+"元/课时";
                // The shown label is taken from the updated array so that publishXuQiu finds a
                // match and sends level 1 by default.
                bindingView.tvKeshijieshu.setText(keshijieshu[0]);
                if (editNeedBean != null) {
                    updateView(editNeedBean);
                }
            }

            @Override
            public void onError(Response response, String msg) {
                super.onError(response, msg);
            }
        });
    }

    /**
     * Every chooser label routes through this activity's onClick. The back arrow has its own
     * listener.
     */
    private void initEvent() {
        bindingView.tvSubject.setOnClickListener(this);
        bindingView.tvSexSelect.setOnClickListener(this);
        bindingView.tvExperience.setOnClickListener(this);
        bindingView.tvKeshijieshu.setOnClickListener(this);
        bindingView.tvSelectDate.setOnClickListener(this);
        bindingView.tvStartTime.setOnClickListener(this);
        bindingView.tvEndTime.setOnClickListener(this);
        bindingView.reset.setOnClickListener(this);
        bindingView.tvConfim.setOnClickListener(this);
        bindingView.tvXingge.setOnClickListener(this);
        bindingView.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case opens a chooser bound to the label it writes. tv_select_date writes into
        // tvWriteDate rather than into itself. The boolean passed to getDateTime says whether the
        // pick replaces end_Time (true) or start_Time (false).
        switch (v.getId()) {
            case R.id.reset:
                resetData();
                break;
            case R.id.tv_confim:
                publishXuQiu();
                break;
            case R.id.tv_end_time:
                getDateTime(bindingView.tvEndTime,true);
                break;
            case R.id.tv_experience:
                showCommonWindow(bindingView.tvExperience,experiences);
                break;
            case R.id.tv_keshijieshu:
                showCommonWindow(bindingView.tvKeshijieshu,keshijieshu);
                break;
            case R.id.tv_select_date:
                getDateYearMonthDay(bindingView.tvWriteDate);
                break;
            case R.id.tv_sex_select:
                showCommonWindow(bindingView.tvSexSelect,sexs);
                break;
            case R.id.tv_start_time:
                getDateTime(bindingView.tvStartTime,false);
                break;
            case R.id.tv_subject:
                showSubject(bindingView.tvSubject);
                break;
            case R.id.tv_xingge:
                showCommonWindow(bindingView.tvXingge,xingge);
                break;
        }
    }

    /**
     * Builds a new 232dp-wide popup on each click, listing items. It is positioned by
     * calculatePopWindowPos from the anchor and the inflated content. A pick writes the item text
     * into view and dismisses the popup.
     */
    private void showCommonWindow(TextView view,String[] items) {
        View contentView = LayoutInflater.from(PublishNeedActivity.this).inflate(R.layout.popwindow_need_common, null);
        RecyclerView rvItem = (RecyclerView) contentView.findViewById(R.id.rv_item);
        PopupWindow popupWindow = new PopupWindow(contentView, ConvertUtils.dp2px(232),  ViewGroup.LayoutParams.WRAP_CONTENT);
        rvItem.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false));
        CommonAdapter commonAdapter=new CommonAdapter(popupWindow,items,view);
        rvItem.setAdapter(commonAdapter);
        int[] ints = calculatePopWindowPos(view, contentView);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup or the back key dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }
        commonAdapter.notifyDataSetChanged();
        // The offsets are screen coordinates from the anchor's getLocationOnScreen, so they are
        // applied with START|TOP gravity against the root layout.
        popupWindow.showAtLocation(bindingView.llRoot, Gravity.START | Gravity.TOP, ints[0], ints[1]);
    }

    /**
     * Same popup pattern as showCommonWindow, but a three-column grid over subject. tvSubject is
     * used only for positioning, since SubjectAdapter writes to bindingView.tvSubject directly.
     */
    private void showSubject(TextView tvSubject) {
        View contentView = LayoutInflater.from(PublishNeedActivity.this).inflate(R.layout.popwindow_need, null);
        int[] ints = calculatePopWindowPos(tvSubject, contentView);
        PopupWindow popupWindow = new PopupWindow(contentView, ConvertUtils.dp2px(232), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(10);
        }
        RecyclerView rvItem = (RecyclerView) contentView.findViewById(R.id.rv_item);
        SubjectAdapter subjectAdapter=new SubjectAdapter(popupWindow);
        rvItem.setLayoutManager(new GridLayoutManager(this,3));
        rvItem.setAdapter(subjectAdapter);
        popupWindow.showAtLocation(bindingView.llRoot, Gravity.START | Gravity.TOP, ints[0], ints[1]);
    }

    /**
     * Single-choice list used by every non-subject popup. The highlight reads and writes the
     * activity field common_index, which all of these popups share.
     */
    class CommonAdapter extends RecyclerView.Adapter<CommonAdapter.ViewHold>{

        private final PopupWindow popupWindow;
        private final String[] datas;
        private final TextView tv;

        public CommonAdapter(PopupWindow popupWindow, String[] items, TextView view) {
            this.popupWindow=popupWindow;
            this.datas=items;
            this.tv=view;
        }

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.popwindow_need_common_item, null);
            return new ViewHold(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, int position) {
            holder.common.setText(datas[position]);
            // The row at common_index gets the highlight colours; every other row is reset to
            // white, since rows are rebound.
            if (position == common_index) {
                holder.common.setBackgroundColor(Color.parseColor("#FF87E1B9"));
                holder.common.setTextColor(Color.parseColor("#FF333333"));
            } else {
                holder.common.setBackgroundColor(Color.WHITE);
                holder.common.setTextColor(Color.parseColor("#FF666666"));
            }
            holder.common.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is captured from this bind. notifyDataSetChanged rebinds all rows
                    // so the highlight moves, and the popup is then dismissed.
                    common_index = position;
                    tv.setText(datas[position]);
                    notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.length;
        }

        public class ViewHold extends RecyclerView.ViewHolder{

            TextView common;
            public ViewHold(@NonNull View itemView) {
                super(itemView);
                // The item layout's text view id is tv_sex, whichever list it shows.
                common=itemView.findViewById(R.id.tv_sex);
            }
        }
    }

    /**
     * Highlight positions for the subject grid and the list popups. Only clicks and resetData
     * change them; updateView leaves them as they were.
     */
    private int sub_index=0;
    private int common_index=0;
    /**
     * Same selection logic as CommonAdapter, over the subject array and keyed by sub_index.
     */
    class SubjectAdapter extends RecyclerView.Adapter<SubjectAdapter.ViewHold>{

        private final PopupWindow popupWindow;

        public SubjectAdapter(PopupWindow popupWindow) {
            this.popupWindow=popupWindow;
        }

        @NonNull
        @Override
        public ViewHold onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = getLayoutInflater().inflate(R.layout.popwindow_need_item, null);
            return new ViewHold(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHold holder, int position) {
            holder.subject.setText(subject[position]);
            if (position == sub_index) {
                holder.subject.setBackgroundColor(Color.parseColor("#FF87E1B9"));
                holder.subject.setTextColor(Color.parseColor("#FF333333"));
            } else {
                holder.subject.setBackgroundColor(Color.WHITE);
                holder.subject.setTextColor(Color.parseColor("#FF666666"));
            }
            holder.subject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    sub_index = position;
                    // Writes the chosen subject text, which publishXuQiu sends as is.
                    bindingView.tvSubject.setText(subject[position]);
                    notifyDataSetChanged();
                    popupWindow.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return subject.length;
        }

        public class ViewHold extends RecyclerView.ViewHolder{

            TextView subject;
            public ViewHold(@NonNull View itemView) {
                super(itemView);
                subject=itemView.findViewById(R.id.tv_subject);
            }
        }
    }

    /**
     * Date picker limited to today through ten days ahead. A pick updates selectDay with the plain
     * date and the label with the date plus a Chinese weekday name.
     */
    private void getDateYearMonthDay(TextView tvWriteDate) {
        Calendar now = Calendar.getInstance();
        Calendar late = Calendar.getInstance();
        // Calendar.add rolls the month over. For example, on the 25th of a 30-day month, late
        // becomes the 5th of the next month.
        late.add(Calendar.DAY_OF_MONTH,10);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // selectDay keeps only the date here, as initView does for today. When editing,
                // it holds the stored days until a pick, and that value is what gets sent as
                // "days".
                SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
                String format1 = format.format(date);
                // Index 0 is Sunday because Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7
                // (Saturday), hence the minus one below.
                String[] weeks = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int week = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                selectDay = format1;
                tvWriteDate.setText(format1+" "+weeks[week]);
            }
        })
                .setRangDate(now, late)
                .setTitleText("")
                .setContentTextSize(20)
                .isCenterLabel(true)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setTextColorCenter(Color.LTGRAY)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build()
                .show();
    }

    /**
     * Time picker for either time label; isend says which stored Date the pick replaces. After
     * storing it, the two Dates are compared, and if start is later than end, the other label is
     * moved one hour away from the picked time.
     */
    private void getDateTime(TextView tvTime,boolean isend) {
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Full-width colon, matching resetData. updateView parses either colon.
                SimpleDateFormat format=new SimpleDateFormat("HH：mm");
                String format1 = format.format(date);
                tvTime.setText(format1);
                if (isend) {
                    end_Time = date;
                } else {
                    start_Time = date;
                }
                long startTime = start_Time.getTime();
                long endTime = end_Time.getTime();
                if (isend) {
                    // For example, with start at 18:00, picking an end of 17:30 puts start after
                    // end, so the start label becomes 16:30. Only the label is rewritten;
                    // start_Time keeps its value.
                    if (startTime > endTime) {
                        ToastUtils.showShort("开始与结束时间不正确\n已自动调整");
                        // One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
                        Date date1=new Date(endTime-(60*60*1000));
                        String adjustedTime = format.format(date1);
                        bindingView.tvStartTime.setText(adjustedTime);
                    }
                } else {
                    // For example, with end at 19:00, picking a start of 20:15 sets the end label
                    // to 21:15. end_Time itself is left as it was.
                    if (startTime > endTime) {
                        ToastUtils.showShort("开始与结束时间不正确\n已自动调整");
                        Date date1=new Date(startTime+(60*60*1000));
                        String adjustedTime = format.format(date1);
                        bindingView.tvEndTime.setText(adjustedTime);
                    }
                }
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .isCenterLabel(true)
                .setDividerColor(Color.LTGRAY)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setCancelColor(Color.BLACK)
                .setSubmitColor(Color.BLACK)
                .setType(new boolean[]{false, false, false, true, true, false})
                .setTextColorCenter(Color.LTGRAY)
                .isCenterLabel(false)
                .setBackgroundId(0)
                .build()
                .show();
    }

    /**
     * Checks the date label, then rebuilds every request code from the current label text and
     * posts the need.
     */
    private void publishXuQiu() {
        if (!isOk()) {
            return;
        }
        Map<String,String> params=new HashMap<>();
        params.put("id",id==null?"":id);
        params.put("subject",bindingView.tvSubject.getText().toString().trim());
        params.put("personality",bindingView.tvXingge.getText().toString().trim());
        // Notes are trimmed, so whitespace-only notes are sent as an empty string.
        params.put("detail",bindingView.etXinggetedian.getText().toString().trim());
        if (bindingView.tvSexSelect.getText().toString().trim().equals("男老师")){
            params.put("teacherSex","1");
        }else if (bindingView.tvSexSelect.getText().toString().trim().equals("女老师")){
            params.put("teacherSex","0");
        }else {
            params.put("teacherSex","2");
        }
        // The loop has no break. A label that matches no entry adds no teacherExperience key, and
        // the default 不限 matches index 0.
        for (int i = 0; i < experiences.length; i++) {
            if (bindingView.tvExperience.getText().toString().trim().equals(experiences[i])) {
                params.put("teacherExperience",i+"");
            }
        }
        // Sends index + 1 as the level. A label matching none of the current entries adds no level
        // key.
        for (int i = 0; i < keshijieshu.length; i++) {
            if (bindingView.tvKeshijieshu.getText().toString().trim().equals(keshijieshu[i])) {
                params.put("level",(i+1)+"");
            }
        }
        // days comes from selectDay rather than the label, which would include the weekday suffix.
        params.put("days",selectDay);
        // Times are sent exactly as the labels show them, with whichever colon the label holds.
        params.put("startTime",bindingView.tvStartTime.getText().toString().trim());
        params.put("endTime",bindingView.tvEndTime.getText().toString().trim());
        // The raw body is parsed by hand into ResultDataBean. The alert is always toasted, and a
        // status of 1 opens MyNeedActivity and closes this screen.
        OkGoUtils.getinstance(this).postWithDialog(HttpUtil.Student.publish_need, this,params,new StringRequestCallBack(){
            @Override
            public void onSuccessRaw(String s, Call call, Response response) {
                super.onSuccessRaw(s, call, response);
                // An empty body shows a toast and returns before any parsing.
                if (TextUtils.isEmpty(s)) {
                    ToastUtils.showShort("数据异常");
                    return;
                }
                ResultDataBean resultDataBean = new Gson().fromJson(s, new TypeToken<ResultDataBean>() {
                }.getType());
                ToastUtils.showShort(resultDataBean.getAlert());
                if (resultDataBean.getStatus() == 1) {
                    startActivity(new Intent(PublishNeedActivity.this,MyNeedActivity.class));
                    finish();
                }
            }

            @Override
            public void onError(Response response, String msg) {
                super.onError(response, msg);
            }
        });
    }

    /**
     * Publishing stops with a toast when the tvWriteDate label is empty.
     */
    private boolean isOk() {
        String selectDate = bindingView.tvWriteDate.getText().toString().trim();
        // initView always sets this label to today's date, so the check fails only if the label
        // was later cleared, for example by an empty stored days value in edit mode.
        if (TextUtils.isEmpty(selectDate)) {
            ToastUtils.showShort("请填写听课日期哦");
            return false;
        }
        return true;
    }

    /**
     * Resets labels and highlight indices, and start_Time and end_Time to the 18:00–19:00 the
     * labels show. The level label gets tier 0 as keshijieshu holds it, so it maps back to level 1
     * once server prices are loaded too.
     */
    private void resetData() {
        bindingView.tvSubject.setText("不限");
        // The date label and selectDay are not touched, so the chosen day survives a reset.
        bindingView.etXinggetedian.setText("");
        bindingView.tvXingge.setText("内向");
        bindingView.tvSexSelect.setText("不限");
        bindingView.tvExperience.setText("不限");
        bindingView.tvKeshijieshu.setText(keshijieshu[0]);
        bindingView.tvStartTime.setText("18：00");
        bindingView.tvEndTime.setText("19：00");
        Calendar calendar=Calendar.getInstance();
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),18,0);
        start_Time = calendar.getTime();
        calendar.set(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH),19,0);
        end_Time = calendar.getTime();
        common_index=0;
        sub_index=0;
    }

    // Places the popup below the anchor, or above it when there is not enough room below.
    private static int[] calculatePopWindowPos(View anchorView, View contentView) {
        // Returns {x, y} screen coordinates for showAtLocation.
        int[] pos=new int[2];
        final int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = MyUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = MyUtils.getScreenWidth(anchorView.getContext());
        // Passing 0 for both specs means UNSPECIFIED, so the content reports its natural size,
        // which is used as the popup height.
        contentView.measure(0, 0);
        int measuredHeight = contentView.getMeasuredHeight();
        int measuredWidth = contentView.getMeasuredWidth();
        RecyclerView rvItem=contentView.findViewById(R.id.rv_item);
        // For example, a screen height of 1920 with the anchor top at 1500 and height 100 leaves
        // 320 px below. A 400 px popup therefore goes above, at y = 1100.
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < measuredHeight);
        // x aligns with the anchor's left edge whether the popup opens above or below.
        pos[0]=anchorLoc[0];
        if (isNeedShowUp) {
            pos[1]=anchorLoc[1] - measuredHeight;
        } else {
            pos[1]=anchorLoc[1] + anchorHeight;
        }
        return pos;
    }
}
