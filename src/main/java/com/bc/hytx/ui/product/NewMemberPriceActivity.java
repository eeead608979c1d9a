package com.bc.hytx.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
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
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged list of new-member-offer products, with pull-to-refresh and load-more.
 */
public class NewMemberPriceActivity extends BaseActivity implements CustomListView.OnRefreshListener,CustomListView.OnLoadMoreListener {
	private List<ShopProduct> mList = new ArrayList<ShopProduct>();
    private CustomListView clv;
    private int currentPage = 1;
    private ShopProductsAdapter adapter;
    private TextView tvShopList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The queue is created before the first request, and initView runs first because the
		// response writes into adapter and clv.
		mrequestQueue=Volley.newRequestQueue(this);
		setContentView(R.layout.activity_new_member_price);
		initView();
		getShopProductForNewmember();
	}
	private void initView() {
		initTopbar();
		tvCenter.setText("新人特惠");
		
		clv = (CustomListView) findViewById(R.id.clv);
		adapter = new ShopProductsAdapter(this, mList);
		clv.setAdapter(adapter);
		clv.setOnRefreshListener(this);
		clv.setOnLoadListener(this);
		clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				Intent intent = new Intent(NewMemberPriceActivity.this,
						ShopDetailActivity.class);
				// Row 0 of clv is not backed by mList, so position 1 maps to mList index 0.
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
				Intent intent = new Intent(NewMemberPriceActivity.this,
						MainActivity.class);
				startActivity(intent);
			}
		});
	}
	
	private void getShopProductForNewmember() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("cityName", LatXYUtil.cityName);
		params.put("pageNo", currentPage + "");
		params.put("pageSize", "30");
		LogUtil.e("params====" + params);
		// Action code ProductApi.API_LIST_PRODUCT_FOR_NEW_MEMBER must match the check in httpOnResponse.
		httpPostRequest(this, mrequestQueue,
				ProductApi.getListShopProductForNewmemberUrl(), params,
				ProductApi.API_LIST_PRODUCT_FOR_NEW_MEMBER);
	}
	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		CommonMethod.onLoad(clv);
		// Error id -6 also ends paging; other errors only stop the loading indicator.
		if (error.getErrorId() == -6) {
			clv.onNoLoadMore();
		}
	}
	@SuppressWarnings("unchecked")
	@Override
	protected void httpOnResponse(String json, int action) {
		LogUtil.e("json===" + json);
		if (action == ProductApi.API_LIST_PRODUCT_FOR_NEW_MEMBER) {
			Type type = new TypeToken<DataPage<ShopProduct>>() {
			}.getType();
			DataPage<ShopProduct> data = new Gson().fromJson(json, type);
			List<ShopProduct> list = data.getData();
			// Pages are appended; only onRefresh empties mList.
			mList.addAll(list);
			adapter.notifyDataSetChanged();
			CommonMethod.onLoad(clv);
			// Stops load-more once the loaded row count equals totalCount, e.g. 30 then 45 of 45
			// with pageSize 30.
			if (adapter.getCount() == data.getTotalCount()) {
				clv.onNoLoadMore();
			}
		}
	}
	@Override
	public void onLoadMore() {
		currentPage++;
		getShopProductForNewmember();
	}
	@Override
	public void onRefresh() {
		// Page and rows are reset before the request so the first page is not appended to old
		// rows.
		currentPage = 1;
		mList.clear();
		adapter.notifyDataSetChanged();
		getShopProductForNewmember();
	}
	

}
