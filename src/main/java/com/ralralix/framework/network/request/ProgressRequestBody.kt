/*
 * Streams an in-memory byte array to an OkHttp request sink in 2048-byte chunks. Before each chunk
 * is written, it sends the upload percentage to an RxJava subscriber. contentLength reports the
 * array size, and any failure while writing goes to the subscriber's onError.
 */
package com.ralralix.framework.network.request

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import rx.Subscriber
import java.io.ByteArrayInputStream
import java.io.IOException

class ProgressRequestBody(private val mFile: ByteArray, private val mSubscriber: Subscriber<Int>) : RequestBody() {

    override fun contentLength(): Long {
        return mFile.size.toLong()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse("multipart/form-data")
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val fileLength = mFile.size.toLong()
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val inputStream = ByteArrayInputStream(mFile)

        var uploadSize: Long = 0
        try {
            var read = inputStream.read(buffer)
            while (read != -1) {
                // Progress is computed before the chunk is written, so the first value is 0 and
                // 100 is never emitted; 5000 bytes gives 0, 40, 81. An empty array skips the loop,
                // so nothing is emitted and there is no division by zero.
                mSubscriber.onNext(((uploadSize.toFloat() / fileLength) * 100).toInt())
                sink.write(buffer, 0, read)
                uploadSize += read

                read = inputStream.read(buffer)
            }
        } catch (e: Exception) {
            // The exception is not rethrown, so writeTo returns normally after onError.
            mSubscriber.onError(e)
        } finally {
            inputStream.close()
        }
    }

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 2048
    }
}
