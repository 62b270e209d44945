/*
 * Inflates each layout of a fixed table through DataBindingUtil and checks both the binding class
 * it produces and that every public View field of that binding is filled. Inflation runs under the
 * app theme with a Factory2 that swaps fragment tags for plain views, so layouts embedding
 * fragments inflate without an activity. Failures are gathered across the whole table and reported
 * together in one assertion, so one broken layout does not hide the others. Fields named in
 * absentByDesign for a binding class may stay null.
 */
package fr.tallano.ralralix

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import fr.tallano.ralralix.databinding.*
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Every layout LayoutBinderMapper registers inflates, through DataBindingUtil, into the binding
 * class the mapper names for its file, with every view the binding holds found in the layout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutBindingsTest {

    /** A `<fragment>` element needs its activity: an empty view stands in for it (its own layout is checked apart). */
    private val inflater: LayoutInflater
        get() = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)).apply {
            // Each read of inflater builds a new LayoutInflater from a new theme wrapper, so
            // factory2, which LayoutInflater accepts only once per instance, is set on a fresh one
            // every time. Returning null for any other tag leaves it to normal inflation.
            factory2 = object : LayoutInflater.Factory2 {
                override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                    if (name == "fragment") View(context) else null
                // The older two-argument entry point forwards with a null parent, so both paths
                // swap fragment tags the same way.
                override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = onCreateView(null, name, context, attrs)
            }
        }

    /** Views a binding class leaves null on purpose: the variant of its layout has no such view. */
    private val absentByDesign = mapOf(
        CategoriesListBindingImpl::class.java to setOf("categoriesLayout", "categoriesPanelMenu"),
        PlusHeaderBindingImpl::class.java to setOf("startGuideline", "endGuideline")
    )

    /**
     * The expected class is an Impl subclass for some layouts and the plain binding class for
     * others; since the check compares exact classes, the table must name the class actually
     * generated for each file.
     */
    @Test
    fun everyRegisteredLayoutInflatesIntoItsBinding() {
        assertInflate(
            mapOf(
                R.layout.activity_single to HomeContentBindingImpl::class.java,
                R.layout.content_certification to ViewPagerBindingImpl::class.java,
                R.layout.content_certification_add_number to PhoneCodeBindingImpl::class.java,
                R.layout.content_certification_validation to ItemIconTextBinding::class.java,
                R.layout.content_certification_verification to FragmentCertificationCodeBindingImpl::class.java,
                R.layout.content_circle_timer to ProgressTimerBindingImpl::class.java,
                R.layout.content_last_used_date to TextIconBindingImpl::class.java,
                R.layout.content_voucher_type to VoucherBadgeBindingImpl::class.java,
                R.layout.dialog_filter_operations to FilterOperationsDialogBinding::class.java,
                R.layout.dialog_skip_certification to SkipCertificationBinding::class.java,
                R.layout.fragment_account to FragmentAccountBindingImpl::class.java,
                R.layout.fragment_account_header to AccountHeaderBindingImpl::class.java,
                R.layout.fragment_account_header_ask_payment to AccountHeaderAskPaymentBindingImpl::class.java,
                R.layout.fragment_account_header_cancel_payment to PaymentDetailsBindingImpl::class.java,
                R.layout.fragment_account_header_first_payment to AccountHeaderFirstPaymentBindingImpl::class.java,
                R.layout.fragment_account_header_no_payment to AccountHeaderNoPaymentBindingImpl::class.java,
                R.layout.fragment_badges to BadgesFragmentBindingImpl::class.java,
                R.layout.fragment_base_binding_list to BaseListBindingImpl::class.java,
                R.layout.fragment_base_data to RecyclerBindingImpl::class.java,
                R.layout.fragment_base_loading_data to ShimmerRecyclerBinding::class.java,
                R.layout.fragment_base_tab to TabViewPagerBindingImpl::class.java,
                R.layout.fragment_bottom_menu to BottomMenuBindingImpl::class.java,
                R.layout.fragment_categories to CategoriesListBindingImpl::class.java,
                R.layout.fragment_favorites to FavoritesFragmentBindingImpl::class.java,
                R.layout.fragment_favorites_unlogged to FragmentFavoritesUnloggedBindingImpl::class.java,
                R.layout.fragment_force_app_update to FragmentForceAppUpdateBindingImpl::class.java,
                R.layout.fragment_godson to GodsonFragmentBindingImpl::class.java,
                R.layout.fragment_godson_header to GodsonHeaderBindingImpl::class.java,
                R.layout.fragment_plus to FragmentPlusBindingImpl::class.java,
                R.layout.fragment_plus_header to PlusHeaderBindingImpl::class.java,
                R.layout.fragment_post_installation to PostInstallationBindingImpl::class.java,
                R.layout.fragment_review to ReviewDetailBindingImpl2::class.java,
                R.layout.fragment_review_form to ReviewFormBinding::class.java,
                R.layout.fragment_review_header to ReviewHeaderBindingImpl::class.java,
                R.layout.fragment_splash_screen to SplashScreenBindingImpl::class.java,
                R.layout.model_account_auto_promo_item to ActionCardBindingImpl::class.java,
                R.layout.model_badges to UserBadgeBindingImpl::class.java,
                R.layout.model_godson_invitation_item to SponsorshipInvitationBindingImpl::class.java,
                R.layout.model_godson_item to GodsonItemBindingImpl::class.java,
                R.layout.model_more to MoreViewBindingImpl::class.java,
                R.layout.model_plus_card to PlusItemBindingImpl::class.java,
                R.layout.model_plus_header to LoadingOverlayBinding::class.java,
                R.layout.model_review_criteria_item to RatingItemBindingImpl::class.java,
                R.layout.model_review_item to ReviewDetailBindingImpl::class.java,
                R.layout.model_reviewable_item to CardItemBindingImpl::class.java,
                R.layout.model_section_header to SectionHeaderBindingImpl::class.java,
                R.layout.model_user_operation to OrderDetailBinding::class.java,
                R.layout.view_bottom_menu_item to ListItemBindingImpl::class.java,
                R.layout.view_empty_state to EmptyStateBindingImpl::class.java,
                R.layout.view_more to SingleTextBindingImpl::class.java,
                R.layout.view_user_avatar to AvatarBorderBindingImpl::class.java,
                R.layout.view_user_balance to ValidationSummaryBindingImpl::class.java
            )
        )
    }

    private fun assertInflate(expected: Map<Int, Class<out ViewDataBinding>>) {
        val failures = mutableListOf<String>()
        for ((layoutId, bindingClass) in expected) {
            // The resource entry name, such as fragment_plus for R.layout.fragment_plus, labels
            // each failure.
            val name = RuntimeEnvironment.getApplication().resources.getResourceEntryName(layoutId)
            try {
                // A null parent with attach false leaves the root unattached, so every layout
                // inflates the same way whatever its root type.
                val binding = DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, null, false)
                // A null binding or a different class is recorded with both class names, and
                // continue skips the field check, which would be meaningless for the wrong class.
                if (binding == null || binding.javaClass != bindingClass) {
                    failures += "$name: ${binding?.javaClass?.simpleName} instead of ${bindingClass.simpleName}"
                    continue
                }
                // Class.fields lists public fields, inherited ones included; those typed View or a
                // subclass and holding null mean no view was bound to them from this layout. Names
                // excused for this class are then dropped, and orEmpty covers classes with no
                // entry in the map.
                val missing = binding.javaClass.fields
                    .filter { View::class.java.isAssignableFrom(it.type) && it.get(binding) == null }
                    .map { it.name }
                    .filter { it !in absentByDesign[bindingClass].orEmpty() }
                if (missing.isNotEmpty()) failures += "$name: no view for $missing"
            } catch (e: Exception) {
                // An exception from inflation or reflection is recorded with its type and message
                // instead of aborting, so the remaining layouts are still checked.
                failures += "$name: ${e.javaClass.simpleName}: ${e.message}"
            }
        }
        // The failures joined one per line become the assertion message; the test passes only when
        // none was recorded.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
