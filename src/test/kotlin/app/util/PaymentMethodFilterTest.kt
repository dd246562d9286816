/*
 * Runs filterPaymentMethodsByOrderType on one fixed list for each order type and compares only the
 * ids that are kept, in their order.
 */
package app.util

import com.bridetix.puregold.shared.global.data.model.response.payment.GetPaymentMethodResponse
import model.OrderType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Which payment methods the checkout offers for each kind of order (ids as app.checkout.PaymentMethod codes). */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodFilterTest {
    /**
     * Ids 1, 2 and 3 are offered for every type, 23 and 24 each for one type, while 99 and the
     * trailing null are never kept in any case below.
     */
    private val all = listOf(1, 2, 3, 23, 24, 99).map { GetPaymentMethodResponse(paymentId = it) } + null

    private fun offered(type: OrderType) = all.filterPaymentMethodsByOrderType(type).map { it?.paymentId }

    @Test
    fun deliveryAddsCashOnDeliveryPickUpAddsPayInStoreOthersOnlyTheSharedThree() {
        assertEquals(listOf(1, 2, 3, 23), offered(OrderType.DELIVERY_ORDER))
        assertEquals(listOf(1, 2, 3, 24), offered(OrderType.PICK_UP_ORDER))
        // The kept ids come out in the input list's order.
        assertEquals(listOf(1, 2, 3), offered(OrderType.BILLS_PAY))
    }
}
