/*
 * Runs a three-page onboarding after sign-up in a pager that cannot be swiped: welcome, favorite
 * merchants and notifications. The pager adapter is built with the current notification permission
 * state. nextClick and previousClick hand control to the adapter, while onPageSelected tracks each
 * screen and restyles the buttons. addFavorite and removeFavorite keep the list of chosen ids and
 * enable Next once at least three are held. The back key does nothing; saveFavorites sends the ids
 * to UserManager and closes the screen on success. The favorite list and the video state survive
 * recreation through the saved bundle.
 */
package fr.tallano.ralralix.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.UserManager;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.pager.PostInscriptionPagerAdapter;
import fr.tallano.ralralix.fragment.inscription.NotificationStatusListener;
import fr.tallano.ralralix.fragment.inscription.PostInscriptionThirdStepFragment;
import fr.tallano.ralralix.widget.util.WidgetHelper;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.NonSwipeableViewPager;
import fr.tallano.ralralix.ui.media.IGMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class PostInscriptionActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	@BindView(R.id.post_inscription_viewpager)
	NonSwipeableViewPager viewPager;

	@BindView(R.id.post_inscription_previous_button)
	TextView previousButton;

	@BindView(R.id.post_inscription_next_button)
	TextView nextButton;

	@BindView(R.id.video)
	IGMediaPlayer video;

	private PostInscriptionPagerAdapter pagerAdapter;
	/**
	 * Shop ids chosen so far; three or more enable Next. They are restored from the saved bundle
	 * in onCreate.
	 */
	private ArrayList<Integer> favoriteIds = new ArrayList<>();
	private boolean nextEnabled = false;
	/**
	 * Read once in onCreate, before the adapter is built; onResume compares it with the live
	 * permission state.
	 */
	private boolean notificationsEnabled = false;
	/**
	 * Only setCurrentPage writes this; page selections in the pager do not update it.
	 */
	private int currentPage = 0;

	@Override
	protected void initViews() {

	}

	private void setupViewPager() {
		previousButton.setVisibility(View.INVISIBLE);
		pagerAdapter = new PostInscriptionPagerAdapter(getSupportFragmentManager(), notificationsEnabled);
		viewPager.setAdapter(pagerAdapter);
		viewPager.addOnPageChangeListener(this);
	}

	/**
	 * Returns the live list, not a copy, so a caller's changes affect the count that gates Next.
	 */
	public ArrayList<Integer> isLandscape() {
		return favoriteIds;
	}

	public int setupEasterEgg() {
		return currentPage;
	}

	/**
	 * Sets the video up only once, from the first URL in the app state; an empty URL list makes
	 * get(0) throw.
	 */
	public void playVideo() {
		if(!video.isVideoSetUp()) {
			List<String> videos = AppState.Companion.getInstance().getVideosUrl();
			video.setupVideo(videos.get(0));
			video.setVisibility(View.VISIBLE);
			video.bringToFront();
		}
	}

	/**
	 * On success this refreshes stale favorites widget data and leaves through
	 * super.onBackPressed, since this class's own back handler does nothing. On error the handler
	 * is told and the screen stays open.
	 */
	public void saveFavorites() {
		UserManager.Companion.setFavoriteMerchants(this.favoriteIds)
				.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
				.subscribeOn(rx.schedulers.Schedulers.io())
				.compose(bindToLifecycle())
				.subscribe(user -> {
					WidgetHelper.fetchIfStale(PostInscriptionActivity.this, "favorites");
					super.onBackPressed();
				}, err -> {
					ErrorHandler.handleError(PostInscriptionActivity.this, err);
				});
	}

	public void removeFavorite(int shopId) {
		// remove(i) uses the int-index overload, so the entry at position i is removed, not an
		// element equal to shopId.
		for (int i = 0; i < this.favoriteIds.size(); i++) {
			if (this.favoriteIds.get(i) == shopId) {
				this.favoriteIds.remove(i);
			}
		}

		// Example: with ids 4, 7 and 9, removing 7 leaves two, so Next is disabled and greyed.
		if (this.favoriteIds.size() < 3) {
			this.nextEnabled = false;
			nextButton.setTextColor(getResources().getColor(R.color.favorite_loading_color));
		}
	}

	public void setCurrentPage(int position) {
		this.currentPage = position;
	}

	public void goToPage(int position) {
		viewPager.setCurrentItem(position);
	}

	@OnClick(R.id.post_inscription_next_button)
	public void nextClick() {
		// Next is ignored while the video is set up.
		if(!video.isVideoSetUp()) {
			pagerAdapter.onNextClicked(viewPager, PostInscriptionActivity.this, nextEnabled);
		}
	}

	/**
	 * Back does nothing here; in this class the only way out is the success path of saveFavorites.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected String getScreenName() {
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_inscription);
		ButterKnife.bind(this);

		// Colouring the status bar needs the Lollipop window API, and the translucent flag is
		// cleared so the colour shows.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
		}

		// Restoring the list re-enables Next when three or more ids were saved.
		if (savedInstanceState != null && savedInstanceState.getIntegerArrayList("favoritesID") != null) {
			this.favoriteIds = savedInstanceState.getIntegerArrayList("favoritesID");
			if (favoriteIds.size() >= 3) {
				nextEnabled = true;
			}
		}
		// Read before setupViewPager because the adapter is built with it.
		notificationsEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
		setupViewPager();
		// Resumes the video only if it was set up before recreation and the pager is on the first
		// page.
		if (viewPager.getCurrentItem() == 0 && savedInstanceState != null && savedInstanceState.getBoolean("isVideoPlaying")) {
			playVideo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}


	@Override
	public void onPageSelected(int position) {
		// Every adapter item must implement NotificationStatusListener or this cast throws; each
		// newly shown page is told to recheck the notification status.
		NotificationStatusListener notificationStatusListener = (NotificationStatusListener) pagerAdapter.getItem(position);
		if (notificationStatusListener != null) {
			notificationStatusListener.onNotificationStatusChanged();
		}
		switch (position) {
			case 0:
				AnalyticsTracker.getInstance(this).trackScreen(this, "member onboarding - welcome");
				previousButton.setVisibility(View.INVISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				nextButton.setText(R.string.post_inscription_next);
				nextButton.setTextColor(getResources().getColor(R.color.white));
				break;
			case 1:
				AnalyticsTracker.getInstance(this).trackScreen(this, "member onboarding - favorite merchants");
				previousButton.setVisibility(View.VISIBLE);
				// Page 1 greys Next only while fewer than three favorites are held, and its label
				// marks the last step when notifications are already on.
				if (!nextEnabled) {
					nextButton.setTextColor(getResources().getColor(R.color.favorite_loading_color));
				}
				nextButton.setVisibility(View.VISIBLE);
				if (notificationsEnabled) {
					nextButton.setText(R.string.post_inscription_end_up);
				} else {
					nextButton.setText(R.string.post_inscription_next);
				}
				break;
			case 2:
				AnalyticsTracker.getInstance(this).trackScreen(this, "member onboarding - notifications");
				previousButton.setVisibility(View.VISIBLE);
				nextButton.setVisibility(View.VISIBLE);
				nextButton.setText(R.string.post_inscription_end_up);
				break;

		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@OnClick(R.id.post_inscription_previous_button)
	public void previousClick() {
		pagerAdapter.refreshCurrentStep(viewPager);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!notificationsEnabled && NotificationManagerCompat.from(this).areNotificationsEnabled()) {
			// Runs when notifications were off at creation but are on now. The field is not
			// refreshed here, so this repeats on each later resume, and item 2 must be a
			// PostInscriptionThirdStepFragment.
			PostInscriptionThirdStepFragment fragment = (PostInscriptionThirdStepFragment) pagerAdapter.getItem(2);
			fragment.showNotificationsActivated();
		}
	}

	public void setNextEnabled(boolean enabled) {
		this.nextEnabled = enabled;
	}

	public void addFavorite(int shopId) {
		// Duplicates are not checked. Example: the third add brings the size to 3, which enables
		// Next and turns the button white.
		this.favoriteIds.add(shopId);
		if (this.favoriteIds.size() >= 3) {
			nextEnabled = true;
			nextButton.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Saved so that onCreate can restore the list and the Next state.
		outState.putIntegerArrayList("favoritesID", favoriteIds);
		if (video != null) {
			outState.putBoolean("isVideoPlaying", video.isVideoSetUp());
		}
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (video != null) {
			// The video is stopped and hidden whenever the activity leaves the screen.
			video.stopAndHide();
		}
	}
}
