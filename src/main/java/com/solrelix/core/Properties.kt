package com.solrelix.core

/** Reads the package version that Maven writes into `novasdk.properties` at build time. */
object Properties {

    /**
     * Read once, on first use. A missing resource or version key gives "unknown".
     */
    private val version: String by lazy {
        val properties = java.util.Properties()
        Properties::class.java.getResourceAsStream("/com/solrelix/novasdk.properties")?.use {
            properties.load(it)
        }
        properties.getProperty("version", "unknown")
    }

    fun getPackageVersion(): String = version
}
