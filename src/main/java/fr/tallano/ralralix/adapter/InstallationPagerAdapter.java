/*
 * Pages through the post-installation steps, leaving out the first step when skipFirstStep is set
 * and adding the last step only when AppState has no current user. The constructor creates the
 * step fragments once, getItem maps a pager position to one of them, and instantiateItem stores
 * the fragment the fragment manager actually attaches back into the matching field. The position
 * mapping shifts by one when the first step is skipped, so getItem and instantiateItem each branch
 * on the same flag and must stay in step with each other and with getCount.
 */
package fr.tallano.ralralix.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralralix.framework.AppState;

import fr.tallano.ralralix.fragment.installation.PostInstallationFirstStepFragment;
import fr.tallano.ralralix.fragment.installation.PostInstallationFourthFragment;
import fr.tallano.ralralix.fragment.installation.PostInstallationLastStepFragment;
import fr.tallano.ralralix.fragment.installation.PostInstallationSecondStepFragment;
import fr.tallano.ralralix.fragment.installation.PostInstallationThirdStepFragment;

public class InstallationPagerAdapter extends FragmentStatePagerAdapter {

    private PostInstallationFirstStepFragment firstStepFragment;
    private PostInstallationLastStepFragment lastStepFragment;
    private PostInstallationSecondStepFragment secondStepFragment;
    private PostInstallationThirdStepFragment thirdStepFragment;
    private PostInstallationFourthFragment fourthStepFragment;
    /**
     * Fixed at construction; decides both the page count and which of the two position mappings is
     * used.
     */
    private boolean skipFirstStep;

    public InstallationPagerAdapter(FragmentManager fm, boolean skipFirstStep) {
        super(fm);
        this.skipFirstStep = skipFirstStep;
        if(!skipFirstStep)
            firstStepFragment = new PostInstallationFirstStepFragment();
        // The last step fragment is created only when there is no signed-in user; otherwise the
        // field stays null and getCount leaves its page out.
        if(AppState.Companion.getCurrentUser() == null)
            lastStepFragment = new PostInstallationLastStepFragment();
        secondStepFragment = new PostInstallationSecondStepFragment();
        thirdStepFragment = new PostInstallationThirdStepFragment();
        fourthStepFragment = new PostInstallationFourthFragment();
    }

    @Override
    public Fragment getItem(int position) {
        if(!skipFirstStep)
            return getFragmentWithFirst(position);
        else
            return getFragmentSkippingFirst(position);
    }

    @Override
    public int getCount() {
        // Second, third and fourth steps are always counted; the first adds one when not skipped
        // and the last adds one when there is no current user, so skipping the first step with no
        // user gives 3 + 1 = 4 pages.
        int count = skipFirstStep ? 3 : 4;
        if(AppState.Companion.getCurrentUser() == null)
            count++;
        return count;
    }

    private Fragment getFragmentWithFirst(int position) {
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
            case 3:
                fragment = fourthStepFragment;
                break;
            case 4:
                // Reached only when getCount reports five pages, that is with the first step shown
                // and no current user.
                fragment = lastStepFragment;
                break;
        }

        return fragment;
    }

    private Fragment getFragmentSkippingFirst(int position) {
        Fragment fragment = null;
        switch (position) {
            case 0:
                // Positions shift down by one here: position 0 is the second step, and position 3
                // is the last step, present only when there is no current user.
                fragment = secondStepFragment;
                break;
            case 1:
                fragment = thirdStepFragment;
                break;
            case 2:
                fragment = fourthStepFragment;
                break;
            case 3:
                fragment = lastStepFragment;
                break;
        }

        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentStatePagerAdapter's instantiateItem may hand back a fragment restored from saved
        // state instead of the one from getItem, so each branch re-assigns the field to whatever
        // instance is really attached.
        if(!skipFirstStep)
            return instantiateWithFirst(container, position);
        else
            return instantiateSkippingFirst(container, position);
    }

    private Object instantiateWithFirst(ViewGroup container, int position) {
        switch (position) {
            case 0:
                firstStepFragment = (PostInstallationFirstStepFragment) super.instantiateItem(container, position);
                return firstStepFragment;
            case 1:
                secondStepFragment = (PostInstallationSecondStepFragment) super.instantiateItem(container, position);
                return secondStepFragment;
            case 2:
                thirdStepFragment = (PostInstallationThirdStepFragment) super.instantiateItem(container, position);
                return thirdStepFragment;
            case 3:
                fourthStepFragment = (PostInstallationFourthFragment) super.instantiateItem(container, position);
                return fourthStepFragment;
            case 4:
                lastStepFragment = (PostInstallationLastStepFragment) super.instantiateItem(container, position);
                return lastStepFragment;
        }
        return null;
    }

    private Object instantiateSkippingFirst(ViewGroup container, int position) {
        switch (position) {
            case 0:
                secondStepFragment = (PostInstallationSecondStepFragment) super.instantiateItem(container, position);
                return secondStepFragment;
            case 1:
                thirdStepFragment = (PostInstallationThirdStepFragment) super.instantiateItem(container, position);
                return thirdStepFragment;
            case 2:
                fourthStepFragment = (PostInstallationFourthFragment) super.instantiateItem(container, position);
                return fourthStepFragment;
            case 3:
                lastStepFragment = (PostInstallationLastStepFragment) super.instantiateItem(container, position);
                return lastStepFragment;
        }
        return null;
    }
}
