/*
 * Shows a single bulletin passed as the "bulletin" intent extra. It fills in the content when
 * present and labels type 1 as 系统公告 and every other type as 分站公告.
 */
package com.bc.hytx.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bc.hytx.R;
import com.bc.hytx.model.Bulletin;
import com.bc.hytx.ui.BaseActivity;

public class BulletinDeatilActivity extends BaseActivity {
	TextView tvBulletinContent;
	TextView tvBulletinType;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bulletin_detail);
		initTopbar();
		// initTopbar runs first because initView writes to tvCenter and reback.
		initView();
	}
	private void initView() {
		tvCenter.setText("公告详情");
		reback.setVisibility(View.VISIBLE);
		tvBulletinContent=(TextView) findViewById(R.id.tvBulletinContent);
		tvBulletinType=(TextView) findViewById(R.id.tvBulletinType);
		if(getIntent()!=null){
			// The Bulletin object is read straight from the extras, as put there by
			// BulletinListActivity.
			Bulletin bulletin=(Bulletin) getIntent().getExtras().get("bulletin");
			setData(bulletin);
		}
	}
	private void setData(Bulletin bulletin) {
		if(bulletin.getBulletinContent()!=null){
			tvBulletinContent.setText(bulletin.getBulletinContent());
		}
		// Only type 1 counts as a system bulletin; any other value, 0 included, is shown as a
		// substation bulletin.
		if(bulletin.getBulletinType()==1){
			tvBulletinType.setText("系统公告");
		}else{
			tvBulletinType.setText("分站公告");
		}
	}
	
}
