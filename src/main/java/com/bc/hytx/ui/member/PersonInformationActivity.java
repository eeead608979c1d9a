/*
 * Shows the logged-in member's profile and lets them change the portrait, change the password or
 * log off. On creation it requests the member's details, and `httpOnResponse` fills in the name,
 * mobile and portrait. A new portrait comes from the camera (request 20000) or the gallery
 * (30000). Either result goes to `CropImageActivity` (40000), and the cropped result is re-encoded
 * as PNG and renamed to image.png under `Constants.SD_SAVEDIR`. Tapping the top bar's right text
 * uploads that file, but only once `isSelect` has been set by a finished crop.
 */
package com.bc.hytx.ui.member;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.bc.hytx.R;
import com.bc.hytx.api.BaseApi;
import com.bc.hytx.application.Constants;
import com.bc.hytx.model.Member;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.ui.image.CropImageActivity;
import com.bc.hytx.util.ActivityStack;
import com.bc.hytx.util.PortraitLoad;
import com.bc.hytx.util.TimeUtil;
import com.bc.hytx.util.ToastUtil;
import com.bc.hytx.widget.PopPictureDialog;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * 个人信息
 *
 */
public class PersonInformationActivity extends BaseActivity implements View.OnClickListener {

	private TextView tvPhone;
	private TextView tvUserName;
	private Button btnLogOff;
	private RelativeLayout rlExchagePassWord;
	private Member member;
	private ImageView ivHeader;
	private RelativeLayout rlHeader;
	private PopPictureDialog mPopPictureDialog;
	/**
	 * Directory for camera output; the popup listener sets it before `getPhoto` uses it.
	 */
	private File filepath;
	/**
	 * Becomes true only after a crop result has been written and renamed; `SaveHeader` uploads
	 * only when it is true.
	 */
	private boolean isSelect = false;
	/**
	 * First the camera's output target, then the written crop file, and finally the image.png path
	 * that `SaveHeader` uploads.
	 */
	private File imageFile;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering here lets log off close this screen through `finishActivities`.
		ActivityStack.getInstance().pushActivity(this);
		mrequestQueue = Volley.newRequestQueue(this);
		setContentView(R.layout.activity_person_information);
		initView();
		// Runs after `initView` because the response reaches `setData`, which writes into the
		// views found there.
		getMemberDetail();
	}

	private void initView() {
		initTopbar();
		tvCenter.setText("基本信息");
		tvRight.setText("保存");
		tvRight.setOnClickListener(this);
		tvUserName = (TextView) findViewById(R.id.tvBaseInformationUserName);
		tvPhone = (TextView) findViewById(R.id.tvBaseInformationLoginName);
		btnLogOff = (Button) findViewById(R.id.btnLogOff);
		btnLogOff.setOnClickListener(this);
		rlExchagePassWord = (RelativeLayout) findViewById(R.id.rlExchangePassword);
		rlExchagePassWord.setOnClickListener(this);
		ivHeader = (ImageView) findViewById(R.id.ivHeader);
		rlHeader = (RelativeLayout) findViewById(R.id.rlHeader);
		rlHeader.setOnClickListener(this);
		mPopPictureDialog = new PopPictureDialog(this, onClickListener);
	}

	private void getMemberDetail() {
		// The member id comes from the locally stored member; the reply returns through
		// `httpOnResponse` with `API_GET_MEMBER_DETAIL`.
		httpGetRequest(mrequestQueue, BaseApi.getMemberDetail(Constants.getMember(this).getMemberId()), BaseApi.API_GET_MEMBER_DETAIL);
		showProgressDialog(this, "正在加载.....");
	}

	private void setData() {
		tvUserName.setText(member.getMemberName());
		// Concatenating "" turns whatever `getMobile` returns into text for the view.
		tvPhone.setText(member.getMobile() + "");
		// With a null or empty portrait the layout's own image stays in place.
		if (member.getPortrait() != null&&!"".equals(member.getPortrait())){
			PortraitLoad.RoundImage(member.getPortrait(), ivHeader, this, 0);
		}
	}

	@Override
	protected void httpOnResponse(String json, int action) {
		if (action == BaseApi.API_GET_MEMBER_DETAIL) {
			member = new Gson().fromJson(json, Member.class);
			setData();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rlExchangePassword:
			Intent intent = new Intent(this, ModifyPasswordActivity.class);
			startActivity(intent);
			break;
		case R.id.rlHeader:
			hideKeyBoard();
			mPopPictureDialog.showAtLocation(rlHeader, Gravity.BOTTOM, 0, 0);
			break;
		case R.id.btnLogOff:
			// Clears the stored member before opening the login screen; `finishActivities` then
			// closes the activities pushed onto the stack.
			Constants.saveMember(this, null);
			Intent it = new Intent(this, LoginActivity.class);
			startActivity(it);
			ActivityStack.getInstance().finishActivities();
			break;
		case R.id.tv_Right:
			SaveHeader();
			break;
		default:
			break;
		}
	}

	/**
	 * Handles the popup's buttons. Both branches need mounted external storage and create the
	 * output directory when it is absent. The popup is dismissed in either case, so an unmounted
	 * card just closes it with no message.
	 */
	private View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.take_picture_btn:
				if (sdCardState()) {
					filepath = Constants.FILE_PIC_SCREENSHOT;
					if (!filepath.exists()) {
						filepath.mkdirs();
					}
					getPicture();
				}
				mPopPictureDialog.dismiss();
				break;
			case R.id.take_photo_btn:
				if (sdCardState()) {
					filepath = Constants.FILE_PIC_SCREENSHOT;
					if (!filepath.exists()) {
						filepath.mkdirs();
					}
					getPhoto();
				}
				mPopPictureDialog.dismiss();
				break;
			}
		}
	};

	/**
	 * The timestamped file is passed as `EXTRA_OUTPUT` so the camera writes there; `imageFile` is
	 * kept because the later result is read from it rather than from the returned intent.
	 */
	protected void getPhoto() {
		Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		imageFile = new File(filepath, newFileName());
		Uri imageFileUri = Uri.fromFile(imageFile);
		takePictureIntent.putExtra(MediaStore.Images.Media.ORIENTATION, 0);
		takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageFileUri);
		startActivityForResult(takePictureIntent,
				20000);
	}

	/**
	 * Opens an image picker; the chosen URI comes back under request code 30000.
	 */
	protected void getPicture() {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_PICK);
		intent.setType("image/*");
		startActivityForResult(intent, 30000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only the result code is checked; the photo path comes from `imageFile`, set in
		// `getPhoto`.
		case 20000:
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(PersonInformationActivity.this,
						CropImageActivity.class);
				intent.putExtra("path", imageFile.getAbsolutePath());
				startActivityForResult(intent, 40000);
			}
			break;
		
		case 30000:				
			if (resultCode == RESULT_OK && data != null) {
				Uri uri = data.getData();
				// A URI with an authority is resolved through the content resolver to the file
				// path in the `DATA` column. A missing cursor, an empty result or an absent column
				// ends handling silently.
				if (!TextUtils.isEmpty(uri.getAuthority())) {
					Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
					if (null == cursor) {
						return;
					}
					if (!cursor.moveToFirst() || cursor.getColumnIndex(MediaStore.Images.Media.DATA) < 0) {
						cursor.close();
						return;
					}
					String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
					cursor.close();
					Intent intent = new Intent(this,CropImageActivity.class);
					intent.putExtra("path", path);
					startActivityForResult(intent,40000);
				} else {
					// A URI without an authority is taken to carry the file path directly.
					Intent intent = new Intent(this,CropImageActivity.class);
					intent.putExtra("path", uri.getPath());
					startActivityForResult(intent,40000);
				}
			}
			break;
		// The crop returns its file under "path". That file is decoded, compressed to PNG and
		// written back over the same path; if the write fails a toast is shown and `isSelect`
		// stays unchanged.
		case 40000:
			if(resultCode == RESULT_OK&&data != null) {
				String path = data.getStringExtra("path");
				final Bitmap photo = BitmapFactory.decodeFile(path);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				photo.compress(Bitmap.CompressFormat.PNG, 75, baos);
				imageFile = new File(path);
				imageFile = saveImageFile(imageFile, baos);
				if (imageFile == null) {
					ToastUtil.showShort(this, "图片保存失败");
					break;
				}
				ivHeader.setImageBitmap(photo);
				// The file is moved to image.png in `SD_SAVEDIR`, and `imageFile` is pointed there
				// because the upload reads from that name.
				File newName = new File(Constants.SD_SAVEDIR + File.separator+ "image.png");
				imageFile.renameTo(newName);
				imageFile = new File(Constants.SD_SAVEDIR + File.separator+ "image.png");
				isSelect = true;
			}
			break;
		}
	}

	/**
	 * Returns the same `File` on success; any exception closes the stream if it was opened and
	 * returns null, which the caller treats as failure.
	 */
	protected File saveImageFile(File imageFile,
			ByteArrayOutputStream baos) {
		byte[] stream = baos.toByteArray();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(imageFile);
			fos.write(stream);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (fos != null) fos.close();
			} catch (Exception closeError) {
			}
			return null;
		}
		return imageFile;
	}

	/**
	 * True only for `MEDIA_MOUNTED`; read-only or absent storage gives false.
	 */
	protected boolean sdCardState() {
		boolean state = false;
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			state = true;
		}
		return state;
	}

	/**
	 * The pattern gives 15 characters plus ".png", so two photos within the same second get the
	 * same name.
	 */
	private String newFileName() {
		Date date = new Date(System.currentTimeMillis());
		String name = TimeUtil.getStringFromTime(date, "yyyyMMdd_HHmmss");
		return (name + ".png");
	}

	/**
	 * Sends `memberId` and the portrait file as a multipart upload named image.png. If
	 * `params.put` cannot open the file it throws `FileNotFoundException`, and a failure toast is
	 * shown. With no new portrait only the "already saved" toast appears and no request is made.
	 */
	private void SaveHeader() {
		if(isSelect){
			try {
				RequestParams params = new RequestParams();
				params.put(
						"memberId",
						"" + Constants.getMember(PersonInformationActivity.this)
								.getMemberId());
				params.put("portrait", imageFile, "image.png");
				httpPostRequest(BaseApi.modifyPortrdit(), params,
						BaseApi.API_MODIFY_PORTRAIT);
				showProgressDialog(this, "正在保存....");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ToastUtil.showShort(this, "信息保存失败");
			}
		}else{
			 ToastUtil.showShort(this, "信息已保存");
		}
	
	}
	@Override
	protected void httpOnError(com.bc.hytx.model.Error error,
			int action) {
		super.httpOnError(error, action);
		// For any action, an error object whose id is 0 is shown as a successful save.
		if(error.getErrorId()==0){
			ToastUtil.showShort(this, "信息保存成功");
		}
	}
}
