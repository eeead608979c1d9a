/*
 * Changes the logged-in member's password. ModifyPassword checks that both fields are filled and
 * that the MD5 of the old password equals the stored member password, then posts the member id
 * with the old and new passwords. When the server answers through httpOnError with id 0, the
 * stored member is updated with the new hash and both fields are cleared.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Member;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.ActivityStack;
import com.bc.hytx.util.MD5Util;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordActivity extends BaseActivity implements
		android.view.View.OnClickListener {

	private Button btnModifyPassword;
	private EditText etNewPassword;
	private EditText etOldPassword;
	private String newPassword, oldPassword;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen on the shared ActivityStack right after creation.
		ActivityStack.getInstance().pushActivity(this);
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_modify_password);
		initView();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("修改密码");
		btnModifyPassword = (Button) findViewById(R.id.btnModifyPassword);
		btnModifyPassword.setOnClickListener(this);
		etOldPassword = (EditText) findViewById(R.id.etOldPassword);
		etNewPassword = (EditText) findViewById(R.id.etNewPassword);
	}

	private void ModifyPassword() {
		oldPassword = etOldPassword.getText().toString();
		newPassword = etNewPassword.getText().toString();

		if (StringUtils.isEmpty(oldPassword)) {
			ToastUtil.showShort(this, "请输入密码");
			return;
		}
		if (StringUtils.isEmpty(newPassword)) {
			ToastUtil.showShort(this, "请输入新密码");
			return;
		}
		// The local check compares hashes, so a wrong old password is rejected without a request.
		// Both passwords are still sent to the server as typed.
		if (MD5Util.getMD5String(oldPassword).equals(
				Constants.getMember(this).getMemberPwd()) == false) {
			ToastUtil.showShort(this, "密码输入错误");
			return;
		}
		Map<String, String> params = new HashMap<>();
		params.put("memberId", Constants.getMember(this).getMemberId() + "");
		params.put("newPassword", newPassword);
		params.put("oldPassword", oldPassword);
		httpPostRequest(this, mrequestQueue, BaseApi.getModifyPassword(),
				params, BaseApi.API_MEMBER_MODIFY_PASSWORD);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btnModifyPassword:
			ModifyPassword();
			break;
		default:
			break;
		}

	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		super.httpOnError(error, action);
		if (action == BaseApi.API_MEMBER_MODIFY_PASSWORD) {
			int errorId = error.getErrorId();
			if (errorId == 0) {
				ToastUtil.showShort(this, "修改密码成功");
				Member member = Constants.getMember(ModifyPasswordActivity.this);
				// newPassword still holds the value read at submit time, so the stored hash
				// matches what was sent. Keeping it in sync lets the next change pass the local
				// check.
				member.setMemberPwd(MD5Util.getMD5String(newPassword));
				Constants.saveMember(ModifyPasswordActivity.this,member);
				etNewPassword.setText("");
				etOldPassword.setText("");
			}
		}
	}
}
