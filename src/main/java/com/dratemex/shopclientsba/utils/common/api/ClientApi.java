/*
 * Declares the HTTP endpoints the app calls, as a Retrofit interface whose methods each return an
 * unexecuted Call that the caller runs with enqueue or execute. RestClient builds the
 * implementation, so every path here is resolved against the base URL it configures. Every request
 * also passes through its interceptor, which adds the session headers once a hash is known. Bodies
 * and responses are converted with Gson. Most responses are wrapped in CoreResponse, but a few
 * endpoints return a bare list or map, so callers must read each result type as declared.
 */
package com.dratemex.shopclientsba.utils.common.api;

import com.dratemex.shopclientsba.admin.CustomNotification;
import com.dratemex.shopclientsba.file_tracker.FilesTracker;
import com.dratemex.shopclientsba.knowledge_center.PromoContent;
import com.dratemex.shopclientsba.lead.model.LeadModel;
import com.dratemex.shopclientsba.lead.model.LeadObject;
import com.dratemex.shopclientsba.lead.model.SubmitLeadModel;
import com.dratemex.shopclientsba.login.model.LoginDetails;
import com.dratemex.shopclientsba.merchant_directory.model.BasicBusinessObject;
import com.dratemex.shopclientsba.merchant_directory.model.BusinessModel;
import com.dratemex.shopclientsba.my_calendar.model.Event;
import com.dratemex.shopclientsba.needs.model.CustomNeed;
import com.dratemex.shopclientsba.needs.model.NeedModel;
import com.dratemex.shopclientsba.registration.model.RegistrationModel;
import com.dratemex.shopclientsba.special_partner.model.SpecialPartner;
import com.dratemex.shopclientsba.top_banner.model.TopBanner;
import com.dratemex.shopclientsba.utils.common.model.AppVersions;
import com.dratemex.shopclientsba.utils.common.model.City;
import com.dratemex.shopclientsba.utils.common.model.Commission;
import com.dratemex.shopclientsba.utils.common.model.DashBoardFilter;
import com.dratemex.shopclientsba.utils.common.model.NeedIndustry;
import com.dratemex.shopclientsba.utils.common.model.SCNotification;
import com.dratemex.shopclientsba.utils.common.model.ShortUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ClientApi {


    /**
     * Shares its path and body type with saveSpecailPartner below, so both methods send the same
     * POST request.
     */
    @POST("special_partner/onboard")
    Call<CoreResponse<SpecialPartner>> onBoardSpecialPartner(@Body SpecialPartner specialPartner);


    /**
     * ---------------------------------------- login  -----------------------------------------------------------------
     */


    @POST("login/register")
    Call<CoreResponse<RegistrationModel>> saveRegistration(@Body RegistrationModel registrationModel);


    /**
     * Because of FormUrlEncoded, the two values go as form fields in the request body, not as JSON
     * and not in the URL.
     */
    @FormUrlEncoded
    @POST("login/")
    Call<CoreResponse<LoginDetails>> login(@Field("email") String email, @Field("password") String password);


    @POST("special_partner/onboard")
    Call<CoreResponse<SpecialPartner>> saveSpecailPartner(@Body SpecialPartner specialPartner);


    /**
     * Gson serializes the map into a JSON object, so its keys become the field names the server
     * receives; the same holds for every Map body in this interface.
     */
    @POST("login/reset")
    Call<CoreResponse<String>> requestResetOtp(@Body Map<String, Object> email);


    @POST("login/reset/confirm")
    Call<CoreResponse<String>> resetPassword(@Body Map<String, Object> body);


    /**
     * ---------------------------------------- others -----------------------------------------------------------------
     */


    @GET("need/search?q=all")
    Call<List<NeedIndustry>> getNeeds();


    /**
     * The fixed includeIndustries=true stays in the URL and Retrofit appends q after it; a null
     * query is left out of the URL entirely.
     */
    @GET("business/search?includeIndustries=true")
    Call<List<BasicBusinessObject>> getBusinessDirectory(@Query("q") String query);


    @GET("general/cities")
    Call<List<City>> getCities();


    @GET("login/getSession")
    Call<CoreResponse<LoginDetails>> getSession();


    /**
     * The id fills the path segment as its decimal digits, so 42 gives
     * need/communication/getlead/42.
     */
    @GET("need/communication/getlead/{need_id}")
    Call<LeadModel> getLeadInfo(@Path("need_id") long need_id);

    @GET("business//{need_id}")
    Call<BusinessModel> getbusiness(@Path("need_id") long need_id);

    /**
     * -------------------------------------   top banner ------------------------------------------------------------
     */

    @POST("content/pr/top_banner/add")
    Call<CoreResponse<TopBanner>> addTopBanner(@Body TopBanner topBanner);

    @GET("content/pr/top_banner_content")
    Call<CoreResponse<List<TopBanner>>> getTopBanners();

    /**
     * ---------------------------------------- promo content -----------------------------------------------------------------
     */
    @GET("content/pr/promo_content/")
    Call<CoreResponse<List<PromoContent>>> getPromoContent();

    /**
     * ---------------------------------------- lead  -----------------------------------------------------------------
     */


    @POST("lead/newlead")
    Call<CoreResponse<Object>> submitLead(@Body SubmitLeadModel submitLeadModel);


    /**
     * This method, updateLead, updateLocationDetailsForLead and deleteLeadByID all put the same
     * lead response id into the path.
     */
    @GET("lead/{leadResponsID}")
    Call<CoreResponse<SubmitLeadModel>> getLeadResponseObjByID(@Path("leadResponsID") long leadResponsID);


    /**
     * Sends the whole SubmitLeadModel as the JSON body, whereas updateLocationDetailsForLead
     * changes only the two geo values.
     */
    @POST("lead/update/{lead_response_id}")
    Call<CoreResponse<Object>> updateLead(@Path(value = "lead_response_id") long lead_response_id, @Body SubmitLeadModel submitLeadModel);


    /**
     * The geo values travel as URL query parameters with no body; Retrofit URL-encodes them and
     * omits one that is null.
     */
    @POST("lead/update_fields/{lead_response_id}")
    Call<CoreResponse<Object>> updateLocationDetailsForLead(
            @Path(value = "lead_response_id") long lead_response_id,
            @Query(value = "geoCoordinates") String geoCoordinates,
            @Query(value = "geoAddress") String geoAddress
    );


    @DELETE("lead/delete/{leadResponsID}")
    Call<CoreResponse<String>> deleteLeadByID(@Path("leadResponsID") long leadResponsID);


    /**
     * Paging goes through query parameters, and a null currentPage or pageLimit is left out of the
     * URL.
     */
    @GET("dashboard/sharedneeds/all/")
    Call<List<NeedModel>> getSharedNeeds(@Query("currentPage") Integer currentPage, @Query("pageLimit") Integer pageLimit);


    /**
     * Overload of the GET above with the same paging parameters, but it is a POST to a filter path
     * with the DashBoardFilter as JSON body.
     */
    @POST("dashboard/filter/sharedneeds/all/")
    Call<List<NeedModel>> getSharedNeeds(@Body DashBoardFilter filter, @Query("currentPage") Integer currentPage, @Query("pageLimit") Integer pageLimit);


    /**
     * The list comes wrapped in CoreResponse, while filterLeads below returns a bare list, so the
     * two results are unpacked differently.
     */
    @GET("dashboard/sharedleads/all/")
    Call<CoreResponse<List<LeadObject>>> getLeads(@Query("currentPage") Integer currentPage, @Query("pageLimit") Integer pageLimit, @Query("leadType") Integer leadType);

    @POST("dashboard/filter/sharedleads/all/")
    Call<List<LeadObject>> filterLeads(@Body DashBoardFilter filter, @Query("currentPage") Integer currentPage, @Query("pageLimit") Integer pageLimit, @Query("leadType") Integer leadType);


    /**
     * The filters are a free-form map sent as the JSON body, and there are no paging parameters.
     */
    @POST("dashboard/filter/special_partner/all")
    Call<CoreResponse<List<SpecialPartner>>> getSpecialPartnerDB(@Body Map<String, Object> filters);

    /**
     * ---------------------------------------- profile -----------------------------------------------------------------
     */


    @GET("profile/get")
    Call<CoreResponse<HashMap<String, Object>>> getProfile();

    @POST("profile/update")
    Call<CoreResponse<String>> updateProfile(@Body Map<String, Object> users);


    /**
     * ---------------------------------------- business -----------------------------------------------------------------
     */

    @POST("special_partner/update_fields/{special_partner_id}")
    Call<CoreResponse<Object>> updateLocationDetilsForBusiness(
            @Path(value = "special_partner_id") long special_partner_id,
            @Query(value = "geoCoordinates") String geoCoordinates,
            @Query(value = "geoAddress") String geoAddress
    );


    /**
     * The hash goes in as the q query parameter, not as the session header the interceptor adds.
     */
    @GET("general/referrer")
    Call<CoreResponse<HashMap<String, Object>>> getReferrerInfoByHash(@Query("q") String hash);


    /**
     * ---------------------------------------- calendar -----------------------------------------------------------------
     */

    @POST("calendar/add")
    Call<CoreResponse<Event>> saveEvent(@Body Event event);

    /**
     * The long is placed in the path as its decimal digits, so caller and server must agree on its
     * unit.
     */
    @GET("calendar/due/{due_date}")
    Call<CoreResponse<List<Event>>> getEventsForDate(@Path("due_date") long dueDate);


    @GET("calendar/{event_id}")
    Call<CoreResponse<Event>> getEventByID(@Path("event_id") long event_id);


    /**
     * Unlike saveEvent, this sends a loose map of fields rather than an Event, so only the keys
     * present in the map are serialized.
     */
    @POST("calendar/update/{event_id}")
    Call<CoreResponse<Event>> updateEvent(@Path("event_id") long event_id, @Body Map<String, Object> object);


    /**
     * ---------------------------------------- needs -----------------------------------------------------------------
     */
    @POST("need/communication/custom_need/")
    Call<CoreResponse<CustomNeed>> submitCustomNeed(@Body String fields);


    /**
     * ---------------------------------------- commission -----------------------------------------------------------------
     */
    @POST("commission/filter/{sc_id}")
    Call<CoreResponse<List<Commission>>> getCommission(@Path("sc_id") long sc_id, @Body Map<String, Object> filter);


    /**
     * The issue text is a query parameter, so it is URL-encoded into the address rather than sent
     * in a body.
     */
    @POST("commission/update/{commission_id}")
    Call<CoreResponse<Commission>> submitIssueForCommissoins(@Path("commission_id") long commissionId, @Query("issue") String issue);


    /**
     * ---------------------------------------- notification -----------------------------------------------------------------
     */

    @GET("cm/get/")
    Call<CoreResponse<List<SCNotification>>> getNotifications(@Query("currentPage") Integer curentPage, @Query("pageLimit") Integer perPage);


    /**
     * ---------------------------------------- admin  -----------------------------------------------------------------
     */

    @GET("cm/getTypes")
    Call<CoreResponse<List<String>>> getNotificationTopics(@Query("q") String q);


    /**
     * Returns a raw HashMap with no CoreResponse wrapper, so Gson reads any JSON number in it as a
     * Double.
     */
    @GET("version")
    Call<HashMap<String, Object>> checkVersion();

    /**
     * getAppVerions and sendNotificationToTopic both POST to app and expect the same response
     * type; only the body class differs.
     */
    @POST("app")
    Call<CoreResponse<List<AppVersions>>> getAppVerions(@Body TopBanner body);


    @POST("app")
    Call<CoreResponse<List<AppVersions>>> sendNotificationToTopic(@Body CustomNotification customNotification);

    /**
     * The String body goes through the Gson converter, so it is sent as a quoted JSON string
     * literal rather than as raw text.
     */
    @POST("general/shorten")
    Call<CoreResponse<ShortUrl>> shortenUrl(@Body String originalUrl);

    /**
     * Multipart request in which the prebuilt part carries the file and its own part headers,
     * while fileType fills the path segment.
     */
    @Multipart
    @POST("data/upload/{fileType}")
    Call<CoreResponse<FilesTracker>> uploadFile(@Part MultipartBody.Part file, @Path("fileType") String fileType);
}
