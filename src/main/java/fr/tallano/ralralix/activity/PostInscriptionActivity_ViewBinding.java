/*
 * Connects the pager, both buttons and the video player from the layout to the activity's fields,
 * and wires the two buttons' clicks to previousClick and nextClick. unbind clears the fields and
 * both click listeners, and throws if called twice.
 */
package fr.tallano.ralralix.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.ui.common.NonSwipeableViewPager;
import fr.tallano.ralralix.ui.media.IGMediaPlayer;

public class PostInscriptionActivity_ViewBinding implements Unbinder {
    private PostInscriptionActivity target;

    /**
     * The raw button views are kept so unbind can detach their listeners after the target fields
     * are nulled.
     */
    private View previousButtonView;
    private View nextButtonView;

    public PostInscriptionActivity_ViewBinding(PostInscriptionActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.post_inscription_viewpager, "field 'viewPager'", NonSwipeableViewPager.class);
        View view;
        // One lookup serves both the field cast and the click wiring, so the error message names
        // both.
        view = Utils.findRequiredView(source, R.id.post_inscription_previous_button, "field 'previousButton' and method 'previousClick'");
        target.previousButton = Utils.castView(view, R.id.post_inscription_previous_button, "field 'previousButton'", TextView.class);
        previousButtonView = view;
        // Clicks go through a debouncing listener, which ignores repeat clicks until the previous
        // one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.previousClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.post_inscription_next_button, "field 'nextButton' and method 'nextClick'");
        target.nextButton = Utils.castView(view, R.id.post_inscription_next_button, "field 'nextButton'", TextView.class);
        nextButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.nextClick();
            }
        });
        target.video = Utils.findRequiredViewAsType(source, R.id.video, "field 'video'", IGMediaPlayer.class);
    }

    @Override
    public void unbind() {
        PostInscriptionActivity target = this.target;
        // A second call throws rather than clearing anything again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.previousButton = null;
        target.nextButton = null;
        target.video = null;

        // Removing the listeners drops the reference to the activity that the anonymous listener
        // classes hold.
        previousButtonView.setOnClickListener(null);
        previousButtonView = null;
        nextButtonView.setOnClickListener(null);
        nextButtonView = null;
    }
}
