/*
 * Renders sign-in history as one MemberSign per row. Each row is a single line joining the
 * formatted creation time with the coins earned, and row views are recycled through a Holder
 * stored as the view tag.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.MemberSign;
import com.bc.hytx.util.TimeUtil;

import java.util.List;

public class SignUpAdapter extends BaseAdapter {

	private Context mContext;
	private List<MemberSign> mList;

	public SignUpAdapter(Context context, List<MemberSign> list) {
		this.mContext = context;
		this.mList = list;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_sign_activity, null);
			holder = new Holder();
			holder.tvSignDate = (TextView) convertView.findViewById(R.id.tvSignDate);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MemberSign item = (MemberSign) getItem(position);
		// For example, a record with coinNum 5 shows the TimeUtil text followed by "  签到 +5金币";
		// the two spaces separate the time from the reward.
		holder.tvSignDate.setText(TimeUtil.getStringFromLong(item.getCreatedTimestamp())
				+ "  签到 +" + item.getCoinNum() + "金币");
		return convertView;
	}

	static class Holder {
		TextView tvSignDate;
	}
}
