/*
 * Shows the static product-removed layout under the shared top bar, whose back arrow closes the
 * screen.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;

public class ProductOutActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_out);
		initTopbar();
		tvCenter.setText("商品已下架");
	}
}
