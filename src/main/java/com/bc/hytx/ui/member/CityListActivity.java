/*
 * Shows the full location list for picking a region. onCreate sets up the request queue before
 * getData sends a GET for all locations. httpOnResponse then turns the returned JSON array into
 * Province objects and hands them to a ProvinceAdapter on lvCity.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.ProvinceAdapter;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.model.Province;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class CityListActivity extends BaseActivity{

	/**
	 * Holds the most recently created instance, set in onCreate.
	 */
	public static CityListActivity instance = null;
	private List<Province> mList;
	private	ProvinceAdapter adapter;
	
	public ListView lvCity;
	public TextView tvCity;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_city);
		mrequestQueue = Volley.newRequestQueue(this);
		instance = this;
		initView();
		getData();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("选择地址");
		tvCity = (TextView) findViewById(R.id.tvCity);
		lvCity = (ListView) findViewById(R.id.lvCity);
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
			}
		});
		
	}

	private void getData() {
		httpGetRequest(mrequestQueue, BaseApi.getListAllLocation(), BaseApi.API_LIST_ALL_LOCATION);
	}
	
	
	@Override
	protected void httpOnResponse(String json, int action) {
		if (action == BaseApi.API_LIST_ALL_LOCATION) {
			LogUtil.e("city"+ json);
			// The TypeToken keeps the List<Province> element type, which a plain class literal
			// would lose to erasure. mList is only set once this response arrives.
			mList = new Gson().fromJson(json,
					new TypeToken<List<Province>>() {
					}.getType());
			adapter = new ProvinceAdapter(this, mList);
			// A new adapter is built on every response rather than updating an existing one.
			lvCity.setAdapter(adapter);

		}
	}


}
