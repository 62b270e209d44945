/*
 * Implemented to apply a move between adapter positions and to say which positions may move.
 */
package fr.tallano.ralralix.ui.itemtouch;

public interface ItemMoveListener
{
    boolean onItemMove(int fromPosition, int targetPosition);

    boolean isMovable(int position);
}
