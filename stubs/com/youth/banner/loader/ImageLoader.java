/*
 * Stand-in for the Banner library (com.youth.banner), written from the app's calls: shows one of
 * the items given to Banner.setImages in the page's ImageView.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
