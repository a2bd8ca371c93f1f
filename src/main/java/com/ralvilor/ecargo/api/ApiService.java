/*
 * Declares the Retrofit endpoints the app calls, covering auth, app content, profile, orders and
 * tracking, inbox and complaints, sprinter, driver and admin operations, tariffs and finance. Each
 * method returns an unexecuted Call, which the caller runs with execute or enqueue. The proxy from
 * ApiClient resolves each path against its base URL and sends it through ApiClient's interceptor.
 * Three encodings are used: form fields, multipart parts and JSON bodies serialised by the lenient
 * Gson. The interceptor rewrites only form bodies, so only form-encoded calls also carry api_token
 * in the body. Every call gets it in the URL and Authorization header when logged in.
 */
package com.ralvilor.ecargo.api;

import com.ralvilor.ecargo.data.model.AdminDashboardResponse;
import com.ralvilor.ecargo.data.model.AduanDetailResponse;
import com.ralvilor.ecargo.data.model.AduanListResponse;
import com.ralvilor.ecargo.data.model.AduanRequest;
import com.ralvilor.ecargo.data.model.AnnouncementResponse;
import com.ralvilor.ecargo.data.model.AppUpdateResponse;
import com.ralvilor.ecargo.data.model.ChatDetailResponse;
import com.ralvilor.ecargo.data.model.ClientDashboardResponse;
import com.ralvilor.ecargo.data.model.DriverTaskResponse;
import com.ralvilor.ecargo.data.model.ExchangeRateResponse;
import com.ralvilor.ecargo.data.model.FinanceHistoryResponse;
import com.ralvilor.ecargo.data.model.GeneralResponse;
import com.ralvilor.ecargo.data.model.GoogleLoginRequest;
import com.ralvilor.ecargo.data.model.HomeDataResponse;
import com.ralvilor.ecargo.data.model.InboxDetailResponse;
import com.ralvilor.ecargo.data.model.InboxModel;
import com.ralvilor.ecargo.data.model.InvoiceModel;
import com.ralvilor.ecargo.data.model.LoginResponse;
import com.ralvilor.ecargo.data.model.OpsEvidenceResponse;
import com.ralvilor.ecargo.data.model.OrderListResponse;
import com.ralvilor.ecargo.data.model.OrderRequest;
import com.ralvilor.ecargo.data.model.PajakRequest;
import com.ralvilor.ecargo.data.model.PajakResponse;
import com.ralvilor.ecargo.data.model.PhotoUploadResponse;
import com.ralvilor.ecargo.data.model.ReferralResponse;
import com.ralvilor.ecargo.data.model.ReplyRequest;
import com.ralvilor.ecargo.data.model.SailingItem;
import com.ralvilor.ecargo.data.model.ShareLocResponse;
import com.ralvilor.ecargo.data.model.ShipmentDetailResponse;
import com.ralvilor.ecargo.data.model.SprinterTaskResponse;
import com.ralvilor.ecargo.data.model.StandardResponse;
import com.ralvilor.ecargo.data.model.TarifRequest;
import com.ralvilor.ecargo.data.model.TarifResponse;
import com.ralvilor.ecargo.data.model.TestimonialListResponse;
import com.ralvilor.ecargo.data.model.TestimonialRequest;
import com.ralvilor.ecargo.data.model.UserBankAccountModel;
import com.ralvilor.ecargo.data.model.UserProfileResponse;
import com.ralvilor.ecargo.ui.sop.DialogAssignSprinter;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so "api/google_login.php" resolves beneath the base URL's
 * "android/" segment. A leading slash would resolve from the host root and drop that segment.
 */
public interface ApiService {

    // === AUTH ===
    @POST("api/google_login.php")
    Call<LoginResponse> googleLogin(@Body GoogleLoginRequest request);

