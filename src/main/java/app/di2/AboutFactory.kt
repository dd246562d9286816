/*
 * Builds an AboutViewModel from three collaborators looked up in a Koin scope. The untyped invoke
 * casts its arguments and hands them to create.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.update.UpdateRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.account.about.AboutViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.lorbeto.AppVersionInfo
import app.lorbeto.AppStoreLauncher

class AboutFactory : (Any?, Any?) -> Any? {




    override fun invoke(p1: Any?, p2: Any?): Any? {
        // A null or wrongly typed argument fails these casts with an exception. Because create
        // never returns null, invoke either returns a value or throws.
        return create(p1 as Scope, p2 as ParametersHolder)
    }


    fun create(scope: Scope,params: ParametersHolder): Any {
        return AboutViewModel(
            appVersion = scope.get(
                AppVersionInfo::class, null, null),
            updateRepository = scope.get(
                UpdateRepository::class, null, null),
            externalAppLauncher = scope.get(
                AppStoreLauncher::class, null, null))
    }


}
