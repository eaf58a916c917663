/*
 * onCreateView builds the view in code and registers the fragment as the surface's callback.
 * surfaceChanged then opens the camera once and starts the preview with the fragment as the frame
 * callback, and surfaceDestroyed stops and releases it. Each frame reaches onPreviewFrame, which
 * decodes the full frame. The fields camera and reader are shared across these calls. setLineBp
 * must be called before the view is created for the line to show.
 */
package com.library_qcode;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.NotFoundException;
import com.google.zxing.ChecksumException;
import com.google.zxing.FormatException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * The QR scanner: the back camera's preview fills the screen, a scan line sweeps the square in
 * the middle, and each preview frame is decoded with zxing until a code is read. The first code
 * read goes to the OnScanCodeResultListener, and decoding stops.
 */
public class MipcaCaptureFragment extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private Bitmap lineBp;
    private OnScanCodeResultListener listener;
    /**
     * Non-null only while the camera is open; surfaceChanged checks it so that a second size
     * change does not open the camera again.
     */
    private Camera camera;
    /**
     * One reader serves every frame; the finally block resets it after each attempt, whether or
     * not a code was found.
     */
    private final QRCodeReader reader = new QRCodeReader();

    public void setLineBp(Bitmap lineBp) {
        this.lineBp = lineBp;
    }

    public void setOnScanCodeResultListener(OnScanCodeResultListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getActivity());
        SurfaceView preview = new SurfaceView(getActivity());
        preview.getHolder().addCallback(this);
        root.addView(preview);
        // 240 dp in pixels: at density 3 the square is 720 px a side.
        int side = (int) (240 * getResources().getDisplayMetrics().density);
        FrameLayout box = new FrameLayout(getActivity());
        root.addView(box, new FrameLayout.LayoutParams(side, side, Gravity.CENTER));
        ImageView line = new ImageView(getActivity());
        line.setImageBitmap(lineBp);
        line.setScaleType(ImageView.ScaleType.FIT_XY);
        box.addView(line, new FrameLayout.LayoutParams(side, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Moves the line from the box's top to 95% of its height, e.g. from 0 to 684 px in a 720
        // px box, restarting every two seconds.
        TranslateAnimation sweep = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.95f);
        sweep.setDuration(2000);
        sweep.setRepeatCount(Animation.INFINITE);
        line.startAnimation(sweep);
        return root;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    /** The preview starts once the surface has its size. */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (camera != null) return;
        camera = Camera.open();
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // On failure the camera is released and the field cleared, so a later size change may
            // try again.
            camera.release();
            camera = null;
            return;
        }
        camera.setDisplayOrientation(90);
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera == null) return;
        // The frame callback is removed first so that no frame is delivered while the camera is
        // stopped and released.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    /** Frames come in the camera's default NV21 format, whose first width*height bytes are the luminance. */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The crop is the whole frame, not just the on-screen square, and the frame is not
        // mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        Result result;
        try {
            result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (NotFoundException | ChecksumException | FormatException e) {
            // No readable code in this frame; the next frame tries again.
            return;
        } finally {
            reader.reset();
        }
        // Removing the callback ends decoding while the preview stays on screen; because camera
        // stays set, surfaceChanged does not restart it.
        cam.setPreviewCallback(null);
        // The listener's picture is zxing's reduced greyscale thumbnail of the frame, not the full
        // frame.
        Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(),
                source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
        if (listener != null) listener.handleDecode(result.getText(), barcode);
    }
}
