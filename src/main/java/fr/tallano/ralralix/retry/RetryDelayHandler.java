package fr.tallano.ralralix.retry;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;
import rx.Observable;

class RetryDelayHandler implements Func1<Throwable, Observable<?>> {
    final RetryWithDelay owner;
    RetryDelayHandler(RetryWithDelay owner) {
        this.owner = owner;
    }

    @Override
    public Observable<?> call(Throwable throwable) {
        if (++owner.retryCount < owner.maxRetries) {

      /*
        When this Observable calls onNext, the original
        Observable will be retried (i.e. re-subscribed).
       */
            return Observable.timer(owner.retryDelay, TimeUnit.MILLISECONDS);
        }

        return Observable.error(throwable);
    }
}
