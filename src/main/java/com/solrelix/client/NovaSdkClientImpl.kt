/*
 * Implements the blocking client in the same way as its async counterpart. A copy of the options
 * decorated with a User-Agent feeds lazily built blocking services and raw-response views. The
 * async view and withOptions begin from the options as given. Each lazy member is made once, on
 * its first call, and then reused.
 */
package com.solrelix.client

import com.solrelix.core.ClientOptions
import com.solrelix.core.Properties
import com.solrelix.services.blocking.ContactService
import com.solrelix.services.blocking.ContactServiceImpl
import com.solrelix.services.blocking.DistributionService
import com.solrelix.services.blocking.DistributionServiceImpl
import com.solrelix.services.blocking.EntityService
import com.solrelix.services.blocking.EntityServiceImpl
import java.util.function.Consumer

class NovaSdkClientImpl constructor(private val clientOptions: ClientOptions) : NovaSdkClient {

    /**
     * The default header is put in only when no User-Agent is present, so a value set by the
     * caller is kept. Otherwise it becomes the runtime class's simple name, "/Java " and the
     * package version, for example NovaSdkClientImpl/Java followed by that version.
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
     * This is created from the undecorated options, so the async client applies its own User-Agent
     * naming NovaSdkClientAsyncImpl. That client builds its own blocking view, so async().sync()
     * returns a different object from this one.
     */
    private val async: NovaSdkClientAsync by lazy { NovaSdkClientAsyncImpl(clientOptions) }

    private val withRawResponse: NovaSdkClient.WithRawResponse by lazy {
        WithRawResponseImpl(clientOptionsWithUserAgent)
    }

    private val entities: EntityService by lazy { EntityServiceImpl(clientOptionsWithUserAgent) }

    private val contacts: ContactService by lazy { ContactServiceImpl(clientOptionsWithUserAgent) }

    private val distributions: DistributionService by lazy {
        DistributionServiceImpl(clientOptionsWithUserAgent)
    }

    override fun async(): NovaSdkClientAsync = async

    override fun withRawResponse(): NovaSdkClient.WithRawResponse = withRawResponse

    /**
     * The modifier changes only a builder copied from the undecorated options, so this client
     * stays as it is, and the returned client decides its default User-Agent afresh.
     */
    override fun withOptions(modifier: Consumer<ClientOptions.Builder>): NovaSdkClient {
        val builder = clientOptions.toBuilder()
        modifier.accept(builder)
        return NovaSdkClientImpl(builder.build())
    }

    override fun entities(): EntityService = entities

    override fun contacts(): ContactService = contacts

    override fun distributions(): DistributionService = distributions

    override fun close() {
        clientOptions.close()
    }

    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        NovaSdkClient.WithRawResponse {

        private val entities: EntityService.WithRawResponse by lazy {
            EntityServiceImpl.WithRawResponseImpl(clientOptions)
        }

        private val contacts: ContactService.WithRawResponse by lazy {
            ContactServiceImpl.WithRawResponseImpl(clientOptions)
        }

        private val distributions: DistributionService.WithRawResponse by lazy {
            DistributionServiceImpl.WithRawResponseImpl(clientOptions)
        }

        /**
         * The copied options already hold the parent's User-Agent, so the header carries over
         * unless the modifier overrides it.
         */
        override fun withOptions(
            modifier: Consumer<ClientOptions.Builder>
        ): NovaSdkClient.WithRawResponse {
            val builder = clientOptions.toBuilder()
            modifier.accept(builder)
            return WithRawResponseImpl(builder.build())
        }

        override fun entities(): EntityService.WithRawResponse = entities

        override fun contacts(): ContactService.WithRawResponse = contacts

        override fun distributions(): DistributionService.WithRawResponse = distributions
    }
}
