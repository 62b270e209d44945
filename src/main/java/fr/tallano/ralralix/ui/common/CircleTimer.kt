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
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * `attrs` is non-null, so this view can only be built from a layout file.
 */
class CircleTimer(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs)  {
    private val binding: ProgressBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.content_circle_timer, this, true)
    var currentTimer: Long = 0
    var initialTimer: Int = 0
    fun startCountdown(timer: Int, fragment: BaseActivityFragment, callback: () -> Unit) {
        // The bar's max equals the countdown length, so one tick fills one unit; with 30, tick 15
        // shows half full.
        binding.progressBar.max = timer
        initialTimer = timer
        // TimeThresholdFilter passes ticks 0 through `timer`, so the final tick shows zero seconds
        // left.
        Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .takeWhile(TimeThresholdFilter(timer))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.lifecycleTransformer())
                .subscribe(CountdownUpdateAction(this, timer), ErrorIgnoreAction.instance, TimerResetAction(this, callback))
    }

    fun startDelayedCountdown(timer: Int, offset: Long, fragment: BaseActivityFragment, callback: () -> Unit) {
        binding.progressBar.max = timer
        initialTimer = timer
        Observable.interval(1000, TimeUnit.MILLISECONDS)
                .takeWhile(TimeLimitFilter(timer, offset))
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.lifecycleTransformer())
                .subscribe(TimerTickAction(this, offset, timer), ErrorSwallowAction.instance, TimerStopAction(this, callback))
    }

    companion object {
        /**
         * Gives the tick and reset actions in this package access to the private binding.
         */
        fun getBinding(timer: CircleTimer) = timer.binding
    }
}
