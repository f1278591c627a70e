/*
 * Stand-in for the image picker library (com.lzy.imagepicker), written from the app's calls: one
 * picture, known by its file path. Serializable, so lists of them travel in Intents.
 */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
