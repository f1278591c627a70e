/*
 * Shows a bottom-anchored dialog where the user rates a lesson on three star bars, writes advice
 * and submits it to the server. Callers chain getInstance().tag(context) and setLessionId,
 * optionally setOnEvaluateChangeListener, then show. Each show builds a fresh layout, so earlier
 * ratings and text are gone. Each rating change writes a label under its bar. Commit posts the
 * lesson id, the three star values and the advice through OkGoUtils with its loading dialog. On
 * status 1 it sets the sent flag and calls the listener. Every reply or error dismisses, and a
 * dismiss that finds a dialog clears the static instance, so the flag, id and listener do not
 * carry over to the next getInstance.
 */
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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.model.Response;
import com.melrora.app.R;
import com.melrora.app.bean.ResultDataBean;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.net.OkGoUtils;
import com.melrora.app.net.StringRequestCallBack;
import com.melrora.app.views.RatingBar;

import java.util.HashMap;

import okhttp3.Call;

public class EvaluateDialog {
	private Context context;
	private static EvaluateDialog commonDialog;
	private static Dialog loadingDialog;

	private TextView tv_title;
	/**
	 * True only after a reply with status 1. Because the instance is dropped right after, a caller
	 * must keep its own reference to read it through isSendPingjiaOk.
	 */
	private boolean isSendOk;

	private EvaluateDialog() {
		lessionId = "";
		isSendOk =false;
	}

	public static EvaluateDialog getInstance() {
		if (commonDialog == null) {
			synchronized (new Object()) {
				if (commonDialog == null) {
					commonDialog = new EvaluateDialog();
				}
			}
		}
		return commonDialog;
	}

