/*
 * Lists a shop's products with picture, name, price, coin count, stock, and add and remove
 * controls. Per-row quantities live in buyNums, indexed by position. selectedPositions records
 * which rows have a quantity to show. A bind restores the count from buyNums only for rows in
 * selectedPositions; other rows show a hidden "0". Each add or remove click also calls
 * MainApplication.getInstance().saveShopOrder(data, ±1), and both handlers read the current count
 * back from the displayed text.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 产品列表里面
 */
public class ShopProductsAdapter extends BaseAdapter {
	private Context context;
	private List<ShopProduct> list = new ArrayList<ShopProduct>();
	private int count = 0;// 计数器
	private List<Integer> selectedPositions = new ArrayList<Integer>();// 被选中item的position集合
	private RequestQueue mRequestQueue;
	private LayoutInflater inflater;
	/**
	 * Indexed by row position, so positions must stay below 2000. Entries never set stay null.
	 */
	private Integer[] buyNums = new Integer[2000];//当前店铺的所买的商品个数 ,重来不销毁

	public ShopProductsAdapter(Context context, List<ShopProduct> list) {
		this.context = context;
		mRequestQueue = Volley.newRequestQueue(context);
		setList(list);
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_shop_product, null);
			holder.ivProduct = (ImageView) convertView
					.findViewById(R.id.ivProduct);
			holder.tvProductName = (TextView) convertView
					.findViewById(R.id.tvProductName);
			holder.tvProductPrice = (TextView) convertView
					.findViewById(R.id.tvProductPrice);
			holder.tvGoldSale = (TextView) convertView
					.findViewById(R.id.tvGoldSale);
			holder.ivAdd = (ImageView) convertView.findViewById(R.id.ivAdd);
			holder.ivDel = (ImageView) convertView.findViewById(R.id.ivDel);
			holder.tvBuyNum = (TextView) convertView
					.findViewById(R.id.tvBuyNum);
			holder.tvStockNum = (TextView) convertView
					.findViewById(R.id.tvStockNum);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final ShopProduct data = list.get(position);
		// 加载产品主图
		PortraitLoad.RoundImage(data.getMainPic(), holder.ivProduct, context,
				0);

		if (!StringUtils.isEmpty(data.getProductName())){
			// productType + "" is "null" when the type is null, which is not empty. The inner null
			// check then picks the plain name. A type of 1 adds the new-user prefix.
			if(!StringUtils.isEmpty(data.getProductType()+""))
				if(data.getProductType()!= null && data.getProductType().shortValue() == 1){
					holder.tvProductName.setText("[新用户专享] "+ data.getProductName());
				}else{
					holder.tvProductName.setText(data.getProductName());
				}
			else holder.tvProductName.setText(data.getProductName());
		}
			
		// Prices are stored in hundredths. A price of 250 shows as "¥2.50".
		DecimalFormat df = new DecimalFormat("########0.00");
		holder.tvProductPrice
				.setText("¥" + df.format(data.getPrice() * 0.01));
		holder.tvGoldSale.setText(String.format(context.getResources()
				.getString(R.string.product_gold), data.getCoinNum() + ""));
		holder.tvStockNum.setText(String.format(context.getResources()
				.getString(R.string.produc_stock_num), data.getStockNum()+""));
		
		// Selected rows show the count stored by the last add or remove click. Unselected rows
		// keep the minus button and the count hidden.
		if(selectedPositions.contains(position)){
			holder.ivDel.setVisibility(View.VISIBLE);
			holder.tvBuyNum.setVisibility(View.VISIBLE);
			holder.tvBuyNum.setText(""+buyNums[position]);
		}else{
			holder.ivDel.setVisibility(View.GONE);
			holder.tvBuyNum.setVisibility(View.GONE);
			holder.tvBuyNum.setText("0");
		}
		// Any row whose count reads "0" keeps the minus button and the count hidden, even if its
		// position is still listed as selected.
		if("0".equals(holder.tvBuyNum.getText().toString().trim())){
			holder.tvBuyNum.setVisibility(View.GONE);
			holder.ivDel.setVisibility(View.GONE);
		}
			
		final Holder holderRef = holder;
		holder.ivAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Products of type 1 can be added only while Constants.isNewMember is true.
				if(data.getProductType() != null && data.getProductType().shortValue() == 1 && !Constants.isNewMember){
					ToastUtil.showShort(context, "该商品新用户才能购买");
				}else{
					// Unselected rows carry the hidden text "0", so the first add goes from 0 to
					// 1.
					int xcount = Integer.parseInt(holderRef.tvBuyNum.getText().toString().trim());
					// The increment stops when the count equals the stock. In that case the
					// row's selection, the cart and buyNums stay as they are.
					if (xcount == data.getStockNum())
						ToastUtil.showShort(context, "已是最大购买量");
					else {
						// The position is added on every add, so it can appear in the list more
						// than once.
						selectedPositions.add(position); 
						holderRef.ivDel.setVisibility(View.VISIBLE);
						holderRef.tvBuyNum.setVisibility(View.VISIBLE);
						// The pre-increment shows the new value. The same value is stored in
						// buyNums below.
						holderRef.tvBuyNum.setText((++xcount) + "");
						MainApplication.getInstance().saveShopOrder(data, 1);//对商品进行增加
						ToastUtil.showShort(context, "已加入购物车");
						buyNums[position] = xcount;
					}
				}
				
			}
		});
		holder.ivDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going from 2 to 1 keeps the controls shown. Going from 1 to 0 hides them and
				// drops the position from the selection.
				int xcount = Integer.parseInt(holderRef.tvBuyNum.getText().toString().trim());
				holderRef.tvBuyNum.setText((--xcount) + "");
				buyNums[position] = xcount;
				// The cart is reduced by one on every click, before the zero check.
				MainApplication.getInstance().saveShopOrder(data, -1);//商品减一
				if(xcount<= 0){
					holderRef.tvBuyNum.setText("0");
					holderRef.ivDel.setVisibility(View.GONE);
					holderRef.tvBuyNum.setVisibility(View.GONE);
					// The cast selects remove(Object), which removes one occurrence of the
					// position value, rather than remove(int), which would remove by index.
					selectedPositions.remove((Integer)position);
				}	
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views for reuse.
	 */
	class Holder {
		ImageView ivProduct, ivAdd, ivDel;
		TextView tvProductName, tvProductPrice, tvGoldSale, tvStockNum, tvBuyNum;
	}

	/** get/set */
	public List<ShopProduct> getList() {
		return list;
	}

	public void setList(List<ShopProduct> list) {
		this.list = list;
	}
}
