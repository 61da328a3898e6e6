/*
 * MatchView is a card that renders one MatchUI: the competition and round header, the venue, the
 * date and time or the live period and clock, team names, logos and scores, the broadcaster and
 * watch buttons, and a betting strip. setData stores the data in currentData and binds every view
 * from it. The click listeners registered once in init read currentData when a click happens and
 * forward to handlers carried inside the MatchUI. handleWatchAndBroadcastLogos fills the three
 * broadcaster slots through the shared handleButton before handleWatch, because the watch button's
 * visibility reads the Kayo slot's visibility.
 */
package com.jalrelix.match.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.galvimex.kotlin.extensions.applyRoundCorners
import com.galvimex.kotlin.extensions.dpToPx
import com.galvimex.kotlin.extensions.getColorInt
import com.jalrelix.match.core.entity.MatchEntity
import com.jalrelix.match.core.entity.PeriodEntity
import com.jalrelix.match.ui.R
import com.jalrelix.match.ui.databinding.MatchViewBinding
import com.jalrelix.match.ui.entity.MatchUI
import com.jalrelix.nbl.core.extensions.addText
import com.jalrelix.nbl.core.extensions.getDefaultDateFormatter
import com.jalrelix.nbl.core.extensions.safeFormat
import com.jalrelix.nbl.ui.extensions.RoundCornersType
import com.jalrelix.nbl.ui.extensions.applyTypedCorners
import com.jalrelix.nbl.ui.extensions.fitCenter
import com.jalrelix.nbl.ui.extensions.loadTeamLogo

