/*
 * Lists thirteen action kinds as plain constants with no values or behaviour attached.
 */
package fr.tallano.ralralix.entity.enumeration

enum class PlusActionType {
  RATE_APP, SHARE_APP, CONTACT_US, CLIENT_SERVICE, HOW_IT_WORK, LAUNCH_VIDEO,
  FAQ, CLEAR_CACHE, PRIVACY_PREFERENCE, AUTO_FILL_PREFERENCE, PRIVACY_POLICY, CGU, MARKET_APP
}
