/*
 * Collects a farmer's question text, a category picked from a server-sent list, and up to three
 * cropped photos, then submits them with the device's latitude and longitude. onCreate loads
 * localized labels from shared preferences, binds the views and calls setview, which registers one
 * broadcast receiver and starts two background requests: the category list and a version check
 * whose reply can prompt for missing profile fields. Every background result arrives on the same
 * broadcast action, and getAsyncResult routes it by request type and status code. Photos go from
 * camera or gallery through the crop screen into onActivityResult, which fills the slot saved
 * earlier in the "imageType" preference and appends the file path to qutionImageadd. The submit
 * button turns that path list into JSON.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.AddFarmerimgAdapter;
import com.dalvovel.adapter.CatagaryListAdapter;
import com.dalvovel.dto.AppUpdateResponse;
import com.dalvovel.dto.CatagaryListData;
import com.dalvovel.dto.CatagoryListResponse;
import com.dalvovel.dto.ImageDto;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.GPSTracker;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

/**
 * Screen where a farmer writes a question, picks a category, attaches up to three cropped photos
 * and submits them with the device location. Every network result comes back as a broadcast on the
 * action "com.dalvovel.viewFarmerQueCNameList", and getAsyncResult dispatches it.
 */
public class FarmarAskQuestionActivity extends BaseActivity implements Utils {

    Toolbar toolbar;
    /**
     * Localized UI strings, all read from shared preferences in onCreate; each falls back to an
     * empty string when its key is missing.
     */
    String problem_and_solutionString, permissionString, askQuestionString, addCatagoryString, putImageString, askquestion_messageString;
    String onlyaskQuestionString, waitString, question_ask_successString;
    ProgressDialog progressDialog;
    GPSTracker gpsTracker;
    /**
     * Stay "0.0" unless GPSTracker reports it can get a location in onCreate. They are sent as
     * strings with both the version check and the question submission.
     */
    String Latitude = "0.0", Longitude = "0.0";
    /**
     * Filled in place by questionCatagaryResponse. The category dialog builds its adapter over
     * this same list object, so the list must be changed in place, not replaced.
     */
    ArrayList<CatagaryListData> catagaryListData = new ArrayList<>();
    CatagaryListAdapter catagaryListAdapter;
    AddFarmerimgAdapter addFarmerImageAdapter;
    /**
     * File paths of the cropped photos. Each successful crop appends one path, in the order the
     * crops finish. At submit the list is wrapped in an ImageDto and serialized to JSON.
     */
    ArrayList<String> qutionImageadd = new ArrayList<>();
    /**
     * catagaryId stays null until the user picks a category in the dialog, and it is sent as it
     * stands. OSVersion and Appversion are set in onCreate; Appversion stays null if the package
     * lookup fails.
     */
    String json, catagaryId, OSVersion, Appversion, clickImageString;
    LayoutRipple lr_retry, lr_submit, lr_cancel;
    /**
     * receiverRegistered lets setview, onResume and onDestroy share one registration without
     * registering or unregistering twice. fetchingData is set to true once setview starts its
     * requests.
     */
    private boolean receiverRegistered = false, fetchingData;

    /**
     * Parsed reply of the "checkVersion" request. checkProfileResponse reads its name and state
     * fields.
     */
    AppUpdateResponse appUpdateResponse;
    LinearLayout ll_progressbar, ll_noquestionfound, ll_nointernatefound, ll_slowinternet;
    LinearLayout ll_first_img, ll_secound_img, ll_thired_img;
    FrameLayout fl_first_img, fl_secound_img, fl_thired_img;
    TextView tv_catagary_name, tv_ask_question_display, tv_farmer_note_display, tv_permission_msg, tv_put_image_title;

