/*
 * Decodes image files in two passes: the first reads only the size, and the second decodes pixels
 * at a power-of-two sample size. The single instance is created on the first call to getInstant.
 */
package app.bradarel.constants;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes photos sampled down by powers of two until neither side exceeds MAX_SIDE pixels. */
public class ImageUtils {
    private static final int MAX_SIDE = 1024;
    private static ImageUtils instance;

    public static ImageUtils getInstant() {
        if (instance == null) {
            instance = new ImageUtils();
        }
        return instance;
    }

    public Bitmap getCompressedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills in outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // For a 3000×2000 photo: 3000 is over 1024, so sample becomes 2; 1500 is still over, so it
        // becomes 4; 750×500 fits, so sample stays 4.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // An unreadable file returns null here, so the method throws instead of returning null.
        if (bitmap == null) {
            throw new IllegalArgumentException("Not an image: " + path);
        }
        return bitmap;
    }
}
