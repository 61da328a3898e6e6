/*
 * Router type for this home screen that adds nothing beyond BaseHomeRouter.
 */
package com.jalrelix.home.nbl1.ui.router

import com.jalrelix.home.ui.router.BaseHomeRouter

interface Nbl1HomeRouter : BaseHomeRouter
