/*
 * Resolves four id-tagged views with one mapBindings pass and hands them to ActivityKefuBinding
 * after casting each index to its view type. No variables or observed fields exist, so every
 * binding hook is empty.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.melrora.app.R;

public class ActivityKefuBindingImpl extends ActivityKefuBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.tv_phone, 2);
        sViewsWithIds.put(R.id.tv_weixin, 3);
        sViewsWithIds.put(R.id.tv_email, 4);
    }

    public ActivityKefuBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the highest index 4 plus one, giving indices 0..4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityKefuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[4]);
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
        // false reports that no variable with this id belongs to the layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
