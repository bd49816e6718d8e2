package com.solrelix.models.contacts

/** The parameters of retrieving a contact: its id, which a request must carry. */
class ContactRetrieveParams private constructor(private val id: String?) {

    fun id(): String? = id

    fun toBuilder(): Builder = Builder().id(id)

    companion object {

        // Gives params with a null id, which every retrieve rejects with IllegalArgumentException
        // before sending.
        fun none(): ContactRetrieveParams = builder().build()

        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {

        private var id: String? = null

        fun id(id: String?) = apply { this.id = id }

        fun build(): ContactRetrieveParams = ContactRetrieveParams(id)
    }
}
