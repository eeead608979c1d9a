/*
 * Collects free-text feedback and posts it together with the stored member's id, name and mobile.
 * The top-right text submits, and an error callback with id 0 counts as success and clears the
 * input.
 */
package com.bc.hytx.ui.member;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class FeedBackActivity extends BaseActivity implements
		android.view.View.OnClickListener {
	
	EditText et_feed_back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_feed_back);
		initView();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("意见反馈");
		tvRight.setText("提交");
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setOnClickListener(this);
		et_feed_back=(EditText) findViewById(R.id.et_feed_back);
	}

	private void Submit() {
		// The input is trimmed, so whitespace-only text counts as empty and is rejected with a
		// toast before any request.
		String feedback = et_feed_back.getText().toString().trim();
		if (StringUtils.isEmpty(feedback)) {
			ToastUtil.showShort(this, "请输入意见或反馈");
			return;
		} 
	
		Map<String, String> params = new HashMap<>();
		// The feedbacker type is sent as the fixed string "3". The other member fields come from
		// Constants.getMember on each call.
		params.put("feedbackerType", 3 + "");
		params.put("feedbackerId", Constants.getMember(this).getMemberId()
				+ "");
		params.put("feebbackerName", Constants.getMember(this)
				.getMemberName());
		params.put("feedbackQuestion",feedback);
		params.put("feebbackerMobile", Constants.getMember(this)
				.getMobile());
		httpPostRequest(this, mrequestQueue, BaseApi.getFeedbackUrl(), params,
				BaseApi.API_FEED_BACK);
		Log.e("log", "feedurl===" + BaseApi.getFeedbackUrl());
		Log.e("log", "feedparams===" + params);
	}
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tv_Right:
			Submit();
			break;
		default:
			break;
		}
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		super.httpOnError(error, action);
			// There is no action check, so any error callback with id 0 shows the success toast
			// and empties the box. This fits because Submit is the only request this screen sends.
			int errorId = error.getErrorId();
			if (errorId == 0) {
				ToastUtil.showShort(this, "提交成功");
				et_feed_back.setText("");
			}
	}

}
