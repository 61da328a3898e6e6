/*
 * Contract that turns a throwable or a message text into a CommonErrorEntity.
 */
package com.jalrelix.nbl.core.mapper

import com.jalrelix.nbl.core.entity.CommonErrorEntity

interface ErrorUIMapper {
    fun mapError(throwable: Throwable): CommonErrorEntity
    fun mapError(text: String): CommonErrorEntity
}
