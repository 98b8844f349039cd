/*
 * Declares String constants grouped by screen area: crop calculators, nutrient tables, videos,
 * news, market prices, weather, settings, units, app tours, profile and login. Every field in an
 * interface is implicitly public, static and final, so any class that implements
 * TranslatedStringsUtils or names it reads the same fixed values. Implementers also inherit the
 * constants of PermissionList. Nothing here holds state or runs code, and declaration order has no
 * effect on any value. Most values repeat the constant's name in lower case, but several differ in
 * case or spelling, and only the value, never the name, reaches the code that uses it.
 */
package com.dalvovel.utils;

/**
 * Extending PermissionList lets an implementing class use both sets of constants by simple name. A
 * field declared here with the same name as one in PermissionList hides that one for code that
 * reaches it through this interface, so a new name should be checked against PermissionList before
 * it is added.
 */
public interface TranslatedStringsUtils extends PermissionList {

  /**
   * Each value is a compile-time constant, so javac copies the literal into every class that uses
   * it. After a value is changed here, classes that use it keep the old string until they are
   * recompiled themselves.
   */
  String AGRI_CALCULATOR = "agri_calculator";
  String ACER = "acer";
  String HECTOR = "hector";
  String GM_HECTOR = "gm_hector";
  String MEGAER_LITER_HECTOR = "megaer_liter_hector";
  String GRM_ACER = "grm_acer";
  String KG_HECTOR = "kg_hector";
  String KG_ACER = "kg_acer";
  /**
   * Unlike its neighbours, this value keeps capital letters. Java String comparison is
   * case-sensitive, so equals, a switch on strings or a HashMap key treats "Plant_Population" and
   * "plant_population" as two different strings.
   */
  String PLANT_POPULATION = "Plant_Population";
  String ROW_TO_ROW = "row_to_row";
  String PLANT_TO_PLANT = "plant_to_plant";
  /**
   * The constant name and its value are kept in step only by hand. Renaming the constant leaves
   * the value unchanged, and editing the value leaves every reference compiling as before, so a
   * rename never changes what callers receive.
   */
  String PLAN = "plan";
  String TOTEL_PLANT = "totel_plant";
  String REQUIRE_SEED = "require_seed";
  /**
   * PLAN and PLAN_1 hold the separate values "plan" and "plan_1", so neither can stand in for the
   * other.
   */
  String PLAN_1 = "plan_1";
  String BORON = "boron";
  String CHLORINE = "chlorine";
  String COPPER = "copper";
  String IRON = "iron";
  String PHOSPHORUS = "phosphorus";
  /**
   * Thirty-six COMPLEX constants run from 1 to 36 with no gap. Each value is "complex_" followed
   * by the same number; for example, COMPLEX_12 holds "complex_12".
   */
  String COMPLEX_1 = "complex_1";
  String COMPLEX_2 = "complex_2";
  String COMPLEX_3 = "complex_3";
  String COMPLEX_4 = "complex_4";
  String COMPLEX_5 = "complex_5";
  String COMPLEX_6 = "complex_6";
  String COMPLEX_7 = "complex_7";
  String COMPLEX_8 = "complex_8";
  String COMPLEX_9 = "complex_9";
  String COMPLEX_10 = "complex_10";
  String COMPLEX_11 = "complex_11";
  String COMPLEX_12 = "complex_12";
  String COMPLEX_13 = "complex_13";
  String COMPLEX_14 = "complex_14";
  String COMPLEX_15 = "complex_15";
  String COMPLEX_16 = "complex_16";
  String COMPLEX_17 = "complex_17";
  String COMPLEX_18 = "complex_18";
  String COMPLEX_19 = "complex_19";
  String COMPLEX_20 = "complex_20";
  String COMPLEX_21 = "complex_21";
  String COMPLEX_22 = "complex_22";
  String COMPLEX_23 = "complex_23";
  String COMPLEX_24 = "complex_24";
  String COMPLEX_25 = "complex_25";
  String COMPLEX_26 = "complex_26";
  String COMPLEX_27 = "complex_27";
  String COMPLEX_28 = "complex_28";
  String COMPLEX_29 = "complex_29";
  String COMPLEX_30 = "complex_30";
  String COMPLEX_31 = "complex_31";
  String COMPLEX_32 = "complex_32";
  String COMPLEX_33 = "complex_33";
  String COMPLEX_34 = "complex_34";
  String COMPLEX_35 = "complex_35";
  String COMPLEX_36 = "complex_36";
  /**
   * The numbered nutrient groups start at 1 and have different lengths: three borax, three copper,
   * five iron, three manganese, two molybdenum, six nitrogen, one chloride, four potass, eight
   * sulphur and five zinc. A loop that assumes one common count for every group would ask for
   * values that are not declared here.
   */
  String BORAX_1 = "borax_1";
  String BORAX_2 = "borax_2";
  String BORAX_3 = "borax_3";
  String COPPER_1 = "copper_1";
  String COPPER_2 = "copper_2";
  String COPPER_3 = "copper_3";
  String IRON_1 = "iron_1";
  String IRON_2 = "iron_2";
  String IRON_3 = "iron_3";
  String IRON_4 = "iron_4";
  String IRON_5 = "iron_5";
  String MANGANESE_1 = "manganese_1";
  String MANGANESE_2 = "manganese_2";
  String MANGANESE_3 = "manganese_3";
  String MOLYBDENUM_1 = "molybdenum_1";
  String MOLYBDENUM_2 = "molybdenum_2";
  String NITROGEN_1 = "nitrogen_1";
  String NITROGEN_2 = "nitrogen_2";
  String NITROGEN_3 = "nitrogen_3";
  String NITROGEN_4 = "nitrogen_4";
  String NITROGEN_5 = "nitrogen_5";
  String NITROGEN_6 = "nitrogen_6";
  String CHLORIDE_1 = "chloride_1";
  /**
   * The potass group uses the prefix "potass_", while the single nutrient value further down is
   * POTASH = "potash". These prefixes differ, so one cannot be built from the other.
   */
  String POTASS_1 = "potass_1";
  String POTASS_2 = "potass_2";
  String POTASS_3 = "potass_3";
  String POTASS_4 = "potass_4";
  String SULPHUR_1 = "sulphur_1";
  String SULPHUR_2 = "sulphur_2";
  String SULPHUR_3 = "sulphur_3";
  String SULPHUR_4 = "sulphur_4";
  String SULPHUR_5 = "sulphur_5";
  String SULPHUR_6 = "sulphur_6";
  String SULPHUR_7 = "sulphur_7";
  String SULPHUR_8 = "sulphur_8";
  String ZINC_1 = "zinc_1";
  String ZINC_2 = "zinc_2";
  String ZINC_3 = "zinc_3";
  String ZINC_4 = "zinc_4";
  String ZINC_5 = "zinc_5";
  /**
   * RULES holds the plain value "rules" and RULES_1 to RULES_10 hold "rules_1" to "rules_10". No
   * "rules_0" exists, so a zero-based counter would miss the plain key.
   */
  String RULES = "rules";
  String RULES_1 = "rules_1";
  String RULES_2 = "rules_2";
  String RULES_3 = "rules_3";
  String RULES_4 = "rules_4";
  String RULES_5 = "rules_5";
  String RULES_6 = "rules_6";
  String RULES_7 = "rules_7";
  String RULES_8 = "rules_8";
  String RULES_9 = "rules_9";
  String RULES_10 = "rules_10";
  /**
   * RESULT_NOTE stands apart from NOTE_1 to NOTE_3, whose values are "note_1" to "note_3" with no
   * "result_" prefix.
   */
  String RESULT_NOTE = "result_note";
  String NOTE_1 = "note_1";
  String NOTE_2 = "note_2";
  String NOTE_3 = "note_3";
  /**
   * There are eleven title values. They do not always share a prefix with the numbered groups
   * above: "potassic_title" exists but no "potass_title", and "nitrogen_title" and
   * "nitrogenous_title" are separate. Appending "_title" to a group prefix therefore does not
   * always give a declared value.
   */
  String BORON_TITLE = "boron_title";
  String CHLORINE_TITLE = "chlorine_title";
  String COPPER_TITLE = "copper_title";
  String IRON_TITLE = "iron_title";
  String MANGANESE_TITLE = "manganese_title";
  String MOLYBDENUM_TITLE = "molybdenum_title";
  String NITROGEN_TITLE = "nitrogen_title";
  String POTASSIC_TITLE = "potassic_title";
  String ZINC_TITLE = "zinc_title";
  String SULPHUR_TITLE = "sulphur_title";
  String NITROGENOUS_TITLE = "nitrogenous_title";

