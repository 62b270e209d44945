/*
 * Reads a Configuration to pick an image server, match the device model against partnerships,
 * compare the app version with per-API entries, and find a sticker's next-level trigger, taking
 * device facts from Build.MODEL and Build.VERSION.SDK_INT.
 */
package com.ralralix.framework.model.configuration.extension

import android.os.Build

import com.ralralix.framework.model.configuration.dao.Configuration
import com.ralralix.framework.model.configuration.dao.ConfigurationAndroidVersion
import com.ralralix.framework.model.configuration.dao.ConfigurationSponsorshipDevice
import com.ralralix.framework.model.configuration.dao.ConfigurationStickerLevel

import io.realm.RealmList

import java.util.Random

val Configuration.randomImageServer: String?
    get() {
        // An empty list gives null before Random is called.
        if (this.imageServers.size == 0) {
            return null
        }

        val imageServer = this.imageServers[Random().nextInt(this.imageServers.size)]
        // A trailing slash is added only when it is missing, so "host" becomes "host/" and "host/"
        // stays the same.
        return if (imageServer != null && !imageServer.endsWith("/")) {
            "$imageServer/"
        } else {
            imageServer
        }
    }

/**
 * Gives the first partnership whose model equals Build.MODEL, or null when none matches.
 */
val Configuration.isDevicePartner: ConfigurationSponsorshipDevice?
    get() = this.partnerships.find { it.model == Build.MODEL }

// Picks the entry with the highest minApi the device supports and compares its version code.
fun Configuration.isLatestVersion(currentVersion: Int): Boolean {
    var currentApiVersion: ConfigurationAndroidVersion? = null
    val android: RealmList<ConfigurationAndroidVersion> = this.version?.android ?: RealmList()
    // For example, on SDK 28 with minApi entries 21, 26 and 29, entry 21 is picked first, 26
    // replaces it, and 29 is skipped because it is above the device level.
    android.forEach {
        if (currentApiVersion == null) {
            if (Build.VERSION.SDK_INT >= Integer.valueOf(it.minApi)) {
                currentApiVersion = it
            }
        }
        currentApiVersion?.let { currentAndroidApiVersion ->
            if (Integer.valueOf(it.minApi) > Integer.valueOf(currentAndroidApiVersion.minApi)
                && Integer.valueOf(it.minApi) <= Build.VERSION.SDK_INT) {
                currentApiVersion = it
            }
        }
    }
    // The result is false only when an entry was found, it has a versionCode, and currentVersion
    // is below it; otherwise the result is true.
    currentApiVersion?.run {
        versionCode?.let {
            if (currentVersion < it) {
                return false
            }
        }
    }
    return true
}

fun Configuration.getBadgeNextLevelTrigger(stickerType: String, currentLevel: Int): Int? {
    val nextLevel = ConfigurationStickerLevel()
    nextLevel.type = stickerType
    nextLevel.level = currentLevel + 1
    // Whether a match is found depends on how ConfigurationStickerLevel defines equality; a miss
    // gives -1, and getOrNull turns that into null.
    val indexOf = stickers.indexOf(nextLevel)
    return stickers.getOrNull(indexOf)?.trigger
}