    /**
     * Sent as form fields; because these calls normally run before a session exists, the
     * interceptor adds no token to them.
     */
    @FormUrlEncoded
    @POST("api/action-auth-login.php")
    Call<LoginResponse> loginUser(
            @Field("email") String email,
            @Field("password") String password
    );

    @FormUrlEncoded
    @POST("api/action-auth-register.php")
    Call<LoginResponse> registerUser(
            @Field("name") String name,
            @Field("email") String email,
            @Field("password") String password,
            @Field("phone") String phone
    );

    // === APP LOGISTICS ===
    @GET("get_header.php")
    Call<ResponseBody> getRawHeader();

    /**
     * Returned as a raw ResponseBody without Gson parsing. The caller must read and close it, as
     * with the other ResponseBody calls here.
     */
    @GET("get_footer.php")
    Call<ResponseBody> getRawFooter();

    @GET("app_version.php")
    Call<ResponseBody> checkAppVersion();

    /**
     * Expects the response to be a top-level JSON array, not an object wrapping the list.
     */
    @GET("get_sailing.php")
    Call<List<SailingItem>> getSailingList();

    @GET("api/get_rates.php")
    Call<ExchangeRateResponse> getExchangeRates();

    // === HOME & DASHBOARD ===
    @GET("get_home_data.php")
    Call<HomeDataResponse> getHomeData();

    /**
     * A null userId is dropped from the query string by Retrofit rather than sent as "null".
     */
    @GET("api/get_client_dashboard.php")
    Call<ClientDashboardResponse> getDashboard(@Query("user_id") String userId);

    // === PROFILE ===
    @GET("api/get_user_profile.php")
    Call<UserProfileResponse> getUserProfile(@Query("user_id") String userId);

    /**
     * All eleven values go as form fields, and any passed as null are omitted from the body.
     * Because the body is form-encoded, the interceptor also appends api_token to it.
     */
    @FormUrlEncoded
    @POST("api/action-update-profile.php")
    Call<StandardResponse> updateProfileExtended(
            @Field("user_id") String userId,
            @Field("display_name") String name,
            @Field("email") String email,
            @Field("phone_number") String phone,
            @Field("address_origin") String address,
            @Field("provinsi") String province,
            @Field("kabupaten") String regency,
            @Field("kecamatan") String district,
            @Field("desa") String village,
            @Field("kodepos") String postalCode,
            @Field("address_detail") String houseNumber
    );

    /**
     * Old and new passwords travel as form fields in the body, which the disabled logging
     * interceptor does not record.
     */
    @FormUrlEncoded
    @POST("api/action-change-password.php")
    Call<StandardResponse> changePassword(
            @Field("user_id") String userId,
            @Field("old_password") String oldPass,
            @Field("new_password") String newPass
    );

    // === ORDERS & TRACKING ===
    @GET("api/get_order_list.php")
    Call<OrderListResponse> getOrderList(
            @Query("user_id") String userId,
            @Query("s") String query
    );

    /**
     * The code is URL-encoded into the kode query parameter.
     */
    @GET("api/get_shipment_detail.php")
    Call<ShipmentDetailResponse> getShipmentDetails(@Query("kode") String code);

    /**
     * The request object is serialised to JSON, so api_token is carried only in the URL and
     * header, not inside the body.
     */
    @POST("api/action_submit_order.php")
    Call<GeneralResponse> submitOrder(@Body OrderRequest orderRequest);

    /**
     * The file part carries its own name and filename. The orderId body becomes a part named
     * order_id, so its media type is sent as that part's Content-Type.
     */
    @Multipart
    @POST("api/action_upload_photo.php")
    Call<PhotoUploadResponse> uploadPhoto(
            @Part MultipartBody.Part file,
            @Part("order_id") RequestBody orderId
    );
    
    /**
     * The signature travels as a text part alongside the image part; nothing here checks that it
     * is valid base64.
     */
    @Multipart
    @POST("api/action-submit-pod.php")
    Call<GeneralResponse> submitPod(
            @Part MultipartBody.Part image,
            @Part("shipment_id") RequestBody shipmentId,
            @Part("signature_base64") RequestBody signature
    );

