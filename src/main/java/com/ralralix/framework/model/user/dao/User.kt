/*
 * Holds one account snapshot as a Realm object: counters, balances, flags, profile strings and
 * lists of related records. The no-argument constructor gives every list field an empty RealmList
 * and sets id to 0. The second constructor chains to it, then copies a UserJson field by field,
 * wraps nested JSON items in their own Realm classes and stamps lastUpdatedAt with the current
 * time. Numeric and boolean getters turn a stored null into 0, 0.0f or false, while string, object
 * and list getters return the raw field. Only setPrimaryKey writes primaryKey; neither constructor
 * assigns it.
 */
package com.ralralix.framework.model.user.dao

import com.ralralix.framework.model.user.json.UserJson

import io.realm.RealmList
import io.realm.RealmObject

import org.joda.time.Instant

/**
 * Declared open because Realm's generated proxy classes subclass model classes; all state is in
 * private fields reached through the explicit get, set and is methods below.
 */
open class User : RealmObject {

    /**
     * The no-argument constructor sets this to 0, but the JSON constructor overwrites it with
     * user.id, which can be null; getId then returns null, unlike the counter getters.
     */
    private var id: Int? = null
    /**
     * Kept apart from id: no constructor assigns it, so it stays 0 until setPrimaryKey is called.
     */
    private var primaryKey: Int = 0

    /**
     * Counters here are nullable in storage, but their getters report a missing value as 0, so
     * callers cannot tell an unset counter from a real zero.
     */
    private var nbNotifications: Int? = null
    private var nbValidatedCashbackActions: Int? = null
    private var nbPaymentsDone: Int? = null
    private var nbValidatedMobileActions: Int? = null
    private var nbValidatedAddonsActions: Int? = null
    private var optinNotificationsMobile: Int? = null
    private var nbActiveGodchildren: Int? = null
    private var nbGodchildren: Int? = null
    private var nbValidatedReviews: Int? = null
    private var premiumSponsoBonus: Int? = null
    private var login: String? = null

    private var civility: UserCivility? = null
    private var epi: String? = null
    private var email: String? = null
    private var image: String? = null
    private var status: String? = null
    private var displayName: String? = null
    private var emailToValidate: String? = null
    /**
     * Filled from the JSON field cguVersion, not from a field of the same name.
     */
    private var termsVersion: Int? = null
    private var premiumRemDate: String? = null
    /**
     * Set to the local moment this object was built from JSON, written as a Joda Instant string in
     * ISO-8601 UTC form, not a value sent by the server.
     */
    private var lastUpdatedAt: String? = null
    /**
     * Balances read back as 0.0f when null, in the same way as the counters.
     */
    private var balanceTotal: Float? = null
    private var balanceReviews: Float? = null
    private var balanceSponsorship: Float? = null
    private var balancePending: Float? = null
    private var balanceValidated: Float? = null
    private var balanceSubscriptionValidated: Float? = null
    private var isEmailValidated: Boolean? = null
    /**
     * Stored as a String rather than a Boolean, so its getter has no false default and returns
     * null when unset.
     */
    private var canHavePayment: String? = null
    private var isCertified: Boolean? = null
    private var isCertifiedBypass: Boolean? = null
    private var isPremium: Boolean? = null
    private var isActivated: Boolean? = null
    /**
     * Every list field starts as an empty RealmList from the no-argument constructor; the JSON
     * constructor adds to those lists in place instead of replacing them.
     */
    private var stickers: RealmList<Sticker>? = null
    private var favorites: RealmList<Int>? = null
    private var wishes: RealmList<Int>? = null
    /**
     * UserJson never fills this list, so after the JSON constructor it stays empty.
     */
    private var suggestedMerchants: RealmList<Int>? = null
    private var lastOperations: RealmList<UserOperation>? = null
    private var lastGodsons: RealmList<Godson>? = null
    private var lastGodsonsInvitations: RealmList<SponsorshipInvitation>? = null
    private var lastReviewableActions: RealmList<UserLastReviewable>? = null
    private var pendingPayment: PendingPayment? = null
    private var shouldReviewApp: Boolean? = null
    /**
     * The JSON constructor forces this to false whatever the payload says.
     */
    private var isShowSPI: Boolean? = null

