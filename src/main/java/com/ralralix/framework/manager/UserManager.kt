/*
 * Gathers the user operations behind a companion object; each method builds an RxJava 1 Observable
 * chain and returns it, and none of them subscribes. A chain starts from a UserClient call, a
 * UserDao read, a TokenManager or preferences stream, or a value captured when the method is
 * called. Each emission then passes through Func1 objects by flatMap, in the order written. If a
 * step emits nothing, every later step is skipped for that item. An error skips the rest of the
 * chain unless an onErrorResumeNext placed after the failing step catches it.
 */
package com.ralralix.framework.manager

import android.net.Uri
import com.ralralix.framework.AppState
import com.ralralix.framework.Framework
import com.ralralix.framework.dao.UserDao
import com.ralralix.framework.model.configuration.enumeration.ConfigurationPredefinedSelectionScreen
import com.ralralix.framework.model.featured.dao.FeaturedObject
import com.ralralix.framework.model.merchant.dao.Merchant
import com.ralralix.framework.model.user.dao.Godson
import com.ralralix.framework.model.user.dao.Notification
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.dao.UserReview
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType
import com.ralralix.framework.model.user.json.AuthJson
import com.ralralix.framework.model.user.json.UserCivilityJson
import com.ralralix.framework.model.user.request.DeletePaymentRequest
import com.ralralix.framework.model.user.request.UserAddReviewRequest
import com.ralralix.framework.model.user.request.UserMailChangeRequest
import com.ralralix.framework.model.user.request.UserUpdateReviewRequest
import com.ralralix.framework.network.client.UserClient
import com.ralralix.framework.preferences.AppPrefs
import rx.Observable

