/*
 * Shows one shop's products. onCreate copies the shop id, name, category id and an optional
 * ShopProduct from the launching Intent into fields, builds a category strip and adds
 * ShopProductsFragment to the page container. The strip starts with two fixed entries, recommended
 * and coin shop. Categories returned by a POST to listShopProductCategory are appended after them,
 * and the strip is then widened to fit. Clicks on the strip recolor the chosen cell and tell the
 * fragment which list to load. The activity and the fragment reach each other through their static
 * instance fields.
 */
package com.bc.hytx.ui.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.adapter.ShopProductCategoryAdapter;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.model.ShopProductCategory;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.member.ShopInformationActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.ScreenUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopDetailActivity extends FragmentActivity implements
		OnClickListener, OnItemClickListener {

	/**
	 * These are static so ShopProductsFragment can read shopId when it builds its request
	 * parameters. Each new instance overwrites them from its Intent.
	 */
	public static String shopId = "", shopName = "";
	public static String shopProductCategoryId = "";
	private ImageView ivLeft, ivCall;
	/**
	 * This is the highlighted category cell, set through oldSelect(View). onItemClick dereferences
	 * it, so it must be set before the first click.
	 */
	private View oldSelect;
	private TextView tvShopList, tvCenter;
	private GridView gvCategory;
	private List<ShopProductCategory> list = new ArrayList<ShopProductCategory>();
	private ShopProductCategoryAdapter mAdapter;
	private RequestQueue requestQueue;
	/**
	 * Holds the most recently created activity. ShopProductsFragment reads shopProduct through it.
	 */
	public static ShopDetailActivity instance = null;

	/**
	 * Starts as an empty product and is replaced only when the Intent carries a "shopProduct"
	 * extra. The fragment tests getProductName() != null to tell whether a product was passed in.
	 */
	public ShopProduct shopProduct = new ShopProduct();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shop_detail);
		super.onCreate(savedInstanceState);
		requestQueue = Volley.newRequestQueue(this);
		instance = this;
		if (getIntent() != null) {
			shopId = getIntent().getStringExtra("shopId");
			shopName = getIntent().getStringExtra("shopName");
			shopProductCategoryId = getIntent().getStringExtra(
					"shopProductCategoryId");

			if (getIntent().getSerializableExtra("shopProduct") != null)
				shopProduct = (ShopProduct) getIntent().getSerializableExtra(
						"shopProduct");
		}
		LogUtil.e("shopProductName====" + shopProduct.getProductName());
		LogUtil.e("shopProduct6====" + new Gson().toJson(shopProduct));
		// initView must run first. It creates mAdapter, which initList notifies, and gvCategory,
		// which the reply in getShopCategory resizes.
		initView();
		initList();
		getShopCategory();
	}

	private void initList() {
		// -99 marks the recommended-products category
		ShopProductCategory data = new ShopProductCategory();
		data.setCategoryName("热销推荐");
		// The coin category keeps its default id, because onItemClick picks it by position 1
		// rather than by id.
		data.setShopProductCategoryId(-99);
		ShopProductCategory coinCategory = new ShopProductCategory();
		coinCategory.setCategoryName("金币商城");
		list.add(data);
		list.add(coinCategory);
		mAdapter.notifyDataSetChanged();
	}

	private void getShopCategory() {
		String url = Config.WEBSERVICE_URL + "shop/listShopProductCategory";
		StringRequest stringRequest = new StringRequest(Method.POST, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.e("listShopProductCategory======" + response);
						// Any reply containing "errorId" counts as a failure. The strip then keeps
						// only the two fixed entries, and no message is shown.
						if (!response.contains("errorId")) {
							List<ShopProductCategory> temp = new Gson()
									.fromJson(
											response,
											new TypeToken<List<ShopProductCategory>>() {
											}.getType());
							LogUtil.e("temp======" + new Gson().toJson(temp));
							list.addAll(temp);
							LogUtil.e("list======" + new Gson().toJson(list));
							// two fixed categories precede the loaded ones
							gvCategory.setNumColumns(temp.size() + 2);
							LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gvCategory
									.getLayoutParams();
							// Example: three loaded categories give five columns and a width of 5
							// × 80 dp, so each column gets 80 dp.
							params.width = ScreenUtil.dip2px(
									ShopDetailActivity.this, 80.0F) * (temp.size() + 2);
							gvCategory.setLayoutParams(params);
							mAdapter.notifyDataSetChanged();
							// Once the categories are in place, the fragment loads the recommended
							// list (id -99).
							ShopProductsFragment.instance.resetList(-99);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						ToastUtil.showShort(ShopDetailActivity.this, "网络连接失败");
					}
				}) {

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				// shopId is the static value that onCreate copied from the Intent.
				params.put("shopId", shopId);
				LogUtil.e(shopId);
				return params;
			}

		};
		requestQueue.add(stringRequest);
	}

	private void initView() {
		tvCenter = (TextView) findViewById(R.id.tvCenter);
		if (!StringUtils.isEmpty(shopName))
			tvCenter.setText(shopName);
		ivLeft = (ImageView) findViewById(R.id.ivLeft);
		ivCall = (ImageView) findViewById(R.id.ivCall);
		ivLeft.setOnClickListener(this);
		ivCall.setOnClickListener(this);
		tvShopList = (TextView) findViewById(R.id.tvShopList);
		tvShopList.setOnClickListener(this);
		gvCategory = (GridView) findViewById(R.id.gvCategory);
		gvCategory.setOnItemClickListener(this);
		mAdapter = new ShopProductCategoryAdapter(this, list);
		gvCategory.setAdapter(mAdapter);
		// The fragment is added during onCreate, before any category reply arrives.
		showShopList();
	}

	private void showShopList() {
		FragmentManager manager = getSupportFragmentManager();
		// a recreated screen gets its fragment back from the saved state
		if (manager.findFragmentById(R.id.flShopDetail) != null)
			return;
		FragmentTransaction transaction = manager.beginTransaction();
		ShopProductsFragment shopProductsFragment = new ShopProductsFragment();
		transaction.add(R.id.flShopDetail, shopProductsFragment);
		transaction.commit();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvShopList:
			// Sets the shared Constants.shoppingCart flag before opening MainActivity.
			Constants.shoppingCart = true;
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		case R.id.ivLeft:
			finish();
			break;
		case R.id.ivCall:
			Intent intentInfo = new Intent(this, ShopInformationActivity.class);
			intentInfo.putExtra("shopId", shopId);
			startActivity(intentInfo);
			break;
		}
	}

	/**
	 * Lets another component record which cell starts highlighted. onItemClick needs that cell as
	 * its previous selection.
	 */
	public void oldSelect(View view) {
		oldSelect = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping the cell that is already highlighted does nothing, so the list is not reloaded.
		if (view != oldSelect) {
			TextView tvOldSelect = (TextView) oldSelect
					.findViewById(R.id.tvShopCategory);
			tvOldSelect.setTextColor(Color.parseColor("#333333"));
			TextView tvSelect = (TextView) view
					.findViewById(R.id.tvShopCategory);
			tvSelect.setTextColor(Color.parseColor("#FF4402"));
			oldSelect = view;
			// position 1 is the coin shop category
			if(position == 1){
				ShopProductsFragment.instance.setCoinShopProduct();
			}else{
				// Position 0 carries id -99 and loads the recommended products. Positions 2 and
				// above carry server category ids. For example, position 2 loads the first
				// category the server returned.
				ShopProductsFragment.instance.resetList(mAdapter.getList().get(position).getShopProductCategoryId());
			}
		}
	}
}
