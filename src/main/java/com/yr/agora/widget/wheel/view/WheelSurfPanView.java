/*
 * Draws and spins a prize wheel whose look comes from setters that only store values. applyConfig
 * decodes the two image resources and redraws, so it must follow any change to them; onDraw reads
 * the other values on each draw. startRotate animates the view's own rotation, so everything drawn
 * turns together, and when the animation ends it passes the position and its text to the listener.
 */
package com.yr.agora.widget.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.yr.agora.widget.wheelsurf.listener.RotateListener;

import java.util.List;

/**
 * The turning disc of the lucky wheel. Type 1 draws typeNum coloured sectors with their text and
 * icons; type 2 draws the main image (the disc) inside the ring image. startRotate turns the disc
 * at least minTimes full turns over varTime ms and stops with the chosen sector under the pointer
 * at the top.
 */
public class WheelSurfPanView extends View {

    /**
     * Colours are reused in a cycle when there are fewer than the sectors; a null or empty array
     * falls back to two built-in alternating colours.
     */
    private Integer[] mColors;
    private String[] mDeses;
    private List<Bitmap> mIcons;
    private Integer mHuanImgRes;
    private Integer mMainImgRes;
    private int mMinTimes = 3;
    private int mVarTime = 75;
    private int mTextColor = Color.BLACK;
    private float mTextSize = 14;
    private int mType = 1;
    /**
     * Each sector spans 360 / mTypeNum degrees, which is 60 for the default of 6.
     */
    private int mTypeNum = 6;

    private Bitmap mainImg;
    private Bitmap huanImg;
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RotateListener rotateListener;
    /**
     * Kept so that a spin still running makes startRotate return early.
     */
    private ObjectAnimator animator;

    public WheelSurfPanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmColors(Integer[] mColors) {
        this.mColors = mColors;
    }

    public void setmDeses(String[] mDeses) {
        this.mDeses = mDeses;
    }

    public void setmIcons(List<Bitmap> mIcons) {
        this.mIcons = mIcons;
    }

    public void setmHuanImgRes(Integer mHuanImgRes) {
        this.mHuanImgRes = mHuanImgRes;
    }

    public void setmMainImgRes(Integer mMainImgRes) {
        this.mMainImgRes = mMainImgRes;
    }

    public void setmMinTimes(int mMinTimes) {
        this.mMinTimes = mMinTimes;
    }

    /** Milliseconds per full turn of the spin. */
    public void setmVarTime(int mVarTime) {
        this.mVarTime = mVarTime;
    }

    public void setmTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
    }

    public void setmTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    public void setmTypeNum(int mTypeNum) {
        this.mTypeNum = mTypeNum;
    }

    public void setRotateListener(RotateListener rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** Takes the values set so far: loads the images and redraws. */
    public void applyConfig() {
        // A null or 0 resource leaves the image null, and onDraw then skips that layer.
        mainImg = mMainImgRes != null && mMainImgRes != 0 ? BitmapFactory.decodeResource(getResources(), mMainImgRes) : null;
        huanImg = mHuanImgRes != null && mHuanImgRes != 0 ? BitmapFactory.decodeResource(getResources(), mHuanImgRes) : null;
        invalidate();
    }

    /** Spins and stops on sector position (1 = the first sector, drawn clockwise from the top). */
    public void startRotate(final int position) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        float sector = 360f / mTypeNum;
        // Rotation keeps growing over spins; taking the remainder (1410 becomes 330) shows the
        // same angle and keeps end small.
        float current = getRotation() % 360;
        // Sector i spans [(i-1)*sector, i*sector) clockwise from the top; turning the disc back by
        // its middle angle brings it under the pointer.
        float target = 360f - ((position - 1) * sector + sector / 2f);
        // Worked example with 6 sectors, position 2, current 30 and mMinTimes 3: target is 270,
        // the forward gap ((270 - 30) % 360 + 360) % 360 is 240, end is 30 + 1080 + 240 = 1350,
        // and 1350 % 360 = 270. The added 360 keeps the gap in [0, 360), so the disc never turns
        // backwards.
        float end = current + mMinTimes * 360f + ((target - current) % 360 + 360) % 360;
        animator = ObjectAnimator.ofFloat(this, "rotation", current, end);
        // Only full turns count toward the duration (75 × 3 = 225 ms by default); the partial turn
        // adds no time.
        animator.setDuration((long) mVarTime * Math.max(1, mMinTimes));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    String des = mDeses != null && position >= 1 && position <= mDeses.length ? mDeses[position - 1] : null;
                    rotateListener.rotateEnd(position, des);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = Math.min(getWidth(), getHeight());
        if (size == 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (mType == 2) {
            if (huanImg != null) {
                canvas.drawBitmap(huanImg, null, new Rect(0, 0, getWidth(), getHeight()), null);
            }
            if (mainImg != null) {
                // For a 600 px side the inset is 50 px, which leaves the ring image, drawn over
                // the whole view, showing around the disc.
                int inset = size / 12;
                canvas.drawBitmap(mainImg, null, new Rect(inset, inset, getWidth() - inset, getHeight() - inset), null);
            }
            return;
        }
        float radius = size / 2f;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float sector = 360f / mTypeNum;
        textPaint.setColor(mTextColor);
        textPaint.setTextSize(mTextSize * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < mTypeNum; i++) {
            // Canvas arcs start at 3 o'clock, so -90 puts sector 0 at the top, matching the
            // numbering startRotate uses.
            float start = -90 + i * sector;
            sectorPaint.setColor(mColors != null && mColors.length > 0 ? mColors[i % mColors.length] : (i % 2 == 0 ? 0xFFFFD54F : 0xFFFF8A65));
            canvas.drawArc(oval, start, sector, true, sectorPaint);
            canvas.save();
            // Rotating about the centre by the sector's middle angle lets the text be drawn
            // straight above the centre and land mid-sector; restore undoes the rotation before
            // the next arc.
            canvas.rotate(i * sector + sector / 2f, cx, cy);
            if (mDeses != null && i < mDeses.length) {
                canvas.drawText(mDeses[i], cx, cy - radius * 0.75f, textPaint);
            }
            canvas.restore();
            if (mIcons != null && i < mIcons.size()) {
                // Icons come already turned to their sector (WheelSurfView.makeRotatedBitmaps).
                double mid = Math.toRadians(i * sector + sector / 2f);
                // The angle counts clockwise from the top and screen y grows downwards, hence sin
                // for x and minus cos for y: a 90° middle puts the icon right of the centre, at
                // 0.55 of the radius.
                float x = cx + (float) (radius * 0.55f * Math.sin(mid));
                float y = cy - (float) (radius * 0.55f * Math.cos(mid));
                float half = radius / 7f;
                canvas.drawBitmap(mIcons.get(i), null, new RectF(x - half, y - half, x + half, y + half), null);
            }
        }
    }
}
