/*
 * Lets the signed-in user file a complaint. On creation, if a connection is available, it fetches
 * the complaint types, subtypes and priorities for the session's user id and fills three spinners
 * with them. Each spinner's listener stores the chosen item's setting id in an int field. Submit
 * requires non-blank remarks and asks for confirmation, then sends the user id, the three ids and
 * the remarks. A return code of "0" shows the new complaint number in a dialog that closes the
 * screen once acknowledged; any other code shows the server's message as a toast.
 */
package com.norrinix.netrunclient;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.norrinix.netrunclient.adapter.ComplaintPriorityAdapter;
import com.norrinix.netrunclient.adapter.ComplaintSubTypeAdapter;
import com.norrinix.netrunclient.adapter.ComplaintTypeAdapter;
import com.norrinix.netrunclient.model.BillDetailRequest;
import com.norrinix.netrunclient.model.ComplaintRequest;
import com.norrinix.netrunclient.model.ComplaintResponse;
import com.norrinix.netrunclient.model.ComplaintUser;
import com.norrinix.netrunclient.model.CreateComplainResponse;
import com.norrinix.netrunclient.model.Priority;
import com.norrinix.netrunclient.model.Subtype;
import com.norrinix.netrunclient.model.Type;
import com.norrinix.netrunclient.utility.CheckInternet;
import com.norrinix.netrunclient.utility.Constant;
import com.norrinix.netrunclient.utility.CustomProgressBar;
import com.norrinix.netrunclient.utility.SessionData;
import com.norrinix.netrunclient.utility.SetHeader;
import com.norrinix.netrunclient.utility.ShowDialog;
import com.norrinix.netrunclient.utility.ToastMessage;
import com.norrinix.netrunclient.utility.YesNoDialog;
import com.norrinix.netrunclient.wscall.ApiRetrofit;
import com.norrinix.netrunclient.wscall.ApiService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateComplaintActivity extends AppCompatActivity {

    /**
     * Each id holds the parsed setting id of its spinner's current item. They start at 0, change
     * only through the spinner listeners, and submitComplaint copies them into the request as they
     * stand.
     */
    int typeId, subTypeId, priorityId;
    Spinner spnTyp, spnSubType, spnPriority;
    EditText etRemarks;
    Button btnSubmit;
    /**
     * Filled only from a successful type fetch; each list backs one spinner adapter, so the
     * spinners stay empty until that response arrives.
     */
    List<Type> typeList;
    List<Subtype> subtypeList;
    List<Priority> priorityList;
    ComplaintTypeAdapter typeAdapter;
    ComplaintSubTypeAdapter subTypeAdapter;
    ComplaintPriorityAdapter priorityAdapter;
    /**
     * Replaced by a new dialog in each request method; every callback closes whichever instance
     * the field refers to when the callback runs.
     */
    CustomProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_complaint);
        // Enables the action-bar up arrow that onOptionsItemSelected turns into finish().
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initUI();
    }

    private void initUI() {
        spnTyp = findViewById(R.id.spn_type);
        spnSubType = findViewById(R.id.spn_subtype);
        spnPriority = findViewById(R.id.spn_priority);
        etRemarks = findViewById(R.id.et_remarks);
        btnSubmit = findViewById(R.id.btn_submit);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming makes whitespace-only input count as empty. The trimmed text is used
                // only for this check; submitComplaint reads the field again without trimming.
                String remarks = etRemarks.getText().toString().trim();
                if (remarks.length() == 0 || remarks == null) {
                    new ToastMessage(CreateComplaintActivity.this, "Enter remarks");
                } else {
                    // submitComplaint is reached only through the dialog listener's getFlag, so a
                    // click alone never sends the request.
                    new YesNoDialog(CreateComplaintActivity.this, getResources().getString(R.string.sure_message),
                            new YesNoDialog.CallListener() {
                                @Override
                                public void getFlag() {
                                    submitComplaint();
                                }
                            });
                }
            }
        });
        // Connectivity is checked once, at creation. When offline only the toast appears; the
        // spinners keep no adapter and nothing here retries the fetch.
        if (CheckInternet.isInternet(this))
            getComplaintList();
        else
            new ToastMessage(this, getResources().getString(R.string.msg_no_internet));

    }

    private void getComplaintList() {
        try {
            // Only the user id goes in the request body. The session keeps it as text, so
            // Integer.valueOf needs a decimal string. A failure here throws before the progress
            // dialog is shown and is caught below, leaving the screen empty.
            BillDetailRequest req = new BillDetailRequest();
            SessionData data = new SessionData(this);
            req.setUserid(Integer.valueOf(data.getString(Constant.U_USER_ID)));
            ApiService service = ApiRetrofit.getInstance().create(ApiService.class);
            Call<ComplaintResponse> call = service.getComplaintType(SetHeader.getHeaderMap(this), req);
            progressBar = new CustomProgressBar(this);
            // Shown after the call is built and closed as the first step of both callbacks, so it
            // disappears whatever the outcome.
            progressBar.displayDialog();
            call.enqueue(new Callback<ComplaintResponse>() {
                @Override
                public void onResponse(@NonNull Call<ComplaintResponse> call, @NonNull Response<ComplaintResponse> response) {
                    progressBar.closeDialog();
                    if (response.isSuccessful()) {
                        ComplaintResponse complaintResponse = response.body();
                        if (complaintResponse != null) {
                            // "0" is the success code. Any other code toasts the server message;
                            // an unsuccessful HTTP status or an empty body closes the dialog
                            // without any message.
                            if (complaintResponse.getReturncode().equals("0")) {
                                ComplaintUser complaintUser = complaintResponse.getReturndata().getUser();
                                if (complaintUser != null) {
                                    typeList = complaintUser.getType();
                                    subtypeList = complaintUser.getSubtype();
                                    priorityList = complaintUser.getPriority();
                                    // Setting a non-empty adapter normally makes a spinner report
                                    // its first item through onItemSelected. As a result, each id
                                    // takes its first entry's setting id without user action.
                                    setType();
                                    setSubType();
                                    setPriority();
                                }
                            } else
                                new ToastMessage(CreateComplaintActivity.this, complaintResponse.getReturnmessage());
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ComplaintResponse> call, @NonNull Throwable t) {
                    progressBar.closeDialog();
                    t.printStackTrace();
                    new ToastMessage(CreateComplaintActivity.this, getResources().getString(R.string.server_error));

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setType() {
        typeAdapter = new ComplaintTypeAdapter(this, R.layout.spinner_item, typeList);
        spnTyp.setAdapter(typeAdapter);
        spnTyp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Type type = (Type) parent.getItemAtPosition(i);
                // setting_id arrives as text. For example, "12" becomes 12; a non-numeric value
                // would make Integer.valueOf throw inside the listener.
                typeId = Integer.valueOf(type.getSetting_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setSubType() {
        // Same pattern as setType: the adapter shows subtypeList, and the listener keeps subTypeId
        // in step with the selection.
        subTypeAdapter = new ComplaintSubTypeAdapter(this, R.layout.spinner_item, subtypeList);
        spnSubType.setAdapter(subTypeAdapter);
        spnSubType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Subtype subtype = (Subtype) parent.getItemAtPosition(i);
                subTypeId = Integer.valueOf(subtype.getSetting_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void setPriority() {
        // Same pattern as setType, with priorityList feeding priorityId.
        priorityAdapter = new ComplaintPriorityAdapter(this, R.layout.spinner_item, priorityList);
        spnPriority.setAdapter(priorityAdapter);
        spnPriority.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int i, long l) {
                Priority priority = (Priority) parent.getItemAtPosition(i);
                priorityId = Integer.valueOf(priority.getSetting_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    private void submitComplaint() {
        // The request combines the session user id, the three ids as last selected and the raw
        // remarks text.
        ComplaintRequest request = new ComplaintRequest();
        SessionData data = new SessionData(this);
        request.setUserid(Integer.valueOf(data.getString(Constant.U_USER_ID)));
        request.setType(typeId);
        request.setSubtype(subTypeId);
        request.setPriority(priorityId);
        request.setRemarks(etRemarks.getText().toString());
        progressBar = new CustomProgressBar(this);
        progressBar.displayDialog();
        ApiService service = ApiRetrofit.getInstance().create(ApiService.class);
        Call<CreateComplainResponse> call = service.createComplaint(SetHeader.getHeaderMap(this), request);
        call.enqueue(new Callback<CreateComplainResponse>() {
            @Override
            public void onResponse(@NonNull Call<CreateComplainResponse> call, @NonNull Response<CreateComplainResponse> response) {
                progressBar.closeDialog();
                if (response.isSuccessful()) {
                    CreateComplainResponse resp = response.body();
                    if (resp != null) {
                        if (resp.getReturncode().equals("0")) {
                            // The complaint number is read from the first entry of the returned
                            // user list.
                            String number = resp.getReturndata().getUser().get(0).getComplaintnumber();
                            new ShowDialog(CreateComplaintActivity.this, "Your complaint number is " + number,
                                    new ShowDialog.CallListener() {
                                        @Override
                                        public void getFlag() {
                                            // The screen closes only after the user acknowledges
                                            // the complaint number, so the number stays visible
                                            // until then.
                                            finish();
                                        }
                                    });
                        } else
                            new ToastMessage(CreateComplaintActivity.this, resp.getReturnmessage());
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreateComplainResponse> call, @NonNull Throwable t) {
                progressBar.closeDialog();
                t.printStackTrace();
                new ToastMessage(CreateComplaintActivity.this, getResources().getString(R.string.server_error));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled in onCreate. The item is still passed to the
        // superclass after finish().
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
