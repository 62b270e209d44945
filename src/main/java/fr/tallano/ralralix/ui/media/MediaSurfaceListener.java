/*
 * Surface-texture listener that starts IGMediaPlayer playback of its stored URI once the texture
 * view's surface becomes available; the other surface events are ignored.
 */
package fr.tallano.ralralix.ui.media;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

class MediaSurfaceListener implements TextureView.SurfaceTextureListener {

    // Data
    final IGMediaPlayer player;
    final Uri uri;

    MediaSurfaceListener(IGMediaPlayer player, Uri videoUri) {
        this.player = player;
        this.uri = videoUri;
    }

    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        // The surface is built from the view's own texture, and startPlayback keeps it, releasing
        // it once a different surface replaces it.
        final Surface s = new Surface(player.textureView.getSurfaceTexture());
        player.startPlayback(uri, s);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        // Returning false leaves releasing the SurfaceTexture to the caller instead of
        // TextureView.
        return false;
    }

    @Override
    public void onSurfaceTextureSizeChanged(final SurfaceTexture surface, int width, int height) {

    }

    @Override
    public void onSurfaceTextureUpdated(final SurfaceTexture surface) {
    }
}
