package com.solrelix.services.async

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.entities.Entity
import com.solrelix.models.entities.EntityCreateInput
import com.solrelix.models.entities.EntityCreateParams
import com.solrelix.models.entities.EntityRetrieveParams
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/** Asynchronous service for creating and retrieving entities. */
interface EntityServiceAsync {

    /** Returns a view of this service that gives access to the raw HTTP responses. */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this service that applies the given [modifier] to the options before each
     * request.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): EntityServiceAsync

    /** Creates an entity. */
    fun create(params: EntityCreateParams): CompletableFuture<Entity> =
        create(params, RequestOptions.none())

    /** @see create */
    fun create(
        params: EntityCreateParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Entity>

    /** @see create */
    fun create(
        entityCreateInput: EntityCreateInput,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Entity> =
        create(
            EntityCreateParams.builder().entityCreateInput(entityCreateInput).build(),
            requestOptions,
        )

    /** @see create */
    fun create(entityCreateInput: EntityCreateInput): CompletableFuture<Entity> =
        create(entityCreateInput, RequestOptions.none())

    /** Returns an existing entity by ID. */
    fun retrieve(id: String): CompletableFuture<Entity> = retrieve(id, EntityRetrieveParams.none())

    /** @see retrieve */
    fun retrieve(
        id: String,
        params: EntityRetrieveParams = EntityRetrieveParams.none(),
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Entity> = retrieve(params.toBuilder().id(id).build(), requestOptions)

    /** @see retrieve */
    fun retrieve(
        id: String,
        params: EntityRetrieveParams = EntityRetrieveParams.none(),
    ): CompletableFuture<Entity> = retrieve(id, params, RequestOptions.none())

    /** @see retrieve */
    fun retrieve(
        params: EntityRetrieveParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Entity>

    /** @see retrieve */
    fun retrieve(params: EntityRetrieveParams): CompletableFuture<Entity> =
        retrieve(params, RequestOptions.none())

    /** @see retrieve */
    fun retrieve(id: String, requestOptions: RequestOptions): CompletableFuture<Entity> =
        retrieve(id, EntityRetrieveParams.none(), requestOptions)

    /**
     * A view of [EntityServiceAsync] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this service that applies the given [modifier] to the options before
         * each request.
         */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        /** Raw-response form of [EntityServiceAsync.create]. */
        fun create(params: EntityCreateParams): CompletableFuture<HttpResponseFor<Entity>> =
            create(params, RequestOptions.none())

        /** @see create */
        fun create(
            params: EntityCreateParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Entity>>

        /** @see create */
        fun create(
            entityCreateInput: EntityCreateInput,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Entity>> =
            create(
                EntityCreateParams.builder().entityCreateInput(entityCreateInput).build(),
                requestOptions,
            )

        /** @see create */
        fun create(
            entityCreateInput: EntityCreateInput
        ): CompletableFuture<HttpResponseFor<Entity>> =
            create(entityCreateInput, RequestOptions.none())

        /** Raw-response form of [EntityServiceAsync.retrieve]. */
        fun retrieve(id: String): CompletableFuture<HttpResponseFor<Entity>> =
            retrieve(id, EntityRetrieveParams.none())

        /** @see retrieve */
        fun retrieve(
            id: String,
            params: EntityRetrieveParams = EntityRetrieveParams.none(),
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Entity>> =
            retrieve(params.toBuilder().id(id).build(), requestOptions)

        /** @see retrieve */
        fun retrieve(
            id: String,
            params: EntityRetrieveParams = EntityRetrieveParams.none(),
        ): CompletableFuture<HttpResponseFor<Entity>> =
            retrieve(id, params, RequestOptions.none())

        /** @see retrieve */
        fun retrieve(
            params: EntityRetrieveParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Entity>>

        /** @see retrieve */
        fun retrieve(params: EntityRetrieveParams): CompletableFuture<HttpResponseFor<Entity>> =
            retrieve(params, RequestOptions.none())

        /** @see retrieve */
        fun retrieve(
            id: String,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Entity>> =
            retrieve(id, EntityRetrieveParams.none(), requestOptions)
    }
}
