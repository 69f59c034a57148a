/*
 * The host's part of running the app in Robolectric (stubs/): it starts the service stand-in and
 * points the app at it, follows the activities that a screen starts, waits for answers on the main
 * looper, and prints and draws screens. The start command and the tests use it.
 */
package com.norrinix.netrunclient.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrinix.netrunclient.wscall.ServiceURL;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public final class Host {

    private static boolean picassoReady;

    private Host() {
    }

    /** Starts the stand-in, sets the app's ServiceURL._URL to it and creates Picasso's provider. */
    public static ServiceStandIn start() throws IOException {
        ServiceStandIn standIn = ServiceStandIn.start();
        ServiceURL._URL = standIn.serviceUrl();
        if (!picassoReady) {
            // Robolectric creates no manifest providers; Picasso.get() needs this one.
            Robolectric.buildContentProvider(PicassoProvider.class).create();
            picassoReady = true;
        }
        return standIn;
    }

    /** Runs the main looper, its clock moving on, until the condition holds or 10 s have passed. */
    public static boolean waitFor(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        return condition.getAsBoolean();
    }

    /** Creates, starts and resumes the activity that this one started last, or null. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts shown on the screen, in view order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                texts.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** Prints the activity and its texts, and writes its screen as target/screens/NAME.png. */
    public static void show(Activity activity, String name) throws IOException {
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getName() + " (" + name + ")");
        for (String text : texts(screen)) {
            System.out.println("   " + text.replace('\n', ' '));
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screen: " + file.getAbsolutePath());
    }
}
