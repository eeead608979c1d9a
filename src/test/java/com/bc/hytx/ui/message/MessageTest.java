/*
 * Tests the message list and the bulletin list, both built on CustomListView. Its adapter is a
 * HeaderViewListAdapter with a pull-to-refresh header first and a load-more footer last. rows
 * unwraps the data adapter, footer builds the last wrapped position, and waitForEnd waits for a
 * given number of data rows plus the footer's no-more text. Item click positions on the list count
 * the header, so position 1 is data row 0.
 */
package com.bc.hytx.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.model.Bulletin;
import com.bc.hytx.model.Member;
import com.bc.hytx.model.Message;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.home.CitySelectActivity;
import com.bc.hytx.ui.order.Shopper;
import com.bc.hytx.widget.CustomListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Calendar;
import java.util.concurrent.Callable;

public class MessageTest extends AppTest {

	private static ListAdapter rows(ListView lv) {
		// The wrapped adapter counts only data rows, without the header and footer.
		return ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
	}

	/** The load-more footer of a CustomListView. */
	private static View footer(ListView lv) {
		// The footer is the last position of the outer adapter.
		return lv.getAdapter().getView(lv.getAdapter().getCount() - 1, null, lv);
	}

	private static void waitForEnd(final ListView lv, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The list counts as ended only when both the row count and the footer text are
				// right, because the footer changes after the last page arrives.
				return rows(lv).getCount() == n
						&& "没有更多了".equals(((TextView) footer(lv).findViewById(R.id.load_more)).getText().toString());
			}
		});
	}

	private static String rowText(ListView lv, int i) {
		return ((TextView) rows(lv).getView(i, null, lv).findViewById(R.id.item_message_text)).getText().toString();
	}

	@Test
	public void messagesPageByThirtyAndEnd() {
		Member m = Shopper.register(true);
		Shopper.placeUnpaidOrders(m, 1, 31); // each order leaves the member a message
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		final CustomListView clv = (CustomListView) list.findViewById(R.id.clv);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The first page holds 30 rows, so the 31st message needs a click on the footer.
				return rows(clv).getCount() == 30;
			}
		});
		assertEquals("加载更多", ((TextView) footer(clv).findViewById(R.id.load_more)).getText().toString());
		footer(clv).performClick();
		waitForEnd(clv, 31);
		// Row 0 holds the newest message.
		Message newest = (Message) rows(clv).getItem(0);
		assertEquals(newest.getMessageContent(), rowText(clv, 0));

		clv.performItemClick(null, 1, 1); // row 0 is the pull-to-refresh header
		MessageDeatilActivity detail = Robolectric.buildActivity(MessageDeatilActivity.class,
				nextStarted(list)).setup().get();
		assertEquals("订单已提交", text(detail, R.id.tvMessageTitle));
		assertEquals(newest.getMessageContent(), text(detail, R.id.tvMessageContent));
		// The detail screen shows this message as not read.
		assertEquals("否", text(detail, R.id.tvIsReaded));

		// a member with no messages: -6 ends the list at once
		Shopper.register(false);
		MessageListActivity none = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		waitForEnd((ListView) none.findViewById(R.id.clv), 0);
	}

	@Test
	public void bulletinsOfTheCityChosenOnTheHomeTab() {
		Shopper.register(false);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ViewGroup) main.findViewById(R.id.flContent)).getChildAt(0).findViewById(R.id.tvLocation).performClick();
		CitySelectActivity cities = Robolectric.buildActivity(CitySelectActivity.class, nextStarted(main)).setup().get();
		final ListView lv = (ListView) cities.findViewById(R.id.lvCitys);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The picker is filled asynchronously and ends with three rows.
				return lv.getAdapter().getCount() == 3;
			}
		});
		lv.performItemClick(null, 2, 2); // 南昌市

		View home = ((ViewGroup) main.findViewById(R.id.flContent)).getChildAt(0);
		home.findViewById(R.id.tvBulletin).performClick();
		Intent toList = nextStarted(main);
		assertNotNull("the tap started nothing", toList);
		assertEquals(BulletinListActivity.class.getName(), toList.getComponent().getClassName());
		BulletinListActivity list = Robolectric.buildActivity(BulletinListActivity.class, toList).setup().get();
		ListView clv = (ListView) list.findViewById(R.id.clv);
		// The city's list holds two bulletins: a general one first and the chosen city's one
		// second.
		waitForEnd(clv, 2);
		assertEquals("系统维护", rowText(clv, 0));
		assertEquals("南昌站公告", rowText(clv, 1));

		// Position 2 is data row 1, the city bulletin, because the header takes position 0.
		clv.performItemClick(null, 2, 2);
		BulletinDeatilActivity detail = Robolectric.buildActivity(BulletinDeatilActivity.class,
				nextStarted(list)).setup().get();
		assertEquals("南昌分站开业。", text(detail, R.id.tvBulletinContent));
		assertEquals("分站公告", text(detail, R.id.tvBulletinType));
	}

	@Test
	public void aRecycledRowShowsAReadMessageWithoutAnOrderAndItsAfternoonTime() {
		Member m = Shopper.register(true);
		Shopper.placeUnpaidOrders(m, 1, 2);
		MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class).setup().get();
		ListView clv = (ListView) list.findViewById(R.id.clv);
		waitForEnd(clv, 2);
		// The second message is changed in place to read, with no link parameters.
		Message read = list.mList.get(1);
		read.setIsViewed(1);
		read.setLinkParams(null);
		Calendar at = Calendar.getInstance();
		// Calendar months start at 0, so this is 2 January. The hour 15 checks that the date is
		// shown on a 24-hour clock. The time zone is the default one both here and in the row.
		at.set(2024, 0, 2, 15, 4, 5);
		read.setCreatedTimestamp((int) (at.getTimeInMillis() / 1000));
		// The row built for position 0 is passed back as the recycled view for position 1. The
		// adapter must then hide the unread dot and clear the link text instead of keeping row 0's
		// values.
		View r = list.adapter.getView(1, list.adapter.getView(0, null, clv), clv);
		assertEquals(View.INVISIBLE, r.findViewById(R.id.item_message_redcircle).getVisibility());
		assertEquals("", ((TextView) r.findViewById(R.id.tvLinkParams)).getText().toString());
		assertEquals("2024-01-02 15:04:05", ((TextView) r.findViewById(R.id.item_message_date)).getText().toString());
	}
}
