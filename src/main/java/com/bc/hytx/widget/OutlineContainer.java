/*
 * Frame layout with only a context constructor and no behaviour of its own beyond FrameLayout.
 */
package com.bc.hytx.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds one page view of a JazzyViewPager. */
public class OutlineContainer extends FrameLayout {

	public OutlineContainer(Context context) {
		super(context);
	}
}
