/*
 * Runs the signed-in home screen. A DashboardFragment fills the content area, and a navigation
 * drawer lists the account screens. initUI builds the drawer entries from fixed labels plus
 * optional ones switched on by session flags. It wraps them for MenusAdapter with a profile header
 * above them and sends each click to an activity by matching its label. Logout clears the session
 * only after confirmation. The action bar Up button toggles the drawer, and Back must be pressed
 * twice within 2000 ms to leave.
 */
package com.norrinix.netrunclient;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.norrinix.netrunclient.adapter.MenusAdapter;
import com.norrinix.netrunclient.detail.ContactUsActivity;
import com.norrinix.netrunclient.history.ComplaintHistoryActivity;
import com.norrinix.netrunclient.history.PaymentDetailActivity;
import com.norrinix.netrunclient.history.PlanHistoryActivity;
import com.norrinix.netrunclient.model.MenuRowItem;
import com.norrinix.netrunclient.offers.OfferActivity;
import com.norrinix.netrunclient.payment.PayOutStandingActivity;
import com.norrinix.netrunclient.plan.RenewPlanActivity;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.utility.YesNoDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    private TextView tvRenew, tvPayBill, tvBillDetails, tvPaymentHistory, tvOffers, tvSupport;
    ImageView ivProfile;
    /**
     * isDrawerOpen is set wherever the drawer is opened or closed from this class.
     * doubleBackToExitPressedOnce is true only in the 2000 ms after a first Back press.
     */
    boolean isDrawerOpen = false, doubleBackToExitPressedOnce = false;
    private ListView lvMenu;
    /**
     * menuNames and menuIcons are parallel lists: the icon at index i belongs to the label at
     * index i. Every add to one list is paired with an add to the other inside the same branch, so
     * optional entries keep them aligned.
     */
    private List<String> menuNames = new ArrayList<>();
    private List<Integer> menuIcons = new ArrayList<>();
    List<MenuRowItem> menuRowItems = new ArrayList<>();
    MenusAdapter menuAdapter;
    private TextView tvUserName;
    /**
     * This one Intent field is reused by every navigation path and overwritten each time.
     */
    Intent intent;
    FragmentManager manager;
    FragmentTransaction transaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initUI();
    }

    private void initUI() {

        menuNames.add("View Account Detail");
        menuIcons.add(R.drawable.ic_account_detail);

        // An optional entry appears only when its session value equals "1", and any other value
        // leaves it out. With only U_RENEW set to "1", the drawer has 11 entries: the 10 fixed
        // ones plus Renew Plans as the second. With all five flags set to "1", it has 15.
        if (new SessionData(MainActivity.this).getString(Constant.U_RENEW).equals("1")) {
            menuNames.add("Renew Plans");
            menuIcons.add(R.drawable.ic_view_plan);
        }

        menuNames.add("Plan History");
        menuIcons.add(R.drawable.ic_bill_detail);

        if (new SessionData(MainActivity.this).getString(Constant.U_COMPLAINT).equals("1")) {
            menuNames.add("Complaint History");
            menuIcons.add(R.drawable.ic_faq);
        }

        if (new SessionData(MainActivity.this).getString(Constant.U_PAYMENTHISTROY).equals("1")) {
            menuNames.add("Payment History");
            menuIcons.add(R.drawable.ic_bill_detail);
        }

        menuNames.add("Pay Outstanding");
        menuIcons.add(R.drawable.ic_bill_detail);

        menuNames.add("Offers");
        menuIcons.add(R.drawable.ic_offers);

        if (new SessionData(MainActivity.this).getString(Constant.U_USAGESHISTROY).equals("1")) {
            menuNames.add("Usage History");
            menuIcons.add(R.drawable.ic_bill_detail);
        }

        menuNames.add("FAQ's");
        menuIcons.add(R.drawable.ic_faq);

        menuNames.add("Feedback");
        menuIcons.add(R.drawable.ic_feedback);

        menuNames.add("About Company");
        menuIcons.add(R.drawable.ic_about);

        menuNames.add("Contact Us");
        menuIcons.add(R.drawable.ic_about);

        menuNames.add("Terms and Conditions");
        menuIcons.add(R.drawable.ic_terms);

        if (new SessionData(MainActivity.this).getString(Constant.U_CHANGEPASSWORD).equals("1")) {
            menuNames.add("Change Password");
            menuIcons.add(R.drawable.ic_feedback);
        }


        menuNames.add("Logout");
        menuIcons.add(R.drawable.ic_logout);

        lvMenu = findViewById(R.id.lv_menus);
        drawerLayout = findViewById(R.id.drawer_layout);
        // Opening or closing the drawer calls invalidateOptionsMenu, so the action bar menu is
        // rebuilt through onCreateOptionsMenu each time. The null toolbar argument makes the
        // toggle drive the activity's own action bar.
        drawerToggle = new ActionBarDrawerToggle(MainActivity.this, drawerLayout, null, R.string.app_name, R.string.app_name) {
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
                drawerToggle.syncState();
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                super.onConfigurationChanged(newConfig);
                drawerToggle.onConfigurationChanged(newConfig);
            }
        };

        // The header shows the profile image and full name from the session. Adding it as a list
        // header puts it at list position 0 and shifts every menu row down by one.
        View view = getLayoutInflater().inflate(R.layout.header_listview, null);
        ivProfile = view.findViewById(R.id.iv_profile);

        tvUserName = view.findViewById(R.id.tv_user_detail);
        // Picasso loads the profile image URL from the session asynchronously and shows ic_user
        // until it arrives.
        Picasso.get().load(new SessionData(MainActivity.this).getString(Constant.U_PROFILE_IMAGE)).placeholder(R.drawable.ic_user).into(ivProfile);
        tvUserName.setText(new SessionData(MainActivity.this).getString(Constant.U_FULL_NAME));
        lvMenu.addHeaderView(view);
        // Only the trimmed labels go into MenuRowItem, and the icons reach the adapter as the
        // separate list. A label changed here but not in the click chain below would make its
        // entry do nothing.
        for (int i = 0; i < menuNames.size(); i++) {
            MenuRowItem item = new MenuRowItem();
            item.setMenuName(menuNames.get(i).trim());
            menuRowItems.add(item);
        }
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        menuAdapter = new MenusAdapter(MainActivity.this, menuRowItems, menuIcons);
        lvMenu.setAdapter(menuAdapter);
        // Called after the listener and indicator are set, so the Up icon matches the drawer's
        // current state.
        drawerToggle.syncState();

        manager = getSupportFragmentManager();
        transaction = manager.beginTransaction();
        // After recreation the fragment manager has already restored the dashboard, so it is added
        // only when the container is empty. Otherwise a second DashboardFragment would be stacked
        // on the first.
        if (manager.findFragmentById(R.id.fl_container) == null)
            transaction.add(R.id.fl_container, new DashboardFragment()).commit();

        lvMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the profile header
                if (position > 0) {
                    // Clicks are matched by label, not by index, because indices shift with the
                    // optional entries. getItemAtPosition goes through the ListView, so it already
                    // accounts for the header row.
                    String menuName = ((MenuRowItem) parent.getItemAtPosition(position)).getMenuName();
                    if (menuName.equals("View Account Detail")) {
                        intent = new Intent(MainActivity.this, UserProfileActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Renew Plans")) {
                        intent = new Intent(MainActivity.this, RenewPlanActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Plan History")) {
                        intent = new Intent(MainActivity.this, PlanHistoryActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Complaint History")) {
                        intent = new Intent(MainActivity.this, ComplaintHistoryActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Payment History")) {
                        intent = new Intent(MainActivity.this, PaymentDetailActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Pay Outstanding")) {
                        intent = new Intent(MainActivity.this, PayOutStandingActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Offers")) {
                        intent = new Intent(MainActivity.this, OfferActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("FAQ's")) {
                        intent = new Intent(MainActivity.this, FAQsActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Feedback")) {
                        intent = new Intent(MainActivity.this, FeedbackActivity.class);
                        startActivity(intent);
                    }else if (menuName.equals("Contact Us")) {
                        intent = new Intent(MainActivity.this, ContactUsActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("About Company")) {
                        intent = new Intent(MainActivity.this, AboutCompanyActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Terms and Conditions")) {
                        intent = new Intent(MainActivity.this, TermsConditionActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Change Password")) {
                        intent = new Intent(MainActivity.this, ChangePasswordActivity.class);
                        startActivity(intent);
                    }else if (menuName.equals("Usage History")) {
                        intent = new Intent(MainActivity.this, DataUsageActivity.class);
                        startActivity(intent);
                    } else if (menuName.equals("Logout")) {

                        // Nothing happens until the listener given to YesNoDialog runs. Only then
                        // is the session cleared and the login screen started.
                        new YesNoDialog(MainActivity.this, "Confirm Logout?", new YesNoDialog.CallListener() {
                            @Override
                            public void getFlag() {
                                new SessionData(MainActivity.this).clearData();
                                intent = new Intent(MainActivity.this, LoginActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // NEW_TASK with CLEAR_TASK starts LoginActivity in a fresh task
                                // and removes this activity with anything beneath it. Back after
                                // logout therefore cannot reach the signed-in screens.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }
                        });

                    }
                }
                // The drawer closes after every click, including a click on the header row.
                isDrawerOpen = false;
                drawerLayout.closeDrawers();

            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflates menu_main again each time the drawer opens or closes, because of
        // invalidateOptionsMenu.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case android.R.id.home:
                // The drawer's own state decides, so a swipe that opened or closed it counts too.
                if (drawerLayout.isDrawerOpen(Gravity.START)) {
                    isDrawerOpen = false;
                    drawerLayout.closeDrawers();
                } else {
                    isDrawerOpen = true;
                    drawerLayout.openDrawer(Gravity.START);
                }
                break;
            // The settings action opens ChangePasswordActivity directly.
            case R.id.action_settings:
                intent = new Intent(MainActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The first press only arms the flag and shows a toast, and a second press while it is armed
     * calls super, which by default finishes this activity. For example, presses at 0 ms and 1500
     * ms exit. Presses at 0 ms and 2500 ms do not, because the flag was cleared at 2000 ms, so the
     * second press arms it again.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
            return;
        }
        this.doubleBackToExitPressedOnce = true;
        new ToastMessage(MainActivity.this, "Please click BACK again to exit");

        // The Handler is bound to the looper of the thread that creates it, which here is the UI
        // thread, so the reset runs on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    public void onClick(View view) {

    }
}
