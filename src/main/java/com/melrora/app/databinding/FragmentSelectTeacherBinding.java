/*
 * Abstract binding for the teacher-selection screen. It holds a DropDownMenu from
 * com.yyydjk.library and an EditText for search. The subclass sets both once, and nothing here
 * connects the search text to the menu.
 */
package com.melrora.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class FragmentSelectTeacherBinding extends ViewDataBinding {
    public final com.yyydjk.library.DropDownMenu dropDownMenu;
    public final android.widget.EditText etSearch;

    protected FragmentSelectTeacherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.yyydjk.library.DropDownMenu dropDownMenu, android.widget.EditText etSearch) {
        super(bindingComponent, root, localFieldCount);
        this.dropDownMenu = dropDownMenu;
        this.etSearch = etSearch;
    }
}
