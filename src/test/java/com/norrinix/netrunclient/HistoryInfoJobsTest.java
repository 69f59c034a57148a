/*
 * Robolectric tests for the history, support, bill, usage and information screens, each signing in
 * and then opening its screen from the drawer or the dashboard grid. They read list rows through
 * the row helper, detail fragments that a row click puts into the screen's container once the main
 * looper is idled, and effects that the server leaves in standIn's JSON state. Tests that alter
 * that state put it back in finally blocks, and edits to a bill are made while holding the standIn
 * lock. pickDate drives the date picker so that the usage search can be run over chosen days.
 */
package com.norrinix.netrunclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Spinner;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norrinix.netrunclient.history.BillDetailActivity;
import com.norrinix.netrunclient.history.ComplaintHistoryActivity;
import com.norrinix.netrunclient.history.ComplaintHistoryDetailFragment;
import com.norrinix.netrunclient.history.PaymentDetailActivity;
import com.norrinix.netrunclient.history.PlanHistoryActivity;
import com.norrinix.netrunclient.stub.Host;
import com.norrinix.netrunclient.utility.Circle;
import com.norrinix.netrunclient.utility.Constant;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** Jobs 12-21 and 25: histories, support, bills, usage, FAQs, terms, about, contact, hosted fragments. */
public class HistoryInfoJobsTest extends JobTestBase {

    /**
     * Clicking the second plan row must fill the detail fragment with that plan's fields.
     */
    @Test
    public void planHistoryRowOpensItsDetail() {
        MainActivity main = signIn("asha", "asha@123");
        FragmentActivity history = (FragmentActivity) fromDrawer(main, "Plan History");
        RecyclerView rows = history.findViewById(R.id.rv_plan_history);
        assertEquals("Home Fiber 300", text(row(rows, 0), R.id.tv_plan_name));
        row(rows, 1).performClick();
        // The click commits a fragment transaction; idling runs it before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        View detail = history.getSupportFragmentManager().findFragmentById(R.id.fl_plan_history).getView();
        // fields and values are paired by index.
        int[] fields = {R.id.tv_user_name, R.id.tv_plan_name, R.id.tv_sub_plan_name, R.id.tv_advance_plan,
                R.id.tv_top_up_plan, R.id.tv_txn_date, R.id.tv_renew_date, R.id.tv_expiry_date};
        String[] values = {"asha", "Home Fiber 100", "100 Mbps unlimited", "Yes", "Extra 50 GB", "01/12/2026", "01/12/2026", "30/01/2027"};
        for (int i = 0; i < fields.length; i++) {
            assertEquals(values[i], text(detail, fields[i]));
        }
    }

    /**
     * A user with complaints sees rows and no label; a user with none sees only the no-data label.
     */
    @Test
    public void complaintHistoryListsComplaintsOrTheNoDataLabel() {
        MainActivity main = signIn("asha", "asha@123");
        Activity history = fromDrawer(main, "Complaint History");
        View first = row(history.findViewById(R.id.rv_complaint_history), 0);
        assertEquals("3001", text(first, R.id.tv_complaint_no));
        assertEquals("04/12/2026", text(first, R.id.tv_complaint_date));
        assertEquals("Closed", text(first, R.id.tv_status));
        assertFalse(history.findViewById(R.id.tv_no_data).isShown());

        signIn("ravi", "ravi@123");
        Activity none = Robolectric.buildActivity(ComplaintHistoryActivity.class).setup().get();
        // The label appears after the empty answer arrives, so the check waits for it.
        assertTrue(Host.waitFor(() -> none.findViewById(R.id.tv_no_data).isShown()));
    }

