/*
 * Lists the shops in the cart. Each row shows the shop name with a checked or unchecked icon,
 * above a nested MyListView of that shop's products. Every bind creates a new PurchaseOrderAdapter
 * over the shop's product list and passes the row position as the shop index. A click on the name
 * asks CarActivity.instance.chooseShopOrder for the opposite of the state that was drawn.
 * CarActivity.instance must be set before construction, because a field initializer reads it.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.ui.maintabs.CarActivity;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class PurchaseShopAdapter extends BaseAdapter {
	/**
	 * Holds the most recently constructed adapter.
	 */
	public static PurchaseShopAdapter instance = null;
	private Context context;
	/**
	 * Field initializers run before the constructor body, so CarActivity.instance must already be
	 * set when this adapter is created.
	 */
	private List<Boolean> tagList = CarActivity.instance.shopList;
	private List<MemberOrder> list = new ArrayList<MemberOrder>();
	private LayoutInflater inflater;
	/**
	 * Loaded once in the constructor. setCompoundDrawables draws with each drawable's own bounds,
	 * so the bounds are set to the minimum size there.
	 */
	private Drawable checked,unchecked;

	public PurchaseShopAdapter(Context context, List<MemberOrder> list) {
		instance = this;
		this.context = context;
		this.list = list;
		inflater = MainApplication.getLayoutInflater();
		unchecked=context.getResources().getDrawable(R.drawable.icon_purchase_unchecked);
		unchecked.setBounds(0, 0, unchecked.getMinimumWidth(), unchecked.getMinimumHeight());
		checked=context.getResources().getDrawable(R.drawable.icon_purchase_checked);
		checked.setBounds(0, 0, checked.getMinimumWidth(), checked.getMinimumHeight());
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

	@SuppressWarnings("unused")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_purchase_list, null);
			holder.tvShopName = (TextView) convertView
					.findViewById(R.id.tvShopName);
			holder.mlvPurchase=(MyListView) convertView.findViewById(R.id.mlvPurchase);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MemberOrder data = list.get(position);
		final boolean flag = data.getCheckFlag();//记录订单对应店铺的选中状态
		//设置商品列表的adapter
		PurchaseOrderAdapter mAdapter=new PurchaseOrderAdapter(context, list.get(position).getMemberOrderProducts(),position);
		// A fresh inner adapter is made on every bind, so recycled rows never keep another shop's
		// products. Each new one also becomes PurchaseOrderAdapter.instance.
		holder.mlvPurchase.setAdapter(mAdapter);
		if (!StringUtils.isEmpty(data.getShopName()))
			holder.tvShopName.setText(data.getShopName());
		holder.tvShopName.setTag(position);
		// The icon follows the shop's checkFlag as read at bind time.
		if (flag) {
			holder.tvShopName.setCompoundDrawables(checked, null,
					null, null);
		} else {
			holder.tvShopName.setCompoundDrawables(unchecked, null,
					null, null);
		}
		holder.tvShopName.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				//此时图标将要反向改变
				if(flag){
					CarActivity.instance.chooseShopOrder(position,false);
				}else{//未选中的状态
					CarActivity.instance.chooseShopOrder(position,true);
				}
			}
		});
		return convertView;
	}

	class Holder {
		TextView tvShopName;
		MyListView mlvPurchase;
	}

	/**
	 * Returns the list taken from CarActivity.shopList, or whatever setTagList last stored.
	 */
	public List<Boolean> getTagList() {
		return tagList;
	}

	public void setTagList(List<Boolean> tagList) {
		this.tagList = tagList;
	}
}
