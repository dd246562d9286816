package app.di2

import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class PureTreatsPreviewFactory : p_2 {




    /**
     * Casts fail with ClassCastException on wrongly typed arguments.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Ignores both parameters; each call returns a new view model.
     */
    fun create(scope: b_2,params: a_2):
            Any {
        return TreatItemPreviewViewModel()
    }


}
