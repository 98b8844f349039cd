/*
 * An advertising inquiry form with a type picker, a rate-card link and a submit button. On create
 * it loads every label and error message from SharedPreferencesDalvoVel, binds the views, sets the
 * toolbar title and click handlers, registers inqueryReciver, and, if online, requests the inquiry
 * type list. Both the type-list request and the submit request use GetDataAsyncTask with the
 * action "com.dalvovel.viewFarmerQueCNameList", which is the action the receiver filters on.
 * getAsyncResult then branches on the "type_async" extra. A type-list result fills
 * catagaryListData for the picker dialog, and the picked id is sent with the submission; a
 * successful submission closes the screen.
 */
package com.dalvovel;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.dalvovel.adapter.InquryAdvtsListAdapter;
import com.dalvovel.dto.InquryData;
import com.dalvovel.dto.InquryListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.dalvovel.views.MaterialEditText;
import com.google.gson.Gson;

import java.util.ArrayList;

public class AddinquryActivity extends BaseActivity implements Utils, TranslatedStringsUtils {
    Toolbar toolbar;
    MaterialEditText edt_company_name, edt_person_name, edt_contact_number, edt_email_id, edt_description;
    TextView tv_sell_ok_button, tv_advts_type, tv_inquire_title, tv_inquire_note, tv_advt_inquiry_text, tv_Advt_Inquiry_Ratecard_Link;
    Context mContext;
    LinearLayout ll_progressbar;
    LayoutRipple lr_submit;
    /**
     * Localized texts read once in onCreate; they fill labels, hints, validation errors, the
     * progress message and the toolbar title.
     */
    String firstErrorMsg, mobilenoErrorMsg, emailErrorMsg, inquireTitle, comapany_name, detailString, submitString, waitString, note_for_inquiryString;
    String add_inquire_string, inquiry_company_nameString, inquiry_person_nameString, inquiry_contect_numberString, inquiry_email_idString, inquiry_descriptionString, Advt_Inquiry_textString, Advt_Inquiry_Ratecard_LinkString, Advt_Inquiry_Title_TextString;
    /**
     * Id of the inquiry type picked in the dialog; it stays null until a row is tapped and is
     * passed as the last submit argument.
     */
    String catagaryId;

    /**
     * Shared by questionCatagaryResponse, which refills it, and the picker dialog, which lists it;
     * dialog row i maps to element i.
     */
    ArrayList<InquryData> catagaryListData = new ArrayList<>();

