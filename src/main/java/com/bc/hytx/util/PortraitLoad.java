/*
 * Loads an image by path into an ImageView's background with rounded corners, through the shared
 * Universal Image Loader instance. The corner radius is given in dp and converted to pixels, and
 * the options cache on disk and honour EXIF orientation.
 */
package com.bc.hytx.util;

import android.content.Context;
import android.widget.ImageView;

import com.bc.hytx.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class PortraitLoad {

	/**
	 * 从客户服务器获取的头像尺寸大小（首页）
	 */
	public static final String HOME_PAGE_IMAGE = "@240w_240h_1e_1c.png";
	
	/**
	 * 以圆角方式加载图片，作为控件背景
	 * @param picPath
	 * @param iv
	 * @param context
	 * @param roundDp
	 */
	public static void RoundImage(String picPath, ImageView iv, Context context, int roundDp) {
		int bigRoundpx = ScreenUtil.dip2px(context, roundDp);
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.ic_launcher)
				.considerExifParams(true).cacheOnDisk(true)
				.displayer(new RoundedBitmapDisplayer(bigRoundpx)).build();
		// The base URL comes from the system property hytx.pic when it is set, otherwise from the
		// default host; picPath is appended unchanged.
		String url = System.getProperty("hytx.pic", "http://img3.picstore.example") + picPath;
		ImageLoader.getInstance().displayImage(url, new ImageViewAwareR(iv), options);
	}
}
