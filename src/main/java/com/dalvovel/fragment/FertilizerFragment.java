/*
 * Turns the nutrient needs the user types into fertilizer doses over three steps that share one
 * layout: entering needs and field area, picking a product for each nutrient in use, and viewing
 * the doses. Moving between steps only changes view visibility, and all state sits in fragment
 * fields: the trimmed input strings, the label and ID of each picked product, the area-unit flag
 * and the mass unit. The phosphate product is sized first because the nitrogen and potash it
 * carries are subtracted from those needs before the nitrogenous and potassic products are sized.
 * At view creation, label texts are read from SharedPreferences, the widgets are bound, a
 * broadcast receiver is registered and, when online, a background request is started whose reply
 * comes back through that receiver. onDestroy unregisters the receiver.
 */
package com.dalvovel.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.R;
import com.dalvovel.adapter.CalculatorMegermentAdapter;
import com.dalvovel.dto.CalculatorData;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.FertilizerListData;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.views.LayoutRipple;
import com.facebook.FacebookSdk;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Fragment that keeps the whole calculator state in instance fields, so typed values, picked
 * products and unit choices carry across the three steps for as long as the fragment instance
 * lives. Every step lives in the same inflated layout, so a step change never re-creates views and
 * EditText contents survive it.
 */
public class FertilizerFragment extends BaseFragment {
    /**
     * The edt_value_* fields hold the need for each of the eleven nutrients, and edt_area_field
     * holds the field size that every dose is multiplied by. All of them are read only when
     * lr_combination is tapped, where they are trimmed and copied into the value* strings and
     * area_Of_field.
     */
    EditText edt_potassium, edt_phosphorous, edt_nitrogen,edt_value_N,edt_value_P,edt_value_K,edt_value_Z,edt_value_boron,edt_value_fe,edt_value_mn,
            edt_value_cu,edt_value_mo,edt_value_cl,edt_value_sulphur,edt_area_field;
    RecyclerView rv_combination;
    /**
     * Adapter of whichever picker dialog was opened last; each picker tap replaces it with a new
     * instance built over that picker's own list.
     */
    CalculatorMegermentAdapter calculatorMegermentAdapter;
    /**
     * Step buttons: lr_combination goes from entry to product choice, lr_combination_2 from
     * product choice to the result, lr_back_list from product choice back to entry, and lr_back
     * from the result back to entry with a reset of all picks.
     */
    LayoutRipple lr_combination,lr_combination_2,lr_back,lr_back_list;
    /**
     * For each card index, the trio tv_result_fertilizername*, tv_result_fertilizer_persantage*
     * and tv_final_fertilizer_result* shows the product name, the dose in the chosen area unit and
     * the dose in the other area unit. The unsuffixed trio is nitrogen, _2 phosphate, _3 potash,
     * and _4 to _11 are zinc, boron, iron, manganese, copper, molybdenum, chloride and sulphur.
     * The *_fertilizer views open the pickers and show the chosen label, while the *_string,
     * *_title and note views only receive preference text.
     */
    TextView tv_potassium, tv_phosphorous, tv_nitrogen,tv_megerment,tv_NPK_fertilizer,tv_note,tv_note_2,tv_note_1,tv_result_fertilizername_3,
            tv_final_fertilizer_result_5,tv_final_fertilizer_result_4,tv_final_fertilizer_result_3,tv_final_fertilizer_result_2,tv_final_fertilizer_result,
            tv_result_fertilizer_persantage,tv_result_fertilizer_persantage_2,tv_result_fertilizer_persantage_3,tv_result_fertilizer_persantage_4,
            tv_result_fertilizer_persantage_5,tv_nitrogenous_title,tv_potassic_title,tv_zinc_title,tv_boron_title,tv_iron_title,tv_manganese_title,
            tv_copper_title,tv_molybdenum_title,tv_chlorine_title,tv_sulphur_fertilizer_title,tv_nitrogen_title,tv_potassic_fertilizer,
            tv_zinc_fertilizer,tv_boron_fertilizer,tv_iron_fertilizer,tv_manganese_fertilizer,tv_copper_fertilizer,tv_molybdenum_fertilizer,
            tv_chlorine_fertilizer,tv_sulphur_fertilizer,tv_phosphate_fertilizer,tv_result_fertilizername,tv_final_fertilizer_result_6,
            tv_result_fertilizer_persantage_6,tv_result_fertilizername_2,tv_final_fertilizer_result_7,tv_result_fertilizer_persantage_7,
            tv_final_fertilizer_result_8,tv_result_fertilizer_persantage_8,tv_result_fertilizer_persantage_9,tv_final_fertilizer_result_9,
            tv_final_fertilizer_result_10,tv_result_fertilizer_persantage_10,tv_result_fertilizer_persantage_11,tv_result_fertilizername_4,
            tv_result_fertilizername_5,tv_result_fertilizername_6,tv_result_fertilizername_7,tv_result_fertilizername_8,tv_result_fertilizername_9,
            tv_result_fertilizername_10,tv_result_fertilizername_11,tv_zinc_string,tv_nitrogen_string,tv_phosphorus_string,tv_potash_string,
            tv_boron_string,tv_iron_string,tv_manganese_string,tv_copper_string,tv_molybdenum_string,
            tv_chlorine_string,tv_sulphur_string,tv_final_fertilizer_result_11;
    /**
     * ll_add_nutrient is the entry step, ll_nutrient_ratio the product-choice step and ll_result
     * the result step. Each ll_*_fertilizer row holds the picker for one nutrient and is shown
     * only when that nutrient's need is neither empty nor the exact text "0".
     */
    LinearLayout ll_add_nutrient, ll_nutrient_ratio,ll_result,ll_potassic_fertilizer,ll_nitrogenous_fertilizer,ll_zinc_fertilizer,ll_boron_fertilizer,
            ll_iron_fertilizer,ll_manganese_fertilizer,ll_copper_fertilizer, ll_molybdenum_fertilizer,ll_chlorine_fertilizer,ll_sulphur_fertilizer,ll_npk_fertilizer;
    /**
     * Application context taken from FacebookSdk and used for preferences, language setup and
     * toasts; mActivity is used wherever an activity is needed, namely dialogs, the input method
     * service and receiver registration.
     */
    Context mContext;
    Activity mActivity;
    RadioButton rb_hectares, rb_acres;
    RadioGroup rg_heater_acer;
    /**
     * Label texts read once from SharedPreferences in onViewCreated; a missing key yields an empty
     * label. area_Of_field differs from the rest: it holds the trimmed area text captured by
     * lr_combination and is parsed with Double.valueOf for every result row.
     */
    String nitrogen_titleString,nitrogenous_titleString,potassic_titleString,zinc_titleString,boron_titleString,iron_titleString,manganese_titleString,
            copper_titleString,molybdenum_titleString,chlorine_titleString,sulphur_titleString,area_Of_field;
    /**
     * Each *_fertilizer_value holds the label of the picked product; it is null until a pick and
     * again after lr_back, and a null label hides that card and skips its formula. The matching
     * *Id holds the calculationID of the same list item and selects the formula. The pairs are
     * npk_fertilizer_value with phosphaticId, nitrogenous_fertilizer_value with nitrogenId,
     * potassic_fertilizer_value with potassiumcId, cloride_fertilizer_value with clorideId and
     * salpher_fertilizer_value with salpherId; the other strings are preference texts.
     */
    String nitrogenString,phosphorusString,potashString,zincString,boronString,ironString,manganeseString,copperString,molybdenumString,
            chlorineString,sulphurString,zinc_fertilizer_value,potassic_fertilizer_value,clorideId,phosphaticId,potassiumcId,boron_fertilizer_value,
            copper_fertilizer_value,cloride_fertilizer_value,manganese_fertilizer_value,molybdenum_fertilizer_value,iron_fertilizer_value,npk_fertilizer_value,
            copperId,not1_String,not2_String,plan1String,manganeseId,molybdenumId,ironId,not_String,
            nitrogenous_fertilizer_value,boronId,zincId,nitrogenId,salpher_fertilizer_value,salpherId;

    /**
     * Trimmed copies of the eleven need fields, in the order N, P, K, zinc, boron, iron,
     * manganese, copper, molybdenum, chlorine and sulphur. Row visibility compares them as
     * strings, and the result step parses them with Double.parseDouble, so an empty string is
     * valid for visibility but throws NumberFormatException when parsed.
     */
    String valueN,valueP,valueK,valueZ,valueB,valueI,valueMag,valueC,valueMol,valueChl,valueSulphur;

