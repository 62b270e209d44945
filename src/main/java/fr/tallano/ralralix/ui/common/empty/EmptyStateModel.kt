/*
 * Observable data-binding model for an empty state with an optional icon, title and message. Its
 * bindable getters give null-safe forms: the present flags test for null, and the text and icon
 * fall back to an empty string and 0. setContent replaces all three fields and calls notifyChange
 * so every bound expression reads the new values.
 */
package fr.tallano.ralralix.ui.common.empty

import androidx.annotation.DrawableRes
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class EmptyStateModel(
    @DrawableRes var iconResId: Int? = null,
    var title: String? = null,
    var message: String? = null
): BaseObservable() {

    /**
     * Omitted arguments default to null, so setContent(title = "x") also clears the icon and
     * message.
     */
    fun setContent(
        @DrawableRes iconResId: Int? = null,
        title: String? = null,
        message: String? = null
    ) {
        this.iconResId = iconResId
        this.title = title
        this.message = message
        notifyChange()
    }

    @Bindable
    fun getMessageText() = resolveMessage()

    @Bindable
    fun getIconRes() = resolveIconRes()

    @Bindable
    fun isMessagePresent() = checkMessage()

    @Bindable
    fun isIconPresent() = checkIcon()

    @Bindable
    fun isTitlePresent() = checkTitle()

    @Bindable
    private var hasIcon: Boolean = checkIcon()

    @Bindable
    private var iconRes: Int = resolveIconRes()

    @Bindable
    private var hasTitle: Boolean = checkTitle()

    @Bindable
    private var titleText: String? = resolveTitle()

    @Bindable
    private var hasMessage: Boolean = checkMessage()

    @Bindable
    private var messageText: String? = resolveMessage()

    @Bindable
    fun getTitleText() = resolveTitle()

    private fun checkMessage() = message != null

    private fun checkIcon() = iconResId != null

    private fun checkTitle() = title != null

    private fun resolveMessage() = message ?: ""

    private fun resolveIconRes() = iconResId ?: 0

    private fun resolveTitle() = title ?: ""

}
