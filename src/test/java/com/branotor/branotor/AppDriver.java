package com.branotor.branotor;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.branotor.branotor.callbacks.ServiceCallback;
import com.branotor.branotor.model.bid.PlaceBid;
import com.branotor.branotor.model.bid.PlaceBidResponse;
import com.branotor.branotor.model.login.PBELoggedInUser;
import com.branotor.branotor.model.vehicle.MakeAnOfferRequest;
import com.branotor.branotor.model.vehicle.MakeAnOfferResponse;
import com.branotor.branotor.networking.PBEServerController;
import com.branotor.stubserver.StubServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

/**
 * Drives the app the way a user does, under Robolectric: starts the stand-in server with fresh
 * data, starts the manifest's launcher activity, signs in through its fields, follows the
 * activities the app starts, finds views by their text and waits for the server's replies.
 */
public final class AppDriver {
    private static final long TIMEOUT_MILLIS = 15000;
    private static final Map<Activity, ActivityController<? extends Activity>> CONTROLLERS = new WeakHashMap<>();

    private AppDriver() {
    }

    /**
     * A fresh stand-in server on the port the tests' server.url setting names (pom.xml).
     */
    public static void freshServer() {
        try {
            StubServer.start(Integer.getInteger("stubserver.port"));
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new run of the program: fresh server data, nobody signed in (Robolectric keeps static
     * state between tests, a new process wouldn't), then the launcher activity of the manifest.
     */
    public static Activity launch() {
        freshServer();
        PBELoggedInUser.getInstance().reset();
        CONTROLLERS.clear();
        return startLauncher();
    }

    /**
     * Creates the manifest's content providers (e.g. Picasso's, which gives Picasso its context),
     * as the system does when the process starts; Robolectric leaves that to the test.
     */
    public static void createProviders() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA);
            for (ProviderInfo provider : info.providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Activity startLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("the manifest names no launcher activity", main);
        // Screens that the run before started and no test opened belong to that run; Robolectric
        // hands started screens back last first, so one left would pass for this run's next.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        createProviders();
        return start(main);
    }

    /**
     * Creates, starts and resumes the activity that the intent names, as the system would.
     */
    public static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            Activity activity = controller.get();
            CONTROLLERS.put(activity, controller);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Recreates the activity as the system does when the screen turns, and returns the new one.
     */
    public static Activity recreate(Activity activity) {
        ActivityController<? extends Activity> controller = CONTROLLERS.remove(activity);
        Activity again = controller.recreate().get();
        CONTROLLERS.put(again, controller);
        idle();
        return again;
    }

    /**
     * Signs in on the launcher screen with the user's seed password and returns the dashboard.
     */
    public static Activity signIn(String user) {
        return logIn(launch(), user);
    }

    /**
     * Signs in as the user on the running server, as the next run of the program would.
     */
    public static Activity signInAgain(String user) {
        return logIn(restart(), user);
    }

    private static Activity logIn(Activity login, String user) {
        type(login, 0, user);
        type(login, 1, password(user));
        click(login, "Sign In");
        return next();
    }

    /**
     * Waits for the next activity the app starts, then starts it.
     */
    public static Activity next() {
        return start(nextIntent());
    }

    /**
     * Waits for the next intent the app starts, passing over the system's permission prompts
     * (the dashboard asks for the camera each time it starts).
     */
    public static Intent nextIntent() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started[0].getAction()));
        return started[0];
    }

    public static String password(String user) {
        try (InputStreamReader seed = new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            for (JsonElement u : JsonParser.parseReader(seed).getAsJsonObject().getAsJsonArray("Users")) {
                if (u.getAsJsonObject().get("UserName").getAsString().equals(user)) {
                    return u.getAsJsonObject().get("Password").getAsString();
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalArgumentException("no seed user " + user);
    }

    /**
     * Runs what is due on the main thread, again and again until the condition holds; server
     * replies come from other threads meanwhile.
     */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The app's clock goes on with the real one, so delayed messages (Picasso's
            // deliveries among them) come due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The views of the activity's window, depth first. */
    public static <V extends View> List<V> views(Activity activity, Class<V> type) {
        return views(activity.getWindow().getDecorView(), type);
    }

    /** The shown views of the type inside the given view, depth first. */
    public static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> found = new ArrayList<>();
        collect(root, type, found);
        return found;
    }

    private static <V extends View> void collect(View view, Class<V> type, List<V> found) {
        if (type.isInstance(view) && view.isShown()) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    /** The shown text view whose text is the given one, or null. */
    public static TextView withText(Activity activity, String text) {
        for (TextView view : views(activity, TextView.class)) {
            if (text.contentEquals(view.getText())) return view;
        }
        return null;
    }

    /** The view that shows the text, once it shows (e.g. after the server's reply). */
    public static TextView shown(Activity activity, String text) {
        TextView[] view = new TextView[1];
        try {
            waitUntil(() -> (view[0] = withText(activity, text)) != null);
        } catch (AssertionError e) {
            fail("no view shows \"" + text + "\" among " + texts(activity));
        }
        return view[0];
    }

    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(activity, TextView.class)) texts.add(view.getText().toString());
        return texts;
    }

    /** Taps the view that shows the text, or the nearest clickable view around it. */
    public static void click(Activity activity, String text) {
        tap(shown(activity, text));
    }

    private static void tap(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    /** Types into the index-th shown edit field. */
    public static void type(Activity activity, int index, String text) {
        EditText field = views(activity, EditText.class).get(index);
        field.requestFocus();
        // Robolectric's Activity.getCurrentFocus answers only what a test tells it.
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
        idle();
    }

    /** The dialog shown last, once one shows. */
    public static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    public static List<String> dialogTexts(Dialog dialog) {
        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, views);
        List<String> texts = new ArrayList<>();
        for (TextView view : views) texts.add(view.getText().toString());
        return texts;
    }

    /** Taps the dialog's button that shows the text. */
    public static void clickDialog(Dialog dialog, String text) {
        List<Button> buttons = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), Button.class, buttons);
        for (Button button : buttons) {
            if (text.equalsIgnoreCase(button.getText().toString())) {
                button.performClick();
                idle();
                return;
            }
        }
        fail("the dialog has no button \"" + text + "\"");
    }

    public static void dismiss(Dialog dialog) {
        ((DialogInterface) dialog).dismiss();
        idle();
    }

    /**
     * A new start of the program on the same server: nobody signed in (as in a new process),
     * then the launcher activity.
     */
    public static Activity restart() {
        PBELoggedInUser.getInstance().reset();
        return startLauncher();
    }

    /** The first shown text view whose text starts with the prefix (a list row's title, say), or null. */
    public static TextView withTextStarting(Activity activity, String prefix) {
        for (TextView view : views(activity, TextView.class)) {
            if (view.getText().toString().startsWith(prefix)) return view;
        }
        return null;
    }

    public static void clickStarting(Activity activity, String prefix) {
        waitUntil(() -> withTextStarting(activity, prefix) != null);
        tap(withTextStarting(activity, prefix));
    }

    /** Signed in as a seller: My Vehicle List, the tab, the vehicle's row; returns its summary. */
    public static Activity openMyVehicle(Activity dashboard, String tab, String title) {
        click(dashboard, "My Vehicle List");
        Activity list = next();
        waitUntil(() -> withTextStarting(list, "20") != null); // a row: its title starts with the year
        click(list, tab);
        clickStarting(list, title);
        return next();
    }

    /**
     * Sends requests with another user's session, as that user's own app would, while this app
     * stays signed in: the app's requests take the session token when they are made.
     */
    public static void withSession(String token, Runnable requests) {
        PBELoggedInUser user = PBELoggedInUser.getInstance();
        String own = user.AuthToken;
        user.AuthToken = token;
        try {
            requests.run();
        } finally {
            user.AuthToken = own;
        }
    }

    /** Sends a request through the app's server controller and waits for its reply. */
    public static <T> T await(Consumer<ServiceCallback<T>> request) {
        List<T> reply = new ArrayList<>();
        request.accept(new ServiceCallback<T>() {
            @Override
            public void onSuccess(T data) {
                reply.add(data);
            }

            @Override
            public void onFailure(Error error) {
                fail(error.getMessage());
            }
        });
        waitUntil(() -> !reply.isEmpty());
        return reply.get(0);
    }

    /** A bid from the signed-in user's app. */
    public static void bid(long vehicle, int amount) {
        PlaceBid bid = new PlaceBid();
        bid.LiveInventoryID = vehicle;
        bid.BidAmount = amount;
        assertTrue(AppDriver.<PlaceBidResponse>await(callback -> PBEServerController.placeBid(bid, callback)).IsSuccess());
    }

    /** An offer from the signed-in user's app. */
    public static void offer(long vehicle, int amount) {
        MakeAnOfferRequest offer = new MakeAnOfferRequest();
        offer.LiveInventoryId = vehicle;
        offer.OfferAmount = amount;
        assertTrue(AppDriver.<MakeAnOfferResponse>await(callback -> PBEServerController.makeAnOffer(offer, callback)).Success);
    }

    /** Signed in as a seller: a vehicle's summary (openMyVehicle), then its row; returns that screen. */
    public static Activity openMyVehicleScreen(Activity dashboard, String tab, String title, String row) {
        click(openMyVehicle(dashboard, tab, title), row);
        return next();
    }

    /**
     * The way back once an activity that another started for a result finishes, as the system
     * goes: the one below (covered meanwhile) gets the result while stopped, then restarts and
     * resumes.
     */
    public static <A extends Activity> A back(Activity finished, A below) {
        waitUntil(finished::isFinishing);
        CONTROLLERS.get(finished).pause().stop().destroy();
        ActivityController<? extends Activity> controller = CONTROLLERS.get(below);
        controller.pause().stop();
        shadowOf(below).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controller.restart().resume();
        idle();
        return below;
    }

    /** Taps the shown icon (an image, or a view's background) that draws the drawable resource. */
    public static void clickIcon(Activity activity, @DrawableRes int drawable) {
        for (View view : views(activity, View.class)) {
            for (Drawable shown : new Drawable[]{view instanceof ImageView ? ((ImageView) view).getDrawable() : null, view.getBackground()}) {
                if (shown != null && shadowOf(shown).getCreatedFromResId() == drawable) {
                    view.performClick();
                    idle();
                    return;
                }
            }
        }
        fail("no icon " + activity.getResources().getResourceEntryName(drawable) + " shows");
    }

    /** Touches the view at a point (fractions of its width and height) through its window, as a finger does. */
    public static void touch(View view, float x, float y) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(0, 0, action, at[0] + view.getWidth() * x, at[1] + view.getHeight() * y, 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    /**
     * Picks a picture through the screen's photo library icon: the document picker it opens answers
     * with a PNG of the size, written for it.
     */
    public static void pickImage(Activity activity, int width, int height) {
        clickIcon(activity, R.drawable.photo_library_border_icon);
        Intent picker = nextIntent();
        File png = new File(activity.getCacheDir(), "picked.png");
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", png);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        idle();
    }
}
