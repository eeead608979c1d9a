/*
 * Makes Universal Image Loader draw loaded images as the view's background instead of its image
 * content, by overriding both hooks the loader calls to set a drawable or a bitmap.
 */
package com.bc.hytx.util;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

public class ImageViewAwareR extends ImageViewAware {

	View viewRoot = null;

	public ImageViewAwareR(ImageView imageView) {
		super(imageView);
	}

	public ImageViewAwareR(ImageView imageView, boolean checkActualViewSize) {
		super(imageView, checkActualViewSize);
	}

	public void setViewRoot(View root) {
		viewRoot = root;
	}

	@SuppressLint("NewApi")
	@Override
	protected void setImageDrawableInto(Drawable drawable, View view) {
		view.setBackgroundDrawable(drawable);
	}

	@SuppressLint("NewApi")
	@Override
	protected void setImageBitmapInto(Bitmap bitmap, View view) {
		// The BitmapDrawable is built without resources, so it uses the default density, and
		// setBackgroundDrawable replaces any existing background.
		view.setBackgroundDrawable(new BitmapDrawable(bitmap));
	}
}
