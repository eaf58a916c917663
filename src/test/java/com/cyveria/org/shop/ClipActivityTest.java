/*
 * Checks ClipActivity's result contract: clipAndTap writes a 400 by 300 PNG, starts the screen
 * through actionIntent from a plain caller activity, replays the recorded intent into a real
 * ClipActivity and taps a button. Confirming returns RESULT_OK with the path of a square crop in
 * "clip_img", while cancelling leaves no result intent.
 */
package com.cyveria.org.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.cyveria.org.R;
import com.cyveria.org.activity.ClipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ClipActivityTest {

    /** Starts ClipActivity as its actionIntent does, with a picture, and taps a button. */
    private static ShadowActivity clipAndTap(int button) throws Exception {
        // The source is wider than tall (400 by 300), so a square result at the end shows that the
        // crop really reshaped it.
        File picture = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is arbitrary; the check below shows actionIntent starts the screen for a
        // result with the code it was given.
        ClipActivity.actionIntent(caller, picture.getPath(), 7);
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(7, started.requestCode);
        // The intent recorded by the caller's shadow is passed on, so ClipActivity gets exactly
        // the extras actionIntent put in.
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, started.intent).setup().get();
        // Laying the window out gives the clip views a size before the button is tapped.
        Shop.layout(clip);
        clip.findViewById(button).performClick();
        assertTrue(clip.isFinishing());
        return shadowOf(clip);
    }

    @Test
    public void sureReturnsTheCroppedPicture() throws Exception {
        ShadowActivity clip = clipAndTap(R.id.clip_img_sure);
        assertEquals(Activity.RESULT_OK, clip.getResultCode());
        String path = clip.getResultIntent().getStringExtra("clip_img");
        assertTrue(new File(path).isFile());
        Bitmap cropped = BitmapFactory.decodeFile(path);
        // The crop is square: width equals height whatever the source shape.
        assertEquals(cropped.getWidth(), cropped.getHeight());
    }

    @Test
    public void cancelReturnsNoPicture() throws Exception {
        // Cancel finishes without setting any result intent, so the shadow reports null.
        assertNull(clipAndTap(R.id.clip_img_cancel).getResultIntent());
    }
}
