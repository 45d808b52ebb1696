/*
 * Shrinks an image file with the Compressor library, re-encodes it as JPEG and returns the bytes
 * as Base64 text. encodeImage does this synchronously. Constructing an ImageEncoder runs it at
 * once on an AsyncTask and hands a non-empty result to the EncodeCallback on the main thread.
 */
package org.fenverex.pak.mepreg.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class ImageEncoder {
    private AsyncTask task;

    private EncodeCallback callback;

    public ImageEncoder(Context context, String imageUri, EncodeCallback cb){

        callback = cb;
        // The arguments go in as context, callback, path, and doInBackground reads them back by
        // these positions.
        task = new ImageEncodeTask().execute(context, callback, imageUri);
    }

    public static String encodeImage(String imagePath, Context context) {

        File imageFile = new File(imagePath);
        String encodedString;

        byte[] imageBytes;
        // Starting from an empty array means a failed or null compression encodes zero bytes,
        // which gives an empty string and no callback.
        imageBytes = new byte[0];
        Bitmap bm;

        try {
            id.zelory.compressor.Compressor compressor = new id.zelory.compressor.Compressor(context);
            compressor.setMaxWidth(640);
            compressor.setMaxHeight(480);
            compressor.setQuality(50);
            compressor.setCompressFormat(Bitmap.CompressFormat.WEBP);
            compressor.setDestinationDirectoryPath(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath());



            bm = compressor.compressToBitmap(imageFile);


            if (bm != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Only these JPEG bytes, at quality 60, are encoded. The 640x480, quality-50 WEBP
                // settings above only shape the bitmap they start from.
                bm.compress(Bitmap.CompressFormat.JPEG, 60, baos); //bm is the bitmap object
                imageBytes = baos.toByteArray();
                timber.log.Timber.d("image size=>%d", imageBytes.length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        encodedString = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        return encodedString;
    }

    public interface EncodeCallback {
        void onEncoded(String encodedImage);
    }

    public void cancel() {
        // A task that is still PENDING or already FINISHED is left alone.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    static class ImageEncodeTask extends AsyncTask<Object, Void, String> {
        String result = "";
        Context context;
        EncodeCallback listener;
        String imagePath = "";

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A null or empty result skips the listener, so the caller gets no call when encoding
            // failed.
            if (s != null && !s.equals("")) {
                listener.onEncoded(s);
            }

        }

        @Override
        protected String doInBackground(Object... args) {

            if (args[0] instanceof Context) {
                context = (Context) args[0];
            }

            if (args[1] instanceof EncodeCallback) {
                listener = (EncodeCallback) args[1];
            }

            if (args[2] instanceof String) {
                imagePath = (String) args[2];
            }

            result = ImageEncoder.encodeImage(imagePath, context);

            return result;
        }
    }
}
