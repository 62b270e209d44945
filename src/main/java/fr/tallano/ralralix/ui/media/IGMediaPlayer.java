/*
 * Inline video view that plays a remote URL on a TextureView through a MediaPlayer subclass that
 * is its own prepared, size-changed and completion listener. setupVideo gives the URL to a
 * MediaSurfaceListener, so playback starts once the texture surface becomes available. It calls
 * startPlayback at once when a player already exists or the texture is ready. startPlayback
 * rebuilds the player and the touch, play and close handlers, then prepares asynchronously, and
 * onPrepared sizes and starts the video. The prepared flag gates the touch and play controls, and
 * stopAndHide (on close, completion or a data-source IOException) clears it and hides the view.
 */
package fr.tallano.ralralix.ui.media;

import android.content.Context;
import android.graphics.Matrix;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import fr.tallano.ralralix.R;
import fr.tallano.ralralix.manager.AnalyticsTracker;

import java.io.IOException;

public class IGMediaPlayer extends RelativeLayout {

    // Views
    @BindView(R.id.video_frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.video_view)
    TextureView textureView;
    @BindView(R.id.play_button)
    ImageButton playButton;
    @BindView(R.id.close_button)
    ImageButton closeButton;

    // Data
    private boolean prepared = false;
    /**
     * Replaced on every startPlayback call and null until the first one.
     */
    private CustomMediaPlayer mediaPlayer;
    /**
     * Set by setupVideo and cleared by stopAndHide; in this view it is read only through
     * isVideoSetUp.
     */
    private boolean videoSetUp = false;
    /**
     * Surface last handed to the player, kept so it can be released when a different surface
     * replaces it.
     */
    private Surface playbackSurface;

    public IGMediaPlayer(final Context context, AttributeSet attrs) {
        super(context, attrs);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, inflate returns this view itself, so the bind call fills this
        // object's annotated fields.
        View v = inflater.inflate(R.layout.view_media_player, this, true);
        ButterKnife.bind(v);
    }

    /**
     * Clears both flags, so touches and the play button do nothing until the next prepare.
     * The player is only stopped and reset here; the next startPlayback builds a new instance.
     */
    public void stopAndHide() {
        videoSetUp = false;
        if (mediaPlayer != null) {
            // stop() is called only once preparation has completed; reset() runs in either case
            // and returns the player to its idle state.
            if (prepared)
                mediaPlayer.stop();
            mediaPlayer.reset();
        }
        prepared = false;
        setVisibility(View.GONE);
    }

    /**
     * Playback starts either from the surface listener once the texture is available, or directly
     * here when a player already exists. On the first call mediaPlayer is null, so the listener
     * path starts it unless the texture is already available.
     */
    public void setupVideo(String videoUrl) {
        final Uri videoUri = Uri.parse(videoUrl);
        videoSetUp = true;
        // A fresh listener carries this URL, so when the texture becomes available later the
        // listener starts playback itself.
        textureView.setSurfaceTextureListener(new MediaSurfaceListener(this, videoUri));
        if (mediaPlayer != null || textureView.isAvailable()) {
            Surface surface = null;
            // The surface texture can still be null when a player exists but the texture is not
            // yet available; startPlayback then builds a player with no surface set.
            if (textureView.getSurfaceTexture() != null)
                surface = new Surface(textureView.getSurfaceTexture());
            startPlayback(videoUri, surface);
        }
    }

