/*
 * Marks the presenter ready before calling onReady, so onReady already sees isReady true.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class LayerReadyAction(private val owner: ProductListPresenter) :
    () -> Unit {
    override fun invoke() {
        owner.isReady = true
        owner.onReady()
    }
}
