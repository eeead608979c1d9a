/*
 * Feeds a list of recommended advertisements, showing each ad's image in a square tile sized to
 * half the screen width minus a small gap. The constructor computes the tile side once. getView
 * inflates a row only when no recycled view is passed in, sizes its container to that square and
 * caches the views in a Holder tag. It then loads the ad image through PortraitLoad, with a size
 * suffix appended to the image URL.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bc.hytx.R;
import com.bc.hytx.application.MainApplication;
import com.bc.hytx.model.Advertisement;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.ScreenUtil;
import com.bc.hytx.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeRecommendAdapter extends BaseAdapter {

	private Context context;
	private List<Advertisement> list = new ArrayList<Advertisement>();
	private LayoutInflater inflater;
	private int width;

	public HomeRecommendAdapter(Context context, List<Advertisement> list) {
		super();
		this.context = context;
		this.list = list;
		inflater = MainApplication.getLayoutInflater();
		// Two columns with a 9dp total gap: on a 1080px screen at density 3, (1080 - 27) / 2 = 526
		// with integer division.
		width = (ScreenUtil.ScreenWidth(context) - ScreenUtil.dip2px(context, 9)) / 2;
		LogUtil.e(width);

	}

	@Override
	public int getCount() {

		// A null list shows zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View converView, ViewGroup parent) {
		Holder mHolder = null;
		if (converView == null) {
			mHolder = new Holder();
			converView = inflater.inflate(R.layout.item_home_recommend, null);
			mHolder.ivHomePic = (ImageView) converView.findViewById(R.id.ivHomePic);
			mHolder.llHomePic = (LinearLayout) converView.findViewById(R.id.llHomePic);
			LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mHolder.llHomePic.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = width;
			mHolder.llHomePic.setLayoutParams(layoutParams);
			converView.setTag(mHolder);
		} else {
			mHolder = (HomeRecommendAdapter.Holder) converView.getTag();
		}

		Advertisement advertisement = list.get(position);
		// Ads with an empty image URL skip the load call entirely.
		if (!StringUtils.isEmpty(advertisement.getAdImg())) {
			PortraitLoad.RoundImage(advertisement.getAdImg() + PortraitLoad.HOME_PAGE_IMAGE, mHolder.ivHomePic, context, 0);
		}

		return converView;
	}

	class Holder {
		ImageView ivHomePic;
		LinearLayout llHomePic;
	}
}
