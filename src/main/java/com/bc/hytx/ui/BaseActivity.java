/*
 * Gives every screen a shared top bar, one reusable progress dialog, keyboard hiding and two HTTP
 * paths: Volley requests on a queue the caller supplies, and AsyncHttpClient form posts. Both
 * paths end in onReply or onFailed. These always close the dialog first, then either route the
 * body by its integer action code to httpOnResponse or httpOnError, or show a network-failure
 * toast. Subclasses create mrequestQueue themselves before using the Volley methods, call
 * showProgressDialog before a request, and override the two hooks to act on the action codes they
 * sent.
 */
package com.bc.hytx.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.bc.hytx.R;
import com.bc.hytx.model.Error;
import com.bc.hytx.util.LogUtil;
import com.bc.hytx.util.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * 所有界面的基类：顶部栏、加载框与网络请求
 */
public class BaseActivity extends Activity {

	/**
	 * Left null here; subclasses that send Volley requests create it and pass it in.
	 */
	protected RequestQueue mrequestQueue;
	/**
	 * Created on first use and then reused, so a screen has at most one progress dialog.
	 */
	protected ProgressDialog dialog;
	protected ImageView reback;
	protected TextView tvCenter, tvRight;

	/**
	 * Must run after setContentView with a layout that holds iv_left, tv_Center and tv_Right.
	 * Calling it again after a new setContentView rebinds the fields to the new views.
	 */
	protected void initTopbar() {
		reback = (ImageView) findViewById(R.id.iv_left);
		tvCenter = (TextView) findViewById(R.id.tv_Center);
		tvRight = (TextView) findViewById(R.id.tv_Right);
		reback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Only the first call's context builds the dialog; later calls just replace the message and
	 * show it again.
	 */
	protected void showProgressDialog(Context context, String message) {
		if (dialog == null) {
			dialog = new ProgressDialog(context);
		}
		dialog.setMessage(message);
		dialog.show();
	}

	/**
	 * Hides the soft keyboard only when some view holds focus, because the window token comes from
	 * that view.
	 */
	protected void hideKeyBoard() {
		View view = getCurrentFocus();
		if (view != null) {
			((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	protected void httpGetRequest(RequestQueue queue, String url, final int action) {
		queue.add(new StringRequest(Request.Method.GET, url, listener(action), errorListener()));
	}

	protected void httpPostRequest(Context context, RequestQueue queue, String url,
			final Map<String, String> params, final int action) {
		// Overriding getParams makes Volley send the map as a form-encoded POST body.
		queue.add(new StringRequest(Request.Method.POST, url, listener(action), errorListener()) {
			@Override
			protected Map<String, String> getParams() {
				return params;
			}
		});
	}

	/**
	 * Posts through a fresh AsyncHttpClient instead of a Volley queue; success and failure reach
	 * the same onReply and onFailed as the Volley requests.
	 */
	protected void httpPostRequest(String url, RequestParams params, final int action) {
		new AsyncHttpClient().post(url, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String json) {
				onReply(json, action);
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String json, Throwable e) {
				onFailed();
			}
		});
	}

	private Response.Listener<String> listener(final int action) {
		return new Response.Listener<String>() {
			@Override
			public void onResponse(String json) {
				onReply(json, action);
			}
		};
	}

	private Response.ErrorListener errorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				onFailed();
			}
		};
	}

	/**
	 * The errorId test is a plain substring match. Any body containing that text, even inside a
	 * value, is parsed as an Error and never reaches httpOnResponse.
	 */
	private void onReply(String json, int action) {
		LogUtil.e(json);
		// Dismissing before dispatch closes the dialog whatever the handler does next, including
		// when it opens a new one.
		dismissDialog();
		if (json.contains("errorId")) {
			httpOnError(new Gson().fromJson(json, Error.class), action);
		} else {
			httpOnResponse(json, action);
		}
	}

	/**
	 * Carries no action code, so every failed request gets the same toast and no subclass hook is
	 * called.
	 */
	private void onFailed() {
		dismissDialog();
		ToastUtil.showShort(this, "网络连接失败");
	}

	private void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Empty by default; subclasses switch on the action code they passed with the request.
	 */
	protected void httpOnResponse(String json, int action) {
	}

	/**
	 * errorId 0 为成功，其余为失败并提示 errorMsg
	 */
	protected void httpOnError(Error error, int action) {
		// onReply sends every body with errorId here, so a reply with errorId 0 also lands in this
		// method and is dropped without a toast. A null errorMsg also gives no toast.
		if (error.getErrorId() != 0 && error.getErrorMsg() != null) {
			ToastUtil.showShort(this, error.getErrorMsg());
		}
	}
}
