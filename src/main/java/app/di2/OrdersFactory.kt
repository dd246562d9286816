/*
 * Creates an OrdersViewModel from the OrderRepository found in the Koin scope. It builds a new
 * ViewModel every time invoke runs and ignores params.
 */
package app.di2

import com.bridetix.puregold.shared.global.data.repository.shopping.order.OrderRepository
import com.bridetix.puregold.shared.ui.screen.dashboard.orders.OrdersViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OrdersFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        val orderRepository: OrderRepository = scope.get(OrderRepository::class)
        return OrdersViewModel(orderRepository)
    }
}
