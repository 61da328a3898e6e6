/*
 * Marks the presenter as shown, then invokes the callback that onShown returns.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class MarkShownOwnerAction(private val owner: ProductListPresenter) : () -> Unit {
    override fun invoke() {
        owner.shown = true
        owner.onShown()()
    }
}
