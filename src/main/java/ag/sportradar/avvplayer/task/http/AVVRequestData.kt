/*
 * Base description of an HTTP request: subclasses supply the method, content type and body, while
 * the headers are kept here as a mutable map. toString builds a readable dump of all of them.
 */
package ag.sportradar.avvplayer.task.http

import okhttp3.RequestBody

/**
 * Data which required to compose request for either POST or GET methods.
 */
abstract class AVVRequestData(val headers: MutableMap<String, String> = mutableMapOf()) {

    abstract val method: String
    abstract val contentType: String?
    abstract val requestBody: RequestBody?

    override fun toString(): String {
        return method + "\n" +
                "content-type " + contentType + "\n\n" +
                "--------\n" +
                "Request Header \n" + printParams(this.headers) + "\n" +
                "--------\n" +
                (if (requestBody != null ) "Request Body\n" + printBody() + "\n--------\n" else "")
    }

    protected fun printParams(params: Map<String, String>): String {
        val sb = StringBuilder()
        for (entry in params) {
            sb.append(entry.key).append(": ").append(entry.value).append("\n")
        }
        return sb.toString()
    }

    protected open fun printBody(): String {
        return ""
    }
}
