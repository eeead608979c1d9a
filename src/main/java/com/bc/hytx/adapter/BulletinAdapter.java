/*
 * Feeds a list view with bulletin rows, reusing recycled row views through a Holder kept as the
 * view tag, so each row's text views are looked up only once. Each row shows one text line and the
 * formatted creation time.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.Bulletin;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.TimeUtil;

import java.util.List;

/**
 * 公告列表，沿用站内消息的行布局
 */
public class BulletinAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied, so callers that change this list must call
	 * notifyDataSetChanged for the list view to follow.
	 */
	private List<Bulletin> mList;

	public BulletinAdapter(Context context, List<Bulletin> list) {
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
		// The position doubles as the id, so ids do not stay with an item when the list is
		// reordered or items are inserted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		// A null convertView means no recycled row is available. Inflating with a null parent
		// means the root layout params of the row XML are not applied.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_message_activity, null);
			holder = new Holder();
			holder.text = (TextView) convertView.findViewById(R.id.item_message_text);
			holder.date = (TextView) convertView.findViewById(R.id.item_message_date);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Bulletin item = (Bulletin) getItem(position);
		// The title is shown when StringUtils says it is not empty; otherwise the content goes
		// into the same text view.
		holder.text.setText(StringUtils.isEmpty(item.getBulletinTitle()) ? item.getBulletinContent() : item.getBulletinTitle());
		holder.date.setText(TimeUtil.getStringFromLong(item.getCreatedTimestamp()));
		return convertView;
	}

	static class Holder {
		TextView text, date;
	}
}
