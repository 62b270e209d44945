/*
 * Binds one row of the plus menu to the action its PlusActionType names: onBind picks a private
 * handler per action, and each handler reaches the host activity through the bound view. Several
 * handlers gate their work, first on the current user's activation through runIfActivated, then on
 * connectivity through the activity's runIfConnected, and log an analytics event or screen only
 * once the gate passes. Cache clearing runs in two steps: a confirmation dialog is shown, and its
 * ClearCacheClickListener calls clearWebviewCache back on this same handler. Web links go either
 * to a session-aware URL for activated users or to the public site URL.
 */
package fr.tallano.ralralix.model.plus

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.ralralix.framework.AppConfig
import com.ralralix.framework.AppState
import com.ralralix.framework.util.BindingHelper
import fr.tallano.ralralix.RalraLixConstants
import fr.tallano.ralralix.R
import fr.tallano.ralralix.extension.activity
import fr.tallano.ralralix.entity.enumeration.PlusActionType
import fr.tallano.ralralix.fragment.dialog.AutofillExplanationDialogFragment
import fr.tallano.ralralix.fragment.installation.PostInstallationFragment
import fr.tallano.ralralix.fragment.plus.PlusFragment
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.helper.StringUtils
import fr.tallano.ralralix.helper.UrlBuilder
import fr.tallano.ralralix.helper.SponsorBonusHelper
import fr.tallano.ralralix.manager.AnalyticsTracker

class PlusActionHandler(private val action: PlusActionType) : BindingHelper() {

    override fun onBind(view: View) {
        // The chosen handler runs on each call to onBind; for LAUNCH_VIDEO the video player is set
        // up on the Plus fragment shown at that moment.
        when (action) {
            PlusActionType.RATE_APP -> rateApp(view)
            PlusActionType.SHARE_APP -> shareApp(view)
            PlusActionType.CONTACT_US -> contactUs(view)
            PlusActionType.CLIENT_SERVICE -> openClientService(view)
            PlusActionType.HOW_IT_WORK -> showHowItWork(view)
            PlusActionType.LAUNCH_VIDEO -> getPlusFragment(view).setupVideoPlayer()
            PlusActionType.FAQ -> showFaq(view)
            PlusActionType.CLEAR_CACHE -> showClearCacheDialog(view)
            PlusActionType.PRIVACY_PREFERENCE -> openPrivacyPreferences(view)
            PlusActionType.AUTO_FILL_PREFERENCE -> showAutofillExplanation(view)
            PlusActionType.PRIVACY_POLICY -> showPrivacyPolicy(view)
            PlusActionType.CGU -> showCgu(view)
            PlusActionType.MARKET_APP -> openMarketApp(view)
        }
    }

    /**
     * The clear itself waits for confirmation: the positive listener routes back to
     * clearWebviewCache with this same view, while the cancel listener only dismisses the dialog.
     */
    private fun showClearCacheDialog(view: View) {
        val activity = view.activity
        val message = activity.getString(R.string.clear_webview_cache_dialog_message)
        activity.displayAlertDialog(message, ClearCacheClickListener(this, view), CancelClickListener)
    }

    /**
     * Internal so that ClearCacheClickListener can reach it; the toast confirms the clear right
     * after clearWebViewData returns.
     */
    internal fun clearWebviewCache(view: View) {
        val activity = view.activity
        activity.clearWebViewData()
        Toast.makeText(activity, activity.getString(R.string.webview_cache_cleared), Toast.LENGTH_LONG).show()
    }

