package com.jalrelix.nbl1.api.data.datasource.cdn

internal object Nbl1CdnApiDataSourceGetHeroFieldsClosure : (String) -> CharSequence {

    override fun invoke(it: String): CharSequence = it
}
