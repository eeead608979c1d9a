/*
 * Shows a paged product list for the shop whose id is in ShopDetailActivity's static shopId.
 * getProducts loads a category or the recommended products, and getCoinShopProducts loads
 * coin-priced products; the coinShop flag decides which one onRefresh and onLoadMore call. The
 * activity drives the list through resetList and setCoinShopProduct. Each of these cancels
 * requests tagged with this fragment, returns to page 1 and clears the list before fetching. In
 * category mode, a product passed into the activity is pinned as the first row whenever the list
 * starts empty.
 */
package com.bc.hytx.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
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
import com.bc.hytx.ui.product.ProductDetailActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.widget.CustomListView;
import com.bc.hytx.widget.CustomListView.OnLoadMoreListener;
import com.bc.hytx.widget.CustomListView.OnRefreshListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopProductsFragment extends Fragment implements OnRefreshListener, OnLoadMoreListener{
	
	private CustomListView clvProducts;
	private View view;
	private ShopProductsAdapter mAdapter;
	/**
	 * pageNo counts from 1 and is sent with every request. onLoadMore increments it, and onRefresh
	 * and setCoinShopProduct reset it to 1. Every request asks for pages of 15.
	 */
	private int pageNo = 1, pageSize = 15;
	private List<ShopProduct> list = new ArrayList<ShopProduct>();
	private RequestQueue requestQueue;
	/**
	 * This is static so the activity can call resetList and setCoinShopProduct on it.
	 */
	public static ShopProductsFragment instance = null;
	/**
	 * -99 selects the recommended products; any other value is sent as a server category id. It
	 * stays 0 until resetList sets it.
	 */
	private long categoryId;
	private boolean coinShop = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		requestQueue = Volley.newRequestQueue(getActivity());
		// The adapter is created here, over the same list the responses fill, before onCreateView
		// attaches it to the list view.
		mAdapter = new ShopProductsAdapter(getActivity(),list);
	}
	
	private void getProducts(){
		String url = Config.WEBSERVICE_URL
				+ "shopProduct/listProductsOfShopForApp";
		StringRequest stringRequest = new StringRequest(Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.e(response);
						// Both the refresh and the load-more states are ended whatever the reply
						// contains, so neither indicator stays active.
						clvProducts.onRefreshComplete();
						clvProducts.onLoadMoreComplete();
						// A reply containing "errorId" ends paging. The pinned product is still
						// added to an empty list, so a product passed in stays visible even when
						// the category returns nothing.
						if (response.contains("errorId")) {
							if (list.size() == 0
									&& ShopDetailActivity.instance.shopProduct
											.getProductName() != null) {
								list.add(ShopDetailActivity.instance.shopProduct);
							}
							clvProducts.onNoLoadMore();
						} else {
							DataPage<ShopProduct> data = new Gson()
									.fromJson(
											response,
											new TypeToken<DataPage<ShopProduct>>() {
											}.getType());
							// the product passed in is shown first, so drop its duplicate
							if (list.size() == 0
									&& ShopDetailActivity.instance.shopProduct
											.getProductName() != null) {
								list.add(ShopDetailActivity.instance.shopProduct);
							}
							// Takes the pinned product out of the page data before the page is
							// appended.
							if (data.getData().size() != 0)
								removeShopProduct(
										ShopDetailActivity.instance.shopProduct,
										data.getData());
							list.addAll(data.getData());
							// Paging stops once the adapter holds as many rows as the server's
							// total count, or one more when the passed-in product is not in the set.
							if (mAdapter.getCount() >= data.getTotalCount()) {
								clvProducts.onNoLoadMore();
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						clvProducts.onNoLoadMore();
						clvProducts.onRefreshComplete();
						clvProducts.onLoadMoreComplete();
					}
				}) {

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("shopId", ShopDetailActivity.shopId);
				params.put("pageNo", pageNo + "");
				params.put("pageSize", pageSize + "");
				// -99 requests the recommended products
				if(categoryId == -99)
					params.put("isRecommand", "1");
				else
					params.put("shopProductCategoryId", categoryId+"");
				LogUtil.e(params);
				return params;
			}

		};
		// The tag lets cancelAll(this) drop a pending reply before the list is reset.
		stringRequest.setTag(this);
		requestQueue.add(stringRequest);
	}
	
	private void getCoinShopProducts(){
		String url = Config.WEBSERVICE_URL
				+ "shopProduct/listApprovedShopProductWithCoinOfShopForFront";
		StringRequest stringRequest = new StringRequest(Method.POST,
				url, new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.e(response);
						clvProducts.onRefreshComplete();
						clvProducts.onLoadMoreComplete();
						if (response.contains("errorId")) {
							clvProducts.onNoLoadMore();
						} else {
							DataPage<ShopProduct> data = new Gson()
									.fromJson(
											response,
											new TypeToken<DataPage<ShopProduct>>() {
											}.getType());
							
							list.addAll(data.getData());
							// Coin mode has no total count, so a short page ends paging. With 15
							// items and then 7, paging stops after page 2. If the last page holds
							// exactly 15, one more request is needed before paging stops.
							if (data.getData().size() < pageSize) {
								clvProducts.onNoLoadMore();
							}
							mAdapter.notifyDataSetChanged();
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						clvProducts.onNoLoadMore();
						clvProducts.onRefreshComplete();
						clvProducts.onLoadMoreComplete();
					}
				}) {

			@Override
			protected Map<String, String> getParams()
					throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("shopId", ShopDetailActivity.shopId);
				params.put("pageNo", pageNo + "");
				params.put("pageSize", pageSize + "");
				LogUtil.e(params);
				return params;
			}

		};
		stringRequest.setTag(this);
		requestQueue.add(stringRequest);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.activity_shop_products,null);
		clvProducts = (CustomListView) view.findViewById(R.id.clvProducts);
		// The adapter created in onCreate is attached here, so rows added before the view exists
		// appear once it is shown.
		clvProducts.setAdapter(mAdapter);
		clvProducts.setOnRefreshListener(this);
		clvProducts.setOnLoadListener(this);
		clvProducts.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the list header
				ShopProduct product = list.get(position-1);
				Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
				intent.putExtra("product", product);
				getActivity().startActivity(intent);
			}
		});
		return view;
	}

	public void resetList(long categortId) {
		this.categoryId = categortId;
		// Leaves coin mode so that onRefresh and later load-more calls use getProducts with the
		// new category.
		coinShop = false;
		onRefresh();
	}
	
	public void setCoinShopProduct(){
		// Pending requests are cancelled first so that an old reply cannot append to the cleared
		// list.
		requestQueue.cancelAll(this);
		pageNo = 1;
		list.clear();
		mAdapter.notifyDataSetChanged();
		coinShop = true;
		getCoinShopProducts();
	}

	@Override
	public void onLoadMore() {
		// pageNo is raised before the request because getParams reads it when the request is sent.
		pageNo++;
		if(coinShop)
			getCoinShopProducts();
		else
			getProducts();
	}

	@Override
	public void onRefresh() {
		// The list is cleared and notified before fetching, so old rows disappear at once and the
		// passed-in product can be re-added as the first row. A reply still pending for the old
		// list is cancelled so it is not appended to the new one.
		requestQueue.cancelAll(this);
		pageNo = 1;
		list.clear();
		mAdapter.notifyDataSetChanged();
		if(coinShop)
			getCoinShopProducts();
		else
			getProducts();
	}

	@Override
	public void onDestroy() {
		// Stops this fragment's request queue together with the fragment.
		requestQueue.stop();
		super.onDestroy();
	}

	/**
	 * Removes from the fetched page any entry whose shopProductId equals that of the pinned
	 * product, so the product is not listed twice. The parameter list is the page data, not the
	 * field.
	 */
	private void removeShopProduct(ShopProduct product, List<ShopProduct> list) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getShopProductId() == product.getShopProductId()) {
				list.remove(i);
			}
		}
	}
}
