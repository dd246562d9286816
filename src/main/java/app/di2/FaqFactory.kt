package app.di2

import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq.FAQPreviewViewModel
import i7.p_2
import app.config.a_2
import p8.b_2

class FaqFactory : p_2 {




    /**
     * Narrows the untyped arguments to b_2 and a_2; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as b_2, p2 as a_2)
    }


    /**
     * Only scope is used; params is cast but never read.
     */
    fun create(scope: b_2,params: a_2): Any {
        return FAQPreviewViewModel(guidelineRepository =
        scope.f(GuidelineRepository::class,
            null, null))
    }


}
