/*
 * Loads an existing sell post, shows it in an editable form, and sends the changed post back with
 * new photos and photos marked for removal. onCreate reads translated labels and the saved login
 * from SharedPreferencesDalvoVel, then binds the views, registers editSellDetailReceiver and
 * starts the first background requests. Each GetDataAsyncTask replies with a broadcast on
 * "com.dalvovel.selledit". getAsyncResult sends each reply by its type to a parser that refills a
 * shared list or fills the form. The pickers for state, district, category and weight show dialogs
 * over those lists. A photo slot goes from camera or gallery to the cropper and into the slot's
 * path, addImagearray and a deleteImage marker, which the submit handler packs into its "sellEdit"
 * request.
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
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.dalvovel.dto.DistrictListData;
import com.dalvovel.dto.DistrictListResponse;
import com.dalvovel.dto.EditSellDetailResponse;
import com.dalvovel.dto.ImageDto;
import com.dalvovel.dto.LoginResponse;
import com.dalvovel.dto.MeasurementData;
import com.dalvovel.dto.MeasurementResponse;
import com.dalvovel.dto.SellCatagaryData;
import com.dalvovel.dto.SellCatagaryResponse;
import com.dalvovel.dto.SelluserImageData;
import com.dalvovel.dto.StateListData;
import com.dalvovel.dto.StateListResponse;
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
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Everything the form needs (chosen ids, image paths, delete markers and the picker lists) is held
 * in instance fields. Listeners, broadcast handlers and activity results all run on the main
 * thread and read and write these fields without copying them.
 */
public class EditSellDetailListActivity extends BaseActivity implements Utils, TranslatedStringsUtils {
    Context mContext;
    Activity activity;
    Toolbar toolbar;
    ProgressDialog progressDialog;
    String title = "";
    MaterialEditText edt_product_name, edt_start_date, edt_end_date, et_prise, edt_state, et_total_stock;
    MaterialEditText edt_city, edt_address, edt_discriptoin, et_price, edt_catagary, et_weight;
    LayoutRipple lr_submit;
    TextView tv_ok_button, tv_user_name, tv_mobile_number, tv_put_img_1, tv_put_img_2, tv_put_img_3, tv_put_image_dispaly;
    FrameLayout fl_first_img, fl_secound_img, fl_thired_img, fl_image_cancle, fl_secound_image_cancle, fl_thired_image_cancle;
    LinearLayout ll_first_img, ll_secound_img, ll_thired_img, ll_progressbar;
    ImageView iv_first, iv_secound, iv_thired;
    Uri outputFileUri;
    /**
     * Only catagaryId starts as "", and the other three start null. stateId and districtId are
     * first taken from the login and are then replaced by the post's own ids once its details
     * arrive.
     */
    String stateId, districtName, districtId, catagaryId = "";
    SellCatagaryListAdapter sellCatagaryListAdapter;
    DistrictListAdapter districtListAdapter;
    StateListAdapter stateListAdapter;
    SellMasermentListAdapter sellMasermentListAdapter;
    ArrayList<SellCatagaryData> sellCatagaryData = new ArrayList<>();
    /**
     * Holds the images of the post as the server returned them, in slot order: index 0 is the
     * first slot, 1 the second and 2 the third. It is only appended to, in
     * geteditSelldetailresponse. Each cancel or replace reads it to learn which server image that
     * slot held.
     */
    private List<SelluserImageData> ImagesSliderList = new ArrayList<>();
    ArrayList<StateListData> stateListData = new ArrayList<>();
    ArrayList<DistrictListData> districtListData = new ArrayList<>();
    ArrayList<MeasurementData> measurementData = new ArrayList<>();
    LoginResponse loginResponse;
    /**
     * Most of these are translated labels read in onCreate. sellId is then overwritten from the
     * intent extra, so it is null if the extra is absent.
     */
    String stateName, productPrice, ProductWeight, putImageString, mobileNo = "", userName = "", productName,
            stateString, cityString, addDetailString, productString,
            submite_sell_title, submite_sell_data, waitString, addCatagoryString, totalStock, sellId = "";
    /**
     * Declared but not read or written elsewhere in the class. The weight text itself is what gets
     * submitted.
     */
    String sellWeightType = "";

    /**
     * Per-slot path. It holds the server URL after the post loads, or the local file path after a
     * crop. Replacing or cancelling a slot removes this value from addImagearray, which only ever
     * holds local paths.
     */
    String imagePath, secoundImagePath, thiredImagePath;
    /**
     * setView and onResume both register the receiver, and onDestroy unregisters it. This flag
     * keeps the receiver registered at most once and stops it from being unregistered when it was
     * never registered.
     */
    private boolean receiverRegistered = false;

