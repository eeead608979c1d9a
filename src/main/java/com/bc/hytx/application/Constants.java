/*
 * Holds process-wide flags read when MainActivity opens. It also persists the logged-in Member as
 * Gson JSON under one key in a private preferences file, which getMember reads back and saveMember
 * writes or clears.
 */
package com.bc.hytx.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.bc.hytx.model.Member;
import com.google.gson.Gson;

import java.io.File;

public class Constants {

	/** 没有订单的会员可以购买新人价商品 */
	public static boolean isNewMember = false;
	/** 打开 MainActivity 时切换到订单页 */
	public static boolean order = false;
	/** 打开 MainActivity 时切换到购物车 */
	public static boolean shoppingCart = false;

	/**
	 * Built once at class load from the external storage root plus the hytx folder. The screenshot
	 * file sits directly inside that folder.
	 */
	public static final String SD_SAVEDIR = Environment.getExternalStorageDirectory() + File.separator + "hytx";
	public static final File FILE_PIC_SCREENSHOT = new File(SD_SAVEDIR, "screenshot");

	private static final String PREF_NAME = "hytx";
	private static final String KEY_MEMBER = "member";

	public static Member getMember(Context context) {
		String json = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getString(KEY_MEMBER, null);
		// Returns null when no member is stored; otherwise it returns a new Member parsed by Gson,
		// in which fields missing from the JSON keep their defaults.
		return json == null ? null : new Gson().fromJson(json, Member.class);
	}

	/** member 为 null 时注销 */
	public static void saveMember(Context context, Member member) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
		if (member == null) {
			editor.remove(KEY_MEMBER);
		} else {
			editor.putString(KEY_MEMBER, new Gson().toJson(member));
		}
		// commit writes synchronously, blocking the calling thread until the change is stored.
		editor.commit();
	}
}
