package com.solrelix.client

import com.solrelix.core.ClientOptions
import com.solrelix.services.async.ContactServiceAsync
import com.solrelix.services.async.DistributionServiceAsync
import com.solrelix.services.async.EntityServiceAsync
import java.util.function.Consumer

/**
 * A client for interacting with the NovaSdk REST API.
 */
interface NovaSdkClientAsync {

    /**
     * Returns a view of this client that blocks until the request is completed for each method.
     */
    fun sync(): NovaSdkClient

    /**
     * Returns a view of this client that provides access to raw HTTP responses for each method.
     */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this client with the given option modifications applied.
     *
     * The original client is not modified.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): NovaSdkClientAsync

    /**
     * Returns the async service for entities. The same instance is returned on every call to this
     * client.
     */
    fun entities(): EntityServiceAsync

    fun contacts(): ContactServiceAsync

    /**
     * Distribution calls share this client's options, so options applied through withOptions
     * affect only the returned client.
     */
    fun distributions(): DistributionServiceAsync

    /** Closes these client options and relevant resources */
    fun close()

    /**
     * A view of [NovaSdkClientAsync] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this client with the given option modifications applied.
         *
         * The original client is not modified.
         */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        // Same async services as the outer client. Each one completes with the whole HTTP response
        // rather than only the parsed body.
        fun entities(): EntityServiceAsync.WithRawResponse

        fun contacts(): ContactServiceAsync.WithRawResponse

        // The raw view keeps its own options, so its withOptions returns a new raw view rather
        // than a full client.
        fun distributions(): DistributionServiceAsync.WithRawResponse
    }
}
