/*
 * newInstance puts the path and the circle flag into the arguments. onCreateView loads the picture
 * through ImageUtil with the screen's width and height and wraps it in a ClipView, which is the
 * whole view. Inside ClipView one Matrix places the picture: onSizeChanged sets it to cover the
 * frame, drags and pinches add to it, and both onDraw and clip draw through it, so the saved file
 * shows what is on screen. getClipImgPath relies on onCreateView having run, since it reads
 * mClipView.
 */
package com.telrotro.andbase.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.telrotro.andbase.utils.FileUtil;
import com.telrotro.andbase.utils.ImageUtil;
import com.telrotro.andbase.utils.log.KLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Shows the picture at the given path under a square frame (drawn round when circle is true); the
 * user drags it and pinches to zoom, and getClipImgPath saves what lies inside the frame as a JPEG
 * in the "img_cache" folder and returns that file's path.
 */
public class ClipImgFragment extends Fragment {

    private ClipView mClipView;

    public static ClipImgFragment newInstance(String imgPath, boolean circle) {
        Bundle args = new Bundle();
        args.putString("imgPath", imgPath);
        args.putBoolean("circle", circle);
        ClipImgFragment fragment = new ClipImgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        Bitmap bitmap = ImageUtil.compressImgBySize(getArguments().getString("imgPath"), dm.widthPixels, dm.heightPixels);
        mClipView = new ClipView(getActivity(), bitmap, getArguments().getBoolean("circle"));
        return mClipView;
    }

    /** Saves the framed part of the picture and returns the file's path, or null if it could not be written. */
    public String getClipImgPath() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 100 of the frame-sized bitmap, kept in memory before it is written.
        mClipView.clip().compress(Bitmap.CompressFormat.JPEG, 100, out);
        // The file name carries the current time in milliseconds, so clips taken at different
        // times get separate files in the cache folder.
        String path = FileUtil.getCacheDir(getActivity(), "img_cache").getPath() + File.separator
                + "clip_" + System.currentTimeMillis() + ".jpg";
        try {
            FileUtil.saveFileToDisk(out.toByteArray(), path);
            return path;
        } catch (IOException e) {
            KLog.e("ClipImgFragment", "save failed: " + e.getMessage());
            return null;
        }
    }

    private static class ClipView extends View {
        private final Bitmap mBitmap;
        private final boolean mCircle;
        private final Matrix mMatrix = new Matrix();
        private final RectF mFrame = new RectF();
        /**
         * Full-view rectangle plus the frame shape under the even-odd rule: the frame area becomes
         * a hole, so only the outside is darkened.
         */
        private final Path mShade = new Path();
        private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint mBitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        private final ScaleGestureDetector mScaleDetector;
        private float mLastX, mLastY;

        ClipView(Context context, Bitmap bitmap, boolean circle) {
            super(context);
            mBitmap = bitmap;
            mCircle = circle;
            setBackgroundColor(Color.BLACK);
            mShadePaint.setColor(0x99000000);
            mFramePaint.setColor(Color.WHITE);
            mFramePaint.setStyle(Paint.Style.STROKE);
            mFramePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
            mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    float f = detector.getScaleFactor();
                    // Scaling about the gesture's focus keeps the point between the fingers fixed
                    // on screen.
                    mMatrix.postScale(f, f, detector.getFocusX(), detector.getFocusY());
                    invalidate();
                    return true;
                }
            });
        }

        /** The frame is a centred square of 4/5 of the shorter side; the picture starts covering it. */
        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // Example: a 1080x1920 view gives side 864 and a frame from (108, 528) to (972, 1392).
            float side = Math.min(w, h) * 0.8f;
            mFrame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
            mShade.reset();
            mShade.setFillType(Path.FillType.EVEN_ODD);
            mShade.addRect(0, 0, w, h, Path.Direction.CW);
            if (mCircle) mShade.addCircle(mFrame.centerX(), mFrame.centerY(), side / 2, Path.Direction.CW);
            else mShade.addRect(mFrame, Path.Direction.CW);
            if (mBitmap != null) {
                // The larger ratio lets the picture's shorter side fill the frame: a 1000x500
                // picture with side 864 takes max(0.864, 1.728) = 1.728 and becomes 1728x864,
                // centred and overflowing left and right.
                float scale = Math.max(side / mBitmap.getWidth(), side / mBitmap.getHeight());
                // setScale replaces the whole matrix, so any size change drops the user's earlier
                // drags and zooms.
                mMatrix.setScale(scale, scale);
                mMatrix.postTranslate(mFrame.centerX() - mBitmap.getWidth() * scale / 2,
                        mFrame.centerY() - mBitmap.getHeight() * scale / 2);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // The pinch detector sees every event first; the drag below moves the picture only
            // while one finger is down.
            mScaleDetector.onTouchEvent(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mLastX = e.getX();
                    mLastY = e.getY();
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // Follow the finger that stays down, so the picture does not jump.
                    int keep = e.getActionIndex() == 0 ? 1 : 0;
                    mLastX = e.getX(keep);
                    mLastY = e.getY(keep);
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    // During a pinch only the scale detector moves the picture; the last position
                    // is still updated so that the next one-finger move starts from here.
                    if (e.getPointerCount() == 1) {
                        mMatrix.postTranslate(e.getX() - mLastX, e.getY() - mLastY);
                        invalidate();
                    }
                    mLastX = e.getX();
                    mLastY = e.getY();
                    break;
            }
            // Returning true claims the gesture, so the view keeps getting the move and up events
            // that follow the down.
            return true;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Order matters: the picture first, then the shade over it, then the white outline on
            // top.
            if (mBitmap != null) canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
            canvas.drawPath(mShade, mShadePaint);
            if (mCircle) canvas.drawCircle(mFrame.centerX(), mFrame.centerY(), mFrame.width() / 2, mFramePaint);
            else canvas.drawRect(mFrame, mFramePaint);
        }

        Bitmap clip() {
            // Output size is the frame rounded, e.g. 864x864; in circle mode the saved picture is
            // still the full square.
            Bitmap out = Bitmap.createBitmap(Math.round(mFrame.width()), Math.round(mFrame.height()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(out);
            // Black shows wherever the picture no longer covers the frame after a drag or a
            // zoom-out.
            canvas.drawColor(Color.BLACK);
            // Shifting by the frame's top-left makes the frame the bitmap's origin, so the same
            // matrix draws the same pixels as on screen.
            canvas.translate(-mFrame.left, -mFrame.top);
            canvas.drawBitmap(mBitmap, mMatrix, mBitmapPaint);
            return out;
        }
    }
}
