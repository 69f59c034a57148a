/*
 * The start command (stubs/): Robolectric as the app's host. It starts the service stand-in,
 * creates the launcher activity of the manifest, lets the splash pass to the login screen and,
 * given -Dstart.user and -Dstart.password, signs in to the dashboard. Each screen is printed with
 * its visible texts and drawn under target/screens/. See the README for the command.
 */
package com.norrinix.netrunclient.stub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norrinix.netrunclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Host.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        Host.show(splash, "1-splash");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity login = Host.next(splash);
        Host.show(login, "2-login");

        String user = System.getProperty("start.user", ""), password = System.getProperty("start.password", "");
        if (user.isEmpty()) {
            return;
        }
        ((EditText) login.findViewById(R.id.et_user_id)).setText(user);
        ((EditText) login.findViewById(R.id.et_user_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        Host.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        if (!login.isFinishing()) {
            System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        Activity dashboard = Host.next(login);
        TextView outstanding = dashboard.findViewById(R.id.tv_due_amount);
        Host.waitFor(() -> outstanding.getText().length() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Host.show(dashboard, "3-dashboard");
    }
}
