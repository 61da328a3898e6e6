package com.jalrelix.match.ui.view

import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.databinding.MatchViewBinding
import com.jalrelix.match.ui.entity.MatchUI

internal object MatchViewHandleEspnClosure : (MatchViewBinding, MatchUI.Button.Espn) -> Unit {
    override fun invoke(binding: MatchViewBinding, button: MatchUI.Button.Espn) {
        binding.espn.setImageResource(R.drawable.match_ic_espn)
    }
}
