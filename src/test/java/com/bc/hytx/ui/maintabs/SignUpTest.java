/*
 * Tests the daily sign-in tab. Each sign earns 2 coins, and a second sign on the same server day
 * is refused until the stub server's clock is moved on by a day. No sign is allowed at the coin
 * ceiling. The server's error ids (-6 no records, -14 already signed, -15 ceiling) each reach the
 * user as a toast. The list and the coin label refresh asynchronously after every sign, which is
 * why the checks wait on toasts and row counts.
 */
package com.bc.hytx.ui.maintabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Member;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.order.Shopper;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.StubServer;

public class SignUpTest extends AppTest {

	/**
	 * Polls until the adapter holds exactly n rows, because the sign list is reloaded from the
	 * server after each sign.
	 */
	private static void waitForRows(final ListView lv, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter().getCount() == n;
			}
		});
	}

	@Test
	public void signsOnceADayForTwoCoins() {
		Member m = Shopper.register(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(main, R.id.sign_up_button);
		View tab = ((ViewGroup) main.findViewById(R.id.flContent)).getChildAt(0);
		ListView lv = (ListView) tab.findViewById(R.id.clvSign);
		TextView coins = (TextView) tab.findViewById(R.id.tvCoinNum);
		View sign = tab.findViewById(R.id.tvSignUp);
		waitForToast("近期无签到记录"); // -6: no signs yet
		// The label is the fixed prefix followed by the coin count.
		assertEquals("我的金币 0", coins.getText().toString());

		sign.performClick();
		waitForToast("签到成功");
		waitForRows(lv, 1);
		assertEquals("我的金币 2", coins.getText().toString());
		// m follows the server's count and Constants.getMember follows the saved copy, and both
		// must reach 2.
		assertEquals(2, m.getCoinNum());
		assertEquals(2, Constants.getMember(main).getCoinNum());
		// A row view is built with a null convertView to read the date line of the newest sign.
		String row = ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tvSignDate)).getText().toString();
		assertTrue(row, row.endsWith("签到 +2金币"));

		sign.performClick();
		waitForToast("今日已签到"); // -14
		// A refused sign leaves the count at 2.
		assertEquals(2, m.getCoinNum());
		try {
			// The offset is 86400 seconds, one day. It moves the server's "today" forward, so the
			// next sign counts as a new day: 2 + 2 = 4. The finally block puts the offset back to
			// 0 for other tests.
			StubServer.clockOffset = 86400;
			sign.performClick();
			waitForToast("签到成功");
			waitForRows(lv, 2);
			assertEquals(4, m.getCoinNum());
		} finally {
			StubServer.clockOffset = 0;
		}
	}

	@Test
	public void noSignAtTheCoinCeiling() {
		Member m = Shopper.register(false);
		// The count starts one below the ceiling, and the sign is still refused.
		m.setCoinNum(StubServer.COIN_LIMIT - 1);
		SignUpActivity s = Robolectric.buildActivity(SignUpActivity.class).setup().get();
		waitForToast("近期无签到记录");
		click(s, R.id.tvSignUp);
		waitForToast("金币数已达到上限"); // -15
		assertEquals(StubServer.COIN_LIMIT - 1, m.getCoinNum());
		// The refused sign writes no record either, because listMemberSign still answers -6.
		assertTrue(Shopper.call("member/listMemberSign", "memberId", m.getMemberId() + "").contains("\"errorId\":-6"));
	}
}
