package com.bridetix.puregold.shared.ui.components

import android.content.Context
import android.widget.Toast

class ToastMessenger(
    private val context: Context
): MessageToaster {
    /**
     * Every message shows a short toast, an empty string included.
     */
    override fun showMessage(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }

}
