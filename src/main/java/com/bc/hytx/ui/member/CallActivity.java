/*
 * Shows the contact screen by reusing a layout shared with the message lists, and starts a call to
 * the number in the phone row when that row is tapped.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.CommonMethod;

/**
 * 联系我们
 */
public class CallActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_call);
		initTopbar();
		tvCenter.setText("联系我们");
		// activity_base_call is shared with the message lists: show the phone row, hide the list
		findViewById(R.id.clv).setVisibility(View.GONE);
		View llCall = findViewById(R.id.llCall);
		llCall.setVisibility(View.VISIBLE);
		// Declared final so the click listener can read it; the number is taken from the row's
		// text at tap time, not fixed here.
		final TextView tvCallPhone = (TextView) findViewById(R.id.tvCallPhone);
		llCall.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonMethod.ActionCall(CallActivity.this, CommonMethod.getTVText(tvCallPhone));
			}
		});
	}
}
