/*
 * Binding base that holds two TextViews of one layout as final fields, assigned once from
 * ActivityAudioplayerBindingImpl's lookup.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityAudioplayerBinding extends ViewDataBinding {
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPlay;

    /**
     * Parameter order matches the Impl's index 1 then 2.
     */
    protected ActivityAudioplayerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView tvName, android.widget.TextView tvPlay) {
        super(bindingComponent, root, localFieldCount);
        this.tvName = tvName;
        this.tvPlay = tvPlay;
    }
}
