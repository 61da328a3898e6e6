/*
 * Number-receiver forms of the Context unit conversions, so a value can be written as
 * 16.dpToPx(context); each one calls the matching Context extension.
 */
package com.galvimex.kotlin.extensions

import android.content.Context

fun Int.dpToPx(context: Context) = context.dpToPx(this)

fun Float.dpToPx(context: Context) = context.dpToPx(this)

fun Int.pxToDp(context: Context) = context.pxToDp(this)

fun Float.pxToDp(context: Context) = context.pxToDp(this)

fun Int.spToPx(context: Context) = context.spToPx(this)

fun Float.spToPx(context: Context) = context.spToPx(this)

fun Int.pxToSp(context: Context) = context.pxToSp(this)

fun Float.pxToSp(context: Context) = context.pxToSp(this)
