/*
 * Stand-in for StfalconImageViewer (not served): shows the first image full screen in a dialog,
 * loaded by the caller's ImageLoader.
 */
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;

import com.stfalcon.imageviewer.loader.ImageLoader;

import java.util.List;

public class StfalconImageViewer<T> {
    /**
     * The dialog is kept but the viewer offers no dismiss or close, unlike the library's viewer,
     * which its caller can close.
     */
    private final Dialog dialog;

    private StfalconImageViewer(Dialog dialog) {
        this.dialog = dialog;
    }

    public static class Builder<T> {
        private final Context context;
        private final List<T> images;
        private final ImageLoader<T> imageLoader;

        public Builder(Context context, List<T> images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public StfalconImageViewer<T> show() {
            Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ImageView imageView = new ImageView(context);
            dialog.setContentView(imageView);
            if (!images.isEmpty()) {
                imageLoader.loadImage(imageView, images.get(0));
            }
            dialog.show();
            return new StfalconImageViewer<>(dialog);
        }
    }
}
