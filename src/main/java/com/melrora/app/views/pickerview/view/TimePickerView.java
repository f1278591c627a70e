package com.melrora.app.views.pickerview.view;

import android.view.View;

import com.melrora.app.R;
import com.melrora.app.views.pickerview.configure.PickerOptions;

/**
 * The time picker: the wheels the type flags name, within the range; 确定 hands the time to the
 * OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    protected final WheelTime wheelTime;

    public TimePickerView(PickerOptions options) {
        this(options, R.layout.pickerview_time);
    }

    protected TimePickerView(PickerOptions options, int layoutRes) {
        super(options, layoutRes);
        wheelTime = new WheelTime(contentContainer, options);
    }

    @Override
    protected void returnData(View v) {
        if (mPickerOptions.timeSelectListener != null) {
            mPickerOptions.timeSelectListener.onTimeSelect(wheelTime.getDate(), v);
        }
    }
}
