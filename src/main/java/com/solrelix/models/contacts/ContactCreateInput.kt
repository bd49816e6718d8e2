package com.solrelix.models.contacts

import com.fasterxml.jackson.annotation.JsonProperty

/** The body of a create request: the contact without its id. */
data class ContactCreateInput(private val name: String, private val email: String) {

    /**
     * Jackson writes the request body through these getters, so no id field is sent.
     */
    @JsonProperty("name") fun name(): String = name

    @JsonProperty("email") fun email(): String = email
}
