/*
 * Scans a VIN from a QR code image. The camera image property points CameraSource at a generated
 * PNG, and the scanner reads it once its preview surface is created. The scanner then finishes
 * with a result, which is handed back to the vehicle screen, and that screen shows the decoded
 * vehicle. The property is cleared after each test.
 */
package com.branotor.branotor.activities.vehicle;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.branotor.branotor.AppDriver;
import com.google.android.gms.vision.CameraSource;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScannerActivityTest {
    private static final String VIN = "1ZARS5H27LA104518";

    @After
    public void noCamera() {
        // Clears the image so later tests in the same JVM see no camera picture.
        System.clearProperty(CameraSource.IMAGE_PROPERTY);
    }

    @Test
    public void scanningTheVinsQrCodeDecodesTheVehicle() throws Exception {
        // Set before the scanner starts, so the camera source finds the image.
        System.setProperty(CameraSource.IMAGE_PROPERTY, qrImage(VIN).getPath());
        // Grants camera permission ahead of time, so the scanner does not stop to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.click(AppDriver.signIn("devseller1"), "Sell a Vehicle");
        Activity vehicle = AppDriver.next();
        AppDriver.click(vehicle, "Scan VIN");
        // Keeps the scan intent, so the result can be delivered back for the same request.
        Intent scan = AppDriver.nextIntent();
        Activity scanner = AppDriver.start(scan);

        // The host creates the preview surface once it is shown, and destroys it when the screen goes.
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(AppDriver.views(scanner, SurfaceView.class).get(0)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceCreated(surface);
        // The scanner finishes on its own after reading the code from the image.
        AppDriver.waitUntil(scanner::isFinishing);
        for (SurfaceHolder.Callback callback : surface.getCallbacks()) callback.surfaceDestroyed(surface);

        // Robolectric does not return results between activities, so the scanner's result code and
        // intent are handed to the vehicle screen by hand.
        shadowOf(vehicle).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppDriver.waitUntil(() -> AppDriver.texts(vehicle).containsAll(Arrays.asList(VIN, "2020", "Alder", "Ridge", "Hatchback 5D")));
    }

    /** A QR code holding the text, drawn as the PNG file a camera would see. */
    private static File qrImage(String text) throws Exception {
        // A 300 by 300 matrix in which true marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap image = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
        for (int x = 0; x < matrix.getWidth(); x++) {
            // Each true module is painted black and every other pixel white; x is the column and y
            // the row.
            for (int y = 0; y < matrix.getHeight(); y++) image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File file = File.createTempFile("vin", ".png");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