    /**
     * The complaint is filed with the type, subtype and priority picked in the spinners, and its
     * number then appears as the last history row.
     */
    @Test
    public void customerSupportFilesTheComplaintAsPicked() {
        MainActivity main = signIn("asha", "asha@123");
        CreateComplaintActivity support = (CreateComplaintActivity) fromGrid(main, "Customer Support");
        Spinner type = support.findViewById(R.id.spn_type), subtype = support.findViewById(R.id.spn_subtype),
                priority = support.findViewById(R.id.spn_priority);
        // The spinners fill from server answers, so the wait needs all three counts at once.
        assertTrue(Host.waitFor(() -> type.getCount() == 2 && subtype.getCount() == 3 && priority.getCount() == 3));
        type.setSelection(1);
        subtype.setSelection(2);
        priority.setSelection(2);
        // Runs the selection callbacks posted to the main looper before submitting.
        shadowOf(Looper.getMainLooper()).idle();
        support.findViewById(R.id.btn_submit).performClick();
        // Remarks are checked before the confirmation dialog is shown.
        assertEquals("Enter remarks", ShadowToast.getTextOfLatestToast());

        type(support, R.id.et_remarks, "Charged twice this month");
        support.findViewById(R.id.btn_submit).performClick();
        ok(support.getString(R.string.sure_message));
        Host.waitFor(() -> "Charged twice this month".equals(last("complaints").get("remarks").getAsString()));
        JsonObject complaint = last("complaints");
        assertEquals("Billing", complaint.get("complainttype").getAsString());
        assertEquals("Wrong amount", complaint.get("complaintsubtype").getAsString());
        assertEquals("High", complaint.get("complaintpriority").getAsString());
        String number = complaint.get("complaintnumber").getAsString();
        ok("Your complaint number is " + number);
        assertTrue(support.isFinishing());

        Activity history = Robolectric.buildActivity(ComplaintHistoryActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.rv_complaint_history);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null));
        // The new complaint is expected as the last row, so the row index is the adapter's count
        // minus one.
        assertEquals(number, text(row(rows, rows.getAdapter().getItemCount() - 1), R.id.tv_complaint_no));
    }

    /**
     * A receipt row hides its status bar, opens its own detail, and the screen keeps one fragment
     * after recreation.
     */
    @Test
    public void paymentHistoryListsReceiptsAndOpensOne() {
        MainActivity main = signIn("asha", "asha@123");
        FragmentActivity payments = (FragmentActivity) fromGrid(main, "Payment History");
        View receipt = row(payments.findViewById(R.id.rv_payment_history), 0);
        assertEquals("Receipt No.", text(receipt, R.id.tv_bill_title));
        assertEquals("R-9001", text(receipt, R.id.tv_bill_no));
        assertEquals(View.GONE, receipt.findViewById(R.id.view_status).getVisibility());
        receipt.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detail = payments.getSupportFragmentManager().findFragmentById(R.id.fl_details).getView();
        assertEquals("R-9001", text(detail, R.id.tv_bill_no));
        assertEquals("INR 1710", text(detail, R.id.tv_final_amount));

        ActivityController<PaymentDetailActivity> again = Robolectric.buildActivity(PaymentDetailActivity.class).setup();
        again.recreate();
        assertEquals(1, fragmentsIn(again.get(), R.id.fl_container));
    }

    @Test
    public void historyScreensLeftBeforeTheirAnswersDoNotCrash() {
        signIn("asha", "asha@123");
        leaveBeforeTheAnswers(PaymentDetailActivity.class, PlanHistoryActivity.class, BillDetailActivity.class,
                ComplaintHistoryActivity.class, DataUsageActivity.class);
    }

    /**
     * An inactive bill is marked red and has no download icon; an active bill downloads a PDF,
     * opens it in a viewer, and a failed download opens no file.
     */
    @Test
    public void billDetailsMarkInactiveBillsAndDownloadTheDocument() throws Exception {
        MainActivity main = signIn("asha", "asha@123");
        BillDetailActivity bills = (BillDetailActivity) fromGrid(main, "Bill Details");
        RecyclerView rows = bills.findViewById(R.id.rv_bill_detail);
        assertEquals("B-7001", text(row(rows, 0), R.id.tv_bill_no));
        assertEquals(Color.parseColor("#FF2400"), ((ColorDrawable) row(rows, 1).findViewById(R.id.view_status).getBackground()).getColor());
        assertTrue(((ColorDrawable) row(rows, 0).findViewById(R.id.view_status).getBackground()).getColor() != Color.parseColor("#FF2400"));

        row(rows, 1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(bills.getSupportFragmentManager().findFragmentById(R.id.fl_details).getView().findViewById(R.id.ic_download).isShown());
        bills.onBackPressed();
        row(rows, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View detail = bills.getSupportFragmentManager().findFragmentById(R.id.fl_details).getView();
        assertEquals("INR 1499", text(detail, R.id.tv_txn_amount));
        assertEquals("INR 261", text(detail, R.id.tv_tax_amount));
        String path = standIn.serviceUrl().replace("service/", "bills/B-7001");

        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), Constant.DOWNLOAD_DOCS + "/bill_detail");
        // Deleted first so that a non-zero length proves this download wrote the file.
        saved.delete();
        detail.findViewById(R.id.ic_download).performClick();
        assertTrue(Host.waitFor(() -> saved.length() > 0));
        // ISO-8859-1 maps each byte to one character, so the binary PDF decodes without errors and
        // the header and text checks work.
        String document = new String(Files.readAllBytes(saved.toPath()), "ISO-8859-1");
        assertTrue(document.startsWith("%PDF") && document.contains("finalamount: 1710"));
        assertTrue(detail.findViewById(R.id.wv_invoice) != null
                && shadowOf((WebView) detail.findViewById(R.id.wv_invoice)).getLastLoadedUrl().endsWith("url=" + Uri.encode(path)));
        // Waits until the next queued start is the implicit, type-only intent for the saved file.
        assertTrue(Host.waitFor(() -> shadowOf(bills).peekNextStartedActivity().getComponent() == null));
        android.content.Intent opened = shadowOf(bills).getNextStartedActivity();
        assertEquals("application/pdf", opened.getType());
        assertEquals(saved.getAbsolutePath(), opened.getData().getPath());
        Activity viewer = Host.next(bills);
        assertTrue(viewer instanceof DownloadPdfActivity);
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(path),
                shadowOf((WebView) viewer.findViewById(R.id.wv_advertisement)).getLastLoadedUrl());
        assertTrue(shadowOf((WebView) viewer.findViewById(R.id.wv_advertisement)).getWebViewClient()
                instanceof DownloadPdfActivity.MyWebViewClient);

        JsonObject bill = standIn.state().getAsJsonArray("bills").get(0).getAsJsonObject();
        synchronized (standIn) {
            // With the number changed, the server no longer has the bill that the detail asks for,
            // so the next download fails.
            bill.addProperty("billnumber", "B-7001-withdrawn");
        }
        try {
            detail.findViewById(R.id.ic_download).performClick();
            assertTrue(toasted(bills.getString(R.string.server_error)));
            assertEquals(DownloadPdfActivity.class.getName(), shadowOf(bills).getNextStartedActivity().getComponent().getClassName());
            // The only start is the viewer activity; null here proves no intent was queued for a
            // failed file.
            assertNull("the failed download is opened", shadowOf(bills).getNextStartedActivity());
        } finally {
            synchronized (standIn) {
                bill.addProperty("billnumber", "B-7001");
            }
        }
    }

    /**
     * The search must keep only the sessions between the picked days, and show the no-data label
     * when none fall in the range.
     */
    @Test
    public void usageHistorySearchKeepsTheSessionsBetweenTheDates() {
        MainActivity main = signIn("asha", "asha@123");
        Activity usage = fromDrawer(main, "Usage History");
        RecyclerView rows = usage.findViewById(R.id.rv_data_usage);
        assertTrue(Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 4));
        assertEquals("20480", text(row(rows, 0), R.id.tv_download));

        pickDate(usage, R.id.tv_from_date, 3);
        pickDate(usage, R.id.tv_to_date, 10);
        assertEquals("03/12/2026", text(usage, R.id.tv_from_date));
        // A search installs a new adapter, so the wait compares object identity with the old one.
        RecyclerView.Adapter<?> before = rows.getAdapter();
        usage.findViewById(R.id.btn_search).performClick();
        assertTrue(Host.waitFor(() -> rows.getAdapter() != before));
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("05/12/2026 09:30:00", text(row(rows, 0), R.id.tv_start_time));
        assertEquals("09/12/2026 22:45:00", text(row(rows, 1), R.id.tv_stop_time));

        // No seeded session falls on these days, which is what makes the list empty.
        pickDate(usage, R.id.tv_from_date, 15);
        pickDate(usage, R.id.tv_to_date, 16);
        usage.findViewById(R.id.btn_search).performClick();
        assertTrue(Host.waitFor(() -> usage.findViewById(R.id.tv_no_data).isShown()));
        // Zero children confirms that the empty result clears the old rows.
        assertEquals(0, rows.getChildCount());
    }

    /**
     * Expanding a second FAQ group must collapse the one already open.
     */
    @Test
    public void faqsKeepOneGroupOpen() {
        MainActivity main = signIn("asha", "asha@123");
        ExpandableListView list = fromDrawer(main, "FAQ's").findViewById(R.id.exp_lv_section);
        assertTrue(Host.waitFor(() -> list.getExpandableListAdapter() != null));
        ExpandableListAdapter faqs = list.getExpandableListAdapter();
        assertEquals("Connection", text(faqs.getGroupView(0, false, null, list), R.id.tv_header));
        assertEquals("The light is red", text(faqs.getChildView(0, 1, true, null, list), R.id.tv_subheading));
        list.expandGroup(0);
        list.expandGroup(1);
        assertFalse(list.isGroupExpanded(0));
        assertTrue(list.isGroupExpanded(1));
    }

    /**
     * Terms load through their own request, so their content differs from the FAQ screen that uses
     * the same list layout.
     */
    @Test
    public void termsComeFromTheirOwnCall() {
        MainActivity main = signIn("asha", "asha@123");
        ExpandableListView list = fromDrawer(main, "Terms and Conditions").findViewById(R.id.exp_lv_section);
        assertTrue(Host.waitFor(() -> list.getExpandableListAdapter() != null));
        ExpandableListAdapter terms = list.getExpandableListAdapter();
        assertEquals("Payment", text(terms.getGroupView(1, false, null, list), R.id.tv_header));
        assertEquals("Payments are not refunded once a plan is active.", text(terms.getChildView(1, 1, true, null, list), R.id.tv_innerdata));
    }

    @Test
    public void aboutCompanyListsParagraphsOrTheNoDataLabel() {
        MainActivity main = signIn("asha", "asha@123");
        Activity about = fromDrawer(main, "About Company");
        View first = row(about.findViewById(R.id.rv_about_company), 0);
        assertEquals("Who we are", text(first, R.id.tv_heading));
        assertEquals("A local broadband provider since 2010. Fiber in every home of the city.", text(first, R.id.tv_info));

        JsonArray content = standIn.state().getAsJsonArray("about");
        // The original array is kept in content and restored by reference in the finally block.
        standIn.state().add("about", new JsonArray());
        try {
            Activity empty = Robolectric.buildActivity(AboutCompanyActivity.class).setup().get();
            assertTrue(Host.waitFor(() -> empty.findViewById(R.id.tv_no_data).isShown()));
        } finally {
            standIn.state().add("about", content);
        }
    }

    @Test
    public void contactUsShowsTheCompany() {
        MainActivity main = signIn("asha", "asha@123");
        Activity contact = fromDrawer(main, "Contact Us");
        assertTrue(Host.waitFor(() -> text(contact, R.id.tv_company_name).length() > 0));
        assertEquals("Netrun Broadband", text(contact, R.id.tv_company_name));
        assertEquals("1 Harbour Road, Kochi", text(contact, R.id.tv_company_address));
        assertEquals("9800000001", text(contact, R.id.tv_company_mobile));
        assertEquals("care@example.com", text(contact, R.id.tv_company_email));
        assertEquals("0484-2000000", text(contact, R.id.tv_company_contact));
        assertEquals("www.example.com", text(contact, R.id.tv_company_website));
        assertTrue(Host.waitFor(() -> ((ImageView) contact.findViewById(R.id.iv_company)).getDrawable() != null));
    }

    /**
     * Fragments added to a screen's container must show their own views; findFragmentById returns
     * the fragment added last, so each check sees the one just committed.
     */
    @Test
    public void hostedFragmentsShowTheirViews() {
        signIn("asha", "asha@123");
        FragmentActivity host = Robolectric.buildActivity(ComplaintHistoryActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_details, new CirclePieChartFragment()).commitNow();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fl_details).getView() instanceof Circle);
        host.getSupportFragmentManager().beginTransaction().add(R.id.fl_details, new ComplaintHistoryDetailFragment()).commitNow();
        assertTrue(Host.texts(host.getSupportFragmentManager().findFragmentById(R.id.fl_details).getView()).contains("Complaint detail"));
    }

    /**
     * Clicking the field shows the dialog under the tag textview; executePendingTransactions makes
     * it findable before selection and closes it after OK. Month 11 is December, since Calendar
     * months count from 0.
     */
    private static void pickDate(Activity screen, int field, int day) {
        screen.findViewById(field).performClick();
        screen.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) screen.getFragmentManager().findFragmentByTag("textview");
        picker.onDayOfMonthSelected(2026, 11, day);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
        screen.getFragmentManager().executePendingTransactions();
    }
}
