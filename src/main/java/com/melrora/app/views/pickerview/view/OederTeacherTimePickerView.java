package com.melrora.app.views.pickerview.view;

import android.view.View;

import com.melrora.app.views.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * The booking dialog's time picker: its custom layout stands in the decor view from the start, and
 * the year comes from the dialog's own year wheel. The CustomListener hears the chosen day's weekday
 * at once and after every change.
 */
public class OederTeacherTimePickerView extends TimePickerView {

    private static final String[] WEEKS = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    public OederTeacherTimePickerView(PickerOptions options) {
        super(options, options.layoutRes);
        wheelTime.setOnChange(new Runnable() {
            @Override
            public void run() {
                notifyWeek();
            }
        });
        notifyWeek();
    }

    /**
     * index: the position on the year wheel, whose first year is the range's first.
     */
    public void resetOnYearChange(int index) {
        wheelTime.setYearItem(index);
    }

    /**
     * Hands the chosen time on (v may be null); the picker stays in its dialog.
     */
    @Override
    public void onClick(View v) {
        returnData(v);
    }

    private void notifyWeek() {
        if (mPickerOptions.customListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(wheelTime.getDate());
            mPickerOptions.customListener.customLayout(contentContainer, WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        }
    }
}
