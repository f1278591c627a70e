/*
 * Shows a form for requesting a lesson with one teacher: a year wheel, a custom day-and-time
 * picker, a message box and a submit button that posts the request. Callers chain getInstance,
 * tag, show and then setTeacherData, as TeacherDialog's request button does; the bean is read only
 * when the user submits. The picker's callbacks write time and current_week, and submit sends
 * these with the teacher uid and the trimmed message. A reply with status 1 posts an EventBus
 * message asking the teacher list to update. Any reply or error dismisses the dialog, which sets
 * the static dialog and the singleton to null.
 */
package com.melrora.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.bean.EventBusUpdateSelectTeacherListMessage;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.bean.TeachersBean;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.views.pickerview.adapter.YearNumericWheelAdapter;
import com.melrora.app.views.pickerview.builder.TeacherOrderTimePickerBuilder;
import com.melrora.app.views.pickerview.listener.CustomListener;
import com.melrora.app.views.pickerview.listener.OnTimeSelectListener;
import com.melrora.app.views.pickerview.view.OederTeacherTimePickerView;
import com.melrora.app.views.wheelview.listener.OnItemSelectedListener;
import com.melrora.app.views.wheelview.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Singleton wrapper around the lesson-request dialog; each show() that finds none showing inflates
 * a new layout and a new time picker.
 */
public class TeacherOrderDialog {

	/**
	 * Shared instance; dismiss and a failed show set it to null.
	 */
	private static TeacherOrderDialog commonDialog;
	/**
	 * Static like TeacherDialog's; the cancel listener compares against the dialog built most
	 * recently.
	 */
	private static android.app.Dialog loadingDialog;
	private Context context;
	private View dialogView;
	/**
	 * Set by the year wheel listener to 2018 plus the selected index.
	 */
	private int year = 2018;
	private OederTeacherTimePickerView timePickerView;
	/**
	 * Formatted by getTime when the picker reports a selection; null until then.
	 */
	private String time;
	/**
	 * Holds the string the picker's custom-layout callback passes.
	 */
	private String current_week;
	private TeachersBean teacher_bean;

	private TeacherOrderDialog() {
	}

	public static TeacherOrderDialog getInstance() {
		if (commonDialog == null) {
			synchronized (new Object()) {
				if (commonDialog == null) {
					commonDialog = new TeacherOrderDialog();
				}
			}
		}
		return commonDialog;
	}

	public TeacherOrderDialog tag(Context activity) {
		this.context = activity;
		return this;
	}
	

	/**
	 * The selectable range runs from now to ten days ahead. The year wheel therefore lists one
	 * year, or two when those ten days cross into a new year, for example from 25 December.
	 */
	private void initProgressDialog(final Context context) {
		Calendar startDate = Calendar.getInstance();
		Calendar endDate = Calendar.getInstance();
		endDate.add(Calendar.DATE, 10);
		// 获取Dialog布局
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_teacher_order,
				null);
		// 获取自定义Dialog布局中的控件
		LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
		RelativeLayout rl_time_select = (RelativeLayout) dialogView.findViewById(R.id.rl_time_select);
		final WheelView wv_year = (WheelView) dialogView.findViewById(R.id.wv_year);
		ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
		TextView tv_commit = (TextView) dialogView.findViewById(R.id.tv_commit);
		final EditText et_content = (EditText) dialogView.findViewById(R.id.et_content);
		
