/*
 * Shows the products of one shop in the cart, one row per product, with a checkbox, picture, name,
 * price and a quantity between plus and minus buttons. The adapter never changes the data itself.
 * Each tick and each plus or minus click goes to CarActivity.instance, to chooseShopOrderProduct
 * or addOrDelProduct, with this shop's index fatherPosition and the row position.
 * CarActivity.instance must therefore exist before construction, because the constructor reads its
 * allTag list. The click handlers read the current quantity back from the displayed text. Stock is
 * looked up in CarActivity's list.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.ui.maintabs.CarActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOrderAdapter extends BaseAdapter {
	/**
	 * Set to the most recently built adapter. PurchaseShopAdapter builds one for each shop row it
	 * binds, so this points at whichever was bound last.
	 */
	public static PurchaseOrderAdapter instance = null;
	private Context context;
	private List<MemberOrderProduct> list = new ArrayList<MemberOrderProduct>();
	/**
	 * Replaced in the constructor by CarActivity's allTag list, so this initial empty list is
	 * discarded.
	 */
	private List<List<Boolean>> tagList = new ArrayList<List<Boolean>>();
	private LayoutInflater inflater;
	/**
	 * Index of this shop in CarActivity's list. It is passed as the first argument of every
	 * CarActivity callback and used for the stock lookup.
	 */
	private int fatherPosition = 0;
	/**
	 * Always gives at least one integer digit and exactly two decimals. For example, 1234 * 0.01
	 * formats as "12.34" and 5 * 0.01 formats as "0.05".
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");

	/**
	 * 
	 * @param context
	 * @param list
	 * @param positon
	 *            记录数据在集合中的position
	 */
	public PurchaseOrderAdapter(Context context, List<MemberOrderProduct> list,
			int positon) {
		this.context = context;
		fatherPosition = positon;
		LogUtil.e(fatherPosition);
		this.list = list;// 集合的引用，便于更新选择和数量
		instance = this;
		inflater = MainApplication.getLayoutInflater();
		// Read without a null check, so a CarActivity must already have set its instance.
		tagList = CarActivity.instance.allTag;
	}

	@Override
	public int getCount() {
		// A null list shows zero rows instead of failing.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem always returns null and getItemId always returns 0, so nothing may rely on them
		// to identify a row.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// View-holder reuse: child views are looked up once per inflated row and then cached in
		// the tag.
		if (convertView == null) {
			holder = new Holder();
			convertView = inflater.inflate(R.layout.item_purchase_detail, null);
			holder.ivOrderPic = (ImageView) convertView
					.findViewById(R.id.ivOrderPic);
			holder.cbOrderState = (CheckBox) convertView
					.findViewById(R.id.cbOrderState);
			holder.tvBuyAdd = (TextView) convertView
					.findViewById(R.id.tvBuyAdd);
			holder.tvBuyDel = (TextView) convertView
					.findViewById(R.id.tvBuyDel);
			holder.tvBuyNum = (TextView) convertView
					.findViewById(R.id.tvBuyNum);
			holder.tvOrderPrice = (TextView) convertView
					.findViewById(R.id.tvOrderPrice);
			holder.tvOrderName = (TextView) convertView
					.findViewById(R.id.tvOrderName);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final MemberOrderProduct data = list.get(position);
		final boolean flag = data.getCheckFlag();// 记录店铺下的产品是否选中状态
		if (!StringUtils.isEmpty(data.getProductName()))
			holder.tvOrderName.setText(data.getProductName());
		if (!StringUtils.isEmpty(data.getMainPic()))
			PortraitLoad.RoundImage(data.getMainPic(), holder.ivOrderPic,
					context, 0);
		// The plus and minus handlers parse this text back with Integer.parseInt, so it must stay
		// a plain integer.
		holder.tvBuyNum.setText(data.getProductNum() + "");
		// Prices are stored in hundredths. A single price of 1999 shows as "¥ 19.99".
		holder.tvOrderPrice.setText("¥ " + df.format(data.getSinglePrice()* 0.01));

		// 因为listview里面滑动item的时候，getview会重新绘制，这就会引起断点设置事主的错乱，因此在设置checkbox事件之前要供给checkbox不同的tag用于控制item的点击事件
		holder.cbOrderState.setOnCheckedChangeListener(null);
		holder.cbOrderState.setTag(fatherPosition * 10 + position);
		// The listener was cleared just before this call, so restoring the state from data does
		// not call CarActivity. The real listener is attached only afterwards.
		holder.cbOrderState.setChecked(flag);
		holder.cbOrderState
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// 此时的isChecked是点击后checkbox的状态，与flag相反
						//通知指定店铺指定商品的选择状态
						CarActivity.instance.chooseShopOrderProduct(fatherPosition, position,isChecked);
					}
				});
		// A final copy lets the anonymous listeners reach this row's views and read the count
		// shown at click time.
		final Holder holderRef = holder;
		holder.tvBuyAdd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int xcount = Integer.parseInt(holderRef.tvBuyNum.getText()
						.toString());

				// Stock comes from CarActivity's list, not from the adapter's data. The increment
				// is refused once the count reaches the stock.
				if (xcount >= CarActivity.instance.list
						.get(fatherPosition).getMemberOrderProducts()
						.get(position).getStockNum()) {
					ToastUtil.showShort(context, "已到最大购买量");
				} else {
					// The displayed number is not changed here. It changes only when the row is
					// bound again with new data.
					CarActivity.instance.addOrDelProduct(fatherPosition,
							position, true);
				}
			}
		});
		holder.tvBuyDel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int xcount = Integer.parseInt(holderRef.tvBuyNum.getText().toString());
				// One is the floor. With 1 shown, the click only shows a toast; with 2 shown,
				// CarActivity is asked to decrement.
				if(xcount==1)
					ToastUtil.showShort(context, "商品最少个数为1");
				else
					CarActivity.instance.addOrDelProduct(fatherPosition, position,false);
				
			}
		});

		return convertView;
	}

	/**
	 * Caches the row's child views so recycled rows skip findViewById.
	 */
	class Holder {
		TextView tvOrderName;
		ImageView ivOrderPic;
		CheckBox cbOrderState;
		TextView tvOrderPrice, tvBuyAdd, tvBuyDel, tvBuyNum;
	}
}
