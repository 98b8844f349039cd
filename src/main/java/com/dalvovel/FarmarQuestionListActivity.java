/*
 * Shows a paged list of farmer questions for the category given in the launching intent, with a
 * banner ad, and lets the user attach an image and submit a new question. Each server call goes
 * through GetDataAsyncTask with the action string com.dalvovel.questionlist. The receiver
 * registered for that action passes each reply to getAsyncResult, which dispatches on the reply
 * type to the parse methods. setview requests the first page and the category names and installs
 * the scroll listener that fetches later pages; pageNo, limit, lastPageLoaded and fetchingData are
 * shared between that listener and the reply handlers and gate each request. Image selection runs
 * permissions, a camera or gallery pick, then cropping through onActivityResult, leaving imagePath
 * for the submit button to send.
 */
package com.dalvovel;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.FarmarQuestionRVAdapter;
import com.dalvovel.adapter.FarmerQuestionSubCategoryAdapter;
import com.dalvovel.dto.AdvertiseListResponse;
import com.dalvovel.dto.CatagaryListData;
import com.dalvovel.dto.CatagoryListResponse;
import com.dalvovel.dto.FarmarQuestionDto;
import com.dalvovel.dto.FarmarQuestionResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.GPSTracker;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.dalvovel.views.LayoutRipple;
import com.dalvovel.views.RippleViewWhite;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Timer;

/**
 * Replies, scroll callbacks and the delayed setview all run on the main thread, so the shared
 * paging fields are read and written without locking.
 */
public class FarmarQuestionListActivity extends BaseActivity implements Utils {
    RecyclerView recyclerView;
    Toolbar toolbar;
    Context mContext;
    MenuItem menu_help, search;
    FarmarQuestionRVAdapter farmarQuestionRVAdapter;
    /**
     * Backing list for the question RecyclerView, handed to FarmarQuestionRVAdapter in
     * initItwidget. It only grows, by one server page per successful reply, and each append is
     * followed by notifyDataSetChanged.
     */
    ArrayList<FarmarQuestionDto> farmarQuestionDtos = new ArrayList<>();
    /**
     * Category rows from the viewFarmerQueCNameList reply, cleared and refilled on each reply and
     * shown through the adapter that dialoCtagoryOpen builds over this same list.
     */
    ArrayList<CatagaryListData> catagaryListData = new ArrayList<>();
    LinearLayout ll_progressbar, ll_noquestionfound, ll_nointernatefound, ll_slowinternet;
    RippleViewWhite fb_ask_question;
    LayoutRipple lr_retry, lr_slow_internet, lr_hint_guaide;
    ImageView iv_ad_view, fl_hint_image_dialog_guj, fl_hint_image_dialog_hin;
    ImageView iv_add_image;
    RelativeLayout rl_google_ad;
    /**
     * Guards against registering farmarquestionReciver twice; every registration site checks it
     * and sets it, and onDestroy clears it after unregistering.
     */
    private boolean receiverRegistered = false;
    TextView tv_ask_question, tv_total_count;
    String farmerCatagaryName;
    AdvertiseListResponse advertiseListResponse;
    String bannerChangeOrNot;
    public static final String COLOR_DEMO = "color_demo";
    public static final String GRAVITY_DEMO = "gravity_demo";
    String farmerCatagaryId;
    CardView cv_total_count;
    /**
     * File-system path of the last cropped image, set in onActivityResult and sent with the
     * question text on submit; it stays null until an image has been cropped.
     */
    String imagePath;
    /**
     * Content uri the camera writes to, set when the camera option is chosen and read back when
     * request code 2 returns.
     */
    Uri outputFileUri;
    TextView tv_add_image;
    String questionOkString, TotalCountKeyString;
    int defaultlanguage;
    long bannertime;
    ShimmerFrameLayout shimmer_view_container;
    // Adapter for the question sub-category list
    FarmerQuestionSubCategoryAdapter farmerQuestionSubCategoryAdapter;
    /**
     * True while a farmerQuestion request is in flight. Each of the three request sites checks it
     * before sending and sets it after, and only a farmerQuestion reply clears it, so at most one
     * page request runs at a time.
     */
    private boolean fetchingData;
    /**
     * hintforimagedialog counts calls to sethintforimagedialog; zero means the language overlay
     * has not yet been shown.
     */
    int hintCount = 0, hintforimagedialog = 0;
    /**
     * Page size reported by the server in the last question reply; scroll paging runs only while
     * it is a non-zero multiple of 10, so it stays off until the first page arrives.
     */
    int limit;
    /**
     * Next page index to request. It starts at 0 and rises only after a question page parses, so a
     * failed parse makes the next scroll request the same page again.
     */
    int pageNo;
    /**
     * True once a question page arrives with no questions, which stops scroll paging.
     */
    private boolean lastPageLoaded;
    /**
     * Runs the delayed setview posted from onResume; onDestroy removes its pending callbacks.
     */
    private final Handler setviewHandler = new Handler();
    GPSTracker gpsTracker;
    AdRequest adRequest;
    private Timer timer;
    private boolean adSetornot = true;
    private String response = " ";
    boolean apptourFarmerquestion = false;

