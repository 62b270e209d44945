/*
 * Drives the post-inscription steps shown in a NonSwipeableViewPager: a first step, a
 * merchant-selection second step and an optional third step. The activity's next and back actions
 * go through onNextClicked and refreshCurrentStep, which read the pager's position and call into
 * the step fragments, and on the final page with merchants chosen hand off to the activity's
 * saveFavorites. instantiateItem keeps the fields pointing at the fragments really attached, so
 * getItem returns those.
 */
package fr.tallano.ralralix.adapter.pager;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.activity.PostInscriptionActivity;
import fr.tallano.ralralix.fragment.inscription.PostInscriptionFirstStepFragment;
import fr.tallano.ralralix.fragment.inscription.PostInscriptionSecondStepFragment;
import fr.tallano.ralralix.fragment.inscription.PostInscriptionThirdStepFragment;
import fr.tallano.ralralix.ui.common.NonSwipeableViewPager;

public class PostInscriptionPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * When true, the pager has two pages and the third step fragment stays null.
     */
    private boolean skipThirdStep = false;
    private PostInscriptionFirstStepFragment firstStepFragment;
    private PostInscriptionSecondStepFragment secondStepFragment;
    private PostInscriptionThirdStepFragment thirdStepFragment;

    public PostInscriptionPagerAdapter(FragmentManager fm, boolean skipThirdStep) {
        super(fm);
        firstStepFragment = new PostInscriptionFirstStepFragment();
        secondStepFragment = new PostInscriptionSecondStepFragment();

        if(!skipThirdStep)
            thirdStepFragment = new PostInscriptionThirdStepFragment();
        else
            thirdStepFragment = null;

        this.skipThirdStep = skipThirdStep;
    }

    public void refreshCurrentStep(NonSwipeableViewPager viewPager) {
        // Runs only when the current item is at least 1 and not more than the pager's child view
        // count, so the first page is never refreshed.
        if((viewPager.getCurrentItem() - 1) < viewPager.getChildCount() && (viewPager.getCurrentItem() - 1) >= 0)
            refreshStep(viewPager.getCurrentItem());
    }

    /** Permet de rafraichir l'étape de la timeline
     */
    public void refreshStep(int position) {
        if(position == 1) {
            PostInscriptionSecondStepFragment fragment = (PostInscriptionSecondStepFragment) getItem(position);
            fragment.onBackClicked();
        } else if(position == 2) {
            PostInscriptionThirdStepFragment fragment = (PostInscriptionThirdStepFragment) getItem(position);
            fragment.startIntroAnimation();
        }
    }

    @Override
    public int getCount() {
        return skipThirdStep ? 2 : 3;
    }

    /** Permet de valider une étape
     */
    public void submitStep(int position, boolean hasSelectedMerchants) {
        if(position == 0) {
            PostInscriptionFirstStepFragment fragment = (PostInscriptionFirstStepFragment) getItem(position);
            fragment.onContinueClicked();
        } else if(position == 1) {
            // Advancing from the second step through its fragment needs both a selection and a
            // third step to move to.
            if(hasSelectedMerchants && !skipThirdStep) {
                PostInscriptionSecondStepFragment fragment = (PostInscriptionSecondStepFragment) getItem(position);
                fragment.onNextClicked();
            }
        }
    }

    /** Permet de valider l'étape courante
     */
    public void onNextClicked(NonSwipeableViewPager viewPager, PostInscriptionActivity activity, boolean hasSelectedMerchants) {
        // On the second page with nothing selected, an alert is shown and nothing else happens.
        if(viewPager.getCurrentItem() == 1 && !hasSelectedMerchants) {
            activity.showAlertWithListeners(activity.getResources().getString(R.string.post_inscription_selected_merchants_error), null, null);
        } else {
            // Compared with the number of child views the pager holds rather than getCount; while
            // a next child exists, the current step is submitted.
            if ((viewPager.getCurrentItem() + 1) < viewPager.getChildCount()) {
                submitStep(viewPager.getCurrentItem(), hasSelectedMerchants);
            } else {
                // Otherwise favorites are saved only on the last real step with a selection: page
                // 1 when the third step is skipped, page 2 when it is not; e.g. with the third
                // step skipped and current item 1, saving happens here.
                if(viewPager.getCurrentItem() == 1 && skipThirdStep && hasSelectedMerchants || viewPager.getCurrentItem() == 2 && !skipThirdStep && hasSelectedMerchants)
                    activity.saveFavorites();
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                fragment = firstStepFragment;
                break;
            case 1:
                fragment = secondStepFragment;
                break;
            case 2:
                fragment = thirdStepFragment;
                break;
        }
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Positions outside 0 to 2 return null without calling the superclass.
        switch (position) {
            case 0:
                firstStepFragment = (PostInscriptionFirstStepFragment) super.instantiateItem(container, position);
                return firstStepFragment;
            case 1:
                secondStepFragment = (PostInscriptionSecondStepFragment) super.instantiateItem(container, position);
                return secondStepFragment;
            case 2:
                thirdStepFragment = (PostInscriptionThirdStepFragment) super.instantiateItem(container, position);
                return thirdStepFragment;
        }
        return null;
    }
}