    InquryAdvtsListAdapter catagaryListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(AddinquryActivity.this);
        setContentView(R.layout.activity_add_inquiry_detail);
        try {
            // The application context is used for preferences, language change and toasts, but not
            // for dialogs, which need the activity.
            mContext = getApplicationContext();
            // Must run before the getString calls below; a key that is not stored yields the given
            // default.
            SharedPreferencesDalvoVel.init(mContext);
            firstErrorMsg = SharedPreferencesDalvoVel.getString("firstname_error_msg", "");
            mobilenoErrorMsg = SharedPreferencesDalvoVel.getString("mobile_number_error_msg", "");
            emailErrorMsg = SharedPreferencesDalvoVel.getString("email_check_error_msg", "");
            inquireTitle = SharedPreferencesDalvoVel.getString("inquire_title", "");
            comapany_name = SharedPreferencesDalvoVel.getString("comapany_name", "");
            detailString = SharedPreferencesDalvoVel.getString("details", "");
            submitString = SharedPreferencesDalvoVel.getString("submit", "");
            waitString = SharedPreferencesDalvoVel.getString("wait", "");
            note_for_inquiryString = SharedPreferencesDalvoVel.getString("note_for_inquiry", "");
            add_inquire_string = SharedPreferencesDalvoVel.getString("add_inquire", "");
            inquiry_company_nameString = SharedPreferencesDalvoVel.getString("inquiry_company_name", "");
            inquiry_person_nameString = SharedPreferencesDalvoVel.getString("inquiry_person_name", "");
            inquiry_contect_numberString = SharedPreferencesDalvoVel.getString("inquiry_contect_number", "");
            inquiry_email_idString = SharedPreferencesDalvoVel.getString("inquiry_email_id", "");
            inquiry_descriptionString = SharedPreferencesDalvoVel.getString("inquiry_description", "");
            Advt_Inquiry_textString = SharedPreferencesDalvoVel.getString("Advt_Inquiry_text", "");
            Advt_Inquiry_Ratecard_LinkString = SharedPreferencesDalvoVel.getString("Advt_Inquiry_Ratecard_Link", "");
            Advt_Inquiry_Title_TextString = SharedPreferencesDalvoVel.getString("Advt_Inquiry_Title_Text", "");

            // Views must be bound before the action bar, listeners and texts use them. setview
            // registers the receiver before starting the request, so the reply has a listener when
            // it arrives.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setview();
            onclick();
            tv_inquire_title.setText(inquireTitle);
            tv_sell_ok_button.setText(submitString);
            tv_inquire_note.setText(note_for_inquiryString);
            tv_advt_inquiry_text.setText(Advt_Inquiry_textString);
            tv_Advt_Inquiry_Ratecard_Link.setText(Advt_Inquiry_Ratecard_LinkString);

            edt_company_name.setHint(inquiry_company_nameString);
            edt_person_name.setHint(inquiry_person_nameString);
            edt_contact_number.setHint(inquiry_contect_numberString);
            edt_email_id.setHint(inquiry_email_idString);
            edt_description.setHint(inquiry_descriptionString);
        } catch (Exception e) {
            ShowLogToast.ShowLog("inqury Question ask error-->" + e.getMessage());
        }
    }

    private void onclick() {
        // Keeps the soft keyboard hidden when the screen opens, even though the form starts with
        // text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        tv_advts_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog and adapter are made on every tap, so the list shows whatever
                // catagaryListData holds at that moment; if the type list has not arrived, it has
                // no rows.
                final Dialog dialog = new Dialog(AddinquryActivity.this);
                dialog.setContentView(R.layout.item_catagary_list);
                dialog.show();
                final Window window = dialog.getWindow();
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                catagaryListAdapter = new InquryAdvtsListAdapter(AddinquryActivity.this, catagaryListData);
                ListView lv_catagary_list = (ListView) dialog.findViewById(R.id.lv_catagary_list);
                lv_catagary_list.setAdapter(catagaryListAdapter);
                lv_catagary_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Shows the picked type's name in the field and keeps its id for the
                        // submit request.
                        tv_advts_type.setText(catagaryListData.get(i).inquiresTypeName);
                        catagaryId = catagaryListData.get(i).inquiesTypeId;
                        ShowLogToast.ShowLog("catagaryId-->" + catagaryId);
                        dialog.dismiss();
                    }
                });
            }
        });

        tv_advt_inquiry_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the rate-card link in WebViewActivity, titled with the preference text,
                // with a slide-in transition.
                Intent i = new Intent(AddinquryActivity.this, WebViewActivity.class);
                i.putExtra("activity_title", Advt_Inquiry_Title_TextString);
                i.putExtra("websiteUrl", Advt_Inquiry_Ratecard_LinkString);
                startActivity(i);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        lr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline, nothing is validated or sent. Online, the checks run in order and stop
                // at the first failure: company, person and email must be non-empty, and the
                // contact must be exactly ten digits, so "9876543210" passes while "98765 43210"
                // or "+919876543210" fails. Description and type are not checked.
                if (new ConnectionDetector().isOnline()) {
                    if (edt_company_name.getText().length() < 1) {
                        edt_company_name.setError(comapany_name);
                        edt_company_name.setFocusable(true);
                    } else if (edt_person_name.getText().length() < 1) {
                        edt_person_name.setError(firstErrorMsg);
                        edt_person_name.setFocusable(true);
                    } else if (edt_email_id.getText().length() < 1) {
                        edt_email_id.setError(emailErrorMsg);
                        edt_email_id.setFocusable(true);
                    } else if (!edt_contact_number.getText().toString().matches("[0-9]{10}")) {
                        edt_contact_number.setError(mobilenoErrorMsg);
                        edt_contact_number.setFocusable(true);
                    } else {

                        // Not cancelable, so the user waits for the reply; getAsyncResult or
                        // getAskFarmerquestionResponse dismisses it.
                        progressDialog = new ProgressDialog(AddinquryActivity.this);
                        progressDialog.setMessage(waitString);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The argument order is company, person, contact, email, description, type
                        // id; the second constructor argument matches the receiver's filter
                        // action.
                        new GetDataAsyncTask("addAdvertiseInquiry", "com.dalvovel.viewFarmerQueCNameList").execute(edt_company_name.getText().toString(), edt_person_name.getText().toString(), edt_contact_number.getText().toString(), edt_email_id.getText().toString(), edt_description.getText().toString(), catagaryId);
                    }
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
            }
        });
    }

    private void setview() {
        // The flag stops a second registration, because onResume registers under the same
        // condition.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, inqueryReciver, new IntentFilter("com.dalvovel.viewFarmerQueCNameList"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            // The type list is only requested when online, and nothing requests it again later, so
            // an offline start leaves the picker empty.
            new GetDataAsyncTask("viewAdvertiseInquiryTypeNameList", "com.dalvovel.viewFarmerQueCNameList").execute();
        }
    }

    /**
     * This initializer runs during construction, before onCreate, so the first setview call sees
     * false.
     */
    private boolean receiverRegistered = false;
    ProgressDialog progressDialog;

    /**
     * Ignores intents with no extras or no "broadcast_type", and any type other than "ASYNC_TASK".
     */
    private BroadcastReceiver inqueryReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String _Action = bundle.getString("broadcast_type");
                switch (_Action) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Status 1 means success, 0 shows the returned message, and 2 shows the generic server error;
     * other codes do nothing. Only the submit branch dismisses the progress dialog, since the
     * type-list request never shows one.
     */
    void getAsyncResult(Bundle bundle) {

        int status_code = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String object = bundle.getString("object_async");

        String type = bundle.getString("type_async");

        switch (type) {
            case "viewAdvertiseInquiryTypeNameList":
                switch (status_code) {
                    case 1:
                        questionCatagaryResponse(object, message);
                        break;
                    case 0:
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_LONG);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "addAdvertiseInquiry":
                switch (status_code) {
                    case 1:
                        getAskFarmerquestionResponse();
                        break;
                    case 0:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_LONG);
                        break;
                    case 2:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    void questionCatagaryResponse(String object, String message) {
        Gson gson = new Gson();
        // Parses the reply into InquryListResponse and replaces the list contents in place, so a
        // repeated reply does not add duplicate rows.
        InquryListResponse list = gson.fromJson(object, InquryListResponse.class);
        catagaryListData.clear();
        catagaryListData.addAll(list.data);
    }

    void getAskFarmerquestionResponse() {
        // onBackPressed finishes the activity; the progress dialog is then dismissed so it does
        // not outlive the screen.
        onBackPressed();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showactionbar() {
        // The toolbar must already be bound by initItwidget, and add_inquire_string must already
        // be loaded for the title.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(add_inquire_string);
        // The span covers the whole title, index 0 to its length, and applies the family name
        // given.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }


    /**
     * Binds each field to its layout id; every later method assumes these lookups succeeded.
     */
    private void initItwidget() {

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        edt_company_name = (MaterialEditText) findViewById(R.id.edt_company_name);
        tv_advts_type = (TextView) findViewById(R.id.tv_advts_type);
        tv_inquire_title = (TextView) findViewById(R.id.tv_inquire_title);
        tv_sell_ok_button = (TextView) findViewById(R.id.tv_sell_ok_button);
        tv_inquire_note = (TextView) findViewById(R.id.tv_inquire_note);
        tv_advt_inquiry_text = (TextView) findViewById(R.id.tv_advt_inquiry_text);
        tv_Advt_Inquiry_Ratecard_Link = (TextView) findViewById(R.id.tv_Advt_Inquiry_Ratecard_Link);
        edt_description = (MaterialEditText) findViewById(R.id.edt_description);
        edt_person_name = (MaterialEditText) findViewById(R.id.edt_person_name);
        edt_contact_number = (MaterialEditText) findViewById(R.id.edt_contact_number);
        edt_email_id = (MaterialEditText) findViewById(R.id.edt_email_id);
        lr_submit = (LayoutRipple) findViewById(R.id.lr_submit);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
    }


    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation reuses the back handling, so both finish with the same exit animation.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, then sets the exit transition, which must follow finish
        // to take effect.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After onCreate the flag is already true, so this registers again only if the receiver
        // was not registered earlier.
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, inqueryReciver, new IntentFilter("com.dalvovel.viewFarmerQueCNameList"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, which avoids the exception unregisterReceiver throws
        // for an unknown receiver, and resets the flag.
        if (receiverRegistered) {
            unregisterReceiver(inqueryReciver);
            receiverRegistered = false;
        }
    }
}
