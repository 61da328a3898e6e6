package com.jalrelix.nbl1.api.data.datasource.cdn

internal object Nbl1CdnApiDataSourceGetNewsClosure3 : (String) -> CharSequence {
    override fun invoke(input: String): CharSequence {
        return input
    }
}
