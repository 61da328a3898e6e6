/*
 * A predicate that is true for any variant whose name equals the selected variant's name; no other
 * field is compared.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import com.fentavio.storyly.data.managers.product.STRProductVariant

internal class VariantNameMatcher(
    private val selectedVariant: STRProductVariant
) : (STRProductVariant) -> Boolean {
    override fun invoke(variant: STRProductVariant): Boolean {
        return variant.name == selectedVariant.name
    }
}
