// Stand-in for the shake detector lib.sensor.shake.ShakeDetector: no artifact has this package.
// Counts accelerometer readings above a g-force threshold; enough of them within a short window make a shake.
package lib.sensor.shake;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    /** Acceleration, in g, above which a reading counts. */
    private static final float THRESHOLD_G = 2.5f;
    /** Readings above the threshold needed to make a shake. */
    private static final int HITS_FOR_SHAKE = 3;
    /** Window, in nanoseconds, in which those readings must fall. */
    private static final long WINDOW_NS = 1_000_000_000L;

    private final OnShakeListener listener;
    private long firstHitTime;
    private int hits;

    public ShakeDetector(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor != null && event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }
        float x = event.values[0] / SensorManager.GRAVITY_EARTH;
        float y = event.values[1] / SensorManager.GRAVITY_EARTH;
        float z = event.values[2] / SensorManager.GRAVITY_EARTH;
        if (Math.sqrt(x * x + y * y + z * z) <= THRESHOLD_G) {
            return;
        }
        long now = event.timestamp;
        if (hits == 0 || now - firstHitTime > WINDOW_NS) {
            firstHitTime = now;
            hits = 0;
        }
        hits++;
        if (hits >= HITS_FOR_SHAKE) {
            hits = 0;
            listener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShake();
    }
}
