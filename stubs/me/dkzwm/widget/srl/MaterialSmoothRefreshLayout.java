/*
 * Stand-in for the SmoothRefreshLayout library (me.dkzwm.widget.srl), written from the app's calls:
 * a SmoothRefreshLayout whose materialStyle() lets the refresh spinner float over the content
 * instead of pushing the content down.
 */
package me.dkzwm.widget.srl;

import android.content.Context;
import android.util.AttributeSet;

public class MaterialSmoothRefreshLayout extends SmoothRefreshLayout {

    public MaterialSmoothRefreshLayout(Context context) {
        super(context);
    }

    public MaterialSmoothRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void materialStyle() {
        mPinContent = true;
    }
}
