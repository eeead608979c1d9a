/*
 * Loads the image named by the "path" extra and lets the user rotate it by quarter turns. On save
 * it cuts the largest centred square, writes it as a PNG and returns its location. bitmap always
 * holds the current rotated image, so save works on whatever orientation is shown. A failed load
 * closes the screen at once; a failed write leaves it open with no result set.
 */
package com.bc.hytx.ui.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bc.hytx.R;
import com.bc.hytx.application.Constants;
import com.bc.hytx.ui.BaseActivity;
import com.bc.hytx.util.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪头像：显示 "path" 的图片，可旋转，完成时把居中的正方形存为 PNG 并以 "path" 返回
 */
public class CropImageActivity extends BaseActivity implements View.OnClickListener {

	private ImageView ivImage;
	/**
	 * Replaced on every rotation; save crops from this field, not from the original file.
	 */
	private Bitmap bitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gl_modify_avatar);
		ivImage = (ImageView) findViewById(R.id.gl_modify_avatar_image);
		findViewById(R.id.gl_modify_avatar_rotate_right).setOnClickListener(this);
		findViewById(R.id.gl_modify_avatar_save).setOnClickListener(this);
		bitmap = BitmapFactory.decodeFile(getIntent().getStringExtra("path"));
		// decodeFile returns null when the file is missing or cannot be decoded, so the screen
		// closes with no result.
		if (bitmap == null) {
			ToastUtil.showShort(this, "图片读取失败");
			finish();
			return;
		}
		ivImage.setImageBitmap(bitmap);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gl_modify_avatar_rotate_right:
			Matrix matrix = new Matrix();
			// Each tap turns the image 90 degrees clockwise and swaps width and height; for
			// example, 400x300 becomes 300x400.
			matrix.postRotate(90);
			bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
			ivImage.setImageBitmap(bitmap);
			break;
		case R.id.gl_modify_avatar_save:
			save();
			break;
		default:
			break;
		}
	}

	private void save() {
		int w = bitmap.getWidth(), h = bitmap.getHeight(), side = Math.min(w, h);
		// Centres the square on the longer side: for 400x300, side = 300, x = (400 - 300) / 2 = 50
		// and y = 0.
		Bitmap square = Bitmap.createBitmap(bitmap, (w - side) / 2, (h - side) / 2, side, side);
		File dir = new File(Constants.SD_SAVEDIR);
		// Falls back to the app cache directory when the configured save directory neither exists
		// nor can be created.
		if (!dir.exists() && !dir.mkdirs()) {
			dir = getCacheDir();
		}
		// The file name is fixed, so each save overwrites the previous crop.
		File file = new File(dir, "crop_avatar.png");
		try {
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality value 100 has no effect.
			square.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShort(this, "图片保存失败");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("path", file.getAbsolutePath());
		// On RESULT_OK the caller reads the saved file's absolute path from the "path" extra.
		setResult(RESULT_OK, intent);
		finish();
	}
}
