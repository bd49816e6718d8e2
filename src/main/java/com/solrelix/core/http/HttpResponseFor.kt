package com.solrelix.core.http

import com.solrelix.core.NovaSdkException
import okhttp3.Headers
import okhttp3.Response

/** A whole HTTP response, whose body [parse] reads as [T]. The caller closes it. */
class HttpResponseFor<T>(private val response: Response, private val type: Class<T>) :
    AutoCloseable {

    /**
     * The body is read at most once and cached, since an OkHttp body can be consumed only once. A
     * missing body gives "".
     */
    private val body: String by lazy { response.body?.string().orEmpty() }

    fun statusCode(): Int = response.code

    fun headers(): Headers = response.headers

    /** Reads the body as [T], or throws [NovaSdkException] when the status code is not 2xx. */
    fun parse(): T {
        // Success means a status code from 200 through 299.
        if (!response.isSuccessful) {
            throw NovaSdkException(statusCode(), body)
        }
        return HttpRequests.jsonMapper.readValue(body, type)
    }

    override fun close() = response.close()
}
