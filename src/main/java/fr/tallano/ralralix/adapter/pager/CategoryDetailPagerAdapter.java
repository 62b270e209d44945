/*
 * Serves the offers tab and, when more than one page is asked for, the merchants tab of a category
 * detail screen. It either builds new fragments or picks up the ones the fragment manager already
 * holds; titles come from setPageTitles and are indexed by position.
 */
package fr.tallano.ralralix.adapter.pager;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import fr.tallano.ralralix.fragment.categories.CategoryDetailTabMerchantFragment;
import fr.tallano.ralralix.fragment.categories.CategoryDetailTabOffersFragment;
import fr.tallano.ralralix.fragment.BaseActivityFragment;

import io.realm.Sort;

import java.util.ArrayList;

public class CategoryDetailPagerAdapter extends FragmentPagerAdapter {

    /**
     * Number of pages shown by this adapter, set by the constructor.
     */
    private int pageCount = 2;
    private String pageTitles[];
    private ArrayList<BaseActivityFragment> fragments = new ArrayList<>();

    public CategoryDetailPagerAdapter(FragmentManager fm, int itemCount, int containerId, String sortField, Sort sortDirection) {
        super(fm);
        pageCount = itemCount;

        // A non-negative containerId looks fragments up by the "android:switcher:<id>:<position>"
        // tag FragmentPagerAdapter gives its pages, e.g. "android:switcher:42:1" for the merchants
        // tab in container 42.
        if(containerId > -1) {
            // Reuse the fragments already attached to the pager container
            String tag = "android:switcher:" + containerId + ":";

            fragments.add((BaseActivityFragment) fm.findFragmentByTag(tag + 0));
            if(pageCount > 1)
                fragments.add((BaseActivityFragment) fm.findFragmentByTag(tag + 1));
        } else {
            fragments.add(new CategoryDetailTabOffersFragment());

            if(pageCount > 1) {
                BaseActivityFragment fragment = new CategoryDetailTabMerchantFragment();
                Bundle b = new Bundle();
                b.putString("sortField", sortField);
                // The sort settings reach the merchants fragment only through its arguments, with
                // the direction stored as the boolean value of the Realm Sort.
                b.putBoolean("sortDirection", sortDirection.getValue());
                fragment.setArguments(b);
                fragments.add(fragment);
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // setPageTitles must have been called with at least getCount entries before any title is
        // asked for.
        return pageTitles[position];
    }

    public void setPageTitles(String[] pageTitles){
        this.pageTitles = pageTitles;
    }
}
