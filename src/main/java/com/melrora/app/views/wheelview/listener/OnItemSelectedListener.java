package com.melrora.app.views.wheelview.listener;

/**
 * Told the index of the item the wheel now stands on.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
