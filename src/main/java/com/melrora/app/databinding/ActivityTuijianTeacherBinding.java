/*
 * Holds an ImageView and a RecyclerView of one layout as public final fields; the subclass finds
 * them, and the constructor stores them once after the superclass receives the root.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityTuijianTeacherBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.support.v7.widget.RecyclerView rvTuijian;

    protected ActivityTuijianTeacherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.support.v7.widget.RecyclerView rvTuijian) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvTuijian = rvTuijian;
    }
}
