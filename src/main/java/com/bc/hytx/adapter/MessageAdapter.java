/*
 * Binds notification messages to rows showing the text, the creation time, an unread marker and,
 * when present, an order number taken from the message's link parameters. Rows are recycled
 * through a Holder stored in the view tag, so every field is set again on each bind.
 */
package com.bc.hytx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.Message;
import com.bc.hytx.util.StringUtils;
import com.bc.hytx.util.TimeUtil;

import java.util.List;

public class MessageAdapter extends BaseAdapter{
	
	private Context mContext;
	private List<Message> mList;
	
	public MessageAdapter(Context context,List<Message> list){
		this.mContext=context;
		this.mList=list;
	}
	
	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<Message> getmList() {
		return mList;
	}

	public void setmList(List<Message> mList) {
		this.mList = mList;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		Holder holder ;
	  
		if(convertView==null){
			 
			convertView=LayoutInflater.from(mContext).inflate(R.layout.item_message_activity, null);
			holder = new Holder();
			holder.image = (ImageView) convertView.findViewById(R.id.item_message_redcircle);
			holder.msg_text=(TextView) convertView.findViewById(R.id.item_message_text);
			holder.msg_date=(TextView) convertView.findViewById(R.id.item_message_date);
			holder.tvLinkParams=(TextView) convertView.findViewById(R.id.tvLinkParams);
			convertView.setTag(holder);
		}else {
			holder	= (Holder) convertView.getTag();
		}
		
		 
		  Message item = (Message) getItem(position);
		  int  isViewed = item.getIsViewed();
		 
		  // An isViewed of 0 shows the marker; any other value hides it but keeps its space, so
		  // the row text does not shift.
		  if(isViewed==0){
			  
			  holder.image.setVisibility(View.VISIBLE);
		 
		  }else {
			  holder.image.setVisibility(View.INVISIBLE);
		  }
		
		  holder.msg_text.setText(item.getMessageContent());
		  // The timestamp is in seconds; appending three zeros to its text multiplies it by 1000
		  // to get milliseconds, e.g. 1500000000 becomes 1500000000000 before formatting.
		  holder.msg_date.setText(TimeUtil.getFormatTimeFromTimestamp(Long.parseLong(item.getCreatedTimestamp()+"000"), "yyyy-MM-dd HH:mm:ss"));
		  // The label is cleared for empty link parameters so a recycled row does not show the
		  // previous message's order number.
		  if (!StringUtils.isEmpty(item.getLinkParams())) {
			  holder.tvLinkParams.setText("订单号:"+item.getLinkParams());
		  
		}else {
			  holder.tvLinkParams.setText("");
		}
		return convertView;
	}

	static class Holder{
	
		 TextView msg_image;
		 TextView msg_text;
		 TextView msg_date,tvLinkParams;
		 ImageView image;
	}
	
}
