/*
 * Splits a merchant list into three fixed pages of PostInscriptionMerchantBlock views, each set up
 * with the same layout and highlight flags. instantiateItem builds a new block for the page, keeps
 * it in the matching public field so callers can reach it, and adds it to the container;
 * destroyItem removes it from the pager again. The page object is the view itself, which is why
 * isViewFromObject compares by identity.
 */
package fr.tallano.ralralix.adapter.pager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.activity.PostInscriptionActivity;
import fr.tallano.ralralix.ui.merchant.PostInscriptionMerchantBlock;

import java.util.ArrayList;
import java.util.List;

public class MerchantBlockPagerAdapter extends PagerAdapter {

    private PostInscriptionActivity activity;
    private ViewPager viewPager;
    private List<Merchant> merchants;
    public PostInscriptionMerchantBlock firstBlock;
    public PostInscriptionMerchantBlock secondBlock;
    public PostInscriptionMerchantBlock thirdBlock;
    private boolean extendedLayout;
    private boolean highlighted;


    public MerchantBlockPagerAdapter(Activity activity, ViewPager viewPager, List<Merchant> merchants, boolean extendedLayout, boolean highlighted) {
        super();
        // The activity passed in must be a PostInscriptionActivity or this cast throws
        // ClassCastException.
        this.activity = (PostInscriptionActivity) activity;
        this.viewPager = viewPager;
        this.merchants = merchants;
        this.extendedLayout = extendedLayout;
        this.highlighted = highlighted;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        viewPager.removeView((View)object);
    }

    @Override
    public int getCount() {
        // The page count is fixed at three whatever the size of the merchant list.
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PostInscriptionMerchantBlock block = null;
        ArrayList<Merchant> searchableMerchants = null;
        // Each page shows 9 merchants, or 12 with the extended layout
        switch (position) {
            case 0:
                // The list must hold at least 27 merchants, or 36 with the extended layout, or
                // subList throws; page 1, for example, takes indices 9 to 17, or 12 to 23.
                if(!extendedLayout)
                    searchableMerchants = new ArrayList<>(merchants.subList(0, 9));
                else
                    searchableMerchants = new ArrayList<>(merchants.subList(0, 12));
                // The new block replaces whatever firstBlock held before, so the field points to
                // the most recently built view for that page.
                firstBlock = new PostInscriptionMerchantBlock(activity);
                firstBlock.setup(activity, extendedLayout, highlighted, searchableMerchants);
                block = firstBlock;
                break;
            case 1:
                if(!extendedLayout)
                    searchableMerchants = new ArrayList<>(merchants.subList(9, 18));
                else
                    searchableMerchants = new ArrayList<>(merchants.subList(12, 24));
                secondBlock = new PostInscriptionMerchantBlock(activity);
                secondBlock.setup(activity, extendedLayout, highlighted, searchableMerchants);
                block = secondBlock;
                break;
            case 2:
                if(!extendedLayout)
                    searchableMerchants = new ArrayList<>(merchants.subList(18, 27));
                else
                    searchableMerchants = new ArrayList<>(merchants.subList(24, 36));
                thirdBlock = new PostInscriptionMerchantBlock(activity);
                thirdBlock.setup(activity, extendedLayout, highlighted, searchableMerchants);
                block = thirdBlock;
                break;
        }
        // The block is added to the container so the pager lays it out, and the same view is
        // returned as the page key.
        container.addView(block);
        return block;
    }
}