    /**
     * Realm needs a no-argument constructor to create instances itself. This one also guarantees
     * non-null lists, which the JSON constructor relies on when it adds items.
     */
    constructor() {
        setId(0)
        setFavorites(RealmList())
        setWishes(RealmList())
        setSuggestedMerchants(RealmList())
        setLastOperations(RealmList())
        setLastGodsons(RealmList())
        setLastGodsonsInvitations(RealmList())
        setStickers(RealmList())
        setLastReviewableActions(RealmList())
    }

    /**
     * Calls this() first, so all lists exist before anything is added to them; every scalar setter
     * then copies its JSON value as is, nulls included.
     */
    constructor(user: UserJson) : this() {


        setId(user.id)
        setNbNotifications(user.nbNotifications)
        setNbValidatedCashbackActions(user.nbValidatedCashbackActions)
        setNbPaymentsDone(user.nbPaymentsDone)
        setNbValidatedMobileActions(user.nbValidatedMobileActions)
        setNbValidatedAddonsActions(user.nbValidatedAddonsActions)
        setOptinNotificationsMobile(user.optinNotificationsMobile)
        setNbActiveGodchildren(user.nbActiveGodchildren)
        setNbGodchildren(user.nbGodchildren)
        setNbValidatedReviews(user.nbValidatedReviews)
        setPremiumSponsoBonus(user.premiumSponsoBonus)
        setLogin(user.login)
        setEpi(user.epi)
        setEmail(user.email)
        setImage(user.image)
        setStatus(user.status)
        setDisplayName(user.displayName)
        setEmailToValidate(user.emailToValidate)
        setTermsVersion(user.cguVersion)
        setPremiumRemDate(user.premiumRemDate)
        // Uses the clock at construction time, so two objects built from the same JSON get
        // different timestamps.
        setLastUpdatedAt(Instant.now().toString())
        setBalanceTotal(user.balanceTotal)
        setBalanceReviews(user.balanceReviews)
        setBalanceSponsorship(user.balanceSponsorship)
        setBalancePending(user.balancePending)
        setBalanceValidated(user.balanceValidated)
        setBalanceSubscriptionValidated(user.balanceSubscriptionValidated)
        setEmailValidated(user.isEmailValidated)
        setCanHavePayment(user.canHavePayment)
        setCertified(user.isCertified)
        setCertifiedBypass(user.isCertifiedBypass)
        setPremium(user.isPremium)
        setActivated(user.isActivated)
        setShouldReviewApp(user.shouldReviewApp)
        // Resets the flag for each fresh JSON copy; setShowSPI is the only way to turn it on
        // later.
        setShowSPI(false)

        // A null sticker map becomes an empty map, which adds no stickers. Otherwise each key
        // becomes one Sticker holding that key and its mapped value.
        val userStickers = user.stickers ?: HashMap()
        userStickers.keys.forEach { name ->
            val sticker = Sticker(name, userStickers[name])
            // The safe call never skips here, because this() has already set the stickers list.
            getStickers()?.add(sticker)
        }

        // A missing pending payment stays null instead of becoming an empty PendingPayment.
        setPendingPayment(user.pendingPayment?.let { PendingPayment(it) })
        // The civility gets this object's id, or 0 when the id is null. For example, with user.id
        // = 42 it becomes UserCivility(civility, 42).
        setCivility(user.civility?.let { UserCivility(it, getId() ?: 0) })
        // The !! cannot fail because this() set both lists. A null JSON list is replaced by an
        // empty ArrayList, so it adds nothing.
        getFavorites()!!.addAll(user.favorites ?: ArrayList())
        getWishes()!!.addAll(user.wishes ?: ArrayList())

        // Each JSON item is wrapped in its Realm class and added. A null source list leaves the
        // matching list empty.
        user.lastOperations?.forEach { getLastOperations()?.add(UserOperation(it)) }
        user.lastGodsons?.forEach { getLastGodsons()?.add(Godson(it)) }
        user.lastGodsonsInvitations?.forEach { getLastGodsonsInvitations()?.add(SponsorshipInvitation(it)) }
        user.lastReviewableActions?.forEach { getLastReviewableActions()?.add(UserLastReviewable(it)) }
    }

