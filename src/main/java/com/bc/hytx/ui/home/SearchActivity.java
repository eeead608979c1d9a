/*
 * Search entry screen that sends the typed text to either a product search or a shop search,
 * chosen by the label of tvSearchType. The label is switched between two values through a
 * full-screen popup built in InitPopuwindow, and onClick handles that popup's taps. Product
 * searches go through search, which starts SearchProductActivity with the text under the extra
 * content and closes this screen. Shop searches start SearchShopsActivity with shopNameLike and
 * leave this screen open. A fixed list of suggested words offers one-tap product searches, and its
 * first row is a title.
 */
package com.bc.hytx.ui.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.ToastUtil;

public class SearchActivity extends BaseActivity implements View.OnClickListener {
	String[] arr = null;
	EditText etSearch;
	TextView tvSearch;
	ImageView ivLeft;
	ListView lvSearchWords;
	TextView tvSearchType;
	LinearLayout llPwSearchType;
	TextView tvPwShop;
	TextView tvPwProduct;
	PopupWindow SearchType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
		etSearch.requestFocus();
		// Runs after initView because the popup's handlers write to tvSearchType, which initView
		// looks up.
		InitPopuwindow();
	}

	private void initView() {
		etSearch = (EditText) findViewById(R.id.etSearch);
		// 回车键搜索
		etSearch.setOnKeyListener(onkey);
		tvSearch = (TextView) findViewById(R.id.tvSearch);
		tvSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label is compared as literal text, so it must match the strings set in
				// onClick. Any other label makes this button do nothing.
				if (tvSearchType.getText().toString().equals("商品")) {
					search(null);// 搜索商品
				} else if (tvSearchType.getText().toString().equals("商家")) {
					String shopNameLike = etSearch.getText().toString().trim();
					// Only shop searches check for empty input. Product searches go ahead even
					// with empty text.
					if (StringUtils.isEmpty(shopNameLike)) {
						ToastUtil.showShort(SearchActivity.this, "请输入商家名称");
					} else {
						Intent intent = new Intent(SearchActivity.this,
								SearchShopsActivity.class);
						intent.putExtra("shopNameLike", shopNameLike);
						startActivity(intent);
					}
				}
			}
		});
		tvSearchType = (TextView) findViewById(R.id.tvSearchType);
		tvSearchType.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SearchType.showAsDropDown(tvSearchType);
			}
		});
		ivLeft = (ImageView) findViewById(R.id.ivLeft);
		ivLeft.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
				finish();
			}
		});
		lvSearchWords = (ListView) findViewById(R.id.lvSearchWords);
		// Index 0 is a title row: getView colours it differently and the click listener ignores
		// it, so the words start at index 1.
		arr = new String[] { "热门搜索", "可乐", "雪碧", "芬达" };
		MyStringAdapter adapter = new MyStringAdapter(arr);
		lvSearchWords.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		lvSearchWords.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position != 0) {
					String str = arr[position];
					search(str);// 点击搜索关键词搜索
				}
			}
		});
	}

	// 键盘enter事件
	View.OnKeyListener onkey = new View.OnKeyListener() {

		@Override
		public boolean onKey(View arg0, int keycode, KeyEvent arg2) {
			// Only the key down searches, so one press (down and up) opens the results once.
			if (keycode == KeyEvent.KEYCODE_ENTER && arg2.getAction() == KeyEvent.ACTION_DOWN) {
				search(null);
			}
			// Returning false leaves the key event unconsumed, so the EditText still handles it as
			// usual.
			return false;
		}
	};

	/**
	 * 商品搜索
	 * 
	 * @param str
	 */
	void search(String str) {
		String content;
		// A null argument means the text typed in etSearch; otherwise the tapped suggestion is
		// used. Neither is trimmed or checked for emptiness.
		if (str == null) {
			content = etSearch.getText().toString();
		} else {
			content = str;
		}
		Intent intent = new Intent(SearchActivity.this,
				SearchProductActivity.class);
		intent.putExtra("content", content);
		startActivity(intent);
		// Closing here means Back from the results does not return to this screen.
		finish();
	}

	class MyStringAdapter extends BaseAdapter {
		String[] arr;

		public MyStringAdapter(String[] arr) {
			// A null array becomes an empty one, so getCount returns 0 instead of throwing.
			if (arr == null) {
				this.arr = new String[] {};
			} else {
				this.arr = arr;
			}
		}

		@Override
		public int getCount() {
			return arr.length;
		}

		@Override
		public Object getItem(int position) {
			return arr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call, because convertView is not reused.
			View view = LayoutInflater.from(SearchActivity.this).inflate(
					R.layout.item_search_word, null);
			TextView tv = (TextView) view.findViewById(R.id.tvSearchWord);
			String str = arr[position];
			tv.setText(str);
			switch (position) {
			case 0:
				tv.setTextColor(getResources().getColor(R.color.black_2));
				break;
			default:
				tv.setTextColor(getResources().getColor(R.color.black));
				break;
			}
			return view;
		}
	}

	/**
	 * 初始化popuwindow
	 */
	private void InitPopuwindow() {
		View v = LayoutInflater.from(this).inflate(
				R.layout.popwidow_search_type_layout, null);
		tvPwShop = (TextView) v.findViewById(R.id.tvPwShop);
		tvPwProduct = (TextView) v.findViewById(R.id.tvPwProduct);
		llPwSearchType = (LinearLayout) v.findViewById(R.id.llPwSearchType);
		tvPwProduct.setOnClickListener(this);
		tvPwShop.setOnClickListener(this);
		llPwSearchType.setOnClickListener(this);
		// Focusable and as large as the screen. Taps on the root layout llPwSearchType, outside
		// the two options, reach onClick and close the popup.
		SearchType = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT, true);
		// 给pop控件加背景图片，点击其他控件可以关闭pop
		SearchType.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.llPwSearchType:
			if (SearchType != null) {
				SearchType.dismiss();
			}
			break;
		case R.id.tvPwProduct:
			tvSearchType.setText("商品");
			SearchType.dismiss();
			break;
		case R.id.tvPwShop:
			tvSearchType.setText("商家");
			SearchType.dismiss();
			break;
		default:
			break;
		}
	}
}
