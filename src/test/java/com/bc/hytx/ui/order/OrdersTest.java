/*
 * Covers the order tab's three pages (waiting for payment, in progress, finished) and the
 * standalone MyOrder screens against the stub server. Orders are placed through checkout or
 * directly with Shopper, and the server is made to ship or finish them. The test then waits for a
 * page's mList, the data behind its adapter, to reach a given size before reading rows.
 * openOrderTab fills the main and tab fields that row and the pause/resume reload rely on, so it
 * must run before them. Tab pages are read through their static instance fields only after the tab
 * has been opened.
 */
package com.bc.hytx.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.widget.CustomListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class OrdersTest extends AppTest {

	/**
	 * Kept as a controller rather than just the activity, so a test can pause and resume the main
	 * screen to make the pages reload.
	 */
	private ActivityController<MainActivity> main;
	private View tab;

	private void openOrderTab() {
		main = Robolectric.buildActivity(MainActivity.class).setup();
		click(main.get(), R.id.order_button);
		// Once the tab button has been clicked, the order tab's view is the first child of the
		// content frame; tvTwo and viewpager are looked up inside it.
		tab = ((ViewGroup) main.get().findViewById(R.id.flContent)).getChildAt(0);
	}

	private static void waitForSize(final List<?> list, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Pages fill their lists asynchronously from the server, so the size is polled
				// instead of checked once.
				return list.size() == n;
			}
		});
	}

	/** The i-th order row of a page as laid out on the screen (row 0 of the list is the pull header). */
	private View row(android.app.Activity page, int i) {
		// Layout is redone on every call so the rows match the list's current data, for example
		// after a confirmation removes one.
		Shopper.layout(main.get());
		// i + 1 skips the header row: row(page, 0) is child 1.
		return ((ListView) page.findViewById(R.id.clv)).getChildAt(i + 1);
	}

	private static String text(View v, int id) {
		// Reads a TextView inside a row view rather than inside an activity.
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void anOrderPlacedAtCheckoutShowsUnderItsTabAndIsPaidFromThere() {
		Member m = Shopper.register(true);
		Shopper.addToCart(1, 1);
		PayActivity pay = CheckoutTest.settle(0);
		CheckoutTest.waitForAddress(pay);
		click(pay, R.id.llAlipay);
		waitForToast("支付未完成，订单已保存在待付款中");
		// The order was saved unpaid, so it is the one the wait-pay page should list.
		long id = StubServer.orders(m.getMemberId()).get(0).getOrderId();

		openOrderTab();
		OrderWaitPayActivity waiting = OrderWaitPayActivity.instance;
		waitForSize(waiting.mList, 1);
		View r = row(waiting, 0);
		assertEquals("订单号：" + id, text(r, R.id.tvOrderId));
		assertEquals("支付宝", text(r, R.id.tvPayType));
		// 2.50 is product 1's price for the single unit added.
		assertEquals("总额:¥2.50", text(r, R.id.tvTotalAmount));
		assertEquals("支付", text(r, R.id.tvOrderItemTwo));

		// The row's pay button starts PayActivity with the order itself as a serializable extra,
		// so the pay screen shows its address and price without going through the cart.
		r.findViewById(R.id.tvOrderItemTwo).performClick();
		Intent next = nextStarted(waiting);
		assertEquals(id, ((MemberOrder) next.getSerializableExtra("toWaitPayOrder")).getOrderId());
		pay = Robolectric.buildActivity(PayActivity.class, next).setup().get();
		assertEquals("收货人：张三", text(pay, R.id.tvReceiverName));
		assertEquals("¥2.50", text(pay, R.id.tvRealPrice));
		click(pay, R.id.llPayArrive);
		CheckoutTest.waitForSuccess(pay);
		// Paying on delivery moves the order to state 1, the same as in the checkout test.
		assertEquals(1, StubServer.orders(m.getMemberId()).get(0).getState());

		main.pause().resume(); // back on the tab: all three pages reload
		// After the reload, the order has left the waiting page and appears on the in-progress
		// one.
		waitForSize(OrderDoingActivity.instance.mList, 1);
		waitForSize(waiting.mList, 0);
		// tvTwo switches the pager to page index 1.
		tab.findViewById(R.id.tvTwo).performClick();
		assertEquals(1, ((ViewPager) tab.findViewById(R.id.viewpager)).getCurrentItem());
		r = row(OrderDoingActivity.instance, 0);
		// An order that has not been shipped offers only a waiting label, and tapping it just
		// shows a toast.
		assertEquals("请等待发货", text(r, R.id.tvOrderItemTwo));
		r.findViewById(R.id.tvOrderItemTwo).performClick();
		assertEquals("请等待卖家发货", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void confirmingReceiptOfAShippedOrderMovesItToFinishedUnlessItIsNoLongerShipped() {
		Member m = Shopper.register(true);
		// Two pay-on-delivery orders of product 23 are placed and both marked shipped, so both
		// show on the in-progress page with the confirm label.
		Shopper.placeOrders(m, 23, 2, 1);
		List<MemberOrder> placed = StubServer.orders(m.getMemberId());
		for (MemberOrder o : placed) {
			StubServer.ship(o.getOrderId());
		}
		openOrderTab();
		OrderDoingActivity doing = OrderDoingActivity.instance;
		waitForSize(doing.mList, 2);
		assertEquals("确认收货", text(row(doing, 0), R.id.tvOrderItemTwo));
		// the newest order (row 0) gets confirmed elsewhere meanwhile
		Shopper.call("memberorder/modifyMemberOrderFinished", "memberOrderId", placed.get(1).getOrderId() + "");

		// Row 1 is the older order, placed.get(0), which is still shipped on the server.
		// Confirming it succeeds, removes it from this page and puts it on the finished page next
		// to the one confirmed elsewhere.
		row(doing, 1).findViewById(R.id.tvOrderItemTwo).performClick();
		waitForToast("确认收货成功");
		assertEquals(8, placed.get(0).getState());
		assertEquals(1, doing.mList.size());
		waitForSize(OrderFinishedActivity.instance.mList, 2);

		// The remaining row is the order already confirmed elsewhere; the server refuses it, a
		// failure toast shows and the row stays.
		row(doing, 0).findViewById(R.id.tvOrderItemTwo).performClick();
		waitForToast("确认收货失败");
		assertEquals(1, doing.mList.size());
	}

	@Test
	public void listsPageByThirtyToTheEnd() {
		Member m = Shopper.register(true);
		// 31 unpaid orders is one more than a page holds, so a second page of exactly one order is
		// needed.
		Shopper.placeUnpaidOrders(m, 1, 31);
		openOrderTab();
		OrderWaitPayActivity waiting = OrderWaitPayActivity.instance;
		waitForSize(waiting.mList, 30);
		CustomListView clv = (CustomListView) waiting.findViewById(R.id.clv);
		HeaderViewListAdapter a = (HeaderViewListAdapter) clv.getAdapter();
		// The footer is the adapter's last item, after the orders, and carries the load-more
		// label.
		View footer = a.getView(a.getCount() - 1, null, clv);
		assertEquals("加载更多", text(footer, R.id.load_more));
		// a load more that fails leaves page 2 to the next one
		StubServer.failNext("memberorder/listUnpaidMemberOrdersOfMember");
		footer.performClick();
		// After the failed request the footer goes back to its load-more label with no rows added,
		// so it can be tapped again.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(footer, R.id.load_more).equals("加载更多");
			}
		});
		// This time page 2 arrives, bringing the list to 31 and switching the footer to its end
		// label.
		footer.performClick();
		waitForSize(waiting.mList, 31);
		assertEquals("没有更多了", text(footer, R.id.load_more));
		// nothing finished yet: the server answers -6 at once
		CustomListView finished = (CustomListView) OrderFinishedActivity.instance.findViewById(R.id.clv);
		a = (HeaderViewListAdapter) finished.getAdapter();
		// The finished page was loaded when the tab opened and has no orders, so its footer
		// already shows the end.
		assertEquals("没有更多了", text(a.getView(a.getCount() - 1, null, finished), R.id.load_more));
	}

	@Test
	public void theOrderScreensOfTheirOwnListOnPullAndAProductOpensItsShop() {
		Member m = Shopper.register(true);
		// One unpaid order of product 23 and two pay-on-delivery orders of product 25 are placed.
		// The third order is shipped and finished, so each screen holds exactly one order.
		Shopper.placeOrders(m, 23, 1, 2);
		Shopper.placeOrders(m, 25, 2, 1);
		List<MemberOrder> placed = StubServer.orders(m.getMemberId());
		StubServer.ship(placed.get(2).getOrderId());
		Shopper.call("memberorder/modifyMemberOrderFinished", "memberOrderId", placed.get(2).getOrderId() + "");

		// each screen asks for its first page when it opens, and again on a pull
		MyOrderWaitPayActivity waiting = Robolectric.buildActivity(MyOrderWaitPayActivity.class).setup().get();
		waitForSize(waiting.mList, 1);
		// After a pull the count must stay 1: the first page replaces the list rather than being
		// added to it.
		pull((CustomListView) waiting.findViewById(R.id.clv));
		waitForSize(waiting.mList, 1);
		MyOrderDoingActivity doing = Robolectric.buildActivity(MyOrderDoingActivity.class).setup().get();
		waitForSize(doing.mList, 1);
		pull((CustomListView) doing.findViewById(R.id.clv));
		waitForSize(doing.mList, 1);
		// The in-progress screen holds the pay-on-delivery order that was not finished.
		assertEquals(placed.get(1).getOrderId(), doing.mList.get(0).getOrderId());
		MyOrderFinishedActivity finished = Robolectric.buildActivity(MyOrderFinishedActivity.class).setup().get();
		waitForSize(finished.mList, 1);
		pull((CustomListView) finished.findViewById(R.id.clv));
		waitForSize(finished.mList, 1);

		// a product of an order opens its shop with that product
		View r = waiting.adapter.getView(0, null, (ViewGroup) waiting.findViewById(R.id.clv));
		// The row is built straight from the adapter, and its products sit in an inner ListView.
		ListView products = (ListView) r.findViewById(R.id.lv_member_order);
		products.performItemClick(null, 0, 0);
		// A one-element array lets the anonymous Callable hand the intent back, since it cannot
		// assign to a local variable.
		final Intent[] next = new Intent[1];
		// The shop screen is started asynchronously after the tap, so the started intent is
		// polled.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (next[0] = nextStarted(waiting)) != null;
			}
		});
		assertEquals(ShopDetailActivity.class.getName(), next[0].getComponent().getClassName());
		// The extras carry the order's shop, 2, and the product that was tapped.
		assertEquals("2", next[0].getStringExtra("shopId"));
		assertEquals(23, ((ShopProduct) next[0].getSerializableExtra("shopProduct")).getShopProductId());

		// Only checks that SureOrderActivity builds and has its tvSureOrder view.
		assertNotNull(Robolectric.buildActivity(SureOrderActivity.class).setup().get().findViewById(R.id.tvSureOrder));
	}

	@Test
	public void aRecycledOrderRowOpensTheShopOfTheOrderItShows() {
		Member m = Shopper.register(true);
		Shopper.placeUnpaidOrders(m, 23, 1); // shop 2
		Shopper.placeUnpaidOrders(m, 1, 1); // shop 1
		openOrderTab();
		OrderWaitPayActivity waiting = OrderWaitPayActivity.instance;
		waitForSize(waiting.mList, 2);
		ViewGroup clv = (ViewGroup) waiting.findViewById(R.id.clv);
		// The row for order 1 is built by recycling the view first bound to order 0, as a
		// scrolling list would do. Its shop click must then use order 1's shop, not the one bound
		// first.
		View r = waiting.adapter.getView(1, waiting.adapter.getView(0, null, clv), clv);
		r.findViewById(R.id.tvShopNameClick).performClick();
		assertEquals(waiting.mList.get(1).getShopId() + "", nextStarted(waiting).getStringExtra("shopId"));
	}
}
