/*
 * Resets a forgotten password in two steps. The send-code text requests an SMS code for a valid
 * phone number and starts a 60-step countdown on its label. The button then posts the phone, new
 * password, typed code and an MD5 signature to the reset endpoint. A Timer drives a
 * CountDownThread that reports through MyHandler. cancelTimer stops both and restores the label;
 * it runs when the countdown ends, when the code request errors and in onPause. isRunning blocks a
 * second code request while a countdown is active.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.thread.CountDownThread;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.MD5Util;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

import java.util.HashMap;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends BaseActivity {
	EditText et_phone;
	EditText et_code;
	EditText et_newpassword;
	TextView sendcode;
	Button get_newpassword;
	String phone = "", code = "", get_code = "", new_password = "";
	private Timer timer;
	private MyHandler handler;
	private CountDownThread task;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_forget_password);
		handler = new MyHandler();
		initView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.cancelTimer();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("忘记密码");
		et_phone = (EditText) findViewById(R.id.etForgetPassWordPhone);
		et_code = (EditText) findViewById(R.id.etForgetPassWordTest);
		et_newpassword = (EditText) findViewById(R.id.etForgetPassWordNewPassword);

		sendcode = (TextView) findViewById(R.id.tvForgetPassWordSendTest);

		sendcode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// phone is kept in a field because the reset click later uses this value, not the
				// current text. Editing the box after sending does not change the number sent.
				phone = et_phone.getText().toString().trim();
				if (StringUtils.IsPhone(phone)) {
					if (!isRunning) {
						httpGetRequest(
								mrequestQueue,
								BaseApi.getSendResetPwdSmsCodeUrl(phone),
								BaseApi.API_MEMBER_SENDRESETPWDSMSCODE);
						startTimerTask();
					}
				} else {
					ToastUtil.showShort(ForgetPassWordActivity.this, "请输入正确的账号");

				}

			}
		});
		get_newpassword = (Button) findViewById(R.id.btnGetNewPassWord);
		get_newpassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				code = et_code.getText().toString().trim();
				new_password = et_newpassword.getText().toString();
				// The code must be exactly six characters after trimming. The password only needs
				// to be non-empty and is not trimmed.
				if (code.length() != 6) {
					ToastUtil.showShort(ForgetPassWordActivity.this, "请输入正确的验证码");
					return;
				}
				if (new_password.length() == 0) {
					ToastUtil.showShort(ForgetPassWordActivity.this, "请输入新密码");
					return;
				}
				// 重置密码url： POST 参数：telephone、newPassword、sign、verifyCode（验证码由服务器核对）
				HashMap<String, String> params = new HashMap<String, String>();

				// The signature is the upper-case MD5 of telephone, phone, newPwd, the new
				// password and a fixed partner suffix, joined with no separators.
				String text = "telephone" + phone + "newPwd" + new_password
						+ "partnerYOUR_PARTNER_ID";
				String sign = MD5Util.getMD5String(text).toUpperCase();
				params.put("telephone", phone);
				params.put("newPassword", new_password);
				params.put("sign", sign);
				params.put("verifyCode", code);
				httpPostRequest(ForgetPassWordActivity.this, mrequestQueue,
						BaseApi.getResetPasswordUrl(), params,
						BaseApi.API_MEMBER_RESETPASSWORD);
				Log.e("log", "sign===" + sign);
			}
		});
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		Log.e("log", "json===" + json);
		switch (action) {
		case BaseApi.API_MEMBER_SENDRESETPWDSMSCODE:
			try {
				get_code = new JSONObject(json).optString("verifyCode");

			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}

	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		super.httpOnError(error, action);
		switch (action) {
		case BaseApi.API_MEMBER_SENDRESETPWDSMSCODE:

			// Every error callback for the code request is shown as an unknown account and stops
			// the countdown, so the user can request again.
			ToastUtil.showShort(ForgetPassWordActivity.this, "账号不存在");
			cancelTimer();
			break;
		case BaseApi.API_MEMBER_RESETPASSWORD:
			int errorId = error.getErrorId();
			if (errorId == 0) {
				ToastUtil.showShort(ForgetPassWordActivity.this, "重置密码成功");
				ForgetPassWordActivity.this.finish();
			}
		default:
			break;
		}
	}

	/**
	 * 取消定时器
	 */
	private void cancelTimer() {
		if (timer != null) {
			timer.cancel();
			if (task != null) {
				task.cancel();
			}
		}
		isRunning = false;
		sendcode.setText("发送验证码");
	}

	/**
	 * 启动定时任务
	 */
	private void startTimerTask() {
		// 启动定时任务，60秒后 取消定时器
		timer = new Timer();
		// The task is scheduled with no delay and a 1000 ms period, so the first tick comes at
		// once and each later one a second apart.
		task = new CountDownThread(handler, 60, 1);
		timer.schedule(task, 0, 1000);
		isRunning = true;
	}

	// 是不是还有定时任务在运行
	private boolean isRunning = false;

	class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// MyHandler takes what 1 with the seconds left in arg1. A positive count updates the
			// label; zero or less ends the countdown.
			switch (msg.what) {
			case 1:
				int numberSms = msg.arg1;
				if (numberSms > 0) {
					sendcode.setText(numberSms + "秒后重发");
				} else {
					cancelTimer();
				}
				break;

			default:
				break;
			}

		}
	}

}
