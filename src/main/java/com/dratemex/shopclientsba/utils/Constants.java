/*
 * Holds app-wide constants: banner content types and call-to-action keys, login type codes, filter
 * keys, calendar event codes with their display names and icons, notification ids and messaging
 * topics, analytics event names and server settings. ObjectMapper.makeDashboardFilter uses the
 * filter keys as switch labels. The nested Api class picks its two server addresses once, from its
 * PRODUCTION flag, when that class is initialised.
 */
package com.dratemex.shopclientsba.utils;

import com.mikepenz.fontawesome_typeface_library.FontAwesome;
import com.mikepenz.iconics.typeface.IIcon;
import com.dratemex.shopclientsba.activity.ActivityHome;

public class Constants {

    /**
     * Not final, so any code can reassign it for all later readers.
     */
    public static String NEW_LINE = "\n";
    public static final int MAX_LINE = 5;
    public static final String PERMISSION_MESSAGE = "We need the permission to upload profile pitcture!!";
    /**
     * Non-final, so other code can point it at a different class at runtime; it starts as
     * ActivityHome.
     */
    public static Class<?> launcherClass = ActivityHome.class;

    /**
     * The four banner type strings are distinct, so one string comparison is enough to tell the
     * banner types apart.
     */
    public static final String TOP_BANNER_TEXT = "text";
    public static final String TOP_BANNER_VIDEO = "video";
    public static final String TOP_BANNER_IMAGE = "image";
    public static final String TOP_BANNER_GIF = "gif";
    /**
     * A long in milliseconds; 5000L is five seconds.
     */
    public static final long TOP_BANNER_SCROLL_DELAY = 5000L;
    public static final String TOP_BANNER_CALL_TO_ACTION_PROFILE = "screen_profile";
    public static final String TOP_BANNER_CALL_TO_ACTION_NEEDS = "screen_needs";
    public static final String TOP_BANNER_CALL_TO_ACTION_KNOWLEDGE_CENTER = "screen_knowledgecenter";

    /**
     * Login types are the integers 1 to 5, one per role name.
     */
    public static final int LOGIN_TYPE_EMPLOYEE = 1;
    public static final int LOGIN_TYPE_BA = 2;
    public static final int LOGIN_TYPE_BUSINESS = 3;
    public static final int LOGIN_TYPE_ADMIN = 4;
    public static final int LOGIN_TYPE_SPECIAL_PARTNER = 5;


    // FILTERS
    public static final String FILTER_INDUSTRY = "idns";
    /**
     * These keys must stay static final with literal values, because makeDashboardFilter uses them
     * as case labels in a switch on String. Only the city, location, sector, date and amount keys
     * are read there; any other key in the map is ignored.
     */
    public static final String FILTER_LOCATION = "lkn";
    public static final String FILTER_CITY = "cyts";
    public static final String FILTER_LANDMARK = "lk";
    public static final String FILTER_SECTOR = "sector";
    public static final String FILTER_PROMISSING_NEEDS = "pmpd";
    public static final String FILTER_SUPPLY_NEEDS = "spdn";
    public static final String FILTER_DEMAND_NEEDS = "dmdn";
    public static final String FILTER_PARTNER_NAME = "mn";
    public static final String FILTER_DATE_FROM = "from";
    public static final String FILTER_DATE_TILL = "till";
    public static final String FILTER_ISSUES = "iscs";
    public static final String FILTER_ROW_COUNT = "rc";
    public static final String FILTER_PAGE_COUNT = "pg";
    public static final String FILTER_REFERRER_ID = "rfid";
    public static final String FILTER_CONTACT_PERSON_NO = "fco";
    public static final String FILTER_CONTACT_PERSON_NAME = "cnp";
    public static final String FILTER_OCCUPATION = "opy";
    /**
     * makeDashboardFilter casts the values under the amount keys to Integer and those under the
     * date keys to Long. Maps built with these keys must therefore hold those types, or the casts
     * throw.
     */
    public static final String FILTER_MIN_AMOUNT = "minAmt";
    public static final String FILTER_MAX_AMOUNT = "maxAmt";


    /**
     * The event codes skip 2, so a code of 2 matches none of these constants.
     */
    public static final int EVENT_FACE_TO_FACE = 1;
    public static final int EVENT_CALL = 3;
    public static final int EVENT_EMAIL = 4;
    public static final int EVENT_DOCUMENT_COLLECTION = 5;
    public static final int EVENT_PAYMENT_COLLECTION = 6;
    public static final int EVENT_CLIENT_QUERIES = 7;
    public static final int EVENT_OTHER = 8;

    /**
     * Each display name pairs with the event code that has the same prefix.
     */
    public static final String EVENT_FACE_TO_FACE_NAME = "Face to Face Meeting";
    public static final String EVENT_CALL_NAME = "Follow Up Call";
    public static final String EVENT_EMAIL_NAME = "E-Mail Follow Up";
    public static final String EVENT_DOCUMENT_COLLECTION_NAME = "Documents Collection";
    public static final String EVENT_PAYMENT_COLLECTION_NAME = "Payment Collection";
    public static final String EVENT_CLIENT_QUERIES_NAME = "Client queries";
    public static final String EVENT_OTHER_NAME = "Other";


