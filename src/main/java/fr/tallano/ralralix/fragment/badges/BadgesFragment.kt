/*
 * Shows the signed-in user's sticker badges as a RecyclerView grid. onViewCreated installs a
 * layout manager whose column count depends on device type and orientation, then fills the header
 * views and seven Badge items, but only when a current user exists. Each build method reads the
 * user's level for one sticker type plus one user counter and hands them to createBadge.
 * createBadge resolves colours by resource name, looks up the configured threshold for the current
 * level and formats the level and progress texts. A configuration change swaps only the layout
 * manager, and destroying the view empties levelCache.
 */
package fr.tallano.ralralix.fragment.badges

import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralralix.framework.AppState
import com.ralralix.framework.adapter.ModelAdapter
import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.model.configuration.enumeration.ConfigurationStickerLevelType
import com.ralralix.framework.model.configuration.extension.getBadgeNextLevelTrigger
import com.ralralix.framework.model.user.enumeration.StickerType
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FragmentBadgesBinding
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.helper.SponsorBonusHelper
import fr.tallano.ralralix.helper.StringUtils
import fr.tallano.ralralix.item.Badge
import fr.tallano.ralralix.ui.layout.IGGridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BadgesFragment : BaseFragment() {

    private lateinit var binding: FragmentBadgesBinding
    private val adapter = ModelAdapter<PositionedItem>()
    private var levelCache: HashMap<String, String>? = null

    override fun getTitleResId(): Int = R.string.badges_title
    override fun getScreenName(): String = "my account - stickers"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBadgesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is chosen from the orientation at creation time; later rotations
        // replace it in onConfigurationChanged while the same adapter stays attached.
        binding.recyclerView.layoutManager = createLayoutManager(resources.configuration.orientation)
        binding.recyclerView.adapter = adapter
        // Without a current user nothing is bound, so the header views keep their layout defaults
        // and the list stays empty.
        if (AppState.Framework.getCurrentUser() != null) {
            populateBadges()
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Only the column count is recomputed here; the items already in the adapter are kept, and
        // a missing orientation falls back to the portrait layout.
        binding.recyclerView.layoutManager = createLayoutManager(configuration?.orientation ?: Configuration.ORIENTATION_PORTRAIT)
    }

    /**
     * Non-mobile devices get 2 columns in portrait and 3 in any other orientation; mobile devices
     * always get a single column.
     */
    private fun createLayoutManager(orientation: Int): RecyclerView.LayoutManager {
        return if (!DeviceTypeUtils.isMobile(context)) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) IGGridLayoutManager(context, 2) else IGGridLayoutManager(context, 3)
        } else {
            IGGridLayoutManager(context, 1)
        }
    }

    private fun populateBadges() {
        // The same current user feeds both header views, and the tablet flag only changes how they
        // lay themselves out.
        binding.currentStatus.setUser(AppState.Framework.getCurrentUser(), DeviceTypeUtils.isTablet(singleActivity))

        val user = AppState.Framework.getCurrentUser()
        val isCertificationEnabled = AppState.Framework.getConfiguration().isCertificationEnabled
        // A null certification flag from the configuration is treated as disabled.
        binding.profileBadge.bindUser(user, isCertificationEnabled ?: false, DeviceTypeUtils.isTablet(singleActivity))

        // The order of this list is the display order of the badges in the grid.
        val items = listOf<Badge>(
            buildPurchasesBadge(),
            buildEarningsBadge(),
            buildPaymentsBadge(),
            buildSponsorshipBadge(),
            buildReviewsBadge(),
            buildAddonsBadge(),
            buildApplicationBadge()
        )
        adapter.setItems(items)
    }

    private fun buildPurchasesBadge(): Badge {
        val level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_PURCHASE.type)
        // 5 is the top purchases level, and the progress value is the count of validated cashback
        // actions, or 0 when there is no user.
        return createBadge(
            5, level,
            getString(R.string.user_badge_purchases_title),
            R.drawable.ic_badge_purchases,
            "badge_purchases_level_",
            ConfigurationStickerLevelType.PURCHASES.type,
            getString(R.string.user_badge_purchases_condition),
            AppState.Framework.getCurrentUser()?.getNbValidatedCashbackActions()?.toFloat() ?: 0f
        )
    }

    private fun buildEarningsBadge(): Badge {
        val level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_EARNINGS.type)
        // Earnings is the only badge whose progress value is a fractional amount, so
        // formatProgress may print it with decimals.
        return createBadge(
            6, level,
            getString(R.string.user_badge_earnings_title),
            R.drawable.ic_badge_earnings,
            "badge_earnings_level_",
            ConfigurationStickerLevelType.EARNINGS.type,
            getString(R.string.user_badge_earnings_condition),
            AppState.Framework.getCurrentUser()?.getBalanceSubscriptionValidated() ?: 0f
        )
    }

    private fun buildPaymentsBadge(): Badge {
        val level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_PAYMENTS.type)
        // Payments tops out at level 4, and its progress value is the number of payments done.
        return createBadge(
            4, level,
            getString(R.string.user_badge_payments_title),
            R.drawable.ic_badge_payments,
            "badge_payments_level_",
            ConfigurationStickerLevelType.PAYMENTS.type,
            getString(R.string.user_badge_payments_condition),
            AppState.Framework.getCurrentUser()?.getNbPaymentsDone()?.toFloat() ?: 0f
        )
    }

    private fun buildSponsorshipBadge(): Badge {
        val level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_SPONSORSHIP.type)
        return createBadge(
            6, level,
            getString(R.string.user_badge_sponsorship_title),
            R.drawable.ic_badge_sponsorship,
            "badge_sponsorship_level_",
            ConfigurationStickerLevelType.SPONSORSHIP.type,
            getString(R.string.user_badge_sponsorship_condition),
            AppState.Framework.getCurrentUser()?.getNbGodchildren()?.toFloat() ?: 0f
        )
    }

    private fun buildReviewsBadge(): Badge {
        val level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_REVIEWS.type)
        return createBadge(
            6, level,
            getString(R.string.user_badge_reviews_title),
            R.drawable.ic_badge_reviews,
            "badge_reviews_level_",
            ConfigurationStickerLevelType.REVIEWS.type,
            getString(R.string.user_badge_reviews_condition),
            AppState.Framework.getCurrentUser()?.getNbValidatedReviews()?.toFloat() ?: 0f
        )
    }

    private fun buildAddonsBadge(): Badge {
        var level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_ADDONS.type)
        val title = getString(R.string.user_badge_addons_title)
        // The icon is looked up by name with the level appended, so level 2 resolves
        // ic_badge_addons_2; an unmatched name makes getIdentifier return 0.
        val iconResId = resources.getIdentifier("ic_badge_addons_$level", "drawable", singleActivity.packageName)
        val type = ConfigurationStickerLevelType.ADDONS.type
        // A user still at level 0 sees the action text instead of the regular condition.
        val condition = getString(if (level != 0) R.string.user_badge_addons_condition else R.string.user_badge_addons_condition_action)
        val actions = AppState.Framework.getCurrentUser()?.getNbValidatedAddonsActions()?.toFloat() ?: 0f
        return createBadge(3, level, title, iconResId, "badge_addons_level_", type, condition, actions)
    }

    private fun buildApplicationBadge(): Badge {
        var level: Int = SponsorBonusHelper.getStickerLevel(AppState.Framework.getCurrentUser(), StickerType.STICKER_APPLICATION.type)
        // The application badge is always shown at level 1 or above
        if (level == 0) {
            level = 1
        }

        val title = getString(R.string.user_badge_application_title)
        // The raised level, not the stored one, is what drives the icon, the colour, the level
        // text and the threshold lookup in createBadge.
        val iconResId = resources.getIdentifier("ic_badge_application_$level", "drawable", singleActivity.packageName)
        val type = ConfigurationStickerLevelType.APPLICATION.type
        val condition = getString(R.string.user_badge_application_condition)
        val mobileActions = AppState.Framework.getCurrentUser()?.getNbValidatedMobileActions()?.toFloat() ?: 0f
        return createBadge(3, level, title, iconResId, "badge_application_level_", type, condition, mobileActions)
    }

    // --- Helpers métier ---

    private fun resolveLevelColor(level: Int, prefix: String): Int {
        // The colour resource name is the prefix plus the level; for example
        // "badge_purchases_level_" and 3 give badge_purchases_level_3. Level 0 or below uses the
        // shared zero colour.
        return if (level > 0) {
            resources.getColor(resources.getIdentifier("$prefix$level", "color", singleActivity.packageName))
        } else {
            resources.getColor(R.color.badge_level_zero)
        }
    }

    private fun formatLevelLabel(currentLevel: Int, maxLevel: Int): SpannableString {
        // The formatted template must contain a "/" and a "." before it, because every span ends
        // at the first "/" and the size span starts at the first "."; indexOf returns -1 when
        // either is missing.
        val levels = formatCurrentLevelTrimmed(currentLevel, maxLevel)
        val spannable = SpannableString(levels)
        spannable.setSpan(StyleSpan(Typeface.BOLD), 0, levels.indexOf("/"), 0)
        // Below the top level the part before "/" is forced to black; at the top level it keeps
        // the view's own text colour.
        if (currentLevel != maxLevel) {
            spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.black)), 0, levels.indexOf("/"), 0)
        }
        spannable.setSpan(RelativeSizeSpan(1.2f), levels.indexOf("."), levels.indexOf("/"), 0)
        return spannable
    }

    /**
     * Fills the current-level and max-level placeholders of the levels template, so level 2 of 5
     * supplies "2" and "5".
     */
    private fun formatCurrentLevelTrimmed(currentLevel: Int, maxLevel: Int): String {
        val replacements = hashMapOf<String, String>().apply {
            put("current-level", "$currentLevel")
            put("max-level", "$maxLevel")
        }
        return StringUtils.replacePlaceholders(getString(R.string.user_badge_levels), replacements)
    }

    private fun formatCurrentLevel(level: Int): String? {
        val replacements = hashMapOf("level" to "$level")
        return StringUtils.replacePlaceholders(getString(R.string.user_badge_current_level), replacements)
    }

    private fun formatProgress(condition: String, value: Float, goal: Int): String? {
        val replacements = hashMapOf<String, String>().apply {
            // Whole values print without a decimal part, so 3.0 becomes "3", while 2.5 stays
            // "2.5".
            if (value == value.toInt().toFloat()) {
                put("value", "${Math.round(value)}")
            } else {
                put("value", "$value")
            }
            put("goal", "$goal")
        }
        return StringUtils.replacePlaceholders(condition, replacements)
    }

    private fun createBadge(
        maxLevel: Int,
        currentLevel: Int,
        title: String,
        iconId: Int,
        levelColorPrefix: String,
        sticker: String,
        condition: String,
        userValue: Float
    ): Badge {
        val levelColor = resolveLevelColor(currentLevel, levelColorPrefix)
        // Null means configuration gives no threshold for this sticker and level; the progress
        // text then stays empty and the percentage stays 0.
        val nextLevelValue = AppState.Framework.getConfiguration().getBadgeNextLevelTrigger(sticker, currentLevel)

        var progressText = ""
        var progressPercent = 0

        if (nextLevelValue != null) {
            val value = userValue
            // The percentage is value divided by threshold, times 100, truncated; 3 actions
            // against a threshold of 8 give 37.5 and then 37. Nothing caps it, so a value above
            // the threshold yields more than 100.
            progressPercent = ((value / (nextLevelValue.toFloat() / 1)) * 100).toInt()
            progressText = formatProgress(condition, value, nextLevelValue) ?: ""
        }

        val badgeLevel = formatCurrentLevel(currentLevel) ?: ""
        val badgeMaxLevel = formatLevelLabel(currentLevel, maxLevel)

        // The second colour always comes from the level-1 resource of the same prefix, whatever
        // the current level, and the final flag is true only when the current level equals
        // maxLevel.
        return Badge(
            title, iconId, badgeLevel, badgeMaxLevel, levelColor,
            resources.getColor(resources.getIdentifier("${levelColorPrefix}1", "color", singleActivity.packageName)),
            progressText, progressPercent, currentLevel == maxLevel
        )
    }

    /**
     * A null cache is left untouched; otherwise its entries are removed but the map itself is
     * kept.
     */
    override fun clearCache() {
        if (levelCache != null) {
            levelCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after the base teardown, so the cache is emptied each time the view is destroyed.
        clearCache()
    }
}
