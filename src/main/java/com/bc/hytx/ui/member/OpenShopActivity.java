/*
 * Shows an open-a-shop page whose link text passes a fixed store-page address to openUrl. openUrl
 * starts an ACTION_VIEW intent, so the system picks a browser or store app to show it.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;

public class OpenShopActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	
	TextView tvOpenShop;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_shop);
		initTopbar();
		initView();
	}

	private void initView() {
		tvCenter.setText("我要开店");
		// The back control is made visible here, after initTopbar has run in onCreate.
		reback.setVisibility(View.VISIBLE);
		tvOpenShop=(TextView) findViewById(R.id.tvOpenShop);
		tvOpenShop.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tvOpenShop:
			openUrl("http://android.myapp.com/myapp/detail.htm?apkName=com.bc.hysj");
			break;
		default:
			break;
		}

	}
	
	private void openUrl(String URL) {
		Uri uri = Uri.parse(URL);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}


}
