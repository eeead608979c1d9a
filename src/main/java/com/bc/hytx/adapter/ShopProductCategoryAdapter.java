/*
 * Lists the product categories of a shop by name. The first row is always drawn in orange and
 * handed to ShopDetailActivity.instance.oldSelect as the selected view; every other row is drawn
 * in gray. ShopDetailActivity.instance must therefore exist before the list binds row 0. getItem
 * returns null and item ids are always 0, so callers identify categories by position in getList.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.ShopProductCategory;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 店铺商品分类列表
 */
public class ShopProductCategoryAdapter extends BaseAdapter {
	private Context context;
	private List<ShopProductCategory> list = new ArrayList<ShopProductCategory>();
	private LayoutInflater inflater;

	public ShopProductCategoryAdapter(Context context,List<ShopProductCategory> list) {
		this.context = context;
		this.list = list;
		inflater = MainApplication.getLayoutInflater();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_shop_category, null);
			holder.tvShopCategory = (TextView) convertView
					.findViewById(R.id.tvShopCategory);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ShopProductCategory data = list.get(position);
		// Row 0 is re-marked as selected on every bind, not only the first.
		if (position == 0) {
			holder.tvShopCategory.setTextColor(Color.parseColor("#FF4402"));
			ShopDetailActivity.instance.oldSelect(convertView);
		} else {
			// The gray is reset on each bind, so a recycled view that once showed row 0 loses the
			// orange.
			holder.tvShopCategory.setTextColor(Color.parseColor("#333333"));
		}
		if (!StringUtils.isEmpty(data.getCategoryName()))
			holder.tvShopCategory.setText(data.getCategoryName());
		return convertView;
	}

	class Holder {
		TextView tvShopCategory;
	}

	/** get/set */
	public List<ShopProductCategory> getList() {
		return list;
	}

	/**
	 * Swaps the reference only. getCount reads the new list directly.
	 */
	public void setList(List<ShopProductCategory> list) {
		this.list = list;
	}
}
