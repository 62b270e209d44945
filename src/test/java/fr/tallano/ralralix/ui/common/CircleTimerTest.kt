/*
 * Tests CircleTimer on virtual time, so no real seconds pass. A TestScheduler replaces the
 * computation scheduler, and the main-thread scheduler runs work at once. Work scheduled on the
 * computation scheduler therefore runs only when a test advances the clock, and its results are
 * visible right away. The hooks are installed before each test and reset after it, and a headless
 * BaseActivityFragment is the host handed to startCountdown.
 */
package fr.tallano.ralralix.ui.common

import androidx.appcompat.app.AppCompatActivity
import fr.tallano.ralralix.fragment.BaseActivityFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import rx.Scheduler
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.android.schedulers.AndroidSchedulers
import rx.plugins.RxJavaHooks
import rx.schedulers.Schedulers
import rx.schedulers.TestScheduler
import java.util.concurrent.TimeUnit

/** The circle timer counts the seconds down, then stops and calls back; stopCountdown halts it. */
@RunWith(RobolectricTestRunner::class)
class CircleTimerTest {
    /**
     * Virtual clock: only triggerActions and advanceTimeBy move it.
     */
    private val clock = TestScheduler()
    private lateinit var timer: CircleTimer
    private lateinit var fragment: BaseActivityFragment

    @Before
    fun hostTimer() {
        RxJavaHooks.setOnComputationScheduler { clock }
        // Reset comes first because RxAndroidPlugins refuses a second schedulers hook while one is
        // registered.
        RxAndroidPlugins.getInstance().reset()
        RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
            override fun getMainThreadScheduler(): Scheduler = Schedulers.immediate()
        })
        // Drops the cached main-thread scheduler, so the hook just registered takes effect.
        AndroidSchedulers.reset()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        fragment = BaseActivityFragment()
        // commitNow attaches the fragment at once, before startCountdown receives it.
        activity.supportFragmentManager.beginTransaction().add(fragment, "host").commitNow()
        // An empty attribute set, so the timer uses its defaults.
        timer = CircleTimer(activity, Robolectric.buildAttributeSet().build())
        activity.setContentView(timer)
    }

    @After
    fun resetSchedulers() {
        // Restores the real schedulers, so later tests in the same process are not left on virtual
        // time.
        RxJavaHooks.reset()
        RxAndroidPlugins.getInstance().reset()
        AndroidSchedulers.reset()
    }

    @Test
    fun countsDownToZeroThenStops() {
        var ended = false
        timer.startCountdown(3, fragment) { ended = true }

        // Runs only the actions due at time 0; the first tick shows the full count.
        clock.triggerActions()
        assertEquals("3", label())
        // Two seconds in: 3 - 2 leaves 1 on the label and 2 on the progress bar.
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        assertEquals("1", label())
        assertEquals(2, CircleTimer.getBinding(timer).progress.progress)
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertEquals("0", label())
        // The label reaches 0 at three seconds, but the callback has not run yet.
        assertFalse(ended)

        // The callback runs one tick after 0, and the label and progress are cleared at the same
        // time.
        clock.advanceTimeBy(1, TimeUnit.SECONDS)
        assertTrue(ended)
        assertEquals("", label())
        assertEquals(0, CircleTimer.getBinding(timer).progress.progress)
        // After the end no further ticks change the label.
        clock.advanceTimeBy(5, TimeUnit.SECONDS)
        assertEquals("", label())
    }

    @Test
    fun stopCountdownHaltsTheTimerWithoutCallingBack() {
        var ended = false
        timer.startCountdown(30, fragment) { ended = true }
        clock.advanceTimeBy(2, TimeUnit.SECONDS)
        // Two virtual seconds take 30 down to 28.
        assertEquals("28", label())

        timer.stopCountdown()
        // 40 s is more than the 28 left, yet nothing changes and the callback never runs.
        clock.advanceTimeBy(40, TimeUnit.SECONDS)
        assertEquals("28", label())
        assertFalse(ended)
    }

    /**
     * Reads the label through the timer's binding.
     */
    private fun label() = CircleTimer.getBinding(timer).label.text.toString()
}
