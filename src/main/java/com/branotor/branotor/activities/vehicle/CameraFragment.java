/*
 * Shows a live camera preview in a SurfaceView that fills the fragment and hands each captured
 * JPEG to a ResultDelegate. The camera is opened lazily by initCamera, which start, surfaceCreated
 * and surfaceChanged all call. A display is attached whenever the surface is usable, and
 * hasPreview records that. capture works only while a camera is open and hasPreview is set.
 * surfaceDestroyed, also reached through stop, stops the preview, releases the camera and clears
 * both, so the next start or surface callback opens it again.
 */
package com.branotor.branotor.activities.vehicle;

import android.hardware.Camera;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.branotor.branotor.genericviews.fragments.BaseFragment;
import com.branotor.branotor.utility.ConstraintUtility;
import com.branotor.branotor.utility.DEBUGLOG;
import com.branotor.branotor.utility.ViewUtility;

import java.io.IOException;

public class CameraFragment extends BaseFragment implements SurfaceHolder.Callback, Camera.PictureCallback {
    public interface ResultDelegate {
        void didCaptureData(byte[] data);
    }

    private static final int FACING = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private static final SparseIntArray ORIENTATIONS = new SparseIntArray(4);

    static {
        ORIENTATIONS.append(Surface.ROTATION_0, 90);
        ORIENTATIONS.append(Surface.ROTATION_90, 0);
        ORIENTATIONS.append(Surface.ROTATION_180, 270);
        ORIENTATIONS.append(Surface.ROTATION_270, 180);
    }

    Size previewSize;
    private Camera camera;

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    private ResultDelegate delegate;

    private boolean hasPreview;

    public void createContentView() {
        super.createContentView();

        this.surfaceView = new SurfaceView(this.context);
        this.surfaceHolder = surfaceView.getHolder();
        // Registering this fragment as the holder callback makes the surface lifecycle drive the
        // camera open, attach and release steps.
        this.surfaceHolder.addCallback(this);
        this.surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Camera.open() with no argument opens the first back-facing camera, or returns null if there
     * is none. A null makes getParameters throw, and that is caught, so null is returned. If only
     * setting continuous-picture focus fails, the camera is already open and is returned without
     * that focus mode.
     */
    private Camera getCameraInstance() {
        Camera c = null;
        try {
            c = Camera.open();
            Camera.Parameters params = c.getParameters();
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            c.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }


    private void initCamera() {
        // The existing camera is reused, because opening a camera that this process already holds
        // would fail.
        if (this.camera == null) {
            this.camera = getCameraInstance();
        }
    }

    public void start() {
        this.initCamera();
        if (this.camera == null) {
            return;
        }
        // If the surface is not ready yet, the preview starts without a display. surfaceCreated
        // and surfaceChanged attach the display later.
        if (this.surfaceHolder != null && this.surfaceHolder.getSurface() != null
                && this.surfaceHolder.getSurface().isValid()) {
            try {
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.hasPreview = true;
            } catch (IOException e) {
                DEBUGLOG.s("start failed -> " + e.getMessage());
            }
        }
        this.camera.startPreview();
    }

    public void stop() {
        // Stopping reuses the surface-destroyed teardown, so the camera is fully released, not
        // just paused.
        this.surfaceDestroyed(this.surfaceHolder);
    }

    public void capture() {
        // Without an attached preview display, takePicture is not attempted.
        if (this.camera != null && this.surfaceHolder != null && this.hasPreview) {
            try {
                // The third argument is the JPEG callback, so onPictureTaken receives compressed
                // JPEG bytes. The shutter and raw callbacks are not used.
                this.camera.takePicture(null, null, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setContstraints() {
        super.setContstraints();

        ViewUtility.setViewID(this.surfaceView);
        this.contentView.addView(this.surfaceView);
        ConstraintUtility.constraintSidesForView(this.constraintSet, this.surfaceView);

        this.constraintSet.applyTo(this.contentView);
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        this.initCamera();
        if (this.camera == null) {
            return;
        }
        try {
            // The field holder is used instead of the parameter; they are the same object, because
            // only this fragment's own holder registers this callback.
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.hasPreview = true;
        } catch (IOException e) {
            DEBUGLOG.s("surfaceCreated failed -> " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
        this.initCamera();
        if (this.camera == null) {
            return;
        }

        try {
            this.camera.setPreviewDisplay(this.surfaceHolder);
            this.hasPreview = true;
            // The preview is restarted after every surface change so that it fits the new surface
            // size.
            this.camera.startPreview();
        } catch (IOException e) {
            DEBUGLOG.s("surfaceChanged failed -> " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (this.camera != null) {
            // The preview is stopped before release, and the field is set to null so that
            // initCamera opens a fresh camera next time.
            this.camera.stopPreview();
            this.camera.release();
            this.camera = null;
            this.hasPreview = false;
        }
    }

    @Override
    public void onPictureTaken(byte[] bytes, Camera camera) {
        // With no delegate set, the captured image is dropped.
        if (this.delegate != null) {
            this.delegate.didCaptureData(bytes);
        }
    }

    public void setVisibility(int visibility) {
        this.contentView.setVisibility(visibility);
    }

    public void setDelegate(ResultDelegate delegate) {
        this.delegate = delegate;
    }
}
