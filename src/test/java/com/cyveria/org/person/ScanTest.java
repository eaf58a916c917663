package com.cyveria.org.person;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.cyveria.org.R;
import com.cyveria.org.StandIn;
import com.cyveria.org.activity.MainActivity;
import com.cyveria.org.activity.ScanCodeActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.library_qcode.MipcaCaptureFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
public class ScanTest extends Person {

    /** The camera's preview frame (NV21: luminance, then neutral colour) of a QR code of the text. */
    private static byte[] frameOf(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        byte[] frame = new byte[size * size * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < size * size; i++) frame[i] = (byte) Color.red(picture.getPixel(i % size, i / size));
        return frame;
    }

    @Test
    public void aScannedCardTopsUpAndReturnsToMain() throws Exception {
        String[] card = TopUpTest.card();
        ScanCodeActivity scan = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MipcaCaptureFragment capture = (MipcaCaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_code_conten_root);
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.getView()).getChildAt(0);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 480);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);

        shadowOf(camera).invokePreviewCallback(frameOf(card[0], 240));
        StandIn.waitFor(() -> scan.isFinishing() ? true : null);
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        BigDecimal start = new BigDecimal(StandIn.server().data("shop.json").getAsJsonObject().get("startBalance").getAsString());
        assertEquals(start.add(new BigDecimal(card[1])).toPlainString(), Person.server("Blance"));
        assertEquals(MainActivity.class.getName(), shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }
}