    /**
     * Sends auth_token explicitly, and when logged in the interceptor still adds api_token, so the
     * request can carry both. Expects a top-level JSON array.
     */
    @GET("api/get_user_inbox.php")
    Call<List<InboxModel>> getUserInbox(
            @Query("auth_token") String authToken,
            @Query("user_id") String userId
    );
    /**
     * The body ends up with auth_token, inbox_id and the appended api_token field.
     */
    @FormUrlEncoded
    @POST("api/mark_inbox_read.php")
    Call<GeneralResponse> markInboxRead(
            @Field("auth_token") String token,
            @Field("inbox_id") String inboxId
    );

    @GET("api/get_announcements.php")
    Call<AnnouncementResponse> getAnnouncements();

    /**
     * The int id is written in decimal into the query string, for example 42 gives inbox_id=42.
     */
    @GET("api/get_inbox_detail.php")
    Call<InboxDetailResponse> getInboxDetail(@Query("inbox_id") int inboxId);

    /**
     * Mixes a String token, an int id and the message, all form-encoded; the message is
     * URL-encoded by Retrofit.
     */
    @FormUrlEncoded
    @POST("api/action_reply_inbox.php")
    Call<GeneralResponse> sendInboxReply(
            @Field("auth_token") String token,
            @Field("inbox_id") int inboxId,
            @Field("message") String message
    );

    /**
     * Same int-to-decimal query handling as getInboxDetail, under ticket_id.
     */
    @GET("api/get_aduan_detail.php")
    Call<AduanDetailResponse> getAduanDetail(@Query("ticket_id") int ticketId);

    /**
     * JSON body, so no api_token is added inside it.
     */
    @POST("api/action-submit-testimony.php")
    Call<GeneralResponse> submitTestimony(@Body TestimonialRequest request);

    @GET("api/get-all-testimonials.php")
    Call<TestimonialListResponse> getTestimonialList();

    @POST("api/action-submit-complaint.php")
    Call<GeneralResponse> submitAduan(@Body AduanRequest request);

    @GET("api/get-all-aduan.php")
    Call<AduanListResponse> getAduanList();

    @POST("api/action-reply-ticket.php")
    Call<GeneralResponse> sendReply(@Body ReplyRequest request);

    /**
     * Form-encoded, so the interceptor appends api_token to the order_number and sprinter_id
     * fields.
     */
    @FormUrlEncoded
    @POST("api/ops/action_start_pickup.php")
    Call<SprinterTaskResponse> startPickup(
            @Field("order_number") String orderCode,
            @Field("sprinter_id") String sprinterId
    );
    /**
     * Text parts plus one file part, and the response comes back as an unparsed ResponseBody.
     */
    @Multipart
    @POST("api/ops/action_submit_sprinter.php")
    Call<ResponseBody> submitPickupProof(
            @Part("order_number") RequestBody orderNumber,
            @Part("pickup_location") RequestBody location,
            @Part MultipartBody.Part file
    );
    /**
     * Null values for action, filter_status or driver_id are left out of the URL.
     */
    @GET("api/ops/get_driver_dashboard.php")
    Call<DriverTaskResponse> getDriverTasks(
            @Query("action") String action,
            @Query("filter_status") String status,
            @Query("driver_id") String driverId
    );

    @FormUrlEncoded
    @POST("api/ops/driver_confirm_antar.php")
    Call<DriverTaskResponse> confirmDriverTask(
            @Field("order_number") String orderCode,
            @Field("driver_id") String driverId
    );
    /**
     * getAllOrders and getAdminDashboard call the same path with different query sets. With every
     * argument null, this call sends the same URL as getAdminDashboard.
     */
    @GET("api/ops/get_admin_dashboard.php")
    Call<AdminDashboardResponse> getOpsList(
            @Query("type") String type,
            @Query("search") String search
    );
    @FormUrlEncoded
    @POST("api/ops/action_start_driver.php")
    Call<DriverTaskResponse> startDriverPickup(
            @Field("order_number") String orderCode,
            @Field("driver_id") String driverId
    );

