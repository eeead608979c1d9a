/*
 * Shows the orders tab as three swipeable pages, awaiting payment, in progress and finished, each
 * page being the decor view of a full child activity started through a LocalActivityManager. The
 * manager is created and given dispatchCreate in onCreate before initView starts the children, and
 * is given dispatchDestroy in onDestroy. A ViewPager with a simple adapter shows the three
 * prebuilt views; clicking a tab label moves the pager, and page selection recolors the labels. On
 * each resume the three child screens are told to refresh through their static instances.
 */
package com.bc.hytx.ui.maintabs;

import android.app.LocalActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.order.OrderDoingActivity;
import com.bc.hytx.ui.order.OrderFinishedActivity;
import com.bc.hytx.ui.order.OrderWaitPayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Width-based values for the page indicator; offset is a third of the screen width, set in
	 * initView.
	 */
	private int imageWidth;
	private int offset;
	private ViewPager viewpager;
	private TextView tvOne,tvTwo,tvThree;
	LocalActivityManager manager = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_maintabs);
		 // dispatchCreate must run before getView starts any child, passing savedInstanceState so
		 // the children can restore their state.
		 manager=new LocalActivityManager(this, true);    
	     manager.dispatchCreate(savedInstanceState);
		initView();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads all three order lists, not only the visible page; the children are
		// started in initView, which onCreate runs before the first onResume.
		OrderDoingActivity.instance.onRefresh();
		OrderWaitPayActivity.instance.onRefresh();
		OrderFinishedActivity.instance.onRefresh();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing isFinishing lets the manager tell the children whether this is a final destroy
		// or a configuration change.
		manager.dispatchDestroy(isFinishing());
	}

	private void initView(){
		initTopbar();
		reback.setVisibility(View.GONE);
		tvCenter.setText("订单");
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		// For a 1080-pixel-wide screen this gives 360, one tab width.
		offset = screenWidth / 3;
		tvOne = (TextView) findViewById(R.id.tvOne);
		tvTwo = (TextView) findViewById(R.id.tvTwo);
		tvThree = (TextView) findViewById(R.id.tvThree);
		tvOne.setOnClickListener(this);
		tvTwo.setOnClickListener(this);
		tvThree.setOnClickListener(this);
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		// Page order fixes the indices used elsewhere: 0 awaiting payment, 1 in progress, 2
		// finished, matching tvOne to tvThree in onClick and onPageSelected.
		ArrayList<View> list = new ArrayList<View>();// 将要分页显示的View装入数组中
		Intent intent_one = new Intent(this, OrderWaitPayActivity.class);
		list.add(getView("A", intent_one));
		Intent intent_two = new Intent(this, OrderDoingActivity.class);
		list.add(getView("B", intent_two));
		Intent intent_three = new Intent(this, OrderFinishedActivity.class);
		list.add(getView("C", intent_three));
		viewpager.setAdapter(new MyViewPagerAdapter(list));// 设置ViewPager的适配器
		viewpager.setCurrentItem(0);// 默认在第一个页面
		viewpager.setOnPageChangeListener(new MyOnPageChangeListener(
				0,imageWidth));// 设置切换页面的监听器
	}
	
	/**
	 * Serves a fixed list of prebuilt views; pages are never recreated, only added to and removed
	 * from the container.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {
		private List<View> mListViews;

		public MyViewPagerAdapter(List<View> mListViews) {
			this.mListViews = mListViews;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removing the view detaches it without discarding it, so instantiateItem can add the
			// same object again later.
			container.removeView(mListViews.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(mListViews.get(position), 0);
			return mListViews.get(position);
		}

		@Override
		public int getCount() {
			return mListViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page view itself as its key, so identity is enough to
			// match them.
			return arg0 == arg1;
		}
	}
	
	// 切换页面的监听器
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		private int offset;
		private int imageWidth;


		public MyOnPageChangeListener(int offset, int iw) {
			this.offset = offset;
			imageWidth = iw;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			Matrix matrix = new Matrix();
			switch (arg0) {
			case 0:
				matrix.setTranslate(offset, 0);
				break;
			case 1:
				matrix.setTranslate(offset + imageWidth, 0);
				break;
			case 2:
				matrix.setTranslate(offset + imageWidth * 2, 0);
				break;
			case 3:
				matrix.setTranslate(offset + imageWidth * 3, 0);
				break;

			default:
				break;
			}
			// The shift grows with the scroll fraction arg1; for offset 10, imageWidth 100 and
			// arg1 0.5 it is (20 + 100) × 0.5 = 60.
			float translateX = (offset * 2 + imageWidth) * arg1;
			matrix.postTranslate(translateX, 0);

		}

		@Override
		public void onPageSelected(int arg0) {
			// The selected tab's label gets the highlight color and the other two the default dark
			// grey; an index above 2 changes nothing.
			switch (arg0) {
			case 0:
				tvOne.setTextColor(Color.parseColor("#FF4401"));
				tvTwo.setTextColor(Color.parseColor("#333333"));
				tvThree.setTextColor(Color.parseColor("#333333"));
				break;
			case 1:
				tvOne.setTextColor(Color.parseColor("#333333"));
				tvTwo.setTextColor(Color.parseColor("#FF4401"));
				tvThree.setTextColor(Color.parseColor("#333333"));
				break;
			case 2:
				tvTwo.setTextColor(Color.parseColor("#333333"));
				tvOne.setTextColor(Color.parseColor("#333333"));
				tvThree.setTextColor(Color.parseColor("#FF4401"));
				break;
			}
		}
	}

	private View getView(String id, Intent intent) {
		// Each child needs its own id string in the manager, which is why the three pages use "A",
		// "B" and "C".
		return manager.startActivity(id, intent).getDecorView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvOne:
			viewpager.setCurrentItem(0);
			break;
		case R.id.tvTwo:
			viewpager.setCurrentItem(1);
			break;
		case R.id.tvThree:
			viewpager.setCurrentItem(2);
			break;
		}
	}
}
