/*
 * Shows one teacher's profile in a fixed-size centered dialog with two actions: opening the
 * lesson-request dialog for the same teacher, or sharing the profile through ShareSDK. Callers
 * chain getInstance, tag with an Activity, show, and then setTeacherData. show builds the views,
 * and setTeacherData fills them and keeps the bean that the request and share handlers read later.
 * The dialog and the singleton sit in static fields that dismiss clears along with the context, so
 * the next getInstance makes a new object. Two static helpers scale a bitmap and capture a view
 * into one.
 */
package com.melrora.app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ConvertUtils;
import com.melrora.app.R;
import com.melrora.app.bean.TeachersBean;
import com.melrora.app.utils.GlideImageLoader;
import com.melrora.app.views.RatingBar;

import java.io.File;
import java.util.HashMap;

/**
 * Singleton wrapper around one teacher-profile dialog; the view tree is inflated again on every
 * show() that finds none showing, so setTeacherData must be called after show() to fill it.
 */
public class TeacherDialog {

	/**
	 * The shared instance. dismiss and a failed show set it to null, so the next getInstance
	 * builds a new object with no context.
	 */
	private static TeacherDialog commonDialog;
	/**
	 * Static, so it outlives the instance that built it. isShowing and the cancel listener compare
	 * against the dialog built most recently.
	 */
	private static android.app.Dialog loadingDialog;
	/**
	 * Set by tag and read by show, the avatar loader and the share flow; dismiss sets it to null.
	 */
	private Activity context;
	private View dialogView;
	/**
	 * Root that setTeacherData searches. It is null until the first show, and then setTeacherData
	 * only stores the bean and returns.
	 */
	private LinearLayout layout;
	private TextView des;
	private TextView tv_like;

	private TeacherDialog() {
	}

	/**
	 * Creates the instance lazily and returns the same one until dismiss or a failed show drops
	 * it.
	 */
	public static TeacherDialog getInstance() {
		if (commonDialog == null) {
			synchronized (new Object()) {
				if (commonDialog == null) {
					commonDialog = new TeacherDialog();
				}
			}
		}
		return commonDialog;
	}

	/**
	 * Stores the Activity for the next show and returns this for chaining, as in
	 * getInstance().tag(activity).show().
	 */
	public TeacherDialog tag(Activity activity) {
		this.context = activity;
		return this;
	}

