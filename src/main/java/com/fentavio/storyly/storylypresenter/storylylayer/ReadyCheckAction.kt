/*
 * Callback that runs owner.checkReady(false) and hands back its result.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class ReadyCheckAction(private val owner: ProductListPresenter) :
    () -> Any? {
    override fun invoke(): Any? {
        return owner.checkReady(false)
    }
}
