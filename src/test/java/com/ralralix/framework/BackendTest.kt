package com.ralralix.framework

import android.app.Application
import android.os.Looper
import io.realm.Realm
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import rx.Scheduler
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.schedulers.Schedulers
import stub.backend.Backend
import java.time.Duration
import java.util.Properties

/**
 * Runs the framework against the backend stand-in on a free local port: the API and site settings
 * point at it, the store starts empty and main-thread work runs where it is scheduled.
 */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    protected val app: Application = RuntimeEnvironment.getApplication()
    protected val backend: Backend get() = shared

    @Before
    fun startState() {
        shared.reset()
        RxAndroidPlugins.getInstance().reset()
        RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
            override fun getMainThreadScheduler(): Scheduler = Schedulers.immediate()
        })
        AppState.init(app, Properties().apply {
            setProperty("apiBaseUrl", shared.url())
            setProperty("siteBaseUrl", shared.baseUrl())
        })
        AppState.initRealmDefault()
        // The Realm stand-in keeps its stores (and their listeners) in memory for the process: none, as in a new one
        (Realm::class.java.getDeclaredField("STORES").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        AppState.setCurrentUser(null)
    }

    /** Runs the main looper (and so the animations) while the background work answers. */
    protected fun runFor(limit: Duration, done: () -> Boolean) {
        val end = System.currentTimeMillis() + limit.toMillis()
        while (System.currentTimeMillis() < end && !done()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
    }

    @After
    fun resetMainThread() {
        RxAndroidPlugins.getInstance().reset()
    }

    companion object {
        /** One stand-in for the whole run (its data reset for each test): the services keep the base URL they were first built with. */
        private val shared: Backend by lazy { Backend.start(0) }
    }
}
