/*
 * Binds a list of member orders to rows showing order id, date, coin count, payment type, amounts
 * and a nested list of the order's products. It also wires per-row buttons whose label and action
 * depend on the order's state. Clicks lead to a shop detail screen, to the payment screen with the
 * order attached, or to a POST that marks the order finished. The three network helpers share one
 * lazily created Volley queue. On success they edit lists held by other screens' static instance
 * fields and ask those screens to redraw or refresh. Product rows in the nested list fetch full
 * product data before opening the shop detail screen.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.ui.order.MyOrderFinishedActivity;
import com.bc.hytx.ui.order.OrderDoingActivity;
import com.bc.hytx.ui.order.OrderFinishedActivity;
import com.bc.hytx.ui.order.OrderWaitPayActivity;
import com.bc.hytx.ui.order.PayActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.TimeUtil;
import com.bc.hytx.util.ToastUtil;
import com.bc.hytx.widget.MyListView;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberOrderAdapter extends BaseAdapter{
	private Context mContext;
	private ArrayList<MemberOrder> mList;
	
	/**
	 * Created on first use by whichever request helper runs first and then reused by all three, so
	 * requests from every row go through one queue tied to mContext.
	 */
	private RequestQueue mRequestQueue;
	public MemberOrderAdapter(Context context,ArrayList<MemberOrder> list){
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		Holder holder;
		// Inflation, view lookup and the shop-name click listener happen once per new row view;
		// recycled views reuse the Holder stored in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_member_order_activity, null);
			holder = new Holder();
			holder.dealNum = (TextView) convertView.findViewById(R.id.tv_member_order_dealnum);
			holder.tvCoinNum = (TextView) convertView.findViewById(R.id.tvCoinNum);
			holder.tvPayType = (TextView) convertView.findViewById(R.id.tvPayType);
			
			holder.tvTotalAmount = (TextView) convertView.findViewById(R.id.tvTotalAmount);
			holder.tvShopName = (TextView) convertView.findViewById(R.id.tvShopName);
			holder.tvShopNameClick = (TextView) convertView.findViewById(R.id.tvShopNameClick);
			
       		// This listener is attached only once per inflated view, so it cannot capture the
       		// row's order; it reads the current position from the view's tag instead, which is
       		// rewritten on every bind.
       		holder.tvShopNameClick.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							ShopDetailActivity.class);
					intent.putExtra("shopName", mList.get((Integer) v.getTag()).getShopName());
					intent.putExtra("shopId", mList.get((Integer) v.getTag()).getShopId()+"");
					intent.putExtra("shopProductCategoryId", "-99");
					mContext.startActivity(intent);
				}
			});
			
			holder.tvOrderId = (TextView) convertView.findViewById(R.id.tvOrderId);
			holder.tvOrderDate = (TextView) convertView.findViewById(R.id.tvOrderDate);
			holder.payedAmount = (TextView) convertView.findViewById(R.id.tv_member_order_payedamount);
			holder.tvOrderItemOne = (TextView) convertView.findViewById(R.id.tvOrderItemOne);
			holder.tvOrderItemTwo = (TextView) convertView.findViewById(R.id.tvOrderItemTwo);
			holder.tvOrderItemThree = (TextView) convertView.findViewById(R.id.tvOrderItemThree);
			holder.mListView = (MyListView) convertView.findViewById(R.id.lv_member_order);
			holder.rl_button = (RelativeLayout) convertView.findViewById(R.id.rl_button);
			
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Must run on every bind, recycled rows included, so the shared listener above opens the
		// shop of the order now shown rather than the one the view was first built for.
		holder.tvShopNameClick.setTag(Integer.valueOf(position));
		// The pattern gives at least one integer digit and exactly two decimals, e.g. 5 hundredths
		// times 0.01 prints 0.05.
		DecimalFormat df = new DecimalFormat("######0.00");
		
		final MemberOrder item = (MemberOrder) getItem(position);
		holder.dealNum.setText("共计"+item.getDealNum()+"件商品");
		holder.tvCoinNum.setText("金币:"+item.getCoinAmount());
		holder.tvOrderId.setText(String.format(
				mContext.getResources().getString(R.string.order_id), 
				item.getOrderId()));
		holder.tvOrderDate.setText(TimeUtil.getStringFromLong(item.getCreatedTimestamp()));
		// Amounts are held in hundredths and scaled by 0.01 for display: a payedAmount of 12345
		// shows as ¥ 123.45.
		holder.payedAmount.setText("¥ "+df.format(item.getPayedAmount() * 0.01));
		
		
		// Clearing the text for an empty name keeps a recycled row from showing the previous
		// order's shop.
		if (!StringUtils.isEmpty(item.getShopName())) {
			holder.tvShopName.setText(item.getShopName());
		} else {
			holder.tvShopName.setText("");
		}
		
		
		
		
		holder.tvTotalAmount.setText("总额:¥"+df.format(item.getTotalAmount()*0.01));
		// Codes 1 to 3 map to the cash-on-delivery, Alipay and WeChat labels.
		switch (item.getPayType()) {
		
		case 1:
			holder.tvPayType.setText("货到付款");
			break;
		
		case 2:
			holder.tvPayType.setText("支付宝");
			break;
		case 3:
			holder.tvPayType.setText("微信");
			break;
			
		default:
			break;
		}
		
		
		List<MemberOrderProduct> products = item.getMemberOrderProducts();
		// A new product adapter is built on every bind, so the nested list always reflects the
		// order bound now.
		MemberOrderProductAdapter adapter = new MemberOrderProductAdapter(mContext, products);
		holder.mListView.setAdapter(adapter);
		
		// State picks the action row: 0 shows only the middle pay button, 1 shows a grey waiting
		// label with the side buttons hidden but keeping their space, and 2 shows an orange
		// confirm-receipt button; the middle button stays visible in every case.
		switch (item.getState()) {
		case 0:
			
			holder.rl_button.setVisibility(View.VISIBLE);
				
			holder.tvOrderItemThree.setVisibility(View.GONE);
			holder.tvOrderItemOne.setVisibility(View.GONE);
			
			holder.tvOrderItemTwo.setText("支付");
			holder.tvOrderItemTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_solid_orange));
			holder.tvOrderItemTwo.setTextColor(Color.parseColor("#ffffff"));
			break;
		case 1:
			holder.rl_button.setVisibility(View.VISIBLE);
			holder.tvOrderItemTwo.setText("请等待发货");
			
			holder.tvOrderItemTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_stroke_gray));
			holder.tvOrderItemTwo.setTextColor(Color.parseColor("#A7A7A7"));
			
			holder.tvOrderItemOne.setVisibility(View.INVISIBLE);
			holder.tvOrderItemThree.setVisibility(View.INVISIBLE);
			break;
		case 2:
			holder.rl_button.setVisibility(View.VISIBLE);
			holder.tvOrderItemTwo.setText("确认收货");
			holder.tvOrderItemTwo.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.shape_solid_orange));
			holder.tvOrderItemTwo.setTextColor(Color.parseColor("#ffffff"));
			holder.tvOrderItemThree.setText("申请换货");
			
			holder.tvOrderItemOne.setVisibility(View.INVISIBLE);
		
			holder.tvOrderItemThree.setVisibility(View.INVISIBLE);
			
			break;
			
		default:
			break;
		}
		
		
		// These listeners are replaced on every bind, capture the final item and read its state at
		// click time, so they always act on the order this row currently shows.
		holder.tvOrderItemOne.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (item.getState() == 0) {
					
					
				}else {
					if (item.getState() == 1 || item.getState() == 2) {
						ToastUtil.showShort(mContext, "申请退货");
					}
				}
			}
		});
		// State 0 opens PayActivity with the order as an extra, state 2 posts the finished
		// request, and state 1 only shows a reminder toast.
		holder.tvOrderItemTwo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (item.getState() == 0) {
					Intent intent = new Intent(mContext,PayActivity.class);
					intent.putExtra("toWaitPayOrder", item);
					mContext.startActivity(intent);
					
				}else if (item.getState() == 2){
					Finished(item);
				}else if (item.getState() == 1) {
					ToastUtil.showShort(mContext, "请等待卖家发货");
				}
			}
		});
		holder.tvOrderItemThree.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		
				ToastUtil.showShort(mContext, "申请换货");
				
			}
		});
		
		
		
		
	

		// Position here is the index within this order's product list, not the outer row; the
		// product's id is sent as a string to load its full details.
		holder.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				MemberOrderProduct orderProduct = item.getMemberOrderProducts().get(position);
				getShopProductDetail(orderProduct.getShopProductId()+"");
				LogUtil.e("go=======ShopProductDetail");
				
			}
		});
		
		return convertView;
	}
	
	public List<MemberOrder> getmList() {
		return mList;
	}

	/**
	 * Replaces only the list reference; callers still need notifyDataSetChanged for the rows to
	 * redraw.
	 */
	public void setmList(ArrayList<MemberOrder> mList) {
		this.mList = mList;
	}
	
	/**
	 * Posts the order id and the current member's id to close the order. On errorId 0 it removes
	 * this order from the wait-pay screen's list and redraws that screen, on -99 it shows a
	 * failure toast, and other ids produce no message.
	 */
	private void Cancel(final MemberOrder item){
		String url =Config.WEBSERVICE_URL + "memberorder/modifyMemberOrderClosed";
		
		StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String json) {
				LogUtil.e(json);
				// Every reply is parsed as an Error object, and only its errorId decides the
				// outcome.
				com.bc.hytx.model.Error error = new Gson().fromJson(json,com.bc.hytx.model.Error.class);
				if (error.getErrorId() == 0) {
					ToastUtil.showShort(mContext, "取消订单成功");
					OrderWaitPayActivity.instance.mList.remove(item);
					OrderWaitPayActivity.instance.adapter.notifyDataSetChanged();
					
				}else {
					if (error.getErrorId() == -99) {
						ToastUtil.showShort(mContext, "取消订单失败");
					}
				}
				
			}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					ToastUtil.showShort(mContext, "网络连接失败");

				}
			}) {

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					map.put("memberOrderId", item.getOrderId()+"");
					map.put("operator", Constants.getMember(mContext).getMemberId()+"");
					LogUtil.e(map);
					return map;
				}

			};
			if (mRequestQueue == null)
				mRequestQueue = Volley.newRequestQueue(mContext);
			mRequestQueue.add(stringRequest);
	}
	/**
	 * Posts only the order id to mark the order finished. On errorId 0 it removes the order from
	 * the in-progress screen's list and redraws that screen, then refreshes the two finished-order
	 * screens only if their instances exist. On -99 it shows a failure toast.
	 */
	private void Finished(final MemberOrder item){
		String url =Config.WEBSERVICE_URL + "memberorder/modifyMemberOrderFinished";
		
		StringRequest stringRequest = new StringRequest(Method.POST, url, new Response.Listener<String>() {

			@Override
			public void onResponse(String json) {
				LogUtil.e(json);
				com.bc.hytx.model.Error error = new Gson().fromJson(json,com.bc.hytx.model.Error.class);
				if (error.getErrorId() == 0) {
					ToastUtil.showShort(mContext, "确认收货成功");
					OrderDoingActivity.instance.mList.remove(item);
					OrderDoingActivity.instance.adapter.notifyDataSetChanged();
					
					if (OrderFinishedActivity.instance != null) {
						OrderFinishedActivity.instance.onRefresh();
					}
					
					if (MyOrderFinishedActivity.instance != null) {
						MyOrderFinishedActivity.instance.onRefresh();
					}
				}else {
					if (error.getErrorId() == -99) {
						ToastUtil.showShort(mContext, "确认收货失败");
					}
				}
				
			}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					ToastUtil.showShort(mContext, "网络连接失败");

				}
			}) {

				@Override
				protected Map<String, String> getParams() throws AuthFailureError {
					Map<String, String> map = new HashMap<String, String>();
					map.put("memberOrderId", item.getOrderId()+"");
					LogUtil.e(map);
					return map;
				}

			};
			if (mRequestQueue == null)
				mRequestQueue = Volley.newRequestQueue(mContext);
			mRequestQueue.add(stringRequest);
	}


	/**
	 * Loads one product with a GET, the default of the two-argument StringRequest. Any reply
	 * containing the text errorId is ignored without a message. Otherwise it parses a ShopProduct
	 * and opens the shop detail screen with the shop id, the category id and the product itself.
	 */
	private void getShopProductDetail(String ShopProductId) {
		String url = Config.WEBSERVICE_URL
				+ "advertisement/getShopProductForAppAd/"+ShopProductId;
		LogUtil.e("url======" + url);
		StringRequest request = new StringRequest(url, new Response.Listener<String>() {

			@Override
			public void onResponse(String json) {

				LogUtil.e("getProductDetil=======" + json);
				if (!json.contains("errorId")) {
					Gson gson = new Gson();
					ShopProduct product = gson.fromJson(json, ShopProduct.class);
					
					Intent intent = new Intent(mContext, ShopDetailActivity.class);
					intent.putExtra("shopId", product.getShopId()+"");
					// shopName is added only when present, so for an empty name the detail screen
					// gets no such extra at all.
					if (!StringUtils.isEmpty(product.getShopName())) {
						intent.putExtra("shopName", product.getShopName());
					}
					
					intent.putExtra("shopProductCategoryId", product.getShopProductCategoryId()+"");
					intent.putExtra("shopProduct", product);

					mContext.startActivity(intent);
					LogUtil.e("shopProduct5======" + gson.toJson(product));

				}
			
				
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				ToastUtil.showShort(mContext, "网络连接失败");
				
			}
		});
		if (mRequestQueue == null)
			mRequestQueue = Volley.newRequestQueue(mContext);
		mRequestQueue.add(request);

	}


	/**
	 * Caches view lookups so recycled rows skip findViewById; each instance is stored as its row
	 * view's tag.
	 */
	static class Holder {
		Button state;
		TextView createdTime;
		TextView dealNum;
		TextView receiverMobile;
		TextView memberName;
		TextView memberAddress;
		MyListView mListView;
		TextView tvCoinNum,tvShopName,tvTotalAmount,tvPayType,tvShopNameClick;
		TextView tvOrderId,tvOrderDate,payedAmount;
		TextView tvOrderItemOne,tvOrderItemTwo,tvOrderItemThree;
		
		RelativeLayout rl_button;
	}
}
