/*
 * Lists the merchants whose ids arrive with the launching intent, under the term that produced
 * them, and for a non-empty term pages in further matches as the list scrolls. onCreate reads the
 * extras and builds the grid and adapter. Each onStart shows a shimmer placeholder, fetches the
 * merchants by id, replaces the list and resets the paging offset. The term and ids are saved and
 * restored across recreation.
 */
package fr.tallano.ralralix.activity.search;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.ralralix.framework.manager.MerchantManager;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.AppInfo;
import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.PagingMerchantAdapter;
import fr.tallano.ralralix.manager.AnalyticsTracker;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.ui.common.FavoriteButtonView;
import fr.tallano.ralralix.ui.layout.IGStaggeredGridLayoutManager;
import fr.tallano.ralralix.ui.listener.ItemActionListener;

import io.supercharge.shimmerlayout.ShimmerLayout;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

public class SearchMoreMerchantsActivity extends BaseActivity implements ItemActionListener {
	private PagingMerchantAdapter adapter;
	@BindView(R.id.toolbar)
	public Toolbar mToolbar;
	@BindView(R.id.search_more_merchants_results)
	public RecyclerView rvMoreMerchants;
	private String searchTerm;
	private ArrayList<Integer> merchantIds;
	@BindView(R.id.shimmer_view_container)
	protected ShimmerLayout shimmerViewContainer;
	/**
	 * Start index of the last page requested from the search. It is 0 right after the id-loaded
	 * merchants are shown.
	 */
	private int offset = 0;

	/**
	 * Installs the toolbar as the action bar, with a back arrow tinted opaque white.
	 */
	private void isLandscape() {
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		Drawable drawable = getResources().getDrawable(R.drawable.ic_arrow_back);
		drawable.mutate().setColorFilter(0xFFFFFFFF, PorterDuff.Mode.SRC_IN);
		getSupportActionBar().setHomeAsUpIndicator(drawable);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
	}

	@Override
	protected void initViews() {
		setTitle(getString(R.string.search_section_footer_merchants));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_more_merchants);
		ButterKnife.bind(this);
		isLandscape();


		searchTerm = getIntent().getStringExtra("search_term_field");
		// onStart needs these ids, because it turns the list into an array to fetch the merchants.
		merchantIds = (ArrayList<Integer>) getIntent().getSerializableExtra("search_merchants_field");

		// Columns: 1 by default, 3 on tablet landscape, and 2 when isTablet() holds.
		int gridCount = 1;
		if (isTabletLandscape()) {
			gridCount = 3;
		} else if (isTablet()) {
			gridCount = 2;
		}

		rvMoreMerchants.setLayoutManager(new IGStaggeredGridLayoutManager(gridCount, StaggeredGridLayoutManager.VERTICAL));

		// Paging is offered only for a non-empty term. Otherwise the adapter gets no load callback
		// and shows just the id-loaded merchants.
		if (searchTerm != null && !searchTerm.equals("")) {
			adapter = new PagingMerchantAdapter(new ArrayList<Merchant>(), this, this, Glide.with(this), rvMoreMerchants, () -> {
				// More pages load only while fewer than 30 items are shown. The offset moves
				// before the request, so starting from 0 the first call asks for 10 matches from
				// index 10.
				if (adapter.getItemCount() < 30) {
					offset += 10;
					// retrieve merchants for the search
					MerchantManager.Companion.searchMerchants(searchTerm, offset, 10).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(results -> {
						adapter.appendMerchants(results);
						adapter.resetLoading();
					}, error -> {
						// Undoing the step on failure makes the next load retry the same page.
						// resetLoading runs on both outcomes so that the adapter can ask again.
						offset -= 10;
						adapter.resetLoading();
						ErrorHandler.handleError(this, error);
					});
				}
			});
		} else {
			adapter = new PagingMerchantAdapter(new ArrayList<Merchant>(), this, this, Glide.with(this));
		}
		rvMoreMerchants.setAdapter(adapter);
		rvMoreMerchants.setHasFixedSize(true);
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
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		// Restores the term and ids that onSaveInstanceState wrote, under the same keys as the
		// intent extras.
		if (savedInstanceState != null) {
			searchTerm = savedInstanceState.getString("search_term_field");
			merchantIds = (ArrayList<Integer>) savedInstanceState.getSerializable("search_merchants_field");
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putString("search_term_field", searchTerm);
		savedInstanceState.putSerializable("search_merchants_field", merchantIds);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// load all merchants from merchantIds and create shimmering placeholder until loaded;
		shimmerViewContainer.setShimmerAngle(AppInfo.mode);
		shimmerViewContainer.setShimmerAnimationDuration(AppInfo.defaultLimit);
		shimmerViewContainer.setShimmerColor(AppInfo.whiteUltraTransparentColor);
		// The request runs on every start, so returning to the screen reloads the list and resets
		// the offset.
		shimmerViewContainer.startShimmerAnimation();

		// retrieve merchants for the search
		MerchantManager.Companion.getMerchantsByIds(merchantIds.toArray(new Integer[0])).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers
				.mainThread()).compose(bindToLifecycle()).subscribe(results -> showMerchants(results), error -> ErrorHandler.handleError(this, error));
	}

	/**
	 * Runs on the main thread. Resetting offset to 0 makes the next page start again at index 10.
	 */
	private void showMerchants(List<Merchant> merchants) {
		shimmerViewContainer.stopShimmerAnimation();
		adapter.replaceMerchants(merchants);
		offset = 0;
	}

	@Override
	public void onAction(int position, View view) {
		// Favorite buttons toggle the merchant without opening it.
		if (view instanceof FavoriteButtonView) {
			toggleFavoriteMerchant((FavoriteButtonView) view, false);
		} else {
			// Positions index the adapter's merchant list directly, with no header offset.
			Merchant merchant = (Merchant) adapter.getMerchants().get(position);
			if (merchant != null) {
				AnalyticsTracker.getInstance(this).trackSearch(searchTerm, merchant.getName());
				openMerchant(merchant.getUrlName());
			}
		}
	}

	@Override
	protected String getScreenName() {
		return "search - merchant results";
	}
}
