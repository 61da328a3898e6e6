/*
 * Extension functions on Activity that pass one or several permission requests, with a request
 * code, to ActivityCompat.
 */
package com.galvimex.kotlin.extensions

import android.app.Activity
import androidx.core.app.ActivityCompat

fun Activity.requestPermission(permission: String, code: Int) =
        ActivityCompat.requestPermissions(this, arrayOf(permission), code)

fun Activity.requestPermissions(permissions: Array<String>, code: Int) =
        ActivityCompat.requestPermissions(this, permissions, code)
