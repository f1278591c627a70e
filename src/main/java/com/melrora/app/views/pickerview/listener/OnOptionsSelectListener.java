package com.melrora.app.views.pickerview.listener;

import android.view.View;

/**
 * Told the chosen position of each column when the picker's 确定 is pressed.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
