/*
 * Holds everything the treat preview screen renders as one immutable value. Every field has a
 * default, so a bare constructor call yields a fully populated sample state. Changes are made with
 * copy, as the ViewModel does for loadingStores, which leaves all other fields untouched. Price,
 * code and validity are plain strings, so any number or date formatting happens wherever they are
 * read.
 */
package com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview

import com.bridetix.puregold.shared.global.data.model.response.products.puretreat.PureTreatRedemptionCenters
import com.bridetix.puregold.shared.global.data.model.response.products.puretreat.RedemptionCenterLocation

/**
 * Because this is a data class, two states with equal fields, including structurally equal lists,
 * compare equal. StateFlow uses that equality to skip re-emitting an unchanged state.
 * participatingStores defaults to two city groups of four locations each, eight in total.
 * loadingStores starts false and is changed only through copy.
 */
data class TreatItemPreviewUIState(
    val loadingStores: Boolean = false,
    val itemName: String = "Assorted Munchkins Bucket 40pcs",
    val itemPrice: String = "390",
    val itemCode: String = "G00000005002",
    val itemValidity: String = "20240723",
    val itemImageUrl: String = "https://shop.example/nas/goods/G00000005002/G00000005002_1.png",
    val participatingStores: List<PureTreatRedemptionCenters> = listOf(
        PureTreatRedemptionCenters(
            city = "Metro Manila",
            redemptionCenterLocation = listOf(
                RedemptionCenterLocation(
                    address = "590 QUEZON\u00a0AVE., CORNER F IMPERIAL ST., LEGAZPI CITY\\r\\n",
                    redemptionCenter = "AYALA MALLS LEGAZPI"
                ),
                RedemptionCenterLocation(
                    address = "375 BICOL\u00a0UNIVERSITY ARCADE, DARAGA, LEGASPI CITY",
                    redemptionCenter = "DARAGA ALBAY"
                ),
                RedemptionCenterLocation(
                    address = "619 RIZAL\u00a0ST. COR. R. ROSARIO ST., OLD ALBAY DISTRICT, LEGAZPI CITY\r\n",
                    redemptionCenter = "GREGORIAN"
                ),
                RedemptionCenterLocation(
                    address = "541 LCC\u00a0MALL TABACO ANNEX, ZIGA AVE, TABACO CITY\r\n",
                    redemptionCenter = "LCC MALL TOBACCO"
                )
            )
        ),
        PureTreatRedemptionCenters(
            city = "Metro Manila",
            redemptionCenterLocation = listOf(
                RedemptionCenterLocation(
                    address = "590 QUEZON\u00a0AVE., CORNER F IMPERIAL ST., LEGAZPI CITY\\r\\n",
                    redemptionCenter = "AYALA MALLS LEGAZPI"
                ),
                RedemptionCenterLocation(
                    address = "375 BICOL\u00a0UNIVERSITY ARCADE, DARAGA, LEGASPI CITY",
                    redemptionCenter = "DARAGA ALBAY"
                ),
                RedemptionCenterLocation(
                    address = "619 RIZAL\u00a0ST. COR. R. ROSARIO ST., OLD ALBAY DISTRICT, LEGAZPI CITY\r\n",
                    redemptionCenter = "GREGORIAN"
                ),
                RedemptionCenterLocation(
                    address = "541 LCC\u00a0MALL TABACO ANNEX, ZIGA AVE, TABACO CITY\r\n",
                    redemptionCenter = "LCC MALL TOBACCO"
                )
            )
        )
    )
)
