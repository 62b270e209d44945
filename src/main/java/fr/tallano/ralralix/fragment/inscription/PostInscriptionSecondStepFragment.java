/*
 * Runs the second post-inscription step. It loads the merchants of the first predefined selection
 * for the how-to screen, most popular first, shows them in a pager of merchant blocks and fades in
 * the title and subtitle. Next and Back save a page in PostInscriptionActivity and then leave
 * through the current block's showStep animation; the transitioning flag blocks repeated exits. If
 * no pager exists yet, they navigate at once. Notification changes rebuild the pager once
 * merchants have been delivered.
 */
package fr.tallano.ralralix.fragment.inscription;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralralix.framework.manager.ConfigurationManager;
import com.ralralix.framework.dao.MerchantDao;
import com.ralralix.framework.model.FieldNamesKt;
import com.ralralix.framework.model.configuration.enumeration.ConfigurationPredefinedSelectionScreen;
import com.ralralix.framework.model.merchant.dao.Merchant;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.adapter.pager.MerchantBlockPagerAdapter;
import fr.tallano.ralralix.activity.PostInscriptionActivity;
import fr.tallano.ralralix.fragment.BaseActivityFragment;
import fr.tallano.ralralix.helper.Animations;
import fr.tallano.ralralix.manager.ErrorHandler;
import fr.tallano.ralralix.retry.RetryWithDelay;
import fr.tallano.ralralix.ui.common.PagerDotIndicator;
import fr.tallano.ralralix.ui.common.WrapContentViewPager;

import io.realm.Sort;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class PostInscriptionSecondStepFragment extends BaseActivityFragment implements NotificationStatusListener {

    private MerchantBlockPagerAdapter pagerAdapter;

    @BindView(R.id.post_inscription_second_step_viewpager)
    WrapContentViewPager viewPager;

    @BindView(R.id.post_inscription_second_step_page_dot)
    PagerDotIndicator dotIndicator;

    @BindView(R.id.post_inscription_second_step_title)
    TextView tvTitle;

    @BindView(R.id.post_inscription_second_step_subtitle)
    TextView tvSubtitle;

    /**
     * Passed to each new adapter. It is false for the first build and the first rebuild, true for
     * later rebuilds, and reset by Back.
     */
    private boolean loaded = false;

    /**
     * Set when an exit animation starts and cleared only through setTransitioning.
     */
    private boolean transitioning = false;

    private List<Merchant> merchants;

    /**
     * Kept so that a rebuild can remove the previous listener before adding a new one.
     */
    private ViewPagerPageListener pageListener;

    @Override
    public void onNotificationStatusChanged() {
        if (isResultDelivered()) {
            setupPager();
            loaded = true;
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.content_post_inscription_second_step, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.bind(this, view);

        loadMerchants();
    }

    private void loadMerchants() {
        // Uses the first selection in the list, so an empty list fails inside flatMap and reaches
        // the error handler. The 10 s timeout sits after retryWhen, so it bounds the wait across
        // retries too.
        ConfigurationManager.Companion.getPredefinedSelectionsByScreen(ConfigurationPredefinedSelectionScreen.HOW_TO.getScreen())
                .flatMap(configurationPredefinedSelectionsList -> MerchantDao.Companion.getSortedMerchantsById(configurationPredefinedSelectionsList.get(0).getId(), FieldNamesKt.getFIELD_NAME_POPULARITY(), Sort.DESCENDING))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .retryWhen(new RetryWithDelay(3, 500))
                .timeout(10, TimeUnit.SECONDS)
                .subscribe(
                        result -> {
                            // merchants must be set before setupPager builds the adapter from it.
                            // Marking the result delivered last lets notifications rebuild only
                            // once data exists.
                            merchants = result;
                            setupPager();
                            markResultDelivered();
                        },
                        e -> {
                            // On failure the activity's next button is enabled again; with no
                            // adapter, exitToPage then navigates directly.
                            ErrorHandler.handleError(getCoreActivity(), e);
                            ((PostInscriptionActivity) getActivity()).setNextEnabled(true);
                        }
                );
    }

    private void setupPager() {
        // A new adapter is built on every call, from the stored merchants and the current loaded
        // flag.
        pagerAdapter = new MerchantBlockPagerAdapter(getActivity(), viewPager, merchants, getCoreActivity().isTablet(), loaded);

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.removeOnPageChangeListener(dotIndicator);
        // The starting page is the value returned by the activity's setupEasterEgg.
        viewPager.setCurrentItem(((PostInscriptionActivity) getActivity()).setupEasterEgg());
        // Removing the old listener keeps rebuilds from stacking page listeners.
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = new ViewPagerPageListener(this);
        viewPager.addOnPageChangeListener(pageListener);
        viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new DotIndicatorLayoutListener(this));

        animateIn();
    }

    public void animateIn() {
        // The subtitle fades in over 1 s while sliding down from 50 px above, and the title fades
        // in over 1 s; both wait 200 ms before starting.
        final AnimationSet cashbackTitle = new AnimationSet(false);
        final Animation subtitleAnim = Animations.createFadeAnimationWithEnd(tvSubtitle, 0, 1f, 1000);

        subtitleAnim.setStartOffset(200);

        cashbackTitle.addAnimation(subtitleAnim);
        cashbackTitle.addAnimation(new TranslateAnimation(0, 0, -50, 0));

        final Animation titleAnim = Animations.createFadeAnimationWithEnd(tvTitle, 0, 1f, 1000);

        titleAnim.setStartOffset(200);

        tvSubtitle.startAnimation(cashbackTitle);
        tvTitle.startAnimation(titleAnim);
    }

    /**
     * Saves the current pager position in the activity before leaving for step 2.
     */
    public void onNextClicked() {
        ((PostInscriptionActivity) getActivity()).setCurrentPage(viewPager.getCurrentItem());

        exitToPage(2);
    }

    public void onBackClicked() {
        // Cleared so that a rebuild after returning creates the adapter with loaded false.
        loaded = false;

        ((PostInscriptionActivity) getActivity()).setCurrentPage(0);

        exitToPage(0);
    }

    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
    }

    public void exitToPage(final int page) {
        // Without a pager, as when loading failed or is still pending, navigation skips the exit
        // animation.
        if (pagerAdapter == null) {
            ((PostInscriptionActivity) getActivity()).goToPage(page);
            return;
        }
        if (!transitioning) {
            transitioning = true;

            final Animation subtitleAnim = Animations.createFadeAnimation(tvSubtitle, 1f, 0, 200);
            final Animation titleAnim = Animations.createFadeAnimation(tvTitle, 1f, 0, 200);

            tvSubtitle.startAnimation(subtitleAnim);
            tvTitle.startAnimation(titleAnim);

            // Only positions 0 to 2 have a block. Any other position fades the texts, calls no
            // showStep and leaves transitioning set.
            switch (viewPager.getCurrentItem()) {
                case 0:
                    pagerAdapter.firstBlock.showStep(page, this);
                    break;
                case 1:
                    pagerAdapter.secondBlock.showStep(page, this);
                    break;
                case 2:
                    pagerAdapter.thirdBlock.showStep(page, this);
                    break;
            }
        }
    }
}
