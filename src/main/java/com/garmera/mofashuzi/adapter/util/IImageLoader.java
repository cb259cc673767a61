/*
 * Pluggable contract for displaying an image, given as a string, in an ImageView.
 */
package com.garmera.mofashuzi.adapter.util;

import android.widget.ImageView;

public interface IImageLoader {
    void displayImage(ImageView imageView, String str);
}
