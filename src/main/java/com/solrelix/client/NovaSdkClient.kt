package com.solrelix.client

import com.solrelix.core.ClientOptions
import com.solrelix.services.blocking.ContactService
import com.solrelix.services.blocking.DistributionService
import com.solrelix.services.blocking.EntityService
import java.util.function.Consumer

/**
 * A client for interacting with the NovaSdk REST API.
 */
interface NovaSdkClient {

    /**
     * Returns a view of this client that executes each method asynchronously.
     */
    fun async(): NovaSdkClientAsync

    /**
     * Returns a view of this client that provides access to raw HTTP responses for each method.
     */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this client with the given option modifications applied.
     *
     * The original client is not modified.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): NovaSdkClient

    /**
     * Returns the blocking service for entities. The same instance is returned on every call to
     * this client.
     */
    fun entities(): EntityService

    fun contacts(): ContactService

    /**
     * Distribution calls share this client's options, so a change made through withOptions applies
     * only to the returned client.
     */
    fun distributions(): DistributionService

    /** Closes these client options and relevant resources */
    fun close()

    /**
     * A view of [NovaSdkClient] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this client with the given option modifications applied.
         *
         * The original client is not modified.
         */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        // Same services as the outer client. Each call returns the whole HTTP response rather than
        // only the parsed body.
        fun entities(): EntityService.WithRawResponse

        fun contacts(): ContactService.WithRawResponse

        // Built from the same options as the raw view, so withOptions on the raw view yields a
        // separate set of services.
        fun distributions(): DistributionService.WithRawResponse
    }
}
