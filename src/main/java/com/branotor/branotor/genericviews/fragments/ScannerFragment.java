/*
 * A full-screen camera preview that reads QR, Data Matrix and Code 39 codes and hands the first
 * non-empty value found to a BarcodeDelegate. createContentView builds the views, the detector and
 * a camera source feeding that detector. The camera starts when the preview surface is created, if
 * camera permission is granted, and stops when the surface is destroyed. setContstraints adds the
 * preview, an overlay image constrained against it, and a close button in the top-end corner.
 * releaseCamera frees the camera once the caller is done.
 */
package com.branotor.branotor.genericviews.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.branotor.branotor.common.App;
import com.branotor.branotor.common.Assets;
import com.branotor.branotor.constants.AppTheme;
import com.branotor.branotor.constants.Constants;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.ViewUtility;

import java.io.IOException;

public class ScannerFragment extends BaseFragment {
    /**
     * Request code sent with the camera permission request; the result goes to the host activity,
     * since the request is made on it.
     */
    private static final int REQUEST_CAMERA_PERMISSIONS = 1000;
    private SurfaceView surfaceView;
    private ImageView overlay;
    private ImageButton closeButton;
    private BarcodeDetector barcodeDetector;
    private CameraSource cameraSource;
    private BarcodeDelegate delegate;

    @Override
    public void createContentView() {
        super.createContentView();
        closeButton = new ImageButton(context);
        Drawable drawable = Assets.Cross_Icon_Drawable();
        drawable.setTint(AppTheme.brightRedColorWithAlpha(1));
        closeButton.setBackground(drawable);
        surfaceView = new SurfaceView(context);
        overlay = new ImageView(context);
        overlay.setScaleType(ImageView.ScaleType.FIT_XY);
        // The three formats are OR-ed into one bit mask; codes of any other format are not
        // reported.
        barcodeDetector = new BarcodeDetector.Builder(context)
                .setBarcodeFormats(Barcode.QR_CODE | Barcode.DATA_MATRIX | Barcode.CODE_39)
                .build();
        // Asks for a screen-sized preview at 100 fps. CameraSource treats these as requests and
        // uses the closest values the camera supports.
        cameraSource = new CameraSource.Builder(context, barcodeDetector)
                .setRequestedPreviewSize(Constants.Screen_Size().getWidth(), Constants.Screen_Size().getHeight())
                .setAutoFocusEnabled(true).setRequestedFps(100.0f)
                .build();

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Without permission the camera is not started; a permission request is made on
                // the host activity instead.
                boolean hasPermission = ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                if (hasPermission) {
                    try {
                        // Throws IOException if the camera cannot be opened; the error is only
                        // printed.
                        cameraSource.start(surfaceView.getHolder());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSIONS);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Runs each time the surface goes away; a new surface starts the camera again
                // through surfaceCreated.
                cameraSource.stop();
            }
        });

        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {

            }


            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                // When several codes are in view, only the item at position 0 of the SparseArray
                // is used.
                final SparseArray<Barcode> qrCodes = detections.getDetectedItems();
                if (qrCodes.size() > 0) {
                    String barcode = qrCodes.valueAt(0).rawValue;
                    // This runs on the camera source's processing thread, not the UI thread. It
                    // fires on every frame that still shows a code, so the delegate can receive
                    // the same value many times.
                    if (delegate != null && barcode.length() > 0)
                        delegate.didScanBarcode(barcode);
                }
            }
        });
    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        // Added in this order, so the overlay draws above the preview and the close button draws
        // above both.
        ViewUtility.addViewWithID(surfaceView, contentView);
        ViewUtility.addViewWithID(overlay, contentView);
        ViewUtility.addViewWithID(closeButton, contentView);

        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.TOP, closeButton, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintForView(constraintSet, ConstraintSet.END, closeButton, App.constants().Horizontal_Margin());
        ConstraintUtility.constraintSizeForView(constraintSet, closeButton, App.constants().Nav_Bar_Icon_Size());

        ConstraintUtility.constraintSidesForView(constraintSet, surfaceView);
        // The overlay takes its placement from the preview, and its FIT_XY scale type stretches
        // its image to that area.
        ConstraintUtility.constraintSameForViews(constraintSet, overlay, surfaceView);

        constraintSet.applyTo(contentView);
    }

    public void releaseCamera() {
        // Releasing the camera source also releases the underlying barcode detector.
        cameraSource.release();
    }

    /**
     * Can be replaced or set to null at any time; with null, detections are ignored.
     */
    public void setDelegate(BarcodeDelegate delegate) {
        this.delegate = delegate;
    }

    public BarcodeDelegate getDelegate() {
        return delegate;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    public ImageView getOverlay() {
        return overlay;
    }

    public ImageButton getCloseButton() {
        return closeButton;
    }

    public interface BarcodeDelegate {
        void didScanBarcode(String barcodeValue);
    }
}