		wv_year.setAdapter(new YearNumericWheelAdapter(startDate.get(Calendar.YEAR), endDate.get(Calendar.YEAR)));
		wv_year.setCurrentItem(0);// 初始化时显示的数据
		wv_year.setCyclic(false);
		wv_year.setTextSize(ConvertUtils.sp2px(5));
		wv_year.setLineSpacingMultiplier(2.3f);
		wv_year.setGravity(Gravity.TOP);
		wv_year.setLabel("年");
		wv_year.setDividerColor(Color.TRANSPARENT);
		// timePickerView is assigned further down; this listener only runs when the user scrolls the
		// wheel, after initProgressDialog has returned.
		wv_year.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(int index) {
				year = 2018;
				year = year + index;
				// 如果年变动，则重新设置date
				timePickerView.resetOnYearChange(index);
			}


		});
		
		// 创建自定义样式dialog
		loadingDialog = new android.app.Dialog(context, R.style.loading_dialog);
		loadingDialog.getWindow().setWindowAnimations(R.style.order_teacher_dialog);
		loadingDialog.setCanceledOnTouchOutside(true);
		loadingDialog.setCancelable(true);// 可以用“返回键”取消
		// A back key or outside touch cancels it; dismiss then drops the fields, unless a later
		// show has already put a newer dialog in their place.
		loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if (dialog == loadingDialog) {
					dismiss();
				}
			}
		});
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		
		// The picker opens on tomorrow at 19:00:00.
		Calendar calendar = Calendar.getInstance();
		// 时间选择器 ，自定义布局
		calendar.add(Calendar.DATE, 1);
		calendar.set(Calendar.HOUR_OF_DAY, 19);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		timePickerView = new TeacherOrderTimePickerBuilder(context, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				// 选中事件回调
				time = getTime(date);

			}
		}).setLayoutRes(R.layout.select_teacher_time, new CustomListener() {
			@Override
			public void customLayout(View v, String date) {
				 current_week = date;
			}

			@Override
			public void customLayout(View v) {
			}
		}).setDecorView(rl_time_select).setOutSideCancelable(false).setRangDate(startDate, endDate)// 起始终止年月日设定
				.setTextColorCenter(Color.parseColor("#FF333333")).setContentTextSize(ConvertUtils.sp2px(5))
				.setType(new boolean[] { false, true, true, true, true, false })
				.setLineSpacingMultiplier(2.5f) .setGravity(
		                Gravity.CENTER)
				
				.setDate(calendar).build();


		
		iv_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		tv_commit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Runs before the map is filled, so values the picker's callbacks write to time
				// and current_week during this call are the ones sent.
				timePickerView.onClick(null);
				Map<String,String> params = new HashMap<>();
				params.put("teacher_uid", teacher_bean.getUid());
				params.put("preset_day", current_week);
				params.put("days",time);
				params.put("content",et_content.getText().toString().trim());
				// Posts the four fields to the lesson-request endpoint through the app's OkGo
				// wrapper, which shows a loading dialog.
				OkGoUtils.getinstance(context).postWithDialog(HttpUtil.Teacher.kecheng_yuyue, context, params, new StringRequestCallBack() {
					
					@Override
					public void onSuccessRaw(String s, Call call, Response response) {
						Gson gson = new Gson();
						// The reply's alert text is toasted whatever the status.
						ResultDataBean resultDataBean = gson.fromJson(s,new TypeToken<ResultDataBean>(){}.getType());
						ToastUtils.showShort(resultDataBean.getAlert());
						// Only status 1 tells the teacher list to update.
						if (resultDataBean.getStatus()==1) {
							EventBusUpdateSelectTeacherListMessage updateSelectTeacherListMessage = new EventBusUpdateSelectTeacherListMessage();
							updateSelectTeacherListMessage.setUpdateSelectTeacherListMessage(1);
							EventBus.getDefault().post(updateSelectTeacherListMessage);
						}
						// Closes the form after any parsed reply, success or not.
						dismiss();
					}
					
					@Override
					public void onError(Response response, String ex) {
						super.onError(response, ex);
						// A network error also closes the form after the shared callback handles
						// it.
						dismiss();
					}
				});
				
				
			}
		});

		

	}

	

	/**
	 * Returns false and shows a toast when the teacher uid is null or empty.
	 */
	private boolean isOk() {
		if (TextUtils.isEmpty(teacher_bean.getUid())) {
			ToastUtils.showShort("教师数据异常");
			return false;
		}
		return true;
	}

	/**
	 * Builds a new dialog and picker and shows them at 280 by 350 dp, unless the tagged context is
	 * a finishing Activity or null.
	 */
	public void show() {
		// A second call while it shows, as from a double tap, keeps the shown one and what was
		// entered: a new one would cover it and leave it with nothing to dismiss it.
		if (isShowing()) {
			return;
		}
		initProgressDialog(context);
		if (loadingDialog != null && isLiving(context)) {
			loadingDialog.show();
			Window dialogWindow = loadingDialog.getWindow();
			dialogWindow.setGravity(Gravity.CENTER);
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			lp.width = ConvertUtils.dp2px(280); // 宽度（px）
			lp.height = ConvertUtils.dp2px(350); // 高度（px）
			dialogWindow.setAttributes(lp);
		} else {
			// Not shown on a finishing Activity: the fields no longer hold it.
			loadingDialog = null;
			commonDialog = null;
		}
	}

	/**
	 * Same check as in TeacherDialog: a null context or a finishing Activity is not alive, and any
	 * other context is.
	 */
	private static boolean isLiving(Context mContext) {
		if (mContext == null) {
			return false;
		}
		if ((mContext instanceof Activity)) {
			Activity activity = (Activity) mContext;
			if (activity == null) {
				return false;
			}
			if (activity.isFinishing()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Also clears the shared state of a dialog that the back key or an outside touch has
	 * cancelled, as in TeacherDialog.
	 */
	public void dismiss() {
		// The null check makes repeated calls do nothing after the first.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
			commonDialog = null;
			context = null;
		}
	}

	public boolean isShowing() {
		if (loadingDialog != null) {
			return loadingDialog.isShowing();
		} else {
			return false;
		}
	}

	/**
	 * Formats the date as year, month and day with Chinese unit characters, followed by 24-hour
	 * hours and minutes, using a new formatter in the default locale.
	 */
	private String getTime(Date date) {// 可根据需要自行截取数据显示
		SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
		return format.format(date);

	}

	/**
	 * Only stores the bean; the views do not use it. It must be set before submit, and dismiss
	 * does not clear it.
	 */
	public void setTeacherData(TeachersBean teacher_Bean) {
		this.teacher_bean = teacher_Bean;
	}

}