    private fun sendContactEmail(view: View) {
        val activity = view.activity
        // Index 0 holds the recipient address and index 1 the subject, which is also reused as the
        // chooser title.
        val addressees = arrayOf(activity.getString(R.string.common_email_contact), activity.getString(R.string.common_email_contact_subject))
        // Values keyed by name fill the placeholders of the body template; for example, a device
        // on Android 13 reports os as "Android 13 API 33", and device joins manufacturer and model
        // with a space.
        val params = HashMap<String, String>()
        params["device"] = Build.MANUFACTURER + " " + Build.MODEL
        params["os"] = "Android " + Build.VERSION.RELEASE + " API " + Build.VERSION.SDK_INT
        params["version"] = RalraLixConstants.APP_VERSION_NAME
        params["installId"] = AppConfig.appInstallId
        val contentText = StringUtils.replacePlaceholders(activity.getString(R.string.common_email_contact_body), params)
        val emailIntent = Intent(Intent.ACTION_SEND)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(addressees[0]))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, addressees[1])
        emailIntent.putExtra(Intent.EXTRA_TEXT, contentText)
        // A chooser lets the user pick the mail app instead of relying on a single default
        // handler.
        activity.startActivity(Intent.createChooser(emailIntent, addressees[1]))
    }

    private fun openClientService(view: View) {
        val activity = view.activity
        // Both gates must pass, activation first, then connectivity, before the support event is
        // tracked and the link opens.
        view.runIfActivated {
            activity.runIfConnected {
                AnalyticsTracker.getInstance(activity).trackEvent(AnalyticsTracker.extraLinksCustomerSupport)
                openWebLink("common_link_client_service", view)
            }
        }
    }

    /**
     * No activation or connectivity check here: the event is tracked and the mail composer opens
     * for any user.
     */
    private fun contactUs(view: View) {
        val activity = view.activity
        AnalyticsTracker.getInstance(activity).trackEvent(AnalyticsTracker.extraLinksContactUs)
        sendContactEmail(view)
    }

    /**
     * Precondition: only valid while the shown fragment is a PlusFragment, otherwise the cast
     * throws ClassCastException.
     */
    private fun getPlusFragment(view: View): PlusFragment {
        return view.activity.getShownFragment() as PlusFragment
    }

    private fun openMarketApp(view: View) {
        val activity = view.activity
        Navigator.openPlayStore(activity, "com.example.app.market")
    }

    private fun rateApp(view: View) {
        val context = view.activity
        AnalyticsTracker.getInstance(context).trackEvent(AnalyticsTracker.extraLinksRateApp)
        Navigator.openOwnPlayStorePage(context)
    }

    private fun shareApp(view: View) {
        view.runIfActivated {
            val activity = view.activity
            Navigator.shareApp(activity)
        }
    }

    private fun showAutofillExplanation(view: View) {
        // Autofill exists from API 26 (O); on older releases this action does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AutofillExplanationDialogFragment().show(view.activity.supportFragmentManager, AutofillExplanationDialogFragment::class.java.name)
        }
    }

    private fun showCgu(view: View) {
        val activity = view.activity
        activity.runIfConnected {
            val title = activity.getString(R.string.plus_cgu)
            openLinkPage(title, "common_link_cgu", view)
            // The screen is tracked only inside the connectivity gate, after the page has been
            // asked to open.
            AnalyticsTracker.getInstance(view.context).trackScreen(activity, "cgu")
        }
    }

    private fun showFaq(view: View) {
        view.activity.runIfConnected {
            AnalyticsTracker.getInstance(view.context).trackEvent(AnalyticsTracker.extraLinksFaq)
            openWebLink("common_link_faq", view)
        }
    }

    private fun showHowItWork(view: View) {
        // Reuses the post-installation screens, flagging through the fromPlusMenu argument that
        // they were opened from this menu.
        val fragment = PostInstallationFragment()
        val args = Bundle()
        args.putBoolean("fromPlusMenu", true)
        fragment.arguments = args
        view.activity.navigateToFragment(fragment)
    }

    private fun showPrivacyPolicy(view: View) {
        val activity = view.activity
        activity.runIfConnected {
            val title = activity.getString(R.string.privacy_policy_title)
            openLinkPage(title, "common_link_privacy_policy", view)
            AnalyticsTracker.getInstance(view.context).trackScreen(activity, "software agreement")
        }
    }

    private fun openPrivacyPreferences(view: View) {
        Navigator.openDataCollectPreferences(view.context, false)
    }

    /**
     * Opens the page inside the app's site web view, keyed by link name, unlike openWebLink, which
     * hands a URL to whatever app handles ACTION_VIEW.
     */
    private fun openLinkPage(title: String, key: String, view: View) {
        Navigator.openSiteWebView(view.context, title, key)
    }

    private fun openWebLink(key: String, view: View) {
        val activity = view.activity
        // Activated users get a link carrying their session, others the public site link
        if (AppState.Framework.currentUser?.isActivated() == true) {
            val url = SponsorBonusHelper.getLoggedInLinkObservable(activity, key)
            // The session link arrives through an observable, so the view intent is started from
            // the observer callback, tied to the activity lifecycle.
            activity.observeWithLifecycle(url, { urlValue ->
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(urlValue)
                activity.startActivity(intent)
            })
            // Return so that the public link is not opened as well.
            return
        }
        val url = UrlBuilder.getSiteUrl(activity, key)
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        activity.startActivity(intent)
    }

    private fun View.runIfActivated(block: () -> Unit) {
        // Only an existing user whose isActivated is false is blocked; with no current user the
        // comparison null == false is false, so the block runs.
        if (AppState.Framework.currentUser?.isActivated() == false) {
            activity.showUnactiveAccountDialog()
        } else {
            block()
        }
    }
}
