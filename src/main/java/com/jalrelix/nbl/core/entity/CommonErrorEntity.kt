/*
 * Error given to the user as text, carried for example by Scene.Error.
 */
package com.jalrelix.nbl.core.entity

data class CommonErrorEntity(val text: String)
