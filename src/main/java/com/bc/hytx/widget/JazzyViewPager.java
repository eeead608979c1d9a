/*
 * Extends ViewPager with a position-to-object map so that the page view for a position can be
 * found later. setObjectForPosition records an object for a position. findViewFromObject scans the
 * pager's current children with the adapter's isViewFromObject test.
 */
package com.bc.hytx.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/** A plain ViewPager that remembers the object shown at each position. */
public class JazzyViewPager extends ViewPager {

	public enum TransitionEffect {
		Standard
	}

	private TransitionEffect mEffect = TransitionEffect.Standard;
	/**
	 * Keyed by page position; a later put for the same position replaces the earlier object.
	 */
	private HashMap<Integer, Object> mObjs = new HashMap<Integer, Object>();

	public JazzyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTransitionEffect(TransitionEffect effect) {
		mEffect = effect;
	}

	public void setObjectForPosition(Object obj, int position) {
		mObjs.put(Integer.valueOf(position), obj);
	}

	public View findViewFromObject(int position) {
		Object o = mObjs.get(Integer.valueOf(position));
		PagerAdapter a = getAdapter();
		// Null when no object was stored for the position or no adapter is set.
		if (o == null || a == null) {
			return null;
		}
		for (int i = 0; i < getChildCount(); i++) {
			View v = getChildAt(i);
			if (a.isViewFromObject(v, o)) {
				return v;
			}
		}
		// Also null when the page's view is not among the attached children, for example a page
		// farther away than the pager keeps.
		return null;
	}
}
