/*
 * Shows a paged list of question records and lets the user pick, crop and preview a photo. Each
 * page request goes through GetDataAsyncTask with the action string com.dalvovel.myquestionlist,
 * and the receiver registered for that action passes results to getAsyncResult and then
 * getBookingListResponse, which appends them to the list the adapter displays. setview, both
 * scroll listeners and the result handler share the fetchingData flag and the pageNo counter, so
 * only one request is in flight and each parsed page moves the counter on. Loading first starts
 * from onResume, which also registers the receiver; onDestroy unregisters it.
 */
package com.dalvovel;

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
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TypefaceSpan;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.adapter.FarmarMyQuestionRVAdapter;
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
import com.google.gson.Gson;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * List state lives in fields so the receiver, the scroll listeners and the lifecycle callbacks all
 * work on the same rows and the same page counter.
 */
public class MyQuestionlistActivity extends BaseActivity implements Utils {

    RecyclerView recyclerView;
    Toolbar toolbar;
    Context mContext;
    TextView tv_ask_question;
    RippleViewWhite fb_ask_question;
    FarmarMyQuestionRVAdapter farmarQuestionRVAdapter;

    // shown while a request is running
    LinearLayout ll_progressbar;

    // shown when the server returns no questions
    LinearLayout ll_noquestionfound;

    // shown when there is no connection
    LinearLayout ll_nointernatefound;
    LayoutRipple lr_retry;
    /**
     * Localised labels read from SharedPreferencesDalvoVel in onCreate: the action bar title and
     * the ask-question button text.
     */
    String myQuestionString,askString;

    // shown when the request fails for any other reason
    LinearLayout ll_slowinternet;
    LayoutRipple lr_slow_internet;
    /**
     * True while a page request is in flight. It is also left true after a follow-up response with
     * no data, so no more pages are requested. setview and both scroll listeners read it, and
     * getAsyncResult clears it.
     */
    private boolean  fetchingData;

    /**
     * Path of the last cropped image, resolved from the crop result URI.
     */
    String imagePath;
    GPSTracker gpsTracker;
    /**
     * Target URI for the camera picture. It is kept in a field because case 2 of onActivityResult
     * does not read the result intent and passes this URI to the cropper instead.
     */
    Uri outputFileUri;

    TextView tv_add_image;
    ImageView iv_add_image,fl_hint_image_dialog_hin,fl_hint_image_dialog_guj;
    FrameLayout fl_hint_write_image;

    /**
     * The only backing list for the adapter. Rows are only ever appended, so its size is the
     * number of loaded rows that the scroll check uses.
     */
    ArrayList<FarmarQuestionDto> farmarQuestionDtos = new ArrayList<>();

    int hintCount = 0, hintforask = 0, hintforimagedialog = 0;
    /**
     * Kept as "0.0" when the tracker reports that location is unavailable.
     */
    String Latitude = "0.0", Longitude = "0.0";
    /**
     * Sent as the first argument of every page request and not reassigned anywhere in this class.
     */
    String searchkey = "";
    /**
     * Zero-based page index sent with each request. Example: after two pages have parsed it is 2,
     * so the third request asks for page 2.
     */
    private int pageNo = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MethodUtils.screenShotLock(this);
        setContentView(R.layout.activity_my_questionlist);
        try {
            mContext = getApplicationContext();
            // Preferences must be initialised before the getString calls below read the localised
            // strings.
            SharedPreferencesDalvoVel.init(mContext);

            myQuestionString = SharedPreferencesDalvoVel.getString("farmers_my_questions", "");
            askString = SharedPreferencesDalvoVel.getString("BtnForAskQuestionKey", "");

            // Order matters: views and the adapter are created here before showactionbar,
            // setproperty and onclick use them.
            initItwidget();
            MethodUtils.changeApplicationLanguage(mContext);
            showactionbar();
            setproperty();
            onclick();

            // The coordinates are read once, at creation, and never refreshed later.
            gpsTracker = new GPSTracker(this);
            if (gpsTracker.canGetLocation()) {
                Latitude = String.valueOf(gpsTracker.getLatitude());
                Longitude = String.valueOf(gpsTracker.getLongitude());

            } else {
                // can't get location
                // GPS or Network is not enabled
                // Ask user to enable GPS/network in settings
                gpsTracker.showSettingsAlert();
            }

            tv_ask_question.setText(askString);

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    private void onclick() {
        // Asking a question goes to the rules screen first, with a slide transition.
        fb_ask_question.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyQuestionlistActivity.this, RulesAndRegulationActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        });

