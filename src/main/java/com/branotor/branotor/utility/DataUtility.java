package com.branotor.branotor.utility;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public final class DataUtility {

    private static final int JPEG_QUALITY = 90;

    private DataUtility() {
    }

    public static String base64EncodedBytes(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Decodes the image at the content or file URI; null when it can't be read or decoded.
     */
    public static Bitmap imageFromData(Uri uri, Context context) {
        if (uri == null || context == null) return null;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /**
     * Decodes the image at the intent's data URI.
     */
    public static Bitmap imageFromData(Intent intent, Context context) {
        return intent == null ? null : imageFromData(intent.getData(), context);
    }

    /**
     * Scales the image down so that its longer side is at most maxDimension and encodes it as
     * JPEG. Data already small enough, or that isn't an image, is returned as it is.
     */
    public static byte[] shrinkToData(byte[] data, int maxDimension) {
        if (data == null) return null;
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, bounds);
        int longest = Math.max(bounds.outWidth, bounds.outHeight);
        if (longest <= maxDimension) return data;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Decode at the largest power-of-two reduction that still leaves at least maxDimension.
        while (longest / (options.inSampleSize * 2) >= maxDimension) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bitmap == null) return data;
        float scale = (float) maxDimension / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        return bitmapToBytes(bitmap);
    }

    public static Bitmap bytestoBitmap(byte[] data) {
        return data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * The bitmap as JPEG; null for no bitmap.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return out.toByteArray();
    }

    /**
     * Writes the first entry of the zip stream over the file at destFilePath. The file is
     * replaced only once the entry is fully unpacked; the stream is closed.
     */
    public static void decompress(InputStream zip, String destFilePath) {
        File dest = new File(destFilePath);
        File part = new File(destFilePath + ".part");
        try (ZipInputStream in = new ZipInputStream(zip)) {
            if (in.getNextEntry() == null) return;
            try (OutputStream out = new FileOutputStream(part)) {
                copy(in, out);
            }
            if (!part.renameTo(dest)) throw new IOException("can't replace " + destFilePath);
        } catch (IOException e) {
            part.delete();
            Log.e("DataUtility", "decompress failed: " + e);
        }
    }

    /**
     * Zips the stream as one entry, named as the zip file without its extension, into destZipPath;
     * the stream is closed.
     */
    public static void compress(InputStream raw, String destZipPath) {
        String entryName = new File(destZipPath).getName().replaceFirst("\\.zip$", "");
        try (InputStream in = raw; ZipOutputStream out = new ZipOutputStream(new FileOutputStream(destZipPath))) {
            out.putNextEntry(new ZipEntry(entryName));
            copy(in, out);
            out.closeEntry();
        } catch (IOException e) {
            Log.e("DataUtility", "compress failed: " + e);
        }
    }

    static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
    }
}
