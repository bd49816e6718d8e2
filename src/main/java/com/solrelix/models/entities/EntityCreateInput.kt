package com.solrelix.models.entities

import com.fasterxml.jackson.annotation.JsonProperty

/** The body of a create request: the entity without its id. */
data class EntityCreateInput(private val name: String) {

    /**
     * Jackson writes the request body through this getter, so no id field is sent.
     */
    @JsonProperty("name") fun name(): String = name
}