        // Setting a null listener still marks the panel clickable, so touches on it are consumed
        // instead of reaching the list behind it.
        ll_noquestionfound.setOnClickListener(null);
        // Both retry buttons hide their own panel before calling setview, so afterwards only the
        // progress bar or a new error panel is visible.
        lr_retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_nointernatefound.setVisibility(View.GONE);
                setview();
            }
        });

        lr_slow_internet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_slowinternet.setVisibility(View.GONE);
                setview();
            }
        });
    }


    /**
     * Request code 1 opens the camera/gallery chooser only when both requested permissions were
     * granted; a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    dialogpopup();
                }
            }
        }
    }


    /**
     * Builds the image-source chooser with labels taken from preferences. Camera uses request code
     * 2 and gallery uses request code 3, the codes onActivityResult switches on. Every choice
     * dismisses the dialog.
     */
    private void dialogpopup() {
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.dialog_camera);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutRipple lr_camera = (LayoutRipple) dialog.findViewById(R.id.lr_camera);
        LayoutRipple lr_gallery = (LayoutRipple) dialog.findViewById(R.id.lr_gallery);
        LayoutRipple lr_cancel = (LayoutRipple) dialog.findViewById(R.id.lr_cancel);
        TextView tv_camera_string = (TextView) dialog.findViewById(R.id.tv_camera_string);
        TextView tv_gallery_string = (TextView) dialog.findViewById(R.id.tv_gallery_string);
        TextView tv_select_picture = (TextView) dialog.findViewById(R.id.tv_select_picture);

        String cameraString = SharedPreferencesDalvoVel.getString("from_camera", "");
        String galleryString = SharedPreferencesDalvoVel.getString("from_gallery", "");
        String selectPictureString = SharedPreferencesDalvoVel.getString("select_picture", "");

        tv_camera_string.setText(cameraString);
        tv_gallery_string.setText(galleryString);
        tv_select_picture.setText(selectPictureString);

        lr_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes into this fixed file, which is exposed through FileProvider
                // under the given authority. The URI is stored in outputFileUri for the result
                // step.
                File file = new File(Environment.getExternalStorageDirectory(), "national_id+.jpg");
                outputFileUri = FileProvider.getUriForFile(MyQuestionlistActivity.this, "com.example.android.provider", file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
                startActivityForResult(intent, 2);
                dialog.dismiss();
            }
        });

        lr_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // ACTION_PICK with an image MIME type returns the chosen item's URI in the result
                // intent's data.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                photoPickerIntent.setType("image/*");
                startActivityForResult(photoPickerIntent, 3);
                dialog.dismiss();
            }
        });

        lr_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Content URIs are queried for the MediaStore DATA column of the first row; any other scheme
     * returns the URI's own path. The cursor is closed in finally even when the query or the
     * lookup throws.
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        Cursor cursor = null;
        try {
            if ("content".equals(contentUri.getScheme())) {
                String[] proj = {MediaStore.Images.Media.DATA};
                cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
                // getColumnIndexOrThrow throws IllegalArgumentException if the provider has no
                // DATA column.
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
     * Decodes in two passes over two streams. The first pass reads only the dimensions, and the
     * second decodes pixels at the sample size worked out from them. A stream can't be rewound, so
     * the URI is opened again. Returns null after showing a toast when the URI cannot be opened,
     * and also returns null when decoding fails.
     */
    public Bitmap decodeSampledBitmapFromUri(Uri uri, int reqWidth, int reqHeight) {

        Bitmap bitmap = null;
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;

            InputStream in = getContentResolver().openInputStream(uri);
            try {
                BitmapFactory.decodeStream(in, null, options);
            } finally {
                MethodUtils.closeQuietly(in);
            }

            // Calculate inSampleSize
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            try {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            } finally {
                MethodUtils.closeQuietly(in);
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
        return bitmap;
    }

    /**
     * Picks a downscale factor from the first-pass bounds; 1 means full size. When either side is
     * larger than the target, a landscape image divides its height by reqHeight and any other
     * image divides its width by reqWidth, then rounds. Example: 4000x3000 with target 800x600 is
     * landscape, so 3000/600 gives 5. A 1000x1200 image with target 500x500 gives round(1000/500)
     * = 2.
     */
    public int calculateInSampleSize(final BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height ;
            int halfWidth = width ;

            if(width>height) {
                inSampleSize = Math.round((float)halfHeight / (float)reqHeight);
            }
            else {
                inSampleSize = Math.round((float)halfWidth / (float)reqWidth);
            }
        }
        return inSampleSize;
    }

    /**
     * Handles the image steps in order: camera capture (2), gallery pick (3), then the cropper's
     * result. Both sources go through CropImage, and its result sets imagePath and the preview.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        ShowLogToast.ShowLog("requestcodeforcontact", +requestCode + "");
        switch (requestCode) {
            case 2:
                if (resultCode == RESULT_OK) {
                    // The capture intent's data isn't used here; the stored outputFileUri names
                    // the picture the camera wrote.
                    if (outputFileUri != null) {
                        CropImage.activity(outputFileUri).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }

                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = intent.getData();
                    // This decode only checks that the picked image can be read at the preview's
                    // current size. Its bitmap is dropped, and the original URI is what gets
                    // cropped.
                    Bitmap bitmap = decodeSampledBitmapFromUri(selectedImage, iv_add_image.getWidth(), iv_add_image.getHeight());
                    if (bitmap == null) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                                .setTitle("Insufficient Memory")
                                .setMessage("Free some space then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {

                                    }
                                })
                                .show();
                    } else {
                        CropImage.activity(selectedImage).setGuidelines(CropImageView.Guidelines.ON).start(this);
                    }

                }
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                // The crop result is read before the result code is checked because the error
                // branch also uses it.
                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                if (resultCode == RESULT_OK) {

                    Uri resultUri = result.getUri();
                    imagePath = getRealPathFromURI(this, resultUri);
                    ShowLogToast.ShowLog("Image Path-->" + imagePath);
                    // The preview is first set from the file path, then replaced by the sampled
                    // bitmap if decoding succeeds.
                    iv_add_image.setImageDrawable(Drawable.createFromPath(imagePath));
                    tv_add_image.setVisibility(View.GONE);
                    Bitmap bitmap = decodeSampledBitmapFromUri(resultUri, iv_add_image.getWidth(), iv_add_image.getHeight());
                    if (bitmap == null) {
                        new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                                .setTitle("No Image")
                                .setMessage("Recapture image then try again")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface arg0, int arg1) {

                                    }
                                })
                                .show();
                    } else {
                        iv_add_image.setImageBitmap(bitmap);
                        tv_add_image.setVisibility(View.GONE);
                    }

                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    // The error object is fetched but not displayed; the user only sees a generic
                    // alert.
                    result.getError();
                    new AlertDialog.Builder(new ContextThemeWrapper(this, android.R.style.Theme_Dialog))
                            .setTitle("Crop Error")
                            .setMessage("Recapture image then try again")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            })
                            .show();
                }
                break;

        }
    }

    /**
     * Makes sure the receiver is registered, requests one page if none is in flight, then installs
     * a scroll listener that requests further pages. It runs on resume, from both retry buttons
     * and after a question is asked. Each call replaces the previously set listener.
     */
    private void setview() {
        ConnectionDetector cd = new ConnectionDetector();

        if (!receiverRegistered) {
            registerQuestionReceiver();
            receiverRegistered = true;
        }
        // The next page not yet loaded is requested here, so a retry asks again for the page that
        // failed. Nothing is requested while a page is on its way or once the last page has come.
        if (!fetchingData) {
            if (cd.isOnline()) {
                // The flag is set right after the task starts, so another call or scroll event
                // can't start a duplicate request before the result arrives. The second argument
                // is the same action string the receiver filters on.
                ll_progressbar.setVisibility(View.VISIBLE);
                new GetDataAsyncTask("myFarmerQuestion", "com.dalvovel.myquestionlist").execute(searchkey, String.valueOf(pageNo));
                fetchingData = true;
            } else {
                // When offline, the no-connection panel is shown and fetchingData stays false, so
                // its retry button can request again.
                ll_nointernatefound.setVisibility(View.VISIBLE);
            }
        }


        // load the next page once 70% of a full page has been scrolled
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    final int currentTotalcount = farmarQuestionDtos.size();


                    // Paging continues only while the list length is a non-zero multiple of 10, so
                    // a shorter final page stops it. Example: with 20 rows and the last visible
                    // position at 14, 14/20 is 70%, so page pageNo is requested. At position 13 it
                    // is 65% and nothing happens.
                    if (currentTotalcount != 0 && currentTotalcount % 10 == 0) {
                        double lastpo = lastVisiblePosition;
                        double per = (lastpo / currentTotalcount) * 100;
                        if (per >= 70) {
                            if (!fetchingData) {
                                // Unlike setview, being offline here shows no panel; the request
                                // is simply not sent.
                                ConnectionDetector cd = new ConnectionDetector();
                                if (cd.isOnline()) {
                                    ll_progressbar.setVisibility(View.VISIBLE);
                                    new GetDataAsyncTask("myFarmerQuestion", "com.dalvovel.myquestionlist").execute(searchkey, pageNo + "");
                                    fetchingData = true;
                                }
                            }
                        }

                    }
                }
            });
        } else {
            // Before API 23 the same rule runs on scroll-state changes instead of on every scroll
            // offset.
            recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    final int currentTotalcount = farmarQuestionDtos.size();
                    if (currentTotalcount != 0 && currentTotalcount % 10 == 0) {
                        double lastpo = lastVisiblePosition;
                        double per = (lastpo / currentTotalcount) * 100;
                        if (per >= 70) {
                            if (!fetchingData) {
                                ConnectionDetector cd = new ConnectionDetector();
                                if (cd.isOnline()) {
                                    ll_progressbar.setVisibility(View.VISIBLE);
                                    new GetDataAsyncTask("myFarmerQuestion", "com.dalvovel.myquestionlist").execute(searchkey, pageNo + "");
                                    fetchingData = true;
                                }
                            }
                        }

                    }
                }
            });
        }
    }

    private boolean receiverRegistered = false;

    /**
     * RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching this receiver.
     */
    private void registerQuestionReceiver() {
        ContextCompat.registerReceiver(this, farmarquestionReciver,
                new IntentFilter("com.dalvovel.myquestionlist"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Only bundles whose broadcast_type is ASYNC_TASK are handled. Other types, and intents
     * without extras, are ignored.
     */
    private BroadcastReceiver farmarquestionReciver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b != null) {
                String broadcastType = b.getString("broadcast_type");
                switch (broadcastType) {

                    case "ASYNC_TASK":
                        getAsyncResult(b);
                        break;

                    default:
                        break;
                }
            }
        }
    };

    /**
     * Unpacks a task result and dispatches on status_code: 0 means no data, 1 is success routed by
     * type_async, 2 shows a server error toast, and any other value shows the slow-connection
     * panel.
     */
    void getAsyncResult(Bundle resultData) {
        int status_code = resultData.getInt("status_code_async");
        String statusString = resultData.getString("message_async");
        String objectString = resultData.getString("object_async");
        String type = resultData.getString("type_async");

        // The progress bar and the in-flight flag are cleared for every outcome before
        // dispatching, so error paths leave paging free to retry. Only case 0 may set the flag
        // again.
        ll_progressbar.setVisibility(View.GONE);
        fetchingData = false;

        switch (status_code) {
            case 0:
                // An empty first response shows the empty-state panel and leaves fetchingData
                // false.
                if (farmarQuestionDtos.isEmpty()) {
                    ll_noquestionfound.setVisibility(View.VISIBLE);
                } else {
                    // no further pages, so scroll-triggered loads stay off
                    fetchingData = true;
                }
                break;
            case 1:
                switch (type) {
                    case "myFarmerQuestion":
                        ll_noquestionfound.setVisibility(View.GONE);
                        ll_slowinternet.setVisibility(View.GONE);
                        getBookingListResponse(objectString, statusString);
                        break;
                    // Asking a question goes on through setview, which requests the next page.
                    case "askFarmerQuestion":
                        ShowLogToast.ShowToast(mContext, statusString, Toast.LENGTH_SHORT);
                        setview();
                        break;
                }
                break;
            case 2:
                ShowLogToast.ShowToast(mContext, _SERVER_ERROR, Toast.LENGTH_SHORT);
                break;
            default:
                ll_slowinternet.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Each page is appended to the list. pageNo advances only after the parse and copy succeed. A
     * failed parse is only logged, so the same page number is sent on the next request.
     */
    void getBookingListResponse(String response, String statusString) {
        // If the response is null or has no data field, the resulting null makes this chain throw
        // inside the try. That is logged like a parse failure, and pageNo is not advanced.
        try {
            FarmarQuestionResponse responseWrapperPojo = new Gson().fromJson(response, FarmarQuestionResponse.class);
            farmarQuestionDtos.addAll(responseWrapperPojo.data);
            // notifyDataSetChanged redraws every row, because the adapter holds this same list
            // instance.
            farmarQuestionRVAdapter.notifyDataSetChanged();

            pageNo++;
        } catch (Exception e) {
            ShowLogToast.ShowLog("Booking List Exception--" + e.getMessage());
        }
    }

    private void showactionbar() {
        setSupportActionBar(toolbar);

        // getSupportActionBar returns the toolbar only because setSupportActionBar installed it
        // just before.
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        SpannableString s = new SpannableString(myQuestionString);
        // The span covers the whole title, from index 0 to its length.
        s.setSpan(new TypefaceSpan("OpenSans-Regular.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Update the action bar title with the TypefaceSpan instance
        ab.setTitle(s);
    }

    /**
     * setHasFixedSize tells the RecyclerView that adapter changes don't change its own size, so it
     * can skip measuring itself again.
     */
    private void setproperty() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(farmarQuestionRVAdapter);
    }

    private void initItwidget() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_question);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_ask_question = (TextView) findViewById(R.id.tv_ask_question);
        ll_progressbar = (LinearLayout) findViewById(R.id.ll_progressbar);
        ll_noquestionfound = (LinearLayout) findViewById(R.id.ll_noquestionfound);
        ll_nointernatefound = (LinearLayout) findViewById(R.id.ll_nointernatefound);
        fb_ask_question = (RippleViewWhite) findViewById(R.id.fb_ask_question);
        lr_retry = (LayoutRipple) findViewById(R.id.lr_retry);
        ll_slowinternet = (LinearLayout) findViewById(R.id.ll_slowinternet);
        lr_slow_internet = (LayoutRipple) findViewById(R.id.lr_slow_internet);
        // The adapter is given the same list instance that getBookingListResponse appends to.
        farmarQuestionRVAdapter = new FarmarMyQuestionRVAdapter(this, farmarQuestionDtos);
    }

    /**
     * Up navigation goes through onBackPressed, so it gets the same finish and transition.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * Finishes directly instead of calling super, then plays the left_in/right_out transition.
     */
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    protected void onResume() {
        // Registration is repeated here because onDestroy unregisters. On every return to the
        // screen, setview asks for the next page if one is due.
        super.onResume();
        if (!receiverRegistered) {
            registerQuestionReceiver();
            receiverRegistered = true;
        }
        setview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flag prevents a second unregister call, which would throw IllegalArgumentException.
        if (receiverRegistered) {
            unregisterReceiver(farmarquestionReciver);
            receiverRegistered = false;
        }
    }

    /**
     * Shows the image-dialog hint for the language stored under defaultLanguageKey: 0 uses
     * fl_hint_image_dialog_guj and 1 uses fl_hint_image_dialog_hin. Once hintforimagedialog is
     * non-zero, the hint and its container are hidden and _ask_farmer_question_dialog_hint is
     * saved as false. Any other language value leaves the container visible with neither image
     * changed. Exceptions are only logged.
     */
    private void sethintforimagedialog() {
        try {
            // Clearing the listeners means taps on the hint images trigger nothing, while the
            // images still consume those touches.
            fl_hint_image_dialog_guj.setOnClickListener(null);
            fl_hint_image_dialog_hin.setOnClickListener(null);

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

        } catch (Exception e) {
            ShowLogToast.ShowLog(e.getMessage());
        }
    }

}
