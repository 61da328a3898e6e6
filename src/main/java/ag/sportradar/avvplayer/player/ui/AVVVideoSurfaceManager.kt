package ag.sportradar.avvplayer.player.ui

import ag.sportradar.avvplayer.player.exoplayer.AVVVideoSurfaceType

import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.os.Looper
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.video.VideoListener
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView

/**
 * This class takes care of connecting an underlying [android.view.Surface] with the actual ExoPlayer
 * instance in order to enable video output.
 *
 * @param context a [Context] to create views for the given surface type through
 * @param preferredSurfaceType a [AVVVideoSurfaceType] indicating the desired type of surface
 */
class AVVVideoSurfaceManager(
    context: Context,
    preferredSurfaceType: AVVVideoSurfaceType,
) : VideoListener,
    View.OnLayoutChangeListener {
    // region Public

    val view: AspectRatioFrameLayout

    // endregion

    // region Private & Internal

    private val surfaceType = VideoSurfaceTypeChooser(Build.VERSION.SDK_INT, preferredSurfaceType).determineSurfaceType()

    private var player: Player? = null
    private var textureViewRotation = 0

    private val surfaceView: View

    // endregion

    init {
        view = AspectRatioFrameLayout(context)
        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        surfaceView =
            when (surfaceType) {
                AVVVideoSurfaceType.TEXTURE_VIEW -> {
                    TextureView(context)
                }

                AVVVideoSurfaceType.MONO360_VIEW -> {
                    SphericalGLSurfaceView(context)
                }

                else -> {
                    SurfaceView(context)
                }
            }
        surfaceView.layoutParams = params

        view.addView(surfaceView, 0)
    }

    /**
     * To allow ExoPlayer to output video on the specified surface, the player must be connected to
     * that [android.view.Surface]. To enable this behaviour, simply pass the player instance as
     * an argument to this method and the [VideoListener] will connect the ExoPlayer instance
     * to the surface it holds.
     *
     * @param player the [Player] to connect to this [android.view.Surface] for video rendering
     */
    fun setPlayer(player: Player?) {
        // Check the arguments.
        Assertions.checkState(Looper.myLooper() == Looper.getMainLooper())
        Assertions.checkArgument(
            player == null || player.applicationLooper == Looper.getMainLooper(),
        )
        if (this.player === player) {
            return
        }
        // Remove existing player listeners and release the surface, if there is one.
        if (this.player != null) {
            val oldVideoComponent: ExoPlayer.VideoComponent? = (this.player as? ExoPlayer)?.videoComponent
            if (oldVideoComponent != null) {
                oldVideoComponent.removeVideoListener(this)
                if (surfaceView is TextureView) {
                    oldVideoComponent.clearVideoTextureView(surfaceView)
                } else if (surfaceView is SurfaceView) {
                    oldVideoComponent.clearVideoSurfaceView(surfaceView)
                }
            }
        }
        // Update the internal player reference.
        this.player = player
        // Apply the new player.
        if (player != null) {
            val newVideoComponent = (player as? ExoPlayer)?.videoComponent
            if (newVideoComponent != null) {
                if (surfaceView is TextureView) {
                    newVideoComponent.setVideoTextureView(surfaceView)
                } else if (surfaceView is SurfaceView) {
                    newVideoComponent.setVideoSurfaceView(surfaceView)
                }
                newVideoComponent.addVideoListener(this)
            }
        }
    }

    /**
     * @suppress
     */
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        unappliedRotationDegrees: Int,
        pixelWidthHeightRatio: Float,
    ) {
        var videoAspectRatio = if (height == 0 || width == 0) 1f else width * pixelWidthHeightRatio / height

        if (surfaceView is TextureView) {
            // Try to apply rotation transformation when our surface is a TextureView.
            if (unappliedRotationDegrees == 90 || unappliedRotationDegrees == 270) {
                // We will apply a rotation 90/270 degree to the output texture of the TextureView.
                // In this case, the output video's width and height will be swapped.
                videoAspectRatio = 1 / videoAspectRatio
            }
            if (textureViewRotation != 0) {
                surfaceView.removeOnLayoutChangeListener(this)
            }
            textureViewRotation = unappliedRotationDegrees
            if (textureViewRotation != 0) {
                // The texture view's dimensions might be changed after layout step.
                // So add an OnLayoutChangeListener to apply rotation after layout step.
                surfaceView.addOnLayoutChangeListener(this)
            }
            applyTextureViewRotation(surfaceView, textureViewRotation)
        }
        onContentAspectRatioChanged(videoAspectRatio, view, surfaceView)
    }

    /**
     * Sets the aspect ratio that [contentFrame] should be measured with.
     *
     * @param contentAspectRatio The aspect ratio to apply.
     */
    private fun onContentAspectRatioChanged(
        contentAspectRatio: Float,
        contentFrame: AspectRatioFrameLayout?,
        contentView: View,
    ) {
        // A spherical surface gets no fixed aspect ratio.
        val aspectRatio = if (contentView is SphericalGLSurfaceView) 0F else contentAspectRatio
        contentFrame?.setAspectRatio(aspectRatio)
    }

    /**
     * @suppress
     */
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        if (v != null) {
            applyTextureViewRotation(v as TextureView, textureViewRotation)
        } else {
            throw NullPointerException("null cannot be cast to non-null type android.view.TextureView")
        }
    }

    private fun applyTextureViewRotation(
        textureView: TextureView,
        textureViewRotation: Int,
    ) {
        val textureViewWidth = textureView.width.toFloat()
        val textureViewHeight = textureView.height.toFloat()
        if (textureViewWidth == 0f ||
            textureViewHeight == 0f ||
            textureViewRotation == 0
        ) {
            textureView.setTransform(null)
        } else {
            val transformMatrix = Matrix()
            val pivotX = textureViewWidth / 2
            val pivotY = textureViewHeight / 2
            transformMatrix.postRotate(textureViewRotation.toFloat(), pivotX, pivotY)

            // After rotation, scale the rotated texture to fit the TextureView size.
            val originalTextureRect = RectF(0f, 0f, textureViewWidth, textureViewHeight)
            val rotatedTextureRect = RectF()
            transformMatrix.mapRect(rotatedTextureRect, originalTextureRect)
            transformMatrix.postScale(
                textureViewWidth / rotatedTextureRect.width(),
                textureViewHeight / rotatedTextureRect.height(),
                pivotX,
                pivotY,
            )
            textureView.setTransform(transformMatrix)
        }
    }
}