  //******** Video - Share News ********//
  String KRUSHI_VIDEO = "krushi_video";
  /**
   * Seven video category values follow, each ending in "_video". PREMIUM_VIDEO and OTHER_VIDEO sit
   * in the same run as the subject categories.
   */
  String PASHUPALAN_VIDEO = "pashupalan_video";
  String BAGAYAT_VIDEO = "bagayat_video";
  String YOJANAO_VIDEO = "yojanao_video";
  String PREMIUM_VIDEO = "premium_video";
  String OTHER_VIDEO = "other_video";
  String SAJIVKHETI_VIDEO = "sajivkheti_video";
  String NEWS_MORE = "news_more";
  /**
   * SHARE_KEY holds the camel-case "shareKey", while VIEW_KEY and LIKE_KEY hold only "view" and
   * "like". The "_KEY" suffix in these constant names is not carried into the values.
   */
  String SHARE_KEY = "shareKey";
  String VIEW_KEY = "view";
  String LIKE_KEY = "like";

  //******** Master Name *********************************//
  String NOCOMMODITY_FOUND = "no_commodity_found";
  String NOCOMMODITY_PRICE_FOUND = "no_commodity_price_found";
  /**
   * The constant name is spelled NOTE_FOR_INQURY but its value is "note_for_inquiry". When tracing
   * where this key is consumed, search for the value text, not the constant name.
   */
  String NOTE_FOR_INQURY = "note_for_inquiry";
  String ASKQUESTION_MESSAGE = "askquestion_message";
  String FARMARQUESTION = "farmarquestion";
  String FARMER = "farmer";
  String KRUSHI_NEWS_SUBCATAGARY = "krushi_news_subcatagary";
  String KISHAN_CATAGARY = "kishan_catagary";
  String KISHAN_MALL = "kishan_mall";
  String FRTILIZER = "frtilizer";
  String CATAGARY = "catagary";
  String ADVTS_RELATED_QUESTION = "advts_related_question";
  String REPEAT_QUESTION = "repeat_question";
  /**
   * ASK_QUESTION_ holds "ask_question_" with a trailing underscore. ASK_QUESTION further down
   * holds "ask_question" without it. They are distinct strings and are not interchangeable.
   */
  String ASK_QUESTION_ = "ask_question_";
  String NOTE_FOR_SELL = "note_for_sell";
  String SEED_ENTRY = "seed_entry";
  /**
   * This value uses a capital Q, "farmerQuestion_tour_msg_answer", in the same style as the other
   * farmerQuestion tour values declared later. Lower-casing it would make it a different string.
   */
  String FARMERQUESTION_TOUR_MSG_ANSWER = "farmerQuestion_tour_msg_answer";
  String BUYSELL_TOUR_MSG_1 = "buysell_tour_msg_1";
  String BUYSELL_TOUR_MSG_2 = "buysell_tour_msg_2";
  String BUYSELL_TOUR_MSG_SEARCH = "buysell_tour_msg_search";
  String BUYSELL_TOUR_MSG_ADDSELL = "buysell_tour_msg_addsell";
  String VIDEOS_SMALL = "videos_small";
  String BRIEF_DESCRIPTION = "brief_description";
  String FULL_DESCRIPTION = "full_description";
  /**
   * The value "rating_Message" has a capital M, while the three rating button values that follow
   * are all lower case.
   */
  String RATING_MESSAGE = "rating_Message";
  String RATING_BTN_RATE_NOW = "rating_btn_rate_now";
  String RATING_BTN_NEVER = "rating_btn_never";
  String RATING_BTN_LATER = "rating_btn_later";
  String SKIP_AD = "skip_ad";
  String ADVERTISEMENT_ENQUIRY = "advertisement_enquiry";
  String SEARCH_HERE = "search_here";
  String UPLOAD_DATE = "upload_date";
  String CALCULATOR = "calculator";
  String CALCULATOR_HINT = "calculator_hint";
  String COMAPANY_NAME = "comapany_name";
  String ASK_QUESTION = "ask_question";
  String HELP = "help";
  String COUNTRY_NAME = "country_name";
  String SHARE_LINK = "share_link";
  String SHARE_LINK_SECOUND = "share_link_secound";
  String BUY_N_SELL = "buy_n_sell";
  String EXIT_TITLE = "exit_title";
  String EXIT_MESSAGE = "exit_message";
  String PRESS_AGAIN_TO_EXIT = "press_again_to_exit";
  String MOST_POPULER = "most_populer";
  String NEW_ARRIVE = "new_arrive";


