/*
 * Title tap handler that opens the bonus conditions alert through the fragment.
 */
package fr.tallano.ralralix.fragment.plus.header

import android.view.View

internal class RefreshClickListener(private val fragment: PlusHeaderFragment) : View.OnClickListener
{
    override fun onClick(v: View)
    {
        this.fragment.showBonusConditions()
    }
}
