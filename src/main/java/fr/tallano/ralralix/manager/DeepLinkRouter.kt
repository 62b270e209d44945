/*
 * Maps incoming app links to screens inside SingleActivity, checking each link in a fixed order:
 * exact strings first, then numeric-id patterns, then one catch-all branch that looks for a token.
 * Most destinations are fragments that the activity already holds. When such a fragment is
 * attached, its state (tab, anchor, scroll) is changed directly. When it is not, the state travels
 * in its arguments Bundle. Several helpers read autologin query parameters or relaunch
 * SingleActivity with a link. Lookups by id or URL name run as Rx streams tied to the activity
 * lifecycle.
 */
package fr.tallano.ralralix.manager

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.manager.CategoryManager
import com.ralralix.framework.manager.FeaturedObjectManager
import com.ralralix.framework.manager.MerchantManager
import com.ralralix.framework.model.token.Token
import com.ralralix.framework.model.user.enumeration.CanHavePayment
import fr.tallano.ralralix.AppInfo
import fr.tallano.ralralix.BaseAuthActivity
import fr.tallano.ralralix.R
import fr.tallano.ralralix.SingleActivity
import fr.tallano.ralralix.entity.enumeration.IGAuthenticationWebviewOriginType
import fr.tallano.ralralix.fragment.godson.GodsonFragment
import fr.tallano.ralralix.fragment.installation.PostInstallationFragment
import fr.tallano.ralralix.helper.DateUtils
import fr.tallano.ralralix.helper.Navigator
import rx.Observable

/**
 * A namespace only: every member lives in the companion object, so callers use
 * DeepLinkRouter.routeLink and similar without an instance.
 */
class DeepLinkRouter {

    companion object {

        /**
         * The when branches are tested top to bottom and the first match wins. Branches using ==
         * need the exact string, so a trailing slash or query string skips them. Regex branches
         * use containsMatchIn, so the pattern may sit anywhere inside the link.
         */
        fun routeLink(link: String, activity: SingleActivity) {
            when {
                link == "ralralix://user/login" -> {
                    activity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type, "login")
                }
                link == "ralralix://user/register" -> {
                    activity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type, "register")
                }

                // autologinFromPendingUrl returns a nullable stream. Only when one is returned is
                // it observed, and the post-inscription screen opens when it emits.
                link.contains("ralralix://user/autologin/") -> {
                    activity.autologinFromPendingUrl()?.let { postConfigActivity ->
                        activity.observeWithLifecycle(postConfigActivity, {
                            Navigator.openPostInscription(activity)
                        })
                    }
                }

                link == "ralralix://selection/featured" -> {
                    openSelectionTab(0, activity)
                }
                link == "ralralix://selection/recommended" -> {
                    openSelectionTab(1, activity)
                }

                link == "ralralix://categories" -> activity.navigateToFragment(activity.getCategoriesFragment())

                categoryIdRegex.containsMatchIn(link) -> categoryIdRegex.find(link)?.let {
                    showCategories(it.groupValues.last().toInt(), activity)
                }

                categorySubcategoryIdRegex.containsMatchIn(link) -> categorySubcategoryIdRegex.find(link)?.let {
                    Navigator.openStandardCategory(activity, it.groupValues.last().toInt())
                }

                specialOpRegex.containsMatchIn(link) -> specialOpRegex.find(link)?.let {
                    showCategories(it.groupValues.last().toInt(), activity)
                }

                specialOpLightRegex.containsMatchIn(link) -> specialOpLightRegex.find(link)?.let {
                    Navigator.openLightOperationCategoryById(activity, it.groupValues.last().toInt())
                }

                link == "ralralix://account/favorites" -> {
                    openFavoritesTab(0, activity)
                }
                link == "ralralix://account/favorites/merchants" -> {
                    openFavoritesTab(0, activity)
                }
                link == "ralralix://account/favorites/wishes" -> {
                    openFavoritesTab(1, activity)
                }

                // The merchant id is parsed but no action follows
                merchantCashbackRegex.containsMatchIn(link) -> merchantCashbackRegex.find(link)?.let {
                    it.groupValues.last().toInt()
                }

                merchantIdRegex.containsMatchIn(link) -> merchantIdRegex.find(link)?.let {
                    Navigator.openMerchantById(activity, it.groupValues.last().toInt())
                }

                link == "ralralix://search" -> Navigator.openSearch(activity)

                // The pattern comes from a string resource, and the same resource is compiled
                // twice: once to test the link and once to extract. Its last capture group is used
                // as the merchant URL name.
                Regex(activity.getString(R.string.common_link_merchant_page_regexp_android)).containsMatchIn(link) -> Regex(activity.getString(R.string.common_link_merchant_page_regexp_android)).find(link)?.let {
                    loadMerchantData(it.groupValues.last(), activity)
                }

                featuredRegex.containsMatchIn(link) -> featuredRegex.find(link)?.let {
                    openFeatured(it.groupValues.last().toInt(), activity)
                }

                // Both links lead to the same informations fragment.
                link == "ralralix://plus" || link == "ralralix://sponsorship" -> {
                    activity.navigateToFragment(activity.getInformationsFragment())
                }

                link == "ralralix://postinstall" -> {
                    activity.navigateToFragment(PostInstallationFragment().apply {
                        arguments = Bundle().apply {
                            putBoolean("fromPlusMenu", true)
                        }
                    })
                }

                link == "ralralix://account" -> {
                    activity.runIfConnected { activity.navigateToFragment(activity.getAccountFragment()) }
                }

                link == "ralralix://account/orders" -> {
                    openOrders(activity)
                }

                link == "ralralix://account/payment" -> {
                    // Signed-in state is read from AppState.Framework.currentUser. A null user
                    // gets the login webview.
                    if (AppState.Framework.currentUser != null) {
                        requireLogin(activity)
                    } else {
                        activity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type, "login")
                    }
                }

