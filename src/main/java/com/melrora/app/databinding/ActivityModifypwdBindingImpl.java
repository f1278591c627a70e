package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityModifypwdBindingImpl extends ActivityModifypwdBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 hold TextViews and slots 4 to 6 hold EditTexts. This split must match both
        // the casts and the superclass parameter order.
        sViewsWithIds.put(R.id.tv_phone, 1);
        sViewsWithIds.put(R.id.tv_getcode, 2);
        sViewsWithIds.put(R.id.tv_confim, 3);
        sViewsWithIds.put(R.id.et_code, 4);
        sViewsWithIds.put(R.id.et_pwd, 5);
        sViewsWithIds.put(R.id.et_repwd, 6);
    }

    public ActivityModifypwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 7 is slot 0 plus six mapped slots. Slot 6, for et_repwd, is the highest index read.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityModifypwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match its view's type: for example, bindings[5] is et_pwd and must be an
        // EditText, or construction throws ClassCastException.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[5], (android.widget.EditText) bindings[6]);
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
        // Returns false for any id, since no layout variable exists to set.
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
