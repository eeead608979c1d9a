/*
 * Shows the static about-us layout under the shared top bar, whose back arrow closes the screen.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;

public class AboutUsActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initTopbar();
		tvCenter.setText("关于我们");
	}
}
