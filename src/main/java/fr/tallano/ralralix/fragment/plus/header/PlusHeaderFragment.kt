/*
 * Runs the sponsorship header screen: it inflates a data-bound layout backed by a
 * PlusHeaderViewModel, wires four click listeners to the buttons and title, and keeps the current
 * user's sponsor URL in shareLink. The listener classes call back into the internal methods here;
 * each share method logs an analytics event, builds an intent or dialog, closes the activity's
 * share dialog and launches the target. shareLink is built in onCreateView and again in a posted
 * task after onViewCreated, and every share method appends whatever value it last received.
 * showBonusConditions picks one of three texts from the user's bonus state and shows it in an
 * alert.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.ralralix.framework.AppState.Framework
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.PlusHeaderBinding
import fr.tallano.ralralix.entity.enumeration.DataCollectType
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.DateUtils
import fr.tallano.ralralix.helper.ShareAppHelper
import fr.tallano.ralralix.helper.SponsorBonusHelper
import fr.tallano.ralralix.helper.StringUtils
import fr.tallano.ralralix.manager.AnalyticsTracker

class PlusHeaderFragment : BaseFragment() {
    private var extraParams: HashMap<String, String>? = null
    /**
     * Sponsor URL of the current user; left unset when no user is present at either computation,
     * and read by every share method.
     */
    private var shareLink: String? = null
    /**
     * Set in onCreateView, so any access before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: PlusHeaderBinding

    /**
     * Also passed to copySponsorshipLink by InformationsClickListener; the same literal is the last
     * argument of buildSponsorUrl.
     */
    override fun getScreenName(): String {
        return "informations"
    }

    /**
     * Only empties extraParams; shareLink and the binding keep their values.
     */
    override fun clearCache() {
        extraParams?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        binding = PlusHeaderBinding.inflate(inflater, container, false)
        // The view model reads the current user in its own init, so the amount and logged-in flag
        // are filled before binding.
        val viewModel = PlusHeaderViewModel()
        binding.header = viewModel

        // secondaryButton opens the share choices, button opens registration, primaryButton copies
        // the link and titleText shows bonus conditions; each listener keeps this fragment to call
        // back into.
        binding.secondaryButton.setOnClickListener(ShareButtonClickListener(this))
        binding.button.setOnClickListener(RegisterClickListener(this))
        binding.primaryButton.setOnClickListener(InformationsClickListener(this))
        binding.titleText.setOnClickListener(RefreshClickListener(this))

        // Building the link here gives the share methods a value even before the posted task in
        // onViewCreated has run.
        val currentUser = Framework.getCurrentUser()
        if (currentUser != null) {
            shareLink = SponsorBonusHelper.buildSponsorUrl(
                currentUser,
                getString(R.string.common_link_sponsorship_onelink),
                "informations"
            )
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The posted block re-reads the bonus amount and rebuilds shareLink from the user current
        // when it runs, which may differ from the one seen in onCreateView.
        postOnMainThread {
            binding.header?.refreshAmount()
            val currentUser = Framework.getCurrentUser()
            if (currentUser != null) {
                shareLink = SponsorBonusHelper.buildSponsorUrl(
                    currentUser,
                    getString(R.string.common_link_sponsorship_onelink),
                    "informations"
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clearCache runs on every view teardown, not only when the fragment itself is destroyed.
        clearCache()
    }

    // Methods
    internal fun sendEmailShare() {
        AnalyticsTracker.getInstance(context)
            .trackEvent(AnalyticsTracker.sponsorshipShareEmail)

        // ACTION_SENDTO with a bare mailto: URI matches only email handlers; the chooser below is
        // given an empty title.
        val sendEmail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        sendEmail.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.sponsorship_message_share_email_subject)
        )

        // The map key firstname is what replacePlaceholders fills in the template; a missing user
        // or display name maps to an empty string so the lookup still succeeds.
        val map = HashMap<String, String>()
        var firstName = Framework.getCurrentUser()?.getDisplayName()
        if (firstName == null) {
            firstName = ""
        }

        map["firstname"] = firstName
        // The body is the filled template, a newline, then the sponsor link.
        sendEmail.putExtra(
            Intent.EXTRA_TEXT, StringUtils.replacePlaceholders(
                getString(R.string.sponsorship_message_share_email_message), map
            ) + "\n" + shareLink
        )
        // Dismissing first means the share dialog is already gone when the user comes back from
        // the launched app.
        baseActivity.dismissShareDialog()
        baseActivity.startActivity(Intent.createChooser(sendEmail, ""))
    }

    internal fun sendSmsShare() {
        AnalyticsTracker.getInstance(context).trackEvent(
            AnalyticsTracker.sponsorshipShareSms
        )
        // smsto: with no recipient targets SMS handlers; the text goes in the sms_body extra
        // rather than EXTRA_TEXT.
        val sendIntent = Intent(Intent.ACTION_SENDTO)
        sendIntent.data = Uri.parse("smsto:")
        val map = HashMap<String, String>()

        var firstname = Framework.getCurrentUser()?.getDisplayName()
        if (firstname == null) {
            firstname = ""
        }
        map["firstname"] = firstname
        sendIntent.putExtra(
            "sms_body", StringUtils.replacePlaceholders(
                getString(R.string.sponsorship_message_share_sms),
                map
            ) + "\n" + shareLink
        )
        baseActivity.dismissShareDialog()
        baseActivity.startActivity(sendIntent)
    }

    internal fun sendGenericShare() {
        AnalyticsTracker.getInstance(context)
            .trackEvent(AnalyticsTracker.sponsorshipShareOther)

        // Plain ACTION_SEND with text/plain lets any text-accepting app handle it, and unlike the
        // email path it is started without a chooser.
        val sendIntent = Intent()
        sendIntent.setType("text/plain")
        sendIntent.setAction("android.intent.action.SEND")
        sendIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            getString(R.string.sponsorship_message_share_email_subject)
        )
        // This template gets no placeholder map, so no first name is inserted.
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.sponsorship_message_share_generic) + "\n" + shareLink
        )
        baseActivity.dismissShareDialog()
        baseActivity.startActivity(sendIntent)
    }

    internal fun sendTwitterShare() {
        AnalyticsTracker.getInstance(context)
            .trackEvent(AnalyticsTracker.sponsorshipShareTwitter)

        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.setType("text/plain")
        sendIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.sponsorship_message_share_twitter) + "\n" + shareLink
        )
        // ShareAppHelper receives the intent and a package prefix and may point it at a matching
        // app; the intent is started afterwards in every case.
        ShareAppHelper.resolveIntentForPackagePrefix(
            context,
            sendIntent,
            "com.twitter.android"
        )
        baseActivity.dismissShareDialog()
        baseActivity.startActivity(sendIntent)
    }

    internal fun showBonusConditions() {
        // Default text. It becomes the premium variant once the bonus is reached, otherwise the
        // special variant when below the special bonus. The date (the user's premium date, or the
        // configuration's special-operation date) is parsed as yyyy-MM-dd'T'HH:mm:ssZ and shown as dd/MM/yyyy.
        var message =
            getString(R.string.sponsorship_logged_sponso_bonus_conditions_detail)
        // The reached-bonus check comes first, so a user who matches both conditions gets the
        // premium text.
        if (SponsorBonusHelper.hasReachedSponsorBonus(Framework.getCurrentUser())) {
            val detailsMap = HashMap<String, String>()
            detailsMap["date"] = DateUtils.formatDate(
                DateUtils.parseDate(
                    Framework.getCurrentUser()?.getPremiumRemDate(),
                    "yyyy-MM-dd'T'HH:mm:ssZ"
                ),
                "dd/MM/yyyy"
            )
            message = StringUtils.replacePlaceholders(
                getString(R.string.sponsorship_logged_sponso_bonus_conditions_detail_premium),
                detailsMap
            )
        } else if (SponsorBonusHelper.isBelowSpecialSponsorBonus(Framework.getCurrentUser())) {
            // This date comes from the shared configuration rather than from the user.
            val detailsMap = HashMap<String, String>()
            detailsMap["date"] = DateUtils.formatDate(
                DateUtils.parseDate(
                    Framework.getConfiguration().sponsoDateSpecial,
                    "yyyy-MM-dd'T'HH:mm:ssZ"
                ), "dd/MM/yyyy"
            )
            message = StringUtils.replacePlaceholders(
                getString(R.string.sponsorship_logged_sponso_bonus_conditions_detail_op),
                detailsMap
            )
        }

        // Shown through singleActivity with null for both remaining arguments, whereas the
        // Facebook alert goes through baseActivity with listeners and labels.
        singleActivity.displayAlertDialog(
            message,
            null,
            null
        )
    }

    internal fun shareViaFacebookSdk() {
        // The SDK dialog is used only when the stored preference enables it; otherwise the user is
        // offered the data-collection settings.
        if (AppPreferences(context).isFacebookActivation()) {
            AnalyticsTracker.getInstance(context)
                .trackEvent(AnalyticsTracker.sponsorshipShareFacebook)
            val content = ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(shareLink))
                .setContentDescription(getString(R.string.sponsorship_message_share_facebook))
                .build()
            // Mode AUTOMATIC leaves the choice of presentation to the SDK.
            ShareDialog(baseActivity).show(
                content,
                ShareDialog.Mode.AUTOMATIC
            )
            // Here the share dialog is closed after the new dialog is shown, the reverse of the
            // other share methods' order.
            baseActivity.dismissShareDialog()
        } else {
            // socialName is filled with the type string of the FACEBOOK data-collect entry.
            val message = StringUtils.replacePlaceholders(
                getString(R.string.social_sdk_alert),
                HashMap<String, String>().apply {
                    put(
                        "socialName", DataCollectType.FACEBOOK.type
                    )
                })

            // One listener only dismisses, the other opens data-collection preferences; the two
            // labels are the preferences title and the close text.
            baseActivity.displayAlertDialog(
                message,
                DismissDialogListener,
                SocialAlertListener(this),
                getString(R.string.data_collect_preferences_view_title),
                getString(R.string.common_close)
            )
        }
    }
}
