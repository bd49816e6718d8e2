package com.solrelix.models.contacts

import com.fasterxml.jackson.annotation.JsonProperty

/** A contact as the API stores it. */
data class Contact(private val id: String, private val name: String, private val email: String) {

    /**
     * Jackson writes a contact through these annotated getters, which name its fields.
     */
    @JsonProperty("id") fun id(): String = id

    @JsonProperty("name") fun name(): String = name

    @JsonProperty("email") fun email(): String = email
}
