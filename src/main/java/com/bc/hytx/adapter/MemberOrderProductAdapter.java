/*
 * Binds one order's products to rows showing the name, quantity, coin deduction per item and unit
 * price, and loads the product's main image when a picture URL is present. The order adapter
 * creates one of these for each order row's nested list, and rows are recycled through a Holder
 * kept in the view tag.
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
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.util.PortraitLoad;

import java.text.DecimalFormat;
import java.util.List;

public class MemberOrderProductAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<MemberOrderProduct> mList;
	public MemberOrderProductAdapter(Context context,List<MemberOrderProduct> list){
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder ;
		if (convertView==null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_member_order_product_detail, null);
			holder = new Holder();
			holder.productName = (TextView) convertView.findViewById(R.id.item_member_order_productname);
			holder.CoinNum = (TextView) convertView.findViewById(R.id.item_member_order_goid_coin_num);
			holder.singlePrice = (TextView) convertView.findViewById(R.id.item_member_order_singleprice);
			holder.productNum = (TextView) convertView.findViewById(R.id.item_member_order_productNum);
			holder.mainimage = (ImageView) convertView.findViewById(R.id.item_shop_order_product_mainimage);
			convertView.setTag(holder);
		}else{
			holder   = (Holder) convertView.getTag();
		}
		// Prices are in hundredths: a singlePrice of 1999 shows as ¥:19.99.
		DecimalFormat df=new DecimalFormat("######0.00");
		MemberOrderProduct item  = (MemberOrderProduct) getItem(position);
		// Appending an empty string turns a null name into the text "null" instead of throwing.
		holder.productName.setText(item.getProductName()+"");
		
		holder.productNum.setText("x"+item.getProductNum());
		holder.CoinNum.setText("金币抵扣:"+item.getSingleCoinNum());
		holder.singlePrice.setText("¥:"+df.format(item.getSinglePrice()*0.01));
		
		// The image load runs only when a picture URL exists; the view is left untouched
		// otherwise.
		if (item.getMainPic() != null) {
        	PortraitLoad.RoundImage(item.getMainPic(), holder.mainimage, mContext, 0);
		}
    	
		return convertView;
	}

	public List<MemberOrderProduct> getmList() {
		return mList;
	}

	public void setmList(List<MemberOrderProduct> mList) {
		this.mList = mList;
	}

	
	static class Holder {
		ImageView mainimage;
		TextView productName,CoinNum,singlePrice,productNum,packageSum;
	}
	
	
}
