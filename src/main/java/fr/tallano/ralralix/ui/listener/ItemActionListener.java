/*
 * Reports an action on a list item by its position and the view involved.
 */
package fr.tallano.ralralix.ui.listener;

import android.view.View;

public interface ItemActionListener
{
    void onAction(int position, View view);
}
