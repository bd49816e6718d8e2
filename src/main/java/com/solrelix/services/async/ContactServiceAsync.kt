package com.solrelix.services.async

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.contacts.Contact
import com.solrelix.models.contacts.ContactCreateInput
import com.solrelix.models.contacts.ContactCreateParams
import com.solrelix.models.contacts.ContactRetrieveParams
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

interface ContactServiceAsync {

    /**
     * Returns a view of this service that provides access to raw HTTP responses for each method.
     */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this service with the given option modifications applied.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): ContactServiceAsync

    /**
     * Create contact
     */
    fun create(params: ContactCreateParams): CompletableFuture<Contact> =
        create(params, RequestOptions.none())

    /** @see create */
    fun create(
        params: ContactCreateParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Contact>

    /** @see create */
    fun create(
        contactCreateInput: ContactCreateInput,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Contact> =
        create(
            ContactCreateParams.builder().contactCreateInput(contactCreateInput).build(),
            requestOptions,
        )

    /** @see create */
    fun create(contactCreateInput: ContactCreateInput): CompletableFuture<Contact> =
        create(contactCreateInput, RequestOptions.none())

    /**
     * Retrieve contact
     */
    fun retrieve(id: String): CompletableFuture<Contact> =
        retrieve(id, ContactRetrieveParams.none())

    /** @see retrieve */
    fun retrieve(
        id: String,
        params: ContactRetrieveParams = ContactRetrieveParams.none(),
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Contact> = retrieve(params.toBuilder().id(id).build(), requestOptions)

    /** @see retrieve */
    fun retrieve(
        id: String,
        params: ContactRetrieveParams = ContactRetrieveParams.none(),
    ): CompletableFuture<Contact> = retrieve(id, params, RequestOptions.none())

    /** @see retrieve */
    fun retrieve(
        params: ContactRetrieveParams,
        requestOptions: RequestOptions = RequestOptions.none(),
    ): CompletableFuture<Contact>

    /** @see retrieve */
    fun retrieve(params: ContactRetrieveParams): CompletableFuture<Contact> =
        retrieve(params, RequestOptions.none())

    /** @see retrieve */
    fun retrieve(id: String, requestOptions: RequestOptions): CompletableFuture<Contact> =
        retrieve(id, ContactRetrieveParams.none(), requestOptions)

    /**
     * A view of [ContactServiceAsync] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this service with the given option modifications applied.
         */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [ContactServiceAsync.create].
         */
        fun create(
            params: ContactCreateParams
        ): CompletableFuture<HttpResponseFor<Contact>> =
            create(params, RequestOptions.none())

        /** @see create */
        fun create(
            params: ContactCreateParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Contact>>

        /** @see create */
        fun create(
            contactCreateInput: ContactCreateInput,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Contact>> =
            create(
                ContactCreateParams.builder().contactCreateInput(contactCreateInput).build(),
                requestOptions,
            )

        /** @see create */
        fun create(
            contactCreateInput: ContactCreateInput
        ): CompletableFuture<HttpResponseFor<Contact>> =
            create(contactCreateInput, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as
         * [ContactServiceAsync.retrieve].
         */
        fun retrieve(id: String): CompletableFuture<HttpResponseFor<Contact>> =
            retrieve(id, ContactRetrieveParams.none())

        /** @see retrieve */
        fun retrieve(
            id: String,
            params: ContactRetrieveParams = ContactRetrieveParams.none(),
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Contact>> =
            retrieve(params.toBuilder().id(id).build(), requestOptions)

        /** @see retrieve */
        fun retrieve(
            id: String,
            params: ContactRetrieveParams = ContactRetrieveParams.none(),
        ): CompletableFuture<HttpResponseFor<Contact>> =
            retrieve(id, params, RequestOptions.none())

        /** @see retrieve */
        fun retrieve(
            params: ContactRetrieveParams,
            requestOptions: RequestOptions = RequestOptions.none(),
        ): CompletableFuture<HttpResponseFor<Contact>>

        /** @see retrieve */
        fun retrieve(
            params: ContactRetrieveParams
        ): CompletableFuture<HttpResponseFor<Contact>> =
            retrieve(params, RequestOptions.none())

        /** @see retrieve */
        fun retrieve(
            id: String,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Contact>> =
            retrieve(id, ContactRetrieveParams.none(), requestOptions)
    }
}
