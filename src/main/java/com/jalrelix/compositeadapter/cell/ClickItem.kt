package com.jalrelix.compositeadapter.cell

/**
 * A click on a cell.
 *
 * @property item The data of the clicked cell.
 */
data class ClickItem<T>(val item: T)
