package drasaria.tgprincipalapp;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Decodes and scales images for New_Welcome_Screen.decodeFile. FIT keeps the whole image and
 * its aspect ratio, so the result lies within the requested width and height.
 */
public class ScalingUtilities {

    public enum ScalingLogic {
        FIT
    }

    /**
     * Decodes the file at path, subsampled by the largest power of two that keeps both sides at
     * least dstWidth and dstHeight, so no detail the fitted image needs is lost. Returns null
     * when the file can't be decoded.
     */
    public static Bitmap decodeFile(String path, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleSize(options.outWidth, options.outHeight, dstWidth, dstHeight);
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * Returns a new bitmap of the source scaled to fit within dstWidth x dstHeight, keeping its
     * aspect ratio. The source is not recycled.
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledBitmap, int dstWidth, int dstHeight, ScalingLogic scalingLogic) {
        int srcWidth = unscaledBitmap.getWidth();
        int srcHeight = unscaledBitmap.getHeight();
        float scale = Math.min((float) dstWidth / srcWidth, (float) dstHeight / srcHeight);
        int width = Math.max(1, Math.round(srcWidth * scale));
        int height = Math.max(1, Math.round(srcHeight * scale));
        Bitmap scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.drawBitmap(unscaledBitmap, new Rect(0, 0, srcWidth, srcHeight),
                new Rect(0, 0, width, height), new Paint(Paint.FILTER_BITMAP_FLAG));
        return scaledBitmap;
    }

    // The sample size is a power of two (BitmapFactory rounds others down), 1 when the source
    // is already small enough or its size is unknown.
    private static int calculateSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        int sampleSize = 1;
        while (srcWidth / (sampleSize * 2) >= dstWidth && srcHeight / (sampleSize * 2) >= dstHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }
}
