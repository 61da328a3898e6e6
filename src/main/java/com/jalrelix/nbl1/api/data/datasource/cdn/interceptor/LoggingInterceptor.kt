/*
 * Builds an OkHttp interceptor that logs every request and response, including bodies.
 */
package com.jalrelix.nbl1.api.data.datasource.cdn.interceptor

import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

fun createLoggingInterceptor(): Interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY)
