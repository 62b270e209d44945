/*
 * The five account menu actions, each mapped to a handler in AccountActionClickListener.
 */
package fr.tallano.ralralix.fragment.account.header.menu

enum class AccountActionType {
    EDIT_PROFILE,
    EDIT_PHOTO,
    CHANGE_PASSWORD,
    PREFERENCES,
    DISCONNECT
}
