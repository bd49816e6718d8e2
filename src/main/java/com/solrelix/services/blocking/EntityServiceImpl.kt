/*
 * Sends entity create and retrieve calls, blocking until each answer arrives. The typed calls take
 * the open response from a raw view, then parse and close it. withOptions on the service or the
 * view returns a new instance built from a copied builder, so this instance keeps its headers
 * while sharing the OkHttp client.
 */
package com.solrelix.services.blocking

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpRequests
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.entities.Entity
import com.solrelix.models.entities.EntityCreateParams
import com.solrelix.models.entities.EntityRetrieveParams
import java.util.function.Consumer

/** Sends the entity calls with [clientOptions]; the parsed calls go through the raw view. */
class EntityServiceImpl constructor(private val clientOptions: ClientOptions) : EntityService {

    /**
     * Made on first access and then reused by every withRawResponse call.
     */
    private val withRawResponse: EntityService.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    override fun withRawResponse(): EntityService.WithRawResponse = withRawResponse

    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): EntityService {
        // Changes go to the copy only. A header put here is sent by the returned service and never
        // by this one.
        val builder = clientOptions.toBuilder()
        modifier.accept(builder)
        return EntityServiceImpl(builder.build())
    }

    /**
     * parse throws NovaSdkException on a non-2xx status, and use closes the response before that
     * exception leaves.
     */
    override fun create(params: EntityCreateParams, requestOptions: RequestOptions): Entity =
        withRawResponse().create(params, requestOptions).use { it.parse() }

    override fun retrieve(params: EntityRetrieveParams, requestOptions: RequestOptions): Entity =
        withRawResponse().retrieve(params, requestOptions).use { it.parse() }

    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        EntityService.WithRawResponse {

        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): EntityService.WithRawResponse {
            val builder = clientOptions.toBuilder()
            modifier.accept(builder)
            return WithRawResponseImpl(builder.build())
        }

        /** `POST /entities` with the input as the body. */
        override fun create(
            params: EntityCreateParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Entity> =
            HttpRequests.execute(
                clientOptions, "POST", params.entityCreateInput(), Entity::class.java, "entities"
            )

        /** `GET /entities/{id}`; params without an id fail before any request is sent. */
        override fun retrieve(
            params: EntityRetrieveParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Entity> {
            // Rejects a null id with IllegalArgumentException before any request is built or sent.
            val id = requireNotNull(params.id()) { "`id` is required" }
            return HttpRequests.execute(
                clientOptions, "GET", null, Entity::class.java, "entities", id
            )
        }
    }
}
