// A plain stand-in for the Umeng update SDK, which is not served.
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The offered version comes from the system property "hytx.update.version"; status 0 = a newer
 * version than the app's versionName, 1 = no update.
 */
public class UmengUpdateAgent {

	private static boolean autoPopup = true;
	private static UmengUpdateListener listener;

	public static void setUpdateAutoPopup(boolean popup) {
		autoPopup = popup;
	}

	public static void setUpdateListener(UmengUpdateListener l) {
		listener = l;
	}

	/**
	 * Runs synchronously and never uses the network: the listener is called before this returns.
	 * The Umeng SDK instead checks its update server in the background and reports later.
	 */
	public static void forceUpdate(Context context) {
		String current = "";
		try {
			current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String offered = System.getProperty("hytx.update.version");
		boolean newer = offered != null && compare(offered, current == null ? "" : current) > 0;
		UpdateResponse response = newer ? new UpdateResponse(offered) : null;
		if (newer && autoPopup) {
			showUpdateDialog(context, response);
		}
		if (listener != null) {
			listener.onUpdateReturned(newer ? 0 : 1, response);
		}
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context).setTitle("发现新版本")
				.setMessage("最新版本:" + response.version)
				.setPositiveButton("确定", null).setNegativeButton("以后再说", null).show();
	}

	// dotted numeric versions, part by part; a part that is not a number compares as text
	private static int compare(String a, String b) {
		String[] pa = a.split("\\."), pb = b.split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i] : "0", y = i < pb.length ? pb[i] : "0";
			int c;
			try {
				c = Integer.compare(Integer.parseInt(x), Integer.parseInt(y));
			} catch (NumberFormatException e) {
				c = x.compareTo(y);
			}
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}
}
