/*
 * Turns a method, an optional body and path segments into an OkHttp call built from one
 * ClientOptions, then runs it either blocking or through a callback that completes a future. Both
 * paths share the private call builder, so the URL, headers and body encoding are the same for
 * each. Neither path looks at the status code; HttpResponseFor.parse does that, and the caller
 * must close the returned response.
 */
package com.solrelix.core.http

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.solrelix.core.ClientOptions
import java.io.IOException
import java.util.concurrent.CompletableFuture
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/** Builds every request from [ClientOptions] and runs it on the options' OkHttp client. */
object HttpRequests {

    /** The one JSON mapper, which skips properties that the models don't name. */
    val jsonMapper: ObjectMapper =
        jacksonObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

    private val JSON = "application/json".toMediaType()

    /**
     * Throws IOException when the transport fails, but a non-2xx answer still returns normally and
     * is only rejected later by parse.
     */
    fun <T> execute(
        clientOptions: ClientOptions,
        method: String,
        body: Any?,
        type: Class<T>,
        vararg pathSegments: String,
    ): HttpResponseFor<T> =
        HttpResponseFor(call(clientOptions, method, body, pathSegments).execute(), type)

    fun <T> executeAsync(
        clientOptions: ClientOptions,
        method: String,
        body: Any?,
        type: Class<T>,
        vararg pathSegments: String,
    ): CompletableFuture<HttpResponseFor<T>> {
        val future = CompletableFuture<HttpResponseFor<T>>()
        // The callback runs on the OkHttp dispatcher. Once close has shut that executor down, the
        // call is rejected and reaches onFailure, which fails the future.
        call(clientOptions, method, body, pathSegments)
            .enqueue(
                object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        future.completeExceptionally(e)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Stages chained on this future run on the dispatcher thread that
                        // completes it.
                        future.complete(HttpResponseFor(response, type))
                    }
                }
            )
        return future
    }

    private fun call(
        clientOptions: ClientOptions,
        method: String,
        body: Any?,
        pathSegments: Array<out String>,
    ): Call {
        val url = clientOptions.baseUrl().toHttpUrl().newBuilder()
        pathSegments.forEach { url.addPathSegment(it) }
        val requestBody = body?.let { jsonMapper.writeValueAsString(it).toRequestBody(JSON) }
        val request =
            Request.Builder()
                .url(url.build())
                .headers(clientOptions.headers())
                .method(method, requestBody)
                .build()
        return clientOptions.httpClient().newCall(request)
    }
}
