/*
 * Strips the padding from the large label of each item in a BottomNavigationView.
 */
package fr.tallano.ralralix.ui.common

import android.view.View
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import fr.tallano.ralralix.R

/**
 * Removes the padding of the large label of every item in the bottom navigation.
 */
fun BottomNavigationView.padNavigationLabels() {
    // Assumes the first child is the menu view and every item is a BottomNavigationItemView,
    // otherwise the casts throw; items without a TextView large label are dropped by
    // filterIsInstance.
    val menuView = getChildAt(0) as BottomNavigationMenuView
    val iconCount = menuView.childCount
    (0 until iconCount)
        .map { menuView.getChildAt(it) as BottomNavigationItemView }
        .map { it.findViewById<View>(R.id.largeLabel) }
        .filterIsInstance<TextView>()
        .forEach { it.setPadding(0, 0, 0, 0) }
}
