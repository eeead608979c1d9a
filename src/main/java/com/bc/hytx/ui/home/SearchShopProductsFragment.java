/*
 * Pages through product search results from the server and shows them in a list with
 * pull-to-refresh and load-more. onRefresh resets to page one and empties the list, and onLoadMore
 * advances the page. Both call getProducts, which posts the city, the search text and the page to
 * shopProduct/listProductForApp and appends each page to the list the adapter holds. The search
 * text is read from SearchProductActivity.instance when the request is built, so that activity
 * must exist. Tapping a row opens ShopDetailActivity for the product's shop.
 */
package com.bc.hytx.ui.home;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.adapter.ShopProductsAdapter;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.util.LatXYUtil;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索店铺商品
 * 
 */
public class SearchShopProductsFragment extends Fragment implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener
		,AdapterView.OnItemClickListener{
	public static SearchShopProductsFragment instance = null;
	private RequestQueue requestQueue;
	private ProgressDialog dialog;
	private View view;
	private CustomListView clvProducts;
	private ShopProductsAdapter mAdapter;
	private int pageNo = 1;
	/**
	 * Page size sent with every request. Paging stops once the list reaches the total count
	 * reported by the server.
	 */
	private int pageSize = 15;
    private List<ShopProduct> list = new ArrayList<ShopProduct>();
    private long categoryId;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestQueue = Volley.newRequestQueue(getActivity());
		mAdapter = new ShopProductsAdapter(getActivity(), list);
		getProducts();
	}
	
	private void getProducts() {
		// Each call opens a new progress dialog, which is dismissed by whichever listener runs.
		dialog = new ProgressDialog(getActivity());
		dialog.setMessage("正在加载...");
		dialog.show();
		String url = Config.WEBSERVICE_URL + "shopProduct/listProductForApp";
		StringRequest stringRequest = new StringRequest(Request.Method.POST,
				url, new Response.Listener<String>() {

					@Override
					public void onResponse(String json) {
						dialog.dismiss();
						LogUtil.e(json);
						clvProducts.onRefreshComplete();
						clvProducts.onLoadMoreComplete();
						// A reply that contains errorId anywhere is taken as an error and stops
						// paging without touching the list.
						if (json.contains("errorId")) {
							clvProducts.onNoLoadMore();
						} else {
							DataPage<ShopProduct> data = new Gson()
									.fromJson(
											json,
											new TypeToken<DataPage<ShopProduct>>() {
											}.getType());
							list.addAll(data.getData());
							// Stops paging once all rows are loaded. With a total of 32 and 15 per
							// page, the count goes 15, 30, 32, and the third page stops it.
							if (data.getTotalCount() == mAdapter.getCount()) {
								clvProducts.onNoLoadMore();
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						dialog.dismiss();
						clvProducts.onNoLoadMore();
						clvProducts.onRefreshComplete();
						clvProducts.onLoadMoreComplete();
					}
				}) {
			// Volley calls getParams when it sends the request, so it picks up the pageNo and
			// search text current at that moment. An empty search text is left out, so the server
			// gets no name filter.
			protected Map<String, String> getParams() throws AuthFailureError {
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("cityName", LatXYUtil.cityName);
				if(!StringUtils.isEmpty(SearchProductActivity.instance.content)) {
					map.put("productNameLike", SearchProductActivity.instance.content);
				}
				map.put("pageNo", pageNo+"");
				map.put("pageSize", pageSize+"");
				LogUtil.e(map);
				return map;
			};

		};
		requestQueue.add(stringRequest);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_search_shop_product, null);
		clvProducts = (CustomListView) view.findViewById(R.id.clvProducts);
		clvProducts.setAdapter(mAdapter);
		clvProducts.setOnRefreshListener(this);
		clvProducts.setOnLoadListener(this);
		clvProducts.setOnItemClickListener(this);
		return view;
	}

	/**
	 * 界面刷新
	 * 
	 * @param categoryId
	 */
	public void resetList(long categoryId) {
		// Builds a new adapter over the same list and reloads from page one.
		this.categoryId = categoryId;
		mAdapter = new ShopProductsAdapter(getActivity(), list);
		clvProducts.setAdapter(mAdapter);
		onRefresh();
	}

	@Override
	public void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		pageNo += 1;
		getProducts();
	}

	@Override
	public void onRefresh() {
		pageNo = 1;
		// Clears the list before the request so that the reply's page is not appended to old rows.
		list.clear();
		mAdapter.notifyDataSetChanged();
		getProducts();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(),
				ShopDetailActivity.class);
		// Adapter positions are one ahead of list indices here, so position 1 reads list element
		// 0. The shop name extra is added only when it is non-null.
		intent.putExtra("shopId", list.get(position-1).getShopId()+"");
		if(list.get(position-1).getShopName()!=null){
		intent.putExtra("shopName", list.get(position-1).getShopName());
		}
		intent.putExtra("shopProductCategoryId", list.get(position-1).getShopProductCategoryId()+"");
		intent.putExtra("shopProduct", list.get(position - 1));
		startActivity(intent);
	}

}
