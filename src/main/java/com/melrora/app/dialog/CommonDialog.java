package com.melrora.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrora.app.R;

/**
 * Shared progress dialog with a spinning image and a one-line text. Only one static Dialog exists
 * at a time.
 */
public class CommonDialog {
	private Context context;

	private static CommonDialog commonDialog;

	private static Dialog loadingDialog;

	private TextView tv_title;
	
	private CommonDialog(){
		
	}

	public static CommonDialog getInstance() {
		if (commonDialog == null) {
			synchronized(new Object()){
				if (commonDialog == null) {
					commonDialog = new CommonDialog();
				}			
			}
		}
		return commonDialog;
	}


	/**
	 * Builds a new Dialog with the default text, so call setText after tag. While one is showing,
	 * as when two requests overlap, that one is kept, since a new one would leave it on screen
	 * with nothing to dismiss it.
	 */
	public CommonDialog tag(Context context){
		this.context = context;
		if (!isShowing()) {
			initProgressDialog(this.context);
		}
		return this;
	}


	private void initProgressDialog(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.dialog_common, null);// 得到加载view
		RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);// 加载布局
		ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);  
		tv_title = (TextView) v.findViewById(R.id.tipTextView);// 提示文字
		// 加载动画
		Animation loadingAnimation = AnimationUtils.loadAnimation(context,
				R.anim.dialog_common_load);
		spaceshipImage.startAnimation(loadingAnimation);
		tv_title.setText("加载中...");
		loadingDialog = new Dialog(context, R.style.loading_dialog);// 创建自定义样式dialog
		loadingDialog.getWindow().setWindowAnimations(R.style.common_loading_dialog);// 设置加载动画
		loadingDialog.setCanceledOnTouchOutside(false);// 点击空白处不可取消
		// The back key may cancel it; dismiss then drops the fields, unless a later tag has already
		// put a newer dialog in their place.
		loadingDialog.setCancelable(true);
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


	}
	
	public Dialog getDialog(){
		return loadingDialog;
	}
	
	/**
	 * 显示加载框
	 */
	public void show(){
		// Does nothing if tag was not called, or if the Activity is finishing.
		if (loadingDialog != null && isLiving(context)) {
			loadingDialog.show();
		}
	}

	public void setText(String text){
		// Ignored before the first tag.
		if (loadingDialog != null && tv_title != null) {
			tv_title.setText(text);
		}
	}


	/**
	 * 判断该dialog对应的activity是否存在
	 */
	private static boolean isLiving(Context activity) {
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
		// Also clears a dialog that was cancelled or never shown. getInstance afterwards returns a
		// new instance.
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

}
