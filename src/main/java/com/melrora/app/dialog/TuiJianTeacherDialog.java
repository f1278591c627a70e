/*
 * Shows one recommended-teacher card as a centred Android dialog, with a button that posts a
 * booking event on the EventBus and closes the card. Callers set the Activity with tag, call show
 * to inflate and display the card, then call setTeacherData to fill its views. The view and dialog
 * fields are shared by all methods and cleared together by dismiss. A share path captures a view
 * to a JPEG in app-private storage and hands it, with teacher text and a link, to OnekeyShare.
 */
package com.melrora.app.dialog;

import android.app.Activity;
import android.app.Dialog;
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
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.ConvertUtils;
import com.melrora.app.R;
import com.melrora.app.bean.TeachersBean;
import com.melrora.app.messages.TuiJianYuYueMessage;
import com.melrora.app.net.HttpUtil;
import com.melrora.app.utils.GlideImageLoader;
import com.melrora.app.views.RatingBar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TuiJianTeacherDialog {
    private static TuiJianTeacherDialog commonDialog = null;
    private static Dialog loadingDialog = null;
    /**
     * Set by tag and read by show, setTeacherData and the share path. dismiss sets it to null, so
     * tag has to be called again before each show.
     */
    private Activity context;
    private View v;
    /**
     * Kept so the share text can still read the name and uid after setTeacherData.
     */
    TeachersBean teacher_Bean;
    private LinearLayout layout;
    /**
     * tv_like and des are filled by setTeacherData and read back by showShare, so they hold
     * teacher text only after setTeacherData has run on the current layout.
     */
    private TextView tv_like;
    private TextView des;

    private TuiJianTeacherDialog() {
    }

    /**
     * Returns the held instance, or makes a new one when the field is null, as after dismiss or a
     * skipped show. loadingDialog is static, so one dialog is tracked across those instances.
     */
    public static TuiJianTeacherDialog getInstance() {
        if (commonDialog == null) {
            synchronized (new Object()) {
                if (commonDialog == null) {
                    commonDialog = new TuiJianTeacherDialog();
                }
            }
        }
        return commonDialog;
    }

    /**
     * Inflates the card, wraps its dialog_view in a new Dialog with the loading_dialog style and
     * teacher_dialog animation, and wires the close and booking buttons. It replaces v, layout and
     * loadingDialog, so an earlier dialog is no longer reachable through the fields.
     */
    private void initProgressDialog(Context context) {

        v = LayoutInflater.from(context).inflate(R.layout.dialog_teacher, null);
        layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        v.findViewById(R.id.iv_avator);
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.getWindow().setWindowAnimations(R.style.teacher_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);//外部点击事件
        loadingDialog.setCancelable(true);//物理返回键事件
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
                LinearLayout.LayoutParams.MATCH_PARENT));
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView tv_test = layout.findViewById(R.id.tv_test);
        // Sets the booking button's text here, over whatever the layout holds.
        tv_test.setText("立即预约");
        layout.findViewById(R.id.tv_test).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The posted message carries no fields here, and the card closes right after
                // posting.
                EventBus.getDefault().post(new TuiJianYuYueMessage());
                dismiss();
            }
        });
        // The share button is hidden on this card.
        layout.findViewById(R.id.iv_share).setVisibility(View.GONE);
    }

    /**
     * Returns this for chaining, as in getInstance().tag(activity).show().
     */
    public TuiJianTeacherDialog tag(Activity context) {
        this.context = context;
        return this;
    }

    public void show() {
        // A second call while it shows, as from a double tap, keeps the shown one, which
        // setTeacherData then fills: a new one would cover it and leave it with nothing to
        // dismiss it.
        if (isShowing()) {
            return;
        }
        // Otherwise each call inflates a new view and dialog and replaces the old ones, so data set
        // before this call is not on the new views.
        initProgressDialog(this.context);
        // A finishing Activity is skipped because showing a dialog on it fails with a bad window
        // token, and the fields no longer hold the dialog.
        if (loadingDialog == null || !isLiving(context)) {
            loadingDialog = null;
            commonDialog = null;
            return;
        }
        // The size is set after show: 280 by 390 dp, which is 840 by 1170 px at a density of 3.
        loadingDialog.show();
        Window dialogWindow = loadingDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width =  ConvertUtils.dp2px(280);// 宽度
        lp.height = ConvertUtils.dp2px(390);// 高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Only an Activity can fail beyond null, and only while it is finishing. Any other non-null
     * Context counts as living.
     */
    private static boolean isLiving(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity == null) {
                return false;
            }
            if ((activity).isFinishing()) {
                return false;
            }
        }
        return true;
    }

    public void dismiss() {
        // Also clears a dialog that the back key or an outside touch has cancelled.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            commonDialog = null;
            context = null;
        }
    }

    /**
     * Returns false when no dialog is held, as before the first show or after dismiss.
     */
    public boolean isShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    /**
     * Fills the views of the current layout. When layout is null, it only keeps the bean for the
     * share text.
     */
    public void setTeacherData(TeachersBean teacher_Bean) {
        this.teacher_Bean = teacher_Bean;
        if (layout == null) {
            return;
        }
        ImageView headimag = (ImageView) layout.findViewById(R.id.iv_avator);
        TextView tv_name = (TextView) layout.findViewById(R.id.tv_name);
        tv_like = (TextView) layout.findViewById(R.id.tv_like);
        RatingBar rb_like = (RatingBar) layout.findViewById(R.id.rb_like);
        TextView tv_main_lesson = (TextView) layout.findViewById(R.id.tv_main_lesson);
        TextView tv_biyeyuanxiao = (TextView) layout.findViewById(R.id.tv_biyeyuanxiao);
        TextView tv_jiaoxuejingyan = (TextView) layout.findViewById(R.id.tv_experience);
        des = (TextView) layout.findViewById(R.id.des);
        // Lets a long introduction scroll inside the TextView's bounds.
        des.setMovementMethod(ScrollingMovementMethod.getInstance());

        tv_main_lesson.setText("主讲课程：" + teacher_Bean.getLesson());
        tv_biyeyuanxiao.setText("毕业院校：" + teacher_Bean.getUniversity());
        tv_jiaoxuejingyan.setText("教学经验：" + teacher_Bean.getExperience());
        // Html.fromHtml renders the bold label, and any markup inside the description is rendered
        // too.
        des.setText(Html.fromHtml("<b>自我介绍:</b>" + teacher_Bean.getDescription()));
        // Loads the avatar into headimag through GlideImageLoader, using the Activity set by tag.
        GlideImageLoader.getInstance().displayImgWithRoundradiusAndthumbnail(context, teacher_Bean.getHeadimg(), headimag, 0, 100);
        tv_name.setText(teacher_Bean.getName());

        // Stars are the rating, so rating 3 gives 3 stars and "好评率95.5%". A rating outside 1–5
        // leaves the layout's own text in tv_like.
        int rating = teacher_Bean.getRating();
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
        }
        headimag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }



    /**
     * Captures the given view into a bitmap, writes it as a quality-100 JPEG to the app-private
     * file testclass, replacing its earlier contents, then opens the share panel. A failed capture
     * leaves bitmap null, so compress throws inside the second try and is printed there. The share
     * still goes ahead with the file's path.
     */
    private void showShare(View view) {
        Bitmap bitmap = null;
        try {
            bitmap = captureView(view);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        FileOutputStream fos = null;
        File file = null;
        try {
            file = context.getFileStreamPath("testclass");
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title and text add 的课程 after a name that already contains 老师, and 老师的课程 otherwise.
        // For example, 张老师 becomes 欢迎试听张老师的课程, and 张 becomes 欢迎试听张老师的课程 too.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        //标题
        oks.setTitle("欢迎试听" + teacher_Bean.getName() + (teacher_Bean.getName().contains("老师") ? "的课程" : "老师的课程"));
        //标题链接
        oks.setTitleUrl("欢迎试听" + teacher_Bean.getName() + (teacher_Bean.getName().contains("老师") ? "的课程" : "老师的课程"));
        // text是分享文本
        oks.setText(teacher_Bean.getName() + (teacher_Bean.getName().contains("老师") ? "的课程" : "老师的课程")+tv_like.getText().toString().trim() + "获得众多学员的一致好评\n" + des.getText().toString().trim());
        // imagePath是图片的本地路径
        oks.setImagePath(file == null ? "" : file.getAbsolutePath());
        // The link is testclass with the teacher's uid as a query parameter, so uid 42 gives
        // testclass?uid=42.
        oks.setUrl(HttpUtil.GuDingUrl.testclass + "?uid=" + teacher_Bean.getUid());
        // comment是我对这条分享的评论
        oks.setComment("");
        // site是分享此内容的网站名称
        oks.setSite("示例学堂");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(HttpUtil.GuDingUrl.testclass);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        // Opens the share panel on the Activity set by tag.
        oks.show(context);
    }

    /**
     * Returns a new filtered bitmap. For example, going from 200×100 to 100×100 scales x by 0.5
     * and y by 1.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Scales the copy to the target width and height.
        matrix.postScale((float) newWidth / width, (float) newHeight / height);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Draws the laid-out view onto an ARGB_8888 bitmap of its size. A view not yet measured has
     * width or height 0; createBitmap then throws, and the declared Throwable lets that reach the
     * caller.
     */
    public static Bitmap captureView(View view) throws Throwable {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first means transparent parts of the view come out white, not black,
        // once the bitmap is saved as a JPEG, which has no alpha.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