    /**
     * 1 after hectares is checked and 2 after acres is checked. The result step tests only for 1,
     * so any other value selects the acre wording. It starts at 1, so results use the hectare
     * wording until the radio group reports a change.
     */
    int hectares_acre_value = 1;
    /**
     * Unit of the nutrient needs as entered, picked in tv_megerment: "kg" (default), "g" or "lb".
     * The doses are worked out in the same unit.
     */
    String unitString = "kg";
    /**
     * Result cards in the same order as the result text trios: cv_1 is the nitrogenous product,
     * cv_2 the phosphate (NPK) product and cv_3 the potassic product, followed by zinc, boron,
     * iron, manganese, copper, molybdenum, chloride and sulphur up to cv_11. A card is shown
     * exactly when its product label is non-null at calculation time.
     */
    CardView cv_1, cv_2, cv_3, cv_4, cv_5, cv_6, cv_7, cv_8, cv_9, cv_10, cv_11;
    /**
     * receiverRegistered guards both registration and unregistration. getData can then run again
     * without registering a second time, and onDestroy does not unregister a receiver that was
     * never registered, which Android rejects with IllegalArgumentException.
     */
    boolean receiverRegistered = false,apptourCalculator=false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // Inflated without a parent and without attaching; the fragment framework adds the
        // returned view to the container itself, and all wiring waits for onViewCreated.
        View view = inflater.inflate(R.layout.fertilizer_fragment, null, false);
        return view;
    }

    /**
     * Setup runs in a fixed order: preferences are initialised before any read, text is loaded,
     * views are bound by initItwidget, and then getData and onClick run, both of which dereference
     * bound views. The whole body shares one try, so any failure is only logged and every later
     * step, including listener wiring, is skipped.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            mActivity = getActivity();
            mContext = FacebookSdk.getApplicationContext();
            // Must run before the getString and getBoolean calls below, which all read through
            // this helper.
            SharedPreferencesDalvoVel.init(mContext);
            MethodUtils.changeApplicationLanguage(mContext);
            // Each nutrient label falls back to an empty string when its key is absent, so the
            // screen shows a blank label instead of failing.
            nitrogenString = SharedPreferencesDalvoVel.getString("nitrogen", "");
            phosphorusString = SharedPreferencesDalvoVel.getString("phosphorus", "");
            potashString = SharedPreferencesDalvoVel.getString("potash", "");
            zincString = SharedPreferencesDalvoVel.getString("zinc", "");
            boronString = SharedPreferencesDalvoVel.getString("boron", "");
            ironString = SharedPreferencesDalvoVel.getString("iron", "");
            manganeseString = SharedPreferencesDalvoVel.getString("manganese", "");
            copperString = SharedPreferencesDalvoVel.getString("copper", "");
            molybdenumString = SharedPreferencesDalvoVel.getString("molybdenum", "");
            chlorineString = SharedPreferencesDalvoVel.getString("chlorine", "");
            sulphurString = SharedPreferencesDalvoVel.getString("sulphur", "");

            // Title keys fill the section headings next to each picker; sulphur_title goes to
            // tv_sulphur_fertilizer_title, while every other title goes to the matching tv_*_title
            // view.
            nitrogen_titleString = SharedPreferencesDalvoVel.getString("nitrogen_title", "");
            nitrogenous_titleString = SharedPreferencesDalvoVel.getString("nitrogenous_title", "");
            potassic_titleString = SharedPreferencesDalvoVel.getString("potassic_title", "");
            zinc_titleString = SharedPreferencesDalvoVel.getString("zinc_title", "");
            boron_titleString = SharedPreferencesDalvoVel.getString("boron_title", "");
            iron_titleString = SharedPreferencesDalvoVel.getString("iron_title", "");
            manganese_titleString = SharedPreferencesDalvoVel.getString("manganese_title", "");
            copper_titleString = SharedPreferencesDalvoVel.getString("copper_title", "");
            molybdenum_titleString = SharedPreferencesDalvoVel.getString("molybdenum_title", "");
            chlorine_titleString = SharedPreferencesDalvoVel.getString("chlorine_title", "");
            sulphur_titleString = SharedPreferencesDalvoVel.getString("sulphur_title", "");

            // note_1, note_2 and note_3 fill tv_note, tv_note_1 and tv_note_2. The step buttons
            // keep one note visible per step: tv_note on entry, tv_note_1 on product choice and
            // tv_note_2 on the result.
            not_String = SharedPreferencesDalvoVel.getString("note_1", "");
            not1_String = SharedPreferencesDalvoVel.getString("note_2", "");
            not2_String = SharedPreferencesDalvoVel.getString("note_3", "");
            // plan_1 becomes the hint of the area field, visible while the field is empty.
            plan1String = SharedPreferencesDalvoVel.getString("plan_1", "");
            apptourCalculator = SharedPreferencesDalvoVel.getBoolean("appTourCalculator",false);
            // Binding must come before getData and onClick, because the listeners and text setters
            // would otherwise be called on null fields and throw inside the surrounding try.
            initItwidget(view);
            // Registers the receiver before starting the request, so a reply to that request finds
            // fertilizerReceiver already listening.
            getData();
            onClick();
            // Hides any soft keyboard open for this window when the screen appears, using the
            // token of the freshly created view.
            InputMethodManager imm1 = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm1.hideSoftInputFromWindow(view.getWindowToken(), 0);
            // Only the entry step is forced visible here; every other panel keeps the visibility
            // its layout gives it until a step button changes it.
            ll_add_nutrient.setVisibility(View.VISIBLE);
            tv_nitrogen_string.setText(nitrogenString);
            tv_phosphorus_string.setText(phosphorusString);
            tv_potash_string.setText(potashString);
            tv_zinc_string.setText(zincString);
            tv_boron_string.setText(boronString);
            tv_iron_string.setText(ironString);
            tv_manganese_string.setText(manganeseString);
            tv_copper_string.setText(copperString);
            tv_molybdenum_string.setText(molybdenumString);
            tv_chlorine_string.setText(chlorineString);
            tv_sulphur_string.setText(sulphurString);
            tv_nitrogen_title.setText(nitrogen_titleString);
            tv_nitrogenous_title.setText(nitrogenous_titleString);
            tv_potassic_title.setText(potassic_titleString);
            tv_zinc_title.setText(zinc_titleString);
            tv_boron_title.setText(boron_titleString);
            tv_iron_title.setText(iron_titleString);
            tv_manganese_title.setText(manganese_titleString);
            tv_copper_title.setText(copper_titleString);
            tv_molybdenum_title.setText(molybdenum_titleString);
            tv_chlorine_title.setText(chlorine_titleString);
            tv_sulphur_fertilizer_title.setText(sulphur_titleString);
            tv_note.setText(not_String);
            tv_note_1.setText(not1_String);
            tv_note_2.setText(not2_String);
            edt_area_field.setHint(plan1String);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }
    /**
     * Registers the receiver once, then starts GetDataAsyncTask only when ConnectionDetector
     * reports a connection; offline, nothing is requested and no message is shown.
     * RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
     */
    public void getData() {
        if(!receiverRegistered) {
            ContextCompat.registerReceiver(mActivity, fertilizerReceiver, new IntentFilter("com.dalvovel.fertilizer"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        ConnectionDetector cd = new ConnectionDetector();
        boolean isInternetPresent = cd.isOnline();
        if (isInternetPresent) {
            // The first constructor argument matches the "allViewCount" case in getAsyncResult,
            // and the second matches the action in the receiver's IntentFilter, which is how the
            // reply finds its way back to this fragment.
            new GetDataAsyncTask("allViewCount","com.dalvovel.fertilizer").execute("3","1");
        }
    }

    /**
     * Receives broadcasts with the action registered in getData and forwards those marked
     * "ASYNC_TASK" to getAsyncResult. A receiver registered on a context runs onReceive on the
     * main thread, so the UI calls further down need no thread switch.
     */
    private BroadcastReceiver fertilizerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();

            if (extras != null && extras.getString("broadcast_type") != null) {
                // Broadcasts without broadcast_type are dropped, because a switch on a null
                // String throws. Any type other than "ASYNC_TASK" is ignored.
                String broadcast_type = extras.getString("broadcast_type");
                switch (broadcast_type)
                {
                    case "ASYNC_TASK": {
                        getAsyncResult(extras);
                        break;
                    }
                }
            }
        }
    };

    /**
     * Dispatches on type_async and then on status_code_async, and only "allViewCount" is handled.
     * Status 1 passes the JSON text and the message on, status 2 shows a short server-error toast,
     * and any other status does nothing, including the 0 that getInt returns for an absent key. An
     * absent type_async makes the String switch throw NullPointerException, which this method does
     * not catch.
     */
    void getAsyncResult(Bundle extras)
    {
        int status_code = extras.getInt("status_code_async");
        String message = extras.getString("message_async");
        String jsonResponse = extras.getString("object_async");
        String type_async = extras.getString("type_async");

        switch (type_async)
        {
            case "allViewCount":
                switch (status_code)
                {
                    case 1:
                        getCalculatecountResponse(jsonResponse,message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
        }
    }
    void getCalculatecountResponse(String jsonResponse,String message)
    {
    }
    /**
     * Wires every listener once and is called from onViewCreated after binding. The pickers, unit
     * selectors and step buttons all write shared fields that the lr_combination_2 handler reads
     * at calculation time, so a change made while the result is shown only takes effect on the
     * next calculation.
     */
    void onClick() {
        // Each tap makes the area field focusable, including in touch mode, which a view needs in
        // order to take focus from a touch.
        edt_area_field.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edt_area_field.setFocusable(true);
                edt_area_field.setFocusableInTouchMode(true);
            }
        });

        // Records the area unit that the result step reads. Nothing is recalculated here; the new
        // unit applies from the next tap on lr_combination_2.
        rg_heater_acer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only the two known buttons change the value. Any other checked ID, including the
                // -1 a RadioGroup reports when cleared, leaves the previous value in place.
                switch (checkedId) {
                    case R.id.rb_hectares:
                        hectares_acre_value = 1;
                        ShowLogToast.ShowLog("hectares_value--" + hectares_acre_value);
                        break;
                    case R.id.rb_acres:
                        hectares_acre_value = 2;
                        ShowLogToast.ShowLog("acres_value--" + hectares_acre_value);
                        break;
                }
            }
        });

        // Opens a list dialog of mass units from FertilizerListData. The tapped label is shown as
        // it is, while unitString gets the label with "in " removed, so a label of the form "in X"
        // yields X. unitString only takes effect in the result step, where " kg " in every result
        // text is replaced with it.
        tv_megerment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is built on every tap, and the final local is captured by the item
                // listener, so position indexes the same list the adapter displays; every picker
                // below follows this pattern.
                final List<CalculatorData> calculatorData = new FertilizerListData().getCalculatorData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                // Called after show: the dialog takes the full window width, and its height fits
                // the list.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, calculatorData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_megerment.setText(calculatorData.get(position).calculationTYpe);
                        // String.replace removes every occurrence of "in ", not just a leading
                        // one, so a label containing those characters elsewhere would change there
                        // too.
                        unitString = calculatorData.get(position).calculationTYpe.replace("in ", "");
                        dialog.dismiss();
                    }
                });
            }
        });


        // Lists FertilizerListData.getNitrogenousListData() and fills nitrogenous_fertilizer_value
        // and nitrogenId, which drive card cv_1 and the nitrogen formula. Its row,
        // ll_nitrogenous_fertilizer, is shown for a non-zero N need.
        tv_phosphate_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> nitrogenousListData = new FertilizerListData().getNitrogenousListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, nitrogenousListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_phosphate_fertilizer.setText(nitrogenousListData.get(position).calculationTYpe);
                        nitrogenous_fertilizer_value = nitrogenousListData.get(position).calculationTYpe;
                        // Label and ID are always set together. The result step checks the label
                        // for null before it switches on the ID, so a null ID is never switched
                        // on.
                        nitrogenId = nitrogenousListData.get(position).calculationID;
                        dialog.dismiss();
                    }
                });
            }
        });



        // Fills npk_fertilizer_value and phosphaticId, which drive card cv_2 and the phosphate
        // formula. That formula reads the P need, and its row is shown for a non-zero P need.
        tv_NPK_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> nPKListData = new FertilizerListData().getNPKListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, nPKListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_NPK_fertilizer.setText(nPKListData.get(position).calculationTYpe);
                        npk_fertilizer_value = nPKListData.get(position).calculationTYpe;
                        // phosphaticId must be one of "1" to "36" for a dose; any other ID reaches
                        // the default branch, which sets the phosphate dose and the nitrogen and
                        // potash it supplies to 0.
                        phosphaticId = nPKListData.get(position).calculationID;
                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills potassic_fertilizer_value and potassiumcId, which drive card cv_3 and the potash
        // formula; IDs "1" to "4" have a factor, and any other ID gives 0.
        tv_potassic_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> potassicData = new FertilizerListData().getPotassicListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, potassicData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_potassic_fertilizer.setText(potassicData.get(position).calculationTYpe);
                        potassic_fertilizer_value = potassicData.get(position).calculationTYpe;
                        potassiumcId = potassicData.get(position).calculationID;

                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills zinc_fertilizer_value and zincId for card cv_4; zincId must be "1" to "5" to give
        // a zinc dose, and any other ID yields 0.
        tv_zinc_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> zincListData = new FertilizerListData().getZincListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, zincListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_zinc_fertilizer.setText(zincListData.get(position).calculationTYpe);
                        zinc_fertilizer_value = zincListData.get(position).calculationTYpe;
                        zincId = zincListData.get(position).calculationID;
                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills boron_fertilizer_value and boronId for card cv_5; only IDs "1" to "3" have a
        // divisor, and any other ID yields 0.
        tv_boron_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> boronListData = new FertilizerListData().getBoronListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, boronListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_boron_fertilizer.setText(boronListData.get(position).calculationTYpe);
                        boron_fertilizer_value = boronListData.get(position).calculationTYpe;
                        boronId = boronListData.get(position).calculationID;
                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills iron_fertilizer_value and ironId for card cv_6; IDs "1" to "4" have a divisor, and
        // any other ID yields 0.
        tv_iron_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> ironListData = new FertilizerListData().getIronListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, ironListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_iron_fertilizer.setText(ironListData.get(position).calculationTYpe);
                        iron_fertilizer_value = ironListData.get(position).calculationTYpe;
                        ironId= ironListData.get(position).calculationID;

                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills manganese_fertilizer_value and manganeseId for card cv_7; IDs "1" to "3" have a
        // divisor, and any other ID yields 0.
        tv_manganese_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> manganeseListData = new FertilizerListData().getManganeseListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, manganeseListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_manganese_fertilizer.setText(manganeseListData.get(position).calculationTYpe);
                        manganese_fertilizer_value = manganeseListData.get(position).calculationTYpe;
                        manganeseId = manganeseListData.get(position).calculationID;

                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills copper_fertilizer_value and copperId for card cv_8; IDs "1" to "3" have a divisor,
        // and any other ID yields 0.
        tv_copper_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> copperListData = new FertilizerListData().getCopperListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, copperListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_copper_fertilizer.setText(copperListData.get(position).calculationTYpe);
                        copper_fertilizer_value = copperListData.get(position).calculationTYpe;
                        copperId = copperListData.get(position).calculationID;

                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills molybdenum_fertilizer_value and molybdenumId for card cv_9; only IDs "1" and "2"
        // have a divisor, and any other ID yields 0.
        tv_molybdenum_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> molybdenumListData = new FertilizerListData().getMolybdenumListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, molybdenumListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_molybdenum_fertilizer.setText(molybdenumListData.get(position).calculationTYpe);
                        molybdenum_fertilizer_value = molybdenumListData.get(position).calculationTYpe;
                        molybdenumId = molybdenumListData.get(position).calculationID;

                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills cloride_fertilizer_value and clorideId for card cv_10; only ID "1" has a divisor,
        // so every other chloride product shows a dose of 0.
        tv_chlorine_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> chlorideListData = new FertilizerListData().getChlorideListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, chlorideListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_chlorine_fertilizer.setText(chlorideListData.get(position).calculationTYpe);
                        cloride_fertilizer_value = chlorideListData.get(position).calculationTYpe;
                        clorideId=chlorideListData.get(position).calculationID;
                        dialog.dismiss();
                    }
                });
            }
        });

        // Fills salpher_fertilizer_value and salpherId for card cv_11; IDs "1" to "8" have a
        // divisor, and any other ID yields 0.
        tv_sulphur_fertilizer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<CalculatorData> sulpherListData = new FertilizerListData().getSulpherListData();
                final Dialog dialog = new Dialog(mActivity);
                dialog.setContentView(R.layout.item_megerment);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                calculatorMegermentAdapter = new CalculatorMegermentAdapter(mActivity, sulpherListData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_user_list);
                listView.setAdapter(calculatorMegermentAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        tv_sulphur_fertilizer.setText(sulpherListData.get(position).calculationTYpe);
                        salpher_fertilizer_value = sulpherListData.get(position).calculationTYpe;
                        salpherId = sulpherListData.get(position).calculationID;

                        dialog.dismiss();
                    }
                });
            }
        });


        // Returns from product choice to entry and keeps the product picks, their IDs and the
        // value strings. If a need with a picked product is then emptied, its row is hidden on the
        // next lr_combination tap, but the pick stays. The next calculation then fails to parse
        // the empty need, and the catch reports it with a toast.
        lr_back_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_add_nutrient.setVisibility(View.VISIBLE);
                lr_combination.setVisibility(View.VISIBLE);
                lr_combination_2.setVisibility(View.GONE);
                lr_back_list.setVisibility(View.GONE);
                ll_nutrient_ratio.setVisibility(View.GONE);
                tv_note.setVisibility(View.VISIBLE);
                tv_note_2.setVisibility(View.GONE);
                tv_note_1.setVisibility(View.GONE);
            }
        });
        // Resets from the result to entry. The value strings become empty, every product label is
        // cleared both in its field and its view, and every row and card is hidden. The IDs and
        // the EditText contents are kept; an ID is only read after a new pick has set its label,
        // and that pick rewrites the ID as well.
        lr_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_note.setVisibility(View.VISIBLE);
                tv_note_2.setVisibility(View.GONE);
                tv_note_1.setVisibility(View.GONE);
                 valueN="";valueP="";valueK="";valueZ="";valueB="";valueI="";valueMag="";valueC="";valueMol="";valueChl="";valueSulphur="";
                tv_phosphate_fertilizer.setText("");tv_NPK_fertilizer.setText("");tv_potassic_fertilizer.setText("");tv_zinc_fertilizer.setText("");tv_boron_fertilizer.setText("");
                tv_iron_fertilizer.setText("");tv_manganese_fertilizer.setText("");tv_copper_fertilizer.setText("");tv_molybdenum_fertilizer.setText("");
                tv_chlorine_fertilizer.setText("") ;tv_sulphur_fertilizer.setText("");
                // Null labels are what hide the cards and skip each formula in the next result
                // step, so these must be null rather than empty strings.
                npk_fertilizer_value=null;nitrogenous_fertilizer_value=null;potassic_fertilizer_value=null;zinc_fertilizer_value=null;boron_fertilizer_value=null;
                iron_fertilizer_value=null;manganese_fertilizer_value=null;copper_fertilizer_value=null;molybdenum_fertilizer_value=null;cloride_fertilizer_value=null;
                salpher_fertilizer_value=null;
                tv_note.setVisibility(View.VISIBLE);
                lr_back.setVisibility(View.GONE);
                ll_result.setVisibility(View.GONE);
                ll_npk_fertilizer.setVisibility(View.GONE);
                ll_nitrogenous_fertilizer.setVisibility(View.GONE);
                ll_potassic_fertilizer.setVisibility(View.GONE);
                ll_zinc_fertilizer.setVisibility(View.GONE);
                ll_boron_fertilizer.setVisibility(View.GONE);
                ll_iron_fertilizer.setVisibility(View.GONE);
                ll_manganese_fertilizer.setVisibility(View.GONE);
                ll_copper_fertilizer.setVisibility(View.GONE);
                ll_molybdenum_fertilizer.setVisibility(View.GONE);
                ll_chlorine_fertilizer.setVisibility(View.GONE);
                ll_sulphur_fertilizer.setVisibility(View.GONE);
                cv_1.setVisibility(View.GONE);
                cv_2.setVisibility(View.GONE);
                cv_3.setVisibility(View.GONE);
                cv_4.setVisibility(View.GONE);
                cv_5.setVisibility(View.GONE);
                cv_6.setVisibility(View.GONE);
                cv_7.setVisibility(View.GONE);
                cv_8.setVisibility(View.GONE);
                cv_9.setVisibility(View.GONE);
                cv_10.setVisibility(View.GONE);
                cv_11.setVisibility(View.GONE);
                lr_combination.setVisibility(View.VISIBLE);
                ll_add_nutrient.setVisibility(View.VISIBLE);
            }
        });


        // Copies and trims every need field and the area, then validates. An empty area sets an
        // error on the field and shows a toast; otherwise, if all needs are empty, a toast is
        // shown and the entry step stays. Otherwise the screen switches to the product-choice
        // step. The row visibility checks below run in every case, even after a failed validation.
        lr_combination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard through the tapped button's window token, so the choice step
                // is not covered by the keyboard left over from typing the needs.
                InputMethodManager imm1 = (InputMethodManager)mActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm1.hideSoftInputFromWindow(v.getWindowToken(), 0);
                valueN = edt_value_N.getText().toString().trim();
                valueP = edt_value_P.getText().toString().trim();
                valueK = edt_value_K.getText().toString().trim();
                valueZ = edt_value_Z.getText().toString().trim();
                valueB = edt_value_boron.getText().toString().trim();
                valueI = edt_value_fe.getText().toString().trim();
                valueMag = edt_value_mn.getText().toString().trim();
                valueC = edt_value_cu.getText().toString().trim();
                valueMol = edt_value_mo.getText().toString().trim();
                valueChl = edt_value_cl.getText().toString().trim();
                valueSulphur = edt_value_sulphur.getText().toString().trim();
                area_Of_field = edt_area_field.getText().toString().trim();
                try {
                    // The area is checked before the needs. Any non-empty text passes here, so a
                    // non-numeric area is only caught later, when the result step parses it and
                    // lands in its catch.
                    if(area_Of_field.equals(""))
                    {
                        edt_area_field.setError("Select area of field");
                        ll_nutrient_ratio.setVisibility(View.GONE);
                        ShowLogToast.ShowToast(mContext, "Select at least one field", Toast.LENGTH_LONG);
                    }
                    else {
                        // The step advances when at least one need is non-empty. A need of "0"
                        // counts as entered here but keeps its row hidden below, so entering only
                        // zeros reaches the choice step with no picker rows.
                        if (valueN.equals("") && valueP.equals("") && valueK.equals("") && valueZ.equals("")
                                && valueB.equals("") && valueI.equals("") && valueMag.equals("") && valueC.equals("")
                                && valueMol.equals("") && valueChl.equals("") && valueSulphur.equals("")) {
                            ShowLogToast.ShowToast(mContext, "Select at least one field", Toast.LENGTH_LONG);
                        } else {

                            tv_note_1.setVisibility(View.VISIBLE);
                            tv_note.setVisibility(View.GONE);
                            tv_note_2.setVisibility(View.GONE);
                            ll_add_nutrient.setVisibility(View.GONE);
                            lr_combination.setVisibility(View.GONE);
                            lr_combination_2.setVisibility(View.VISIBLE);
                            lr_back_list.setVisibility(View.VISIBLE);
                            ll_nutrient_ratio.setVisibility(View.VISIBLE);
                        }
                    }

                    ShowLogToast.ShowLog(valueN + " " + valueP + "-" + valueK);
                    // A row is shown only when its text is neither empty nor exactly "0". The
                    // comparison is on strings, so "0.0", "00" or "-5" still show the row. N
                    // drives the nitrogenous row, P the NPK row and K the potassic row.
                    if(!valueN.equals("") && !valueN.equals("0"))
                    {
                        ll_nitrogenous_fertilizer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ll_nitrogenous_fertilizer.setVisibility(View.GONE);
                    }

                    if(!valueP.equals("") && !valueP.equals("0"))
                    {
                        ll_npk_fertilizer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ll_npk_fertilizer.setVisibility(View.GONE);
                    }

                    if(!valueK.equals("") && !valueK.equals("0"))
                    {
                        ll_potassic_fertilizer.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        ll_potassic_fertilizer.setVisibility(View.GONE);
                    }


                    if((!valueN.equals("") && !valueN.equals("0")) && (!valueP.equals("") && !valueP.equals("0"))) {
                        ll_nitrogenous_fertilizer.setVisibility(View.VISIBLE);
                        ll_npk_fertilizer.setVisibility(View.VISIBLE);

                    }

                    if((!valueP.equals("") && !valueP.equals("0"))&& (!valueK.equals("") && !valueK.equals("0"))) {
                        ll_npk_fertilizer.setVisibility(View.VISIBLE);
                        ll_potassic_fertilizer.setVisibility(View.VISIBLE);

                    }

                    if((!valueK.equals("") && !valueK.equals("0")) && (!valueN.equals("") && !valueN.equals("0"))) {
                        ll_nitrogenous_fertilizer.setVisibility(View.VISIBLE);
                        ll_potassic_fertilizer.setVisibility(View.VISIBLE);
                    }


                    // The micronutrient rows follow the same rule, one row per need: zinc, boron,
                    // iron, manganese, copper, molybdenum, chlorine and sulphur.
                    if(!valueZ.equals("") && !valueZ.equals("0"))
                    {
                        ll_zinc_fertilizer.setVisibility(View.VISIBLE);
                    }
                    else {
                        ll_zinc_fertilizer.setVisibility(View.GONE);
                    }

                    if(!valueB.equals("") && !valueB.equals("0"))
                    {
                        ll_boron_fertilizer.setVisibility(View.VISIBLE);
                    }
                    else {
                        ll_boron_fertilizer.setVisibility(View.GONE);
                    }
                    if(!valueI.equals("") && !valueI.equals("0"))
                    {
                        ll_iron_fertilizer.setVisibility(View.VISIBLE);

                    }
                    else {
                        ll_iron_fertilizer.setVisibility(View.GONE);
                    }
                    if(!valueMag.equals("") && !valueMag.equals("0"))
                    {
                        ll_manganese_fertilizer.setVisibility(View.VISIBLE);

                    }
                    else {
                        ll_manganese_fertilizer.setVisibility(View.GONE);
                    }
                    if(!valueC.equals("") && !valueC.equals("0"))
                    {
                        ll_copper_fertilizer.setVisibility(View.VISIBLE);

                    }
                    else {
                        ll_copper_fertilizer.setVisibility(View.GONE);
                    }

                    if(!valueMol.equals("") && !valueMol.equals("0"))
                    {
                        ll_molybdenum_fertilizer.setVisibility(View.VISIBLE);

                    }
                    else {
                        ll_molybdenum_fertilizer.setVisibility(View.GONE);
                    }

                    if(!valueChl.equals("") && !valueChl.equals("0"))
                    {
                        ll_chlorine_fertilizer.setVisibility(View.VISIBLE);

                    }
                    else {
                        ll_chlorine_fertilizer.setVisibility(View.GONE);
                    }

                    if(!valueSulphur.equals("") && !valueSulphur.equals("0"))
                    {
                        ll_sulphur_fertilizer.setVisibility(View.VISIBLE);

                    }
                    else {
                        ll_sulphur_fertilizer.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    ShowLogToast.ShowLog(e.getMessage());
                }
            }
        });

        // This moves from the fertilizer-choice step to the result step, then computes every dose.
        // The visibility switch happens before the calculation, so a parse failure switches back
        // to the choice step. All eleven result rows are written on every run, including rows on
        // hidden cards.
        lr_combination_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_nutrient_ratio.setVisibility(View.GONE);
                lr_combination_2.setVisibility(View.GONE);
                lr_back_list.setVisibility(View.GONE);
                tv_note.setVisibility(View.GONE);
                tv_note_1.setVisibility(View.GONE);
                ll_result.setVisibility(View.VISIBLE);
                lr_back.setVisibility(View.VISIBLE);
                tv_note_2.setVisibility(View.VISIBLE);

                try
                {
                    // Every dose starts at 0, so a nutrient with no picked product ends at 0; its
                    // rows are still written, as "0 kg ..." text, on a hidden card.
                    double finalP = 0;
                    double finalNValue = 0;
                    double finalK = 0;
                    double chloride_value = 0;
                    double salpher_value = 0;
                    double finalB = 0;
                    double finalZ = 0;
                    double finalI = 0;
                    double finalMag = 0;
                    double finalCu = 0;
                    double finalMol = 0;
                    if (npk_fertilizer_value != null)
                    {
                        cv_2.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_2.setText(npk_fertilizer_value);

                        // dose of the phosphate fertilizer; the N and K it also supplies are taken off the N and K doses below
                        switch (phosphaticId)
                        {
                            // Double.parseDouble needs valueP to be numeric. If a product is still
                            // selected while the P field is empty, it throws NumberFormatException
                            // here. The catch then hides the result panel and returns to the
                            // choice step.
                            case "1":
                                // ID "1" sets only the phosphate dose, so finalNValue and finalK
                                // stay 0 and the N and K needs are sized in full below.
                                finalP = Double.parseDouble(valueP) *6.25;
                                break;
                            // Worked example for a P need of 40: ID "2" gives 40 × 1.92 = 76.8, of
                            // which 0.11 × 76.8 = 8.448 counts as nitrogen already supplied.
                            case "2":
                                finalP = Double.parseDouble(valueP) *1.92;

                                finalNValue = 0.11 * finalP;
                                break;
                            case "3":
                                finalP = Double.parseDouble(valueP) *1.63;

                                finalNValue = 0.12 * finalP;
                                break;
                            case "4":
                                finalP = Double.parseDouble(valueP) *1.92;

                                // Sets finalK but not finalNValue, so this product counts only
                                // toward potash. For a P need of 40: 40 × 1.92 = 76.8, and 0.34 ×
                                // 76.8 = 26.112 of potash.
                                finalK = 0.34 * finalP;
                                break;
                            case "5":
                                finalP = Double.parseDouble(valueP) *2.17;

                                finalNValue = 0.18 * finalP;
                                break;
                            case "6":
                                finalP = Double.parseDouble(valueP) *5.00;

                                finalNValue = 0.2 * finalP;
                                break;
                            case "7":
                                finalP = Double.parseDouble(valueP) *5.00;

                                finalNValue = 0.16 * finalP;
                                break;
                            case "8":
                                finalP = Double.parseDouble(valueP) *11.11;

                                finalNValue = 0.18 * finalP;
                                break;
                            case "9":
                                finalP = Double.parseDouble(valueP) *5.55;
                                break;
                            case "10":
                                finalP = Double.parseDouble(valueP) *2.17;
                                break;
                            case "11":
                                finalP = Double.parseDouble(valueP) *3.125;

                                finalNValue = 0.12 * finalP;

                                finalK = 0.16 * finalP;
                                break;
                            case "12":
                                finalP = Double.parseDouble(valueP) *3.84;

                                finalNValue = 0.10 * finalP;

                                finalK = 0.26 * finalP;
                                break;
                            case "13":
                                finalP = Double.parseDouble(valueP) *0.00;

                                finalNValue = 0.11 * finalP;

                                finalK = 0.45 * finalP;
                                break;
                            case "14":
                                finalP = Double.parseDouble(valueP) *5.88;

                                finalNValue = 0.17 * finalP;

                                // finalK copies the nitrogen share, so the same amount is deducted
                                // from both needs. With ID "14" and a P need of 10: 10 × 5.88 =
                                // 58.8, and 58.8 × 0.17 = 9.996 each for N and K.
                                finalK = finalNValue;
                                break;
                            case "15":
                                finalP = Double.parseDouble(valueP) *5.56;

                                finalNValue = 0.18 * finalP;

                                finalK = finalNValue;
                                break;
                            case "16":
                                finalP = Double.parseDouble(valueP) *5.26;

                                finalNValue = 0.19 * finalP;

                                finalK = finalNValue;
                                break;
                            case "17":
                                finalP = Double.parseDouble(valueP) *4.54;

                                finalNValue = 0.22 * finalP;

                                finalK = 0.11 * finalP;
                                break;
                            case "18":
                                finalP = Double.parseDouble(valueP) *6.66;

                                finalNValue = 0.15 * finalP;

                                finalK = finalNValue;
                                break;
                            case "19":
                                finalP = Double.parseDouble(valueP) *2.50;

                                finalNValue = 0.13 * finalP;

                                finalK = finalNValue;
                                break;
                            case "20":
                                finalP = Double.parseDouble(valueP) *20.00;

                                finalNValue = 0.13 * finalP;

                                finalK = 0.26 * finalP;
                                break;
                            case "21":
                                finalP = Double.parseDouble(valueP) *3.57;

                                finalNValue = 0.14 * finalP;

                                finalK = finalNValue;
                                break;
                            case "22":
                                finalP = Double.parseDouble(valueP) *2.85;

                                finalNValue = 0.14 * finalP;

                                finalK = finalNValue;
                                break;
                            case "23":
                                finalP = Double.parseDouble(valueP) *10.00;

                                finalNValue = 0.20 * finalP;

                                finalK = 0.10 * finalP;
                                break;
                            case "24":
                                finalP = Double.parseDouble(valueP) *8.33;

                                finalNValue = 0.06 * finalP;

                                finalK = 0.36 * finalP;
                                break;
                            case "25":
                                finalP = Double.parseDouble(valueP) *5.00;

                                finalNValue = 0.20 * finalP;

                                finalK = finalNValue;
                                break;
                            case "26":
                                finalP = Double.parseDouble(valueP) *10.00;

                                finalNValue = 0.10 * finalP;

                                finalK = finalNValue;
                                break;
                            case "27":
                                finalP = Double.parseDouble(valueP) *4.34;

                                finalNValue = 0.23 * finalP;
                                break;
                            case "28":
                                finalP = Double.parseDouble(valueP) *5.00;

                                finalNValue = 0.20 * finalP;
                                break;
                            case "29":
                                finalP = Double.parseDouble(valueP) *4.16;

                                finalNValue = 0.24 * finalP;
                                break;
                            case "30":
                                finalP = Double.parseDouble(valueP) *3.57;

                                finalNValue = 0.28 * finalP;
                                break;
                            case "31":
                                finalP = Double.parseDouble(valueP) *2.27;

                                finalNValue = 0.17 * finalP;
                                break;
                            case "32":
                                finalP = Double.parseDouble(valueP) *0.00;

                                finalNValue = 0.13 * finalP;

                                finalK = 0.45 * finalP;
                                break;
                            case "33":
                                finalP = Double.parseDouble(valueP) *0.00;

                                finalNValue = 0.15 * finalP;
                                break;
                            case "34":
                                finalP = Double.parseDouble(valueP) *0.00;

                                finalNValue = 0.32 * finalP;
                                break;
                            case "35":
                                finalP = Double.parseDouble(valueP) *1.42;
                                break;
                            case "36":
                                finalP = Double.parseDouble(valueP) *2.94;

                                finalNValue = 0.10 * finalP;
                                break;
                            // An ID outside "1" to "36" zeroes all three values: there is no
                            // phosphate dose and nothing is deducted from the N and K needs.
                            default:
                                finalP = 0.0;
                                finalNValue = 0.0;
                                finalK = 0.0;
                        }

                    }
                    else {
                        // The card is hidden while finalP stays 0; its rows are still written
                        // further down.
                        cv_2.setVisibility(View.GONE);
                    }

                    // The nitrogen dose is the need left after the phosphate product's nitrogen,
                    // times the product's factor. Worked example: an N need of 20 with phosphate
                    // ID "2" at a P need of 40 leaves 20 − 8.448 = 11.552, and ID "1" gives 2.17 ×
                    // 11.552 ≈ 25.068, printed as "25.07".
                    if (nitrogenous_fertilizer_value != null) {
                        cv_1.setVisibility(View.VISIBLE);
                        tv_result_fertilizername.setText(nitrogenous_fertilizer_value);


                        switch (nitrogenId) {
                            case "1":
                                // When the phosphate product supplies more nitrogen than the need,
                                // the remainder and the dose become negative, and the output step
                                // prints "0.0" for it. Example: an N need of 5 against 8.448
                                // supplied gives (5 − 8.448) × 2.17 ≈ −7.48.
                                double finalValue = Double.parseDouble(valueN) - finalNValue;
                                finalNValue = 2.17 * finalValue;
                                ShowLogToast.ShowLog("finalNValue--->" + finalNValue);
                                break;
                            case "2":
                                double final_N = Double.parseDouble(valueN) - finalNValue;
                                finalNValue = 4.76 * final_N;
                                break;
                            case "3":
                                double final_N_1 = Double.parseDouble(valueN) - finalNValue;
                                finalNValue = 2.94 * final_N_1;
                                break;
                            case "4":
                                double final_N_2 = Double.parseDouble(valueN) - finalNValue;
                                finalNValue = 3.84 * final_N_2;
                                break;
                            case "5":
                                double final_N_3 = Double.parseDouble(valueN) - finalNValue;
                                finalNValue = 4.00 * final_N_3;
                                break;
                            case "6":
                                double final_N_4 = Double.parseDouble(valueN) - finalNValue;
                                finalNValue = 4.00 * final_N_4;
                                break;
                            default:
                                // For an unknown ID the dose is 0, and the nitrogen carried by the
                                // phosphate product is discarded along with it.
                                finalNValue = 0.0;
                        }
                    } else {
                        cv_1.setVisibility(View.GONE);
                        // With no nitrogenous product, the nitrogen carried by the phosphate
                        // product is dropped here, so it is not printed as a dose in the nitrogen
                        // row.
                        finalNValue = 0.0;
                    }
                    // The potash dose is the need left after the phosphate product's potash, times
                    // the product's factor. Worked example: a K need of 30 with phosphate ID "4"
                    // at a P need of 40 leaves 30 − 26.112 = 3.888, and ID "1" gives 1.67 × 3.888
                    // ≈ 6.49. A negative remainder prints as "0.0".
                    if (potassic_fertilizer_value != null) {
                        cv_3.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_3.setText(potassic_fertilizer_value);

                        switch (potassiumcId) {
                            case "1":
                                double final_k = Double.parseDouble(valueK) - finalK;
                                finalK = 1.67 * final_k;
                                break;
                            case "2":
                                double final_k_1 = Double.parseDouble(valueK) - finalK;
                                finalK = 2.00 * final_k_1;

                                break;
                            case "3":

                                double final_k_2 = Double.parseDouble(valueK) - finalK;
                                finalK = 4.54 * final_k_2;
                                break;
                            case "4":
                                double final_k_3 = Double.parseDouble(valueK) - finalK;
                                finalK = 4.34 * final_k_3;
                                break;
                            default:
                                finalK = 0.0;
                        }

                    } else {
                        cv_3.setVisibility(View.GONE);
                        // With no potassic product, the potash carried by the phosphate product is
                        // dropped, as is done for nitrogen above.
                        finalK = 0.0;
                    }

                    // Each micronutrient dose is the need times 100, divided by a per-product
                    // divisor. The divisors are int literals, but the left side is already a
                    // double, so no integer division happens. Example: a zinc need of 5 with ID
                    // "1" gives 500 / 21 ≈ 23.81.
                    if (zinc_fertilizer_value != null) {
                        cv_4.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_4.setText(zinc_fertilizer_value);
                        switch (zincId) {
                            case "1":
                                finalZ = (Double.parseDouble(valueZ) * 100) / 21;
                                break;
                            case "2":
                                finalZ = (Double.parseDouble(valueZ) * 100) / 33;
                                break;
                            case "3":
                                finalZ = (Double.parseDouble(valueZ) * 100) / 55;
                                break;
                            case "4":
                                finalZ = (Double.parseDouble(valueZ) * 100) / 62;
                                break;
                            case "5":
                                finalZ = (Double.parseDouble(valueZ) * 100) / 12;
                                break;
                            default:
                                finalZ = 0.0;
                        }
                    } else {
                        // Unlike N and K, the micronutrient doses are not reset in the else
                        // branch. They still stay 0, because only the switch assigns them.
                        cv_4.setVisibility(View.GONE);
                    }

                    // Example: a boron need of 2 with ID "1" gives 200 / 10.5 ≈ 19.05, and with ID
                    // "3" it gives 200 / 19 ≈ 10.53.
                    if (boron_fertilizer_value != null) {
                        cv_5.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_5.setText(boron_fertilizer_value);
                        switch (boronId) {
                            case "1":
                                finalB = (Double.parseDouble(valueB) * 100) / 10.5;
                                break;
                            case "2":
                                finalB = (Double.parseDouble(valueB) * 100) / 17.5;
                                break;
                            case "3":
                                finalB = (Double.parseDouble(valueB) * 100) / 19;
                                break;
                            default:
                                finalB = 0.0;
                        }
                    } else {
                        cv_5.setVisibility(View.GONE);
                    }

                    // Example: an iron need of 3 with ID "4" gives 300 / 12 = 25, printed as "25"
                    // because the format drops trailing zeros.
                    if (iron_fertilizer_value != null) {
                        cv_6.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_6.setText(iron_fertilizer_value);

                        switch (ironId) {
                            case "1":
                                finalI = (Double.parseDouble(valueI) * 100) / 19;
                                break;
                            case "2":
                                finalI = (Double.parseDouble(valueI) * 100) / 17;
                                break;
                            case "3":
                                finalI = (Double.parseDouble(valueI) * 100) / 18;
                                break;
                            case "4":
                                finalI = (Double.parseDouble(valueI) * 100) / 12;
                                break;
                            default:
                                finalI = 0.0;
                        }

                    } else {
                        cv_6.setVisibility(View.GONE);
                    }

                    // Example: a manganese need of 4 with ID "2" gives 400 / 32 = 12.5.
                    if (manganese_fertilizer_value != null) {
                        cv_7.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_7.setText(manganese_fertilizer_value);
                        switch (manganeseId) {
                            case "1":
                                finalMag = (Double.parseDouble(valueMag) * 100) / 28;
                                break;
                            case "2":
                                finalMag = (Double.parseDouble(valueMag) * 100) / 32;
                                break;
                            case "3":
                                finalMag = (Double.parseDouble(valueMag) * 100) / 12;
                                break;
                            default:
                                finalMag = 0.0;
                        }
                    } else {
                        cv_7.setVisibility(View.GONE);
                    }


                    // Example: a copper need of 2 with ID "3" gives 200 / 11 ≈ 18.18.
                    if (copper_fertilizer_value != null) {
                        cv_8.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_8.setText(copper_fertilizer_value);

                        switch (copperId)
                        {
                            case "1":
                                finalCu=(Double.parseDouble(valueC)*100)/24;
                                break;
                            case "2":
                                finalCu=(Double.parseDouble(valueC)*100)/35;
                                break;
                            case "3":
                                finalCu=(Double.parseDouble(valueC)*100)/11;
                                break;
                            default:
                                finalCu = 0.0;
                        }

                    } else {
                        cv_8.setVisibility(View.GONE);
                    }

                    // Example: a molybdenum need of 0.5 with ID "1" gives 50 / 39 ≈ 1.282, printed
                    // as "1.28".
                    if (molybdenum_fertilizer_value != null) {
                        cv_9.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_9.setText(molybdenum_fertilizer_value);

                        switch (molybdenumId)
                        {
                            case "1":
                                finalMol=(Double.parseDouble(valueMol)*100)/39;
                                break;
                            case "2":
                                finalMol=(Double.parseDouble(valueMol)*100)/54;
                                break;
                            default:
                                finalMol = 0.0;
                        }
                    } else {
                        cv_9.setVisibility(View.GONE);
                    }

                    // Only ID "1" has a divisor. A chlorine need of 12 with it gives 1200 / 48 =
                    // 25, and any other chloride ID falls to the default 0.
                    if (cloride_fertilizer_value != null) {
                        cv_10.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_10.setText(cloride_fertilizer_value);

                        switch (clorideId)
                        {
                            case "1":
                                chloride_value=(Double.parseDouble(valueChl)*100)/48;
                                break;
                            default:
                                chloride_value = 0.0;
                        }
                    } else {
                        cv_10.setVisibility(View.GONE);
                    }

                    // IDs "3", "4" and "5" share the divisor 13, and ID "8" uses 90; for example,
                    // a sulphur need of 9 with ID "8" gives 900 / 90 = 10.
                    if (salpher_fertilizer_value != null) {
                        cv_11.setVisibility(View.VISIBLE);
                        tv_result_fertilizername_11.setText(salpher_fertilizer_value);
                        switch (salpherId)
                        {
                            case "1":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/24;
                                break;
                            case "2":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/15;
                                break;
                            case "3":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/13;
                                break;
                            case "4":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/13;
                                break;
                            case "5":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/13;
                                break;
                            case "6":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/17;
                                break;
                            case "7":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/22;
                                break;
                            case "8":
                                salpher_value=(Double.parseDouble(valueSulphur)*100)/90;
                                break;
                            default:
                                salpher_value=0.0;
                        }
                    } else {
                        cv_11.setVisibility(View.GONE);
                    }




                    // 1 hectare = 2.47 acres
                    double hectares_p_value = finalP / 2.47;
                    // Dividing a per-hectare dose by 2.47 gives the per-acre dose, which is
                    // printed as the second row in hectare mode. Example: 25.068 / 2.47 ≈ 10.15.
                    double hectares_N_value = finalNValue / 2.47;
                    double hectares_K_value = finalK / 2.47;
                    double hectares_zinc_value = finalZ / 2.47;
                    double hectares_boron_value = finalB / 2.47;
                    double hectares_iron_value = finalI / 2.47;
                    double hectares_manganese_value = finalMag / 2.47;
                    double hectares_copper_value = finalCu / 2.47;
                    double hectares_molybdenum_value = finalMol / 2.47;
                    double hectares_chloride_value = chloride_value / 2.47;
                    double hectares_salpher_value = salpher_value / 2.47;

                    // Multiplying a per-acre dose by 2.47 gives the per-hectare dose, which is
                    // printed as the second row in acre mode. Example: 25.068 × 2.47 ≈ 61.92. Both
                    // sets are computed on every run, but only one set is printed.
                    double acers_N_value = finalNValue * 2.47;
                    double acers_p_value = finalP * 2.47;
                    double acers_K_value = finalK * 2.47;
                    double acers_zinc_value = finalZ * 2.47;
                    double acers_boron_value = finalB * 2.47;
                    double acers_iron_value = finalI * 2.47;
                    double acers_manganese_value = finalMag * 2.47;
                    double acers_copper_value = finalCu * 2.47;
                    double acers_molybdenum_value = finalMol * 2.47;
                    double acers_salpher_value = salpher_value * 2.47;
                    double acers_chloride_value = chloride_value * 2.47;


                    ShowLogToast.ShowLog("final value n-->" + finalNValue + "---" + acers_N_value);
                    ShowLogToast.ShowLog("final value p-->" + finalP + "---" + acers_p_value);
                    ShowLogToast.ShowLog("final value k-->" + finalK + "---" + acers_K_value);
                    // In hectare mode each dose is read as per hectare. The first row of a card
                    // gives the dose per hectare and for the whole field; the second gives the
                    // per-acre figure, also times the area. Example, N dose 25.068 and area "3":
                    // "25.07 kg / <hectare label>  OR \n 75.2 kg / 3 <hectare label>". Each row
                    // parses the area again, so a non-numeric area throws at the first
                    // non-negative row and ends in the catch.
                    if (hectares_acre_value == 1) {
                        // A negative dose prints a fixed "0.0 kg / " text without the whole-field
                        // part. Zero is not negative and prints through the long form as "0".
                        // DecimalFormat("##.##") keeps at most two decimals, drops trailing zeros
                        // and has no required integer digit, so 0.456 prints as ".46". The
                        // separator follows the device's default locale.
                        if (finalNValue < 0)
                            tv_result_fertilizer_persantage.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        else
                            tv_result_fertilizer_persantage.setText(new DecimalFormat("##.##").format(finalNValue) + " kg / " + getResources().getString(R.string.hector) + "  OR \n "+new DecimalFormat("##.##").format(finalNValue*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalP < 0) {
                            tv_result_fertilizer_persantage_2.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_2.setText(new DecimalFormat("##.##").format(finalP) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalP*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalK < 0) {
                            tv_result_fertilizer_persantage_3.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_3.setText(new DecimalFormat("##.##").format(finalK) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalK*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalZ < 0) {
                            tv_result_fertilizer_persantage_4.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_4.setText(new DecimalFormat("##.##").format(finalZ) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalZ*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalB < 0) {
                            tv_result_fertilizer_persantage_5.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_5.setText(new DecimalFormat("##.##").format(finalB) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalB*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalI < 0) {
                            tv_result_fertilizer_persantage_6.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_6.setText(new DecimalFormat("##.##").format(finalI) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalI*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalMag < 0) {
                            tv_result_fertilizer_persantage_7.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_7.setText(new DecimalFormat("##.##").format(finalMag) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalMag*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalCu < 0) {
                            tv_result_fertilizer_persantage_8.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_8.setText(new DecimalFormat("##.##").format(finalCu) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalCu*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (finalMol < 0) {
                            tv_result_fertilizer_persantage_9.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_9.setText(new DecimalFormat("##.##").format(finalMol) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(finalMol*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (chloride_value < 0) {
                            tv_result_fertilizer_persantage_10.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_10.setText(new DecimalFormat("##.##").format(chloride_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(chloride_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (salpher_value < 0) {
                            tv_result_fertilizer_persantage_11.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_result_fertilizer_persantage_11.setText(new DecimalFormat("##.##").format(salpher_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(salpher_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        // The second row in hectare mode takes the per-acre figure and uses the
                        // acre label. The area itself is not converted, so the whole-field figure
                        // is this per-acre value times the same area number.
                        if (hectares_N_value < 0)
                            tv_final_fertilizer_result.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        else
                            tv_final_fertilizer_result.setText(new DecimalFormat("##.##").format(hectares_N_value) + " kg / " + getResources().getString(R.string.acer) + "  OR \n "+new DecimalFormat("##.##").format(hectares_N_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_p_value < 0) {
                            tv_final_fertilizer_result_2.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_2.setText(new DecimalFormat("##.##").format(hectares_p_value) + " kg / " + getResources().getString(R.string.acer) + "  OR \n "+new DecimalFormat("##.##").format(hectares_p_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_K_value < 0) {
                            tv_final_fertilizer_result_3.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_3.setText(new DecimalFormat("##.##").format(hectares_K_value) + " kg / " + getResources().getString(R.string.acer) + "  OR \n "+new DecimalFormat("##.##").format(hectares_K_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_zinc_value < 0) {
                            tv_final_fertilizer_result_4.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_4.setText(new DecimalFormat("##.##").format(hectares_zinc_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_zinc_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_boron_value < 0) {
                            tv_final_fertilizer_result_5.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_5.setText(new DecimalFormat("##.##").format(hectares_boron_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_boron_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_iron_value < 0) {
                            tv_final_fertilizer_result_6.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_6.setText(new DecimalFormat("##.##").format(hectares_iron_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_iron_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_manganese_value < 0) {
                            tv_final_fertilizer_result_7.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_7.setText(new DecimalFormat("##.##").format(hectares_manganese_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_manganese_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_copper_value < 0) {
                            tv_final_fertilizer_result_8.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_8.setText(new DecimalFormat("##.##").format(hectares_copper_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_copper_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_molybdenum_value < 0) {
                            tv_final_fertilizer_result_9.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_9.setText(new DecimalFormat("##.##").format(hectares_molybdenum_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_molybdenum_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_chloride_value < 0) {
                            tv_final_fertilizer_result_10.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_10.setText(new DecimalFormat("##.##").format(hectares_chloride_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_chloride_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (hectares_salpher_value < 0) {
                            tv_final_fertilizer_result_11.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_final_fertilizer_result_11.setText(new DecimalFormat("##.##").format(hectares_salpher_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(hectares_salpher_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));
                    }

                    else {
                        // In acre mode each dose is read as per acre. The first row uses the acre
                        // label, and the second row gives the dose times 2.47 with the hectare
                        // label. Example: a dose of 25.068 and area "2" give "25.07 kg / <acre
                        // label>" first and 61.92 per hectare, about 123.84 for the field, second.
                        if (finalNValue < 0)
                            tv_result_fertilizer_persantage.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        else
                            tv_result_fertilizer_persantage.setText(new DecimalFormat("##.##").format(finalNValue) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalNValue*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalP < 0) {
                            tv_result_fertilizer_persantage_2.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_2.setText(new DecimalFormat("##.##").format(finalP) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalP*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalK < 0) {
                            tv_result_fertilizer_persantage_3.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_3.setText(new DecimalFormat("##.##").format(finalK) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalK*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalZ < 0) {
                            tv_result_fertilizer_persantage_4.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_4.setText(new DecimalFormat("##.##").format(finalZ) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalZ*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalB < 0) {
                            tv_result_fertilizer_persantage_5.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_5.setText(new DecimalFormat("##.##").format(finalB) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalB*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalI < 0) {
                            tv_result_fertilizer_persantage_6.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_6.setText(new DecimalFormat("##.##").format(finalI) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalI*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalMag < 0) {
                            tv_result_fertilizer_persantage_7.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_7.setText(new DecimalFormat("##.##").format(finalMag) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalMag*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalCu < 0) {
                            tv_result_fertilizer_persantage_8.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_8.setText(new DecimalFormat("##.##").format(finalCu) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalCu*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (finalMol < 0) {
                            tv_result_fertilizer_persantage_9.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_9.setText(new DecimalFormat("##.##").format(finalMol) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(finalMol*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (chloride_value < 0) {
                            tv_result_fertilizer_persantage_10.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_10.setText(new DecimalFormat("##.##").format(chloride_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(chloride_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        if (salpher_value < 0) {
                            tv_result_fertilizer_persantage_11.setText("0.0 kg / " + getResources().getString(R.string.acer));
                        }else tv_result_fertilizer_persantage_11.setText(new DecimalFormat("##.##").format(salpher_value) + " kg / " + getResources().getString(R.string.acer) + "  OR  \n" +new DecimalFormat("##.##").format(salpher_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.acer));

                        // Takes the per-hectare value from the multiplication above; as in hectare
                        // mode, the typed area number is reused unchanged for the whole-field
                        // figure.
                        if (acers_N_value < 0)
                            tv_final_fertilizer_result.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        else
                            tv_final_fertilizer_result.setText(new DecimalFormat("##.##").format(acers_N_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_N_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_p_value < 0) {
                            tv_final_fertilizer_result_2.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_2.setText(new DecimalFormat("##.##").format(acers_p_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_p_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_K_value < 0) {
                            tv_final_fertilizer_result_3.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_3.setText(new DecimalFormat("##.##").format(acers_K_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_K_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_zinc_value < 0) {
                            tv_final_fertilizer_result_4.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_4.setText(new DecimalFormat("##.##").format(acers_zinc_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_zinc_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_boron_value < 0) {
                            tv_final_fertilizer_result_5.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_5.setText(new DecimalFormat("##.##").format(acers_boron_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_boron_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_iron_value < 0) {
                            tv_final_fertilizer_result_6.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_6.setText(new DecimalFormat("##.##").format(acers_iron_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_iron_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_manganese_value < 0) {
                            tv_final_fertilizer_result_7.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_7.setText(new DecimalFormat("##.##").format(acers_manganese_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_manganese_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_copper_value < 0) {
                            tv_final_fertilizer_result_8.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_8.setText(new DecimalFormat("##.##").format(acers_copper_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_copper_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_molybdenum_value < 0) {
                            tv_final_fertilizer_result_9.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_9.setText(new DecimalFormat("##.##").format(acers_molybdenum_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_molybdenum_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_chloride_value < 0) {
                            tv_final_fertilizer_result_10.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_10.setText(new DecimalFormat("##.##").format(acers_chloride_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_chloride_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                        if (acers_salpher_value < 0) {
                            tv_final_fertilizer_result_11.setText("0.0 kg / " + getResources().getString(R.string.hector));
                        }else tv_final_fertilizer_result_11.setText(new DecimalFormat("##.##").format(acers_salpher_value) + " kg / " + getResources().getString(R.string.hector) + "  OR  \n" +new DecimalFormat("##.##").format(acers_salpher_value*Double.valueOf(area_Of_field))+" kg / " +area_Of_field+" "+ getResources().getString(R.string.hector));

                    }
                    // The doses are in the unit the needs were entered in.
                    for (TextView result : new TextView[]{tv_result_fertilizer_persantage, tv_result_fertilizer_persantage_2,
                            tv_result_fertilizer_persantage_3, tv_result_fertilizer_persantage_4, tv_result_fertilizer_persantage_5,
                            tv_result_fertilizer_persantage_6, tv_result_fertilizer_persantage_7, tv_result_fertilizer_persantage_8,
                            tv_result_fertilizer_persantage_9, tv_result_fertilizer_persantage_10, tv_result_fertilizer_persantage_11,
                            tv_final_fertilizer_result, tv_final_fertilizer_result_2, tv_final_fertilizer_result_3,
                            tv_final_fertilizer_result_4, tv_final_fertilizer_result_5, tv_final_fertilizer_result_6,
                            tv_final_fertilizer_result_7, tv_final_fertilizer_result_8, tv_final_fertilizer_result_9,
                            tv_final_fertilizer_result_10, tv_final_fertilizer_result_11}) {
                        // Rewrites each " kg " in all 22 result texts, including the "0.0 kg / "
                        // fallback, so with unitString "g" the N example reads "25.07 g / ...".
                        // With "kg" the text is left unchanged. It works on the already formatted
                        // text, so it has to run after both unit branches.
                        result.setText(result.getText().toString().replace(" kg ", " " + unitString + " "));
                    }
                    ShowLogToast.ShowLog("acres_value -->" + hectares_N_value + " p " + hectares_p_value + " k " + hectares_K_value);
                    ShowLogToast.ShowLog("hector_value" + finalNValue + "p " + finalP + "k " + finalK);

                } catch (Exception e)
                {
                    // Any exception in the calculation ends up here. Typical cases are a
                    // NumberFormatException from an empty need that has a picked product, or from
                    // a non-numeric area. The result step is hidden and the product-choice step
                    // restored. Cards shown and rows written before the throw keep their state
                    // inside the hidden result panel, until the next run rewrites them.
                    ShowLogToast.ShowLog(e.getMessage());
                    ll_result.setVisibility(View.GONE);
                    lr_back.setVisibility(View.GONE);
                    tv_note_2.setVisibility(View.GONE);
                    ll_nutrient_ratio.setVisibility(View.VISIBLE);
                    lr_combination_2.setVisibility(View.VISIBLE);
                    lr_back_list.setVisibility(View.VISIBLE);
                    tv_note_1.setVisibility(View.VISIBLE);
                    ShowLogToast.ShowToast(mContext, "Enter a value for each selected fertilizer", Toast.LENGTH_LONG);
                }
                ShowLogToast.ShowLog("potassic_fertilizer_value--"+potassic_fertilizer_value);
                ShowLogToast.ShowLog("nitrogenous_fertilizer_value--"+nitrogenous_fertilizer_value);
                ShowLogToast.ShowLog("npk_fertilizer_value--"+npk_fertilizer_value);

            }
        });

    }


    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Binds every view field from the inflated layout and must run before any text setter or
     * listener. findViewById returns null for an ID absent from the view tree, and each cast
     * assumes the matching view type. Either problem surfaces inside onViewCreated's try and stops
     * setup there.
     */
    private void initItwidget(View view) {
        tv_potassium = (TextView) view.findViewById(R.id.tv_potassium);
        tv_phosphorous = (TextView) view.findViewById(R.id.tv_phosphorous);
        tv_nitrogen = (TextView) view.findViewById(R.id.tv_nitrogen);
        ll_nutrient_ratio = (LinearLayout) view.findViewById(R.id.ll_nutrient_ratio);
        ll_add_nutrient = (LinearLayout) view.findViewById(R.id.ll_add_nutrient);
        ll_nitrogenous_fertilizer = (LinearLayout) view.findViewById(R.id.ll_nitrogenous_fertilizer);
        ll_zinc_fertilizer = (LinearLayout) view.findViewById(R.id.ll_zinc_fertilizer);
        ll_boron_fertilizer = (LinearLayout) view.findViewById(R.id.ll_boron_fertilizer);
        ll_iron_fertilizer = (LinearLayout) view.findViewById(R.id.ll_iron_fertilizer);
        ll_manganese_fertilizer = (LinearLayout) view.findViewById(R.id.ll_manganese_fertilizer);
        ll_copper_fertilizer = (LinearLayout) view.findViewById(R.id.ll_copper_fertilizer);
        ll_molybdenum_fertilizer = (LinearLayout) view.findViewById(R.id.ll_molybdenum_fertilizer);
        ll_chlorine_fertilizer = (LinearLayout) view.findViewById(R.id.ll_chlorine_fertilizer);
        ll_sulphur_fertilizer = (LinearLayout) view.findViewById(R.id.ll_sulphur_fertilizer);
        ll_potassic_fertilizer = (LinearLayout) view.findViewById(R.id.ll_potassic_fertilizer);
        ll_npk_fertilizer = (LinearLayout) view.findViewById(R.id.ll_npk_fertilizer);
        ll_result = (LinearLayout) view.findViewById(R.id.ll_result);

        // Need inputs in the same order as the value* strings they fill: N, P, K, zinc, boron,
        // iron, manganese, copper, molybdenum, chlorine and sulphur.
        edt_value_N = (EditText) view.findViewById(R.id.edt_value_N);
        edt_value_P = (EditText) view.findViewById(R.id.edt_value_P);
        edt_value_K = (EditText) view.findViewById(R.id.edt_value_K);
        edt_value_Z = (EditText) view.findViewById(R.id.edt_value_Z);
        edt_value_boron = (EditText) view.findViewById(R.id.edt_value_boron);
        edt_value_fe = (EditText) view.findViewById(R.id.edt_value_fe);
        edt_value_mn = (EditText) view.findViewById(R.id.edt_value_mn);
        edt_value_cu = (EditText) view.findViewById(R.id.edt_value_cu);
        edt_value_mo = (EditText) view.findViewById(R.id.edt_value_mo);
        edt_value_cl = (EditText) view.findViewById(R.id.edt_value_cl);
        edt_value_sulphur = (EditText) view.findViewById(R.id.edt_value_sulphur);
        edt_area_field = (EditText) view.findViewById(R.id.edt_area_field);

        // The group whose listener in onClick sets hectares_acre_value; the two radio buttons are
        // bound for reference only.
        rg_heater_acer = (RadioGroup) view.findViewById(R.id.rg_heater_acer);

        rb_hectares = (RadioButton) view.findViewById(R.id.rb_hectares);
        rb_acres = (RadioButton) view.findViewById(R.id.rb_acres);

        edt_potassium = (EditText) view.findViewById(R.id.edt_potassium);
        edt_phosphorous = (EditText) view.findViewById(R.id.edt_phosphorous);
        edt_nitrogen = (EditText) view.findViewById(R.id.edt_nitrogen);
        // Step buttons; their click handlers in onClick do all the step switching by changing
        // visibility.
        lr_combination = (LayoutRipple) view.findViewById(R.id.lr_combination);
        lr_combination_2 = (LayoutRipple) view.findViewById(R.id.lr_combination_2);
        lr_back = (LayoutRipple) view.findViewById(R.id.lr_back);
        lr_back_list = (LayoutRipple) view.findViewById(R.id.lr_back_list);
        rv_combination = (RecyclerView) view.findViewById(R.id.rv_combination);
        tv_megerment = (TextView) view.findViewById(R.id.tv_megerment);
        tv_NPK_fertilizer = (TextView) view.findViewById(R.id.tv_NPK_fertilizer);
        tv_phosphate_fertilizer = (TextView) view.findViewById(R.id.tv_phosphate_fertilizer);
        tv_potassic_fertilizer = (TextView) view.findViewById(R.id.tv_potassic_fertilizer);
        tv_zinc_fertilizer = (TextView) view.findViewById(R.id.tv_zinc_fertilizer);
        tv_boron_fertilizer = (TextView) view.findViewById(R.id.tv_boron_fertilizer);
        tv_iron_fertilizer = (TextView) view.findViewById(R.id.tv_iron_fertilizer);
        tv_manganese_fertilizer = (TextView) view.findViewById(R.id.tv_manganese_fertilizer);
        tv_copper_fertilizer = (TextView) view.findViewById(R.id.tv_copper_fertilizer);
        tv_molybdenum_fertilizer = (TextView) view.findViewById(R.id.tv_molybdenum_fertilizer);
        tv_chlorine_fertilizer = (TextView) view.findViewById(R.id.tv_chlorine_fertilizer);
        tv_sulphur_fertilizer = (TextView) view.findViewById(R.id.tv_sulphur_fertilizer);
        tv_note = (TextView) view.findViewById(R.id.tv_note);

        tv_note_1 = (TextView) view.findViewById(R.id.tv_note_1);
        tv_note_2 = (TextView) view.findViewById(R.id.tv_note_2);
        // Result trios per card: name, dose in the chosen area unit, and dose in the other area
        // unit, matching cv_1 to cv_11 in order.
        tv_result_fertilizername = (TextView) view.findViewById(R.id.tv_result_fertilizername);
        tv_result_fertilizer_persantage = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage);
        tv_final_fertilizer_result = (TextView) view.findViewById(R.id.tv_final_fertilizer_result);

        tv_result_fertilizername_2 = (TextView) view.findViewById(R.id.tv_result_fertilizername_2);
        tv_result_fertilizer_persantage_2 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_2);
        tv_final_fertilizer_result_2 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_2);


        tv_result_fertilizername_3 = (TextView) view.findViewById(R.id.tv_result_fertilizername_3);
        tv_result_fertilizer_persantage_3 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_3);
        tv_final_fertilizer_result_3 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_3);

        tv_result_fertilizername_4 = (TextView) view.findViewById(R.id.tv_result_fertilizername_4);
        tv_result_fertilizer_persantage_4 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_4);
        tv_final_fertilizer_result_4 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_4);

        tv_result_fertilizername_5 = (TextView) view.findViewById(R.id.tv_result_fertilizername_5);
        tv_result_fertilizer_persantage_5 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_5);
        tv_final_fertilizer_result_5 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_5);

        tv_result_fertilizername_6 = (TextView) view.findViewById(R.id.tv_result_fertilizername_6);
        tv_result_fertilizer_persantage_6 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_6);
        tv_final_fertilizer_result_6 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_6);

        tv_result_fertilizername_7 = (TextView) view.findViewById(R.id.tv_result_fertilizername_7);
        tv_result_fertilizer_persantage_7 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_7);
        tv_final_fertilizer_result_7 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_7);

        tv_result_fertilizername_8 = (TextView) view.findViewById(R.id.tv_result_fertilizername_8);
        tv_result_fertilizer_persantage_8 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_8);
        tv_final_fertilizer_result_8 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_8);

        tv_result_fertilizername_9 = (TextView) view.findViewById(R.id.tv_result_fertilizername_9);
        tv_result_fertilizer_persantage_9 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_9);
        tv_final_fertilizer_result_9 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_9);

        tv_result_fertilizername_10 = (TextView) view.findViewById(R.id.tv_result_fertilizername_10);
        tv_result_fertilizer_persantage_10 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_10);
        tv_final_fertilizer_result_10 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_10);

        tv_result_fertilizername_11 = (TextView) view.findViewById(R.id.tv_result_fertilizername_11);
        tv_result_fertilizer_persantage_11 = (TextView) view.findViewById(R.id.tv_result_fertilizer_persantage_11);
        tv_final_fertilizer_result_11 = (TextView) view.findViewById(R.id.tv_final_fertilizer_result_11);



        // Label and title views that onViewCreated fills with preference text right after binding.
        tv_nitrogen_string = (TextView) view.findViewById(R.id.tv_nitrogen_string);
        tv_phosphorus_string = (TextView) view.findViewById(R.id.tv_phosphorus_string);
        tv_potash_string = (TextView) view.findViewById(R.id.tv_potash_string);
        tv_zinc_string = (TextView) view.findViewById(R.id.tv_zinc_string);
        tv_boron_string = (TextView) view.findViewById(R.id.tv_boron_string);
        tv_iron_string = (TextView) view.findViewById(R.id.tv_iron_string);
        tv_manganese_string = (TextView) view.findViewById(R.id.tv_manganese_string);
        tv_copper_string = (TextView) view.findViewById(R.id.tv_copper_string);
        tv_molybdenum_string = (TextView) view.findViewById(R.id.tv_molybdenum_string);
        tv_chlorine_string = (TextView) view.findViewById(R.id.tv_chlorine_string);
        tv_sulphur_string = (TextView) view.findViewById(R.id.tv_sulphur_string);

        tv_nitrogen_title = (TextView) view.findViewById(R.id.tv_nitrogen_title);
        tv_nitrogenous_title = (TextView) view.findViewById(R.id.tv_nitrogenous_title);
        tv_potassic_title = (TextView) view.findViewById(R.id.tv_potassic_title);
        tv_zinc_title = (TextView) view.findViewById(R.id.tv_zinc_title);
        tv_boron_title = (TextView) view.findViewById(R.id.tv_boron_title);
        tv_iron_title = (TextView) view.findViewById(R.id.tv_iron_title);
        tv_manganese_title = (TextView) view.findViewById(R.id.tv_manganese_title);
        tv_copper_title = (TextView) view.findViewById(R.id.tv_copper_title);
        tv_molybdenum_title = (TextView) view.findViewById(R.id.tv_molybdenum_title);
        tv_chlorine_title = (TextView) view.findViewById(R.id.tv_chlorine_title);
        tv_sulphur_fertilizer_title = (TextView) view.findViewById(R.id.tv_sulphur_fertilizer_title);

        // Cards cv_1 to cv_11, each shown or hidden by whether its product label is set when
        // results are calculated.
        cv_1 = (CardView) view.findViewById(R.id.cv_1);
        cv_2 = (CardView) view.findViewById(R.id.cv_2);
        cv_3 = (CardView) view.findViewById(R.id.cv_3);
        cv_4 = (CardView) view.findViewById(R.id.cv_4);
        cv_5 = (CardView) view.findViewById(R.id.cv_5);
        cv_6 = (CardView) view.findViewById(R.id.cv_6);
        cv_7 = (CardView) view.findViewById(R.id.cv_7);
        cv_8 = (CardView) view.findViewById(R.id.cv_8);
        cv_9 = (CardView) view.findViewById(R.id.cv_9);
        cv_10 = (CardView) view.findViewById(R.id.cv_10);
        cv_11 = (CardView) view.findViewById(R.id.cv_11);
    }

    /**
     * Unregisters from mActivity, the same context used for registration in getData. Clearing the
     * flag lets a later getData register again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(receiverRegistered)
        {
            mActivity.unregisterReceiver(fertilizerReceiver);
            receiverRegistered = false;
        }
    }
}
