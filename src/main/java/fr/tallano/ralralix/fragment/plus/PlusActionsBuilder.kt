/*
 * Fills the "plus" screen: it writes the version text into the fragment's binding and puts card
 * lists into the fragment's PlusActionsHolder. populate is the only entry point. Each list getter
 * builds new PlusCard objects with localized titles on every read, so populate stores a snapshot
 * taken at that moment. The help list depends on the OS level and autofill state at that time. A
 * market-app card becomes the selected action only for the FR locale on a mobile device; otherwise
 * selectedAction is left unchanged.
 */
package fr.tallano.ralralix.fragment.plus

import android.os.Build
import androidx.annotation.StringRes
import com.ralralix.framework.AppConfig
import com.ralralix.framework.model.common.enumeration.LocaleValue
import com.ralralix.framework.preferences.AppPrefs
import fr.tallano.ralralix.R
import fr.tallano.ralralix.entity.enumeration.PlusActionType
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.helper.SettingsHelper
import fr.tallano.ralralix.helper.StringUtils
import fr.tallano.ralralix.model.plus.PlusCard

class PlusActionsBuilder(private val fragment: PlusFragment) {

    /**
     * Two legal cards, privacy policy then terms, in that display order.
     */
    private val legalActions: List<PlusCard>
        get() = listOf(
                PlusCard(title = getStringResource(R.string.privacy_policy_title),
                        index = R.drawable.ic_confidentiality_policy, actionType = PlusActionType.PRIVACY_POLICY),
                PlusCard(title = getStringResource(R.string.plus_cgu),
                        index = R.drawable.ic_terms_of_service, actionType = PlusActionType.CGU)
        )

    /**
     * Six fixed help cards, plus an autofill card when the check below passes, for 6 or 7 in
     * total.
     */
    private val helpActions: List<PlusCard>
        get() {
            val list = arrayListOf(
                PlusCard(title = getStringResource(R.string.plus_client_service),
                    index = R.drawable.ic_send_comment, actionType = PlusActionType.CLIENT_SERVICE),
                PlusCard(title = getStringResource(R.string.plus_how_it_work),
                    index = R.drawable.ic_ccm, actionType = PlusActionType.HOW_IT_WORK),
                PlusCard(title = getStringResource(R.string.how_to_thirty_seconds),
                    index = R.drawable.ic_how_to, actionType = PlusActionType.LAUNCH_VIDEO),
                PlusCard(title = getStringResource(R.string.plus_faq),
                    index = R.drawable.ic_faq_filled, actionType = PlusActionType.FAQ),
                PlusCard(title = getStringResource(R.string.clear_webview_cache_title),
                    index = R.drawable.ic_clear, actionType = PlusActionType.CLEAR_CACHE),
                PlusCard(title = getStringResource(R.string.data_collect_preferences_view_title),
                    index = R.drawable.ic_privacy_preferences, actionType = PlusActionType.PRIVACY_PREFERENCE)
            )
            // The autofill card needs API 26 (O) or later and autofill that is supported but not
            // enabled yet. When added, it is appended last.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && SettingsHelper.shouldPromptAutofill(fragment.context)) {
                list.add(PlusCard(title = getStringResource(R.string.autofill_preferences_button_title),
                    index = R.drawable.ic_login_prefill, actionType = PlusActionType.AUTO_FILL_PREFERENCE))
            }
            return list
        }

    /**
     * Three cards, rating, sharing and contact, rebuilt on each read like the other lists.
     */
    private val shareActions: List<PlusCard>
        get() = listOf(
                PlusCard(title = getStringResource(R.string.plus_rate_app),
                        index = R.drawable.ic_rate_app, actionType = PlusActionType.RATE_APP),
                PlusCard(title = getStringResource(R.string.plus_share_app),
                        index = R.drawable.ic_share_app_android, actionType = PlusActionType.SHARE_APP),
                PlusCard(title = getStringResource(R.string.plus_contact_us),
                        index = R.drawable.ic_customer_service, actionType = PlusActionType.CONTACT_US)
        )

    /**
     * Titles come from getString, so the fragment must be attached when this runs.
     */
    fun populate() {
        //Init version
        val versionString = getStringResource(R.string.plus_version)
        // The app version is stored under the key "version" and handed to replacePlaceholders
        // together with the plus_version template.
        val map: HashMap<String, String> = hashMapOf("version" to AppConfig.getAppVersion())
        // With no binding or no text view, the version text is silently not set.
        fragment.binding?.mVersionText?.text = StringUtils.replacePlaceholders(versionString, map)

        //Init selected action
        if (fragment.context?.let { AppPrefs.locale(it) } == LocaleValue.FR) {

            // A null context skips the card; a null context also makes the locale check above
            // compare null with FR, which fails.
            fragment.context?.let {
                if (DeviceTypeUtils.isMobile(it)) {
                    val goToMarketApp = PlusCard(title = getStringResource(R.string.plus_go_to_market_app),
                        index = R.drawable.ic_ralralix, actionType = PlusActionType.MARKET_APP)
                    // Only this branch writes selectedAction, so on other locales or devices it
                    // keeps its earlier value.
                    fragment.actionsHolder.selectedAction = goToMarketApp
                }
            }
        }

        //Init all cards list
        fragment.actionsHolder.legalActions = legalActions
        // Reading helpActions here runs the autofill check again, so the list reflects the
        // settings at the time populate is called.
        fragment.actionsHolder.helpActions = helpActions
        fragment.actionsHolder.shareActions = shareActions
    }

    /**
     * Fragment.getString resolves through the fragment's context and throws when the fragment is
     * not attached.
     */
    private fun getStringResource(@StringRes resId: Int): String {
        return fragment.getString(resId)
    }
}
