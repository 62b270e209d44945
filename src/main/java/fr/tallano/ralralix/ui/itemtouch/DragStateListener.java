/*
 * Callback for following a list item's holder through a drag: its start, each DragEvent and its
 * end.
 */
package fr.tallano.ralralix.ui.itemtouch;

import android.view.DragEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStateListener
{
    void onDragStarted(RecyclerView.ViewHolder holder);
    void onDragEvent(RecyclerView.ViewHolder holder, DragEvent event);
    void onDragEnded(RecyclerView.ViewHolder holder);
}
