package util

import com.bridetix.puregold.shared.global.data.model.response.shopping.GetOrderListResponse

/** Orders under their service, in first-seen order; a missing service groups under "". */
fun List<GetOrderListResponse?>.groupByService(): Map<String, List<GetOrderListResponse?>> =
    groupBy { it?.service.orEmpty() }
