/*
 * Computes how many plants fit in a given area from the row-to-row and plant-to-plant spacing,
 * then shows the total and the count per unit of area. The area unit (hectare or acre) and each
 * spacing's unit (meter or centimeter) come from three radio groups whose listeners set
 * acresOrhectare, meterOrsentimeter and meterOrsentimeterPlant. The calculate ripple reads the
 * three text fields, and calculation combines them with those states to pick a formula and fill
 * tv_result and tv_plan_per. Label texts come from stored preferences. Separately, getPlanData
 * starts a background request whose broadcast result reaches getAsyncResult through
 * plantpopulationReceiver.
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class PlantPopulationFragment extends BaseFragment {
    Activity mActivity;
    Context mContext;
    RadioGroup rg_meter_plant_plant, rg_meter_semi, rg_plan_population;
    RadioButton rb_semi_plant, rb_meters_plant, rb_meters, rb_semi, rb_hectares, rb_acres;
    MaterialEditText edt_area_field, edt_row_to_row, edt_plant_plant;
    LayoutRipple lr_combination, lr_reset;
    TextView tv_plan_per, tv_phosphorous, tv_potassium, tv_totel_plant, tv_result;
    /**
     * The three inputs are kept as trimmed strings and parsed with Double.valueOf inside
     * calculation on each tap; the fields ending in String hold label texts read from preferences.
     */
    String requireArea, width, length, sentiString, meterString, plan1String, rowTorowString, totel_plantString, perString, plantperHecterorAcre = "Hectare : ";
    CardView cv_result;
    LinearLayout ll_plan_population;
    /**
     * Area multiplier: 10000 while hectares is chosen, 4050 after acres is chosen; calculation
     * treats any value other than 10000 as acres.
     */
    int acresOrhectare = 10000;
    /**
     * Unit flags for the row-to-row and plant-to-plant spacing, where 1 means meters and 2
     * centimeters; both start at 1 until a radio listener changes them.
     */
    int meterOrsentimeter = 1;
    int meterOrsentimeterPlant = 1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.plant_population_fragment, null, false);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // Application context used for the language change, the preferences and the toasts;
        // onViewCreated sets it again before use.
        mContext = FacebookSdk.getApplicationContext();
        MethodUtils.changeApplicationLanguage(mContext);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here: preferences must be initialised before the label strings are read,
        // and the widgets must be found before the listeners are attached and the labels are set.
        // Any exception is only logged.
        try {
            mActivity = getActivity();
            mContext = FacebookSdk.getApplicationContext();
            MethodUtils.changeApplicationLanguage(mContext);
            SharedPreferencesDalvoVel.init(mContext);
            sentiString = SharedPreferencesDalvoVel.getString("senti", "");
            meterString = SharedPreferencesDalvoVel.getString("meters", "");
            plan1String = SharedPreferencesDalvoVel.getString("plan_1", "");
            rowTorowString = SharedPreferencesDalvoVel.getString("row_to_row", "");
            totel_plantString = SharedPreferencesDalvoVel.getString("totel_plant", "");
            perString = SharedPreferencesDalvoVel.getString("per", "");
            initItwidget(view);
            onClick();
            getPlanData();
            rb_semi.setText(sentiString);
            rb_semi_plant.setText(sentiString);
            rb_meters.setText(meterString);
            rb_meters_plant.setText(meterString);
            edt_area_field.setHint(plan1String);
            tv_totel_plant.setText(totel_plantString);
            edt_row_to_row.setHint(rowTorowString);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    boolean receiverRegistered = false;

    /**
     * Registers the receiver before starting the task so its broadcast on
     * "com.dalvovel.plantcount" is caught, and the flag keeps a repeat call from registering
     * twice. When offline no request is made and nothing is shown.
     */
    public void getPlanData() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, plantpopulationReceiver,
                    new IntentFilter("com.dalvovel.plantcount"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("allViewCount", "com.dalvovel.plantcount").execute("3", "2");
        }
    }

    private BroadcastReceiver plantpopulationReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // The null check is needed because a switch on a null String throws
            // NullPointerException; only "ASYNC_TASK" broadcasts are passed on.
            if (bundle != null && bundle.getString("broadcast_type") != null) {
                String respMessage = bundle.getString("broadcast_type");
                switch (respMessage) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };


    /**
     * Dispatches on the task's type string. For "allViewCount", status 1 hands the payload to
     * getCalculatecountResponse and status 2 toasts the inherited _SERVER_ERROR text; other codes
     * and types are ignored.
     */
    void getAsyncResult(Bundle bundle) {
        int statusCode = bundle.getInt("status_code_async");
        String message = bundle.getString("message_async");
        String objectAsync = bundle.getString("object_async");
        String typeAsync = bundle.getString("type_async");

        switch (typeAsync) {
            case "allViewCount":
                switch (statusCode) {
                    case 1:
                        getCalculatecountResponse(objectAsync, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }

    }

    void getCalculatecountResponse(String objectAsync, String message) {

    }

    void onClick() {
        // Each listener only updates the state that calculation reads; nothing is recomputed until
        // the calculate ripple is tapped again.
        rg_plan_population.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hectares:
                        acresOrhectare = 10000;
                        plantperHecterorAcre = "Hectare : ";
                        ShowLogToast.ShowLog("" + acresOrhectare);
                        break;
                    case R.id.rb_acres:
                        acresOrhectare = 4050;
                        plantperHecterorAcre = "Acre : ";
                        ShowLogToast.ShowLog("" + acresOrhectare);
                        break;
                }
            }
        });
        rg_meter_semi.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_semi:
                        meterOrsentimeter = 2;
                        ShowLogToast.ShowLog("" + meterOrsentimeter);
                        break;
                    case R.id.rb_meters:
                        meterOrsentimeter = 1;
                        ShowLogToast.ShowLog("" + meterOrsentimeter);
                        break;
                }
            }
        });
        rg_meter_plant_plant.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_semi_plant:
                        meterOrsentimeterPlant = 2;
                        ShowLogToast.ShowLog("" + meterOrsentimeterPlant);
                        break;
                    case R.id.rb_meters_plant:
                        meterOrsentimeterPlant = 1;
                        ShowLogToast.ShowLog("" + meterOrsentimeterPlant);
                        break;
                }
            }
        });
        // All three trimmed fields must be non-empty. A non-numeric entry makes Double.valueOf
        // throw NumberFormatException inside calculation, which is toasted and returns before the
        // result card is shown. On success the card is revealed and the keyboard hidden from this
        // view's window.
        lr_combination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
                requireArea = edt_area_field.getText().toString().trim();
                width = edt_row_to_row.getText().toString().trim();
                length = edt_plant_plant.getText().toString().trim();
                if (!requireArea.equals("") && !width.equals("") && !length.equals("")) {
                    try {
                        calculation();
                    } catch (NumberFormatException e) {
                        ShowLogToast.ShowToast(mContext,"Please enter a valid number",Toast.LENGTH_LONG);
                        return;
                    }
                } else {
                    ShowLogToast.ShowToast(mContext,"Please enter all field",Toast.LENGTH_LONG);
                    return;
                }
                cv_result.setVisibility(View.VISIBLE);
                InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
        // Clears only the three inputs and hides the result card; the radio selections and unit
        // states are kept.
        lr_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_area_field.setText("");
                edt_row_to_row.setText("");
                edt_plant_plant.setText("");
                cv_result.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Computes every candidate count up front, then picks one to show by the three unit states.
     * Each count is acresOrhectare divided by the spacing product in square meters, multiplied by
     * the area.
     */
    void calculation() {
        double requiredPlantInMeterPlant = 0;
        double requiredPlantInSemiCentimeter = 0;

        double numerator = 0;
        // Meters on both spacings: area 2, row 0.5 and plant 0.25 give a product of 0.125, so
        // 10000 / 0.125 * 2 = 160000 plants for 2 hectares.
        double denominator = Double.valueOf(width) * Double.valueOf(length);
        numerator = ((double) (acresOrhectare) / denominator) * (Double.valueOf(requireArea));
        double widthCentimeter = 0;

        double lengthCentimeter = 0;

        // A centimeter spacing becomes meters by dividing by 100. A spacing left in meters stays 0
        // here, which makes semiDenominator 0 and the semi count Infinity in double arithmetic;
        // that count is displayed only when both flags are 2.
        if (meterOrsentimeter == 2) {
            widthCentimeter = Double.valueOf(width);
            widthCentimeter = widthCentimeter / 100;
            ShowLogToast.ShowLog("widthCentimeter--" + widthCentimeter);
        }
        if (meterOrsentimeterPlant == 2) {
            lengthCentimeter = Double.valueOf(length);
            lengthCentimeter = lengthCentimeter / 100;
            ShowLogToast.ShowLog("lengthCentimeter--" + lengthCentimeter);
        }
        // Both spacings in centimeters: 50 and 25 become 0.5 and 0.25, again a product of 0.125
        // and 160000 plants for 2 hectares.
        double semiDenominator = widthCentimeter * lengthCentimeter;
        double semiNumerator = (double) (acresOrhectare) / semiDenominator;
        requiredPlantInSemiCentimeter = semiNumerator * Double.valueOf(requireArea);

        // When only one spacing is in centimeters, dividing the raw product by 100 gives square
        // meters: row 0.5 m and plant 25 cm give 0.5 * 25 / 100 = 0.125. denominator3 is the same
        // product in the other order and serves the case where the row spacing is in centimeters.
        double denominator2 = Double.valueOf(width) * Double.valueOf(length) / 100;
        double denominator3 = Double.valueOf(length) * Double.valueOf(width) / 100;


        double NumeratorMeterPlant = (double) (acresOrhectare) / denominator2;
        requiredPlantInMeterPlant = NumeratorMeterPlant * Double.valueOf(requireArea);

        double NumeratorMeterPlant1 = (double) (acresOrhectare) / denominator3;
        double requiredPlantInMeterPlant1 = NumeratorMeterPlant1 * Double.valueOf(requireArea);
        double length1 = Double.valueOf(width) * Double.valueOf(length) / 100;
        ShowLogToast.ShowLog("length--" + length1);
        ShowLogToast.ShowLog("acresOrhectare--" + acresOrhectare);
        // The area unit only changes the label appended to the text, because acresOrhectare is
        // already folded into every count.
        if (acresOrhectare == 10000) {
            //for 1 hector
            if (meterOrsentimeter == 1 && meterOrsentimeterPlant == 1) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(numerator) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.hector));
                tv_plan_per.setText("" + df.format(numerator / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.hector));
            } else if (meterOrsentimeter == 2 && meterOrsentimeterPlant == 2) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(requiredPlantInSemiCentimeter) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.hector));
                tv_plan_per.setText("" + df.format(requiredPlantInSemiCentimeter / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.hector));
            } else if (meterOrsentimeter == 1 && meterOrsentimeterPlant == 2) {
                ShowLogToast.ShowLog("------------------");
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(requiredPlantInMeterPlant) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.hector));
                tv_plan_per.setText("" + df.format(requiredPlantInMeterPlant / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.hector));
            } else if (meterOrsentimeter == 2 && meterOrsentimeterPlant == 1) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(requiredPlantInMeterPlant1) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.hector));
                tv_plan_per.setText("" + df.format(requiredPlantInMeterPlant1 / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.hector));
            }
        } else {
            //for 1 acre
            if (meterOrsentimeter == 1 && meterOrsentimeterPlant == 1) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(numerator) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.acer));
                tv_plan_per.setText("" + df.format(numerator / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.acer));
            } else if (meterOrsentimeter == 2 && meterOrsentimeterPlant == 2) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(requiredPlantInSemiCentimeter) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.acer));
                tv_plan_per.setText("" + df.format(requiredPlantInSemiCentimeter / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.acer));
            } else if (meterOrsentimeter == 1 && meterOrsentimeterPlant == 2) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(requiredPlantInMeterPlant) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.acer));
                tv_plan_per.setText("" + df.format(requiredPlantInMeterPlant / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.acer));
            } else if (meterOrsentimeter == 2 && meterOrsentimeterPlant == 1) {
                DecimalFormat df = new DecimalFormat("##.##");
                tv_result.setText("" + df.format(requiredPlantInMeterPlant1) + " " + perString + " " + requireArea + " " + getResources().getString(R.string.acer));
                tv_plan_per.setText("" + df.format(requiredPlantInMeterPlant1 / Double.valueOf(requireArea)) + " " + perString + " " + getResources().getString(R.string.acer));
            }
        }
    }

    private void initItwidget(View view) {
        edt_area_field = (MaterialEditText) view.findViewById(R.id.edt_area_field);
        edt_row_to_row = (MaterialEditText) view.findViewById(R.id.edt_row_to_row);
        edt_plant_plant = (MaterialEditText) view.findViewById(R.id.edt_plant_plant);
        lr_combination = (LayoutRipple) view.findViewById(R.id.lr_combination);
        lr_reset = (LayoutRipple) view.findViewById(R.id.lr_reset);
        tv_plan_per = (TextView) view.findViewById(R.id.tv_plan_per);
        tv_phosphorous = (TextView) view.findViewById(R.id.tv_phosphorous);
        tv_potassium = (TextView) view.findViewById(R.id.tv_potassium);
        tv_totel_plant = (TextView) view.findViewById(R.id.tv_totel_plant);
        tv_result = (TextView) view.findViewById(R.id.tv_result);
        rb_hectares = (RadioButton) view.findViewById(R.id.rb_hectares);
        rb_acres = (RadioButton) view.findViewById(R.id.rb_acres);
        rb_meters = (RadioButton) view.findViewById(R.id.rb_meters);
        rb_semi = (RadioButton) view.findViewById(R.id.rb_semi);
        rb_meters_plant = (RadioButton) view.findViewById(R.id.rb_meters_plant);
        rb_semi_plant = (RadioButton) view.findViewById(R.id.rb_semi_plant);
        rg_plan_population = (RadioGroup) view.findViewById(R.id.rg_plan_population);
        rg_meter_semi = (RadioGroup) view.findViewById(R.id.rg_meter_semi);
        rg_meter_plant_plant = (RadioGroup) view.findViewById(R.id.rg_meter_plant_plant);
        cv_result = (CardView) view.findViewById(R.id.cv_result);
        ll_plan_population = (LinearLayout) view.findViewById(R.id.ll_plan_population);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if getPlanData registered the receiver, using the same activity that
        // registered it.
        if (receiverRegistered == true) {
            mActivity.unregisterReceiver(plantpopulationReceiver);
            receiverRegistered = false;
        }

    }
}
