/*
 * Runs one request to the app's web service off the main thread and hands the JSON reply to
 * whichever screen asked for it. The constructor fixes the request name (methodName) and the
 * broadcast action to answer on, and the string arguments given to execute become the request's
 * positional inputs. onPreExecute loads the stored user id, authentication code and language
 * index. doInBackground picks a builder by methodName, which packs those values and its arguments
 * into WebServiceValuesDTO pairs for WebServiceCall, then lifts returnCode and message from the
 * reply with Gson. onPostExecute then either opens LoginActivity when returnCode is 2 or
 * broadcasts the status, message, raw reply and request name.
 */
package com.dalvovel.httprequest;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.dalvovel.LoginActivity;
import com.dalvovel.MyApplication;
import com.dalvovel.utils.SharedPreferencesDalvoVel;
import com.dalvovel.utils.ShowLogToast;
import com.dalvovel.utils.Utils;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import org.json.JSONObject;
import org.json.JSONTokener;

public class GetDataAsyncTask extends AsyncTask<String, Integer, String> implements Utils {

    /**
     * Chooses the builder in doInBackground and is sent back as type_async, so one receiver
     * serving several tasks can tell the replies apart. A name with no matching case builds
     * nothing and ends in a null reply with status 3.
     */
    private String methodName;

    /**
     * Filled once per task in onPreExecute from the keys uId and userAuthenticationCode, each an
     * empty string when nothing is stored, and attached to most requests as userId and
     * userAuthenticationCode. A login that finishes while this task runs is not seen by it.
     */
    private String userId, accessToken;
    /**
     * Action string of the result Intent built in onPostExecute; only receivers registered for
     * this exact action get the reply.
     */
    private String broadcastID;
    /**
     * Gson view of the reply, used only to lift returnCode and message; the list data stays in the
     * raw string.
     */
    private CommonResponse commonResponse;
    /**
     * Starts at 3 and keeps that value whenever the reply is not a JSON object or parsing throws,
     * so receivers see status 3 with a null object in those cases. A parsed value of 2 makes
     * onPostExecute open the login screen instead of broadcasting.
     */
    private int returnCode = 3;
    /**
     * Server message from the reply; stays the empty string when parsing does not get that far,
     * and is broadcast as message_async.
     */
    private String responseMessage = "";
    /**
     * Holds the execute arguments so the builders can read them by fixed index. Extra arguments
     * are ignored, and too few make a builder throw ArrayIndexOutOfBoundsException.
     */
    private String[] params;
    /**
     * Application context captured in onPreExecute and used to send the result broadcast.
     */
    private Context mContext;
    /**
     * Language index sent as selectedLanguage. The 0 here is replaced in onPreExecute by the
     * stored value or its fallback 3, so a fresh install sends the text "3".
     */
    private int defaultlanguage = 0;

    /**
     * Only records the request name and reply action. Preferences are read later, in onPreExecute,
     * so an instance uses the values current when it is executed, not when it is constructed.
     */
    public GetDataAsyncTask(String methodName, String broadcastID) {
        this.methodName = methodName;
        this.broadcastID = broadcastID;
    }

