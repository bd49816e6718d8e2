/*
 * Sends contact create and retrieve calls on the caller's thread. The parsed calls go to a raw
 * view that returns the open response, then parse and close it. withOptions on the service or on
 * the view builds a new instance from a copied builder, leaving this instance's headers untouched
 * while both keep the same OkHttp client.
 */
package com.solrelix.services.blocking

import com.solrelix.core.ClientOptions
import com.solrelix.core.RequestOptions
import com.solrelix.core.http.HttpRequests
import com.solrelix.core.http.HttpResponseFor
import com.solrelix.models.contacts.Contact
import com.solrelix.models.contacts.ContactCreateParams
import com.solrelix.models.contacts.ContactRetrieveParams
import java.util.function.Consumer

/** Sends the contact calls with [clientOptions]; the parsed calls go through the raw view. */
class ContactServiceImpl constructor(private val clientOptions: ClientOptions) : ContactService {

    /**
     * Created lazily once and shared by every later withRawResponse call.
     */
    private val withRawResponse: ContactService.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptions)
    }

    override fun withRawResponse(): ContactService.WithRawResponse = withRawResponse

    /**
     * The modifier edits only the copied builder. For example, putHeader X-Tag reaches requests of
     * the returned service and not of this one.
     */
    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): ContactService {
        val builder = clientOptions.toBuilder()
        modifier.accept(builder)
        return ContactServiceImpl(builder.build())
    }

    /**
     * A non-2xx status throws NovaSdkException from parse, and use still closes the response
     * first.
     */
    override fun create(params: ContactCreateParams, requestOptions: RequestOptions): Contact =
        withRawResponse().create(params, requestOptions).use { it.parse() }

    override fun retrieve(params: ContactRetrieveParams, requestOptions: RequestOptions): Contact =
        withRawResponse().retrieve(params, requestOptions).use { it.parse() }

    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        ContactService.WithRawResponse {

        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): ContactService.WithRawResponse {
            val builder = clientOptions.toBuilder()
            modifier.accept(builder)
            return WithRawResponseImpl(builder.build())
        }

        /** `POST /contacts` with the input as the body. */
        override fun create(
            params: ContactCreateParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Contact> =
            HttpRequests.execute(
                clientOptions, "POST", params.contactCreateInput(), Contact::class.java, "contacts"
            )

        /** `GET /contacts/{id}`; params without an id fail before any request is sent. */
        override fun retrieve(
            params: ContactRetrieveParams,
            requestOptions: RequestOptions,
        ): HttpResponseFor<Contact> {
            // Fails with IllegalArgumentException before any call is built, so params from none
            // never reach the network.
            val id = requireNotNull(params.id()) { "`id` is required" }
            return HttpRequests.execute(
                clientOptions, "GET", null, Contact::class.java, "contacts", id
            )
        }
    }
}
