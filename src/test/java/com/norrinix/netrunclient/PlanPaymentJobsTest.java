/*
 * Drives the renewal, offer, pick-up, outstanding-payment and transaction-status screens of a
 * signed-in user through Robolectric against the standIn service, and checks both what the screens
 * show and what records the service ends up holding. Most tests sign in, open a screen from the
 * drawer or the dashboard grid, wait for list rows, tap into a PlanCateDetailFragment in a
 * container and then pay through the gateway fragment. The helpers detail and pay are shared by
 * those flows; pay returns the newest "transactions" record, so each test can assert on the exact
 * request the app sent.
 */
package com.norrinix.netrunclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.norrinix.netrunclient.offers.OfferActivity;
import com.norrinix.netrunclient.payment.PayOutStandingActivity;
import com.norrinix.netrunclient.payment.PaymentGetwayFragment;
import com.norrinix.netrunclient.payment.TransactionStatusActivity;
import com.norrinix.netrunclient.plan.PickUpPlanFragment;
import com.norrinix.netrunclient.plan.PlanCateDetailFragment;
import com.norrinix.netrunclient.plan.RenewPlanActivity;
import com.norrinix.netrunclient.stub.Host;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.SessionData;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Jobs 7-11: renew, offers and plans, pick-up request, pay outstanding, transaction status. */
public class PlanPaymentJobsTest extends JobTestBase {

    @Test
    public void renewListsCategoriesAndPlansAndPaysAsRenewal() {
        MainActivity main = signIn("asha", "asha@123");
        Activity renew = fromDrawer(main, "Renew Plans");
        Spinner categories = renew.findViewById(R.id.spn_plan_category);
        RecyclerView plans = renew.findViewById(R.id.rv_plan_category);
        // The first category's plans load asynchronously, so the adapter may be null or empty
        // until the answer arrives; two plans are expected.
        assertTrue(Host.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2));
        assertEquals(2, categories.getCount());
        assertEquals("Home Fiber 100", text(row(plans, 0), R.id.tv_plan_name));

        // Changing the category reloads the list; switching back to index 0 makes row 0 the first
        // category's plan again before it is tapped.
        categories.setSelection(1);
        assertTrue(Host.waitFor(() -> plans.getAdapter().getItemCount() == 1));
        assertEquals("Starter 20", text(row(plans, 0), R.id.tv_plan_name));
        categories.setSelection(0);
        assertTrue(Host.waitFor(() -> plans.getAdapter().getItemCount() == 2));

        row(plans, 0).performClick();
        // The figures agree: 999 minus the 100 discount plus 162 tax is the 1061 selling amount.
        View detail = detail(renew, R.id.fl_renew_category);
        assertEquals("INR 999.0", text(detail, R.id.tv_plan_amount));
        assertEquals("INR 100", text(detail, R.id.tv_discount));
        assertEquals("INR 162", text(detail, R.id.tv_tax_amount));
        assertEquals("INR 1061", text(detail, R.id.tv_selling_amount));
        assertFalse(detail.findViewById(R.id.ll_special_discount).isShown());

        // A renewal is recorded with apitype "1" and activatenow 0, and the amount is the selling
        // amount shown above, 1061.
        JsonObject paid = pay(renew, R.id.fl_renew_category);
        assertEquals("1", paid.get("apitype").getAsString());
        assertEquals(0, paid.get("activatenow").getAsInt());
        assertEquals(11, paid.get("planid").getAsInt());
        assertEquals(1061, paid.get("amount").getAsInt());
        // pay taps the first gateway row, which the service records as 1.
        assertEquals(1, paid.get("paymentgetway").getAsInt());

