/*
 * Builds a square wheel-of-fortune widget from two child views: a WheelSurfPanView that fills the
 * layout, and a centred 94dp "GO" ImageView stacked above it. Callers fill a WheelSurfConfig and
 * pass it to setConfig, which copies every non-zero or non-null value into the pan view and then
 * calls applyConfig once. setRotateListener gives one listener to both the pan view and the GO
 * button's click handler. onMeasure forces the children into a square, and the static
 * makeRotatedBitmaps helper spreads a list of bitmaps around a full turn.
 */
package com.yr.agora.widget.wheel.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.yr.agora.R;
import com.yr.agora.widget.wheelsurf.listener.RotateListener;

import java.util.ArrayList;
import java.util.List;

/*
 * 转盘样式
 */
public class WheelSurfView extends RelativeLayout {

    /**
     * Stored by init and used to construct both child views.
     */
    private Context context;

    //滑动背景
    private WheelSurfPanView panView;

    //GO图标
    private ImageView goImageView;
    /**
     * Resource id from the goImg attribute; it stays 0 when no attrs are given or the attribute is
     * absent.
     */
    private int goImgRes;

    /**
     * Makes onMeasure register the global-layout listener on the first measure pass only.
     */
    private boolean firstLayout = true;

    /**
     * Also handed to the pan view; here it only receives GO clicks.
     */
    private RotateListener rotateListener;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public WheelSurfView(Context context) {
        super(context);
        init(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize yields the spec size for AT_MOST and EXACTLY specs and 0 for UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        int childWidthSize = getMeasuredWidth();
        // 高度和宽度一样
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);
        // Both specs become EXACTLY the measured width, so super.onMeasure re-measures this layout
        // and its children as a square; e.g. a 1080x1920 parent gives 1080x1080.
        heightMeasureSpec = widthMeasureSpec;


        if (firstLayout) {
            // Flipping the flag before registering keeps later measure passes from adding more
            // listeners.
            firstLayout = !firstLayout;
            goImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                @TargetApi(Build.VERSION_CODES.KITKAT)
                public void onGlobalLayout() {
                    // Removed first so the resize below runs only once.
                    goImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // Converts 94dp to pixels with rounding; at density 3.0, 94*3+0.5 = 282.5,
                    // which truncates to 282.
                    int dimen = (int) (94 * getContext().getResources().getDisplayMetrics().density + 0.5f);

                    final ViewGroup.LayoutParams layoutParams = goImageView.getLayoutParams();
                    layoutParams.width = dimen;
                    layoutParams.height = dimen;
                    // Reassigning the params applies the 94dp size again after the first layout
                    // and requests a new layout.
                    goImageView.setLayoutParams(layoutParams);
                }
            });
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Reads the GO image attribute, then adds the pan view and the GO image, in that order.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.wheelSurfView);
            try {
                // The finally block recycles the TypedArray even if reading the attribute throws.
                goImgRes = a.getResourceId(R.styleable.wheelSurfView_goImg, 0);
            } finally {
                a.recycle();
            }
        }

        // The same attrs, possibly null, go to the pan view.
        panView = new WheelSurfPanView(this.context, attrs);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        panView.setLayoutParams(params);
        // Added before the GO image, so RelativeLayout draws the image on top of the wheel.
        addView(panView);

        goImageView = new ImageView(this.context);
        goImageView.setImageResource(goImgRes);
        int dimen = (int) (94 * context.getResources().getDisplayMetrics().density + 0.5f);
        LayoutParams params2 = new LayoutParams(dimen, dimen);
        params2.addRule(CENTER_IN_PARENT);
        addView(goImageView, params2);

        goImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rotateListener != null) {
                    // The clicked view is passed on; with no listener set, the click does nothing.
                    rotateListener.onGoClick((ImageView) v);
                }
            }
        });
    }

    /**
     * A zero or null field counts as "not set" and leaves the pan view's value unchanged, so this
     * method cannot push an explicit 0; a null config throws.
     */
    public void setConfig(WheelSurfConfig config) {

        if (config.colors != null) {
            panView.setmColors(config.colors);
        }
        if (config.deses != null) {
            panView.setmDeses(config.deses);
        }
        if (config.huanImgRes != 0) {
            panView.setmHuanImgRes(config.huanImgRes);
        }
        if (config.icons != null) {
            panView.setmIcons(config.icons);
        }
        if (config.mainImgRes != 0) {
            panView.setmMainImgRes(config.mainImgRes);
        }
        if (config.minTimes != 0) {
            panView.setmMinTimes(config.minTimes);
        }
        if (config.textColor != 0) {
            panView.setmTextColor(config.textColor);
        }
        if (config.textSize != 0) {
            panView.setmTextSize(config.textSize);
        }
        if (config.type != 0) {
            panView.setmType(config.type);
        }
        if (config.varTime != 0) {
            panView.setmVarTime(config.varTime);
        }
        if (config.typeNum != 0) {
            panView.setmTypeNum(config.typeNum);
        }
        // Called after all setters, so the pan view applies the new values together.
        panView.applyConfig();
    }

    public void setRotateListener(RotateListener rotateListener) {
        panView.setRotateListener(rotateListener);
        this.rotateListener = rotateListener;
    }

    public void startRotate(int typeNum) {
        if (panView != null) {
            panView.startRotate(typeNum);
        }
    }

    public void setTime(int time) {
        if (panView != null) {
            panView.setmVarTime(time);
        }
    }

    /**
     * Each bitmap i is rotated by i*360/n degrees into a new list, leaving the input list
     * unchanged; with 6 bitmaps the angles are 0, 60, 120, …, 300. An empty list yields an empty
     * result.
     */
    public static List<Bitmap> makeRotatedBitmaps(List<Bitmap> tmpBitmaps) {

        float tmpSingenAngle = (float) (360.0 / tmpBitmaps.size());

        List<Bitmap> newBitmaps = new ArrayList<>();

        for (int i = 0; i < tmpBitmaps.size(); i++) {
            Bitmap mFov = tmpBitmaps.get(i);
            int width = mFov.getWidth();
            int height = mFov.getHeight();

            Matrix matrix = new Matrix();

            // A scale of 1 leaves the size unchanged; only the rotation has an effect.
            matrix.postScale(1f, 1f);//放大缩小
            matrix.postRotate(tmpSingenAngle * i);

            // Rotating by an angle that is not a multiple of 90 returns a larger bitmap that holds
            // the rotated bounding box; the true flag filters the pixels.
            Bitmap b = Bitmap.createBitmap(mFov, 0, 0, width, height, matrix, true);
            newBitmaps.add(b);
        }

        return newBitmaps;
    }

    /**
     * A fluent holder that setConfig reads field by field; minTimes, varTime, mainImgRes and
     * textColor have no setter here, so they keep the constructor's 0 and are skipped.
     */
    public static final class WheelSurfConfig {

        private int type;

        private int minTimes;

        private int typeNum;

        private int varTime;

        /**
         * 盘子文字
         */
        private String[] deses;
        /**
         * 盘子图片
         */
        private List<Bitmap> icons;
        /**
         * 盘子颜色
         */
        private Integer[] colors;
        /**
         * 内部指针图片
         */
        private Integer mainImgRes;
        /**
         * 外部转盘图片
         */
        private Integer huanImgRes;
        /**
         * 字体大小
         */
        private float textSize;
        /**
         * 字体颜色
         */
        private int textColor;


        /**
         * Every value starts at 0, the "not set" value that setConfig skips.
         */
        public WheelSurfConfig() {
            type = 0;
            minTimes = 0;
            typeNum = 0;
            varTime = 0;
            mainImgRes = 0;
            huanImgRes = mainImgRes;
            textSize = 0.0f;
            textColor = 0;
        }

        public final WheelSurfConfig type(int type) {
            this.type = type;
            return this;
        }

        public final WheelSurfConfig typeNum(int typeNum) {
            this.typeNum = typeNum;
            return this;
        }

        public final WheelSurfConfig deses(String[] deses) {
            this.deses = deses;
            return this;
        }

        public final WheelSurfConfig icons(List<Bitmap> icons) {
            this.icons = icons;
            return this;
        }

        public final WheelSurfConfig colors(Integer[] colors) {
            this.colors = colors;
            return this;
        }

        public final WheelSurfConfig huanImgRes(Integer huanImgRes) {
            this.huanImgRes = huanImgRes;
            return this;
        }

        public final WheelSurfConfig textSize(float textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * Returns this same instance without copying, so later setter calls still change what was
         * built.
         */
        public final WheelSurfConfig build() {
            return this;
        }

    }

}
