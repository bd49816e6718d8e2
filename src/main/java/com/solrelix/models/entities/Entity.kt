package com.solrelix.models.entities

import com.fasterxml.jackson.annotation.JsonProperty

/** An entity as the API stores it. */
data class Entity(private val id: String, private val name: String) {

    /**
     * Jackson writes an entity through these annotated getters, which name its fields.
     */
    @JsonProperty("id") fun id(): String = id

    @JsonProperty("name") fun name(): String = name
}
