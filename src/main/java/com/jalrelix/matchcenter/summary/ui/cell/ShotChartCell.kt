/*
 * Shows a card with a shot chart in a RecyclerView list. Each holder is set up once in
 * onCreateViewHolder: the card gets rounded corners, a nested CompositeAdapter feeds a ViewPager
 * whose tabs show team names, and each period label gets a click listener. onBindViewHolder then
 * writes the current ShotChartUI into those views. It sets the courts, period selection, whether
 * overtime is enabled, and both teams' stats rows, and hides them when the flags are false. Both
 * paths go through bind, which reuses the binding cached on the item view.
 */
package com.jalrelix.matchcenter.summary.ui.cell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.google.android.material.tabs.TabLayoutMediator
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.jalrelix.compositeadapter.adapter.CompositeAdapter
import com.jalrelix.compositeadapter.cell.Cell
import com.jalrelix.compositeadapter.decoration.ItemDecoration
import com.jalrelix.compositeadapter.utils.getCompositeAdapterItem
import com.jalrelix.compositeadapter.utils.setViewBinding
import com.jalrelix.matchcenter.summary.ui.R
import com.jalrelix.matchcenter.summary.ui.databinding.ShotChartCellBinding
import com.jalrelix.matchcenter.summary.ui.databinding.ShotChartRowViewBinding
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartPeriodUI
import com.jalrelix.matchcenter.summary.ui.entity.ShotChartUI
import com.jalrelix.matchcenter.summary.ui.entity.ShotsStatUI
import com.jalrelix.nbl.ui.cell.ViewBindingCell
import com.jalrelix.nbl.ui.extensions.loadTeamLogo
import com.jalrelix.nbl.ui.utils.initViewPager
import com.jalrelix.nbl.ui.utils.submitAdapterData
import androidx.recyclerview.widget.RecyclerView

internal data class ShotChartCell(
  override val data: ShotChartUI,
  override val decoration: ItemDecoration<Cell<*>>?
) : ViewBindingCell<ShotChartUI> {

  override val uniqueId = "ShotChartCell"
  override val layoutId = R.layout.shot_chart_cell

  /**
   * Returns the same fixed payload whatever newItem is.
   */
  override fun getChangePayload(newItem: Cell<*>): String {
    return "VIEWPAGER"
  }

  override fun onCreateViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup,
    viewType: Int
  ): RecyclerView.ViewHolder {
    // This setup runs once per holder, not on every bind, so listeners and the nested adapter
    // outlive the cell instance that created them.
    val holder = super.onCreateViewHolder(inflater, parent, viewType)
    bind(holder) { binding ->
      binding.root.applyRoundCorners(binding.root.context.dpToPx(5f))
      val adapter = CompositeAdapter()
      // Tab titles are read from the nested adapter's items at attach time. Every page is assumed
      // to be a ShotsCourtCell, and any other cell type there would throw a ClassCastException.
      val strategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
        val cell = adapter.getItem(position)
        tab.text = (cell as ShotsCourtCell).data.team.name
      }
      binding.viewPager.initViewPager(adapter, binding.tabLayout, strategy)
      // Every period type gets a label and a listener, overtime included. Whether overtime can be
      // clicked is decided later in onBindViewHolder from hasOvertime.
      ShotChartPeriodUI.Type.values().forEach { type ->
        val view = getPeriod(binding, type)
        setupPeriod(binding.root, view, type)
      }
    }
    return holder
  }

  private fun getPeriod(binding: ShotChartCellBinding, type: ShotChartPeriodUI.Type): TextView {
    return when (type) {
      ShotChartPeriodUI.Type.QUARTER_1 -> binding.quarter1
      ShotChartPeriodUI.Type.QUARTER_2 -> binding.quarter2
      ShotChartPeriodUI.Type.QUARTER_3 -> binding.quarter3
      ShotChartPeriodUI.Type.QUARTER_4 -> binding.quarter4
      ShotChartPeriodUI.Type.OVERTIME -> binding.overtime
    }
  }

  /**
   * The listener looks up the cell currently attached to root when it is clicked. It does not
   * capture this instance's data, which would go stale once the holder is rebound to a newer
   * ShotChartCell.
   */
  private fun setupPeriod(root: ViewGroup, periodView: TextView, type: ShotChartPeriodUI.Type) {
    periodView.text = type.getName(root.context)
    periodView.setOnClickListener {
      (root.getCompositeAdapterItem() as ShotChartCell).data.onPeriodSelected(type)
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    bind(holder) { binding ->
      with(data) {
        // The courts are submitted before visibility is set, so the pager has current pages even
        // while it is hidden.
        binding.viewPager.submitAdapterData(courts)
        binding.viewPager.isVisible = hasCourts
        binding.tabLayout.isVisible = hasCourts
        // Only the period types present in periods update their selected state. A label missing
        // from the list keeps whatever state the reused view had before.
        periods.forEach {
          val period = getPeriod(binding, it.type)
          period.isSelected = it.isSelected
        }
        binding.overtime.isEnabled = hasOvertime

        // Both rows share hasStats, so the two teams' stats are always shown or hidden together,
        // along with the header labels below.
        bindStats(
          logo = binding.firstTeamLogo,
          statsBinding = binding.firstTeam,
          shotsStat = firstShotsStats,
          isVisible = hasStats
        )
        bindStats(
          logo = binding.secondTeamLogo,
          statsBinding = binding.secondTeam,
          shotsStat = secondShotsStats,
          isVisible = hasStats
        )
        binding.totals.isVisible = hasStats
        binding.free.isVisible = hasStats
        binding.twoPt.isVisible = hasStats
        binding.threePt.isVisible = hasStats
      }
    }
  }

  private fun bindStats(
    logo: ImageView,
    statsBinding: ShotChartRowViewBinding,
    shotsStat: ShotsStatUI?,
    isVisible: Boolean
  ) {
    // A null shotsStat passes null to the logo and to every text. This clears values left over
    // from an earlier bind instead of keeping them.
    logo.loadTeamLogo(shotsStat?.team?.logo)
    statsBinding.free.text = shotsStat?.freeThrows
    statsBinding.twoPt.text = shotsStat?.twoPointers
    statsBinding.threePt.text = shotsStat?.threePointers
    logo.isVisible = isVisible
    statsBinding.root.isVisible = isVisible
  }

  // Reuses the binding cached in the item view's tag, creating and caching it on first use.
  private fun bind(
    holder: RecyclerView.ViewHolder,
    delegate: (ShotChartCellBinding) -> Unit
  ) {
    // A null tag means this item view has not been bound yet. The first call creates the binding
    // and caches it through setViewBinding.
    val tag = holder.itemView.getTag(com.jalrelix.compositeadapter.R.id.composite_adapter_viewbinding_tag)
    val binding = if (tag == null) {
      ShotChartCellBinding.bind(holder.itemView).apply {
        holder.setViewBinding(this)
      }
    } else tag as ShotChartCellBinding
    delegate(binding)
  }
}
