// Stand-in for Google Play services vision's Barcode (Maven Central serves
// play-services-vision 19.0.0, but its detectors run in a module that the device's Google Play
// services load, and its camera source needs a camera; this host has neither): one barcode found in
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
