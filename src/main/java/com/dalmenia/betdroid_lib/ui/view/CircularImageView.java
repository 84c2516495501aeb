/*
 * ImageView that paints a bitmap drawable through a shader stretched to the view's size and draws
 * it as a circle fitting the shorter side. Any other drawable, or a view not yet sized, is drawn
 * the usual way.
 */
package com.dalmenia.betdroid_lib.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that draws its bitmap in a circle. */
public class CircularImageView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircularImageView(Context context) {
        super(context);
    }

    public CircularImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A zero width or height means the view is not laid out yet and would give a zero scale.
        if (!(getDrawable() instanceof BitmapDrawable) || getWidth() == 0 || getHeight() == 0) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
        BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        // Each axis is scaled separately: a 200x100 bitmap in a 100x100 view gets 0.5 and 1.0, so
        // the image is stretched to fill the view, not cropped.
        matrix.setScale((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        // A 100x60 view gets a circle of radius 30 centred at (50, 30), so the longer side is cut
        // off.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
    }
}
