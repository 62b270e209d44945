package fr.tallano.ralralix.retry;

import rx.b.o;
import rx.g_2;

public class RetryWithDelay implements o<g_2<? extends Throwable>, g_2<?>> {

    final int maxRetries;
    final int retryDelay;
    int retryCount;

    public RetryWithDelay(final int maxRetries, final int retryDelay) {
        this.maxRetries = maxRetries;
        this.retryDelay = retryDelay;
        this.retryCount = 0;
    }

    @Override
    public g_2<?> call(g_2<? extends Throwable> errorObservable) {
        return errorObservable.b(new RetryDelayHandler(this));
    }
}
