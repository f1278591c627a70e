/*
 * Supplies FragmentBaseBinding with its three views by id. mapBindings fills a four-slot array
 * from the id map, the private constructor casts slots 1 to 3 to FrameLayout, LinearLayout and
 * TextView, and setRootTag links the root. No override does any work.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentBaseBindingImpl extends FragmentBaseBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.ll_loading, 2);
        sViewsWithIds.put(R.id.tv_error_refresh, 3);
    }

    public FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of a different type under one of these ids throws ClassCastException while the
        // binding is built.
        super(bindingComponent, root, 0, (android.widget.FrameLayout) bindings[1], (android.widget.LinearLayout) bindings[2], (android.widget.TextView) bindings[3]);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
