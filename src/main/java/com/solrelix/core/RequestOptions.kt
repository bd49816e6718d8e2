package com.solrelix.core

/** Options for a single request. None is defined yet, so [none] is the only instance. */
class RequestOptions private constructor() {

    companion object {

        /**
         * A single shared instance, so none() never allocates.
         */
        private val NONE = RequestOptions()

        fun none(): RequestOptions = NONE
    }
}
