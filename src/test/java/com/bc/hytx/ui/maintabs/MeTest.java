/*
 * Robolectric tests of the member tab and the screens its rows open, run against the stub server
 * through the AppTest helpers (click, waitFor, nextStarted, loginAs). Each test first registers a
 * member through Shopper or logs in the demo phone, so every screen has a saved member to work
 * with. Values the tab loads from the server appear later, so the tests poll with waitFor instead
 * of asserting right after setup. Static state that a test changes, the hytx.update.version system
 * property and Constants.order, is put back before the test ends, so the next test starts from the
 * same state.
 */
package com.bc.hytx.ui.maintabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Member;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.member.AboutUsActivity;
import com.bc.hytx.ui.member.CallActivity;
import com.bc.hytx.ui.member.FeedBackActivity;
import com.bc.hytx.ui.member.HelpfulActivity;
import com.bc.hytx.ui.member.OpenShopActivity;
import com.bc.hytx.ui.member.PersonInformationActivity;
import com.bc.hytx.ui.member.ReceiverAddressActivity;
import com.bc.hytx.ui.message.MessageListActivity;
import com.bc.hytx.ui.order.Shopper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class MeTest extends AppTest {

	@Test
	public void meTabShowsServerCoinsAndVersionAndOpensEachRow() {
		Member m = Shopper.register(false);
		m.setCoinNum(7); // the server's count; the saved copy still says 0
		// setup() runs the whole create, start and resume sequence, so the tab buttons work before
		// the first click.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.me_button);
		// After the switch, the member tab's view is the only child of flContent; it is kept in a
		// final variable so the polling callable below can read it.
		final View me = ((ViewGroup) main.findViewById(R.id.flContent)).getChildAt(0);
		// The coin count comes from an asynchronous server call, so the test polls until the label
		// reads 7 instead of checking once.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "7".equals(((TextView) me.findViewById(R.id.tvCoinNum)).getText().toString());
			}
		});
		// Loading the tab also updates the saved member, which changes from 0 to the server's 7.
		assertEquals(7, Constants.getMember(main).getCoinNum());
		assertEquals("V_1.0", ((TextView) me.findViewById(R.id.tvVersionNumber)).getText().toString());

		// rows and screens are parallel arrays: clicking rows[i] must start screens[i]. A new row
		// needs its screen at the same index. The order row is paired with MainActivity.
		int[] rows = { R.id.tv_Right, R.id.rl_basedata, R.id.rl_order, R.id.rl_call, R.id.rl_address, R.id.rl_feed_back,
				R.id.rl_helpful, R.id.rl_about_us, R.id.rlOPenShop };
		Class<?>[] screens = { MessageListActivity.class, PersonInformationActivity.class, MainActivity.class, CallActivity.class,
				ReceiverAddressActivity.class, FeedBackActivity.class, HelpfulActivity.class, AboutUsActivity.class,
				OpenShopActivity.class };
		for (int i = 0; i < rows.length; i++) {
			me.findViewById(rows[i]).performClick();
			// Each click's started activity is checked by class name before the next row is
			// clicked.
			assertEquals(screens[i].getName(), nextStarted(main).getComponent().getClassName());
		}
		assertTrue(Constants.order); // MainActivity shows the order tab on resume
		// The order row leaves the static flag set, so the test clears it here to keep it from
		// reaching later tests.
		Constants.order = false;
	}

	@Test
	public void updateCheckOffersOnlyANewerVersion() {
		loginAs(DEMO_PHONE);
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		try {
			// The update check reads the latest version from this property. 1.0.1 is newer than
			// the app's 1.0, which the tab shows as V_1.0, so the check opens a dialog that names
			// it.
			System.setProperty("hytx.update.version", "1.0.1");
			click(me, R.id.rl_version_record);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertEquals("最新版本:1.0.1", shadowOf(dialog).getMessage().toString());
			dialog.dismiss();

			// An equal version is not newer, so only a toast appears. The latest dialog is still
			// the one dismissed above, and that is why it is not showing.
			System.setProperty("hytx.update.version", "1.0");
			click(me, R.id.rl_version_record);
			assertEquals("已经是最新版本了", ShadowToast.getTextOfLatestToast());
			assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());
		} finally {
			// The finally block clears the property even when an assertion fails, so other tests
			// never see it.
			System.clearProperty("hytx.update.version");
		}
	}

	@Test
	public void feedbackIsStoredAndEmptyTextRefused() {
		Member m = Shopper.register(false);
		FeedBackActivity fb = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// StubServer keeps feedback from earlier tests, so the count is taken first and the new
		// entry is expected at index before.
		int before = StubServer.feedbacks().size();
		// With the text empty, the screen refuses locally and shows its toast at once, so the
		// toast is checked without waiting.
		click(fb, R.id.tv_Right);
		assertEquals("请输入意见或反馈", ShadowToast.getTextOfLatestToast());
		((TextView) fb.findViewById(R.id.et_feed_back)).setText("配送太慢");
		click(fb, R.id.tv_Right);
		waitForToast("提交成功");
		// After a successful submit, the field is emptied.
		assertEquals("", text(fb, R.id.et_feed_back));
		List<Map<String, String>> all = StubServer.feedbacks();
		assertEquals(before + 1, all.size());
		assertEquals("配送太慢", all.get(before).get("feedbackQuestion"));
		// The feedback is stored under the registered member's id, written as a string.
		assertEquals(m.getMemberId() + "", all.get(before).get("feedbackerId"));
	}

	@Test
	public void infoScreensCallAndOpenTheMarket() {
		loginAs(DEMO_PHONE);
		assertEquals("关于我们", text(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.tv_Center));
		assertEquals("使用帮助", text(Robolectric.buildActivity(HelpfulActivity.class).setup().get(), R.id.tv_Center));

		CallActivity call = Robolectric.buildActivity(CallActivity.class).setup().get();
		click(call, R.id.llCall);
		Intent dial = nextStarted(call);
		// ACTION_CALL dials directly, and the number in the tel: URI is the one shown in
		// tvCallPhone.
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:" + text(call, R.id.tvCallPhone), dial.getDataString());

		OpenShopActivity shop = Robolectric.buildActivity(OpenShopActivity.class).setup().get();
		click(shop, R.id.tvOpenShop);
		Intent market = nextStarted(shop);
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The open-shop row opens a web page for the app market, with the package name in the
		// query string.
		assertTrue(market.getDataString().startsWith("http://android.myapp.com/myapp/detail.htm?apkName="));
	}
}
