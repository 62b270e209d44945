/*
 * One bottom-menu row: a title, an optional drawable icon id and overridable actions, shown with
 * view_bottom_menu_item through PositionedItem.
 */
package fr.tallano.ralralix.ui.common.bottommenu

import androidx.annotation.DrawableRes

import com.ralralix.framework.util.BindingHelper
import com.ralralix.framework.util.PositionedItem

import fr.tallano.ralralix.R

open class BottomMenuItem(val title: String, @DrawableRes val iconId :Int?, open var actions: BindingHelper): PositionedItem(R.layout.view_bottom_menu_item)