    FrameLayout fl_hint_write_image;
    /**
     * Coordinates sent with a new question; they keep the "0.0" defaults when the GPS tracker
     * cannot get a location.
     */
    String Latitude = "0.0", Longitude = "0.0", searchkey = "";
    private AdView adView;

    /**
     * Reads stored settings and intent extras, binds views and the banner ad, registers the reply
     * receiver and reads the location. No list request is sent here; the first one comes from the
     * setview that onResume posts.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_farmar_question_list);
        // All setup runs in one try block, so an exception at any step only logs its message and
        // skips every later step, leaving the screen partly set up.
        try {
            // Preferences are initialised with the application context, which is also kept in
            // mContext for the toasts shown by reply handlers.
            SharedPreferencesDalvoVel.init(mContext = getApplicationContext());
            bannertime = SharedPreferencesDalvoVel.getLong("bannerTime", 7000);
            defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            apptourFarmerquestion = SharedPreferencesDalvoVel.getBoolean("appTourfarmerQuestionList", false);
            bannerChangeOrNot = SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            questionOkString = SharedPreferencesDalvoVel.getString("question_ok", "");
            TotalCountKeyString = SharedPreferencesDalvoVel.getString("totalcountkeynew", "");
            // The category id is read again from the intent for every page request, and the name
            // becomes the toolbar title in showactionbar.
            farmerCatagaryId = getIntent().getStringExtra("catagary");
            farmerCatagaryName = getIntent().getStringExtra("cetegory_name");
            // The initialization callback is empty, and the banner load below does not wait for
            // it.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
                }
            });

            adView = findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener is attached after loadAd is called, and its callbacks only log load
            // success or failure.
            adView.setAdListener(new AdListener() {
                // This method is called when the ad finishes loading.
                @Override
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }

                // This method is only called when the ad fails to load.
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }

                // This method is called when an ad opens an overlay that covers the screen.
                @Override
                public void onAdOpened() {
                }

                // This method is called when the user is about to return to the application after clicking on an ad.
                @Override
                public void onAdClosed() {
                }

                // This method is called when the user leaves the application after clicking on an ad.
                @Override
                public void onAdLeftApplication() {
                }

                // This method is called when a click is recorded for an ad.
                @Override
                public void onAdClicked() {
                }
            });
            // initItwidget must run first: it binds the views used by the next lines and creates
            // the adapter that setproperty attaches.
            initItwidget();
            iv_ad_view.setImageDrawable(getResources().getDrawable(R.drawable.circle_progress));
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            // addApi only registers the reply receiver; nothing is requested until setview runs.
            addApi();
            setproperty();
            onclick();
            // Location is read once, here. If it is unavailable, the tracker shows its settings
            // alert and the coordinates keep their defaults.
            gpsTracker = new GPSTracker(this);
            if (gpsTracker.canGetLocation()) {
                Latitude = String.valueOf(gpsTracker.getLatitude());
                Longitude = String.valueOf(gpsTracker.getLongitude());
            } else {
                gpsTracker.showSettingsAlert();
            }

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    // helper to set menu items visibility
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        // Sets the visibility of every menu item except the one given, which is compared by
        // reference and left as it is; a null exception changes all items.
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * Home and help take no action in the switch and fall through to super; up navigation is
     * handled by onSupportNavigateUp instead.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                break;
            case R.id.menu_home:
                Intent broadcastIntent = new Intent(getApplicationContext(), DashboardActivity.class);
                // CLEAR_TOP with NEW_TASK brings back an existing dashboard, closing the
                // activities above it, instead of stacking a new one.
                broadcastIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(broadcastIntent);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.menu_help:
                break;
            case R.id.search:
                // Search runs in its own screen, scoped to the same category id.
                Intent intentSearc = new Intent(this, FarmerSearchviewActivity.class);
                intentSearc.putExtra("catagary", farmerCatagaryId);
                startActivity(intentSearc);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Help is hidden and search shown each time the menu is created.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.farmer_question_search, menu);
        menu_help = menu.findItem(R.id.menu_help);
        search = menu.findItem(R.id.search);
        menu_help.setVisible(false);
        search.setVisible(true);
        return super.onCreateOptionsMenu(menu);

    }

    /**
     * Wires the retry, slow-connection and ask-question buttons of the main layout.
     */
    private void onclick() {
        ll_noquestionfound.setOnClickListener(null);
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry hides the no-connection view and calls setview, which retries the first
                // page only while pageNo is still 0; addApi then registers the receiver only if it
                // is not already registered.
                ll_nointernatefound.setVisibility(View.GONE);
                setview();
                addApi();
            }
        });
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the slow-connection view and calls setview again; once pageNo is past 0
                // this only refreshes the category names.
                ll_slowinternet.setVisibility(View.GONE);
                setview();
            }
        });
        fb_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asking a question starts in the rules screen, and this activity is finished so
                // it leaves the back stack.
                Intent intent = new Intent(FarmarQuestionListActivity.this, RulesAndRegulationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            }
        });


    }

    /**
     * Shows the category list in a full-width, cancelable dialog. Each call creates a new adapter
     * over catagaryListData and stores it in farmerQuestionSubCategoryAdapter, so a later category
     * reply refreshes whichever dialog was opened last.
     */
    private void dialoCtagoryOpen() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_farmer_question_sub_catagary);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView lv_country = (RecyclerView) dialog.findViewById(R.id.rv_question_catagary);
        ImageView iv_back = (ImageView) dialog.findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        {
            farmerQuestionSubCategoryAdapter = new FarmerQuestionSubCategoryAdapter(this, catagaryListData);
            lv_country.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            lv_country.setLayoutManager(gridLayoutManager);
            lv_country.setAdapter(farmerQuestionSubCategoryAdapter);
        }
        dialog.show();
    }


    /**
     * Request code 1 is the one farmerquestiondialog uses when it asks for storage and camera
     * together. The picker opens only if both results, storage at index 0 and camera at index 1,
     * are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(requestCode==1){
            if(grantResults.length>0&&grantResults[0]==PackageManager.PERMISSION_GRANTED&&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                dialogpopup();
            }
        }
    }
    /**
     * Offers camera, gallery or cancel, with labels read from preferences. Camera uses request
     * code 2 and gallery request code 3, and onActivityResult sends both on to the crop step. Each
     * choice dismisses the dialog.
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
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture goes to a fixed file name in external storage, so each capture
                // replaces the previous one; FileProvider exposes that file as the content uri
                // passed in EXTRA_OUTPUT.
                File file = new File(Environment.getExternalStorageDirectory(),
                        "national_id+.jpg");
                outputFileUri = FileProvider.getUriForFile(FarmarQuestionListActivity.this, "com.example.android.provider", file);

                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        lr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // ACTION_PICK with an image type lets the user choose an existing picture; the
                // chosen uri returns in the data of the result intent.
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_PICK);
                startActivityForResult(intent,
                        3);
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
     * Resolves a uri to a file path. A content uri is queried for the media DATA column and the
     * value in the first row is returned; a file uri or any other scheme falls back to the uri's
     * own path. The cursor is closed in finally on every path, including when the query throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            if ("content".equals(contentUri.getScheme())) {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null,
                        null, null);
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column.
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String tmpimgPath = cursor.getString(column_index);

                return tmpimgPath;
            } else if ("file".equals(contentUri.getScheme())) {
                return contentUri.getPath();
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
     * Decodes the image at a uri, scaled down toward the requested size, in two passes over two
     * separate streams: the first reads only the dimensions and the second decodes with the sample
     * size computed from them. An IOException is shown as a toast and returns null, as does a
     * stream the decoder cannot read, and both callers treat null as failure.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {
        Bitmap bm = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            // The stream is opened again because the first pass has consumed it.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                bm = BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
        return bm;
    }

    /**
     * Returns 1 when the image already fits in both dimensions. For example, a 4000x3000 image for
     * a 400x300 target gives round(3000/300) = 10, and 1000x2000 for 500x500 gives round(1000/500)
     * = 2. The ratio can round to 0: 1000x100 for 500x500 gives round(0.2) = 0, which
     * BitmapFactory treats the same as 1.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        // Scale by the ratio of the smaller side to its requested size.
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
     * Handles the image steps by request code: 2 (camera) and 3 (gallery) start the cropper, and
     * the crop result sets imagePath and the preview. The preview views are the ones
     * farmerquestiondialog bound last.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShowLogToast.ShowLog("requestcodeforcontact", requestCode + "");
        switch (requestCode) {
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    // The crop output is resolved to a path for submit and loaded as a drawable
                    // first. The sampled bitmap below replaces that drawable when decoding
                    // succeeds; if decoding fails the drawable stays and an alert asks for a
                    // recapture.
                    Uri resultUri = result.getUri();
                    imagePath = getRealPathFromURI(this, resultUri);
                    ShowLogToast.ShowLog("Image Path-->" + imagePath);
                    Drawable d = Drawable.createFromPath(imagePath);
                    iv_add_image.setImageDrawable(d);
                    tv_add_image.setVisibility(View.GONE);
                    // The preview view's current width and height are the sampling target.
                    Bitmap bm = decodeSampledBitmapFromUri(resultUri, iv_add_image.getWidth(), iv_add_image.getHeight());
                    if (bm == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog));
                        builder.setTitle("No Image")
                                .setMessage("Recapture image then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    } else {
                        iv_add_image.setImageBitmap(bm);
                        tv_add_image.setVisibility(View.GONE);
                    }
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // The crop error is fetched but only a generic alert is shown.
                    Exception error = result.getError();
                    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog));
                    builder.setTitle("Crop Error")
                            .setMessage("Recapture image then try again")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The gallery pick is decoded only to check that it can be read; on success
                    // the original uri, not the bitmap, goes to the cropper, whose result returns
                    // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
                    Uri source = data.getData();
                    Bitmap bm = decodeSampledBitmapFromUri(source, iv_add_image.getWidth(), iv_add_image.getHeight());
                    if (bm == null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog));
                        builder.setTitle("Insufficient Memory")
                                .setMessage("Free some space then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    } else {
                        CropImage.activity(source).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // Crops the file the camera wrote to, through the uri stored when the camera
                    // was launched; a null uri does nothing.
                    if (outputFileUri != null) {
                        CropImage.activity(outputFileUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }
                }
                break;
        }
    }


    /**
     * Registers the reply receiver only if it is not yet registered; it sends no request itself.
     */
    public void addApi() {
        if (!receiverRegistered) {
            registerQuestionListReceiver();
            receiverRegistered = true;
        }

    }

    private void registerQuestionListReceiver() {
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering to this receiver. The action
        // string here must match the one passed to each GetDataAsyncTask in this class, or replies
        // never reach getAsyncResult.
        ContextCompat.registerReceiver(this, farmarquestionReciver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Category names are requested on each call, and the first question page only while pageNo is
     * 0 and no page request is running. The scroll listener is replaced on each call. With no
     * connection the first-page branch shows the no-internet view instead, while later pages are
     * simply not requested.
     */
    private void setview() {
        if (!receiverRegistered) {
            registerQuestionListReceiver();
            receiverRegistered = true;
        }
        // Load the question category names
        if (new ConnectionDetector().isOnline()) {
            new GetDataAsyncTask("viewFarmerQueCNameList", "com.dalvovel.questionlist").execute(searchkey);
        }
        // After the first page has loaded, pageNo is above 0 and this block is skipped, so
        // resuming the screen neither reloads nor duplicates the list.
        if (pageNo == 0 && !fetchingData) {
            if (new ConnectionDetector().isOnline()) {
                ll_progressbar.setVisibility(View.VISIBLE);
                //hit the server in background (Async Task) to get data
                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(searchkey, String.valueOf(pageNo), getIntent().getStringExtra("catagary"), "", "-1");
                // The reply arrives as a broadcast on the main thread, so setting the flag right
                // after execute still happens before that reply is handled.
                fetchingData = true;
            } else {
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }

        }

        // On API 23 and later the check runs on every scroll offset change; older versions check
        // only when the scroll state changes, such as when a fling stops.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    // The cast relies on setproperty having set a LinearLayoutManager.
                    int getLastItemPositionVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    // Example: with 20 questions loaded and item 14 the last visible, 14 * 100 /
                    // 20 = 70 in integer division, so the next page is requested; at item 13 it
                    // gives 65 and nothing is sent. A server limit of 15 fails the multiple-of-10
                    // test and turns paging off.
                    int noOfItems = farmarQuestionDtos.size();
                    ShowLogToast.ShowLog("noOfItems---" + noOfItems);

                    // Load the next page once 70% of the loaded questions are visible
                    if (limit != 0 && limit % 10 == 0 && !lastPageLoaded && getLastItemPositionVisible * 100 / noOfItems >= 70.0) {
                        // The flag blocks repeat requests while the user keeps scrolling past the
                        // threshold; the farmerQuestion reply clears it.
                        if (!fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                // The request carries pageNo as it is now; getFarmerQutionResponse
                                // increments it when the page arrives.
                                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(searchkey, String.valueOf(pageNo), getIntent().getStringExtra("catagary"), "", "-1");
                                fetchingData = true;
                            }
                        }
                    }

                }
            });

        } else {
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    int getLastItemPositionVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                    // Same threshold as in the listener above, computed from farmarQuestionDtos
                    // directly.
                    if (limit != 0 && limit % 10 == 0 && !lastPageLoaded && getLastItemPositionVisible * 100 / farmarQuestionDtos.size() >= 70.0) {
                        if (!fetchingData) {
                            if (new ConnectionDetector().isOnline()) {
                                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(searchkey, String.valueOf(pageNo), getIntent().getStringExtra("catagary"), "", "-1");
                                fetchingData = true;
                            }
                        }
                    }
                }
            });

        }
    }

    // BroadcastReceiver  to receive broadcast of Async task.
    private BroadcastReceiver farmarquestionReciver = new BroadcastReceiver() {
        // Only extras whose broadcast_type is ASYNC_TASK are handled; intents without extras are
        // ignored.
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
     * Status 1 hands the JSON in object_async to a parse method, 2 shows the server-error toast,
     * and other codes differ per type. Types not listed here, such as addWhatsappCall, get no
     * further handling.
     */
    void getAsyncResult(Bundle bundle) {
        int statusCode = bundle.getInt("status_code_async");
        String responseJson = bundle.getString("message_async");
        String objectJson = bundle.getString("object_async");
        String asyncType = bundle.getString("type_async");
        // Every reply, of any type or status, hides the progress bar. Only question replies clear
        // fetchingData.
        ll_progressbar.setVisibility(View.GONE);
        switch (asyncType) {
            case "farmerQuestion":
                fetchingData = false;
                switch (statusCode) {
                    case 0:
                        // A page past the end answers 0.
                        lastPageLoaded = true;
                        break;
                    case 1:
                        ll_noquestionfound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.GONE);
                        // Success hides the empty and slow-connection views before the page is
                        // appended.
                        getFarmerQutionResponse(objectJson, responseJson);

                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        // Any status other than 0, 1 or 2 shows the slow-connection view, whose
                        // retry calls setview, and hides the shimmer placeholder.
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        shimmer_view_container.setVisibility(View.GONE);
                        break;
                }
                break;
            case "viewFarmerQueCNameList":
                switch (statusCode) {
                    // Status 0 for category names is ignored, and codes above 2 have no case.
                    case 0:
                        break;
                    case 1:
                        getFarmerqusSubcatResponse(objectJson, responseJson);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                }
                break;
            case "askFarmerQuestion":
                switch (statusCode) {
                    case 0:
                        // For a submitted question, status 0 shows the server's text from
                        // message_async as a long toast.
                        ShowLogToast.ShowToast(mContext, responseJson, Toast.LENGTH_LONG);
                        break;
                    case 1:
                        getAskFarmerquestionResponse(objectJson, responseJson);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, Utils._SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        shimmer_view_container.setVisibility(View.GONE);
                        break;
                }
                break;
        }
    }

    // Get the Response of  farmer Query from server and adapter data .
    void getFarmerqusSubcatResponse(String obj, String jsonResp) {
        // Parses the category list, keeps the raw JSON under the farmer_qution preference key and
        // replaces catagaryListData. The list is replaced before the adapter is notified, so the
        // new data is kept even if the notify step throws into the catch, which only logs.
        try {
            ll_progressbar.setVisibility(View.GONE);
            Gson gson = new Gson();
            CatagoryListResponse blr = gson.fromJson(obj, CatagoryListResponse.class);
            SharedPreferencesDalvoVel.putString("farmer_qution", obj);
            catagaryListData.clear();
            catagaryListData.addAll(blr.data);
            farmerQuestionSubCategoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("farmerQutionSubCat List Exception--" + e.getMessage());
        }
    }

    //Show the confirmation dialog after a question was submitted
    void getAskFarmerquestionResponse(String obj, String jsonResp) {
        // The dialog cannot be cancelled by back or outside taps; only lr_ok closes it. After 4000
        // ms the loading frame is swapped for the image and the question_ok text read in onCreate.
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_wait_progress);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.show();
            FrameLayout fl_loading = (FrameLayout) dialog.findViewById(R.id.fl_loading);
            ImageView iv_loading = (ImageView) dialog.findViewById(R.id.iv_loading);
            TextView tv_code = (TextView) dialog.findViewById(R.id.tv_code);
            LayoutRipple lr_ok = (LayoutRipple) dialog.findViewById(R.id.lr_ok);
            // new Handler() binds to the current thread's looper, the main thread here, so the
            // runnable can touch the dialog's views.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fl_loading.setVisibility(View.GONE);
                    iv_loading.setVisibility(View.VISIBLE);
                    tv_code.setText(questionOkString);
                }
            }, 4000);

            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // setview runs at once, not when the dialog closes. With pageNo past 0 it only
            // refreshes the category names, so the new question is not added to the list that is
            // already loaded.
            setview();

        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }

    //Get the Response of  farmer Question from server and add it to the list.
    void getFarmerQutionResponse(String obj, String jsonResp) {
        // Appends one page. lastPageLoaded becomes true when the page is empty, limit and the
        // total count come from the reply, and pageNo advances last. For example, a first reply
        // with 10 questions, limit 10 and count 37 shows the totalcountkeynew label with 37,
        // leaves 10 items and sets pageNo to 1. A parse failure lands in the catch before
        // pageNo++.
        try {
            shimmer_view_container.stopShimmerAnimation();

            shimmer_view_container.setVisibility(View.GONE);
            Gson gson = new Gson();
            FarmarQuestionResponse blr = gson.fromJson(obj, FarmarQuestionResponse.class);
            farmarQuestionDtos.addAll(blr.data);
            lastPageLoaded = blr.data.isEmpty();
            limit = blr.limit;
            cv_total_count.setVisibility(View.VISIBLE);
            tv_total_count.setText(TotalCountKeyString + " " + blr.count);
            farmarQuestionRVAdapter.notifyDataSetChanged();
            pageNo++;

        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }


    /**
     * Offers a WhatsApp chat or a phone dial to the advertiser in advertiseListResponse, with
     * labels from preferences. Each choice opens its app and, when online, reports the contact
     * with an addWhatsappCall request: the dial path sends "2" as the first argument where
     * openWhatsApp sends "1", both with "5" and the advertise id.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message = (LayoutRipple) dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call = (LayoutRipple) dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message = (TextView) dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call = (TextView) dialog.findViewById(R.id.tv_call);
        String whatsapp_message = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String call = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(whatsapp_message);
        tv_call.setText(call);
        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openWhatsApp();
                dialog.dismiss();

            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(callIntent);
                if (new ConnectionDetector().isOnline()) {
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.questionlist").execute("2", "5", advertiseListResponse.data.advertiseId);
                } else {
                    ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                }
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

    public void openWhatsApp() {
        try {
            // Prefixes 91 to the advertiser number and opens a WhatsApp send link with a fixed
            // message, then reports the contact when online. Any exception is only printed, and if
            // startActivity throws, the report is skipped.
            String smsNumber = "91" + advertiseListResponse.data.advertiseLink; //without '+'
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);
            if (new ConnectionDetector().isOnline()) {
                new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.questionlist").execute("1", "5", advertiseListResponse.data.advertiseId);
            } else {
                ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showactionbar() {
        // Shows the up arrow and sets the category name from the intent as the title, wrapped in a
        // TypefaceSpan that covers the whole text.
        setSupportActionBar(toolbar);
        final ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(farmerCatagaryName);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
// Update the action bar title with the TypefaceSpan instance
        ab.setTitle(s);

    }

    private void setproperty() {
        // A vertical LinearLayoutManager, which the scroll listeners in setview cast to.
        // setHasFixedSize tells the RecyclerView that content changes do not alter its own size.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(farmarQuestionRVAdapter);
    }


    /**
     * Binds the layout's views and creates the question adapter over farmarQuestionDtos; it must
     * run before setproperty and before any handler that touches these fields.
     */
    private void initItwidget() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_question);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_noquestionfound = (LinearLayout) findViewById(R.id.ll_noquestionfound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        fb_ask_question = (RippleViewWhite) findViewById(R.id.fb_ask_question);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        iv_ad_view = (ImageView) findViewById(R.id.iv_ad_view);

        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        rl_google_ad = (RelativeLayout) findViewById(R.id.rl_google_ad);
        tv_ask_question = (TextView) findViewById(R.id.tv_ask_question);
        tv_total_count = (TextView) findViewById(R.id.tv_total_count);
        cv_total_count = (CardView) findViewById(R.id.cv_total_count);
        shimmer_view_container = findViewById(R.id.shimmer_view_container);
        farmarQuestionRVAdapter = new FarmarQuestionRVAdapter(this, farmarQuestionDtos);


    }


    /**
     * onBackPressed finishes the activity with the reverse animation; super is still called
     * afterwards for its return value.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }


    @Override
    public void onBackPressed() {
        // Back always finishes this activity with the reverse slide animation instead of the
        // default back handling.
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }


    @Override
    protected void onPause() {
        // The banner is paused before super.onPause and, in onResume, resumed before
        // super.onResume.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        activityPaused = true;
    }

    /**
     * Called when returning to the activity after it was interrupted
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        // Registers the receiver again if needed, starts the shimmer placeholder and calls setview
        // after 2000 ms; on the first resume this sends the first page request, and later resumes
        // only refresh the category names.
        if (!receiverRegistered) {
            registerQuestionListReceiver();
            receiverRegistered = true;
        }
        shimmer_view_container.startShimmerAnimation();
        setviewHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                 setview();
            }
        }, 2000);

    }

    boolean activityPaused = false;

    /**
     * Called before the activity is destroyed
     */
    @Override
    protected void onDestroy() {
        // Pending setview callbacks are removed first so none runs after the activity is gone.
        setviewHandler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        // The receiver is unregistered only if it was registered, because unregistering an unknown
        // receiver throws IllegalArgumentException.
        if (receiverRegistered) {
            unregisterReceiver(farmarquestionReciver);
            receiverRegistered = false;
        }

    }


    /**
     * Shows the ask-question dialog and rebinds iv_add_image and tv_add_image to its views, which
     * onActivityResult later updates. Tapping the image either shows the image hint first, when
     * the hint preference flag is set, or checks storage and camera permissions and opens the
     * picker. Submit needs text and sends the text, imagePath and coordinates as
     * askFarmerQuestion, whose reply arrives in getAsyncResult.
     */
    void farmerquestiondialog() {
        try {
            final Dialog dialog_ask_question = new Dialog(this);
            dialog_ask_question.setCancelable(true);
            dialog_ask_question.setContentView(R.layout.dialog_askquestion);
            dialog_ask_question.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog_ask_question.show();
            EditText et_question = (EditText) dialog_ask_question.findViewById(R.id.et_question);
            iv_add_image = (ImageView) dialog_ask_question.findViewById(R.id.iv_add_image);
            tv_add_image = (TextView) dialog_ask_question.findViewById(R.id.tv_add_image);
            TextView tv_ask_question = (TextView) dialog_ask_question.findViewById(R.id.tv_ask_question);
            LayoutRipple lr_cancel = (LayoutRipple) dialog_ask_question.findViewById(R.id.lr_cancel);
            LayoutRipple lr_submit = (LayoutRipple) dialog_ask_question.findViewById(R.id.lr_submit);
            String ask_question_ = SharedPreferencesDalvoVel.getString("ask_question_", "");
            String ask_question = SharedPreferencesDalvoVel.getString("ask_question", "");
            tv_ask_question.setText(ask_question_);
            et_question.setHint(ask_question);

            iv_add_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ShowLogToast.ShowLog("" + SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false));

                    // The hint branch closes this dialog; sethintforimagedialog reopens it on its
                    // next call.
                    if (SharedPreferencesDalvoVel.getBoolean("_ask_farmer_question_dialog_hint", false) == true) {
                        dialog_ask_question.dismiss();
                        sethintforimagedialog();
                    } else {
                        if (ActivityCompat.checkSelfPermission(FarmarQuestionListActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(FarmarQuestionListActivity.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                            dialogpopup();
                        } else {
                            // Request code 1 is matched in onRequestPermissionsResult, which opens
                            // the picker only if both permissions are granted.
                            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
                        }

                    }
                }
            });
            lr_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog_ask_question.dismiss();
                }
            });
            lr_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only empty text is rejected here; text made only of spaces passes and is
                    // trimmed before sending.
                    if (et_question.getText().length() < 1) {
                        et_question.setError(getResources().getString(R.string.ente_value));
                    } else {
                        if (!receiverRegistered) {
                            registerQuestionListReceiver();
                            receiverRegistered = true;
                        }
                        if (new ConnectionDetector().isOnline()) {
                            new GetDataAsyncTask("askFarmerQuestion", "com.dalvovel.questionlist").execute(et_question.getText().toString().trim(), imagePath, Latitude, Longitude);
                        } else {
                            ShowLogToast.ShowToast(mContext, Utils._NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                        }
                        // The dialog closes whether or not the request was sent, and the typed
                        // text goes with it.
                        dialog_ask_question.dismiss();
                    }
                }
            });

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Two-step hint for the image button. The first call shows the overlay for the stored language
     * key, 0 or 1. The next call hides it, clears the hint preference flag so later taps go
     * straight to the picker, and reopens the ask-question dialog. Any other key shows only the
     * outer frame.
     */
    private void sethintforimagedialog() {
        try {
            fl_hint_image_dialog_guj.setOnClickListener(null);
            fl_hint_image_dialog_hin.setOnClickListener(null);
            fl_hint_write_image.setVisibility(View.VISIBLE);
            int getLanguageKey = SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0);
            switch (getLanguageKey) {
                case 0://Gujurati=0
                    if (hintforimagedialog != 0) {
                        fl_hint_image_dialog_guj.setVisibility(View.GONE);
                        SharedPreferencesDalvoVel.putBoolean("_ask_farmer_question_dialog_hint", false);
                        fl_hint_write_image.setVisibility(View.GONE);
                        farmerquestiondialog();
                    } else {
                        fl_hint_image_dialog_guj.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1://Hindi=1
                    if (hintforimagedialog != 0) {
                        fl_hint_image_dialog_hin.setVisibility(View.GONE);
                        SharedPreferencesDalvoVel.putBoolean("_ask_farmer_question_dialog_hint", false);
                        fl_hint_write_image.setVisibility(View.GONE);
                        farmerquestiondialog();
                    } else {
                        fl_hint_image_dialog_hin.setVisibility(View.VISIBLE);
                    }
                    break;
            }
            // The counter rises on every call, whichever language branch ran, so every call after
            // the first takes the reopen path.
            hintforimagedialog++;
        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }

    }
}
