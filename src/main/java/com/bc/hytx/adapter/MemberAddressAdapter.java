/*
 * Shows a member's saved delivery addresses, each with a default-address checkbox and delete and
 * edit buttons, and talks to the web service to change them. Row views are inflated once and
 * reused via a Holder tag. Checkbox state comes from ReceiverAddressActivity.instance.isChecked by
 * position, so that list must cover every row. Delete and set-default requests go through one
 * lazily created Volley queue, and on a success reply both ask ReceiverAddressActivity to reload
 * the list, which rebuilds the checkbox states. Edit hands the address to AddAddressActivity
 * instead of calling the server.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Error;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.ui.member.AddAddressActivity;
import com.bc.hytx.ui.member.ReceiverAddressActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberAddressAdapter extends BaseAdapter {

	private Context mContext;

	private List<MemberAddress> mList;
	/**
	 * Created on the first request and reused for all later delete and set-default calls from this
	 * adapter.
	 */
	private RequestQueue mRequestQueue;

	public MemberAddressAdapter(Context mContext, List<MemberAddress> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;

		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_address_activity, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.tvReceiverName);
			holder.phone = (TextView) convertView.findViewById(R.id.tvReceiverPhone);
			holder.address = (TextView) convertView.findViewById(R.id.tvReceiverAddress);
			holder.cb = (CheckBox) convertView.findViewById(R.id.cb);
			holder.cancel = (Button) convertView.findViewById(R.id.btnCancel);
			holder.edit = (Button) convertView.findViewById(R.id.btnEdit);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final MemberAddress item = (MemberAddress) getItem(position);

		holder.name.setText(item.getReceiverName());
		holder.phone.setText(item.getMobilePhone() + "");
		// Fields are joined with no separator, from province down to the street address.
		holder.address.setText(item.getProvince() + item.getCity() + item.getDistrictName() + item.getAddress());
		holder.cb.setChecked(ReceiverAddressActivity.instance.isChecked.get(position));
		holder.cb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The click has already toggled the box, so an already-default row is re-checked
				// to stay on; only a non-default row sends the set-default request.
				if (ReceiverAddressActivity.instance.isChecked.get(position)) {
					((CheckBox) arg0).setChecked(true);
					ToastUtil.showShort(mContext, "已是默认地址");
				} else {
					set(item);
				}

			}
		});
		holder.cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DeleteAddress(item);
			}
		});
		holder.edit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, AddAddressActivity.class);
				Bundle bundle = new Bundle();
				// The whole address goes across as a Serializable extra under the key
				// "MemberAddress", for AddAddressActivity to edit.
				bundle.putSerializable("MemberAddress", item);
				intent.putExtras(bundle);
				mContext.startActivity(intent);

			}
		});
		return convertView;
	}

	/**
	 * Removes the address by id with a GET request whose id is appended to the path, e.g. id 42
	 * gives .../member/removeMemberAddress/42.
	 */
	private void DeleteAddress(MemberAddress item) {

		String urlPath = Config.WEBSERVICE_URL + "member/removeMemberAddress/";
		StringBuffer urlBuffer = new StringBuffer(urlPath);
		urlBuffer.append(item.getMemberAddressId() + "");
		String url = urlBuffer.toString();
		LogUtil.e("DeleteAddress" + url);

		StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String s) {
				LogUtil.e(s);
				Error error = new Gson().fromJson(s, Error.class);
				// The reply is parsed into Error: 0 means success and reloads the list, -99 shows
				// a failure toast, and any other id shows nothing.
				if (error.getErrorId() == 0) {
					ToastUtil.showShort(mContext, "删除地址成功");
					ReceiverAddressActivity.instance.getListOfAddress();
				} else if (error.getErrorId() == -99) {
					ToastUtil.showShort(mContext, "删除地址失败");
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showShort(mContext, "网络连接失败");
			}
		});

		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(mContext);
		mRequestQueue.add(stringRequest);

	}

	/**
	 * Makes this address the member's default by POSTing its id and the logged-in member's id as
	 * form parameters. The checkbox stays visually checked until a reply arrives.
	 */
	private void set(final MemberAddress item) {
		String url = Config.WEBSERVICE_URL + "member/setAddressAsUsual";

		StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String s) {
				LogUtil.e(s);
				Error error = new Gson().fromJson(s, Error.class);
				if (error.getErrorId() == 0) {

					ToastUtil.showShort(mContext, "设为默认地址成功");
					ReceiverAddressActivity.instance.getListOfAddress();

				} else if (error.getErrorId() == -99) {
					ToastUtil.showShort(mContext, "设为默认地址失败");
				}
			}

		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {
				ToastUtil.showShort(mContext, "网络连接失败");
				// Redraws rows from isChecked, which still holds the old state, so the box the
				// user just ticked is unchecked again.
				notifyDataSetChanged();
			}
		}) {
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> params = new HashMap<String, String>();
				params.put("memberAddressId", item.getMemberAddressId() + "");
				params.put("memberId", Constants.getMember(mContext).getMemberId() + "");
				LogUtil.e(params);
				return params;
			}
		};

		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(mContext);
		mRequestQueue.add(stringRequest);

	}

	static class Holder {
		TextView name;
		TextView phone;
		TextView address;
		CheckBox cb;

		Button cancel;
		Button edit;
	}

	public List<MemberAddress> getmList() {
		return mList;
	}

	public void setmList(List<MemberAddress> mList) {
		this.mList = mList;
	}

}
