/*
 * Shows the static usage-help layout under the shared top bar, whose back arrow closes the screen.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;

public class HelpfulActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_helpful);
		initTopbar();
		tvCenter.setText("使用帮助");
	}
}