    TextView tv_put_img_1, tv_put_img_2, tv_put_img_3, tv_add_image;
    ImageView iv_first, iv_secound, iv_thired, iv_add_image;
    /**
     * Absolute path of the last temp file made by createImageFile.
     */
    String imageFilePath;
    /**
     * Path of each photo slot, set when a crop for slot 0, 1 or 2 finishes.
     */
    String imagePath, secoundImagePath, thiredImagePath;
    int i;
    /**
     * Slot index 0, 1 or 2 read back from the "imageType" preference when a crop result arrives.
     */
    int imageType;
    /**
     * Application context, assigned inside the preferences init call in onCreate and used for
     * toasts.
     */
    Context mContext;
    EditText et_question;
    ImageView fl_hint_image_dialog_hin, fl_hint_image_dialog_guj;
    FrameLayout fl_hint_write_image, fl_hint_write, ll_grideview, fl_farmer_question_video, fl_image_select;
    /**
     * hintforimagedialog counts calls to sethintforimagedialog. At 0 the overlay is shown; any
     * later call hides it.
     */
    int hintCount = 0, hintforimagedialog = 0;
    LayoutRipple lr_hint_guaide, lr_hint_write, lr_hint_image_dialog;
    RecyclerView gv_qution_image;

    /**
     * MediaStore row the camera writes into. Request code 2 in onActivityResult reads it from
     * here, because the photo is not taken from the returned intent.
     */
    Uri outputFileUri;
    /**
     * Request code used only by openCameraIntent.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 100;

    /**
     * Loads strings, binds views, wires listeners, starts the first network requests and reads the
     * location once. Every step runs inside one try, so an exception stops the rest of the setup.
     * The error is logged and the screen stays open in a partly set-up state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(FarmarAskQuestionActivity.this);
        setContentView(R.layout.activity_farmar_question_catagary);
        try {
            // Must run before the getString calls below. It also sets mContext in the same
            // expression.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            permissionString = SharedPreferencesDalvoVel.getString("permission_message", "");
            askQuestionString = SharedPreferencesDalvoVel.getString("ask_question_", "");
            onlyaskQuestionString = SharedPreferencesDalvoVel.getString("ask_question", "");
            waitString = SharedPreferencesDalvoVel.getString("wait", "");
            problem_and_solutionString = SharedPreferencesDalvoVel.getString("problem_and_solution", "");
            question_ask_successString = SharedPreferencesDalvoVel.getString("question_ask_success", "");
            addCatagoryString = SharedPreferencesDalvoVel.getString("add_catagary", "");
            putImageString = SharedPreferencesDalvoVel.getString("put_image", "");
            askquestion_messageString = SharedPreferencesDalvoVel.getString("askquestion_message", "");
            clickImageString = SharedPreferencesDalvoVel.getString("click_image_add", "");


            // Views must be bound first, because showactionbar, setview and onclick all use these
            // fields.
            initItwidget();

            MethodUtils.changeApplicationLanguage(mContext);
            // showactionbar uses problem_and_solutionString, which is loaded above.
            showactionbar();
            setview();
            onclick();


            // Labels are applied after initItwidget, because the TextViews are null before it
            // runs.
            tv_permission_msg.setText(permissionString);
            tv_ask_question_display.setText(askQuestionString);
            tv_catagary_name.setText(addCatagoryString);
            tv_put_image_title.setText(putImageString);
            tv_put_img_1.setText(putImageString);
            tv_put_img_2.setText(putImageString);
            tv_put_img_3.setText(putImageString);
            tv_farmer_note_display.setText(clickImageString);
            et_question.setHint(onlyaskQuestionString);

            // Android release string, passed to the "checkVersion" request.
            OSVersion = android.os.Build.VERSION.RELEASE;

            // Looks up this app's own package to read its versionName. If NameNotFoundException is
            // thrown, it is printed and Appversion stays null.
            try {
                PackageManager manager = this.getPackageManager();
                PackageInfo info = manager.getPackageInfo(
                        this.getPackageName(), 0);
                Appversion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // Puts focus on the question field and toggles the soft keyboard with SHOW_FORCED so
            // typing can start right away.
            et_question.requestFocus();
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(FarmarAskQuestionActivity.this.INPUT_METHOD_SERVICE);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

            // The location is read once here and never refreshed in this class. If it is
            // unavailable, the settings prompt is shown and the coordinates keep "0.0".
            gpsTracker = new GPSTracker(FarmarAskQuestionActivity.this);
            // check if GPS enabled
            if (gpsTracker.canGetLocation()) {
                Latitude = String.valueOf(gpsTracker.getLatitude());
                Longitude = String.valueOf(gpsTracker.getLongitude());
            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gpsTracker.showSettingsAlert();
            }

        } catch (Exception e) {
            // Any failure during setup is only logged; no message is shown to the user.
            ShowLogToast.ShowLog("Farmer Question ask error-->" + e.getMessage());
        }
    }

    /**
     * GZIP-compresses the string's bytes in the platform default charset. The
     * ByteArrayOutputStream capacity of str.length() is only a starting size and grows as needed.
     */
    public static byte[] compress(String str) throws IOException {
        ByteArrayOutputStream obj = new ByteArrayOutputStream(str.length());
        GZIPOutputStream gzip = new GZIPOutputStream(obj);
        gzip.write(str.getBytes());
        // Closing the GZIP stream writes the remaining deflated data and the trailer. The byte
        // array must be read after this point, or the output would be incomplete.
        gzip.close();
        byte[] compressed = obj.toByteArray();
        obj.close();
        return compressed;
    }