                link == "ralralix://account/sponsorshipInvitations" -> {
                    if (AppState.Framework.currentUser != null) {
                        activity.navigateToFragment(GodsonFragment())
                    } else {
                        activity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type, "login")
                    }
                }
                link == "ralralix://account/godsons" -> {
                    if (AppState.Framework.currentUser != null) {
                        activity.navigateToFragment(GodsonFragment())
                    } else {
                        activity.showAuthenticationWebview(IGAuthenticationWebviewOriginType.ACCOUNT.type, "login")
                    }
                }

                // Any other link may carry a token: extract it and restart the activity
                link.contains("") -> {
                    // The resource pattern is wrapped so that the whole link matches and replace
                    // keeps only capture group 1. If nothing matches, replace returns the link
                    // unchanged, which is why the result is compared with the link below.
                    val REGEXP = ".*" + activity.getString(R.string.common_link_ttt_regexp_android) + "?.*"
                    val token = link.replace(REGEXP.toRegex(), "$1")

                    if (token != link) {
                        // The extracted token is stored as the app build before its substitution
                        // date is parsed.
                        AppConfig.setAppBuild(token)

                        // The date must follow "yyyy-MM-dd HH:mm". Its epoch milliseconds are
                        // cached in AppInfo.cachedTime.
                        val dateS =
                            DateUtils.parseDate(Token(token).substitutionDate, "yyyy-MM-dd HH:mm")
                        AppInfo.cachedTime = dateS.time

                        val i = Intent(activity, SingleActivity().javaClass)
                        // NEW_TASK together with CLEAR_TASK discards the current task, so
                        // SingleActivity restarts as the only activity.
                        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        activity.startActivity(i)
                    }
                }
            }

        }

        //region AUTOLOGIN

        /**
         * Return the provided link show SPI or not
         * @param link The link to process
         */
        fun isShowSpi(link: String?): Boolean {
            // String.toBoolean is true only for "true" in any case. A missing showSPI parameter,
            // or any link that is not an autologin link, gives false.
            if (link != null && link.contains("ralralix://user/autologin/")) {
                return Uri.parse(link).getQueryParameter("showSPI")?.toBoolean() ?: false
            }

            return false
        }

        /**
         * Return the autologin key of the provided link
         * @param link The link to process
         */
        fun getAutologinKey(link: String?): String? {
            // The link must contain the autologin prefix. Otherwise, or if the key parameter is
            // absent, the result is null.
            if (link != null && link.contains("ralralix://user/autologin/")) {
                return Uri.parse(link).getQueryParameter("key")
            }

            return null
        }

        /**
         * Return the autologin login of the provided link
         * @param link The link to process
         */
        fun getAutologinLogin(link: String?): String? {
            // Works the same way as getAutologinKey, but reads the "login" query parameter.
            if (link != null && link.contains("ralralix://user/autologin/")) {
                return Uri.parse(link).getQueryParameter("login")
            }


            return null
        }

        /**
         * Launch provided link into the app
         * @param link The link to process
         */
        fun startWithLink(link: String, activity: BaseAuthActivity) {
            // SINGLE_TOP means an existing SingleActivity at the top of the stack receives this
            // intent instead of a new instance being created. The link itself travels as the
            // intent data.
            activity.startActivity(Intent(activity, SingleActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                data = Uri.parse(link)
            })
        }
        //endregion


        private fun openSelectionTab(tab: Int, activity: SingleActivity) {
            // An attached fragment switches tab directly. A detached one reads "tabsId" from its
            // arguments, which are set inside the runIfConnected block and so only when that block
            // runs.
            if (activity.getHomeFragment().isAdded) {
                activity.getHomeFragment().selectTab(tab)
                activity.runIfConnected { activity.navigateToFragment(activity.getHomeFragment()) }
            } else {
                activity.runIfConnected { activity.navigateToFragment(activity.getHomeFragment().apply {
                    arguments = Bundle().apply {
                        putInt("tabsId", tab)
                    }
                }) }
            }
        }

        /**
         * Works the same way as openSelectionTab, but on the favorites fragment. Tab 0 serves both
         * the plain favorites link and the merchants link.
         */
        private fun openFavoritesTab(tab: Int, activity: SingleActivity) {
            if (activity.getFavoritesFragment().isAdded) {
                activity.getFavoritesFragment().selectTab(tab)
                activity.runIfConnected { activity.navigateToFragment(activity.getFavoritesFragment()) }
            } else {
                activity.runIfConnected { activity.navigateToFragment(activity.getFavoritesFragment().apply {
                    arguments = Bundle().apply {
                        putInt("tabsId", tab)
                    }
                }) }
            }

        }

        /**
         * An attached categories fragment gets its anchor set and scrolls at once. Otherwise the
         * id is passed under "categories_activity_anchor_key" for the fragment to read later.
         */
        private fun showCategories(id: Int, activity: SingleActivity) {
            if (activity.getCategoriesFragment().isAdded) {
                activity.getCategoriesFragment().anchorPosition = id
                activity.getCategoriesFragment().scrollToAnchor()
                activity.runIfConnected { activity.navigateToFragment(activity.getCategoriesFragment()) }
            } else {
                activity.runIfConnected { activity.navigateToFragment(activity.getCategoriesFragment().apply {
                    arguments = Bundle().apply {
                        putInt("categories_activity_anchor_key", id)
                    }
                }) }
            }
        }

        private fun openOrders(activity: SingleActivity) {
            // When the fragment is attached, scrollToOperations is called after the navigation
            // request and outside runIfConnected.
            if (activity.getAccountFragment().isAdded) {
                activity.runIfConnected { activity.navigateToFragment(activity.getAccountFragment()) }
                activity.getAccountFragment().scrollToOperations()
            } else {
                // Here the arguments are set before runIfConnected, so SCROLL_TO_ORDERS is stored
                // even if navigation does not happen.
                activity.getAccountFragment().arguments = Bundle().apply {
                    putBoolean("SCROLL_TO_ORDERS", true)
                }
                activity.runIfConnected { activity.navigateToFragment(activity.getAccountFragment()) }
            }
        }

        /**
         * None of these patterns is anchored, and each captures one run of digits used as the id.
         */
        private val categorySubcategoryIdRegex = "ralralix://categories/subcategoryId/(\\d+)".toRegex()
        private val categoryIdRegex = "ralralix://categories/id/(\\d+)".toRegex()
        private val specialOpLightRegex = "ralralix://specialOpLight/(\\d+)".toRegex()
        private val specialOpRegex = "ralralix://specialOp/(\\d+)".toRegex()

        private fun openFeatured(id: Int, activity: SingleActivity) {
            // A null featured object leads to no action.
            activity.observeWithLifecycle(FeaturedObjectManager.getFeaturedObjectById(id), { featuredObject ->
                if (featuredObject != null) {
                    activity.useFeaturedObject(featuredObject)
                }
            })
        }

        private val featuredRegex = "ralralix://featured/id/(\\d+)".toRegex()

        private val merchantCashbackRegex = "ralralix://merchant/id/(\\d+)\\?shouldActivateCashback=true".toRegex()

        /**
         * Unlike the other patterns, this one is public, so code outside the router can read it.
         */
        val merchantIdRegex = "ralralix://merchant/id/(\\d+)".toRegex()

        private fun loadMerchantData(urlName: String, activity: SingleActivity) {
            // zip waits for one emission from the category lookup and one from the merchant
            // lookup, both looked up by the same URL name and run on the io scheduler. It then
            // combines them with CategoryNavigator. The empty subscribe handlers discard results
            // and errors. bindToLifecycle ends the subscription with the activity.
            Observable.zip(
                CategoryManager.getCategoryByUrlName(urlName).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                MerchantManager.getMerchantByUrlName(urlName).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
                CategoryNavigator(activity, urlName)
            )
                .subscribeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe({ }, { })
        }

        private fun requireLogin(activity: SingleActivity) {
            activity.requireLoginForTerms(
                activity.getString(R.string.common_dialog_must_be_logged_to_cashback),
                IGAuthenticationWebviewOriginType.ACCOUNT) {
                // Any value other than the two checked, including null when no user is present,
                // does nothing.
                val canHavePayment = AppState.Framework.currentUser?.getCanHavePayment()

                if (canHavePayment == CanHavePayment.CAN.type) {
                    Navigator.openPaymentWebView(activity)
                } else if (canHavePayment == CanHavePayment.CAN_BUT_HAS_NO_BIRTHDATE.type) {
                    activity.displayAlertDialog(
                        activity.getString(R.string.user_error_legal_majority_description),
                        OpenSettingsClickListener(activity))
                }
            }
        }
    }

}
