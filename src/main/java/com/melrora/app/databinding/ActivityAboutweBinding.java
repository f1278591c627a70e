/*
 * Binding base that exposes five views of one layout as public final fields, so screens use them
 * directly instead of calling findViewById. ActivityAboutweBindingImpl finds the views and passes
 * them into the constructor.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityAboutweBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvVersion;
    public final android.widget.TextView tvXieyi;
    public final android.widget.TextView tvWeixingongzhonghao;
    public final android.widget.TextView tvUpdate;

    /**
     * Argument order must match the index order the Impl casts, or views end up in the wrong
     * fields.
     */
    protected ActivityAboutweBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvVersion, android.widget.TextView tvXieyi, android.widget.TextView tvWeixingongzhonghao, android.widget.TextView tvUpdate) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvVersion = tvVersion;
        this.tvXieyi = tvXieyi;
        this.tvWeixingongzhonghao = tvWeixingongzhonghao;
        this.tvUpdate = tvUpdate;
    }
}
