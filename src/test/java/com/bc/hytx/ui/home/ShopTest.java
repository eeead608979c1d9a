/*
 * Tests the shop list, a shop's page and its information screen against the stub data, along with
 * the cart counts kept on the device. List positions skip a header at 0 and a footer at the end,
 * which loads the next page when clicked; footerText tells whether more pages remain. Cart
 * contents are checked by reading the saved list back from shared preferences rather than through
 * the screen.
 */
package com.bc.hytx.ui.home;

import static com.bc.hytx.ui.home.HomeTest.cls;
import static com.bc.hytx.ui.home.HomeTest.count;
import static com.bc.hytx.ui.home.HomeTest.tap;
import static com.bc.hytx.ui.home.HomeTest.waitCount;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.model.MemberOrderProduct;
import com.bc.hytx.model.Shop;
import com.bc.hytx.ui.member.ShopInformationActivity;
import com.bc.hytx.ui.member.ShopsActivity;
import com.bc.hytx.ui.order.Shopper;
import com.bc.hytx.util.CustomSharedPref;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

public class ShopTest extends AppTest {

	/** The list's footer (its last row): tapping it loads the next page. */
	static View footer(Activity a, int id) {
		ListView l = (ListView) a.findViewById(id);
		// The adapter makes this view fresh, so clicking it runs the footer's listener without the
		// view being on screen.
		return l.getAdapter().getView(l.getAdapter().getCount() - 1, null, l);
	}

	public static String footerText(Activity a, int id) {
		return ((android.widget.TextView) footer(a, id).findViewById(R.id.load_more)).getText().toString();
	}

	/** How many of this product the saved cart holds. */
	public static int inCart(long productId) {
		int n = 0;
		// The whole cart saved under shopBean; an absent cart counts as zero.
		List<MemberOrder> cart = (List<MemberOrder>) CustomSharedPref.getList(RuntimeEnvironment.getApplication(),
				"shopBean", null);
		if (cart != null)
			for (MemberOrder o : cart)
				for (MemberOrderProduct p : o.getMemberOrderProducts())
					if (p.getShopProductId() == productId) n += p.getProductNum();
		return n;
	}

	static ShopsActivity shops(String type) {
		return Robolectric.buildActivity(ShopsActivity.class,
				new Intent().putExtra("shopType", type)).setup().get();
	}

	/** Opens the shop page of 华润万家 from the supermarket list. */
	public static ShopDetailActivity shopOne() {
		ShopsActivity shops = shops("0");
		waitCount(shops, R.id.clv, 15 + 2);
		AdapterView<ListAdapter> clv = (AdapterView<ListAdapter>) shops.findViewById(R.id.clv);
		// Starts at 1 to skip the header row and scans until the name matches.
		int i = 1;
		while (!"华润万家(滨湖店)".equals(((Shop) clv.getAdapter().getItem(i)).getShopName())) i++;
		tap(clv, i);
		return Robolectric.buildActivity(ShopDetailActivity.class, nextStarted(shops)).setup().get();
	}

	@Test
	public void supermarketsPageNearestFirstAndPullToRefresh() {
		final ShopsActivity shops = shops("0");
		assertEquals("超市", text(shops, R.id.tv_Center));
		waitCount(shops, R.id.clv, 15 + 2);
		ListView clv = (ListView) shops.findViewById(R.id.clv);
		// Row 1, the first after the header, is the nearest shop.
		assertEquals("欧尚超市", ((Shop) clv.getAdapter().getItem(1)).getShopName());
		footer(shops, R.id.clv).performClick();
		// 17 supermarkets in all: the second page holds the last two
		waitCount(shops, R.id.clv, 17 + 2);
		assertEquals("没有更多了", footerText(shops, R.id.clv));

		// A pull reloads from page one, dropping the second page and resetting the footer.
		pull(clv);
		waitCount(shops, R.id.clv, 15 + 2);
		assertEquals("加载更多", footerText(shops, R.id.clv));

		ShopsActivity restaurants = shops("1");
		assertEquals("饭店", text(restaurants, R.id.tv_Center));
		waitCount(restaurants, R.id.clv, 3 + 2);
	}

