/*
 * An Application subclass that records itself in a static field at startup, so static helpers can
 * reach a Context, and initialises the image loader with its default configuration. It also keeps
 * the shopping cart in preferences, as a list with one MemberOrder per shop under the key
 * shopBean. saveShopOrder loads that list, finds or creates the shop's order and the product's
 * line, applies the quantity change, prunes empty lines and orders, and writes the whole list
 * back.
 */
package com.bc.hytx.application;

import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;

import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.model.Province;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.util.CustomSharedPref;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

public class MainApplication extends Application {

	/**
	 * Set in onCreate. Before onCreate runs, getInstance returns null and getLayoutInflater throws
	 * NullPointerException.
	 */
	private static MainApplication instance;
	/** 省市区缓存 */
	public static List<Province> provinces;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static MainApplication getInstance() {
		return instance;
	}

	public static LayoutInflater getLayoutInflater() {
		return (LayoutInflater) instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 购物车：每个店铺一个订单，商品数量加减 num，减到 0 时移除商品，店铺没有商品时移除订单
	 */
	@SuppressWarnings("unchecked")
	public void saveShopOrder(ShopProduct product, int num) {
		// The whole cart is read on every call and written back at the end. An empty list is
		// passed as the default for an absent key.
		List<MemberOrder> list = (List<MemberOrder>) CustomSharedPref.getList(this, "shopBean",
				new ArrayList<MemberOrder>());
		MemberOrder order = null;
		// There is no break, so if two orders share a shopId, the last one is used.
		for (MemberOrder o : list) {
			if (o.getShopId() == product.getShopId()) {
				order = o;
			}
		}
		if (order == null) {
			// Removing a product from a shop the cart does not hold does nothing, so no empty
			// order is created.
			if (num <= 0) {
				return;
			}
			order = new MemberOrder();
			order.setShopId(product.getShopId());
			order.setShopName(product.getShopName());
			order.setMemberOrderProducts(new ArrayList<MemberOrderProduct>());
			list.add(order);
		}
		MemberOrderProduct item = null;
		// Matching uses shopProductId; as with orders, the last matching line wins.
		for (MemberOrderProduct p : order.getMemberOrderProducts()) {
			if (p.getShopProductId() == product.getShopProductId()) {
				item = p;
			}
		}
		// A new line starts with productNum 0 and clears the order's checkFlag, so the order is
		// unchecked after gaining a product.
		if (item == null) {
			item = new MemberOrderProduct();
			item.setShopProductId(product.getShopProductId());
			item.setShopId(product.getShopId());
			order.getMemberOrderProducts().add(item);
			order.setCheckFlag(false);
		}
		// Name, picture, prices and stock are copied from the product on every call, so the cart
		// keeps the latest values passed in.
		item.setProductName(product.getProductName());
		item.setMainPic(product.getMainPic());
		item.setSinglePrice(product.getPrice());
		item.setSingleCoinNum(product.getCoinNum());
		item.setStockNum(product.getStockNum());
		// For example, a line at 2 with num -3 drops to -1 and is removed; with num 1 it rises to
		// 3.
		item.setProductNum(item.getProductNum() + num);
		if (item.getProductNum() <= 0) {
			order.getMemberOrderProducts().remove(item);
		}
		// This also drops an order whose only line was just removed. For example, one product at
		// quantity 1 with num -1 removes both the line and the order.
		if (order.getMemberOrderProducts().isEmpty()) {
			list.remove(order);
		}
		CustomSharedPref.setList(this, "shopBean", list);
	}
}
