/*
 * Scans QR, Data Matrix and Code 39 barcodes through the camera onto a surface and passes the
 * first non-empty decoded value to a delegate. The constructor builds the detector, and builds a
 * camera source feeding it only if the detector is operational. start registers this object for
 * surface events and attaches the detection processor. The camera runs from surface creation until
 * the surface is destroyed or stop is called. Detections that arrive before a delegate is set are
 * dropped.
 */
package com.branotor.branotor.utility.classes;

import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.genericviews.activities.application.MKApplication;
import com.branotor.branotor.utility.ActivityUtility;

import java.io.IOException;

public class PSBarcodeScanner implements SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private PSBarcodeScannerDelegate delegate;

    public PSBarcodeScanner(SurfaceHolder holder) {
        this.surfaceHolder = holder;
        init();
    }

    /**
     * When the detector is not operational, cameraSource stays null, and every camera method below
     * checks for that.
     */
    private void init() {
        // A bitmask of the Barcode format flags to detect
        barcodeDetector = new BarcodeDetector.Builder(MKApplication.getWindow())
                .setBarcodeFormats(Barcode.QR_CODE | Barcode.DATA_MATRIX | Barcode.CODE_39).build();
        if (!barcodeDetector.isOperational()) {
            Toast.makeText(MKApplication.getContext(), "Detector not working", Toast.LENGTH_LONG).show();
        } else {
            cameraSource = new CameraSource.Builder(MKApplication.getWindow(), barcodeDetector)
                    .setRequestedPreviewSize(Constants.Screen_Size().getWidth(), Constants.Screen_Size().getHeight())
                    .setAutoFocusEnabled(true)
                    .setRequestedFps(100.0f)
                    .build();
        }
    }

    /**
     * Opening the camera waits for surfaceCreated; this only subscribes and installs the
     * processor.
     */
    public void start() {
        surfaceHolder.addCallback(this);
        captureOutput();
    }

    public void captureOutput() {
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // Only the item at index 0 is reported, so other barcodes seen in the same frame
                // are ignored.
                final SparseArray<Barcode> detectedItems = detections.getDetectedItems();
                if (detectedItems.size() > 0) {
                    String text = detectedItems.valueAt(0).rawValue;
                    // A missing delegate or an empty raw value drops the detection without notice.
                    if (delegate != null && text.length() > 0) {
                        delegate.scannerCapturedVIN(text);
                    }
                }
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Without permission the camera is not started here; it starts only if surfaceCreated
        // fires again after permission is granted.
        if (ActivityUtility.hasCameraPermissions()) {
            // No camera source exists when the detector was not operational
            if (cameraSource == null) {
                return;
            }
            try {
                // Uses the holder stored at construction, not the one passed to this callback.
                cameraSource.start(surfaceHolder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            ActivityUtility.getCameraPermissions();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    /**
     * Stops the camera without waiting for surface destruction; the null check covers the case of
     * a detector that was not operational.
     */
    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    public void setDelegate(PSBarcodeScannerDelegate delegate) {
        this.delegate = delegate;
    }

    public interface PSBarcodeScannerDelegate {
        void scannerCapturedVIN(String text);
    }
}
