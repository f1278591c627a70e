/*
 * Resolves ActivitySuggestionBinding's four views by id. The public constructor has mapBindings
 * fill a five-slot array from the id map; the private one casts slots 1 to 4, passes them up and
 * tags the root. The other overrides are empty or return false, so no data flows through this
 * binding.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivitySuggestionBindingImpl extends ActivitySuggestionBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.bt_submit, 2);
        sViewsWithIds.put(R.id.et_suggest, 3);
        sViewsWithIds.put(R.id.et_mobile, 4);
    }

    public ActivitySuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, indexes 0 to 4; every index in the id map must stay below this size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivitySuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold a Button or a subclass of it; a different view type there throws
        // ClassCastException while the binding is built.
        super(bindingComponent, root, 0, (android.support.v7.widget.RecyclerView) bindings[1], (android.widget.Button) bindings[2], (android.widget.EditText) bindings[3], (android.widget.EditText) bindings[4]);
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
        // False for every field change, consistent with the local field count of zero passed to
        // the superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
