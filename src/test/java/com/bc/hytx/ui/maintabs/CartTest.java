/*
 * Checks the cart tab's per-shop list: checkbox totals, count limits and deletion in edit mode.
 * Shopper fills the cart before MainActivity is built. The private helpers find a row by shop
 * index and by product index within that shop, click it, and idle the main looper so posted
 * updates run.
 */
package com.bc.hytx.ui.maintabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.order.Shopper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class CartTest extends AppTest {

	/**
	 * Kept by openCart for row(), which passes it to Shopper.layout before each lookup.
	 */
	private MainActivity main;

	/** The cart tab as the bottom button opens it. */
	private CarActivity openCart() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.car_button);
		return CarActivity.instance;
	}

	private View row(int shop, int product) {
		Shopper.layout(main);
		View shopRow = ((ListView) CarActivity.instance.findViewById(R.id.lvPurchase)).getChildAt(shop);
		// A negative product index picks the shop's own name view instead of a product row.
		return product < 0 ? shopRow.findViewById(R.id.tvShopName)
				: ((ListView) shopRow.findViewById(R.id.mlvPurchase)).getChildAt(product);
	}

	private void tap(int shop, int product, int id) {
		View r = row(shop, product);
		(id == 0 ? r : r.findViewById(id)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String num(int shop, int product) {
		return ((TextView) row(shop, product).findViewById(R.id.tvBuyNum)).getText().toString();
	}

	private void assertTotals(CarActivity car, String count, String amount, String coins, String toPay) {
		assertEquals("共" + count + "件", text(car, R.id.tvTotalNum));
		assertEquals(amount, text(car, R.id.tvTotalAmount));
		assertEquals(coins, text(car, R.id.tvCoinNum));
		assertEquals(toPay, text(car, R.id.tvRealPrice));
	}

	@Test
	public void totalsCountTheCheckedProductsAndTheirCoins() {
		Shopper.register(false);
		Shopper.addToCart(2, 2); // shop 1: 3.00 and 1 coin each
		Shopper.addToCart(23, 1); // shop 2: 39.90 and 5 coins
		CarActivity car = openCart();
		assertEquals(View.VISIBLE, car.findViewById(R.id.llBottom).getVisibility());
		assertEquals("2", num(0, 0));
		assertTotals(car, "0", "0.00", "0", "0.00");

		tap(0, -1, 0); // the shop's mark checks all its products
		// In each case the pay figure is the amount less one per coin: 6.00 − 2 = 4.00, 45.90 − 7
		// = 38.90, 39.90 − 5 = 34.90.
		assertTotals(car, "2", "6.00", "2", "4.00");
		tap(1, 0, R.id.cbOrderState); // the only product of shop 2 checks that shop too
		assertTotals(car, "3", "45.90", "7", "38.90");
		assertTrue(car.list.get(1).getCheckFlag());
		// Tapping the shop mark again unchecks shop 1's products, leaving only shop 2's.
		tap(0, -1, 0);
		assertTotals(car, "1", "39.90", "5", "34.90");
		assertFalse(Shopper.cart().get(0).getMemberOrderProducts().get(0).getCheckFlag());
	}

	@Test
	public void countStaysBetweenOneAndTheStockAndEditDeletesTheChecked() {
		Shopper.register(false);
		Shopper.addToCart(4, 1); // stock 2
		Shopper.addToCart(5, 2);
		Shopper.addToCart(25, 1); // shop 2
		CarActivity car = openCart();

		// The first add reaches the stock and the second is refused. Product 5 then falls from 2
		// to 1 and stops there.
		tap(0, 0, R.id.tvBuyAdd);
		assertEquals("2", num(0, 0));
		tap(0, 0, R.id.tvBuyAdd);
		assertEquals("已到最大购买量", ShadowToast.getTextOfLatestToast());
		assertEquals("2", num(0, 0));
		tap(0, 1, R.id.tvBuyDel);
		assertEquals("1", num(0, 1));
		tap(0, 1, R.id.tvBuyDel);
		assertEquals("商品最少个数为1", ShadowToast.getTextOfLatestToast());
		assertEquals(1, Shopper.cart().get(0).getMemberOrderProducts().get(1).getProductNum());

		// Checks product 4 and all of shop 2, so deleting leaves shop 1 with product 5 alone, its
		// count still 1.
		tap(0, 0, R.id.cbOrderState);
		tap(1, -1, 0);
		// tv_Right switches to edit mode, which swaps the settlement button for the delete button.
		click(car, R.id.tv_Right);
		assertEquals("完成", text(car, R.id.tv_Right));
		assertEquals(View.VISIBLE, car.findViewById(R.id.tvDelShop).getVisibility());
		assertEquals(View.GONE, car.findViewById(R.id.tvSettlement).getVisibility());
		click(car, R.id.tvDelShop);
		List<MemberOrder> left = Shopper.cart();
		assertEquals(1, left.size());
		assertEquals(1, left.get(0).getMemberOrderProducts().size());
		assertEquals(5, left.get(0).getMemberOrderProducts().get(0).getShopProductId());
		assertEquals("1", num(0, 0));
	}
}