	@Test
	public void shopPageListsCategoriesAndChangesTheCart() {
		// Set false first, since the static flag may be left true by another test.
		Constants.isNewMember = false;
		final ShopDetailActivity page = shopOne();
		assertEquals("华润万家(滨湖店)", text(page, R.id.tvCenter));
		waitCount(page, R.id.gvCategory, 4);
		// recommended products first
		waitCount(page, R.id.clvProducts, 15 + 2);
		ListView clv = (ListView) page.findViewById(R.id.clvProducts);
		View row = clv.getAdapter().getView(1, null, clv);
		// The first add shows the toast and the second raises the count to 2. The minus button,
		// visible once there is a count, takes it back to 1.
		row.findViewById(R.id.ivAdd).performClick();
		assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
		row.findViewById(R.id.ivAdd).performClick();
		assertEquals(2, inCart(1));
		assertEquals(View.VISIBLE, row.findViewById(R.id.ivDel).getVisibility());
		row.findViewById(R.id.ivDel).performClick();
		assertEquals(1, inCart(1));
		assertEquals("1", ((android.widget.TextView) row.findViewById(R.id.tvBuyNum)).getText().toString());

		AdapterView<ListAdapter> grid = (AdapterView<ListAdapter>) page.findViewById(R.id.gvCategory);
		// performItemClick below passes getChildAt views, so the grid must first have laid out all
		// four cells.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((AdapterView<?>) page.findViewById(R.id.gvCategory)).getChildCount() == 4;
			}
		});
		grid.performItemClick(grid.getChildAt(3), 3, 0);
		// 零食: six products
		waitCount(page, R.id.clvProducts, 6 + 2);
		grid.performItemClick(grid.getChildAt(1), 1, 0);
		// the shop's coin products, one short page
		waitCount(page, R.id.clvProducts, 10 + 2);
		assertEquals("没有更多了", footerText(page, R.id.clvProducts));

		// Taps row 1 of the list now showing, the coin products, and expects the product detail
		// screen.
		tap(clv, 1);
		Intent detail = nextStarted(page);
		assertEquals(com.bc.hytx.ui.product.ProductDetailActivity.class.getName(), cls(detail));
	}

	@Test
	public void shopInformationShowsTheShopAndDialsItsPhone() {
		ShopDetailActivity page = shopOne();
		click(page, R.id.ivCall);
		Intent next = nextStarted(page);
		// The phone button opens the information screen with the shop's id rather than dialling at
		// once.
		assertEquals("1", next.getStringExtra("shopId"));
		final ShopInformationActivity info = Robolectric.buildActivity(ShopInformationActivity.class, next).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the shop name arrives; the other fields are read only after that.
				return text(info, R.id.tvShopName).equals("华润万家(滨湖店)");
			}
		});
		assertEquals("8:00 - 22:00", text(info, R.id.tvShophours));
		assertEquals("¥20.00", text(info, R.id.tvTriggerPrice));
		assertEquals("江苏省无锡市滨湖区", text(info, R.id.tvLocation));
		click(info, R.id.rlLegalPersonMobile);
		Intent dial = nextStarted(info);
		// The row dials through ACTION_DIAL with a tel: URI, which opens the dialler rather than
		// placing the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:13900000001", dial.getDataString());
	}

	@Test
	public void shopPageOfAFoundProductPagesUntilTheServerHasNoMore() {
		SearchProductActivity found = Robolectric.buildActivity(SearchProductActivity.class,
				new Intent().putExtra("content", "农夫")).setup().get();
		waitCount(found, R.id.clvProducts, 1 + 2);
		tap((AdapterView<ListAdapter>) found.findViewById(R.id.clvProducts), 1);
		final ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, nextStarted(found)).setup().get();
		// the found product (not a recommended one) heads the 18 recommended products
		waitCount(page, R.id.clvProducts, 16 + 2);
		ListView clv = (ListView) page.findViewById(R.id.clvProducts);
		assertEquals("农夫山泉 550ml", text(clv.getAdapter().getView(1, null, clv), R.id.tvProductName));
		// The second page adds the last three of the 18, making 19 rows with the found product.
		footer(page, R.id.clvProducts).performClick();
		waitCount(page, R.id.clvProducts, 19 + 2);
		// the 18 are all there, so paging stops though the found product makes a 19th row
		assertEquals("没有更多了", footerText(page, R.id.clvProducts));
		// Another tap must leave the list at 19, showing that nothing more was added.
		footer(page, R.id.clvProducts).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "没有更多了".equals(footerText(page, R.id.clvProducts));
			}
		});
		assertEquals(19 + 2, count(page, R.id.clvProducts));
	}

	@Test
	public void aRecycledProductRowCountsItsOwnProductAndNoStockAddsNothing() {
		Constants.isNewMember = false;
		Shopper.register(false);
		ShopDetailActivity page = Robolectric.buildActivity(ShopDetailActivity.class, new Intent().putExtra("shopId", "17")
				.putExtra("shopName", "老街饭店").putExtra("shopProductCategoryId", "-99")).setup().get();
		waitCount(page, R.id.clvProducts, 2 + 2);
		ListView clv = (ListView) page.findViewById(R.id.clvProducts);
		View row = clv.getAdapter().getView(1, null, clv);
		row.findViewById(R.id.ivAdd).performClick();
		// Passing the old row as convertView reuses product 1's view for position 2. The test
		// checks that its count and listener now belong to the new product.
		row = clv.getAdapter().getView(2, row, clv);
		assertEquals("糖醋排骨", text(row, R.id.tvProductName)); // none in stock
		row.findViewById(R.id.ivAdd).performClick();
		assertEquals("已是最大购买量", ShadowToast.getTextOfLatestToast());
		assertEquals(0, inCart(27));
		// Rebound after the refused add, the count stays hidden because none of product 27 is in
		// the cart.
		row = clv.getAdapter().getView(2, row, clv);
		assertEquals(View.GONE, row.findViewById(R.id.tvBuyNum).getVisibility());
		// A second tap on the rebound view must still add nothing.
		row.findViewById(R.id.ivAdd).performClick();
		assertEquals(0, inCart(27));
	}

	public static String text(View v, int id) {
		return ((android.widget.TextView) v.findViewById(id)).getText().toString();
	}
}
