package com.bridetix.puregold.shared.ui.screen.shopping

import app.di2.screenModule
import com.bridetix.puregold.shared.ui.screen.shopping.flashdeals.FlashDealsViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.PureTreatsViewModel
import com.bridetix.puregold.shared.ui.screen.shopping.puretreats.preview.TreatItemPreviewViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The shopping browse screens' view models as the app's screenModule builds them. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ShoppingBrowseScreensTest {
    private val scheduler = TestCoroutineScheduler()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        Dispatchers.setMain(StandardTestDispatcher(scheduler))
        stopKoin()
        koin = startKoin { modules(screenModule) }.koin
    }

    @After
    fun tearDown() {
        stopKoin()
        Dispatchers.resetMain()
    }

    @Test
    fun treatsShowLoadingThenTheirItemsAndPreviewItsStores() {
        val treats = koin.get<PureTreatsViewModel>()
        val preview = koin.get<TreatItemPreviewViewModel>()
        koin.get<FlashDealsViewModel>()
        scheduler.runCurrent()
        assertTrue(treats.uiState.value.loadingItems)
        assertTrue(preview.uiState.value.loadingStores)

        scheduler.advanceTimeBy(3001)
        assertFalse(treats.uiState.value.loadingItems)
        assertFalse(preview.uiState.value.loadingStores)
        val first = treats.uiState.value.pureTreats.first()
        assertEquals("Bread & Dessert", first.catName)
        assertEquals("Assorted Munchkins Bucket 40pcs", first.data?.first()?.goodsName)
        assertEquals("AYALA MALLS LEGAZPI", preview.uiState.value.participatingStores.first().redemptionCenterLocation?.first()?.redemptionCenter)
    }
}
