/*
 * Exercises the home tab and the search and city screens against the stub server's data. Screens
 * are built with Robolectric, and their lists are filled by async replies that waitFor and
 * waitCount poll for. Taps go through performItemClick on freshly made row views. List counts add
 * 2 for the header and footer rows these lists carry, so position 1 is the first data row. Static
 * app state such as Constants.isNewMember and MainApplication.provinces is set before use and
 * reset after it, because it outlives each test.
 */
package com.bc.hytx.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.application.Constants;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.maintabs.HomeActivity;
import com.bc.hytx.ui.member.ProductOutActivity;
import com.bc.hytx.ui.member.ShopsActivity;
import com.bc.hytx.ui.product.CoinShopActivity;
import com.bc.hytx.ui.product.NewMemberPriceActivity;
import com.bc.hytx.widget.JazzyViewPager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class HomeTest extends AppTest {

	/**
	 * Building MainActivity opens the home tab, which sets HomeActivity.instance. The two cart and
	 * order flags are cleared first so values left by other tests do not reach it.
	 */
	static HomeActivity home() {
		Constants.shoppingCart = false;
		Constants.order = false;
		Robolectric.buildActivity(MainActivity.class).setup();
		return HomeActivity.instance;
	}

	/** Waits for the next started activity and gives its intent. */
	static Intent started(final Activity a) {
		// A one-slot array carries the intent out of the anonymous Callable. Polling is needed
		// because each nextStarted call removes what it returns.
		final Intent[] found = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return (found[0] = nextStarted(a)) != null;
			}
		});
		return found[0];
	}

	public static String cls(Intent i) {
		return i.getComponent().getClassName();
	}

	public static int count(final Activity a, final int id) {
		ListAdapter ad = ((AdapterView<ListAdapter>) a.findViewById(id)).getAdapter();
		// A list with no adapter yet counts as zero, so a wait can start before the first reply.
		return ad == null ? 0 : ad.getCount();
	}

	public static void waitCount(final Activity a, final int id, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return count(a, id) == n;
			}
		});
	}

	public static void tap(AdapterView<ListAdapter> list, int position) {
		// A new row view from the adapter stands in for the on-screen one, so the click works
		// without a layout pass. The id passed is 0.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
	}

	@Test
	public void homeShowsAdsAndRecommendationsAndOpensItsEntries() {
		loginAs(DEMO_PHONE);
		final HomeActivity home = home();
		final JazzyViewPager pager = (JazzyViewPager) home.findViewById(R.id.jvpHome);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits until the pager has an adapter and the grid holds five items.
				return pager.getAdapter() != null && count(home, R.id.gvHomeRecommend) == 5;
			}
		});
		// three ads of the city wrapped by a copy at each end for endless turning
		assertEquals(5, pager.getAdapter().getCount());
		// Item 1 is the first real ad; the copy of the last ad sits at 0.
		assertEquals(1, pager.getCurrentItem());
		LinearLayout dots = (LinearLayout) home.findViewById(R.id.llIndicator);
		assertEquals(5, dots.getChildCount());
		assertEquals(View.GONE, dots.getChildAt(0).getVisibility());
		// turns by itself every 5 s; past the last ad it comes back to the first
		shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		assertEquals(2, pager.getCurrentItem());
		pager.setCurrentItem(4);
		assertEquals(1, pager.getCurrentItem());
		assertTrue(pager.getChildCount() > 0);

		int[] entries = { R.id.vSearch, R.id.tvCoinShop, R.id.tvSuperMarket, R.id.tvRestaurant, R.id.tvNewMberPrice,
				R.id.tvLocation };
		Class<?>[] screens = { SearchActivity.class, CoinShopActivity.class, ShopsActivity.class, ShopsActivity.class,
				NewMemberPriceActivity.class, CitySelectActivity.class };
		for (int i = 0; i < entries.length; i++) {
			click(home, entries[i]);
			Intent next = nextStarted(home);
			assertEquals(screens[i].getName(), cls(next));
			// Supermarket and restaurant open the same ShopsActivity and are told apart only by
			// shopType 0 or 1.
			if (i == 2 || i == 3) {
				assertEquals(i == 2 ? "0" : "1", next.getStringExtra("shopType"));
			}
		}
	}

	@Test
	public void recommendationOpensItsShopOrSaysSoldOut() {
		loginAs(DEMO_PHONE);
		HomeActivity home = home();
		waitCount(home, R.id.gvHomeRecommend, 5);
		AdapterView<ListAdapter> grid = (AdapterView<ListAdapter>) home.findViewById(R.id.gvHomeRecommend);
		List<String> shops = new ArrayList<String>();
		int out = 0;
		// Each tap is followed by started(), which waits for that tap's intent and takes it, so
		// none is left for the next round.
		for (int i = 0; i < 5; i++) {
			tap(grid, i);
			Intent next = started(home);
			if (cls(next).equals(ProductOutActivity.class.getName())) {
				out++;
			} else {
				assertEquals(ShopDetailActivity.class.getName(), cls(next));
				assertEquals("-99", next.getStringExtra("shopProductCategoryId"));
				shops.add(next.getStringExtra("shopId") + next.getStringExtra("shopName"));
			}
		}
		// the recommended products 6, 7, 18 (shop 1) and 23 (shop 2); 27 has no stock left
		assertEquals(1, out);
		// Sorting removes the grid's order from the check; the three equal entries are three picks
		// from the same shop.
		Collections.sort(shops);
		assertEquals("[1华润万家(滨湖店), 1华润万家(滨湖店), 1华润万家(滨湖店), 2苏果超市]", shops.toString());
		// Built on its own to check the sold-out screen's title.
		Activity gone = Robolectric.buildActivity(ProductOutActivity.class).setup().get();
		assertEquals("商品已下架", text(gone, R.id.tv_Center));
	}

	@Test
	public void memberWithoutOrdersIsNew() throws Exception {
		// Registers a new phone over plain HTTP. The code requested here is read back with
		// lastSmsCode and sent in the register form.
		new URL(Config.WEBSERVICE_URL + "member/sendRegistSmsCode/13700000401").openStream().close();
		HttpURLConnection c = (HttpURLConnection) new URL(Config.WEBSERVICE_URL + "member/register").openConnection();
		c.setDoOutput(true);
		OutputStream os = c.getOutputStream();
		os.write(("telephone=13700000401&memberPwd=123456&memberName=new&verifyCode=" + StubServer.lastSmsCode("13700000401")).getBytes("UTF-8"));
		os.close();
		assertEquals(200, c.getResponseCode());
		loginAs("13700000401");
		// Cleared before home() so the wait below can only pass if the home tab sets it for this
		// member.
		Constants.isNewMember = false;
		home();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Constants.isNewMember;
			}
		});
		// Reset because the flag is static and would otherwise leak into later tests.
		Constants.isNewMember = false;
	}

	@Test
	public void pickedCityShowsOnHome() {
		loginAs(DEMO_PHONE);
		HomeActivity home = home();
		click(home, R.id.tvLocation);
		// Emptied so the select screen has to load provinces from the stub; afterwards it holds
		// the two provinces fetched.
		MainApplication.provinces = null;
		CitySelectActivity select = Robolectric.buildActivity(CitySelectActivity.class, nextStarted(home)).setup().get();
		waitCount(select, R.id.lvCitys, 3);
		// Position 1 of the three cities is the one with id 2, and picking it writes straight into
		// the home tab's fields.
		tap((AdapterView<ListAdapter>) select.findViewById(R.id.lvCitys), 1);
		assertEquals("南京市", home.tvLocation.getText().toString());
		assertEquals(2, home.city.getCityId());
		assertTrue(select.isFinishing());
		assertEquals(2, MainApplication.provinces.size());
	}

	@Test
	public void searchFindsProductsOfTheCity() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		((EditText) search.findViewById(R.id.etSearch)).setText("可乐");
		click(search, R.id.tvSearch);
		Intent next = nextStarted(search);
		assertEquals("可乐", next.getStringExtra("content"));
		SearchProductActivity found = Robolectric.buildActivity(SearchProductActivity.class, next).setup().get();
		// 可口可乐 500ml, 百事可乐 330ml and 可口可乐 2L of 无锡
		waitCount(found, R.id.clvProducts, 3 + 2);
		tap((AdapterView<ListAdapter>) found.findViewById(R.id.clvProducts), 1);
		Intent shop = nextStarted(found);
		assertEquals(ShopDetailActivity.class.getName(), cls(shop));
		assertEquals("1", shop.getStringExtra("shopId"));
		assertTrue(shop.getSerializableExtra("shopProduct") != null);
	}

	@Test
	public void searchFindsShopsByNameAndRefusesAnEmptyName() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		click(search, R.id.tvSearchType);
		findTextInPopup("商家").performClick();
		assertEquals("商家", text(search, R.id.tvSearchType));
		((EditText) search.findViewById(R.id.etSearch)).setText("  ");
		click(search, R.id.tvSearch);
		assertEquals("请输入商家名称", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(search));

		((EditText) search.findViewById(R.id.etSearch)).setText("超市");
		click(search, R.id.tvSearch);
		Intent next = nextStarted(search);
		assertEquals("超市", next.getStringExtra("shopNameLike"));
		SearchShopsActivity shops = Robolectric.buildActivity(SearchShopsActivity.class, next).setup().get();
		waitCount(shops, R.id.clv, 8 + 2);
		tap((AdapterView<ListAdapter>) shops.findViewById(R.id.clv), 1);
		assertEquals(ShopDetailActivity.class.getName(), cls(nextStarted(shops)));
	}

	@Test
	public void closedHomeStopsTurningItsBanner() {
		loginAs(DEMO_PHONE);
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		final HomeActivity home = HomeActivity.instance;
		final JazzyViewPager pager = (JazzyViewPager) home.findViewById(R.id.jvpHome);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return pager.getAdapter() != null && count(home, R.id.gvHomeRecommend) == 5;
			}
		});
		// If the banner timer outlived the activity, the 10 s idle would turn it twice, to item 3.
		main.pause().stop().destroy();
		shadowOf(home.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
		assertEquals(1, pager.getCurrentItem());
	}

	@Test
	public void enterInTheSearchFieldSearchesOnce() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		EditText et = (EditText) search.findViewById(R.id.etSearch);
		et.setText("可乐");
		// A full key press, down then up. The second nextStarted being null shows that only one
		// search was started.
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("可乐", nextStarted(search).getStringExtra("content"));
		assertNull(nextStarted(search));
	}

	@Test
	public void shopSearchAsksAgainForAPageThatFailed() {
		// The first request to this path fails. The footer tap then asks for the same page and
		// gets all eight shops.
		StubServer.failNext("shop/listShopsForApp");
		SearchShopsActivity shops = Robolectric.buildActivity(SearchShopsActivity.class,
				new Intent().putExtra("shopNameLike", "超市")).setup().get();
		final ListView clv = (ListView) shops.findViewById(R.id.clv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// A non-empty last-updated text in the header row is taken as the end of the
				// failed load.
				return ShopTest.text(clv.getAdapter().getView(0, null, clv), R.id.head_lastUpdatedTextView).length() > 0;
			}
		});
		// Header and footer only: the failed page added no shop rows.
		assertEquals(0 + 2, count(shops, R.id.clv));
		ShopTest.footer(shops, R.id.clv).performClick();
		waitCount(shops, R.id.clv, 8 + 2);
	}

	@Test
	public void recreatedSearchShowsItsProductsOnce() {
		ActivityController<SearchProductActivity> c = Robolectric.buildActivity(SearchProductActivity.class,
				new Intent().putExtra("content", "农夫")).setup();
		waitCount(c.get(), R.id.clvProducts, 1 + 2);
		// A recreated screen must load again without keeping the old rows, and flShopDetail must
		// hold a single child.
		c.recreate();
		waitCount(c.get(), R.id.clvProducts, 1 + 2);
		assertEquals(1, ((ViewGroup) c.get().findViewById(R.id.flShopDetail)).getChildCount());
		ActivityController<ShopDetailActivity> page = Robolectric.buildActivity(ShopDetailActivity.class,
				new Intent().putExtra("shopId", "1")).setup();
		// The shop page is recreated right after setup and must still end with one page of 15
		// products.
		page.recreate();
		waitCount(page.get(), R.id.clvProducts, 15 + 2);
		assertEquals(1, ((ViewGroup) page.get().findViewById(R.id.flShopDetail)).getChildCount());
	}

	public static View findTextInPopup(String text) {
		// Reads the most recent PopupWindow recorded by the application shadow, so call it right
		// after the popup opens.
		android.widget.PopupWindow pw = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		return findText(pw.getContentView(), text);
	}
}
