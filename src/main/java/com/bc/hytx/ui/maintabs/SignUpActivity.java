/*
 * Shows the daily sign-in tab: the member's cached coin count, a sign-in button and a list of
 * recent sign-ins. The list is loaded with a POST whose reply arrives in httpOnResponse and is
 * appended to the list behind the adapter. A sign-in request reports its outcome through
 * httpOnError by error id, where id 0 means success: the list is cleared and reloaded, and the
 * cached member is credited two coins and saved.
 */
package com.bc.hytx.ui.maintabs;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.SignUpAdapter;
import com.bc.hytx.api.SignApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.Member;
import com.bc.hytx.model.MemberSign;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日签到
 */
public class SignUpActivity extends BaseActivity {
	private TextView tvCoinNum, tvSignUp;
	private Member member;
	private ListView clv;
	private SignUpAdapter adapter;
	/**
	 * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
	 * called rather than replaced.
	 */
	private List<MemberSign> mList = new ArrayList<MemberSign>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_sign_up_maintabs);
		initView();
		getListMemberCoinRecent();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("每日签到");
		reback.setVisibility(View.GONE);
		tvCoinNum = (TextView) findViewById(R.id.tvCoinNum);
		member = Constants.getMember(this);
		// The count comes from the member cached by Constants, not from the server, so it is only
		// as current as the last saveMember.
		tvCoinNum.setText("我的金币"+" "+ member.getCoinNum());

		tvSignUp = (TextView) findViewById(R.id.tvSignUp);
		tvSignUp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AddMemberSign();
			}
		});

		clv = (ListView) findViewById(R.id.clvSign);
		adapter = new SignUpAdapter(SignUpActivity.this, mList);
		clv.setAdapter(adapter);

	}

	private void AddMemberSign() {
		showProgressDialog(this, "正在签到");
		// The result of action SignApi.API_ADD_MEMBER_SIGN is handled in httpOnError by error id, not in httpOnResponse.
		httpGetRequest(mrequestQueue,
				SignApi.getaAddMemberSign(Constants.getMember(this).getMemberId()),
				SignApi.API_ADD_MEMBER_SIGN);
	}

	private void getListMemberCoinRecent() {
		showProgressDialog(this, "正在加载签到记录");
		Map<String, String> params = new HashMap<String, String>();
		// Asks for the first page of seven sign-in records for this member.
		params.put("memberId", Constants.getMember(this).getMemberId() + "");
		params.put("pageNo", "1");
		params.put("pageSize", "7");
		httpPostRequest(SignUpActivity.this, mrequestQueue, SignApi.getListMemberSign(),
				params, SignApi.API_LIST_MEMBER_SIGN);
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		switch (action) {
		case SignApi.API_LIST_MEMBER_SIGN:
			LogUtil.e("ListMemberCoinRecent" + json);
			Type type = new TypeToken<DataPage<MemberSign>>() {
			}.getType();
			DataPage<MemberSign> dataPage = new Gson().fromJson(json, type);
			List<MemberSign> list = dataPage.getData();
			// Appends to the existing list, so a reload must clear mList first or the records
			// would appear twice.
			mList.addAll(list);
			adapter.notifyDataSetChanged();
			break;
		default:
			break;
		}
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		// Error id 0 is treated as a successful sign-in; ids other than 0, -14, -15 and -6 show
		// nothing.
		if (error.getErrorId() == 0) {
			ToastUtil.showShort(this, "签到成功");
			// Cleared before the reload because httpOnResponse appends rather than replaces.
			mList.clear();
			adapter.notifyDataSetChanged();
			getListMemberCoinRecent();
			// The count is raised locally by two instead of being fetched again, e.g. 10 becomes
			// 12, and saving it lets other screens read the new value.
			member.setCoinNum(member.getCoinNum()+2);
			tvCoinNum.setText("我的金币"+" "+ member.getCoinNum());
			Constants.saveMember(this, member);
		} else if (error.getErrorId() == -14) {// -14表示今日已签到
			ToastUtil.showShort(this, "今日已签到");
		} else if (error.getErrorId() == -15) {// -15表示金币数已达到上限
			ToastUtil.showShort(this, "金币数已达到上限");
		} else if (error.getErrorId() == -6) {// -6表示近期无签到记录
			ToastUtil.showShort(this, "近期无签到记录");
		}
	}

}
