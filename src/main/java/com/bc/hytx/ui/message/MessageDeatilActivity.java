/*
 * Shows one in-site message taken from the "message" intent extra. It fills in the title and
 * content when they are non-null and marks the read state as 是 when isViewed is 1 and 否 otherwise.
 */
package com.bc.hytx.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.Message;
import com.bc.hytx.ui.BaseActivity;

public class MessageDeatilActivity extends BaseActivity {
	TextView tvMessageTitle;
	TextView tvMessageContent;
	TextView tvIsReaded;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		initTopbar();
		initView();
		
		// The views are bound in initView before the extra is read, because setData writes to
		// them.
		if(getIntent()!=null){
			// The Message object is read directly from the extras, as put there by
			// MessageListActivity.
			Message message=(Message) getIntent().getExtras().get("message");
			setData(message);
		}
	}
	private void initView() {
		tvCenter.setText("消息详情");
		reback.setVisibility(View.VISIBLE);
		tvMessageTitle=(TextView) findViewById(R.id.tvMessageTitle);
		tvMessageContent=(TextView) findViewById(R.id.tvMessageContent);
		tvIsReaded=(TextView) findViewById(R.id.tvIsReaded);
	}
	private void setData(Message message) {
		if(message.getMessageTitle()!=null){
			tvMessageTitle.setText(message.getMessageTitle());
		}
		if(message.getMessageContent()!=null){
			tvMessageContent.setText(message.getMessageContent());
		}
		// Only the value 1 counts as read; any other value shows 否.
		if(message.getIsViewed()==1){
			tvIsReaded.setText("是");
		}else{
			tvIsReaded.setText("否");
		}
	}
	
}
