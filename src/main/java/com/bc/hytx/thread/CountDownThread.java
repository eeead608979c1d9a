/*
 * A TimerTask that reports each tick through a Handler, so the countdown is handled on the
 * Handler's thread instead of on the Timer's own thread.
 */
package com.bc.hytx.thread;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

/**
 * Run once a second by a Timer: sends what with arg1 = seconds left, from count down to 0, then stops.
 */
public class CountDownThread extends TimerTask {

	private Handler handler;
	private int count;
	private int what;

	public CountDownThread(Handler handler, int count, int what) {
		this.handler = handler;
		this.count = count;
		this.what = what;
	}

	@Override
	public void run() {
		Message msg = handler.obtainMessage(what);
		msg.arg1 = count;
		handler.sendMessage(msg);
		if (count <= 0) {
			// cancel() only stops later runs; this run still decrements, leaving count at -1,
			// which is never sent.
			cancel();
		}
		count--;
	}
}
