/*
 * Tests the product screens against the stub server: the product detail's add and remove buttons
 * against stock, products reserved for new members, the coin shop's filter popup and the
 * new-member offers list. Counts passed to waitCount are products plus 2, because each list has
 * two rows that are not products; an empty result counts 0 + 2. Constants.isNewMember and
 * Constants.shoppingCart are static flags shared by all tests, so each test sets the one it
 * depends on and leaves it false afterwards.
 */
package com.bc.hytx.ui.product;

import static com.bc.hytx.ui.home.HomeTest.cls;
import static com.bc.hytx.ui.home.HomeTest.count;
import static com.bc.hytx.ui.home.HomeTest.findTextInPopup;
import static com.bc.hytx.ui.home.HomeTest.tap;
import static com.bc.hytx.ui.home.HomeTest.waitCount;
import static com.bc.hytx.ui.home.ShopTest.footerText;
import static com.bc.hytx.ui.home.ShopTest.inCart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.ui.home.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ProductTest extends AppTest {

	/** The shop page of 华润万家 with its recommended products loaded. */
	static ShopDetailActivity shopOne() {
		// Waits for the 15 recommended products plus the two extra rows before any row is tapped.
		ShopDetailActivity page = ShopTest.shopOne();
		waitCount(page, R.id.clvProducts, 15 + 2);
		return page;
	}

	/** Opens the detail of row n of the shop page, checking the product's name. */
	static ProductDetailActivity detail(ShopDetailActivity page, int row, String name) {
		// The detail screen is built from the started intent so it receives the product the list
		// put in.
		tap((AdapterView<ListAdapter>) page.findViewById(R.id.clvProducts), row);
		ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class, nextStarted(page)).setup().get();
		assertEquals(name, text(d, R.id.tvProductName));
		return d;
	}

	@Test
	public void productDetailAddsUpToTheStockAndRemoves() {
		Constants.isNewMember = false;
		ProductDetailActivity d = detail(shopOne(), 4, "百事可乐 330ml");
		assertEquals("¥4.00", text(d, R.id.tvSinglePrice));
		// The third tap is refused with a toast. Each accepted tap adds one unit to the cart, as
		// inCart shows.
		for (int i = 0; i < 3; i++) click(d, R.id.ivAdd);
		// only two in stock
		assertEquals("已是最大购买量", ShadowToast.getTextOfLatestToast());
		assertEquals("2", text(d, R.id.tvNum));
		assertEquals(2, inCart(4));
		// Reducing to zero empties the cart entry and hides the reduce button.
		click(d, R.id.ivReduce);
		click(d, R.id.ivReduce);
		assertEquals(0, inCart(4));
		assertEquals(View.GONE, d.findViewById(R.id.ivReduce).getVisibility());

		// The cart button starts the main screen and raises Constants.shoppingCart; the flag is
		// cleared after the check so later tests start without it.
		click(d, R.id.rlCar);
		assertEquals(MainActivity.class.getName(), cls(nextStarted(d)));
		assertTrue(Constants.shoppingCart);
		Constants.shoppingCart = false;
	}

	@Test
	public void newMemberProductIsOnlyForNewMembers() {
		Constants.isNewMember = false;
		ShopDetailActivity page = shopOne();
		ListView clv = (ListView) page.findViewById(R.id.clvProducts);
		// The row is built straight from the adapter, so no layout is needed. Its name carries the
		// new-member tag, while the detail screen shows the plain name.
		View row = clv.getAdapter().getView(5, null, clv);
		assertEquals("[新用户专享] 康师傅冰红茶", ShopTest.text(row, R.id.tvProductName));
		row.findViewById(R.id.ivAdd).performClick();
		assertEquals("该商品新用户才能购买", ShadowToast.getTextOfLatestToast());

		ProductDetailActivity d = detail(page, 5, "康师傅冰红茶");
		click(d, R.id.ivAdd);
		assertEquals("该商品新用户才能购买", ShadowToast.getTextOfLatestToast());
		// The refused add leaves the count hidden and nothing in the cart.
		assertEquals(View.GONE, d.findViewById(R.id.tvNum).getVisibility());
		assertEquals(0, inCart(6));

		// With the flag raised, the same button adds one unit; the flag is lowered again for later
		// tests.
		Constants.isNewMember = true;
		click(d, R.id.ivAdd);
		assertEquals(1, inCart(6));
		Constants.isNewMember = false;
	}

	/**
	 * Opens the popup from the right-hand title button, finds its root through the confirm
	 * button's text, fills both fields and confirms.
	 */
	private void filter(CoinShopActivity coin, String shop, String product) {
		click(coin, R.id.tv_Right);
		View pop = findTextInPopup("确定").getRootView();
		((EditText) pop.findViewById(R.id.etShopName)).setText(shop);
		((EditText) pop.findViewById(R.id.etProductName)).setText(product);
		pop.findViewById(R.id.tvSure).performClick();
	}

	@Test
	public void coinShopFiltersByShopAndProductName() {
		final CoinShopActivity coin = Robolectric.buildActivity(CoinShopActivity.class).setup().get();
		assertEquals("筛选", text(coin, R.id.tv_Right));
		// the 13 coin products of 无锡
		waitCount(coin, R.id.clv, 13 + 2);
		filter(coin, "苏果", "");
		// Filtering by shop name leaves 2 products.
		waitCount(coin, R.id.clv, 2 + 2);
		// the shop filter is kept while the product name narrows it
		filter(coin, "", "抽纸");
		waitCount(coin, R.id.clv, 1 + 2);
		// Position 1 is the single product left, since position 0 is the header row.
		tap((AdapterView<ListAdapter>) coin.findViewById(R.id.clv), 1);
		Intent shop = nextStarted(coin);
		assertEquals(ShopDetailActivity.class.getName(), cls(shop));
		// Tapping it opens its shop, shop 2.
		assertEquals("2", shop.getStringExtra("shopId"));

		filter(coin, "", "红烧肉");
		// No product matches, so the wait is on the footer reaching its end label; the count is
		// then only the two extra rows.
		waitFor(new java.util.concurrent.Callable<Boolean>() {
			public Boolean call() {
				return "没有更多了".equals(footerText(coin, R.id.clv));
			}
		});
		assertEquals(0 + 2, count(coin, R.id.clv));
	}

	@Test
	public void coinShopClearedOptionsSendNoFilter() {
		CoinShopActivity coin = Robolectric.buildActivity(CoinShopActivity.class).setup().get();
		waitCount(coin, R.id.clv, 13 + 2);
		filter(coin, "苏果", "");
		waitCount(coin, R.id.clv, 2 + 2);
		click(coin, R.id.tv_Right);
		// Clearing both fields and confirming brings back all 13 products, the same as before any
		// filter.
		findTextInPopup("清空").performClick();
		findTextInPopup("确定").performClick();
		waitCount(coin, R.id.clv, 13 + 2);
	}

	@Test
	public void detailWithoutAProductRefusesTheAddButton() {
		// Built with no intent, so the screen has no product, and the add tap leaves the count
		// hidden.
		ProductDetailActivity d = Robolectric.buildActivity(ProductDetailActivity.class).setup().get();
		click(d, R.id.ivAdd);
		assertEquals(View.GONE, d.findViewById(R.id.tvNum).getVisibility());
	}

	@Test
	public void newMemberOffersListTheCityOffers() {
		NewMemberPriceActivity offers = Robolectric.buildActivity(NewMemberPriceActivity.class).setup().get();
		assertEquals("新人特惠", text(offers, R.id.tv_Center));
		// 3 offers, and the footer already shows the end.
		waitCount(offers, R.id.clv, 3 + 2);
		assertEquals("没有更多了", footerText(offers, R.id.clv));
		// Position 3 is the last of the three offers; its shop, 2, is opened with that product as
		// an extra.
		tap((AdapterView<ListAdapter>) offers.findViewById(R.id.clv), 3);
		Intent shop = nextStarted(offers);
		assertEquals("2", shop.getStringExtra("shopId"));
		assertEquals("抽纸 10包", ((com.bc.hytx.model.ShopProduct) shop.getSerializableExtra("shopProduct")).getProductName());
	}
}
