/*
 * Looks up this layout's seven views by id and passes them to ActivityRegisterBinding. mapBindings
 * fills an eight-slot array from the id map, the private constructor casts slots 1 to 7 in order,
 * and setRootTag ties the binding to the root. The remaining overrides do nothing, so the binding
 * never updates views itself.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityRegisterBindingImpl extends ActivityRegisterBinding {
    /**
     * Keys are resource ids and values are array indexes; each index must match the slot read for
     * the corresponding field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.et_getclass, 1);
        sViewsWithIds.put(R.id.tv_register, 2);
        sViewsWithIds.put(R.id.tv_code, 3);
        sViewsWithIds.put(R.id.et_phonenum, 4);
        sViewsWithIds.put(R.id.et_nickname, 5);
        sViewsWithIds.put(R.id.et_code, 6);
        sViewsWithIds.put(R.id.et_pwd, 7);
    }

    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots because the highest index is 7; slot 0 is allocated but not read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in ascending order, matching the superclass parameter order one to one.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[5], (android.widget.EditText) bindings[6], (android.widget.EditText) bindings[7]);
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
        // Rejects every variable id, so no data object can be attached to this binding.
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
