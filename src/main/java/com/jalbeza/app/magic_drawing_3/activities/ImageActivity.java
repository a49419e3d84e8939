/*
 * Obtains a background image, from the gallery or the camera, cropped to the 720:1280 portrait
 * ratio, and returns its path to the caller. The "gallery" or "photo" extra chooses the source in
 * onCreate; onActivityResult then chains the steps: the picked or captured image goes to UCrop,
 * and the crop result puts the path in the "FilePath" extra of the result and finishes.
 * photoFilePath carries the file across these steps and is saved in onSaveInstanceState.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.jalbeza.app.magic_drawing_3.R;
import com.jalbeza.app.magic_drawing_3.helpers.StorageHelper;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageActivity extends BaseActivity{

    private boolean isGallery, isPhoto;
    private Context context;
    /**
     * Relative to the external storage root; set when a photo is taken or a crop target is chosen,
     * then reported in the result.
     */
    private String photoFilePath;

    private void selectBackgroundFromGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The result comes back with code 12233.
        startActivityForResult(
                Intent.createChooser(intent, "SELECT PHOTO"),
                12233);
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The timestamp has one-second resolution, so two photos taken in the same second share a
        // name.
        photoFilePath = "MagicDrawing3/photo" + timeStamp + ".jpg";
        File photo = new File(Environment.getExternalStorageDirectory(),  photoFilePath);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(photo));
        startActivityForResult(intent, 1981);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("draw5","onActivityResultImageActivity: requestCode=" + requestCode + ", resultCode=" + resultCode);
        if (resultCode == RESULT_OK && requestCode == 12233 && data != null) {
            Uri uri = data.getData();

            if (uri != null) {
                // The crop target comes from StorageHelper; only its file name is kept, prefixed
                // with MagicDrawing3/, as the path reported later.
                File file = StorageHelper.getFile(context);
                photoFilePath = "MagicDrawing3/" + file.getName();
                Log.d("draw5", "photo selected" + photoFilePath);
                UCrop.of(uri, Uri.fromFile(file))
                        .withAspectRatio(720, 1280)
                        .withMaxResultSize(720, 1280)
                        .start(this);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 1981) {
            Log.d("draw5","photo taken");
            File file = new File(Environment.getExternalStorageDirectory(),  photoFilePath);
            // The camera photo is cropped in place, because the same file is both source and
            // destination.
            UCrop.of(Uri.fromFile(file), Uri.fromFile(file))
                    .withAspectRatio(720, 1280)
                    .withMaxResultSize(720, 1280)
                    .start(this);
        }
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            Log.d("draw5","request crop");
            // The path travels on this activity's own intent; result code 333 means gallery and
            // 666 means camera, so the caller tells the source by the code rather than RESULT_OK.
            getIntent().putExtra("FilePath", photoFilePath);
            if (isGallery) {
                setResult(333, getIntent());
            } else if (isPhoto) {
                setResult(666, getIntent());
            }
            finish();
        }

        // A cancel at any step, whether picker, camera or crop, closes the activity with no path.
        if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        context = this;
        // The flags are read again after recreation, so the crop result still knows its source.
        Bundle b = getIntent().getExtras();
        isGallery = b.getBoolean("gallery", false);
        isPhoto = b.getBoolean("photo", false);

        // A recreated activity waits for the result of the step it had started.
        if (savedInstanceState != null) {
            photoFilePath = savedInstanceState.getString("photoFilePath");
        } else if (isGallery) {
            selectBackgroundFromGallery();
        } else if (isPhoto) {
            takePhoto();
        } else {
            // With neither flag set, there is nothing to do.
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this, the path of a camera photo would be lost if the activity were recreated
        // while the camera is open.
        outState.putString("photoFilePath", photoFilePath);
    }
}
