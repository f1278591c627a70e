/*
 * Stand-in for the MZBanner library (com.zhouwei.mzbanner), written from the app's calls: makes
 * the view of one MZBannerView page and fills it with that page's item.
 */
package com.zhouwei.mzbanner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    View createView(Context context);

    void onBind(Context context, int position, T data);
}
