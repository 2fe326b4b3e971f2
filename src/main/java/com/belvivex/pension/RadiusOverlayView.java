/*
 * Draws a dark translucent layer over the layout's children, with a transparent circular window in
 * the middle. The overlay is drawn into a bitmap on the first dispatchDraw after each layout and
 * reused until onLayout discards it.
 */
package com.belvivex.pension;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RadiusOverlayView extends LinearLayout {
    private Bitmap windowFrame;

    public RadiusOverlayView(Context context) {
        super(context);
    }

    public RadiusOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusOverlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public RadiusOverlayView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Helper method to create the bitmap image we use as an overlay.
    public void createWindowFrame() {
        // The bitmap matches the view's current size, so it is built during drawing, after layout
        // has set that size.
        windowFrame = Bitmap.createBitmap(getWidth(), getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas osCanvas = new Canvas(windowFrame);
        RectF outerRectangle = new RectF(0, 0, getWidth(), getHeight());

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(getResources().getColor(R.color.black));
        // An alpha of 220 - 136 = 84 out of 255 gives roughly one-third opaque black.
        paint.setAlpha(220 - 136);
        osCanvas.drawRect(outerRectangle, paint);

        // With SRC_OUT, the circle clears the pixels it covers and punches a fully transparent
        // hole; its radius is half the shorter side less a small margin, for example 540 - 24 =
        // 516 for a 1080-pixel-wide view with a 24-pixel margin.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        osCanvas.drawCircle(getWidth() / 2, getHeight() / 2, Math.min(getWidth(), getHeight()) / 2-getResources().getDimensionPixelSize(R.dimen.view_margin_small2), paint);
    }

    // Draws the overlay image on top of the child views.
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the overlay lies on top of them.
        super.dispatchDraw(canvas);

        if (windowFrame == null) {
            createWindowFrame();
        }
        canvas.drawBitmap(windowFrame, 0, 0, null);
    }

    // Ensures the bitmap is recreated after a layout change.
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Dropping the bitmap forces a rebuild at the new size on the next draw.
        windowFrame = null;
    }

    /**
     * Reports edit mode unconditionally, including at run time.
     */
    public boolean isInEditMode() {
        return true;
    }
}
