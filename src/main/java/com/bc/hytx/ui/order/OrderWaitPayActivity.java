/*
 * Shows the member's unpaid orders in a paged list, but onCreate only sets up the views and the
 * request queue and sends no request. Rows arrive once CustomListView calls onRefresh, which
 * starts at page 1, or onLoadMore, which moves to the next page; both call getOrderShop.
 * httpOnResponse adds each page to mList and refreshes the adapter, and httpOnError rolls the page
 * back. The static instance and the public adapter and mList let other classes reach the open
 * screen.
 */
package com.bc.hytx.ui.order;

import android.os.Bundle;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.MemberOrderAdapter;
import com.bc.hytx.api.OrderApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.CommonMethod;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 待付款订单
 *
 */
public class OrderWaitPayActivity extends BaseActivity implements CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {
	/**
	 * One-based page for pageNo; a load-more before any refresh moves it straight to 2.
	 */
	private int currentPage = 1;
	/**
	 * Public, so other classes can reach the orders and the adapter that shows them.
	 */
	public MemberOrderAdapter adapter;
	public ArrayList<MemberOrder> mList;
	private CustomListView clv;
	/**
	 * Null before the first onCreate and after that screen's onDestroy.
	 */
	public static OrderWaitPayActivity instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_base);
		// Refers to the most recently created instance of this screen, until that one is destroyed.
		instance = this;
		mrequestQueue = Volley.newRequestQueue(this);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The check keeps the handle on a newer screen when an older one is destroyed later.
		if (instance == this) {
			instance = null;
		}
	}

	private void initView() {
		clv=(CustomListView) findViewById(R.id.clv);
		clv.setOnRefreshListener(this);
		clv.setOnLoadListener(this);
		mList = new ArrayList<MemberOrder>();
		adapter = new MemberOrderAdapter(this, mList);
		clv.setAdapter(adapter);
	}
	
	private void getOrderShop(){
		Map<String, String> params=new HashMap<String, String>();
		params.put("memberId", Constants.getMember(this).getMemberId()+"");//牧场主id
		params.put("pageNo", currentPage+"");
		params.put("pageSize", "30");
		// Action OrderApi.API_LIST_MEMBER_UNPAID is the value httpOnResponse checks for, and the two must change together.
		httpPostRequest(this, mrequestQueue,OrderApi.getListMemberOrderUnpaidUrl(), params, OrderApi.API_LIST_MEMBER_UNPAID);
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		// Every failure lands here whatever its action, so the page steps back; a failed page 1
		// leaves currentPage at 0.
		CommonMethod.onLoad(clv);
		currentPage--;// 未取到的页，下次加载更多时再取
		if (error.getErrorId() == -6) {// 无更多记录
			clv.onNoLoadMore();
		}
	}
	
	@Override
	protected void httpOnResponse(String json, int action) {
		if (action==OrderApi.API_LIST_MEMBER_UNPAID) {
			// The TypeToken keeps DataPage's generic argument, so each entry in the data list
			// becomes a MemberOrder.
			Type type = new TypeToken<DataPage<MemberOrder>>() {}.getType();
			DataPage<MemberOrder> dataPage = new Gson().fromJson(json, type);
			List<MemberOrder> list = dataPage.getData();//分页，从list中拿到我们的数据
			mList.addAll(list);//放到适配器需要用的list中
			adapter.notifyDataSetChanged();//更新页面
			CommonMethod.onLoad(clv);//回调上拉加载更多的上拉刷新控件
			// For a total of 70, the count goes 30, 60, then 70 on the third page, and only then
			// does load-more stop; this relies on the adapter counting mList.
			if (adapter.getCount() == dataPage.getTotalCount()) {//如果已加载数据等于总条数
				clv.onNoLoadMore();
			}
		}
	}

	@Override
	public void onLoadMore() {
		currentPage++;
		getOrderShop();
	}

	@Override
	public void onRefresh() {
		// Since onCreate makes no request, refresh is where the list is first filled from page 1.
		currentPage = 1;
		mList.clear();// 先清空list，再添加
		adapter.notifyDataSetChanged();// 更新页面
		getOrderShop();
	}
}
