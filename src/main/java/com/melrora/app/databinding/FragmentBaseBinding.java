/*
 * Holds three views of one layout as public final fields: a FrameLayout, a LinearLayout and a
 * TextView. The subclass finds them, and the constructor stores them once the superclass has the
 * root.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentBaseBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout llLoading;
    public final android.widget.TextView tvErrorRefresh;

    protected FragmentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.FrameLayout container, android.widget.LinearLayout llLoading, android.widget.TextView tvErrorRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.llLoading = llLoading;
        this.tvErrorRefresh = tvErrorRefresh;
    }
}
