package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.databinding.MatchViewBinding
import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewHandleChannel10Closure : (MatchViewBinding, MatchUI.Button.Channel10) -> Unit {
    override fun invoke(binding: MatchViewBinding, button: MatchUI.Button.Channel10) {
        binding.channel10Peach.setImageResource(R.drawable.match_ic_channel10_peach)
    }
}
