package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.databinding.MatchViewBinding
import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewHandleKayoClosure : (MatchViewBinding, MatchUI.Button.Kayo) -> Unit {
    override fun invoke(binding: MatchViewBinding, kayoButton: MatchUI.Button.Kayo) {
        binding.kayo.setImageResource(
            if (kayoButton.isFreebies) R.drawable.match_ic_kayo_freebies
            else R.drawable.match_ic_kayo
        )
    }
}
