/*
 * Stand-in for the image picker library (com.lzy.imagepicker), written from the app's calls: what
 * the picker's screens use to show a picture from its path (the app's PickImageGlideImageLoader
 * implements it). displayImage fills a grid cell, displayImagePreview a full-screen page;
 * clearMemoryCache is called when the grid closes.
 */
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);

    void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height);

    void clearMemoryCache();
}
