/*
 * Runs the account screen: a horizontal strip of action cards, a vertical operation history fed by
 * AccountOperationsViewModel, and avatar editing. onViewCreated wires both recycler views, swipe
 * refresh, scrolling and the history filter, then creates the view model and observes its results.
 * reload later rebuilds the cards and reloads operations. An avatar change goes from the edit
 * dialog through onActivityResult to the crop screen, then back into uploadProfilePicture. That
 * upload is tracked in one subscription, which onDestroyView cancels.
 */
package fr.tallano.ralralix.fragment.account

import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.AppState
import com.ralralix.framework.adapter.ModelAdapter
import com.ralralix.framework.util.PositionedItem
import com.ralralix.framework.manager.UserManager
import com.ralralix.framework.model.user.enumeration.UserOperationStatus
import com.ralralix.framework.model.user.enumeration.UserOperationType
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FragmentAccountBinding
import fr.tallano.ralralix.fragment.account.edit.EditAvatarBSDialogFragment
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.CurrencyFormatter
import fr.tallano.ralralix.helper.Navigator
import fr.tallano.ralralix.helper.SponsorBonusHelper
import fr.tallano.ralralix.helper.StringUtils
import fr.tallano.ralralix.manager.AnalyticsTracker
import fr.tallano.ralralix.item.AccountActionItem
import fr.tallano.ralralix.widget.util.WidgetHelper
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class AccountFragment : BaseFragment() {

    // Data Binding
    lateinit var binding: FragmentAccountBinding

    /**
     * Assigned only in onViewCreated, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AccountOperationsViewModel

    /**
     * Bound to the layout in onCreateView and kept public because OperationsObserver2 reads its
     * isLoading flag to decide whether to publish mapped operations.
     */
    val listState = AccountListState()

    // Adapters
    private val autoPromoAdapter = ModelAdapter<PositionedItem>()
    private val operationsAdapter = ModelAdapter<PositionedItem>()

    var avatarEnabled = true

    // Avatar edit dialog
    private val avatarDialog = EditAvatarBSDialogFragment()

    // Avatar
    var avatarSource = "camera"

    /**
     * Holds the running upload so that a newer upload or onDestroyView can cancel it; it is null
     * before the first upload and after the view is destroyed.
     */
    private var uploadSubscription: Subscription? = null

    // region ui
    private fun createHorizontalLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    }

    private fun createVerticalLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /**
     * Section 1 - Auto promo
     */

    private fun buildAutoPromoItems() {
        // Cards are added in display order: help, total earnings, sponsorship. The certification
        // card is inserted at index 0 afterwards, so when it is shown it comes first. setItems
        // then replaces the whole adapter content on every rebuild.
        val autoPromos = arrayListOf<AccountActionItem>()

        // Need help item
        val title = getString(R.string.account_need_help_autopromo_title)
        val desc = getString(R.string.account_need_help_autopromo_description)
        val cta = getString(R.string.user_action_cashback_denied_link)
        val imgRes = resources.getDrawable(R.drawable.visuals_coins)
        val imgResColor = resources.getColor(R.color.white)
        val needHelpModel = AccountActionItem(title, desc, cta, imgRes, imgResColor, {
            // The help link is only fetched when runIfConnected lets the block run. The resolved
            // URL is opened with a generic ACTION_VIEW intent, through a subscription tied to the
            // fragment lifecycle.
            baseActivity.runIfConnected {
                val linkObservable = SponsorBonusHelper.getLoggedInLinkObservable(baseActivity, "common_link_client_service")
                subscribeWithLifecycle(linkObservable, { link ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(link)
                    startActivity(intent)
                })
            }
        })
        autoPromos.add(needHelpModel)

        // Total earnings for authenticated use
        val title3 = getString(R.string.auto_promo_total_earnings_title)
        val desc3 = getString(R.string.auto_promo_total_earnings_desc)

        val user = AppState.getCurrentUser()
        // A null user or a null validated balance falls back to 0.0, so the card still shows a
        // formatted zero amount rather than being dropped.
        val totalEarnings = user?.getBalanceSubscriptionValidated()?.toDouble() ?: 0.0
        val totalEarningsFormatedString = CurrencyFormatter.formatAmountWithCurrency(totalEarnings)

        // Replaces the "total" placeholder in the description with the formatted amount, e.g. a
        // balance of 12.5 is formatted by CurrencyFormatter and put in its place.
        val descString3 = StringUtils.replacePlaceholders(desc3, hashMapOf(Pair("total", totalEarningsFormatedString)))
        val imgRes3 = resources.getDrawable(R.drawable.auto_promo_total_validated_earnings)
        val imgResColor3 = resources.getColor(R.color.white)
        // A null call-to-action and an empty click lambda make this card informational only.
        val totalEarningsModel = AccountActionItem(title3, descString3, null, imgRes3, imgResColor3, {})
        autoPromos.add(totalEarningsModel)

        // Sponsorship
        val title2 = getString(R.string.sponsorship_logged_header_title)
        val desc2 = getString(R.string.sponsorship_logged_header_description)

        val sponsorBonus = SponsorBonusHelper.getSponsorBonusText(AppState.getCurrentUser())
        val formatedString = CurrencyFormatter.formatAmountWithCurrency(sponsorBonus.toDouble())
        val descString2 = StringUtils.replacePlaceholders(desc2, hashMapOf(Pair("amount", formatedString)))

        val cta2 = getString(R.string.sponsorship_logged_invite_friends)
        val imgRes2 = resources.getDrawable(R.drawable.visuals_sponsorship)
        val imgResColor2 = resources.getColor(R.color.white)
        val sponsorshipModel = AccountActionItem(title2, descString2, cta2, imgRes2, imgResColor2, {
            singleActivity.navigateToFragment(singleActivity.getInformationsFragment())
        })
        autoPromos.add(sponsorshipModel)

        val user2 = AppState.getCurrentUser()
        // A null user counts as not certified. The configuration flag must be exactly true, so a
        // null flag hides the card just as false does.
        if (user2?.isCertified() != true && AppState.getConfiguration().isCertificationEnabled == true) {
            // Certification
            val titleC = getString(R.string.auto_promo_certification_title_2)
            val descC = getString(R.string.auto_promo_certification_description)
            val ctaC = getString(R.string.auto_promo_certification_cta)
            val imgResC = resources.getDrawable(R.drawable.visuals_shield)
            val imgResColorC = resources.getColor(R.color.coral)
            val certificationModel = AccountActionItem(titleC, descC, ctaC, imgResC, imgResColorC, {
                Navigator.openCertification(baseActivity)
            })
            autoPromos.add(0, certificationModel)
        }

        autoPromoAdapter.setItems(autoPromos)
    }

    /**
     * Section 2 - History
     */
    fun scrollToOperations() {
        // Uses the header's laid-out top position; before layout that value is 0, so the view
        // would scroll to the very start.
        binding.nestedScrollView.scrollTo(0, binding.sectionHeaderView.top)
    }

    /**
     * Rebuilds the auto-promo cards and reloads the operation history. Does nothing while the
     * view is not created.
     */
    fun reload() {
        if (view != null) {
            buildAutoPromoItems()
            viewModel.loadOperations()
        }
    }

    /**
     * Account Header
     */
    fun showAvatarDialog() {
        avatarDialog.show(childFragmentManager, "bottom_sheet_dialog_edit_avatar")
    }

    fun deleteProfilePicture() {
        val userDeleteObservable = UserManager.deleteProfilePicture()

        // On success the delete is tracked, the avatar sheet is closed, the earnings widget is
        // refreshed if stale, and a confirmation toast is shown.
        subscribeWithLifecycle(userDeleteObservable, {
            AnalyticsTracker.getInstance(context).trackEvent(AnalyticsTracker.avatarRemove)
            avatarDialog.dismiss()
            WidgetHelper.fetchIfStale(context, "earnings")
            Toast.makeText(context, getString(R.string.account_action_edit_profile_picture_removed), Toast.LENGTH_LONG).show()
        })
    }

    // endregion

    // region Lifecycle

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles two results: the image picked or captured from the avatar dialog, and the
        // cropped image returned by the crop library.
        when (requestCode) {
            // Image picked or captured from the avatar dialog
            4596 -> {
                var image: Uri? = null
                // Prefers the URI returned in the result intent and falls back to the dialog's
                // photoUri when the intent carries none. If both are absent, no crop is started.
                if (data?.data != null) {
                    image = data.data
                } else {
                    val photoUri = avatarDialog.photoUri
                    if (photoUri != null) {
                        image = photoUri
                    }
                }

                image?.let {
                    startImageCrop(image)
                }
            }
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                val result = CropImage.getActivityResult(data)
                // Only RESULT_OK starts an upload. The library's error code shows a generic error
                // toast, and any other result code, such as a cancel, does nothing.
                if (resultCode == Activity.RESULT_OK) {
                    uploadProfilePicture(result.getUri())
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    Toast.makeText(context, getString(R.string.error_default), Toast.LENGTH_LONG).show()
                }
            }
        }
        // Forwarded to super for every request code, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentAccountBinding.inflate(inflater, container, false)
        binding.setViewModel(listState)
        return (binding.root)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh
        binding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary, R.color.green, R.color.blue)
        binding.swipeRefreshLayout.setOnRefreshListener(SwipeRefreshHandler(this))

        // Auto promo
        binding.autoPromoRecyclerView.layoutManager = createHorizontalLayoutManager()
        binding.autoPromoRecyclerView.adapter = autoPromoAdapter

        // History
        binding.recyclerView.layoutManager = createVerticalLayoutManager()
        binding.recyclerView.adapter = operationsAdapter

        binding.nestedScrollView.setOnScrollChangeListener(ScrollListener(this))
        binding.sectionHeaderView.setOnIconClick {
            // Seeds the filter dialog from the view model's current selection. Each selected type
            // or status sets its matching flag, and statuses other than accepted, pending and
            // denied are ignored.
            val currentBinding = FilterOperationsDialogFragmentDataBinding().apply {
                viewModel.types.forEach { type ->
                    when (type) {
                        UserOperationType.TYPE_CASHBACK -> cashback = true
                        UserOperationType.TYPE_SPONSORSHIP -> sponsorship = true
                        UserOperationType.TYPE_REVIEW -> review = true
                        UserOperationType.TYPE_PAYMENT -> payment = true
                        UserOperationType.TYPE_BONUS -> bonus = true
                        UserOperationType.TYPE_PAYMENT_VOUCHER -> paymentVoucher = true
                    }
                }
                viewModel.statuses.forEach { status ->
                    when (status) {
                        UserOperationStatus.STATUS_ACCEPTED -> isAccepted = true
                        UserOperationStatus.STATUS_PENDING -> isPending = true
                        UserOperationStatus.STATUS_DENIED -> isDenied = true
                        else -> {}
                    }
                }
            }
            FilterOperationsDialogFragment.show(childFragmentManager, currentBinding)
        }

        // Init view model
        viewModel = ViewModelProvider(this, AccountViewModelFactory(this)).get(AccountOperationsViewModel::class.java)
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        viewModel.results.observe(viewLifecycleOwner, OperationsObserver(this))

        // Build list
        runOnMainThread {
            buildAutoPromoItems()
        }

        // Scroll to operations
        binding.nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(ScrollToOrdersLayoutListener(this))
    }

    override fun onReady() {
        binding.nestedScrollView.fullScroll(33)
    }

    private fun startImageCrop(image: Uri) {
        val context = context
        // Skips cropping when the fragment has no context (detached) or the URI is empty.
        if (context != null && image != Uri.EMPTY) {
            // Requests a fixed 1:1 oval crop, JPEG output at quality 70, auto-zoom and no
            // guidelines. Starting it with this fragment sends the result back to onActivityResult
            // under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
            val cropRequestBuilder = CropImage.activity(image)
            cropRequestBuilder.setGuidelines(CropImageView.Guidelines.OFF)
            cropRequestBuilder.setCropShape(CropImageView.CropShape.OVAL)
            cropRequestBuilder.setFixAspectRatio(true)
            cropRequestBuilder.setOutputCompressQuality(70)
            cropRequestBuilder.setOutputCompressFormat(Bitmap.CompressFormat.JPEG)
            cropRequestBuilder.setAutoZoomEnabled(true)
            cropRequestBuilder.setAspectRatio(1, 1)
            cropRequestBuilder.start(context, this)
        }
    }

    fun uploadProfilePicture(imageUrl: Uri) {
        // Set progress dialog
        val progressDialog = ProgressDialog(singleActivity)
        // A determinate horizontal bar from 0 to 100, advanced by UploadProgressAction as progress
        // events arrive.
        progressDialog.isIndeterminate = false
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        progressDialog.max = 100
        progressDialog.progress = 0
        progressDialog.setTitle(getString(R.string.account_action_upload_profile_picture))
        progressDialog.show()
        // Subscribed with separate handlers for progress updates, errors and completion; the
        // dialog is passed to all three handlers.
        uploadSubscription?.unsubscribe()
        // Any earlier upload is cancelled first, so only the newest dialog receives events. The
        // upload runs on the io scheduler and the handlers run on the main thread. debounce keeps
        // only the latest emission of any burst closer together than 100 ms, which limits how
        // often the dialog is updated.
        uploadSubscription = UserManager
                .updateProfilePicture(imageUrl)
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(UploadProgressAction(progressDialog), ErrorAction(this, progressDialog), ProfileImageAction(this, progressDialog))
    }

    override fun onDestroyView() {
        // Cancels the upload so its handlers, which hold this fragment and the dialog, no longer
        // run once the view is gone.
        uploadSubscription?.unsubscribe()
        uploadSubscription = null
        super.onDestroyView()
    }

    override fun getTitleResId(): Int {
        return R.string.account_title
    }

    override fun getScreenName(): String {
        return "my account - history"
    }

}
