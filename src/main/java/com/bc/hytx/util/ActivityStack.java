/*
 * Holds one shared list of activities so that all of them can be finished together. pushActivity
 * creates the list lazily and skips duplicates; finishActivities finishes and empties it, while
 * exit finishes them and then ends the process.
 */
package com.bc.hytx.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	
	private static ActivityStack instance;
	/**
	 * Static, so every instance shares it; stays null until the first push.
	 */
	public static List<Activity> mList;

	/**
	 * 获得ActivityStack的唯一实例
	 * 
	 * @return
	 */
	public static ActivityStack getInstance() {		
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * 将Activity入栈
	 * 
	 * @param activity
	 */
	public void pushActivity(Activity activity) {
		if (mList == null) {
			mList = new ArrayList<Activity>();
		}
		if (!mList.contains(activity)) {
			mList.add(activity);
		}
	}

	/**
	 * 结束所有的Activity
	 */
	public void finishActivities() {
		try {
			if (mList != null) {
				for (Activity activity : mList) {
					if (activity != null) {
						activity.finish();
					}
				}
				mList.clear();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 退出应用
	 */
	public void exit(){
		if (mList != null) {
			for (Activity activity : mList) {
				if (activity != null) {
					activity.finish();
				}
			}
		}
		System.exit(0);
	}

}
