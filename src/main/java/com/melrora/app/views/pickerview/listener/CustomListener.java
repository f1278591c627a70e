package com.melrora.app.views.pickerview.listener;

import android.view.View;

/**
 * Hands a picker's custom layout to its owner once inflated, and then the weekday of the chosen
 * day ("星期X") each time the day changes.
 */
public interface CustomListener {
    void customLayout(View v);

    void customLayout(View v, String date);
}
