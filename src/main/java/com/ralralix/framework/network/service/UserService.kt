/*
 * Declares, as a Retrofit interface, the HTTP calls a client makes on the current account under
 * user/me, apps/user and apps/device: profile, mail, password, certification, favorites, wishlist,
 * notifications, sponsorship and reviews. Nearly every method takes the Authorization header value
 * first and returns an RxJava 1 Observable, whose request runs when it is subscribed to.
 * updateProfilePicture instead returns a Retrofit Call that must be executed or enqueued. Many
 * calls default a group parameter to mobile-v2, sent as a form field or as a query parameter.
 * Callers reach the implementation through the companion instance.
 */
package com.ralralix.framework.network.service

import com.ralralix.framework.model.common.json.BooleanResponseJson
import com.ralralix.framework.model.umc.json.UmcJson
import com.ralralix.framework.model.user.json.AuthJson
import com.ralralix.framework.model.user.json.GodsonsJson
import com.ralralix.framework.model.user.json.NotificationJson
import com.ralralix.framework.model.user.json.SponsorshipInvitationsJson
import com.ralralix.framework.model.user.json.UserFavoriteJson
import com.ralralix.framework.model.user.json.UserJson
import com.ralralix.framework.model.user.json.UserOperationsJson
import com.ralralix.framework.model.user.json.UserReviewJson
import com.ralralix.framework.model.user.json.UserReviewsJson
import com.ralralix.framework.model.user.request.DeletePaymentRequest
import com.ralralix.framework.model.user.request.UserAddReviewRequest
import com.ralralix.framework.model.user.request.UserMailChangeRequest
import com.ralralix.framework.model.user.request.UserUpdateReviewRequest
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import rx.Observable

interface UserService {

    @FormUrlEncoded
    @PUT("user/me")
    fun updateUserCivility(
            @Header("Authorization") authToken: String,
            @Field("civility") civility: String?,
            @Field("firstname") firstname: String?,
            @Field("lastname") lastname: String?,
            @Field("birthdate") birthdate: String?,
            @Field("address") address: String?,
            @Field("zipcode") zipcode: String?,
            @Field("city") city: String?,
            @Field("country") country: String?,
            @Field("phone") phone: String?,
            @Field("isPerso") isPerso: Boolean?,
            @Field("group") group: String = "mobile-v2"
    ): Observable<UserJson>

    /**
     * group is a query parameter here, whereas the PUT on the same path sends it as a form field.
     */
    @GET("user/me")
    fun refreshUser(@Header("Authorization") authToken: String,
                    @Query("group") group: String = "mobile-v2"): Observable<UserJson>

    /**
     * Only phone is required; a null civility or name is dropped from the form. The reply is read
     * as a bare Boolean, not as BooleanResponseJson.
     */
    @FormUrlEncoded
    @POST("user/me/certify")
    fun certify(
            @Header("Authorization") authToken: String,
            @Field("civility") civility: String?,
            @Field("firstname") firstname: String?,
            @Field("lastname") lastname: String?,
            @Field("phone") phone: String
    ): Observable<Boolean>

    /**
     * Sends the code with PUT on the same path that certify POSTs to, and parses the reply as
     * UserJson.
     */
    @FormUrlEncoded
    @PUT("user/me/certify")
    fun confirmCertification(
            @Header("Authorization") authToken: String,
            @Field("code") code: String,
            @Field("group") group: String = "mobile-v2"
    ): Observable<UserJson>

    @GET("user/me/umc")
    fun getUserUmc(
            @Header("Authorization") authToken: String,
            @Query("group") group: String = "mobile-v2"): Observable<List<UmcJson>>

    /**
     * Sent without an Authorization token; the four X-Ig headers carry values the caller must
     * compute before the call, and the parameter named prefix fills the signature header.
     */
    @FormUrlEncoded
    @POST("apps/user/authenticate/authkey")
    fun logUserWithToolbarKey(
            @Header("X-Ig-Signature") prefix: String,
            @Header("X-Ig-Date") timestamp: String,
            @Header("X-Ig-Nonce") nonce: String,
            @Header("X-Ig-Public-Key") publicKey: String,
            @Field("login") mail: String,
            @Field("key") authKey: String
    ): Observable<AuthJson>

