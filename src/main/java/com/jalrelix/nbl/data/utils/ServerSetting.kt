package com.jalrelix.nbl.data.utils

/**
 * The one setting that points the league's addresses (CDN, OTT, profile, remote config, player settings)
 * at another server, such as the stand-in server of stubs/ for runs and tests: the system property
 * `nbl1.server`, e.g. `http://127.0.0.1:8080`. Unset, every address stays as built.
 */
const val SERVER_PROPERTY = "nbl1.server"

/** This address with its scheme, host and port replaced by the [SERVER_PROPERTY] server, when that is set. */
fun String.onServer(): String {
    val server = System.getProperty(SERVER_PROPERTY)?.trimEnd('/') ?: return this
    return server + substringAfter("://").let { rest -> rest.indexOf('/').let { if (it < 0) "/" else rest.substring(it) } }
}
