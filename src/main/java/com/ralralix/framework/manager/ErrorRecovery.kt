package com.ralralix.framework.manager

import retrofit2.adapter.rxjava.HttpException
import rx.Observable
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException

class ErrorRecovery {
    companion object {
        /**
         * Check whether a given error is recoverable or not
         */
        fun isRecoverableError(error: Throwable): Boolean {
            // HTTP codes 399 to 600 inclusive count as recoverable, so 404 and 503 do and 301 does
            // not.
            return error.let {
                (it is HttpException && it.code() in 399..600) ||
                    it is UnknownHostException ||
                    it is SocketTimeoutException ||
                    it is UnknownServiceException
            }
        }

        /**
         * Check whether a given error comes from the network: no connection, unknown host or timeout
         */
        fun isNetworkError(error: Throwable): Boolean {
            return error is UnknownHostException ||
                error is ConnectException ||
                error is SocketTimeoutException ||
                error is UnknownServiceException
        }

        /**
         * Recover from an error (throw it if non-recoverable)
         */
        fun <T> recoverOrRethrow(error: Throwable, returnObservable: Observable<T>): Observable<T> {
            // A non-recoverable error is thrown directly by this call, not emitted through an
            // observable.
            return if (isRecoverableError(error)) {
                returnObservable
            } else throw error
        }
    }
}
