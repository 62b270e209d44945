/*
 * Lists the sticker kinds, each tied to a lowercase string key. Profile stickers share the
 * STICKER_PROFILE_ prefix, and the rest cover purchases, earnings, payments, sponsorship, reviews,
 * addons and application.
 */
package com.ralralix.framework.model.user.enumeration

enum class StickerType(val type: String) {
    STICKER_PROFILE_SUBSCRIPTION("subscription"),
    STICKER_PROFILE_AVATAR("avatar"),
    STICKER_PROFILE_CERTIFICATION("certification"),
    STICKER_PROFILE_INFORMATIONS("informations"),
    STICKER_PROFILE_INTERESTS("interests"),
    STICKER_PROFILE_FAVORITES("favorites"),
    STICKER_PURCHASE("purchases"),
    STICKER_EARNINGS("earnings"),
    STICKER_PAYMENTS("payments"),
    STICKER_SPONSORSHIP("sponsorship"),
    STICKER_REVIEWS("reviews"),
    STICKER_ADDONS ("addons"),
    STICKER_APPLICATION ("application")


}
