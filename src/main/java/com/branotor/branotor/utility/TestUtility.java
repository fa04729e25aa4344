/*
 * Helpers for tests that need a timeout or a sample image. failAfter builds a future that
 * completes with false once a delay passes, and within races a caller's future against it. The
 * dummy image methods draw a white ShapeView into a bitmap and encode it with DataUtility.
 * dummyFilePath writes that image into the app cache directory. All of them use one context, read
 * from MKApplication when the class is first loaded.
 */
package com.branotor.branotor.utility;

import android.content.Context;
import android.graphics.Color;

import com.branotor.branotor.genericviews.ShapeView;
import com.branotor.branotor.genericviews.activities.application.MKApplication;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

public class TestUtility {

    /**
     * Read once at class initialisation, so MKApplication must already hold a context before any
     * method here runs.
     */
    private static final Context context = MKApplication.getContext();

    /**
     * Never completes exceptionally; expiry is reported as a normal false result, so callers can
     * treat timeout like a failed check.
     */
    public static <T> CompletableFuture<Boolean> failAfter(Duration duration) {
        final CompletableFuture<Boolean> promise = new CompletableFuture<>();
        ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.schedule(() -> {
            final TimeoutException ex = new TimeoutException("Timeout after " + duration);
            promise.complete(false);
        }, duration.toMillis(), TimeUnit.MILLISECONDS);
        // Calling shutdown right after schedule still lets the pending delayed task run, since
        // that is the executor's default, and then lets its thread end instead of leaking one per
        // call.
        scheduler.shutdown();
        return promise;
    }

    // this method returns a new future which completes with false if the given one doesn't finish within the duration
    public static <T> CompletableFuture<Boolean> within(CompletableFuture<Boolean> future, Duration duration) {
        final CompletableFuture<Boolean> timeout = failAfter(duration);
        // applyToEither takes whichever future completes first; identity passes that Boolean
        // through unchanged. For example, a future that finishes in 50 ms against a 2 s timeout
        // yields its own value.
        return future.applyToEither(timeout, Function.identity());
    }

    /**
     * Same output as dummyImage(TRIANGLE_RIGHT). The view is never laid out, so imageFromView
     * falls back to screen size.
     */
    public static byte[] dummyImage() {
        final ShapeView shapeView = new ShapeView(context);
        shapeView.color = Color.WHITE;
        shapeView.type = ShapeView.SHAPE_TYPE.TRIANGLE_RIGHT;
        return DataUtility.bitmapToBytes(ViewUtility.imageFromView(shapeView));
    }
    public static byte[] dummyImage(ShapeView.SHAPE_TYPE shape_type) {
        final ShapeView shapeView = new ShapeView(context);
        shapeView.color = Color.WHITE;
        shapeView.type = shape_type;
        return DataUtility.bitmapToBytes(ViewUtility.imageFromView(shapeView));
    }

    /**
     * The file is named exactly as given inside the cache directory, and the returned path points
     * to that file.
     */
    public static String dummyFilePath(String name) {
        File file = FileUtility.writeToFile(dummyImage(), name, context.getCacheDir());
        return file.getPath();
    }

}
