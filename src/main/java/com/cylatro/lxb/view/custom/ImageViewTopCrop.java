/*
 * Shows an image scaled to cover the view, with its top edge at the top, centred across, and the
 * overflow cut off. The matrix is rebuilt whenever the frame or the image changes.
 * setScaleType(MATRIX) in the constructor makes the view draw with that matrix.
 */
package com.cylatro.lxb.view.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 顶部对齐裁剪的图片：铺满宽度，从顶部开始显示，超出的底部被裁掉
 */
public class ImageViewTopCrop extends ImageView {

    public ImageViewTopCrop(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * A new size changes the scale, so the matrix is rebuilt after the parent has stored the
     * frame.
     */
    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        computeMatrix();
        return changed;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        computeMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        computeMatrix();
    }

    /**
     * Scales the image so that it covers the view (at least the full width), keeps its top edge at
     * the top and centres it horizontally when it is wider than the view.
     */
    private void computeMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before the first layout the size is zero and nothing is set; setFrame calls this again
        // once the size is known.
        if (drawable == null || viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        if (drawableWidth <= 0 || drawableHeight <= 0) {
            return;
        }
        // The larger ratio covers both sides: a 200x100 image in a 100x100 view gives max(0.5, 1)
        // = 1, so the image is drawn 200 wide and the offset (100-200)/2 = -50 centres it.
        float scale = Math.max((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - drawableWidth * scale) / 2f, 0);
        setImageMatrix(matrix);
    }
}
