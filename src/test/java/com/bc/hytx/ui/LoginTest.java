/*
 * Drives the login screen against the stub server. A good login finishes the screen and opens
 * MainActivity, whose five tab buttons are each checked to show their own screen. A wrong password
 * gets the server's refusal toast, and an empty one is refused on the spot. The saved member then
 * makes a fresh login screen move straight on.
 */
package com.bc.hytx.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.maintabs.HomeActivity;
import com.bc.hytx.ui.member.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

public class LoginTest extends AppTest {

	/**
	 * Builds a fresh LoginActivity, types both fields and presses login. Any server reply arrives
	 * later, so callers must wait on the looper.
	 */
	private LoginActivity fill(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_phone)).setText(phone);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		click(login, R.id.btn_login);
		return login;
	}

	@Test
	public void logsInAndOpensTheFiveTabs() {
		final LoginActivity login = fill(DEMO_PHONE, DEMO_PASSWORD);
		// The screen finishing is the sign that the reply was handled and the member saved.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return login.isFinishing();
			}
		});
		Intent next = nextStarted(login);
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(DEMO_PHONE, Constants.getMember(login).getMobile());

		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		assertTrue(((RadioButton) main.findViewById(R.id.main_button)).isChecked());
		assertNotNull(HomeActivity.instance);
		// The order ends on main_button, so the loop finishes back on the home tab it started
		// from.
		int[] buttons = { R.id.sign_up_button, R.id.car_button, R.id.order_button, R.id.me_button, R.id.main_button };
		int[] shown = { R.id.tvSignUp, R.id.lvPurchase, R.id.viewpager, R.id.rl_basedata, R.id.jvpHome };
		ViewGroup content = (ViewGroup) main.findViewById(R.id.flContent);
		for (int i = 0; i < buttons.length; i++) {
			click(main, buttons[i]);
			// the tab's own window sits in the container
			assertNotNull(content.getChildAt(0).findViewById(shown[i]));
			assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
		}

		// a saved member skips the form
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
	}

	@Test
	public void wrongPasswordIsRefused() {
		final LoginActivity login = fill(DEMO_PHONE, "wrong");
		// Waits for any toast and then checks its text, so a wrong message fails instead of timing
		// out.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
		assertNull(Constants.getMember(login));
		assertNull(nextStarted(login));
	}

	@Test
	public void emptyPasswordIsSaidBeforeAnyRequest() {
		LoginActivity login = fill(DEMO_PHONE, "");
		// No waiting is needed here: the refusal comes synchronously from the click, before any
		// request.
		assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(login));
	}
}
