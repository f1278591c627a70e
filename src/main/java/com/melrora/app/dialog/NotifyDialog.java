/*
 * Shows a notice popup built from a NotifyBean: a background image, a close button, and an
 * optional open button that launches TermActivity with the bean's link and title. Callers chain
 * getInstance(), tag(context), setData(bean) and show(). setData must come before show() because
 * initProgressDialog reads data to load the images through Glide. The Dialog lives in a static
 * field. dismiss() clears it along with the shared instance, so the next getInstance() returns a
 * fresh object that needs tag and setData again. The close button, the open button, a back press
 * or an outside touch all reach dismiss().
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrora.app.R;
import com.melrora.app.activities.TermActivity;
import com.melrora.app.bean.NotifyBean;

public class NotifyDialog {
    /**
     * Shared instance handed out by getInstance(). dismiss() and a show() on a finishing Activity
     * set it to null, so context and data do not carry over to the next use.
     */
    private static NotifyDialog commonDialog;
    private static Dialog loadingDialog;
    /**
     * Context from tag(). It is used to inflate the view and load images, and it is cast to
     * Activity when the open button is tapped, so that button needs an Activity here.
     */
    private Context context;
    private View dialogView;
    /**
     * Bean from setData(); it must be non-null before show() builds the view.
     */
    private NotifyBean data;

    private NotifyDialog() {
    }

    public static NotifyDialog getInstance() {
        if (commonDialog == null) {
            synchronized (new Object()) {
                if (commonDialog == null) {
                    commonDialog = new NotifyDialog();
                }
            }
        }
        return commonDialog;
    }

    public NotifyDialog tag(Context context) {
        this.context = context;
        return this;
    }

    //初始化dialog
    private void initProgressDialog(final Context context) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notify, null);//得到加载view
        LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.dialog_view);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);
        ImageView iv_open = (ImageView) dialogView.findViewById(R.id.iv_open);
        ImageView iv_bg = (ImageView) dialogView.findViewById(R.id.iv_notify_bg);
        // A null background URL is handed to Glide as an empty string rather than null. The image
        // is cached on disk in every form and displayed without a fade.
        Glide.with(context).load(data.getBg_img_url() == null ? "" : data.getBg_img_url()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_bg);
        // The open button is visible only for a clickable bean; otherwise it is GONE, so it takes
        // no space and cannot be tapped.
        if (data.isClickable()) {
            iv_open.setVisibility(View.VISIBLE);
            Glide.with(context).load(data.getClick_img_url() == null ? "" : data.getClick_img_url()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(iv_open);
        } else {
            iv_open.setVisibility(View.GONE);
        }
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.getWindow().setWindowAnimations(R.style.order_teacher_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
        loadingDialog.setCancelable(true);// 设置返回键可用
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
        // The inner dialog_view layout, not the inflated root, becomes the content and is
        // stretched to the window.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        iv_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the Activity before dismiss(), because dismiss() sets context to null.
                TermActivity.startActivity((Activity) context, data.getJump_url(), data.getTitle());
                dismiss();
            }
        });
    }

    /**
     * 显示dialog
     */
    public void show() {
        // Builds a new view and Dialog on every call from the context and data already set; there
        // is no isShowing() check here.
        initProgressDialog(context);
        if (loadingDialog != null && isLiving(context)) {
            loadingDialog.show();
            Window window = loadingDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            // Fixed size of 252 by 408 dp, converted to pixels for the device density and applied
            // after the window is shown.
            params.width = ConvertUtils.dp2px(252);
            params.height = ConvertUtils.dp2px(408);
            window.setAttributes(params);
        } else {
            // Not shown on a finishing Activity: the fields no longer hold it.
            loadingDialog = null;
            commonDialog = null;
        }
    }

    /*
     *Activity是否存活
     */
    private static boolean isLiving(Context context) {
        // A null context counts as not alive. Any non-Activity context counts as alive, and an
        // Activity counts as alive only while it is not finishing.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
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
     * 关闭dialog
     */
    public void dismiss() {
        // Also tears down a dialog that the back key or an outside touch has cancelled.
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
        }
        return false;
    }

    /**
     * Stores the bean and counts, per bean id, how many times it has been set, using the default
     * SPUtils store. For id 7 the key is notify7: a missing value counts as 0 and becomes 1, and a
     * stored 2 becomes 3. The count rises on every call whether or not show() follows, and bean
     * must be non-null.
     */
    public NotifyDialog setData(NotifyBean bean) {
        data = bean;
        int times = SPUtils.getInstance().getInt("notify" + bean.getId(), 0);
        times++;
        SPUtils.getInstance().put("notify" + bean.getId(), times);
        return this;
    }
}
