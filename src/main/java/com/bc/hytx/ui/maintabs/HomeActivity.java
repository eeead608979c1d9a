/*
 * Runs the home tab screen, which holds an auto-rotating, looping banner, a grid of recommended
 * ads, shortcut buttons and a location label. onCreate creates a main-thread Handler, sizes the
 * banner from the screen width and wires the buttons. It then sends three independent Volley
 * requests on the shared mrequestQueue. The banner response pads the ad list for looping, builds
 * the page and indicator views, and starts a timer that advances the JazzyViewPager every five
 * seconds, while the page listener jumps silently from padding pages to real ones. Grid clicks
 * fetch a product and open its shop detail, and the member request sets Constants.isNewMember.
 */
package com.bc.hytx.ui.maintabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.ui.message.BulletinListActivity;
import com.bc.hytx.api.Config;
import com.bc.hytx.adapter.HomeRecommendAdapter;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Advertisement;
import com.bc.hytx.model.City;
import com.bc.hytx.model.ShopProduct;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.home.CitySelectActivity;
import com.bc.hytx.ui.home.SearchActivity;
import com.bc.hytx.ui.home.ShopDetailActivity;
import com.bc.hytx.ui.member.ProductOutActivity;
import com.bc.hytx.ui.member.ShopsActivity;
import com.bc.hytx.ui.product.CoinShopActivity;
import com.bc.hytx.ui.product.NewMemberPriceActivity;
import com.bc.hytx.util.LatXYUtil;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.ScreenUtil;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.widget.JazzyViewPager;
import com.bc.hytx.widget.MyGridView;
import com.bc.hytx.widget.OutlineContainer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Assigned in onCreate to the most recently created screen and not reset in onDestroy, so
	 * other code can reach tvLocation and city through it.
	 */
	public static HomeActivity instance = null;
	private MyAdapter myAdapter;
	private MyGridView gvHomeRecommend;
	/**
	 * Padded banner list: for n > 1 real ads it holds n + 2 entries, where index 0 copies the last
	 * ad, 1..n are the real ads and n + 1 copies the first. For ads A, B, C it becomes [C, A, B,
	 * C, A].
	 */
	private List<Advertisement> ADlist = new ArrayList<Advertisement>();
	private JazzyViewPager mViewPager = null;

	private List<String> mImageUrls = new ArrayList<String>();
	private String mImageUrl = null;
	private ImageView[] mImageViews;

	private LinearLayout mIndicator = null;
	private ImageView[] mIndicators;

	private TextView tvBulletin, tvCoinShop, tvRestaurant, tvSuperMarket,
			tvNewMberPrice;
	public TextView tvLocation;
	private ImageView imageView;
	private View vSearch;
	private RelativeLayout rlAdvertise;

	private int screenWidth = 0, imageHeight = 0;
	private DisplayImageOptions displayImageOptions;

	private static final int MSG_CHANGE_PHOTO = 1;
	private static final int PHOTO_CHANGE_TIME = 5000;
	// 无限轮播
	private int totalNum = 0;
	/**
	 * Unpadded banner list as parsed; onPageSelected uses its size as the upper bound of the real
	 * pages.
	 */
	private List<Advertisement> data = new ArrayList<Advertisement>();
	private Handler mHandler;
	private HomeRecommendAdapter homeRecommendAdapter;

	private List<Advertisement> productList = new ArrayList<Advertisement>();
	/**
	 * Shared by reference with homeRecommendAdapter, so it is only ever cleared and refilled in
	 * place; assigning a new list would leave the grid showing stale data.
	 */
	private List<Advertisement> NextAdvertiseList = new ArrayList<Advertisement>();

	private ScrollView scrollView;

	public City city = new City();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		mrequestQueue = Volley.newRequestQueue(HomeActivity.this);
		setContentView(R.layout.activity_home_maintabs);
		instance = this;

		// Bound to the main looper so setCurrentItem runs on the UI thread. Each MSG_CHANGE_PHOTO
		// reposts itself, so the single message started in initAdvertisement keeps the banner
		// turning until onDestroy removes it.
		mHandler = new Handler(getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_CHANGE_PHOTO:
					// mViewPager stays null until the first non-empty banner response runs
					// initAdvertisement, so early messages do nothing and are not reposted.
					if (mViewPager != null) {
						int index = mViewPager.getCurrentItem();
						// mImageUrls has one entry per padded page, so on the last page the index
						// becomes -1 and the +1 below lands on page 0.
						if (index == mImageUrls.size() - 1) {
							index = -1;
						}
						mViewPager.setCurrentItem(index + 1);
						mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO,
								PHOTO_CHANGE_TIME);
					}
					break;

				default:
					break;
				}
			}
		};

		screenWidth = ScreenUtil.ScreenWidth(HomeActivity.this);
		// The banner is kept at a 2:1 ratio; for a 1080 px wide screen this gives 540 px.
		imageHeight = screenWidth / 2;
		initView();
		getAllData();
	}

	@Override
	protected void onDestroy() {
		// the banner's self-reposting message would keep turning the closed screen
		mHandler.removeMessages(MSG_CHANGE_PHOTO);
		super.onDestroy();
	}

	/**
	 * The three responses can arrive in any order; only the banner response touches the pager, and
	 * the grid and member flag are filled separately.
	 */
	private void getAllData() {
		getAdvertisement();
		getNextAdvertisement();
		isNewMember();
	}

	// 初始化其它控件
	private void initView() {
		tvBulletin = (TextView) findViewById(R.id.tvBulletin);
		tvBulletin.setOnClickListener(this);
		tvCoinShop = (TextView) findViewById(R.id.tvCoinShop);
		tvCoinShop.setOnClickListener(this);
		tvRestaurant = (TextView) findViewById(R.id.tvRestaurant);
		tvRestaurant.setOnClickListener(this);
		tvSuperMarket = (TextView) findViewById(R.id.tvSuperMarket);
		tvSuperMarket.setOnClickListener(this);
		tvNewMberPrice = (TextView) findViewById(R.id.tvNewMberPrice);
		tvNewMberPrice.setOnClickListener(this);
		vSearch = findViewById(R.id.vSearch);
		vSearch.setOnClickListener(this);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		tvLocation = (TextView) findViewById(R.id.tvLocation);
		// Starts from the city name held statically in LatXYUtil; other screens can change it
		// later through the public tvLocation field.
		tvLocation.setText(LatXYUtil.cityName);
		tvLocation.setOnClickListener(this);
		gvHomeRecommend = (MyGridView) findViewById(R.id.gvHomeRecommend);
		gvHomeRecommend.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The grid adapter displays NextAdvertiseList, so the clicked position indexes the
				// same advertisement that was shown.
				Advertisement advertisement = NextAdvertiseList.get(position);
				getProductDetil(advertisement.getRefEntityId() + "");
				// The dialog is dismissed in both the success and error listeners of
				// getProductDetil.
				showProgressDialog(HomeActivity.this, "正在加载...");
			}
		});
		homeRecommendAdapter = new HomeRecommendAdapter(HomeActivity.this,
				NextAdvertiseList);
		gvHomeRecommend.setAdapter(homeRecommendAdapter);
	}

	/**
	 * 获取轮播广告
	 */
	private void getAdvertisement() {
		// Both the banner and the grid call this endpoint with three path arguments; the banner
		// passes 1, 110, 4 and the grid passes 1, 111, 10.
		String url = Config.WEBSERVICE_URL + "advertisement/listRandomActiveAds/%s/%s/%s";
		StringRequest adlistRequest = new StringRequest(String.format(url, "1",
				110, "4"), new Response.Listener<String>() {
			@Override
			public void onResponse(String json) {
				LogUtil.e("listRandomActiveAds====" + json);
				// A server error is recognised only by the text errorId in the body. Such replies
				// and network failures (empty error listener) leave the banner as it was.
				if (!json.contains("errorId")) {
					// 广告数据
					data = new Gson().fromJson(json,
							new TypeToken<List<Advertisement>>() {
							}.getType());
					ADlist.clear();
					// With two or more ads the list is padded on both ends so swiping past either
					// end shows the neighbouring ad. A single ad is not padded, giving one page
					// and no looping.
					if (data.size() > 1) {
						ADlist.add(data.get(data.size() - 1));
						ADlist.addAll(data);
						ADlist.add(data.get(0));
					} else {
						ADlist.addAll(data);
					}

					totalNum = ADlist.size();
					LogUtil.e(ADlist.size());
					// On an empty list nothing is built, so mViewPager stays null and the rotation
					// timer is never started.
					if (ADlist.size() > 0) {
						// fillImageData needs mIndicator and mViewPager, which initAdvertisement
						// looks up, so this order must be kept.
						fillData();
						initAdvertisement();
						fillImageData();
						if (data.size() > 1) {
							// Page 1 is the first real ad, because page 0 is the padding copy of
							// the last one.
							mViewPager.setCurrentItem(1);
						} else {
							mViewPager.setCurrentItem(0);
						}
					}
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		});

		mrequestQueue.add(adlistRequest);
	}

	// 获取页面数据
	private void getNextAdvertisement() {
		String url = Config.WEBSERVICE_URL + "advertisement/listRandomActiveAds/%s/%s/%s";
		StringRequest adlistRequest = new StringRequest(String.format(url, "1",
				111, "10"), new Response.Listener<String>() {
			@Override
			public void onResponse(String json) {
				LogUtil.e("NextRandomActiveAds====" + json);
				if (!json.contains("errorId")) {
					List<Advertisement> advertisements = new Gson().fromJson(
							json, new TypeToken<List<Advertisement>>() {
							}.getType());
					NextAdvertiseList.clear();
					NextAdvertiseList.addAll(advertisements);
					// Lets the grid redraw from the refilled shared list.
					homeRecommendAdapter.notifyDataSetChanged();
					LogUtil.e("advertieterList==="
							+ homeRecommendAdapter.getCount());
					LogUtil.e("NextAdvertiseList==="
							+ NextAdvertiseList);
				}
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError arg0) {

			}
		});

		mrequestQueue.add(adlistRequest);
	}

	// 初始化广告页面
	private void initAdvertisement() {
		// Sizes the banner container, attaches the adapter and listener, and posts the first
		// rotation message. The adapter reports totalNum pages, so totalNum must already be set.
		rlAdvertise = (RelativeLayout) findViewById(R.id.rlAdvertise);
		mIndicator = (LinearLayout) findViewById(R.id.llIndicator);
		mViewPager = (JazzyViewPager) findViewById(R.id.jvpHome);
		mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Standard);
		myAdapter = new MyAdapter();
		mViewPager.setAdapter(myAdapter);
		mViewPager.setOnPageChangeListener(new MyPageChangeListener());
		if (mrequestQueue == null)
			mrequestQueue = Volley.newRequestQueue(this);

		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlAdvertise
				.getLayoutParams();
		// The container gets the same screenWidth by screenWidth/2 size that fillImageData gives
		// the pager itself.
		params.width = screenWidth;
		params.height = screenWidth / 2;
		rlAdvertise.setLayoutParams(params);

		mHandler.sendEmptyMessageDelayed(MSG_CHANGE_PHOTO, PHOTO_CHANGE_TIME);
	}

	private void setImageBackground(int selectItemsIndex) {
		// Exactly one indicator is checked. The index is a padded pager position, which is why
		// there is one indicator per padded page.
		for (int i = 0; i < mIndicators.length; i++) {
			if (i == selectItemsIndex) {
				mIndicators[i].setBackgroundResource(R.drawable.main_checked);
			} else {
				mIndicators[i].setBackgroundResource(R.drawable.main_uncheck);
			}
		}
	}

	// 无限轮播数据
	public void fillData() {
		// fillImageData later assigns a new array to mImageViews, so the pager pages use the views
		// created there.
		mImageViews = new ImageView[20];
		for (int i = 0; i < totalNum; i++) {
			ImageView image = new ImageView(HomeActivity.this);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			mImageViews[i] = image;
		}
	}

	// 无限轮播中图片
	public void fillImageData() {
		// Rebuilds the indicator row and page views for the current totalNum; each dot gets equal
		// layout weight and a 25 px left margin except the first.
		mIndicator.removeAllViews();
		mIndicators = new ImageView[0];
		mImageUrls.clear();
		for (int i = 0; i < totalNum; i++) {
			mImageUrl = "drawable://2130837504";
			mImageUrls.add(mImageUrl);
		}
		mIndicators = new ImageView[totalNum];
		// With zero or one page there is nothing to navigate, so the whole indicator row is
		// hidden.
		if (totalNum <= 1) {
			mIndicator.setVisibility(View.GONE);
		}
		for (int i = 0; i < totalNum; i++) {
			ImageView item = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			if (i != 0) {
				params.leftMargin = 25;
			}
			item.setLayoutParams(params);
			mIndicators[i] = item;
			if (i == 0) {
				mIndicators[i].setBackgroundResource(R.drawable.main_checked);
			} else {
				mIndicators[i].setBackgroundResource(R.drawable.main_uncheck);
			}
			mIndicator.addView(item);
		}
		// The first and last dots stand for the padding pages and are hidden; with three real ads
		// there are five dots and three are visible.
		if (mIndicators.length >= 1) {
			mIndicators[0].setVisibility(View.GONE);
			mIndicators[mIndicators.length - 1].setVisibility(View.GONE);
		}
		mImageViews = new ImageView[totalNum];

		ViewGroup.LayoutParams params = mViewPager.getLayoutParams();
		params.width = screenWidth;
		params.height = imageHeight;
		mViewPager.setLayoutParams(params);

		// Page views stretch with FIT_XY and are tagged with their padded index; their click
		// listener is empty.
		for (int i = 0; i < totalNum; i++) {
			imageView = new ImageView(this);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			mImageViews[i] = imageView;
			imageView.setTag(i);
			imageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
				}
			});
		}
	}

	/**
	 * Serves one page per ADlist entry, reusing the prebuilt view in mImageViews at the same
	 * position.
	 */
	public class MyAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			return totalNum;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// JazzyViewPager may wrap a page in an OutlineContainer, so the wrapped child is
			// compared with the object returned by instantiateItem.
			if (view instanceof OutlineContainer) {
				return ((OutlineContainer) view).getChildAt(0) == object;
			} else {
				return view == object;
			}
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(mViewPager.findViewFromObject(position));
		}

		@Override
		public Object instantiateItem(View view, final int pos) {
			// Loads the ad image into the prebuilt view, adds it to the pager and registers it, so
			// destroyItem can find it again through findViewFromObject.
			PortraitLoad.RoundImage(ADlist.get(pos).getAdImg(),
					mImageViews[pos], HomeActivity.this, 0);
			((ViewPager) view).addView(mImageViews[pos], 0);
			mViewPager.setObjectForPosition(mImageViews[pos], pos);
			return mImageViews[pos];
		}

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.vSearch:// 搜索
			Intent intent = new Intent(HomeActivity.this, SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.tvBulletin:
			Intent intent2 = new Intent(this, BulletinListActivity.class);
			startActivity(intent2);
			break;
		case R.id.tvCoinShop:
			Intent intent3 = new Intent(this, CoinShopActivity.class);
			startActivity(intent3);
			break;
		case R.id.tvSuperMarket:
			Intent intent4 = new Intent(this, ShopsActivity.class);
			// Supermarket and restaurant open the same ShopsActivity, told apart only by the
			// shopType extra "0" or "1".
			intent4.putExtra("shopType", "0");
			startActivity(intent4);
			break;
		case R.id.tvRestaurant:
			Intent intent5 = new Intent(this, ShopsActivity.class);
			intent5.putExtra("shopType", "1");
			startActivity(intent5);
			break;
		case R.id.tvNewMberPrice:// 新人专享
			Intent intent6 = new Intent(this, NewMemberPriceActivity.class);
			startActivity(intent6);
			break;
		case R.id.tvLocation:// 地址栏
			Intent intent7 = new Intent(this, CitySelectActivity.class);
			startActivity(intent7);
			break;
		default:
			break;
		}
	}

	private class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Correction applies only to padded lists, that is, at least two real ads (size n + 2
			// > 3). With n = 3, selecting page 0 jumps to page 3 (real C) and page 4 jumps to page
			// 1 (real A). Passing false skips the animation, so the swap is not visible. The
			// indicator then follows the corrected position.
			if (ADlist.size() > 3) {
				if (position < 1) {
					// 位置0显示的是真实数据的最后一项，所以这里校正位置
					position = data.size();
					mViewPager.setCurrentItem(position, false);
				} else if (position > data.size()) {
					// 位置data.size()+1显示的是真实数据的第一项，所以这里校正位置
					position = 1;
					mViewPager.setCurrentItem(position, false);
				}
			}
			setImageBackground(position);
		}
	}

	static class ViewHolder {
		ImageView ivHotProductImg;
		TextView tvHotProductPrice;
	}

	/**
	 * 获取商品的信息
	 */
	private void getProductDetil(String ShopProductId) {
		String url = Config.WEBSERVICE_URL + "advertisement/getShopProductForAppAd/"
				+ ShopProductId;
		LogUtil.e("url======" + url);
		StringRequest request = new StringRequest(url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String json) {
						// Dismissed first, so the dialog closes whatever the reply contains.
						if (dialog != null) {
							dialog.dismiss();
						}
						LogUtil.e("getProductDetil=======" + json);
						if (json.contains("errorId")) {
							com.bc.hytx.model.Error error = new Gson().fromJson(json,
									com.bc.hytx.model.Error.class);
							if (error.getErrorId() == -6) {
								Intent intent = new Intent(HomeActivity.this,
										ProductOutActivity.class);
								startActivity(intent);
							}
						} else {
							ShopProduct shopProduct = new Gson().fromJson(json,
									ShopProduct.class);
							Intent intent = new Intent(HomeActivity.this,
									ShopDetailActivity.class);
							intent.putExtra("shopId", shopProduct.getShopId()
									+ "");
							if (!StringUtils.isEmpty(shopProduct.getShopName())) {
								intent.putExtra("shopName",
										shopProduct.getShopName());
							}
							intent.putExtra("shopProductCategoryId", "-99");
							startActivity(intent);
							LogUtil.e("shopProduct5======"
									+ new Gson().toJson(shopProduct));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
						if (dialog != null) {
							dialog.dismiss();
						}
					}
				});
		mrequestQueue.add(request);
	}

	// 是否是新会员
	private void isNewMember() {
		// POSTs the member's id and sets the flag only when the order count is exactly "0". It
		// never sets it back to false, and a malformed reply or missing key only prints the
		// JSONException.
		String url = Config.WEBSERVICE_URL + "memberorder/getMemberOrderNumOfMember";
		StringRequest request = new StringRequest(Request.Method.POST, url,
				new Response.Listener<String>() {

					@Override
					public void onResponse(String json) {
						try {
							JSONObject jo = new JSONObject(json);
							String num = jo.getString("memberOrderNum");
							LogUtil.e("num=======" + num);
							if (num.equals("0")) {
								Constants.isNewMember = true;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError arg0) {
					}
				}) {
			// Volley sends these values as the form body of the POST.
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				Map<String, String> map = new HashMap<String, String>();
				map.put("memberId",
						String.valueOf(Constants.getMember(HomeActivity.this).getMemberId()));
				return map;
			}
		};
		mrequestQueue.add(request);
	}
}
