/*
 * Describes a POST request whose body is one of three kinds: form fields sent as multipart, a JSON
 * object stored as text, or raw text with a content type given by the caller. Each constructor
 * fixes the body kind and content type once, while the field map and the text body stay changeable
 * through the edit methods. The request body is rebuilt on every read of requestBody, so edits
 * made before the request is assembled are picked up.
 */
package ag.sportradar.avvplayer.task.http

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * [AVVRequestData] for POST method requests.
 */
class AVVPostRequestData : AVVRequestData {

    constructor() : super(mutableMapOf()) {
        bodyType = BodyType.MULTIPART
        contentType = bodyType.typeName
        postParams = mutableMapOf()
        postBody = null
    }

    constructor(headers: MutableMap<String, String> = mutableMapOf()) : super(headers) {
        bodyType = BodyType.MULTIPART
        contentType = bodyType.typeName
        postParams = mutableMapOf()
        postBody = null
    }

    constructor(headers: MutableMap<String, String> = mutableMapOf(), contentType: String, body: String) : super(headers) {
        bodyType = BodyType.OTHER
        this.contentType = contentType
        postBody = body
        postParams = mutableMapOf()
    }

    constructor(headers: MutableMap<String, String> = mutableMapOf(), body: JSONObject) : super(headers) {
        bodyType = BodyType.JSON
        contentType = bodyType.typeName
        postBody = body.toString()
        postParams = mutableMapOf()
    }

    constructor(headers: MutableMap<String, String> = mutableMapOf(), params: MutableMap<String, String> = mutableMapOf()) : super(headers) {
        bodyType = BodyType.MULTIPART
        contentType = bodyType.typeName
        postParams = params
        postBody = null
    }

    override val method = "POST"
    val bodyType: BodyType
    override val contentType: String?
    private var postParams: MutableMap<String, String>
    private var postBody: String?

    override val requestBody: RequestBody?
        get() {
            return buildRequestBody()
        }

    private fun buildRequestBody(): RequestBody? {
        return when (bodyType) {
            BodyType.MULTIPART -> buildMultipartBody()
            // JSON and plain text share one path, which encodes the stored text with the content
            // type as its media type.
            BodyType.JSON -> buildOtherBody()
            BodyType.OTHER -> buildOtherBody()
        }
    }

    private fun buildOtherBody(): RequestBody? {
        return if (postBody != null) {
            // toMediaType throws IllegalArgumentException when the content type cannot be parsed.
            return postBody!!.toRequestBody(contentType?.toMediaType())
        } else null
    }

    private fun buildMultipartBody(): RequestBody {

        if (postParams.isEmpty()) {
            // With no fields an empty body is returned, because MultipartBody.Builder.build throws
            // when no part was added.
            return "".toRequestBody()
        }

        // Each pair becomes one form-data part named by its key, in the map's iteration order.
        var builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in postParams) {
            builder.addFormDataPart(key, value)
        }

        return builder.build()
    }

    interface EditJsonBodyCallback {
        fun edit(postBody: JSONObject): String
    }

    interface EditMultiPartBodyCallback {
        fun edit(postParams: MutableMap<String, String>): MutableMap<String, String>
    }

    /**
     * Allows to modify json body.
     * Use this method only if [bodyType] equals to [BodyType.JSON]
     */
    fun editJSONPostBody(callback: EditJsonBodyCallback) {
        if (this.bodyType == BodyType.JSON) {
            // The stored text is parsed back into a JSONObject for the callback, and the string it
            // returns replaces the body as is.
            postBody = callback.edit(JSONObject(postBody))
        }
    }

    /**
     * Allows to modify multi part body.
     * Use this method only if [bodyType] equals to [BodyType.MULTIPART]
     */
    fun editMultiPartPostBody(callback: EditMultiPartBodyCallback) {
        if (this.bodyType == BodyType.MULTIPART) {
            // The callback may return the same map or a new one, and its result holds the fields
            // from then on.
            postParams = callback.edit(postParams)
        }
    }

    /**
     * Adds parameters to the Body.
     */
    @Deprecated("use #editMultiPartPostBody instead")
    fun addPostParameters(params: Map<String, String>) {
        // On JSON or OTHER bodies the parameters are dropped without notice.
        if (bodyType == BodyType.MULTIPART) {
            postParams.putAll(params)
        }
    }

    override fun printBody(): String {
        return when (bodyType) {
            BodyType.MULTIPART -> printParams(postParams)
            BodyType.JSON -> postBody ?: ""
            BodyType.OTHER -> postBody ?: ""
        }
    }

    /**
     * Valid request body types.
     */
    enum class BodyType (val typeName: String) {
        MULTIPART("multipart/form-data"),
        JSON("application/json"),
        /**
         * OTHER has no type name of its own; its constructor takes the content type from the
         * caller instead.
         */
        OTHER("");
    }
}
