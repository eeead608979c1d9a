/*
 * Shows a full-screen popup over a dimmed background and passes clicks on its three buttons to the
 * caller's listener. Only cancel dismisses the popup by itself; after the other two, the listener
 * has to close it. Releasing a touch above the pop_layout panel also closes it.
 */
package com.bc.hytx.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bc.hytx.R;

/**
 * Bottom menu for choosing a portrait: album, camera or cancel. A touch above pop_layout dismisses it.
 */
public class PopPictureDialog extends PopupWindow {

	private View mMenuView;

	public PopPictureDialog(Activity context, final View.OnClickListener itemsOnClick) {
		super(context);
		mMenuView = LayoutInflater.from(context).inflate(R.layout.pop_picture_dialog, null);
		mMenuView.findViewById(R.id.take_picture_btn).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.take_photo_btn).setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses before forwarding, so the listener already sees the menu closed.
				dismiss();
				itemsOnClick.onClick(v);
			}
		});
		setContentView(mMenuView);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0xb0000000));
		mMenuView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int top = mMenuView.findViewById(R.id.pop_layout).getTop();
				if (event.getAction() == MotionEvent.ACTION_UP && event.getY() < top) {
					dismiss();
				}
				// Consuming every touch keeps it from reaching the views behind the popup.
				return true;
			}
		});
	}
}
