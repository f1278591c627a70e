package com.melrora.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.melrora.app.R;

/**
 * Centered 210x126 dp confirm dialog. Cancel only closes it; the caller wires the confirm button
 * through getConfimTextView after show.
 */
public class LoginOutDialog {
	private Context context;

	private static LoginOutDialog commonDialog;

	private static Dialog loadingDialog;

	private TextView tv_title;
	
	private LoginOutDialog(){
		
	}

	public static LoginOutDialog getInstance() {
		if (commonDialog == null) {
			synchronized(new Object()){
				if (commonDialog == null) {
					commonDialog = new LoginOutDialog();
				}			
			}
		}
		return commonDialog;
	}


	/**
	 * Stores the context only; the view is built in show.
	 */
	public LoginOutDialog tag(Context context){
		this.context = context;
		return this;
	}
	private View v;
	/**
	 * Rebuilt on every show that finds none showing, so v and tv_title point to a new layout each
	 * time.
	 */
	private void initProgressDialog(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.dialog_loginout, null);
		RelativeLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
		tv_title = v.findViewById(R.id.tipTextView);// 提示文字

		loadingDialog = new Dialog(context, R.style.loading_dialog);
		Window window = loadingDialog.getWindow();
		window.setWindowAnimations(R.style.common_loading_dialog);// 设置加载动画
		window.setGravity(Gravity.CENTER);

		WindowManager.LayoutParams wl = window.getAttributes();
		wl.width = ConvertUtils.dp2px(210);
		wl.height = ConvertUtils.dp2px(126);
		window.setAttributes(wl);

		loadingDialog.setCanceledOnTouchOutside(true);// 点击空白处可以取消
		loadingDialog.setCancelable(true);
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
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

		v.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}
	
	/**
	 * 显示加载框
	 */
	public void show(){
		// A second call while it shows, as from a double tap, keeps the shown one: a new one would
		// cover it and leave it with nothing to dismiss it.
		if (isShowing()) {
			return;
		}
		// The same size and gravity are set again after the window is shown.
		initProgressDialog(context);
		if (loadingDialog != null && isLiving(context)) {
			loadingDialog.show();
			Window window = loadingDialog.getWindow();

			window.setGravity(Gravity.CENTER);

			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = ConvertUtils.dp2px(210);
			wl.height = ConvertUtils.dp2px(126);
			window.setAttributes(wl);
		} else {
			// Not shown on a finishing Activity: the fields no longer hold it.
			loadingDialog = null;
			commonDialog = null;
		}
	}

	public void setText(String text){
		// show rebuilds tv_title from the layout, so text set before show is lost; call this after
		// show.
		if (loadingDialog != null && tv_title != null) {
			tv_title.setText(text);
		}
	}


	/**
	 * 判断该dialog对应的activity是否存在
	 */
	private static boolean isLiving(Context activity) {
		// Returns false for null or for a finishing Activity. Any other Context counts as living.
		if (activity == null) {
			return false;
		}

		if (activity instanceof Activity) {// activity
			if (activity == null) {
				return false;
			}
			if (((Activity) activity).isFinishing()) {
				return false;
			}
		}
		return true;
	}


	/**
	 * 销毁加载框
	 */
	public void dismiss(){
		// Also clears a dialog that the back key or an outside touch has cancelled.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
			commonDialog = null;
			tv_title = null;
			context = null;
		}
	}

	public boolean isShowing(){
		if (loadingDialog != null) {
			return loadingDialog.isShowing();
		}
		
		return false;
	}

	public TextView getConfimTextView(){
		// v is null until the first show, so call this only after show.
		return  v.findViewById(R.id.tv_exit);
	}
}
