/*
 * Connects IGMediaPlayer's four view fields to the views with matching ids under a source view,
 * and clears them again on unbind. Each lookup is required, so a missing id or a view of another
 * type makes the constructor throw. unbind works once: it nulls the stored target, so a second
 * call throws IllegalStateException.
 */
package fr.tallano.ralralix.ui.media;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fr.tallano.ralralix.R;

public class IGMediaPlayer_ViewBinding implements Unbinder {
    private IGMediaPlayer target;

    public IGMediaPlayer_ViewBinding(IGMediaPlayer target, View source) {
        this.target = target;

        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.video_frame_layout, "field 'frameLayout'", FrameLayout.class);
        target.textureView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'textureView'", TextureView.class);
        target.playButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'playButton'", ImageButton.class);
        target.closeButton = Utils.findRequiredViewAsType(source, R.id.close_button, "field 'closeButton'", ImageButton.class);
    }

    @Override
    public void unbind() {
        IGMediaPlayer target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind call fail fast.
        this.target = null;

        target.frameLayout = null;
        target.textureView = null;
        target.playButton = null;
        target.closeButton = null;
    }
}
