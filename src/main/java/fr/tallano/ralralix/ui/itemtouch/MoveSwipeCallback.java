/*
 * Lets list items be dragged in any of the four directions through ItemTouchHelper, passing each
 * move's adapter positions to an ItemMoveListener. Holders that implement SelectableHolder get
 * onSelected when a drag or swipe begins and onCleared after the helper finishes with them.
 * Long-press drag is off, so a drag starts only through an explicit ItemTouchHelper.startDrag
 * call.
 */
package fr.tallano.ralralix.ui.itemtouch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class MoveSwipeCallback extends ItemTouchHelper.Callback
{
    private final ItemMoveListener moveCallback;
    /**
     * Returned by isItemViewSwipeEnabled; nothing in this class changes it from true.
     */
    private boolean dragEnabled = true;

    public MoveSwipeCallback(ItemMoveListener callback)
    {
        this.moveCallback = callback;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        // 0 is the idle action state
        if (actionState != 0)
        {
            if (viewHolder instanceof SelectableHolder)
            {
                SelectableHolder selectableHolder = (SelectableHolder) viewHolder;
                selectableHolder.onSelected();
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        // The listener's result is passed straight back: true tells ItemTouchHelper that the move
        // happened, and it then calls onMoved.
        return moveCallback.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public boolean isLongPressDragEnabled()
    {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled()
    {
        return dragEnabled;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {
        moveCallback.isMovable(viewHolder.getAdapterPosition());
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // Drag flags for all four directions, no swipe flags
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder)
    {
        // Superclass handling runs before the holder's onCleared hook.
        super.clearView(recyclerView, viewHolder);
        if(viewHolder instanceof SelectableHolder)
        {
            SelectableHolder selectableHolder = (SelectableHolder) viewHolder;
            selectableHolder.onCleared();
        }
    }
}
