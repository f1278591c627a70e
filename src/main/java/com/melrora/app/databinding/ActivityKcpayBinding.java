/*
 * Binding base exposing a single ImageView of one layout as a final field, set once from
 * ActivityKcpayBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityKcpayBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;

    /**
     * The Impl passes 0 as localFieldCount.
     */
    protected ActivityKcpayBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
    }
}
