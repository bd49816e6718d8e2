package com.solrelix.core

import okhttp3.Headers
import okhttp3.OkHttpClient

/**
 * The options that every client and service sends its requests with. Copies made through
 * [toBuilder] share one OkHttp client, so closing any of them closes it for all.
 */
class ClientOptions
private constructor(
    private val httpClient: OkHttpClient,
    private val baseUrl: String,
    private val headers: Headers,
) {

    fun httpClient(): OkHttpClient = httpClient

    fun baseUrl(): String = baseUrl

    fun headers(): Headers = headers

    // The copy shares this OkHttp client but gets its own header builder, so headers put on the
    // copy leave this instance unchanged.
    fun toBuilder(): Builder = Builder(httpClient, baseUrl, headers.newBuilder())

    /** Releases the shared OkHttp client: its dispatcher's threads and its idle connections. */
    fun close() {
        // After shutdown, later async calls fail through any options that share this client. Calls
        // already queued still run.
        httpClient.dispatcher.executorService.shutdown()
        httpClient.connectionPool.evictAll()
    }

    companion object {

        fun builder(): Builder = Builder(null, null, Headers.Builder())
    }

    class Builder
    internal constructor(
        private val httpClient: OkHttpClient?,
        private var baseUrl: String?,
        private val headers: Headers.Builder,
    ) {

        fun baseUrl(baseUrl: String) = apply { this.baseUrl = baseUrl }

        /** Sets the header [name] to [value], replacing any value it had. */
        fun putHeader(name: String, value: String) = apply { headers.set(name, value) }

        fun build(): ClientOptions =
            ClientOptions(
                httpClient ?: OkHttpClient(),
                checkNotNull(baseUrl) { "`baseUrl` is required" },
                headers.build(),
            )
    }
}