    @POST("user/me/mail")
    fun updateUserEmail(
            @Header("Authorization") authToken: String,
            @Body userMailChangeRequest: UserMailChangeRequest,
            @Query("group") group: String = "mobile-v2"): Observable<UserJson>

    /**
     * Typed as Observable<Any>, so any response body is accepted and callers can ignore it.
     */
    @POST("user/me/mail/resend")
    fun askEmailChangeResend(@Header("Authorization") authToken: String): Observable<Any>

    /**
     * The new password goes in the password field and the current one in oldPassword; the reply is
     * parsed as AuthJson rather than UserJson.
     */
    @FormUrlEncoded
    @PUT("apps/user/me/password")
    fun updateUserPassword(
            @Header("Authorization") authToken: String,
            @Field("password") newPassword: String,
            @Field("oldPassword") oldPassword: String): Observable<AuthJson>

    /**
     * Uses the same four X-Ig headers as logUserWithToolbarKey and no Authorization token, with
     * the address in the email field.
     */
    @FormUrlEncoded
    @POST("apps/user/activate/mail/resend")
    fun askActivationEmailResend(
            @Header("X-Ig-Signature") xIgSignature: String,
            @Header("X-Ig-Date") xIgDate: String,
            @Header("X-Ig-Nonce") xIgNonce: String,
            @Header("X-Ig-Public-Key") xIgPublicKey: String,
            @Field("email") email: String
    ): Observable<Any>

    /**
     * The caller supplies the content-type header, and the body is read as a String.
     */
    @GET("user/me/cache/changed")
    fun cacheChanged(@Header("Authorization") authToken: String,
                     @Header("content-type") contentType: String): Observable<String>

    /**
     * The notification setting is sent as one integer form field, notifApps.
     */
    @FormUrlEncoded
    @PUT("user/me/optin")
    fun updateUserNotificationPreferences(
            @Header("Authorization") authToken: String,
            @Field("notifApps") notificationApps: Int,
            @Field("group") group: String = "mobile-v2"
    ): Observable<UserJson>

    /**
     * offset is required while limit defaults to 10, so a caller stepping by the limit asks for
     * offsets 0, 10, 20 and so on.
     */
    @GET("user/me/operations")
    fun getUserOperations(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int = 10,
            @Query("type") withType: String,
            @Query("status") withStatus: String
    ): Observable<UserOperationsJson>

    /**
     * Both the path and the default type field say website.
     */
    @FormUrlEncoded
    @PUT("user/me/cgu/website")
    fun updateUserTerms(
            @Header("Authorization") authToken: String,
            @Field("type") type: String = "website"
    ): Observable<BooleanResponseJson>

    /**
     * Update user profile picture
     *
     * @param authToken access token
     * @param file file.
     * @param group `mobile-v2`.
     */
    @Multipart
    @POST("user/me/image")
    fun updateProfilePicture(
            @Header("Authorization") authToken: String,
            @Part file: MultipartBody.Part,
            @Query("group") group: String = "mobile-v2"
    ): retrofit2.Call<Any>

    /**
     * Removes the image and returns the account as UserJson.
     */
    @DELETE("user/me/image")
    fun deleteProfilePicture(
            @Header("Authorization") authToken: String,
            @Query("group") group: String = "mobile-v2"): Observable<UserJson>

    @HTTP(method = "DELETE", path = "user/me/payment/voucher", hasBody = true)
    fun deleteVoucherPayment(
            @Header("Authorization") authToken: String,
            @Body deletePaymentRequest: DeletePaymentRequest
    ): Observable<BooleanResponseJson>

    /**
     * Same body-carrying DELETE as deleteVoucherPayment, on the transfer path.
     */
    @HTTP(method = "DELETE", path = "user/me/payment/transfer", hasBody = true)
    fun deleteTransferPayment(
            @Header("Authorization") authToken: String,
            @Body deletePaymentRequest: DeletePaymentRequest
    ): Observable<BooleanResponseJson>

    /**
     * All ids travel in one notificationIds query string on a bodiless PUT, so the caller must
     * join them into that single string.
     */
    @PUT("apps/user/me/notification")
    fun setNotificationsRead(
            @Header("Authorization") authToken: String,
            @Query("notificationIds") notificationIds: String
    ): Observable<List<NotificationJson>>

    /**
     * Neither offset nor limit has a default here.
     */
    @GET("apps/user/me/notification")
    fun getUserNotification(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int): Observable<List<NotificationJson>>

