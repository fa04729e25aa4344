package com.branotor.branotor.utility;

import com.branotor.branotor.genericviews.activities.application.MKApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtility {

    private FileUtility() {
    }

    /**
     * Opens folder/name from the app's assets; null when there is no such asset.
     */
    public static InputStream inputStreamFromBundle(String folder, String name) {
        try {
            return MKApplication.getContext().getAssets().open(folder + "/" + name);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Writes the data to name in the folder, replacing any file there; null when it can't be
     * written.
     */
    public static File writeToFile(byte[] data, String name, File folder) {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    public static byte[] dataFromFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataUtility.copy(in, out);
            return out.toByteArray();
        }
    }
}
