// Stand-in for Google Play services vision's Barcode (no registry serves it): one barcode found in
// a frame. The format constants are bits that BarcodeDetector.Builder.setBarcodeFormats combines.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public static final int CODE_39 = 2;
    public static final int DATA_MATRIX = 16;
    public static final int QR_CODE = 256;

    /**
     * The text the barcode holds.
     */
    public final String rawValue;

    Barcode(String rawValue) {
        this.rawValue = rawValue;
    }
}