    /**
     * Sent as the string "2" in the fifth position of the "sellEdit" request.
     */
    int dataType = 2;
    /**
     * Slot index 0, 1 or 2. It is read back from preferences when the crop result arrives, because
     * the tap that chose the slot happened before the camera and crop screens.
     */
    int imageType;

    /**
     * Local file paths of newly picked photos, one per slot at most. Each pick first removes that
     * slot's previous path. On submit the list becomes ImageDto.farmerImage.
     */
    ArrayList<String> addImagearray = new ArrayList<>();
    /**
     * Null when no new photo was picked, so the request then carries no image JSON.
     */
    String json;
    /**
     * Each of these holds the server image URL for one slot that should be deleted, or "" to keep
     * it. deleteImage is the three joined with commas at submit time.
     */
    String deleteImage1 = "";
    String deleteImage2 = "";
    String deleteImage3 = "";
    String deleteImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_edit_sell_detail_list);
        mContext = getApplicationContext();
        // The preferences helper must be initialised before any of the getString calls below.
        SharedPreferencesDalvoVel.init(mContext);
        try {
            mobileNo = SharedPreferencesDalvoVel.getString("mobileNo", "");
            userName = SharedPreferencesDalvoVel.getString("userFirstName", "");
            productName = SharedPreferencesDalvoVel.getString("product_name", "");
            stateString = SharedPreferencesDalvoVel.getString("state", "");
            cityString = SharedPreferencesDalvoVel.getString("city", "");
            addDetailString = SharedPreferencesDalvoVel.getString("add_details", "");
            productString = SharedPreferencesDalvoVel.getString("product_description", "");
            productPrice = SharedPreferencesDalvoVel.getString("product_price", "");
            ProductWeight = SharedPreferencesDalvoVel.getString("product_weight", "");
            submite_sell_title = SharedPreferencesDalvoVel.getString("submite_sell_title", "");
            submite_sell_data = SharedPreferencesDalvoVel.getString("submite_sell_data", "");
            waitString = SharedPreferencesDalvoVel.getString("wait", "");
            addCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
            putImageString = SharedPreferencesDalvoVel.getString("put_image", "");
            totalStock = SharedPreferencesDalvoVel.getString("Buy_Sell_Post_Total_Stock", "");
            // Identifies which post is loaded by "sellEditDataList" and updated by "sellEdit".
            sellId = getIntent().getStringExtra("sellId");

            // If no login JSON is stored, Gson returns null for the empty string. The next line
            // then throws, and the catch below logs it, which skips the whole setup.
            loginResponse = new Gson().fromJson(SharedPreferencesDalvoVel.getString("loginResponse", ""), LoginResponse.class);
            stateId = loginResponse.data.userStateId;
            districtId = loginResponse.data.userDistrictId;

            // Views are bound first, because every later step uses them. setView registers the
            // receiver before it starts the requests, so their broadcasts cannot arrive while
            // nothing is listening. deleteImage wires the cancel buttons last.
            initItwidget();
            setActionbar();
            setView();
            setProperty();
            onclick();
            deleteImage();

            // The translated labels serve as hints; the post's own values are filled in later as
            // text by geteditSelldetailresponse.
            edt_product_name.setHint(productName);
            edt_state.setHint(stateString);
            edt_city.setHint(cityString);
            edt_discriptoin.setHint(productString);
            et_price.setHint(productPrice);
            et_weight.setHint(ProductWeight);
            edt_catagary.setHint(addCatagoryString);
            et_total_stock.setHint(totalStock);
            tv_put_image_dispaly.setText(putImageString);
            tv_put_img_1.setText(putImageString);
            tv_put_img_2.setText(putImageString);
            tv_put_img_3.setText(putImageString);


        } catch (Exception e) {
            // Any failure during setup is only logged, so the screen stays with whatever steps had
            // already finished.
            ShowLogToast.ShowLog("Add Sell details error -->" + e.getMessage());
        }
    }

    /**
     * Registers the receiver, then starts the four startup requests. Each request checks
     * connectivity on its own, so when offline the no-internet toast can show up to four times.
     */
    private void setView() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, editSellDetailReceiver, new IntentFilter("com.dalvovel.selledit"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        if (new ConnectionDetector().isOnline()) {
            // All four requests reply on the same action, "com.dalvovel.selledit". They run
            // independently and may finish in any order, and getAsyncResult tells them apart by
            // "type_async".
            new GetDataAsyncTask("sellEditDataList", "com.dalvovel.selledit").execute(sellId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

        if (new ConnectionDetector().isOnline()) {
            // Fills measurementData for the weight picker.
            new GetDataAsyncTask("viewMasermentList", "com.dalvovel.selledit").execute();
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

        if (new ConnectionDetector().isOnline()) {
            // Fills sellCatagaryData for the category picker.
            new GetDataAsyncTask("viewSellCategoryList", "com.dalvovel.selledit").execute();
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }

        if (new ConnectionDetector().isOnline()) {
            // Loads the districts of the login state. Once the post's data arrives, stateId
            // changes to the post's state, but this list stays as loaded until another district
            // request runs.
            new GetDataAsyncTask("districtList", "com.dalvovel.selledit").execute(stateId);
        } else {
            ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
        }
    }

    /**
     * The name and number come from the saved profile, not from the post. Submit still checks that
     * both are non-empty.
     */
    void setProperty() {
        tv_user_name.setText(userName);
        tv_mobile_number.setText(mobileNo);
    }

    /**
     * Wires the pickers, the three photo slots and submit. Each picker builds a fresh adapter over
     * a shared list each time it opens, so it shows whatever the latest broadcast put there.
     */
    private void onclick() {
        // Weight picker. If the measurement reply has not arrived yet, the list opens empty.
        et_weight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(EditSellDetailListActivity.this);
                dialog.setContentView(R.layout.item_sell_catagary);
                dialog.show();
                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                sellMasermentListAdapter = new SellMasermentListAdapter(EditSellDetailListActivity.this, measurementData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_sell_list);
                listView.setAdapter(sellMasermentListAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Only the displayed name is kept, not an id. This text is what submit
                        // sends as the weight.
                        et_weight.setText(measurementData.get(position).masermentName);
                        dialog.dismiss();
                    }
                });
            }
        });

        // District picker over districtListData, which the state picker or the search clear button
        // can reload.
        edt_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(EditSellDetailListActivity.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.item_countrycode);
                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                dialog.show();
                ListView rl_countryCode = (ListView) dialog.findViewById(R.id.rl_countryCode);
                TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
                ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
                final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);

                tv_list_name.setText("SELECT DISTRICT");
                sv_country_name.setQueryHint("Select district");
                sv_country_name.setIconifiedByDefault(false);

                // Stored in the field so getDistrictResponse can refresh this open list when a
                // reload arrives.
                districtListAdapter = new DistrictListAdapter(EditSellDetailListActivity.this, districtListData);
                rl_countryCode.setAdapter(districtListAdapter);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                rl_countryCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        edt_city.setText(districtListData.get(i).districtName);
                        // districtId is sent on submit. districtName is kept alongside it.
                        districtId = districtListData.get(i).districtId;
                        districtName = districtListData.get(i).districtName;
                        dialog.dismiss();
                    }

                });
                sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                    @Override
                    public boolean onQueryTextSubmit(String query) {
                        return false;
                    }

                    @Override
                    public boolean onQueryTextChange(String newText) {
                        // Each keystroke is passed to the adapter's filtercountrycode; the
                        // underlying list itself is not changed here.
                        districtListAdapter.filtercountrycode(newText);
                        return false;
                    }
                });
                // search_close_btn is the SearchView's own clear button. Setting a listener on it
                // replaces the built-in clear, so the handler below clears the query itself.
                ImageView searchClose = sv_country_name.findViewById(R.id.search_close_btn);
                searchClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear the search text and reload the full district list
                        sv_country_name.setQuery("", false);
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("districtList", "com.dalvovel.selledit").execute(stateId);
                        } else {
                            ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                    }
                });

            }
        });

        // State picker. The state list is fetched lazily, only when it is still empty. The dialog
        // opens at once, and the list fills in when the reply is handled.
        edt_state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateListData.size() == 0) {
                    if (new ConnectionDetector().isOnline()) {
                        // This request is sent before stateListAdapter is built a few lines below.
                        // The reply is a broadcast handled on the main thread after this click
                        // finishes, so the adapter already exists when getStateResponse notifies
                        // it.
                        new GetDataAsyncTask("stateList", "com.dalvovel.selledit").execute();
                    } else {
                        ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                    }
                }

                final Dialog dialog = new Dialog(EditSellDetailListActivity.this);
                dialog.setCancelable(true);
                dialog.setContentView(R.layout.item_countrycode);
                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                dialog.show();
                ListView rl_countryCode = (ListView) dialog.findViewById(R.id.rl_countryCode);
                TextView tv_list_name = (TextView) dialog.findViewById(R.id.tv_list_name);
                ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
                final SearchView sv_country_name = (SearchView) dialog.findViewById(R.id.sv_country_name);

                tv_list_name.setText("SELECT STATE");
                sv_country_name.setQueryHint("SELECT STATE");
                sv_country_name.setIconifiedByDefault(false);

                stateListAdapter = new StateListAdapter(EditSellDetailListActivity.this, stateListData);
                rl_countryCode.setAdapter(stateListAdapter);

                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                rl_countryCode.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        edt_state.setText(stateListData.get(i).stateName);
                        // The city text and districtId are left as they were. Until the user picks
                        // a district from the new list, the old district is what gets submitted.
                        stateId = stateListData.get(i).stateId;
                        stateName = stateListData.get(i).stateName;

                        if (new ConnectionDetector().isOnline()) {
                            // Reloads districtListData for the chosen state. getDistrictResponse
                            // then refreshes districtListAdapter.
                            new GetDataAsyncTask("districtList", "com.dalvovel.selledit").execute(stateId);
                        } else {
                            ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }

                        dialog.dismiss();
                    }

                });
                sv_country_name.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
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
                ImageView searchClose = sv_country_name.findViewById(R.id.search_close_btn);
                searchClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clear the search text and reload the full state list
                        sv_country_name.setQuery("", false);
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("stateList", "com.dalvovel.selledit").execute();
                        } else {
                            ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                    }
                });

            }
        });

        // The slot index is written to preferences rather than to a field, and onActivityResult
        // reads it after the camera or gallery and cropper screens return.
        fl_first_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesDalvoVel.putInt("imageType", 0);
                // While the "_ask_farmer_question_dialog_hint" preference is true, tapping a slot
                // does nothing beyond recording the slot index.
                if (!SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    // Both storage read and camera permissions must already be granted to open the
                    // source dialog. Otherwise both are requested together with request code 1,
                    // and the dialog is not opened on this tap.
                    if (ActivityCompat.checkSelfPermission(EditSellDetailListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(EditSellDetailListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        dialogpopup();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                }
            }
        });

        fl_secound_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesDalvoVel.putInt("imageType", 1);
                if (!SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    if (ActivityCompat.checkSelfPermission(EditSellDetailListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(EditSellDetailListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        dialogpopup();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }
                }
            }
        });

        fl_thired_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesDalvoVel.putInt("imageType", 2);
                if (!SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    if (ActivityCompat.checkSelfPermission(EditSellDetailListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && ActivityCompat.checkSelfPermission(EditSellDetailListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        dialogpopup();
                    } else {
                        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                    }

                }
            }
        });

        // Category picker. Unlike weight, it also records the category id, which submit sends.
        edt_catagary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(EditSellDetailListActivity.this);
                dialog.setContentView(R.layout.item_sell_catagary);
                dialog.show();
                dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                sellCatagaryListAdapter = new SellCatagaryListAdapter(EditSellDetailListActivity.this, sellCatagaryData);
                ListView listView = (ListView) dialog.findViewById(R.id.lv_sell_list);
                listView.setAdapter(sellCatagaryListAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        edt_catagary.setText(sellCatagaryData.get(position).sellCategoryName);
                        catagaryId = sellCatagaryData.get(position).sellCategoryId;
                        // Logs the chosen id. The dialog closes right after.
                        ShowLogToast.ShowLog("---" + catagaryId);
                        dialog.dismiss();
                    }
                });
            }
        });

        // Builds the delete list and the new-image JSON first, then checks connectivity and the
        // form. Only when every check passes does it send "sellEdit".
        lr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty markers stay as empty parts. For example, removing only slot 2 gives "," +
                // "url" + ",", that is ",url,". Keeping all three gives ",,".
                deleteImage = deleteImage1 + "," +
                        deleteImage2 + "," +
                        deleteImage3;

                ImageDto imageDto = new ImageDto();
                imageDto.farmerImage = addImagearray;
                // An empty list gives null instead of JSON for an empty array.
                if (addImagearray.size() > 0) {
                    json = new Gson().toJson(imageDto, ImageDto.class);
                } else {
                    json = null;
                }

                if (new ConnectionDetector().isOnline()) {
                    // The checks run in order, and only the first empty field gets an error for
                    // this tap. Total stock is not checked. The first photo slot must show a
                    // drawable.
                    if (tv_user_name.getText().length() < 1) {
                        tv_user_name.setError("enter name");
                    } else if (edt_product_name.getText().length() < 1) {
                        edt_product_name.setError("enter owner name");
                    } else if (tv_mobile_number.getText().length() < 1) {
                        tv_mobile_number.setError("enter sell data");
                    } else if (edt_catagary.getText().length() < 1) {
                        edt_catagary.setError("enter catagary");
                    } else if (edt_address.getText().length() < 1) {
                        edt_address.setError("enter address");
                    } else if (edt_discriptoin.getText().length() < 1) {
                        edt_discriptoin.setError("enter description");
                    } else if (et_weight.getText().length() < 1) {
                        et_weight.setError("enter weight");
                    } else if (et_price.getText().length() < 1) {
                        et_price.setError("enter price");
                    } else if (edt_city.getText().length() < 1) {
                        edt_city.setError("enter city");
                    } else if (edt_state.getText().length() < 1) {
                        edt_state.setError("enter state");
                    } else if (iv_first.getDrawable() == null) {
                        ShowLogToast.ShowToast(mContext, putImageString, Toast.LENGTH_SHORT);
                    } else {
                        // Kept in the field so the "sellEdit" reply can dismiss it. Because it
                        // cannot be cancelled, it stays up until that reply arrives.
                        progressDialog = new ProgressDialog(EditSellDetailListActivity.this);
                        progressDialog.setMessage(waitString);
                        progressDialog.setCancelable(false);
                        progressDialog.show();
                        // Fifteen values in this order: sellId, category id, product name, user
                        // name, dataType, mobile, address, description, price, state id, weight
                        // text, district id, image JSON, joined delete list and total stock.
                        new GetDataAsyncTask("sellEdit", "com.dalvovel.selledit").execute(
                                sellId,
                                catagaryId,
                                edt_product_name.getText().toString(),
                                tv_user_name.getText().toString(),
                                "" + dataType,
                                tv_mobile_number.getText().toString(),
                                edt_address.getText().toString(),
                                edt_discriptoin.getText().toString(),
                                et_price.getText().toString(),
                                stateId,
                                et_weight.getText().toString(),
                                districtId, json, deleteImage, et_total_stock.getText().toString());
                    }
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

            }
        });
    }

    /**
     * Asks whether the slot's photo comes from the camera (request 2) or the gallery (request 3).
     * Both results go through the cropper in onActivityResult.
     */
    private void dialogpopup() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_camera);
        dialog.getWindow().setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_camera, lr_gallery, lr_cancel;
        TextView tv_camera_string, tv_gallery_string, tv_select_picture;
        lr_camera = (LayoutRipple) dialog.findViewById(R.id.lr_camera);
        lr_gallery = (LayoutRipple) dialog.findViewById(R.id.lr_gallery);
        lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);

        tv_camera_string = (TextView) dialog.findViewById(R.id.tv_camera_string);
        tv_gallery_string = (TextView) dialog.findViewById(R.id.tv_gallery_string);
        tv_select_picture = (TextView) dialog.findViewById(R.id.tv_select_picture);

        // Labels come from the same preference store as the screen's other translated strings.
        String camera_string = SharedPreferencesDalvoVel.getString("from_camera", "");
        String galleryString = SharedPreferencesDalvoVel.getString("from_gallery", "");
        String SelectPicture = SharedPreferencesDalvoVel.getString("select_picture", "");

        tv_camera_string.setText(camera_string);
        tv_gallery_string.setText(galleryString);
        tv_select_picture.setText(SelectPicture);

        dialog.show();

        lr_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty MediaStore image row is inserted first, and its URI is given to the
                // camera as the output target with read and write grants. The URI is kept in
                // outputFileUri because the camera result does not carry it back. If no camera app
                // resolves the intent, nothing starts and the dialog just closes.
                final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (intent.resolveActivity(getPackageManager()) != null) {
                    ContentValues values = new ContentValues(1);
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpg");
                    outputFileUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, 2);
                }
                dialog.dismiss();
            }
        });

        lr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK returns the chosen image's URI in the result intent's data.
                Intent i = new Intent(Intent.ACTION_PICK);
                i.setType("image/*");
                startActivityForResult(i, 3);
                dialog.dismiss();
            }
        });

        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        ShowLogToast.ShowLog("requestcodeforcontact", "" + requestCode);
        // Camera (2) and gallery (3) results both start the cropper. Only the cropper's result, in
        // the third case, decodes the image and updates a slot.
        switch (requestCode) {

            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    // The cropper starts only when a target URI was recorded by the camera branch.
                    if (outputFileUri != null) {
                        CropImage.activity(outputFileUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                }

                break;

            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    // The gallery result's data URI is handed directly to the cropper.
                    CropImage.activity(data.getData()).setGuidelines(CropImageView.Guidelines.ON).start(this);
                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:

                // The crop result is unpacked from the returned intent before resultCode is
                // checked.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == Activity.RESULT_OK) {
                    Uri croppedImageUri = result.getUri();
                    // The first slot's view size is the decode target for all three slots, since
                    // the three views are decoded with the same call.
                    Bitmap bitmap = decodeSampledBitmapFromUri(croppedImageUri, iv_first.getWidth(), iv_first.getHeight());
                    // When the file cannot be opened or decoded, the user is told to capture
                    // again. No slot, path or marker changes.
                    if (bitmap == null) {
                        new AlertDialog.Builder(
                                new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                                .setTitle("No Image").setMessage("Recapture image then try again").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();

                    } else {
                        // Slot index from the tap in onclick, defaulting to 0.
                        imageType = SharedPreferencesDalvoVel.getInt("imageType", 0);
                        switch (imageType) {
                            case 0:
                                // The new photo replaces the slot's earlier pick and the post's own photo.
                                addImagearray.remove(imagePath);
                                // For example, if the post had two images and slot 0 is replaced,
                                // deleteImage1 becomes the first image's URL. When the slot held
                                // no server image, the marker is "".
                                deleteImage1 = ImagesSliderList.size() > 0 ? ImagesSliderList.get(0).sellItemImage : "";
                                // The local file path replaces whatever this slot held before,
                                // which could be a server URL or an earlier pick. The same value
                                // is then added to addImagearray.
                                imagePath = getRealPathFromURI(this, croppedImageUri);
                                iv_first.setImageBitmap(bitmap);
                                addImagearray.add(imagePath);
                                ShowLogToast.ShowLog("imagePath--" + imagePath);
                                fl_image_cancle.setVisibility(View.VISIBLE);
                                break;
                            case 1:
                                addImagearray.remove(secoundImagePath);
                                // The same replace logic as slot 0. The marker is set only when
                                // the post had at least two images.
                                deleteImage2 = ImagesSliderList.size() > 1 ? ImagesSliderList.get(1).sellItemImage : "";
                                secoundImagePath = getRealPathFromURI(this, croppedImageUri);
                                iv_secound.setImageBitmap(bitmap);
                                addImagearray.add(secoundImagePath);
                                ShowLogToast.ShowLog("secoundImagePath--" + secoundImagePath);
                                // The second slot uses fl_secound_image_cancle.
                                fl_secound_image_cancle.setVisibility(View.VISIBLE);

                                break;
                            case 2:
                                // The same replace logic for the third slot. The marker is set
                                // only when the post had three or more images.
                                addImagearray.remove(thiredImagePath);
                                deleteImage3 = ImagesSliderList.size() > 2 ? ImagesSliderList.get(2).sellItemImage : "";
                                thiredImagePath = getRealPathFromURI(this, croppedImageUri);
                                iv_thired.setImageBitmap(bitmap);
                                addImagearray.add(thiredImagePath);
                                ShowLogToast.ShowLog("thiredImagePath--" + thiredImagePath);
                                fl_thired_image_cancle.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                }

                break;
        }
    }

    /**
     * Decodes a downsampled bitmap from the given uri for the requested size
     *
     * @param selectedImage
     * @param reqWidth
     * @param reqHeight
     */
    public Bitmap decodeSampledBitmapFromUri(Uri selectedImage, int reqWidth, int reqHeight) {
        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();

            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                BitmapFactory.decodeStream(in, null, options);
            }

            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = getContentResolver().openInputStream(selectedImage)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Computes the sample size for decoding the image at the requested size
     *
     * @param options
     * @param reqWidth
     * @param reqHeight
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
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
     * A content URI is resolved through the MediaStore DATA column of its first row. Any other
     * scheme, such as a file URI, returns the URI's path unchanged. The cursor is closed in
     * finally on every path, including when an exception is thrown.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;

        try {
            if ("content".equals(contentUri.getScheme())) {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null,
                        null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();

                return cursor.getString(column_index);
            } else {
                return contentUri.getPath();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Only broadcasts with broadcast_type "ASYNC_TASK" are handled; other types fall through the
     * switch and are ignored.
     */
    private BroadcastReceiver editSellDetailReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String broadcast_type = bundle.getString("broadcast_type");
                switch (broadcast_type) {
                    case "ASYNC_TASK":
                        getAsyncResult(bundle);
                        break;
                }
            }
        }
    };

    /**
     * Called for every reply, whatever its type, so the inline progress bar is hidden as soon as
     * any request answers.
     */
    void getAsyncResult(Bundle bundle) {
        ll_progressbar.setVisibility(View.GONE);
        int status_code_async = bundle.getInt("status_code_async");
        String message_async = bundle.getString("message_async");
        String object_async = bundle.getString("object_async");
        String type_async = bundle.getString("type_async");
        switch (type_async) {
            case "sellEdit":
                // Status codes are 0 for a failure with a message from the server, 1 for success
                // with a JSON body in object_async, and 2 for a server error. For "sellEdit" the
                // blocking dialog is dismissed here whatever the result.
                progressDialog.dismiss();
                switch (status_code_async) {
                    case 0:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        // On success the reply JSON goes to the handler that shows the
                        // confirmation and leaves the screen.
                        getSellAddresponse(object_async);
                        break;
                    case 2:
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            // Category list reply. A failure only shows a toast and leaves the previous list in
            // place.
            case "viewSellCategoryList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        getcatagaryresponse(object_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            // Measurement list reply for the weight picker.
            case "viewMasermentList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_LONG);
                        break;

                    case 1:
                        getMeasureentresponse(object_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            // State list reply. The message is passed on but getStateResponse does not use it.
            case "stateList":

                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getStateResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }

                break;
            // District list reply, from startup, a state pick or the search clear button.
            case "districtList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_SHORT);
                        break;
                    case 1:
                        getDistrictResponse(object_async, message_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            // The post's own details, which fill the form and the image slots.
            case "sellEditDataList":
                switch (status_code_async) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message_async, Toast.LENGTH_LONG);
                        break;

                    case 1:
                        geteditSelldetailresponse(object_async);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;

        }
    }

    /**
     * Clears and refills the same list object, so any adapter already holding it sees the new
     * items. If parsing throws, the error is only logged and the list may be left empty.
     */
    private void getcatagaryresponse(String object_async) {
        try {
            SellCatagaryResponse sellCatagaryResponse = new Gson().fromJson(object_async, SellCatagaryResponse.class);
            sellCatagaryData.clear();
            sellCatagaryData.addAll(sellCatagaryResponse.data);
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Refreshes the state picker's adapter after refilling the list in place.
     */
    private void getStateResponse(String object_async, String message_async) {
        try {
            StateListResponse stateListResponse = new Gson().fromJson(object_async, StateListResponse.class);
            stateListData.clear();
            stateListData.addAll(stateListResponse.data);
            stateListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Refills the list before notifying districtListAdapter. When the startup reply arrives before
     * the district picker was ever opened, the adapter field is still null. The notify call then
     * lands in the catch, but the list already holds the new districts.
     */
    private void getDistrictResponse(String object_async, String message_async) {
        try {
            DistrictListResponse districtListResponse = new Gson().fromJson(object_async, DistrictListResponse.class);
            districtListData.clear();
            districtListData.addAll(districtListResponse.data);
            districtListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Refills the measurement list in place. The weight picker builds its adapter when it opens,
     * so nothing needs notifying here.
     */
    private void getMeasureentresponse(String object_async) {
        try {
            MeasurementResponse measurementResponse = new Gson().fromJson(object_async, MeasurementResponse.class);
            measurementData.clear();
            measurementData.addAll(measurementResponse.data);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Fills every form field and the category, state and district ids from the post. It then loads
     * the post's images into the slots in order.
     */
    private void geteditSelldetailresponse(String object_async) {
        try {
            EditSellDetailResponse editSellDetailResponse = new Gson().fromJson(object_async, EditSellDetailResponse.class);
            // Appended, not replaced, so the slot markers in onActivityResult and deleteImage
            // index into this list.
            ImagesSliderList.addAll(editSellDetailResponse.data.sellUserImage);
            edt_product_name.setText(editSellDetailResponse.data.sellName);
            edt_catagary.setText(editSellDetailResponse.data.sellCategoryName);
            et_total_stock.setText(editSellDetailResponse.data.sellPostTotalStock);
            edt_address.setText(editSellDetailResponse.data.sellAddress);
            edt_discriptoin.setText(editSellDetailResponse.data.sellDescription);
            et_price.setText(editSellDetailResponse.data.sellPrice);
            edt_state.setText(editSellDetailResponse.data.sellStateName);
            et_weight.setText(editSellDetailResponse.data.sellTypeName);
            edt_city.setText(editSellDetailResponse.data.sellDistrictName);
            catagaryId = editSellDetailResponse.data.sellCategoryId;
            // Likewise the post's own state and district, shown above, are kept unless changed.
            stateId = editSellDetailResponse.data.sellStateId;
            districtId = editSellDetailResponse.data.sellDistrictId;

            // Slots 1 and 2 are read by index once the list is non-empty. With only one or two
            // images, get(1) or get(2) throws and the catch ends the method. The fields and ids
            // set above stay filled, and so does any slot already shown.
            if (ImagesSliderList.size() > 0) {
                if (ImagesSliderList.get(0).sellItemImage != null) {
                    fl_image_cancle.setVisibility(View.VISIBLE);
                    // The slot path becomes the server URL. A later replace or cancel then removes
                    // that URL from addImagearray, which does not hold it, so nothing in the
                    // upload changes.
                    imagePath = ImagesSliderList.get(0).sellItemImage;
                    MethodUtils.downloadAndShowImage(imagePath, iv_first, getResources().getDrawable(R.drawable.circle_progress));
                }
                if (ImagesSliderList.get(1).sellItemImage != null) {
                    fl_secound_image_cancle.setVisibility(View.VISIBLE);
                    // secoundImagePath is assigned inside the argument list, so it records the URL
                    // at the same moment the image is requested.
                    MethodUtils.downloadAndShowImage(
                            secoundImagePath = ImagesSliderList.get(1).sellItemImage,
                            iv_secound,
                            getResources().getDrawable(R.drawable.circle_progress)
                    );
                }
                if (ImagesSliderList.get(2).sellItemImage != null) {
                    fl_thired_image_cancle.setVisibility(View.VISIBLE);
                    // The same in-argument assignment for the third slot's path.
                    MethodUtils.downloadAndShowImage(
                            thiredImagePath = ImagesSliderList.get(2).sellItemImage,
                            iv_thired,
                            getResources().getDrawable(R.drawable.circle_progress)
                    );
                }
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog("edit sell get data error-->" + e.getMessage());
        }
    }

    /**
     * Each cancel button marks that slot's server image for deletion on submit. It also takes the
     * slot's picked photo out of addImagearray if present, and blanks the view.
     */
    void deleteImage() {
        fl_image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A photo picked for the slot is dropped from the upload; the post's own photo
                // at this index, if it has one, is marked for deletion.
                addImagearray.remove(imagePath);
                // For example, cancelling slot 0 on a post with images marks the first image's URL
                // for deletion. On a post with no images the marker stays "".
                deleteImage1 = ImagesSliderList.size() > 0 ? ImagesSliderList.get(0).sellItemImage : "";
                iv_first.setImageResource(android.R.color.transparent);
                // Only the first slot's cancel makes fl_first_img visible again; the other two
                // cancels leave their frames as they are.
                fl_first_img.setVisibility(View.VISIBLE);
                fl_image_cancle.setVisibility(View.GONE);
                ShowLogToast.ShowLog("deleteImage-->" + deleteImage1);
            }
        });

        fl_secound_image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the slot's picked photo, if any, from the upload, and marks the second
                // server image when the post has at least two.
                addImagearray.remove(secoundImagePath);
                deleteImage2 = ImagesSliderList.size() > 1 ? ImagesSliderList.get(1).sellItemImage : "";
                iv_secound.setImageResource(android.R.color.transparent);
                fl_secound_image_cancle.setVisibility(View.GONE);
                ShowLogToast.ShowLog("deleteImage secound-->" + deleteImage2);
            }
        });

        fl_thired_image_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same for the third slot, which needs three server images to mark one.
                addImagearray.remove(thiredImagePath);
                deleteImage3 = ImagesSliderList.size() > 2 ? ImagesSliderList.get(2).sellItemImage : "";
                iv_thired.setImageResource(android.R.color.transparent);
                fl_thired_image_cancle.setVisibility(View.GONE);
                ShowLogToast.ShowLog("deleteImage thired-->" + deleteImage3);
            }
        });


    }

    /**
     * On success the dialog shows the translated title and message. OK goes through onBackPressed,
     * which plays the exit animation and finishes the screen.
     */
    private void getSellAddresponse(String object_async) {
        try {
            progressDialog.dismiss();
            AlertDialog alertDialog = new AlertDialog.Builder(
                    EditSellDetailListActivity.this).create();
            alertDialog.setTitle(submite_sell_title);
            alertDialog.setMessage(submite_sell_data);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    onBackPressed();
                }
            });
            alertDialog.show();
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Needs toolbar bound and addDetailString read, so it runs after initItwidget in onCreate.
     */
    private void setActionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(addDetailString);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies the left-in and right-out transition for leaving, then finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
        finish();
    }


    /**
     * Binds every view field. onCreate runs it before any method that sets text or listeners on
     * these views.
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
        tv_put_image_dispaly = (TextView) findViewById(R.id.tv_put_image_dispaly);
        tv_ok_button = (TextView) findViewById(R.id.tv_ok_button);
        tv_put_img_1 = (TextView) findViewById(R.id.tv_put_img_1);
        tv_put_img_2 = (TextView) findViewById(R.id.tv_put_img_2);
        tv_put_img_3 = (TextView) findViewById(R.id.tv_put_img_3);
        edt_discriptoin = (MaterialEditText) findViewById(R.id.edt_discriptoin);
        edt_address = (MaterialEditText) findViewById(R.id.edt_address);
        edt_catagary = (MaterialEditText) findViewById(R.id.edt_catagary);
        et_total_stock = (MaterialEditText) findViewById(R.id.et_total_stock);
        edt_city = (MaterialEditText) findViewById(R.id.edt_city);
        edt_state = (MaterialEditText) findViewById(R.id.edt_state);
        et_weight = (MaterialEditText) findViewById(R.id.et_weight);
        fl_first_img = (FrameLayout) findViewById(R.id.fl_first_img);
        fl_secound_img = (FrameLayout) findViewById(R.id.fl_secound_img);
        fl_thired_img = (FrameLayout) findViewById(R.id.fl_thired_img);
        fl_image_cancle = (FrameLayout) findViewById(R.id.fl_image_cancle);
        fl_secound_image_cancle = (FrameLayout) findViewById(R.id.fl_secound_image_cancle);
        fl_thired_image_cancle = (FrameLayout) findViewById(R.id.fl_thired_image_cancle);
        lr_submit = (LayoutRipple) findViewById(R.id.lr_submit);
        iv_first = (ImageView) findViewById(R.id.iv_first);
        iv_secound = (ImageView) findViewById(R.id.iv_secound);
        iv_thired = (ImageView) findViewById(R.id.iv_thired);
    }

    /**
     * Unregisters only a receiver this activity registered, and clears the flag so a later
     * registration is allowed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(editSellDetailReceiver);
            receiverRegistered = false;
        }
    }

    /**
     * Normally a no-op, because setView has already registered the receiver. It registers again
     * only when the flag was cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, editSellDetailReceiver, new IntentFilter("com.dalvovel.selledit"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }


}
