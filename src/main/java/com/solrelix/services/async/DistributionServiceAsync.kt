package com.solrelix.services.async

/** The async service for distributions. No distribution call is defined yet. */
interface DistributionServiceAsync {

    /** A view of [DistributionServiceAsync] that provides access to raw HTTP responses. */
    interface WithRawResponse
}