  //******** Navigation Drawer - Version ********//
  String NAV_DRAWER = "nav_drawer";
  String PROFILE = "profile";
  String CHANGE_LANGUAGE = "change_language";
  String VIDEOS = "videos";
  /**
   * VIDEOS and VIDEO hold "videos" and "video". The one-letter difference makes them two separate
   * keys.
   */
  String VIDEO = "video";
  String HOW_TO_USE = "how_to_use";
  String SETTINGS_NONE = "settings_none";
  String NEWS = "news";
  String BUY_SELL = "buy_sell";
  String CONTACT_US = "contact_us";
  String LOGOUT = "logout";
  String LOGIN = "login";
  String EMAIL = "email";
  String KRUSHI_OJARO = "krushi_ojaro";
  String COMMUNICATION = "communication";
  String COPYRIGHT = "copyright";
  String PRIVACY_POLICY_NAV = "privacy_policy_nav";
  String PROBLEM_AND_SOLUTION = "problem_and_solution";
  String AGRICULTURE_KNOWLEDGE = "agriculture_knowledge";
  String NOTIFICATION = "notification";

  //-------------weather--------------------------------//
  String TOMORROW = "tomorrow";
  /**
   * Under the weather heading, TODAY, TOMORROW and the weather readings are mixed with unrelated
   * values such as question, library and upgrade keys. The grouping comments are only a reading
   * aid.
   */
  String FARMERS_QUESTIONS = "farmers_questions";
  String FARMERS_MY_QUESTIONS = "farmers_my_questions";
  String E_PUSTAKALAY = "e_pustakalay";
  String PRODUCT_DESCRIPTION = "product_description";
  String UPGRADE_NOW = "upgrade_now";
  String HI = "hi";
  String EMAIL_DALVOVEL = "email_dalvovel";
  String TODAY = "today";
  String CITY = "city";
  String PLAYSTORE_RATING = "playstore_rating";
  String LAST_UPDATE_WIDGET = "last_update_widget";
  String LAST_UPDATE = "last_update";
  String HUMIDITY = "humidity";
  String PRESSURE = "pressure";
  String WIND_SPEED = "wind_speed";
  /**
   * The wind direction values cover sixteen compass points. The south entry is declared under the
   * lower-case identifier wind_direction_south, so code must use that exact name. South-south-west
   * is declared apart from this run, after the speed unit settings, and south sits before
   * south-south-east here.
   */
  String WIND_DIRECTION_NORTH = "wind_direction_north";
  String WIND_DIRECTION_NORTH_NORTH_EAST = "wind_direction_north_north_east";
  String WIND_DIRECTION_NORTH_EAST = "wind_direction_north_east";
  String WIND_DIRECTION_EAST_NORTH_EAST = "wind_direction_east_north_east";
  String WIND_DIRECTION_EAST = "wind_direction_east";
  String WIND_DIRECTION_EAST_SOUTH_EAST = "wind_direction_east_south_east";
  String WIND_DIRECTION_SOUTH_EAST = "wind_direction_south_east";
  String wind_direction_south = "wind_direction_south";
  String WIND_DIRECTION_SOUTH_SOUTH_EAST = "wind_direction_south_south_east";
  String WIND_DIRECTION_SOUTH_WEST = "wind_direction_south_west";
  String WIND_DIRECTION_WEST_SOUTH_WEST = "wind_direction_west_south_west";
  String WIND_DIRECTION_WEST = "wind_direction_west";
  String WIND_DIRECTION_WEST_NORTH_WEST = "wind_direction_west_north_west";
  String WIND_DIRECTION_NORTH_WEST = "wind_direction_north_west";
  String WIND_DIRECTION_NORTH_NORTH_WEST = "wind_direction_north_north_west";
  String WIND = "wind";
  String RAIN = "rain";
  String TEMPERATURE = "temperature";
  String SUNRISE = "sunrise";
  String SUNSET = "sunset";
  String UVINDEX = "uvindex";
  String ENTE_VALUE = "ente_value";
  /**
   * The values "setting_apiKey" and "setting_apiKey_summary" use camel case inside an otherwise
   * snake_case key, so they must be matched exactly.
   */
  String SETTING_APIKEY = "setting_apiKey";
  String SETTING_APIKEY_SUMMARY = "setting_apiKey_summary";
  String API_ERROR = "api_error";
  String INCORRECT_NUMBER = "incorrect_number";
  /**
   * Eight weather condition values, from clear night to thunder, share the prefix "weather_"
   * followed by a single condition word.
   */
  String WEATHER_CLEAR_NIGHT = "weather_clear_night";
  String WEATHER_CLOUDY = "weather_cloudy";
  String WEATHER_DRIZZLE = "weather_drizzle";
  String WEATHER_FOGGY = "weather_foggy";
  String WEATHER_RAINY = "weather_rainy";
  String WEATHER_SNOWY = "weather_snowy";
  String WEATHER_SUNNY = "weather_sunny";
  String WEATHER_THUNDER = "weather_thunder";