    /**
     * Runs on the main thread before doInBackground, so the fields it fills are in place for every
     * builder. mContext is assigned inside the argument to init, so init gets the application
     * context before the three reads. The ids default to empty strings and the language index to
     * 3.
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        SharedPreferencesDalvoVel.init(mContext = MyApplication.getAppContext());
        userId = SharedPreferencesDalvoVel.getString("uId", "");
        accessToken = SharedPreferencesDalvoVel.getString("userAuthenticationCode", "");
        defaultlanguage = SharedPreferencesDalvoVel.getInt("defaultLanguagePosition", 3);
    }

    /**
     * Runs on a worker thread and blocks while the chosen builder performs the web call. Only a
     * reply whose first JSON value is an object is returned; anything else gives null. returnCode
     * and responseMessage are set here as side effects and read later by onPostExecute on the main
     * thread.
     */
    @Override
    protected String doInBackground(String... strings) {
        // Must come before the switch, because the builders read params rather than taking
        // arguments of their own.
        params = strings;
        // Stays empty when methodName matches no case, which then fails the JSON check below and
        // ends in a null result with status 3.
        String returnedResponse = "";

        // Each case label equals the model value its builder sends. The switch sits outside the
        // try, so an exception thrown while building, such as too few arguments for a builder's
        // fixed indexes, leaves doInBackground instead of reaching the catch below. A new request
        // needs both a case here and a builder below.
        switch (methodName) {
            case "helpDataDashboardList":
                returnedResponse = viewhelpDataDashboardListrsponse();
                break;
            case "registration":
                returnedResponse = getRegistrationResponse();
                break;
            case "resendOtp":
                returnedResponse = getResendOtpResponse();
                break;
            case "login":
                returnedResponse = getLoginResponse();
                break;
            case "checkVersion":
                returnedResponse = getVersionResponse();
                break;
            case "newsList":
                returnedResponse = getNewsListResponse();
                break;
            case "mediaTvCategory":
                returnedResponse = getcategoryListResponse();
                break;
            case "mediaTvSubCategory":
                returnedResponse = getVideoSubCatList();
                break;
            case "mediaTvParentSubCategory":
                returnedResponse = getVideoparentSubCatList();
                break;
            case "updateProfile":
                returnedResponse = getUpdateUserProfile();
                break;
            case "mediaTvVideo":
                returnedResponse = getVideoListResponse();
                break;
            case "adBannerCategoryList":
                returnedResponse = adBannerCatagaryResponse();
                break;
            case "adBannerList":
                returnedResponse = getAddata();
                break;
            case "adBannerShare":
                returnedResponse = adBannerShareResponse();
                break;
            case "userChangelanguage":
                returnedResponse = getLanguageResponse();
                break;
            case "inquiryForm":
                returnedResponse = getinquiryResponse();
                break;
            case "clickAdvertisement":
                returnedResponse = getAdviewResponse();
                break;
            case "farmerQuestion":
                returnedResponse = getquestionResponse();
                break;
            case "myFarmerQuestion":
                returnedResponse = getmyquestionResponse();
                break;
            case "farmerQuestionShare":
                returnedResponse = farmerQuestionShareResponse();
                break;
            case "farmerQuestionAllCount":
                returnedResponse = farmerQuestionAllCountResponse();
                break;
            case "farmerQuestionLike":
                returnedResponse = farmerQuestionLikeResponse();
                break;
            case "checkVideoList":
                returnedResponse = videolimitefind();
                break;
            case "translatedStrings":
                returnedResponse = viewtranslatedStringsrsponse();
                break;
            case "advertisementFullScreenList":
                returnedResponse = getselectedLanguageResponse();
                break;
            case "mediaTvVideoAllCount":
                returnedResponse = MediaTvVideoAllCountResponse();
                break;
            case "mediaTvVideoShare":
                returnedResponse = MediaTvVideoShareResponse();
                break;
            case "mediaTvVideoLike":
                returnedResponse = MediaTvVideoLikeResponse();
                break;
            case "askFarmerQuestion":
                returnedResponse = askfarmerquestion();
                break;
            case "viewSuccessfullyList":
                returnedResponse = successStoryResponse();
                break;
            case "viewSuccessfullyVideoList":
                returnedResponse = successVideoStoryResponse();
                break;
            case "viewFarmerQueCNameList":
                returnedResponse = viewFarerCatagayListResponse();
                break;
            case "viewAdvertiseList":
                returnedResponse = viewAdavartiseListResponse();
                break;
            case "viewSuccessStoryList":
                returnedResponse = viewtvVideoTypeResponse();
                break;
            case "viewAgricultureList":
                returnedResponse = viewAgricultureListResponse();
                break;
            case "viewPastoralList":
                returnedResponse = viewPastoralListResponse();
                break;
            case "viewHorticultureList":
                returnedResponse = viewHorticultureListResponse();
                break;
            case "viewAdvertiseDashboardList":
                returnedResponse = viewAdvertiseDashboardListResponse();
                break;
            case "viewAdvertiseVideoList":
                returnedResponse = viewVideoListResponse();
                break;
            case "viewAdvertiseAllCount":
                returnedResponse = viewAdvertiseAllCountResponse();
                break;
            case "viewAdvertiseLike":
                returnedResponse = viewAdvertiseLikeResponse();
                break;
            case "viewAdvertiseBannerList":
                returnedResponse = smallImageBannerListResponse();
                break;
            case "viewAdvertiseImageList":
                returnedResponse = fullImagebannerListResponse();
                break;
            case "viewAdvertiseCategoryList":
                returnedResponse = viewAdvertiseCategoryListResponse();
                break;
            case "viewNewsUserCount":
                returnedResponse = viewNewsUserCountListResponse();
                break;
            case "viewMSGUserCount":
                returnedResponse = viewMSGUserCountListResponse();
                break;
            case "viewAdvertiseDashboardUserCount":
                returnedResponse = DashboardUserCountListResponse();
                break;
            case "viewFarmerQuestionUserCount":
                returnedResponse = viewFarmerQuestionCountListResponse();
                break;
            case "mediaTvVideoList":
                returnedResponse = getfulllistofvideo();
                break;
            case "newsLike":
                returnedResponse = NewsVideoLikeResponse();
                break;
            case "newsAllCount":
                returnedResponse = NewsAllCountResponse();
                break;
            case "newsShare":
                returnedResponse = NewsShareResponse();
                break;
            case "viewMessageLike":
                returnedResponse = viewMessageLikeResponse();
                break;
            case "viewMessageAllCount":
                returnedResponse = viewMessageAllCountResponse();
                break;
            case "viewMessageShare":
                returnedResponse = viewMessageShareResponse();
                break;
            case "farmerQuestionKeywordList":
                returnedResponse = farmerQuestionKeywordListrsponse();
                break;
            case "viewEPustakalayCategoryList":
                returnedResponse = viewSamacharListrsponse();
                break;
            case "viewSamacharList":
                returnedResponse = viewSamacharListResponse();
                break;
            case "viewEPustakalayList":
                returnedResponse = viewEPustakalayListResponse();
                break;
            case "viewKrushiOjaroList":
                returnedResponse = viewKrushiOjaroListResponse();
                break;
            case "viewKrushiOjaroLike":
                returnedResponse = viewKrushiOjaroLikeResponse();
                break;
            case "viewKrushiOjaroAllCount":
                returnedResponse = viewKrushiOjaroAllCountResponse();
                break;
            case "viewKrushiOjaroShare":
                returnedResponse = viewKrushiOjaroShareResponse();
                break;
            case "viewKrushiOjaroUserCount":
                returnedResponse = viewKrushiOjaroUserCountResponse();
                break;
            case "researchAndTechnologyList":
                returnedResponse = viewHitechAgriListResponse();
                break;
            case "viewSellList":
                returnedResponse = viewSellListResponse();
                break;
            case "viewBuyList":
                returnedResponse = viewBuyListResponse();
                break;
            case "viewHitechAgriUserCount":
                returnedResponse = viewHitechAgriUserCountResponse();
                break;
            case "viewHitechAgriLike":
                returnedResponse = viewHitechAgriLikeResponse();
                break;
            case "viewHitechAgriShare":
                returnedResponse = viewHitechAgriShareResponse();
                break;
            case "viewHitechAgriAllCount":
                returnedResponse = viewHitechAgriAllCountResponse();
                break;
            case "viewImpLinkList":
                returnedResponse = viewImpLinkListResponse();
                break;
            case "viewAdvertiseDashboardBannerList":
                returnedResponse = viewAdvertiseDashboardBannerResponse();
                break;
            case "viewAdvertiseDashboardBannerShare":
                returnedResponse = viewAdvertiseDashboardBannerShareResponse();
                break;
            case "viewImpLinkCategoryList":
                returnedResponse = viewImpLinkCategoryResponse();
                break;
            case "viewSellCategoryList":
                returnedResponse = viewSellCategoryListResponse();
                break;
            case "sellAdd":
                returnedResponse = sellAddListResponse();
                break;
            case "viewImpLinkShare":
                returnedResponse = viewImpLinkShareResponse();
                break;
            case "viewBuyCategoryList":
                returnedResponse = viewBuyCategoryListResponse();
                break;
            case "sellSoldOut":
                returnedResponse = sellSoldOutResponse();
                break;
            case "viewSellUserCount":
                returnedResponse = viewSellUserCountResponse();
                break;
            case "viewBuyPopularCount":
                returnedResponse = viewBuyPopularCountResponse();
                break;
            case "sellEdit":
                returnedResponse = sellEditResponse();
                break;
            case "sellEditDataList":
                returnedResponse = sellEditDataListResponse();
                break;
            case "viewBuyLike":
                returnedResponse = viewBuyLikeResponse();
                break;
            case "viewBuyAllCount":
                returnedResponse = viewBuyAllCountResponse();
                break;
            case "viewBuyShare":
                returnedResponse = viewBuyShareResponse();
                break;
            case "viewMasermentList":
                returnedResponse = viewMasermentListrsponse();
                break;
            case "countryCode":
                returnedResponse = getcountrycodeResponse();
                break;
            case "checkCountryCode":
                returnedResponse = getcheckCountryCodeResponse();
                break;
            case "allVideoShare":
                returnedResponse = allVideoShareListrsponse();
                break;
            case "allResearchAndTechnologyShare":
                returnedResponse = researchAndTechnologySharersponse();
                break;
            case "allNewsShare":
                returnedResponse = allNewsSharersponse();
                break;
            case "allAdvertiseShare":
                returnedResponse = AdvertiseSharersponse();
                break;
            case "allFarmerQuestionShare":
                returnedResponse = allFarmerQuestionSharersponse();
                break;
            case "allImpLinkShare":
                returnedResponse = allImpLinkShareSharersponse();
                break;
            case "allBuySellShare":
                returnedResponse = BuySellSharerersponse();
                break;
            case "mediaTvVideoKeywordList":
                returnedResponse = mediaTvVideoKeywordListrsponse();
                break;
            case "allBannerAdvertiseShare":
                returnedResponse = advtsBannerrsponse();
                break;
            case "viewAdvertiseBannerVideoList":
                returnedResponse = viewAdvertiseBannerVideoListrsponse();
                break;
            case "sellKeywordList":
                returnedResponse = viewsellKeywordListrsponse();
                break;
            case "viewAdvertiseCompanyList":
                returnedResponse = viewAdvertiseCompanyListrsponse();
                break;
            case "viewAdvertiseCompanyProductList":
                returnedResponse = viewAdvertiseCompanyProductListrsponse();
                break;
            case "viewAdvertiseCategoryProductList":
                returnedResponse = viewAdvertiseCategoryProductListrsponse();
                break;
            case "allKishanMallAdvertiseShare":
                returnedResponse = allKishanMallAdvertiseSharersponse();
                break;
            case "farmerQuestionAdvertiseKeywordList":
                returnedResponse = farmerQuestionAdvertiseKeywordrsponse();
                break;
            case "viewfarmerQuestionRepeatedList":
                returnedResponse = viewfarmerQuestionRepeatedListrsponse();
                break;
            case "plansList":
                returnedResponse = getmonthlyPackage();
                break;
            case "generateChecksum":
                returnedResponse = getprepayment();
                break;
            case "viewPlansList":
                returnedResponse = viewviewPlansListrsponse();
                break;
            case "verifyChecksum":
                returnedResponse = getpayment();
                break;
            case "viewOrganicFarmingList":
                returnedResponse = viewsajivkhetiListrsponse();
                break;
            case "selectPlans":
                returnedResponse = getplanid();
                break;
            case "viewSamacharCategoryList":
                returnedResponse = viewMessageCategoryListListrsponse();
                break;
            case "viewAdvertiseInquiryTypeNameList":
                returnedResponse = viewAdvertiseInquiryTypeNameListrsponse();
                break;
            case "addAdvertiseInquiry":
                returnedResponse = viewaddAdvertiseInquiryrsponse();
                break;
            case "addWhatsappCall":
                returnedResponse = viewWhatsappAndcallCountrsponse();
                break;
            case "allViewCount":
                returnedResponse = viewWeatherCountrsponse();
                break;
            case "addNotificationView":
                returnedResponse = viewnotificationViewCountrsponse();
                break;
            case "stateList":
                returnedResponse = stateListrsponse();
                break;
            case "districtList":
                returnedResponse = cityListrsponse();
                break;
            case "viewBuyFilterList":
                returnedResponse = viewBuyFilterListrsponse();
                break;
            case "searchAdvertise":
                returnedResponse = searchAdvertise();
                break;
            case "searchImpLink":
                returnedResponse = viewsearchImpLinkListrsponse();
                break;
            case "searchSell":
                returnedResponse = viewsearchSellListrsponse();
                break;
            case "searchAgriNewsOrEPusatakalay":
                returnedResponse = viewsearchAgriNewsOrEPusatakalayListrsponse();
                break;
            case "searchFarmerQuestion":
                returnedResponse = viewsearchFarmerQuestionListrsponse();
                break;
            case "searchVideo":
                returnedResponse = searchvideo();
                break;
            case "applicationMenuList":
                returnedResponse = viewapplicationMenuListrsponse();
                break;
            case "commodityList":
                returnedResponse = viewcommodityListrsponse();
                break;
            case "commodityVarietyList":
                returnedResponse = viewcommodityVarietyListrsponse();
                break;
            case "commodityPriceList":
                returnedResponse = viewcommodityPriceListrsponse();
                break;
            case "commodityMarketList":
                returnedResponse = viewcommodityMarketListrsponse();
                break;
            case "commodityPriceForGraphList":
                returnedResponse = viewcommodityPriceForGraphListrsponse();
                break;
            case "directoryCategoryList":
                returnedResponse = viewdirectoryCategoryListrsponse();
                break;
            case "directorySubCategoryList":
                returnedResponse = viewdirectorySubCategoryListrsponse();
                break;
            case "directoryList":
                returnedResponse = viewdirectoryListrsponse();
                break;
        }

        // Parse failures of any kind are caught here, so a bad reply becomes a null result rather
        // than an exception on the worker thread.
        try {
            // Peeks at the first JSON value only: an object passes, while an array, a bare string
            // or number goes to the else branch, and empty or malformed text throws into the
            // catch.
            if (new JSONTokener(returnedResponse).nextValue() instanceof JSONObject) {
                Gson gson = new Gson();
                // Gson maps the whole reply onto CommonResponse and ignores fields it has no
                // member for, so a large list payload parses here without being kept.
                commonResponse = gson.fromJson(returnedResponse, CommonResponse.class);
                returnCode = commonResponse.returnCode;
                responseMessage = commonResponse.message;
                // Logs only the numeric status, e.g. "1", not the reply body.
                ShowLogToast.ShowLog(returnCode + "");
            } else {
                // Reply parsed but is not an object: returnCode keeps 3 and the broadcast carries
                // a null object.
                return null;
            }
        } catch (Exception e) {
            // Logs the request name with the failure text. returnCode and responseMessage keep
            // whatever they held, normally 3 and the empty string.
            ShowLogToast.ShowLog("Get Data sync-->" + methodName + " Error--" + e.getMessage());
            return null;
        }
        // Only a reply that parsed as a JSON object reaches here, and it is returned unchanged as
        // the raw string for onPostExecute.
        return returnedResponse;
    }

