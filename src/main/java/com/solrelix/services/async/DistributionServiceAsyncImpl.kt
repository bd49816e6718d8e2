package com.solrelix.services.async

import com.solrelix.core.ClientOptions

/** Holds the options that distribution calls will be sent with. */
class DistributionServiceAsyncImpl constructor(private val clientOptions: ClientOptions) :
    DistributionServiceAsync {

    /**
     * Holds only options, since the raw view defines no calls.
     */
    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        DistributionServiceAsync.WithRawResponse
}
