/*
 * Shows a share sheet anchored to the screen bottom with four targets and reports which one was
 * tapped. tag(context) inflates dialog_share and builds the Dialog unless one is already showing,
 * and show() then displays it full width. Calling show() without a preceding tag() does nothing.
 * Each target's click passes that view's resource id to the OnShareButtonClick listener, if one is
 * set, and then dismisses. dismiss(), also reached through a back press or outside touch, clears
 * the static Dialog and the instance.
 */
package com.melrora.app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrora.app.R;

public class ShareDialog {
    private static ShareDialog commonDialog;
    private static Dialog loadingDialog;
    private Context context;
    private TextView tv_title;
    /**
     * Read when a target is tapped, not when the Dialog is built, so it may be set before or after
     * tag(). If it is null, a tap only dismisses.
     */
    private OnShareButtonClick onShareButtonClick;

    /**
     * Receives the id of the tapped view: R.id.tv_qq_zone, R.id.wechat_firend, R.id.wechat_firends
     * or R.id.qq.
     */
    public interface OnShareButtonClick {
        void onClick(int id);
    }

    private ShareDialog() {
    }

    public static ShareDialog getInstance() {
        if (commonDialog == null) {
            synchronized (new Object()) {
                if (commonDialog == null) {
                    commonDialog = new ShareDialog();
                }
            }
        }
        return commonDialog;
    }

    /**
     * The Dialog is built here and show() only displays it; while one is showing, as after a
     * double tap, that one is kept, since a new one would leave it with nothing to dismiss it.
     * dismiss() clears the instance, so tag() and setOnShareButtonClick() must be called again on
     * the new one.
     */
    public ShareDialog tag(Context context) {
        this.context = context;
        if (!isShowing()) {
            initProgressDialog(this.context);
        }
        return this;
    }

    //初始化dialog
    private void initProgressDialog(final Context context) {
        // A new view is inflated on each build, so no view is shared between successive dialogs.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);//得到加载view
        RelativeLayout layout = (RelativeLayout) dialogView.findViewById(R.id.dialog_view);
        loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setCanceledOnTouchOutside(true);// 设置点击屏幕Dialog消失
        loadingDialog.setCancelable(true);// 设置返回键可用
        // A back key or outside touch cancels it; dismiss then drops the fields, unless a later
        // tag has already put a newer dialog in their place.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog == loadingDialog) {
                    dismiss();
                }
            }
        });
        // The content spans the window width, and its height follows its children.
        loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        // Each of the four handlers calls the listener first, while the sheet is still up, and
        // then closes it through dismiss().
        layout.findViewById(R.id.tv_qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareButtonClick != null)
                    onShareButtonClick.onClick(R.id.tv_qq_zone);
                dismiss();
            }
        });
        layout.findViewById(R.id.wechat_firend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareButtonClick != null)
                    onShareButtonClick.onClick(R.id.wechat_firend);
                dismiss();
            }
        });
        layout.findViewById(R.id.wechat_firends).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareButtonClick != null)
                    onShareButtonClick.onClick(R.id.wechat_firends);
                dismiss();
            }
        });
        layout.findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onShareButtonClick != null)
                    onShareButtonClick.onClick(R.id.qq);
                dismiss();
            }
        });
    }

    /**
     * Returns null before tag() and after dismiss().
     */
    public Dialog getDialog() {
        return loadingDialog;
    }


    /**
     * 显示dialog
     */
    public void show() {
        // Nothing happens when loadingDialog is null, as before tag() or after dismiss(), or when
        // the context is a finishing Activity.
        if (loadingDialog != null && isLiving(context)) {
            loadingDialog.show();
            Window window = loadingDialog.getWindow();
            // These window settings are applied after show(). Zeroing the decor view padding lets
            // the MATCH_PARENT width reach the screen edges, and Gravity.BOTTOM pins the sheet to
            // the bottom.
            window.setWindowAnimations(R.style.share_dialog);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setAttributes(params);
            window.setGravity(Gravity.BOTTOM);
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
            // Nulling the static fields means a later getInstance() makes a new object with no
            // context and no listener.
            loadingDialog.dismiss();
            loadingDialog = null;
            commonDialog = null;
            tv_title = null;
            context = null;
        }
    }

    /**
     * False when no Dialog has been built, which is the case in which tag() builds one.
     */
    public boolean isShowing() {
        if (loadingDialog != null) {
            return loadingDialog.isShowing();
        }
        return false;
    }

    public void setOnShareButtonClick(OnShareButtonClick onShareButtonClick) {
        this.onShareButtonClick = onShareButtonClick;
    }
}
