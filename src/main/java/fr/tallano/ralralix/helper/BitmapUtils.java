/*
 * Bitmap helpers that crop, mask, scale and convert images, plus thin wrappers that start Glide
 * loads into an ImageView. createRoundedDrawable relies on centerSquareCrop so that a corner
 * radius of half the width yields a circle. loadInto routes through loadIntoSized with zero sizes,
 * so both dimensions keep the source size. The scaling methods derive the missing dimension from
 * the source aspect ratio.
 */
package fr.tallano.ralralix.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.Target;

public class BitmapUtils {

    public static RoundedBitmapDrawable createRoundedDrawable(Context context, BitmapDrawable bitmapDrawable) {
        Bitmap bitmap = bitmapDrawable.getBitmap();

        // A non-square bitmap is cut to its centred square first, so a radius of half the side
        // gives a full circle rather than a rounded rectangle.
        if(bitmap.getWidth() != bitmap.getHeight()){
            bitmap = BitmapUtils.centerSquareCrop(bitmap);
        }

        RoundedBitmapDrawable roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), bitmap);
        roundedBitmapDrawable.setCornerRadius(bitmap.getWidth() / 2.0f);

        return roundedBitmapDrawable;
    }

    public static Bitmap cropToHeight(final Bitmap source, final int desiredHeight) {
        final int width = source.getWidth();

        // A requested height taller than the source returns the source itself; otherwise the top
        // desiredHeight rows are kept at full width.
        if(desiredHeight > source.getHeight())
            return source;

        Bitmap cropped = Bitmap.createBitmap(source, 0, 0, width, desiredHeight);

        return cropped;
    }

    public static Bitmap circleCrop(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(result);

        Paint paint = new Paint();

        Rect canvasRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF avatarRectF = new RectF(canvasRect);

        paint.setAntiAlias(true);

        // Clears the new bitmap to transparent and draws an opaque oval filling it. It then draws
        // the source with SRC_IN, so only pixels inside the oval keep their colour; the red only
        // marks coverage and never shows. A non-square input gives an ellipse.
        canvas.drawARGB(0, 0, 0, 0);

        paint.setColor(Color.RED);
        canvas.drawOval(avatarRectF, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, canvasRect, canvasRect, paint);

        return result;
    }

    public static Bitmap centerSquareCrop(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Crops the longer side around its middle: a 400x300 bitmap starts at x = 200 - 150 = 50
        // and yields 300x300.
        if(width > height)
            return Bitmap.createBitmap(bitmap, width/2 - height/2, 0, height, height);
        else
            return Bitmap.createBitmap(bitmap, 0, height/2 - width/2, width, width);

    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Bounds cover the whole canvas, so the drawable is stretched to the requested width and
        // height.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    public static Bitmap drawableToBitmapAuto(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap; other drawables are rendered at their
        // intrinsic size, which must be positive for createBitmap to accept it.
        if(drawable instanceof BitmapDrawable)
            return ((BitmapDrawable)drawable).getBitmap();
        else
            return drawableToBitmap(drawable, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    }

    public static DrawableTypeRequest<String> createRequest(com.bumptech.glide.RequestManager requestManager, String url) {
        return requestManager.load(url);
    }

    public static com.bumptech.glide.request.target.Target<GlideDrawable> loadInto(com.bumptech.glide.RequestManager requestManager, ImageView imageView, String url) {
        return loadIntoSized(requestManager, imageView, url, 0, 0);
    }

    /**
     * A width or height of zero or less leaves that dimension at the image's own size.
     */
    public static com.bumptech.glide.request.target.Target<GlideDrawable> loadIntoSized(com.bumptech.glide.RequestManager requestManager, ImageView imageView, String url, int width, int height) {
        DrawableRequestBuilder request = requestManager.load(url);

        request.override(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL);

        return request.into(imageView);
    }

    public static Bitmap scaleToWidth(final Bitmap bitmap, final int desiredWidth) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = true;
        options.inJustDecodeBounds = true;

        // Height keeps the aspect ratio: a 200x100 bitmap scaled to width 50 has ratio 0.25 and
        // becomes 50x25.
        float ratio = (float)desiredWidth / ((float)bitmap.getWidth());

        return Bitmap.createScaledBitmap(bitmap, desiredWidth, (int) (ratio * bitmap.getHeight()), true);
    }

    public static Bitmap scaleByDensity(Context context, final Bitmap bitmap, final int maxHeightDp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts the dp limit to pixels with the display density, then derives the width from
        // the aspect ratio. Example: 100 dp at density 2 gives height 200, and a 400x300 bitmap
        // becomes 266x200 after truncation.
        int height = (int) (maxHeightDp * scale);

        int numerator = (bitmap.getWidth() * height);
        int denominator = bitmap.getHeight();

        double width =  (double) numerator/denominator;

        return Bitmap.createScaledBitmap(bitmap, (int) width, height, true);
    }
}
