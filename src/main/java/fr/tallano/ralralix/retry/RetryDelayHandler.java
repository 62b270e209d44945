package fr.tallano.ralralix.retry;

import java.util.concurrent.TimeUnit;

import rx.b.o;
import rx.g_2;

class RetryDelayHandler implements o<Throwable, g_2<?>> {
    final RetryWithDelay owner;
    RetryDelayHandler(RetryWithDelay owner) {
        this.owner = owner;
    }

    @Override
    public g_2<?> call(Throwable throwable) {
        if (++owner.retryCount < owner.maxRetries) {

      /*
        When this Observable calls onNext, the original
        Observable will be retried (i.e. re-subscribed).
       */
            return g_2.d(owner.retryDelay, TimeUnit.MILLISECONDS);
        }

        return g_2.a(throwable);
    }
}
