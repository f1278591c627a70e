/*
 * Concrete teacher-selection binding. drop_down_menu maps to slot 1 and et_search to slot 2, and
 * mapBindings fills the array. The private constructor casts both slots into the parent. Every
 * hook is empty because no variables are declared.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class FragmentSelectTeacherBindingImpl extends FragmentSelectTeacherBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drop_down_menu, 1);
        sViewsWithIds.put(R.id.et_search, 2);
    }

    public FragmentSelectTeacherBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The three slots cover indices 0 to 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentSelectTeacherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout's drop_down_menu is not a DropDownMenu, the cast throws during
        // construction.
        super(bindingComponent, root, 0, (com.yyydjk.library.DropDownMenu) bindings[1], (android.widget.EditText) bindings[2]);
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
