package com.branotor.branotor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.branotor.branotor.common.PBEApplication;
import com.branotor.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the program the way its host does: the stand-in server of stubs/ (port: stubserver.port,
 * default 8087), then Robolectric, which creates the application from the manifest and then the
 * manifest's launcher activity. The first screen is drawn into target/first-screen.png.
 * Run: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.branotor.branotor.Launch
 */
public class Launch {
    public static void main(String[] args) throws IOException {
        int port = StubServer.start(Integer.getInteger("stubserver.port", 8087));
        System.setProperty(PBEApplication.SERVER_URL_PROPERTY, "http://127.0.0.1:" + port + "/Services/Mobile.svc/");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(Host.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Host {
        @Test
        public void run() throws IOException {
            Activity first = AppDriver.startLauncher();
            View screen = first.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            try (FileOutputStream png = new FileOutputStream("target/first-screen.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println(first.getClass().getName() + " shows: " + AppDriver.texts(first));
            System.out.println("Its picture: target/first-screen.png");
        }
    }
}
