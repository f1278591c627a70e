package com.melrora.app.views.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the chosen time when the picker's 确定 is pressed.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
