/*
 * Lists the member's delivery addresses and hands one back to the calling screen. The list is
 * fetched on every resume, so it reloads after returning from `AddAddressActivity`.
 * `httpOnResponse` swaps in the parsed list and rebuilds `isChecked` from each address's `usual`
 * value. A tap returns the chosen `MemberAddress` under "address" with result code 1 and closes
 * the screen.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.MemberAddressAdapter;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.LogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择收货地址
 *
 */
public class ReceiverAddressActivity extends BaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ListView lv;
	private List<MemberAddress> mList = new ArrayList<MemberAddress>();
	private MemberAddressAdapter adapter;
	/**
	 * Kept index-aligned with `mList`; an entry is true where that address's `getUsual()` is
	 * nonzero.
	 */
	public List<Boolean> isChecked = new ArrayList<Boolean>();
	/**
	 * Passed to `setResult` in place of `RESULT_OK`, so the caller must check for 1.
	 */
	private int addressResultCode = 1;
	/**
	 * Set to the most recently created instance in `onCreate` and never cleared here.
	 */
	public static ReceiverAddressActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_receiver_address);
		initView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		getListOfAddress();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("收货地址");
		tvRight.setText("+");
		tvRight.setTextSize(30);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(this);
		lv = (ListView) findViewById(R.id.lvReceiverAddress);
		adapter = new MemberAddressAdapter(this, mList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
	}

	public void getListOfAddress() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", Constants.getMember(this).getMemberId() + "");
		httpPostRequest(this, mrequestQueue, BaseApi.getListAddress(), params,
				BaseApi.API_LIST_MEMBER_ADDRESS);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_Right:
			Intent intent = new Intent(this, AddAddressActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		if (action == BaseApi.API_LIST_MEMBER_ADDRESS) {
			LogUtil.e("json" + json);
			// Clearing also empties the list object the adapter was built with. The parsed list
			// then replaces the field, so `setmList` is needed to hand the new object to the
			// adapter.
			mList.clear();
			mList = new Gson().fromJson(json,
					new TypeToken<List<MemberAddress>>() {
					}.getType());
			initChecked(mList);
			adapter.setmList(mList);
			adapter.notifyDataSetChanged();
			LogUtil.e("mList" + mList);
		}
	}

	/**
	 * Each index i equals the current size, so entries are appended in order; usual values [0, 2,
	 * 0] give [false, true, false].
	 */
	private void initChecked(List<MemberAddress> mList) {
		isChecked.clear();
		for (int i = 0; i < mList.size(); i++) {
			if (mList.get(i).getUsual() != 0) {
				this.isChecked.add(i, true);
			} else {
				this.isChecked.add(i, false);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
		LogUtil.e("onitem===========");
		// The click position is used directly as an index into `mList`.
		MemberAddress address = mList.get(position);
		Intent intent=new Intent();
		intent.putExtra("address", address);
		setResult(addressResultCode,intent);
		finish();
	}

}
