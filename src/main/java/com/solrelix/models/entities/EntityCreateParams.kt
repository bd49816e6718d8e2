/*
 * Holds the required create input behind a builder that will not build without it.
 */
package com.solrelix.models.entities

/** The parameters of creating an entity: the input sent as the body. */
class EntityCreateParams private constructor(private val entityCreateInput: EntityCreateInput) {

    fun entityCreateInput(): EntityCreateInput = entityCreateInput

    companion object {

        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {

        private var entityCreateInput: EntityCreateInput? = null

        fun entityCreateInput(entityCreateInput: EntityCreateInput) = apply {
            this.entityCreateInput = entityCreateInput
        }

        /**
         * Throws IllegalStateException if entityCreateInput was never set; a second call simply
         * overwrites the first value.
         */
        fun build(): EntityCreateParams =
            EntityCreateParams(
                checkNotNull(entityCreateInput) { "`entityCreateInput` is required" }
            )
    }
}
