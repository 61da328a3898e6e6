package com.fentavio.storyly.storylypresenter.storylylayer

class LayerRefreshAction(
    val presenter: ProductListPresenter,
    val layer: StorylyQuizView
) : Function0<Unit> {

    override fun invoke() {
        presenter.onLayerLoad(layer)
    }

}