  //-------------errormessages--------------------------------//
  String MSG_CONNECTION_NOT_AVAILABLE = "msg_connection_not_available";
  /**
   * The connection, rate-limit, city-lookup and parsing message values use a "msg_" prefix. The
   * form validation messages after them instead end in "_error_msg".
   */
  String MSG_CONNECTION_PROBLEM = "msg_connection_problem";
  String MSG_TOO_MANY_REQUESTS = "msg_too_many_requests";
  String MSG_CITY_NOT_FOUND = "msg_city_not_found";
  String MSG_ERR_PARSING_JSON = "msg_err_parsing_json";
  String MOBILE_NUMBER_ERROR_MSG = "mobile_number_error_msg";
  String EMAIL_CHECK_ERROR_MSG = "email_check_error_msg";
  String FIRSTNAME_ERROR_MSG = "firstname_error_msg";
  String LASTNAME_ERROR_MSG = "lastname_error_msg";
  String ADDRESS_ERROR_MSG = "address_error_msg";


  //  -- MarketPriceKey
  String FARMER_QUOTES = "farmer_quotes";
  String SELECT_STATE = "select_state";
  String SELECT_DISTRICT = "select_district";
  String ADD_BOX = "add_box";
  String AD_BOX = "ad_box";
  String NO_THANKS = "no_thanks";
  String STATE = "state";

  String AD_TEXT = "ad_text";
  /**
   * These market keys have camel-case values such as "SelectCommodityKey", unlike the snake_case
   * values above. TOTAL_COUNT_KEY does not follow its own name: its value is "totalcountkeynew",
   * all lower case with an added "new".
   */
  String SELECT_COMMODITY_KEY = "SelectCommodityKey";
  String MANDI_PRICE_KEY = "MandiPriceKey";
  String TOTAL_COUNT_KEY = "totalcountkeynew";
  String POSTCOUNT_KEY = "PostCountKey";
  String SO_OVER_POST = "so_over_post";
  String SUBJECT = "subject";
  String MESSAGE = "message";
  String FLAG = "flag";
  String NAME = "name";
  String MOBILE_NUMBER = "mobile_number";
  String ENTER_CONTACTUS = "enter_contactus";
  String SUBMITE_SELL_DATA = "submite_sell_data";
  String REFARANCE = "refarance";
  String MRP = "mrp";
  String PRO_FIRST_NAME = "pro_first_name";
  String PRO_EMAIL = "pro_email";
  String BAJAR_NO_DATA_MESSAGE = "bajar_no_data_message";
  String BAJAR_SELECTION_MESSAGE = "bajar_selection_message";
  /**
   * The seven day constants are named inconsistently (MONDAY_KEY but WEDNESDAYKEY), yet every
   * value follows the same pattern of day name plus "Key"; for example, FRIDAYKEY holds
   * "FridayKey".
   */
  String MONDAY_KEY = "MondayKey";
  String TUESDAY_KEY = "TuesdayKey";
  String WEDNESDAYKEY = "WednesdayKey";
  String THURSDAYKEY = "ThursdayKey";
  String FRIDAYKEY = "FridayKey";
  String SATURDAYKEY = "SaturdayKey";
  String SUNDAY_KEY = "SundayKey";
  String SELECT_CATEGORY_COMMODITYKEY = "SelectCategoryCommodityKey";
  /**
   * The commodity values start with a capital letter and use camel case, as in "CommodityMinPrice"
   * and "CommodityMarketWiseRateKey". Any lookup by these values is case-sensitive.
   */
  String COMMODITY_MINPRICE = "CommodityMinPrice";
  String COMMODITY_MAXPRICE = "CommodityMaxPrice";
  String COMMODITY_MARKET_YARD_KEY = "CommodityMarketYardKey";
  String COMMODITY_NOTICE = "CommodityNotice";
  String COMMODITY_WISEAVERATEKEY = "CommoditywiseAverateKey";
  String BTN_FOR_ASKQUESTIONKEY = "BtnForAskQuestionKey";
  String COMMODITY_WISEMINMIXKEY = "CommodityWiseMinMixKey";
  String COMMODITY_MARKETWISE_RATEKEY = "CommodityMarketWiseRateKey";
  String COMMODITY_MARKET_STARTDATE = "CommodityMarketStartDate";
  String COMMODITY_SELECT_DATE = "CommoditySelectDate";
  String COMMODITY_MARKET_ENDDATE = "CommodityMarketEndDate";
  String COMMODITYNOTICEMARKETYARD = "CommodityNoticeMarketYard";
  String SELECT_COMPANY_KEY = "SelectCompanyKey";
  String SELECT_CATEGORY = "select_category";
  String KISHAN_MALL_CATAGORY = "kishan_mall_catagory";
  String KISHAN_MALL_COMPANY = "kishan_mall_company";
  String PRODUCT_NAM = "product_nam";
  String COMPANY = "company";
  String PROFILE_PHOTO_HINT = "profile_photo_hint";
  String SEND_OTP_HINT = "send_otp_hint";
  String SUBMIT = "submit";
  String ENTER_MOBILENO = "enter_mobileno";
  String ENTER_OTP = "enter_otp";
  /**
   * The three spray calculator inputs (spray volume, product concentration, desired concentration)
   * share the "enter_" prefix with the login inputs ENTER_MOBILENO and ENTER_OTP.
   */
  String ENTER_SPRAY_VOLUME = "enter_spray_volume";
  String ENTER_CONCENTRATION_PRODUCT = "enter_concentration_product";
  String ENTER_DESIRED_CONCENTRATION = "enter_desired_concentration";
  String MANGANESE = "manganese";
  String MOLYBDENUM = "molybdenum";
  String NITROGEN = "nitrogen";
  String POTASH = "potash";
  String SULPHUR = "sulphur";
  /**
   * WETTABLE_POWDERS and EMULSIFIABLE_CONCENTRATES name two formulation types. WETTABLE_RESULT and
   * SELECT_FORMULATION_IN appear much further down in the same file.
   */
  String WETTABLE_POWDERS = "wettable_powders";
  String EMULSIFIABLE_CONCENTRATES = "emulsifiable_concentrates";
  String CLICK_IMAGE_ADD = "click_image_add";
  String OPTION_TEXT = "option_text";
  String PRODUCT_WEIGHT = "product_weight";
  String PRODUCT_FORM = "product_form";
  String PRODUCT_PRICE = "product_price";
  String PRODUCT_NAME = "product_name";
  /**
   * The value "product_Vatu_price" has a capital V, while the other product_ values beside it are
   * fully lower case.
   */
  String PRODUCT_VATU_PRICE = "product_Vatu_price";

