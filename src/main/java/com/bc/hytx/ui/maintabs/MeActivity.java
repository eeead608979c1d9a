/*
 * Builds the personal-center tab: a top bar whose right-hand text opens messages, a set of rows
 * that each open a member screen or start an update check, a coin count and the app version label.
 * The coin count is fetched from the server in onResume through the BaseActivity request helpers,
 * and the reply comes back in httpOnResponse keyed by its action code, where it is shown and
 * cached with Constants.saveMember. The version label is read once from the package manager in
 * onCreate. The update check registers a listener with the Umeng update agent and then forces a
 * check, so the listener alone reacts to the result.
 */
package com.bc.hytx.ui.maintabs;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Member;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.MainActivity;
import com.bc.hytx.ui.member.AboutUsActivity;
import com.bc.hytx.ui.message.MessageListActivity;
import com.bc.hytx.ui.member.CallActivity;
import com.bc.hytx.ui.member.FeedBackActivity;
import com.bc.hytx.ui.member.HelpfulActivity;
import com.bc.hytx.ui.member.OpenShopActivity;
import com.bc.hytx.ui.member.PersonInformationActivity;
import com.bc.hytx.ui.member.ReceiverAddressActivity;
import com.bc.hytx.util.ActivityStack;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

/**
 * 个人中心
 */
public class MeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Each row is wired to this activity in initView and handled by id in onClick.
	 */
	private RelativeLayout basedata, feedback, helpful, versionrecord, aboutus,
			call, address, myorder,rlOPenShop;
	private TextView tvCoinNum, tvVersionNumber;

	/**
	 * Set in onCreate so other code can reach the current screen through this static field;
	 * cleared in onDestroy.
	 */
	public static MeActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the views are built, so code reaching MeActivity.instance sees this screen
		// from creation on.
		instance = this;
		ActivityStack.getInstance().pushActivity(this);
		// The queue must exist before any request; the first getCoinNum call comes from onResume,
		// which runs after onCreate has made it.
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_me_maintabs);
		initView();
		// The version label is filled once per creation, while the coin count is refreshed on
		// every resume instead.
		getVersionNumber();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference only when it still points at this object, so a newer
		// MeActivity that has already set it keeps its value.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Fetching here rather than in onCreate updates the coin count each time the tab comes
		// back into view, for example after returning from another screen.
		getCoinNum();
	}

	private void initView() {
		initTopbar();
		reback.setVisibility(View.GONE);
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText("消息");
		// The right-hand top-bar text becomes the messages button, handled by the tv_Right case in
		// onClick.
		tvRight.setOnClickListener(this);
		tvCenter.setText("个人中心");
		tvCoinNum = (TextView) findViewById(R.id.tvCoinNum);
		tvVersionNumber = (TextView) findViewById(R.id.tvVersionNumber);
		basedata = (RelativeLayout) findViewById(R.id.rl_basedata);
		basedata.setOnClickListener(this);
		feedback = (RelativeLayout) findViewById(R.id.rl_feed_back);
		feedback.setOnClickListener(this);
		versionrecord = (RelativeLayout) findViewById(R.id.rl_version_record);
		versionrecord.setOnClickListener(this);
		helpful = (RelativeLayout) findViewById(R.id.rl_helpful);
		helpful.setOnClickListener(this);
		aboutus = (RelativeLayout) findViewById(R.id.rl_about_us);
		aboutus.setOnClickListener(this);
		call = (RelativeLayout) findViewById(R.id.rl_call);
		call.setOnClickListener(this);
		address = (RelativeLayout) findViewById(R.id.rl_address);
		address.setOnClickListener(this);
		myorder = (RelativeLayout) findViewById(R.id.rl_order);
		myorder.setOnClickListener(this);
		rlOPenShop = (RelativeLayout) findViewById(R.id.rlOPenShop);
		rlOPenShop.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Dispatches on the clicked view's id; an id without a case falls through to default and
		// does nothing.
		switch (v.getId()) {
		case R.id.tv_Right:// 消息
			startActivity(new Intent(this, MessageListActivity.class));
			break;
		case R.id.rl_basedata:// 个人资料
			intent = new Intent(this, PersonInformationActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_order:// 我的订单
			intent = new Intent(this, MainActivity.class);
			// The shared Constants.order flag is set before the intent is sent, so it is already
			// in place when MainActivity starts.
			Constants.order=true;
			startActivity(intent);
			break;
		case R.id.rl_call:// 联系我们
			intent = new Intent(this, CallActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_address:// 收货地址
			intent = new Intent(this, ReceiverAddressActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_feed_back:// 意见反馈
			intent = new Intent(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_version_record:// 版本升级
			// Unlike the other rows, this one opens no screen of its own; it starts the update
			// check in getVersion.
			getVersion();
			break;
		case R.id.rl_helpful:// 使用帮助
			intent = new Intent(this, HelpfulActivity.class);
			startActivity(intent);
			break;
		case R.id.rl_about_us:// 关于
			intent = new Intent(this, AboutUsActivity.class);
			startActivity(intent);
			break;
		case R.id.rlOPenShop:// 申请入驻
			intent = new Intent(this, OpenShopActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}
	
	private void getVersion(){
		// With the automatic popup off, the listener below decides what the user sees for each
		// result.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
				// Status 0 opens the agent's update dialog and status 1 shows an up-to-date toast;
				// any other status gives the user no feedback.
				switch (updateStatus) {
				case 0: // has update
					UmengUpdateAgent.showUpdateDialog(MeActivity.this, updateInfo);
					break;
				case 1: // has no update
					ToastUtil.showShort(MeActivity.this, "已经是最新版本了");
					break;
				}
			}
		});

		// Runs after setUpdateListener so the result of this check reaches the listener registered
		// above.
		UmengUpdateAgent.forceUpdate(this);
	}
	
	public void getCoinNum() {
		// Action code BaseApi.API_GET_MEMBER_DETAIL must match the case in httpOnResponse.
		httpGetRequest(mrequestQueue,
				BaseApi.getMemberDetail(Constants.getMember(this).getMemberId()),
				BaseApi.API_GET_MEMBER_DETAIL);
		showProgressDialog(this, "正在加载.....");
	}
	
	@Override
	protected void httpOnResponse(String json, int action) {
		switch (action) {
		case BaseApi.API_GET_MEMBER_DETAIL:
			// The reply body is parsed as a Member and its coinNum is shown as plain text, e.g. 35
			// becomes "35"; saving it means later Constants.getMember calls return the refreshed
			// member.
			Member member = new Gson().fromJson(json, Member.class);
			tvCoinNum.setText(member.getCoinNum()+"");
			Constants.saveMember(MeActivity.this, member);
			break;
		default:
			break;
		}
	}
	// 获取版本号
	private void getVersionNumber() {
		// A versionName of "1.2" is shown as "V_1.2"; if the lookup throws, the label keeps
		// whatever text the layout gave it.
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			String version = info.versionName;
			tvVersionNumber.setText("V_"+version);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
