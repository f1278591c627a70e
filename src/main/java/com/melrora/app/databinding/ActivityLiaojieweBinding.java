/*
 * Binding base exposing an ImageView and a cn.jzvd.JzvdStd view of one layout as final fields, set
 * once from ActivityLiaojieweBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityLiaojieweBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final cn.jzvd.JzvdStd jz;

    /**
     * Order follows the Impl's indices 1 and 2.
     */
    protected ActivityLiaojieweBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, cn.jzvd.JzvdStd jz) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.jz = jz;
    }
}
