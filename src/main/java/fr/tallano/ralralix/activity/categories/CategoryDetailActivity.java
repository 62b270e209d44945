package fr.tallano.ralralix.activity.categories;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralix.framework.manager.CategoryManager;
import com.ralralix.framework.model.category.enumeration.CategoryType;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.fragment.categories.CategoryDetailTabMerchantFragment;
import fr.tallano.ralralix.fragment.categories.CategoryDetailTabOffersFragment;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.manager.ErrorHandler;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A category, a light operation or a special operation, in two tabs: its merchants and its offers.
 * Extras: "categoryType" (a CategoryType type) and "categoryId" (the category or operation id; a
 * light operation may come without one). The tab fragments read both back from this activity.
 */
public class CategoryDetailActivity extends BaseActivity
{
    private Integer categoryId;
    private String categoryType;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The tab fragments read the extras while they are created, so the extras are read before
        // BaseActivity sets anything up.
        categoryId = (Integer) getIntent().getSerializableExtra("categoryId");
        categoryType = getIntent().getStringExtra("categoryType");
        if (categoryType == null)
        {
            categoryType = CategoryType.STANDARD.getType();
        }

        super.onCreate(savedInstanceState);
        if (isFinishing())
        {
            return;
        }

        setContentView(R.layout.activity_category_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager(), new String[]{
                getString(R.string.search_section_header_merchants), getString(R.string.search_section_header_offers)}));
        TabLayout tabs = findViewById(R.id.tabLayout);
        tabs.setupWithViewPager(viewPager);
    }

    @Override
    protected void initViews()
    {
        // A standard category is titled with its name once loaded; operations keep the default title.
        setTitle(getString(R.string.categories_title));
        if (categoryId != null && CategoryType.STANDARD.getType().equals(categoryType))
        {
            CategoryManager.Companion.getCategoryById(categoryId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(category -> {
                        if (category.getName() != null)
                        {
                            setTitle(category.getName());
                        }
                    }, throwable -> ErrorHandler.handleError(this, throwable));
        }
    }

    @Override
    protected String getScreenName()
    {
        return "category - " + categoryType;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public Integer getCategoryId()
    {
        return categoryId;
    }

    public String getCategoryType()
    {
        return categoryType;
    }

    /**
     * True on a tablet held in landscape, where the lists get their widest layout.
     */
    public boolean isLargeTablet()
    {
        return DeviceTypeUtils.isTabletLandscape(this);
    }

    public ViewPager getViewPager()
    {
        return viewPager;
    }

    /**
     * Merchants first, offers second.
     */
    private static class TabsAdapter extends FragmentPagerAdapter
    {
        private final String[] titles;

        TabsAdapter(FragmentManager fm, String[] titles)
        {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.titles = titles;
        }

        @NonNull
        @Override
        public Fragment getItem(int position)
        {
            return position == 0 ? new CategoryDetailTabMerchantFragment() : new CategoryDetailTabOffersFragment();
        }

        @Override
        public int getCount()
        {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position)
        {
            return titles[position];
        }
    }
}
