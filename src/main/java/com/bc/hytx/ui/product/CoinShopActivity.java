package com.bc.hytx.ui.product;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.ShopProductsAdapter;
import com.bc.hytx.api.ProductApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.util.CommonMethod;
import com.bc.hytx.util.LatXYUtil;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.MainActivityUtils;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of coin products with an optional shop/product name filter chosen in a popup.
 */
public class CoinShopActivity extends BaseActivity implements
		CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener, View.OnClickListener {
	private TextView tvShopList, tvSure, tvCancel, tvClearOption;
	private EditText etProductName, etShopName;
	private ShopProductsAdapter adapter;
	private PopupWindow pwSelect;
	private LinearLayout llSelect;
	private CustomListView clv;
	private List<ShopProduct> mList = new ArrayList<ShopProduct>();
	/**
	 * 1-based page index; reset to 1 whenever the list is cleared, incremented on each load-more.
	 */
	private int currentPage = 1;
	/**
	 * Stays false until the first confirmed filter; after that it stays true, so later pages and
	 * refreshes keep sending the saved filter values.
	 */
	private boolean isSelect = false;
	private String shopNameLike="";
	private String productNameLike="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue must exist before getListCoinProduct runs, and the views must be built first
		// because the response fills adapter and clv.
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_coin_shop);
		initView();
		getListCoinProduct();
		InitPopuwindow();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("金币商城");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("筛选");
		tvRight.setOnClickListener(this);

		clv = (CustomListView) findViewById(R.id.clv);
		adapter = new ShopProductsAdapter(this, mList);
		clv.setAdapter(adapter);
		clv.setOnRefreshListener(this);
		clv.setOnLoadListener(this);
		clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(CoinShopActivity.this,
						ShopDetailActivity.class);
				// Row 0 of clv is not backed by mList, so list position 1 maps to mList index 0.
				intent.putExtra("shopId",
						mList.get(position - 1).getShopId() + "");
				if (mList.get(position - 1).getShopName() != null) {
					intent.putExtra("shopName",
							mList.get(position - 1).getShopName());
				}
				intent.putExtra("shopProductCategoryId",
						mList.get(position - 1).getShopProductCategoryId() + "");
				intent.putExtra("shopProduct", mList
						.get(position - 1));
				startActivity(intent);
				
			}
		});
		tvShopList = (TextView) findViewById(R.id.tvShopList);
		tvShopList.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both static flags are set before the start so they already hold when
				// MainActivity opens.
				MainActivityUtils.Activity = "CarActivity";
				Constants.shoppingCart = true;
				Intent intent = new Intent(CoinShopActivity.this,
						MainActivity.class);
				startActivity(intent);
			}
		});
	}

	private void getListCoinProduct() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityName", LatXYUtil.cityName);
		params.put("pageNo", currentPage + "");
		params.put("pageSize", "30");
		if (isSelect) {
			if (!StringUtils.isEmpty(shopNameLike)) {
				params.put("shopNameLike", shopNameLike);
			}
			if (!StringUtils.isEmpty(productNameLike)) {
				params.put("productNameLike", productNameLike);
			}
		}
		LogUtil.e("params====" + params);
		// The action code ProductApi.API_LIST_PRODUCT_WIDTH_COIN must match the one checked in httpOnResponse, or the page is
		// ignored.
		httpPostRequest(this, mrequestQueue,
				ProductApi.getListProductWithCoinUrl(), params,
				ProductApi.API_LIST_PRODUCT_WIDTH_COIN);
	}
	
	private void InitPopuwindow() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.popwidow_coin_shop_select_layout, null);
		tvCancel = (TextView) v.findViewById(R.id.tvCancel);
		tvSure = (TextView) v.findViewById(R.id.tvSure);
		tvClearOption = (TextView) v.findViewById(R.id.tvClearOption);
		etProductName=(EditText) v.findViewById(R.id.etProductName);
		etShopName=(EditText) v.findViewById(R.id.etShopName);
		tvCancel.setOnClickListener(this);
		tvSure.setOnClickListener(this);
		tvClearOption.setOnClickListener(this);
		llSelect = (LinearLayout) v.findViewById(R.id.llSelect);
		llSelect.setOnClickListener(this);
		// Focusable so the two EditTexts in the popup can take input.
		pwSelect = new PopupWindow(v, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		// A background drawable lets the popup be dismissed by the back key and outside touches on
		// older Android versions.
		pwSelect.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		CommonMethod.onLoad(clv);
		// Error id -6 also ends paging; any other error only stops the loading indicator.
		if (error.getErrorId() == -6) {
			clv.onNoLoadMore();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void httpOnResponse(String json, int action) {
		LogUtil.e("json===" + json);
		if (action == ProductApi.API_LIST_PRODUCT_WIDTH_COIN) {
			Type type = new TypeToken<DataPage<ShopProduct>>() {
			}.getType();
			DataPage<ShopProduct> data = new Gson().fromJson(json, type);
			List<ShopProduct> list = data.getData();
			// Pages are appended; only onRefresh and Select empty mList.
			mList.addAll(list);
			adapter.notifyDataSetChanged();
			CommonMethod.onLoad(clv);
			// Paging stops once every row has loaded: with totalCount 45 and pageSize 30, page 1
			// gives 30 rows, page 2 gives 45 and ends it.
			if (adapter.getCount() == data.getTotalCount()) {
				clv.onNoLoadMore();
			}
		}

	}

	@Override
	public void onLoadMore() {
		currentPage++;
		getListCoinProduct();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		mList.clear();
		adapter.notifyDataSetChanged();
		getListCoinProduct();
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llSelect:
			pwSelect.dismiss();
			break;
		case R.id.tvSure:
			Select();
			break;
		case R.id.tvCancel:
			pwSelect.dismiss();
			break;
		case R.id.tvClearOption:
			etProductName.setText("");
			etShopName.setText("");
			shopNameLike = "";
			productNameLike = "";
			break;
		case R.id.tv_Right:
			pwSelect.showAsDropDown(tvRight);
			break;
		default:
			break;
		}
	}

	/**
	 * A blank field keeps its saved filter value, which only clear-options empties. The fields
	 * are emptied after reading, so the popup reopens blank, and the list restarts from page 1
	 * with a fresh adapter over the same mList.
	 */
	private void Select() {
		if (!StringUtils.isEmpty(etShopName.getText().toString().trim())) {
			 shopNameLike=etShopName.getText().toString().trim();
		}
		if (!StringUtils.isEmpty(etProductName.getText().toString().trim())) {
		    productNameLike=etProductName.getText().toString().trim();
		}
		isSelect =true;
		pwSelect.dismiss();
		etProductName.setText("");
		etShopName.setText("");
		currentPage = 1;
		mList.clear();
		adapter = new ShopProductsAdapter(this, mList);
		clv.setAdapter(adapter);
		getListCoinProduct();
	}
}
