/*
 * Works out how much wettable-powder product to mix for a field from four inputs: spray volume,
 * product concentration, desired concentration and field area. It shows the amount for the whole
 * area, per hectare and per acre. Labels and hints come from strings read once from
 * SharedPreferencesDalvoVel in onViewCreated; after that the widgets are bound and the listeners
 * attached. The hectare/acre radio group sets type_wpORec, and the Calculate handler reads it to
 * decide which unit the inputs use. getData registers seedRateReceiver and, when online, starts a
 * background request; broadcasts on the same action with type ASYNC_TASK are routed to
 * getAsyncResult.
 */
package com.dalvovel.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dalvovel.R;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.views.LayoutRipple;
import com.dalvovel.views.MaterialEditText;
import com.facebook.FacebookSdk;

import java.text.DecimalFormat;

/**
 * The widget fields stay null until initItwidget runs inside onViewCreated, so listeners, hints
 * and texts can only be set after that call.
 */
public class WettablePowdersFragment extends BaseFragment  {
    MaterialEditText edt_area_field;
    Context mContext;

    String pesticide_noteString,plan1String, enter_spray_volumeString, enter_concentration_productString, enter_desired_concentrationString
    ,wettable_resultString, select_formulation_inString;
    TextView tv_result, tv_wettable_result, tv_select_formulation_in, tv_result_2,tv_result_3, tv_note ;


    CardView cv_result;
    LayoutRipple lr_combination, lr_reset;
    EditText edt_spry_volume, edt_desired, edt_comm_product;
    RadioGroup rg_heater_acer;
    RadioButton rb_hectares, rb_acres;
    /**
     * 1 means the inputs are per hectare and 2 means per acre. It starts at 1 and changes only
     * through the radio listener; reset leaves it as it is.
     */
    int type_wpORec = 1;
    String area_Of_field;
    /**
     * Language position read from preferences, with 3 as the default. The value 3 also makes the
     * calculation divide the product concentration by 10.
     */
    int defaultlanguage;
    Activity mActivity;
    /**
     * Stops seedRateReceiver from being registered twice if getData runs again, and tells
     * onDestroy whether there is anything to unregister.
     */
    boolean receiverRegistered = false;
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // Inflated with no parent and attachToRoot false; the returned view is attached by the
        // fragment machinery.
        View rootView1 = inflater.inflate(R.layout.wettable_powders_fragment, null, false);

