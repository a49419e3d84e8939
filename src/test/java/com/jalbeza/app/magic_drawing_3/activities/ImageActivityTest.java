/*
 * Runs ImageActivity through the two sources the painter uses, a gallery pick and a camera shot,
 * each followed by the uCrop screen, and checks the result code and saved path it returns. Results
 * are fed back by hand through the Robolectric shadow, since started activities do not run on
 * their own; cropAndReturn builds the real UCropActivity from the requested intent and passes its
 * result back. Further tests cover recreation during cropping and a cancelled pick.
 */
package com.jalbeza.app.magic_drawing_3.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ImageActivityTest {

    /** As the painter starts it: "gallery" or "photo". */
    private static ImageActivity start(String source) {
        return Robolectric.buildActivity(ImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra(source, true)).setup().get();
    }

    private static void writeImage(File file) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 90 by 160 PNG is enough for the picker and the cropper to decode; parent
            // folders are made first.
            Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs the crop screen ImageActivity asked for, returns its answer, then the path ImageActivity returned. */
    private static String cropAndReturn(ImageActivity image, int resultCode) {
        ShadowActivity.IntentForResult crop = shadowOf(image).getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // Whatever result the cropper holds after setup is handed back to ImageActivity as its
        // activity result.
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadowOf(image).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertTrue(image.isFinishing());
        assertEquals(resultCode, shadowOf(image).getResultCode());
        String path = shadowOf(image).getResultIntent().getStringExtra("FilePath");
        // The returned path is relative to external storage, and decoding the file proves a real
        // image was written there.
        File cropped = new File(Environment.getExternalStorageDirectory(), path);
        assertNotNull(BitmapFactory.decodeFile(cropped.getPath()));
        return path;
    }

    @Test
    public void galleryImageIsPickedCroppedAndReturnedAs333() throws IOException {
        ImageActivity image = start("gallery");
        ShadowActivity.IntentForResult pick = shadowOf(image).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        // The pick goes through a chooser wrapping ACTION_GET_CONTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writeImage(picked);
        shadowOf(image).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // 333 marks a gallery result, and the file name is 8 digits, an underscore and 6 digits.
        assertTrue(cropAndReturn(image, 333).matches("MagicDrawing3/image\\d{8}_\\d{6}\\.jpg"));
    }

    @Test
    public void recreatedWhileCroppingItStillReturnsThePickedImage() throws IOException {
        ActivityController<ImageActivity> controller = Robolectric.buildActivity(ImageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImageActivity.class).putExtra("gallery", true)).setup();
        ShadowActivity.IntentForResult pick = shadowOf(controller.get()).getNextStartedActivityForResult();
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        writeImage(picked);
        shadowOf(controller.get()).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Recreating after the pick result but before the crop answer checks that the picked image
        // outlives the old instance.
        controller.recreate();

        assertTrue(cropAndReturn(controller.get(), 333).matches("MagicDrawing3/image\\d{8}_\\d{6}\\.jpg"));
        // The new instance must not start another pick.
        assertNull(shadowOf(controller.get()).getNextStartedActivityForResult());
    }

    @Test
    public void cameraPhotoIsCroppedInPlaceAndReturnedAs666() throws IOException {
        ImageActivity image = start("photo");
        ShadowActivity.IntentForResult shot = shadowOf(image).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera would write to the EXTRA_OUTPUT uri, so the test writes the image there
        // itself.
        writeImage(new File(output.getPath()));
        // The result carries no data, so ImageActivity must take the image from the uri it chose.
        shadowOf(image).receiveResult(shot.intent, Activity.RESULT_OK, null);

        String path = cropAndReturn(image, 666);
        // 666 marks a camera result, and the returned path is the very file the camera wrote, so
        // the crop is saved in place.
        assertEquals(new File(Environment.getExternalStorageDirectory(), path).getPath(), output.getPath());
    }

    @Test
    public void cancelledPickClosesWithoutAResult() {
        ImageActivity image = start("gallery");
        // A cancelled pick finishes at once with RESULT_CANCELED and starts no crop.
        shadowOf(image).receiveResult(shadowOf(image).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(image.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(image).getResultCode());
    }
}
