/*
 * Stand-in for the image picker library (com.lzy.imagepicker), written from the app's calls: only
 * the crop-frame shape ImagePicker.setStyle takes. This stand-in does not crop.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
