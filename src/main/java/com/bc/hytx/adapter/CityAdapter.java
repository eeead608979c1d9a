/*
 * Lists the cities of one province. Tapping a row writes the city name and id into the address
 * being built on AddAddressActivity and appends the city name to the heading on CityListActivity.
 * It then swaps that same list view over to a LocationDistrictAdapter holding the tapped city's
 * districts. Both activities are reached through static instance fields, so they must be alive
 * when a row is tapped.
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
import com.bc.hytx.model.LocationDistrict;
import com.bc.hytx.ui.member.AddAddressActivity;
import com.bc.hytx.ui.member.CityListActivity;

import java.util.List;

public class CityAdapter extends BaseAdapter {

	private Context mContext;
	private List<City> mList;

	public CityAdapter(Context context, List<City> list) {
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
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_list_city, null);
			holder = new Holder();
			holder.city = (TextView) convertView.findViewById(R.id.tvItemCity);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final City item = (City) getItem(position);

		holder.city.setText(item.getCityName());
		// The listener is set on every bind, not only on inflation, so a recycled row always acts
		// on the city it currently shows. item is final so the anonymous class can capture it.
		holder.city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AddAddressActivity.instance.address.setCity(item.getCityName());
				AddAddressActivity.instance.address.setCityId(item.getCityId());
				// The text already in tvCity is used as a prefix. For example, "Guangdong" becomes
				// "GuangdongGuangzhou", so the heading grows by one name for each level chosen.
				String province = CityListActivity.instance.tvCity.getText().toString();
				CityListActivity.instance.tvCity.setText(province + item.getCityName());

				List<LocationDistrict> districts = item.getLocationDistricts();
				LocationDistrictAdapter adapter = new LocationDistrictAdapter(mContext, districts);
				// Replacing the adapter turns the city list into a district list in place. The
				// districts come straight from the model and are not checked here.
				CityListActivity.instance.lvCity.setAdapter(adapter);
			}
		});
		return convertView;
	}

	static class Holder {
		TextView city;
	}
}
