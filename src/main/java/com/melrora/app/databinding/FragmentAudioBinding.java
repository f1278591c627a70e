/*
 * Exposes a RecyclerView and a TextView of one layout as public final fields, which the
 * constructor sets once after passing the root to the superclass.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentAudioBinding extends ViewDataBinding {
    public final android.support.v7.widget.RecyclerView rvAudio;
    public final android.widget.TextView tvEmpty;

    protected FragmentAudioBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.support.v7.widget.RecyclerView rvAudio, android.widget.TextView tvEmpty) {
        super(bindingComponent, root, localFieldCount);
        this.rvAudio = rvAudio;
        this.tvEmpty = tvEmpty;
    }
}
