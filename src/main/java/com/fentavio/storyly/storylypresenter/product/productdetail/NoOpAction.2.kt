package com.fentavio.storyly.storylypresenter.product.productdetail

internal object NoOpAction : () -> Unit {
    override fun invoke() {
        // no-op
    }
}
