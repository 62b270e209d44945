/*
 * Builds a retry policy for RxJava's retryWhen, where each upstream error goes through a
 * RetryDelayHandler that bumps the shared retryCount and then either emits a timer of retryDelay
 * milliseconds, which resubscribes, or rethrows the error.
 */
package fr.tallano.ralralix.retry;

import rx.functions.Func1;
import rx.Observable;

public class RetryWithDelay implements Func1<Observable<? extends Throwable>, Observable<?>> {

    /**
     * The handler pre-increments before comparing, so maxRetries 3 gives two retries and the third
     * error passes through.
     */
    final int maxRetries;
    final int retryDelay;
    /**
     * It is set to zero only here, so one instance keeps counting errors across every subscription
     * it serves.
     */
    int retryCount;

    public RetryWithDelay(final int maxRetries, final int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.retryCount = 0;
    }

    @Override
    public Observable<?> call(Observable<? extends Throwable> errorObservable) {
        return errorObservable.flatMap(new RetryDelayHandler(this));
    }
}
