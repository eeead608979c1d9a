/*
 * Lists provinces for an address picker. Tapping one records its name and id on the address held
 * by the add-address screen, shows the name in the city list screen's tvCity, and swaps that
 * screen's list adapter to one over the province's cities. Both screens are reached through their
 * static instance fields, which must be set while this list is shown.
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
import com.bc.hytx.model.Province;
import com.bc.hytx.ui.member.AddAddressActivity;
import com.bc.hytx.ui.member.CityListActivity;

import java.util.List;

public class ProvinceAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Province> mList;
	
	public List<Province> getmList() {
		return mList;
	}
	public void setmList(List<Province> mList) {
		this.mList = mList;
	}
	public ProvinceAdapter(Context context, List<Province> list){
		this.mContext=context;
		this.mList=list;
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

	String province;
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder ;
	  
		if(convertView==null){
			 
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_list_city, null);
			holder = new Holder();
			holder.city=(TextView) convertView.findViewById(R.id.tvItemCity);
			convertView.setTag(holder);
		}else {
			holder	= (Holder) convertView.getTag();
		}
		final Province item = (Province) getItem(position);
		
		holder.city.setText(item.getProvinceName());
		// A fresh listener on every bind captures the province at this position, so recycled rows
		// act on the province they currently show.
		holder.city.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddAddressActivity.instance.address.setProvince(item.getProvinceName());
				AddAddressActivity.instance.address.setProvinceId(item.getProvinceId());
				CityListActivity.instance.tvCity.setText(item.getProvinceName());
				
				List<City> citys = item.getCities();
				// The new CityAdapter replaces this adapter in the same list view, so the list
				// moves from provinces to cities without leaving the screen.
				CityAdapter adapter=new CityAdapter(mContext, citys);
				CityListActivity.instance.lvCity.setAdapter(adapter);
			}
		});
		return convertView;
	}
	
	static class Holder{
		TextView city;
	}
	
}