    /**
     * Same shape as submitPickupProof, but the location part is named driver_location.
     */
    @Multipart
    @POST("api/ops/action_submit_driver.php")
    Call<ResponseBody> submitDriverProof(
            @Part("order_number") RequestBody orderCode,
            @Part("driver_location") RequestBody location,
            @Part MultipartBody.Part file
    );
    /**
     * Share the OpsEvidenceResponse type with getDriverImage and getSprinterImage and differ only
     * in path.
     */
    @GET("api/ops/view_ops_image.php")
    Call<OpsEvidenceResponse> getViewOpsImages(@Query("order_number") String orderCode);

    @GET("api/ops/view_driver_image.php")
    Call<OpsEvidenceResponse> getDriverImage(@Query("order_number") String orderCode);

    @GET("api/get_referral_data.php")
    Call<ReferralResponse> getReferralData(@Query("user_id") String userId);

    @FormUrlEncoded
    @POST("api/action-generate-referral-code.php")
    Call<StandardResponse> generateReferralCode(@Field("user_id") String userId);
    /**
     * Takes a single search_key field.
     */
    @FormUrlEncoded
    @POST("api/ops/action-generate-shareloc.php")
    Call<ShareLocResponse> generateShareLink(@Field("search_key") String searchKey);
    @GET("api/ops/get_sprinter_dashboard.php")
    Call<SprinterTaskResponse> getSprinterTasks(
            @Query("action") String action,
            @Query("filter_status") String status
    );
    @GET("api/ops/view_sprinter_image.php")
    Call<OpsEvidenceResponse> getSprinterImage(@Query("order_number") String orderCode);

    /**
     * Together with cekPajak, these paths sit directly under the base URL without the "api/"
     * prefix and take JSON bodies.
     */
    @POST("cek_tarif.php")
    Call<TarifResponse> checkTariff(@Body TarifRequest request);

    @POST("cek_pajak.php")
    Call<PajakResponse> cekPajak(@Body PajakRequest request);

    /**
     * The order number is sent as a form field, with api_token appended to the body when logged
     * in.
     */
    @FormUrlEncoded
    @POST("api/action-claim-order.php")
    Call<GeneralResponse> claimOrder(@Field("order_number") String orderCode);

    /**
     * No parameter supplies a body, so the request is not form-encoded and the token goes only in
     * the URL and header.
     */
    @POST("api/action-create-quick-order.php")
    Call<GeneralResponse> createQuickOrder();

    @GET("api/get_app_history.php")
    Call<AppUpdateResponse> getAppHistory();
    /**
     * Query names differ in order from getOpsList, but Retrofit matches by annotation name, not
     * position.
     */
    @GET("api/ops/get_admin_dashboard.php")
    Call<AdminDashboardResponse> getAllOrders(
            @Query("search") String search,
            @Query("type") String type,
            @Query("role") String role,
            @Query("status") String status
    );

    @GET("api/ops/get_operasional_monitor.php")
    Call<AdminDashboardResponse> getFleetMonitor(
            @Query("type") String type,
            @Query("search") String search,
            @Query("role") String role
    );

    /**
     * Parsed into a response type declared inside a UI dialog class.
     */
    @GET("api/ops/get_sprinter_list.php")
    Call<DialogAssignSprinter.SprinterResponse> getSprinterList();

    @FormUrlEncoded
    @POST("api/ops/admin-quick-action.php")
    Call<GeneralResponse> quickAdminAction(
            @Field("order_id") String orderId,
            @Field("action_type") String type,
            @Field("sprinter_id") String sprinterId
    );
    @GET("api/ops/get_admin_dashboard.php")
    Call<AdminDashboardResponse> getAdminDashboard();

