/*
 * Shows a list of shops, each with its name, a round portrait and the distance to the shop. The
 * distance comes from LatXYUtil.DistanceOfTwoPoints using the shop's coordinates. Only these three
 * views are filled. The other views in the holder are looked up but left as the layout defines
 * them. Unlike the other adapters here, getItem returns the shop and the item id is the position.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.Shop;
import com.bc.hytx.util.LatXYUtil;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShopAdapter extends BaseAdapter {
	
	private Context       mContext;								//上下文变量
	/**
	 * Kept by reference. setmList swaps it, and getCount reads it directly.
	 */
	private List<Shop>    mList;									//商家信息

	public ShopAdapter(Context context, List<Shop> list){
		mContext = context;
		mList    = list;
	}
	
	@Override
	public int getCount() {
		// There is no null check, so the list must be non-null.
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
		if(convertView == null){
			// The inflater comes from the adapter's own context, not from MainApplication.
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_home_activity, null);
			holder = new Holder();
			holder.ivShopPortrait = (ImageView) convertView.findViewById(R.id.ivShopPortrait);
			holder.tvState        = (TextView)  convertView.findViewById(R.id.tvState);
			holder.tvtriggerPrice = (TextView)  convertView.findViewById(R.id.tvtriggerPrice);
			holder.tvDistance     = (TextView)  convertView.findViewById(R.id.tvDistance);
			holder.tvProductNum   = (TextView)  convertView.findViewById(R.id.tvProductNum);
			holder.tvShopName     = (TextView)  convertView.findViewById(R.id.tvShopName);
			holder.tvAssess       = (TextView)  convertView.findViewById(R.id.tvAssess);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		//获取一个商家
		final Shop data = (Shop) getItem(position);
		if (!StringUtils.isEmpty(data.getShopName()))
			holder.tvShopName.setText(data.getShopName());
		else
			holder.tvShopName.setText("");
		//加载商家的头像
		if (!StringUtils.isEmpty(data.getLicensePic()))
			PortraitLoad.RoundImage(data.getLicensePic(),holder.ivShopPortrait,mContext,0);
		else {
			// Cancels any pending image load aimed at this recycled view, so an earlier row's
			// picture cannot arrive after the rebind. The background is then cleared as well.
			ImageLoader.getInstance().cancelDisplayTask(holder.ivShopPortrait);
			holder.ivShopPortrait.setBackgroundDrawable(null);
		}
		//到店铺的距离
		holder.tvDistance.setText(LatXYUtil.DistanceOfTwoPoints(data.getCoordinateX(), data.getCoordinateY()));

		return convertView;
	}
	
	/**
	 * A static nested holder caches the child views for reuse.
	 */
	static class Holder{//各个组件
		ImageView ivShopPortrait;
		TextView tvState, tvtriggerPrice, tvDistance, tvProductNum, tvShopName, tvAssess;
	}
	
	/** get/set **/
	public List<Shop> getmList() {
		return mList;
	}

	public void setmList(List<Shop> mList) {
		this.mList = mList;
	}

}
