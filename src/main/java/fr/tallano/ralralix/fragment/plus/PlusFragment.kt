/*
 * Shows the "plus" screen as three grid lists of PlusCard items: about, like and help.
 * onCreateView inflates the binding. onViewCreated then gives each list a layout manager and an
 * empty ModelAdapter, binds actionsHolder as the view model, and lets PlusActionsBuilder fill that
 * holder. Rotation rebuilds only the layout managers. setupVideoPlayer loads the app's first video
 * URL once, when connected.
 */
package fr.tallano.ralralix.fragment.plus

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralralix.framework.AppState
import com.ralralix.framework.adapter.ModelAdapter
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.FragmentPlusBinding
import fr.tallano.ralralix.fragment.base.BaseFragment
import fr.tallano.ralralix.helper.DeviceTypeUtils
import fr.tallano.ralralix.model.plus.PlusCard
import fr.tallano.ralralix.ui.layout.IGGridLayoutManager

class PlusFragment : BaseFragment() {
    /**
     * Null until onCreateView runs; every use goes through safe calls, so calls made before that
     * do nothing.
     */
    var binding: FragmentPlusBinding? = null
        private set
    val actionsHolder = PlusActionsHolder()
    override fun getTitleResId() = R.string.plus_title
    override fun getScreenName() = "informations"

    /**
     * The builder keeps a reference to this fragment and reads its binding, context and holder.
     */
    private var actionsBuilder = PlusActionsBuilder(this)

    override fun onReady() {
        // Scrolls the page back to the top when the fragment is ready.
        binding?.mScrollView?.fullScroll(View.FOCUS_UP)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlusBinding.inflate(inflater, container, false)
        return binding?.root
    }

    fun setupVideoPlayer() {
        baseActivity.runIfConnected {
            // The video is set up only once; later calls skip this block when isVideoSetUp returns
            // true.
            if (binding?.mVideoPlayer?.isVideoSetUp() == false) {
                binding?.mVideoPlayer?.setupVideo(AppState.Framework.getAppInstance().videosUrl[0])
                binding?.mVideoPlayer?.visibility = View.VISIBLE
                binding?.mVideoPlayer?.bringToFront()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.mAboutList?.layoutManager = createLayoutManager(resources.configuration.orientation)
        binding?.mLikeList?.layoutManager = createLayoutManager(resources.configuration.orientation)
        binding?.mHelpList?.layoutManager = createLayoutManager(resources.configuration.orientation)
        binding?.mAboutList?.adapter = ModelAdapter<PlusCard>()
        binding?.mLikeList?.adapter = ModelAdapter<PlusCard>()
        binding?.mHelpList?.adapter = ModelAdapter<PlusCard>()

        // The holder is bound before populate runs, and populate then assigns the lists into that
        // same instance.
        binding?.setViewModel(actionsHolder)
        actionsBuilder.populate()

    }

    fun createLayoutManager(orientation: Int): RecyclerView.LayoutManager {
        // Two columns only on a non-mobile device outside portrait, for example a tablet in
        // landscape; every other case gets one.
        val spanCount = if (!DeviceTypeUtils.isMobile(context) && orientation != Configuration.ORIENTATION_PORTRAIT) 2 else 1

        return IGGridLayoutManager(context, spanCount)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val orientation = newConfig?.orientation ?: Configuration.ORIENTATION_PORTRAIT
        // Only the layout managers are replaced on rotation; the adapters and their data stay in
        // place.
        binding?.mAboutList?.layoutManager = createLayoutManager(orientation)
        binding?.mLikeList?.layoutManager = createLayoutManager(orientation)
        binding?.mHelpList?.layoutManager = createLayoutManager(orientation)
    }
}
