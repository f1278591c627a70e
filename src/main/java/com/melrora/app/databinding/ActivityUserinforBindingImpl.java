/*
 * Resolves the eight views of ActivityUserinforBinding by id. mapBindings walks the root and fills
 * a nine-slot array from the id map, the private constructor casts slots 1 to 8 in ascending
 * order, and setRootTag links the root to this binding. The remaining overrides report no
 * variables, no pending work and no field changes.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityUserinforBindingImpl extends ActivityUserinforBinding {
    /**
     * Ids such as tv_name and riv_avator also appear in other binding classes at other slots; each
     * class reads only its own map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rl_modify_avator, 1);
        sViewsWithIds.put(R.id.rl_name, 2);
        sViewsWithIds.put(R.id.rl_birthday, 3);
        sViewsWithIds.put(R.id.rl_gradle, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.riv_avator, 6);
        sViewsWithIds.put(R.id.tv_birthday, 7);
        sViewsWithIds.put(R.id.tv_gradle, 8);
    }

    public ActivityUserinforBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the highest index, 8, plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ActivityUserinforBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 must hold RelativeLayouts and slot 6 an ImageView, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0, (android.widget.RelativeLayout) bindings[1], (android.widget.RelativeLayout) bindings[2], (android.widget.RelativeLayout) bindings[3], (android.widget.RelativeLayout) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[6], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]);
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
