/*
 * Hosts five embedded tab activities inside flContent through a LocalActivityManager and switches
 * between them with the bottom radio buttons. BUTTONS and TABS are parallel arrays, so the button
 * at index i opens the activity at index i, and showTab swaps that activity's decor view into the
 * frame. Other screens ask for the cart or order tab through static flags in Constants, which
 * onResume reads and clears. The host forwards its create, resume, pause and destroy calls to the
 * manager so the embedded activities follow its lifecycle.
 */
package com.bc.hytx.ui;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;

import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.maintabs.CarActivity;
import com.bc.hytx.ui.maintabs.HomeActivity;
import com.bc.hytx.ui.maintabs.MeActivity;
import com.bc.hytx.ui.maintabs.OrderActivity;
import com.bc.hytx.ui.maintabs.SignUpActivity;
import com.bc.hytx.util.ActivityStack;

/**
 * 主界面：底部五个按钮切换首页、签到、购物车、订单、个人中心
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Order must match TABS: index 2 is the cart and index 3 the orders tab, which onResume relies
	 * on.
	 */
	private static final int[] BUTTONS = { R.id.main_button, R.id.sign_up_button,
			R.id.car_button, R.id.order_button, R.id.me_button };
	private static final Class<?>[] TABS = { HomeActivity.class, SignUpActivity.class,
			CarActivity.class, OrderActivity.class, MeActivity.class };

	private LocalActivityManager manager;
	private FrameLayout flContent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.getInstance().pushActivity(this);
		setContentView(R.layout.activity_mian);
		// Passing true runs the manager in single mode, so only the tab currently shown is kept
		// resumed.
		manager = new LocalActivityManager(this, true);
		// dispatchCreate must come before any showTab, since the manager can start tab activities
		// only after it has been created.
		manager.dispatchCreate(savedInstanceState);
		flContent = (FrameLayout) findViewById(R.id.flContent);
		for (int id : BUTTONS) {
			findViewById(id).setOnClickListener(this);
		}
		// When a flag is set, onResume opens the requested tab right after, so the home tab is not
		// built only to be replaced.
		if (!Constants.shoppingCart && !Constants.order) {
			showTab(0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() returning the latest launch intent instead of the one that created the
		// activity.
		setIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 其他界面通过标志位要求打开购物车或订单页
		if (Constants.shoppingCart) {
			// Each flag is cleared before its tab opens, so a request acts only once.
			Constants.shoppingCart = false;
			showTab(2);
		} else if (Constants.order) {
			// Checked only when the cart flag is clear; if both flags were set, this one waits
			// until the next resume.
			Constants.order = false;
			showTab(3);
		}
		// dispatchResume comes after showTab so the tab just started is resumed as well.
		manager.dispatchResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Passing isFinishing lets the manager finish the embedded activities when the host itself
		// is finishing.
		manager.dispatchPause(isFinishing());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.dispatchDestroy(isFinishing());
	}

	@Override
	public void onClick(View v) {
		// Maps the clicked view id back to its index; ids not in BUTTONS do nothing.
		for (int i = 0; i < BUTTONS.length; i++) {
			if (v.getId() == BUTTONS[i]) {
				showTab(i);
			}
		}
	}

	/**
	 * First checks the matching radio button, so the bar stays in step when a tab is opened from
	 * code, as in onCreate and onResume. Then it shows that tab's activity.
	 */
	private void showTab(int index) {
		((RadioButton) findViewById(BUTTONS[index])).setChecked(true);
		Intent intent = new Intent(this, TABS[index]);
		// Each tab is registered under its class's simple name, so a given tab always uses the
		// same id in the manager.
		View view = manager.startActivity(TABS[index].getSimpleName(), intent).getDecorView();
		// A view can have only one parent and the frame shows one tab at a time, so the previous
		// tab's view is removed first.
		flContent.removeAllViews();
		flContent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
