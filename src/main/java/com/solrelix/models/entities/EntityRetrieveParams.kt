package com.solrelix.models.entities

/** The parameters of retrieving an entity: its id, which a request must carry. */
class EntityRetrieveParams private constructor(private val id: String?) {

    fun id(): String? = id

    fun toBuilder(): Builder = Builder().id(id)

    companion object {

        // Gives params with a null id, which every retrieve rejects with IllegalArgumentException
        // before sending.
        fun none(): EntityRetrieveParams = builder().build()

        fun builder(): Builder = Builder()
    }

    class Builder internal constructor() {

        private var id: String? = null

        fun id(id: String?) = apply { this.id = id }

        fun build(): EntityRetrieveParams = EntityRetrieveParams(id)
    }
}
