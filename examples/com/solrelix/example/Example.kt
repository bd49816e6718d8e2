/*
 * Runs one create-then-retrieve round trip for an entity and then for a contact against a base
 * URL, printing each model, and closes the client in finally whether or not a call throws.
 */
package com.solrelix.example

import com.solrelix.client.NovaSdkClientImpl
import com.solrelix.core.ClientOptions
import com.solrelix.models.contacts.ContactCreateInput
import com.solrelix.models.entities.EntityCreateInput

/** Creates and retrieves an entity and a contact at the API's URL (the first argument). */
fun main(args: Array<String>) {
    // With no argument this falls back to port 4010, which is also the port NovaSdkStub's main
    // listens on by default.
    val baseUrl = args.firstOrNull() ?: "http://localhost:4010"
    val options = ClientOptions.builder().baseUrl(baseUrl).build()
    val client = NovaSdkClientImpl(options)
    try {
        val entity = client.entities().create(EntityCreateInput("Acme Ltd"))
        println("created:   $entity")
        println("retrieved: ${client.entities().retrieve(entity.id())}")
        val contact = client.contacts().create(ContactCreateInput("Ada", "ada@example.com"))
        println("created:   $contact")
        println("retrieved: ${client.contacts().retrieve(contact.id())}")
    } finally {
        client.close()
    }
}
