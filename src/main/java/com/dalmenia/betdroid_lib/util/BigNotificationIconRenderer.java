package com.dalmenia.betdroid_lib.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws an icon glyph on a filled circle into a bitmap (the big icon of a notification). */
public class BigNotificationIconRenderer {

    /** A square bitmap of size dp: a circle in backColor with the glyph centred on it in color. */
    public static Bitmap render(Context context, String glyph, int color, int backColor, int size) {
        int px = Math.max(1, Math.round(size * context.getResources().getDisplayMetrics().density));
        Bitmap bitmap = Bitmap.createBitmap(px, px, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backColor);
        canvas.drawCircle(px / 2f, px / 2f, px / 2f, paint);
        paint.setColor(color);
        paint.setTextSize(px * 0.6f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(glyph, px / 2f, px / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
        return bitmap;
    }
}
