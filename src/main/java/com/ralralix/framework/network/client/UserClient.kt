/*
 * Wraps the user-account endpoints of UserService as RxJava 1 Observables. Almost every method
 * first takes the token emitted by TokenManager.getUserToken() and passes it into one UserService
 * call with flatMap. It then turns the JSON reply into a model object such as User, UserReview or
 * Notification, or emits only its status flag. Two methods that run without a user token sign the
 * request with a nonce, a timestamp and the install id instead. The profile picture upload builds
 * its own Observable around a blocking call so it can report upload progress, and the class holds
 * no state of its own.
 */
package com.ralralix.framework.network.client

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import com.ralralix.framework.AppConfig
import com.ralralix.framework.manager.TokenManager
import com.ralralix.framework.model.featured.enumeration.FeaturedObjectSpace
import com.ralralix.framework.model.umc.dao.Umc
import com.ralralix.framework.model.user.dao.Godson
import com.ralralix.framework.model.user.dao.Notification
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType
import com.ralralix.framework.model.user.json.AuthJson
import com.ralralix.framework.model.user.json.NotificationJson
import com.ralralix.framework.model.user.json.UserCivilityJson
import com.ralralix.framework.model.user.json.UserFavoriteJson
import com.ralralix.framework.model.user.request.DeletePaymentRequest
import com.ralralix.framework.model.user.request.UserAddReviewRequest
import com.ralralix.framework.model.user.request.UserMailChangeRequest
import com.ralralix.framework.model.user.request.UserUpdateReviewRequest
import com.ralralix.framework.network.request.ProgressRequestBody
import com.ralralix.framework.network.service.UserService
import com.ralralix.framework.signing.CryptoUtils
import com.ralralix.framework.signing.DateUtils
import okhttp3.MultipartBody
import retrofit2.HttpException
import rx.Observable
import rx.Subscriber
import java.io.ByteArrayOutputStream
import java.io.IOException

/**
 * Holds no fields and no instance members, so every call goes through the companion object as
 * UserClient.method().
 */
