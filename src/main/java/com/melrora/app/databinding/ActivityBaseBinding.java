/*
 * Binding base exposing a FrameLayout and a LinearLayout of one layout as final fields, filled
 * once from ActivityBaseBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityBaseBinding extends ViewDataBinding {
    public final android.widget.FrameLayout container;
    public final android.widget.LinearLayout llLoading;

    /**
     * localFieldCount 0 from the Impl means nothing is observed.
     */
    protected ActivityBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.FrameLayout container, android.widget.LinearLayout llLoading) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.llLoading = llLoading;
    }
}
