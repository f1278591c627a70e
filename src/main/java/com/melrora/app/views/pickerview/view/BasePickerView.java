package com.melrora.app.views.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melrora.app.R;
import com.melrora.app.views.pickerview.configure.PickerOptions;

/**
 * Inflates a picker layout and shows it: inside the builder's decor view at once when one is given,
 * else at the bottom of the screen in a dialog on show(). A layout with the top bar (rv_topbar)
 * gets 取消 and 确定 wired to onClick.
 */
public abstract class BasePickerView implements View.OnClickListener {

    protected final PickerOptions mPickerOptions;
    protected final View contentContainer;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options, int layoutRes) {
        mPickerOptions = options;
        LayoutInflater inflater = LayoutInflater.from(options.context);
        if (options.decorView != null) {
            contentContainer = inflater.inflate(layoutRes, options.decorView, false);
            options.decorView.addView(contentContainer);
        } else {
            contentContainer = inflater.inflate(layoutRes, null);
        }
        contentContainer.setBackgroundColor(options.bgColor);
        if (options.customListener != null) {
            options.customListener.customLayout(contentContainer);
        }
        View topbar = contentContainer.findViewById(R.id.rv_topbar);
        if (topbar != null) {
            topbar.setBackgroundColor(options.titleBgColor);
            TextView btnCancel = (TextView) contentContainer.findViewById(R.id.btnCancel);
            TextView btnSubmit = (TextView) contentContainer.findViewById(R.id.btnSubmit);
            TextView tvTitle = (TextView) contentContainer.findViewById(R.id.tvTitle);
            btnCancel.setTextColor(options.cancelColor);
            btnSubmit.setTextColor(options.submitColor);
            tvTitle.setText(options.titleText);
            btnCancel.setOnClickListener(this);
            btnSubmit.setOnClickListener(this);
        }
    }

    /**
     * 取消 closes the picker; 确定 (or a null view) hands on the choice, then closes it.
     */
    @Override
    public void onClick(View v) {
        if (v == null || v.getId() != R.id.btnCancel) {
            returnData(v);
        }
        dismiss();
    }

    protected abstract void returnData(View v);

    public void show() {
        if (mPickerOptions.decorView != null) {
            contentContainer.setVisibility(View.VISIBLE);
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(mPickerOptions.context, R.style.picker_dialog);
            dialog.setContentView(contentContainer);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.picker_dialog_anim);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The mask behind the picker: the alpha of the backgroundId colour.
            window.setDimAmount(Color.alpha(mPickerOptions.backgroundId) / 255f);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        } else if (mPickerOptions.decorView != null) {
            mPickerOptions.decorView.removeView(contentContainer);
        }
    }

    public boolean isShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return contentContainer.getParent() != null;
    }
}