  String NO_CAT_FOUND = "no_cat_found";
  String NO_PRODUCT_FOUND = "no_product_found";
  String NO_INTERNET = "no_internet";
  String NO_INTERNET_SORT = "no_internet_sort";
  String NO_NEWS_FOUND = "no_news_found";

  String WELCOME_TO = "welcome_to";
  String RETRY = "retry ";
  String CANCEL = "cancel";
  String WAIT = "wait";
  String LOW_INTERNET = "low_internet";
  String DIALOG_OK = "dialog_ok";
  String DIALOG_CANCEL = "dialog_cancel";
  String LOCATION_SETTINGS = "location_settings";
  String LOCATION_SETTINGS_MESSAGE = "location_settings_message";
  String LOCATION_SETTINGS_BUTTON = "location_settings_button";

  String PLEASE_ENTER_THE_CODE_BELOW = "please_enter_the_code_below";
  String PERMISSION_MESSAGE = "permission_message";
  String RECIVE_CURRENT_PIN = "recive_current_pin";
  String SMS_PIN_SENT = "sms_pin_sent";
  String SMS_PIN_SENT_TO = "sms_pin_sent_to";

  String TITLE_ACTIVITY_PRIVACY_POLICY = "title_activity_privacy_policy";

  String NEWS_NATIONAL = "news_national";
  String NEWS_REGIONAL = "news_regional";
  String NEWS_INTERNATIONAL = "news_international";
  String NEWS_MESSAGE = "news_message";
  String NEWS_REC_TECH = "news_rec_tech";
  String NEWS_ADD_BOX = "news_add_box";
  String NO_MESSAGE_FOUND = "no_message_found";
  /**
   * The three video screen title values end in "_Title" with a capital T, for example
   * "videocategory_Title", so they do not match a lower-case "_title" suffix.
   */
  String VIDEOCATEGORY_TITLE = "videocategory_Title";
  String VIDEOSUBCATEGORY_TITLE = "videosubcategory_Title";
  String VIDEOLIST_TITLE = "videolist_Title";
  String NEWS_MESSAGE_ACTIVITY = "news_message_activity";
  String UPDATE_AVAILABLE = "update_available";
  String UPDATE_AVAILABLE_DOWNLOAD = "update_available_download";
  String NEWSTITLE = "newstitle";
  String DOWNLOADING_DATA = "downloading_data";
  String LOADING_DATA = "loading_data";


  /**
   * These farmer question tour values keep the camel-case "farmerQuestion" prefix, and
   * FARMERQUESTION_TOUR_MSG_ASKQUES adds "askQues". They must be matched with exact case.
   */
  String FARMERQUESTION_TOUR_MSG_1 = "farmerQuestion_tour_msg_1";
  String FARMERQUESTION_TOUR_MSG_2 = "farmerQuestion_tour_msg_2";
  String FARMERQUESTION_TOUR_MSG_ASKQUES = "farmerQuestion_tour_msg_askQues";
  String FARMERQUESTION_TOUR_MSG_SHARE = "farmerQuestion_tour_msg_share";
  String FARMERQUESTION_TOUR_MSG_LIKE = "farmerQuestion_tour_msg_like";

  String RELATED_KEYWORD = "related_keyword";
  String OK_GOT_IT = "ok_got_it";

  String NO_ADD_FOUND = "no_add_found";


  String QUESTION = "question";
  String DETAILS = "details";

  String CONTINUE_BTN = "continue_btn";
  String ADD_CATAGARY = "add_catagary";
  String ADD_DETAIL_HERE = "add_detail_here";

  /**
   * The constant name splits BAJAR_BHAV into two words, but the value
   * "note_for_incomplete_bajarbhavprofile" writes it as one. The incomplete-profile notes for
   * questions, selling and the directory follow the same joined pattern.
   */
  String NOTE_FOR_INCOMPLETE_BAJAR_BHAV_PROFILE = "note_for_incomplete_bajarbhavprofile";

  String QUESTION_OK = "question_ok";
  String COMPANY_PRODUCT_DETAILS = "company_product_details";
  String NOTE_FOR_INCOMPLETE_QUESTIONPROFILE = "note_for_incomplete_questionprofile";
  String SELL_PRODUCE = "sell_produce";

  String NOTE_FOR_INCOMPLETE_SELLPROFILE = "note_for_incomplete_sellprofile";

  String NOTE_FOR_INCOMPLETE_DIRECTORY_PROFILE = "note_for_incomplete_directoryprofile";

  String REQUIRE_SEED_HECTARE = "require_seed_hectare";
  String SELECT_YOUR_LOCATION = "select_your_location";
  String GETTING_LOCATION = "getting_location";
  String SEED_RATE = "seed_rate";
  String QUESTION_ASK_SUCCESS = "question_ask_success";
  String HELP_LINE_NUMBER = "help_line_number";
  String ZINC = "zinc";
  String WETTABLE_RESULT = "wettable_result";

  String SELL = "sell";
  String BUY_KISAN_MALL = "buy_kisan_mall";
  String NEAR_BY = "near_by";
  String SELECT_FORMULATION_IN = "select_formulation_in";

  String BUY_DVD = "buy_dvd";
  String QUESTOINVIEW_TITLE = "questoinview_title";
  String WILL_ANSWER_SORTLY = "will_answer_sortly";

  // SettingsStrings

