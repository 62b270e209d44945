/*
 * Runs a once-per-second countdown on a circular progress layout, driving it with RxJava interval
 * streams whose ticks are filtered, shown and finished by separate action classes that reach the
 * private binding through getBinding. Ticks are observed on the main thread and bound to the given
 * fragment's lifecycle, and the end callback is handed to the completion action.
 */
package fr.tallano.ralralix.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import fr.tallano.ralralix.R
import fr.tallano.ralralix.databinding.ProgressBinding
import fr.tallano.ralralix.fragment.BaseActivityFragment
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CircleTimer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs)  {
    private val binding: ProgressBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.content_circle_timer, this, true)
    var currentTimer: Long = 0
    var initialTimer: Int = 0
    /**
     * Holds only the latest countdown; starting another replaces it, so stopCountdown reaches only
     * that one.
     */
    private var subscription: Subscription? = null
    fun startCountdown(timer: Int, fragment: BaseActivityFragment, callback: () -> Unit) {
        binding.progress.max = timer
        initialTimer = timer
        // Emits 0 at once, then one tick each second; the filter passes ticks up to timer, so
        // timer 30 gives 31 ticks, the label counting 30 down to 0, before completion.
        subscription = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .takeWhile(TimeThresholdFilter(timer))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(CountdownUpdateAction(this, timer), ErrorIgnoreAction, TimerResetAction(this, callback))
    }

    fun startDelayedCountdown(timer: Int, offset: Long, fragment: BaseActivityFragment, callback: () -> Unit) {
        binding.progress.max = timer
        initialTimer = timer
        subscription = Observable.interval(1000, TimeUnit.MILLISECONDS)
                .takeWhile(TimeLimitFilter(timer, offset))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.bindToLifecycle())
                .subscribe(TimerTickAction(this, offset, timer), ErrorSwallowAction, TimerStopAction(this, callback))
    }

    /**
     * Stops a running countdown where it is; its end callback does not run.
     */
    fun stopCountdown() {
        subscription?.unsubscribe()
    }

    companion object {
        fun getBinding(timer: CircleTimer) = timer.binding
    }
}
