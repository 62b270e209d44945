/*
 * Lets the user search merchants and offers from a custom toolbar field and shows the matches, or
 * default suggestions while the field is empty, in one sectioned grid. Every onStart rebuilds the
 * adapter, subscribes to text changes and reloads the defaults through isLandscape. Text edits are
 * filtered and debounced into onSearchTextChanged, which runs the merchant and voucher searches
 * together and hands both lists to the adapter. onAction maps a clicked position back to a header,
 * a list entry or a footer, reading the search lists when any results are held and the defaults
 * otherwise.
 */
package fr.tallano.ralralix.activity.search;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewAfterTextChangeEvent;

import com.ralralix.framework.AppConfig;
import com.ralralix.framework.AppState;
import com.ralralix.framework.manager.ConfigurationManager;
import com.ralralix.framework.manager.FeaturedObjectManager;
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.manager.UserManager;
import com.ralralix.framework.manager.VoucherRepository;
import com.ralralix.framework.model.FieldNamesKt;
import com.ralralix.framework.model.common.enumeration.LocaleValue;
import com.ralralix.framework.model.configuration.dao.ConfigurationPredefinedSelection;
import com.ralralix.framework.model.configuration.enumeration.ConfigurationPredefinedSelectionScreen;
import com.ralralix.framework.model.featured.dao.FeaturedObject;
import com.ralralix.framework.model.merchant.dao.Merchant;
import com.ralralix.framework.model.voucher.dao.Voucher;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.SearchAdapter;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGGridLayoutManager;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Observable;
import rx.Subscription;

public class SearchActivity extends BaseActivity implements ItemActionListener, View.OnClickListener {
	SearchAdapter resultsAdapter;
	@BindView(R.id.toolbar)
	protected Toolbar mToolbar;
	@BindView(R.id.search_results)
	protected RecyclerView rvSearchResults;
	private List<Merchant> merchants = new ArrayList<>();
	private List<FeaturedObject> featuredObjects = new ArrayList<>();
	/**
	 * Current search results. An empty list means no search is shown, and both isLandscape and
	 * onAction rely on that to choose between results and defaults.
	 */
	private List<Merchant> searchMerchants = new ArrayList<>();
	private List<FeaturedObject> searchVouchers = new ArrayList<>();
	private ImageView clearButton;
	/**
	 * Quiet period, in milliseconds, that a text change must outlast before it is searched.
	 */
	private int searchDelayMillis = 200;
	/**
	 * False until the first non-empty search runs; until then the filter drops any text shorter
	 * than two characters.
	 */
	private boolean searchStarted = false;
	private TextView searchInput;
	private Subscription searchSubscription;
	/**
	 * Request for the current term, cancelled when a newer term arrives.
	 */
	private Subscription searchRequestSubscription;

	/**
	 * Loads the default suggestions. A signed-in user gets 12 suggested merchants; anyone else
	 * gets the merchants of the first predefined selection for the search screen, sorted by
	 * popularity with the most popular first. Merchant failures turn into an empty list, while a
	 * failing featured-object source reaches ErrorHandler.
	 */
	private void isLandscape() {
		Observable<List<FeaturedObject>> featuredObjectSource = FeaturedObjectManager.Companion.getFeaturedObjectsSelection(0);
		Observable<List<Merchant>> merchantsSource = AppState.Companion.getCurrentUser() != null ?
				UserManager.Companion.getSuggestedMerchants(12).onErrorReturn(throwable -> new ArrayList<>()) :
				ConfigurationManager.Companion.getPredefinedSelectionsByScreen(ConfigurationPredefinedSelectionScreen.SEARCH.getScreen())
						.flatMap(conf -> MerchantManager.Companion
								.getMerchantsByFieldSort(((ConfigurationPredefinedSelection) conf.get(0)).getId().intValue(), FieldNamesKt.getFIELD_NAME_POPULARITY(), Sort.DESCENDING))
						.onErrorReturn(throwable -> new ArrayList<>());
		if (AppConfig.appLocale.equals(LocaleValue.DE)) {
			featuredObjectSource = Observable.just(new ArrayList<>());
		} // offers are not listed for the German locale

		// zip waits until both sources have emitted once, stores both lists, and emits a value
		// that only signals completion.
		Observable.zip(merchantsSource, featuredObjectSource, (mySuggestions, featuredObjects) -> {
			// merchants and other featured objects are now both set, update stream and send result.
			merchants = mySuggestions;
			this.featuredObjects = featuredObjects;
			return Observable.just(true);
		}).subscribeOn(rx.schedulers.Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.compose(bindToLifecycle())
				.subscribe(res -> {
					markSessionReady();
					// update adapter if no search happened before
					if (searchMerchants == null || searchMerchants.size() == 0) {
						resultsAdapter.setData(merchants, featuredObjects);
					}
				}, error -> ErrorHandler.handleError(this, error));
	}

	/**
	 * Replaces the toolbar title with the search bar layout, tints the back arrow opaque white,
	 * and wires the back and clear buttons. It must run before setupResults, which subscribes to
	 * the searchInput found here.
	 */
	private void setupEasterEgg() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
		getSupportActionBar().setCustomView(R.layout.view_search_action_bar);
		// The toolbar gives a custom view a wrap_content width: the bar takes the toolbar's width.
		getSupportActionBar().getCustomView().getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
		// mutate keeps the tint from changing other users of the same drawable resource.
		drawable.mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		ImageView backButton = findViewById(R.id.search_action_bar_back);
		backButton.setOnClickListener(v -> onBackPressed());

		searchInput = (EditText) findViewById(R.id.search_action_bar_edit);
		clearButton = findViewById(R.id.search_action_bar_clear);

		clearButton.setOnClickListener(this);
	}

