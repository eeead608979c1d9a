/*
 * Hosts SearchShopProductsFragment, which shows the product results. The search text is kept in
 * the public field content, which the fragment reads through the static instance each time it
 * builds a request. The text starts from the content extra. Pressing tvSearch copies the edit box
 * into it and asks the fragment to reload from page one.
 */
package com.bc.hytx.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.util.MainActivityUtils;

public class SearchProductActivity extends FragmentActivity {
	/**
	 * Set in onCreate. The fragment reads content through it whenever it builds a request, so it
	 * must be set by then.
	 */
	public static SearchProductActivity instance = null;
	RequestQueue mRequestQueue;
	String cityName;
	Integer minPrice, maxPrice;
	int pageNo = 1;
	int pageSize = 10;
	EditText etSearch;
	TextView tvSearch;
	ImageView ivBack;
	TextView tvShopList;
	Short isRecommand;
	public String content = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_product);
		instance = this;
		mRequestQueue = Volley.newRequestQueue(this);
		content = getIntent().getStringExtra("content");
		initView();
		if (savedInstanceState == null)
			showShopList();// 显示搜索商品fragment
	}

	private void initView() {
		etSearch = (EditText) findViewById(R.id.etSearch);
		if (content != null) {
			etSearch.setText(content);
		}
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 搜索商品
				content = etSearch.getText().toString();
				// Goes through the fragment's static instance, so the fragment must already have
				// been created.
				SearchShopProductsFragment.instance.onRefresh();
			}
		});
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				finish();
			}
		});
		tvShopList = (TextView) findViewById(R.id.tvShopList);
		tvShopList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// These static values are set before the start so they are in place when
				// MainActivity runs.
				MainActivityUtils.Activity = "CarActivity";
				Constants.shoppingCart = true;
				Intent intent = new Intent(SearchProductActivity.this,
						MainActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Stops this screen's request queue before the activity is torn down.
		mRequestQueue.stop();
		super.onDestroy();
	}

	private void showShopList() {
		FragmentManager mFragmentManager = getSupportFragmentManager();
		FragmentTransaction ft = mFragmentManager.beginTransaction();
		SearchShopProductsFragment fSSP = new SearchShopProductsFragment();
		// Added on the first onCreate only; a recreated screen gets its fragment back from the
		// saved state.
		ft.add(R.id.flShopDetail, fSSP);
		ft.commit();
	}
}
