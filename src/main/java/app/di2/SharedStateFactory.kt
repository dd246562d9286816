package app.di2

import i7.p_2
import app.config.a_2
import p8.b_2
import sharedstate.SharedStateHolder

class SharedStateFactory : p_2 {




    /**
     * A wrongly typed argument throws ClassCastException here.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Builds a new holder on every call; scope and params are unused.
     */
    fun create(scope: b_2,params: a_2): Any {
        return SharedStateHolder()
    }


}
