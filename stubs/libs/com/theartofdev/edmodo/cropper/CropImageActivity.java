/*
 * Stand-in for CropImageActivity of Android-Image-Cropper (com.theartofdev.edmodo), written for
 * this project because no registry serves that library. It shows no screen: it decodes the source
 * image (scaled down to at most MAX_SIDE pixels a side), cuts the largest centred rectangle with
 * the asked aspect ratio, writes it as a JPEG in the cache directory and finishes with RESULT_OK
 * and the file's Uri, or with RESULT_CANCELED when the image cannot be read or written. Left out:
 * the user's choice of the crop area, rotation (EXIF included) and the other output options.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    private static final int MAX_SIDE = 2048;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        int aspectX = intent.getIntExtra(CropImage.EXTRA_ASPECT_X, 0);
        int aspectY = intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, 0);
        try {
            File file = crop(source, aspectX, aspectY);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (IOException | RuntimeException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private File crop(Uri source, int aspectX, int aspectY) throws IOException {
        if (source == null) {
            throw new IOException("No image to crop");
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = decode(source, options);
        if (bitmap == null) {
            throw new IOException("Cannot decode " + source);
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (aspectX > 0 && aspectY > 0) {
            // The largest rectangle of the asked ratio: the full width if it is short enough, else
            // the full height.
            if ((long) width * aspectY <= (long) height * aspectX) {
                height = Math.max(1, (int) ((long) width * aspectY / aspectX));
            } else {
                width = Math.max(1, (int) ((long) height * aspectX / aspectY));
            }
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);

        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            if (!cropped.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Cannot write " + file);
            }
        }
        return file;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        try (InputStream in = getContentResolver().openInputStream(source)) {
            if (in == null) {
                throw new IOException("Cannot open " + source);
            }
            return BitmapFactory.decodeStream(in, null, options);
        }
    }
}