    /**
     * Returned as a generic Gson tree, so callers read fields by name with no typed model.
     */
    @GET("api/check_notification_status.php")
    Call<JsonObject> getNotificationStatus();

    @GET("api/ops/get_chat_detail.php")
    Call<ChatDetailResponse> getComplaintDetail(@Query("id") String complaintId);

    @POST("api/ops/reply_complaint.php")
    Call<GeneralResponse> replyComplaint(@Body ReplyRequest request);

    /**
     * Each map entry becomes one form field. Retrofit throws if the map or any of its keys or
     * values is null.
     */
    @FormUrlEncoded
    @POST("api/action_submit_pickup_v2.php")
    Call<GeneralResponse> submitPickupData(@FieldMap Map<String, String> data);

    @FormUrlEncoded
    @POST("api/action-accept-task.php")
    Call<GeneralResponse> acceptTask(@Field("task_id") String taskId);

    @GET("api/finance/get_user_balance.php")
    Call<StandardResponse> getUserBalance(@Query("user_id") String userId);

    @GET("api/finance/get_active_topup.php")
    Call<StandardResponse> getActiveTopUp();

    /**
     * Expects a top-level JSON array of invoices.
     */
    @GET("api/finance/get_unpaid_invoices.php")
    Call<java.util.List<InvoiceModel>> getUnpaidInvoices(@Query("user_id") String userId);

    @GET("api/finance/get_user_bank_accounts.php")
    Call<java.util.List<UserBankAccountModel>> getUserBankAccounts(@Query("user_id") String userId);

    /**
     * The amount is sent as the given text; no numeric formatting or validation happens here.
     */
    @FormUrlEncoded
    @POST("api/finance/action-request-topup.php")
    Call<StandardResponse> createTopUpDraft(@Field("amount") String amount);

    /**
     * Both parts are sent as given; the request_id part is a RequestBody built by the caller.
     */
    @Multipart
    @POST("api/finance/action-photo-topup.php")
    Call<StandardResponse> uploadTopUpProof(
            @Part("request_id") RequestBody requestId,
            @Part MultipartBody.Part image
    );

    @GET("api/finance/get_finance_history.php")
    Call<FinanceHistoryResponse> getFinanceHistory(@Query("user_id") String userId);

    /**
     * All five values are form fields, with null ones omitted.
     */
    @FormUrlEncoded
    @POST("api/finance/action-request-withdraw.php")
    Call<StandardResponse> requestWithdraw(
            @Field("user_id") String userId,
            @Field("amount") String amount,
            @Field("bank_name") String bankName,
            @Field("account_no") String accountNo,
            @Field("account_holder") String accountHolder
    );

    /**
     * A single endpoint takes an action field alongside the account fields.
     */
    @FormUrlEncoded
    @POST("api/finance/action-manage-bank.php")
    Call<StandardResponse> manageBankAccount(
            @Field("action") String action,
            @Field("id") String id,
            @Field("bank_name") String bankName,
            @Field("account_number") String accountNumber,
            @Field("account_holder") String accountHolder
    );

    /**
     * submitDeposit, submitPayment and confirmBox all pair an order_id text part with an image
     * part. Because they are multipart, none gets api_token in the body.
     */
    @Multipart
    @POST("api/action-submit-deposit.php")
    Call<StandardResponse> submitDeposit(
            @Part("order_id") RequestBody orderId,
            @Part("deposit_notes") RequestBody notes,
            @Part MultipartBody.Part image
    );

    @Multipart
    @POST("api/action-submit-payment.php")
    Call<StandardResponse> submitPayment(
            @Part("order_id") RequestBody orderId,
            @Part("payment_notes") RequestBody notes,
            @Part MultipartBody.Part image
    );

    @Multipart
    @POST("api/action-confirm-box.php")
    Call<StandardResponse> confirmBox(
            @Part("order_id") RequestBody orderId,
            @Part MultipartBody.Part image
    );
}
