/*
 * A no-argument callback that reports its stored layer to the presenter as loaded.
 */
package com.fentavio.storyly.storylypresenter.storylylayer

internal class LayerRefreshAction(
    val presenter: ProductListPresenter,
    val layer: LayerEntry
) : Function0<Unit> {

    override fun invoke() {
        presenter.onLayerLoad(layer)
    }

}
