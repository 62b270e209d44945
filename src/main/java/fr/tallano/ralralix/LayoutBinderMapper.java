/*
 * Resolves Android data binding requests for this module: a layout resource id is turned by
 * layoutIds into a dense internal id from 1 to 52, which selects a switch case that compares the
 * root view's tag with the expected tag strings and constructs the matching binding class.
 * getDataBinder splits internal ids into groups of 50 and hands them to createBindingGroupOne or
 * createBindingGroupTwo. getLayoutId works the other way, from tag string to layout id, and
 * convertBrIdToString turns binding variable ids into names; both read tables held in nested
 * classes that are built on first use. collectDependencies returns two further mappers for the
 * binding runtime to consult as well.
 */
package fr.tallano.ralralix;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import fr.tallano.ralralix.databinding.FragmentFavoritesUnloggedBindingImpl;
import fr.tallano.ralralix.databinding.FragmentForceAppUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resources to their generated binding classes.
 */
public class LayoutBinderMapper extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are internal ids 1 to 52, one per put below, so the initial
     * size 52 equals the entry count. SparseIntArray.get returns 0 for an absent key, which is why
     * 0 means a layout this mapper does not know and no layout may be given internal id 0.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(52);

    static {
        // Each internal id here needs a case in the group method that (id - 1) / 50 selects: ids 1
        // to 50 in createBindingGroupOne, 51 and 52 in createBindingGroupTwo. A new layout given
        // id 53 would also go to group two and needs its own case there, or getDataBinder returns
        // null for it.
        layoutIds.put(R.layout.activity_single, 1);
        layoutIds.put(R.layout.content_certification, 2);
        layoutIds.put(R.layout.content_certification_add_number, 3);
        layoutIds.put(R.layout.content_certification_validation, 4);
        layoutIds.put(R.layout.content_certification_verification, 5);
        layoutIds.put(R.layout.content_circle_timer, 6);
        // The space after R. is legal Java and still names R.layout, so these entries behave
        // exactly like the ones above.
        layoutIds.put(R. layout.content_last_used_date, 7);
        layoutIds.put(R. layout.content_voucher_type, 8);
        layoutIds.put(R. layout.dialog_filter_operations, 9);
        layoutIds.put(R. layout.dialog_skip_certification, 10);
        layoutIds.put(R. layout.fragment_account, 11);
        layoutIds.put(R. layout.fragment_account_header, 12);
        layoutIds.put(R. layout.fragment_account_header_ask_payment, 13);
        layoutIds.put(R. layout.fragment_account_header_cancel_payment, 14);
        layoutIds.put(R. layout.fragment_account_header_first_payment, 15);
        layoutIds.put(R. layout.fragment_account_header_no_payment, 16);
        layoutIds.put(R. layout.fragment_badges, 17);
        layoutIds.put(R. layout.fragment_base_binding_list, 18);
        layoutIds.put(R. layout.fragment_base_data, 19);
        layoutIds.put(R. layout.fragment_base_loading_data, 20);
        layoutIds.put(R. layout.fragment_base_tab, 21);
        layoutIds.put(R. layout.fragment_bottom_menu, 22);
        layoutIds.put(R. layout.fragment_categories, 23);
        layoutIds.put(R. layout.fragment_favorites, 24);
        layoutIds.put(R. layout.fragment_favorites_unlogged, 25);
        layoutIds.put(R. layout.fragment_force_app_update, 26);
        layoutIds.put(R. layout.fragment_godson, 27);
        layoutIds.put(R. layout.fragment_godson_header, 28);
        layoutIds.put(R. layout.fragment_plus, 29);
        layoutIds.put(R. layout.fragment_plus_header, 30);
        layoutIds.put(R. layout.fragment_post_installation, 31);
        layoutIds.put(R. layout.fragment_review, 32);
        layoutIds.put(R. layout.fragment_review_form, 33);
        layoutIds.put(R. layout.fragment_review_header, 34);
        layoutIds.put(R. layout.fragment_splash_screen, 35);
        layoutIds.put(R. layout.model_account_auto_promo_item, 36);
        layoutIds.put(R. layout.model_badges, 37);
        layoutIds.put(R. layout.model_godson_invitation_item, 38);
        layoutIds.put(R. layout.model_godson_item, 39);
        layoutIds.put(R. layout.model_more, 40);
        layoutIds.put(R. layout.model_plus_card, 41);
        layoutIds.put(R. layout.model_plus_header, 42);
        layoutIds.put(R. layout.model_review_criteria_item, 43);
        layoutIds.put(R. layout.model_review_item, 44);
        layoutIds.put(R. layout.model_reviewable_item, 45);
        layoutIds.put(R. layout.model_section_header, 46);
        layoutIds.put(R. layout.model_user_operation, 47);
        layoutIds.put(R. layout.view_bottom_menu_item, 48);
        layoutIds.put(R. layout.view_empty_state, 49);
        layoutIds.put(R. layout.view_more, 50);
        layoutIds.put(R. layout.view_user_avatar, 51);
        // layoutIds and InnerLayoutIdLookup must cover the same layouts; a tag whose layout id is
        // missing here resolves through getLayoutId but then makes getDataBinder return null.
        layoutIds.put(R. layout.view_user_balance, 52);
    }

    /**
     * Handles internal ids 1 to 50. Each case accepts only the exact tag strings of its own layout
     * and throws IllegalArgumentException otherwise; a tag that is not a String, or that belongs
     * to another layout, reaches the throw because String.equals returns false for it. Every case
     * either returns or throws, so null comes back only for an id outside 1 to 50.
     */
    private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case  (1) :
            {
                // The literal is the receiver of equals, so the Object tag is compared without a
                // cast; getDataBinder has already rejected a null tag before calling this method.
                if ("layout/activity_single_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.HomeContentBindingImpl(bindingComponent, view);
                }
                // The message carries the received tag, so when a view tagged for a different
                // layout arrives here the failure shows which layout it actually came from.
                throw new IllegalArgumentException("The tag for activity_single is invalid. Received: " + tag);
            }
            case  (2) :
            {
                if ("layout/content_certification_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ViewPagerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_certification is invalid. Received: " + tag);
            }
            case  (3) :
            {
                if ("layout/content_certification_add_number_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PhoneCodeBindingImpl(bindingComponent, view);
                }
                // The layout-xlarge tag selects a second binding class for the same layout id;
                // InnerLayoutIdLookup maps both tags to R.layout.content_certification_add_number,
                // so only the tag tells the two variants apart.
                if ("layout-xlarge/content_certification_add_number_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PhoneCodeBindingAltImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_certification_add_number is invalid. Received: " + tag);
            }
            case  (4) :
            {
                if ("layout/content_certification_validation_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ItemIconTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_certification_validation is invalid. Received: " + tag);
            }
            // Worked trace: getDataBinder with R.layout.content_certification_verification finds
            // internal id 5, (5 - 1) / 50 = 0 picks this method, and a root tagged
            // layout/content_certification_verification_0 yields a
            // FragmentCertificationCodeBindingImpl.
            case  (5) :
            {
                if ("layout/content_certification_verification_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.FragmentCertificationCodeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_certification_verification is invalid. Received: " + tag);
            }
            case  (6) :
            {
                if ("layout/content_circle_timer_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ProgressTimerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_circle_timer is invalid. Received: " + tag);
            }
            case  (7) :
            {
                if ("layout/content_last_used_date_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.TextIconBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_last_used_date is invalid. Received: " + tag);
            }
            case  (8) :
            {
                if ("layout/content_voucher_type_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.VoucherBadgeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for content_voucher_type is invalid. Received: " + tag);
            }
            case  (9) :
            {
                if ("layout/dialog_filter_operations_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.FilterOperationsDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_operations is invalid. Received: " + tag);
            }
            // Case labels must equal the values stored in layoutIds; renumbering on one side only
            // makes a layout id reach another layout's case, where the tag comparison then throws.
            case  (10) :
            {
                if ("layout/dialog_skip_certification_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.SkipCertificationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_skip_certification is invalid. Received: " + tag);
            }
            case  (11) :
            {
                if ("layout/fragment_account_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.FragmentAccountBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
            }
            case  (12) :
            {
                if ("layout/fragment_account_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.AccountHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_header is invalid. Received: " + tag);
            }
            case  (13) :
            {
                // A header view passed with a sibling header's layout id, e.g. tag
                // layout/fragment_account_header_0 with the id that maps to 13, fails this
                // comparison and throws instead of building the wrong binding.
                if ("layout/fragment_account_header_ask_payment_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.AccountHeaderAskPaymentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_header_ask_payment is invalid. Received: " + tag);
            }
            case  (14) :
            {
                if ("layout/fragment_account_header_cancel_payment_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PaymentDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_header_cancel_payment is invalid. Received: " + tag);
            }
            case  (15) :
            {
                if ("layout/fragment_account_header_first_payment_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.AccountHeaderFirstPaymentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_header_first_payment is invalid. Received: " + tag);
            }
            case  (16) :
            {
                if ("layout/fragment_account_header_no_payment_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.AccountHeaderNoPaymentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_account_header_no_payment is invalid. Received: " + tag);
            }
            case  (17) :
            {
                if ("layout/fragment_badges_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.BadgesFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_badges is invalid. Received: " + tag);
            }
            case  (18) :
            {
                if ("layout/fragment_base_binding_list_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.BaseListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_binding_list is invalid. Received: " + tag);
            }
            case  (19) :
            {
                if ("layout/fragment_base_data_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.RecyclerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_data is invalid. Received: " + tag);
            }
            // Layout names and binding class names do not follow one pattern across these cases,
            // so the tag string, not the class name, identifies which layout a case serves.
            case  (20) :
            {
                if ("layout/fragment_base_loading_data_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ShimmerRecyclerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_loading_data is invalid. Received: " + tag);
            }
            case  (21) :
            {
                if ("layout/fragment_base_tab_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.TabViewPagerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_base_tab is invalid. Received: " + tag);
            }
            case  (22) :
            {
                if ("layout/fragment_bottom_menu_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.BottomMenuBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bottom_menu is invalid. Received: " + tag);
            }
            case  (23) :
            {
                // Two tags are accepted here: the plain one builds CategoriesListBindingImpl and
                // the layout-xlarge one builds CategoriesFragmentBindingImpl, so the concrete
                // class returned for fragment_categories depends on which tag the inflated root
                // carries.
                if ("layout/fragment_categories_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.CategoriesListBindingImpl(bindingComponent, view);
                }
                if ("layout-xlarge/fragment_categories_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.CategoriesFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_categories is invalid. Received: " + tag);
            }
            case  (24) :
            {
                if ("layout/fragment_favorites_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.FavoritesFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
            }
            case  (25) :
            {
                if ("layout/fragment_favorites_unlogged_0".equals(tag)) {
                    // This class and FragmentForceAppUpdateBindingImpl are imported at the top, so
                    // these two cases use simple names while the others spell out the databinding
                    // package.
                    return new FragmentFavoritesUnloggedBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favorites_unlogged is invalid. Received: " + tag);
            }
            case  (26) :
            {
                if ("layout/fragment_force_app_update_0".equals(tag)) {
                    return new FragmentForceAppUpdateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_force_app_update is invalid. Received: " + tag);
            }
            case  (27) :
            {
                if ("layout/fragment_godson_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.GodsonFragmentBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_godson is invalid. Received: " + tag);
            }
            case  (28) :
            {
                if ("layout/fragment_godson_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.GodsonHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_godson_header is invalid. Received: " + tag);
            }
            case  (29) :
            {
                if ("layout/fragment_plus_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.FragmentPlusBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_plus is invalid. Received: " + tag);
            }
            case  (30) :
            {
                if ("layout/fragment_plus_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PlusHeaderBindingImpl(bindingComponent, view);
                }
                // As with ids 3 and 23, the xlarge tag of fragment_plus_header is mapped to the
                // same layout id as the plain tag but builds PlusHeaderWithGuidelinesBindingImpl
                // instead of PlusHeaderBindingImpl.
                if ("layout-xlarge/fragment_plus_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PlusHeaderWithGuidelinesBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_plus_header is invalid. Received: " + tag);
            }
            case  (31) :
            {
                if ("layout/fragment_post_installation_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PostInstallationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_post_installation is invalid. Received: " + tag);
            }
            case  (32) :
            {
                if ("layout/fragment_review_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ReviewDetailBindingImpl2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_review is invalid. Received: " + tag);
            }
            case  (33) :
            {
                if ("layout/fragment_review_form_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ReviewFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_review_form is invalid. Received: " + tag);
            }
            case  (34) :
            {
                if ("layout/fragment_review_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ReviewHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_review_header is invalid. Received: " + tag);
            }
            case  (35) :
            {
                if ("layout/fragment_splash_screen_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.SplashScreenBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_splash_screen is invalid. Received: " + tag);
            }
            case  (36) :
            {
                if ("layout/model_account_auto_promo_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ActionCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_account_auto_promo_item is invalid. Received: " + tag);
            }
            case  (37) :
            {
                if ("layout/model_badges_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.UserBadgeBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_badges is invalid. Received: " + tag);
            }
            case  (38) :
            {
                if ("layout/model_godson_invitation_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.SponsorshipInvitationBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_godson_invitation_item is invalid. Received: " + tag);
            }
            case  (39) :
            {
                if ("layout/model_godson_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.GodsonItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_godson_item is invalid. Received: " + tag);
            }
            case  (40) :
            {
                if ("layout/model_more_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.MoreViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_more is invalid. Received: " + tag);
            }
            case  (41) :
            {
                if ("layout/model_plus_card_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.PlusItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_plus_card is invalid. Received: " + tag);
            }
            // model_plus_header is a separate layout from fragment_plus_header at id 30; this case
            // matches only the model_plus_header tag and has no xlarge alternative.
            case  (42) :
            {
                if ("layout/model_plus_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.LoadingOverlayBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_plus_header is invalid. Received: " + tag);
            }
            case  (43) :
            {
                if ("layout/model_review_criteria_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.RatingItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_review_criteria_item is invalid. Received: " + tag);
            }
            case  (44) :
            {
                if ("layout/model_review_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ReviewDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_review_item is invalid. Received: " + tag);
            }
            case  (45) :
            {
                if ("layout/model_reviewable_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.CardItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_reviewable_item is invalid. Received: " + tag);
            }
            case  (46) :
            {
                if ("layout/model_section_header_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.SectionHeaderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_section_header is invalid. Received: " + tag);
            }
            case  (47) :
            {
                if ("layout/model_user_operation_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.OrderDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for model_user_operation is invalid. Received: " + tag);
            }
            case  (48) :
            {
                if ("layout/view_bottom_menu_item_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_bottom_menu_item is invalid. Received: " + tag);
            }
            case  (49) :
            {
                if ("layout/view_empty_state_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.EmptyStateBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_state is invalid. Received: " + tag);
            }
            // Id 50 is the last one in this group because (50 - 1) / 50 is still 0; id 51 gives 50
            // / 50 = 1 and is routed to createBindingGroupTwo.
            case  (50) :
            {
                if ("layout/view_more_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.SingleTextBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_more is invalid. Received: " + tag);
            }
        }
        // Reached only for an id that has no case in this group, since every case above returns a
        // binding or throws.
        return null;
    }
    /**
     * Handles the ids that (id - 1) / 50 maps to group 1, at present 51 and 52, with the same
     * exact-tag rule as the first group; ids 53 to 100 would also reach this method and return
     * null until cases are added.
     */
    private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch(internalId) {
            case  (51) :
            {
                if ("layout/view_user_avatar_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.AvatarBorderBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_user_avatar is invalid. Received: " + tag);
            }
            case  (52) :
            {
                if ("layout/view_user_balance_0".equals(tag)) {
                    return new fr.tallano.ralralix.databinding.ValidationSummaryBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_user_balance is invalid. Received: " + tag);
            }
        }
        // Null here means the id belongs to group two but has no case yet.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A layout id absent from layoutIds gives 0, and the method then returns null without
        // reading the tag, so only known layouts require a tagged root view.
        int internalId = layoutIds.get(layoutId);
        if(internalId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                // The case methods choose the binding class from the tag, so a known layout whose
                // root has no tag cannot be resolved and fails with RuntimeException instead of
                // returning null.
                throw new RuntimeException("view must have a tag");
            }
            // Internal ids are dispatched in groups of 50
            switch((internalId - 1) / 50) {
                // Integer division: ids 1 to 50 give 0 and 51 to 100 give 1, e.g. 52 gives (52 -
                // 1) / 50 = 1 and goes to the second case below.
                case 0:  {
                    return createBindingGroupOne(bindingComponent, view, internalId, tag);
                }
                case 1:  {
                    return createBindingGroupTwo(bindingComponent, view, internalId, tag);
                }
            }
        }
        // Reached for unknown layouts and for internal ids of 101 and above, which no group case
        // handles.
        return null;
    }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Null or empty arrays are answered before any lookup, so views[0] below is never read on
        // an empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int internalId = layoutIds.get(layoutId);
        if(internalId > 0) {
            // Only the first view's tag is checked, and only for layouts listed in layoutIds; a
            // null tag there throws the same RuntimeException as the single-view overload.
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same value an unknown tag gives, so a caller cannot tell the two
        // apart.
        if (tag == null) {
            return 0;
        }
        // The first call touches InnerLayoutIdLookup, so the JVM initialises that nested class and
        // fills its map then. An xlarge tag resolves to the base layout id, e.g.
        // layout-xlarge/fragment_plus_header_0 gives R.layout.fragment_plus_header, and
        // getDataBinder later picks the xlarge binding class from the tag itself.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxing a missing Integer would throw NullPointerException, so the null result of get
        // is turned into 0 first.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for a key it does not hold, so e.g. 39 gives viewModel
        // while 2 gives null; the first call also initialises InnerBrLookup.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 2 matches the two mappers added. DataBinderMapperImpl is the class imported
        // from androidx.databinding.library.baseAdapters, not one from this package.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new DataBinderMapperImpl());
        result.add(new com.ralralix.framework.FrameworkDataBinderMapper());
        return result;
    }

    /**
     * Maps binding variable ids to their names for convertBrIdToString. The ids are sparse, so a
     * SparseArray sized 27 holds the 27 entries without a slot per unused id, and as a nested
     * class it is initialised only on first access.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(27);

        static {
            // Key 0 maps to _all; any key from 1 to 72 that is not listed returns null from
            // convertBrIdToString.
            sKeys.put(0, "_all");
            sKeys.put(1, "model");
            sKeys.put(5, "amount");
            sKeys.put(7, "forced");
            sKeys.put(10, "menuModel");
            sKeys.put(17, "loggedIn");
            sKeys.put(22, "filterOperations");
            sKeys.put(24, "hasMoreInvitations");
            sKeys.put(27, "invitations");
            sKeys.put(28, "imageDrawable");
            sKeys.put(29, "hasGodsons");
            sKeys.put(31, "hasMoreGodsons");
            sKeys.put(32, "hasInvitations");
            sKeys.put(34, "number");
            sKeys.put(36, "sponsorshipBalance");
            sKeys.put(39, "viewModel");
            sKeys.put(40, "progress");
            sKeys.put(41, "presenter");
            sKeys.put(43, "list");
            sKeys.put(49, "count");
            sKeys.put(50, "hasActiveGodchildren");
            sKeys.put(53, "text");
            sKeys.put(57, "trackingParams");
            sKeys.put(62, "nbActiveGodchildren");
            sKeys.put(63, "godsons");
            sKeys.put(66, "canRelaunch");
            // The highest key is 72, so convertBrIdToString returns null for every larger id.
            sKeys.put(72, "message");
        }
    }

    /**
     * Reverse table from tag string to R.layout id for getLayoutId: 52 plain tags plus 3
     * layout-xlarge tags make the 55 entries the initial size allows for. Both tags of a layout
     * map to one id, so this map is many-to-one while layoutIds is one-to-one.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(55);

        static {
            // Each tag stored here must also be a tag the matching switch case accepts; a tag
            // present here but absent from the case would resolve to a layout id whose binding
            // then throws IllegalArgumentException.
            sKeys.put("layout/activity_single_0", R.layout.activity_single);
            sKeys.put("layout/content_certification_0", R.layout.content_certification);
            sKeys.put("layout/content_certification_add_number_0", R.layout.content_certification_add_number);
            sKeys.put("layout-xlarge/content_certification_add_number_0", R.layout.content_certification_add_number);
            sKeys.put("layout/content_certification_validation_0", R.layout.content_certification_validation);
            sKeys.put("layout/content_certification_verification_0", R.layout.content_certification_verification);
            sKeys.put("layout/content_circle_timer_0", R.layout.content_circle_timer);
            sKeys.put("layout/content_last_used_date_0", R.layout.content_last_used_date);
            sKeys.put("layout/content_voucher_type_0", R.layout.content_voucher_type);
            sKeys.put("layout/dialog_filter_operations_0", R.layout.dialog_filter_operations);
            sKeys.put("layout/dialog_skip_certification_0", R.layout.dialog_skip_certification);
            sKeys.put("layout/fragment_account_0", R.layout.fragment_account);
            sKeys.put("layout/fragment_account_header_0", R.layout.fragment_account_header);
            sKeys.put("layout/fragment_account_header_ask_payment_0", R.layout.fragment_account_header_ask_payment);
            sKeys.put("layout/fragment_account_header_cancel_payment_0", R.layout.fragment_account_header_cancel_payment);
            sKeys.put("layout/fragment_account_header_first_payment_0", R.layout.fragment_account_header_first_payment);
            sKeys.put("layout/fragment_account_header_no_payment_0", R.layout.fragment_account_header_no_payment);
            sKeys.put("layout/fragment_badges_0", R.layout.fragment_badges);
            sKeys.put("layout/fragment_base_binding_list_0", R.layout.fragment_base_binding_list);
            sKeys.put("layout/fragment_base_data_0", R.layout.fragment_base_data);
            sKeys.put("layout/fragment_base_loading_data_0", R.layout.fragment_base_loading_data);
            sKeys.put("layout/fragment_base_tab_0", R.layout.fragment_base_tab);
            sKeys.put("layout/fragment_bottom_menu_0", R.layout.fragment_bottom_menu);
            sKeys.put("layout/fragment_categories_0", R.layout.fragment_categories);
            sKeys.put("layout-xlarge/fragment_categories_0", R.layout.fragment_categories);
            sKeys.put("layout/fragment_favorites_0", R.layout.fragment_favorites);
            sKeys.put("layout/fragment_favorites_unlogged_0", R.layout.fragment_favorites_unlogged);
            sKeys.put("layout/fragment_force_app_update_0", R.layout.fragment_force_app_update);
            sKeys.put("layout/fragment_godson_0", R.layout.fragment_godson);
            sKeys.put("layout/fragment_godson_header_0", R.layout.fragment_godson_header);
            sKeys.put("layout/fragment_plus_0", R.layout.fragment_plus);
            sKeys.put("layout/fragment_plus_header_0", R.layout.fragment_plus_header);
            sKeys.put("layout-xlarge/fragment_plus_header_0", R.layout.fragment_plus_header);
            sKeys.put("layout/fragment_post_installation_0", R.layout.fragment_post_installation);
            sKeys.put("layout/fragment_review_0", R.layout.fragment_review);
            sKeys.put("layout/fragment_review_form_0", R.layout.fragment_review_form);
            sKeys.put("layout/fragment_review_header_0", R.layout.fragment_review_header);
            sKeys.put("layout/fragment_splash_screen_0", R.layout.fragment_splash_screen);
            sKeys.put("layout/model_account_auto_promo_item_0", R.layout.model_account_auto_promo_item);
            sKeys.put("layout/model_badges_0", R.layout.model_badges);
            sKeys.put("layout/model_godson_invitation_item_0", R.layout.model_godson_invitation_item);
            sKeys.put("layout/model_godson_item_0", R.layout.model_godson_item);
            sKeys.put("layout/model_more_0", R.layout.model_more);
            sKeys.put("layout/model_plus_card_0", R.layout.model_plus_card);
            sKeys.put("layout/model_plus_header_0", R.layout.model_plus_header);
            sKeys.put("layout/model_review_criteria_item_0", R.layout.model_review_criteria_item);
            sKeys.put("layout/model_review_item_0", R.layout.model_review_item);
            sKeys.put("layout/model_reviewable_item_0", R.layout.model_reviewable_item);
            sKeys.put("layout/model_section_header_0", R.layout.model_section_header);
            sKeys.put("layout/model_user_operation_0", R.layout.model_user_operation);
            sKeys.put("layout/view_bottom_menu_item_0", R.layout.view_bottom_menu_item);
            sKeys.put("layout/view_empty_state_0", R.layout.view_empty_state);
            sKeys.put("layout/view_more_0", R.layout.view_more);
            sKeys.put("layout/view_user_avatar_0", R.layout.view_user_avatar);
            // view_user_balance has internal id 52 in layoutIds, so its binding is built in
            // createBindingGroupTwo rather than the first group.
            sKeys.put("layout/view_user_balance_0", R.layout.view_user_balance);
        }
    }
}