    /**
     * Runs on the main thread with doInBackground's result, which may be null. Status 2 opens
     * LoginActivity and sends no broadcast, so a screen waiting on broadcastID gets no reply in
     * that case; every other status, including the default 3, is broadcast. Exceptions here are
     * logged, not rethrown.
     */
    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        try {
            if (returnCode == 2) {
                // The login screen is started from _mContext, while the broadcast below goes
                // through mContext.
                Intent intent = new Intent(_mContext, LoginActivity.class);
                // NEW_TASK is needed when an activity is started from a context that is not an
                // Activity; CLEAR_TOP removes activities stacked above an existing LoginActivity
                // instance.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                _mContext.startActivity(intent);
            } else {
                // broadcastID is used as the Intent action, so only receivers filtered on that
                // action are called.
                Intent getDataAsyncIntent = new Intent(broadcastID);
                // Receivers read these keys: broadcast_type marks the sender kind,
                // status_code_async carries returnCode, message_async the server message,
                // object_async the raw JSON text or null, and type_async the request name.
                getDataAsyncIntent.putExtra("broadcast_type", "ASYNC_TASK");
                getDataAsyncIntent.putExtra("status_code_async", returnCode);
                getDataAsyncIntent.putExtra("message_async", responseMessage);
                // Null when the reply was not a JSON object or parsing failed; receivers must
                // check before parsing it.
                getDataAsyncIntent.putExtra("object_async", response);
                getDataAsyncIntent.putExtra("type_async", methodName);

                switch (methodName) {
                    case "newsAllCount":
                        break;
                    case "viewMessageAllCount":
                        break;
                    case "viewSellUserCount":
                        break;
                    case "viewKrushiOjaroShare":
                        break;
                    case "viewHitechAgriShare":
                        break;
                    case "newsShare":
                        break;
                    case "viewAdvertiseDashboardBannerShare":
                        break;
                }
                // Sent through the application context captured in onPreExecute, after all extras
                // are attached.
                mContext.sendBroadcast(getDataAsyncIntent);

            }
        } catch (Exception e) {
            ShowLogToast.ShowLog("Async Task exception:\n" + e.getMessage());
        }
    }

    /**
     * Static and independent of the task fields. The cipher text length must be a whole number of
     * 16-byte AES blocks or doFinal throws IllegalBlockSizeException; padding that does not check
     * out after decryption, as with a mismatched key, throws BadPaddingException. None of the
     * declared exceptions is caught here; all reach the caller.
     */
    public static String decryptMsg(byte[] cipherText, SecretKey secret)
            throws NoSuchPaddingException, NoSuchAlgorithmException,
            InvalidParameterSpecException, InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException,
            IllegalBlockSizeException, UnsupportedEncodingException {
        /* Decrypt the AES/ECB encrypted bytes with the given key. */
        Cipher cipher = null;
        // ECB needs no IV, so init below takes only the mode and key, and each 16-byte block is
        // decrypted on its own.
        cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secret);
        // doFinal strips the PKCS5 padding before the bytes are decoded as UTF-8; for example, 32
        // cipher bytes yield between 16 and 31 plaintext bytes.
        String decryptString = new String(cipher.doFinal(cipherText), "UTF-8");
        return decryptString;
    }


    /**
     * Needs four arguments: [0] countryCode, [1] mobileNo, [2] emailId, [3] userAppVersion. No
     * user id or authentication code is sent, so this works before either is stored; only the
     * language index comes from preferences.
     */
    private String getRegistrationResponse() {
        String countryCode = params[0];
        String mobileNo = params[1];
        String emailId = params[2];
        String userAppVersion = params[3];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("countryCode", countryCode));
        requestValues.add(new WebServiceValuesDTO("mobileNo", mobileNo));
        requestValues.add(new WebServiceValuesDTO("emailId", emailId));
        requestValues.add(new WebServiceValuesDTO("userAppVersion", userAppVersion));
        // The int is concatenated onto an empty string, so index 3 goes out as the text "3"; the
        // other builders send selectedLanguage the same way.
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "registration"));
        // WebServiceCall blocks until the reply arrives, and its string is what doInBackground
        // then tests for a JSON object.
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] countryCode and [1] mobileNo. It sends no stored values at all, not even
     * the language index, so it works before anything is stored.
     */
    private String getResendOtpResponse() {
        String countryCode = params[0];
        String mobileNo = params[1];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("countryCode", countryCode));
        requestValues.add(new WebServiceValuesDTO("mobileNo", mobileNo));
        requestValues.add(new WebServiceValuesDTO("model", "resendOtp"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Needs ten arguments in this order: mobileNo, otp, gcmId, userName, userLatitude,
     * userLongitude, userAddress, userLastName, emailId, countryCode. The pairs are added in
     * another order (gcmId after userAddress), so match callers against the index reads, not the
     * list. No stored id or code is sent; a call with nine arguments throws at params[9].
     */
    private String getLoginResponse() {

        String mobileNo = params[0];
        String otp = params[1];
        String gcmId = params[2];
        String userName = params[3];
        String userLatitude = params[4];
        String userLongitude = params[5];
        String userAddress = params[6];
        String userLastName = params[7];
        String emailId = params[8];
        String countryCode = params[9];

        List requestValues = new ArrayList<WebServiceValuesDTO>();

        requestValues.add(new WebServiceValuesDTO("mobileNo", mobileNo));
        requestValues.add(new WebServiceValuesDTO("otp", otp));
        requestValues.add(new WebServiceValuesDTO("userName", userName));
        requestValues.add(new WebServiceValuesDTO("userLatitude", userLatitude));
        requestValues.add(new WebServiceValuesDTO("userLongitude", userLongitude));
        requestValues.add(new WebServiceValuesDTO("userAddress", userAddress));
        requestValues.add(new WebServiceValuesDTO("gcmId", gcmId));
        requestValues.add(new WebServiceValuesDTO("userLastName", userLastName));
        requestValues.add(new WebServiceValuesDTO("emailId", emailId));
        requestValues.add(new WebServiceValuesDTO("countryCode", countryCode));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "login"));

        return WebServiceCall.WebService(requestValues);

    }

    /**
     * Two arguments, [0] newsType and [1] searchKey, sent as given with the stored id, code and
     * language. viewHitechAgriListResponse sends the same pairs and differs only in its model
     * value.
     */
    private String getNewsListResponse() {
        String newsType = params[0];
        String searchKey = params[1];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("newsType", newsType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "newsList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] categoryId and [1] searchKey, sent with the stored id, code and language
     * under model mediaTvCategory; an empty search key is sent as an empty value.
     */
    private String getcategoryListResponse() {
        String categoryId = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("categoryId", categoryId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvCategory"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] tvCateId and [1] searchKey. The category id goes out under the key
     * tvCateId, the same key the video list and search builders use.
     */
    private String getVideoSubCatList() {
        String tvCateId = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvSubCategory"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] tvSubCategoryParentId and [1] searchKey, sent with the stored values
     * under model mediaTvParentSubCategory.
     */
    private String getVideoparentSubCatList() {
        String tvSubCategoryParentId = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvSubCategoryParentId", tvSubCategoryParentId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvParentSubCategory"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Five arguments: [0] farmerQuestion, [1] imagePath, [2] userLatitude, [3] userLongitude, [4]
     * farmerQueCId. imagePath is never added as a form pair; it goes to the upload call below
     * under the part name farmerQueImages[], with no null or blank check here.
     */
    private String askfarmerquestion() {
        String farmerQuestion = params[0];
        String imagePath = params[1];
        String userLatitude = params[2];
        String userLongitude = params[3];
        String farmerQueCId = params[4];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("farmerQuestion", farmerQuestion));
        requestValues.add(new WebServiceValuesDTO("userLatitude", userLatitude));
        requestValues.add(new WebServiceValuesDTO("userLongitude", userLongitude));
        requestValues.add(new WebServiceValuesDTO("farmerQueCId", farmerQueCId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "askFarmerQuestion"));
        // Always uses the upload variant, so the question is sent the same way whether or not an
        // image was chosen.
        return WebServiceCall.webServiceWithFilenew(requestValues, "farmerQueImages[]", imagePath);
    }

    /**
     * Four arguments: [0] tvCateId, [1] mediaTVType, [2] pageNo, [3] searchKey. pageNo is the
     * caller's string, so any page arithmetic happens before execute.
     */
    private String searchvideo() {
        String tvCateId = params[0];
        String mediaTVType = params[1];
        String pageNo = params[2];
        String searchKey = params[3];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("mediaTVType", mediaTVType));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "searchVideo"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] searchKey and [1] advertiseOnScreen. This is the reverse of the dashboard
     * advertise builders, where advertiseOnScreen is params[0].
     */
    private String searchAdvertise() {
        String searchKey = params[0];
        String advertiseOnScreen = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "searchAdvertise"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvVideoType, with the stored values. Its model is mediaTvVideoList, a
     * different request from the mediaTvVideo sent by getVideoListResponse.
     */
    private String getfulllistofvideo() {
        String tvVideoType = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvVideoType", tvVideoType));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvVideoList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Nine arguments: [0] firstName, [1] emailId, [2] profilePicPath, [3] userLastName, [4]
     * userVillage, [5] userDistrictId, [6] userStateId, [7] userCountry, [8] removeImage. Every
     * text pair is added regardless of value; only the picture is optional, and its path is never
     * sent as a pair.
     */
    private String getUpdateUserProfile() {
        String firstName = params[0];
        String emailId = params[1];
        String profilePicPath = params[2];
        String userLastName = params[3];
        String userVillage = params[4];
        String userDistrictId = params[5];
        String userStateId = params[6];
        String userCountry = params[7];
        String removeImage = params[8];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("emailId", emailId));
        requestValues.add(new WebServiceValuesDTO("firstName", firstName));
        requestValues.add(new WebServiceValuesDTO("userLastName", userLastName));
        requestValues.add(new WebServiceValuesDTO("userVillage", userVillage));
        requestValues.add(new WebServiceValuesDTO("userDistrictId", userDistrictId));
        requestValues.add(new WebServiceValuesDTO("userStateId", userStateId));
        requestValues.add(new WebServiceValuesDTO("userCountry", userCountry));
        requestValues.add(new WebServiceValuesDTO("removeImage", removeImage));
        requestValues.add(new WebServiceValuesDTO("model", "updateProfile"));

        // Logged before the branch; a null path appears in the log as "null" through string
        // concatenation.
        ShowLogToast.ShowLog("user_profile_picture--->" + profilePicPath);
        // A null, empty or whitespace-only path (a blank "  " trims to "") takes the plain call.
        // The null test comes first, so trim never runs on null.
        if (profilePicPath == null || profilePicPath.trim().equals("")) {
            return WebServiceCall.WebService(requestValues);
        } else {
            // Any other path is uploaded under the part name profilePic together with the same
            // pairs.
            return WebServiceCall.webServiceWithFile(requestValues, "profilePic", profilePicPath);
        }
    }

    /**
     * Eight arguments: [0] tvSubCateId, [1] tvCateId, [2] tvVideoType, [3] pageNo, [4] filterType,
     * [5] searchKey, [6] tvVideoRelatedKey, [7] tvVideoId. Every index is read, so callers
     * filtering on only some of these still pass all eight, e.g. empty strings for the unused
     * ones.
     */
    private String getVideoListResponse() {
        String tvSubCateId = params[0];
        String tvCateId = params[1];
        String tvVideoType = params[2];
        String pageNo = params[3];
        String filterType = params[4];
        String searchKey = params[5];
        String tvVideoRelatedKey = params[6];
        String tvVideoId = params[7];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvSubCateId", tvSubCateId));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("tvVideoType", tvVideoType));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("filterType", filterType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("tvVideoRelatedKey", tvVideoRelatedKey));
        requestValues.add(new WebServiceValuesDTO("tvVideoId", tvVideoId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvVideo"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Five arguments: [0] searchKey, [1] pageNo, [2] farmerQueCId, [3] farmerRelatedKey, [4]
     * queId, all sent as given under model farmerQuestion along with the stored id, code and
     * language.
     */
    public String getquestionResponse() {
        String searchKey = params[0];
        String pageNo = params[1];
        String farmerQueCId = params[2];
        String farmerRelatedKey = params[3];
        String queId = params[4];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("farmerQueCId", farmerQueCId));
        requestValues.add(new WebServiceValuesDTO("farmerRelatedKey", farmerRelatedKey));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "farmerQuestion"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] searchKey and [1] pageNo. The user is identified only by the stored
     * userId; there is no user argument.
     */
    public String getmyquestionResponse() {
        String searchKey = params[0];
        String pageNo = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "myFarmerQuestion"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] videoId and [1] videoUrl, sent with the stored values under model
     * checkVideoList.
     */
    public String videolimitefind() {
        String videoId = params[0];
        String videoUrl = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("videoId", videoId));
        requestValues.add(new WebServiceValuesDTO("videoUrl", videoUrl));
        requestValues.add(new WebServiceValuesDTO("model", "checkVideoList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments, so execute may be called with none; only the stored id, code and
     * language go out under plansList.
     */
    public String getmonthlyPackage() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("model", "plansList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments: [0] the plan id, sent as planId, and [1] txnAmount. The amount travels as
     * text, so its formatting, e.g. "99.00" versus "99", is fixed by the caller.
     */
    public String getprepayment() {
        String plan_Id = params[0];
        String txnAmount = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("planId", plan_Id));
        requestValues.add(new WebServiceValuesDTO("txnAmount", txnAmount));
        requestValues.add(new WebServiceValuesDTO("model", "generateChecksum"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments; the verifyChecksum request carries only the stored id, code and
     * language.
     */
    public String getpayment() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("model", "verifyChecksum"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] the plan id, sent as planId under model selectPlans.
     */
    public String getplanid() {
        String plan_Id = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("planId", plan_Id));
        requestValues.add(new WebServiceValuesDTO("model", "selectPlans"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] bannerCategoryId, sent with the stored values under model adBannerList.
     */
    public String getAddata() {
        String bannerCategoryId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("bannerCategoryId", bannerCategoryId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));

        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("model", "adBannerList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Five arguments: [0] userLatitude, [1] userLongitude, [2] userOSVersion, [3] userAppVersion,
     * [4] userDeviceType. The stored id and code are added too and are empty strings when nothing
     * is stored yet.
     */
    public String getVersionResponse() {

        String userLatitude = params[0];
        String userLongitude = params[1];
        String userOSVersion = params[2];
        String userAppVersion = params[3];
        String userDeviceType = params[4];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("userLatitude", userLatitude));
        requestValues.add(new WebServiceValuesDTO("userLongitude", userLongitude));
        requestValues.add(new WebServiceValuesDTO("userOSVersion", userOSVersion));
        requestValues.add(new WebServiceValuesDTO("userAppVersion", userAppVersion));
        requestValues.add(new WebServiceValuesDTO("userDeviceType", userDeviceType));
        requestValues.add(new WebServiceValuesDTO("model", "checkVersion"));
        return WebServiceCall.WebService(requestValues);

    }

    /**
     * One argument, [0] languageCode. Unlike the other authenticated builders it sends no
     * selectedLanguage pair, and it does not change the stored language index itself.
     */
    public String getLanguageResponse() {
        String languageCode = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("languageCode", languageCode));
        requestValues.add(new WebServiceValuesDTO("model", "userChangelanguage"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Four arguments: [0] userLatitude, [1] userLongitude, [2] inquirySubject, [3]
     * inquiryDescription, sent with the stored id, code and language under model inquiryForm.
     */
    public String getinquiryResponse() {
        String userLatitude = params[0];
        String userLongitude = params[1];
        String inquirySubject = params[2];
        String inquiryDescription = params[3];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userLatitude", userLatitude));
        requestValues.add(new WebServiceValuesDTO("userLongitude", userLongitude));
        requestValues.add(new WebServiceValuesDTO("inquirySubject", inquirySubject));
        requestValues.add(new WebServiceValuesDTO("inquiryDescription", inquiryDescription));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "inquiryForm"));

        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Four arguments: [0] adId, [1] viewClickedAt, [2] viewScreenId, [3] viewId, sent as given
     * under model clickAdvertisement.
     */
    public String getAdviewResponse() {
        String adId = params[0];
        String viewClickedAt = params[1];
        String viewScreenId = params[2];
        String viewId = params[3];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("adId", adId));
        requestValues.add(new WebServiceValuesDTO("viewClickedAt", viewClickedAt));
        requestValues.add(new WebServiceValuesDTO("viewScreenId", viewScreenId));
        requestValues.add(new WebServiceValuesDTO("viewId", viewId));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "clickAdvertisement"));

        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments and requests advertisementFullScreenList, with the stored language index
     * as selectedLanguage.
     */
    public String getselectedLanguageResponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "advertisementFullScreenList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments; sends only the stored values under model viewSuccessfullyList.
     */
    public String successStoryResponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewSuccessfullyList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] successfullyId, under model viewSuccessfullyVideoList.
     */
    public String successVideoStoryResponse() {
        String successfullyId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("successfullyId", successfullyId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewSuccessfullyVideoList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] searchKey, under model viewFarmerQueCNameList; an empty key is sent as an
     * empty value.
     */
    public String viewFarerCatagayListResponse() {
        String searchKey = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewFarmerQueCNameList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments; model viewAdvertiseList.
     */
    public String viewAdavartiseListResponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvVideoType, sent under model viewSuccessStoryList.
     */
    public String viewtvVideoTypeResponse() {
        String tvVideoType = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvVideoType", tvVideoType));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewSuccessStoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvCateId, under model viewAgricultureList. viewPastoralListResponse and
     * viewHorticultureListResponse send the same pairs and differ only in the model value.
     */
    public String viewAgricultureListResponse() {
        String tvCateId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAgricultureList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvCateId, under model viewPastoralList.
     */
    public String viewPastoralListResponse() {
        String tvCateId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewPastoralList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvCateId, under model viewHorticultureList.
     */
    public String viewHorticultureListResponse() {
        String tvCateId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewHorticultureList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Five arguments: [0] advertiseOnScreen, [1] advertiseDataKey, [2] pageNo, [3]
     * advertiseCategoryId, [4] searchKey. advertiseCategoryId is read at index 3 but added before
     * pageNo, so follow the index reads when writing callers.
     */
    public String viewAdvertiseDashboardListResponse() {
        String advertiseOnScreen = params[0];
        String advertiseDataKey = params[1];
        String pageNo = params[2];
        String advertiseCategoryId = params[3];
        String searchKey = params[4];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("advertiseDataKey", advertiseDataKey));
        requestValues.add(new WebServiceValuesDTO("advertiseCategoryId", advertiseCategoryId));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseDashboardList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseOnScreen, under model viewAdvertiseVideoList.
     */
    public String viewVideoListResponse() {
        String advertiseOnScreen = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseVideoList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseOnScreen, under model viewAdvertiseBannerList; the image and
     * banner video builders take the same single argument.
     */
    public String smallImageBannerListResponse() {
        String advertiseOnScreen = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseBannerList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseOnScreen, under model viewAdvertiseImageList.
     */
    public String fullImagebannerListResponse() {
        String advertiseOnScreen = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseImageList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] pageNo, under model viewAdvertiseCategoryList.
     */
    public String viewAdvertiseCategoryListResponse() {
        String pageNo = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] newsId, under model viewNewsUserCount.
     */
    public String viewNewsUserCountListResponse() {
        String newsId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("newsId", newsId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewNewsUserCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] msgId, under model viewMSGUserCount.
     */
    public String viewMSGUserCountListResponse() {
        String msgId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("msgId", msgId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewMSGUserCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] queId, under model viewFarmerQuestionUserCount.
     */
    public String viewFarmerQuestionCountListResponse() {
        String queId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewFarmerQuestionUserCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseId, under model viewAdvertiseDashboardUserCount.
     */
    public String DashboardUserCountListResponse() {
        String advertiseId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseId", advertiseId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseDashboardUserCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] tvVideoId, [1] tvVideoLike, [2] tvVideoUrl. The like value is passed
     * through as text, so the caller decides what it holds.
     */
    public String MediaTvVideoLikeResponse() {
        String tvVideoId = params[0];
        String tvVideoLike = params[1];
        String tvVideoUrl = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvVideoId", tvVideoId));
        requestValues.add(new WebServiceValuesDTO("tvVideoLike", tvVideoLike));
        requestValues.add(new WebServiceValuesDTO("tvVideoUrl", tvVideoUrl));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvVideoLike"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] tvVideoId and [1] tvVideoUrl, under mediaTvVideoShare;
     * allVideoShareListrsponse sends only the id under a different model.
     */
    public String MediaTvVideoShareResponse() {
        String tvVideoId = params[0];
        String tvVideoUrl = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvVideoId", tvVideoId));
        requestValues.add(new WebServiceValuesDTO("tvVideoUrl", tvVideoUrl));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvVideoShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvVideoId, under model mediaTvVideoAllCount.
     */
    public String MediaTvVideoAllCountResponse() {
        String tvVideoId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("tvVideoId", tvVideoId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvVideoAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] newsId and [1] newsLike, the item id first as in most like builders.
     */
    public String NewsVideoLikeResponse() {
        String newsId = params[0];
        String newsLike = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("newsId", newsId));
        requestValues.add(new WebServiceValuesDTO("newsLike", newsLike));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "newsLike"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] newsId, under model newsAllCount.
     */
    public String NewsAllCountResponse() {
        String newsId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("newsId", newsId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "newsAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] newsId, under model newsShare.
     */
    public String NewsShareResponse() {
        String newsId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("newsId", newsId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "newsShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] msgId and [1] msgLike, under model viewMessageLike.
     */
    public String viewMessageLikeResponse() {
        String msgId = params[0];
        String msgLike = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("msgId", msgId));
        requestValues.add(new WebServiceValuesDTO("msgLike", msgLike));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewMessageLike"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] msgId, under model viewMessageAllCount.
     */
    public String viewMessageAllCountResponse() {
        String msgId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("msgId", msgId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewMessageAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] msgId, under model viewMessageShare.
     */
    public String viewMessageShareResponse() {
        String msgId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("msgId", msgId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewMessageShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] queId and [1] queLike, under model farmerQuestionLike.
     */
    public String farmerQuestionLikeResponse() {
        String queId = params[0];
        String queLike = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("queLike", queLike));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "farmerQuestionLike"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] queId, under model farmerQuestionShare.
     */
    public String farmerQuestionShareResponse() {
        String queId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "farmerQuestionShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] queId, under model farmerQuestionAllCount.
     */
    public String farmerQuestionAllCountResponse() {
        String queId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "farmerQuestionAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Four arguments: [0] msgCategoryId, [1] msgRefernceType, [2] searchKey, [3] pageNo.
     * viewEPustakalayListResponse reads the same four in the same order and differs only in its
     * model value.
     */
    public String viewSamacharListResponse() {
        String msgCategoryId = params[0];
        String msgRefernceType = params[1];
        String searchKey = params[2];
        String pageNo = params[3];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("msgCategoryId", msgCategoryId));
        requestValues.add(new WebServiceValuesDTO("msgRefernceType", msgRefernceType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("model", "viewSamacharList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Same four arguments and order as viewSamacharListResponse, sent under model
     * viewEPustakalayList.
     */
    public String viewEPustakalayListResponse() {
        String msgCategoryId = params[0];
        String msgRefernceType = params[1];
        String searchKey = params[2];
        String pageNo = params[3];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("msgCategoryId", msgCategoryId));
        requestValues.add(new WebServiceValuesDTO("msgRefernceType", msgRefernceType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("model", "viewEPustakalayList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] krushiOjaroType, under model viewKrushiOjaroList.
     */
    public String viewKrushiOjaroListResponse() {
        String krushiOjaroType = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("krushiOjaroType", krushiOjaroType));
        requestValues.add(new WebServiceValuesDTO("model", "viewKrushiOjaroList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] krushiOjaroId, under model viewKrushiOjaroAllCount.
     */
    public String viewKrushiOjaroAllCountResponse() {
        String krushiOjaroId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("krushiOjaroId", krushiOjaroId));
        requestValues.add(new WebServiceValuesDTO("model", "viewKrushiOjaroAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] krushiOjaroId and [1] krushiOjaroLikeStatus, under model
     * viewKrushiOjaroLike.
     */
    public String viewKrushiOjaroLikeResponse() {
        String krushiOjaroId = params[0];
        String krushiOjaroLikeStatus = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("krushiOjaroId", krushiOjaroId));
        requestValues.add(new WebServiceValuesDTO("krushiOjaroLikeStatus", krushiOjaroLikeStatus));
        requestValues.add(new WebServiceValuesDTO("model", "viewKrushiOjaroLike"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] krushiOjaroId, under model viewKrushiOjaroShare.
     */
    public String viewKrushiOjaroShareResponse() {
        String krushiOjaroId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("krushiOjaroId", krushiOjaroId));
        requestValues.add(new WebServiceValuesDTO("model", "viewKrushiOjaroShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] krushiOjaroId, under model viewKrushiOjaroUserCount.
     */
    public String viewKrushiOjaroUserCountResponse() {
        String krushiOjaroId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("krushiOjaroId", krushiOjaroId));
        requestValues.add(new WebServiceValuesDTO("model", "viewKrushiOjaroUserCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] newsType and [1] searchKey, under model researchAndTechnologyList; the
     * pair layout matches getNewsListResponse.
     */
    public String viewHitechAgriListResponse() {
        String newsType = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("newsType", newsType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "researchAndTechnologyList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] sellCategoryId, under model viewSellList.
     */
    public String viewSellListResponse() {
        String sellCategoryId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("model", "viewSellList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Eight arguments: [0] sellCategoryId, [1] pageNo, [2] searchKey, [3] isPopular, [4]
     * sellStateId, [5] sellDistrictId, [6] sellKeyword, [7] sellId. viewBuyFilterListrsponse sends
     * a four-value subset whose indexes differ, so the two cannot share an argument array.
     */
    public String viewBuyListResponse() {
        String sellCategoryId = params[0];
        String pageNo = params[1];
        String searchKey = params[2];
        String isPopular = params[3];
        String sellStateId = params[4];
        String sellDistrictId = params[5];
        String sellKeyword = params[6];
        String sellId = params[7];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("isPopular", isPopular));
        requestValues.add(new WebServiceValuesDTO("sellStateId", sellStateId));
        requestValues.add(new WebServiceValuesDTO("sellDistrictId", sellDistrictId));
        requestValues.add(new WebServiceValuesDTO("sellKeyword", sellKeyword));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] hitechAgriId, under model viewHitechAgriUserCount.
     */
    public String viewHitechAgriUserCountResponse() {
        String hitechAgriId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("hitechAgriId", hitechAgriId));
        requestValues.add(new WebServiceValuesDTO("model", "viewHitechAgriUserCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] hitechAgriId and [1] hitechAgriLikeStatus, under model
     * viewHitechAgriLike.
     */
    public String viewHitechAgriLikeResponse() {
        String hitechAgriId = params[0];
        String hitechAgriLikeStatus = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("hitechAgriId", hitechAgriId));
        requestValues.add(new WebServiceValuesDTO("hitechAgriLikeStatus", hitechAgriLikeStatus));
        requestValues.add(new WebServiceValuesDTO("model", "viewHitechAgriLike"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] hitechAgriId, under model viewHitechAgriShare.
     */
    public String viewHitechAgriShareResponse() {
        String hitechAgriId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("hitechAgriId", hitechAgriId));
        requestValues.add(new WebServiceValuesDTO("model", "viewHitechAgriShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] hitechAgriId, under model viewHitechAgriAllCount.
     */
    public String viewHitechAgriAllCountResponse() {
        String hitechAgriId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("hitechAgriId", hitechAgriId));
        requestValues.add(new WebServiceValuesDTO("model", "viewHitechAgriAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] impLinkCategoryId and [1] searchKey, under model viewImpLinkList.
     */
    public String viewImpLinkListResponse() {
        String impLinkCategoryId = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("impLinkCategoryId", impLinkCategoryId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewImpLinkList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] bannerId, under model adBannerShare.
     */
    public String adBannerShareResponse() {

        String bannerId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("bannerId", bannerId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "adBannerShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] pageNo and [1] searchKey, under model adBannerCategoryList.
     */
    public String adBannerCatagaryResponse() {
        String pageNo = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "adBannerCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] advertiseOnScreen, [1] advertiseDataKey, [2] searchKey, the dashboard
     * list layout without pageNo or category id.
     */
    public String viewAdvertiseDashboardBannerResponse() {
        String advertiseOnScreen = params[0];
        String advertiseDataKey = params[1];
        String searchKey = params[2];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("advertiseDataKey", advertiseDataKey));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseDashboardBannerList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseId, under model viewAdvertiseDashboardBannerShare.
     */
    public String viewAdvertiseDashboardBannerShareResponse() {
        String advertiseId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseId", advertiseId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseDashboardBannerShare"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] advertiseId, under model viewAdvertiseAllCount.
     */
    public String viewAdvertiseAllCountResponse() {
        String advertiseId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseId", advertiseId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseAllCount"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] advertiseLike and [1] advertiseId. The like value comes first here, while
     * the other like builders put the item id first.
     */
    public String viewAdvertiseLikeResponse() {
        String advertiseLike = params[0];
        String advertiseId = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("advertiseLike", advertiseLike));
        requestValues.add(new WebServiceValuesDTO("advertiseId", advertiseId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseLike"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] searchKey, under model viewImpLinkCategoryList.
     */
    public String viewImpLinkCategoryResponse() {
        String searchKey = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewImpLinkCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] impLinkId, sent under model viewImpLinkUserCount with the stored values.
     */
    public String viewImpLinkUserCountResponse() {
        String impLinkId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("impLinkId", impLinkId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewImpLinkUserCount"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Reads no arguments; model viewSellCategoryList.
     */
    public String viewSellCategoryListResponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewSellCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Fourteen arguments: [0] sellCategoryId, [1] sellName, [2] sellOwnerName, [3] sellAction, [4]
     * sellData, [5] sellAddress, [6] sellStateId, [7] sellDistrictId, [8] sellDescription, [9]
     * sellTypeName, [10] sellPrice, [11] sellImagePath, [12] sellExpireMonth, [13]
     * sellPostTotalStock. Index 11 goes to the upload, not to the pairs.
     */
    public String sellAddListResponse() {
        String sellCategoryId = params[0];
        String sellName = params[1];
        String sellOwnerName = params[2];
        String sellAction = params[3];
        String sellData = params[4];
        String sellAddress = params[5];
        String sellStateId = params[6];
        String sellDistrictId = params[7];
        String sellDescription = params[8];
        String sellTypeName = params[9];
        String sellPrice = params[10];
        String sellImagePath = params[11];
        String sellExpireMonth = params[12];
        String sellPostTotalStock = params[13];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("sellName", sellName));
        requestValues.add(new WebServiceValuesDTO("sellOwnerName", sellOwnerName));
        requestValues.add(new WebServiceValuesDTO("sellAction", sellAction));
        requestValues.add(new WebServiceValuesDTO("sellData", sellData));
        requestValues.add(new WebServiceValuesDTO("sellAddress", sellAddress));
        requestValues.add(new WebServiceValuesDTO("sellStateId", sellStateId));
        requestValues.add(new WebServiceValuesDTO("sellDistrictId", sellDistrictId));
        requestValues.add(new WebServiceValuesDTO("sellDescription", sellDescription));
        requestValues.add(new WebServiceValuesDTO("sellTypeName", sellTypeName));
        requestValues.add(new WebServiceValuesDTO("sellPrice", sellPrice));
        requestValues.add(new WebServiceValuesDTO("sellExpireMonth", sellExpireMonth));
        requestValues.add(new WebServiceValuesDTO("sellPostTotalStock", sellPostTotalStock));
        requestValues.add(new WebServiceValuesDTO("model", "sellAdd"));
        // Logs the state and district ids back to back with no separator between the two values.
        ShowLogToast.ShowLog("sellStateId---" + sellStateId + "sellDistrictId---" + sellDistrictId);

        // Always the upload variant with part name sellImage[], whatever the path holds;
        // sellEditResponse instead falls back to the plain call when its path is null.
        return WebServiceCall.webServiceWithFilenew(requestValues, "sellImage[]", sellImagePath);
    }


    /**
     * One argument, [0] impLinkId, under model viewImpLinkShare.
     */
    public String viewImpLinkShareResponse() {
        String impLinkId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("impLinkId", impLinkId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewImpLinkShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] searchKey, under model viewBuyCategoryList.
     */
    public String viewBuyCategoryListResponse() {
        String searchKey = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] sellId and [1] sellStatus, under model sellSoldOut.
     */
    public String sellSoldOutResponse() {
        String sellId = params[0];
        String sellStatus = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("sellStatus", sellStatus));
        requestValues.add(new WebServiceValuesDTO("model", "sellSoldOut"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] sellId, under model viewSellUserCount.
     */
    public String viewSellUserCountResponse() {
        String sellId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("model", "viewSellUserCount"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] sellCategoryId, under model viewBuyPopularCount.
     */
    public String viewBuyPopularCountResponse() {
        String sellCategoryId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyPopularCount"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Fifteen arguments in an order unlike sellAddListResponse: [0] sellId, [1] sellCategoryId,
     * [2] sellName, [3] sellOwnerName, [4] sellAction, [5] sellData, [6] sellAddress, [7]
     * sellDescription, [8] sellPrice, [9] sellStateId, [10] sellTypeName, [11] sellDistrictId,
     * [12] sellImagePath, [13] deletedImages, [14] sellPostTotalStock. No sellExpireMonth is sent.
     */
    public String sellEditResponse() {
        String sellId = params[0];
        String sellCategoryId = params[1];
        String sellName = params[2];
        String sellOwnerName = params[3];
        String sellAction = params[4];
        String sellData = params[5];
        String sellAddress = params[6];
        String sellDescription = params[7];
        String sellPrice = params[8];
        String sellStateId = params[9];
        String sellTypeName = params[10];
        String sellDistrictId = params[11];
        String sellImagePath = params[12];
        String deletedImages = params[13];
        String sellPostTotalStock = params[14];

        // Logs the image path before the request is built, so a null path shows as "null".
        ShowLogToast.ShowLog("json----" + sellImagePath);
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("sellName", sellName));
        requestValues.add(new WebServiceValuesDTO("sellOwnerName", sellOwnerName));
        requestValues.add(new WebServiceValuesDTO("sellAction", sellAction));
        requestValues.add(new WebServiceValuesDTO("sellData", sellData));
        requestValues.add(new WebServiceValuesDTO("sellAddress", sellAddress));
        requestValues.add(new WebServiceValuesDTO("sellDescription", sellDescription));
        requestValues.add(new WebServiceValuesDTO("sellPrice", sellPrice));
        requestValues.add(new WebServiceValuesDTO("sellStateId", sellStateId));
        requestValues.add(new WebServiceValuesDTO("sellTypeName", sellTypeName));
        requestValues.add(new WebServiceValuesDTO("sellDistrictId", sellDistrictId));
        requestValues.add(new WebServiceValuesDTO("deletedImages", deletedImages));
        requestValues.add(new WebServiceValuesDTO("sellPostTotalStock", sellPostTotalStock));
        requestValues.add(new WebServiceValuesDTO("model", "sellEdit"));
        // Only null selects the plain call; an empty string still goes to the upload call, whereas
        // getUpdateUserProfile also treats blank paths as absent.
        if (sellImagePath == null) {
            return WebServiceCall.WebService(requestValues);
        } else {
            return WebServiceCall.webServiceWithFilenew(requestValues, "sellImage[]", sellImagePath);
        }

    }

    /**
     * One argument, [0] sellId, under model sellEditDataList.
     */
    public String sellEditDataListResponse() {
        String sellId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("model", "sellEditDataList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] sellId and [1] sellLike, under model viewBuyLike.
     */
    public String viewBuyLikeResponse() {
        String sellId = params[0];
        String sellLike = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("sellLike", sellLike));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyLike"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] sellId, under model viewBuyAllCount.
     */
    public String viewBuyAllCountResponse() {
        String sellId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyAllCount"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] sellId, under model viewBuyShare.
     */
    public String viewBuyShareResponse() {
        String sellId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyShare"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Reads no arguments; model viewMasermentList.
     */
    private String viewMasermentListrsponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewMasermentList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Two arguments, [0] countryName and [1] countryPhonecode. No stored id, code or language is
     * sent, so this runs before login.
     */
    private String getcountrycodeResponse() {
        String countryName = params[0];
        String countryPhonecode = params[1];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("countryName", countryName));
        requestValues.add(new WebServiceValuesDTO("countryPhonecode", countryPhonecode));
        requestValues.add(new WebServiceValuesDTO("model", "countryCode"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Same two arguments and no stored values as getcountrycodeResponse, sent under model
     * checkCountryCode.
     */
    private String getcheckCountryCodeResponse() {
        String countryName = params[0];
        String countryPhonecode = params[1];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("countryName", countryName));
        requestValues.add(new WebServiceValuesDTO("countryPhonecode", countryPhonecode));
        requestValues.add(new WebServiceValuesDTO("model", "checkCountryCode"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] tvVideoId, under model allVideoShare.
     */
    private String allVideoShareListrsponse() {
        String tvVideoId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("tvVideoId", tvVideoId));
        requestValues.add(new WebServiceValuesDTO("model", "allVideoShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] sent as newsId under model allResearchAndTechnologyShare.
     */
    private String researchAndTechnologySharersponse() {
        String newsId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("newsId", newsId));
        requestValues.add(new WebServiceValuesDTO("model", "allResearchAndTechnologyShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] sent as msgId under model allNewsShare; this share request keys on msgId,
     * not newsId.
     */
    private String allNewsSharersponse() {
        String msgId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("msgId", msgId));
        requestValues.add(new WebServiceValuesDTO("model", "allNewsShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseId, under model allAdvertiseShare.
     */
    private String AdvertiseSharersponse() {
        String advertiseId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseId", advertiseId));
        requestValues.add(new WebServiceValuesDTO("model", "allAdvertiseShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] queId, under model allFarmerQuestionShare.
     */
    private String allFarmerQuestionSharersponse() {
        String queId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("model", "allFarmerQuestionShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] impLinkId, under model allImpLinkShare.
     */
    private String allImpLinkShareSharersponse() {
        String impLinkId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("impLinkId", impLinkId));
        requestValues.add(new WebServiceValuesDTO("model", "allImpLinkShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] sellId, under model allBuySellShare.
     */
    private String BuySellSharerersponse() {
        String sellId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("model", "allBuySellShare"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] advertiseId, under model allBannerAdvertiseShare.
     */
    private String advtsBannerrsponse() {
        String advertiseId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseId", advertiseId));
        requestValues.add(new WebServiceValuesDTO("model", "allBannerAdvertiseShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] advertiseOnScreen and [1] farmerRelatedKey, under model
     * farmerQuestionAdvertiseKeywordList.
     */
    private String farmerQuestionAdvertiseKeywordrsponse() {
        String advertiseOnScreen = params[0];
        String farmerRelatedKey = params[1];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("farmerRelatedKey", farmerRelatedKey));
        requestValues.add(new WebServiceValuesDTO("model", "farmerQuestionAdvertiseKeywordList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] tvVideoRelatedKey, [1] tvVideoId, [2] pageNo, under model
     * mediaTvVideoKeywordList.
     */
    private String mediaTvVideoKeywordListrsponse() {
        String tvVideoRelatedKey = params[0];
        String tvVideoId = params[1];
        String pageNo = params[2];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("tvVideoRelatedKey", tvVideoRelatedKey));
        requestValues.add(new WebServiceValuesDTO("tvVideoId", tvVideoId));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("model", "mediaTvVideoKeywordList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] farmerRelatedKey, [1] farmerDataKey, [2] queId, under model
     * farmerQuestionKeywordList.
     */
    private String farmerQuestionKeywordListrsponse() {
        String farmerRelatedKey = params[0];
        String farmerDataKey = params[1];
        String queId = params[2];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("farmerRelatedKey", farmerRelatedKey));
        requestValues.add(new WebServiceValuesDTO("farmerDataKey", farmerDataKey));
        requestValues.add(new WebServiceValuesDTO("queId", queId));
        requestValues.add(new WebServiceValuesDTO("model", "farmerQuestionKeywordList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseOnScreen, under model viewAdvertiseBannerVideoList.
     */
    private String viewAdvertiseBannerVideoListrsponse() {
        String advertiseOnScreen = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseOnScreen", advertiseOnScreen));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseBannerVideoList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] sellKeyword, [1] sellId, [2] sellCategoryId, under model
     * sellKeywordList.
     */
    private String viewsellKeywordListrsponse() {
        String sellKeyword = params[0];
        String sellId = params[1];
        String sellCategoryId = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellKeyword", sellKeyword));
        requestValues.add(new WebServiceValuesDTO("sellId", sellId));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("model", "sellKeywordList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Reads no arguments; model viewAdvertiseCompanyList.
     */
    private String viewAdvertiseCompanyListrsponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseCompanyList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] advertiseDataKey, [1] advertiseCategoryId, [2] searchKey.
     * viewAdvertiseCompanyProductListrsponse uses the same layout with clientId at index 1.
     */
    private String viewAdvertiseCategoryProductListrsponse() {
        String advertiseDataKey = params[0];
        String advertiseCategoryId = params[1];
        String searchKey = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseDataKey", advertiseDataKey));
        requestValues.add(new WebServiceValuesDTO("advertiseCategoryId", advertiseCategoryId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseCategoryProductList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] advertiseDataKey, [1] clientId, [2] searchKey, under model
     * viewAdvertiseCompanyProductList.
     */
    private String viewAdvertiseCompanyProductListrsponse() {
        String advertiseDataKey = params[0];
        String clientId = params[1];
        String searchKey = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseDataKey", advertiseDataKey));
        requestValues.add(new WebServiceValuesDTO("clientId", clientId));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseCompanyProductList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] advertiseProductId, under model allKishanMallAdvertiseShare.
     */
    private String allKishanMallAdvertiseSharersponse() {
        String advertiseProductId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("advertiseProductId", advertiseProductId));
        requestValues.add(new WebServiceValuesDTO("model", "allKishanMallAdvertiseShare"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] queCodeId, under model viewfarmerQuestionRepeatedList.
     */
    private String viewfarmerQuestionRepeatedListrsponse() {
        String queCodeId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("queCodeId", queCodeId));
        requestValues.add(new WebServiceValuesDTO("model", "viewfarmerQuestionRepeatedList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvCateId, under model viewPlansList.
     */
    private String viewviewPlansListrsponse() {
        String tvCateId = params[0];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("model", "viewPlansList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] tvCateId, under model viewOrganicFarmingList.
     */
    private String viewsajivkhetiListrsponse() {
        String tvCateId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("tvCateId", tvCateId));
        requestValues.add(new WebServiceValuesDTO("model", "viewOrganicFarmingList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Two arguments, [0] msgCategoryType and [1] searchKey, under model viewSamacharCategoryList;
     * viewSamacharListrsponse sends the same pairs under viewEPustakalayCategoryList.
     */
    private String viewMessageCategoryListListrsponse() {
        String msgCategoryType = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("msgCategoryType", msgCategoryType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewSamacharCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Same two arguments as viewMessageCategoryListListrsponse, sent under model
     * viewEPustakalayCategoryList.
     */
    private String viewSamacharListrsponse() {
        String msgCategoryType = params[0];
        String searchKey = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("msgCategoryType", msgCategoryType));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "viewEPustakalayCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] helpDataType and [1] selectedLanguage. This is the only builder that
     * takes the language from its arguments instead of the stored index, and it sends no id or
     * code.
     */
    private String viewhelpDataDashboardListrsponse() {
        String helpDataType = params[0];
        String selectedLanguage = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("helpDataType", helpDataType));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", selectedLanguage));
        requestValues.add(new WebServiceValuesDTO("model", "helpDataDashboardList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Two arguments, [0] allViewType and [1] calculatorType, under model allViewCount.
     */
    private String viewWeatherCountrsponse() {
        String allViewType = params[0];
        String calculatorType = params[1];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("allViewType", allViewType));
        requestValues.add(new WebServiceValuesDTO("calculatorType", calculatorType));
        requestValues.add(new WebServiceValuesDTO("model", "allViewCount"));
        return WebServiceCall.WebService(requestValues);

    }

       /**
        * Three arguments: [0] whatsappCallType, [1] dataType, [2] productId, under model
        * addWhatsappCall.
        */
       private String viewWhatsappAndcallCountrsponse() {
        String whatsappCallType = params[0];
        String dataType = params[1];

        String productId = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("whatsappCallType", whatsappCallType));
        requestValues.add(new WebServiceValuesDTO("dataType", dataType));
        requestValues.add(new WebServiceValuesDTO("productId", productId));
        requestValues.add(new WebServiceValuesDTO("model", "addWhatsappCall"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Six arguments: [0] inquiryCompanyName, [1] inquiryPersonName, [2] inquiryContactNo, [3]
     * inquiryEmailId, [4] inquiryDescription, [5] inquiryTypeId, all sent as given.
     */
    private String viewaddAdvertiseInquiryrsponse() {
        String inquiryCompanyName = params[0];
        String inquiryPersonName = params[1];
        String inquiryContactNo = params[2];
        String inquiryEmailId =  params[3];
        String inquiryDescription = params[4];
        String inquiryTypeId = params[5];

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("inquiryCompanyName", inquiryCompanyName));
        requestValues.add(new WebServiceValuesDTO("inquiryPersonName", inquiryPersonName));
        requestValues.add(new WebServiceValuesDTO("inquiryContactNo", inquiryContactNo));
        requestValues.add(new WebServiceValuesDTO("inquiryEmailId", inquiryEmailId));
        requestValues.add(new WebServiceValuesDTO("inquiryDescription", inquiryDescription));
        requestValues.add(new WebServiceValuesDTO("inquiryTypeId", inquiryTypeId));
        requestValues.add(new WebServiceValuesDTO("model", "addAdvertiseInquiry"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments; model viewAdvertiseInquiryTypeNameList.
     */
    private String viewAdvertiseInquiryTypeNameListrsponse() {

        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "viewAdvertiseInquiryTypeNameList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] searchKey, under model searchFarmerQuestion.
     */
    private String viewsearchFarmerQuestionListrsponse() {
        String searchKey = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "searchFarmerQuestion"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Two arguments, [0] searchKey and [1] msgType, under model searchAgriNewsOrEPusatakalay.
     */
    private String viewsearchAgriNewsOrEPusatakalayListrsponse() {
        String searchKey = params[0];
        String msgType = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("msgType", msgType));
        requestValues.add(new WebServiceValuesDTO("model", "searchAgriNewsOrEPusatakalay"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] searchKey, under model searchImpLink.
     */
    private String viewsearchImpLinkListrsponse() {
        String searchKey = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "searchImpLink"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] searchKey, under model searchSell.
     */
    private String viewsearchSellListrsponse() {
        String searchKey = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("searchKey", searchKey));
        requestValues.add(new WebServiceValuesDTO("model", "searchSell"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Two arguments, [0] notificationId and [1] notificationStatus, under model
     * addNotificationView.
     */
    private String viewnotificationViewCountrsponse() {
        String notificationId = params[0];
        String notificationStatus = params[1];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("notificationId", notificationId));
        requestValues.add(new WebServiceValuesDTO("notificationStatus", notificationStatus));
        requestValues.add(new WebServiceValuesDTO("model", "addNotificationView"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Reads no arguments; model stateList.
     */
    private String stateListrsponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "stateList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] stateId, sent under model districtList.
     */
    private String cityListrsponse() {
        String stateId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("stateId", stateId));
        requestValues.add(new WebServiceValuesDTO("model", "districtList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Four arguments: [0] sellCategoryId, [1] pageNo, [2] sellStateId, [3] sellDistrictId, under
     * model viewBuyFilterList.
     */
    private String viewBuyFilterListrsponse() {
        String sellCategoryId = params[0];
        String pageNo = params[1];
        String sellStateId = params[2];
        String sellDistrictId = params[3];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("sellCategoryId", sellCategoryId));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("sellStateId", sellStateId));
        requestValues.add(new WebServiceValuesDTO("sellDistrictId", sellDistrictId));
        requestValues.add(new WebServiceValuesDTO("model", "viewBuyFilterList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] pageNo, under model translatedStrings.
     */
    private String viewtranslatedStringsrsponse() {
        String pageNo = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("model", "translatedStrings"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments; model applicationMenuList.
     */
    private String viewapplicationMenuListrsponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "applicationMenuList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Three arguments: [0] pageNo, [1] commodityVarietyId, [2] commodityDistrictId, under model
     * commodityList.
     */
    private String viewcommodityListrsponse() {
        String pageNo = params[0];
        String commodityVarietyId = params[1];
        String commodityDistrictId = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("pageNo", pageNo));
        requestValues.add(new WebServiceValuesDTO("commodityVarietyId", commodityVarietyId));
        requestValues.add(new WebServiceValuesDTO("commodityDistrictId", commodityDistrictId));
        requestValues.add(new WebServiceValuesDTO("model", "commodityList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Reads no arguments; model commodityVarietyList.
     */
    private String viewcommodityVarietyListrsponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "commodityVarietyList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Three arguments: [0] commodityId, [1] commodityDistrictId, [2] commodityDate. The date is
     * passed as given, so its format is set by the caller.
     */
    private String viewcommodityPriceListrsponse() {
        String commodityId = params[0];
        String commodityDistrictId = params[1];
        String commodityDate = params[2];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("commodityId", commodityId));
        requestValues.add(new WebServiceValuesDTO("commodityDistrictId", commodityDistrictId));
        requestValues.add(new WebServiceValuesDTO("commodityDate", commodityDate));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "commodityPriceList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * One argument, [0] commodityDistrictId, under model commodityMarketList.
     */
    private String viewcommodityMarketListrsponse() {
        String commodityDistrictId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("commodityDistrictId", commodityDistrictId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "commodityMarketList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * Five arguments: [0] directoryType, [1] directoryStateId, [2] directoryDistrictId, [3]
     * directoryCategoryId, [4] directorySubCategoryId, under model directoryList.
     */
    private String viewdirectoryListrsponse() {
        String directoryType = params[0];
        String directoryStateId = params[1];
        String directoryDistrictId = params[2];
        String directoryCategoryId = params[3];
        String directorySubCategoryId = params[4];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("directoryType", directoryType));
        requestValues.add(new WebServiceValuesDTO("directoryStateId", directoryStateId));
        requestValues.add(new WebServiceValuesDTO("directoryDistrictId", directoryDistrictId));
        requestValues.add(new WebServiceValuesDTO("directoryCategoryId", directoryCategoryId));
        requestValues.add(new WebServiceValuesDTO("directorySubCategoryId", directorySubCategoryId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "directoryList"));
        return WebServiceCall.WebService(requestValues);
    }



    /**
     * Four arguments: [0] commodityId, [1] commodityMarketId, [2] commodityStartDate, [3]
     * commodityEndDate; both dates are passed through as text.
     */
    private String viewcommodityPriceForGraphListrsponse() {
        String commodityId = params[0];
        String commodityMarketId = params[1];
        String commodityStartDate = params[2];
        String commodityEndDate = params[3];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("commodityId", commodityId));
        requestValues.add(new WebServiceValuesDTO("commodityMarketId", commodityMarketId));
        requestValues.add(new WebServiceValuesDTO("commodityStartDate", commodityStartDate));
        requestValues.add(new WebServiceValuesDTO("commodityEndDate", commodityEndDate));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "commodityPriceForGraphList"));
        return WebServiceCall.WebService(requestValues);
    }


    /**
     * Reads no arguments; model directoryCategoryList.
     */
    private String viewdirectoryCategoryListrsponse() {
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("model", "directoryCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }

    /**
     * One argument, [0] directoryCategoryId, under model directorySubCategoryList.
     */
    private String viewdirectorySubCategoryListrsponse() {
        String directoryCategoryId = params[0];
        List requestValues = new ArrayList<WebServiceValuesDTO>();
        requestValues.add(new WebServiceValuesDTO("userAuthenticationCode", accessToken));
        requestValues.add(new WebServiceValuesDTO("userId", userId));
        requestValues.add(new WebServiceValuesDTO("selectedLanguage", "" + defaultlanguage));
        requestValues.add(new WebServiceValuesDTO("directoryCategoryId", directoryCategoryId));
        requestValues.add(new WebServiceValuesDTO("model", "directorySubCategoryList"));
        return WebServiceCall.WebService(requestValues);
    }


}
