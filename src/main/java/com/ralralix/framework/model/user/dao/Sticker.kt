/*
 * Sticker is a name and level pair whose equality and hash use only the name, so two stickers with
 * the same name but different levels count as equal in sets and maps.
 */
package com.ralralix.framework.model.user.dao

import io.realm.RealmObject

open class Sticker : RealmObject {

    private var name: String? = null
    private var level: Int? = null

    fun getLevel(): Int? {
        // An unset level reads as 0.
        return if (level != null) level!! else 0
    }

    fun getName(): String? {
        return name
    }

    fun setLevel(level: Int?) {
        this.level = level
    }

    fun setName(name: String?) {
        this.name = name
    }

    constructor()

    constructor(stickerName: String, stickerLevel: Int?) : this() {
        name = stickerName
        level = stickerLevel
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Sticker) {
            this.name == other.name
        } else {
            super.equals(other)
        }
    }

    override fun hashCode(): Int {
        return name?.hashCode() ?: 0
    }
}
