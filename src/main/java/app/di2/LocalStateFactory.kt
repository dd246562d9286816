package app.di2

import i7.p_2
import localstate.LocalStateHolder
import app.config.a_2
import p8.b_2

class LocalStateFactory : p_2 {




    /**
     * Wrong argument types throw at these casts.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Returns a new holder per call; neither argument is used.
     */
    fun create(scope: b_2,params: a_2): Any {
        return LocalStateHolder()
    }


}
