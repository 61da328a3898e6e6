/*
 * Holds an HTTP status code and optional body text, and parses the body with a supplied parser,
 * either directly or through an Observable. A missing body yields null from parseBody, which
 * parseBodyObs turns into an error naming the parser class. Equality and hash code use both
 * fields.
 */
package ag.sportradar.avvplayer.task.http

import ag.sportradar.avvplayer.task.parser.AVVParser
import io.reactivex.Observable

/**
 * The wrapper class for request response.
 */

class AVVHttpResponse(val status: Int, val body: String?) {

    fun <OUT> parseBody(parser: AVVParser<OUT>): OUT? {
        val currentBody = body
        return if (currentBody != null) {
            parser.parse(currentBody)
        } else {
            null
        }
    }

    fun <OUT> parseBodyObs(parser: AVVParser<OUT>): Observable<OUT> {
        return Observable.create { subscriber ->
            val r = parseBody(parser)
            if (!subscriber.isDisposed) {
                if (r != null) {
                    subscriber.onNext(r)
                    subscriber.onComplete()
                } else {
                    subscriber.onError(Throwable(parser.javaClass.simpleName + " returns null"))
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        // body.equals on a nullable String is Kotlin's null-safe equals, so two null bodies
        // compare equal.
        return other is AVVHttpResponse && status == other.status && body.equals(other.body)
    }

    override fun hashCode(): Int {
        var result = status
        result = 31 * result + (body?.hashCode() ?: 0)
        return result
    }

    fun isStatusOk(): Boolean {
        return status == 200
    }

    override fun toString(): String {
        return "Response: code- $status, body- $body "
    }

}
