/*
 * Runs the screen where a logged-in user fills in a sell listing (product, category, unit,
 * description, price, stock, address, state, district and up to three photos) and posts it to the
 * server. Labels and messages come from strings stored in SharedPreferencesDalvoVel, and the
 * user's name, phone and default state and district come from a stored login JSON. Every server
 * call goes through GetDataAsyncTask with a type name and the action "com.dalvovel.sellAdd".
 * Replies arrive through sellAddReceiver, and getAsyncResult routes each one by type to a parser
 * that fills a pick list, checks the profile or confirms the post. Photos go from the camera or
 * gallery into the cropper and then to onActivityResult, where a slot index saved in preferences
 * picks which preview and path to replace in the list that is sent on submit.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.dalvovel.adapter.DistrictListAdapter;
import com.dalvovel.adapter.SellCatagaryListAdapter;
import com.dalvovel.adapter.SellMasermentListAdapter;
import com.dalvovel.adapter.StateListAdapter;
import com.dalvovel.dto.AppUpdateResponse;
import com.dalvovel.dto.DistrictListData;
import com.dalvovel.dto.DistrictListResponse;
import com.dalvovel.dto.ImageDto;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.MeasurementData;
import com.dalvovel.dto.MeasurementResponse;
import com.dalvovel.dto.SellCatagaryData;
import com.dalvovel.dto.SellCatagaryResponse;
import com.dalvovel.dto.StateListData;
import com.dalvovel.dto.StateListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.GPSTracker;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.TranslatedStringsUtils;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.dalvovel.views.MaterialEditText;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class AddSellDetailListActivity extends BaseActivity implements Utils, TranslatedStringsUtils {

    Context mContext;
    LoginResponse loginResponse;
    AppUpdateResponse appUpdateResponse;
    Toolbar toolbar;
    Activity activity;
    String title="";
    /**
     * Labels read from preferences in onCreate; the same text serves as field hint, as the
     * validation error on submit and as dialog text. catagaryId starts empty and gets a value only
     * when the category picker is used.
     */
    String productName,addressString,cityString,stateString,addDetailString,productString,productWeight,productPrice,
            submite_sell_title,submite_sell_data,permissionString,incomplateString,waitString,catagaryId ="",
            addCatagoryString,put_imageString,totalStock,Appversion;
    /**
     * mobileNo and the two name parts fill the header views, and their text is what sellAdd sends
     * as user name and mobile. sellExpireMonth is passed through unchanged as the thirteenth
     * sellAdd argument.
     */
    String OSVersion, mobileNo="",emailId="",userName="",userLastName="",sellExpireMonth="";
    /**
     * Set by the unit picker, but submit reads et_weight's text, which the picker sets to the same
     * name.
     */
    String measurementName="";
    /**
     * Photo slot (0, 1 or 2) read back from preferences when a crop result arrives.
     */
    int imageType;
    LinearLayout ll_progressbar,ll_first_img,ll_secound_img,ll_thired_img;
    TextView tv_user_name, tv_mobile_number,tv_display_put_image,tv_put_image_box,tv_sell_ok_button,tv_profile_incomplete,tv_permission_msg,
            tv_put_image_box_secound,tv_put_image_box_thired;
    MaterialEditText edt_product_name,et_price,edt_city,edt_state,edt_discriptoin,edt_address,edt_catagary,et_weight,et_total_stock;
    LayoutRipple lr_submit;
    FrameLayout fl_first_img,fl_secound_img,fl_thired_img,fl_image_cancle;
    ImageView iv_first,iv_secound,iv_thired;
    SellCatagaryListAdapter sellCatagaryListAdapter;
    SellMasermentListAdapter sellMasermentListAdapter;
    StateListAdapter stateListAdapter;
    DistrictListAdapter districtListAdapter;
    /**
     * Guards against registering the receiver twice and against unregistering one that was never
     * registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Sent as the string "2" in the fourth sellAdd position.
     */
    int dataType = 2;
    /**
     * Both coordinates stay "0.0" when GPSTracker cannot give a location; checkVersion then
     * receives these defaults.
     */
    String Latitude = "0.0";
    String Longitude = "0.0";
    GPSTracker gpsTracker;
    /**
     * File paths of the chosen photos, in the order they were set; it is serialized into json on
     * each submit tap. The remove-then-add steps in onActivityResult keep one entry per slot.
     */
    ArrayList<String> sellAddimage=new ArrayList<String>();
    /**
     * Category list filled by the viewSellCategoryList reply; the category picker builds its
     * adapter from it each time it opens.
     */
    ArrayList<SellCatagaryData> sellCatagaryData=new ArrayList<SellCatagaryData>();
    /**
     * Unit list filled by the viewMasermentList reply and shown by the unit picker.
     */
    ArrayList<MeasurementData> measurementData=new ArrayList<MeasurementData>();
    /**
     * Filled by stateList replies; while it is empty, opening the state picker first requests it.
     */
    ArrayList<StateListData> stateListData=new ArrayList<StateListData>();
    /**
     * Filled only by districtList replies, which follow a state pick or the district search's
     * close button, so the district picker is empty until one of these has run.
     */
    ArrayList<DistrictListData> districtListData=new ArrayList<DistrictListData>();
    /**
     * stateId and districtId start from the login data and are replaced by the pickers; both go to
     * sellAdd as is. The three path fields remember each slot's current file so a new photo can
     * replace it in sellAddimage.
     */
    String json,stateId,districtId,imagePath,secoundImagePath,thiredImagePath,stateName,districtName;
    /**
     * Created only when a submit passes every check, and dismissed when the sellAdd reply arrives.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_add_sell_detail_list);
        try{
            // The application context kept here is used for every toast on this screen.
            SharedPreferencesDalvoVel.init(mContext=getApplicationContext());
            mobileNo=SharedPreferencesDalvoVel.getString("mobileNo","");
            emailId=SharedPreferencesDalvoVel.getString("userEmail","");
            userName=SharedPreferencesDalvoVel.getString("userFirstName","");
            userLastName=SharedPreferencesDalvoVel.getString("userLastName","");
            sellExpireMonth=SharedPreferencesDalvoVel.getString("sellExpireMonth","");
            productName=SharedPreferencesDalvoVel.getString("product_name","");
            addressString=SharedPreferencesDalvoVel.getString("address","");
            stateString=SharedPreferencesDalvoVel.getString("state","");
            cityString=SharedPreferencesDalvoVel.getString("city","");
            addDetailString=SharedPreferencesDalvoVel.getString("add_details","");
            productString=SharedPreferencesDalvoVel.getString("product_description","");
            productPrice=SharedPreferencesDalvoVel.getString("product_price","");
            productWeight=SharedPreferencesDalvoVel.getString("product_weight","");
            submite_sell_title=SharedPreferencesDalvoVel.getString("submite_sell_title","");
            submite_sell_data=SharedPreferencesDalvoVel.getString("submite_sell_data","");
            permissionString=SharedPreferencesDalvoVel.getString("permission_message_buysell_final","");
            incomplateString=SharedPreferencesDalvoVel.getString("note_for_incomplete_sellprofile","");
            waitString=SharedPreferencesDalvoVel.getString("wait","");
            addCatagoryString=SharedPreferencesDalvoVel.getString("add_catagary","");
            put_imageString=SharedPreferencesDalvoVel.getString("put_image","");
            totalStock=SharedPreferencesDalvoVel.getString("Buy_Sell_Post_Total_Stock","");
            // If no login JSON is stored, Gson returns null for the empty string, the
            // loginResponse.data reads below throw into the outer catch, and the widget setup
            // further down is skipped.
            String string = SharedPreferencesDalvoVel.getString("loginResponse", "");
            Gson gson = new Gson();
            loginResponse = gson.fromJson(string, LoginResponse.class);
            OSVersion = Build.VERSION.RELEASE;
            try {
                // On NameNotFoundException Appversion stays null and is sent as such to
                // checkVersion.
                Appversion = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Default location for the post; the state and district pickers overwrite these ids.
            stateId =  loginResponse.data.userStateId;
            districtId =  loginResponse.data.userDistrictId;
            gpsTracker = new GPSTracker(this);
            // Without a location fix the settings prompt is shown and the coordinates keep their
            // "0.0" defaults.
            if (gpsTracker.canGetLocation()) {
                this.Latitude = String.valueOf(gpsTracker.getLatitude());
                this.Longitude = String.valueOf(gpsTracker.getLongitude());
                ShowLogToast.ShowLog("Latitude-->" + Latitude + "Longitude-->" + Longitude);
            } else {
                gpsTracker.showSettingsAlert();
            }
            // initItwidget must run first: setActionbar needs toolbar, and setProperty, onclick
            // and the hint calls below all use view fields that are still null before it.
            initItwidget();
            setActionbar();
            setProperty();
            onclick();

            // The stored labels double as hints, so an empty field shows its own label.
            edt_product_name.setHint(productName);
            edt_address.setHint(addressString);
            edt_state.setHint(stateString);
            edt_city.setHint(cityString);
            edt_discriptoin.setHint(productString);
            et_price.setHint(productPrice);
            et_weight.setHint(productWeight);
            et_total_stock.setHint(totalStock);
            edt_catagary.setHint(addCatagoryString);
            tv_permission_msg.setText(permissionString);
            tv_display_put_image.setText(put_imageString);
            tv_put_image_box.setText(put_imageString);
            tv_put_image_box_secound.setText(put_imageString);
            tv_put_image_box_thired.setText(put_imageString);
        }catch (Exception e){
            ShowLogToast.ShowLog("Add Sell details error -->"+e.getMessage());
        }
    }

     /**
      * Sends the three requests the form needs on entry: categories, units and the profile check.
      * onResume registers the receiver before calling this, so when called from there the
      * registration branch here is skipped.
      */
     private void setView() {
         if (!receiverRegistered) {
             ContextCompat.registerReceiver(this, sellAddReceiver, new IntentFilter(), ContextCompat.RECEIVER_NOT_EXPORTED);
             receiverRegistered = true;
         }
         // Each request checks connectivity on its own, so when offline the no-internet toast can
         // appear up to three times.
         if (new ConnectionDetector().isOnline()) {
             new GetDataAsyncTask("viewSellCategoryList", "com.dalvovel.sellAdd").execute();
         } else {
             ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
         }
         if (new ConnectionDetector().isOnline()) {
             new GetDataAsyncTask("viewMasermentList", "com.dalvovel.sellAdd").execute();
         } else {
             ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
         }
         if (new ConnectionDetector().isOnline()) {
             // checkVersion receives coordinates, OS release, app version name and a literal "0";
             // its reply fills address fields and triggers the profile completeness check.
             new GetDataAsyncTask("checkVersion", "com.dalvovel.sellAdd").execute(this.Latitude, this.Longitude, OSVersion, Appversion, "0");
         } else {
             ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
         }
    }

    /**
     * Shows the incomplete-profile dialog that checkProfileResponse() opens when a profile field
     * is empty.
     */
    void addNearByData() {
        try{
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_profile_incomplete);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // Not cancelable, so only its two buttons close it.
            dialog.setCancelable(false);
            dialog.show();
            LayoutRipple  lr_ok = (LayoutRipple) dialog.findViewById(R.id.lr_ok);
            LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
            tv_profile_incomplete = (TextView) dialog.findViewById(R.id.tv_profile_incomplete);
            tv_profile_incomplete.setText(incomplateString);
            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens profile editing and finishes this screen, so returning from the editor
                    // does not land back on this form.
                    Intent intent=new Intent(AddSellDetailListActivity.this,EditProfileActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);

                }
            });
            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onBackPressed already finishes this activity; the dismiss after it closes
                    // the dialog window as well.
                    onBackPressed();
                    dialog.dismiss();
                }
            });
        }catch (Exception e){
            ShowLogToast.ShowLog("buy option select exceptions-->" + e.getMessage());
        }

    }

    /**
     * Fills the header and location fields from the login data; a later checkVersion reply
     * overwrites the state and city text.
     */
    void setProperty() {
        tv_user_name.setText(userName+" "+userLastName);
        tv_mobile_number.setText(mobileNo);
        edt_city.setText(loginResponse.data.userDistrictName);
        edt_state.setText(loginResponse.data.userStateName);
    }

    private void onclick() {
        // District picker. It lists districtListData as it stands when opened, and a new adapter
        // is built on each open and stored in districtListAdapter for getDistrictResponse to
        // notify.
        edt_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(AddSellDetailListActivity.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.item_countrycode);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.show();
                ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
                TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
                final ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
                final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
                tv_list_name.setText("SELECT DISTRICT");
                sv_country_name.setQueryHint("Select district");
                sv_country_name.setIconifiedByDefault(false);
                districtListAdapter = new DistrictListAdapter(AddSellDetailListActivity.this, districtListData);
                listView.setAdapter(districtListAdapter);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // A pick sets the visible text and districtId together, so the id sent on
                        // submit matches the name shown.
                        edt_city.setText(districtListData.get(position).districtName);
                        districtId=districtListData.get(position).districtId;
                        districtName=districtListData.get(position).districtName;
                        dialog.dismiss();
                    }
                });
                sv_country_name.setOnQueryTextListener (new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Filtering goes through the adapter; the underlying districtListData is
                        // not changed by typing.
                        districtListAdapter.filtercountrycode(newText);

                        return false;
                    }
                });
                // The search close button clears the query and reloads the districts for the
                // current stateId from the server instead of only clearing the filter.
                ImageView closeButton = (ImageView) sv_country_name.findViewById(R.id.search_close_btn);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sv_country_name.setQuery("",false);
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("districtList", "com.dalvovel.sellAdd").execute(stateId);
                        } else {
                            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                    }
                });
            }
        });
        edt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no states are loaded yet the request is sent and the dialog still opens at
                // once, empty; the stateList reply later refills the list and notifies the adapter
                // created below.
                if (stateListData.size() == 0 ) {
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("stateList", "com.dalvovel.sellAdd").execute();
                        }else{
                            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                    }


                final Dialog dialog = new Dialog(AddSellDetailListActivity.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.item_countrycode);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.show();
                ListView listView = (ListView) dialog.findViewById(R.id.rl_countryCode);
                TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
                final ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
                final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);
                tv_list_name.setText("SELECT STATE");
                sv_country_name.setQueryHint("SELECT STATE");
                sv_country_name.setIconifiedByDefault(false);
                stateListAdapter = new StateListAdapter(AddSellDetailListActivity.this, stateListData);
                listView.setAdapter(stateListAdapter);
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        edt_state.setText(stateListData.get(position).stateName);
                        // Picking a state stores its id and name and requests that state's
                        // districts, which replace districtListData when they arrive.
                        stateId=stateListData.get(position).stateId;
                        stateName=stateListData.get(position).stateName;
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("districtList", "com.dalvovel.sellAdd").execute(stateId);
                        }else{
                            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                        dialog.dismiss();

                    }
                });
                sv_country_name.setOnQueryTextListener (new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }
                    @Override
                    public boolean onQueryTextChange(String newText) {
                        stateListAdapter.filtercountrycode(newText);

                        return false;
                    }
                });
                ImageView closeButton = (ImageView) sv_country_name.findViewById(R.id.search_close_btn);
                // As with districts, closing the search reloads the full state list from the
                // server.
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sv_country_name.setQuery("",false);
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("stateList", "com.dalvovel.sellAdd").execute();
                        }else{
                            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                    }
                });


            }
        });
        fl_first_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot index is saved to preferences rather than only held in a field, so
                // onActivityResult can read it after the camera, gallery and crop screens, even if
                // this activity instance was recreated meanwhile.
                SharedPreferencesDalvoVel.putInt("imageType",0);
                // While this preference flag is true, tapping a slot only records the slot index
                // and opens no picker.
                if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    return;
                } else {
                    // Both storage read and camera access must be granted. The slot's old path is
                    // dropped from the upload list only when a new crop result arrives, so a
                    // cancelled pick keeps it. remove(null) on a slot never filled changes nothing
                    // unless the list holds a null.
                    if (ActivityCompat.checkSelfPermission(AddSellDetailListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(AddSellDetailListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // You can use the API that requires the permission.
                        dialogpopup();
                    } else {
                        // Both permissions are asked for together with request code 1.
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 1);
                    }
                }
            }
        });
        fl_secound_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same flow as the first slot, recording index 1 so the crop result updates the
                // second preview and secoundImagePath.
                SharedPreferencesDalvoVel.putInt("imageType",1);
                if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    return;
                } else {
                    if (ActivityCompat.checkSelfPermission(AddSellDetailListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(AddSellDetailListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        // You can use the API that requires the permission.
                        dialogpopup();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.CAMERA}, 1);
                    }
                }
            }
        });
        fl_thired_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Third slot, index 2; the result updates iv_thired and thiredImagePath.
                SharedPreferencesDalvoVel.putInt("imageType",2);
                    if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                        return;
                    } else {
                        if (ActivityCompat.checkSelfPermission(AddSellDetailListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                                && ActivityCompat.checkSelfPermission(AddSellDetailListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            // You can use the API that requires the permission.
                            dialogpopup();
                        } else {
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA}, 1);
                        }
                    }

            }
        });
        // Category picker. Its adapter is rebuilt from sellCatagaryData on each open, which is why
        // getcatagaryresponse only refills the list and notifies nothing.
        edt_catagary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(AddSellDetailListActivity.this);
                dialog.setContentView(R.layout.item_sell_catagary);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sellCatagaryListAdapter=new SellCatagaryListAdapter(AddSellDetailListActivity.this,sellCatagaryData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_sell_list);
                listView.setAdapter(sellCatagaryListAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        edt_catagary.setText(sellCatagaryData.get(position).sellCategoryName);
                        // catagaryId is what sellAdd sends; the visible text is only for the user.
                        catagaryId=sellCatagaryData.get(position).sellCategoryId;
                        ShowLogToast.ShowLog("-----"+catagaryId);
                        dialog.dismiss();
                    }
                });

            }
        });
        // Unit picker: the chosen measurement name is written into et_weight, and that text is
        // what sellAdd sends as weight.
        et_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(AddSellDetailListActivity.this);
                dialog.setContentView(R.layout.item_sell_catagary);
                dialog.show();
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sellMasermentListAdapter=new SellMasermentListAdapter(AddSellDetailListActivity.this,measurementData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_sell_list);
                listView.setAdapter(sellMasermentListAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        et_weight.setText(measurementData.get(position).masermentName);
                        measurementName=measurementData.get(position).masermentName;
                        dialog.dismiss();

                    }
                });

            }
        });
        lr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo list is serialized on every tap, before connectivity and field checks,
                // and the result is sent as the twelfth sellAdd argument.
                ImageDto imageDto=new ImageDto();
                imageDto.farmerImage=sellAddimage;
                Gson gson=new Gson();
                json=gson.toJson(imageDto,ImageDto.class);
                if (new ConnectionDetector().isOnline()) {
                    // Checks run in this order and stop at the first empty field, which gets its
                    // own label as the error, so only one error shows per tap. Only length is
                    // checked: a single space passes.
                    if (edt_product_name.getText().length() < 1) {
                        edt_product_name.setError(productName);
                    } else if (edt_catagary.getText().length() < 1) {
                        edt_catagary.setError(addCatagoryString);
                    } else if (edt_address.getText().length() < 1){
                        edt_address.setError(getResources().getString(R.string.address));
                    }  else if (edt_city.getText().length() < 1) {
                        edt_city.setError(cityString);
                    } else if (edt_state.getText().length() < 1) {
                        edt_state.setError(stateString);
                    } else if (et_weight.getText().length() < 1) {
                        et_weight.setError(productWeight);
                    }  else if (edt_discriptoin.getText().length() < 1) {
                        edt_discriptoin.setError(productString);
                    } else if (et_price.getText().length() < 1) {
                        et_price.setError(productPrice);
                    } else if (et_total_stock.getText().length() < 1) {
                        et_total_stock.setError(totalStock);
                    } else if (iv_first.getDrawable() == null) {
                        ShowLogToast.ShowToast(mContext,put_imageString,Toast.LENGTH_SHORT);
                    } else{
                        // Not cancelable, so the form cannot be resubmitted while the request
                        // runs. It is dismissed when the sellAdd result arrives.
                        progressDialog= new ProgressDialog(AddSellDetailListActivity.this);
                        progressDialog.setMessage(waitString);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Argument order: category id, product, user name, dataType, mobile,
                        // address, state id, district id, description, weight, price, photo json,
                        // expire month, total stock.
                        new GetDataAsyncTask("sellAdd", "com.dalvovel.sellAdd").execute(catagaryId,edt_product_name.getText().toString(),
                                tv_user_name.getText().toString(),dataType+"",tv_mobile_number.getText().toString(),edt_address.getText().toString(),
                                stateId,districtId,edt_discriptoin.getText().toString(),et_weight.getText().toString(),et_price.getText().toString(),json,sellExpireMonth,et_total_stock.getText().toString());
                    }
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

            }
        });

    }

    /**
     * Lets the user choose camera or gallery for the slot recorded in preferences; both paths end
     * in the cropper through onActivityResult.
     */
    private void dialogpopup() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_camera);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_camera = (LayoutRipple) dialog.findViewById(R.id.lr_camera);
        LayoutRipple lr_gallery = (LayoutRipple) dialog.findViewById(R.id.lr_gallery);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_camera_string = (TextView) dialog.findViewById(R.id.tv_camera_string);
        TextView tv_gallery_string = (TextView) dialog.findViewById(R.id.tv_gallery_string);
        TextView tv_select_picture = (TextView) dialog.findViewById(R.id.tv_select_picture);
        String camera = SharedPreferencesDalvoVel.getString("from_camera", "");
        String gallery = SharedPreferencesDalvoVel.getString("from_gallery", "");
        String select_picture = SharedPreferencesDalvoVel.getString("select_picture", "");
        tv_camera_string.setText(camera);
        tv_gallery_string.setText(gallery);
        tv_select_picture.setText(select_picture);
        lr_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent captureImageIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Only when some app can handle the capture intent is a MediaStore entry made and
                // the camera started; otherwise the tap just closes the dialog.
                if (captureImageIntent.resolveActivity(getPackageManager()) != null) {
                    final ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    // A new empty image row is inserted in shared media storage and its URI handed
                    // to the camera as the output target, with read and write grants, so the photo
                    // lands there and outputFileUri can be cropped later.
                    outputFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    captureImageIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    captureImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    // Request code 2 is handled in onActivityResult; the dialog is dismissed on
                    // either path.
                    startActivityForResult(captureImageIntent, 2);
                }
                dialog.dismiss();
            }
        });

        lr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                pickIntent.setType("image/*");
                // Request code 3: the picked image's URI comes back in the result intent's data.
                startActivityForResult(pickIntent, 3);
                dialog.dismiss();
            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * MediaStore URI created for the latest camera capture; request code 2 crops from it, since
     * the camera writes to it rather than returning the image.
     */
    Uri outputFileUri;

    /**
     * Drives the photo chain: camera (2) or gallery (3) results are handed to the cropper, and the
     * cropper's own request code delivers the final image. Each case acts only on RESULT_OK; any
     * other result leaves previews and paths unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShowLogToast.ShowLog("requestcodeforcontact", requestCode + "");
        switch (requestCode) {
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // A null outputFileUri means no capture target was made, so there is nothing
                    // to crop.
                    if (outputFileUri != null) {
                        CropImage.activity(outputFileUri).setAutoZoomEnabled(false)
                                .setGuidelines(CropImageView.Guidelines.ON)
                                .start(this);


                    }
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    Uri imageUri = data.getData();
                    CropImage.activity(imageUri)
                            .setAutoZoomEnabled(false)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(AddSellDetailListActivity.this);
                }
                break;

            // Final step: the cropped image's URI gives both a small preview bitmap and a file
            // path for upload.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri resultUri = result.getUri();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // This scale type is set on the first preview whatever slot is being filled.
                    iv_first.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The preview is decoded near 100x100; the JPEG compression only measures a
                    // byte size for the log, and the upload list gets the file path, not these
                    // bytes.
                    Bitmap bitmap = decodeSampledBitmapFromUri(resultUri, 100, 100);
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
                    }
                    final long imageSize = baos.toByteArray().length;
                    ShowLogToast.ShowLog("imageSize--"+imageSize);

                    // An image that cannot be decoded shows an alert and leaves the slot, its path
                    // and the upload list unchanged.
                    if (bitmap == null) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog)).setTitle("No Image")
                                .setMessage("Recapture image then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                    }
                                }).show();
                    } else {
                        // Each slot drops its previous path, stores the new one and sets its
                        // preview. Removing the new path before adding it keeps one entry per
                        // file: if slot 0 holds P and slot 1 then picks P too, slot 1's remove(P)
                        // empties the list and add(P) restores one P, so that file is uploaded
                        // once.
                        imageType=SharedPreferencesDalvoVel.getInt("imageType",0);
                        switch (imageType){
                            case 0:
                                sellAddimage.remove(imagePath);
                                imagePath=getRealPathFromURI(this,resultUri);
                                iv_first.setImageBitmap(bitmap);
                                sellAddimage.remove(imagePath);
                                sellAddimage.add(imagePath);
                                break;
                            case 1:
                                sellAddimage.remove(secoundImagePath);
                                secoundImagePath=getRealPathFromURI(this,resultUri);
                                iv_secound.setImageBitmap(bitmap);
                                sellAddimage.remove(secoundImagePath);
                                sellAddimage.add(secoundImagePath);
                                break;
                            case 2:
                                sellAddimage.remove(thiredImagePath);
                                thiredImagePath=getRealPathFromURI(this,resultUri);
                                iv_thired.setImageBitmap(bitmap);
                                sellAddimage.remove(thiredImagePath);
                                sellAddimage.add(thiredImagePath);
                                break;
                        }

                    }
                }
                break;


        }

    }

    /**
     * Decodes a down-scaled bitmap in two passes: the first reads only the image size, then
     * calculateInSampleSize picks a factor and the second pass decodes at that factor. Returns
     * null when the stream cannot be opened or decoded.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {

        Bitmap bm = null;
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // Each pass opens a fresh stream because the bounds pass consumes the first one;
            // try-with-resources closes both.
            try (InputStream boundsStream = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(boundsStream, null, options);
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            try (InputStream decodeStream = getContentResolver().openInputStream(uri)) {
                bm = BitmapFactory.decodeStream(decodeStream, null, options);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bm;
    }

    /**
     * Picks a sample factor from the smaller side's ratio to the requested size. Example: a
     * 4000x3000 image with 100x100 requested has width above height, so round(3000/100) = 30;
     * BitmapFactory rounds that down to 16 and decodes about 250x188. An image no larger than the
     * request in either side keeps 1, and a 250x40 image gives round(40/100) = 0, which
     * BitmapFactory treats as 1.
     */
    public int calculateInSampleSize(final BitmapFactory.Options options, final int reqWidth, final int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }
        return inSampleSize;
    }
  /**
   * Turns a URI into a file path: any scheme other than content returns the URI's own path, while
   * a content URI is looked up in MediaStore's DATA column on its first row. The cursor is closed
   * in finally on every path.
   */
  public String getRealPathFromURI(Context context, Uri contentUri) {
      Cursor cursor = null;
      try {
          if (!"content".equals(contentUri.getScheme())) {
              return contentUri.getPath();
          }
          String[] proj = { MediaStore.Images.Media.DATA };
          cursor = context.getContentResolver().query(contentUri,  proj, null, null, null);
          int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
          cursor.moveToFirst();
          return cursor.getString(column_index);
      } finally {
          if (cursor != null) {
              cursor.close();
          }
      }
  }
    /**
     * Handles every GetDataAsyncTask reply delivered by sellAddReceiver. The inline progress bar
     * is hidden first whatever the type. Within each known type, status 0 shows the server's
     * message, 1 parses the payload and 2 shows the generic server error; unknown types and other
     * status values do nothing.
     */
    void getAsyncResult(Bundle bundle) {
        ll_progressbar.setVisibility(View.GONE);
        int statusCodeAsync = bundle.getInt("status_code_async");
        String messageAsync = bundle.getString("message_async");
        String objectAsync = bundle.getString("object_async");
        String asyncType = bundle.getString("type_async");
        switch (asyncType) {
            case "viewSellCategoryList":
                switch (statusCodeAsync) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, messageAsync, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        getcatagaryresponse(objectAsync);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

            case "viewMasermentList":
                switch (statusCodeAsync) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, messageAsync, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        getMeasureentresponse(objectAsync);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "sellAdd":
                // The submit spinner is dismissed before the status is checked, so it closes on
                // failure as well as success.
                progressDialog.dismiss();
                switch (statusCodeAsync) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, messageAsync, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        getSellAddresponse();
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "stateList":
                switch (statusCodeAsync) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, messageAsync, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getStateResponse(objectAsync, messageAsync);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "districtList":
                switch (statusCodeAsync) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, messageAsync, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getDistrictResponse(objectAsync, messageAsync);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "checkVersion":
                switch (statusCodeAsync) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, messageAsync, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        checkProfileResponse(objectAsync, messageAsync);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

        }


    }

    /**
     * Replaces the state list from a stateList reply. The list is cleared and refilled before the
     * notify call, so if stateListAdapter is still null and the notify throws into the catch, the
     * new states are still kept for the next picker.
     */
    private void getStateResponse(String objectAsync, String messageAsync) {
        try {
            Gson gson = new Gson();
            final StateListResponse stateListResponse = gson.fromJson(objectAsync, StateListResponse.class);
            stateListData.clear();
            stateListData.addAll(stateListResponse.data);
            stateListAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Same refill for districts; the new items stay in districtListData even if
     * districtListAdapter is null and the notify call throws into the catch.
     */
    private void getDistrictResponse(String objectAsync, String messageAsync) {
        try {
            Gson gson = new Gson();
            final DistrictListResponse districtListResponse = gson.fromJson(objectAsync, DistrictListResponse.class);
            districtListData.clear();
            districtListData.addAll(districtListResponse.data);
            districtListAdapter.notifyDataSetChanged();


        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Handles the checkVersion reply: stores the returned first and last names in preferences,
     * fills state, city and address text, then runs the completeness check. Any parse or null
     * failure is only logged and the check does not run.
     */
    void checkProfileResponse(String objectAsync, String messageAsync) {
        try {

            Gson gson = new Gson();
            // Once this is non-null, onResume stops calling setView; if the reply never parses,
            // the requests are sent again on the next resume.
            appUpdateResponse = gson.fromJson(objectAsync, AppUpdateResponse.class);
            SharedPreferencesDalvoVel.putString("userFirstName", appUpdateResponse.data.firstName);
            SharedPreferencesDalvoVel.putString("userLastName", appUpdateResponse.data.lastName);
            // Only the visible text changes here; stateId and districtId keep their login or
            // picker values.
            edt_state.setText(appUpdateResponse.data.userStateName);
            edt_city.setText(appUpdateResponse.data.userDistrictName);
            edt_address.setText(appUpdateResponse.data.userVillage);
            checkProfileResponse();
        } catch (Exception e) {
            ShowLogToast.ShowLog("update exception..." + e.getMessage());
        }
    }

    /**
     * Opens the incomplete-profile dialog if any of the seven profile fields is an empty string. A
     * null field throws inside the caller's try, and then no dialog is shown.
     */
    void checkProfileResponse() {
        if (appUpdateResponse.data.firstName.equals("") || appUpdateResponse.data.lastName.equals("") || appUpdateResponse.data.userStateId.equals("")
                || appUpdateResponse.data.userDistrictId.equals("") || appUpdateResponse.data.userStateName.equals("") || appUpdateResponse.data.userDistrictName.equals("") || appUpdateResponse.data.userVillage.equals("")) {
            addNearByData();
        }
    }

    /**
     * Replaces the category list; the picker builds a new adapter on each open, so no notify is
     * needed.
     */
    private void getcatagaryresponse(String objectAsync) {

        try {
            Gson gson = new Gson();
            final SellCatagaryResponse sellCatagaryResponse = gson.fromJson(objectAsync, SellCatagaryResponse.class);
            sellCatagaryData.clear();
            sellCatagaryData.addAll(sellCatagaryResponse.data);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }

    /**
     * Replaces the unit list in the same way, for the unit picker.
     */
    private void getMeasureentresponse(String objectAsync) {
        try {
            Gson gson = new Gson();
            final MeasurementResponse measurementResponse = gson.fromJson(objectAsync, MeasurementResponse.class);
            measurementData.clear();
            measurementData.addAll(measurementResponse.data);


        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }


    }

    /**
     * Shows the stored success title and text; OK closes the alert and leaves the screen.
     */
    private void getSellAddresponse() {

        try {
            progressDialog.dismiss();
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setTitle(submite_sell_title);
            dialog.setMessage(submite_sell_data);
            dialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            dialog.show();

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Uses the toolbar found in initItwidget as the action bar, with an up arrow and the stored
     * title.
     */
    private void setActionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(addDetailString);
    }

    /**
     * The up arrow behaves like the back button, closing the screen with its slide animation.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Leaves with the reverse slide animation; finish also covers callers such as the dialogs that
     * use this to close the form.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }

    /**
     * Looks up every view field used by the rest of the class; it must run before any method that
     * touches them.
     */
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_first_img = (LinearLayout) findViewById(R.id.ll_first_img);
        ll_secound_img = (LinearLayout) findViewById(R.id.ll_secound_img);
        ll_thired_img = (LinearLayout) findViewById(R.id.ll_thired_img);
        et_price = (MaterialEditText) findViewById(R.id.et_price);
        edt_product_name = (MaterialEditText) findViewById(R.id.edt_product_name);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_mobile_number = (TextView) findViewById(R.id.tv_mobile_number);
        tv_display_put_image = (TextView) findViewById(R.id.tv_display_put_image);
        tv_put_image_box = (TextView) findViewById(R.id.tv_put_image_box);
        tv_sell_ok_button = (TextView) findViewById(R.id.tv_sell_ok_button);
        tv_put_image_box_secound = (TextView) findViewById(R.id.tv_put_image_box_secound);
        tv_put_image_box_thired = (TextView) findViewById(R.id.tv_put_image_box_thired);

        tv_permission_msg = (TextView) findViewById(R.id.tv_permission_msg);
        edt_discriptoin = (MaterialEditText) findViewById(R.id.edt_discriptoin);
        edt_address = (MaterialEditText) findViewById(R.id.edt_address);
        edt_catagary = (MaterialEditText) findViewById(R.id.edt_catagary);
        edt_state = (MaterialEditText) findViewById(R.id.edt_state);
        et_weight = (MaterialEditText) findViewById(R.id.et_weight);
        et_total_stock = (MaterialEditText) findViewById(R.id.et_total_stock);
        edt_city = (MaterialEditText) findViewById(R.id.edt_city);
        fl_first_img = (FrameLayout) findViewById(R.id.fl_first_img);
        fl_secound_img = (FrameLayout) findViewById(R.id.fl_secound_img);
        fl_thired_img = (FrameLayout) findViewById(R.id.fl_thired_img);
        fl_image_cancle = (FrameLayout) findViewById(R.id.fl_image_cancle);
        lr_submit = (LayoutRipple) findViewById(R.id.lr_submit);
        iv_first = (ImageView) findViewById(R.id.iv_first);
        iv_secound = (ImageView) findViewById(R.id.iv_secound);
        iv_thired = (ImageView) findViewById(R.id.iv_thired);

    }


    /**
     * Passes only extras whose "broadcast_type" is "ASYNC_TASK" on to getAsyncResult; broadcasts
     * without extras are ignored.
     */
    private BroadcastReceiver sellAddReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcastType = bundle.getString("broadcast_type");
                switch (broadcastType) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;

                }

            }
        }
    };

    /**
     * Unregisters only if registered, so a second unregister cannot happen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(sellAddReceiver);
            receiverRegistered = false;
        }

    }

    /**
     * Registers for "com.dalvovel.sellAdd" here but unregisters only in onDestroy, so replies are
     * still handled while the camera, gallery or crop screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, sellAddReceiver, new IntentFilter("com.dalvovel.sellAdd"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        // Runs until the profile has arrived, not on returns from the camera, gallery and crop
        // screens, whose profile reply would overwrite what the user typed.
        if (appUpdateResponse == null) setView();
    }
}
