/*
 * Gets a picture for upload from the camera or from a gallery pick and crops it to a 150 by 150
 * square PNG written to upload/upload.png on external storage. It then returns that file's URI
 * string as extra "photoUri" with result code 200. Capture starts with request code 1, whose
 * result launches the crop. A pick starts with request code 0 because its intent already carries
 * the crop extras, so both paths end in the code 0 branch that returns the URI. Tapping outside
 * the buttons or pressing cancel finishes with no photo returned.
 */
package com.teldetra.hixgo.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.teldetra.hixgo.R;

import java.io.File;

public class HandChange extends Activity implements View.OnClickListener
{
	private Button takePhotoButton;
	private Button pickPhotoButton;
	private Button cancelButton;
	private final int pickRequestCode = 1;
	private final int cropRequestCode = 0;
	private Uri imageUri;

	/**
	 * Creates the target file first so the other app has a place to write; mode 0 picks and any
	 * other value captures. If storage is unavailable the exception is only logged and nothing is
	 * launched.
	 */
	private void pickOrCapture(int mode)
	{
		try
		{
			File dir = new File(Environment.getExternalStorageDirectory(),
					"upload");
			if (!dir.exists())
			{
				dir.mkdirs();
			}
			File pic = new File(dir, "upload.png");
			if (!pic.exists())
			{
				pic.createNewFile();
			}
			imageUri = Uri.fromFile(pic);
			if (mode == 0)
			{
				startActivityForResult(buildPickIntent(), 0);
			}
			else
			{
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra("output", imageUri);
				startActivityForResult(intent, 1);
			}
		}
		catch (Exception e)
		{
			Log.i("HandlerPicError", "处理图片出现错误");
		}
	}

	private void applyCropExtras(Intent intent)
	{
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 150);
		intent.putExtra("outputY", 150);
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("scale", true);
		// return-data false asks for the cropped output to land in imageUri instead of coming back
		// as a bitmap inside the result intent.
		intent.putExtra("return-data", false);
		intent.putExtra("output", imageUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.PNG.toString());
	}

	private void startCrop()
	{
		try
		{
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(imageUri, "image/*");
			applyCropExtras(intent);
			startActivityForResult(intent, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public Intent buildPickIntent()
	{
		Intent intent = new Intent("android.intent.action.GET_CONTENT", null);
		intent.setType("image/*");
		applyCropExtras(intent);
		return intent;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Cancelled or failed steps are ignored, and this screen stays open for another try.
		if (resultCode != RESULT_OK)
		{
			return;
		}
		switch (requestCode)
		{
		case pickRequestCode:
			try
			{
				startCrop();
				// Both the try and the catch break, so a capture result never falls into the crop
				// branch.
				break;
			}
			catch (Exception e1)
			{
				e1.printStackTrace();
				break;
			}
		case cropRequestCode:
			try
			{
				if (imageUri != null)
				{
					String photoPath = imageUri.toString();
					Intent intent = new Intent();
					intent.putExtra("photoUri", photoPath);
					// 200 is a custom result code, not RESULT_OK, so the caller must test for 200.
					setResult(200, intent);
					finish();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_take_photo:
			pickOrCapture(1);
			break;
		case R.id.btn_pick_photo:
			pickOrCapture(0);
			break;
		case R.id.btn_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.handchange);
		takePhotoButton = (Button) findViewById(R.id.btn_take_photo);
		pickPhotoButton = (Button) findViewById(R.id.btn_pick_photo);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		pickPhotoButton.setOnClickListener(this);
		takePhotoButton.setOnClickListener(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Any touch that no button consumed dismisses the screen.
		finish();
		return true;
	}

}
