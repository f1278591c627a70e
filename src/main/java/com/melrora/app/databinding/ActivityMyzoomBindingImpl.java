package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityMyzoomBindingImpl extends ActivityMyzoomBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // iv_image takes slot 1, the only index the private constructor reads.
        sViewsWithIds.put(R.id.iv_image, 1);
    }

    public ActivityMyzoomBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 2 is slot 0 plus the one mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ActivityMyzoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast throws ClassCastException if iv_image is not an ImageView. Field count 0 means
        // no observable is tracked.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]);
        // Tags the root with this binding so the binding can be retrieved from the view.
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
