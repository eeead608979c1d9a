/*
 * Tests the account flows against the stub server: registering, logging in, resetting a forgotten
 * password, changing the password, uploading a cropped portrait, and logging off. The UI steps go
 * through the real activities. Some checks post raw forms straight to Config.WEBSERVICE_URL with
 * post and get, to show what the server itself accepts or refuses without the app's local checks.
 * SMS codes are read back with StubServer.lastSmsCode, and freshPhone gives every test its own
 * phone number so registrations never collide.
 */
package com.bc.hytx.ui.member;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.bc.hytx.AppTest;
import com.bc.hytx.R;
import com.bc.hytx.api.Config;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.image.CropImageActivity;
import com.bc.hytx.ui.maintabs.MeActivity;
import com.bc.hytx.util.ActivityStack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import stubserver.StubServer;

public class AccountTest extends AppTest {

	/**
	 * Counter that makes freshPhone distinct within one run.
	 */
	private static int seq;

	private static String freshPhone() {
		// "139" + the current second mod 10000 + seq, both zero-padded to 4 digits. For example,
		// second 1234 and seq 5 give 13912340005, 11 digits. After 9999 calls, seq would widen the
		// number to 12 digits.
		return String.format("139%04d%04d", (System.currentTimeMillis() / 1000) % 10000, ++seq);
	}

	/** Posts a form to the server as the app would, returns the reply. */
	private static String post(String action, String form) throws Exception {
		// setDoOutput makes the request a POST, and the form is sent as UTF-8 bytes.
		HttpURLConnection c = (HttpURLConnection) new URL(Config.WEBSERVICE_URL + action).openConnection();
		c.setDoOutput(true);
		OutputStream out = c.getOutputStream();
		out.write(form.getBytes("UTF-8"));
		out.close();
		return read(c.getInputStream());
	}

	private static String read(InputStream in) throws Exception {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		// Copies the stream until read returns -1 at the end.
		for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
		in.close();
		// ISO-8859-1 maps each byte to one char, so binary replies such as the portrait turn back
		// into the same bytes with getBytes("ISO-8859-1").
		return b.toString("ISO-8859-1");
	}

	private static String get(String action) throws Exception {
		return read(new URL(Config.WEBSERVICE_URL + action).openStream());
	}

	/** A code other than the one sent. */
	private static String wrong(String code) {
		// Returns "111111" for "000000" and "000000" for anything else, so the result always
		// differs from code.
		return code.equals("000000") ? "111111" : "000000";
	}

	/**
	 * Registers through the raw API with the code the server recorded. The name is always
	 * "tester", which the portrait test checks.
	 */
	private static String newMember(String pwd) throws Exception {
		String phone = freshPhone();
		get("member/sendRegistSmsCode/" + phone);
		post("member/register", "telephone=" + phone + "&memberPwd=" + pwd + "&memberName=tester&verifyCode="
				+ StubServer.lastSmsCode(phone));
		return phone;
	}

