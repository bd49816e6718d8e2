package com.solrelix.core

/** Thrown when the API answers with a status code outside 2xx. */
class NovaSdkException(private val statusCode: Int, private val body: String) :
    RuntimeException("NovaSdk API answered $statusCode: $body") {

    /**
     * The raw response text, not parsed, and empty when the response had no body.
     */
    fun statusCode(): Int = statusCode

    fun body(): String = body
}
