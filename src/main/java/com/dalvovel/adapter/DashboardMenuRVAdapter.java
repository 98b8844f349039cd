/*
 * Binds dashboard menu entries to cards in a RecyclerView and turns a tap on each card into
 * navigation. For each row, onBindViewHolder loads the icon, shows or hides a count badge, applies
 * the entry's text and background colours, and tags the card with the entry's menu key. The click
 * listener switches on that key. It reloads the menu JSON stored in SharedPreferencesDalvoVel
 * under "dashMenudata", sets the tapped entry's count to "0", writes the JSON back, and then
 * starts the matching screen with its extras. The video keys choose a category id from the stored
 * "defaultLanguageKey".
 */
package com.dalvovel.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvovel.AdBannerSubCatagaryActivity;
import com.dalvovel.AdBoxSubCatagaryActivity;
import com.dalvovel.AddinquryActivity;
import com.dalvovel.BuyActivity;
import com.dalvovel.CalculatorActivity;
import com.dalvovel.EpustakalayActivity;
import com.dalvovel.FarmarQuestionActivity;
import com.dalvovel.KishanMallActivity;
import com.dalvovel.MandiBhavActivity;
import com.dalvovel.MessageListActivity;
import com.dalvovel.PhoneBookListActivity;
import com.dalvovel.R;
import com.dalvovel.VideoListActivity;
import com.dalvovel.WeatherActivity;
import com.dalvovel.WebViewActivity;
import com.dalvovel.dto.DashboardMenuListData;
import com.dalvovel.dto.DashboardMenuListResponse;
import com.dalvovel.httprequest.GetDataAsyncTask;
import com.dalvovel.utils.ConnectionDetector;
import com.dalvovel.utils.MethodUtils;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The adapter implements Utils so that the unqualified names _mContext and _NO_INTERNET_MESSAGE in
 * the Whatsapp_Menu branch resolve. No static imports are present, so those names come from that
 * interface. MyMethod is the view holder type created and bound here.
 */
public class DashboardMenuRVAdapter extends RecyclerView.Adapter<DashboardMenuRVAdapter.MyMethod> implements Utils {

    /**
     * The hosting screen. It is the context for loading the item animation and the placeholder
     * drawable, and it is the Activity that starts every target screen. overridePendingTransition
     * is an Activity method, which is why the field is an Activity and not a plain Context.
     */
    Activity activity;
    /**
     * The rows shown, in display order. The constructor keeps the caller's list reference as is.
     * If the caller later adds or removes entries, getItemCount sees the change, but RecyclerView
     * only redraws after one of the adapter's notify calls.
     */
    ArrayList<DashboardMenuListData> arrayList;

    /**
     * Stores both arguments directly with no null checks. A null list fails later, in getItemCount
     * or onBindViewHolder, not here.
     */
    public DashboardMenuRVAdapter(Activity activity, ArrayList<DashboardMenuListData> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
    }

    @Override
    public MyMethod onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates one menu card. Passing parent lets the layout's own layout parameters be
        // resolved against the RecyclerView. attachToRoot is false because RecyclerView attaches
        // the view itself; attaching here as well would add the card to the parent twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_dashboard_menulist, parent, false);

