/*
 * Signs up a new member with a phone number, user name, password and SMS verification code.
 * Tapping "send code" requests a code and starts a countdown: a `Timer` runs `CountDownThread`
 * every second and posts to `MyHandler`, which updates the button text until it reaches zero.
 * Registration checks the fields in a fixed order before posting them. Its outcome is read in
 * `httpOnError`, where error id 0 means success and closes the screen.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.thread.CountDownThread;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.ActivityStack;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

	private EditText etRegisterPhone;
	private EditText etRegisterUserName;
	private EditText etRegisterPassWord;
	private Button btnRegister;
	private String phone;
	private String user;
	private String password;
	private CheckBox cbAddAddressUsual;

	private TextView tvSendCode;
	private EditText etCode;
	private Timer timer;
	private CountDownThread task;
	private MyHandler handler;
	/**
	 * True while a countdown runs; it blocks sending another code until `cancelTimer` resets it.
	 */
	private boolean isRunning = false;

	/**
	 * Holds `verifyCode` from the send-code reply; the request built in `Register` sends the typed
	 * `code` instead.
	 */
	private String GetCode = "";
	private String code = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
		mrequestQueue = Volley.newRequestQueue(this);
		// Created on the main thread, so `handleMessage` runs there and may change `tvSendCode`.
		handler = new MyHandler();
		setContentView(R.layout.activity_register);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so the handler no longer updates a destroyed screen.
		cancelTimer();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("注册");
		tvRight.setText("登录");
		tvRight.setOnClickListener(this);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		etRegisterPhone = (EditText) findViewById(R.id.etRegisterPhone);
		etRegisterUserName = (EditText) findViewById(R.id.etRegisterUserName);
		etRegisterPassWord = (EditText) findViewById(R.id.etRegisterPassWord);
		etCode = (EditText) findViewById(R.id.etCode);
		cbAddAddressUsual = (CheckBox) findViewById(R.id.cbAddAddressUsual);
		tvSendCode = (TextView) findViewById(R.id.tvSendCode);
		tvSendCode.setOnClickListener(this);
	}

	/**
	 * Checks run in order and only the first failure is shown. For example, a 10-digit phone gives
	 * the phone toast even when the other fields are empty. The phone check is only on length,
	 * exactly 11 characters.
	 */
	private void Register() {
		phone = etRegisterPhone.getText().toString();
		user = etRegisterUserName.getText().toString();
		password = etRegisterPassWord.getText().toString();
		code = etCode.getText().toString().trim();
		if (phone.length() != 11) {
			ToastUtil.showShort(this, "请输入正确的手机号");
		} else if (StringUtils.isEmpty(user)) {
			ToastUtil.showShort(this, "请输入用户名");
		} else if (StringUtils.isEmpty(password)) {
			ToastUtil.showShort(this, "请输入密码");
		} else if (!cbAddAddressUsual.isChecked()) {
			ToastUtil.showShort(this, "您未同意使用条款");
		}  else if (StringUtils.isEmpty(code)) {
			ToastUtil.showShort(this, "请输入验证码");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("telephone", phone);
			params.put("memberPwd", password);
			params.put("memberName", user);
			params.put("verifyCode", code);
			httpPostRequest(this, mrequestQueue,
					BaseApi.getMemberrRegister(), params, BaseApi.API_MEMBER_REGISTER);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvSendCode:// 获取验证码
			String moblie = etRegisterPhone.getText().toString().trim();
			// When the number is valid but a countdown is running, the tap does nothing and shows
			// no message.
			if (StringUtils.IsPhone(moblie) && !isRunning) {
				httpGetRequest(mrequestQueue,
						BaseApi.SendRegistSmsCode(moblie), BaseApi.API_SEND_REGISTER_CODE);
				// The countdown starts right away, without waiting for the server's reply.
				startTimerTask();
			} else if (!StringUtils.IsPhone(moblie)) {
				ToastUtil.showShort(RegisterActivity.this, "请输入正确的手机号");
			}
			break;
		case R.id.btnRegister:
			Register();
			break;
		case R.id.tv_Right:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		LogUtil.e(json);
		if (action == BaseApi.API_SEND_REGISTER_CODE) {
			JSONObject jo;
			try {
				jo = new JSONObject(json);
				// `optString` yields an empty string when the key is absent, so `GetCode` is set
				// even then.
				if (jo.optString("verifyCode") != null) {
					GetCode = jo.optString("verifyCode");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		super.httpOnError(error, action);
		LogUtil.e("error===" + new Gson().toJson(error));
		switch (action) {
		// Any error from the send-code request is shown as "account exists" and resets the
		// countdown so a new code can be requested.
		case BaseApi.API_SEND_REGISTER_CODE:
			ToastUtil.showShort(this, "账号已存在");
			cancelTimer();
			break;
		case BaseApi.API_MEMBER_REGISTER:
			int errorId = error.getErrorId();
			// Error id 0 counts as a successful registration; other ids get only the base class
			// handling.
			if (errorId == 0) {
				ToastUtil.showShort(this, "注册成功");
				finish();
			}
			break;
		}

	}

	/**
	 * Works when no timer was ever started, because `cancel` is guarded by the null checks. It
	 * always restores the button text and clears `isRunning`.
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			if (task != null)
				task.cancel();
		}
		isRunning = false;
		tvSendCode.setText("发送验证码");
	}

	/**
	 * A new `Timer` is made on each start; the task runs at once and then every 1000 ms.
	 */
	private void startTimerTask() {
		timer = new Timer();
		task = new CountDownThread(handler, 60, 1);
		timer.schedule(task, 0, 1 * 1000);
		isRunning = true;
	}

	/**
	 * For message 1, `arg1` is the remaining count: 45 shows "45秒后重发", and 0 or less ends the
	 * countdown through `cancelTimer`.
	 */
	class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				int numberSms = msg.arg1;
				if (numberSms > 0) {
					tvSendCode.setText(numberSms + "秒后重发");
				} else {
					cancelTimer();
				}
				break;
			}
		}
	}
}