    /**
     * The return type is Float? but null is never returned. For example, a stored null gives 0.0f
     * and a stored 12.5f gives 12.5f.
     */
    fun getBalancePending(): Float? {
        return if (balancePending == null) 0.0f else balancePending!!
    }

    fun getBalanceReviews(): Float? {
        return if (balanceReviews == null) 0.0f else balanceReviews!!
    }

    fun getBalanceSponsorship(): Float? {
        return if (balanceSponsorship == null) 0.0f else balanceSponsorship!!
    }

    fun getBalanceSubscriptionValidated(): Float? {
        return if (balanceSubscriptionValidated == null) 0.0f else balanceSubscriptionValidated!!
    }

    fun getBalanceTotal(): Float? {
        return if (balanceTotal == null) 0.0f else balanceTotal!!
    }

    fun getBalanceValidated(): Float? {
        return if (balanceValidated == null) 0.0f else balanceValidated!!
    }

    fun getCanHavePayment(): String? {
        return canHavePayment
    }

    fun getCivility(): UserCivility? {
        return civility
    }

    fun getDisplayName(): String? {
        return displayName
    }

    fun getEmail(): String? {
        return email
    }

    fun getEmailToValidate(): String? {
        return emailToValidate
    }

    fun getEpi(): String? {
        return epi
    }

    /**
     * Returns the stored list itself, so adding to or removing from the result changes this
     * object's favorites.
     */
    fun getFavorites(): RealmList<Int>? {
        return favorites
    }

    /**
     * Has no default, unlike the counter getters, so callers must handle null after a JSON copy
     * with no id.
     */
    fun getId(): Int? {
        return id
    }

    fun getImage(): String? {
        return image
    }

    fun getLastGodsons(): RealmList<Godson>? {
        return lastGodsons
    }

    fun getLastGodsonsInvitations(): RealmList<SponsorshipInvitation>? {
        return lastGodsonsInvitations
    }

    fun getLastOperations(): RealmList<UserOperation>? {
        return lastOperations
    }

    fun getLastReviewableActions(): RealmList<UserLastReviewable>? {
        return lastReviewableActions
    }

    fun getLastUpdatedAt(): String? {
        return lastUpdatedAt
    }

    fun getLogin(): String? {
        return login
    }

    fun getNbActiveGodchildren(): Int? {
        return if (nbActiveGodchildren == null) 0 else nbActiveGodchildren!!
    }

    fun getNbGodchildren(): Int? {
        return if (nbGodchildren == null) 0 else nbGodchildren!!
    }

    fun getNbNotifications(): Int? {
        return if (nbNotifications == null) 0 else nbNotifications!!
    }

    fun getNbPaymentsDone(): Int? {
        return if (nbPaymentsDone == null) 0 else nbPaymentsDone!!
    }

    fun getNbValidatedAddonsActions(): Int? {
        return if (nbValidatedAddonsActions == null) 0 else nbValidatedAddonsActions!!
    }

    fun getNbValidatedCashbackActions(): Int? {
        return if (nbValidatedCashbackActions == null) 0 else nbValidatedCashbackActions!!
    }

    fun getNbValidatedMobileActions(): Int? {
        return if (nbValidatedMobileActions == null) 0 else nbValidatedMobileActions!!
    }

    fun getNbValidatedReviews(): Int? {
        return if (nbValidatedReviews == null) 0 else nbValidatedReviews!!
    }

