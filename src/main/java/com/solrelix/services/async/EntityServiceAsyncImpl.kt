/*
 * Sends entity create and retrieve calls as futures. The typed calls hand off to a raw view, which
 * returns the response whole, and then parse and close it in a thenApply stage. withOptions, on
 * the service or on its view, makes a fresh instance from a copied builder: headers change only in
 * the copy, while the OkHttp client stays shared.
 */
package com.solrelix.services.async

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpRequests
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.entities.Entity
import com.solrelix.models.entities.EntityCreateParams
import com.solrelix.models.entities.EntityRetrieveParams
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/** Sends the entity calls with [clientOptions]; the parsed calls go through the raw view. */
class EntityServiceAsyncImpl constructor(private val clientOptions: ClientOptions) :
    EntityServiceAsync {

    /**
     * Lazily created once, so every withRawResponse call hands back this same view.
     */
    private val withRawResponse: EntityServiceAsync.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    override fun withRawResponse(): EntityServiceAsync.WithRawResponse = withRawResponse

    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): EntityServiceAsync {
        // The copied builder keeps the same OkHttp client, so a close through the copy shuts down
        // this service's client as well.
        val builder = clientOptions.toBuilder()
        modifier.accept(builder)
        return EntityServiceAsyncImpl(builder.build())
    }

    /**
     * A non-2xx answer fails the future with NovaSdkException, which surfaces as the cause of
     * get's ExecutionException. use closes the response even if parse throws.
     */
    override fun create(
        params: EntityCreateParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Entity> =
        withRawResponse().create(params, requestOptions).thenApply { it.use { it.parse() } }

    override fun retrieve(
        params: EntityRetrieveParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Entity> =
        withRawResponse().retrieve(params, requestOptions).thenApply { it.use { it.parse() } }

    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        EntityServiceAsync.WithRawResponse {

        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): EntityServiceAsync.WithRawResponse {
            val builder = clientOptions.toBuilder()
            modifier.accept(builder)
            return WithRawResponseImpl(builder.build())
        }

        /** `POST /entities` with the input as the body. */
        override fun create(
            params: EntityCreateParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Entity>> =
            HttpRequests.executeAsync(
                clientOptions, "POST", params.entityCreateInput(), Entity::class.java, "entities"
            )

        /** `GET /entities/{id}`; params without an id fail before any request is sent. */
        override fun retrieve(
            params: EntityRetrieveParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Entity>> {
            // A null id throws IllegalArgumentException straight from this method, before any
            // future or request exists.
            val id = requireNotNull(params.id()) { "`id` is required" }
            return HttpRequests.executeAsync(
                clientOptions, "GET", null, Entity::class.java, "entities", id
            )
        }
    }
}