        return rootView1;
    }
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mActivity = getActivity();
            // mContext serves preferences and toasts. The activity is kept separately in mActivity
            // because the receiver is registered on it, and onDestroy must unregister from that
            // same object.
            mContext = FacebookSdk.getApplicationContext();
            // init must run before the getInt/getString reads below. Any key that is absent falls
            // back to empty text, so the matching hint or label shows blank.
            SharedPreferencesDalvoVel.init(mContext);
            defaultlanguage = SharedPreferencesDalvoVel.getInt(
                    "defaultLanguagePosition", 3);
            plan1String = SharedPreferencesDalvoVel.getString("plan_1", "");
            enter_spray_volumeString = SharedPreferencesDalvoVel.getString("enter_spray_volume", "");
            enter_desired_concentrationString = SharedPreferencesDalvoVel.getString("enter_desired_concentration", "");
            enter_concentration_productString = SharedPreferencesDalvoVel.getString("enter_concentration_product", "");
            wettable_resultString = SharedPreferencesDalvoVel.getString("wettable_result", "");
            select_formulation_inString = SharedPreferencesDalvoVel.getString("select_formulation_in", "");
            pesticide_noteString = SharedPreferencesDalvoVel.getString("pesticide_note", "");

            MethodUtils.changeApplicationLanguage(mContext);
            // Binding must come before onClick() and the setHint/setText calls, because all of
            // them use the bound widgets.
            initItwidget(view);
            onClick();
            getData();
            edt_area_field.setHint(plan1String);
            edt_spry_volume.setHint(enter_spray_volumeString);
            edt_desired.setHint(enter_desired_concentrationString);
            edt_comm_product.setHint(enter_concentration_productString);

            tv_wettable_result.setText(wettable_resultString);
            tv_select_formulation_in.setText(select_formulation_inString);
            tv_note.setText(pesticide_noteString);

        } catch (Exception e) {
            // A failure anywhere in setup is only logged. Every step after the failing one is
            // skipped, which leaves the screen partly initialised.
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    public void getData() {
        if (!receiverRegistered) {
            // Not exported, so only broadcasts sent from inside this app reach the receiver. The
            // filter action matches the one handed to GetDataAsyncTask below.
            ContextCompat.registerReceiver(mActivity, seedRateReceiver,
                    new IntentFilter("com.dalvovel.pesticide"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        ConnectionDetector connectionDetector = new ConnectionDetector();
        // The request starts only when online; offline, nothing is fetched and no message is
        // shown. Its type "allViewCount" is the case that getAsyncResult matches on.
        if (connectionDetector.isOnline()) {
            new GetDataAsyncTask("allViewCount", "com.dalvovel.pesticide").execute("3", "4");
        }

    }

    //Result All Data response
    void getAsyncResult(Bundle data) {
        // Reads the status, message, payload and type from the bundle the receiver passed in. Only
        // type allViewCount is handled: status 1 passes the payload and message on, status 2 shows
        // the server-error toast, and any other status is ignored.
        int statusCode = data.getInt("status_code_async");
        String message = data.getString("message_async");
        String response = data
                .getString("object_async");
        String type = data.getString("type_async");
        //switch cases
        switch (type) {
            case "allViewCount":
                switch (statusCode) {
                    case 1:
                        getCalculatecountResponse(response, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext,
                                _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }

    }
    void getCalculatecountResponse(String response, String message ) {

    }


    /**
     * Lives from getData until onDestroy. Broadcasts whose broadcast_type is ASYNC_TASK go to
     * getAsyncResult; every other type is ignored.
     */
    private BroadcastReceiver seedRateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Intents without extras or without broadcast_type are dropped, because switching on
            // null throws.
            Bundle data = intent.getExtras();
            if (data != null && data.getString("broadcast_type") != null) {
                String broadcastType = data
                        .getString("broadcast_type");
                switch (broadcastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(data);
                        break;
                }
            }

        }
    };

    /**
     * User click event
     */
    void onClick() {
        // Reset clears the four inputs and hides the result card, but keeps the hectare/acre
        // choice held in type_wpORec.
        lr_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_spry_volume.setText("");
                edt_desired.setText("");
                edt_comm_product.setText("");
                edt_area_field.setText("");
                cv_result.setVisibility(View.GONE);
            }
        });

        // Called only when the selection changes, so type_wpORec keeps its initial 1 until a
        // button is picked. Ids other than the two buttons leave it unchanged.
        rg_heater_acer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.rb_hectares:
                        type_wpORec = 1;
                        break;
                    case R.id.rb_acres:
                        type_wpORec = 2;
                        break;
                }
            }
        });

        lr_combination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the soft keyboard, using the clicked view's window token, before the
                // inputs are read.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                String spray_volume = edt_spry_volume.getText().toString().trim();
                String desired_concentration = edt_desired.getText().toString().trim();
                String comm_prudect_concentration = edt_comm_product.getText().toString().trim();
                area_Of_field = edt_area_field.getText().toString().trim();

                try {
                // All four trimmed inputs must be non-empty, or the toast below is shown.
                // Non-numeric text such as "1.2.3" passes this check but makes Double.valueOf
                // throw; that is caught at the end and shows the same toast.
                if (!spray_volume.equals("") && !desired_concentration.equals("") && !comm_prudect_concentration.equals("")
                        && !area_Of_field.equals("")) {
                    double total;
                    // The amount per unit area is product concentration × spray volume × desired
                    // concentration, with the product concentration divided by 10 when the
                    // language position is 3. Example: product 50, spray 200, desired 0.5 gives
                    // 50*200*0.5 = 5000, or 5*200*0.5 = 500 with position 3.
                    if (defaultlanguage == 3) {
                          total = (Double.valueOf(comm_prudect_concentration)/10 * Double.valueOf(spray_volume)) * Double.valueOf(desired_concentration);
                    }
                    else {
                         total = (Double.valueOf(comm_prudect_concentration) * Double.valueOf(spray_volume)) * Double.valueOf(desired_concentration);
                    }

                    double totalGetResult;
                    double inAcre;
                    // Hectare mode: total is per hectare, inAcre divides it by 2.47, and
                    // totalGetResult multiplies it by the area. With total 500 and area 2, this
                    // gives 1000 for the field, 500 per hectare, and 500/2.47 = 202.43 per acre
                    // after formatting.
                    if (type_wpORec == 1) {
                         inAcre = total / 2.47;
                        cv_result.setVisibility(View.VISIBLE);
                         totalGetResult = total * Double.valueOf(area_Of_field);
                        ShowLogToast.ShowLog("total--"+total+"inAcre--"+inAcre );

                        // DecimalFormat("##.##") prints at most two decimals and drops trailing
                        // zeros, so 1000.0 shows as 1000. The integer part is never cut.
                        tv_result.setText(new DecimalFormat("##.##").format(totalGetResult) + "  gm or ml per  " + area_Of_field + " " + getResources().getString(R.string.hector));
                        tv_result_2.setText(new DecimalFormat("##.##").format(total) + "   gm or ml per " + getResources().getString(R.string.hector));
                        tv_result_3.setText(new DecimalFormat("##.##").format(inAcre) + "   gm or ml per " + getResources().getString(R.string.acer));

                    } else {
                        // Acre mode: total is per acre, the field amount is total × area, and the
                        // per-hectare figure multiplies by 2.47. For example, total 500 gives 1235
                        // per hectare.
                        cv_result.setVisibility(View.VISIBLE);

                         totalGetResult = total * Double.valueOf(area_Of_field);
                        tv_result.setText(new DecimalFormat("##.##").format(totalGetResult) + "  gm or ml per " + area_Of_field + " " + getResources().getString(R.string.acer));
                        tv_result_2.setText(new DecimalFormat("##.##").format(total) + "   gm or ml per " + getResources().getString(R.string.acer));
                        tv_result_3.setText(new DecimalFormat("##.##").format(total*2.47) + "   gm or ml per " + getResources().getString(R.string.hector));
                    }
                } else {
                    ShowLogToast.ShowToast(mContext,"Please enter value in field",Toast.LENGTH_LONG);
                }
                } catch (NumberFormatException e) {
                    ShowLogToast.ShowToast(mContext,"Please enter value in field",Toast.LENGTH_LONG);
                }
            }
        });
    }
    private void initItwidget(View v) {
        // Each cast assumes the layout declares that id with a matching view type. A mismatch
        // throws ClassCastException, which ends up in onViewCreated's catch.
        edt_spry_volume = (EditText) v.findViewById(R.id.edt_spry_volume);
        edt_desired = (EditText) v.findViewById(R.id.edt_desired);
        edt_comm_product = (EditText) v.findViewById(R.id.edt_comm_product);
        tv_result = (TextView) v.findViewById(R.id.tv_result);
        lr_combination = (LayoutRipple) v.findViewById(R.id.lr_combination);
        lr_reset = (LayoutRipple) v.findViewById(R.id.lr_reset);
        rg_heater_acer = (RadioGroup) v.findViewById(R.id.rg_heater_acer);
        rb_hectares = (RadioButton) v.findViewById(R.id.rb_hectares);
        tv_result_2 = (TextView) v.findViewById(R.id.tv_result_2);
        tv_result_3 = (TextView) v.findViewById(R.id.tv_result_3);
        tv_wettable_result = (TextView) v.findViewById(R.id.tv_wettable_result);
        tv_select_formulation_in = (TextView) v.findViewById(R.id.tv_select_formulation_in);
        tv_note = (TextView) v.findViewById(R.id.tv_note);
        rb_acres = (RadioButton) v.findViewById(R.id.rb_acres);
        cv_result = (CardView) v.findViewById(R.id.cv_result);
        edt_area_field = (MaterialEditText) v.findViewById(R.id.edt_area_field);
    }

    @Override
    public void onResume() {
        super.onResume();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from mActivity, the object used to register, and only when registered,
        // because unregistering an unknown receiver throws IllegalArgumentException.
        if (receiverRegistered) {
            mActivity.unregisterReceiver(seedRateReceiver);
            receiverRegistered = false;
        }
    }

}