	private static void set(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Clicks, checks which activity the click started, then builds that activity from the same
	 * intent so its extras arrive.
	 */
	private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
		click(from, id);
		Intent next = nextStarted(from);
		assertEquals(cls.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(cls, next).setup().get();
	}

	/**
	 * Screens finish only after the server replies, so this polls isFinishing.
	 */
	private static void waitFinishing(final Activity a) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return a.isFinishing();
			}
		});
	}

	/**
	 * Returns without waiting, and callers wait for the finish or for the error toast.
	 */
	private static LoginActivity login(String phone, String pwd) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		set(login, R.id.et_phone, phone);
		set(login, R.id.et_password, pwd);
		click(login, R.id.btn_login);
		return login;
	}

	@Test
	public void registersFromLoginAndTheNewMemberLogsIn() {
		String phone = freshPhone();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		final RegisterActivity reg = open(login, R.id.tv_register, RegisterActivity.class);
		set(reg, R.id.etRegisterPhone, phone);
		click(reg, R.id.tvSendCode);
		// the countdown runs on its own timer
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(reg, R.id.tvSendCode).matches("\\d+秒后重发");
			}
		});
		set(reg, R.id.etRegisterUserName, "新会员");
		set(reg, R.id.etRegisterPassWord, "abc123");
		set(reg, R.id.etCode, "000000");
		// The terms box is still unticked, so the screen refuses locally and the toast is checked
		// at once.
		click(reg, R.id.btnRegister);
		assertEquals("您未同意使用条款", ShadowToast.getTextOfLatestToast());
		// This checkbox is the terms box on the register screen, and performClick ticks it.
		reg.findViewById(R.id.cbAddAddressUsual).performClick();
		// The code request is asynchronous, so the test waits until the server has recorded a code
		// for the phone.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StubServer.lastSmsCode(phone) != null;
			}
		});
		set(reg, R.id.etCode, StubServer.lastSmsCode(phone));
		click(reg, R.id.btnRegister);
		waitFinishing(reg);
		assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
		assertEquals("新会员", StubServer.member(phone).getMemberName());

		final LoginActivity again = login(phone, "abc123");
		waitFinishing(again);
		// A successful login finishes the screen, starts MainActivity and saves the member with
		// this phone.
		assertEquals(MainActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		assertEquals(phone, Constants.getMember(again).getMobile());
	}

	@Test
	public void codeForAnExistingPhoneIsRefused() {
		RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		set(reg, R.id.etRegisterPhone, DEMO_PHONE);
		click(reg, R.id.tvSendCode);
		// DEMO_PHONE is already registered, so asking for a register code is refused.
		waitForToast("账号已存在");
	}

	@Test
	public void resetsAForgottenPassword() throws Exception {
		String phone = newMember("old111");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		ForgetPassWordActivity forget = open(login, R.id.tv_forget_password, ForgetPassWordActivity.class);
		set(forget, R.id.etForgetPassWordPhone, phone);
		click(forget, R.id.tvForgetPassWordSendTest);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return StubServer.lastSmsCode(phone) != null;
			}
		});
		set(forget, R.id.etForgetPassWordTest, StubServer.lastSmsCode(phone));
		set(forget, R.id.etForgetPassWordNewPassword, "new222");
		click(forget, R.id.btnGetNewPassWord);
		waitFinishing(forget);
		assertEquals("重置密码成功", ShadowToast.getTextOfLatestToast());

		// The old password no longer works after the reset.
		login(phone, "old111");
		waitForToast("密码错误");
		LoginActivity again = login(phone, "new222");
		waitFinishing(again);
		assertEquals(phone, Constants.getMember(again).getMobile());
	}

	@Test
	public void resetAndRegisterRefuseUnknownPhoneWrongSignOrWrongCode() throws Exception {
		ForgetPassWordActivity forget = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
		set(forget, R.id.etForgetPassWordPhone, "13999999999");
		// A phone with no account gets no reset code.
		click(forget, R.id.tvForgetPassWordSendTest);
		waitForToast("账号不存在");

		// the code reaches the phone only: the reply does not carry it, and the server checks it
		String phone = freshPhone();
		String reply = get("member/sendRegistSmsCode/" + phone);
		// The reply must hold neither the code nor its MD5 hash.
		assertTrue(reply, !reply.contains(StubServer.md5(StubServer.lastSmsCode(phone))));
		post("member/register", "telephone=" + phone + "&memberPwd=a1&memberName=x&verifyCode="
				+ wrong(StubServer.lastSmsCode(phone)));
		// A wrong code means no member is created.
		assertNull(StubServer.member(phone));

		phone = newMember("keep11");
		get("member/sendResetPwdSmsCode/" + phone);
		String code = StubServer.lastSmsCode(phone);
		// The sign is the upper-case MD5 of "telephone" + phone + "newPwd" + password + "partner"
		// + partner string. This one uses the wrong partner string with the right code, so it must
		// be refused.
		String sign = StubServer.md5("telephone" + phone + "newPwd" + "evil" + "partnerOTHER").toUpperCase();
		reply = post("member/resetPassword", "telephone=" + phone + "&newPassword=evil&sign=" + sign + "&verifyCode=" + code);
		assertTrue(reply, !reply.contains("\"errorId\":0"));
		// This one uses the other partner string with a wrong code, so each request breaks one
		// condition at a time.
		sign = StubServer.md5("telephone" + phone + "newPwd" + "evil" + "partnerYOUR_PARTNER_ID").toUpperCase();
		reply = post("member/resetPassword", "telephone=" + phone + "&newPassword=evil&sign=" + sign + "&verifyCode=" + wrong(code));
		assertTrue(reply, !reply.contains("\"errorId\":0"));
		// The server stores the MD5 of the password, and it is still that of keep11.
		assertEquals(StubServer.md5("keep11"), StubServer.member(phone).getMemberPwd());
	}

	@Test
	public void changesPasswordFromPersonalInfo() throws Exception {
		String phone = newMember("first1");
		loginAs(phone);
		PersonInformationActivity info = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
		ModifyPasswordActivity modify = open(info, R.id.rlExchangePassword, ModifyPasswordActivity.class);
		set(modify, R.id.etOldPassword, "wrong1");
		set(modify, R.id.etNewPassword, "second");
		// The old password is checked against the saved MD5 before any request, so the toast is
		// checked at once.
		click(modify, R.id.btnModifyPassword);
		assertEquals("密码输入错误", ShadowToast.getTextOfLatestToast());

		set(modify, R.id.etOldPassword, "first1");
		click(modify, R.id.btnModifyPassword);
		waitForToast("修改密码成功");
		// The saved copy and the server both hold the MD5 of the new password.
		assertEquals(StubServer.md5("second"), Constants.getMember(modify).getMemberPwd());
		assertEquals(StubServer.md5("second"), StubServer.member(phone).getMemberPwd());
		// The old-password field is cleared after a success.
		assertEquals("", text(modify, R.id.etOldPassword));

		// the server checks the old password as well: changed elsewhere, the saved one is stale
		StubServer.member(phone).setMemberPwd(StubServer.md5("third3"));
		set(modify, R.id.etOldPassword, "second");
		set(modify, R.id.etNewPassword, "fourth");
		click(modify, R.id.btnModifyPassword);
		waitForToast("原密码错误");
		// A refused change leaves both copies as they were.
		assertEquals(StubServer.md5("second"), Constants.getMember(modify).getMemberPwd());
		assertEquals(StubServer.md5("third3"), StubServer.member(phone).getMemberPwd());
	}

	@Test
	public void showsInfoAndUploadsACroppedPortrait() throws Exception {
		final String phone = newMember("pic111");
		loginAs(phone);
		// External storage is mounted because the upload reads image.png under
		// Constants.SD_SAVEDIR, as checked below.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MeActivity me = Robolectric.buildActivity(MeActivity.class).setup().get();
		final PersonInformationActivity info = open(me, R.id.rl_basedata, PersonInformationActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(info, R.id.tvBaseInformationLoginName).equals(phone);
			}
		});
		assertEquals("tester", text(info, R.id.tvBaseInformationUserName));

		click(info, R.id.rlHeader);
		// The header click shows a popup, which is found through the application shadow.
		PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(pop.isShowing());
		// This button starts an ACTION_PICK request and closes the popup.
		pop.getContentView().findViewById(R.id.take_picture_btn).performClick();
		assertTrue(!pop.isShowing());
		Intent pick = nextStarted(info);
		assertEquals(Intent.ACTION_PICK, pick.getAction());

		// A 40x60 PNG is written to the cache dir and returned as the pick result, which makes the
		// screen start the crop activity.
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
		FileOutputStream fos = new FileOutputStream(png);
		Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, fos);
		fos.close();
		shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent cropIntent = nextStarted(info);
		CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
		click(crop, R.id.gl_modify_avatar_rotate_right);
		click(crop, R.id.gl_modify_avatar_save);
		assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
		Intent cropped = shadowOf(crop).getResultIntent();
		Bitmap square = android.graphics.BitmapFactory.decodeFile(cropped.getStringExtra("path"));
		// The crop output is square even though the input was 40x60.
		assertEquals(square.getWidth(), square.getHeight());
		// The crop result is passed back to the info screen by hand, as Robolectric does not
		// deliver it.
		shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, cropped);

		// Saving the info uploads the portrait, and the server stores it under /stub/portrait/.
		click(info, R.id.tv_Right);
		waitForToast("信息保存成功");
		String portrait = StubServer.member(phone).getPortrait();
		assertTrue(portrait, portrait.startsWith("/stub/portrait/"));
		byte[] sent = Files.readAllBytes(new File(Constants.SD_SAVEDIR, "image.png").toPath());
		byte[] kept = read(new URL(System.getProperty("hytx.server") + portrait).openStream()).getBytes("ISO-8859-1");
		// The bytes uploaded from image.png must equal the bytes the server serves for that path.
		assertArrayEquals(sent, kept);

		// opened again, the screen shows the picture that the server serves
		final PersonInformationActivity again = open(me, R.id.rl_basedata, PersonInformationActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The header background is set only after the image loader has fetched the
				// picture.
				return again.findViewById(R.id.ivHeader).getBackground() != null;
			}
		});
		// The loader's disk cache keys the file by hytx.pic + the portrait path, and the cached
		// bytes must match what the server serves.
		File shown = DiskCacheUtils.findInCache(System.getProperty("hytx.pic") + portrait,
				ImageLoader.getInstance().getDiskCache());
		assertArrayEquals(kept, Files.readAllBytes(shown.toPath()));
	}

	@Test
	public void logOffClearsTheMemberAndOpensLogin() {
		loginAs(DEMO_PHONE);
		PersonInformationActivity info = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
		click(info, R.id.btnLogOff);
		// Logging off clears the saved member, starts the login screen and finishes this screen.
		assertNull(Constants.getMember(info));
		assertEquals(LoginActivity.class.getName(), nextStarted(info).getComponent().getClassName());
		assertTrue(info.isFinishing());
		assertTrue(ActivityStack.mList.isEmpty()); // the finished screens are let go
	}
}
