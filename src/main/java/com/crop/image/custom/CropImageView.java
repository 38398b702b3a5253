package com.crop.image.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows an image with a crop frame over it. The frame keeps the chosen ratio (the image's own,
 * a fixed one, or none) and stays within the image; a drag inside moves it, a drag at a corner
 * resizes it. The frame is kept in the bitmap's own pixels, so the crop has its full resolution.
 */
public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_FIT_IMAGE, RATIO_1_1, RATIO_3_4, RATIO_4_3, RATIO_9_16, RATIO_16_9, RATIO_FREE, RATIO_CUSTOM
    }

    /**
     * How near a corner, in dp, a touch must land to resize rather than move.
     */
    private static final float CORNER_TOUCH_DP = 24;

    private Bitmap mBitmap;
    private CropMode mCropMode = CropMode.RATIO_FIT_IMAGE;
    private float mCustomRatioX = 1, mCustomRatioY = 1;
    private final RectF mFrame = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // While a corner is dragged, the opposite corner stays fixed here.
    private boolean mResizing, mMoving;
    private float mAnchorX, mAnchorY, mLastX, mLastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = bm;
        resetFrame();
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        resetFrame();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        mCustomRatioX = ratioX;
        mCustomRatioY = ratioY;
        setCropMode(CropMode.RATIO_CUSTOM);
    }

    /**
     * The part of the bitmap inside the frame, at the bitmap's resolution.
     */
    public Bitmap getCroppedBitmap() {
        int left = Math.round(mFrame.left), top = Math.round(mFrame.top);
        int width = Math.max(1, Math.min(Math.round(mFrame.width()), mBitmap.getWidth() - left));
        int height = Math.max(1, Math.min(Math.round(mFrame.height()), mBitmap.getHeight() - top));
        return Bitmap.createBitmap(mBitmap, left, top, width, height);
    }

    /**
     * Width over height for the current mode, or 0 when the frame is free.
     */
    private float ratio() {
        switch (mCropMode) {
            case RATIO_FIT_IMAGE:
                return (float) mBitmap.getWidth() / mBitmap.getHeight();
            case RATIO_1_1:
                return 1f;
            case RATIO_3_4:
                return 3f / 4f;
            case RATIO_4_3:
                return 4f / 3f;
            case RATIO_9_16:
                return 9f / 16f;
            case RATIO_16_9:
                return 16f / 9f;
            case RATIO_CUSTOM:
                return mCustomRatioX / mCustomRatioY;
            default:
                return 0;
        }
    }

    /**
     * The largest frame of the current ratio, centred on the image.
     */
    private void resetFrame() {
        if (mBitmap == null) {
            return;
        }
        float w = mBitmap.getWidth(), h = mBitmap.getHeight(), ratio = ratio();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = (mBitmap.getWidth() - w) / 2, top = (mBitmap.getHeight() - h) / 2;
        mFrame.set(left, top, left + w, top + h);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap == null) {
            return;
        }
        RectF frame = new RectF();
        getImageMatrix().mapRect(frame, mFrame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        // Dims what the crop leaves out, then outlines the frame.
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, mPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), mPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mPaint.setColor(Color.WHITE);
        canvas.drawRect(frame, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) {
            return false;
        }
        // Touches are turned into the bitmap's pixels before they act on the frame.
        Matrix toBitmap = new Matrix();
        getImageMatrix().invert(toBitmap);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toBitmap.mapPoints(point);
        float x = point[0], y = point[1];
        float cornerTouch = toBitmap.mapRadius(CORNER_TOUCH_DP * getResources().getDisplayMetrics().density);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mResizing = false;
                float[][] corners = {{mFrame.left, mFrame.top}, {mFrame.right, mFrame.top},
                        {mFrame.left, mFrame.bottom}, {mFrame.right, mFrame.bottom}};
                for (float[] corner : corners) {
                    if (Math.hypot(x - corner[0], y - corner[1]) <= cornerTouch) {
                        mResizing = true;
                        mAnchorX = corner[0] == mFrame.left ? mFrame.right : mFrame.left;
                        mAnchorY = corner[1] == mFrame.top ? mFrame.bottom : mFrame.top;
                    }
                }
                mMoving = !mResizing && mFrame.contains(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mResizing) {
                    resizeTo(x, y);
                } else if (mMoving) {
                    moveBy(x - mLastX, y - mLastY);
                }
                invalidate();
                break;
            default:
                mResizing = false;
                mMoving = false;
                break;
        }
        mLastX = x;
        mLastY = y;
        return true;
    }

    private void moveBy(float dx, float dy) {
        dx = Math.max(-mFrame.left, Math.min(dx, mBitmap.getWidth() - mFrame.right));
        dy = Math.max(-mFrame.top, Math.min(dy, mBitmap.getHeight() - mFrame.bottom));
        mFrame.offset(dx, dy);
    }

    /**
     * Spans the frame from the fixed corner to the touch, kept to the ratio and to the image.
     */
    private void resizeTo(float x, float y) {
        float maxW = x >= mAnchorX ? mBitmap.getWidth() - mAnchorX : mAnchorX;
        float maxH = y >= mAnchorY ? mBitmap.getHeight() - mAnchorY : mAnchorY;
        float w = Math.max(1, Math.min(Math.abs(x - mAnchorX), maxW));
        float h = Math.max(1, Math.min(Math.abs(y - mAnchorY), maxH));
        float ratio = ratio();
        if (ratio > 0) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = x >= mAnchorX ? mAnchorX : mAnchorX - w;
        float top = y >= mAnchorY ? mAnchorY : mAnchorY - h;
        mFrame.set(left, top, left + w, top + h);
    }
}
