package com.solrelix.services.blocking

/** The blocking service for distributions. No distribution call is defined yet. */
interface DistributionService {

    /** A view of [DistributionService] that provides access to raw HTTP responses. */
    interface WithRawResponse
}
