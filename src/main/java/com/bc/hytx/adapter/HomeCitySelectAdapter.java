/*
 * Supplies plain city-name rows for a city picker list, recycling row views through a Holder kept
 * as the view tag. It attaches no listeners, so any reaction to a tap has to come from the list
 * view's own item click handling.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.City;

import java.util.List;

/**
 * Rows only; CitySelectActivity handles the taps through the list's item click.
 */
public class HomeCitySelectAdapter extends BaseAdapter {

	private Context mContext;
	private List<City> mList;

	public HomeCitySelectAdapter(Context context, List<City> list) {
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
		// The id equals the position, so it is the same index that item click callbacks receive.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_city2, null);
			holder = new Holder();
			holder.city = (TextView) convertView.findViewById(R.id.tvItemCity);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// getItem returns Object, hence the cast back to City before the name is read.
		holder.city.setText(((City) getItem(position)).getCityName());
		return convertView;
	}

	static class Holder {
		TextView city;
	}
}
