/*
 * Feeds DiffUtil two lists that updateLists must store before the diff runs; every size and item
 * lookup reads those stored references.
 */
package com.ralralix.framework.adapter

import androidx.recyclerview.widget.DiffUtil

class DiffCallback<T : Comparable<T>> : DiffUtil.Callback() {

    private var oldList: List<T> = listOf()
    private var newList: List<T> = listOf()

    fun updateLists(oldList: List<T>, newList: List<T>) {
        this.oldList = oldList
        this.newList = newList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // Identity comes from ordering, not equals: a compareTo of 0 marks the same item, and
        // areContentsTheSame then decides whether it changed.
        return oldItem.compareTo(newItem) == 0
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
