/*
 * Shows the logged-in member's in-site messages, 30 per page, with pull-to-refresh and load-more.
 * onCreate sets up the list and asks for page 1 through BaseActivity's httpGetRequest.
 * BaseActivity routes the result to httpOnResponse or httpOnError by the action code. Each page is
 * appended to mList, which the adapter shares. onLoadMore raises currentPage, while onRefresh
 * resets it and clears the list. A tapped row passes its Message object to MessageDeatilActivity.
 */
package com.bc.hytx.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.adapter.MessageAdapter;
import com.bc.hytx.api.MessageApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.DataPage;
import com.bc.hytx.model.Message;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.CommonMethod;
import com.bc.hytx.widget.CustomListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 站内消息列表
 */

public class MessageListActivity extends BaseActivity implements
		CustomListView.OnRefreshListener, CustomListView.OnLoadMoreListener {

	private CustomListView clv;
	/**
	 * This one instance is handed to the adapter in initView, so appending to it and then
	 * notifying refreshes the list.
	 */
	List<Message> mList = new ArrayList<Message>();
	MessageAdapter adapter;
	private int currentPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base_call);
		mrequestQueue = Volley.newRequestQueue(this);
		initView();
		getMessage();
	}

	private void initView() {
		clv = (CustomListView) findViewById(R.id.clv);
		clv.setOnRefreshListener(this);
		clv.setOnLoadListener(this);
		adapter = new MessageAdapter(this, mList);
		clv.setAdapter(adapter);
		clv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The header row shifts positions by one, so position 1 is the first message.
				// Message must be Serializable or Parcelable to go through putExtra.
				startActivity(new Intent(MessageListActivity.this, MessageDeatilActivity.class).putExtra("message", mList.get(position - 1)));
			}
		});
	}

	private void getMessage() {
		// MessageApi.API_LIST_MESSAGE ties this request to the case in httpOnResponse.
		String url = MessageApi.getListMessagesUrl(Constants.getMember(this)
				.getMemberId(), currentPage, 30);
		httpGetRequest(mrequestQueue, url, MessageApi.API_LIST_MESSAGE);
	}

	@Override
	protected void httpOnError(com.bc.hytx.model.Error error, int action) {
		CommonMethod.onLoad(clv);
		// Error id -6 disables load-more; any other error only ends the loading indicator.
		if (error.getErrorId() == -6) {
			clv.onNoLoadMore();
		}
	}

	@Override
	protected void httpOnResponse(String result, int action) {
		switch (action) {
		case MessageApi.API_LIST_MESSAGE:
			Type type = new TypeToken<DataPage<Message>>() {
			}.getType();
			Gson gson = new Gson();
			DataPage<Message> dataPage = gson.fromJson(result, type);
			List<Message> list = dataPage.getData();
			mList.addAll(list);
			adapter.notifyDataSetChanged();
			CommonMethod.onLoad(clv);
			// With a totalCount of 50, the counts go 30 and then 50, so load-more stops after page
			// 2.
			if (adapter.getCount() == dataPage.getTotalCount()) {
				clv.onNoLoadMore();
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the request so that getMessage sends the new number.
		currentPage++;
		getMessage();
	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		// The list is cleared and the adapter notified before page 1 is requested, so old rows do
		// not linger.
		mList.clear();
		adapter.notifyDataSetChanged();
		getMessage();
	}

}