	/**
	 * Each call inflates dialog_teacher again, builds a new Dialog in the loading_dialog style,
	 * replaces the static loadingDialog, and wires the close, request and share buttons.
	 */
	private void initProgressDialog(final Context context) {
		// 获取Dialog布局
		dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_teacher,
				null);
		layout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
		final View iv_avator = dialogView.findViewById(R.id.iv_avator);
		// 创建自定义样式dialog
		loadingDialog = new android.app.Dialog(context, R.style.loading_dialog);
		loadingDialog.getWindow().setWindowAnimations(R.style.teacher_dialog);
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
		// The content view is the inner dialog_view layout, not the inflated root.
		loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));// 设置布局
		
		
		dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		// Opens the request dialog with this dialog's context and bean, then closes this one. The
		// order dialog is shown before it gets the bean, because its show builds the views.
		layout.findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				TeacherOrderDialog instance = TeacherOrderDialog.getInstance();
				instance.tag(context).show();
				instance.setTeacherData(teacher_Bean);
				dismiss();
			}
		});
		// showShare runs before dismiss because fenxiang reads the context field, and dismiss sets
		// that field to null. The share handlers then read teacher_Bean, tv_like and des, which
		// dismiss leaves in place.
		layout.findViewById(R.id.iv_share).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare(iv_avator);
				dismiss();
			}

		});
		

	}

	/**
	 * Builds a new dialog and shows it at 280 by 390 dp, but only while the tagged context is
	 * alive; otherwise it drops the dialog and the singleton.
	 */
	public void show() {
		// A second call while it shows, as from a double tap, keeps the shown one, which
		// setTeacherData then fills: a new one would cover it and leave it with nothing to dismiss
		// it.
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
			lp.height = ConvertUtils.dp2px(390); // 高度（px）
			dialogWindow.setAttributes(lp);
			
		} else {
			// Not shown on a finishing Activity: the fields no longer hold it.
			loadingDialog = null;
			commonDialog = null;
		}
	}

	/**
	 * Returns false for a null context or a finishing Activity; any context that is not an
	 * Activity counts as alive.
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
	 * Also resets the state of a dialog that the back key or an outside touch has cancelled.
	 */
	public void dismiss() {
		// The null check makes repeated calls, such as a cancel followed by a close click, do
		// nothing after the first.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
			commonDialog = null;
			context = null;
		}
	}

	/**
	 * Returns false when no dialog has been built or it has been dismissed.
	 */
	public boolean isShowing() {
		if (loadingDialog != null) {
			return loadingDialog.isShowing();
		} else {
			return false;
		}
	}

	 /**
	  * Package-private and kept after dismiss; the request button and shareByplatom read it.
	  */
	 TeachersBean teacher_Bean;
	/**
	 * Looks the views up again on each call, so it fills whichever layout the last show inflated.
	 */
	public void setTeacherData(TeachersBean teacherBean) {
		this.teacher_Bean = teacherBean;
		if (layout == null) {
			return;
		}
		ImageView iv_avator = (ImageView) layout.findViewById(R.id.iv_avator);
		TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
		tv_like = (TextView) layout.findViewById(R.id.tv_like);
		RatingBar rb_like = (RatingBar) layout.findViewById(R.id.rb_like);
		
		TextView tv_main_lesson = (TextView) layout.findViewById(R.id.tv_main_lesson);
		TextView tv_biyeyuanxiao = (TextView) layout.findViewById(R.id.tv_biyeyuanxiao);
		TextView tv_experience = (TextView) layout.findViewById(R.id.tv_experience);
		des = (TextView) layout.findViewById(R.id.des);
		// Lets a long description scroll inside its fixed area.
		des.setMovementMethod(ScrollingMovementMethod.getInstance());
		
		tv_main_lesson.setText("主讲课程："+teacherBean.getLesson());
		tv_biyeyuanxiao.setText("毕业院校："+teacherBean.getUniversity());
		tv_experience.setText("教学经验："+teacherBean.getExperience());
		// The description is parsed as HTML after a bold label, so markup in it is rendered.
		des.setText(Html.fromHtml("<b>自我介绍:</b>"+teacherBean.getDescription()));
		
		
		
		// Loads the head image URL into the avatar through the app's Glide wrapper, using the
		// tagged context.
		GlideImageLoader.getInstance().displayImgWithRoundradiusAndthumbnail(context, teacherBean.getHeadimg(), iv_avator, 0, 100);
		tv_name.setText(teacherBean.getName());
		int rating = teacherBean.getRating();
		// Stars are the rating, e.g. rating 3 gives 3 stars and "好评率95.5%"; ratings outside 1 to 5
		// leave tv_like with the layout's text.
		rb_like.setStar(rating);
		switch (rating) {
		case 1:
			tv_like.setText("好评率90%");
			break;
		case 2:
			tv_like.setText("好评率92.5%");
			break;
		case 3:
			tv_like.setText("好评率95.5%");
			break;
		case 4:
			tv_like.setText("好评率99.8%");
			break;
		case 5:
			tv_like.setText("好评率100%");
			break;
		default:
			break;
		}
		iv_avator.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
	}
	
	// 分享
	private void showShare(View v) {
		
		// No file is passed, so each share carries only the text, links and head image URL built
		// in shareByplatom.
		fenxiang(null);

	}
	
	/**
	 * Maps the four ShareDialog buttons to the QQ, QZone, WeChat and WeChat Moments platforms,
	 * each with its own channel tag. Any other button id does nothing.
	 */
	private void fenxiang(final File filesDir) {
		ShareDialog dialog = ShareDialog.getInstance().tag(context);
		dialog.setOnShareButtonClick(new ShareDialog.OnShareButtonClick() {
			
			@Override
			public void onClick(int resid) {
				switch (resid) {
				case R.id.qq:
					Platform qq = ShareSDK.getPlatform(QQ.NAME);
					shareByplatom(qq,filesDir,"qq");
					break;
				case R.id.tv_qq_zone:
					Platform ZONE_qq = ShareSDK.getPlatform(QZone.NAME);
					shareByplatom(ZONE_qq,filesDir,"qzon");
					break;
				case R.id.wechat_firend:
					Platform wx_friend = ShareSDK.getPlatform(Wechat.NAME);
					shareByplatom(wx_friend,filesDir,"wx_friend");
					break;
				case R.id.wechat_firends:
					Platform wx_timeline = ShareSDK.getPlatform(WechatMoments.NAME);
					shareByplatom(wx_timeline,filesDir,"wx_pyq");
					break;
				}
			}
			
		});
		dialog.show();
	}

	/**
	 * Builds a webpage share from the bean and the text now shown in tv_like and des. For a name
	 * without "老师" the title becomes "欢迎试听" + name + "老师的课程"; for a name that already contains
	 * "老师" only "的课程" is added, so the word is not doubled.
	 */
	private void shareByplatom(Platform platform, File path, String channel_name) {
		
		
		final Platform.ShareParams sp = new Platform.ShareParams();
		
		sp.setTitle("欢迎试听"+teacher_Bean.getName()+(teacher_Bean.getName().contains("老师")?"的课程":"老师的课程"));
		sp.setText(teacher_Bean.getName()+(teacher_Bean.getName().contains("老师")?"的课程":"老师的课程")+tv_like.getText().toString().trim()+"获得众多学员的一致好评\n"+des.getText().toString().trim());
		// The title, site and page links are the same URL, carrying the teacher uid, the platform
		// tag "android" and the channel name.
		sp.setTitleUrl("https://www.school.example/ysl-m/teacher-list.html?uid="+teacher_Bean.getUid()+"&from=android&channel="+channel_name);
		sp.setImageUrl(teacher_Bean.getHeadimg());
		sp.setShareType(Platform.SHARE_WEBPAGE);
		sp.setSite("示例课堂");
		sp.setSiteUrl("https://www.school.example/ysl-m/teacher-list.html?uid="+teacher_Bean.getUid()+"&from=android&channel="+channel_name);
		sp.setUrl("https://www.school.example/ysl-m/teacher-list.html?uid="+teacher_Bean.getUid()+"&from=android&channel="+channel_name);
		// The callbacks are empty, so the share's result is not reported to the user.
		platform.setPlatformActionListener(new PlatformActionListener() {

			@Override
			public void onError(Platform platform, int action, Throwable throwable) {
				// 操作出错！
			}

			@Override
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				// 操作成功！
			}

			@Override
			public void onCancel(Platform platform, int action) {
				// 操作取消！
			}
		});

		platform.share(sp);
		
		
	}
	
	/**
	 * Scales each axis on its own. For example, 200 by 100 scaled to 100 by 100 gives factors 0.5
	 * and 1.0, and the filtered copy is 100 by 100.
	 */
	public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
		// 创建操作图片是用的matrix对象
		Matrix matrix = new Matrix();
		float width = bgimage.getWidth();
		float height = bgimage.getHeight();
		matrix.postScale((float) newWidth / width, (float) newHeight / height);
		Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
		return bitmap;
	}


	/**
	 * Draws the view onto a white ARGB_8888 bitmap of the same size. A view that has not been laid
	 * out has zero size, and Bitmap.createBitmap throws for that.
	 */
	public static Bitmap captureView(View view) throws Throwable {
		Bitmap createBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(createBitmap);
		canvas.drawColor(Color.WHITE);
		view.draw(canvas);
		return createBitmap;
	}

}
