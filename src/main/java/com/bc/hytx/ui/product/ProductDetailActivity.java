package com.bc.hytx.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.util.MainActivityUtils;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.ScreenUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

import java.text.DecimalFormat;

/**
 * Shows one product passed in the "product" extra and adds or removes units of it in the shop
 * order.
 */
public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
	private ImageView ivMainImage, ivAdd, ivReduce;
	private TextView tvCoinNum,tvProductProfile,tvProductName, tvSinglePrice, tvNum;
	private RelativeLayout rlCar;
	private ShopProduct product;
	private int screenWidth = 0;
	/**
	 * At least one integer digit and always two decimals: 0.05 prints as "0.05".
	 */
	private DecimalFormat df = new DecimalFormat("###########0.00");
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mrequestQueue=Volley.newRequestQueue(this);
		setContentView(R.layout.activity_product_detail);
		initView();
		SetData();
	}
	private void initView() {
		initTopbar();
		tvCenter.setText("商品详情");
		
		ivMainImage=(ImageView) findViewById(R.id.ivMainImage);
		ivReduce=(ImageView)findViewById(R.id.ivReduce);
		ivAdd=(ImageView)findViewById(R.id.ivAdd);
		tvProductName=(TextView) findViewById(R.id.tvProductName);
		tvSinglePrice=(TextView) findViewById(R.id.tvSinglePrice);
		tvCoinNum=(TextView) findViewById(R.id.tvCoinNum);
		tvNum=(TextView) findViewById(R.id.tvNum);
		tvProductProfile=(TextView) findViewById(R.id.tvProductProfile);
		rlCar=(RelativeLayout) findViewById(R.id.rlCar);
		
		ivReduce.setOnClickListener(this);
		ivAdd.setOnClickListener(this);
		rlCar.setOnClickListener(this);
	}
	
	private void SetData() {
		// Without a "product" extra the views keep their layout defaults and product stays unset.
		if (this.getIntent() == null || this.getIntent().getSerializableExtra("product") == null) {
			return;
		}
		product = (ShopProduct) this.getIntent().getSerializableExtra("product");
		if(!StringUtils.isEmpty(product.getMainPic())){
			PortraitLoad.RoundImage(product.getMainPic(), ivMainImage, ProductDetailActivity.this, 0);
		}
		if(!StringUtils.isEmpty(product.getProductName())){
			tvProductName.setText(product.getProductName());
		}
		if(!StringUtils.isEmpty(product.getSummary())){
			tvProductProfile.setText(product.getSummary());
		}
		
		tvCoinNum.setText("金币可抵扣"+product.getCoinNum()+"元");
		// Price is held in hundredths: 1999 shows as "¥19.99".
		tvSinglePrice.setText("¥" + df.format(product.getPrice() * 0.01));
		screenWidth = ScreenUtil.ScreenWidth(this);
		// The cast requires ivMainImage's parent to be a LinearLayout; the image is sized as a
		// square of screen width.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ivMainImage.getLayoutParams();
		params.width = screenWidth;
		params.height = screenWidth;
		ivMainImage.setLayoutParams(params);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ivReduce:
			// The displayed count in tvNum is the only quantity held here; it is parsed on every
			// tap.
			int reduceNum = Integer.parseInt(tvNum.getText().toString().trim());
			reduceNum--;
			tvNum.setText(reduceNum+"");
			// The order is reduced by one before the count is checked; a count at or below zero
			// shows as "0" and hides the minus controls.
			MainApplication.getInstance().saveShopOrder(product, -1);
			if(reduceNum<=0){
				tvNum.setText("0");
				ivReduce.setVisibility(View.GONE);
				tvNum.setVisibility(View.GONE);
			}
			break;
		case R.id.ivAdd:
			// Without a "product" extra there is nothing to add.
			if (product == null) {
				return;
			}
			// Product type 1 can only be added by a new member; the count controls stay as they
			// are when refused.
			if(product.getProductType()!=null&&product.getProductType().shortValue()==1){
				if(!Constants.isNewMember){
					ToastUtil.showShort(this, "该商品新用户才能购买");
					return;
				}
			}
			ivReduce.setVisibility(View.VISIBLE);
			tvNum.setVisibility(View.VISIBLE);
			int addNum = Integer.parseInt(tvNum.getText().toString().trim());
			// Adding stops when the count equals the stock number.
			if(addNum==product.getStockNum()){
				ToastUtil.showShort(this, "已是最大购买量");
			}else{
				addNum++;
				tvNum.setText(addNum+"");
				MainApplication.getInstance().saveShopOrder(product, 1);
				ToastUtil.showShort(this, "已加入购物车");
			}
			break;
		case R.id.rlCar:
			MainActivityUtils.Activity = "CarActivity";
			Constants.shoppingCart = true;
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
