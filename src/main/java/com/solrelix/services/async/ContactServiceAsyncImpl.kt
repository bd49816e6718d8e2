/*
 * Sends contact create and retrieve calls as futures. The parsed calls delegate to a raw view that
 * returns the whole response, then parse and close it in a later stage. Both views hold one
 * ClientOptions, and withOptions on either builds a new instance from a copy, so the original
 * keeps its headers while sharing the same OkHttp client.
 */
package com.solrelix.services.async

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpRequests
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.contacts.Contact
import com.solrelix.models.contacts.ContactCreateParams
import com.solrelix.models.contacts.ContactRetrieveParams
import java.util.concurrent.CompletableFuture
import java.util.function.Consumer

/** Sends the contact calls with [clientOptions]; the parsed calls go through the raw view. */
class ContactServiceAsyncImpl constructor(private val clientOptions: ClientOptions) :
    ContactServiceAsync {

    /**
     * Built once on first use and reused, so repeated withRawResponse calls return the same view.
     */
    private val withRawResponse: ContactServiceAsync.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    override fun withRawResponse(): ContactServiceAsync.WithRawResponse = withRawResponse

    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): ContactServiceAsync {
        // toBuilder copies the headers but not the OkHttp client, so closing the copy also closes
        // this service's client.
        val builder = clientOptions.toBuilder()
        modifier.accept(builder)
        return ContactServiceAsyncImpl(builder.build())
    }

    /**
     * A non-2xx status fails the future with NovaSdkException, which get reports as the cause of
     * an ExecutionException. use closes the response even when parse throws.
     */
    override fun create(
        params: ContactCreateParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Contact> =
        withRawResponse().create(params, requestOptions).thenApply { it.use { it.parse() } }

    override fun retrieve(
        params: ContactRetrieveParams,
        requestOptions: RequestOptions,
    ): CompletableFuture<Contact> =
        withRawResponse().retrieve(params, requestOptions).thenApply { it.use { it.parse() } }

    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        ContactServiceAsync.WithRawResponse {

        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): ContactServiceAsync.WithRawResponse {
            val builder = clientOptions.toBuilder()
            modifier.accept(builder)
            return WithRawResponseImpl(builder.build())
        }

        /** `POST /contacts` with the input as the body. */
        override fun create(
            params: ContactCreateParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Contact>> =
            HttpRequests.executeAsync(
                clientOptions, "POST", params.contactCreateInput(), Contact::class.java, "contacts"
            )

        /** `GET /contacts/{id}`; params without an id fail before any request is sent. */
        override fun retrieve(
            params: ContactRetrieveParams,
            requestOptions: RequestOptions,
        ): CompletableFuture<HttpResponseFor<Contact>> {
            // A missing id throws here synchronously, not as a failed future, because no future
            // exists yet.
            val id = requireNotNull(params.id()) { "`id` is required" }
            return HttpRequests.executeAsync(
                clientOptions, "GET", null, Contact::class.java, "contacts", id
            )
        }
    }
}
