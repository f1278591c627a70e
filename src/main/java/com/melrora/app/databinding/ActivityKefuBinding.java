/*
 * Binding base exposing one ImageView and three TextViews of one layout as final fields, set once
 * from ActivityKefuBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityKefuBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvPhone;
    public final android.widget.TextView tvWeixin;
    public final android.widget.TextView tvEmail;

    /**
     * The three TextViews share a type, so their order must follow the Impl's indices 2 to 4 or
     * they bind wrongly without a compile error.
     */
    protected ActivityKefuBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvPhone, android.widget.TextView tvWeixin, android.widget.TextView tvEmail) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvPhone = tvPhone;
        this.tvWeixin = tvWeixin;
        this.tvEmail = tvEmail;
    }
}
