package com.solrelix.services.blocking

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.contacts.Contact
import com.solrelix.models.contacts.ContactCreateInput
import com.solrelix.models.contacts.ContactCreateParams
import com.solrelix.models.contacts.ContactRetrieveParams
import com.google.errorprone.annotations.MustBeClosed
import java.util.function.Consumer

/**
 * Every convenience overload delegates down to the abstract create(params, requestOptions) or
 * retrieve(params, requestOptions), so an implementation supplies only those two plus the views.
 * The id overloads copy the given params through toBuilder() and set id on the copy, so an id
 * already in params is replaced by the id argument. Missing params or options default to
 * ContactRetrieveParams.none() and RequestOptions.none(). Several overloads carry default values
 * that overlap with shorter overloads, so callers that leave out trailing arguments may find the
 * call ambiguous and must pass them explicitly. The WithRawResponse view repeats the same
 * delegation chain. Its methods are marked MustBeClosed, so each returned HttpResponseFor must be
 * closed by the caller, for example with use, or the underlying response stays open. A
 * ContactCreateInput is wrapped into ContactCreateParams before delegating, which keeps the
 * request building in one place.
 */
interface ContactService {

    /**
     * Returns a view of this service that provides access to raw HTTP responses for each method.
     */
    fun withRawResponse(): WithRawResponse

    /**
     * Returns a view of this service with the given option modifications applied.
     */
    fun withOptions(modifier: Consumer<ClientOptions.Builder>): ContactService

    /** Creates a contact. */
    fun create(params: ContactCreateParams): Contact = create(params, RequestOptions.none())

    /** @see create */
    fun create(params: ContactCreateParams, requestOptions: RequestOptions = RequestOptions.none()): Contact

    /** Alias for calling [create] with `ContactCreateParams.builder()`. */
    fun create(contactCreateInput: ContactCreateInput, requestOptions: RequestOptions = RequestOptions.none()): Contact =
        create(ContactCreateParams.builder().contactCreateInput(contactCreateInput).build(), requestOptions)

    /** @see create */
    fun create(contactCreateInput: ContactCreateInput): Contact =
        create(contactCreateInput, RequestOptions.none())

    /** Returns the contact with the given id. */
    fun retrieve(id: String): Contact = retrieve(id, ContactRetrieveParams.none())

    /** @see retrieve */
    fun retrieve(id: String, params: ContactRetrieveParams = ContactRetrieveParams.none(), requestOptions: RequestOptions = RequestOptions.none()): Contact =
        retrieve(params.toBuilder().id(id).build(), requestOptions)

    /** @see retrieve */
    fun retrieve(id: String, params: ContactRetrieveParams = ContactRetrieveParams.none()): Contact =
        retrieve(id, params, RequestOptions.none())

    /** @see retrieve */
    fun retrieve(id: String, requestOptions: RequestOptions): Contact =
        retrieve(id, ContactRetrieveParams.none(), requestOptions)

    /** @see retrieve */
    fun retrieve(params: ContactRetrieveParams, requestOptions: RequestOptions = RequestOptions.none()): Contact

    /** @see retrieve */
    fun retrieve(params: ContactRetrieveParams): Contact = retrieve(params, RequestOptions.none())

    /**
     * A view of [ContactService] that provides access to raw HTTP responses for each method.
     */
    interface WithRawResponse {

        /**
         * Returns a view of this service with the given option modifications applied.
         */
        fun withOptions(modifier: Consumer<ClientOptions.Builder>): WithRawResponse

        /**
         * Returns a raw HTTP response, but is otherwise the same as [ContactService.create].
         */
        @MustBeClosed
        fun create(params: ContactCreateParams): HttpResponseFor<Contact> =
            create(params, RequestOptions.none())

        /** @see create */
        @MustBeClosed
        fun create(params: ContactCreateParams, requestOptions: RequestOptions = RequestOptions.none()): HttpResponseFor<Contact>

        /** Alias for calling [create] with `ContactCreateParams.builder()`. */
        @MustBeClosed
        fun create(contactCreateInput: ContactCreateInput, requestOptions: RequestOptions = RequestOptions.none()): HttpResponseFor<Contact> =
            create(ContactCreateParams.builder().contactCreateInput(contactCreateInput).build(), requestOptions)

        /** @see create */
        @MustBeClosed
        fun create(contactCreateInput: ContactCreateInput): HttpResponseFor<Contact> =
            create(contactCreateInput, RequestOptions.none())

        /**
         * Returns a raw HTTP response, but is otherwise the same as [ContactService.retrieve].
         */
        @MustBeClosed
        fun retrieve(id: String): HttpResponseFor<Contact> =
            retrieve(id, ContactRetrieveParams.none())

        /** @see retrieve */
        @MustBeClosed
        fun retrieve(id: String, params: ContactRetrieveParams = ContactRetrieveParams.none(), requestOptions: RequestOptions = RequestOptions.none()): HttpResponseFor<Contact> =
            retrieve(params.toBuilder().id(id).build(), requestOptions)

        /** @see retrieve */
        @MustBeClosed
        fun retrieve(id: String, params: ContactRetrieveParams = ContactRetrieveParams.none()): HttpResponseFor<Contact> =
            retrieve(id, params, RequestOptions.none())

        /** @see retrieve */
        @MustBeClosed
        fun retrieve(id: String, requestOptions: RequestOptions): HttpResponseFor<Contact> =
            retrieve(id, ContactRetrieveParams.none(), requestOptions)

        /** @see retrieve */
        @MustBeClosed
        fun retrieve(params: ContactRetrieveParams, requestOptions: RequestOptions = RequestOptions.none()): HttpResponseFor<Contact>

        /** @see retrieve */
        @MustBeClosed
        fun retrieve(params: ContactRetrieveParams): HttpResponseFor<Contact> =
            retrieve(params, RequestOptions.none())
    }
}
