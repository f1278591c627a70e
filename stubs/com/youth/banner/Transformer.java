/*
 * Stand-in for the Banner library (com.youth.banner), written from the app's calls: the page
 * animations Banner.setBannerAnimation takes. Accordion folds the outgoing page towards its edge
 * while the incoming one unfolds from the other.
 */
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }
}
