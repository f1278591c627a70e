/*
 * Abstract binding type for a layout with no named views; its constructor passes the component,
 * root and field count to ViewDataBinding.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentHistorykechengDetailBinding extends ViewDataBinding {

    protected FragmentHistorykechengDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
