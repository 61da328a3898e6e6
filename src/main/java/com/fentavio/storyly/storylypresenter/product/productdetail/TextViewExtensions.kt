/*
 * Property wrapper over a TextView's horizontal scrolling getter and setter.
 */
package com.fentavio.storyly.storylypresenter.product.productdetail

import android.widget.TextView

internal var TextView.isHorizontallyScrolling: Boolean
    get() = isHorizontallyScrollable
    set(value) = setHorizontallyScrolling(value)
