/*
 * Builds the view shown when the player reports an AVVError, choosing one of three layouts from
 * the parent's width after it passes through PxTpDpConverter. Each layout gets its icon and tint
 * from the two overridable getters, a reload button that calls restoreData.restore(), and a
 * technical line that starts with the short code text. In the normal and large layouts, a tap on
 * that line toggles it in place to the long text, while the mini layout shows the long text in a
 * toast instead. The normal and large layouts share one builder, which also shows the localized
 * description.
 */
package ag.sportradar.avvplayer.player.error

import ag.sportradar.avvplayer.R
import ag.sportradar.avvplayer.player.skin.Skin
import ag.sportradar.avvplayer.player.ui.PxTpDpConverter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

/**
 * A default implementation of AVVErrorOverlayDelegate to display an error on the UI
 */
public open class AVVDefaultErrorOverlay : AVVErrorOverlayDelegate {

    /**
     * A function returning this error overlay's icon resource
     *
     * @return a resource ID for a drawable to display as the overlay's icon
     */
    public open fun getErrorIconRes() = R.drawable.ic_avv_error

    /**
     * A function coloring the error icon
     *
     * @param skin the skin to obtain colors from
     * @return an ARGB color to color the error icon with
     */
    public open fun getErrorIconColor(skin: Skin): Int =
            skin.colors.label.graphicalColor


    /**
     * Width thresholds apply to the converted value: below 300 gives the mini layout, above 900
     * the large one, and 300 to 900 inclusive the normal one. For example, 300 is normal and 901
     * is large.
     */
    override fun onCreateErrorView(
            parent: ViewGroup,
            error: AVVError,
            skin: Skin,
            restoreData: AVVRestorePlayer): View {
        val size = PxTpDpConverter.convert(parent.width)

        return when {
            size < 300 -> inflateMiniError(parent, error, skin, restoreData)
            size > 900 -> inflateErrorViewWithAllFunctionality(R.layout.avv_error_large, parent, error, skin, restoreData)
            else -> inflateErrorViewWithAllFunctionality(R.layout.avv_error_normal, parent, error, skin, restoreData)
        }
    }

    /**
     * The layout must contain errorIcon, userMessage, technicalMessage and reloadButton; the
     * non-null casts throw if any view is missing or of another type.
     */
    private fun inflateErrorViewWithAllFunctionality(
            layout: Int,
            parent: ViewGroup,
            error: AVVError,
            skin: Skin,
            restoreData: AVVRestorePlayer): View {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        val errorIcon = view?.findViewById(R.id.errorIcon) as ImageView
        val errorMessage = view?.findViewById(R.id.userMessage) as TextView
        val technicalMessage = view?.findViewById(R.id.technicalMessage) as TextView
        val reloadButton = view?.findViewById(R.id.reloadButton) as TextView
        reloadButton.setOnClickListener {
            restoreData.restore()
        }
        // The icon comes from the open getters, so subclasses can change the icon and tint without
        // touching the layout code.
        errorIcon.setImageResource(getErrorIconRes())
        errorIcon.setColorFilter(getErrorIconColor(skin))
        errorMessage.text = error.localizedDescription
        // Both texts are built once per view. shortMessage formats only the internal code, while
        // longMessage passes the internal code, the technical description and the external code as
        // format arguments in that order.
        val shortMessage = parent.resources.getString(
                R.string.avv_error_technical_text_short,
                error.internalErrorCode.toString())
        val longMessage = parent.resources.getString(
                R.string.avv_error_technical_text,
                error.internalErrorCode.toString(),
                error.technicalDescription,
                error.externalErrorCode.toString())
        technicalMessage.text = shortMessage
        // Toggles by comparing the current text with shortMessage: if they are equal it switches
        // to longMessage, and any other text returns to shortMessage.
        technicalMessage.setOnClickListener { view ->
            (view as? TextView)?.let { textView ->
                if (textView.text == shortMessage) {
                    textView.text = longMessage
                } else {
                    textView.text = shortMessage
                }
            }
        }
        return view
    }

    /**
     * The mini layout has no userMessage view, so the localized description is not shown; it needs
     * only errorIcon, technicalMessage and reloadButton.
     */
    private fun inflateMiniError(
            parent: ViewGroup,
            error: AVVError,
            skin: Skin,
            restoreData: AVVRestorePlayer): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.avv_error_mini, parent, false)
        val errorIcon = view?.findViewById(R.id.errorIcon) as ImageView
        val technicalMessage = view?.findViewById(R.id.technicalMessage) as TextView
        val reloadButton = view?.findViewById(R.id.reloadButton) as TextView
        reloadButton.setOnClickListener {
            restoreData.restore()
        }

        errorIcon.setImageResource(getErrorIconRes())
        errorIcon.setColorFilter(getErrorIconColor(skin))
        val shortMessage = parent.resources.getString(
                R.string.avv_error_technical_text_short,
                error.internalErrorCode.toString())
        val longMessage = parent.resources.getString(
                R.string.avv_error_technical_text,
                error.internalErrorCode.toString(),
                error.technicalDescription,
                error.externalErrorCode.toString())
        technicalMessage.text = shortMessage
        // Instead of toggling, a tap shows longMessage in a short toast, and the line itself keeps
        // shortMessage.
        technicalMessage.setOnClickListener { view ->
            Toast.makeText(
                    view.context,
                    longMessage,
                    Toast.LENGTH_SHORT).show()
        }
        return view
    }

}
