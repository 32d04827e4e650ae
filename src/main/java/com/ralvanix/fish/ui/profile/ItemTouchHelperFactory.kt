/*
 * Function object that builds a new ItemTouchHelper on each call. Its callback lets grid items be
 * dragged in four directions after a long press, with no swipe, and passes each move to
 * ProfilePhotoAdapter.moveItem.
 */
package com.ralvanix.fish.ui.profile

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Builds the drag helper of the profile photo grid: long press and drag to reorder the photos.
 */
class ItemTouchHelperFactory : () -> ItemTouchHelper {

    override fun invoke(): ItemTouchHelper {
        return ItemTouchHelper(object : ItemTouchHelper.Callback() {
            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // All four directions are allowed because grid items move sideways as well as up
                // and down; swipe flags of 0 turn swiping off.
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                return makeMovementFlags(dragFlags, 0)
            }

            override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
                // With any other adapter, the move is refused and nothing changes.
                val adapter = recyclerView.adapter as? ProfilePhotoAdapter ?: return false
                adapter.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
                // Returning true reports the move as done, so the drag continues from the new
                // position.
                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun isLongPressDragEnabled(): Boolean {
                return true
            }
        })
    }
}
