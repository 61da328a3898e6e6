package com.jalrelix.nbl.ui.extensions

/** Which corners of a view [applyTypedCorners] rounds. */
enum class RoundCornersType { NONE, ALL, TOP, BOTTOM }
