/*
 * Builds the confirm-order screen and, on creation, sends a GET request for the member's saved
 * address to the web service. It owns a Volley request queue that is created in onCreate and
 * stopped in onDestroy. initView finds the name, phone and price labels and the address,
 * order-detail and pay-on-arrival rows, and it registers this screen as the click listener for the
 * address row and the confirm label.
 */
package com.bc.hytx.ui.order;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.BaseActivity;

/**
 * 确认订单
 *
 */
public class SureOrderActivity extends BaseActivity implements View.OnClickListener{
	
	private TextView tvSureOrder;
	private TextView tvUserName;//用户姓名
	private TextView tvUserTel;//手机号码
	private TextView tvTotalPrice;//总价钱
	private TextView tvGoldSalePrice;//金牛币抵扣
	private TextView tvRealPrice;//实付款
	private LinearLayout llUesrInfo;//点击收货地址
	private LinearLayout llOrderInfo;//点击订单明细
	private LinearLayout llPayArrive;
	/**
	 * This queue belongs to this screen alone; it is created in onCreate and stopped in onDestroy.
	 */
	private RequestQueue requestQueue;//网络请求

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sure_order);
		requestQueue=Volley.newRequestQueue(this);
		initView();
		// initView runs before the address request is sent, so the views exist before any reply
		// can arrive.
		getMemberAddress();
	}

	@Override
	protected void onDestroy() {
		// Stopping the queue first ends its work before the activity itself is torn down.
		requestQueue.stop();
		super.onDestroy();
	}
	
	private void getMemberAddress(){
		// The member id is put in place of %s in the URL path, giving a URL that ends in
		// member/getMemberAddress/ followed by that id.
		String url=String.format(Config.WEBSERVICE_URL + "member/getMemberAddress/%s", Constants.getMember(this).getMemberId());
		// This constructor takes no method argument, so Volley sends a GET request.
		StringRequest request=new StringRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		requestQueue.add(request);
	}

	private void initView() {
		llUesrInfo=(LinearLayout)findViewById(R.id.llUesrInfo);
		llOrderInfo=(LinearLayout)findViewById(R.id.llOrderInfo);
		llPayArrive=(LinearLayout)findViewById(R.id.llPayArrive);
		tvUserName=(TextView)findViewById(R.id.tvUserName);
		tvUserTel=(TextView)findViewById(R.id.tvUserTel);
		tvTotalPrice=(TextView)findViewById(R.id.tvTotalPrice);
		tvGoldSalePrice=(TextView)findViewById(R.id.tvGoldSalePrice);
		tvRealPrice=(TextView)findViewById(R.id.tvRealPrice);
		tvSureOrder=(TextView)findViewById(R.id.tvSureOrder);
		// Of the looked-up views, only the address row and the confirm label get this screen as
		// their click listener.
		llUesrInfo.setOnClickListener(this);
		tvSureOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
	}
}
