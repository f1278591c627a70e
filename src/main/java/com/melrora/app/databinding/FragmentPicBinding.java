/*
 * Abstract binding for a picture list. It holds the RecyclerView and an empty-state TextView, both
 * set once by the subclass constructor.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentPicBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView rvPic;
    public final android.widget.TextView tvEmpty;

    protected FragmentPicBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView rvPic, android.widget.TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.rvPic = rvPic;
        this.tvEmpty = tvEmpty;
    }
}