class UserManager {
    companion object {
        @JvmField val instance: Companion = this

        /**
         * Fetches the current user from the local database.
         */
        fun getStoredUser(): Observable<User> {
            // Each stored user emitted by UserDao.getUsers() goes through UserStorer; if the DAO
            // emits nothing, nothing reaches the subscriber.
            return UserDao.getUsers()
                    .flatMap(UserStorer)
        }

        /**
         * The decrypted string read with the application context is passed to a SelectionResolver
         * built with lightMode, and the resulting stream is cast to Observable<User>.
         */
        fun reloadUser(lightMode: Boolean = false): Observable<User>
                = AppPrefs.readDecryptedString(Framework.applicationContext)
                .flatMap(SelectionResolver(lightMode)) as Observable<User>

        /**
         * [logUser] Fetches the data for a specified user
         * Returns an [Observable] that holds the current [User]
         */
        fun logUser(login: String, toolbarKey: String, showSpi: Boolean): Observable<User> {
            // UserLoader only sees what LoginChangeFilter(login) lets through; if the filter emits
            // nothing for the stored users, the loader is never called.
            return UserDao.getUsers().flatMap( LoginChangeFilter(login)).flatMap( UserLoader(login, toolbarKey, showSpi))
        }

        /**
         * forceRefresh reaches only AuthUserLoader; the later two steps get whatever that loader
         * emits.
         */
        fun logUserWithToolbarKey(login: String, toolbarKey: String, forceRefresh: Boolean = false): Observable<User> {
            return UserClient.logUserWithToolbarKey(login, toolbarKey)
                    .flatMap(AuthUserLoader(forceRefresh))
                    .flatMap(UserRefresher3.instance)
                    .flatMap(BatchOptInUpdater)
        }

        fun refreshLocalState(): Observable<Any> {
            // Observable.just captures the current user when refreshLocalState is called, not when
            // the result is subscribed, so a user changed in between is not seen.
            return Observable.just<User>(Framework.getCurrentUser()).flatMap(ActivationEmailResender)
        }

        /**
         * The signed-in user, fetched again from the server when [refresh], else as stored; null
         * when nobody is signed in.
         */
        fun loadUser(refresh: Boolean): Observable<User> =
                AppState.userRealm?.let { if (refresh) refreshUser() else Observable.just(it) }
                        ?: Observable.just<User>(null)

        /**
         * Fetch everything concerning the current user.
         */
        fun refreshUser(): Observable<User> {
            // loadUser(true) goes through this path, so any change to UserSessionUpdater also
            // changes what loadUser emits on refresh.
            return UserClient.refreshUser().flatMap(UserSessionUpdater)
        }

        /**
         * The error fallback sits after the flatMap, so a failure in either the client call or
         * FavoriteMerchantsFetcher resumes with ErrorFallbackMerchants's stream instead of
         * reaching the subscriber.
         */
        fun addMerchantToFavorites(merchantId: Int, refresh: Boolean): Observable<List<Merchant>>
                = UserClient.addMerchantToFavorites(merchantId)
                .flatMap(FavoriteMerchantsFetcher(refresh))
                .onErrorResumeNext(ErrorFallbackMerchants)

        /**
         * Unlike adding a favorite, removing one has no error fallback, so any failure goes
         * straight to the subscriber.
         */
        fun removeMerchantFromFavorites(merchantId: Int): Observable<User>
                = UserClient.removeMerchantFromFavorites(merchantId)
                .flatMap(UserByIdsFetcher2)
                .flatMap(UserCacheWriter)

        fun setFavoriteMerchants(newFavoritesList: List<Int>): Observable<User>
                = UserClient.setUserMerchantFavorites(newFavoritesList)
                .flatMap(UserFromIdsMapper)
                .flatMap(UserSaveMapper)

        /**
         * The wishlist and favorite methods each use their own pair of steps, so changing one pair
         * leaves the other methods untouched.
         */
        fun addOfferToWishlist(offerId: Int): Observable<User>
                = UserClient.addOfferToWishlist(offerId)
                .flatMap(UserByIdsFetcher)
                .flatMap(UserSaver)

        fun removeOfferFromWishlist(offerId: Int): Observable<User>
                = UserClient.removeOfferFromWishlist(offerId)
                .flatMap(UserByIdListFetcher)
                .flatMap(UserCacheRefresher)

        /**
         * Only an error from isApplicationOffline is replaced, by ErrorToTrueMapper's stream;
         * errors in the later clearing and logout steps propagate. These five steps run strictly
         * in sequence per emission.
         */
        fun unlinkUserTokens(): Observable<Boolean>
                = TokenManager.isApplicationOffline
                .onErrorResumeNext(ErrorToTrueMapper)
                .flatMap(ContextBooleanMapper)
                .flatMap(ClearDatabaseFunc)
                .flatMap(LogoutUserFunc)
                .flatMap(LoadHomeForYouFeaturedFunc)
                .flatMap(ClearBatchIdentifierFunc)

        /**
         * page and pageSize go to the client unchanged, and no local step follows.
         */
        fun getNotifications(page: Int, pageSize: Int): Observable<List<Notification>>
                = UserClient.getUserNotification(page, pageSize)

        /**
         * [updateNotificationPreferences] Replace the notifications preferences
         */
        fun updateNotificationPreferences(preferencesId: Int): Observable<User>
                = UserClient.updateUserNotificationPreferences(preferencesId)
                .flatMap(SyncUserDetailsFunc)

        /**
         * The current user is captured at call time, then goes through UserWishesVouchers before
         * FeaturedObjectsMapper.instance.
         */
        fun getFeaturedObjects(): Observable<List<FeaturedObject>>
                = Observable.just<User>(Framework.getCurrentUser())
                .flatMap(UserWishesVouchers)
                .flatMap(FeaturedObjectsMapper.instance)

        /**
         * Filtering runs eagerly when the method is called, and only notifications whose isRead()
         * equals false pass. For example, [read, unread, unread] hands a two-item list to
         * UnreadNotificationIdsFunc. The caller's list is not modified.
         */
        fun getUnreadNotifications(notifications: ArrayList<Notification>): Observable<Boolean>
                = Observable.just(notifications.filter { notification ->
                notification.isRead() == false
        })
                .flatMap(UnreadNotificationIdsFunc)

        /**
         * The same type and status filters go to both the client request and
         * ConditionalOperationsLoader.
         */
        fun getUserOperations(userId: Int, type: List<UserOperationType>, status: List<UserOperationStatus>): Observable<List<UserOperation>>
                = UserClient.getUserOperations(userId, type, status)
                .flatMap(ConditionalOperationsLoader(type, status))

        /**
         * This starts from locally stored operations, not from the client, so it reflects only
         * what was saved earlier.
         */
        fun getReviewableOperations(): Observable<List<UserOperation>>
                = UserDao.getUserOperations()
                .flatMap(ReviewableOperationLoader)
                .flatMap(OperationsLoader)

        /**
         * hasToRefresh is emitted as a value, so RefreshUserIfNeededFunc decides at subscription
         * whether to refresh before favorites are read.
         */
        fun getFavoriteMerchants(hasToRefresh: Boolean): Observable<List<Merchant>>
                = Observable.just(hasToRefresh)
                .flatMap(RefreshUserIfNeededFunc)
                .flatMap(UserFavoriteMerchants.instance)

        /**
         * [updateTerms] update user terms
         */
        fun updateTerms(): Observable<Boolean>
                = UserClient.updateTerms()

        /**
         * The new password comes first and the old one second, in the same order as the client
         * call.
         */
        fun updatePassword(password: String, oldPassword: String): Observable<User>
                = UserClient.updateUserPassword(password, oldPassword)
                .flatMap(AuthJsonToUserFunc)

        /**
         * The client's Boolean is returned as is, and nothing in this chain updates the local
         * user.
         */
        fun requestNewPassword(): Observable<Boolean>
                = UserClient.requestNewPassword()

        /**
         * This only sends the certification data; confirmCertification with the received code is
         * the step that reloads the user.
         */
        fun certifyUser(civility: String, firstname: String, lastname: String, phone: String): Observable<Boolean>
                = UserClient.certify(civility, firstname, lastname, phone)

        fun confirmCertification(code: String): Observable<User>
                = UserClient.confirmCertification(code)
                .flatMap(UserFetchMapper)

        /**
         * After the civility update, the chain ends in LoadUserDetailsFunc rather than returning
         * the client's output directly.
         */
        fun updateCivility(userCivilityJson: UserCivilityJson): Observable<User>
                = UserClient.updateUserCivility(userCivilityJson)
                .flatMap(LoadUserDetailsFunc)

        /**
         * The value is null when the user has no civility or isPerso() gives null, and that null
         * is still emitted to SuggestedMerchantIdsProvider. The given user is passed only to the
         * final updater.
         */
        internal fun processCivility(user: User): Observable<User>
                = Observable.just(user.getCivility()?.isPerso())
                .flatMap(SuggestedMerchantIdsProvider)
                .flatMap(SuggestedMerchantIdsFetcher)
                .flatMap(SuggestedMerchantsUpdater(user))

        /**
         * Like updateCivility, the client response goes through a user-reloading step before
         * reaching the caller.
         */
        fun updateEmail(body: UserMailChangeRequest): Observable<User>
                = UserClient.updateUserEmail(body)
                .flatMap(ReloadUserDetailsFunc)

        /**
         * The current user is captured at call time, and MerchantTaker applies
         * nbSuggestedMerchants only after the suggested merchants have been loaded.
         */
        fun getSuggestedMerchants(nbSuggestedMerchants: Int): Observable<List<Merchant>>
                = Observable.just<User>(Framework.getCurrentUser())
                .flatMap(SuggestedMerchantLoader)
                .flatMap(MerchantTaker(nbSuggestedMerchants))

        /**
         * The client's Int is returned directly, and no local user update follows.
         */
        fun updateProfilePicture(imageUri: Uri): Observable<Int>
                = UserClient.updateProfilePicture(imageUri)

        /**
         * The client response is mapped through UserSessionMapper, so the caller receives a User.
         */
        fun deleteProfilePicture(): Observable<User>
                = UserClient.deleteProfilePicture()
                .flatMap(UserSessionMapper)

        /**
         * The pending payment type is read when the method is called. No current user, no pending
         * payment, or no type all lead to a single null emission to PaymentDeleter.
         */
        fun deletePayment(deletePaymentRequest: DeletePaymentRequest): Observable<Boolean>
                = Observable.just(Framework.getCurrentUser()?.getPendingPayment()?.getType())
                .flatMap(PaymentDeleter(deletePaymentRequest))
                .flatMap(BooleanRefreshMapper)

        /**
         * The DAO save completes first, and UserSaver2 then decides what User is emitted.
         */
        internal fun saveUser(user: User): Observable<User>
                = UserDao.saveUser(user).flatMap(UserSaver2)

        /**
         * [addReview] Add [reviewRequest] to the API
         */
        fun addReview(reviewRequest: UserAddReviewRequest): Observable<Boolean>
                = UserClient.addUserReview(reviewRequest)
                .flatMap(UserReviewSaver)
                .flatMap(ReviewPurchaseChecker(reviewRequest))
                .flatMap(TrueEmitter)

        /**
         * The review update passes first through UserReviewSaver2.instance, then through
         * UserReviewConverter.instance, which produces the Boolean.
         */
        fun updateReview(reviewRequest: UserUpdateReviewRequest): Observable<Boolean>
                = UserClient.updateUserReview(reviewRequest)
                .flatMap(UserReviewSaver2.instance)
                .flatMap(UserReviewConverter.instance)

        /**
         * Reviews come from the local DAO, not from the client, and pass through a loader and then
         * a mapper.
         */
        fun getReviews(): Observable<List<UserReview>>
                = UserDao.getUserReviews()
                .flatMap(UserReviewsLoader)
                .flatMap(UserReviewsMapper)

        /**
         * This reads the same DAO source as getStoredUser but routes the users through
         * UserCacheChecker instead of UserStorer.
         */
        fun loadCachedUser(): Observable<User>
                = UserDao.getUsers()
                .flatMap(UserCacheChecker)

        /**
         * The same list is both the emitted item and the constructor argument of IndexMerchants.
         */
        private fun indexMerchants(merchants: List<Merchant>): Observable<List<Merchant>>
                = Observable.just(merchants)
                .flatMap(IndexMerchants(merchants))

        /**
         * The chain is gated on isApplicationConnected, and the given user is handed to both UMC
         * steps before the refresh and local update.
         */
        internal fun linkUser(user: User): Observable<User>
                = TokenManager.isApplicationConnected
                .flatMap(UmcLoader(user))
                .flatMap(UserFromUmcsLoader(user))
                .flatMap(UserRefresher2)
                .flatMap(UserLocalUpdater)

        /**
         * offset and limit page the results, with limit defaulting to 10; each page then passes
         * through SponsorshipInvitationStorer.
         */
        fun getSponsorshipInvitations(offset: Int, limit: Int = 10): Observable<List<SponsorshipInvitation>>
                = UserClient.getSponsorshipInvitations(offset, limit)
                .flatMap(SponsorshipInvitationStorer)

        /**
         * Uses the same paging defaults as the sponsorship invitations, with results passing
         * through GodsonSaver.instance.
         */
        fun getGodsons(offset: Int, limit: Int = 10): Observable<List<Godson>>
                = UserClient.getGodsons(offset, limit)
                .flatMap(GodsonSaver.instance)

        /**
         * A null email is sent as an empty string, and the whole invitation is passed on to
         * SponsorshipRelauncher.
         */
        fun relaunchSponsorshipInvitation(invitation: SponsorshipInvitation): Observable<Boolean>
                = UserClient.relaunchSponsorshipInvitation(invitation.getEmail() ?: "")
                .flatMap(SponsorshipRelauncher(invitation))

        /**
         * Runs five steps in a fixed order, and refresh (false by default) reaches only
         * AuthUserRefresher.
         */
        internal fun processAuthJson(authJson: AuthJson, refresh: Boolean = false): Observable<User>
                = Observable.just(authJson)
                .flatMap(AuthResponseMapper)
                .flatMap(AuthUserIdLoader)
                .flatMap(AuthUserFetcher)
                .flatMap(AuthUserRefresher(refresh))
                .flatMap(AuthUserProcessor)

        /**
         * Completes [merchantIds] with the merchants of the predefined search selection
         */
        internal fun addPredefinedSelectionIds(merchantIds: List<Int>): Observable<List<Int>>
                = ConfigurationManager.getPredefinedSelectionsByScreen(ConfigurationPredefinedSelectionScreen.SEARCH.screen)
                .flatMap(PredefinedSelectionMerchants.instance)
                .flatMap(MerchantIdMerger(merchantIds))

    }

}
