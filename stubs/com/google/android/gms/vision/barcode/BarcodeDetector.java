// Stand-in for Google Play services vision's BarcodeDetector (Maven Central serves
// play-services-vision 19.0.0, but its detectors run in a module that the device's Google Play
// services load, and its camera source needs a camera; this host has neither): decodes the
// barcodes in each frame with ZXing, only in the formats its builder was given.
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BarcodeDetector extends Detector<Barcode> {
    private final List<BarcodeFormat> formats = new ArrayList<>();
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);

    private BarcodeDetector(int formatBits) {
        if ((formatBits & Barcode.QR_CODE) != 0)
            formats.add(BarcodeFormat.QR_CODE);
        if ((formatBits & Barcode.DATA_MATRIX) != 0)
            formats.add(BarcodeFormat.DATA_MATRIX);
        if ((formatBits & Barcode.CODE_39) != 0)
            formats.add(BarcodeFormat.CODE_39);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
    }

    /**
     * ZXing is part of the app, so decoding never waits for a download.
     */
    public boolean isOperational() {
        return true;
    }

    @Override
    protected SparseArray<Barcode> detect(Bitmap frame) {
        SparseArray<Barcode> found = new SparseArray<>();
        // ZXing reads an empty format list as "every format"
        if (formats.isEmpty())
            return found;
        int width = frame.getWidth(), height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            Result[] results = new GenericMultipleBarcodeReader(new MultiFormatReader()).decodeMultiple(image, hints);
            for (int i = 0; i < results.length; i++)
                found.put(i, new Barcode(results[i].getText()));
        } catch (NotFoundException ignored) {
        }
        return found;
    }

    public static class Builder {
        private int formats;

        public Builder(Context context) {
        }

        /**
         * Barcode format bits, such as Barcode.QR_CODE | Barcode.CODE_39.
         */
        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