    /**
     * Attaches every click handler: category dialog, the three photo slots, retry, submit and
     * cancel. It also sets the window to keep the soft keyboard hidden by default.
     */
    private void onclick() {

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Each tap builds a new Dialog and adapter over the shared catagaryListData. If the
        // category request has not returned yet, or returned nothing, the list in the dialog is
        // empty.
        tv_catagary_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog dialog = new Dialog(FarmarAskQuestionActivity.this);
                dialog.setContentView(R.layout.item_catagary_list);
                dialog.show();
                // The layout size is set after show(), when the dialog window exists and can take
                // full width.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                catagaryListAdapter = new CatagaryListAdapter(FarmarAskQuestionActivity.this, catagaryListData);
                ListView lv_catagary_list = (ListView) dialog.findViewById(R.id.lv_catagary_list);
                lv_catagary_list.setAdapter(catagaryListAdapter);
                lv_catagary_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1,
                                            int arg2, long arg3) {

                        // arg2 is the tapped row position. It indexes catagaryListData directly
                        // because the adapter was built over that same list.
                        tv_catagary_name.setText(catagaryListData.get(arg2).farmerQueCName);
                        // The chosen id is kept both in the field sent with the question and in
                        // the "farmerQueCId" preference.
                        catagaryId = catagaryListData.get(arg2).farmerQueCId;

                        SharedPreferencesDalvoVel.putString("farmerQueCId", catagaryListData.get(arg2).farmerQueCId);

                        ShowLogToast.ShowLog("catagaryId-->" + catagaryId);
                        dialog.dismiss();

                    }
                });
            }
        });

        // Slot 0 is saved in preferences because the picked photo comes back later through
        // onActivityResult after other activities. The order of checks is: first-time hint
        // overlay, then camera and storage permissions, then the picker. The picker opens only
        // while the slot has no image, so a filled slot ignores taps.
        fl_first_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesDalvoVel.putInt("imageType", 0);

                if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    sethintforimagedialog();
                } else if (ActivityCompat.checkSelfPermission(FarmarAskQuestionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(FarmarAskQuestionActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (iv_first.getDrawable() == null) {
                        dialogpopup();
                    }

                } else {
                    // Request code 1 is handled in onRequestPermissionsResult, which opens the
                    // picker directly once both permissions are granted. The slot index is already
                    // stored at that point.
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1);
                }

            }
        });
        // Same flow as slot 0, for slot index 1. This slot only becomes visible after slot 0 has a
        // photo.
        fl_secound_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesDalvoVel.putInt("imageType", 1);
                if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    sethintforimagedialog();
                } else if (ActivityCompat.checkSelfPermission(FarmarAskQuestionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(FarmarAskQuestionActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (iv_secound.getDrawable() == null) {
                        dialogpopup();
                    }

                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1);
                }

            }
        });
        // Same flow for slot index 2. It becomes visible after slot 1 has a photo.
        fl_thired_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesDalvoVel.putInt("imageType", 2);
                if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false)) {
                    sethintforimagedialog();
                } else if (ActivityCompat.checkSelfPermission(FarmarAskQuestionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ActivityCompat.checkSelfPermission(FarmarAskQuestionActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    if (iv_thired.getDrawable() == null) {
                        dialogpopup();
                    }

                } else {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1);
                }

            }
        });

        // Hides the no-internet panel and calls setview again. If the device is still offline and
        // no categories are loaded, setview shows the panel again.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_nointernatefound.setVisibility(View.GONE);
                setview();
            }
        });

        // Connectivity is checked first, and the JSON is built before validation, so json is
        // refreshed on each tap even if validation fails.
        lr_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (new ConnectionDetector().isOnline()) {

                    // Wraps the current path list. For example, after two crops the JSON carries a
                    // farmerImage array of two path strings.
                    ImageDto dto = new ImageDto();
                    dto.farmerImage = qutionImageadd;

                    Gson gson = new Gson();
                    json = gson.toJson(dto, ImageDto.class);
                    ShowLogToast.ShowLog("json---" + json);


                    // Validation order: the question must not be empty, then slot 0 must show an
                    // image. The category is not checked, so catagaryId may still be null.
                    if (et_question.getText().length() < 1) {
                        et_question.setError(onlyaskQuestionString);
                    } else if (iv_first.getDrawable() == null) {
                        ShowLogToast.ShowToast(mContext, putImageString, Toast.LENGTH_SHORT);
                    } else {

                        // The dialog cannot be cancelled. It is dismissed in getAsyncResult on
                        // status 0 or 2, or in getAskFarmerquestionResponse on success.
                        progressDialog = new ProgressDialog(FarmarAskQuestionActivity.this);
                        progressDialog.setMessage(waitString);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        // The request type "askFarmerQuestion" picks the branch in getAsyncResult.
                        // Its parameters go in this order: trimmed question, image JSON, latitude,
                        // longitude, category id.
                        GetDataAsyncTask asyncTask = new GetDataAsyncTask("askFarmerQuestion",
                                "com.dalvovel.viewFarmerQueCNameList");
                        asyncTask.execute(et_question.getText().toString().trim(),
                                json, Latitude, Longitude, catagaryId);
                        ShowLogToast.ShowLog(et_question.getText().toString().trim() + " " + json + " " + Latitude
                                + " " + Longitude + " " + catagaryId);
                    }
                } else {
                    ShowLogToast.ShowToast(mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }

            }
        });

        // onBackPressed here only finishes the activity with a slide animation.
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Shows qutionImageadd in a three-column grid through AddFarmerimgAdapter. The adapter holds
     * the same list object the crop results append to.
     */
    private void setproperty() {

        addFarmerImageAdapter = new AddFarmerimgAdapter(FarmarAskQuestionActivity.this, qutionImageadd);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(FarmarAskQuestionActivity.this, 3);

        gv_qution_image.setLayoutManager(gridLayoutManager);
        gv_qution_image.setAdapter(addFarmerImageAdapter);

    }

    /**
     * Index 0 is the storage permission and index 1 is the camera permission, in the order they
     * were requested. Both must be granted to open the picker; any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            dialogpopup();
        }
    }

    /**
     * The name is "IMG_" plus a yyyyMMdd_HHmmss timestamp. createTempFile adds a unique suffix, so
     * two captures in the same second still get different files. The file lives in the app's
     * external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);
        imageFilePath = imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Starts the camera only when some app can handle ACTION_IMAGE_CAPTURE. If the temp file
     * cannot be created, the IOException is swallowed, photoFile stays null and nothing is
     * launched.
     */
    private void openCameraIntent() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureIntent.resolveActivity(getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
            }
            if (photoFile != null) {
                // The FileProvider URI lets the camera app write into the private file through
                // EXTRA_OUTPUT. The result comes back under REQUEST_CAPTURE_IMAGE.
                Uri photoURI = FileProvider.getUriForFile(this,
                        "com.example.android.provider",
                        photoFile);
                pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(pictureIntent, REQUEST_CAPTURE_IMAGE);
            }
        }
    }

    /**
     * Builds the camera/gallery chooser with labels from preferences. Camera results return with
     * request code 2 and gallery results with code 3, matching the cases in onActivityResult.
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

        String from_camera = SharedPreferencesDalvoVel.getString("from_camera", "");
        String from_gallery = SharedPreferencesDalvoVel.getString("from_gallery", "");
        String select_picture = SharedPreferencesDalvoVel.getString("select_picture", "");

        tv_camera_string.setText(from_camera);
        tv_gallery_string.setText(from_gallery);
        tv_select_picture.setText(select_picture);

        lr_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent takePicture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (takePicture.resolveActivity(getPackageManager()) != null) {
                    // Inserts an empty image row so the camera has a content URI to write the
                    // full-size photo into. The URI is kept in outputFileUri for the result
                    // handler.
                    ContentValues cValue = new ContentValues(1);
                    cValue.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpg");

                    outputFileUri = (getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cValue));
                    takePicture.putExtra(MediaStore.EXTRA_OUTPUT,
                            outputFileUri);
                    // The read and write grants let the camera app write to this app's MediaStore
                    // URI.
                    takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(takePicture, 2);
                }
                // The chooser closes whether or not a camera app was found.
                dialog.dismiss();

            }
        });

        lr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lets the user pick any image. The chosen content URI comes back in
                // data.getData() under request code 3.
                Intent gallery_intent = new Intent(Intent.ACTION_PICK);
                gallery_intent.setType("image/*");
                startActivityForResult(gallery_intent, 3);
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
     * A URI that is not content-scheme (for example a file URI) returns its path component as is.
     * A content URI is queried for the DATA column of its first row. The cursor is closed in
     * finally on both paths.
     */
    public String getRealPathFromURI(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                return uri.getPath();
            }
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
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
     * Decodes the image in two passes. The first pass reads only the dimensions, so
     * calculateInSampleSize can choose a power-down factor; the second pass decodes the reduced
     * bitmap. The stream is opened twice because the first decode consumes it. On IOException a
     * toast shows the error and null is returned, which the caller treats as a failed image.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream inputStream = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(inputStream, null, options);
            inputStream.close();
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            InputStream inputStream1 = getContentResolver().openInputStream(uri);
            bm = BitmapFactory.decodeStream(inputStream1, null, options);
            inputStream1.close();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(FarmarAskQuestionActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
        return bm;
    }

    /**
     * Bases the factor on the shorter side, so that side ends up near the requested size. With
     * 4000x3000 and 100x100, width exceeds height, so round(3000/100)=30. With 150x120,
     * round(120/100)=1, so the image is decoded at full size. The factor stays 1 when neither side
     * exceeds its limit.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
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
     * Handles the chain camera or gallery → crop screen → slot update. Request codes 2 and 3 both
     * start the crop activity, and only the crop result changes any state.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShowLogToast.ShowLog("requestcodeforcontact", "" + requestCode);
        switch (requestCode) {
            case 2:
                // Needs the saved outputFileUri, because the camera's result intent does not carry
                // the photo's URI.
                if (resultCode == RESULT_OK && outputFileUri != null) {
                    ShowLogToast.ShowLog("123..............................");
                    CropImage.activity(outputFileUri)
                            .setAutoZoomEnabled(false)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);
                }
                break;

            case 3:
                if (resultCode == RESULT_OK) {
                    ShowLogToast.ShowLog("456..............................");
                    // The gallery URI comes from the returned intent.
                    CropImage.activity(data.getData())
                            .setAutoZoomEnabled(false)
                            .setGuidelines(CropImageView.Guidelines.ON)
                            .start(this);

                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is parsed before resultCode is checked. On a non-OK result it is
                // ignored.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    iv_first.setScaleType(ImageView.ScaleType.FIT_XY);
                    // A 100x100 target keeps the preview bitmap small. The full image is not kept
                    // in memory; only its path is stored.
                    Bitmap resizeBLOB = decodeSampledBitmapFromUri(resultUri, 100, 100);

                    // A null bitmap means decoding failed. An alert asks the user to retake the
                    // photo, and no path is added to the list.
                    if (resizeBLOB == null) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                                .setTitle("No Image")
                                .setMessage("Recapture image then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }).show();
                    } else {
                        //this part is responsible for image size reduce.
                        resizeBLOB.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
                        // Logs the size of the preview after JPEG compression at quality 80.
                        ShowLogToast.ShowLog("imageSize--" + byteArrayOutputStream.toByteArray().length);

                        // Reads back the slot saved by the click listener, so the crop fills the
                        // tile the user tapped.
                        imageType = SharedPreferencesDalvoVel.getInt("imageType", 0);
                        switch (imageType) {
                            case 0:
                                imagePath = getRealPathFromURI(FarmarAskQuestionActivity.this, resultUri);
                                iv_first.setImageBitmap(resizeBLOB);
                                qutionImageadd.add(imagePath);
                                ShowLogToast.ShowLog("imagePath---" + imagePath);
                                // Filling slot 0 reveals slot 1 and hides slot 2. Filling slot 1
                                // reveals slot 2. This keeps the tiles filling in order.
                                fl_secound_img.setVisibility(View.VISIBLE);
                                fl_thired_img.setVisibility(View.GONE);
                                break;
                            case 1:
                                secoundImagePath = getRealPathFromURI(FarmarAskQuestionActivity.this, resultUri);
                                iv_secound.setImageBitmap(resizeBLOB);
                                qutionImageadd.add(secoundImagePath);
                                ShowLogToast.ShowLog("secoundImagePath---" + secoundImagePath);
                                fl_thired_img.setVisibility(View.VISIBLE);
                                break;
                            case 2:
                                thiredImagePath = getRealPathFromURI(FarmarAskQuestionActivity.this, resultUri);
                                iv_thired.setImageBitmap(resizeBLOB);
                                qutionImageadd.add(thiredImagePath);
                                ShowLogToast.ShowLog("thiredImagePath---" + thiredImagePath);
                                break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * Same DATA-column lookup as getRealPathFromURI, but without the scheme check. It returns null
     * when the query gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index
                    = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app. The flag check
     * matters because setview in onCreate has usually registered it before the first onResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, farmarquestionReciver, new IntentFilter("com.dalvovel.viewFarmerQueCNameList"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }

    /**
     * The receiver is registered before any request starts, so a fast reply cannot arrive while
     * nothing is listening.
     */
    private void setview() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, farmarquestionReciver, new IntentFilter("com.dalvovel.viewFarmerQueCNameList"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }

        // Starts two requests that both reply on the same action. Offline, the no-internet panel
        // is shown only when no categories have loaded yet, so a retry while offline keeps an
        // already loaded list usable.
        if (new ConnectionDetector().isOnline()) {
            GetDataAsyncTask asyncTask = new GetDataAsyncTask("viewFarmerQueCNameList",
                    "com.dalvovel.viewFarmerQueCNameList");
            asyncTask.execute("");

            GetDataAsyncTask asyncTaskVersion = new GetDataAsyncTask("checkVersion",
                    "com.dalvovel.viewFarmerQueCNameList");
            // Version-check parameters in order: latitude, longitude, OS version, app version,
            // then the fixed value "0".
            asyncTaskVersion.execute(Latitude, Longitude, OSVersion, Appversion, "0");
            fetchingData = true;
        } else {
            if (catagaryListData.size() == 0) {
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Ignores intents that have no extras or no "broadcast_type". Only the "ASYNC_TASK" type is
     * passed on.
     */
    private BroadcastReceiver farmarquestionReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle data = intent.getExtras();
            if (data != null && data.getString("broadcast_type") != null) {
                String type = data.getString("broadcast_type");
                switch (type) {
                    case "ASYNC_TASK":
                        getAsyncResult(data);
                        break;
                }
            }
        }
    };

    /**
     * Every result hides the loading bar, then routes on "type_async". In each branch, status 1
     * handles the payload, 0 shows the message from the server and 2 shows the generic server
     * error. For example, status 2 on "askFarmerQuestion" closes the progress dialog and shows
     * _SERVER_ERROR.
     */
    void getAsyncResult(Bundle data) {
        int statusCode = data.getInt("status_code_async");
        String message = data.getString("message_async");
        String object = data.getString("object_async");
        String asyncType = data.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        switch (asyncType) {
            case "viewFarmerQueCNameList":
                switch (statusCode) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        questionCatagaryResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                }
                break;
            case "askFarmerQuestion":
                switch (statusCode) {
                    case 0:
                        // Closes the blocking dialog opened at submit, so the user can correct the
                        // input and try again.
                        progressDialog.dismiss();
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        // On success the progress dialog is dismissed inside
                        // getAskFarmerquestionResponse.
                        getAskFarmerquestionResponse();
                        break;
                    case 2:
                        progressDialog.dismiss();
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                }
                break;

            case "checkVersion":
                switch (statusCode) {
                    case 0:
                        ShowLogToast.ShowToast(mContext, message, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        checkProfileResponse(object, message);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                }
                break;

        }
    }

    /**
     * Clears and refills the existing list, not a new one, so the next category dialog sees the
     * new rows.
     */
    void questionCatagaryResponse(String object, String message) {
        Gson gson = new Gson();
        CatagoryListResponse catagoryListResponse = gson.fromJson(object, CatagoryListResponse.class);

        catagaryListData.clear();
        catagaryListData.addAll(catagoryListResponse.data);
    }

    /**
     * Stores the parsed reply before the no-argument overload reads it.
     */
    void checkProfileResponse(String object, String message) {
        Gson gson = new Gson();
        appUpdateResponse = gson.fromJson(object, AppUpdateResponse.class);
        checkProfileResponse();
    }

    /**
     * Non-cancelable prompt to complete the profile. OK opens EditProfileActivity and finishes
     * this screen; cancel leaves this screen. Any exception while building the dialog is only
     * logged.
     */
    void questionProfileIncomplite() {
        try {
            final Dialog dialog = new Dialog(FarmarAskQuestionActivity.this);
            dialog.setContentView(R.layout.dialog_questions_profile_incomplete);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Transparent window background so the layout's own background shape is what shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCancelable(false);
            dialog.show();
            LayoutRipple lr_ok = (LayoutRipple) dialog.findViewById(R.id.lr_ok);
            LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
            TextView tv_ask_message = (TextView) dialog.findViewById(R.id.tv_ask_message);

            tv_ask_message.setText(askquestion_messageString);

            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(FarmarAskQuestionActivity.this, EditProfileActivity.class);
                    startActivity(intent);
                    finish();
                    overridePendingTransition(R.anim.right_in, R.anim.left_out);
                }
            });

            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // onBackPressed finishes the activity first; the dialog is then dismissed so
                    // its window closes with the activity.
                    onBackPressed();
                    dialog.dismiss();
                }
            });


        } catch (Exception e) {
            ShowLogToast.ShowLog("buy option select exceptions-->" + e.getMessage());
        }
    }

    /**
     * The prompt appears when any one of first name, last name or state id is an empty string.
     */
    void checkProfileResponse() {
        if (appUpdateResponse.data.firstName.equals("") || appUpdateResponse.data.lastName.equals("") || appUpdateResponse.data.userStateId.equals("")) {
            questionProfileIncomplite();
        }
    }

    /**
     * Closes the progress dialog and shows a non-cancelable success message. Its OK button leaves
     * the screen through onBackPressed.
     */
    void getAskFarmerquestionResponse() {
        progressDialog.dismiss();
        AlertDialog alertDialog = new AlertDialog.Builder(
                FarmarAskQuestionActivity.this).create();
        alertDialog.setTitle(problem_and_solutionString);
        alertDialog.setMessage(question_ask_successString);
        alertDialog.setCancelable(false);
        alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        onBackPressed();
                    }
                });
        alertDialog.show();
    }

    /**
     * Needs toolbar bound by initItwidget and problem_and_solutionString loaded. The title uses a
     * TypefaceSpan whose family name is the given font file name.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(problem_and_solutionString);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }


    /**
     * Binds every view field used elsewhere. It must run before any method that touches these
     * views.
     */
    private void initItwidget() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_noquestionfound = (LinearLayout) findViewById(R.id.ll_noquestionfound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        ll_first_img = (LinearLayout) findViewById(R.id.ll_first_img);
        ll_secound_img = (LinearLayout) findViewById(R.id.ll_secound_img);
        ll_thired_img = (LinearLayout) findViewById(R.id.ll_thired_img);

        fl_first_img = (FrameLayout) findViewById(R.id.fl_first_img);
        fl_secound_img = (FrameLayout) findViewById(R.id.fl_secound_img);
        fl_thired_img = (FrameLayout) findViewById(R.id.fl_thired_img);

        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        lr_submit = (LayoutRipple) findViewById(R.id.lr_submit);
        lr_cancel = (LayoutRipple) findViewById(R.id.lr_cancel);

        tv_catagary_name = (TextView) findViewById(R.id.tv_catagary_name);
        tv_ask_question_display = (TextView) findViewById(R.id.tv_ask_question_display);
        tv_farmer_note_display = (TextView) findViewById(R.id.tv_farmer_note_display);
        tv_permission_msg = (TextView) findViewById(R.id.tv_permission_msg);
        tv_put_image_title = (TextView) findViewById(R.id.tv_put_image_title);
        tv_put_img_1 = (TextView) findViewById(R.id.tv_put_img_1);
        tv_put_img_2 = (TextView) findViewById(R.id.tv_put_img_2);
        tv_put_img_3 = (TextView) findViewById(R.id.tv_put_img_3);
        iv_add_image = (ImageView) findViewById(R.id.iv_add_image);
        iv_first = (ImageView) findViewById(R.id.iv_first);
        iv_secound = (ImageView) findViewById(R.id.iv_secound);
        iv_thired = (ImageView) findViewById(R.id.iv_thired);
        tv_add_image = (TextView) findViewById(R.id.tv_add_image);


        et_question = (EditText) findViewById(R.id.et_question);
    }

    /**
     * onBackPressed already finishes with the slide animation; the super call then returns its own
     * result.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes directly, without calling super, so the custom reverse slide animation is used.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Unregisters only when registered and resets the flag, so unregisterReceiver is not called
     * twice.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(farmarquestionReciver);
            receiverRegistered = false;
        }
    }

    // Shows the image hint overlay for the current language.
    private void sethintforimagedialog() {
        // On the first call (counter 0) this shows the overlay for language key 0 or 1. Any later
        // call hides it and clears the "_ask_farmer_question_dialog_hint" flag, so later slot taps
        // go on to the permission check and picker. For other language keys only the container is
        // shown. The overlay images get no click listener.
        try {
            fl_hint_image_dialog_guj.setOnClickListener(null);
            fl_hint_image_dialog_hin.setOnClickListener(null);
            // The container is shown on every call and hidden again in the later-call branch.
            fl_hint_write_image.setVisibility(View.VISIBLE);
            int lang = SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0);

            switch (lang) {
                case 0:
                    if (hintforimagedialog != 0) {
                        fl_hint_image_dialog_guj.setVisibility(View.GONE);
                        SharedPreferencesDalvoVel.putBoolean("_ask_farmer_question_dialog_hint", false);
                        fl_hint_write_image.setVisibility(View.GONE);
                    } else {
                        fl_hint_image_dialog_guj.setVisibility(View.VISIBLE);
                    }
                    break;

                case 1:
                    if (hintforimagedialog != 0) {
                        fl_hint_image_dialog_hin.setVisibility(View.GONE);
                        SharedPreferencesDalvoVel.putBoolean("_ask_farmer_question_dialog_hint", false);
                        fl_hint_write_image.setVisibility(View.GONE);
                    } else {
                        fl_hint_image_dialog_hin.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // The counter rises on every call, so the second call always takes the hide branch.
            hintforimagedialog++;
        } catch (Exception e) {
            // Any exception here is only logged.
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

}
