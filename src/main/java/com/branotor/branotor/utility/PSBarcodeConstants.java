/*
 * Lists three scanner types, each declared with a distinct single-bit flag value.
 */
package com.branotor.branotor.utility;

public class PSBarcodeConstants {
    public enum PS_OPTIONS
    {
        PS_SCANNER_TYPE_VIN(0x00000001),
        PS_SCANNER_TYPE_DL(0x00000002),
        PS_SCANNER_TYPE_QR(0x00000004);

        PS_OPTIONS(int i) {

        }
    }
}
