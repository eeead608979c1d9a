/*
 * Sign-in entry screen. onCreate first looks for a stored member and, if one exists, goes straight
 * to MainActivity without building this screen. Otherwise login checks that phone and password are
 * non-empty and posts them with API_LOGIN. The reply is parsed into a Member, stored through
 * Constants, and followed by the same jump to MainActivity. Server error replies are shown as
 * toasts by BaseActivity.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Member;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.util.ActivityStack;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText etPhone, etPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 已登录的会员直接进入主界面
		if (Constants.getMember(this) != null) {
			// Returns before setContentView and before pushing onto ActivityStack, so this
			// instance finishes without ever showing a layout.
			openMain();
			return;
		}
		ActivityStack.getInstance().pushActivity(this);
		// Created here because BaseActivity leaves the queue null.
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_login);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etPassword = (EditText) findViewById(R.id.et_password);
		findViewById(R.id.btn_login).setOnClickListener(this);
		findViewById(R.id.tv_forget_password).setOnClickListener(this);
		findViewById(R.id.tv_register).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_login:
			login();
			break;
		case R.id.tv_forget_password:
			startActivity(new Intent(this, ForgetPassWordActivity.class));
			break;
		case R.id.tv_register:
			startActivity(new Intent(this, RegisterActivity.class));
			break;
		default:
			break;
		}
	}

	private void login() {
		// Only the phone is trimmed. The password is sent exactly as typed, and a password made of
		// spaces counts as non-empty.
		String phone = etPhone.getText().toString().trim();
		String password = etPassword.getText().toString();
		if (StringUtils.isEmpty(phone)) {
			ToastUtil.showShort(this, "请输入手机号");
			return;
		}
		if (StringUtils.isEmpty(password)) {
			ToastUtil.showShort(this, "请输入密码");
			return;
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("telephone", phone);
		params.put("memberPwd", password);
		// BaseActivity closes this dialog when the reply or failure arrives.
		showProgressDialog(this, "正在登录...");
		httpPostRequest(this, mrequestQueue, BaseApi.getLoginUrl(), params, BaseApi.API_LOGIN);
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		// Other action codes are ignored; only a successful login reply is stored.
		if (action == BaseApi.API_LOGIN) {
			Constants.saveMember(this, new Gson().fromJson(json, Member.class));
			openMain();
		}
	}

	private void openMain() {
		startActivity(new Intent(this, MainActivity.class));
		// finish() removes the login screen, so Back from the main screen does not return here.
		finish();
	}
}
