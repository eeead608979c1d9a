/*
 * Shared helpers for the order and checkout tests that work through the same web service the app
 * uses. call sends requests to it; register creates and logs in a member through it; placeOrders
 * records orders on it directly. addToCart and cart go through the app's own stored cart. register
 * must run first in a test, since it logs the member in and clears the stored cart that the other
 * helpers add to and read.
 */
package com.bc.hytx.ui.order;

import android.app.Activity;
import android.view.View;

import com.bc.hytx.AppTest;
import com.bc.hytx.api.Config;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.util.CustomSharedPref;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import stubserver.StubServer;

/** Test fixture: a fresh member registered through the stub server, logged in, and its cart. */
public class Shopper {

	/**
	 * kv holds names and values in turn: call("x", "a", "1") posts a=1 as a form, while with no
	 * pairs the request is sent without a body. An odd number of entries fails on kv[i + 1]. Only
	 * values are URL-encoded. Any failure, including an HTTP error status that makes
	 * getInputStream throw, becomes an AssertionError so the test fails.
	 */
	public static String call(String action, String... kv) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(Config.WEBSERVICE_URL + action).openConnection();
			if (kv.length > 0) {
				StringBuilder b = new StringBuilder();
				for (int i = 0; i < kv.length; i += 2) {
					b.append(i > 0 ? "&" : "").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
				}
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				OutputStream os = c.getOutputStream();
				os.write(b.toString().getBytes("UTF-8"));
				os.close();
			}
			InputStream in = c.getInputStream();
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns -1; the whole body is decoded as UTF-8 at the end.
			for (int n; (n = in.read(buf)) > 0; ) {
				bo.write(buf, 0, n);
			}
			in.close();
			return bo.toString("UTF-8");
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Registers a new member (with its usual address when asked), logs it in, empties the cart. */
	public static Member register(boolean withAddress) {
		// A random 8-digit suffix, zero padded: nextInt giving 42 yields 13700000042, always 11
		// digits.
		String phone = "137" + String.format("%08d", new Random().nextInt(100000000));
		call("member/sendRegistSmsCode/" + phone);
		call("member/register", "telephone", phone, "memberPwd", "123456", "memberName", "买家" + phone,
				"verifyCode", StubServer.lastSmsCode(phone));
		Member m = StubServer.member(phone);
		if (withAddress) {
			MemberAddress a = new MemberAddress();
			a.setMemberId(m.getMemberId());
			a.setReceiverName("张三");
			a.setMobilePhone(phone);
			a.setProvince("江苏省");
			a.setCity("无锡市");
			a.setDistrictName("滨湖区");
			a.setAddress("太湖大道1号");
			// The address is stored through the server, so screens load it as they would any
			// other; checkout later shows its receiver and address.
			call("member/addMemberAddress", "memberAddressJson", new Gson().toJson(a));
		}
		AppTest.loginAs(phone);
		// The cart lives in shared preferences under shopBean, the key cart() reads. An empty list
		// is stored so nothing from an earlier test is left.
		CustomSharedPref.setList(MainApplication.getInstance(), "shopBean", new ArrayList<MemberOrder>());
		return m;
	}

	/** Adds the product as the server serves it, count times, the way the product screens do. */
	public static void addToCart(long shopProductId, int count) {
		// The product JSON is parsed into a ShopProduct, and each saveShopOrder call adds one
		// unit.
		ShopProduct p = new Gson().fromJson(call("advertisement/getShopProductForAppAd/" + shopProductId), ShopProduct.class);
		for (int i = 0; i < count; i++) {
			MainApplication.getInstance().saveShopOrder(p, 1);
		}
	}

	/** Lays out the screen (and the tabs in it) so that list rows exist. */
	public static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		// An exact 480 by 4000 pixels is tall enough for lists to lay out all their rows, since
		// rows exist only for the visible area.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 4000);
	}

	@SuppressWarnings("unchecked")
	public static List<MemberOrder> cart() {
		// Gives null when nothing has been stored under the key.
		return (List<MemberOrder>) CustomSharedPref.getList(MainApplication.getInstance(), "shopBean", null);
	}

	public static void placeUnpaidOrders(Member m, long shopProductId, int n) {
		placeOrders(m, shopProductId, n, 2);
	}

	/** Records n orders of one product through the server (payType 1 waits for shipping, 2 and 3 unpaid). */
	public static void placeOrders(Member m, long shopProductId, int n, int payType) {
		ShopProduct p = new Gson().fromJson(call("advertisement/getShopProductForAppAd/" + shopProductId), ShopProduct.class);
		// A one-shop, one-product order of quantity 1 at the product's price, written out by hand.
		String json = "[{\"shopId\":" + p.getShopId() + ",\"memberOrderProducts\":[{\"shopProductId\":" + shopProductId
				+ ",\"shopId\":" + p.getShopId() + ",\"productName\":\"" + p.getProductName() + "\",\"productNum\":1,\"singlePrice\":"
				+ p.getPrice() + "}]}]";
		// Uses the member's first address, so the member must have been registered with one;
		// otherwise get(0) fails.
		long addressId = StubServer.addresses(m.getMemberId()).get(0).getMemberAddressId();
		for (int i = 0; i < n; i++) {
			// Each call records one order, so n calls give n orders.
			call("memberorder/addMemberOrder", "memberId", m.getMemberId() + "", "memberAddressId", addressId + "",
					"payType", payType + "", "memberOrderJson", json);
		}
	}
}
