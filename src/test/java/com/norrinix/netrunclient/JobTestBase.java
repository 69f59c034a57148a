package com.norrinix.netrunclient;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrinix.netrunclient.model.MenuRowItem;
import com.norrinix.netrunclient.stub.Host;
import com.norrinix.netrunclient.stub.ServiceStandIn;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** Runs the app in Robolectric against the service stand-in, through its own screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    protected ServiceStandIn standIn;

    @Before
    public void startService() throws Exception {
        standIn = Host.start();
    }

    /** Signs in on the login screen and returns the MainActivity it opens. */
    protected static MainActivity signIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_user_id, user);
        type(login, R.id.et_user_password, password);
        login.findViewById(R.id.btn_login).performClick();
        assertTrue("sign-in did not finish", Host.waitFor(login::isFinishing));
        return (MainActivity) Host.next(login);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with this text. */
    protected static boolean toasted(String message) {
        return Host.waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a message dialog (ShowDialog or YesNoDialog) with this message, and returns it. */
    protected static Dialog dialog(String message) {
        assertTrue("no dialog " + message, Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tv_message) != null
                    && message.equals(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString());
        }));
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the message dialog: taps its OK. */
    protected static void ok(String message) {
        dialog(message).findViewById(R.id.tv_ok).performClick();
    }

    /** Waits for the list's row at this position to be laid out, and returns it. */
    protected static View row(RecyclerView list, int position) {
        assertTrue("no row " + position, Host.waitFor(() -> list.getChildCount() > position));
        return list.getChildAt(position);
    }

    /** Opens each screen and leaves it while its first calls are held, as leaveBeforeTheAnswer does. */
    @SafeVarargs
    protected final void leaveBeforeTheAnswers(Class<? extends Activity>... screens) {
        for (Class<? extends Activity> screen : screens) {
            leaveBeforeTheAnswer(screen, opened -> { });
        }
    }

    /**
     * Holds the stand-in's calls, opens the screen, does the step, leaves the screen, and lets the
     * calls answer after it has gone; then once more with the stand-in unreachable, so they fail.
     */
    protected void leaveBeforeTheAnswer(Class<? extends Activity> screen, Consumer<Activity> step) {
        for (boolean unreachable : new boolean[]{false, true}) {
            leaveBeforeTheAnswer(screen, step, unreachable);
        }
    }

    private void leaveBeforeTheAnswer(Class<? extends Activity> screen, Consumer<Activity> step, boolean unreachable) {
        standIn.hold();
        try {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            step.accept(controller.get());
            controller.pause().stop().destroy();
            standIn.letGo(unreachable);
            assertTrue("a progress dialog stays open on " + screen.getSimpleName(), Host.waitFor(
                    () -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
            long settled = System.currentTimeMillis() + 300;
            Host.waitFor(() -> System.currentTimeMillis() > settled);
        } finally {
            standIn.letGo(false);
        }
    }

    protected static int fragmentsIn(FragmentActivity activity, int container) {
        int count = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            count += fragment.getId() == container ? 1 : 0;
        }
        return count;
    }

    /** The last record the stand-in holds in this collection. */
    protected JsonObject last(String records) {
        JsonArray all = standIn.state().getAsJsonArray(records);
        return all.size() == 0 ? null : all.get(all.size() - 1).getAsJsonObject();
    }

    protected static List<String> drawerEntries(MainActivity main) {
        ListView menu = main.findViewById(R.id.lv_menus);
        List<String> entries = new ArrayList<>();
        for (int i = menu.getHeaderViewsCount(); i < menu.getCount(); i++) {
            entries.add(((MenuRowItem) menu.getItemAtPosition(i)).getMenuName());
        }
        return entries;
    }

    /** Taps a drawer entry and returns the activity it opens. */
    protected static Activity fromDrawer(MainActivity main, String entry) {
        ListView menu = main.findViewById(R.id.lv_menus);
        int position = drawerEntries(main).indexOf(entry) + menu.getHeaderViewsCount();
        assertTrue("no drawer entry " + entry, position >= menu.getHeaderViewsCount());
        menu.performItemClick(null, position, menu.getItemIdAtPosition(position));
        return Host.next(main);
    }

    protected static List<String> gridEntries(MainActivity main) {
        AdapterView<?> grid = main.findViewById(R.id.gv_options);
        List<String> entries = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            entries.add(text(cell, R.id.tv_option_name));
        }
        return entries;
    }

    /** Taps a dashboard shortcut and returns the activity it opens. */
    protected static Activity fromGrid(MainActivity main, String entry) {
        AdapterView<?> grid = main.findViewById(R.id.gv_options);
        int position = gridEntries(main).indexOf(entry);
        assertTrue("no shortcut " + entry, position >= 0);
        grid.performItemClick(null, position, position);
        return Host.next(main);
    }
}
