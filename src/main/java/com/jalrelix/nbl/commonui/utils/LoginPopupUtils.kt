/*
 * Shows a dialog asking the user to log in; only the positive button runs the supplied callback.
 */
package com.jalrelix.nbl.commonui.utils

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.jalrelix.nbl.commonui.R

class LoginPopupUtils {
    companion object {

        /**
         * The negative button has a null listener, so it only dismisses the dialog, and the
         * callback is never called on cancel.
         */
        fun show(context: Context, loginDelegate: () -> Unit) {
            AlertDialog.Builder(context)
                    .setMessage(R.string.request_login_popup_title)
                    .setPositiveButton(R.string.request_login_popup_login) { _, _ -> loginDelegate.invoke() }
                    .setNegativeButton(R.string.request_login_popup_cancel, null)
                    .show()
        }
    }

}
