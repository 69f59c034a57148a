/*
 * Robolectric tests that drive the account flows against the server held in standIn, whose JSON
 * state the tests read and in places edit. Most tests sign in first, open a screen through the
 * drawer, grid or options menu, and check view text, toasts and started activities. Server answers
 * come back through callbacks posted to the main looper, so tests wait with Host.waitFor or by
 * idling that looper before reading results. Tests that edit the shared state put the seeded
 * values back in a finally block, so later tests still see them.
 */
package com.norrinix.netrunclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norrinix.netrunclient.stub.Host;
import com.norrinix.netrunclient.utility.CircularProgressBar;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.SessionData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** Jobs 1-6 and 22-24: start, sign in, enquiry, dashboard, drawer, account, feedback, password, logout. */
public class AccountJobsTest extends JobTestBase {

    /**
     * The launcher intent must resolve to the splash screen, which then hands over to the login
     * form once three seconds of looper time have passed.
     */
    @Test
    public void launcherShowsTagLineThenLoginForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("Developed and designed by acmeapps", text(splash, R.id.tv_tag_line));

        // The main looper is paused under Robolectric; idleFor moves its clock on three seconds so
        // that delayed posts due by then run, and without it the splash would still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Activity login = Host.next(splash);
        assertTrue(login instanceof LoginActivity);
        assertTrue(login.findViewById(R.id.et_user_id).isShown());
        assertTrue(login.findViewById(R.id.et_user_password).isShown());
        assertEquals("Login", text(login, R.id.btn_login));
        assertEquals("Enquiry", text(login, R.id.btn_enquiry));
    }

    /**
     * Recreating the splash must neither add a second fragment nor start the login twice.
     */
    @Test
    public void splashLeftOrRecreatedOpensTheLoginOnce() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        splash.recreate();
        assertEquals(1, splash.get().getSupportFragmentManager().getFragments().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
        // The first read took the one queued start, so null here proves the recreated splash
        // started nothing more.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    /**
     * A good sign-in must store the user id, full name and a non-empty API key in the session, and
     * must put the dashboard fragment into its container.
     */
    @Test
    public void signInSavesSessionAndOpensDashboard() {
        MainActivity main = signIn("asha", "asha@123");
        SessionData session = new SessionData(main);
        assertEquals("101", session.getString(Constant.U_USER_ID));
        assertEquals("Asha Menon", session.getString(Constant.U_FULL_NAME));
        assertFalse(session.getString(Constant.U_API_KEYS).isEmpty());
        assertNotNull(main.getSupportFragmentManager().findFragmentById(R.id.fl_container));
    }

    /**
     * An empty id and then an empty password each get their own toast and start nothing; the id is
     * filled before the second click so that only the password check can answer.
     */
    @Test
    public void wrongOrMissingCredentialsAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.user_id), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_user_id, "asha");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals(login.getString(R.string.user_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());

        type(login, R.id.et_user_password, "wrong");
        login.findViewById(R.id.btn_login).performClick();
        // The refusal follows the server's answer, so it is checked with toasted rather than read
        // as the latest toast straight after the click.
        assertTrue(toasted("You are unauthorized user."));
        assertFalse(login.isFinishing());
    }

    /**
     * Each screen is left while its request is still under way, and the late answer must not
     * crash.
     */
    @Test
    public void signInAndDashboardLeftBeforeTheirAnswersDoNotCrash() {
        leaveBeforeTheAnswer(LoginActivity.class, login -> {
            type(login, R.id.et_user_id, "asha");
            type(login, R.id.et_user_password, "asha@123");
            login.findViewById(R.id.btn_login).performClick();
        });
        signIn("asha", "asha@123");
        leaveBeforeTheAnswers(MainActivity.class);
    }

    /**
     * A valid enquiry shows a progress dialog that has its message view, is recorded by the
     * server, gets a confirmation carrying the server's request number, and then brings back the
     * login fragment.
     */
    @Test
    public void enquiryIsCreatedAndPopsBackToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_enquiry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof EnquiryFragment);
        fillEnquiry(login, "Meera", "Nair", "9000000001", "meera@example.com", "7 Beach Road");
        login.findViewById(R.id.btn_submit).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("no progress shown", progress != null && progress.isShowing()
                && progress.findViewById(R.id.tv_progress_message) != null);

        // The wait ends only once the last stored enquiry has this first name, so the request
        // number read next belongs to this submission.
        Host.waitFor(() -> last("enquiries") != null && "Meera".equals(last("enquiries").get("firstname").getAsString()));
        String number = last("enquiries").get("requestnumber").getAsString();
        ok("Your enquiry request no. " + number);
        // Lets the fragment transaction queued after the confirmation run before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fl_login) instanceof LoginFragment);
    }

    /**
     * Each row empties or spoils one field and ends with the toast expected for it; the order of
     * the rows matches the order in which the form's checks answer.
     */
    @Test
    public void enquiryChecksEachField() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_enquiry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sixth row's contact has nine digits where the others have ten, and the seventh row's
        // email has no dot after the @.
        String[][] cases = {
                {"", "Nair", "9000000001", "m@example.com", "Road", login.getString(R.string.msg_first_name)},
                {"Meera", "", "9000000001", "m@example.com", "Road", login.getString(R.string.msg_last_name)},
                {"Meera", "Nair", "", "m@example.com", "Road", login.getString(R.string.msg_contact)},
                {"Meera", "Nair", "9000000001", "", "Road", login.getString(R.string.msg_email)},
                {"Meera", "Nair", "9000000001", "m@example.com", "", login.getString(R.string.msg_address)},
                {"Meera", "Nair", "900000001", "m@example.com", "Road", login.getString(R.string.msg_wrong_contact)},
                {"Meera", "Nair", "9000000001", "m@example", "Road", login.getString(R.string.msg_wrong_email)}};
        // The count is taken first so that the final equality proves no invalid enquiry reached
        // the server.
        int enquiries = standIn.state().getAsJsonArray("enquiries").size();
        for (String[] c : cases) {
            fillEnquiry(login, c[0], c[1], c[2], c[3], c[4]);
            login.findViewById(R.id.btn_submit).performClick();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(enquiries, standIn.state().getAsJsonArray("enquiries").size());
    }

    /**
     * The dashboard must show the account, two dials, six shortcuts and turning adverts whose
     * image opens the advert page in a web view.
     */
    @Test
    public void dashboardShowsAccountDialsShortcutsAndAdverts() throws Exception {
        MainActivity main = signIn("asha", "asha@123");
        assertTrue(Host.waitFor(() -> text(main, R.id.tv_due_amount).length() > 0));
        assertEquals("Netrun Broadband", text(main, R.id.tv_company_name));
        assertEquals("asha", text(main, R.id.tv_user_name));
        assertEquals("Home Fiber 100", text(main, R.id.tv_current_plan));
        assertEquals("100 Mbps unlimited", text(main, R.id.tv_sub_plan_name));
        assertEquals("30/01/2027", text(main, R.id.tv_due_date));
        assertEquals("INR 450", text(main, R.id.tv_due_amount));
        assertEquals("Active", text(main, R.id.tv_status));
        assertEquals(Color.parseColor("#2E7D32"), ((TextView) main.findViewById(R.id.tv_status)).getCurrentTextColor());
        // 106 GB of the plan's 500 used in the seeded sessions; 60 days from activation to expiry
        assertTrue(Host.waitFor(() -> dial(main, R.id.dp_usage_data, "title").equals("106/500")));
        // 106 of 500 is 21.2 percent, kept as the int 21; dial boxes it, so assertEquals compares
        // it as an Integer.
        assertEquals(21, dial(main, R.id.dp_usage_data, "progress"));
        // Only the denominator is checked because the days elapsed depend on when the test runs.
        assertTrue(((String) dial(main, R.id.dp_validity, "title")).endsWith("/60"));
        assertEquals(Arrays.asList("Pay Outstanding", "Renew", "Bill Details", "Payment History", "Offers", "Customer Support"),
                gridEntries(main));

        ViewPager adverts = main.findViewById(R.id.vp_advertisement);
        // The adapter is set once the adverts arrive, and two adverts are seeded.
        assertTrue(Host.waitFor(() -> adverts.getAdapter() != null && adverts.getAdapter().getCount() == 2));
        // The pager has to move to the second item on its own, which proves the auto-turn runs.
        assertTrue("the pager does not turn", Host.waitFor(() -> adverts.getCurrentItem() == 1));
        // Its result is ignored; it only gives the pager time to come back to the first item
        // before the image in child 0 is clicked.
        Host.waitFor(() -> adverts.getCurrentItem() == 0);
        adverts.getChildAt(0).findViewById(R.id.iv_image).performClick();
        Activity page = Host.next(main);
        assertTrue(page instanceof ShowAdvertisementActivity);
        // The page address is built from the service URL by swapping the service path for the page
        // path.
        assertEquals(standIn.serviceUrl().replace("service/", "pages/fiber-upgrade.html"),
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wv_advertisement)).getLastLoadedUrl());
    }

    /**
     * Showing the dashboard again must not stack fragments, shortcut sets or turning timers.
     */
    @Test
    public void dashboardShownAgainKeepsOneSetOfShortcutsAndOneTurningAdvert() {
        signIn("asha", "asha@123");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewPager adverts = main.findViewById(R.id.vp_advertisement);
        assertTrue(Host.waitFor(() -> adverts.getAdapter() != null));
        // Pause and resume replace the advert fragment, so the pager held in adverts belongs to
        // the replaced one.
        controller.pause().resume();
        assertTrue(Host.waitFor(() -> ((ViewPager) main.findViewById(R.id.vp_advertisement)).getAdapter() != null));
        assertEquals(1, fragmentsIn(main, R.id.fl_advertisement));
        int page = adverts.getCurrentItem();
        // The wait ends on a page change or after four seconds, so an unchanged page proves the
        // replaced pager stopped turning.
        long until = System.currentTimeMillis() + 4000;
        Host.waitFor(() -> adverts.getCurrentItem() != page || System.currentTimeMillis() > until);
        assertEquals("the replaced advert still turns", page, adverts.getCurrentItem());

        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        // Detaching and attaching rebuilds the fragment's view; six entries, not twelve, shows the
        // grid is filled again rather than added to.
        main.getSupportFragmentManager().beginTransaction().detach(dashboard).attach(dashboard).commitNow();
        assertEquals(6, gridEntries(main).size());
        controller.recreate();
        assertEquals(1, fragmentsIn(controller.get(), R.id.fl_container));
    }

    /**
     * The drawer entries follow the user's flags, each entry opens its screen, and the back key
     * needs two presses to leave.
     */
    @Test
    public void drawerListsEntriesPerFlagsAndOpensEachScreen() {
        MainActivity main = signIn("asha", "asha@123");
        shadowOf(main).clickMenuItem(android.R.id.home);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // At most 60 frames of 16 ms, about one second; computeScroll is called by hand because it
        // normally runs while drawing, which Robolectric does not do.
        for (int frame = 0; frame < 60 && !drawer.isDrawerOpen(GravityCompat.START); frame++) {
            // the frames that settle the drawer's slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        assertEquals("Asha Menon", text(main, R.id.tv_user_detail));
        String[] entries = {"View Account Detail", "Renew Plans", "Plan History", "Complaint History", "Payment History",
                "Pay Outstanding", "Offers", "Usage History", "FAQ's", "Feedback", "About Company", "Contact Us",
                "Terms and Conditions", "Change Password", "Logout"};
        assertEquals(Arrays.asList(entries), drawerEntries(main));
        // Paired by index with entries; it holds one fewer item because Logout opens a
        // confirmation rather than a screen, so the loop runs over screens.length.
        String[] screens = {"UserProfileActivity", "plan.RenewPlanActivity", "history.PlanHistoryActivity",
                "history.ComplaintHistoryActivity", "history.PaymentDetailActivity", "payment.PayOutStandingActivity",
                "offers.OfferActivity", "DataUsageActivity", "FAQsActivity", "FeedbackActivity", "AboutCompanyActivity",
                "detail.ContactUsActivity", "TermsConditionActivity", "ChangePasswordActivity"};
        for (int i = 0; i < screens.length; i++) {
            assertEquals("com.norrinix.netrunclient." + screens[i], fromDrawer(main, entries[i]).getClass().getName());
        }

        // The first press only warns; the second, made while the warning is still current,
        // finishes the activity.
        main.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    /**
     * The second user has no optional flags, so only the fixed drawer entries, a single Offers
     * shortcut and no edit action remain.
     */
    @Test
    public void userWithoutFlagsSeesNoOptionalEntry() {
        MainActivity main = signIn("ravi", "ravi@123");
        assertEquals(Arrays.asList("View Account Detail", "Plan History", "Pay Outstanding", "Offers", "FAQ's", "Feedback",
                "About Company", "Contact Us", "Terms and Conditions", "Logout"), drawerEntries(main));
        assertEquals(Arrays.asList("Offers"), gridEntries(main));
        UserProfileActivity profile = (UserProfileActivity) fromDrawer(main, "View Account Detail");
        assertFalse(editShown(profile));
    }

    /**
     * Fields stay locked until the edit action; the update then needs a confirmation, reports
     * success, closes the screen, and a fresh profile screen loads the new values from the server.
     */
    @Test
    public void accountDetailUpdatesMobileAndEmailOnTheServer() {
        MainActivity main = signIn("asha", "asha@123");
        UserProfileActivity profile = (UserProfileActivity) fromDrawer(main, "View Account Detail");
        assertTrue(Host.waitFor(() -> text(profile, R.id.tv_user_name).equals("Asha Menon")));
        assertEquals("Account No. : SUB-000101", text(profile, R.id.tv_user_id));
        assertTrue(editShown(profile));
        assertFalse(profile.findViewById(R.id.et_user_mobile).isEnabled());
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        assertTrue(profile.findViewById(R.id.et_user_mobile).isEnabled());
        assertTrue(profile.findViewById(R.id.btn_update).isShown());

        type(profile, R.id.et_user_mobile, "9898989898");
        type(profile, R.id.et_user_email, "asha.menon@example.com");
        profile.findViewById(R.id.btn_update).performClick();
        ok(profile.getString(R.string.sure_message));
        ok("Mobile number and email updated");
        assertTrue(profile.isFinishing());

        UserProfileActivity again = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        assertTrue(Host.waitFor(() -> text(again, R.id.et_user_mobile).equals("9898989898")));
        assertEquals("asha.menon@example.com", text(again, R.id.et_user_email));
    }

    /**
     * An empty mobile and a nine-digit mobile are refused with different toasts.
     */
    @Test
    public void accountDetailChecksTheMobile() {
        signIn("asha", "asha@123");
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        Host.waitFor(() -> text(profile, R.id.et_user_mobile).length() > 0);
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit));
        type(profile, R.id.et_user_mobile, "");
        profile.findViewById(R.id.btn_update).performClick();
        assertEquals("Enter mobile number", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.et_user_mobile, "987654321");
        profile.findViewById(R.id.btn_update).performClick();
        assertEquals("Enter valid mobile number", ShadowToast.getTextOfLatestToast());
    }

    /**
     * An empty status colour must not stop the dashboard or the account detail from showing the
     * status text.
     */
    @Test
    public void anEmptyStatusColourKeepsDashboardAndAccountDetailShowing() {
        // Index 1 of the seeded users is the account signed in below; the colour is put back in
        // the finally block.
        JsonObject ravi = standIn.state().getAsJsonArray("users").get(1).getAsJsonObject();
        ravi.addProperty("colorcode", "");
        try {
            MainActivity main = signIn("ravi", "ravi@123");
            assertTrue(Host.waitFor(() -> text(main, R.id.tv_status).equals("Suspended")));
            UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
            assertTrue(Host.waitFor(() -> text(profile, R.id.tv_user_phone).equals("ravi")));
            assertEquals("Suspended", text(profile, R.id.tv_dob));
        } finally {
            ravi.addProperty("colorcode", "#C62828");
        }
    }

    /**
     * Empty feedback is refused; sent feedback is stored on the server as remarks and the screen
     * closes after its message.
     */
    @Test
    public void feedbackIsSentAndItsMessageCloses() {
        MainActivity main = signIn("asha", "asha@123");
        FeedbackActivity feedback = (FeedbackActivity) fromDrawer(main, "Feedback");
        assertEquals("Asha Menon", text(feedback, R.id.tv_user_name));
        assertEquals(new SessionData(feedback).getString(Constant.U_EMAIL_ID), text(feedback, R.id.tv_user_email));
        feedback.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Enter feedback", ShadowToast.getTextOfLatestToast());

        type(feedback, R.id.et_feedback, "Fast and steady all week");
        feedback.findViewById(R.id.btn_proceed).performClick();
        ok("Thank you for your feedback");
        assertTrue(feedback.isFinishing());
        assertEquals("Fast and steady all week", last("feedback").get("remarks").getAsString());
    }

    /**
     * Each empty or mismatched field gets its own toast, a wrong current password keeps the screen
     * open, and a right one changes the password so that the new one signs in and the old one is
     * refused.
     */
    @Test
    public void changePasswordChecksFieldsAndChangesItOnTheServer() {
        MainActivity main = signIn("asha", "asha@123");
        shadowOf(main).clickMenuItem(R.id.action_settings);
        ChangePasswordActivity screen = (ChangePasswordActivity) Host.next(main);
        String[][] cases = {{"", "new@123", "new@123", screen.getString(R.string.msg_old_password)},
                {"asha@123", "", "new@123", screen.getString(R.string.msg_new_password)},
                {"asha@123", "new@123", "", screen.getString(R.string.msg_confirm_password)},
                {"asha@123", "new@123", "other@123", screen.getString(R.string.msg_match_password)}};
        for (String[] c : cases) {
            changePassword(screen, c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        changePassword(screen, "wrong@123", "new@123", "new@123");
        ok("Current password is wrong");
        assertFalse(screen.isFinishing());

        // Taken before the change so that the finally block can put the seeded password back even
        // when an assertion fails.
        JsonObject asha = standIn.state().getAsJsonArray("users").get(0).getAsJsonObject();
        try {
            changePassword(screen, "asha@123", "new@123", "new@123");
            ok("Password changed successfully");
            assertTrue(screen.isFinishing());
            assertNotNull(signIn("asha", "new@123"));
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            type(login, R.id.et_user_id, "asha");
            type(login, R.id.et_user_password, "asha@123");
            login.findViewById(R.id.btn_login).performClick();
            assertTrue(toasted("You are unauthorized user."));
        } finally {
            asha.addProperty("password", "asha@123");
        }
    }

    /**
     * With no user in the session, the change must not show a progress dialog or close the screen.
     */
    @Test
    public void changePasswordWithoutAStoredUserSendsNothing() {
        ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        changePassword(screen, "asha@123", "new@123", "new@123");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(screen.isFinishing());
    }

    /**
     * Logout needs a confirmation, clears the stored user id and starts login with exactly the
     * new-task and clear-task flags, which empties the back stack.
     */
    @Test
    public void logoutClearsSessionAndOpensLoginInANewTask() {
        MainActivity main = signIn("asha", "asha@123");
        // Logout starts nothing before the confirmation, so fromDrawer gives null.
        assertNull(fromDrawer(main, "Logout"));
        ok("Confirm Logout?");
        assertNull(new SessionData(main).getString(Constant.U_USER_ID));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
    }

    /**
     * All five fields are typed on every call, so each case overwrites every value left by the
     * case before.
     */
    private static void fillEnquiry(Activity login, String first, String last, String mobile, String email, String address) {
        type(login, R.id.et_first_name, first);
        type(login, R.id.et_last_name, last);
        type(login, R.id.et_contact, mobile);
        type(login, R.id.et_email, email);
        type(login, R.id.et_address, address);
    }

    /**
     * ok is called after every click, including the clicks that validation refuses.
     */
    private static void changePassword(Activity screen, String old, String password, String confirm) {
        type(screen, R.id.et_old_password, old);
        type(screen, R.id.et_new_password, password);
        type(screen, R.id.et_confirm_password, confirm);
        screen.findViewById(R.id.btn_change_password).performClick();
        ok(screen.getString(R.string.sure_message));
    }

    /**
     * A new menu is built and inflated each call, so the result reflects the screen's state at
     * that moment.
     */
    private static boolean editShown(UserProfileActivity profile) {
        RoboMenu menu = new RoboMenu(profile);
        profile.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_edit).isVisible();
    }

    /**
     * Reads a private field of the dial by reflection; a renamed or missing field becomes an
     * AssertionError, so the test fails instead of needing a throws clause.
     */
    private static Object dial(Activity activity, int id, String field) {
        try {
            Field value = CircularProgressBar.class.getDeclaredField(field);
            value.setAccessible(true);
            return value.get(activity.findViewById(id));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
