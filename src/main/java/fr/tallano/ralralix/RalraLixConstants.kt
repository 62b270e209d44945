package fr.tallano.ralralix

object RalraLixConstants {

    /** The app's version name: android:versionName of the manifest. */
    const val APP_VERSION_NAME = "1.0"
}