  String SETTINGS_TITLE_DATA = "settings_title_data";
  /**
   * Settings values mix styles: group titles start with "settings_title_", while individual
   * options start with "setting_" and often use camel case, as in "setting_refreshInterval" and
   * "setting_showTempAsInteger".
   */
  String SETTING_AUTO_DETECT_LOCATION = "setting_auto_detect_location";
  String SETTING_UPDATE_LOCATION_AUTOMATICALLY = "setting_update_location_automatically";
  String SETTINGS_TITLE_LOCATION = "settings_title_location";
  String SETTING_REFRESHINTERVAL = "setting_refreshInterval";
  String SETTINGS_TITLE_DISPLAY = "settings_title_display";
  String SETTING_DIFFERENTIATEDAYSBYTINT = "setting_differentiateDaysByTint";
  String SETTING_DISPLAYDECIMALZEROES = "setting_displayDecimalZeroes";
  String SETTING_SHOWTEMPASINTEGER = "setting_showTempAsInteger";
  String SETTING_TRANSPARENT_WIDGET = "setting_transparent_widget";
  String SETTINGS_TITLE_UNITS = "settings_title_units";
  String SETTING_TEMPUNITS = "setting_tempUnits";
  String SETTING_LENGTHUNITS = "setting_lengthUnits";
  String SETTING_PRESSUREUNITS = "setting_pressureUnits";
  String SETTING_SPEEDUNITS = "setting_speedUnits";

  String SETTING_DATEFORMAT = "setting_dateFormat";
  String SETTING_DATEFORMATCUSTOM = "setting_dateFormatCustom";
  String SETTING_DATEFORMATCUSTOM_SUMMARY = "setting_dateFormatCustom_summary";

  //THEMES
  String SETTING_THEME = "setting_theme";
  /**
   * Six theme option values follow SETTING_THEME: classic, classic dark, classic black, fresh,
   * dark and black. Each is "setting_theme_" plus the variant.
   */
  String SETTING_THEME_CLASSIC = "setting_theme_classic";
  String SETTING_THEME_CLASSIC_DARK = "setting_theme_classic_dark";
  String SETTING_THEME_CLASSIC_BLACK = "setting_theme_classic_black";
  String SETTING_THEME_FRESH = "setting_theme_fresh";
  String SETTING_THEME_DARK = "setting_theme_dark";
  String SETTING_THEME_BLACK = "setting_theme_black";

  String SETTING_WIND_DIRECTION_FORMAT = "setting_wind_direction_format";
  /**
   * There are three wind direction format options: arrows, abbreviations and none.
   * SETTING_WIND_DIRECTION_FORMAT is the key of the setting itself.
   */
  String WIND_DIRECTION_FORMAT_ARROWS = "wind_direction_format_arrows";
  String WIND_DIRECTION_FORMAT_ABBREVIATIONS = "wind_direction_format_abbreviations";
  String WIND_DIRECTION_FORMAT_NONE = "wind_direction_format_none";

  // Units

  String SETTING_UNIT_CELSUIS = "setting_unit_Celsuis";
  /**
   * The temperature unit values keep a capital letter on the unit name, as in
   * "setting_unit_Celsuis" and "setting_unit_Kelvin", while the length, pressure and speed unit
   * values below are all lower case.
   */
  String SETTING_UNIT_FAHRENHEIT = "setting_unit_Fahrenheit";
  String SETTING_UNIT_KELVIN = "setting_unit_Kelvin";

  String SETTING_UNIT_MM = "setting_unit_mm";
  String SETTING_UNIT_IN = "setting_unit_in";
  /**
   * Four pressure setting values are declared: hpa, kpa, mmhg and inhg. Only three PRESSURE_UNIT
   * values follow, for hpa, kpa and mmhg, so the two groups do not pair one to one.
   */
  String SETTING_UNIT_HPA = "setting_unit_hpa";
  String SETTING_UNIT_KPA = "setting_unit_kpa";
  String SETTING_UNIT_MMHG = "setting_unit_mmhg";
  String SETTING_UNIT_INHG = "setting_unit_inhg";

  String PRESSURE_UNIT_HPA = "pressure_unit_hpa";
  String PRESSURE_UNIT_KPA = "pressure_unit_kpa";
  String PRESSURE_UNIT_MMHG = "pressure_unit_mmhg";

  String SETTING_UNIT_MPS = "setting_unit_mps";
  /**
   * The speed settings list five units (mps, kph, mph, kn, bft), while the SPEED_UNIT group later
   * declares four, with no bft entry. Code pairing the two groups by unit finds no partner for
   * bft.
   */
  String SETTING_UNIT_KPH = "setting_unit_kph";
  String SETTING_UNIT_MPH = "setting_unit_mph";
  String SETTING_UNIT_KN = "setting_unit_kn";
  String SETTING_UNIT_BFT = "setting_unit_bft";

  /**
   * This is the sixteenth compass point. It is declared apart from the other wind direction
   * values, but as a static constant it behaves the same as they do.
   */
  String WIND_DIRECTION_SOUTH_SOUTH_WEST = "wind_direction_south_south_west";


  /**
   * The value is "defualt", spelled exactly as its constant name. Any caller matching on the text
   * must use this spelling.
   */
  String DEFUALT = "defualt";

  String WEATHER = "weather";
  String PER = "per";

  String SUCCESSFUL_GATHA = "successful_gatha";
  String INQUIRY_PERSON_NAME = "inquiry_person_name";
  String INQUIRY_CONTECT_NUMBER = "inquiry_contect_number";
  String INQUIRY_EMAIL_ID = "inquiry_email_id";
  String INQUIRY_DESCRIPTION = "inquiry_description";
  String INQUIRY_COMPANY_NAME = "inquiry_company_name";
  String INQUIRE_TITLE = "inquire_title";
  String ADD_INQUIRE = "add_inquire";

  /**
   * Three values share the "dash_clock_" prefix: a status line, an expanded title and an expanded
   * body.
   */
  String DASH_CLOCK_STATUS = "dash_clock_status";
  String DASH_CLOCK_EXPANDED_TITLE = "dash_clock_expanded_title";
  String DASH_CLOCK_EXPANDED_BODY = "dash_clock_expanded_body";


  // KRUSHI_APPLICATION

  String HITECH_AGRI = "hitech_agri";
  String ACTION_WEATHER_MAP = "action_weather_map";
  String ACTION_GRAPHS = "action_graphs";

  String SAVE = "save";