    /**
     * Builds a fresh player on every call, releasing the previous one. prepareAsync() returns at
     * once, and an IOException from the data source hides the view.
     */
    void startPlayback(final Uri videoUri, final Surface surface) {
        try {
            // The old player is released before a new one is built, so at most one player instance
            // is held at a time.
            if (mediaPlayer != null)
                mediaPlayer.release();
            // The previous surface is released only when a different one arrives, so passing the
            // same surface again keeps it usable.
            if (playbackSurface != null && playbackSurface != surface)
                playbackSurface.release();
            playbackSurface = surface;
            // Cleared before the new player is built, so touches and the play button are ignored
            // until onPrepared sets it.
            prepared = false;
            mediaPlayer = new CustomMediaPlayer();

            if (surface != null)
                mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(videoUri.toString());

            // The player is its own listener, so its callbacks run in the inner class, which
            // reaches this view's fields and methods.
            mediaPlayer.setOnPreparedListener(mediaPlayer);
            mediaPlayer.setOnVideoSizeChangedListener(mediaPlayer);
            mediaPlayer.setOnCompletionListener(mediaPlayer);

            final IGMediaPlayer player = this;
            // Handlers are reattached on every call and read player.mediaPlayer when they run, so
            // they act on the newest instance.
            textureView.setOnTouchListener((v, event) -> {
                if (player.prepared) {
                    // A touch toggles playback: pausing shows the play button, resuming hides it,
                    // and each logs a matching analytics event.
                    if (player.mediaPlayer.isPlaying()) {
                        player.mediaPlayer.pause();
                        player.playButton.setVisibility(VISIBLE);
                        AnalyticsTracker.getInstance(player.getContext()).trackEventWithName(AnalyticsTracker.videoPause, "cashback video");
                    } else {
                        player.mediaPlayer.start();
                        player.playButton.setVisibility(GONE);
                        AnalyticsTracker.getInstance(player.getContext()).trackEventWithName(AnalyticsTracker.videoPlay, "cashback video");
                    }
                }
                // Returning false leaves the touch event unconsumed.
                return false;
            });

            playButton.setOnClickListener(view -> {
                if (player.prepared) {
                    player.mediaPlayer.start();
                    player.playButton.setVisibility(GONE);
                    AnalyticsTracker.getInstance(player.getContext()).trackEventWithName(AnalyticsTracker.videoPlay, "cashback video");
                }
            });

            closeButton.setOnClickListener(new CloseClickListener(this));
            // prepareAsync returns at once; onPrepared later sets prepared and starts playback.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // An IOException from setDataSource is printed and the view is hidden as if it had
            // been closed.
            e.printStackTrace();
            stopAndHide();
        }
    }

    public boolean isVideoSetUp() {
        return videoSetUp;
    }

    /**
     * Fits a video of the given size inside the texture view: full width when the fitted height
     * fits, otherwise full height, then centred by offsets. Example: a 1000x800 view with
     * 1920x1080 gives ratio 0.5625 and full-width height 562, which fits, so 1000x562 with yoff
     * 119.
     */
    private void fitVideo(int videoWidth, int videoHeight) {
        int viewWidth = textureView.getWidth();
        int viewHeight = textureView.getHeight();

        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;
        int newHeightFullWidth = (int) (viewWidth * aspectRatio);

        if (viewHeight > newHeightFullWidth) {
            newWidth = viewWidth;
            newHeight = newHeightFullWidth;
        } else {
            // Example: a 1000x500 view gives full-width height 562, which does not fit, so the
            // height is 500, the width (int)(500 / 0.5625) = 888, and xoff 56.
            newWidth = (int) (viewHeight / aspectRatio);
            newHeight = viewHeight;
        }
        int xoff = (viewWidth - newWidth) / 2;
        int yoff = (viewHeight - newHeight) / 2;

        Matrix txform = new Matrix();
        textureView.getTransform(txform);
        // setScale replaces the transform read just above, so only this scale and the translation
        // below remain in the matrix.
        txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
        txform.postTranslate(xoff, yoff);
        textureView.setTransform(txform);

        // The frame layout is resized to the fitted size, so its bounds follow the video rather
        // than the whole view.
        ViewGroup.LayoutParams lp = frameLayout.getLayoutParams();
        lp.height = newHeight;
        lp.width = newWidth;

        frameLayout.setLayoutParams(lp);
    }

    /**
     * Player subclass that listens to itself; as an inner class it calls the enclosing view's
     * stopAndHide, fitVideo and flags.
     */
    private class CustomMediaPlayer extends MediaPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnVideoSizeChangedListener {
        public CustomMediaPlayer() {
            super();
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            // Reaching the end logs an end event and hides the player the same way the close
            // button does.
            AnalyticsTracker.getInstance(getContext()).trackEventWithName(AnalyticsTracker.videoEnd, "cashback video");
            stopAndHide();
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // The fit uses a fixed 1920x1080 size, not a size reported by the player.
            fitVideo(1920, 1080);
            // Playback starts only if not already playing, and prepared is set first so the touch
            // and play handlers become active.
            if (!mp.isPlaying()) {
                prepared = true;
                playButton.setVisibility(GONE);
                mp.start();
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int arg1, int arg2) {
            // The reported width and height are ignored; the fit is recomputed with the same fixed
            // size.
            fitVideo(1920, 1080);
        }
    }
}
