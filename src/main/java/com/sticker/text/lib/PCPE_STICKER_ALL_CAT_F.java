/*
 * Keeps a stack of drawables on a view, and lets touch pick one, drag it with one finger and scale
 * it with two. The static imageIDs list is the stack. onDraw draws it in order, so later entries
 * cover earlier ones. The constructor empties the list. A touch-down hit-tests from the top of the
 * stack and sets mSelected, and later move events change that sticker's centre or scale.
 */
package com.sticker.text.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker layer: each sticker is a drawable placed on it, which the user drags with one
 * finger and zooms with two. A touch selects the topmost sticker under it.
 */
public class PCPE_STICKER_ALL_CAT_F extends View {

    /**
     * The stickers on the layer, bottom first.
     */
    public static ArrayList<Sticker> imageIDs = new ArrayList<>();

    /**
     * The sticker that move events act on; null after a touch-down that hit nothing or after a
     * removal.
     */
    private Sticker mSelected;
    private float mLastX, mLastY, mStartSpan, mStartScale;

    public PCPE_STICKER_ALL_CAT_F(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A new layer starts empty.
        imageIDs.clear();
    }

    /**
     * Puts the drawable on the layer at its own size, centred, and selects it.
     */
    public void addImage(Context context, Drawable drawable) {
        mSelected = new Sticker(drawable, getWidth() / 2f, getHeight() / 2f);
        imageIDs.add(mSelected);
        invalidate();
    }

    public void removeImage() {
        // With nothing selected this removes nothing, since ArrayList.remove(null) only removes a
        // null element.
        imageIDs.remove(mSelected);
        mSelected = null;
        invalidate();
    }

    public void removeAllImages() {
        imageIDs.clear();
        mSelected = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : imageIDs) {
            RectF bounds = sticker.bounds();
            sticker.drawable.setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
            sticker.drawable.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mSelected = null;
                // Walks back from the last-added sticker and stops at the first hit, so where
                // stickers overlap, the one drawn on top wins.
                for (int i = imageIDs.size() - 1; i >= 0 && mSelected == null; i--) {
                    if (imageIDs.get(i).bounds().contains(event.getX(), event.getY())) {
                        mSelected = imageIDs.get(i);
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mSelected != null) {
                    mStartSpan = span(event);
                    mStartScale = mSelected.scale;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mSelected == null) {
                    break;
                }
                if (event.getPointerCount() > 1) {
                    // Scale becomes the scale at the second touch-down times the span ratio: a 200
                    // px span grown to 300 px turns scale 1 into 1.5. The check skips a zero start
                    // span, which would divide by zero.
                    if (mStartSpan > 0) {
                        mSelected.scale = mStartScale * span(event) / mStartSpan;
                    }
                } else {
                    // Moves by the pointer's travel since the previous event, whose position is
                    // stored at the end of each handled event.
                    mSelected.centerX += event.getX() - mLastX;
                    mSelected.centerY += event.getY() - mLastY;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                // Returns early so the lines below do not store pointer 0, which may be the finger
                // that lifted.
                mLastX = event.getX(stays);
                mLastY = event.getY(stays);
                return mSelected != null;
        }
        mLastX = event.getX();
        mLastY = event.getY();
        // False when nothing is selected, so after a touch-down that misses, Android sends this
        // view none of that gesture's later events.
        return mSelected != null;
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    public static class Sticker {
        final Drawable drawable;
        float centerX, centerY, scale = 1;

        Sticker(Drawable drawable, float centerX, float centerY) {
            this.drawable = drawable;
            this.centerX = centerX;
            this.centerY = centerY;
        }

        RectF bounds() {
            // Intrinsic size times scale, around the centre: a 100 by 60 drawable at scale 1.5
            // spans 150 by 90.
            float halfW = drawable.getIntrinsicWidth() * scale / 2, halfH = drawable.getIntrinsicHeight() * scale / 2;
            return new RectF(centerX - halfW, centerY - halfH, centerX + halfW, centerY + halfH);
        }
    }
}
