/*
 * Lets a member enter a new delivery address, or edit one passed in the launching intent under the
 * "MemberAddress" extra, and then posts it to the server. initView picks the mode. With no extras
 * it stays in add mode; otherwise it fills the form from the passed object and points address at
 * that same object. Tapping the address row opens CityListActivity to pick a region. Tapping the
 * top-right text runs validation and saving in AddAddress, and an error callback with id 0 means
 * success and closes the screen.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

public class AddAddressActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	
	public static AddAddressActivity instance = null;
	EditText etAddAddressName;//收货人姓名
	EditText etAddAddressMobile;//收货 人手机号码
	EditText etAddAddressDetail;//收货人地址详情
	EditText etPostCode;//邮编
	TextView tvReceiverAddress;//所在地区
	CheckBox cbAddAddressUsual;//设为收货人默认
	RelativeLayout rlAddress;
	
	/**
	 * The form is written into this object, which is then serialized. In edit mode it is replaced
	 * by the passed-in address, so that object's other fields go back to the server unchanged.
	 */
	public MemberAddress address = new MemberAddress();
	
	/**
	 * Both request constants are 1. onActivityResult checks the request code against AddAddress
	 * and the result code against CityList, so a result only counts when both codes are 1.
	 */
	private int AddAddress = 1;
	private int CityList = 1;
	private MemberAddress memberAddress = new MemberAddress();
	private boolean modify = false;
	private Bundle bundle = new Bundle();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_add_address);
		bundle = getIntent().getExtras();
		initView();
	}


	private void initView() {
		initTopbar();
		if(bundle ==null){
			memberAddress = null;
		}else{
			memberAddress = (MemberAddress) getIntent().getExtras().get("MemberAddress");
		}
		tvRight.setOnClickListener(this);
		etAddAddressName = (EditText) findViewById(R.id.etAddAddressName);
		etAddAddressMobile = (EditText) findViewById(R.id.etAddAddressMobile);
		etAddAddressDetail = (EditText) findViewById(R.id.etAddAddressDetail);
		etPostCode = (EditText) findViewById(R.id.etPostCode);
		tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress);
		cbAddAddressUsual = (CheckBox) findViewById(R.id.cbAddAddressUsual);
		rlAddress=(RelativeLayout) findViewById(R.id.rlAddress);
		rlAddress.setOnClickListener(this);
		if(memberAddress == null){
			tvCenter.setText("新增收货地址");
			tvRight.setText("保存");
		}else{
			tvCenter.setText("修改地址");
			tvRight.setText("确认修改");
			// The default checkbox is hidden in edit mode. setData still ticks it when usual is 1,
			// so AddAddress sends the existing default flag back unchanged.
			cbAddAddressUsual.setVisibility(View.GONE);
			modify = true;
			setData();
			address = memberAddress;
		}
	}
	
	private void setData() {
		etAddAddressName.setText(memberAddress.getReceiverName());
		etAddAddressMobile.setText(memberAddress.getMobilePhone() + "");
		etAddAddressDetail.setText(memberAddress.getAddress());
		etPostCode.setText(memberAddress.getPostCode() + "");
		tvReceiverAddress.setText(memberAddress.getProvince()+""+memberAddress.getCity()+""+memberAddress.getDistrictName());
		if(memberAddress.getUsual() == 1){
			cbAddAddressUsual.setChecked(true);
		}
	}



	/**
	 * Checks the fields in the order region, name, phone, detail, post code, and shows a toast and
	 * returns at the first failure. Each value that passes is already written into address, so an
	 * early return can leave address partly updated.
	 */
	private void AddAddress() {
		// 添加收货地址接口:
		String region = tvReceiverAddress.getText().toString();
		if(StringUtils.isEmpty(region)){
			ToastUtil.showShort(this, "请选择省市区地址");
			return;
		}
		String name = etAddAddressName.getText().toString();
		if(StringUtils.isEmpty(name)){
			ToastUtil.showShort(this, "请输入姓名");
			return;
		}
		address.setReceiverName(name);
		String phone = etAddAddressMobile.getText().toString();
		if(StringUtils.isEmpty(phone)||!StringUtils.IsPhone(phone)){
			ToastUtil.showShort(this, "请输入正确的号码");
			return;
		}
		address.setMobilePhone(phone);
		String detail = etAddAddressDetail.getText().toString();
		if(StringUtils.isEmpty(detail)){
			ToastUtil.showShort(this, "请输入详细地址");
			return;
		}
		address.setAddress(detail);
		String postCode = etPostCode.getText().toString();
		// The post code is optional. Empty sends an empty string; otherwise it must be exactly six
		// characters, so "10001" (five characters) is rejected.
		if(!StringUtils.isEmpty(postCode)){
			if(postCode.length() == 6){
				address.setPostCode(postCode);
			}else{
				ToastUtil.showShort(this, "请输入正确的邮政编码");
				return;
			}
		}else{
			address.setPostCode("");
		}
		address.setUsual((short)(cbAddAddressUsual.isChecked() ? 1 : 0));
		address.setMemberId(Constants.getMember(this).getMemberId());

		LogUtil.e("address" + "======" + new Gson().toJson(address));
		Map<String, String> params = new HashMap<>();
		// The whole address is sent as one JSON string under memberAddressJson. modify only
		// decides which endpoint and action id are used.
		params.put("memberAddressJson", new Gson().toJson(address));
		LogUtil.e("address" + new Gson().toJson(address));
		if(!modify){
			httpPostRequest(this, mrequestQueue, BaseApi.AddAddress(), params,
					BaseApi.API_ADD_ADDRESS);
		}else{
	        httpPostRequest(this, mrequestQueue, BaseApi.ModifyAddress(),
	        		params, BaseApi.API_MODIFY_ADDRESS);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The chosen region arrives as the "city" string extra of the result intent.
		if (requestCode == AddAddress && resultCode == CityList) {
			tvReceiverAddress.setText(data.getStringExtra("city"));
		}
	}

	
	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.rlAddress:
			intent=new Intent(this,CityListActivity.class);
			startActivityForResult(intent, CityList);
			break;
		case R.id.tv_Right:
			AddAddress();
			break;
		default:
			break;
		}

	}
	// the save result arrives through the error callback
	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		super.httpOnError(error, action);
		switch (action) {
		case BaseApi.API_ADD_ADDRESS:
			if (error.getErrorId() == 0) {
				ToastUtil.showShort(this, "添加地址成功");
				finish();
			}
			break;
		case BaseApi.API_MODIFY_ADDRESS:
			if (error.getErrorId() == 0) {
				ToastUtil.showShort(this, "修改地址成功");
				finish();
			}
		default:
			break;
		}
		
	}
}
