package fr.tallano.ralralix

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener
import fr.tallano.ralralix.helper.DeviceTypeUtils

/**
 * Keeps phones in portrait while the device turns; tablets follow the sensor.
 * @param owner the activity whose requested orientation is kept
 * @param context the application context the sensor listener is built with
 * @param rate the sensor delay, e.g. SensorManager.SENSOR_DELAY_UI (2)
 */
internal class OrientationListener(private val owner: BaseAuthActivity, context: Context, rate: Int) : OrientationEventListener(context, rate) {
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN || DeviceTypeUtils.isTablet(owner)) return
        if (owner.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            owner.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
