/*
 * Hooks a view holder gets from MoveSwipeCallback when touch selection starts and when it clears.
 */
package fr.tallano.ralralix.ui.itemtouch;

public interface SelectableHolder
{
    void onSelected();

    void onCleared();
}
