package com.bridetix.puregold.shared.ui.components

import android.content.Context
import android.widget.Toast

class ToastMessenger(
    private val context: Context
): TextValueListener {
    /**
     * Every value change shows a short toast, an empty string included.
     */
    override fun onValueChanged(value: String) {
        Toast.makeText(context, value, Toast.LENGTH_SHORT).show()
    }

}
