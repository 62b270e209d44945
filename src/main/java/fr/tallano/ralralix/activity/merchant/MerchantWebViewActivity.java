/*
 * Shows a merchant's website in a WebView, covered by an activation overlay until it can be
 * removed, with a header and footer that slide away on scroll and cashback and voucher menus that
 * open from the footer. onCreate reads the intent extras, configures the WebView and calls
 * loadMerchant. loadMerchant fetches the merchant, and the voucher if one was given, then calls
 * loadMerchantPage. That method starts a one-second poll that removes the overlay, loads a
 * restored URL or a fetched tracking URL, and then runs setupCookiesAndLoad, which loads the
 * vouchers. Back presses first close popup views, then step back through page history, then close
 * menus, and may ask for confirmation before leaving. The result carries merchantId and
 * apparitionTime once navigationCount reaches 3.
 */
package fr.tallano.ralralix.activity.merchant;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.OvershootInterpolator;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.manager.VoucherRepository;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;
import com.trello.rxlifecycle.android.ActivityEvent;

import fr.tallano.ralralix.AppPreferences;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.ResizableInputActivity;
import fr.tallano.ralralix.fragment.dialog.AutofillExplanationDialogFragment;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.helper.DateUtils;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.helper.MerchantTextHelper;
import fr.tallano.ralralix.helper.SettingsHelper;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.webview.MerchantWebChromeClient;
import fr.tallano.ralralix.webview.MerchantWebViewClient;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.ObservableScrollWebView;
import fr.tallano.ralralix.ui.content.MerchantWebviewCashbackMenu;
import fr.tallano.ralralix.ui.content.MerchantWebviewVoucherMenu;
import fr.tallano.ralralix.ui.merchant.MerchantActivationLayerView;
import fr.tallano.ralralix.ui.merchant.webview.MerchantWebviewFooterView;
import fr.tallano.ralralix.ui.merchant.webview.MerchantWebviewHeaderView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.Instant;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MerchantWebViewActivity extends ResizableInputActivity implements OnClickListener
{
	/**
	 * Null until the first emission of loadMerchant. getScreenName and initViews check for null,
	 * while the page, menu and result code read it directly, so they run after it has loaded.
	 */
	private Merchant merchant;
	/**
	 * Intent extra, -1 when absent. It is sent with each merchant request and returned in the
	 * result intent.
	 */
	private int merchantId;
	/**
	 * Comes from the intent and may be null. setResultAndReturn fills it from the merchant's
	 * cashback delay when it is null or empty.
	 */
	private String apparitionTime;

	/**
	 * Holds the one-second activation poll. onActivationPoll unsubscribes it once the overlay is
	 * removed, and onDestroy unsubscribes it again.
	 */
	private Subscription subscription;
	/**
	 * Fetched only when voucherId is not -1, before loadMerchantPage runs.
	 */
	private Voucher voucher;

	/**
	 * Intent extra, -1 by default. It is sent with the tracking URL request and passed to the
	 * voucher menu.
	 */
	private int meaId;
	/**
	 * -1 means no voucher. It decides whether a voucher is fetched, what the overlay binds, and
	 * part of canActivate.
	 */
	private int voucherId;

	@BindView(R.id.merchant_webview)
	protected ObservableScrollWebView mMerchantWebview;

	@BindView(R.id.merchant_webview_progressbar)
	protected ProgressBar pbSite;

	@BindView(R.id.merchant_webview_sliding_menu_layout)
	public RelativeLayout mSlidingMenuLayout;

	@BindView(R.id.merchant_webview_cashback_menu)
	protected MerchantWebviewCashbackMenu mCashbackMenu;

	@BindView(R.id.merchant_webview_activation_layer)
	protected MerchantActivationLayerView mActivationLayer;

	@BindView(R.id.merchant_webview_voucher_menu)
	protected MerchantWebviewVoucherMenu mVoucherMenu;

	@BindView(R.id.merchant_webview_layout)
	protected RelativeLayout mMerchantWebviewLayout;

	@BindView(R.id.merchant_webview_footer)
	public MerchantWebviewFooterView merchantWebviewFooter;

	@BindView(R.id.headerView)
	public MerchantWebviewHeaderView mMerchantWebviewHeader;

	/**
	 * Set in onCreate and restored from the bundle, so the two-minute check in handleBackPress
	 * measures from the first creation.
	 */
	private long webviewStartTime = 0;
	/**
	 * Together with an open time over 120000 ms, this makes handleBackPress show the leave dialog
	 * instead of closing.
	 */
	private boolean warnBeforeClosing = false;

	/**
	 * Starts empty, so the voucher menu can be configured before loadVouchers returns.
	 */
	private List<Voucher> vouchers = new ArrayList<>();

	/**
	 * The toggle methods keep at most one of these two flags true. Both are saved across
	 * recreation and reopened by loadVouchers.
	 */
	public boolean cashbackMenuActive = false;
	public boolean voucherMenuActive = false;

	/**
	 * Counts poll ticks. canActivate and the 20-tick fallback both read it.
	 */
	private int loadAttempts = 0;

	/**
	 * True while the overlay is shown. onClick ignores the footer menus, previous and reload while
	 * it holds.
	 */
	public boolean displayLayer = true;

	private String merchantUrl = null;

	/**
	 * setResultAndReturn reports RESULT_OK only when this is at least 3. It is saved across
	 * recreation.
	 */
	public int navigationCount = 0;
	/**
	 * Both heights are measured in post callbacks from loadMerchantPage. Until then they are 0,
	 * and a slide animation moves the margin from 0 to 0.
	 */
	private int footerHeight = 0;
	private int headerHeight = 0;

	/**
	 * Checked together with view visibility, so a hide or show animation only starts from the
	 * opposite state.
	 */
	boolean headerShown = true;
	boolean footerShown = true;

	/**
	 * Milliseconds, shared by all four slide animations.
	 */
	private final long animationDuration = 400L;

	/**
	 * Lets the scroll callback act at most once per 800 ms.
	 */
	private long lastScrollTime = 0;

	@BindView(R.id.merchant_webview_layer)
	public View vLayer;
	/**
	 * Consumed once in onActivityResult for request code 100, then cleared.
	 */
	public ValueCallback<Uri[]> fileChooserCallback;

	@Override
	protected String getScreenName()
	{
		// Returns null before the merchant loads. A merchant named Shop gives "webview - Shop".
		return merchant != null ? String.format("webview - %s", merchant.getName()) : null;
	}

	@Override
	protected void initViews()
	{
		if (merchant != null)
		{
			setTitle(merchant.getName());
		}
	}

	@Override
	protected void onBackPressedExtra()
	{
		overridePendingTransition(R.anim.translate_up_to_bottom_entry, R.anim.translate_up_to_bottom_exit);
	}

	@Override
	protected void onCreateExtra()
	{
		overridePendingTransition(R.anim.translate_bottom_to_up_entry, R.anim.translate_bottom_to_up_exit);
	}

	public void hideFooter()
	{
		// Moves bottomMargin from 0 to -footerHeight over 400 ms. For a 120 px footer the margin
		// runs 0, ..., -120, pushing the footer below the screen. The cast needs the footer to sit
		// in a LinearLayout.
		if (footerShown && merchantWebviewFooter.getVisibility() == View.VISIBLE)
		{
			ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -footerHeight);
			valueAnimator.setDuration(animationDuration);

			valueAnimator.addListener(new FooterHideListener(this));
			valueAnimator.addUpdateListener(animation ->
			{
				((LinearLayout.LayoutParams) merchantWebviewFooter.getLayoutParams()).bottomMargin = (int) animation.getAnimatedValue();
				merchantWebviewFooter.requestLayout();
			});

			valueAnimator.start();
		}
	}

	public void hideHeader()
	{
		// Same as hideFooter, but it moves topMargin so the header slides up out of view.
		if (headerShown && mMerchantWebviewHeader.getVisibility() == View.VISIBLE)
		{
			ValueAnimator valueAnimator = ValueAnimator.ofInt(0, -headerHeight);
			valueAnimator.setDuration(animationDuration);

			valueAnimator.addListener(new HeaderHideListener(this));
			valueAnimator.addUpdateListener(animation ->
			{
				((LinearLayout.LayoutParams) mMerchantWebviewHeader.getLayoutParams()).topMargin = (int) animation.getAnimatedValue();
				mMerchantWebviewHeader.requestLayout();
			});

			valueAnimator.start();
		}
	}

	protected void loadMerchant()
	{
		// The subscription is resubscribed through RetryWithDelay(3, 500) on error and ends with
		// the activity lifecycle. Any remaining error goes to ErrorHandler, and the page is never
		// loaded.
		MerchantManager.Companion.getMerchantById(merchantId)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.retryWhen(new RetryWithDelay(3, 500))
				.compose(bindToLifecycle())
				.subscribe(loadedMerchant ->
						{
							merchant = loadedMerchant;
							trackScreenAndCheckTerms();
							// When a voucher was requested, the page load waits for the voucher so
							// the overlay can bind it. This second fetch has no retry.
							if (voucherId != -1)
							{
								VoucherRepository.Companion.getVoucherById(voucherId)
										.observeOn(AndroidSchedulers.mainThread())
										.subscribeOn(Schedulers.io())
										.compose(bindToLifecycle())
										.subscribe(loadedVoucher ->
										{
											voucher = loadedVoucher;
											loadMerchantPage();
										}, throwable -> ErrorHandler.handleError(MerchantWebViewActivity.this, throwable));
							}
							else
							{
								loadMerchantPage();
							}
						},
						throwable -> ErrorHandler.handleError(MerchantWebViewActivity.this, throwable)
				);
	}

	private void loadMerchantPage()
	{
		// merchantUrl is set only by onRestoreInstanceState. A recreated activity reloads the last
		// shown page directly, without fetching a tracking URL, and starts the activation poll
		// only while the layer is still displayed.
		if (merchantUrl == null || displayLayer)
		{
			// Polls every second until the activation layer can be dismissed
			subscription = Observable.interval(1L, TimeUnit.SECONDS)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.compose(bindToLifecycle())
					.subscribe(this::onActivationPoll,
							throwable -> ErrorHandler.handleError(MerchantWebViewActivity.this, throwable)
					);
		}

		if (merchantUrl != null)
		{
			// A restored URL is loaded with the default user agent, because only the tracking
			// response supplies one.
			mMerchantWebview.loadUrl(merchantUrl);
			setupCookiesAndLoad();
		}
		else
		{
			MerchantManager.Companion.getMerchantTrackingUrl(merchantId, voucherId, meaId)
					.observeOn(AndroidSchedulers.mainThread())
					.subscribeOn(Schedulers.io())
					.compose(bindToLifecycle())
					.subscribe(merchantTrackingUrlResponseJson ->
							{
								// The user agent is set before loadUrl so that the first request
								// to the tracking URL already carries it.
								mMerchantWebview.getSettings().setUserAgentString(merchantTrackingUrlResponseJson.getUserAgent());
								mMerchantWebview.loadUrl(merchantTrackingUrlResponseJson.getTrackingUrl());
								setupCookiesAndLoad();
							},
							throwable -> ErrorHandler.handleError(MerchantWebViewActivity.this, throwable)
					);
		}

		mMerchantWebviewHeader.setClickListeners(this);
		merchantWebviewFooter.bindMerchant(merchant, this);
		// post runs after the next layout pass, so getMeasuredHeight returns the real heights that
		// the slide animations use.
		merchantWebviewFooter.post(() -> footerHeight = merchantWebviewFooter.getMeasuredHeight());
		mMerchantWebviewHeader.post(() -> headerHeight = mMerchantWebviewHeader.getMeasuredHeight());

		if (displayLayer)
		{
			// With no voucherId, null is bound even if the voucher field holds an older value.
			mActivationLayer.bind(merchant, voucherId == -1 ? null : voucher);
			vLayer.setVisibility(View.VISIBLE);
		}
		else
		{
			// When the overlay was already removed before recreation, the page opens directly with
			// the footer's cashback state set to true.
			mActivationLayer.setVisibility(View.GONE);
			vLayer.setVisibility(View.GONE);
			merchantWebviewFooter.updateCashbackState(true);
		}
	}

	private void setupCookiesAndLoad()
	{
		// The poll in onActivationPoll also requires isSoftInputAdjusted, so the overlay cannot be
		// removed before this method has run.
		CookieManager.getInstance().setAcceptThirdPartyCookies(mMerchantWebview, true);

		markSoftInputAdjusted();

		loadVouchers();
	}

	private void loadVouchers()
	{
		// Bound until DESTROY, so the vouchers can still arrive while the activity is paused.
		MerchantManager.Companion.getMerchantVouchers(merchant)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.compose(bindUntilEvent(ActivityEvent.DESTROY))
				.subscribe(
						result ->
						{
							vouchers = result;

							// Each flag is flipped first because the toggle methods open a menu
							// only when its flag is false. For example, restored voucherMenuActive
							// true becomes false, then toggleVoucherMenu flips it back and opens
							// the menu with the fresh vouchers.
							if (voucherMenuActive)
							{
								voucherMenuActive = !voucherMenuActive;
								toggleVoucherMenu();
							}
							else if (cashbackMenuActive)
							{
								cashbackMenuActive = !cashbackMenuActive;
								toggleCashbackMenu();
							}
						},
						throwable -> ErrorHandler.handleError(MerchantWebViewActivity.this, throwable)
				);
	}

	public void clearCache()
	{
		// Replaces the LOAD_NO_CACHE mode set in onCreate with LOAD_DEFAULT. No stored data is
		// deleted here.
		mMerchantWebview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	private void reloadPage()
	{
		mMerchantWebview.reload();
	}

	private void setResultAndReturn()
	{
		Intent returnIntent = new Intent();

		// Fewer than 3 navigations gives RESULT_CANCELED with no extras. Otherwise the merchant's
		// delay is converted from seconds to hours: 172800 seconds becomes 48, and
		// MerchantTextHelper turns that into text.
		if (navigationCount >= 3)
		{
			if (apparitionTime == null || apparitionTime.equals(""))
			{
				apparitionTime = MerchantTextHelper.getCashbackDelayHoursText(DateUtils.secondsToHours(merchant.getCashbackApparitionDelay()), this);
			}

			returnIntent.putExtra("merchantId", merchantId);
			returnIntent.putExtra("apparitionTime", apparitionTime);
			setResult(RESULT_OK, returnIntent);
		}
		else
		{
			setResult(RESULT_CANCELED, returnIntent);
		}
	}

	/****************************************************************************************************************
	 *                                                                                                               *
	 ************************************************** OTHERS ******************************************************/

	public void showHeader()
	{
		// The header is made VISIBLE before its margin goes from -headerHeight to 0, so it is seen
		// sliding in.
		if (!headerShown && mMerchantWebviewHeader.getVisibility() == View.INVISIBLE)
		{
			mMerchantWebviewHeader.setVisibility(View.VISIBLE);

			ValueAnimator valueAnimator = ValueAnimator.ofInt(-headerHeight, 0);
			valueAnimator.setDuration(animationDuration);

			valueAnimator.addListener(new HeaderShowListener(this));
			valueAnimator.addUpdateListener(animation ->
			{
				((LinearLayout.LayoutParams) mMerchantWebviewHeader.getLayoutParams()).topMargin = (int) animation.getAnimatedValue();
				mMerchantWebviewHeader.requestLayout();
			});

			valueAnimator.start();
		}
	}

	public void showFooter()
	{
		// Mirrors showHeader for the footer, animating bottomMargin from -footerHeight to 0.
		if (!footerShown && merchantWebviewFooter.getVisibility() == View.INVISIBLE)
		{
			merchantWebviewFooter.setVisibility(View.VISIBLE);

			ValueAnimator valueAnimator = ValueAnimator.ofInt(-footerHeight, 0);
			valueAnimator.setDuration(animationDuration);

			valueAnimator.addListener(new FooterShowListener(this));
			valueAnimator.addUpdateListener(animation ->
			{
				((LinearLayout.LayoutParams) merchantWebviewFooter.getLayoutParams()).bottomMargin = (int) animation.getAnimatedValue();
				merchantWebviewFooter.requestLayout();
			});

			valueAnimator.start();
		}
	}

	public boolean isWarnBeforeClosing()
	{
		return warnBeforeClosing;
	}

	public void setWarnBeforeClosing(boolean warnBeforeClosing)
	{
		this.warnBeforeClosing = warnBeforeClosing;
	}

	private void showLeaveDialog()
	{
		// The Yes button calls super.onBackPressed, which skips this class's override. This avoids
		// running the popup, history and menu checks and the dialog again.
		runOnUiThread(() ->
		{
			final AlertDialog dialog = new AlertDialog.Builder(MerchantWebViewActivity.this, R.style.AppDialogTheme).create();
			dialog.setMessage(getString(R.string.browser_warn_before_closing_message));
			dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.common_no), (dialog1, which) -> dialog1.dismiss());
			dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.common_yes), (dialog12, which) ->
			{
				dialog12.dismiss();
				MerchantWebViewActivity.super.onBackPressed();
			});
			dialog.show();
		});
	}

	public void setCashbackMenuActive(boolean cashbackMenuActive)
	{
		this.cashbackMenuActive = cashbackMenuActive;
	}

	public void setVoucherMenuActive(boolean voucherMenuActive)
	{
		this.voucherMenuActive = voucherMenuActive;
	}

	public boolean isAllowedUrl(String url)
	{
		// Delegates to MerchantTextHelper, so it depends on merchant having loaded.
		return MerchantTextHelper.isMerchantDomain(merchant, url);
	}

	public void loadUrl(String url)
	{
		mMerchantWebview.loadUrl(url);
	}

	private boolean canActivate()
	{
		// The right operand becomes true from the fourth poll tick, when loadAttempts is 4. The
		// left operand reads voucher.getCode() only when voucherId > -1.
		return (voucherId > -1 && voucher.getCode() != null && loadAttempts > 6) || loadAttempts > 3;
	}

	/**
	 * Called once per second. loadAttempts counts the ticks, so after 21 ticks (about 21 seconds)
	 * the layer is removed even if canActivate and the page load never hold together.
	 */
	private void onActivationPoll(Long count)
	{
		// Incremented before the checks, so the first tick counts as 1.
		loadAttempts++;

		if (canActivate() && isSoftInputAdjusted())
		{
			// Merchants with cashback get a delayed hide through the layer view. Others lose the
			// overlay at once. Either way displayLayer turns false, which unlocks the footer
			// buttons.
			if (merchant.getHasCashback()) mActivationLayer.hideAfterDelay(merchantWebviewFooter, vLayer);
			else
			{
				vLayer.setVisibility(View.GONE);
				mActivationLayer.setVisibility(View.GONE);
			}

			displayLayer = false;
			subscription.unsubscribe();
			showAutofillExplanationIfNeeded();
		}
		else if (loadAttempts > 20)
		{
			mActivationLayer.setVisibility(View.GONE);
			vLayer.setVisibility(View.GONE);
			displayLayer = false;
			subscription.unsubscribe();
			showAutofillExplanationIfNeeded();
		}
	}

	private void showAutofillExplanationIfNeeded()
	{
		// Shown only on API 26 and later, when SettingsHelper says to prompt and the stored
		// preference still allows the dialog.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			if (SettingsHelper.Companion.shouldPromptAutofill(this))
			{
				AppPreferences appPreferences = new AppPreferences(this);

				if (appPreferences.isDisplayAutofillDialog())
				{
					new AutofillExplanationDialogFragment().show(getSupportFragmentManager(), AutofillExplanationDialogFragment.class.getName());
				}
			}
		}
	}

	private void toggleCashbackMenu()
	{
		// A disabled menu ignores toggles. Opening it closes the voucher menu first, so the two
		// never animate in together.
		if (!mCashbackMenu.isEnabled()) return;

		if (cashbackMenuActive)
		{
			cashbackMenuActive = !cashbackMenuActive;
			mCashbackMenu.dismiss();
		}
		else
		{
			cashbackMenuActive = !cashbackMenuActive;
			if (cashbackMenuActive)
			{
				if (voucherMenuActive)
				{
					voucherMenuActive = !voucherMenuActive;
					mVoucherMenu.dismiss();
				}
			}

			if (cashbackMenuActive)
			{
				mCashbackMenu.initialize(merchant, MerchantWebViewActivity.this, this);
				// Measured at the WebView's exact width with unspecified height to get its natural
				// height, which is capped at half the WebView. A 1000 px menu over a 1600 px
				// WebView opens to 800.
				mCashbackMenu.measure(View.MeasureSpec.makeMeasureSpec(mMerchantWebview.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				final int height = mCashbackMenu.getMeasuredHeight() > mMerchantWebview.getMeasuredHeight() / 2 ? mMerchantWebview.getMeasuredHeight() / 2 : mCashbackMenu.getMeasuredHeight();
				if (DeviceTypeUtils.isMobile(this))
				{
					Animator animator = Animations.createHeightAnimator(mCashbackMenu, 0, height);
					animator.setInterpolator(new OvershootInterpolator(0.9f));
					mCashbackMenu.animateIn(animator);
				}
				else
				{
					// On non-mobile devices the menu grows in width to half the footer's width
					// instead of in height.
					Animator animator = Animations.createWidthAnimator(mCashbackMenu, 0, merchantWebviewFooter.getMeasuredWidth() / 2);
					animator.setInterpolator(new OvershootInterpolator(0.9f));
					mCashbackMenu.animateIn(animator);
				}
				AnalyticsTracker.getInstance(this).trackEventWithName(AnalyticsTracker.webviewOpenCashbackPopup, merchant.getName());
			}
		}
	}

	private void toggleVoucherMenu()
	{
		// Same as toggleCashbackMenu, but it configures the menu with the loaded vouchers and
		// meaId and closes the cashback menu.
		if (!mVoucherMenu.isEnabled()) return;

		if (voucherMenuActive)
		{
			voucherMenuActive = !voucherMenuActive;
			mVoucherMenu.dismiss();
		}
		else
		{
			voucherMenuActive = !voucherMenuActive;
			if (voucherMenuActive)
			{
				if (cashbackMenuActive)
				{
					cashbackMenuActive = !cashbackMenuActive;
					mCashbackMenu.dismiss();
				}
			}

			if (voucherMenuActive)
			{
				mVoucherMenu.configure(merchant, this, this, vouchers, meaId);
				mVoucherMenu.measure(View.MeasureSpec.makeMeasureSpec(mMerchantWebview.getWidth(), View.MeasureSpec.EXACTLY),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
				final int height = mVoucherMenu.getMeasuredHeight() > mMerchantWebview.getMeasuredHeight() / 2 ? mMerchantWebview.getMeasuredHeight() / 2 : mVoucherMenu.getMeasuredHeight();
				if (DeviceTypeUtils.isMobile(this))
				{
					Animator animator = Animations.createHeightAnimator(mVoucherMenu, 0, height);
					animator.setInterpolator(new OvershootInterpolator(0.9f));
					mVoucherMenu.animateIn(animator);
				}
				else
				{
					Animator animator = Animations.createWidthAnimator(mVoucherMenu, 0, merchantWebviewFooter.getMeasuredWidth() / 2);
					animator.setInterpolator(new OvershootInterpolator(0.9f));
					mVoucherMenu.animateIn(animator);
				}
				AnalyticsTracker.getInstance(this).trackEventWithName(AnalyticsTracker.webviewOpenOffersPopup, merchant.getName());
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent resultData)
	{
		super.onActivityResult(requestCode, resultCode, resultData);

		// Only request code 100 belongs to the file chooser. Other codes, and results with no
		// pending callback, are ignored.
		if (requestCode != 100)
		{
			return;
		}

		if (fileChooserCallback == null)
		{
			return;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			// The callback is cleared after delivery, so a later result cannot reach it a second
			// time.
			fileChooserCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, resultData));
			fileChooserCallback = null;
		}
	}

	/****************************************************************************************************************
	 *                                                                                                               *
	 ************************************************** CALLBACKS ***************************************************/

	@Override
	public void onBackPressed()
	{
		// The result is set first, so it is in place whichever branch below ends the screen.
		setResultAndReturn();

		// Views beyond the layout's first two children are treated as popups. The last one is
		// removed, and destroyed if it is a WebView, before any history step.
		if (mMerchantWebviewLayout.getChildCount() > 2)
		{
			View popup = mMerchantWebviewLayout.getChildAt(mMerchantWebviewLayout.getChildCount() - 1);
			mMerchantWebviewLayout.removeView(popup);
			if (popup instanceof WebView) ((WebView) popup).destroy();
		}
		else if (mMerchantWebview.canGoBack())
		{
			mMerchantWebview.goBack();
		}
		else if (cashbackMenuActive)
		{
			mCashbackMenu.dismiss();
		}
		else if (voucherMenuActive)
		{
			mVoucherMenu.dismiss();
		}
		else
		{
			handleBackPress();
		}
	}

	private void handleBackPress()
	{
		// The dialog appears only with the flag set and more than 120000 ms (two minutes) open. A
		// screen open for three minutes asks, and one open for one minute closes at once.
		final long timeWebviewIsOpen = DateUtils.currentTimeMillis() - webviewStartTime;
		if (isWarnBeforeClosing() && timeWebviewIsOpen > 120000L)
		{
			showLeaveDialog();
		}
		else
		{
			setResultAndReturn();
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View view)
	{
		// While displayLayer is true, the menu, previous and reload buttons do nothing, but next
		// and close still work.
		switch (view.getId())
		{
			case R.id.merchant_webview_footer_cashback_layout:
				if (!displayLayer) toggleCashbackMenu();
				break;
			case R.id.merchant_webview_footer_voucher_layout:
				if (!displayLayer) toggleVoucherMenu();
				break;
			case R.id.merchant_webview_footer_previous:

				if (!displayLayer) onBackPressed();

				break;

			case R.id.merchant_webview_footer_next:
				if (mMerchantWebview.canGoForward()) mMerchantWebview.goForward();
				break;
			case R.id.dialog_merchant_webview_close:

				if (cashbackMenuActive)
				{
					mCashbackMenu.dismiss();
				}
				else if (voucherMenuActive)
				{
					mVoucherMenu.dismiss();
				}

				break;

			case R.id.reloadButton:
				if (!displayLayer) reloadPage();
				break;

			case R.id.closeButton:
				// closeButton goes straight to handleBackPress, skipping the popup and history
				// steps of onBackPressed.
				handleBackPress();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_merchant_webview);
		// Binding must come before any use of the annotated views below.
		ButterKnife.bind(this);

		// Missing extras default to -1, meaning no merchant, voucher or meaId.
		merchantId = getIntent().getIntExtra("merchantId", -1);
		apparitionTime = getIntent().getStringExtra("apparitionTime");
		voucherId = getIntent().getIntExtra("voucherId", -1);
		meaId = getIntent().getIntExtra("meaId", -1);

		pbSite.getProgressDrawable().setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_IN);

		// A restored bundle later replaces this value in onRestoreInstanceState.
		webviewStartTime = DateUtils.currentTimeMillis();

		initViews();

		// Both clients receive this activity, and the chrome client also gets the progress bar and
		// the layout that holds popup views.
		mMerchantWebview.setWebViewClient(new MerchantWebViewClient(this));
		mMerchantWebview.setWebChromeClient(new MerchantWebChromeClient(pbSite, this, mMerchantWebviewLayout));

		mMerchantWebview.getSettings().setDefaultTextEncodingName("utf-8");
		mMerchantWebview.getSettings().setJavaScriptEnabled(true);
		mMerchantWebview.getSettings().setBuiltInZoomControls(true);
		mMerchantWebview.getSettings().setDisplayZoomControls(false);
		mMerchantWebview.getSettings().setUseWideViewPort(true);

		// dy and oldY are compared as the new and old vertical positions. An event within 800 ms
		// of the last handled one is dropped: events at 0, 300 and 900 ms act at 0 and 900 only.
		mMerchantWebview.setOnScrollChangedCallback((dx, dy, oldX, oldY) ->
		{
			long now = Instant.now().getMillis();
			if (now - lastScrollTime > 800)
			{
				if (dy > oldY)
				{
					// Hide header and footer on scroll down
					hideHeader();
					hideFooter();
				}
				else if (dy < oldY)
				{
					// Show header and footer on scroll up
					showHeader();
					showFooter();
				}
				// Updated even when the position is unchanged, so any handled event restarts the
				// 800 ms window.
				lastScrollTime = Instant.now().getMillis();
			}
		});

		// The cache directory is created if missing, since its path is given to setAppCachePath
		// below.
		File cacheDirectory = getCacheDir();

		if (!cacheDirectory.exists())
		{
			cacheDirectory.mkdirs();
		}

		// Responses are fetched without the cache until clearCache switches the mode.
		mMerchantWebview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		mMerchantWebview.getSettings().setDomStorageEnabled(true);
		mMerchantWebview.getSettings().setAppCacheEnabled(true);
		mMerchantWebview.getSettings().setAppCachePath(cacheDirectory.getPath());
		mMerchantWebview.getSettings().setAllowFileAccess(true);
		mMerchantWebview.getSettings().setAllowFileAccessFromFileURLs(false);
		mMerchantWebview.getSettings().setAllowContentAccess(true);
		mMerchantWebview.getSettings().setAllowUniversalAccessFromFileURLs(false);
		// These two settings let pages open new windows, which the chrome client receives.
		mMerchantWebview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mMerchantWebview.getSettings().setSupportMultipleWindows(true);
		mMerchantWebview.setOnTouchListener(new MerchantWebViewTouchListener(this, this));

		// The merchant is loaded unless the page already was (the flag is set once it loads).
		if (!isSoftInputAdjusted())
		{
			loadMerchant();
		}
	}

	@Override
	protected void onDestroy()
	{
		// Cookies are flushed before the WebView is destroyed, so cookies set by the merchant site
		// are written to storage.
		super.onDestroy();

		CookieManager.getInstance().flush();
		mMerchantWebview.destroy();

		if (subscription != null) subscription.unsubscribe();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// The toolbar home button takes the same path as the hardware back button.
			case android.R.id.home:
				onBackPressed();
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		// Android calls this after onStart in the same launch as onCreate. The values therefore
		// land before the main-thread callback in loadMerchant can reach loadMerchantPage.
		super.onRestoreInstanceState(savedInstanceState);

		// Restore UI state from the savedInstanceState.
		// This bundle has also been passed to onCreate.
		if (savedInstanceState != null)
		{
			// Keys must match those written in onSaveInstanceState. A missing merchantUrl stays
			// null, which makes loadMerchantPage request a new tracking URL.
			merchantUrl = savedInstanceState.getString("merchantUrl");
			displayLayer = savedInstanceState.getBoolean("displayLayer");

			cashbackMenuActive = savedInstanceState.getBoolean("isCashbackMenuActive");
			voucherMenuActive = savedInstanceState.getBoolean("isVoucherMenuActive");

			webviewStartTime = savedInstanceState.getLong("webviewStartingDate");

			navigationCount = savedInstanceState.getInt("nbNavigations");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState)
	{
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		savedInstanceState.putString("merchantUrl", mMerchantWebview.getUrl());
		// The saved URL comes back as merchantUrl. A null URL leads to a fresh tracking request
		// after recreation.
		savedInstanceState.putBoolean("displayLayer", displayLayer);
		savedInstanceState.putBoolean("isCashbackMenuActive", cashbackMenuActive);
		savedInstanceState.putBoolean("isVoucherMenuActive", voucherMenuActive);
		savedInstanceState.putLong("webviewStartingDate", webviewStartTime);
		savedInstanceState.putInt("nbNavigations", navigationCount);

		super.onSaveInstanceState(savedInstanceState);
	}
}
