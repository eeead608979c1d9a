/*
 * Lists the districts of a chosen city. When one is tapped, it writes that district into the
 * address being edited and closes the city picker with a result. Rows are inflated once and reused
 * via a Holder tag, and each bind attaches a fresh click listener that captures that row's
 * district. The handler reaches both screens through their static instance fields, so
 * AddAddressActivity and CityListActivity must both be alive when a row is tapped.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.LocationDistrict;
import com.bc.hytx.ui.member.AddAddressActivity;
import com.bc.hytx.ui.member.CityListActivity;
import com.bc.hytx.ui.member.RegisterActivity;

import java.util.List;

public class LocationDistrictAdapter extends BaseAdapter {

	private Context mContext;

	private List<LocationDistrict> mList;

	public LocationDistrictAdapter(Context mContext, List<LocationDistrict> mList) {
		super();
		this.mContext = mContext;
		this.mList = mList;
	}

	@Override
	public int getCount() {
		// mList must be set to a non-null list before the view asks for a count.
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_city, null);
			holder = new Holder();
			holder.city = (TextView) convertView.findViewById(R.id.tvItemCity);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		final LocationDistrict item = (LocationDistrict) getItem(position);

		holder.city.setText(item.getDistrictName());
		holder.city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AddAddressActivity.instance.address.setDistrictName(item.getDistrictName());
				AddAddressActivity.instance.address.setLocationDistrictId(item.getLocationDistrictId());
				// The city text is read before it is changed, so the label and the returned extra
				// each get the district once: "CityA" plus "Dist" gives "CityADist", with no
				// separator.
				String city = CityListActivity.instance.tvCity.getText().toString();
				CityListActivity.instance.tvCity.setText(city + item.getDistrictName());
				// The intent only carries the extra back to whoever started the city picker;
				// setResult does not launch RegisterActivity.
				Intent intent = new Intent(mContext, RegisterActivity.class);
				intent.putExtra("city", city + item.getDistrictName());
				CityListActivity.instance.setResult(1, intent);
				CityListActivity.instance.finish();

			}
		});
		return convertView;
	}

	static class Holder {
		TextView city;
	}

	public List<LocationDistrict> getmList() {
		return mList;
	}

	public void setmList(List<LocationDistrict> mList) {
		this.mList = mList;
	}

}
