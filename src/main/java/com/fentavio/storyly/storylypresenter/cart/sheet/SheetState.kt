/*
 * States of the cart sheet: Loading shows its spinner and disables the list.
 */
package com.fentavio.storyly.storylypresenter.cart.sheet

enum class SheetState {
    Default,
    Loading
}
