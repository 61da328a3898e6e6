/*
 * Shows one video's details screen: a player for the top video on top of a list of related cells,
 * fed by a Koin view model built from the fragment arguments. onViewCreated finds the router,
 * starts the licence check and binds the view model's state to the list, and each state update
 * runs updateTopVideo. updateTopVideo creates, reuses or destroys the single AVVPlayer held in
 * `player`. The player follows the fragment lifecycle through resume, pause and view destruction.
 * The screen also sets the activity orientation, locking it to portrait when the fragment is
 * destroyed.
 */
package com.jalrelix.videos_details.ui

import ag.sportradar.avvplayer.config.AVVConfig
import ag.sportradar.avvplayer.config.AVVConfigAdaptationCallback
import ag.sportradar.avvplayer.config.AVVConfigUrl
import ag.sportradar.avvplayer.player.AVVPlayer
import ag.sportradar.avvplayer.player.AVVPlayerBuilder
import ag.sportradar.avvplayer.player.licencing.AVVLicence
import ag.sportradar.avvplayer.player.licencing.AVVLicenceCheckListener
import ag.sportradar.avvplayer.player.modes.PlayerMode
import ag.sportradar.avvplayer.player.settings.AVVSettings
import ag.sportradar.avvplayer.player.states.AVVPlayerState
import ag.sportradar.avvplayer.player.states.AVVStateObserver
import ag.sportradar.avvplayer.task.http.AVVPostRequestData
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.google.android.gms.cast.framework.CastContext
import com.jalrelix.navigation.ui.routers.FlowRouterHolder
import com.jalrelix.nbl.data.utils.onServer
import com.jalrelix.nbl.ui.extensions.blur
import com.jalrelix.nbl.ui.extensions.consumeSystemWindowInsetsTop
import com.jalrelix.nbl.ui.extensions.doOnApplyWindowInsets
import com.jalrelix.nbl.ui.fragment.BaseFragment
import com.jalrelix.nbl.ui.utils.initRecyclerView
import com.jalrelix.nbl.ui.utils.submitAdapterData
import com.jalrelix.video.ui.entity.VideoCategoryUI
import com.jalrelix.videos_details.ui.databinding.VideoDetailsFragmentBinding
import com.jalrelix.videos_details.ui.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class VideoDetailsFragment : BaseFragment<VideoDetailsFragmentBinding>() {

    private val BASE_VIDEO_URL = "https://ott.streaming.example/api/v2/content/"
    private val BASE_VIDEO_URL_END = "/player-setting"

    private val EXTRA_VIDEO_CATEGORY = "EXTRA_VIDEO_CATEGORY"
    private val EXTRA_VIDEO_ID = "EXTRA_VIDEO_ID"

    private var player: AVVPlayer? = null

    /**
     * Kept in a field so that the same observer instance is added in createPlayer and removed in
     * destroyPlayer.
     */
    private var playerStateObserver: AVVStateObserver? = object : AVVStateObserver {

        override fun onStateChanged(state: AVVPlayerState) {
            if (state == PlayerMode.INLINE) {
                // Snap back to portrait, then let the sensor take over again
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR

            }
            if (state == PlayerMode.PRESENTATION) {
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
        }
    }

    override fun createViewBinding(inflater: LayoutInflater, container: ViewGroup?): VideoDetailsFragmentBinding {
        return VideoDetailsFragmentBinding.inflate(inflater, container, false)
    }

    /**
     * Reads the category and id that getArguments put in the bundle; requireArguments throws if
     * the fragment was created without arguments.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without Play services there is no CastContext: the player then plays locally only
        runCatching { CastContext.getSharedInstance(requireContext()) }
        val viewModel: VideoDetailsViewModel =
            getViewModel { parametersOf(requireArguments().getSerializable(EXTRA_VIDEO_CATEGORY), requireArguments().getString(EXTRA_VIDEO_ID)) }

        // Walk up from this fragment until a holder of the flow router is found
        var currentFragment: Fragment = this
        // Climbs the parent chain; if no ancestor is a FlowRouterHolder, requireParentFragment
        // throws once the top is reached.
        while (true) {
            if (currentFragment is FlowRouterHolder) {
                (currentFragment as FlowRouterHolder).apply {
                    // The holder's router must be a VideoDetailsRouter, or this cast throws
                    // ClassCastException.
                    val router = flowRouter as VideoDetailsRouter
                    with(requireViewBinding()) {
                        // The toolbar keeps its own top padding and adds the status bar height to
                        // it. The top insets are then consumed so that child views do not apply
                        // them again.
                        root.doOnApplyWindowInsets { _, insets, padding ->
                            val statusBarHeight = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                            (toolbar.updatePadding(top = padding.top + statusBarHeight))

                            toolbar.setClickListeners(onBackClicked = { requireActivity().onBackPressed() })

                            insets.consumeSystemWindowInsetsTop()
                        }
                        checkLicence(viewModel, root.context)
                        // An empty listener still makes the overlay clickable, so taps on the
                        // locked area are consumed instead of reaching views beneath it.
                        loginBackground.setOnClickListener { }
                        login.setOnClickListener {
                            router.openProfileFromVideoDetails(closeAfterLogin = true)
                        }
                        val layoutManager = LinearLayoutManager(recyclerView.context)
                        // These views are shown and hidden together, depending on whether the
                        // state has a top video.
                        val listOfPlayerViews = listOf(playerContainer, date, title, description, divider)
                        recyclerView.initRecyclerView(layoutManager = layoutManager, viewModel = viewModel, lifecycleOwner = viewLifecycleOwner) { recyclerView, adapter, state ->
                            updateTopVideo(this, listOfPlayerViews, state)
                            // Shows state.cells when there are any, and otherwise falls back to
                            // videosState.content.
                            val newList = state.cells.ifEmpty {
                                state.videosState.content
                            }
                            recyclerView.submitAdapterData(adapter, newList)
                        }
                        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                                // Reports the last visible position on every scroll; the view
                                // model decides what to do with it.
                                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                                viewModel.onScrolled(lastVisibleItemPosition)
                            }
                        })
                        description.setOnClickListener {
                            description.isSelected = !description.isSelected
                            // A selected description is collapsed to one line, and an unselected
                            // one shows in full.
                            description.maxLines = if (!description.isSelected) Int.MAX_VALUE else 1
                        }
                    }
                }
                break
            }
            currentFragment = currentFragment.requireParentFragment()
        }

    }

    /**
     * Runs on every state emission, so it must be safe to repeat. It only sets up the player again
     * when the top video id changes.
     */
    private fun updateTopVideo(
        viewBinding: VideoDetailsFragmentBinding,
        playerViews: List<View>,
        state: VideoDetailsViewModel.State,
    ) {
        val topVideo = state.topVideo
        playerViews.forEach { it.isVisible = topVideo != null }
        // A player exists only when there is a top video that is unlocked and the licence check
        // has passed. Otherwise any existing player is torn down.
        if (topVideo != null && !topVideo.showLock && state.isLicenseValid) {
            // The root view's tag remembers which video id was last set up, so repeated states for
            // the same video do not restart playback.
            val idPlaying = viewBinding.root.getTag(R.id.video_details_top_video_id) as? String
            if (idPlaying != topVideo.id) {
                viewBinding.root.setTag(R.id.video_details_top_video_id, topVideo.id)
                // Reuses the live player when there is one; only a missing player is built again.
                val player = this.player ?: createPlayer(viewBinding)
                player.setup(getVideoConfig(topVideo.id), getConfigAdaptation())
            }
        } else {
            destroyPlayer()
        }
        // The login overlay and its button are visible only for a locked top video.
        viewBinding.loginBackground.isVisible = topVideo?.showLock == true
        viewBinding.loginBackground.blur(topVideo?.imageUrl, 0, 3)
        viewBinding.login.isVisible = viewBinding.loginBackground.isVisible

        viewBinding.date.text = topVideo?.dateString
        viewBinding.title.text = topVideo?.title
        viewBinding.description.text = topVideo?.content
        viewBinding.description.isSelected = true
        val drawable = VectorDrawableCompat.create(viewBinding.root.context.resources, R.drawable.video_arrow, null)
        // Content over 50 characters, such as 51, gets the arrow and is collapsed to one line.
        // Content of 50 characters or fewer shows in full with no drawable.
        if ((topVideo?.content?.length ?: 0) > 50) {
            viewBinding.description.setCompoundDrawablesWithIntrinsicBounds(null, null, null, drawable)
            viewBinding.description.maxLines = 1
        } else {
            // Resource id 0 clears all compound drawables, removing any arrow left from an
            // earlier, longer description.
            viewBinding.description.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            viewBinding.description.maxLines = Int.MAX_VALUE
        }
    }

    private fun destroyPlayer() {
        // The observer is detached before destroy, and setting the field to null lets
        // updateTopVideo build a fresh player later.
        playerStateObserver?.let { player?.removeStateObserver(it) }
        player?.destroy(true)
        player = null
    }

    private fun createPlayer(viewBinding: VideoDetailsFragmentBinding): AVVPlayer {
        // Tearing down any previous player first keeps at most one player attached to
        // playerContainer.
        destroyPlayer()
        this.player = AVVPlayerBuilder(viewBinding.root.context)
            .setPlayerContainer(viewBinding.playerContainer)
            .build()
        player?.let { player ->
            playerStateObserver?.let { player.addStateObserver(it) }
        }
        // Non-null here because the field was just assigned on the main thread.
        return player!!
    }

    /**
     * The video id is placed between the base URL and the player-setting suffix before onServer is
     * applied.
     */
    private fun getVideoConfig(videoId: String) = AVVConfigUrl("$BASE_VIDEO_URL${videoId}$BASE_VIDEO_URL_END".onServer())

    private fun getConfigAdaptation() = object : AVVConfigAdaptationCallback {
        override fun adaptConfig(config: AVVConfig) {
            // Each stream URL request carries a bearer Authorization header built from a string
            // resource, and playback starts automatically once the config is loaded.
            config.streamUrlProviderInfo.setRequestData(AVVPostRequestData(mutableMapOf("Authorization" to "Bearer ${requireContext().getString(R.string.tokenSecret)}")))
            config.playbackOptions.autoPlay = true
        }
    }

    /**
     * The result arrives asynchronously through the listener and goes to the view model.
     * updateTopVideo only creates a player once the state reports the licence as valid.
     */
    private fun checkLicence(model: VideoDetailsViewModel, context: Context) {
        AVVSettings.getInstance().checkLicence(
            AVVLicence.Builder(context, context.getString(R.string.licenceKey))
                .domain(context.getString(R.string.domain))
                .listener(object : AVVLicenceCheckListener {
                    override fun onLicenceValidated(valid: Boolean) {
                        model.onLicenseChecked(valid)
                    }
                })
                .build()
        )
    }

    override fun onResume() {
        super.onResume()
        // Forwards the lifecycle to the player, then hands orientation back to the sensor so the
        // user can rotate into fullscreen.
        player?.onActivityResume()
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
    }

    override fun onPause() {
        // The player is paused before the fragment's own pause runs.
        player?.onActivityPause()
        super.onPause()
    }

    override fun onDestroyView() {
        // The player is bound to views in this binding, so it is destroyed before the view
        // hierarchy goes away.
        destroyPlayer()
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving this screen locks the activity back to portrait.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        try {
            // If the player throws while handling the new configuration, the fragment's own
            // handling still runs in the catch block.
            player?.onConfigurationChanged(newConfig)
            super.onConfigurationChanged(newConfig)
        } catch (e: Exception) {
            super.onConfigurationChanged(newConfig)
        }
    }

    companion object {

        /**
         * These literal keys must match EXTRA_VIDEO_CATEGORY and EXTRA_VIDEO_ID, which
         * onViewCreated reads; the companion cannot reach those instance fields.
         */
        fun getArguments(videoCategory: VideoCategoryUI?, videoId: String?) = bundleOf("EXTRA_VIDEO_CATEGORY" to videoCategory, "EXTRA_VIDEO_ID" to videoId)

    }
}
