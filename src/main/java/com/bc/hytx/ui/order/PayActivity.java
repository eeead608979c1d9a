/*
 * Confirms an order and submits it with a chosen payment type. onCreate fills list either from a
 * single waiting order or from the cart orders, and computes the goods total, the coin deduction
 * and the amount to pay in fen (1/100 yuan). It then either takes the address from the waiting
 * order or asks the server for the member's usual address. A tap on a payment row calls submit,
 * which needs an address, saves payType and posts the orders. The reply updates the saved cart
 * from left, then either shows success for cash on delivery or hands the joined order ids and
 * realFen to PayService.
 */
package com.bc.hytx.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.api.OrderApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.member.ReceiverAddressActivity;
import com.bc.hytx.util.CustomSharedPref;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import paystub.PayService;

/**
 * 确认订单并选择支付方式：购物车结算（"list"/"left"/"realPrice"/"coinNum"）或待付款订单（"toWaitPayOrder"）
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvReceiverName, tvMobilePhone, tvReceiverAddress, tvBuyPrice, tvCoinDel, tvRealPrice;
	/**
	 * Orders sent to the server; in the cart branch each order's coinAmount is recomputed before
	 * sending.
	 */
	private List<MemberOrder> list;
	/**
	 * Cart items not being bought; null for a waiting order, in which case the saved cart is left
	 * untouched.
	 */
	private List<MemberOrder> left;
	/**
	 * 0 means no address has been chosen yet, and submit refuses to send.
	 */
	private long memberAddressId = 0;
	/**
	 * Amount passed to PayService, in fen: goods total minus coin deduction.
	 */
	private int realFen;
	/**
	 * Set by submit and read back when the order reply arrives, to choose the next step.
	 */
	private String payType;
	/**
	 * Always two decimals with at least one integer digit; for example, 2090 fen * 0.01 gives
	 * "20.90".
	 */
	private DecimalFormat df = new DecimalFormat("######0.00");

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_pay_mode);
		initView();
		Intent intent = getIntent();
		MemberOrder waitPay = (MemberOrder) intent.getSerializableExtra("toWaitPayOrder");
		int buyFen = 0, coinFen;
		String realPrice;
		// A waiting order supplies its own totals: totalAmount 2590 and coinAmount 5 give coinFen
		// 500, realFen 2090 and "20.90" shown as the amount to pay.
		if (waitPay != null) {
			list = new ArrayList<MemberOrder>();
			list.add(waitPay);
			buyFen = waitPay.getTotalAmount();
			// Each coin counts as 100 fen, one yuan, both here and in the cart branch.
			coinFen = waitPay.getCoinAmount() * 100;
			realFen = buyFen - coinFen;
			realPrice = df.format(realFen * 0.01);
		} else {
			list = (List<MemberOrder>) intent.getSerializableExtra("list");
			left = (List<MemberOrder>) intent.getSerializableExtra("left");
			// An order's coins are the sum of singleCoinNum times productNum; for example, 2 coins
			// x 3 items plus 1 coin x 1 item gives 7.
			for (MemberOrder order : list) {
				int coins = 0;
				for (MemberOrderProduct product : order.getMemberOrderProducts()) {
					coins += product.getSingleCoinNum() * product.getProductNum();
				}
				order.setCoinAmount(coins);
				buyFen += order.getTotalAmount();
			}
			// parseInt throws when "coinNum" is missing or not a whole number, so the caller must
			// always send it.
			coinFen = Integer.parseInt(intent.getStringExtra("coinNum")) * 100;
			realFen = buyFen - coinFen;
			// The shown amount comes from the caller's "realPrice" string, while realFen is
			// computed here and is what PayService receives.
			realPrice = intent.getStringExtra("realPrice");
		}
		tvBuyPrice.setText("¥" + df.format(buyFen * 0.01));
		tvCoinDel.setText("-¥" + df.format(coinFen * 0.01));
		tvRealPrice.setText("¥" + realPrice);
		// A waiting order with no stored address (id 0) falls through to the usual-address
		// request, as every cart checkout does.
		if (waitPay != null && waitPay.getMemberAddressId() != 0) {
			memberAddressId = waitPay.getMemberAddressId();
			tvReceiverName.setText("收货人：" + waitPay.getReceiverName());
			tvMobilePhone.setText(waitPay.getReceiverMobile());
			tvReceiverAddress.setText(waitPay.getReceiveAddress());
		} else {
			httpGetRequest(mrequestQueue, BaseApi.getUsualAddress(Constants.getMember(this).getMemberId()), BaseApi.API_GET_USUAL_ADDRES);
		}
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("确认订单");
		findViewById(R.id.rlReceiverAddress).setOnClickListener(this);
		tvReceiverName = (TextView) findViewById(R.id.tvReceiverName);
		tvMobilePhone = (TextView) findViewById(R.id.tvMobilePhone);
		tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress);
		tvBuyPrice = (TextView) findViewById(R.id.tvBuyPrice);
		tvCoinDel = (TextView) findViewById(R.id.tvCoinDel);
		tvRealPrice = (TextView) findViewById(R.id.tvRealPrice);
		findViewById(R.id.llAlipay).setOnClickListener(this);
		findViewById(R.id.llWxpay).setOnClickListener(this);
		findViewById(R.id.llPayArrive).setOnClickListener(this);
	}

	/**
	 * Province, city and district are joined with no separator before the street address.
	 */
	private void setAddress(MemberAddress address) {
		memberAddressId = address.getMemberAddressId();
		tvReceiverName.setText("收货人：" + address.getReceiverName());
		tvMobilePhone.setText(address.getMobilePhone());
		tvReceiverAddress.setText(address.getProvince() + "" + address.getCity() + ""
				+ address.getDistrictName() + address.getAddress());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlReceiverAddress:
			// Request code 1 is the one matched in onActivityResult.
			startActivityForResult(new Intent(this, ReceiverAddressActivity.class), 1);
			break;
		case R.id.llPayArrive:
			submit("1");
			break;
		case R.id.llAlipay:
			submit("2");
			break;
		case R.id.llWxpay:
			submit("3");
			break;
		default:
			break;
		}
	}

	// 1 货到付款, 2 支付宝, 3 微信
	private void submit(String type) {
		// Checked before anything else, so no request or dialog starts without an address.
		if (memberAddressId == 0) {
			ToastUtil.showShort(this, "请选择收货地址");
			return;
		}
		// Stored because the reply handler receives only the action code and needs the type to
		// choose between the success page and PayService.
		payType = type;
		Map<String, String> params = new HashMap<String, String>();
		params.put("memberId", Constants.getMember(this).getMemberId() + "");
		params.put("memberAddressId", memberAddressId + "");
		params.put("payType", type);
		// The whole order list, with its products and coin amounts, travels as one JSON string
		// field.
		params.put("memberOrderJson", new Gson().toJson(list));
		showProgressDialog(this, "正在提交订单");
		httpPostRequest(this, mrequestQueue, OrderApi.addShopOrderUrl(), params, OrderApi.API_MEMBER_ADDMEMBERORDE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 1 with data counts as a picked address; RESULT_OK is -1 and does not
		// match.
		if (requestCode == 1 && resultCode == 1 && data != null) {
			setAddress((MemberAddress) data.getSerializableExtra("address"));
		}
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		switch (action) {
		case BaseApi.API_GET_USUAL_ADDRES:
			setAddress(new Gson().fromJson(json, MemberAddress.class));
			break;
		case OrderApi.API_MEMBER_ADDMEMBERORDE:
			// The reply is the list of created orders, whose ids are used for payment below.
			List<MemberOrder> orders = new Gson().fromJson(json, new TypeToken<List<MemberOrder>>() {
			}.getType());
			// the orders are recorded now, so the cart keeps only what was not bought
			if (left != null) {
				CustomSharedPref.setList(this, "shopBean", left);
			}
			// Cash on delivery needs no payment step, so the success page is shown at once.
			if ("1".equals(payType)) {
				showSuccess("下单成功，请等待商家发货");
				break;
			}
			// Joins the created order ids with commas; for example, ids 11 and 12 give "11,12".
			StringBuilder ids = new StringBuilder();
			for (MemberOrder order : orders) {
				ids.append(ids.length() == 0 ? "" : ",").append(order.getOrderId());
			}
			// "2" selects alipay, and any other type reaching here, which from onClick is "3",
			// selects wxpay. A false result leaves the orders unpaid and closes the screen.
			if (PayService.pay("2".equals(payType) ? "alipay" : "wxpay", ids.toString(), realFen)) {
				showSuccess("支付成功，订单已提交");
			} else {
				ToastUtil.showShort(this, "支付未完成，订单已保存在待付款中");
				finish();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		// -6 on the usual address: none set, the member picks one
		if (action != BaseApi.API_GET_USUAL_ADDRES) {
			super.httpOnError(error, action);
		}
	}

	private void showSuccess(String text) {
		// Replaces the whole content view, so initTopbar must run again to bind the new layout's
		// top bar; the earlier field views are no longer on screen.
		setContentView(R.layout.pay_success_layout);
		initTopbar();
		tvCenter.setText("提交成功");
		((TextView) findViewById(R.id.tvShow)).setText(text);
		findViewById(R.id.tvReturn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starts MainActivity and finishes this screen, so Back does not return to the
				// submitted order.
				startActivity(new Intent(PayActivity.this, MainActivity.class));
				finish();
			}
		});
	}
}