        // The holder looks up its child views once, at creation. Each later bind of a recycled
        // card reuses those references instead of searching the view tree again.
        return new MyMethod(v);
    }

    @Override
    public void onBindViewHolder(MyMethod holder, final int position) {
        // This try covers only the binding work done now. The onClick body inside it runs later,
        // when the user taps, so an exception thrown during a click is not caught by the catch at
        // the end of this method.
        try {
            // loadAnimation returns a new Animation instance on each call. Each bind therefore
            // gets its own copy of allover_effect, and rows do not share one running animation.
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.allover_effect);
            // setAnimation attaches the animation to the row view, and it plays when the view is
            // next drawn. Because this runs on every bind, the effect replays each time a card
            // scrolls back into view and is rebound.
            holder.itemView.setAnimation(animation);

            String successgatha = SharedPreferencesDalvoVel.getString("successful_gatha", "");
            String other_video = SharedPreferencesDalvoVel.getString("other_video", "");
            String gson = SharedPreferencesDalvoVel.getString("dashMenudata", "");


            // Hands the entry's icon field, the target ImageView and the circle_progress drawable
            // to MethodUtils.downloadAndShowImage. The drawable is passed as the image to show in
            // place of the icon. How and when the icon is fetched is decided inside that helper.
            MethodUtils.downloadAndShowImage(arrayList.get(position).applicationMenuIcon, holder.iv_icon, activity.getResources().getDrawable(R.drawable.circle_progress));

            // The badge is hidden only when the count is exactly the string "0". equals compares
            // text, so a value such as "00" is not treated as zero: it takes the else branch,
            // parses to 0, and the badge is shown. A null count throws here and is caught at the
            // end of the method.
            if (arrayList.get(position).applicationMenuCount.equals("0")) {
                holder.tv_dashboard_count.setVisibility(View.GONE);
            } else {
                // The badge must be made visible again explicitly. A recycled card may still carry
                // GONE from an earlier row whose count was "0".
                holder.tv_dashboard_count.setVisibility(View.VISIBLE);
                // The count is stored as text and parsed with Long.parseLong before formatting.
                // For example, "1500" becomes 1500L, and whatever MethodUtils.humanReadableCount
                // returns for it is shown. A non-numeric value throws NumberFormatException. The
                // catch below then logs it, and the title, colours, tag and click listener that
                // follow are left unset for this card.
                holder.tv_dashboard_count.setText(MethodUtils.humanReadableCount(Long.parseLong(arrayList.get(position).applicationMenuCount)));
            }

            holder.tv_menu_name.setText(arrayList.get(position).applicationMenuTitle);
            // The stored colour has no leading '#', so one is prepended. For example, "1B5E20"
            // becomes "#1B5E20". Color.parseColor accepts six hex digits (RGB) or eight (ARGB)
            // after the '#'. Any other value throws IllegalArgumentException and ends binding for
            // this row at this point.
            holder.tv_menu_name.setTextColor(Color.parseColor("#" + arrayList.get(position).applicationMenuTextColor));
            // Same rule as the text colour above, applied to the card background. A bad value here
            // also skips setting the tag and the click listener.
            holder.cv_dashboard_menu_card.setCardBackgroundColor(Color.parseColor("#" + arrayList.get(position).applicationMenuBgColor));
            // The menu key stored on the card is the value onClick switches on. The handler reads
            // the key from the tapped view, not from arrayList, so the key always matches what was
            // last bound to that card.
            holder.cv_dashboard_menu_card.setTag(arrayList.get(position).applicationMenuKey);

            // A new listener is set on every bind, replacing whatever listener the recycled card
            // carried before. It captures the final position of this bind. The title extras below
            // read arrayList at that position when the user taps, not when the card was bound.
            holder.cv_dashboard_menu_card.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A String switch compares with equals, so keys are case-sensitive and must
                    // match these literals exactly. A key with no matching case falls through the
                    // whole switch: nothing is reset and no screen opens.
                    switch (v.getTag().toString()) {

                        // Opens MandiBhavActivity with the menu title under "title".
                        case "marketPrice":
                            // This step repeats in each case below. The menu JSON is read fresh
                            // from preferences instead of from arrayList, so the reset is applied
                            // to the persisted copy. Any change made there since this adapter was
                            // built is kept.
                            DashboardMenuListResponse marketPriceObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            // The loop scans every stored entry and zeroes the count of each one
                            // whose key is "marketPrice". Only the stored JSON changes. This
                            // adapter's arrayList and the badge on screen are not touched here.
                            for (int i = 0; i < marketPriceObj.data.size(); i++) {
                                if (marketPriceObj.data.get(i).applicationMenuKey.equals("marketPrice")) {
                                    marketPriceObj.data.get(i).applicationMenuCount = "0";
                                    // The write sits inside the if, so it runs once per matching
                                    // entry and writes the whole updated object each time. If no
                                    // entry matches, nothing is written, and the screen below
                                    // still opens.
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(marketPriceObj));
                                }
                            }

                            Intent marketdata = new Intent(activity, MandiBhavActivity.class);
                            marketdata.putExtra("title", arrayList.get(position).applicationMenuTitle);
                            activity.startActivity(marketdata);
                            // overridePendingTransition must come directly after startActivity to
                            // apply to that launch. Here it slides the new screen in from the
                            // right and the dashboard out to the left. Every case except
                            // Whatsapp_Menu follows the same pattern.
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens EpustakalayActivity. The title goes under
                        // "epustakalay_catagory_name" and the int 14 goes under "helpType". Both
                        // key spellings must match what the target screen reads.
                        case "epustakalay":
                            DashboardMenuListResponse epustakalayObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < epustakalayObj.data.size(); i++) {
                                if (epustakalayObj.data.get(i).applicationMenuKey.equals("epustakalay")) {
                                    epustakalayObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(epustakalayObj));
                                }
                            }

                            Intent intent_epustakalay = new Intent(activity, EpustakalayActivity.class);
                            intent_epustakalay.putExtra("epustakalay_catagory_name", arrayList.get(position).applicationMenuTitle);
                            // The value 14 is passed as an int extra, so the receiver must read it
                            // with getIntExtra. Reading it as a String would return null.
                            intent_epustakalay.putExtra("helpType", 14);

                            activity.startActivity(intent_epustakalay);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Unlike the other cases, this branch leaves the app through a link and,
                        // when online, starts a background request. It does not call
                        // overridePendingTransition.
                        case "Whatsapp_Menu":
                            DashboardMenuListResponse whatsapp = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < whatsapp.data.size(); i++) {
                                if (whatsapp.data.get(i).applicationMenuKey.equals("Whatsapp_Menu")) {
                                    whatsapp.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(whatsapp));
                                }
                            }

                            try {

                                // The string given is the value of Intent.ACTION_VIEW. With an
                                // http link as its data, the system opens whatever app or browser
                                // handles that link.
                                Intent sendIntent = new Intent("android.intent.action.VIEW");
                                // The fixed number and message are concatenated into the query
                                // string as written, with no URL encoding applied by this code.
                                String url = "http://api.whatsapp.com/send?phone=" + "910000000000" + "&text=" + "From : Sample Video App";
                                sendIntent.setData(Uri.parse(url));
                                // The link is launched before the connectivity check. It therefore
                                // opens whether or not the device is online; only the request
                                // below depends on the network.
                                activity.startActivity(sendIntent);

                                // The request is started only when ConnectionDetector reports the
                                // device online. Otherwise a long toast shows the shared
                                // no-internet message and nothing is sent.
                                if (new ConnectionDetector().isOnline()) {
                                    // The task takes exactly three string inputs. ""+8 and ""+0
                                    // turn the int literals into "8" and "0", so the array is
                                    // {"1", "8", "0"}.
                                    String[] sendinputdata = new String[3];
                                    sendinputdata[0] = "1";
                                    sendinputdata[1] = "" + 8;
                                    sendinputdata[2] = "" + 0;
                                    // A new task object is created for each tap. The action name
                                    // "addWhatsappCall" and the package string are given to the
                                    // constructor, and execute receives the three-string array.
                                    new GetDataAsyncTask("addWhatsappCall", "com.dalvovel.mainnavigation").execute(sendinputdata);
                                } else {
                                    // _mContext and _NO_INTERNET_MESSAGE come from the Utils
                                    // interface this class implements, not from the activity
                                    // field.
                                    ShowLogToast.ShowToast(_mContext, _NO_INTERNET_MESSAGE, Toast.LENGTH_LONG);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;

                        // Opens a video list. The reset step is the same as in the other cases,
                        // but this branch also logs the updated JSON string.
                        case "bagayatVideo":
                            DashboardMenuListResponse bagayatObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < bagayatObj.data.size(); i++) {
                                if (bagayatObj.data.get(i).applicationMenuKey.equals("bagayatVideo")) {
                                    bagayatObj.data.get(i).applicationMenuCount = "0";
                                    String bagayatSetString = new Gson().toJson(bagayatObj);
                                    SharedPreferencesDalvoVel.putString("dashMenudata", bagayatSetString);
                                    ShowLogToast.ShowLog("bagayat string array-->" + bagayatSetString);
                                }
                            }

                            // The language key defaults to 0 when it was never stored. Values 0, 1
                            // and 2 each start VideoListActivity with a different category id. Any
                            // other value matches no case, so no screen opens, although the count
                            // above has already been reset.
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent intentopenHindibagayatvideo = new Intent(activity, VideoListActivity.class);
                                    // For key 0 the extras are category "44", list "4", helpType 6
                                    // and isSubCategory false. Key 1 uses "49" and key 2 uses
                                    // "59"; all other extras stay the same.
                                    intentopenHindibagayatvideo.putExtra("catagoryid", "44");
                                    intentopenHindibagayatvideo.putExtra("videolistid", "4");
                                    intentopenHindibagayatvideo.putExtra("helpType", 6);
                                    intentopenHindibagayatvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intentopenHindibagayatvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(intentopenHindibagayatvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent intentopenEngbagayatvideo = new Intent(activity, VideoListActivity.class);
                                    intentopenEngbagayatvideo.putExtra("catagoryid", "49");
                                    intentopenEngbagayatvideo.putExtra("videolistid", "4");
                                    intentopenEngbagayatvideo.putExtra("helpType", 6);
                                    intentopenEngbagayatvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intentopenEngbagayatvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(intentopenEngbagayatvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent intentopenMabagayatvideo = new Intent(activity, VideoListActivity.class);
                                    intentopenMabagayatvideo.putExtra("catagoryid", "59");
                                    intentopenMabagayatvideo.putExtra("videolistid", "4");
                                    intentopenMabagayatvideo.putExtra("helpType", 6);
                                    intentopenMabagayatvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intentopenMabagayatvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(intentopenMabagayatvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                            }
                            break;
                        // Same reset-then-language pattern as bagayatVideo, with list id "3" and
                        // helpType 6. The category id is "20" for key 0, "29" for key 1 and "60"
                        // for key 2.
                        case "pashupalanVideo":
                            DashboardMenuListResponse pashupalanObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < pashupalanObj.data.size(); i++) {
                                if (pashupalanObj.data.get(i).applicationMenuKey.equals("pashupalanVideo")) {
                                    pashupalanObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(pashupalanObj));
                                }
                            }

                            // Language keys other than 0, 1 or 2 start nothing, as in every video
                            // branch.
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent panvideoList = new Intent(activity, VideoListActivity.class);
                                    panvideoList.putExtra("catagoryid", "20");
                                    panvideoList.putExtra("videolistid", "3");
                                    panvideoList.putExtra("helpType", 6);
                                    panvideoList.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    panvideoList.putExtra("isSubCategory", false);
                                    activity.startActivity(panvideoList);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent intent_panvideoList = new Intent(activity, VideoListActivity.class);
                                    intent_panvideoList.putExtra("catagoryid", "29");
                                    intent_panvideoList.putExtra("videolistid", "3");
                                    intent_panvideoList.putExtra("helpType", 6);
                                    intent_panvideoList.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_panvideoList.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_panvideoList);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent intent_openMarathivideolist = new Intent(activity, VideoListActivity.class);
                                    intent_openMarathivideolist.putExtra("catagoryid", "60");
                                    intent_openMarathivideolist.putExtra("videolistid", "3");
                                    intent_openMarathivideolist.putExtra("helpType", 6);
                                    intent_openMarathivideolist.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_openMarathivideolist.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_openMarathivideolist);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;

                            }
                            break;
                        // Video branch with list id "2". It uses helpType 5 instead of the 6 used
                        // by most other video keys. The category id is "1", "13" or "58" for
                        // language keys 0, 1 and 2.
                        case "krushiVideo":
                            DashboardMenuListResponse krushiObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < krushiObj.data.size(); i++) {
                                if (krushiObj.data.get(i).applicationMenuKey.equals("krushiVideo")) {
                                    krushiObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(krushiObj));
                                }
                            }

                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {

                                // Each language case builds its own intent, but only the category
                                // id differs between them. The order of putExtra calls differs
                                // between cases and has no effect on the result.
                                case 0:
                                    Intent intent_kvideoList = new Intent(activity, VideoListActivity.class);
                                    intent_kvideoList.putExtra("catagoryid", "1");
                                    intent_kvideoList.putExtra("videolistid", "2");
                                    intent_kvideoList.putExtra("helpType", 5);
                                    intent_kvideoList.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_kvideoList.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_kvideoList);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent engintent_openvideolist = new Intent(activity, VideoListActivity.class);
                                    engintent_openvideolist.putExtra("catagoryid", "13");
                                    engintent_openvideolist.putExtra("helpType", 5);
                                    engintent_openvideolist.putExtra("videolistid", "2");
                                    engintent_openvideolist.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    engintent_openvideolist.putExtra("isSubCategory", false);
                                    activity.startActivity(engintent_openvideolist);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent mintent_openvideolist = new Intent(activity, VideoListActivity.class);
                                    mintent_openvideolist.putExtra("catagoryid", "58");
                                    mintent_openvideolist.putExtra("helpType", 5);
                                    mintent_openvideolist.putExtra("videolistid", "2");
                                    mintent_openvideolist.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    mintent_openvideolist.putExtra("isSubCategory", false);
                                    activity.startActivity(mintent_openvideolist);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);

                                    break;
                            }
                            break;
                        // Video branch with list id "7" and helpType 6. The category ids are "6",
                        // "56" and "63" for language keys 0, 1 and 2.
                        case "yojnaoVideo":
                            DashboardMenuListResponse yojnaoObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < yojnaoObj.data.size(); i++) {
                                if (yojnaoObj.data.get(i).applicationMenuKey.equals("yojnaoVideo")) {
                                    yojnaoObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(yojnaoObj));
                                }
                            }
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent intent_openHindiyojnaolist = new Intent(activity, VideoListActivity.class);
                                    intent_openHindiyojnaolist.putExtra("catagoryid", "6");
                                    intent_openHindiyojnaolist.putExtra("videolistid", "7");
                                    intent_openHindiyojnaolist.putExtra("helpType", 6);
                                    intent_openHindiyojnaolist.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_openHindiyojnaolist.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_openHindiyojnaolist);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent enintent_openHindiyojnaolist = new Intent(activity, VideoListActivity.class);
                                    enintent_openHindiyojnaolist.putExtra("catagoryid", "56");
                                    enintent_openHindiyojnaolist.putExtra("videolistid", "7");
                                    enintent_openHindiyojnaolist.putExtra("helpType", 6);
                                    enintent_openHindiyojnaolist.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    enintent_openHindiyojnaolist.putExtra("isSubCategory", false);
                                    activity.startActivity(enintent_openHindiyojnaolist);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent maintent_openHindiyojnaolist = new Intent(activity, VideoListActivity.class);
                                    maintent_openHindiyojnaolist.putExtra("catagoryid", "63");
                                    maintent_openHindiyojnaolist.putExtra("videolistid", "7");
                                    maintent_openHindiyojnaolist.putExtra("helpType", 6);
                                    maintent_openHindiyojnaolist.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    maintent_openHindiyojnaolist.putExtra("isSubCategory", false);
                                    activity.startActivity(maintent_openHindiyojnaolist);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                            }
                            break;
                        // The key is matched with this exact spelling, "gramViaksVideo". The
                        // branch opens list id "5" with helpType 6, and category "88", "89" or
                        // "64" by language key.
                        case "gramViaksVideo":
                            DashboardMenuListResponse gramObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < gramObj.data.size(); i++) {
                                if (gramObj.data.get(i).applicationMenuKey.equals("gramViaksVideo")) {
                                    gramObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(gramObj));
                                }
                            }
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent intentHindigramvideo = new Intent(activity, VideoListActivity.class);
                                    intentHindigramvideo.putExtra("catagoryid", "88");
                                    intentHindigramvideo.putExtra("videolistid", "5");
                                    intentHindigramvideo.putExtra("helpType", 6);
                                    intentHindigramvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intentHindigramvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(intentHindigramvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent enintentEnglishgramvideo = new Intent(activity, VideoListActivity.class);
                                    enintentEnglishgramvideo.putExtra("catagoryid", "89");
                                    enintentEnglishgramvideo.putExtra("videolistid", "5");
                                    enintentEnglishgramvideo.putExtra("helpType", 6);
                                    enintentEnglishgramvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    enintentEnglishgramvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(enintentEnglishgramvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent maintentMarathigramvideo = new Intent(activity, VideoListActivity.class);
                                    maintentMarathigramvideo.putExtra("catagoryid", "64");
                                    maintentMarathigramvideo.putExtra("videolistid", "5");
                                    maintentMarathigramvideo.putExtra("helpType", 6);
                                    maintentMarathigramvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    maintentMarathigramvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(maintentMarathigramvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                            }
                            break;
                        // Video branch with list id "8" and helpType 6. The category ids run "85",
                        // "86", "87" for language keys 0, 1 and 2.
                        case "scienceTechnologyVideo":
                            DashboardMenuListResponse scienceTechnologyObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < scienceTechnologyObj.data.size(); i++) {
                                if (scienceTechnologyObj.data.get(i).applicationMenuKey.equals("scienceTechnologyVideo")) {
                                    scienceTechnologyObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(scienceTechnologyObj));
                                }
                            }
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent intentHindiScienceTechnologyvideo = new Intent(activity, VideoListActivity.class);
                                    intentHindiScienceTechnologyvideo.putExtra("catagoryid", "85");
                                    intentHindiScienceTechnologyvideo.putExtra("videolistid", "8");
                                    intentHindiScienceTechnologyvideo.putExtra("helpType", 6);
                                    intentHindiScienceTechnologyvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intentHindiScienceTechnologyvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(intentHindiScienceTechnologyvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent enintentEnglishScienceTechnologyvideo = new Intent(activity, VideoListActivity.class);
                                    enintentEnglishScienceTechnologyvideo.putExtra("catagoryid", "86");
                                    enintentEnglishScienceTechnologyvideo.putExtra("videolistid", "8");
                                    enintentEnglishScienceTechnologyvideo.putExtra("helpType", 6);
                                    enintentEnglishScienceTechnologyvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    enintentEnglishScienceTechnologyvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(enintentEnglishScienceTechnologyvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent maintentmarathiScienceTechnologyvideo = new Intent(activity, VideoListActivity.class);
                                    maintentmarathiScienceTechnologyvideo.putExtra("catagoryid", "87");
                                    maintentmarathiScienceTechnologyvideo.putExtra("videolistid", "8");
                                    maintentmarathiScienceTechnologyvideo.putExtra("helpType", 6);
                                    maintentmarathiScienceTechnologyvideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    maintentmarathiScienceTechnologyvideo.putExtra("isSubCategory", false);
                                    activity.startActivity(maintentmarathiScienceTechnologyvideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                            }
                            break;
                        // Video branch with list id "6" and helpType 6. The category ids are "37",
                        // "30" and "62" for language keys 0, 1 and 2.
                        case "sajivKhetiVideo":
                            DashboardMenuListResponse sajivKhetiObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < sajivKhetiObj.data.size(); i++) {
                                if (sajivKhetiObj.data.get(i).applicationMenuKey.equals("sajivKhetiVideo")) {
                                    sajivKhetiObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(sajivKhetiObj));
                                }
                            }
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent intentHindisajivKhetivideo = new Intent(activity, VideoListActivity.class);
                                    intentHindisajivKhetivideo.putExtra("catagoryid", "37");
                                    intentHindisajivKhetivideo.putExtra("videolistid", "6");
                                    intentHindisajivKhetivideo.putExtra("helpType", 6);
                                    intentHindisajivKhetivideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intentHindisajivKhetivideo.putExtra("isSubCategory", false);
                                    activity.startActivity(intentHindisajivKhetivideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent enintentEnglishsajivKhetivideo = new Intent(activity, VideoListActivity.class);
                                    enintentEnglishsajivKhetivideo.putExtra("catagoryid", "30");
                                    enintentEnglishsajivKhetivideo.putExtra("videolistid", "6");
                                    enintentEnglishsajivKhetivideo.putExtra("helpType", 6);
                                    enintentEnglishsajivKhetivideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    enintentEnglishsajivKhetivideo.putExtra("isSubCategory", false);
                                    activity.startActivity(enintentEnglishsajivKhetivideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent maintentmarathisajivKhetivideo = new Intent(activity, VideoListActivity.class);
                                    maintentmarathisajivKhetivideo.putExtra("catagoryid", "62");
                                    maintentmarathisajivKhetivideo.putExtra("videolistid", "6");
                                    maintentmarathisajivKhetivideo.putExtra("helpType", 6);
                                    maintentmarathisajivKhetivideo.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    maintentmarathisajivKhetivideo.putExtra("isSubCategory", false);
                                    activity.startActivity(maintentmarathisajivKhetivideo);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                            }

                            break;
                        // Video branch with list id "1" and helpType 12. The category id is "42",
                        // "24" or "61" by language key. For example, key 1 yields category "24"
                        // and list "1".
                        case "safalGathaVideo":
                            DashboardMenuListResponse safalGathaObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < safalGathaObj.data.size(); i++) {
                                if (safalGathaObj.data.get(i).applicationMenuKey.equals("safalGathaVideo")) {
                                    safalGathaObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(safalGathaObj));
                                }
                            }
                            switch (SharedPreferencesDalvoVel.getInt("defaultLanguageKey", 0)) {
                                case 0:
                                    Intent intent_success0list = new Intent(activity, VideoListActivity.class);
                                    intent_success0list.putExtra("catagoryid", "42");
                                    intent_success0list.putExtra("videolistid", "1");
                                    intent_success0list.putExtra("helpType", 12);
                                    intent_success0list.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_success0list.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_success0list);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 1:
                                    Intent intent_success1list = new Intent(activity, VideoListActivity.class);
                                    intent_success1list.putExtra("catagoryid", "24");
                                    intent_success1list.putExtra("videolistid", "1");
                                    intent_success1list.putExtra("helpType", 12);
                                    intent_success1list.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_success1list.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_success1list);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                                case 2:
                                    Intent intent_success2list = new Intent(activity, VideoListActivity.class);
                                    intent_success2list.putExtra("catagoryid", "61");
                                    intent_success2list.putExtra("videolistid", "1");
                                    intent_success2list.putExtra("helpType", 12);
                                    intent_success2list.putExtra("title", arrayList.get(position).applicationMenuTitle);
                                    intent_success2list.putExtra("isSubCategory", false);
                                    activity.startActivity(intent_success2list);
                                    activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                                    break;
                            }

                            break;
                        // Opens MessageListActivity on tab 0 with helpType 13. The boolean
                        // "ask_dialog" is set to false. The variable name selectLang does not
                        // reflect the target screen.
                        case "krushiSamachar":
                            DashboardMenuListResponse krushiSamacharObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < krushiSamacharObj.data.size(); i++) {
                                if (krushiSamacharObj.data.get(i).applicationMenuKey.equals("krushiSamachar")) {
                                    krushiSamacharObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(krushiSamacharObj));
                                }
                            }
                            Intent selectLang = new Intent(activity, MessageListActivity.class);
                            selectLang.putExtra("tab_position", 0);
                            selectLang.putExtra("news_catagory_name", arrayList.get(position).applicationMenuTitle);
                            selectLang.putExtra("helpType", 13);
                            selectLang.putExtra("ask_dialog", false);
                            activity.startActivity(selectLang);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // The key "importantWebsite" opens PhoneBookListActivity, not a web page.
                        // It passes helpType 15 and the title under "catagaryname".
                        case "importantWebsite":
                            DashboardMenuListResponse importantWebsiteObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < importantWebsiteObj.data.size(); i++) {
                                if (importantWebsiteObj.data.get(i).applicationMenuKey.equals("importantWebsite")) {
                                    importantWebsiteObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(importantWebsiteObj));
                                }
                            }
                            Intent intent_phone_book = new Intent(activity, PhoneBookListActivity.class);
                            intent_phone_book.putExtra("helpType", 15);
                            intent_phone_book.putExtra("catagaryname", arrayList.get(position).applicationMenuTitle);
                            activity.startActivity(intent_phone_book);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens CalculatorActivity with no extras; only the count reset and the
                        // transition happen besides the launch.
                        case "krushiCalculator":
                            DashboardMenuListResponse krushiCalculatorObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < krushiCalculatorObj.data.size(); i++) {
                                if (krushiCalculatorObj.data.get(i).applicationMenuKey.equals("krushiCalculator")) {
                                    krushiCalculatorObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(krushiCalculatorObj));
                                }
                            }
                            Intent intent = new Intent(activity, CalculatorActivity.class);
                            activity.startActivity(intent);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens WebViewActivity on a fixed address. The URL is given under
                        // "websiteUrl" and the menu title under "activity_title". The menu data
                        // itself carries no URL for this entry.
                        case "companyProduct":
                            DashboardMenuListResponse companyProductObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < companyProductObj.data.size(); i++) {
                                if (companyProductObj.data.get(i).applicationMenuKey.equals("companyProduct")) {
                                    companyProductObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(companyProductObj));
                                }
                            }

                            Intent intent_website = new Intent(activity, WebViewActivity.class);
                            intent_website.putExtra("activity_title", arrayList.get(position).applicationMenuTitle);
                            intent_website.putExtra("websiteUrl", "http://company.example/");
                            activity.startActivity(intent_website);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens AdBannerSubCatagaryActivity with helpType 17. No title is passed
                        // for this entry.
                        case "imageAdGallery":
                            DashboardMenuListResponse imageAdGalleryObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < imageAdGalleryObj.data.size(); i++) {
                                if (imageAdGalleryObj.data.get(i).applicationMenuKey.equals("imageAdGallery")) {
                                    imageAdGalleryObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(imageAdGalleryObj));
                                }
                            }
                            Intent intent_ad_banner = new Intent(activity, AdBannerSubCatagaryActivity.class);
                            intent_ad_banner.putExtra("helpType", 17);
                            activity.startActivity(intent_ad_banner);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // The key matched is "kisanMall", while the variable and target class are
                        // spelled Kishan. The key string alone decides the match. The branch
                        // passes helpType 16.
                        case "kisanMall":
                            DashboardMenuListResponse kishanMallObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < kishanMallObj.data.size(); i++) {
                                if (kishanMallObj.data.get(i).applicationMenuKey.equals("kisanMall")) {
                                    kishanMallObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(kishanMallObj));
                                }
                            }
                            Intent intent_kisanmall = new Intent(activity, KishanMallActivity.class);
                            intent_kisanmall.putExtra("helpType", 16);
                            activity.startActivity(intent_kisanmall);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens FarmarQuestionActivity with category "4". The title is passed
                        // under the key spelled "cetegory_name", so the receiver must read that
                        // exact spelling.
                        case "farmerQuestion":
                            DashboardMenuListResponse farmerQuestionObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < farmerQuestionObj.data.size(); i++) {
                                if (farmerQuestionObj.data.get(i).applicationMenuKey.equals("farmerQuestion")) {
                                    farmerQuestionObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(farmerQuestionObj));
                                }
                            }
                            Intent intent_category = new Intent(activity, FarmarQuestionActivity.class);
                            // This is the only branch that sets FLAG_ACTIVITY_NEW_TASK. When
                            // starting from an Activity the flag is not required, but it does
                            // affect which task the new screen joins.
                            intent_category.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent_category.putExtra("catagary", "4");
                            intent_category.putExtra("cetegory_name", arrayList.get(position).applicationMenuTitle);
                            activity.startActivity(intent_category);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens AdBoxSubCatagaryActivity with helpType 18. Like the image gallery
                        // branch, it passes no title.
                        case "videoAdGallery":
                            DashboardMenuListResponse videoAdGalleryObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < videoAdGalleryObj.data.size(); i++) {
                                if (videoAdGalleryObj.data.get(i).applicationMenuKey.equals("videoAdGallery")) {
                                    videoAdGalleryObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(videoAdGalleryObj));
                                }
                            }
                            Intent intent_ad_box = new Intent(activity, AdBoxSubCatagaryActivity.class);
                            intent_ad_box.putExtra("helpType", 18);
                            activity.startActivity(intent_ad_box);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens WeatherActivity with no extras.
                        case "weather":
                            DashboardMenuListResponse weatherObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < weatherObj.data.size(); i++) {
                                if (weatherObj.data.get(i).applicationMenuKey.equals("weather")) {
                                    weatherObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(weatherObj));
                                }
                            }
                            Intent intent_weather_screen = new Intent(activity, WeatherActivity.class);
                            activity.startActivity(intent_weather_screen);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // Opens BuyActivity. "profileFillorNot" is passed as the string "0", not
                        // an int, and the title goes under "catagarytitle".
                        case "buy":
                            DashboardMenuListResponse buyObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < buyObj.data.size(); i++) {
                                if (buyObj.data.get(i).applicationMenuKey.equals("buy")) {
                                    buyObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(buyObj));
                                }
                            }
                            Intent intent_buy = new Intent(activity, BuyActivity.class);
                            intent_buy.putExtra("profileFillorNot", "0");
                            intent_buy.putExtra("catagarytitle", arrayList.get(position).applicationMenuTitle);
                            activity.startActivity(intent_buy);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;
                        // The key is matched with its stored spelling "advertisement_inquiery".
                        // The branch opens AddinquryActivity with the title under "title".
                        case "advertisement_inquiery":
                            DashboardMenuListResponse inquiryObj = (new Gson()).fromJson(SharedPreferencesDalvoVel.getString("dashMenudata", ""), DashboardMenuListResponse.class);
                            for (int i = 0; i < inquiryObj.data.size(); i++) {
                                if (inquiryObj.data.get(i).applicationMenuKey.equals("advertisement_inquiery")) {
                                    inquiryObj.data.get(i).applicationMenuCount = "0";
                                    SharedPreferencesDalvoVel.putString("dashMenudata", new Gson().toJson(inquiryObj));
                                }
                            }
                            Intent intent_inquiry = new Intent(activity, AddinquryActivity.class);
                            intent_inquiry.putExtra("title", arrayList.get(position).applicationMenuTitle);
                            activity.startActivity(intent_inquiry);
                            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            break;

                    }

                }
            });
        } catch (Exception e) {
            // Any exception thrown while binding is logged under the tag "adapter" and otherwise
            // ignored. The card keeps whatever it showed before the failing step, and the list
            // keeps scrolling.
            ShowLogToast.ShowLog("adapter", e.getMessage());
        }
    }

    /**
     * The row count is the current size of the shared list reference. No filtering is applied, so
     * each entry in arrayList gets one card.
     */
    @Override
    public int getItemCount() {
        return arrayList.size();
    }


    /**
     * Holds the views of one menu card so binding can set them directly. It is an inner class, so
     * each instance also keeps a reference to its adapter.
     */
    public class MyMethod extends RecyclerView.ViewHolder {

        CardView cv_dashboard_menu_card;
        TextView tv_menu_name;
        TextView tv_dashboard_count;
        ImageView iv_icon;

        FrameLayout fl_dashboard_menu;

        /**
         * Each view is looked up once by id and cast to its expected type. If the inflated layout
         * lacks an id, the field is null. If the layout uses a different view class, the cast
         * throws ClassCastException when the holder is created.
         */
        public MyMethod(View itemView) {
            super(itemView);

            cv_dashboard_menu_card = (CardView) itemView.findViewById(R.id.cv_dashboard_menu_card);
            tv_menu_name = (TextView) itemView.findViewById(R.id.tv_menu_name);
            tv_dashboard_count = (TextView) itemView.findViewById(R.id.tv_dashboard_count);
            iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);
            fl_dashboard_menu = (FrameLayout) itemView.findViewById(R.id.fl_dashboard_menu);
        }
    }
}
