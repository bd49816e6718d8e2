/*
 * Implements the asynchronous client by giving one shared set of options to lazily built async
 * services, raw-response views and a blocking counterpart. The constructor makes a copy of the
 * options that carries a default User-Agent, and the services and the raw view are built from that
 * copy. The blocking view and withOptions start again from the options as given. Each lazy member
 * is created on its first call, and later calls return that same instance.
 */
package com.solrelix.client

import com.solrelix.core.ClientOptions
import com.solrelix.core.Properties
import com.solrelix.services.async.ContactServiceAsync
import com.solrelix.services.async.ContactServiceAsyncImpl
import com.solrelix.services.async.DistributionServiceAsync
import com.solrelix.services.async.DistributionServiceAsyncImpl
import com.solrelix.services.async.EntityServiceAsync
import com.solrelix.services.async.EntityServiceAsyncImpl
import java.util.function.Consumer

class NovaSdkClientAsyncImpl constructor(private val clientOptions: ClientOptions) :
    NovaSdkClientAsync {

    /**
     * The header is added only when the caller set none, so an explicit User-Agent wins. The value
     * is the runtime class's simple name, then "/Java ", then the package version, such as
     * NovaSdkClientAsyncImpl/Java followed by that version.
     */
    private val clientOptionsWithUserAgent =
        if (clientOptions.headers().names().contains("User-Agent")) {
            clientOptions
        } else {
            clientOptions
                .toBuilder()
                .putHeader(
                    "User-Agent",
                    "${javaClass.simpleName}/Java ${Properties.getPackageVersion()}"
                )
                .build()
        }

    /**
     * This is built from the undecorated options, so the blocking client adds its own default
     * User-Agent naming NovaSdkClientImpl. It also makes a new async client of its own, so
     * sync().async() is not this object.
     */
    private val sync: NovaSdkClient by lazy { NovaSdkClientImpl(clientOptions) }

    private val withRawResponse: NovaSdkClientAsync.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptionsWithUserAgent)
    }

    private val entities: EntityServiceAsync by lazy {
        EntityServiceAsyncImpl(clientOptionsWithUserAgent)
    }

    private val contacts: ContactServiceAsync by lazy {
        ContactServiceAsyncImpl(clientOptionsWithUserAgent)
    }

    private val distributions: DistributionServiceAsync by lazy {
        DistributionServiceAsyncImpl(clientOptionsWithUserAgent)
    }

    override fun sync(): NovaSdkClient = sync

    override fun withRawResponse(): NovaSdkClientAsync.WithRawResponse = withRawResponse

    /**
     * The modifier edits a fresh builder copied from the undecorated options, so this client is
     * left unchanged, and the new client works out its default User-Agent again.
     */
    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): NovaSdkClientAsync {
        val builder = clientOptions.toBuilder()
        modifier.accept(builder)
        return NovaSdkClientAsyncImpl(builder.build())
    }

    override fun entities(): EntityServiceAsync = entities

    override fun contacts(): ContactServiceAsync = contacts

    override fun distributions(): DistributionServiceAsync = distributions

    override fun close() {
        clientOptions.close()
    }

    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        NovaSdkClientAsync.WithRawResponse {

        private val entities: EntityServiceAsync.WithRawResponse by lazy {
            EntityServiceAsyncImpl.WithRawResponseImpl(clientOptions)
        }

        private val contacts: ContactServiceAsync.WithRawResponse by lazy {
            ContactServiceAsyncImpl.WithRawResponseImpl(clientOptions)
        }

        private val distributions: DistributionServiceAsync.WithRawResponse by lazy {
            DistributionServiceAsyncImpl.WithRawResponseImpl(clientOptions)
        }

        /**
         * This view's options already carry the parent's User-Agent, so that header stays on the
         * new view unless the modifier replaces it.
         */
        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): NovaSdkClientAsync.WithRawResponse {
            val builder = clientOptions.toBuilder()
            modifier.accept(builder)
            return WithRawResponseImpl(builder.build())
        }

        override fun entities(): EntityServiceAsync.WithRawResponse = entities

        override fun contacts(): ContactServiceAsync.WithRawResponse = contacts

        override fun distributions(): DistributionServiceAsync.WithRawResponse = distributions
    }
}
