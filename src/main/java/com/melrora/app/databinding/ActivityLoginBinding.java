/*
 * Binding base for a layout with no id-tagged views or variables; it only forwards the constructor
 * arguments to ViewDataBinding.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ActivityLoginBinding extends ViewDataBinding {

    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
