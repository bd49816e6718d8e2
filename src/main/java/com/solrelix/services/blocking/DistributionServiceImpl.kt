package com.solrelix.services.blocking

import com.solrelix.core.ClientOptions

/** Holds the options that distribution calls will be sent with. */
class DistributionServiceImpl constructor(private val clientOptions: ClientOptions) :
    DistributionService {

    /**
     * Holds only options, since the raw view defines no calls.
     */
    class WithRawResponseImpl(private val clientOptions: ClientOptions) :
        DistributionService.WithRawResponse
}