@Suppress("MemberVisibilityCanBePrivate")
class MatchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    /**
     * Stays null until the first setData, so clicks before then do nothing.
     */
    private var currentData: MatchUI? = null

    /**
     * Property initialisers run before init, so the inflated children already exist when init
     * walks them. The two-argument inflate attaches the layout's views directly under this
     * ConstraintLayout.
     */
    private val binding = MatchViewBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Formats the time as, for example, "7:30 PM".
     */
    private val timeFormatter = getDefaultDateFormatter("h:mm a")
    /**
     * Formats the date as, for example, "Saturday 05 Mar".
     */
    private val dateFormatter = getDefaultDateFormatter("EEEE dd MMM")

    /**
     * getDimension returns pixels as a Float, and toInt truncates it.
     */
    private val bottomSpaceHeight = resources.getDimension(R.dimen.match_bottom_space).toInt()
    private val bettingHeight = resources.getDimension(R.dimen.match_betting_height).toInt()
    private val buttonsHeight = resources.getDimension(R.dimen.match_button_height).toInt()
    private val buttonsVerticalMargin = resources.getDimension(R.dimen.match_buttons_vertical_margin).toInt()

    init {
        // This lets the children's elevation shadows draw into the padding around the card.
        clipToPadding = false
        val elevation = context.dpToPx(ELEVATION)
        // The padding is CARD_PADDING, 8dp, which is twice the 4dp elevation and leaves room for
        // the shadow.
        val padding = (context.dpToPx(CARD_PADDING)).toInt()
        setPadding(padding, padding, padding, padding)

        val cornersRadius = context.dpToPx(5f)
        // Only direct children get the elevation; nested views keep their own.
        children.forEach {
            it.elevation = elevation
        }
        binding.cardBackground.applyRoundCorners(cornersRadius)

        // Each listener looks up currentData when it is clicked, so these bindings stay correct
        // across every later setData call.
        setOnClickListener(binding.buyTickets) { it.onBuyTicketsClickListener(it.match) }
        setOnClickListener(binding.boxScores) { it.onBoxScoresClickListener(it.match) }
        setOnClickListener(binding.highlights) { it.onHighlightsClickListener(it.match) }
        // The watch handler gets the whole MatchUI rather than just the match.
        setOnClickListener(binding.watch) { it.onWatchClickListener(it) }
        setOnClickListener(binding.espn) { it.onEspnClickListener(it.match) }
        setOnClickListener(binding.kayo) { it.onKayoClickListener(it.match) }
        setOnClickListener(binding.channel10Peach) { it.onChannel10ClickListener(it.match) }
        // A betting click is ignored when the match has no betting data.
        setOnClickListener(binding.bettingBackground) { it.match.betting?.let(it.onBettingClickListener) }
        setOnClickListener(binding.bettingDescription) { it.match.betting?.let(it.onBettingClickListener) }

        // Only the bottom corners are rounded, so the betting strip matches the card's lower edge.
        binding.bettingBackground.applyTypedCorners(cornersRadius, RoundCornersType.BOTTOM)
    }

    private fun setOnClickListener(view: View, delegate: (MatchUI) -> Unit) {
        view.setOnClickListener { currentData?.let(delegate) }
    }

    fun setData(data: MatchUI) {
        currentData = data
        binding.apply {
            val match = data.match

            // For any other season the competition text is not touched, so a reused view keeps the
            // previous text.
            when (match.season) {
                MatchEntity.Season.PRESEASON,
                MatchEntity.Season.BLITZ -> competition.setText(R.string.config_preseason)
                MatchEntity.Season.SEASON -> competition.text = match.competitionName
                else -> Unit
            }
            // A Number round whose number is null is formatted with an empty string.
            round.text = when (val r = match.round) {
                is MatchEntity.Round.Number -> root.context.getString(R.string.match_round, r.number ?: "")
                is MatchEntity.Round.SemiFinals -> root.context.getString(R.string.match_semifinals)
                is MatchEntity.Round.Finals -> root.context.getString(R.string.match_finals)
                is MatchEntity.Round.Name -> r.name
            }
            venue.text = match.venue
            time.text = timeFormatter.safeFormat(match.date)
            date.text = dateFormatter.safeFormat(match.date)
            // Joins the period label, the period value and the clock into one line. It is shown
            // only while the match is live.
            quarter.text = StringBuilder().apply {
                addText(when (match.period) {
                    is PeriodEntity.Quarters -> context.getString(R.string.match_quarter)
                    is PeriodEntity.Overtime -> context.getString(R.string.match_overtime)
                    null -> null
                })
                addText(match.period?.period)
                addText(match.clock, " ")
            }

            homeTeamName.text = match.homeTeam?.name
            homeTeamLogo.loadTeamLogo(match.homeTeam?.logo)
            // A null score shows as "0". The score views are hidden anyway unless the match is
            // live or finished.
            homeTeamScore.text = match.homeTeamScore ?: "0"
            awayTeamName.text = match.awayTeam?.name
            awayTeamLogo.loadTeamLogo(match.awayTeam?.logo)
            awayTeamScore.text = match.awayTeamScore ?: "0"

            val status: MatchEntity.Status = match.status
            val showBuyTickets: Boolean
            val isLive: Boolean
            val scoresExist: Boolean
            val isCompleted: Boolean
            when (status) {
                MatchEntity.Status.UNKNOWN,
                MatchEntity.Status.PRE_GAME -> {
                    // UNKNOWN shares this branch, but the repeated status check means only
                    // PRE_GAME with a tickets URL shows the button.
                    showBuyTickets = match.hasTicketsUrl && match.status == MatchEntity.Status.PRE_GAME
                    isLive = false
                    scoresExist = false
                    isCompleted = false
                }
                MatchEntity.Status.LIVE -> {
                    showBuyTickets = false
                    isLive = true
                    scoresExist = true
                    isCompleted = false
                }
                MatchEntity.Status.FINISHED -> {
                    showBuyTickets = false
                    isLive = false
                    scoresExist = true
                    isCompleted = true
                }
            }
            val isNotCompleted = !isCompleted

            // isInvisible keeps the competition's space in the layout, while the round below is
            // removed with isVisible.
            competition.isInvisible = showBuyTickets
            // BLITZ also shows the preseason label, but only PRESEASON hides the round.
            round.isVisible = !showBuyTickets && match.season != MatchEntity.Season.PRESEASON
            buyTickets.isVisible = showBuyTickets
            live.isVisible = isLive
            date.isVisible = scoresExist.not()
            time.isVisible = scoresExist.not()
            homeTeamScore.isVisible = scoresExist
            scoreDash.isVisible = scoresExist
            awayTeamScore.isVisible = scoresExist
            quarter.isVisible = isLive
            completed.isVisible = isCompleted
            // isNotCompleted.not() equals isCompleted, so box scores and highlights appear only
            // for finished matches with the flag set.
            boxScores.isVisible = data.showBoxScoresAndHighlights && isNotCompleted.not()
            highlights.isVisible = data.showBoxScoresAndHighlights && isNotCompleted.not()
            handleWatchAndBroadcastLogos(data)
            homeTeamWinPrice.text = match.betting?.homeTeamWinPrice?.let { homeTeamWinPrice.context.getString(R.string.match_win_price, it) }
            awayTeamWinPrice.text = match.betting?.awayTeamWinPrice?.let { awayTeamWinPrice.context.getString(R.string.match_win_price, it) }
            bettingDescription.text = match.betting?.description
            // The price views and the bets icon follow this visibility, so the whole strip appears
            // only when betting data exists.
            bettingBackground.isVisible = match.betting != null
            homeTeamWinPrice.isVisible = bettingBackground.isVisible
            betsIcon.isVisible = bettingBackground.isVisible
            awayTeamWinPrice.isVisible = bettingBackground.isVisible
            // When betting is null the text is empty, so the description is gone as well.
            bettingDescription.isGone = bettingDescription.text.isBlank()
        }
    }

    /**
     * Remote buttons fill the slots by position: index 0 goes to ESPN, 1 to Kayo and 2 to Channel
     * 10. Each is used only when that slot has no dedicated button. For example, buttons [Remote
     * A, Kayo K] show A's logo in the ESPN slot, K in the Kayo slot, and no Channel 10 button.
     */
    private fun handleWatchAndBroadcastLogos(match: MatchUI) = with(binding) {
        val buttons = match.buttons
        val remote = buttons.filterIsInstance<MatchUI.Button.Remote>()
        handleEspn(buttons.filterIsInstance<MatchUI.Button.Espn>().firstOrNull(), remote.getOrNull(0))
        handleKayo(buttons.filterIsInstance<MatchUI.Button.Kayo>().firstOrNull(), remote.getOrNull(1))
        handleChannel10(buttons.filterIsInstance<MatchUI.Button.Channel10>().firstOrNull(), remote.getOrNull(2))
        handleWatch(buttons.filterIsInstance<MatchUI.Button.Live>().firstOrNull(), match.showNblPlus)
    }

    private fun MatchViewBinding.handleWatch(watchButton: MatchUI.Button.Live?, showNblPlus: Boolean) {
        // allowed is false both when the button is missing and when it is disabled.
        val allowed = watchButton?.isEnabled == true
        // Without NBL+ there is no icon. With NBL+ an allowed button gets the white icon and a
        // disallowed one gets the plain icon.
        val drawableId = when {
            !showNblPlus -> null
            showNblPlus && allowed -> R.drawable.ic_nbl_plus_white
            else -> R.drawable.ic_nbl_plus
        }
        // The watch button is hidden whenever the Kayo slot is visible, which requires handleKayo
        // to run first.
        watch.isVisible = watchButton != null && kayo.isVisible.not()
        watch.setBackgroundResource(
            when {
                showNblPlus.not() -> R.drawable.match_watch_background
                allowed && showNblPlus -> R.drawable.match_watch_background_nbl1
                else -> 0
            }
        )
        txtWatch.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableId ?: 0, 0)
        when {
            // Custom text is used only when NBL+ is off. Otherwise the default text is shown, and
            // a null watchButton leaves the text unchanged.
            watchButton?.text.isNullOrBlank().not() && showNblPlus.not() -> txtWatch.text = watchButton?.text
            watchButton != null -> txtWatch.setText(watchButton.defaultTextId)
        }
        // The view, its label and its clickability all follow allowed, so a disabled button looks
        // disabled and ignores taps.
        watch.isEnabled = allowed
        txtWatch.isEnabled = allowed
        watch.isClickable = allowed
    }

    private fun MatchViewBinding.handleEspn(espnButton: MatchUI.Button.Espn?, remoteButton: MatchUI.Button.Remote?) {
        handleButton(espn, espnButton, remoteButton, R.color.lipstick, R.drawable.match_ic_espn) { espn.setImageResource(R.drawable.match_ic_espn) }
    }

    private fun MatchViewBinding.handleKayo(kayoButton: MatchUI.Button.Kayo?, remoteButton: MatchUI.Button.Remote?) {
        handleButton(kayo, kayoButton, remoteButton, R.color.seaweed, R.drawable.match_ic_kayo) {
            kayo.setImageResource(
                if (it.isFreebies) R.drawable.match_ic_kayo_freebies
                else R.drawable.match_ic_kayo
            )
        }
    }

    private fun MatchViewBinding.handleChannel10(channel10Button: MatchUI.Button.Channel10?, remoteButton: MatchUI.Button.Remote?) {
        handleButton(channel10Peach, channel10Button, remoteButton, R.color.electricPurple, R.drawable.match_ic_channel10_peach) { channel10Peach.setImageResource(R.drawable.match_ic_channel10_peach) }
    }

    private fun <T : MatchUI.Button> MatchViewBinding.handleButton(
        view: ImageView,
        button: T?,
        remoteButton: MatchUI.Button.Remote?,
        @ColorRes defaultColorId: Int,
        @DrawableRes defaultLogo: Int,
        buttonDelegate: MatchViewBinding.(T) -> Unit
    ) {
        // The slot is visible if either source exists. When both are null it is only hidden, and
        // its image and tint keep their earlier values.
        view.isVisible = button != null || remoteButton != null
        when {
            // A dedicated button always wins over a remote one and gets the fixed brand tint. The
            // delegate picks the image, for example Kayo's freebies logo.
            button != null -> {
                view.backgroundTintList = ColorStateList.valueOf(context.getColorInt(defaultColorId))
                buttonDelegate(button)
            }
            remoteButton != null -> {
                // A remote logo is loaded with fitCenter; without one, the slot's default logo is
                // used.
                remoteButton.button.logo?.let { view.fitCenter(it, true) }
                    ?: view.setImageResource(defaultLogo)
                // A remote button without a background colour falls back to the slot's brand
                // colour.
                val color =
                    remoteButton.button.backgroundColor
                        ?: context.getColorInt(defaultColorId)
                view.backgroundTintList = ColorStateList.valueOf(color)
            }
        }
    }

    companion object {
        private const val ELEVATION = 4f
        /**
         * Evaluates to 8f and is converted from dp to pixels in init.
         */
        val CARD_PADDING = ELEVATION * 2
    }
}
