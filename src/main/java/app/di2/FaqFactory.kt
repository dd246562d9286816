/*
 * Builds an FAQPreviewViewModel whose single dependency, a GuidelineRepository, is fetched from
 * the Koin scope.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.guideline.GuidelineRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.support.faq.FAQPreviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FaqFactory : (Any?, Any?) -> Any? {




    /**
     * Narrows the untyped arguments to Scope and ParametersHolder; any other type throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        // The params argument is never read. The lookup passes null for both qualifier and
        // parameters, so it takes the default GuidelineRepository definition.
        return FAQPreviewViewModel(repository =
        scope.get(GuidelineRepository::class,
            null, null))
    }


}
