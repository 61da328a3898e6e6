/*
 * The package-level log and trackNonFatal functions look up the AppLogger in Koin's global context
 * on every call and forward to it. Before Koin starts, or when no AppLogger is defined, they do
 * nothing. A String tag is used as is; any other object is tagged with its class's simple name.
 */
package com.jalrelix.nbl.core

import android.util.Log
import org.koin.core.context.GlobalContext

/** Log sink of the app: the application registers it in Koin, [log] and [trackNonFatal] write through it. */
class AppLogger {
    /**
     * Writes at debug level through android.util.Log, with the throwable when one is given.
     */
    fun log(tag: String, text: String, throwable: Throwable?) {
        Log.d(tag, text, throwable)
    }

    fun trackNonFatal(tag: String, text: String) {
        // Writes at error level.
        Log.e(tag, text)
    }
}

/**
 * getOrNull on both steps, so a missing context or definition yields null instead of an exception.
 */
private val appLogger: AppLogger? get() = GlobalContext.getOrNull()?.getOrNull()

/**
 * For example, log("Net", …) tags "Net", while a MoreMenuRepositoryImpl calling log(…) tags
 * "MoreMenuRepositoryImpl".
 */
private val Any.logTag: String get() = this as? String ?: javaClass.simpleName

fun log(tag: Any, text: String, throwable: Throwable? = null) {
    appLogger?.log(tag.logTag, text, throwable)
}

/**
 * The JVM name keeps this apart from log(Any, String, Throwable?), since both compile to static
 * methods with the same parameters.
 */
@JvmName("logFrom")
fun Any.log(text: String, throwable: Throwable? = null) = log(this, text, throwable)

fun trackNonFatal(tag: Any, text: String) {
    appLogger?.trackNonFatal(tag.logTag, text)
}

/**
 * The JVM name keeps this apart from trackNonFatal(Any, String), which has the same JVM signature.
 */
@JvmName("trackNonFatalFrom")
fun Any.trackNonFatal(text: String) = trackNonFatal(this, text)
