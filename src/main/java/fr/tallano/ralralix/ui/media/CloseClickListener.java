/*
 * Click handler for the close button of IGMediaPlayer: it logs a close event, then stops playback
 * and hides the player.
 */
package fr.tallano.ralralix.ui.media;

import android.view.View;

import fr.tallano.ralralix.manager.AnalyticsTracker;

class CloseClickListener implements View.OnClickListener {

    final IGMediaPlayer player;

    CloseClickListener(IGMediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View view) {
        AnalyticsTracker.getInstance(player.getContext()).trackEventWithName(AnalyticsTracker.videoClose, "cashback video");
        player.stopAndHide();
    }
}
