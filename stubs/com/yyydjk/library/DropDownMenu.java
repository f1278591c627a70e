/*
 * Stand-in for the DropDownMenu library (com.yyydjk.library), written from the app's calls.
 * A vertical LinearLayout: setDropDownMenu(tabTexts, popupViews, contentView) builds a row of tab
 * TextViews (getTvs(), in tab order) over the content. Clicking a tab opens its popup view over
 * the content behind a dimming mask; clicking the same tab or the mask, or closeMenu(), closes it.
 * setTabText sets the text of the open tab.
 */
package com.yyydjk.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#FF333333");
    private static final int OPEN_TEXT_COLOR = Color.parseColor("#FF1ABC57");

    private final LinearLayout tabRow;
    private final FrameLayout container;
    private final View mask;
    private final FrameLayout popupArea;
    private final List<TextView> tvs = new ArrayList<>();
    private final List<View> popups = new ArrayList<>();
    /** Index of the open tab, -1 while closed. */
    private int current = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        tabRow.setBackgroundColor(Color.WHITE);
        addView(tabRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new FrameLayout(context);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        mask = new View(context);
        mask.setBackgroundColor(Color.parseColor("#88000000"));
        mask.setVisibility(GONE);
        mask.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        popupArea = new FrameLayout(context);
        popupArea.setBackgroundColor(Color.WHITE);
        popupArea.setVisibility(GONE);
    }

    /**
     * This stub does not compare the list sizes, while the library throws IllegalArgumentException
     * when tabTexts and popupViews differ in size; the library also draws dividers between tabs
     * and an arrow icon on each, which this stub leaves out.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < tabTexts.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setTextColor(TEXT_COLOR);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, padding, 0, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current == index) {
                        closeMenu();
                    } else {
                        openMenu(index);
                    }
                }
            });
            tabRow.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            tvs.add(tab);
        }
        container.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(mask, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View popup : popupViews) {
            popup.setVisibility(GONE);
            popupArea.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            popups.add(popup);
        }
        container.addView(popupArea, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void openMenu(int index) {
        if (current != -1) {
            popups.get(current).setVisibility(GONE);
            tvs.get(current).setTextColor(TEXT_COLOR);
        }
        current = index;
        // The popup and the mask appear and vanish at once here; the library animates both in and
        // out.
        popups.get(index).setVisibility(VISIBLE);
        tvs.get(index).setTextColor(OPEN_TEXT_COLOR);
        mask.setVisibility(VISIBLE);
        popupArea.setVisibility(VISIBLE);
    }

    public void closeMenu() {
        if (current == -1) {
            return;
        }
        popups.get(current).setVisibility(GONE);
        tvs.get(current).setTextColor(TEXT_COLOR);
        mask.setVisibility(GONE);
        popupArea.setVisibility(GONE);
        current = -1;
    }

    public boolean isShowing() {
        return current != -1;
    }

    public void setTabText(String text) {
        if (current != -1) {
            tvs.get(current).setText(text);
        }
    }

    public List<TextView> getTvs() {
        return tvs;
    }
}
