/*
 * Inflates the empty-state layout through data binding and checks what its generated binding shows
 * for an EmptyStateModel. Each model change is followed by executePendingBindings, since binding
 * updates are otherwise only scheduled and the views would still hold the old values. The second
 * test keeps the same model instance and changes it through setContent, so it passes only if the
 * model notifies the binding it is bound to.
 */
package fr.tallano.ralralix

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.databinding.EmptyStateBinding
import fr.tallano.ralralix.ui.common.empty.EmptyStateModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The empty-state binding shows its model: title and message in their views, the illustration
 * line only with an icon, and a later change of the observed model reaches the views.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmptyStateBindingTest {

    /**
     * The ContextThemeWrapper supplies the app theme that the layout's attributes resolve against;
     * a null parent with attach false leaves the root detached.
     */
    private fun inflate(): EmptyStateBinding = DataBindingUtil.inflate(
        LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)),
        R.layout.view_empty_state, null, false
    )

    @Test
    fun theModelValuesReachTheViews() {
        val binding = inflate()

        // Icon, title and message are all given, so the title, the message and the illustration
        // line must all be visible.
        binding.setState(EmptyStateModel(R.drawable.circle, "No operation yet", "Your purchases will show here."))
        binding.executePendingBindings()

        assertEquals("No operation yet", binding.title.text.toString())
        assertEquals(View.VISIBLE, binding.title.visibility)
        assertEquals("Your purchases will show here.", binding.message.text.toString())
        assertEquals(View.VISIBLE, binding.message.visibility)
        assertEquals(View.VISIBLE, binding.titleLine.visibility)
    }

    @Test
    fun aChangeOfTheObservedModelIsShown() {
        val binding = inflate()
        val model = EmptyStateModel(R.drawable.circle, "No favourite", "Tap the heart of a merchant.")
        binding.setState(model)
        binding.executePendingBindings()

        // A null icon and a null message: the message view and the title line must become GONE
        // while the title text changes.
        model.setContent(null, "Nothing found", null)
        binding.executePendingBindings()

        assertEquals("Nothing found", binding.title.text.toString())
        assertEquals(View.GONE, binding.message.visibility)
        assertEquals(View.GONE, binding.titleLine.visibility)
    }
}