	/**
	 * The context is used to build the dialog, to check that it is alive and for the submit
	 * request. dismiss clears it.
	 */
	public EvaluateDialog tag(Context context) {
		this.context = context;
		return this;
	}
	/**
	 * The root of the layout inflated by the latest show. getConfimTextView searches it.
	 */
	private View v;
	private OnEvaluateChangeListener evaluateChangeListener;
	/**
	 * Rebuilt on every show that finds none showing, so the ratings, advice and labels start fresh
	 * each time.
	 */
	private void initProgressDialog(Context context) {

		LayoutInflater inflater = LayoutInflater.from(context);
		v = inflater.inflate(R.layout.dialog_evaluate, null);// 得到加载view
		LinearLayout layout = v.findViewById(R.id.dialog_view);// 加载布局
		tv_title = v.findViewById(R.id.tv_title);// 提示文字

		loadingDialog = new Dialog(context, R.style.loading_dialog);
		Window window = loadingDialog.getWindow();
		window.setWindowAnimations(R.style.evaluate_loading_dialog);// 设置加载动画
		window.setGravity(Gravity.BOTTOM);

		WindowManager.LayoutParams wl = window.getAttributes();
		// Starting size only; show replaces it with 340 by 530 dp once the dialog is visible.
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
				// Compares with the current static dialog, so cancelling an older dialog does not
				// tear down a newer one.
				if (dialog == loadingDialog) {
					dismiss();
				}
			}
		});
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局

		v.findViewById(R.id.iv_dialog_close).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dismiss();
					}
				});

		final RatingBar rb_accept = v.findViewById(R.id.rb_accept);
		final RatingBar rb_like = v.findViewById(R.id.rb_like);
		final RatingBar rb_effect = v.findViewById(R.id.rb_effect);

		final  TextView tv_accept_des =  v.findViewById(R.id.tv_accept_des);
		final  TextView tv_like_des =  v.findViewById(R.id.tv_like_des);
		final  TextView tv_effect_des =  v.findViewById(R.id.tv_effect_des);

		TextView tv_commit =  v.findViewById(R.id.tv_commit);

		final EditText et_advice =  v.findViewById(R.id.et_advice);

		rb_accept.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(float RatingCount) {

				// The star count is cut to an int, so 2.5 shows the label for 2. Counts outside 0
				// to 5 leave the label unchanged.
				switch ((int)RatingCount)
				{
					case 0:
						tv_accept_des.setText("基本不理解");
						break;
					case 1:
						tv_accept_des.setText("部分理解");
						break;
					case 2:
						tv_accept_des.setText("部分掌握");
						break;
					case 3:
						tv_accept_des.setText("完全理解");
						break;
					case 4:
						tv_accept_des.setText("完全掌握");
						break;
					case 5:
						tv_accept_des.setText("掌握的非常好");
						break;
					default:
						break;
				}
			}
		});

		rb_like.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(float RatingCount) {
				// Same mapping as the accept bar: a truncated count of 0 to 5 picks a label.
				switch ((int)RatingCount)
				{
					case 0:
						tv_like_des.setText("不喜欢");
						break;
					case 1:
						tv_like_des.setText("还可以");
						break;
					case 2:
						tv_like_des.setText("还能接受");
						break;
					case 3:
						tv_like_des.setText("一般");
						break;
					case 4:
						tv_like_des.setText("喜欢");
						break;
					case 5:
						tv_like_des.setText("非常喜欢");
						break;
					default:
						break;
				}

			}
		});

		rb_effect.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
			@Override
			public void onRatingChange(float RatingCount) {

				// Same truncation; any other value keeps the previous label.
				switch ((int)RatingCount)
				{
					case 0:
						tv_effect_des.setText("枯燥 乏味");
						break;
					case 1:
						tv_effect_des.setText("呆板");
						break;
					case 2:
						tv_effect_des.setText("一般般");
						break;
					case 3:
						tv_effect_des.setText("还可以");
						break;
					case 4:
						tv_effect_des.setText("丰富");
						break;
					case 5:
						tv_effect_des.setText("非常丰富");
						break;
					default:
						break;
				}

			}
		});

		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Values are read when commit is clicked. Star values are joined to "" to make
				// strings, and the advice is trimmed.
				HashMap<String,String> params = new HashMap<>();
				// Stays "" when setLessionId was not called.
				params.put("roomid",EvaluateDialog.this.lessionId);
				params.put("accept","" + rb_accept.getSelectStarValue());
				params.put("mentality","" + rb_like.getSelectStarValue());
				params.put("effect","" + rb_effect.getSelectStarValue());
				params.put("content","" + et_advice.getText().toString().trim());
				OkGoUtils.getinstance(context).postWithDialog(HttpUtil.KeCheng.kecheng_pingjia, context, params, new StringRequestCallBack() {
					@Override
					public void onSuccessRaw(String data, Call call, Response response) {
						super.onSuccessRaw(data, call, response);
						// The raw body is parsed as ResultDataBean. Status 1 counts as success;
						// any other status shows the bean's alert text.
						ResultDataBean resultDataBean = new Gson().fromJson(data,ResultDataBean.class);
						if(resultDataBean.getStatus() ==1)
						{
							ToastUtils.showShort("提交评价成功");
							isSendOk = true;
							if(evaluateChangeListener!=null)
								evaluateChangeListener.onChange();
						}
						else {
							ToastUtils.showShort(resultDataBean.getAlert());
						}

						// Closes the dialog whatever the status, so a rejected submit must be
						// started again from show.
						dismiss();
					}

					@Override
					public void onError(Response response, String errorMessage) {
						super.onError(response, errorMessage);
						dismiss();
					}
				});
			}
		});
	}

	private String lessionId = "";
	public void setLessionId(String id) {
		this.lessionId = id;
	}

	public boolean isSendPingjiaOk()
	{
		return isSendOk;
	}

	/**
	 * 显示加载框
	 */
	public void show() {
		// A second call while it shows, as from a double tap, keeps the shown one: a new one would
		// cover it and leave it with nothing to dismiss it.
		if (isShowing()) {
			return;
		}
		initProgressDialog(context);
		// The window size is set after show, replacing the size given in initProgressDialog.
		if (loadingDialog != null && isLiving(context)) {
			loadingDialog.show();
			Window window = loadingDialog.getWindow();

			window.setGravity(Gravity.BOTTOM);

			WindowManager.LayoutParams wl = window.getAttributes();
			wl.width = ConvertUtils.dp2px(340);
			wl.height = ConvertUtils.dp2px(530);
			window.setAttributes(wl);
		} else {
			// Not shown on a finishing Activity: the fields no longer hold it.
			loadingDialog = null;
			commonDialog = null;
		}
	}

	/**
	 * Affects only the dialog built by the latest show. Before the first show it does nothing.
	 */
	public void setText(String text) {
		if (loadingDialog != null && tv_title != null) {
			tv_title.setText(text);
		}
	}

	/**
	 * 判断该dialog对应的activity是否存在
	 */
	private static boolean isLiving(Context activity) {
		// False for null or for a finishing Activity. Any other Context counts as alive.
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
	public void dismiss() {
		// Also clears a dialog that the back key or an outside touch has cancelled, so a later
		// getInstance gives a fresh, unsent instance.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
			commonDialog = null;
			tv_title = null;
			context = null;
		}
	}

	public boolean isShowing() {
		if (loadingDialog != null) {
			return loadingDialog.isShowing();
		}

		return false;
	}

	/**
	 * Looks up tv_exit in the layout of the latest show, so the view belongs to that dialog only.
	 */
	public TextView getConfimTextView(){
		return  v.findViewById(R.id.tv_exit);
	}

	public void setOnEvaluateChangeListener(OnEvaluateChangeListener evaluateChangeListener) {
		this.evaluateChangeListener = evaluateChangeListener;
	}

	/**
	 * onChange is called once per successful submit, just before the dialog is dismissed.
	 */
	public interface OnEvaluateChangeListener{
		public void onChange();
	}

}
