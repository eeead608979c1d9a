/*
 * Drives the checkout screen end to end under Robolectric against the stub server. Each test
 * registers a member, fills the cart through Shopper, reaches PayActivity through the cart tab
 * with settle, picks a way to pay, then checks the screen, the orders the server recorded, the
 * coin balance and what is left in the cart. Addresses and payment results arrive asynchronously,
 * so tests wait on visible signs (waitForAddress, waitForSuccess) before asserting. The three
 * static helpers are also used by OrdersTest to place orders the same way. PayService's paid flag
 * is static and shared by all tests, so the test that turns it on turns it off in a finally block.
 */
package com.bc.hytx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.maintabs.CarActivity;
import com.bc.hytx.ui.member.ReceiverAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import paystub.PayService;
import stubserver.StubServer;

public class CheckoutTest extends AppTest {

	/** Opens the cart tab, checks the shops at these positions and taps 结算: the checkout screen. */
	public static PayActivity settle(int... shops) {
		// setup() takes the main screen through create, start and resume before the cart tab
		// button is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.car_button);
		// The cart page is read from its static instance field, which is why the click above must
		// come first.
		CarActivity car = CarActivity.instance;
		// A ListView has no child rows until it is laid out; without this, getChildAt below
		// returns null.
		Shopper.layout(main);
		ListView lv = (ListView) car.findViewById(R.id.lvPurchase);
		// Each position is a row of the cart list, one per shop, and tapping the shop name toggles
		// that shop's check. With no positions nothing is tapped, so whatever the cart already has
		// checked is settled.
		for (int shop : shops) {
			lv.getChildAt(shop).findViewById(R.id.tvShopName).performClick();
		}
		click(car, R.id.tvSettlement);
		// The cart page only starts the next screen. The pay screen is built from that intent so
		// it receives the extras the cart put in.
		Intent next = nextStarted(car);
		assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(PayActivity.class, next).setup().get();
	}

