/*
 * Lets the user edit a display name and avatar and save them to the server. onCreate binds the
 * views and requests the current profile through PersonalinfoLoadCallback. Tapping the avatar
 * opens HandChange with request code 200. Its result triggers uploadAvatar, which uploads a fixed
 * image file through PersonalinfoUploadCallback. Save sends the name with uploadedAvatarUrl if
 * that is set, else with originalAvatarUrl; neither field is assigned in this class. finish always
 * reports result 100 with an empty Intent.
 */
package com.teldetra.hixgo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.teldetra.hixgo.R;
import com.teldetra.hixgo.api.ApiClient;
import com.teldetra.hixgo.models.UploadImg;
import com.teldetra.hixgo.models.UserShow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class PersonalinforActivity extends TitleBarActivity implements
        View.OnClickListener {
    EditText nameEdit;
    private Button saveButton;

    private RelativeLayout photoLayout;
    ImageView avatarView;
    String uuid;
    private String photoPath;
    private ImageView clearButton;
    UserShow userInfo;
    String originalAvatarUrl;
    String uploadedAvatarUrl;

    private Uri photoUri;
    UploadImg.UploadImgData uploadData;

    /**
     * Opens the Uri through the ContentResolver and closes the stream with try-with-resources.
     * Returns null on IOException or when the data is not a decodable image.
     */
    private Bitmap decodeUri(Uri uri) {
        Bitmap bitmap = null;
        try (InputStream input = getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(input);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void bindViews() {
        saveButton = (Button) findViewById(R.id.btn_save);
        photoLayout = (RelativeLayout) findViewById(R.id.btn_avatar);
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        nameEdit = (EditText)findViewById(R.id.info_edit);
        clearButton = (ImageView) findViewById(R.id.del_infoedit);
        photoLayout.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personalinfo);
        setTitle("个人资料");
        hideRightButton();
        bindViews();
        loadUserInfo();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Any result for request 200 that carries data is handled, whatever the resultCode.
        if (requestCode == 200 && data != null) {
             photoPath = data.getExtras().getString("photoUri");
             uuid = data.getExtras().getString("uuid");

            Log.e("person_photoUrimmm" , ""+ photoPath);


            decodeUri(Uri.parse(photoPath));
            uploadAvatar();
        }

    }

    public void submitInfo(String userName, String avatar) {
        // A null name or avatar drops the request; empty strings still pass.
        if(userName!=null&&avatar!=null) {
            ApiClient.getInstance().updateProfile(userName, avatar, new
                    PersonalinfoSaveCallback(this, PersonalinforActivity.this));
        }
    }

    public void loadUserInfo() {
        ApiClient.getInstance().getUserProfile(new PersonalinfoLoadCallback(this));
    }

    public void uploadAvatar(){
        // Any exception in this block ends the attempt quietly, with no upload and no message.
        try {
            // Uploads upload/upload.png under external storage, not the file named by photoPath.
            File dir = new File(Environment.getExternalStorageDirectory(), "upload");
            File file= new File(dir, "upload.png");    //将要保存图片的路径
            photoUri = Uri.fromFile(file);
            // The file is decoded only to confirm it holds a readable image. If it is missing or
            // undecodable, nothing is uploaded.
            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (file.getPath() != null&&bitmap != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap = decodeUri(photoUri);
                ApiClient.getInstance()
                        .uploadImage(file.getPath(), new PersonalinfoUploadCallback(this, this, dir, file));
            }
        } catch (Exception e) {

        }
    }
    @Override
    public void finish() {
        Intent intent = new Intent();
        setResult(100,intent);

        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_avatar:
                // The chosen photo comes back in onActivityResult under request code 200.
                Intent choiceIntent = new Intent(this,HandChange.class);
                startActivityForResult(choiceIntent,200);
                break;
            case R.id.del_infoedit:
                nameEdit.setText("");
                break;
            // If both uploadedAvatarUrl and originalAvatarUrl are null, submitInfo sends no request.
            case R.id.btn_save:
                //头像没变化则使用原有的
                if(uploadedAvatarUrl!=null) {
                    submitInfo(nameEdit.getText().toString(), uploadedAvatarUrl);
                }else {
                    submitInfo(nameEdit.getText().toString(),originalAvatarUrl);
                }
                break;
            default:
                break;
        }
    }
}
