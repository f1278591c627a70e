/*
 * Keeps a single TextView of one layout as a public final field, stored by the constructor after
 * the superclass takes the root.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityTermBinding extends ViewDataBinding {
    public final android.widget.TextView ivShare;

    protected ActivityTermBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView ivShare) {
        super(bindingComponent, root, localFieldCount);
        this.ivShare = ivShare;
    }
}
