package app.di2

import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class PureTreatsFactory : p_2 {




    /**
     * Casts both arguments before delegating, so a caller passing the wrong types gets a
     * ClassCastException here rather than inside create.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Neither scope nor params is read; each call builds a fresh PureTreatsViewModel.
     */
    fun create(scope: b_2,params: a_2): Any {
        return PureTreatsViewModel()
    }


}
