/*
 * Companion functions that read and write user data through Realm in two styles. The Observable
 * functions start from waitForInstance with AppState.realmConfiguration and flatMap into a task or
 * query function that receives the Realm. Single-item saves wrap the item in a list and take one
 * element back out of the result. The observe functions open a Realm on the calling thread, start
 * an async query, and hand both the results and the instance to toLiveData.
 */
package com.ralralix.framework.dao

import androidx.lifecycle.LiveData
import com.ralralix.framework.AppState
import com.ralralix.framework.livedata.toLiveData
import com.ralralix.framework.model.FIELD_NAME_DATE
import com.ralralix.framework.model.FIELD_NAME_ID
import com.ralralix.framework.model.user.dao.Godson
import com.ralralix.framework.model.user.dao.SponsorshipInvitation
import com.ralralix.framework.model.user.dao.User
import com.ralralix.framework.model.user.dao.UserLastReviewable
import com.ralralix.framework.model.user.dao.UserOperation
import com.ralralix.framework.model.user.dao.UserReview
import io.realm.Realm
import io.realm.RealmQuery
import io.realm.Sort
import rx.Observable

class UserDao {

	companion object {

		fun hasLastReviewable(id: Int): Observable<Boolean> {
			// The id is captured in the query lambda, so each call builds its own
			// UserLastReviewable equalTo(FIELD_NAME_ID, id) query for ExecuteTransactionFunc.
			return waitForInstance(AppState.realmConfiguration).flatMap(ExecuteTransactionFunc<Any, RealmQuery<UserLastReviewable>>({ where(UserLastReviewable::class.java).equalTo(FIELD_NAME_ID, id) }))
		}

		/**
		 * findAllAsync needs a Looper thread, and its results start empty until the background
		 * query finishes. Realm.getInstance is called once here, adding one reference to the
		 * thread's instance.
		 */
		fun observeUserLastReviewables(): LiveData<List<UserLastReviewable>> {
			val realmConfig = AppState.realmConfiguration
			// Opened synchronously on the caller's thread, because async results are tied to the
			// Realm instance that created them.
			val realm = Realm.getInstance(realmConfig)
			return toLiveData(
					realm.where(UserLastReviewable::class.java).findAllAsync(),
					realm)
		}

		fun saveUserReview(review: UserReview): Observable<UserReview> {
			// Wraps the single review in a list for UpdateFeaturedListTask, casts the emitted
			// value back to a list of UserReview, and FirstRealmObjectFunc picks one element out
			// as the result.
			return waitForInstance(AppState.realmConfiguration).flatMap(UpdateFeaturedListTask(listOf(review))).map { it as List<UserReview> }.map(FirstRealmObjectFunc<UserReview>()) as Observable<UserReview>
		}

		fun saveGodsons(godsons: List<Godson>): Observable<List<Godson>> {
			return waitForInstance(AppState.realmConfiguration).flatMap(SaveGodsonListTask(godsons)) as Observable<List<Godson>>
		}

		fun observeGodsons(): LiveData<List<Godson>> {
			val realmConfig = AppState.realmConfiguration
			// QueryFactory.query wraps the lambda as a function from Realm to query, sorted by
			// FIELD_NAME_DATE descending so larger values come first.
			val q = QueryFactory.query<Godson>({ realm -> realm.where(Godson::class.java).sort(FIELD_NAME_DATE, Sort.DESCENDING) });
			val realm = Realm.getInstance(realmConfig)
			return toLiveData(
					q(realm).findAllAsync(),
					realm)
		}

		fun observeUserOperations(): LiveData<List<UserOperation>> {
			val realmConfig = AppState.realmConfiguration
			// Same shape as observeGodsons. observeUnsortedUserOperations below uses
			// QueryFactory.userOperationsCanReview instead and adds no sort of its own.
			val q = QueryFactory.query<UserOperation>({ realm -> realm.where(UserOperation::class.java).sort(FIELD_NAME_DATE, Sort.DESCENDING) });
			val realm = Realm.getInstance(realmConfig)
			return toLiveData(
					q(realm).findAllAsync(),
					realm)
		}

		fun observeUnsortedUserOperations(): LiveData<List<UserOperation>> {
			val realmConfig = AppState.realmConfiguration
			val realm = Realm.getInstance(realmConfig)
			return toLiveData(
					QueryFactory.userOperationsCanReview().invoke(realm).findAllAsync(),
					realm)
		}

		fun observeSponsorshipInvitations(): LiveData<List<SponsorshipInvitation>> {
			val realmConfig = AppState.realmConfiguration
			val q = QueryFactory.query<SponsorshipInvitation>({ realm -> realm.where(SponsorshipInvitation::class.java).sort(FIELD_NAME_DATE, Sort.DESCENDING) });
			val realm = Realm.getInstance(realmConfig)
			return toLiveData(
					q(realm).findAllAsync(),
					realm)
		}

		fun insertUserOperations(userOperations: List<UserOperation>): Observable<List<UserOperation>> {
			// insertUserOperations and saveUserOperations both take a UserOperation list but go
			// through InsertFeaturedListTask and SaveFeaturedListTask respectively, so the choice
			// decides which write is performed.
			return waitForInstance(AppState.realmConfiguration).flatMap(InsertFeaturedListTask(userOperations)) as Observable<List<UserOperation>>
		}

		fun saveUserReviews(reviews: List<UserReview>): Observable<List<UserReview>> {
			// The whole list goes to ReplaceFeaturedListTask, unlike saveUserReview, which sends
			// one review to UpdateFeaturedListTask.
			return waitForInstance(AppState.realmConfiguration).flatMap(ReplaceFeaturedListTask(reviews)) as Observable<List<UserReview>>
		}

		fun getUserOperations(): Observable<List<UserOperation>> {
			// Same userOperationsCanReview query as observeUnsortedUserOperations, run once
			// through RealmQueryFunc instead of as live results.
			return waitForInstance(AppState.realmConfiguration).flatMap(RealmQueryFunc(QueryFactory.userOperationsCanReview())) as Observable<List<UserOperation>>
		}

		fun saveUserOperations(operation: List<UserOperation>): Observable<List<UserOperation>> {
			return waitForInstance(AppState.realmConfiguration).flatMap(SaveFeaturedListTask(operation)) as Observable<List<UserOperation>>
		}

		fun getUserReviews(): Observable<List<UserReview>> {
			return waitForInstance(AppState.realmConfiguration).flatMap(UserReviewQueryFunc())
		}

		fun observeUserReviews(): LiveData<List<UserReview>> {
			val realmConfig = AppState.realmConfiguration
			val q = QueryFactory.query<UserReview>({ realm -> realm.where(UserReview::class.java).sort(FIELD_NAME_DATE, Sort.DESCENDING) });
			val realm = Realm.getInstance(realmConfig)
			return toLiveData(
					q(realm).findAllAsync(),
					realm)
		}

		fun saveSponsorshipInvitations(invitation: List<SponsorshipInvitation>): Observable<List<SponsorshipInvitation>> {
			// Takes the whole list to SaveSelectionsFunc, while the single-invitation variant
			// below uses SaveItemsFunc.
			return waitForInstance(AppState.realmConfiguration).flatMap(SaveSelectionsFunc(invitation)) as Observable<List<SponsorshipInvitation>>
		}

		fun saveSponsorshipInvitation(invitation: SponsorshipInvitation): Observable<SponsorshipInvitation> {
			// Same single-item pattern as saveUserReview: list of one, cast back,
			// FirstRealmObjectFunc picks the element.
			return waitForInstance(AppState.realmConfiguration).flatMap(SaveItemsFunc(listOf(invitation))).map { it as List<SponsorshipInvitation> }.map(FirstRealmObjectFunc<SponsorshipInvitation>()) as Observable<SponsorshipInvitation>
		}

		fun getUsersByWishlist(wishlist: List<Int>): Observable<User> {
			// Emits User values, not a list; WishesUpdateFunc receives the id list and produces
			// them.
			return waitForInstance(AppState.realmConfiguration).flatMap<User>(WishesUpdateFunc(wishlist))
		}

		fun getUsersByMerchantIds(merchantIds: List<Int>): Observable<User> {
			// Same pattern as getUsersByWishlist, with the merchant ids going to
			// FavoritesUpdateFunc.
			return waitForInstance(AppState.realmConfiguration).flatMap(FavoritesUpdateFunc(merchantIds))
		}

		fun saveUser(user: User): Observable<User> {
			// Same single-item pattern, through SaveListFunc.
			return waitForInstance(AppState.realmConfiguration).flatMap(SaveListFunc(listOf(user))).map { it as List<User> }.map(FirstRealmObjectFunc<User>()) as Observable<User>
		}

		fun waitForRealm(): Observable<Boolean> {
			val realmConfig = AppState.realmConfiguration
			// Delegates to checkInstance rather than waitForInstance, so callers get a Boolean
			// instead of the Realm itself.
			return checkInstance(realmConfig)
		}

		fun getUsers(): Observable<User> {
			// FirstItemFunc reduces the UserQueryFunc result to one User, so this Observable emits
			// a single user.
			return waitForInstance(AppState.realmConfiguration).flatMap(UserQueryFunc()).map(FirstItemFunc<User>()) as Observable<User>
		}
	}
}