	public static void waitForAddress(final PayActivity pay) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The receiver line gets its label prefix only once the member's address has been
				// fetched, so this is the sign that loading finished.
				return text(pay, R.id.tvReceiverName).startsWith("收货人");
			}
		});
	}

	public static void waitForSuccess(final Activity pay) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Success is recognised by a view with id tvShow becoming findable in the
				// activity.
				return pay.findViewById(R.id.tvShow) != null;
			}
		});
	}

	@Test
	public void payOnDeliveryRecordsTheOrderAndLeavesTheRestInTheCart() {
		Member m = Shopper.register(true);
		StubServer.member(m.getMobile()).setCoinNum(10);
		Shopper.addToCart(2, 2); // shop 1: 3.00 and 1 coin each
		Shopper.addToCart(23, 1); // shop 2, not bought
		settle(0); // shop 1 checked, then another of its products added: that one stays unchecked
		Shopper.addToCart(4, 1);
		// With nothing tapped, only what is still checked is settled: the two units of product 2.
		// Product 4 and shop 2's product stay behind.
		PayActivity pay = settle();
		waitForAddress(pay);
		assertEquals("收货人：张三", text(pay, R.id.tvReceiverName));
		assertEquals("江苏省无锡市滨湖区太湖大道1号", text(pay, R.id.tvReceiverAddress));
		// Worked numbers: 2 units at 3.00 give 6.00; at 1 coin each that is 2 coins, shown as
		// -2.00, leaving 4.00 to pay.
		assertEquals("¥6.00", text(pay, R.id.tvBuyPrice));
		assertEquals("-¥2.00", text(pay, R.id.tvCoinDel));
		assertEquals("¥4.00", text(pay, R.id.tvRealPrice));

		click(pay, R.id.llPayArrive);
		waitForSuccess(pay);
		List<MemberOrder> orders = StubServer.orders(m.getMemberId());
		assertEquals(1, orders.size());
		MemberOrder o = orders.get(0);
		assertEquals(1, o.getState());
		assertEquals(1, o.getPayType());
		// Amounts are stored in fen: 600 is the 6.00 before coins, and the 2 coins are kept apart
		// in coinAmount.
		assertEquals(600, o.getTotalAmount());
		assertEquals(2, o.getCoinAmount());
		assertEquals(2, o.getDealNum());
		assertEquals("张三", o.getReceiverName());
		// The 10 coins set at the start minus the 2 spent.
		assertEquals(8, StubServer.member(m.getMobile()).getCoinNum());
		// The member's message list must hold an entry whose linkParams is the new order's id.
		assertTrue(Shopper.call("message/listMessages/2/" + m.getMemberId() + "/1/10")
				.contains("\"linkParams\":\"" + o.getOrderId() + "\""));
		List<MemberOrder> cart = Shopper.cart();
		// Product 4 (left unchecked) and product 23 (shop 2) remain, in that order.
		assertEquals(2, cart.size());
		assertEquals(4, cart.get(0).getMemberOrderProducts().get(0).getShopProductId());
		assertEquals(23, cart.get(1).getMemberOrderProducts().get(0).getShopProductId());

		click(pay, R.id.tvReturn);
		assertEquals(MainActivity.class.getName(), nextStarted(pay).getComponent().getClassName());
	}

	@Test
	public void onlinePaymentLeavesTheOrderUnpaidUnlessThePaymentGoesThrough() {
		Member m = Shopper.register(true);
		Shopper.addToCart(1, 1);
		PayActivity pay = settle(0);
		waitForAddress(pay);
		click(pay, R.id.llAlipay);
		// With PayService answering unpaid, the order is still recorded: unpaid (state 0) with
		// payType 2 for this button. The screen closes and the cart is emptied anyway.
		waitForToast("支付未完成，订单已保存在待付款中");
		assertTrue(pay.isFinishing());
		MemberOrder o = StubServer.orders(m.getMemberId()).get(0);
		assertEquals(0, o.getState());
		assertEquals(2, o.getPayType());
		assertEquals(0, Shopper.cart().size());

		// From here the stub reports every payment as made, so the second order, paid with the
		// other button, reaches the success view and is recorded with payType 3.
		PayService.setPaid(true);
		try {
			Shopper.addToCart(5, 1);
			pay = settle(0);
			waitForAddress(pay);
			click(pay, R.id.llWxpay);
			waitForSuccess(pay);
			assertEquals(3, StubServer.orders(m.getMemberId()).get(1).getPayType());
		} finally {
			// Reset even on failure, since the static flag would otherwise make later tests'
			// payments succeed.
			PayService.setPaid(false);
		}
	}

	@Test
	public void noAddressAndTooFewCoinsAreRefused() {
		Member m = Shopper.register(false);
		Shopper.addToCart(2, 1); // 1 coin, the member has none
		final PayActivity pay = settle(0);
		// No address will load for this member, so there is no label to wait for. The main looper
		// is run until idle instead, letting pending work finish before the refusal is checked.
		shadowOf(Looper.getMainLooper()).idle();
		click(pay, R.id.llPayArrive);
		assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

		// an address added meanwhile is picked through the address list
		Shopper.call("member/addMemberAddress", "memberAddressJson", "{\"memberId\":" + m.getMemberId()
				+ ",\"receiverName\":\"李四\",\"mobilePhone\":\"13900000000\",\"address\":\"1号\"}");
		// The address list is opened from the pay screen; the picked address comes back as an
		// activity result.
		click(pay, R.id.rlReceiverAddress);
		Intent pick = nextStarted(pay);
		final ReceiverAddressActivity list = Robolectric.buildActivity(ReceiverAddressActivity.class, pick).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.lvReceiverAddress);
		// The list fetches addresses asynchronously; its one entry is the address just added.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == 1;
			}
		});
		lv.performItemClick(null, 0, 0);
		ShadowActivity picked = shadowOf(list);
		assertNotNull(picked.getResultIntent());
		// Activities built separately with Robolectric do not pass results to each other, so the
		// list's result is handed to the pay screen by hand.
		shadowOf(pay).receiveResult(pick, picked.getResultCode(), picked.getResultIntent());
		assertEquals("收货人：李四", text(pay, R.id.tvReceiverName));

		// With an address set, the refusal now comes from the coin check: no order is recorded and
		// the cart item stays.
		click(pay, R.id.llPayArrive);
		waitForToast("金币不足");
		assertEquals(0, StubServer.orders(m.getMemberId()).size());
		assertEquals(1, Shopper.cart().size());
	}
}
