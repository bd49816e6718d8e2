/*
 * Holds the required create input behind a builder whose build refuses to run until the input has
 * been set.
 */
package com.solrelix.models.contacts

/** The parameters of creating a contact: the input sent as the body. */
class ContactCreateParams private constructor(private val contactCreateInput: ContactCreateInput) {

    fun contactCreateInput(): ContactCreateInput = contactCreateInput

    companion object {

        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {

        private var contactCreateInput: ContactCreateInput? = null

        fun contactCreateInput(contactCreateInput: ContactCreateInput) = apply {
            this.contactCreateInput = contactCreateInput
        }

        /**
         * Throws IllegalStateException when contactCreateInput was never called; setting it twice
         * keeps the last value.
         */
        fun build(): ContactCreateParams =
            ContactCreateParams(
                checkNotNull(contactCreateInput) { "`contactCreateInput` is required" }
            )
    }
}
