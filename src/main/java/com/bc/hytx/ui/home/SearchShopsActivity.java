/*
 * Searches shops by name, with paging and pull-to-refresh. getShops posts the current page and the
 * name filter through httpPostRequest. Replies go to httpOnResponse, which appends the page to
 * mList and stops paging once all shops are loaded, and failures go to httpOnError. The filter
 * starts from the shopNameLike extra and changes only when tvSearch is pressed with a different
 * non-empty name, which restarts from page one. Tapping a shop opens ShopDetailActivity.
 */
package com.bc.hytx.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.ShopAdapter;
import com.bc.hytx.api.ShopApi;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.Shop;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.CommonMethod;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Paged shop search by name, 20 shops per page. Replies arrive as action ShopApi.API_LIST_SHOP.
 */
public class SearchShopsActivity extends BaseActivity implements
		CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener,View.OnClickListener {
	private ImageView reback;
	private TextView tvSearch;
	private EditText etSearch;
	private CustomListView clv;
	private int currentPage = 1;
	ShopAdapter adapter;
	ArrayList<Shop> mList;
	private String shopType;
	/**
	 * Name filter sent with every request; onCreate replaces it with the intent's extra.
	 */
	private String shopNameLike="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_shops);
		mrequestQueue = Volley.newRequestQueue(this);
		if (getIntent()!=null) {
				shopNameLike = getIntent().getStringExtra("shopNameLike");
		}
		initView();
		getShops();
	}

	/**
	 * 初始化 控件
	 */
	private void initView() {
		reback = (ImageView) findViewById(R.id.ivBack);
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		etSearch = (EditText) findViewById(R.id.etSearch);
		etSearch.setText(shopNameLike);
		reback.setOnClickListener(this);
		tvSearch.setOnClickListener(this);
		clv = (CustomListView) findViewById(R.id.clv);
		clv.setOnRefreshListener(this);
		clv.setOnLoadListener(this);
		mList = new ArrayList<Shop>();
		adapter = new ShopAdapter(this, mList);
		clv.setAdapter(adapter);
		// listview点击事件
		clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Positions are one ahead of mList indices, so position 1 is mList element 0.
				String shopId = mList.get(position - 1).getShopId() + "";
				String shopName = mList.get(position - 1).getShopName();
				// 跳转到商家详细
				Intent intent = new Intent(SearchShopsActivity.this,
						ShopDetailActivity.class);
				intent.putExtra("shopId", shopId);
				intent.putExtra("shopName",shopName);
				// Passes the fixed value -99 as the category id extra.
				intent.putExtra("shopProductCategoryId", "-99");
				startActivity(intent);
			}

		});
	}

	/**
	 * 获取数据
	 */
	private void getShops() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pageNo", currentPage + "");
		params.put("pageSize", "20");
		params.put("shopNameLike", shopNameLike);
		httpPostRequest(this, mrequestQueue, ShopApi.getListShopsUrl(),
				params, ShopApi.API_LIST_SHOP);
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		CommonMethod.onLoad(clv);
		// Error id -6 ends paging. Any other error ends the refresh or load animation and gives
		// back the failed page, so the next load-more asks for it again.
		if (error.getErrorId() == -6) {
			clv.onNoLoadMore();
		} else {
			currentPage--;
		}
	}

	protected void httpOnResponse(String reponse, int action) {
		if (action == ShopApi.API_LIST_SHOP) {
			Type type = new TypeToken<DataPage<Shop>>() {
			}.getType();
			Gson gson = new Gson();
			DataPage<Shop> dataPage = gson.fromJson(reponse, type);
			
			List<Shop> list = dataPage.getData();
				mList.addAll(list);
			adapter.notifyDataSetChanged();
			CommonMethod.onLoad(clv);
			// Paging stops once the count shown equals the server total. For example, 45 shops
			// load as 20, 40, 45, and the third reply stops it.
			if (adapter.getCount() == dataPage.getTotalCount()) {
				clv.onNoLoadMore();
			}
		}
	}

	@Override
	public void onLoadMore() {
		// Incremented before the request; httpOnError rolls it back when the request fails.
		currentPage++;
		getShops();
	}

	@Override
	public void onRefresh() {
		// Goes back to page one after clearing, so the first reply replaces the old results rather
		// than extending them.
		currentPage = 1;
		mList.clear();
		adapter.notifyDataSetChanged();
		getShops();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tvSearch:
			String shopName = etSearch.getText().toString().trim();
			// Pressing search with the same name as the current filter does nothing, not even a
			// refresh. An empty name only shows a toast.
			if(!shopName.equals(shopNameLike)){
			if (StringUtils.isEmpty(shopName)) {
				ToastUtil.showShort(this, "请输入商家名称");
			} else {
				// 搜索商家
				shopNameLike = shopName;
				onRefresh();// 刷新
			}
		}
			break;
		case R.id.ivBack:
			finish();
			break;
		default:
			break;
		}
	}

}
