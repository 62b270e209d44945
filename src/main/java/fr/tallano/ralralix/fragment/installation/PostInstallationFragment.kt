/*
 * Runs the post-installation tour: a ViewPager of adapter pages with a shared animation view whose
 * frames follow the user's drag, plus previous, next and close buttons and a gift title. The
 * fragment listens to its own pager. onPageScrollStateChanged, onPageScrolled and onPageSelected
 * lead to updateForPage, trackStep or trackPlusStep, which fade the controls, reveal the gift page
 * or hand the current frame to the page's ViewEventListener. The fromPlusMenu argument picks one
 * of two modes, and the Plus menu tour starts at step 2, so each of its page indices is one lower.
 * previousPage, currentPage, pageOffset and animationFrame carry state between these callbacks.
 */
package fr.tallano.ralralix.fragment.installation

import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationSet
import com.ralralix.framework.AppState
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.R
import fr.tallano.ralralix.adapter.InstallationPagerAdapter
import fr.tallano.ralralix.adapter.pager.transformer.FadePageTransformer
import fr.tallano.ralralix.databinding.PostInstallationBinding
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.AnimationHelper
import fr.tallano.ralralix.helper.Animations
import fr.tallano.ralralix.helper.StringUtils
import fr.tallano.ralralix.view.ViewEventListener
import androidx.viewpager.widget.ViewPager

/**
 * Registered as its own page change listener in onViewCreated, so binding and adapter must already
 * exist when any pager callback runs.
 */
class PostInstallationFragment : BaseFragment(), ViewPager.OnPageChangeListener {


    internal lateinit var binding: PostInstallationBinding

    /**
     * currentPage is the last page reported by onPageSelected. previousPage is the page before it,
     * or the page a drag started from. Comparing the two tells updateNavigationButtons and
     * animateGiftReveal whether the user moved forward.
     */
    private var previousPage: Int = 0
    private var currentPage: Int = 0

    private var scrollState: Int = ViewPager.SCROLL_STATE_IDLE

    internal lateinit var adapter: InstallationPagerAdapter
    /**
     * Last frame written to the animation view during a drag. It is handed to the page's
     * onViewHidden or onViewShown and then reset to 0.
     */
    private var animationFrame = 0

    /**
     * positionOffset from the previous drag callback. A value of 0 means there is no baseline yet,
     * so onPageScrolled stores the next offset instead of animating.
     */
    private var pageOffset = 0.0f
    private val animationThreshold = 0.3f

