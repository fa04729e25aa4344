// Stand-in for Google Play services vision's CameraSource (Maven Central serves
// play-services-vision 19.0.0, but its detectors run in a module that the device's Google Play
// services load, and its camera source needs a camera; this host has neither). There is no
// camera: start() shows the picture in the image file that the system property "camera.image"
// names and feeds it to the detector as a frame, again and again at the requested rate, until
// stop(); with the property unset no frames come.
package com.google.android.gms.vision;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;

public class CameraSource {
    public static final String IMAGE_PROPERTY = "camera.image";

    private final Detector<?> detector;
    private final long framePeriodMillis;
    private volatile Thread frames;

    private CameraSource(Detector<?> detector, float fps) {
        this.detector = detector;
        this.framePeriodMillis = Math.round(1000 / fps);
    }

    /**
     * Throws when the named file can't be read or is not a picture.
     */
    public synchronized void start(SurfaceHolder holder) throws IOException {
        stop();
        String path = System.getProperty(IMAGE_PROPERTY);
        if (path == null)
            return;
        Bitmap picture;
        try (FileInputStream file = new FileInputStream(path)) {
            picture = BitmapFactory.decodeStream(file);
        }
        if (picture == null)
            throw new IOException("Not a picture: " + path);
        Canvas preview = holder.lockCanvas();
        if (preview != null) {
            preview.drawBitmap(picture, 0, 0, null);
            holder.unlockCanvasAndPost(preview);
        }
        frames = new Thread(() -> {
            try {
                while (frames == Thread.currentThread()) {
                    detector.receiveFrame(picture);
                    Thread.sleep(framePeriodMillis);
                }
            } catch (InterruptedException ignored) {
            }
        }, "CameraSource");
        frames.start();
    }

    /**
     * No frame starts after this; one being processed still finishes.
     */
    public synchronized void stop() {
        frames = null;
    }

    /**
     * Stops the frames for good; the detector's processor is released.
     */
    public synchronized void release() {
        stop();
        detector.setProcessor(null);
    }

    public static class Builder {
        private final Detector<?> detector;
        private float fps = 30;

        public Builder(Context context, Detector<?> detector) {
            this.detector = detector;
        }

        /**
         * Frames keep the picture's own size.
         */
        public Builder setRequestedPreviewSize(int width, int height) {
            return this;
        }

        /**
         * A picture needs no focusing.
         */
        public Builder setAutoFocusEnabled(boolean enabled) {
            return this;
        }

        public Builder setRequestedFps(float fps) {
            this.fps = fps;
            return this;
        }

        public CameraSource build() {
            return new CameraSource(detector, fps);
        }
    }
}
