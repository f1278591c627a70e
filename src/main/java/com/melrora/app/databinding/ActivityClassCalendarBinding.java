/*
 * Binding base exposing an ImageView, a TextView and a LinearLayout of one layout as final fields,
 * set once from ActivityClassCalendarBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityClassCalendarBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.widget.TextView tvEmpty;
    public final android.widget.LinearLayout llLessons;

    /**
     * Argument order must stay aligned with the Impl's indices 1 to 3.
     */
    protected ActivityClassCalendarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.widget.TextView tvEmpty, android.widget.LinearLayout llLessons) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tvEmpty = tvEmpty;
        this.llLessons = llLessons;
    }
}
