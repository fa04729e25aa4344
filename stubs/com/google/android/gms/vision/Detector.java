// Stand-in for Google Play services vision's Detector (Maven Central serves
// play-services-vision 19.0.0, but its detectors run in a module that the device's Google Play
// services load, and its camera source needs a camera; this host has neither): finds items in each
// frame a CameraSource gives it and hands them to the processor set on it.
package com.google.android.gms.vision;

import android.graphics.Bitmap;
import android.util.SparseArray;

public abstract class Detector<T> {
    private Processor<T> processor;

    /**
     * The processor receives the items of every frame from now on; one it replaces is released.
     */
    public synchronized void setProcessor(Processor<T> processor) {
        if (this.processor != null && this.processor != processor)
            this.processor.release();
        this.processor = processor;
    }

    /**
     * The items found in one frame, keyed by their index in it; empty when none.
     */
    protected abstract SparseArray<T> detect(Bitmap frame);

    void receiveFrame(Bitmap frame) {
        Processor<T> current;
        synchronized (this) {
            current = processor;
        }
        if (current != null)
            current.receiveDetections(new Detections<>(detect(frame)));
    }

    public interface Processor<T> {
        void release();

        void receiveDetections(Detections<T> detections);
    }

    public static class Detections<T> {
        private final SparseArray<T> detectedItems;

        Detections(SparseArray<T> detectedItems) {
            this.detectedItems = detectedItems;
        }

        public SparseArray<T> getDetectedItems() {
            return detectedItems;
        }
    }
}