class UserClient
{
	companion object
	{
		// The API key string goes into createSignature and is also sent as its own argument, so
		// the two values must stay identical.
		fun logUserWithToolbarKey(login : String, toolbarKey : String) : Observable<AuthJson>
		{
			// Requests made without a user token are signed with a nonce, a timestamp and the install id
			val nonce = CryptoUtils.generateUuid()
			// The nonce and timestamp are taken when this method is called, not on subscribe, so a
			// late or repeated subscription sends the same signed values.
			val signTimestamp = DateUtils.currentTimestamp()
			val signInstallId = AppConfig.appInstallId
			val signature = CryptoUtils.createSignature("YOUR_API_KEY", nonce, signTimestamp, signInstallId)
			return UserService.instance.logUserWithToolbarKey(signature, signTimestamp, nonce, "YOUR_API_KEY", login, toolbarKey)
		}

		fun askEmailChangeResend() : Observable<Any>
		{
			// If the token Observable fails, the error flows on to the subscriber and the service
			// request is never made.
			return TokenManager.getUserToken().flatMap({ token -> UserService.instance.askEmailChangeResend(token) })
		}

		fun resendActivationEmail(email : String) : Observable<Any>
		{
			val nonce = CryptoUtils.generateUuid()
			val signTimestamp = DateUtils.currentTimestamp()
			val signInstallId = AppConfig.appInstallId
			val signature = CryptoUtils.createSignature("YOUR_API_KEY", nonce, signTimestamp, signInstallId)
			// Signed the same way as the login, so it needs no user token; the email is the only
			// payload.
			return UserService.instance.askActivationEmailResend(signature, signTimestamp, nonce, "YOUR_API_KEY", email)
		}

		fun requestNewPassword() : Observable<Boolean>
		{
			// Only the status field of the reply is emitted, so other data in the response is
			// dropped.
			return TokenManager.getUserToken().flatMap({ token -> UserService.instance.forgotPassword(token) }).flatMap { Observable.just(it.status) }
		}

		fun updateUserCivility(userCivilityJson : UserCivilityJson) : Observable<User>
		{
			// The fields are passed by position, so their order must match the parameter order of
			// UserService.updateUserCivility exactly.
			return TokenManager
				.getUserToken()
				.flatMap({ token ->
				UserService
					.instance
					.updateUserCivility(
						token,
						userCivilityJson.civility,
						userCivilityJson.firstname,
						userCivilityJson.lastname,
						userCivilityJson.birthday,
						userCivilityJson.address,
						userCivilityJson.zipcode,
						userCivilityJson.city,
						userCivilityJson.country,
						userCivilityJson.phone,
						userCivilityJson.isPerso)
			}).flatMap { Observable.just(User(it)) }
		}

		fun updateUserEmail(body : UserMailChangeRequest) : Observable<User>
		{
			// The user JSON that the server returns after the change is wrapped in a new User
			// object.
			return TokenManager.getUserToken().flatMap({ token -> UserService.instance.updateUserEmail(token, body) }).flatMap { Observable.just(User(it)) }
		}

		fun updateUserPassword(password : String, oldPassword : String) : Observable<AuthJson>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.updateUserPassword(token, password, oldPassword) })
		}

		fun updateUserNotificationPreferences(notifApps : Int) : Observable<User>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.updateUserNotificationPreferences(token, notifApps) })
				.flatMap { Observable.just(User(it)) }
		}

		fun setUserMerchantFavorites(merchantsIds : List<Int>) : Observable<List<Int>>
		{
			// The list is turned into an IntArray for the service, and the list of ids from the
			// reply is emitted as it arrives.
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.setFavoritesMerchants(token, merchantsIds.toIntArray()) })
		}

		fun addOfferToWishlist(voucherId : Int) : Observable<List<Int>>
		{
			// Emits the list of ids from the reply; this method does not change any local copy of
			// the wishlist.
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.addOfferToWhislist(token, voucherId) })
		}

		fun removeOfferFromWishlist(voucherId : Int) : Observable<List<Int>>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.removeOfferFromWishlist(token, voucherId) })
		}

		fun addMerchantToFavorites(merchantId : Int) : Observable<UserFavoriteJson>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.addMerchantToFavorites(token, merchantId) })
		}

		fun removeMerchantFromFavorites(merchantId : Int) : Observable<List<Int>>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.removeMerchantFromFavorites(token, merchantId) })
		}

		// Emits upload progress values through ProgressRequestBody and then completes; no final
		// result value is emitted on success.
		fun updateProfilePicture(uri : Uri) : Observable<Int>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token ->
				Observable.create(Observable.OnSubscribe<Int> { subscriber ->
					val imageBitmap = BitmapFactory.decodeFile(uri.path)
					val baos = ByteArrayOutputStream()
					// Encodes as JPEG at quality 100, then Base64-encodes the bytes, so the part
					// carries Base64 text rather than raw JPEG bytes.
					imageBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
					val b = baos.toByteArray()
					val imageEncoded = Base64.encode(b, Base64.DEFAULT)

					// Upload progress is reported to the subscriber by the request body
					val filePart = MultipartBody.Part.createFormData("image", null, ProgressRequestBody(imageEncoded, subscriber as Subscriber<Int>))

					try
					{
						// execute() is synchronous and runs on the subscribing thread, so callers
						// must subscribe on a background scheduler, because Android forbids
						// network calls on the main thread.
						val response = UserService.instance.updateProfilePicture(token, filePart).execute()
						if(response.isSuccessful)
						{
							subscriber.onCompleted()
						} else
						{
							// A non-2xx reply is wrapped in HttpException so that callers can
							// inspect the response code.
							subscriber.onError(HttpException(response))
						}
					} catch(e : IOException)
					{
						subscriber.onError(e)
					}
				})
			})
		}

		fun getSponsorshipInvitations(offset : Int, limit : Int) : Observable<List<SponsorshipInvitation>>
		{
			// offset and limit page the invitations; a null reply or a missing invitations list is
			// emitted as null rather than as an empty list.
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.getSponsorshipInvitations(token, offset, limit) })
				.flatMap { sponsorshipInvitationsJson ->
				Observable.just(
					sponsorshipInvitationsJson
						?.invitations
						?.map { sponsorshipInvitationJson -> SponsorshipInvitation(sponsorshipInvitationJson) })
			}
		}

		fun getGodsons(offset : Int, limit : Int) : Observable<List<Godson>>
		{
			// Uses the same paging and null handling as the invitations: a missing godchildren
			// list is emitted as null.
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.getGodsons(token, offset, limit) })
				.flatMap { godsonsJson ->
				Observable.just(
					godsonsJson
						?.godchildren
						?.map { godsonJson -> Godson(godsonJson) })
			}
		}

		fun refreshUser() : Observable<User>
		{
			return TokenManager.getUserToken().flatMap({ token -> UserService.instance.refreshUser(token) }).flatMap { Observable.just(User(it)) }
		}

		fun certify(civility : String, firstname : String, lastname : String, phone : String) : Observable<Boolean>
		{
			// Emits the service's boolean reply directly, with no model conversion.
			return TokenManager
				.getUserToken()
				.flatMap({ token ->
				UserService
					.instance
					.certify(token, civility, firstname, lastname, phone)
			})
		}

		fun confirmCertification(code : String) : Observable<User>
		{
			// Sends the code and emits the user built from the reply.
			return TokenManager.getUserToken().flatMap({ token -> UserService.instance.confirmCertification(token, code) }).flatMap { Observable.just(User(it)) }
		}

		fun updateTerms() : Observable<Boolean>
		{
			return TokenManager.getUserToken().flatMap({ token -> UserService.instance.updateUserTerms(token) }).flatMap { Observable.just(it.status) }
		}

		fun getUserOperations(offset : Int,
							  type : List<UserOperationType> = emptyList(),
							  status : List<UserOperationStatus> = emptyList()) : Observable<List<UserOperation>>
		{
			// Each filter list is joined with commas by its type string, so two types give "a,b";
			// empty lists send empty strings.
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.getUserOperations(token, offset, withType = type.joinToString(",") { it.type }, withStatus = status.joinToString(",") { it.type })
			}.flatMap { userOperationsJson ->
				Observable.just(
					if(userOperationsJson.operations == null) null else userOperationsJson
						.operations
						?.map { userOperationJson -> UserOperation(userOperationJson) })
			}
		}

		fun getUserReviewableOperations(offset : Int) : Observable<List<UserOperation>>
		{
			// Has the same shape as getUserOperations, but takes only an offset and applies no
			// type or status filters.
			return TokenManager
				.getUserToken()
				.flatMap { token -> UserService.instance.getUserReviewableActions(token, offset) }
				.flatMap { userOperationsJson ->
				Observable.just(
					if(userOperationsJson.operations == null) null else userOperationsJson
						.operations
						?.map { userOperationJson -> UserOperation(userOperationJson) })
			}
		}

		fun getUserReviews(offset : Int) : Observable<List<UserReview>>
		{
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.getUserReviews(
						token,
						offset
					)
			}.flatMap { userReviewsJson ->
				Observable.just(
					userReviewsJson
						?.reviews
						?.map { userReviewJson -> UserReview(userReviewJson) })
			}
		}

		fun addUserReview(reviewRequest : UserAddReviewRequest) : Observable<UserReview>
		{
			// The request object is sent as is, and the created review from the reply is wrapped
			// in UserReview.
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.addUserReview(token, reviewRequest)
			}.flatMap { Observable.just(UserReview(it)) }
		}

		fun updateUserReview(reviewRequest : UserUpdateReviewRequest) : Observable<UserReview>
		{
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.updateUserReview(
						token,
						reviewRequest
					)
			}.flatMap { Observable.just(UserReview(it)) }
		}

		fun linkUserToFCMToken(fcmToken : String) : Observable<Boolean>
		{
			// Links the FCM token to the current user and emits only the reply status.
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.linkUserToFCMToken(token, fcmToken)
			}.flatMap { Observable.just(it.status) }
		}

		fun unlinkUserFromFCMToken(fcmToken : String) : Observable<Boolean>
		{
			// Mirrors linkUserToFCMToken, but calls the unlink endpoint.
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.unlinkUserToFCMToken(token, fcmToken)
			}.flatMap { Observable.just(it.status) }
		}

		fun relaunchSponsorshipInvitation(email : String) : Observable<Boolean>
		{
			return TokenManager
				.getUserToken()
				.flatMap { token -> UserService.instance.relaunchSponsorshipInvitation(token, email) }
				.flatMap { Observable.just(it.status) }
		}

		// Shares DeletePaymentRequest with deleteTransferPayment; only the endpoint differs.
		fun deleteVoucherPayment(deletePaymentRequest : DeletePaymentRequest) : Observable<Boolean>
		{
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.deleteVoucherPayment(token, deletePaymentRequest)
			}.flatMap { Observable.just(it.status) }
		}

		fun deleteTransferPayment(deletePaymentRequest : DeletePaymentRequest) : Observable<Boolean>
		{
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.deleteTransferPayment(token, deletePaymentRequest)
			}.flatMap { Observable.just(it.status) }
		}

		fun deleteProfilePicture() : Observable<User>
		{
			// Emits the updated user from the reply, so callers can replace their local copy.
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.deleteProfilePicture(token)
			}.flatMap { Observable.just(User(it)) }
		}

		fun cacheChanged() : Observable<String>
		{
			return TokenManager
				.getUserToken()
				.flatMap({ token -> UserService.instance.cacheChanged(token, "application/json") })
		}

		fun getUserUmc() : Observable<List<Umc>>
		{
			return TokenManager.getUserToken().flatMap { token ->
				UserService.instance
					.getUserUmc(token)
			}.flatMap { userUmcJson ->
				val tmpList = userUmcJson.map { json -> Umc(json) }

				// Keeps only the entries whose sections include the UmcUserHome or UmcUserMerchant
				// space; sections of ["home"] pass while ["other"] is dropped, taking those as
				// space values.
				Observable.just(tmpList.filter { umc ->
					umc.getSections().contains(FeaturedObjectSpace.UmcUserHome.space) ||
							umc.getSections().contains(FeaturedObjectSpace.UmcUserMerchant.space)
				})
			}
		}

		fun getUserNotification(offset : Int, limit : Int) : Observable<List<Notification>>
		{
			// offset and limit page the notifications, which are converted by
			// processNotificationJson.
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.getUserNotification(token, offset, limit)
			}.flatMap { processNotificationJson(it) }
		}

		// Shared by getUserNotification and setNotificationsRead so both convert replies in the
		// same way.
		private fun processNotificationJson(notifications : List<NotificationJson>) : Observable<List<Notification>>
		{
			return Observable.just(notifications.map { notification -> Notification(notification) })
		}

		// The ids are joined with commas, so [3, 7] is sent as "3,7"; the notifications from the
		// reply are emitted.
		fun setNotificationsRead(notifIds : Array<Int>) : Observable<List<Notification>>
		{
			return TokenManager
				.getUserToken()
				.flatMap { token ->
				UserService
					.instance
					.setNotificationsRead(
						token,
						notifIds.joinToString(",")
					)
			}.flatMap { processNotificationJson(it) }
		}
	}
}