  String KISHAN_MALL_CALL = "kishan_mall_call";
  String KISHAN_MALL_HELP = "kishan_mall_help";
  String KISHAN_MALL_SHARE = "kishan_mall_share";
  String KISHAN_MALL_WHATSAPP = "kishan_mall_whatsapp";
  String IMPLINK_SHARE = "implink_share";
  String IMPLINK_HELP = "implink_help";
  String IMPLINK_SEARCH = "implink_search";
  String GET_START = "get_start";
  /**
   * The support text colour value uses mixed case with underscores. Colour-related values in this
   * file differ in style: "btn_all_text_color" is lower case, while "Advt_Home_btn_Color" and
   * "Home_Screen_Rating_Text_Color" are capitalised.
   */
  String DALVOVEL_SUPPORT_TEXT_COLOR = "DalvoVel_Support_Text_Color";



  String BTN_ALL_TEXT_COLOR = "btn_all_text_color";
  String BTN_ALL_BG_COLOR = "btn_all_bg_color";



  String ACTION_SETTINGS = "action_settings";


  /**
   * The SPEED_UNIT values are "speed_unit_" plus the unit abbreviation. They are distinct from the
   * SETTING_UNIT speed values above, even for the same unit.
   */
  String SPEED_UNIT_KPH = "speed_unit_kph";
  String SPEED_UNIT_MPH = "speed_unit_mph";
  String SPEED_UNIT_KN = "speed_unit_kn";
  String SPEED_UNIT_MPS = "speed_unit_mps";

  /**
   * The app tour values come in five title and message pairs numbered 1 to 5, written in camel
   * case as "appTour_title_n" and "appTour_msg_n".
   */
  String APPTOUR_TITLE_1 = "appTour_title_1";
  String APPTOUR_MSG_1 = "appTour_msg_1";
  String APPTOUR_TITLE_2 = "appTour_title_2";
  String APPTOUR_MSG_2 = "appTour_msg_2";
  String APPTOUR_TITLE_3 = "appTour_title_3";
  String APPTOUR_MSG_3 = "appTour_msg_3";
  String APPTOUR_TITLE_4 = "appTour_title_4";
  String APPTOUR_MSG_4 = "appTour_msg_4";
  String APPTOUR_TITLE_5 = "appTour_title_5";
  String APPTOUR_MSG_5 = "appTour_msg_5";
  // -------------------------------Comercial knowledge-----------------------------------------
  String COMMERCIAL_KNOWLEDGE = "commercial_knowledge";
  String SOCIAL_MEDIA_SUPPORT = "social_media_support";

  // ----------------------vidios tour messages---------------------
  String VIDEO_TOUR_MSG_CLICK_CATAGORY = "video_tour_msg_click_catagory";
  String VIDEO_TOUR_MSG_RELATED_VIDEO = "video_tour_msg_related_video";
  String VIDEO_TOUR_MSG_VIDEO_VIEW = "video_tour_msg_video_view";
  String VIDEO_TOUR_MSG_SEARCH = "video_tour_msg_search";
  String VIDEO_TOUR_MSG_HELP = "video_tour_msg_help";

  // ---------------------Implink Module messages------------------

  String IMPLINK_CATEGORY = "implink_category";
  String IMPLINK_VISITE_WEBSITE = "implink_visite_website";
  String IMPLINK_LIKE = "implink_like";
  // ---------------------ePustakalay tour messages------------------
  String EPUSTAKALAY_CATEGORY = "epustakalay_category";
  /**
   * The library tour values use the prefix "epustakalay_". E_PUSTAKALAY, declared under the
   * weather heading, holds "e_pustakalay" with an underscore after the e.
   */
  String EPUSTAKALAY_SUBCATEGORY = "epustakalay_subcategory";
  String EPUSTAKALAY_LINK = "epustakalay_link";
  String EPUSTAKALAY_LIKE = "epustakalay_like";
  String EPUSTAKALAY_SHARE = "epustakalay_share";
  String EPUSTAKALAY_SEARCH = "epustakalay_search";
  String EPUSTAKALAY_HELP = "epustakalay_help";
  // ---------------------KrishiNews tour messages------------------
  String KRUSHI_NEWS_CATAGARY = "krushi_news_catagary";
  String KRUSHI_NEWS_SEARCH = "krushi_news_search";
  String KRUSHI_NEWS_HELP = "krushi_news_help";

  //---------------------Phonebook tour messages-------------------
  String PHON_BOOK_NAME = "PhonBookName";
  /**
   * The phonebook values are camel case, starting "PhonBook". PHON_BOOK_NAME alone puts an
   * underscore between PHON and BOOK in its name, but its value "PhonBookName" follows the same
   * pattern as the others.
   */
  String PHONBOOK_NUMBER = "PhonBookNumber";
  String PHONBOOK_EMAIL = "PhonBookEmail";
  String PHONBOOK_ADDRESS = "PhonBookAddress";
  String PHONBOOK_WEBSITE = "PhonBookWebSite";
  String PHONBOOK_SUBCATEGORY = "PhonBookSubcategory";

  String CALL = "call";

  //News
  String SENTI = "senti";
  String KRISHI_GYAN = "krishi_gyan";
  String GYAN = "gyan";
  String NEWS_NEWS = "news_news";
  String TITLE_ACTIVITY_NEWS = "title_activity_news";

  //login
  String LOGIN_SUCCESSFUL = "login_successful";
  String ROTATE = "rotate";


  /**
   * The value "Phonebook_Message_Data_Ask_Key" spells Phonebook with an e and uses underscores,
   * unlike the "PhonBook" values above.
   */
  String PHONEBOOK_MESSAGE_DATA_ASK_KEY = "Phonebook_Message_Data_Ask_Key";


  String DO_PERCHES = "do_perches";
  String DO_SELL = "do_sell";
  String WHATSAPP_MESSAGE = "whatsapp_message";
  String ADBOX_PRODUCT = "adbox_product";