    fun getOptinNotificationsMobile(): Int? {
        return if (optinNotificationsMobile == null) 0 else optinNotificationsMobile!!
    }

    fun getPendingPayment(): PendingPayment? {
        return pendingPayment
    }

    fun getPremiumRemDate(): String? {
        return premiumRemDate
    }

    fun getPremiumSponsoBonus(): Int? {
        return if (premiumSponsoBonus == null) 0 else premiumSponsoBonus!!
    }

    /**
     * Returns 0 unless setPrimaryKey has been called, since neither constructor sets it.
     */
    fun getPrimaryKey(): Int {
        return primaryKey
    }

    /**
     * A stored null reads as false, so an absent flag and an explicit false look the same to
     * callers.
     */
    fun getShouldReviewApp(): Boolean? {
        return if (shouldReviewApp == null) false else shouldReviewApp!!
    }

    fun getStatus(): String? {
        return status
    }

    fun getStickers(): RealmList<Sticker>? {
        return stickers
    }

    fun getSuggestedMerchants(): RealmList<Int>? {
        return suggestedMerchants
    }

    /**
     * A missing terms version reads as 0, so it compares as lower than any real version number.
     */
    fun getTermsVersion(): Int? {
        return if (termsVersion == null) 0 else termsVersion!!
    }

    fun getWishes(): RealmList<Int>? {
        return wishes
    }

    /**
     * Uses the same null-to-false rule as the other is getters below.
     */
    fun isActivated(): Boolean? {
        return if (isActivated == null) false else isActivated!!
    }

    fun isCertified(): Boolean? {
        return if (isCertified == null) false else isCertified!!
    }

    fun isCertifiedBypass(): Boolean? {
        return if (isCertifiedBypass == null) false else isCertifiedBypass!!
    }

    fun isEmailValidated(): Boolean? {
        return if (isEmailValidated == null) false else isEmailValidated!!
    }

    fun isPremium(): Boolean? {
        return if (isPremium == null) false else isPremium!!
    }

    /**
     * Only true after setShowSPI(true), because the JSON constructor always stores false.
     */
    fun isShowSPI(): Boolean? {
        return if (isShowSPI == null) false else isShowSPI!!
    }

    fun setActivated(activated: Boolean?) {
        this.isActivated = activated
    }

    fun setBalancePending(balancePending: Float?) {
        this.balancePending = balancePending
    }

    fun setBalanceReviews(balanceReviews: Float?) {
        this.balanceReviews = balanceReviews
    }

    fun setBalanceSponsorship(balanceSponsorship: Float?) {
        this.balanceSponsorship = balanceSponsorship
    }

    fun setBalanceSubscriptionValidated(balanceSubscriptionValidated: Float?) {
        this.balanceSubscriptionValidated = balanceSubscriptionValidated
    }

    fun setBalanceTotal(balanceTotal: Float?) {
        this.balanceTotal = balanceTotal
    }

    fun setBalanceValidated(balanceValidated: Float?) {
        this.balanceValidated = balanceValidated
    }

    fun setCanHavePayment(canHavePayment: String?) {
        this.canHavePayment = canHavePayment
    }

    fun setCertified(certified: Boolean?) {
        this.isCertified = certified
    }

    fun setCertifiedBypass(certifiedBypass: Boolean?) {
        this.isCertifiedBypass = certifiedBypass
    }

    fun setCivility(civility: UserCivility?) {
        this.civility = civility
    }

