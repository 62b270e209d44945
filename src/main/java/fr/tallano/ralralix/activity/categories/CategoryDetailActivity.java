package fr.tallano.ralralix.activity.categories;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ralralix.framework.manager.CategoryManager;
import com.ralralix.framework.model.FieldNamesKt;
import com.ralralix.framework.model.category.enumeration.CategoryType;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.BaseActivity;
import fr.tallano.ralralix.adapter.pager.CategoryDetailPagerAdapter;
import fr.tallano.ralralix.helper.DeviceTypeUtils;
import fr.tallano.ralralix.manager.ErrorHandler;

import io.realm.Sort;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A category, a light operation or a special operation in tabs: its offers, then its merchants
 * (all but a special operation).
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
        // Offers first; a standard category or a light operation adds its merchants. A re-created
        // activity reuses the tab fragments attached to the pager.
        int pages = CategoryType.SPECIAL_OPERATION.getType().equals(categoryType) ? 1 : 2;
        CategoryDetailPagerAdapter adapter = new CategoryDetailPagerAdapter(getSupportFragmentManager(), pages,
                savedInstanceState != null ? viewPager.getId() : -1, FieldNamesKt.getFIELD_NAME_POPULARITY(), Sort.DESCENDING);
        adapter.setPageTitles(new String[]{
                getString(R.string.search_section_header_offers), getString(R.string.search_section_header_merchants)});
        viewPager.setAdapter(adapter);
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
}