  String ENTER_NAME = "enter_name";
  String ENTER_EMAIL = "enter_email";
  String ENTER_LAST_NAME = "enter_last_name";
  String ENTER_LAST_CITY = "enter_last_city";
  String ENTER_LAST_STATE = "enter_last_state";
  String ENTER_LAST_VILLAGE = "enter_last_village";
  String GIVE_YOUR_OPINION = "give_your_opinion";
  String TERMS_CONDTIONS = "terms_condtions";
  String TITLE_ACTIVITY_TERM_AND_CONDITION = "title_activity_term_and_condition";
  String REFUND_CANCELLATIONS = "refund_cancellations";
  String SUBMITE_SELL_TITLE = "submite_sell_title";
  String CONTACT_ADDRESS = "contact_address";
  String CONTACT_ADDRESS_CITY = "contact_address_city";
  String CONTACT_PHONE = "contact_phone";
  String CONTACT_MOBILE = "contact_mobile";
  String NAVIGATION_DRAWER_OPEN = "navigation_drawer_open";
  String NAVIGATION_DRAWER_CLOSE = "navigation_drawer_close";

  //Logout
  String NO_VERIFY = "no_verify";
  String VERIFY = "verify";
  String LOGOUT_MESSAGE = "logout_message";
  /**
   * The advertisement and home screen values start with capitals and mix case within words, as in
   * "Advt_Inquiry_text". They must be matched exactly.
   */
  String ADVT_HOME_BTN_COLOR = "Advt_Home_btn_Color";
  String ADVT_HOME_BTN_TEXT_COLOR = "Advt_Home_btn_Text_Color";
  String ADVT_INQUIRY_TITLE_TEXT = "Advt_Inquiry_Title_Text";
  String ADVT_INQUIRY_TEXT = "Advt_Inquiry_text";
  String HOME_SCREEN_RATING_TEXT_COLOR = "Home_Screen_Rating_Text_Color";
  String HOME_SCREEN_RATING_BELOW_LINE_COLOR = "Home_Screen_Rating_below_Line_Color";
  /**
   * The value "file_provider_authority" is a key like its neighbours; the authority string itself
   * is not declared here.
   */
  String FILE_PROVIDER_AUTHORITY = "file_provider_authority";
  String ADVT_INQUIRY_RATECARD_LINK = "Advt_Inquiry_Ratecard_Link";
  String UNDER_CONSTRUCTION = "under_construction";

  String RATING_DISPLAY_FREQUENCY = "rating_display_frequency";
  String OK = "ok";
  String ERROR_DATEFORMAT = "error_dateFormat";
  String DOWNLOAD_DALVOVEL_APPLICATION = "download_dalvovel_application";
  String ERROR_MOBILE_NO = "error_mobile_no";
  String OTPSMS = "otpsms";
  String OTP = "otp";
  String OTPTITLE = "otptitle";
  String EMAIL_OTP_MSG = "email_otp_msg";
  String RESEND = "resend";
  String EDITPROFILE_TITLE = "editprofile_Title";
  String PROFILE_TITLE = "profile_Title";
  String PERSONAL_DETAILS = "personal_details";
  String VIDEO_VIEW = "video_view";
  String VIDEO_NOTE = "video_note";
  String VIDEO_CAT = "video_cat";
  String VIDEO_REACH = "video_reach";
  String SEARCH_VIDEO = "search_video";
  String NO_VIDEO_FOUND = "no_video_found";

  String ABOUT_US = "about_us";
  String ADDRESS = "address";
  String ADD_DETAILS = "add_details";
  String ANSWER = "answer";
  String APP_NAME = "app_name";
  String APP_RELATED_KNOWLEDGE = "app_related_knowledge";
  /**
   * The buy-and-sell stock values are capitalised with underscores. The not-available variant
   * extends the same prefix with "_Not_Available".
   */
  String BUY_SELL_POST_TOTAL_STOCK = "Buy_Sell_Post_Total_Stock";
  String BUY_SELL_POST_TOTAL_STOCK_NOT_AVAILABLE = "Buy_Sell_Post_Total_Stock_Not_Available";
  /**
   * CANCEL_LOWER holds "cancel_lower" and CANCEL holds "cancel". DIALOG_CANCEL adds a third,
   * separate "dialog_cancel".
   */
  String CANCEL_LOWER = "cancel_lower";
  String COUNTRY = "country";
  String DATE = "date";
  String DAY = "day";
  String DEDICATED_TO = "dedicated_to";
  String DELETE_PHOTO = "delete_photo";
  String DESCRIPTION = "description";
  String FARMER_QUESTION_DASH = "farmer_question_dash";
  String FROM_CAMERA = "from_camera";
  String FROM_GALLERY = "from_gallery";
  String FROM_VIDEO = "from_video";
  String GUIDE = "guide";
  String IMPORTANT_LINK = "important_link";
  String LATER = "later";
  String MADE_WITH_LOVE = "made_with_love";
  String MEDIA_TV = "media_tv";
  String METERS = "meters";
  String MONDAYTOSATURDAY = "mondaytosaturday";
  String MORE = "more";
  String NO_QUESTION_FOUND = "no_question_found";
  String PERMISSION_MESSAGE_BUYSELL = "permission_Message_Buysell";
  String PERMISSION_MESSAGE_BUYSELL_FINAL = "permission_message_buysell_final";
  String PESTICIDE = "pesticide";
  String PESTICIDE_NOTE = "pesticide_note";
  String PREMIUM = "premium";
  String PUT_IMAGE = "put_image";
  String QUESTION_NOT_FOUND = "question_not_found";
  String SEARCH_TITLE = "search_title";
  /**
   * SELECTLANGUAGE_TITLE holds "selectLanguage_Title" in mixed case.
   * SELECTLANGUAGE_TITLE_UPPERCASE holds the all-lower-case "selectlanguage_title_uppercase", so
   * the suffix in the name describes neither value's own case.
   */
  String SELECTLANGUAGE_TITLE = "selectLanguage_Title";
  String SELECTLANGUAGE_TITLE_UPPERCASE = "selectlanguage_title_uppercase";
  String SELECT_PICTURE = "select_picture";
  String SHARE = "share";
  String SOLD_OUT = "sold_out";
  String START_TRANSACTION = "start_transaction";
  String STOP = "stop";
  /**
   * This is the last constant. New entries can go anywhere in the interface, because placement
   * does not change any value or how callers reach it.
   */
  String SUCCESS_STORY = "success_story";
}
