package com.melrora.app.views.pickerview.adapter;

/**
 * The years minYear..maxYear; the wheel adds the label "年".
 */
public class YearNumericWheelAdapter extends NumericWheelAdapter {

    public YearNumericWheelAdapter(int minYear, int maxYear) {
        super(minYear, maxYear);
    }
}
