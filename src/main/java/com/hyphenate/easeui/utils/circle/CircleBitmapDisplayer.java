/*
 * Displays each image that Universal Image Loader loads as a round drawable. display wraps the
 * bitmap in a CircleDrawable, whose shader paints the bitmap. Each time the drawable's bounds
 * change, the shader matrix is rebuilt so that the bitmap's centred square fills the bounds'
 * centred square. draw then fills only the circle inscribed in the bounds.
 */
package com.hyphenate.easeui.utils.circle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * Shows the loaded bitmap as a circle: the largest centred circle of the image, scaled to the view.
 */
public class CircleBitmapDisplayer implements BitmapDisplayer {

    @Override
    public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
        imageAware.setImageDrawable(new CircleDrawable(bitmap));
    }

    private static class CircleDrawable extends Drawable {
        private final Bitmap bitmap;
        private final BitmapShader shader;
        private final Paint paint;
        private final Matrix matrix = new Matrix();

        CircleDrawable(Bitmap bitmap) {
            this.bitmap = bitmap;
            shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(shader);
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);
            // Scales the bitmap's centred square to fill the bounds' centred square.
            float side = Math.min(bounds.width(), bounds.height());
            // A bitmap with zero width or height keeps scale 1 instead of dividing by zero.
            float source = Math.min(bitmap.getWidth(), bitmap.getHeight());
            float scale = source > 0 ? side / source : 1f;
            matrix.reset();
            // Example: a 200x100 bitmap in 50x80 bounds gives side 50, source 100 and scale 0.5,
            // so the bitmap is drawn at 100x50.
            matrix.setScale(scale, scale);
            // Centres the scaled bitmap: here x = 25 - 50 = -25 and y = 40 - 25 = 15, so its
            // middle 50x50 square lies under the circle of radius 25.
            matrix.postTranslate(bounds.exactCenterX() - bitmap.getWidth() * scale / 2f,
                    bounds.exactCenterY() - bitmap.getHeight() * scale / 2f);
            shader.setLocalMatrix(matrix);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            float radius = Math.min(bounds.width(), bounds.height()) / 2f;
            canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return bitmap.getWidth();
        }

        @Override
        public int getIntrinsicHeight() {
            return bitmap.getHeight();
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter are applied to the paint, so they affect the drawn
            // circle.
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the circle are left uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