    fun setDisplayName(displayName: String?) {
        this.displayName = displayName
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setEmailToValidate(emailToValidate: String?) {
        this.emailToValidate = emailToValidate
    }

    fun setEmailValidated(emailValidated: Boolean?) {
        this.isEmailValidated = emailValidated
    }

    fun setEpi(epi: String?) {
        this.epi = epi
    }

    /**
     * Takes a non-null list, so these list setters can replace a list but cannot clear it to null.
     */
    fun setFavorites(favorites: RealmList<Int>) {
        this.favorites = favorites
    }

    /**
     * Does not update the id already copied into civility, so changing the id afterwards leaves
     * the two out of step.
     */
    fun setId(id: Int?) {
        this.id = id
    }

    fun setImage(image: String?) {
        this.image = image
    }

    fun setLastGodsons(godsons: RealmList<Godson>) {
        this.lastGodsons = godsons
    }

    fun setLastGodsonsInvitations(invitations: RealmList<SponsorshipInvitation>) {
        this.lastGodsonsInvitations = invitations
    }

    fun setLastOperations(operations: RealmList<UserOperation>) {
        this.lastOperations = operations
    }

    fun setLastReviewableActions(reviewableActions: RealmList<UserLastReviewable>) {
        this.lastReviewableActions = reviewableActions
    }

    /**
     * Accepts any string; only the JSON constructor fills it in the Instant.toString format.
     */
    fun setLastUpdatedAt(lastUpdatedAt: String?) {
        this.lastUpdatedAt = lastUpdatedAt
    }

    fun setLogin(login: String?) {
        this.login = login
    }

    fun setNbActiveGodchildren(nbActiveGodchildren: Int?) {
        this.nbActiveGodchildren = nbActiveGodchildren
    }

    fun setNbGodchildren(nbGodchildren: Int?) {
        this.nbGodchildren = nbGodchildren
    }

    fun setNbNotifications(nbNotifications: Int?) {
        this.nbNotifications = nbNotifications
    }

    fun setNbPaymentsDone(nbPaymentsDone: Int?) {
        this.nbPaymentsDone = nbPaymentsDone
    }

    fun setNbValidatedAddonsActions(nbValidatedAddonsActions: Int?) {
        this.nbValidatedAddonsActions = nbValidatedAddonsActions
    }

    fun setNbValidatedCashbackActions(nbValidatedCashbackActions: Int?) {
        this.nbValidatedCashbackActions = nbValidatedCashbackActions
    }

    fun setNbValidatedMobileActions(nbValidatedMobileActions: Int?) {
        this.nbValidatedMobileActions = nbValidatedMobileActions
    }

    fun setNbValidatedReviews(nbValidatedReviews: Int?) {
        this.nbValidatedReviews = nbValidatedReviews
    }

    fun setOptinNotificationsMobile(optinNotificationsMobile: Int?) {
        this.optinNotificationsMobile = optinNotificationsMobile
    }

    fun setPendingPayment(pendingPayment: PendingPayment?) {
        this.pendingPayment = pendingPayment
    }

    fun setPremium(premium: Boolean?) {
        this.isPremium = premium
    }

    fun setPremiumRemDate(premiumRemDate: String?) {
        this.premiumRemDate = premiumRemDate
    }

    fun setPremiumSponsoBonus(premiumSponsoBonus: Int?) {
        this.premiumSponsoBonus = premiumSponsoBonus
    }

    /**
     * The only place that writes primaryKey.
     */
    fun setPrimaryKey(primaryKey: Int) {
        this.primaryKey = primaryKey
    }

    fun setShouldReviewApp(shouldReviewApp: Boolean?) {
        this.shouldReviewApp = shouldReviewApp
    }

    /**
     * The only writer of isShowSPI apart from the JSON constructor's reset to false.
     */
    fun setShowSPI(showSPI: Boolean?) {
        this.isShowSPI = showSPI
    }

    fun setStatus(status: String?) {
        this.status = status
    }

    fun setStickers(stickers: RealmList<Sticker>) {
        this.stickers = stickers
    }

    fun setSuggestedMerchants(suggestedMerchants: RealmList<Int>) {
        this.suggestedMerchants = suggestedMerchants
    }

    fun setTermsVersion(termsVersion: Int?) {
        this.termsVersion = termsVersion
    }

    fun setWishes(wishes: RealmList<Int>) {
        this.wishes = wishes
    }
}
