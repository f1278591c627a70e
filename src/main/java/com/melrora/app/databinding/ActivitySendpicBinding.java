/*
 * Exposes a RecyclerView and a TextView of one layout as public final fields, set once by the
 * constructor after the superclass receives the root.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivitySendpicBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.TextView tvSubmit;

    protected ActivitySendpicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView recyclerView, android.widget.TextView tvSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tvSubmit = tvSubmit;
    }
}