	/**
	 * Runs on every onStart. It drops any earlier text subscription so that restarts do not stack
	 * them, then builds a fresh layout manager and adapter and reloads the defaults.
	 */
	private void setupResults() {
		if (searchSubscription != null) {
			searchSubscription.unsubscribe();
		}
		// The filter lets a change through once a search has started, or when the text is longer
		// than one character: typing "a" first is ignored, but "ab" is searched. debounce then
		// keeps only the last change of a burst shorter than searchDelayMillis.
		searchSubscription = RxTextView
				.afterTextChangeEvents(searchInput)
				.filter((Func1<TextViewAfterTextChangeEvent, Boolean>) event -> searchStarted || event.editable().length() > 1)
				.debounce(searchDelayMillis, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onSearchTextChanged, throwable -> ErrorHandler.handleError(this, throwable));

		/* Search recycler behavior */
		int adapterSpanCount = 3;
		// Layout columns: 1 by default, 3 on tablet landscape, and 2 when isTablet()
		// holds (adapter span 4). The span size lookup is installed only with more than one
		// column.
		int layoutManagerSpanCount = 1;
		if (isTabletLandscape()) {
			layoutManagerSpanCount = 3;
		} else if (isTablet()) {
			adapterSpanCount = 4;
			layoutManagerSpanCount = 2;
		}

		GridLayoutManager layoutManager = new IGGridLayoutManager(this, layoutManagerSpanCount);
		if (layoutManagerSpanCount > 1) {
			layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, layoutManagerSpanCount));
		}
		// The German-locale span of 9 is set after the layout manager is built, so it changes only
		// the adapter, not the column count.
		if (AppConfig.appLocale.equals(LocaleValue.DE)) {
			adapterSpanCount = 9;
		}

		resultsAdapter = new SearchAdapter(this, this, adapterSpanCount, !isTablet(), AppConfig.appLocale.equals(LocaleValue.DE));

		rvSearchResults.setLayoutManager(layoutManager);

		rvSearchResults.setItemAnimator(new DefaultItemAnimator());
		rvSearchResults.getItemAnimator().setChangeDuration(AppInfo.timeoutShort);
		rvSearchResults.setHasFixedSize(false);
		rvSearchResults.setAdapter(resultsAdapter);
		isLandscape();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.search_action_bar_clear:
				// Clearing the text raises a change event. Once a search has started, that event
				// passes the filter and, after the debounce, onSearchTextChanged restores the
				// defaults.
				searchInput.setText("");
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		ButterKnife.bind(this);
		setupEasterEgg();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The search request and the default loads are tied to the lifecycle through
		// bindToLifecycle; only the text subscription is released by hand.
		if (searchSubscription != null) {
			searchSubscription.unsubscribe();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		switch (menuItem.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(menuItem);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Results are set up in onStart, and only when isFinishing() returns false.
		if (!isFinishing()) {
			setupResults();
		}
	}

	private void onSearchTextChanged(TextViewAfterTextChangeEvent event) {
		// Cancelling the previous request keeps a slower answer for an older term from replacing
		// the results for the newer one.
		if (searchRequestSubscription != null) {
			searchRequestSubscription.unsubscribe();
		}
		// Empty text gets here only after a search has started, because the filter drops it
		// otherwise. That is why this branch can return before setting searchStarted: the flag is
		// already true.
		if (searchInput.getText().length() == 0) {
			clearButton.setVisibility(View.INVISIBLE);
			searchMerchants = new ArrayList<>();
			searchVouchers = new ArrayList<>();

			if (merchants == null || featuredObjects == null) {
				// basic data not yet loaded
				return;
			}

			resultsAdapter.setData(merchants, featuredObjects);
			return;
		} else {
			clearButton.setVisibility(View.VISIBLE);
			String term = searchInput.getText().toString();

			// Each search asks for the first 10 matches. A merchant failure goes to ErrorHandler,
			// while a voucher failure yields no offers.
			Observable<List<Merchant>> merchantSource = MerchantManager.Companion.searchMerchants(term, 0, 10);
			Observable<List<Voucher>> voucherSource = VoucherRepository.Companion
					.searchVouchers(term, 0, 10)
					.onErrorReturn(throwable -> new ArrayList<>());
			if (AppConfig.appLocale.equals(LocaleValue.DE)) {
				voucherSource = Observable.just(new ArrayList<>());
			} // offers are not listed for the German locale

			searchRequestSubscription = Observable.
					zip(merchantSource, voucherSource, (queriedMerchants, queriedVouchers) -> {
						List<FeaturedObject> vouchers = new ArrayList<>();
						for (Voucher voucher : queriedVouchers) {
							// Vouchers are wrapped as featured objects, so search results and
							// default offers share one adapter type.
							vouchers.add(new FeaturedObject(voucher, -1, 0));
						}
						// merchants and other featured objects are now both set, update stream and send result.
						searchMerchants = queriedMerchants;
						searchVouchers = vouchers;
						return Observable.just(true);
					})
					.subscribeOn(rx.schedulers.Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.compose(bindToLifecycle())
					.subscribe(results -> {
						// update data only with search results
						resultsAdapter.setData(searchMerchants, searchVouchers);
					}, error -> ErrorHandler.handleError(SearchActivity.this, error));
		}

		// Reached only by the non-empty branch, so from here on every change, including clearing,
		// passes the filter.
		searchStarted = true;
	}

	@Override
	public void onAction(int position, View view) {
		if (position < 0) {
			// nothing to do
			return;
		}

		// check if null elements are present
		if (position == 1 && resultsAdapter.getMerchantCount() == 0) {
			// no merchant in the first slot
			return;
		}
		// Branch order matters: headers, the extra-merchants row, the offers footer and favorite
		// buttons are tested before the merchant range, so those positions never index a list.
		if (position == 0 || position == resultsAdapter.getOffersStartPosition()) {
			// section headers
		} else if (resultsAdapter.hasExtraMerchants() && position == resultsAdapter.getMerchantOffset()) {
			// extra merchants click
			ArrayList<Integer> merchantIds = new ArrayList<>();
			for (Merchant merchant : resultsAdapter.getMerchants()) {
				merchantIds.add(merchant.getId());
			}
			// Every merchant held by the adapter is passed along with the term, not only the ones
			// on screen.
			showMessageWithIds(searchInput.getText().toString(), merchantIds);
		} else if (resultsAdapter.hasMoreOffers() && position == resultsAdapter.getFooterPosition()) {
			// bottom all offers click
			ArrayList<Integer> offerIds = new ArrayList<>();
			for (FeaturedObject object : resultsAdapter.getFeaturedObjects()) {
				offerIds.add(object.getId());
			}
			showAlertWithIds(searchInput.getText().toString(), offerIds);
		} else if (view.getId() == R.id.merchant_item_favorite_btn) {
			toggleFavoriteMerchant((FavoriteButtonView) view, false);
		} else if (position < resultsAdapter.getOffersStartPosition()) {
			// merchant (index - 1 to account for shift offset that happens because of header)
			Merchant merchant;
			// Search results win whenever any are held; for example, position 3 reads index 2 of
			// whichever list is used.
			if (searchMerchants.size() > 0) {
				merchant = searchMerchants.get(position - 1);
			} else {
				merchant = merchants.get(position - 1);
			}
			AnalyticsTracker.getInstance(this).trackSearch(searchInput.getText().toString(), merchant.getName());
			openMerchant(merchant.getUrlName());
		} else {
			if (view instanceof FavoriteButtonView) {
				// click on favorite
				toggleFavoriteVoucher((FavoriteButtonView) view);
			} else {
				// should be a specific offer no null elements are present so we take it from list
				FeaturedObject featuredObject = null;
				// Offers start after 2 positions, plus the merchant slots (at least 1), plus 1
				// when an extra-merchants row exists. With 4 slots and that row the offset is 7,
				// so position 9 reads offer index 2.
				int vouchersTotalPositions = 2;
				vouchersTotalPositions += (resultsAdapter.getMerchantSlots() != 0 ? resultsAdapter.getMerchantSlots() : 1);
				vouchersTotalPositions += (resultsAdapter.hasExtraMerchants() ? 1 : 0);
				// Search vouchers are used when the index falls inside them. Otherwise the default
				// offers are tried, and when neither list holds the index, nothing happens.
				if (searchVouchers.size() > 0 && (position - vouchersTotalPositions < searchVouchers.size())) {
					featuredObject = searchVouchers.get(position - vouchersTotalPositions);
				} else if (position - vouchersTotalPositions < featuredObjects.size()) {
					featuredObject = featuredObjects.get(position - vouchersTotalPositions);
				}
				if (featuredObject != null) {
					AnalyticsTracker.getInstance(this).trackSearchWithVoucher(searchInput.getText().toString(), featuredObject.getVoucher());
					useFeaturedObject(featuredObject);
				}
			}
		}
	}

	@Override
	protected String getScreenName() {
		return "search";
	}

	@Override
	protected void initViews() {
	}
}
