/*
 * Binding base exposing three views of one layout, an ImageView, a RecyclerView and a TextView, as
 * final fields set once from ActivityAudiolistBindingImpl.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityAudiolistBinding extends ViewDataBinding {
    public final android.widget.ImageView ivBack;
    public final android.support.v7.widget.RecyclerView rvAudio;
    public final android.widget.TextView rvEmpty;

    /**
     * localFieldCount is the number of observed fields; the Impl passes 0.
     */
    protected ActivityAudiolistBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivBack, android.support.v7.widget.RecyclerView rvAudio, android.widget.TextView rvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvAudio = rvAudio;
        this.rvEmpty = rvEmpty;
    }
}
