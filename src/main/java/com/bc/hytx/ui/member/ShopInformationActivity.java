/*
 * Shows the details of one shop whose id arrives as the "shopId" intent extra. onCreate queues a
 * Volley GET for that id and then binds the views. The response listener parses the JSON into the
 * shop field with Gson and calls setData to fill the views. onClick later reads the same field to
 * open the dialer. Volley delivers its callbacks on the main thread, so they cannot run until
 * onCreate has returned and the views are bound.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.model.Shop;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;

import java.text.DecimalFormat;

/**
 * @Description: 商家资料界面
 */

public class ShopInformationActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Stays null until a response without "errorId" has been parsed, so every reader outside
	 * setData must check for null.
	 */
	private Shop shop;
	/**
	 * Without the extra it stays empty, no request is sent, and the screen keeps its layout
	 * defaults.
	 */
	private String shopId = "";
	private TextView tvShopName;
	private RelativeLayout rlLegalPersonMobile;
	private TextView tvLegalPersonMobile;
	private TextView tvLocation;
	private TextView tvShophours;
	private TextView tvTriggerPrice;
	private TextView tvAddress;
	private ImageView ivShopLogo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_information);
		mrequestQueue=Volley.newRequestQueue(this);
		if (getIntent() != null) {
			if (getIntent().getStringExtra("shopId") != null) {
				shopId = getIntent().getStringExtra("shopId");
				// The request is queued before initView, but its listener cannot run before
				// onCreate finishes on the main thread, so setData never sees unbound views.
				getShopDetail();
			}
		}
		initView();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("商家详情");
		rlLegalPersonMobile = (RelativeLayout) findViewById(R.id.rlLegalPersonMobile);
		rlLegalPersonMobile.setOnClickListener(this);
		tvShopName = (TextView) findViewById(R.id.tvShopName);
		tvLegalPersonMobile = (TextView) findViewById(R.id.tvLegalPersonMobile);
		tvLocation = (TextView) findViewById(R.id.tvLocation);
		tvShophours = (TextView) findViewById(R.id.tvShophours);
		tvTriggerPrice = (TextView) findViewById(R.id.tvTriggerPrice);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		ivShopLogo = (ImageView) findViewById(R.id.ivShopLogo);
	}

	// 设置数据
	private void setData() {
		// Each field is written only when non-empty, so a missing value leaves the layout's
		// default text in place.
		if (!StringUtils.isEmpty(shop.getShopName()))
			tvShopName.setText(shop.getShopName());
		if (!StringUtils.isEmpty(shop.getLegalPersonMobile()))
			tvLegalPersonMobile.setText(shop.getLegalPersonMobile());
		// The location is shown only when province, city and district are all present, and they
		// are joined with no separator.
		if (!StringUtils.isEmpty(shop.getProvinceName())
				&& !StringUtils.isEmpty(shop.getCityName())
				&& !StringUtils.isEmpty(shop.getDistrictName()))
			tvLocation.setText(shop.getProvinceName() + shop.getCityName()
					+ shop.getDistrictName());
		// Hours are stored as minutes since midnight, so a begin of 540 and an end of 1290 display
		// as "9:00 - 21:30".
		tvShophours.setText(showTime(shop.getShophoursBegin()) + " - "
				+ showTime(shop.getShophoursEnd()));
		// The price is held in cents, and the pattern forces two decimals: 1550 becomes 15.5 and
		// then "¥15.50", and 0 becomes "¥0.00".
		DecimalFormat df = new DecimalFormat("########0.00");
		// 价格以分为单位
		tvTriggerPrice.setText("¥"
				+ df.format(shop.getTriggerPrice() * 0.01));
		if (!StringUtils.isEmpty(shop.getShopAddress()))
			tvAddress.setText(shop.getShopAddress());
		if (!StringUtils.isEmpty(shop.getShopLogo()))
			PortraitLoad.RoundImage(shop.getShopLogo(), ivShopLogo, this, 0);
	}

	// 时间转化（分钟数转为 时:分）
	private String showTime(int time) {
		// For 545, h is 9 and m is 5, giving "9:05". The hour is never zero-padded, and inputs of
		// 1440 or more give hours of 24 or above.
		int h = time / 60;
		int m = time % 60;
		if (m == 0) {
			return h + ":00";
		} else {
			return h + ":" + (m < 10 ? "0" : "") + m;
		}
	}

	// 获取商家详情
	private void getShopDetail() {
		showProgressDialog(this, "正在加载...");
		String url = Config.WEBSERVICE_URL + "shop/getShopDetail/" + shopId;
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						LogUtil.e("ShopDetail====" + response);
						// The dialog is dismissed before parsing, so it closes even when the body
						// carries an error.
						dialog.dismiss();
						// Any body containing the text "errorId" counts as a failure and is
						// dropped without a toast, so the views keep their defaults.
						if (!response.contains("errorId")) {
							Gson gson = new Gson();
							shop = gson.fromJson(response, Shop.class);
							setData();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						ToastUtil.showShort(ShopInformationActivity.this, "网络异常");
						dialog.dismiss();
					}
				});
		mrequestQueue.add(request);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlLegalPersonMobile:
			// The row can be tapped before the response arrives or after it failed, so the guard
			// keeps the tap from dereferencing a null shop.
			if (shop != null && !StringUtils.isEmpty(shop.getLegalPersonMobile())) {
				// ACTION_DIAL only opens the dialer with the number filled in; it places no call
				// and needs no call permission.
				Intent intent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + shop.getLegalPersonMobile()));
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

}
