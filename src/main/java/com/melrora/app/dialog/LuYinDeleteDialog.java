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
 * Confirmation dialog for deleting a history assignment. One instance and one Dialog are held in
 * static fields. tag() supplies the context and show() builds and displays the dialog. Dismissing
 * a dialog that is showing clears both fields, so the next getInstance() starts fresh.
 */
public class LuYinDeleteDialog {
    private static LuYinDeleteDialog commonDialog;
    private static Dialog loadingDialog;
    private Context context;
    private TextView tv_title;
    private View dialogView;

    private LuYinDeleteDialog() {
    }

    public static LuYinDeleteDialog getInstance() {
        if (commonDialog == null) {
            synchronized (new Object()) {
                if (commonDialog == null) {
                    commonDialog = new LuYinDeleteDialog();
                }
            }
        }
        return commonDialog;
    }

    /**
     * Call this with a non-null context before show(). show() inflates the layout with that
     * context before isLiving() is checked.
     */
    public LuYinDeleteDialog tag(Context context) {
        this.context = context;
        return this;
    }

    //初始化dialog
    private void initProgressDialog(final Context context) {
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_zuoyedelete, null);//得到加载view
        RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.dialog_view);
        tv_title = (TextView) dialogView.findViewById(R.id.tipTextView);
        TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
        tv_content.setText("删除这份历史作业?");
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        Window window = loadingDialog.getWindow();
        window.setWindowAnimations(R.style.common_loading_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // show() overwrites these sizes once the window is shown, so the final height is 150dp
        // rather than 126dp.
        params.width = ConvertUtils.dp2px(210);
        params.height = ConvertUtils.dp2px(126);
        window.setAttributes(params);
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
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        View tv_cancle = dialogView.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 显示dialog
     */
    public void show() {
        // A second call while it shows, as from a double tap, keeps the shown one: a new one would
        // cover it and leave it with nothing to dismiss it.
        if (isShowing()) {
            return;
        }
        // Otherwise every call builds a new view and Dialog, replacing the static one.
        initProgressDialog(context);
        if (loadingDialog != null && isLiving(context)) {
            loadingDialog.show();
            Window window = loadingDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ConvertUtils.dp2px(210);
            params.height = ConvertUtils.dp2px(150);
            window.setAttributes(params);
        } else {
            // Not shown on a finishing Activity: the fields no longer hold it.
            loadingDialog = null;
            commonDialog = null;
        }
    }

    /**
     * 设置提示文字内容
     */
    public void setText(String text) {
        if (loadingDialog != null && tv_title != null) {
            tv_title.setText(text);
        }
    }

    /*
     *Activity是否存活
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
        // Also tears down a dialog that a back press or outside touch has cancelled.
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
     * Only valid after show(), which assigns dialogView. Clicking this view does not dismiss the
     * dialog; the caller handles that.
     */
    public TextView getConfimTextView() {
        TextView tv_exit = (TextView) dialogView.findViewById(R.id.tv_exit);
        return tv_exit;
    }

}
