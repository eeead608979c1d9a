/*
 * Tests the receiver-address screens against the stub server: adding through the region picker,
 * editing, keeping one default address per member, deleting, keeping a failed save open, checking
 * the form before any request, and choosing an address at checkout. form fills AddAddressActivity
 * with a typed region, and saveAndWait presses save and waits for the screen to finish, which
 * happens only after the server accepts. StubServer.addresses returns the member's stored
 * addresses in the order they were saved, so index 0 is the first one added.
 */
package com.bc.hytx.ui.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberAddress;
import com.bc.hytx.model.MemberOrder;
import com.bc.hytx.ui.order.PayActivity;
import com.bc.hytx.ui.order.Shopper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class AddressTest extends AppTest {

	/**
	 * Checks that the intent targets cls, then builds that activity from it so its extras, such as
	 * the address to edit, arrive.
	 */
	private static <T extends Activity> T open(Class<T> cls, Intent intent) {
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/**
	 * Builds a fresh row view with a null convertView, so it always reflects the adapter's current
	 * data.
	 */
	private static View row(ListView lv, int position) {
		return lv.getAdapter().getView(position, null, lv);
	}

	/**
	 * The adapter is null until the first server reply is in, so that case counts as not ready.
	 */
	private static void waitForRows(final ListView lv, final int n) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lv.getAdapter() != null && lv.getAdapter().getCount() == n;
			}
		});
	}

	private static void set(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/**
	 * The screen finishes only when the server accepts the save, so the toast is read after the
	 * finish.
	 */
	private static void saveAndWait(final Activity add, String toast) {
		click(add, R.id.tv_Right);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return add.isFinishing();
			}
		});
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	/** The form filled in, the region typed in (the picker has its own test). */
	private static AddAddressActivity form(String name, boolean usual) {
		AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
		set(add, R.id.tvReceiverAddress, "江苏省无锡市滨湖区");
		set(add, R.id.etAddAddressName, name);
		set(add, R.id.etAddAddressMobile, "13912345678");
		set(add, R.id.etAddAddressDetail, "人民路1号");
		((CheckBox) add.findViewById(R.id.cbAddAddressUsual)).setChecked(usual);
		return add;
	}

	private static void add(String name, boolean usual) {
		saveAndWait(form(name, usual), "添加地址成功");
	}

	@Test
	public void addsThroughTheRegionPickerAndEdits() {
		Member m = Shopper.register(false);
		ActivityController<ReceiverAddressActivity> c = Robolectric.buildActivity(ReceiverAddressActivity.class).setup();
		ReceiverAddressActivity list = c.get();
		click(list, R.id.tv_Right);
		AddAddressActivity add = open(AddAddressActivity.class, nextStarted(list));
		assertEquals("新增收货地址", text(add, R.id.tv_Center));

		click(add, R.id.rlAddress);
		// The region picker is started for a result, and pick.intent is needed to send that result
		// back.
		ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
		CityListActivity city = open(CityListActivity.class, pick.intent);
		ListView lv = (ListView) city.findViewById(R.id.lvCity);
		// The picker starts with two provinces, and each click replaces the rows with the next
		// level down.
		waitForRows(lv, 2);
		row(lv, 0).findViewById(R.id.tvItemCity).performClick(); // 江苏省
		assertEquals(2, lv.getAdapter().getCount());
		row(lv, 0).findViewById(R.id.tvItemCity).performClick(); // 无锡市
		assertEquals(3, lv.getAdapter().getCount());
		row(lv, 1).findViewById(R.id.tvItemCity).performClick(); // 梁溪区
		assertTrue(city.isFinishing());
		// The picker's result is passed back by hand, after which the region line reads province,
		// city and district.
		shadowOf(add).receiveResult(pick.intent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
		assertEquals("江苏省无锡市梁溪区", text(add, R.id.tvReceiverAddress));

		set(add, R.id.etAddAddressName, "李四");
		set(add, R.id.etAddAddressMobile, "13912345678");
		set(add, R.id.etAddAddressDetail, "人民路1号");
		set(add, R.id.etPostCode, "214000");
		saveAndWait(add, "添加地址成功");
		List<MemberAddress> saved = StubServer.addresses(m.getMemberId());
		assertEquals(1, saved.size());
		MemberAddress a = saved.get(0);
		// The ids are those of the rows picked: province 1, city 1, and district 2 for the second
		// row. usual is 1 though the box was never ticked, and this first address becomes the
		// default.
		assertEquals("江苏省|无锡市|梁溪区|1|1|2|214000|1", a.getProvince() + "|" + a.getCity() + "|" + a.getDistrictName() + "|"
				+ a.getProvinceId() + "|" + a.getCityId() + "|" + a.getLocationDistrictId() + "|" + a.getPostCode() + "|" + a.getUsual());

		// back on the list, the new address shows as the default one
		c.pause().resume();
		lv = (ListView) list.findViewById(R.id.lvReceiverAddress);
		waitForRows(lv, 1);
		View r = row(lv, 0);
		assertEquals("江苏省无锡市梁溪区人民路1号", ((TextView) r.findViewById(R.id.tvReceiverAddress)).getText().toString());
		assertTrue(((CheckBox) r.findViewById(R.id.cb)).isChecked());

		r.findViewById(R.id.btnEdit).performClick();
		// Edit opens the same form from the row's intent, with a different title and the fields
		// filled in.
		AddAddressActivity edit = open(AddAddressActivity.class, nextStarted(list));
		assertEquals("修改地址", text(edit, R.id.tv_Center));
		assertEquals("李四", text(edit, R.id.etAddAddressName));
		assertEquals("214000", text(edit, R.id.etPostCode));
		set(edit, R.id.etAddAddressName, "王五");
		saveAndWait(edit, "修改地址成功");
		saved = StubServer.addresses(m.getMemberId());
		assertEquals(1, saved.size());
		// The edit keeps the address id, so it updates the stored address instead of adding one.
		assertEquals(a.getMemberAddressId(), saved.get(0).getMemberAddressId());
		assertEquals("王五", saved.get(0).getReceiverName());
	}

	@Test
	public void oneDefaultPerMemberSetDefaultAndDelete() {
		Member m = Shopper.register(false);
		add("甲", false);
		add("乙", true);
		// 乙 is saved as the default; the server keeps one
		List<MemberAddress> saved = StubServer.addresses(m.getMemberId());
		assertEquals(0, saved.get(0).getUsual());
		assertEquals(1, saved.get(1).getUsual());

		ReceiverAddressActivity list = Robolectric.buildActivity(ReceiverAddressActivity.class).setup().get();
		final ListView lv = (ListView) list.findViewById(R.id.lvReceiverAddress);
		waitForRows(lv, 2);
		final View first = row(lv, 0);
		assertFalse(((CheckBox) first.findViewById(R.id.cb)).isChecked());
		assertTrue(((CheckBox) row(lv, 1).findViewById(R.id.cb)).isChecked());

		// Ticking row 0 asks the server, and the test waits until the rebuilt row shows the tick.
		first.findViewById(R.id.cb).performClick();
		waitForToast("设为默认地址成功");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((CheckBox) row(lv, 0).findViewById(R.id.cb)).isChecked();
			}
		});
		assertFalse(((CheckBox) row(lv, 1).findViewById(R.id.cb)).isChecked());
		saved = StubServer.addresses(m.getMemberId());
		assertEquals(1, saved.get(0).getUsual());
		assertEquals(0, saved.get(1).getUsual());
		row(lv, 0).findViewById(R.id.cb).performClick();
		// Ticking the current default is refused locally, so the toast is checked at once.
		assertEquals("已是默认地址", ShadowToast.getTextOfLatestToast());

		View second = row(lv, 1);
		// second is the old row view, kept so the test can click its delete button again after the
		// list has reloaded.
		second.findViewById(R.id.btnCancel).performClick();
		waitForToast("删除地址成功");
		waitForRows(lv, 1);
		assertEquals(1, StubServer.addresses(m.getMemberId()).size());
		// the same address again: it is not there any more
		second.findViewById(R.id.btnCancel).performClick();
		waitForToast("删除地址失败");
	}

	@Test
	public void anAddressSavedUncheckedIsNoDefaultAndAFailedSaveStaysOpen() {
		// This member starts with a default address, so an unticked new one is stored with usual
		// 0.
		Member m = Shopper.register(true);
		add("乙", false);
		List<MemberAddress> saved = StubServer.addresses(m.getMemberId());
		assertEquals(1, saved.get(0).getUsual());
		assertEquals(0, saved.get(1).getUsual());

		// failNext makes the next add request fail on the server side.
		StubServer.failNext("member/addMemberAddress");
		AddAddressActivity add = form("丙", false);
		click(add, R.id.tv_Right);
		waitForToast("服务器错误");
		// A failed save keeps the form open, and the server still holds two addresses.
		assertFalse(add.isFinishing());
		assertEquals(2, StubServer.addresses(m.getMemberId()).size());
	}

	@Test
	public void formChecksComeBeforeAnyRequest() {
		Member m = Shopper.register(false);
		AddAddressActivity add = Robolectric.buildActivity(AddAddressActivity.class).setup().get();
		// steps and fields are parallel arrays. Step i writes steps[i][0] into fields[i] and
		// expects toast steps[i][1], so each step fixes the previous complaint and shows which
		// check runs next. The step with "23912345678" is still refused as a wrong number.
		String[][] steps = { { "", "请选择省市区地址" }, { "江苏省无锡市滨湖区", "请输入姓名" }, { "李四", "请输入正确的号码" },
				{ "23912345678", "请输入正确的号码" }, { "13912345678", "请输入详细地址" }, { "人民路1号", "请输入正确的邮政编码" } };
		int[] fields = { R.id.tvReceiverAddress, R.id.tvReceiverAddress, R.id.etAddAddressName, R.id.etAddAddressMobile,
				R.id.etAddAddressMobile, R.id.etAddAddressDetail };
		set(add, R.id.etPostCode, "21400");
		for (int i = 0; i < steps.length; i++) {
			set(add, fields[i], steps[i][0]);
			click(add, R.id.tv_Right);
			assertEquals(steps[i][1], ShadowToast.getTextOfLatestToast());
		}
		assertFalse(add.isFinishing());
		// No check reached the server, so nothing was stored.
		assertTrue(StubServer.addresses(m.getMemberId()).isEmpty());
		((EditText) add.findViewById(R.id.etPostCode)).setText("");
		saveAndWait(add, "添加地址成功");
		// An empty postcode is accepted and stored as "".
		assertEquals("", StubServer.addresses(m.getMemberId()).get(0).getPostCode());
	}

	@Test
	public void checkoutGetsTheUsualAddressOrPicksARow() {
		Member m = Shopper.register(false);
		// With no addresses, getUsualAddress answers -6.
		assertTrue(Shopper.call("member/getUsualAddress/" + m.getMemberId()).contains("\"errorId\":-6"));
		add("甲", false);
		add("乙", true);
		// An empty MemberOrder extra is enough for the pay screen to load the usual address.
		Intent intent = new Intent().putExtra("toWaitPayOrder", new MemberOrder());
		final PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The pay screen loads the default address, 乙, asynchronously.
				return "收货人：乙".equals(text(pay, R.id.tvReceiverName));
			}
		});
		click(pay, R.id.rlReceiverAddress);
		ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
		ReceiverAddressActivity list = open(ReceiverAddressActivity.class, pick.intent);
		ListView lv = (ListView) list.findViewById(R.id.lvReceiverAddress);
		waitForRows(lv, 2);
		// Clicking row 0 picks 甲, finishes the list with a result, and sends that result back to
		// the pay screen.
		lv.performItemClick(row(lv, 0), 0, 0);
		assertTrue(list.isFinishing());
		shadowOf(pay).receiveResult(pick.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
		assertEquals("收货人：甲", text(pay, R.id.tvReceiverName));
	}
}
