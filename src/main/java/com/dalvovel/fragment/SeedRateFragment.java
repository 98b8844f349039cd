/*
 * Computes seed quantities from an entered area and seed rate and shows them in a result card,
 * with hints and radio-button texts read from SharedPreferencesDalvoVel. onViewCreated binds the
 * widgets, wires the listeners and calls getData. getData registers seedRateReceiver for the
 * "com.dalvovel.seedrate" action and, when online, starts GetDataAsyncTask with type
 * "allViewCount"; the result comes back as a broadcast that the receiver hands to getAsyncResult.
 * The two radio groups only set the int fields acresOrhectare and meterOrsentimeter, which the
 * calculate click reads to pick the formula and the unit label. The receiver stays registered
 * until onDestroy.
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
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.views.LayoutRipple;
import com.facebook.FacebookSdk;

import java.text.DecimalFormat;

public class SeedRateFragment extends BaseFragment {
    Activity mActivity;
    Context mContext;
    EditText edt_seed, edt_seed_rate;
    TextView tv_result, tv_result_2, tv_require_seed_hectare;
    LayoutRipple lr_combination, lr_reset;
    CardView cv_result;
    RadioGroup rg_select_hector_acre;
    RadioGroup rg_select_gram_kilogram;
    RadioButton rb_hectares, rb_acres, rb_gram, rb_kilogram;
    /**
     * 1 selects the hectare formula and 2 the acre formula. It starts at 1 and the listener
     * changes it only when the checked button changes, so until the user switches buttons the
     * hectare branch is used whichever button the layout checks first.
     */
    int acresOrhectare = 1;
    /**
     * 1 labels both results "gm" and 2 labels them "kg"; the numbers are computed the same way for
     * both, so only the label differs.
     */
    int meterOrsentimeter = 1;
    /**
     * Guards getData so that repeated calls register seedRateReceiver only once, and lets
     * onDestroy unregister only what was actually registered.
     */
    boolean receiverRegistered = false;
    /**
     * Texts read from SharedPreferencesDalvoVel in onViewCreated and applied as the two field
     * hints, the gram and kilogram button texts and the tv_require_seed_hectare label.
     */
    String seedRateString, plan1String, kg_acer_String, rb_gram_String, require_seed_hectare_String;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent and attachToRoot false, so the XML root's
        // layout params are not resolved against the container.
        View rootview = inflater.inflate(R.layout.seedrate_fragment, null, false);
        return rootview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mActivity is the context that registers and unregisters the receiver; mContext is the
        // FacebookSdk application context, used for preferences and toasts. Both are assigned
        // again in onViewCreated.
        mActivity = getActivity();
        mContext = FacebookSdk.getApplicationContext();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception in the steps below is only logged, and every step after the failing one is
        // skipped; a failure in initItwidget, for example, leaves the listeners unset and sends no
        // request.
        try {
            mActivity = getActivity();
            mContext = FacebookSdk.getApplicationContext();
            // init has to run before the getString reads that follow it.
            SharedPreferencesDalvoVel.init(mContext);
            seedRateString = SharedPreferencesDalvoVel.getString("seed_entry", "");
            plan1String = SharedPreferencesDalvoVel.getString("plan_1", "");
            rb_gram_String = SharedPreferencesDalvoVel.getString("grm_acer", "");
            kg_acer_String = SharedPreferencesDalvoVel.getString("kg_acer", "");
            require_seed_hectare_String = SharedPreferencesDalvoVel.getString("require_seed_hectare", "");
            // initItwidget must come before onClick and before the setHint and setText calls,
            // because they dereference the widget fields it fills.
            initItwidget(view);
            onClick();
            // getData needs mActivity, assigned above, to register the receiver.
            getData();
            edt_seed_rate.setHint(seedRateString);
            edt_seed.setHint(plan1String);
            rb_gram.setText(rb_gram_String);
            rb_kilogram.setText(kg_acer_String);
            tv_require_seed_hectare.setText(require_seed_hectare_String);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Registers the receiver before starting the task so that the result broadcast, sent on the
     * same action string, already has a listener. When offline no request is sent, and no message
     * is shown.
     */
    public void getData() {
        if (!receiverRegistered) {
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
            ContextCompat.registerReceiver(mActivity, seedRateReceiver, new IntentFilter("com.dalvovel.seedrate"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            // getAsyncResult acts only on results whose type_async is "allViewCount", the type
            // given here.
            new GetDataAsyncTask("allViewCount", "com.dalvovel.seedrate").execute("3", "3");
        }
    }

    /**
     * Runs on the main thread for each broadcast on the registered action. Intents without extras
     * are ignored, and only broadcast_type "ASYNC_TASK" is passed on.
     */
    private BroadcastReceiver seedRateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent arg1) {
            Bundle extras = arg1.getExtras();
            if (extras != null) {
                String broad_cast_type = extras.getString("broadcast_type");
                switch (broad_cast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(extras);
                        break;
                }
            }
        }
    };

    /**
     * Dispatches first on type_async, then on status_code: 1 passes the JSON payload and message
     * to getCalculatecountResponse, and 2 shows the shared server-error toast. Any other code or
     * type is ignored.
     */
    void getAsyncResult(Bundle extras) {
        int status_code = extras.getInt("status_code_async");
        String message_async = extras.getString("message_async");
        String object_async = extras.getString("object_async");
        String type_async = extras.getString("type_async");
        switch (type_async) {
            case "allViewCount":
                switch (status_code) {
                    case 1:
                        getCalculatecountResponse(object_async, message_async);
                        break;

                    case 2://server error
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }

    void getCalculatecountResponse(String json_response, String message_async) {
    }

    /**
     * Wires the reset and calculate clicks and the two radio groups; it must run after
     * initItwidget because each listener is set on a bound widget field.
     */
    void onClick() {
        lr_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset clears both inputs and hides the result card, but leaves both radio
                // selections and their int codes unchanged.
                edt_seed.setText("");
                edt_seed_rate.setText("");
                cv_result.setVisibility(View.GONE);
            }
        });
        rg_select_hector_acre.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hectares:
                        acresOrhectare = 1;
                        break;
                    case R.id.rb_acres:
                        acresOrhectare = 2;
                        break;

                }
            }
        });
        rg_select_gram_kilogram.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_gram:
                        meterOrsentimeter = 1;
                        break;
                    case R.id.rb_kilogram:
                        meterOrsentimeter = 2;
                        break;
                }
            }
        });
        lr_combination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //hidekeyboard call
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                // rowString is the area, which is also echoed in the first result line, and
                // distanceOfSeedString is the rate multiplied by it.
                String rowString = edt_seed.getText().toString().trim();
                String distanceOfSeedString = edt_seed_rate.getText().toString().trim();
                // Empty fields, text that Double.valueOf cannot parse and a zero area are rejected
                // with a toast, since a zero area would make both results NaN (0 × rate ÷ 0).
                if (!rowString.equals("") && !distanceOfSeedString.equals("")) {
                    try {
                        // Parsed only so that bad input throws NumberFormatException here; the
                        // branches below parse both strings again.
                        Double.valueOf(distanceOfSeedString);
                        if (Double.valueOf(rowString) == 0) {
                            ShowLogToast.ShowToast(mContext, "Please enter value in field", Toast.LENGTH_LONG);
                            return;
                        }
                    } catch (NumberFormatException e) {
                        ShowLogToast.ShowToast(mContext, "Please enter value in field", Toast.LENGTH_LONG);
                        return;
                    }
                    // Hectare branch: total = area × rate, and per-hectare = total ÷ area, which
                    // comes back to the rate. Example: area 2 and rate 10 give "20 gm / 2 " plus
                    // the hector string on the first line and "10 gm / " plus the hector string on
                    // the second.
                    if (acresOrhectare == 1) {
                        double getDoubleString = Double.valueOf(rowString);
                        double distanceSeeddouble = Double.valueOf(distanceOfSeedString);
                        double gmPerHectar = getDoubleString * distanceSeeddouble;
                        double requiredSeed = gmPerHectar / Double.valueOf(rowString);
                        cv_result.setVisibility(View.VISIBLE);
                        if (meterOrsentimeter == 1) {
                            // "##.##" keeps at most two decimals and drops trailing zeros, so 20.0
                            // shows as "20" and 4.0486 as "4.05".
                            DecimalFormat df = new DecimalFormat("##.##");
                            tv_result.setText("" + df.format(gmPerHectar) + " gm" + " / " + rowString + " " + getResources().getString(R.string.hector));
                            tv_result_2.setText("" + df.format(requiredSeed) + " gm" + " / " + getResources().getString(R.string.hector));
                        } else {
                            DecimalFormat df = new DecimalFormat("##.##");
                            tv_result.setText("" + df.format(gmPerHectar) + " kg" + " / " + rowString + " " + getResources().getString(R.string.hector));
                            tv_result_2.setText("" + df.format(requiredSeed) + " kg" + " / " + getResources().getString(R.string.hector));

                        }
                    } else {
                        // Acre branch: the area is divided by 2.47 before it is multiplied by the
                        // rate, and the per-unit value divides that product by the entered area
                        // again, giving rate ÷ 2.47. Example: area 4.94 and rate 10 give 4.94 ÷
                        // 2.47 = 2, a total of 20, and 20 ÷ 4.94 ≈ 4.05 per unit, labelled with
                        // R.string.acer.
                        cv_result.setVisibility(View.VISIBLE);
                        double acersdouble2 = Double.valueOf(rowString) / 2.47;
                        double distanceSeeddouble = Double.valueOf(distanceOfSeedString);
                        double gmPerHectar = acersdouble2 * distanceSeeddouble;
                        double requiredSeed = gmPerHectar / Double.valueOf(rowString);
                        if (meterOrsentimeter == 1) {
                            DecimalFormat df = new DecimalFormat("##.##");
                            tv_result.setText("" + df.format(gmPerHectar) + " gm" + " / " + rowString + " " + getResources().getString(R.string.acer));
                            tv_result_2.setText("" + df.format(requiredSeed) + " gm" + " / " + getResources().getString(R.string.acer));
                        } else {
                            DecimalFormat df = new DecimalFormat("##.##");
                            tv_result.setText("" + df.format(gmPerHectar) + " kg" + " / " + rowString + " " + getResources().getString(R.string.acer));
                            tv_result_2.setText("" + df.format(requiredSeed) + " kg" + " / " + getResources().getString(R.string.acer));

                        }
                    }
                } else {
                    // Reached when either trimmed field is empty; it shows the same message as the
                    // parse and zero checks.
                    ShowLogToast.ShowToast(mContext, "Please enter value in field", Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * Fills every widget field from ids in the seedrate_fragment layout; onClick and the text
     * setup in onViewCreated depend on all of them being bound.
     */
    private void initItwidget(View view) {
        edt_seed = (EditText) view.findViewById(R.id.edt_seed);
        edt_seed_rate = (EditText) view.findViewById(R.id.edt_seed_rate);
        tv_result = (TextView) view.findViewById(R.id.tv_result);
        lr_combination = (LayoutRipple) view.findViewById(R.id.lr_combination);
        lr_reset = (LayoutRipple) view.findViewById(R.id.lr_reset);
        rg_select_hector_acre = (RadioGroup) view.findViewById(R.id.rg_select_hector_acre);
        rg_select_gram_kilogram = (RadioGroup) view.findViewById(R.id.rg_select_gram_kilogram);
        rb_hectares = (RadioButton) view.findViewById(R.id.rb_hectares);
        tv_result_2 = (TextView) view.findViewById(R.id.tv_result_2);
        tv_require_seed_hectare = (TextView) view.findViewById(R.id.tv_require_seed_hectare);
        rb_acres = (RadioButton) view.findViewById(R.id.rb_acres);
        rb_gram = (RadioButton) view.findViewById(R.id.rb_gram);
        rb_kilogram = (RadioButton) view.findViewById(R.id.rb_kilogram);
        cv_result = (CardView) view.findViewById(R.id.cv_result);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from mActivity, the same context getData registered with. Because this runs
        // in onDestroy and not when the view is destroyed, the receiver outlives a view rebuild,
        // and getData then skips registering again. Resetting the flag keeps a second call from
        // unregistering twice.
        if (receiverRegistered) {
            mActivity.unregisterReceiver(seedRateReceiver);
            receiverRegistered = false;
        }
    }
}
