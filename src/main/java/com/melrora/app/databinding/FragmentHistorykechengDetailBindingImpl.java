/*
 * Concrete binding for that layout. The public constructor maps the view tree, then the private
 * one registers the binding on the root. Every binding hook here is empty, so nothing can be
 * observed, set or refreshed.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentHistorykechengDetailBindingImpl extends FragmentHistorykechengDetailBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public FragmentHistorykechengDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // One slot and an empty id table are requested; the private constructor never reads the
        // resulting array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private FragmentHistorykechengDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, matching onFieldChange answering false.
        super(bindingComponent, root, 0);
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