    /**
     * Read once from the arguments; a missing bundle or key means the start-up tour.
     */
    private val fromPlusMenu by lazy { arguments?.getBoolean("fromPlusMenu", false) ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = PostInstallationBinding.inflate(inflater, container, false)
        adapter = InstallationPagerAdapter(childFragmentManager, fromPlusMenu)

        return binding.root
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state

        // A drag starts from the selected page, so that page becomes previousPage before any new
        // selection.
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
            previousPage = currentPage
        } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
            // True only when the pager settles on the page onPageSelected already recorded, such
            // as a drag that snaps back. In that case visibility and controls are refreshed here.
            if (binding.viewPager.currentItem == currentPage) {
                if (currentPage == 0 && !fromPlusMenu)
                    binding.animationView.visibility = View.GONE
                else
                    binding.animationView.visibility = View.VISIBLE
                updateForPage(binding.viewPager.currentItem)
            }
        }
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only finger-driven scrolling moves the frames; settling and programmatic scrolls are
        // ignored.
        if (scrollState != ViewPager.SCROLL_STATE_DRAGGING)
            return

        // True between pages 0 and 1, or on page 1 when the offset is above animationThreshold and
        // shrinking, which is a drag back toward page 0. In the start-up tour these moves only
        // update the baseline, so page 0 gets no frame-driven animation.
        val touchStarted = position == 0 ||
                (binding.viewPager.currentItem == 1 && animationThreshold < positionOffset && pageOffset > positionOffset)

        if (touchStarted && !fromPlusMenu) {
            pageOffset = positionOffset
            return
        }

        // The first callback after a selection only sets the baseline, since a previous offset is
        // needed to tell direction.
        if (pageOffset == 0f) {
            pageOffset = positionOffset
            return
        }

        (adapter.getItem(position) as ViewEventListener?)?.onViewTouch(binding.animationView, pageOffset, positionOffset)?.let {
            // The page at position turns the previous and current offsets into a step. With no
            // listener or no step, the method returns before pageOffset is updated.
            AnimationHelper.applyAnimation(binding.animationView, it)
            // Interpolate the frame between the step's start and end frames
            var offset = it.x
            val offsetDistance = it.y - offset
            // Example: x = 30, y = 90 and positionOffset 0.5 give a distance of 60 and a rounded
            // step of 30, so the frame becomes 60.
            val scrollFactor = Math.round(offsetDistance * positionOffset)
            offset += scrollFactor

            // A result of 0 or below leaves the frame and animationFrame unchanged.
            if (offset > 0) {
                binding.animationView.frame = offset
                animationFrame = offset
            }
        } ?: return
        // Stored only after a step was applied, as the previous offset for the next callback.
        pageOffset = positionOffset
    }

    override fun onPageSelected(position: Int) {
        previousPage = currentPage
        currentPage = position

        // Page 0 of the start-up tour has no animation view.
        if (position == 0 && !fromPlusMenu)
            binding.animationView.visibility = View.GONE
        else
            binding.animationView.visibility = View.VISIBLE

        if (!fromPlusMenu) {
            trackStep()
        }

        else {
            trackPlusStep()
        }

        // Clears the baseline so the next drag on the new page starts fresh in onPageScrolled.
        pageOffset = 0f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set on entry of the start-up tour, not the one opened from the Plus menu. It is cleared
        // in animateGiftReveal, once the gift page is reached, or on a signed-in user's last page.
        if (!fromPlusMenu) AppPreferences(baseActivity).setShowPostInstall(true)

        binding.viewPager.adapter = adapter
        binding.viewPager.setFromPlusMenu(fromPlusMenu)
        binding.viewPager.addOnPageChangeListener(this)
        binding.viewPager.setPageTransformer(true, FadePageTransformer())
        binding.viewPager.offscreenPageLimit = 4

        if (!fromPlusMenu)
            // The dots cover pages 1 to 3 in the start-up tour and 0 to 2 from the Plus menu,
            // which are the same three steps shifted by one.
            binding.pagerDotIndicator.attachRange(binding.viewPager, R.color.colorPrimaryDark, R.color.white, 1, 3)
        else
            binding.pagerDotIndicator.attachRange(binding.viewPager, R.color.colorPrimaryDark, R.color.white, 0, 2)

        binding.closeButton.setOnClickListener(SingleActivityClickListener(this))

        binding.previousButton.setOnClickListener {
            navigatePrevious(binding.viewPager.currentItem)
        }

        binding.nextButton.setOnClickListener {
            navigateNext(binding.viewPager.currentItem)
        }

        val replacementMap = HashMap<String, String>()
        // The !! throws if the configuration has no welcome bonus, so it must be loaded before
        // this view is created.
        replacementMap["amount"] = "${AppState.getConfiguration().sponsoWelcomeBonus!!.toString()} €"

        val amount = StringUtils.replacePlaceholders(getString(R.string.post_install_amount_for_register), replacementMap)
        // The substituted text must split on spaces into at least three words. The first three are
        // styled separately and any further words are dropped.
        val textBlocks = amount.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()


        val spAmount = SpannableString(textBlocks[0])
        val spEuro = SpannableString(textBlocks[1])
        val spAccount = SpannableString(textBlocks[2])

        // The sizes go to the first word (amount), the second (euro) and the third (offer). If the
        // template starts with the placeholder, the first two words are the bonus number and the
        // euro sign.
        spAmount.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.post_installation_last_step_welcome_bonus_text_size)), 0, textBlocks[0].length, 0)
        spEuro.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.post_installation_last_step_euro_text_size)), 0, textBlocks[1].length, 0)
        spAccount.setSpan(AbsoluteSizeSpan(resources.getDimensionPixelSize(R.dimen.post_installation_last_step_offer_text_size)), 0, textBlocks[2].length, 0)

        // Keeps the amount and euro on one line and puts the third word on the next.
        val mergedCharSequence = TextUtils.concat(spAmount, " ", spEuro, "\n", spAccount)
        binding.giftTitle.text = mergedCharSequence

        // Sets up the starting page directly, since no selection callback has arrived for it.
        updateForPage(currentPage)
    }

    private fun navigatePrevious(page: Int) {
        // Presses on the first page do nothing.
        if (page - 1 >= 0 && page - 1 < adapter.count) {
            binding.viewPager.setCurrentItem(page - 1, true)
        }
    }


    fun navigateNext(page: Int) {
        // Presses on the last page do nothing.
        if (adapter.count > page + 1) {
            binding.viewPager.setCurrentItem(page + 1, true)
        }
    }

    /**
     * Shows the given page, when it exists.
     */
    fun changeSlide(page: Int) {
        if (page >= 0 && page < adapter.count) {
            binding.viewPager.setCurrentItem(page, true)
        }
    }

    private fun updateForPage(page: Int) {

        when (page) {
            0 -> if (!fromPlusMenu) resetAnimation() else updateNavigationButtons()
            1 -> updateNavigationButtons()
            2 -> updateNavigationButtons()
            // In the Plus tour, page 3 is the gift page for visitors. Page 4 exists only in the
            // start-up tour's numbering.
            3 -> if (fromPlusMenu && AppState.getUser() == null) {
                animateGiftReveal()
            } else
                updateNavigationButtons()
            4 -> animateGiftReveal()
        }
    }

    private fun resetAnimation() {

        // The controls fade out only while next is showing, so a repeated call doesn't replay the
        // fade.
        if (binding.nextButton.visibility == View.VISIBLE) {
            binding.nextButton.startAnimation(Animations.createFadeAnimation(binding.nextButton, 1.0f, 0.00f, 250))
            binding.previousButton.startAnimation(Animations.createFadeAnimation(binding.previousButton, 1.0f, 0.00f, 250))
            binding.pagerDotIndicator.startAnimation(Animations.createFadeAnimation(binding.pagerDotIndicator, 1.0f, 0.00f, 250))
        }

        // The view is hidden and stopped, then rewound to frames 1 to 150. updateNavigationButtons
        // later finds it invisible and fades it in.
        binding.animationView.visibility = View.INVISIBLE
        binding.animationView.cancelAnimation()
        AnimationHelper.applyAnimation(binding.animationView, AnimationHelper.frames1To150.also {
            AnimationHelper.setPostInstallationAnimation(it, baseActivity)
        })
    }

    private fun animateGiftReveal() {
        binding.nextButton.startAnimation(Animations.createFadeAnimation(binding.nextButton, 1.0f, 0.00f, 250))
        binding.previousButton.startAnimation(Animations.createFadeAnimation(binding.previousButton, 1.0f, 0.00f, 250))
        binding.pagerDotIndicator.startAnimation(Animations.createFadeAnimation(binding.pagerDotIndicator, 1.0f, 0.00f, 250))
        binding.closeButton.startAnimation(Animations.createFadeAnimationWithEnd(binding.closeButton, 0.0f, 1.0f, 250))
        binding.animationView.visibility = View.VISIBLE
        // Reaching the gift page clears the flag set in onViewCreated.
        AppPreferences(baseActivity).setShowPostInstall(false)

        // The title fades in after 350 ms over 250 ms, then from 600 ms grows from 1.0 to 1.2 over
        // 300 ms. The set's shared interpolator (true) applies to both.
        val animationSet = AnimationSet(true)
        val fadeAnimation = Animations.createFadeAnimationWithEnd(binding.giftTitle, 0.0f, 1.0f, 250)
        fadeAnimation.startOffset = 350
        val scaleAnimation = Animations.createScaleAnimation(binding.giftTitle, 1.0f, 1.2f, 1.0f, 1.2f, 300)
        scaleAnimation.startOffset = 600

        animationSet.addAnimation(fadeAnimation)
        animationSet.addAnimation(scaleAnimation)

        binding.giftTitle.startAnimation(animationSet)

        // Arriving forward calls onViewHidden and arriving backward calls onViewShown, each with
        // the last dragged frame, which is then cleared.
        if (previousPage < currentPage) {
            (adapter.getItem(binding.viewPager.currentItem) as ViewEventListener).onViewHidden(binding.animationView, animationFrame)
        } else {
            (adapter.getItem(binding.viewPager.currentItem) as ViewEventListener).onViewShown(binding.animationView, animationFrame)
        }

        animationFrame = 0
    }


    private fun trackStep() {
        // Signed-in users get no screen event and no reveal on page 4; they finish on page 3
        // through updateNavigationButtons.
        when (binding.viewPager.currentItem) {
            0 -> {
                singleActivity.trackScreen("howto - step 1")
                resetAnimation()
            }
            1 -> {
                singleActivity.trackScreen("howto - step 2")
                updateNavigationButtons()
            }
            2 -> {
                singleActivity.trackScreen("howto - step 3")
                updateNavigationButtons()
            }
            3 -> {
                singleActivity.trackScreen("howto - step 4")
                updateNavigationButtons()
            }
            4 -> {
                if (AppState.getUser() == null) {
                    singleActivity.trackScreen("howto - step 5")
                    animateGiftReveal()
                }
            }

        }
    }

    private fun trackPlusStep() {
        // Indices are one lower than in trackStep because this tour starts at step 2.
        when (binding.viewPager.currentItem) {
            0 -> {
                singleActivity.trackScreen("howto - step 2")
                updateNavigationButtons()
            }
            1 -> {
                singleActivity.trackScreen("howto - step 3")
                updateNavigationButtons()
            }
            2 -> {
                singleActivity.trackScreen("howto - step 4")
                updateNavigationButtons()
            }
            3 -> {
                if (AppState.getUser() == null) {
                    singleActivity.trackScreen("howto - step 5")
                    animateGiftReveal()
                }
            }

        }
    }


    private fun updateNavigationButtons() {

        // Brings the dots back after resetAnimation or animateGiftReveal hid them.
        if (binding.pagerDotIndicator.visibility == View.INVISIBLE)
            binding.pagerDotIndicator.startAnimation(Animations.createFadeAnimationWithEnd(binding.pagerDotIndicator, 0.0f, 1.0f, 250))

        if (fromPlusMenu) {

            // On the Plus tour's first page, the animation is rewound to frames 1 to 150 and
            // played, and previous is hidden.
            if(binding.viewPager.currentItem == 0) {
                AnimationHelper.applyAnimation(binding.animationView, AnimationHelper.frames1To150.also {
                    AnimationHelper.setPostInstallationAnimation(it, baseActivity)
                })
                binding.previousButton.visibility = View.INVISIBLE
                binding.animationView.playAnimation()
            }

            else {
                binding.previousButton.visibility = View.VISIBLE
            }


            // Page 2 is a signed-in user's last Plus page, so close appears instead of next.
            if (binding.viewPager.currentItem == 2 && AppState.getUser()!=null) {
                binding.closeButton.startAnimation(Animations.createFadeAnimationWithEnd(binding.closeButton, 0.0f, 1.0f, 250))
                binding.nextButton.visibility = View.INVISIBLE

            }

            else {
                binding.nextButton.visibility = View.VISIBLE
            }

            // A 1 ms fade hides the gift title at once when a normal page is shown.
            if (binding.giftTitle.visibility == View.VISIBLE) {
                binding.giftTitle.startAnimation(Animations.createFadeAnimation(binding.giftTitle, 1.0f, 0.00f, 1))
            }

        }
        else {
            // For a signed-in user page 3 is the last normal page, so next fades out and close
            // fades in, and post-install is no longer shown, as the gift page ends a visitor's.
            if (AppState.getUser()!=null && binding.viewPager.currentItem == 3) {
                AppPreferences(baseActivity).setShowPostInstall(false)
                binding.nextButton.startAnimation(Animations.createFadeAnimation(binding.nextButton, 1.0f, 0.00f, 250))
                binding.closeButton.startAnimation(Animations.createFadeAnimationWithEnd(binding.closeButton, 0.0f, 1.0f, 250))
            }
            else {
                // Next and the dots fade back in only if an earlier reveal or reset hid them.
                if(binding.nextButton.visibility == View.INVISIBLE) {
                    binding.nextButton.startAnimation(Animations.createFadeAnimationWithEnd(binding.nextButton, 0.0f, 1.0f, 250))
                    binding.pagerDotIndicator.startAnimation(Animations.createFadeAnimationWithEnd(binding.pagerDotIndicator, 0.0f, 1.0f, 250))
                }

                if(binding.previousButton.visibility == View.INVISIBLE)
                    binding.previousButton.startAnimation(Animations.createFadeAnimationWithEnd(binding.previousButton, 0.0f, 1.0f, 250))

            }
        }

        // Close fades out on every page except a signed-in user's last one: page 2 from the Plus
        // menu, page 3 otherwise.
        if (binding.closeButton.visibility == View.VISIBLE &&
                !(AppState.getUser() != null && binding.viewPager.currentItem == (if (fromPlusMenu) 2 else 3))) {
            binding.closeButton.startAnimation(Animations.createFadeAnimation(binding.closeButton, 1.0f, 0.00f, 250))
        }


        // A hidden animation view fades back in with PagerAnimationListener and starts again from
        // frame 0. A visible one is handed to the current page with the last dragged frame,
        // forward as hidden and backward as shown.
        if (binding.animationView.visibility == View.INVISIBLE || binding.animationView.visibility == View.GONE) {
            binding.animationView.visibility = View.VISIBLE
            binding.animationView.startAnimation(Animations.createAlphaAnimation(0.0f, 1.0f, 250, PagerAnimationListener(this)))
            animationFrame = 0
        } else {
            if (previousPage < currentPage) {
                (adapter.getItem(binding.viewPager.currentItem) as ViewEventListener).onViewHidden(binding.animationView, animationFrame)
                animationFrame = 0
            } else {
                (adapter.getItem(binding.viewPager.currentItem) as ViewEventListener).onViewShown(binding.animationView, animationFrame)
                animationFrame = 0
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
