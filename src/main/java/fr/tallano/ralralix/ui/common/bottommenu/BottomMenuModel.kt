/*
 * Holds the ordered items a bottom menu shows.
 */
package fr.tallano.ralralix.ui.common.bottommenu

class BottomMenuModel(val items: List<BottomMenuItem>)
