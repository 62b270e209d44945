/*
 * Opens the categories tab from a deep link and clicks the "Top picks" row. It then builds
 * PredefinedSelectionDetailActivity from the intent that the click started and checks the merchant
 * order, first under the default sort and then after the cashback choice. Finally it reopens the
 * sort dialog, recreates the activity while the dialog is open, and checks that the rebuilt radio
 * buttons still allow only one checked choice. A RecyclerView binds holders only for positions
 * that are laid out, so both lists are read by scrolling to each position and letting the looper
 * settle.
 */
package fr.tallano.ralralix.activity

import android.os.Looper
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J26: a predefined selection opened from the categories tab lists its merchants, in the sort picked. */
class PredefinedSelectionTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun selectionListsItsMerchantsInThePickedSort() {
        val home = launch("ralralix://categories")
        runFor(Duration.ofSeconds(15)) { home.getCategoriesFragment().isResumed }
        // the selection's row, at the end of the categories
        val rows = home.getCategoriesFragment().requireView().findViewById<RecyclerView>(R.id.categoriesRecyclerView)
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // each row is scrolled to first. The lazy sequence stops at the first row whose texts
        // include "Top picks".
        val row = (0 until rows.adapter!!.itemCount).asSequence().mapNotNull {
            rows.scrollToPosition(it)
            settle()
            rows.findViewHolderForAdapterPosition(it)?.itemView?.takeIf { v -> "Top picks" in visibleTexts(v) }
        }.first()
        row.performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PredefinedSelectionDetailActivity::class.java.name, intent?.component?.className)

        val screen = Robolectric.buildActivity(PredefinedSelectionDetailActivity::class.java, intent).setup()
        val activity = screen.get()
        val list = activity.findViewById<RecyclerView>(R.id.predefined_selection_merchant_list)
        // Keeps only the names in SELECTION, so a row's other texts do not enter the order
        // compared. A holder that is still unbound adds nothing.
        fun names() = (0 until list.adapter!!.itemCount).flatMap {
            list.scrollToPosition(it)
            settle()
            list.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> visibleTexts(v) }.orEmpty()
        }.filter { it in SELECTION }
        runFor(Duration.ofSeconds(10)) { list.adapter!!.itemCount >= 3 }
        assertEquals("Top picks", activity.title)
        // most popular first
        assertEquals(listOf("Atelier Nova", "Maison Clair", "Pas de Loup"), names())

        shadowOf(activity).clickMenuItem(R.id.menu_sort_merchant)
        settle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
        dialog.requireView().findViewById<View>(R.id.dialog_sort_merchant_radio_cashback).performClick()
        // Polls because the new order arrives later; Maison Clair coming first marks the cashback
        // sort.
        runFor(Duration.ofSeconds(5)) { names().first() == "Maison Clair" }
        assertEquals(listOf("Maison Clair", "Atelier Nova", "Pas de Loup"), names())

        // the sort dialog again, the screen turned while it is open: it still offers one choice at a time
        shadowOf(activity).clickMenuItem(R.id.menu_sort_merchant)
        settle()
        // Recreates the activity with the dialog open, as a rotation would, so the dialog is then
        // read from the new activity's fragment manager.
        screen.recreate()
        val choices = screen.get().supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView()
        // Two different choices are clicked in turn; if the rebuilt buttons no longer excluded
        // each other, both would stay checked and the count would exceed one.
        listOf(R.id.dialog_sort_merchant_radio_alphabet, R.id.dialog_sort_merchant_radio_top).forEach { choices.findViewById<View>(it).performClick() }
        assertEquals(1, listOf(R.id.dialog_sort_merchant_radio_top, R.id.dialog_sort_merchant_radio_alphabet, R.id.dialog_sort_merchant_radio_cashback)
                .count { choices.findViewById<RadioButton>(it).isChecked })
    }

    /** Lets the main looper run the next frames (layout, fragment transactions). */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    companion object {
        val SELECTION = setOf("Atelier Nova", "Maison Clair", "Pas de Loup")
    }
}