        // With an API key the service does not accept, the renew screen's first call is refused,
        // and its progress dialog must still close.
        new SessionData(renew).setString(Constant.U_API_KEYS, "key-the-service-has-forgotten");
        Robolectric.buildActivity(RenewPlanActivity.class).setup();
        // Taken straight after setup, so the latest dialog is the one the screen showed while its
        // call runs.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue("the refused call leaves its progress open", Host.waitFor(() -> !progress.isShowing()));
    }

    @Test
    public void planScreensLeftBeforeTheirAnswersDoNotCrash() {
        // The session from signing in is what the screens built directly below rely on.
        signIn("asha", "asha@123");
        // Each screen is left twice, once answered after it has gone and once with the service
        // unreachable.
        leaveBeforeTheAnswers(OfferActivity.class, RenewPlanActivity.class, PayOutStandingActivity.class);
        leaveBeforeTheAnswer(RenewPlanActivity.class, renew -> {
            // Released inside the step so the plan list can load, then held again so the detail
            // fragment's own call is still pending when the screen is destroyed.
            standIn.letGo(false);
            RecyclerView plans = renew.findViewById(R.id.rv_plan_category);
            assertTrue(Host.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() > 0));
            standIn.hold();
            row(plans, 0).performClick();
            // The fragment transaction from the tap only commits once the main looper runs.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(((FragmentActivity) renew).getSupportFragmentManager().findFragmentById(R.id.fl_renew_category) instanceof PlanCateDetailFragment);
        });
    }

    @Test
    public void offersListOffersAndLeadFromCategoryToPaymentAsViewPlan() {
        MainActivity main = signIn("asha", "asha@123");
        OfferActivity offers = (OfferActivity) fromGrid(main, "Offers");
        RecyclerView offerList = offers.findViewById(R.id.rv_offers);
        // The first offer opens a web page whose URL is the service URL with "service/" replaced
        // by the page path.
        row(offerList, 0).performClick();
        Activity page = Host.next(offers);
        assertEquals(standIn.serviceUrl().replace("service/", "pages/weekend-offer.html"),
                shadowOf((WebView) page.findViewById(R.id.wv_advertisement)).getLastLoadedUrl());
        row(offerList, 1).performClick();
        // The second offer starts no activity at all.
        assertEquals(null, shadowOf(offers).getNextStartedActivity());

        RecyclerView categories = offers.findViewById(R.id.rv_plan_category);
        assertEquals("Fiber Plans", text(row(categories, 0), R.id.tv_plan_name));
        // Tapping a category replaces the container with a plan list fragment, which has its own
        // rv_plan_category, distinct from the category list on the activity.
        row(categories, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView plans = offers.getSupportFragmentManager().findFragmentById(R.id.fl_plan_category).getView()
                .findViewById(R.id.rv_plan_category);
        assertEquals("Starter 20", text(row(plans, 0), R.id.tv_plan_name));
        row(plans, 0).performClick();
        assertEquals("INR 471", text(detail(offers, R.id.fl_plan_category), R.id.tv_selling_amount));

        JsonObject paid = pay(offers, R.id.fl_plan_category);
        // The offers path sends an empty apitype, unlike "1" for renewal and "0" for outstanding.
        assertEquals("", paid.get("apitype").getAsString());
        assertEquals(21, paid.get("planid").getAsInt());
        assertEquals(471, paid.get("amount").getAsInt());
    }

    @Test
    public void pickUpRequestIsSentWithDateTimesAndRemarks() {
        signIn("asha", "asha@123");
        // Built directly rather than through the grid; the earlier sign-in still supplies the
        // session.
        OfferActivity offers = Robolectric.buildActivity(OfferActivity.class).setup().get();
        RecyclerView categories = offers.findViewById(R.id.rv_plan_category);
        row(categories, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(offers.getSupportFragmentManager().findFragmentById(R.id.fl_plan_category).getView()
                .findViewById(R.id.rv_plan_category), 1).performClick();
        // Pick Plan replaces the detail with the pick-up form in the same container.
        detail(offers, R.id.fl_plan_category).findViewById(R.id.btn_pick_plan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View form = offers.getSupportFragmentManager().findFragmentById(R.id.fl_plan_category).getView();
        assertTrue(offers.getSupportFragmentManager().findFragmentById(R.id.fl_plan_category) instanceof PickUpPlanFragment);
        // The form opens on today's day of month.
        assertEquals(new SimpleDateFormat("dd", Locale.UK).format(new Date()), text(form, R.id.tv_date));

        // Proceeding before a from-time is chosen stops with a toast; the toast is read at once,
        // without waiting.
        form.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Choose from time", ShadowToast.getTextOfLatestToast());

        Calendar tomorrow = Calendar.getInstance();
        // Calendar.add rolls over month ends, so on the 31st tomorrow is the 1st of the next
        // month, which is why the month field is checked too.
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        form.findViewById(R.id.tv_choose_date).performClick();
        // The date and time pickers are platform DialogFragments, so the framework fragment
        // manager is flushed, not the support one.
        offers.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) offers.getFragmentManager().findFragmentByTag("RequireDate");
        // Selecting a day only marks it; the OK tap below delivers it to the form.
        picker.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        assertEquals(new SimpleDateFormat("MMM", Locale.UK).format(tomorrow.getTime()), text(form, R.id.tv_month));
        pickTime(offers, form, R.id.tv_from_time);
        pickTime(offers, form, R.id.tv_to_time);
        // The to-time must show as two-digit hours and minutes.
        assertTrue(text(form, R.id.tv_to_time).matches("\\d\\d:\\d\\d"));

        form.findViewById(R.id.btn_proceed).performClick();
        assertEquals("Enter remarks", ShadowToast.getTextOfLatestToast());
        type(offers, R.id.et_remarks, "Call before coming");
        form.findViewById(R.id.btn_proceed).performClick();
        // Waits until the newest pick-up record is this one, identified by its remarks.
        Host.waitFor(() -> last("pickups") != null && "Call before coming".equals(last("pickups").get("remarks").getAsString()));
        JsonObject request = last("pickups");
        // The request date is sent as yyyy-MM-dd for tomorrow.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), request.get("requestdate").getAsString());
        // The confirmation names the request number the service assigned.
        ok("Your pickup request no. " + request.get("requestnumber").getAsString());
    }

    @Test
    public void payOutstandingPaysTheServersAmount() {
        MainActivity main = signIn("asha", "asha@123");
        Activity outstanding = fromGrid(main, "Pay Outstanding");
        View detail = detail(outstanding, R.id.fl_pay_out_standing);
        assertEquals("Outstanding", text(detail, R.id.tv_plan_name));
        assertTrue(detail.findViewById(R.id.tv_plan_amount).isShown());
        // A nonzero outstanding is shown as both plan and selling amount, and the free amount
        // field stays hidden.
        assertEquals("INR 450.0", text(detail, R.id.tv_plan_amount));
        assertTrue(detail.findViewById(R.id.tv_selling_amount).isShown());
        assertEquals("INR 450.0", text(detail, R.id.tv_selling_amount));
        assertFalse(detail.findViewById(R.id.et_amount).isShown());

        JsonObject paid = pay(outstanding, R.id.fl_pay_out_standing);
        // Outstanding payments go as apitype "0", activatenow 1 and plan 0, for the service's 450.
        assertEquals("0", paid.get("apitype").getAsString());
        assertEquals(1, paid.get("activatenow").getAsInt());
        assertEquals(0, paid.get("planid").getAsInt());
        assertEquals(450, paid.get("amount").getAsInt());
    }

    @Test
    public void zeroOutstandingAsksForAPositiveAmount() {
        // This user has no outstanding, so the screen asks for an amount instead.
        MainActivity main = signIn("ravi", "ravi@123");
        Activity outstanding = fromDrawer(main, "Pay Outstanding");
        View detail = detail(outstanding, R.id.fl_pay_out_standing);
        assertTrue(detail.findViewById(R.id.et_amount).isShown());
        detail.findViewById(R.id.btn_continue).performClick();
        assertEquals("Enter amount", ShadowToast.getTextOfLatestToast());
        type(outstanding, R.id.et_amount, "0");
        detail.findViewById(R.id.btn_continue).performClick();
        assertEquals("Amount should be greater than zero", ShadowToast.getTextOfLatestToast());
        // TextView.setText runs the field's input filters, so an over-long value or one with three
        // decimals is refused and the field stays empty.
        type(outstanding, R.id.et_amount, "12345678901");
        assertEquals("", text(detail, R.id.et_amount));
        type(outstanding, R.id.et_amount, "250.555");
        assertEquals("", text(detail, R.id.et_amount));

        type(outstanding, R.id.et_amount, "250.50");
        JsonObject paid = pay(outstanding, R.id.fl_pay_out_standing);
        // "250.50" is accepted; read with getAsInt the recorded amount is 250, under this user's
        // id 102.
        assertEquals(250, paid.get("amount").getAsInt());
        assertEquals("102", paid.get("user_id").getAsString());
    }

    @Test
    public void transactionStatusShowsTheUnpaidTransactionAndClosesToMain() {
        MainActivity main = signIn("asha", "asha@123");
        Activity renew = fromDrawer(main, "Renew Plans");
        RecyclerView plans = renew.findViewById(R.id.rv_plan_category);
        // The second plan of the first category; this payment stays unpaid in the service.
        row(plans, 1).performClick();
        detail(renew, R.id.fl_renew_category);
        JsonObject paid = pay(renew, R.id.fl_renew_category);
        // pay only peeks at the started intent, so Host.next can still start the status screen
        // here.
        TransactionStatusActivity status = (TransactionStatusActivity) Host.next(renew);
        // The amount fills in once the status call answers.
        assertTrue(Host.waitFor(() -> text(status, R.id.tv_txn_amount).length() > 0));
        assertEquals(R.drawable.ic_failed, shadowOf(((ImageView) status.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
        assertEquals("INR 1710", text(status, R.id.tv_txn_amount));
        assertEquals(paid.get("pg_transaction_number").getAsString(), text(status, R.id.tv_pg_txn_no));
        assertEquals("Payment not received from the gateway", text(status, R.id.tv_remarks));

        status.findViewById(R.id.btn_close).performClick();
        Intent next = shadowOf(status).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The close intent carries exactly FLAG_ACTIVITY_CLEAR_TOP and nothing else, and the
        // status screen finishes itself.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
        assertTrue(status.isFinishing());

        // Only test code stands for the gateway's word that the transaction was paid.
        synchronized (standIn) {
            // Edits the newest transaction while holding the standIn monitor, so the service sees
            // the change as a whole.
            JsonObject record = last("transactions");
            record.addProperty("transactionstatus", "1");
            record.addProperty("remarks", "Payment received");
        }
        // Reopened with the same intent, the screen asks again and should now show the paid state.
        TransactionStatusActivity again = Robolectric.buildActivity(TransactionStatusActivity.class, status.getIntent()).setup().get();
        assertTrue(Host.waitFor(() -> text(again, R.id.tv_remarks).equals("Payment received")));
        assertEquals(R.drawable.ic_success, shadowOf(((ImageView) again.findViewById(R.id.iv_status)).getDrawable()).getCreatedFromResId());
    }

    /** Waits for the plan detail in the container to be filled from the server, and returns its view. */
    private static View detail(Activity host, int container) {
        // Works for any support-fragment host; the outstanding screen reuses
        // PlanCateDetailFragment as well.
        android.support.v4.app.FragmentManager fragments = ((android.support.v4.app.FragmentActivity) host).getSupportFragmentManager();
        // The fragment appears before its data, so the filled plan name is the sign that the
        // server's answer was applied.
        assertTrue(Host.waitFor(() -> fragments.findFragmentById(container) instanceof PlanCateDetailFragment
                && text(fragments.findFragmentById(container).getView(), R.id.tv_plan_name).length() > 0));
        return fragments.findFragmentById(container).getView();
    }

    /** Continue on the plan detail, then the first gateway; returns the transaction the server holds. */
    private JsonObject pay(Activity host, int container) {
        android.support.v4.app.FragmentActivity activity = (android.support.v4.app.FragmentActivity) host;
        // Counted first so the check below proves this payment added exactly one transaction.
        int before = standIn.state().getAsJsonArray("transactions").size();
        activity.getSupportFragmentManager().findFragmentById(container).getView().findViewById(R.id.btn_continue).performClick();
        // Continue commits a fragment replacement that needs the looper to run before the gateway
        // list exists.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(container) instanceof PaymentGetwayFragment);
        RecyclerView gateways = activity.getSupportFragmentManager().findFragmentById(container).getView()
                .findViewById(R.id.rv_payment_getway);
        assertEquals("Card Gateway", text(row(gateways, 0), R.id.tv_getway_name));
        row(gateways, 0).performClick();
        // Peeked rather than taken, so the caller can still open the status screen from the same
        // intent.
        assertTrue(Host.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null));
        assertEquals(TransactionStatusActivity.class.getName(), shadowOf(host).peekNextStartedActivity().getComponent().getClassName());
        assertEquals(before + 1, standIn.state().getAsJsonArray("transactions").size());
        // The newest transaction is the one this payment created.
        return last("transactions");
    }

    /**
     * Opens the time picker for a field and accepts its preset time with OK.
     */
    private static void pickTime(Activity host, View form, int field) {
        form.findViewById(field).performClick();
        host.getFragmentManager().executePendingTransactions();
        android.app.DialogFragment picker = (android.app.DialogFragment) host.getFragmentManager().findFragmentByTag("Timepickerdialog");
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        // Flushes the dismissal so the next field's picker, under the same tag, is the one found.
        host.getFragmentManager().executePendingTransactions();
    }
}