    /**
     * One FontAwesome icon per event code, typed as the Iconics IIcon interface.
     */
    public static final IIcon EVENT_FACE_TO_FACE_ICON = FontAwesome.Icon.faw_user;
    public static final IIcon EVENT_CALL_ICON = FontAwesome.Icon.faw_phone;
    public static final IIcon EVENT_EMAIL_ICON = FontAwesome.Icon.faw_envelope;
    public static final IIcon EVENT_DOCUMENT_COLLECTION_ICON = FontAwesome.Icon.faw_file_text_o;
    public static final IIcon EVENT_PAYMENT_COLLECTION_ICON = FontAwesome.Icon.faw_credit_card;
    public static final IIcon EVENT_CLIENT_QUERIES_ICON = FontAwesome.Icon.faw_question_circle_o;
    public static final IIcon EVENT_OTHER_ICON = FontAwesome.Icon.faw_info;
    /**
     * On Android, posting a notification with an id already on screen replaces that notification.
     * Kinds that share an id therefore replace each other.
     */
    public static final int NOTIFICATION_NEED_SHARE = 18;
    public static final int NOTIFICATION_OTHER = 754;
    public static final int NOTIFICATION_KNOWLEDGE_TREE = 759010;
    public static final int NOTIFICATION_COMMISSION_SHARING = 317;
    public static final int NOTIFICATION_TOP_PERFORMERS_UPDATES = 7854;
    public static final int NOTIFICATION_CALENDAR_UPDATES = 97532;
    public static final int NOTIFICATION_CALENDAR_UPDATES_ONE_TIME = 6219964;
    public static final int NOTIFICATION_ISSUES_TRACKER = 843;
    public static final int NOTIFICATION_LEAD_TIME_LINE_UPDATES = 98;
    public static final int NOTIFICATION_CUSTOM_MESSAGE_IMAGE = 9811;
    public static final int NOTIFICATION_CUSTOM_MESSAGE = 39217;
    public static final int NOTIFICATION_CUSTOM_MESSAGE_OPEN_PAGE = 39217;

    public static final String NOTIFICATION_TOPIC_GENERIC = "generic";
    public static final String NOTIFICATION_TOPIC_ALL_BA = "all-ba";
    public static final String NOTIFICATION_TOPIC_ALL_EMPLOYEE = "all-employee";
    public static final String NOTIFICATION_TOPIC_ALL_ADMIN = "all-admin";
    /**
     * Unicode escape for the Indian rupee sign, followed by a space, so an amount can be appended
     * directly.
     */
    public static final String RUPEES_SIGN = "\u20b9 ";

    public static final String KEY_REFERRER_HASH = "referrerHash";
    /**
     * Not final, and it ends with the referral code label, so callers append the code directly
     * after it.
     */
    public static String REFERRER_MESSAGE = "Are you looking to create your own passive income source along with your regular work?\n\nDownload Our App and start earning!\n" +
            "https://download.example/app\n" +
            "\n" +
            "Use Referral Code : ";


    /**
     * Event name strings for analytics logging; the constant names are used as they stand.
     */
    public static final String FIREBBASE_EVENT_API_ERROR = "API_ERROR";
    public static final String FIREBBASE_EVENT_API_RESPONSE_ERROR = "API_RESPONSE_ERROR";
    public static final String FIREBBASE_EVENT_API_RESPONSE_BODY_ERROR = "API_RESPONSE_BODY_ERROR";
    public static final String FIREBBASE_EVENT_SOCIAL_CLICK = "PROMO_SCREEN_SOCIAL_MEDIA_LINK_CLICK";
    public static final String FIREBBASE_EVENT_TUTORIAL = "TUTORIAL_VIEW";

    /**
     * The leading space lets it be appended straight after truncated text.
     */
    public static final String STR_VIEW_MORE = " View more...";

    public static class Api {
        /**
         * Not final, but the two addresses below read it only once, during class initialisation.
         * Changing it later at runtime leaves those addresses unchanged.
         */
        public static boolean PRODUCTION = true;
        /**
         * The ternary takes the first address when PRODUCTION is true and the second otherwise.
         * SERVER_ADDRESS below follows the same choice, with "api/" appended to the base.
         */
        public static String SERVER_ADDRESS_BASE = PRODUCTION ? " http://203.0.113.10:8080/Portal_Webapp/" :  "http://192.168.0.120:8080/Portal_Webapp/" ;
        public static String SERVER_ADDRESS = PRODUCTION ? " http://203.0.113.10:8080/Portal_Webapp/api/" : "http://192.168.0.120:8080/Portal_Webapp/api/";
        /**
         * Non-final strings, unlike the outer class's keys, so any caller can reassign them.
         */
        public static String HASH = "userHash";
        public static String PHOTO = "userPhotot";
        public static String TYPE = "uType";
        public static String NAME = "uName";
        public static String SC_ID = "SC_ID";
        public static String REFERAL_CODE = "REFERAL_CODE";

        public static String HASH_ANDROID = "userHashAndroid";

        public static class FireBaseNodes {
            public static String locationNode = "/liveTracking";
        }

    }
}
