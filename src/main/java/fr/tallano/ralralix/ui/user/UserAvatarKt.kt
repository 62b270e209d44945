/*
 * Aliases that forward unchanged to UserAvatar.setImage and setBorderColor.
 */
package fr.tallano.ralralix.ui.user

fun UserAvatar.loadImage(imageUrl: String?) = setImage(imageUrl)
fun UserAvatar.applyBorderColor(status: String) = setBorderColor(status)