    /**
     * Removal passes merchantId as a query parameter on the unversioned path, while adding posts
     * it as a form field to the v2 path.
     */
    @DELETE("user/me/favorites")
    fun removeMerchantFromFavorites(
            @Header("Authorization") authToken: String,
            @Query("merchantId") merchantId: Int
    ): Observable<List<Int>>

    @FormUrlEncoded
    @POST("v2/user/me/favorites")
    fun addMerchantToFavorites(
            @Header("Authorization") authToken: String,
            @Field("merchantId") merchantId: Int
    ): Observable<UserFavoriteJson>

    /**
     * Sends the whole IntArray as the request body, for example [3, 8] for merchants 3 and 8.
     */
    @PUT("user/me/favorites")
    fun setFavoritesMerchants(
            @Header("Authorization") authToken: String, @Body listIds: IntArray
    ): Observable<List<Int>>

    /**
     * Both wishlist calls use v2 paths and are read as a list of Int.
     */
    @FormUrlEncoded
    @POST("v2/user/me/wishes")
    fun addOfferToWhislist(
            @Header("Authorization") authToken: String,
            @Field("voucherId") voucherId: Int
    ): Observable<List<Int>>

    @DELETE("v2/user/me/wishes")
    fun removeOfferFromWishlist(
            @Header("Authorization") authToken: String,
            @Query("voucherId") voucherId: Int
    ): Observable<List<Int>>

    /**
     * Linking and unlinking hit the same path with the same deviceToken query, and differ only in
     * POST versus PUT.
     */
    @POST("apps/device/user")
    fun linkUserToFCMToken(
            @Header("Authorization") authToken: String,
            @Query("deviceToken") deviceToken: String

    ): Observable<BooleanResponseJson>

    @PUT("apps/device/user")
    fun unlinkUserToFCMToken(
            @Header("Authorization") authToken: String,
            @Query("deviceToken") deviceToken: String

    ): Observable<BooleanResponseJson>

    /**
     * Requires an Authorization token and sends no other parameters.
     */
    @POST("user/me/password-forgotten")
    fun forgotPassword(
            @Header("Authorization") authToken: String
    ): Observable<BooleanResponseJson>

    /**
     * Paged by offset and limit, both required.
     */
    @GET("user/me/sponsorship/godchildren")
    fun getGodsons(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Observable<GodsonsJson>

    @GET("user/me/sponsorship/invitations")
    fun getSponsorshipInvitations(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int
    ): Observable<SponsorshipInvitationsJson>

    /**
     * Re-sends the invitation for one email with PUT on the path that getSponsorshipInvitations
     * reads with GET.
     */
    @FormUrlEncoded
    @PUT("user/me/sponsorship/invitations")
    fun relaunchSponsorshipInvitation(
            @Header("Authorization") authToken: String,
            @Field("email") email: String
    ): Observable<BooleanResponseJson>

    /**
     * Adding uses POST and updating uses PUT on the same path, each with a JSON request body and a
     * UserReviewJson reply.
     */
    @POST("user/me/reviews")
    fun addUserReview(
            @Header("Authorization") authToken: String,
            @Body userAddReviewRequest: UserAddReviewRequest
    ): Observable<UserReviewJson>

    @PUT("user/me/reviews")
    fun updateUserReview(
            @Header("Authorization") authToken: String,
            @Body userUpdateReviewRequest: UserUpdateReviewRequest
    ): Observable<UserReviewJson>

    /**
     * Both paging values have defaults, so getUserReviews(token) asks for the first 10 reviews.
     */
    @GET("user/me/reviews")
    fun getUserReviews(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int = 0,
            @Query("limit") limit: Int = 10
    ): Observable<UserReviewsJson>

    /**
     * Same paging as getUserOperations: offset required, limit defaulting to 10.
     */
    @GET("user/me/operations/reviewables")
    fun getUserReviewableActions(
            @Header("Authorization") authToken: String,
            @Query("offset") offset: Int,
            @Query("limit") limit: Int = 10
    ): Observable<UserOperationsJson>

    companion object {
        // Kotlin's lazy builds the service through FrameworkService.getService on first access,
        // synchronized by default, and returns that same object afterwards.
        val instance: UserService by lazy { FrameworkService.getService(UserService::class.java) }
    }

}
