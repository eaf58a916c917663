package com.cyveria.org;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.cyveria.org.activity.ScanCodeActivity;
import com.evlaza.library_comres.ComApp;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.library_qcode.MipcaCaptureFragment;

import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Test support shared by the packages: the device's camera, gallery and crop screens, and the scanner's camera. */
public final class DeviceScreens {

    private DeviceScreens() {
    }

    /** A picture file of one colour, as the gallery would hold it. */
    public static File picture(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Plays the device's screen that the host asked for a result, if it is one of these: the camera
     * writes the picture to its EXTRA_OUTPUT, the gallery returns its Uri, the crop reads its input
     * and writes a 200x200 square to its EXTRA_OUTPUT. The result goes back to the host.
     */
    public static boolean answer(Activity host, Intent ask, File picture) throws Exception {
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(ask.getAction())) {
            copy(Uri.fromFile(picture), (Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 400, 300);
            shadowOf(host).receiveResult(ask, Activity.RESULT_OK, null);
        } else if (Intent.ACTION_PICK.equals(ask.getAction())) {
            shadowOf(host).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        } else if ("com.android.camera.action.CROP".equals(ask.getAction())) {
            copy(ask.getData(), (Uri) ask.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 200, 200);
            shadowOf(host).receiveResult(ask, Activity.RESULT_OK, new Intent());
        } else {
            return false;
        }
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    private static void copy(Uri from, Uri to, int width, int height) throws Exception {
        Bitmap in;
        try (InputStream s = "file".equals(from.getScheme()) ? new FileInputStream(from.getPath()) : new FileInputStream(open(from, "r"))) {
            in = BitmapFactory.decodeStream(s);
        }
        try (OutputStream out = "file".equals(to.getScheme()) ? new FileOutputStream(to.getPath()) : new FileOutputStream(open(to, "w"))) {
            Bitmap.createScaledBitmap(in, width, height, true).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The file behind a content Uri; the stream over it closes it (the descriptor's own close needs reflection that Java 17 refuses). */
    private static FileDescriptor open(Uri uri, String mode) throws Exception {
        return ComApp.getContext().getContentResolver().openFileDescriptor(uri, mode).getFileDescriptor();
    }

    /** Shows the scan screen's camera, once its preview runs, a QR code of the text. */
    public static void scan(ScanCodeActivity scan, String text) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        MipcaCaptureFragment capture = (MipcaCaptureFragment) scan.getSupportFragmentManager().findFragmentById(R.id.scan_code_conten_root);
        SurfaceView preview = (SurfaceView) ((ViewGroup) capture.getView()).getChildAt(0);
        shadowOf(preview).getFakeSurfaceHolder().emitSurfaceChanged(0, 480, 480);
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(240, 240);
        camera.setParameters(parameters);
        shadowOf(camera).invokePreviewCallback(frameOf(text, 240));
    }

    /** The camera's preview frame (NV21: luminance, then neutral colour) of a QR code of the text. */
    private static byte[] frameOf(String text, int size) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
        byte[] frame = new byte[size * size * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < size * size; i++) frame[i] = matrix.get(i % size, i / size) ? 0 : (byte) 255;
        return frame;
    }
}
