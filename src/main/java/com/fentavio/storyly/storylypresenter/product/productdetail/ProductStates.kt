package com.fentavio.storyly.storylypresenter.product.productdetail

internal enum class ButtonState {
    Default,
    Loading
}

internal enum class BuyNowResult {
    WithSuccess
}

/** [WithSuccess]: the product went to the cart, so closing the sheet reports the success. */
internal enum class BuyNowState {
    Default,
    WithSuccess
}
