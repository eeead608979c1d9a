/*
 * Shows every city of every province in one flat list and hands the tapped city back to the home
 * screen. Provinces come from the static cache on MainApplication when it holds any; otherwise
 * they come from a server request whose JSON reply is parsed in httpOnResponse and stored in that
 * cache. Either path ends in getCitys, which fills the list the adapter already holds and then
 * refreshes the adapter. A tap writes the city into HomeActivity.instance, so that screen must
 * still exist, and then closes this one.
 */
package com.bc.hytx.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.HomeCitySelectAdapter;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.City;
import com.bc.hytx.model.Province;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.maintabs.HomeActivity;
import com.bc.hytx.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class CitySelectActivity extends BaseActivity {
	public static CitySelectActivity instance = null;
	/** listview选择城市 */
	private ListView lvCity;
	private HomeCitySelectAdapter adapter;
	private List<Province> provinces = new ArrayList<Province>();
	/**
	 * Backing list of the adapter. It is filled in place rather than replaced, so the adapter
	 * built in initView keeps seeing it.
	 */
	private List<City> cities = new ArrayList<City>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_city_select);
		mrequestQueue = Volley.newRequestQueue(this);
		instance = this;
		initView();
		getProvinces();//获取省信息
	}
	private void initView(){
		initTopbar();
		tvCenter.setText("城市列表");
		
		//listview
		lvCity = (ListView) findViewById(R.id.lvCitys);
		adapter = new HomeCitySelectAdapter(this, cities);
		lvCity.setAdapter(adapter);
		//listview点击事件
		lvCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Rows map one to one onto cities, so position is used directly as the list index.
				HomeActivity.instance.city = cities.get(position);
				HomeActivity.instance.tvLocation.setText(cities.get(position).getCityName());//设置主界面左边选择城市的文本
				finish();
			}
		});
	}
	/*
	 * 获取市级别位置信息
	 */
	private void getCitys() {
		// Flattens the provinces in order, and a province with a null or empty city list adds
		// nothing. For two provinces with 3 and 0 cities, the list gets 3 rows.
		if(provinces!=null&&provinces.size()!=0){
			for(int i=0;i<provinces.size();i++){
				List<City> citys = provinces.get(i).getCities();
				if(citys!=null&&citys.size()!=0){
					for(int j=0;j<citys.size();j++){
						cities.add(citys.get(j));
					}
				}
			}
		}
		LogUtil.e("citys======"+new Gson().toJson(cities));
		adapter.notifyDataSetChanged();
	}
	/**
	 * 获取省级别位置信息
	 */
	private void getProvinces(){
		// Reuses the province list cached on MainApplication. Only a missing or empty cache
		// triggers the request, whose reply comes back as action BaseApi.API_LIST_ALL_LOCATION.
		if(MainApplication.provinces!=null&&MainApplication.provinces.size()!=0){
			provinces = MainApplication.provinces;
			getCitys();
		}else{
			httpGetRequest(mrequestQueue, BaseApi.getListAllLocation(), BaseApi.API_LIST_ALL_LOCATION);
		}
	}
	@Override
	protected void httpOnResponse(String reponse,int action) {
		if(action == BaseApi.API_LIST_ALL_LOCATION){
			LogUtil.e("city"+reponse);
			Gson gson = new Gson();
			provinces = gson.fromJson(reponse, new TypeToken<List<Province>>() {}.getType());
			// Caches the parsed list so that a later visit to this screen skips the request.
			MainApplication.provinces = provinces;
			getCitys();
		}
	}
}
