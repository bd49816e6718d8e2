package com.solrelix.services.blocking

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.entities.Entity
import com.solrelix.models.entities.EntityCreateInput
import com.solrelix.models.entities.EntityCreateParams
import com.solrelix.models.entities.EntityRetrieveParams
import com.google.errorprone.annotations.MustBeClosed
import java.util.function.Consumer

/**
 * Operations on entities, each returning the parsed Entity; withRawResponse exposes the same calls
 * with the HTTP response.
 */
interface EntityService {

    /**
     * Returns a view of this service that provides access to raw HTTP responses for each method.
     */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this service with the given option modifications applied.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): EntityService

    /**
     * Create an entity
     */
    fun create(params: EntityCreateParams): Entity = create(params, RequestOptions.none())

    /**
     * Omitting requestOptions falls back to RequestOptions.none(), the same as the one-argument
     * create.
     */
    fun create(
        params: EntityCreateParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Entity

    /**
     * Wraps the bare input in EntityCreateParams so callers need not build params for the common
     * case.
     */
    fun create(
        entityCreateInput: EntityCreateInput,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Entity = create(EntityCreateParams.builder().entityCreateInput(entityCreateInput).build(), requestOptions)

    fun create(entityCreateInput: EntityCreateInput): Entity =
        create(entityCreateInput, RequestOptions.none())

    /**
     * Retrieve an entity
     */
    fun retrieve(id: String): Entity = retrieve(id, EntityRetrieveParams.none())

    /**
     * Every id-based retrieve funnels here, copying params through toBuilder so the caller's
     * params object is not the one sent.
     */
    fun retrieve(
        id: String,
        params: EntityRetrieveParams = EntityRetrieveParams.none(),
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Entity = retrieve(params.toBuilder().id(id).build(), requestOptions)

    /**
     * The id argument always wins: it is written into the params builder after toBuilder, so any
     * id already set on params is replaced.
     */
    fun retrieve(
        id: String,
        params: EntityRetrieveParams = EntityRetrieveParams.none(),
    ): Entity = retrieve(id, params, RequestOptions.none())

    /**
     * Implementations supply only this retrieve and the two-argument create; every other overload
     * delegates to one of them.
     */
    fun retrieve(
        params: EntityRetrieveParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): Entity

    fun retrieve(params: EntityRetrieveParams): Entity = retrieve(params, RequestOptions.none())

    /**
     * Lets callers pass per-request options by id alone, with empty retrieve params.
     */
    fun retrieve(id: String, requestOptions: RequestOptions): Entity =
        retrieve(id, EntityRetrieveParams.none(), requestOptions)

    /**
     * A view of [EntityService] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this service with the given option modifications applied.
         */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        /**
         * Returns a raw HTTP response, but is otherwise the same as [EntityService.create].
         */
        @MustBeClosed
        fun create(params: EntityCreateParams): HttpResponseFor<Entity> =
            create(params, RequestOptions.none())

        // Each response from this view must be closed by the caller, as MustBeClosed marks; the
        // wrapping overloads keep that duty.
        @MustBeClosed
        fun create(
            params: EntityCreateParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Entity>

        @MustBeClosed
        fun create(
            entityCreateInput: EntityCreateInput,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Entity> =
            create(EntityCreateParams.builder().entityCreateInput(entityCreateInput).build(), requestOptions)

        @MustBeClosed
        fun create(entityCreateInput: EntityCreateInput): HttpResponseFor<Entity> =
            create(entityCreateInput, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as [EntityService.retrieve].
         */
        @MustBeClosed
        fun retrieve(id: String): HttpResponseFor<Entity> = retrieve(id, EntityRetrieveParams.none())

        // Same id override as the plain retrieve: the id argument replaces any id carried in
        // params.
        @MustBeClosed
        fun retrieve(
            id: String,
            params: EntityRetrieveParams = EntityRetrieveParams.none(),
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Entity> = retrieve(params.toBuilder().id(id).build(), requestOptions)

        @MustBeClosed
        fun retrieve(
            id: String,
            params: EntityRetrieveParams = EntityRetrieveParams.none(),
        ): HttpResponseFor<Entity> = retrieve(id, params, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as [EntityService.retrieve].
         */
        @MustBeClosed
        fun retrieve(
            params: EntityRetrieveParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): HttpResponseFor<Entity>

        @MustBeClosed
        fun retrieve(params: EntityRetrieveParams): HttpResponseFor<Entity> =
            retrieve(params, RequestOptions.none())

        // Raw counterpart of retrieving by id with options only; the response still has to be
        // closed.
        @MustBeClosed
        fun retrieve(id: String, requestOptions: RequestOptions): HttpResponseFor<Entity> =
            retrieve(id, EntityRetrieveParams.none(), requestOptions)
    }
}
