// A stand-in for the NovaSdk REST API, which can't be had here. It keeps in memory the entities
// and contacts posted to it and answers them back by id; nothing else of the API is served.
package com.solrelix.stubs

import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object NovaSdkStub {

    private val mapper = jacksonObjectMapper()

    /**
     * Serves `POST /entities`, `POST /contacts`, `GET /entities/{id}` and `GET /contacts/{id}` on
     * localhost at [port] (0 takes a free one).
     */
    fun start(port: Int): HttpServer {
        val stores =
            listOf("entities", "contacts").associateWith { ConcurrentHashMap<String, ObjectNode>() }
        val nextId = AtomicLong()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path.trim('/').split('/')
            val store = stores[path[0]]
            val found =
                when {
                    store == null -> null
                    exchange.requestMethod == "POST" && path.size == 1 -> {
                        val posted = mapper.readTree(exchange.requestBody) as ObjectNode
                        val id = "${path[0]}-${nextId.incrementAndGet()}"
                        posted.put("id", id)
                        store[id] = posted
                        201 to posted
                    }
                    exchange.requestMethod == "GET" && path.size == 2 ->
                        store[path[1]]?.let { 200 to it }
                    else -> null
                }
            val notFound = mapper.createObjectNode().put("error", "not found: ${exchange.requestURI}")
            val (status, body) = found ?: (404 to notFound)
            val bytes = mapper.writeValueAsBytes(body)
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        return server
    }
}

fun main(args: Array<String>) {
    val server = NovaSdkStub.start(args.firstOrNull()?.toInt() ?: 4010)
    println("NovaSdk stand-in listening on http://localhost:${server.address.port}")
}
