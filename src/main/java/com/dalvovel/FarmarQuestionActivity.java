/*
 * Shows a paged list of farmer questions for one category and keeps it filled from the server.
 * onCreate loads localised labels and colours from SharedPreferencesDalvoVel, binds the views and
 * registers farmarquestionReciver. onResume then waits two seconds and calls setview, which
 * requests the category list, requests the first question page while pageNo is 0, and installs a
 * scroll listener that asks for each later page. Every GetDataAsyncTask result returns through the
 * receiver to getAsyncResult, which appends pages to farmarQuestionDtos and refreshes the
 * adapters. The fields pageNo, limit and fetchingData together decide when another page may be
 * requested, and side paths open a category dialog, pick or capture and crop an image, and start
 * related screens.
 */
package com.dalvovel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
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
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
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
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Lists farmer questions for the category passed in the intent and loads more pages as the list
 * scrolls. All network results come back as broadcasts on "com.dalvovel.questionlist" to
 * farmarquestionReciver and are routed by type in getAsyncResult.
 */
public class FarmarQuestionActivity extends BaseActivity implements Utils{

    Toolbar toolbar;
    RecyclerView recyclerView;
    /**
     * mContext is the application context, assigned inside the SharedPreferencesDalvoVel.init call
     * in onCreate and used for preferences and toasts. defaultlanguage falls back to 3 when the
     * preference is absent.
     */
    Context mContext;int defaultlanguage;
    /**
     * Guards registration of farmarquestionReciver so that addApi, setview and onResume register
     * it at most once, and onDestroy unregisters it only when it is registered.
     */
    private boolean receiverRegistered = false;
    /**
     * Backing list handed to farmarQuestionRVAdapter in initItwidget. Each page is appended by
     * getFarmerQutionResponse and nothing here clears it, so the adapter keeps seeing the same
     * growing instance.
     */
    ArrayList<FarmarQuestionDto>farmarQuestionDtos = new ArrayList<>();
    /**
     * Backing list for the category dialog's adapter. Each successful category response clears it
     * and refills it.
     */
    ArrayList<CatagaryListData>catagaryListData = new ArrayList<>();
    FarmarQuestionRVAdapter farmarQuestionRVAdapter;
    FarmerQuestionSubCategoryAdapter farmerQuestionSubCategoryAdapter;
    LinearLayout ll_progressbar,ll_nointernatefound,ll_noquestionfound,ll_slowinternet;
    CardView cv_open_dialog;CardView cv_searh;CardView cv_my_question;CardView cv_total_count;
    RippleViewWhite fb_ask_question;
    LayoutRipple lr_retry,lr_slow_internet;
    boolean activityPaused = false;
    /**
     * Runs the delayed setview posted by onResume. onDestroy removes its callbacks so that a
     * pending setview cannot run after the activity is gone.
     */
    private final Handler setviewHandler = new Handler();
    private AdView adView;ImageView iv_ad_view;
    /**
     * True from the moment a question page request is sent until getAsyncResult receives any
     * farmerQuestion result. While it is set, neither setview nor the scroll listeners send
     * another page request.
     */
    private boolean fetchingData;
    /**
     * pageNo starts at 0 and counts pages loaded. limit is the page size last reported by the
     * server. It is 0 until a page arrives and again once a page past the end answers 0, which
     * keeps scroll paging off.
     */
    int pageNo,limit;
    /**
     * farmerCatagaryId and farmerCatagaryName come from the intent extras "catagary" and
     * "cetegory_name". The id is forwarded to FarmerSearchviewActivity and the name titles the
     * toolbar. imagePath holds the file path of the last cropped image.
     */
    String imagePath,farmerCatagaryId,farmerCatagaryName;
    GPSTracker gpsTracker;int hintCount=0;int hintforimagedialog = 0;
    /**
     * These stay "0.0" unless GPSTracker can report a location in onCreate.
     */
    String Latitude = "0.0",Longitude = "0.0";
    public static final String COLOR_DEMO = "color_demo";
    public static final String GRAVITY_DEMO = "gravity_demo";
    /**
     * Sent as the first argument of every farmerQuestion request. Nothing in this class assigns
     * it, so it stays empty.
     */
    String searchkey = "";
    long bannertime;
    CardView cv_ask_question;
    private boolean adSetornot = true;
    private String response = " ";
    AdvertiseListResponse advertiseListResponse;
    ImageView iv_add_image;
    RelativeLayout rl_google_ad;
    TextView tv_ask_farmerQuestion, tv_search, tv_farmers_my_questions, tv_ask_question, tv_total_count, tv_select_category, tv_add_image;
    MenuItem menu_help,search;
    /**
     * Localised labels and colour strings read once in onCreate. The two colour strings are stored
     * without a leading '#', which onCreate prepends before parsing them.
     */
    String bannerChangeOrNot,questionOkString,askQuestionString,selectCatagoryString,searchHearString,waitString,BtnForAskQuestionKeyString,farmers_my_questionsString,TotalCountKeyString,btn_all_bg_colorString,btn_all_text_colorString;
    ShimmerFrameLayout shimmer_view_container;
    boolean apptourFarmerquestion = false;
    AdRequest adRequest;
    /**
     * Content URI that the camera app writes to. It is set by the camera option in dialogpopup and
     * read when request code 2 returns.
     */
    Uri outputFileUri;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView, so the lock is in place before any layout is shown.
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_farmar_question);

        // All setup runs inside one try block. Any exception, such as Color.parseColor rejecting a
        // malformed colour string, is logged, and every step after it is skipped, including the
        // GPS lookup.
        try{
            // init must run before any getX call below. The same expression stores the application
            // context in mContext.
            SharedPreferencesDalvoVel.init(mContext=getApplicationContext());
            bannertime= SharedPreferencesDalvoVel.getLong("bannerTime",7000);
            defaultlanguage= SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
            apptourFarmerquestion=SharedPreferencesDalvoVel.getBoolean("appTourfarmerQuestionList",false);
            bannerChangeOrNot= SharedPreferencesDalvoVel.getString("bannerChangeOrNot", "");
            questionOkString= SharedPreferencesDalvoVel.getString("question_ok", "");
            askQuestionString= SharedPreferencesDalvoVel.getString("ask_question_", "");
            selectCatagoryString= SharedPreferencesDalvoVel.getString("add_catagary", "");
            searchHearString= SharedPreferencesDalvoVel.getString("search_here", "");
            waitString= SharedPreferencesDalvoVel.getString("wait", "");
            BtnForAskQuestionKeyString= SharedPreferencesDalvoVel.getString("BtnForAskQuestionKey", "");
            farmers_my_questionsString= SharedPreferencesDalvoVel.getString("farmers_my_questions", "");
            TotalCountKeyString= SharedPreferencesDalvoVel.getString("totalcountkeynew", "");
            btn_all_bg_colorString= SharedPreferencesDalvoVel.getString("btn_all_bg_color", "");
            btn_all_text_colorString= SharedPreferencesDalvoVel.getString("btn_all_text_color", "");

            // Both extras are read only once, here. The id is later passed to the search screen
            // and the name becomes the toolbar title in showactionbar.
            farmerCatagaryId = getIntent().getStringExtra("catagary");
            farmerCatagaryName = getIntent().getStringExtra("cetegory_name");
            // Starts initialising the Mobile Ads SDK. The completion callback is empty, and the
            // banner load below does not wait for it.
            MobileAds.initialize(this,  new OnInitializationCompleteListener() {
                public void onInitializationComplete(InitializationStatus status) {
                }
            });
            // The AdView is kept in a field so that onPause, onResume and onDestroy can pause,
            // resume and destroy it.
            adView = (AdView) findViewById(R.id.ad_view);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // The listener only logs whether the banner loaded or failed. The other callbacks do
            // nothing.
            adView.setAdListener(new AdListener() {
                public void onAdClicked() { }
                public void onAdClosed() { }
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    ShowLogToast.ShowLog("Ad failed to loaded");
                }
                public void onAdLeftApplication() { }
                public void onAdOpened() { }
                public void onAdLoaded() {
                    ShowLogToast.ShowLog("Ad loaded");
                }
            });

            // Must run before everything that follows. It binds every view field and creates
            // farmarQuestionRVAdapter, which setproperty attaches and later lines dereference.
            initItwidget();
            iv_ad_view.setImageDrawable(getResources().getDrawable(com.dalvovel.R.drawable.circle_progress));


            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            // Registers the receiver during creation, so it is already in place when onResume's
            // delayed setview sends the first requests.
            addApi();
            setproperty();
            onclick();

            tv_farmers_my_questions.setText(farmers_my_questionsString);
            tv_ask_farmerQuestion.setText(BtnForAskQuestionKeyString);
            tv_search.setText(searchHearString);
            tv_select_category.setText(selectCatagoryString);
            // The stored colour has no '#', so one is prepended; for example, "4CAF50" becomes
            // "#4CAF50" before parsing.
            cv_open_dialog.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_select_category.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            cv_searh.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_search.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            cv_ask_question.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_ask_farmerQuestion.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            cv_my_question.setCardBackgroundColor(Color.parseColor("#"+btn_all_bg_colorString));
            tv_farmers_my_questions.setTextColor(Color.parseColor("#"+btn_all_text_colorString));
            // If GPSTracker can supply a location, the coordinates are saved as strings. Otherwise
            // it shows its settings alert and the coordinates stay "0.0".
            gpsTracker = new GPSTracker(FarmarQuestionActivity.this);
            if (gpsTracker.canGetLocation()) {
                Latitude = String.valueOf(gpsTracker.getLatitude());
                Longitude = String.valueOf(gpsTracker.getLongitude());
            }else {
                gpsTracker.showSettingsAlert();
            }
        }catch (Exception e){
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

    /**
     * Sets the visibility of every item in the menu except exception. Items are compared by
     * reference, not by id.
     */
    private void setItemsVisibility(Menu menu, MenuItem exception, boolean visible) {
        for (int i = 0; i < menu.size(); ++i) {
            MenuItem item = menu.getItem(i);
            if (item != exception) item.setVisible(visible);
        }
    }

    /**
     * Home goes to DashboardActivity with CLEAR_TOP and NEW_TASK and slides back. Search opens
     * FarmerSearchviewActivity with the current category id. Every id, handled or not, still
     * reaches super. The toolbar up arrow is not handled here but in onSupportNavigateUp.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            default:
                break;
            case R.id.menu_home:
                Intent i = new Intent(getApplicationContext(), DashboardActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                break;
            case R.id.search:
                Intent intent = new Intent(this, FarmerSearchviewActivity.class);
                intent.putExtra("catagary",farmerCatagaryId);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the search menu and keeps references to the help and search items. The help
        // item is hidden straight away.
        getMenuInflater().inflate(R.menu.farmer_question_search, menu);
        menu_help = menu.findItem(R.id.menu_help);
        search = menu.findItem(R.id.search);
        menu_help.setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }
    /**
     * Wires the on-screen buttons. The category card opens the filter dialog, the ask and
     * my-question cards start their screens, and the search card opens the search screen scoped to
     * farmerCatagaryId.
     */
    private void onclick() {
        cv_open_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialoCtagoryOpen();
            }
        });
        cv_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FarmarQuestionActivity.this,RulesAndRegulationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        cv_my_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FarmarQuestionActivity.this,MyQuestionlistActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });
        cv_searh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FarmarQuestionActivity.this,FarmerSearchviewActivity.class);
                intent.putExtra("catagary",farmerCatagaryId);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        ll_noquestionfound.setOnClickListener(null);
        // Retry on the no-internet panel hides the panel and runs setview again. A first page is
        // requested only if pageNo is still 0 and no fetch is in flight.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ll_nointernatefound.setVisibility(View.GONE);
                setview();
                addApi();
            }
        });
        // Hides the slow-internet panel and calls setview. If a page has already loaded, pageNo is
        // above 0, so setview then only re-requests categories and reinstalls the scroll listener.
        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               ll_slowinternet.setVisibility(View.GONE);
                setview();
            }
        });
        // Unlike cv_ask_question, this button also finishes the activity. Returning from the rules
        // screen therefore does not land back on this list.
        fb_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FarmarQuestionActivity.this,RulesAndRegulationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                finish();
            }
        });
    }

    /**
     * Builds a new dialog each time it is called and shows catagaryListData in a one-column grid.
     * Submitting or clearing the search sends a category request whose result arrives through the
     * receiver. That result refreshes the adapter created by the most recent call.
     */
    private void dialoCtagoryOpen() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.activity_farmer_question_sub_catagary);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);

        RecyclerView rv_question_catagary = dialog.findViewById(R.id.rv_question_catagary);
        ImageView iv_back = dialog.findViewById(R.id.iv_back);
        SearchView searchView=(SearchView)dialog.findViewById(R.id.searchView);
        searchView.setQueryHint(searchHearString);
        searchView.setIconifiedByDefault(false);
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()){
                    ll_progressbar.setVisibility(View.VISIBLE);
                    // The submitted text is passed as the filter for the category list. The
                    // progress bar shown here is hidden by getAsyncResult when any result arrives.
                    new GetDataAsyncTask("viewFarmerQueCNameList", "com.dalvovel.questionlist").execute(query);
                }else {
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }

                // Returning false leaves the SearchView's default submit handling active after the
                // request is sent.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone sends no request; the category list is filtered only on submit or
                // clear.
                return false;
            }
        });
        // search_close_btn is SearchView's own clear button, and setting a listener replaces its
        // default behaviour. The query is therefore cleared here by hand and the category list is
        // requested with an empty key.
        ImageView button = (ImageView) searchView.findViewById(R.id.search_close_btn);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.setQuery("",false);
                ConnectionDetector cd = new ConnectionDetector();
                 if (cd.isOnline()){
                     ConnectionDetector connectionDetector = new ConnectionDetector();
                     if (connectionDetector.isOnline()){
                         ll_progressbar.setVisibility(View.VISIBLE);
                         // An empty query asks for the unfiltered category list.
                         new GetDataAsyncTask("viewFarmerQueCNameList", "com.dalvovel.questionlist").execute("");

                     }else {
                         ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                     }
                }else {
                     ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }

            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // A new adapter replaces the field on every opening. Category data that arrived before the
        // first opening is already in catagaryListData, so this adapter shows it at once.
        farmerQuestionSubCategoryAdapter = new FarmerQuestionSubCategoryAdapter(FarmarQuestionActivity.this,catagaryListData);
        rv_question_catagary.setHasFixedSize(true);
        rv_question_catagary.setLayoutManager(new GridLayoutManager(FarmarQuestionActivity.this, 1));
        rv_question_catagary.setAdapter(farmerQuestionSubCategoryAdapter);
        dialog.show();
    }



    /**
     * For request code 1, the picture-source dialog opens only when the first and second results
     * are both granted. Any other request code is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == 1) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED &&grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                dialogpopup();
            }
        }
    }
    /**
     * Lets the user choose the camera, which uses request code 2, or the gallery, which uses
     * request code 3. Both results are handled in onActivityResult. The three labels come from
     * preferences.
     */
    private void dialogpopup() {
        final Dialog dialog = new Dialog(FarmarQuestionActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_camera);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_camera=(LayoutRipple) dialog.findViewById(R.id.lr_camera);
        LayoutRipple lr_gallery=(LayoutRipple)dialog.findViewById(R.id.lr_gallery);
        LayoutRipple lr_cancel=(LayoutRipple)dialog.findViewById(R.id.lr_cancel);
        TextView tv_camera_string=(TextView)dialog.findViewById(R.id.tv_camera_string);
        TextView tv_gallery_string=(TextView)dialog.findViewById(R.id.tv_gallery_string);
        TextView tv_select_picture=(TextView)dialog.findViewById(R.id.tv_select_picture);

        String fromcamara= SharedPreferencesDalvoVel.getString("from_camera", "");
        String fromgallery= SharedPreferencesDalvoVel.getString("from_gallery", "");
        String selectpicure= SharedPreferencesDalvoVel.getString("select_picture", "");
        tv_camera_string.setText(fromcamara);
        tv_gallery_string.setText(fromgallery);
        tv_select_picture.setText(selectpicure);

        lr_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to a fixed file name in external storage, shared through
                // FileProvider. Its URI is kept in outputFileUri because, when EXTRA_OUTPUT is
                // set, the returned intent need not carry the image URI.
                File file = new File(Environment.getExternalStorageDirectory(),"national_id+.jpg");
                outputFileUri = FileProvider.getUriForFile(FarmarQuestionActivity.this, "com.example.android.provider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });
        lr_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_PICK with an image MIME type returns the chosen image's URI in the result
                // intent's data.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, 3);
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
     * For a non-content URI it returns the URI's path directly; for example, a file URI for
     * /x/y.jpg gives /x/y.jpg. For a content URI it queries the MediaStore DATA column and returns
     * the first row's value. The finally block closes the cursor whenever one was opened.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            if (!ContentResolver.SCHEME_CONTENT.equals(contentUri.getScheme())) {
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
     * Decodes in two passes. The first pass, with inJustDecodeBounds set, only fills outWidth and
     * outHeight. The second pass decodes using the computed sample size. The stream is reopened
     * because the first pass consumed it. The method returns null when the URI cannot be opened,
     * after a toast, or when BitmapFactory cannot decode the data.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {

        Bitmap bm = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            MethodUtils.closeQuietly(in);

            // Uses the bounds read by the first pass; for example, a 4000x3000 image with a
            // 1000x1000 target gives a sample size of 3.
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            bm = BitmapFactory.decodeStream(in, null, options);
            MethodUtils.closeQuietly(in);
        } catch (FileNotFoundException e) {
            e.printStackTrace();

            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }

        return bm;
    }
    /**
     * Returns 1 when the image fits both bounds. Otherwise it divides the shorter side by the
     * target on that same axis and rounds. For 4000x3000 against 1000x1000, width is larger, so
     * the result is round(3000/1000) = 3. A ratio under 0.5 rounds to 0, which BitmapFactory
     * treats as 1. A target of 0 makes the float ratio infinite, and Math.round then returns
     * Integer.MAX_VALUE.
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
     * A gallery image is first test-decoded and then sent to the crop screen. A camera image goes
     * straight to cropping from outputFileUri. A finished crop is shown in iv_add_image. Results
     * that are not RESULT_OK for the gallery or camera are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        ShowLogToast.ShowLog("requestcodeforcontact", "" + requestCode);
        switch (requestCode) {
            case 3:
                if (resultCode == RESULT_OK) {
                    final Uri imageUri = data.getData();

                    // The decoded bitmap only serves as a check that the image is readable at the
                    // view's size. It is then discarded, and the crop screen receives the original
                    // URI.
                    Bitmap bm = decodeSampledBitmapFromUri(imageUri, iv_add_image.getWidth(), iv_add_image.getHeight());

                    if (bm == null) {


                        new AlertDialog.Builder(new ContextThemeWrapper(FarmarQuestionActivity.this, android.R.style.Theme_Dialog))
                                .setTitle("Insufficient Memory").setMessage("Free some space then try again").setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
                    } else {
                        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(FarmarQuestionActivity.this);
                    }
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    if (outputFileUri != null) {
                        CropImage.activity(outputFileUri).setGuidelines(CropImageView.Guidelines.ON).start(
                                FarmarQuestionActivity.this);
                    }

                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before resultCode is checked, so it is available to both
                // the success branch and the error branch.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();

                    // The image is first shown from the resolved file path. If the sampled decode
                    // then succeeds, that bitmap replaces it. If the decode fails, the path-based
                    // drawable stays and an alert asks the user to recapture.
                    imagePath = getRealPathFromURI(this, resultUri);
                    ShowLogToast.ShowLog("Image Path-->"+imagePath);
                    final Drawable drawable = Drawable.createFromPath(imagePath);
                    iv_add_image.setImageDrawable(drawable);
                    tv_add_image.setVisibility(View.GONE);

                    Bitmap bm = decodeSampledBitmapFromUri(resultUri, iv_add_image.getWidth(), iv_add_image.getHeight());
                    if (bm==null){
                        new AlertDialog.Builder(new ContextThemeWrapper(FarmarQuestionActivity.this, android.R.style.Theme_Dialog)).setTitle("No Image")
                                .setMessage("Recapture image then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).show();
                    }else{

                        iv_add_image.setImageBitmap(bm);
                        tv_add_image.setVisibility(View.GONE);
                    }

                }

                else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Exception error = result.getError();
                    new AlertDialog.Builder(new ContextThemeWrapper(FarmarQuestionActivity.this, android.R.style.Theme_Dialog)).setTitle("Crop Error")
                            .setMessage("Recapture image then try again")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
                break;
        }

    }
    /**
     * Registers the receiver for the "com.dalvovel.questionlist" action as not exported, so other
     * apps cannot deliver broadcasts to it. The receiverRegistered flag prevents a second
     * registration.
     */
    public void addApi() {
        if (!receiverRegistered) {
            ContextCompat.registerReceiver(this, farmarquestionReciver, new IntentFilter("com.dalvovel.questionlist"
            ), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
    }
    /**
     * Each call sends a category list request, sends the first question page only while pageNo is
     * 0 and no fetch is running, and replaces the scroll listener. It is called from onResume
     * after a delay, from both retry buttons and after a question is asked.
     */
    private void setview() {
        if (!receiverRegistered){
            ContextCompat.registerReceiver(this, farmarquestionReciver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        new GetDataAsyncTask("viewFarmerQueCNameList", "com.dalvovel.questionlist").execute("");

        // pageNo stays 0 until a page is parsed successfully. A resume or retry after a failed
        // first load therefore asks for page 0 again, while a list that has already loaded is not
        // reloaded.
        if (pageNo==0 && !fetchingData){
            ConnectionDetector cd = new ConnectionDetector();
            if (cd.isOnline()){
                ll_progressbar.setVisibility(View.VISIBLE);
                // The page index sent is pageNo, so the first request asks for "0" and each
                // successful parse raises it by one. fetchingData is set right after sending,
                // which blocks the scroll listener until a result arrives.
                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(searchkey, String.valueOf(pageNo),"-1","","-1");
                fetchingData = true;
            }else {
                // With no connection, the first page is not requested and the no-internet panel
                // appears. Its retry button calls setview again.
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }
        // From API 23 on, View.setOnScrollChangeListener fires on every scroll step. Older
        // versions use RecyclerView's scroll listener, whose onScrollStateChanged fires only when
        // the scroll state changes. Both apply the same paging test.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The cast depends on setproperty having installed a LinearLayoutManager.
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int noOfItems = farmarQuestionDtos.size() - 1;
                    ShowLogToast.ShowLog("noOfItems---"+limit);
                    // Paging continues only while the last reported limit is a non-zero multiple
                    // of 10. For example, a limit of 20 lets the next page load, while 15 or 0
                    // stops paging.
                    if (limit != 0 && limit % 10 == 0) {
                        // Percentage of the loaded list reached by the last visible row.
                        // lastVisiblePosition * 100 is computed in int before the float division.
                        // With 10 rows loaded, row 7 gives 700 / 10 = 70 and triggers the next
                        // page; row 6 gives 60 and does not.
                        float per = (lastVisiblePosition * 100) / (float)(farmarQuestionDtos.size());
                        // Only one page request is in flight at a time. If the device is offline
                        // here, the request is skipped silently, unlike the first-page path, which
                        // shows the no-internet panel.
                        if (per >= 70 && !fetchingData) {
                            ConnectionDetector cd = new ConnectionDetector();
                            if (cd.isOnline()){
                                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(searchkey, String.valueOf(pageNo),"-1","","-1");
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
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    int noOfItems = farmarQuestionDtos.size() - 1;
                    if (limit != 0 && limit % 10 == 0) {
                        // Same threshold as the API 23 branch, but it is only checked when the
                        // scroll state changes, not on each step.
                        float per = (lastVisiblePosition * 100) / (float)(farmarQuestionDtos.size());
                        if (per >= 70 && !fetchingData) {
                            ConnectionDetector cd = new ConnectionDetector();
                            if (cd.isOnline()){
                                new GetDataAsyncTask("farmerQuestion", "com.dalvovel.questionlist").execute(searchkey, String.valueOf(pageNo),"-1","","-1");
                                fetchingData = true;
                            }
                        }
                    }
                }
            });
        }
    }
    /**
     * Every result first hides the progress bar, then branches on the type
     * string set by GetDataAsyncTask. Status 1 is handled as success and 2 as a server error. For
     * question pages, any code other than 0, 1 and 2 shows the slow-internet panel. Types not
     * listed, such as addWhatsappCall, are ignored.
     */
    void getAsyncResult(Bundle resultData) {
        // Reads the four values GetDataAsyncTask puts in the broadcast. type must be present,
        // because a switch on a null String throws NullPointerException.
        int statusCode = resultData.getInt("status_code_async");
        String responce = resultData.getString("message_async");
        String object = resultData.getString("object_async");
        String type = resultData.getString("type_async");
        ll_progressbar.setVisibility(View.GONE);
        // fetchingData is cleared only by a question page result, whatever its status.
        switch (type) {
            case "farmerQuestion":
                fetchingData = false;
                switch (statusCode) {
                    case 0:
                        // A page past the end answers 0; a limit of 0 stops the scroll paging.
                        limit = 0;
                        break;
                    case 1:
                        ll_noquestionfound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.GONE);
                        // On success, both the empty panel and the slow-internet panel are hidden
                        // before the page is parsed and appended.
                        getFarmerQutionResponse(object, responce);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        shimmer_view_container.setVisibility(View.GONE);
                        break;
                }
                break;
            case "viewFarmerQueCNameList":
                // For the category list, only statuses 1 and 2 are acted on; any other status
                // leaves the screen unchanged apart from the hidden progress bar.
                switch (statusCode) {
                    case 1:
                        getFarmerqusSubcatResponse(object,responce);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;

                }
                break;
            case "askFarmerQuestion":
                switch (statusCode) {
                    case 1:
                        // A successful question submission shows the wait dialog, which also calls
                        // setview to refresh.
                        getAskFarmerquestionResponse(object, responce);

                        break;
                    case 0:
                        // On status 0, the server's message is shown as a long toast.
                        ShowLogToast.ShowToast(mContext, responce, Toast.LENGTH_LONG);
                        break;
                    case 2:
                        ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                        break;
                    default:
                        ll_slowinternet.setVisibility(View.VISIBLE);
                        shimmer_view_container.setVisibility(View.GONE);
                        break;
                }
                break;
        }

    }
    /**
     * Parses the JSON into CatagoryListResponse, saves the raw JSON under "farmer_qution", then
     * replaces the contents of catagaryListData. Any exception is logged, and the steps already
     * done stay in effect; for example, if data is null, the preference write and clear() have
     * already happened when addAll throws.
     */
    void getFarmerqusSubcatResponse(String object,String responce){
        try {
            ll_progressbar.setVisibility(View.GONE);
            Gson gson = new Gson();
            CatagoryListResponse catagoryListResponse = gson.fromJson(object, CatagoryListResponse.class);
            SharedPreferencesDalvoVel.putString("farmer_qution",object);
            catagaryListData.clear();
            catagaryListData.addAll(catagoryListResponse.data);
            farmerQuestionSubCategoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            ShowLogToast.ShowLog("farmerQutionSubCat List Exception--" + e.getMessage());
        }
    }
    /**
     * Shows a dialog that cannot be cancelled and displays waitString. After 4000 ms it swaps the
     * loading frame for the image and sets the OK label. The OK button dismisses the dialog.
     * setview then re-requests the category list, and the question list only if pageNo is still 0.
     */
    void getAskFarmerquestionResponse(String object, String responce) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_wait_progress);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.show();
            FrameLayout fl_loading = dialog.findViewById(R.id.fl_loading);
            ImageView iv_loading = dialog.findViewById(R.id.iv_loading);
            TextView tv_code = dialog.findViewById(R.id.tv_code);
            final TextView tv_ok = dialog.findViewById(R.id.tv_ok);
            LayoutRipple lr_ok=(LayoutRipple)dialog.findViewById(R.id.lr_ok);
            tv_code.setText(waitString);
            // This is a separate Handler from setviewHandler, so the removeCallbacksAndMessages
            // call in onDestroy does not cancel this 4000 ms runnable.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    fl_loading.setVisibility(View.GONE);
                    iv_loading.setVisibility(View.VISIBLE);
                    tv_ok.setText(questionOkString);
                }
            }, 4000);
            lr_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            setview();
        }catch (Exception e){
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }
    /**
     * Stops the shimmer, parses the page, appends it, records the page size in limit, shows the
     * total count, refreshes the adapter and increments pageNo last. If any earlier step throws,
     * pageNo stays the same and the same page is asked for on the next trigger. For example, after
     * two successful pages pageNo is 2, and the next request sends "2".
     */
    void getFarmerQutionResponse(String object,String responce){
        try {
            shimmer_view_container.stopShimmerAnimation();
            shimmer_view_container.setVisibility(View.GONE);
            Gson gson = new Gson();
            FarmarQuestionResponse farmarQuestionResponse = gson.fromJson(object, FarmarQuestionResponse.class);
            // The page is appended rather than replacing the list, and the whole data set is then
            // reported as changed.
            farmarQuestionDtos.addAll(farmarQuestionResponse.data);
            limit= farmarQuestionResponse.limit;
            cv_total_count.setVisibility(View.VISIBLE);
            tv_total_count.setText(TotalCountKeyString+" "+farmarQuestionResponse.count);
            farmarQuestionRVAdapter.notifyDataSetChanged();
            pageNo++;
            ShowLogToast.ShowLog("count-->"+farmarQuestionResponse.count);
        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }
    /**
     * Handles only extras whose broadcast_type is "ASYNC_TASK" and passes them to getAsyncResult.
     * Intents without extras are ignored, and broadcast_type must be present for the String
     * switch.
     */
    private BroadcastReceiver farmarquestionReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, Intent intent) {
            Bundle resultData = intent.getExtras();
            if (resultData != null) {
                String broadcast_type = resultData.getString("broadcast_type");
                switch (broadcast_type) {
                    case "ASYNC_TASK":

                        getAsyncResult(resultData);
                        break;
                }
            }
        }
    };
    /**
     * Offers a WhatsApp message or a phone call to the number in
     * advertiseListResponse.data.advertiseLink. When online, each choice then reports itself with
     * an addWhatsappCall request, whose result getAsyncResult does not handle.
     * advertiseListResponse must be set before either option is tapped.
     */
    private void dialogselectCall() {
        final Dialog dialog = new Dialog(FarmarQuestionActivity.this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_whatsapp_call);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_message=(LayoutRipple)dialog.findViewById(R.id.lr_message);
        LayoutRipple lr_call=(LayoutRipple)dialog.findViewById(R.id.lr_call);
        LayoutRipple lr_cancel=(LayoutRipple)dialog.findViewById(R.id.lr_cancel);
        TextView tv_whatsapp_message=(TextView)dialog.findViewById(R.id.tv_whatsapp_message);
        TextView tv_call=(TextView)dialog.findViewById(R.id.tv_call);
        String tv_whatsapp_messageString = SharedPreferencesDalvoVel.getString("whatsapp_message", "");
        String tv_callString = SharedPreferencesDalvoVel.getString("call", "");
        tv_whatsapp_message.setText(tv_whatsapp_messageString);
        tv_call.setText(tv_callString);
        lr_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openWhatsApp();
                dialog.dismiss();
            }
        });
        lr_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call, so it
                // needs no call permission.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + advertiseListResponse.data.advertiseLink));
                startActivity(callIntent);
                ConnectionDetector cd = new ConnectionDetector();
                if (cd.isOnline()){
                    // The call option reports with "2" as its first argument, while openWhatsApp
                    // reports with "1". The other arguments are the same.
                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.questionlist").execute("2","5",advertiseListResponse.data.advertiseId);
                }else {
                    ShowLogToast.ShowToast(mContext,Utils._NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
                }
               dialog.dismiss();
            }
        });
        lr_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Builds an ACTION_VIEW intent to WhatsApp's send endpoint, with a fixed prefix added to
     * advertiseLink and a fixed message text. Any exception, such as no app able to handle the
     * intent or a null advertiseListResponse, is printed, and the report request is skipped.
     */
    public void openWhatsApp(){
        try {
            String smsNumber = "91"+advertiseListResponse.data.advertiseLink; // E164 format without '+' sign
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            sendIntent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + smsNumber + "&text=From : DalvoVel Video App"));
            startActivity(sendIntent);
            ConnectionDetector cd = new ConnectionDetector();
            if (cd.isOnline()){
                new GetDataAsyncTask("addWhatsappCall",  "com.dalvovel.questionlist").execute("1","5",advertiseListResponse.data.advertiseId);
            }else {
                ShowLogToast.ShowToast(mContext,_NO_INTERNET_MESSAGE,Toast.LENGTH_LONG);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Installs the toolbar as the action bar and enables the up arrow, which onSupportNavigateUp
     * handles. The category name is used as the title, with a TypefaceSpan covering the whole
     * string.
     */
    private void showactionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        SpannableString s = new SpannableString(farmerCatagaryName);
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(s);
    }
    /**
     * Installs a LinearLayoutManager, which the scroll listeners in setview cast to when finding
     * the last visible row.
     */
    private void setproperty() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(farmarQuestionRVAdapter);

    }

    /**
     * Binds every view field used elsewhere. It builds farmarQuestionRVAdapter over
     * farmarQuestionDtos, so later appends followed by notifyDataSetChanged reach the list.
     */
    private void initItwidget() {
        recyclerView = (RecyclerView)findViewById(R.id.rv_question);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        ll_progressbar = (LinearLayout)findViewById(R.id.ll_progressbar);
        cv_open_dialog = (CardView)findViewById(R.id.cv_open_dialog);
        cv_ask_question = (CardView)findViewById(R.id.cv_ask_question);
        cv_my_question = (CardView)findViewById(R.id.cv_my_question);
        cv_searh = (CardView)findViewById(R.id.cv_searh);
        cv_total_count = (CardView)findViewById(R.id.cv_total_count);
        ll_noquestionfound = (LinearLayout)findViewById(R.id.ll_noquestionfound);
        ll_nointernatefound = (LinearLayout)findViewById(R.id.ll_nointernatefound);
        fb_ask_question = (RippleViewWhite)findViewById(R.id.fb_ask_question);
        lr_retry = (LayoutRipple)findViewById(R.id.lr_retry);
        iv_ad_view = (ImageView)findViewById(R.id.iv_ad_view);
        ll_slowinternet = (LinearLayout)findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple)findViewById(R.id.lr_slow_internet);
        rl_google_ad = (RelativeLayout)findViewById(R.id.rl_google_ad);
        tv_ask_question = (TextView)findViewById(R.id.tv_ask_question);
        tv_ask_farmerQuestion = (TextView) findViewById(R.id.tv_ask_farmerQuestion);
        tv_search = (TextView) findViewById(R.id.tv_search);
        tv_farmers_my_questions = (TextView ) findViewById(R.id.tv_farmers_my_questions);
        tv_total_count = (TextView ) findViewById(R.id.tv_total_count);
        tv_select_category = (TextView ) findViewById(R.id.tv_select_category);
        shimmer_view_container = (ShimmerFrameLayout)findViewById(R.id.shimmer_view_container);
        farmarQuestionRVAdapter = new FarmarQuestionRVAdapter(FarmarQuestionActivity.this,farmarQuestionDtos);
    }
    /**
     * Sends the toolbar up arrow through onBackPressed, so it gets the same finish and slide-out
     * animation as the back button.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes directly instead of calling super and plays the reverse slide animation used for
     * going back.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    /**
     * Pauses the banner before super. The receiver stays registered while paused, so results that
     * arrive in the background still update the list.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        activityPaused = true;
    }
    /**
     * Resumes the banner, makes sure the receiver is registered, starts the shimmer and schedules
     * setview 2000 ms later. Every resume schedules another setview, and its pageNo and
     * fetchingData checks keep a loaded list from being fetched again.
     */
    @Override
    protected void onResume() {
        if (adView != null) {
            adView.resume();
        }
        super.onResume();
        if (!receiverRegistered){
            ContextCompat.registerReceiver(this, farmarquestionReciver, new IntentFilter("com.dalvovel.questionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
            receiverRegistered = true;
        }
        shimmer_view_container.startShimmerAnimation();
        setviewHandler.postDelayed(new Runnable() {
            public void run() {
                setview();
            }
        }, 2000);
    }

    /**
     * Removes the pending setview first, so it cannot run during teardown. It then destroys the
     * banner and unregisters the receiver only if it is still registered.
     */
    @Override
    protected void onDestroy() {
        setviewHandler.removeCallbacksAndMessages(null);
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        if (receiverRegistered) {
            unregisterReceiver(farmarquestionReciver);
            receiverRegistered = false;
        }
    }

}
