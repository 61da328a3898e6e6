package com.jalrelix.matchcenter.ui

import com.jalrelix.matchcenter.ui.databinding.MatchCenterFragmentBinding
import com.jalrelix.nbl.ui.utils.WebUtils

internal class BaseMatchCenterFragmentOnViewCreatedClosure1x9(private val binding: MatchCenterFragmentBinding) :
    (String) -> Unit {
    override fun invoke(url: String) {
        WebUtils.openCustomTab(
            binding.root.context,
            url
        )
    }
}
