/*
 * Drives the blocking and async clients against NovaSdkStub, which is started fresh on a free port
 * before each test. Tests that must check exact request headers use MockWebServer instead. The
 * tests cover create-then-retrieve round trips, raw responses, option copies, the user agent,
 * shared shutdown and error reporting. Every client is closed after each test before the server
 * stops.
 */
package com.solrelix.client

import com.solrelix.core.ClientOptions
import com.solrelix.core.NovaSdkException
import com.solrelix.models.contacts.ContactCreateInput
import com.solrelix.models.entities.EntityCreateInput
import com.solrelix.models.entities.EntityRetrieveParams
import com.solrelix.stubs.NovaSdkStub
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.ExecutionException
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class NovaSdkClientTest {

    private lateinit var stub: HttpServer
    private lateinit var client: NovaSdkClient
    private lateinit var asyncClient: NovaSdkClientAsync

    private fun options(baseUrl: String) = ClientOptions.builder().baseUrl(baseUrl).build()

    @BeforeEach
    fun start() {
        // Port 0 lets the system pick a free port, which is read back from the server address.
        stub = NovaSdkStub.start(0)
        client = NovaSdkClientImpl(options("http://localhost:${stub.address.port}"))
        asyncClient = NovaSdkClientAsyncImpl(options("http://localhost:${stub.address.port}"))
    }

    @AfterEach
    fun stop() {
        client.close()
        asyncClient.close()
        stub.stop(0)
    }

    @Test
    fun `creates and retrieves an entity`() {
        val entity = client.entities().create(EntityCreateInput("Acme"))
        assertEquals("Acme", entity.name())
        // The stub answers the GET with the object it stored for the POST, id included, so the two
        // models compare equal as data classes.
        assertEquals(entity, client.entities().retrieve(entity.id()))
    }

    @Test
    fun `creates and retrieves a contact`() {
        val contact = client.contacts().create(ContactCreateInput("Ada", "ada@example.com"))
        assertEquals("ada@example.com", contact.email())
        assertEquals(contact, client.contacts().retrieve(contact.id()))
    }

    @Test
    fun `the async client creates and retrieves through futures`() {
        val entity = asyncClient.entities().create(EntityCreateInput("Acme")).get()
        assertEquals(entity, asyncClient.entities().retrieve(entity.id()).get())
        val contact = asyncClient.contacts().create(ContactCreateInput("Ada", "a@b.c")).get()
        assertEquals(contact, asyncClient.contacts().retrieve(contact.id()).get())
    }

    @Test
    fun `raw views give the status code and parse the body`() {
        client.withRawResponse().entities().create(EntityCreateInput("Acme")).use {
            // The stub answers every successful POST with 201, and a raw response exposes that
            // status before parse reads the body.
            assertEquals(201, it.statusCode())
            assertEquals("Acme", it.parse().name())
        }
        asyncClient.withRawResponse().contacts().create(ContactCreateInput("Ada", "a@b.c")).get()
            .use {
                assertEquals("application/json", it.headers()["Content-Type"])
                assertEquals("Ada", it.parse().name())
            }
    }

    @Test
    fun `distributions is the same service on every call`() {
        // assertSame checks identity, so each accessor must hand back one cached instance.
        assertSame(client.distributions(), client.distributions())
        val raw = client.withRawResponse()
        assertSame(raw.distributions(), raw.distributions())
        assertSame(asyncClient.distributions(), asyncClient.distributions())
    }

    @Test
    fun `withOptions sends from a changed copy and leaves the original as it was`() {
        MockWebServer().use { server ->
            repeat(4) { server.enqueue(MockResponse().setBody("""{"id":"e1","name":"n"}""")) }
            // The base URL ends in a slash, and requests still reach /entities/e1 because the
            // first path segment replaces the empty one.
            val original = NovaSdkClientImpl(options(server.url("/").toString()))
            original.withOptions { it.putHeader("X-Tag", "client") }.entities().retrieve("e1")
            original.withRawResponse().withOptions { it.putHeader("X-Tag", "raw") }.entities()
                .retrieve("e1").close()
            original.entities().withOptions { it.putHeader("X-Tag", "service") }.retrieve("e1")
            original.entities().retrieve("e1")
            assertEquals("client", server.takeRequest().getHeader("X-Tag"))
            assertEquals("raw", server.takeRequest().getHeader("X-Tag"))
            assertEquals("service", server.takeRequest().getHeader("X-Tag"))
            // The fourth request, sent through the unmodified client, must carry no X-Tag. This
            // proves that none of the three copies changed the original.
            assertNull(server.takeRequest().getHeader("X-Tag"))
        }
    }

    @Test
    fun `the user agent names the client and the version unless the caller set one`() {
        MockWebServer().use { server ->
            repeat(4) { server.enqueue(MockResponse().setBody("""{"id":"e1","name":"n"}""")) }
            val url = server.url("/").toString()
            NovaSdkClientImpl(options(url)).entities().retrieve("e1")
            NovaSdkClientImpl(options(url)).withRawResponse().entities().retrieve("e1").close()
            NovaSdkClientAsyncImpl(options(url)).entities().retrieve("e1").get()
            val own = ClientOptions.builder().baseUrl(url).putHeader("User-Agent", "mine/1").build()
            NovaSdkClientImpl(own).entities().retrieve("e1")
            // Requests are read in send order: blocking, raw blocking, async, and then the client
            // whose options set its own User-Agent.
            val agents = List(4) { server.takeRequest().getHeader("User-Agent") }
            val sync = "NovaSdkClientImpl/Java 0.1.0"
            // A User-Agent put through the builder is expected to win over the one the client
            // names itself.
            assertEquals(listOf(sync, sync, "NovaSdkClientAsyncImpl/Java 0.1.0", "mine/1"), agents)
        }
    }

    @Test
    fun `close stops the views that share the client`() {
        client.close()
        // The async view is expected to share the closed client, so its enqueued call is rejected
        // and get throws ExecutionException.
        assertThrows<ExecutionException> {
            client.async().entities().create(EntityCreateInput("Acme")).get()
        }
    }

    @Test
    fun `errors carry the status code and body, and a retrieve with no id is not sent`() {
        // The stub answers an unknown id with 404 and a JSON body naming the request path, which
        // the exception keeps word for word.
        val error = assertThrows<NovaSdkException> { client.entities().retrieve("missing") }
        assertEquals(404, error.statusCode())
        assertEquals("""{"error":"not found: /entities/missing"}""", error.body())
        val failure = assertThrows<ExecutionException> {
            asyncClient.contacts().retrieve("missing").get()
        }
        // get wraps the failure in ExecutionException, so the NovaSdkException is read from its
        // cause.
        assertEquals(404, (failure.cause as NovaSdkException).statusCode())
        assertThrows<IllegalArgumentException> {
            // Params from none carry a null id, so retrieve throws before any request reaches the
            // stub.
            client.entities().retrieve(EntityRetrieveParams.none())
        }
    }
}
