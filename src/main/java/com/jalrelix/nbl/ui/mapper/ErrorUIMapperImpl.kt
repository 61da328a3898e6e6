package com.jalrelix.nbl.ui.mapper

import android.content.Context
import com.jalrelix.nbl.core.entity.CommonErrorEntity
import com.jalrelix.nbl.core.mapper.ErrorUIMapper
import com.jalrelix.nbl.ui.R

/**
 * Turns a failure into the error text shown to the user.
 */
class ErrorUIMapperImpl(private val context: Context) : ErrorUIMapper {
    override fun mapError(throwable: Throwable): CommonErrorEntity =
        CommonErrorEntity(context.getString(R.string.common_error))

    override fun mapError(text: String): CommonErrorEntity = CommonErrorEntity(text)
}
