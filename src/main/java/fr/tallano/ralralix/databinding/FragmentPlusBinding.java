/*
 * Holds typed references to the views of R.layout.fragment_plus and one PlusActionsHolder
 * variable. The views are three RecyclerViews with their section headers, a card view, a scroll
 * view, a version label and a media player. inflate creates the concrete binding through
 * DataBindingUtil. The subclass finds the views, hands them to the protected constructor, and
 * implements setViewModel to store the holder and schedule a rebind.
 */
package fr.tallano.ralralix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.fragment.plus.PlusActionsHolder;
import fr.tallano.ralralix.model.plus.PlusCardView;
import fr.tallano.ralralix.ui.common.NestedScrollView;
import fr.tallano.ralralix.ui.common.SectionHeaderView;
import fr.tallano.ralralix.ui.media.IGMediaPlayer;

public abstract class FragmentPlusBinding extends ViewDataBinding {

    /** views */
    public final RecyclerView mHelpList;
    public final SectionHeaderView mAboutHeader;
    public final PlusCardView mCardView;
    public final RecyclerView mLikeList;
    public final SectionHeaderView mHelpHeader;
    public final RecyclerView mAboutList;
    public final SectionHeaderView mLikeHeader;
    public final NestedScrollView mScrollView;
    public final TextView mVersionText;
    public final IGMediaPlayer mVideoPlayer;
    /** variables */
    protected PlusActionsHolder mViewModel;

    /**
     * Each view field is final and assigned only here, so view references stay fixed for the life
     * of the binding. localFieldCount is the number of observable slots the subclass may register.
     */
    protected FragmentPlusBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , RecyclerView helpList
        , SectionHeaderView aboutHeader
        , PlusCardView cardView
        , RecyclerView likeList
        , SectionHeaderView helpHeader
        , RecyclerView aboutList
        , SectionHeaderView likeHeader
        , NestedScrollView scrollView
        , TextView versionText
        , IGMediaPlayer videoPlayer
         ) {
        super(bindingComponent, root_, localFieldCount);
        this.mHelpList = helpList;
        this.mAboutHeader = aboutHeader;
        this.mCardView = cardView;
        this.mLikeList = likeList;
        this.mHelpHeader = helpHeader;
        this.mAboutList = aboutList;
        this.mLikeHeader = likeHeader;
        this.mScrollView = scrollView;
        this.mVersionText = versionText;
        this.mVideoPlayer = videoPlayer;
    }
    /**
     * The subclass implementation also marks its view-model dirty bit and requests a rebind, so
     * views refresh after the holder is set.
     */
    public abstract void setViewModel(PlusActionsHolder ViewModel);

    /**
     * Returns null until setViewModel has been called.
     */
    public PlusActionsHolder getViewModel() {
        return mViewModel;
    }

    public static FragmentPlusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload but with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentPlusBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The cast holds because DataBindingUtil creates the binding class tied to
        // R.layout.fragment_plus.
        return (FragmentPlusBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_plus, root, attachToRoot, bindingComponent);
    }
}
