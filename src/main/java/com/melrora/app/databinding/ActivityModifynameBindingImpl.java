package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityModifynameBindingImpl extends ActivityModifynameBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // et_name goes to slot 1 and tv_save to slot 2. These indexes must match the reads in the
        // private constructor.
        sViewsWithIds.put(R.id.et_name, 1);
        sViewsWithIds.put(R.id.tv_save, 2);
    }

    public ActivityModifynameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 3 is slot 0 plus the two mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityModifynameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to EditText and slot 2 to TextView. A layout change that alters either
        // view's type makes construction throw ClassCastException.
        super(bindingComponent, root, 0, (android.widget.EditText) bindings[1], (android.widget.TextView) bindings[2]);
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
        // Rejects every variable id by returning false, because the layout binds no variables.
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
