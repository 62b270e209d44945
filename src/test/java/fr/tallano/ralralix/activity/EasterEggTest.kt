package fr.tallano.ralralix.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.airbnb.lottie.LottieAnimationView
import com.ralralix.framework.manager.UserManager
import fr.tallano.ralralix.AppPreferences
import fr.tallano.ralralix.AppTest
import fr.tallano.ralralix.R
import fr.tallano.ralralix.activity.search.SearchActivity
import fr.tallano.ralralix.fragment.dialog.EasterEggDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** J63: shaking the phone on the screen of an open easter egg claims it at the configured URL and shows the prize. */
class EasterEggTest : AppTest() {

    @Before
    fun notAFirstStart() {
        AppPreferences(app).onAppLaunch(null)
    }

    @Test
    fun shakingOnTheSearchScreenClaimsTheEggAndShowsIt() {
        UserManager.logUser("alice", "a1c3e5f7091b2d4f6a8c0e2f4b6d8f01", false).toBlocking().single()
        val home = launch()
        runFor(Duration.ofSeconds(15)) { home.getHomeFragment().isResumed }
        home.onOptionsItemSelected(shadowOf(home).optionsMenu.findItem(fr.tallano.ralralix.R.id.action_search))
        // the phone's accelerometer
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val search = Robolectric.buildActivity(SearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        runFor(Duration.ofSeconds(5)) { search.easterEgg?.animation != null }

        // the prize's animation, counted in rounds from the moment its view is made
        var rounds = 0
        search.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                v.findViewById<LottieAnimationView>(R.id.easter_egg_dialog_animation)?.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) { rounds++ }
                    override fun onAnimationRepeat(animation: Animator) { rounds++ }
                })
            }
        }, false)
        repeat(3) { i ->
            shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(30f, 0f, 9.8f))
                    .setTimestamp(i * 100_000_000L).build())
        }
        runFor(Duration.ofSeconds(10)) { search.supportFragmentManager.findFragmentByTag("easteregg_dialog") != null }
        // it plays once, not again (the host stops a looping one after its second round)
        assertEquals(1, rounds)

        val dialog = search.supportFragmentManager.findFragmentByTag("easteregg_dialog") as EasterEggDialogFragment
        // the prize stands on its own colour over the whole window, its close button on it
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog.requireDialog().window!!.decorView
        val main = window.findViewById<View>(R.id.easter_egg_dialog_main_layout)
        assertEquals(Color.parseColor("#FFCC00"), (main.background as ColorDrawable).color)
        assertTrue(main.isShown && main.height == window.height)
        assertTrue(window.findViewById<View>(R.id.easter_egg_dialog_close_button).let { it.isShown && it.parent == main })
        // then the rules open the egg's page and the close mark closes the prize
        tap(window.findViewById(R.id.easter_egg_dialog_rules))
        assertEquals(backend.baseUrl() + "/site/faq", shadowOf(search).nextStartedActivity?.dataString)
        tap(window.findViewById(R.id.easter_egg_dialog_close_button))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.dialog?.isShowing != true)
        // the stand-in has the claim: a second one for alice is refused
        val again = URL(backend.url() + "easter_egg/claim?contestId=egg-1&login=alice").openConnection() as HttpURLConnection
        assertEquals(409, again.responseCode)
    }
}
