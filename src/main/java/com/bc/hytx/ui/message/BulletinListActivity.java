/*
 * Shows a paged list of bulletins with pull-to-refresh and load-more. onCreate sets up the list
 * and asks for page 1 through BaseActivity's httpGetRequest. BaseActivity routes the result to
 * httpOnResponse or httpOnError by the action code. Each page is appended to mList, which the
 * adapter and the click handler share. onLoadMore raises currentPage, while onRefresh resets it
 * and clears the list before fetching again. A tapped row hands its Bulletin object to
 * BulletinDeatilActivity.
 */
package com.bc.hytx.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.BulletinAdapter;
import com.bc.hytx.api.MessageApi;
import com.bc.hytx.model.Bulletin;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.maintabs.HomeActivity;
import com.bc.hytx.util.CommonMethod;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
* @Description: 公告列表
*/

public class BulletinListActivity extends BaseActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {

	/**
	 * Loads bulletins for the city chosen on the home tab, 30 per page, appending each page to the list.
	 */
	private CustomListView clv;
	/**
	 * initView replaces this instance before creating the adapter, so the adapter, the click
	 * handler and httpOnResponse all use the list assigned there.
	 */
	ArrayList<Bulletin> mList=new ArrayList<Bulletin>();
	BulletinAdapter adapter;
	/**
	 * This is a 1-based page number sent with each request.
	 */
	private int currentPage = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_call);
		mrequestQueue=Volley.newRequestQueue(this);
		initView();
		getBulletin();
	}
	private void initView() {
		clv=(CustomListView) findViewById(R.id.clv);
		clv.setOnRefreshListener(this);
		clv.setOnLoadListener(this);
		mList = new ArrayList<Bulletin>();
		adapter=new BulletinAdapter(this, mList);
		clv.setAdapter(adapter);
		clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The header row shifts positions by one. Passing the Bulletin through putExtra
				// requires it to be Serializable or Parcelable.
				startActivity(new Intent(BulletinListActivity.this, BulletinDeatilActivity.class).putExtra("bulletin", mList.get(position - 1)));
			}
		});
	}
	private void getBulletin() {
		// MessageApi.API_LIST_NEWS_BULLETINS ties this request to the case in httpOnResponse.
		String url = MessageApi.getListBulletinsUrl(HomeActivity.instance.city.getCityId(), currentPage, 30);
		httpGetRequest(mrequestQueue, url, MessageApi.API_LIST_NEWS_BULLETINS);
	}
	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		CommonMethod.onLoad(clv);
		// Error id -6 disables load-more; any other error only ends the loading indicator.
		if(error.getErrorId()==-6){
			clv.onNoLoadMore();
		}
	}
	@Override
	protected void httpOnResponse(String result, int action) {
		switch (action) {
		case MessageApi.API_LIST_NEWS_BULLETINS:
			Type type = new TypeToken<DataPage<Bulletin>>() {}.getType();
			Gson gson=new Gson();
			DataPage<Bulletin> dataPage=gson.fromJson(result, type);
			List<Bulletin> list=dataPage.getData();
			mList.addAll(list);
			adapter.notifyDataSetChanged();
			CommonMethod.onLoad(clv);
			// With a totalCount of 45, the counts go 30 and then 45, so load-more stops after page
			// 2.
			if(adapter.getCount()==dataPage.getTotalCount()){
				clv.onNoLoadMore();
			}
			break;

		default:
			break;
		}
	}
	@Override
	public void onLoadMore() {
		// The page is raised before the request so that getBulletin sends the new number.
		currentPage++;
		getBulletin();
	}
	@Override
	public void onRefresh() {
		currentPage = 1;
		// The list is cleared and the adapter notified first, so stale rows do not stay visible
		// while page 1 loads.
		mList.clear();
		adapter.notifyDataSetChanged();
		getBulletin();
	}
	
	
}
