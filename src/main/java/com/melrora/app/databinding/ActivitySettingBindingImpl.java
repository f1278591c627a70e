/*
 * Maps seven ids of this layout to array slots, lets mapBindings locate the views under the root,
 * and passes slots 1 to 7 to ActivitySettingBinding with casts. The root is then tagged with this
 * binding. Every override returns false or does nothing, so the binding holds references only.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding {
    /**
     * Keys are resource ids and values are slots; the same id can sit at different slots in
     * different binding classes, as iv_back does here at 4, because each class keeps its own map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_modifypwd, 1);
        sViewsWithIds.put(R.id.tv_about_we, 2);
        sViewsWithIds.put(R.id.tv_loginout, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.rl_cache, 5);
        sViewsWithIds.put(R.id.tv_cache, 6);
        sViewsWithIds.put(R.id.tv_line, 7);
    }

    public ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indexes 0 to 7, with 0 unused here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivitySettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is cast only to View, so any view type under that id is accepted.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.RelativeLayout) bindings[5], (android.widget.TextView) bindings[6], (android.view.View) bindings[7]);
        // Setting the root tag lets the library find this binding again from the root view.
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
