package com.bridetix.puregold.shared.ui.screen.wallet

import app.di2.screenModule
import com.bridetix.puregold.shared.ui.screen.wallet.cashin.CashInAmountViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The wallet screens' view models as the app's screenModule builds them. */
@RunWith(RobolectricTestRunner::class)
class WalletScreensTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        stopKoin()
        koin = startKoin { modules(screenModule) }.koin
    }

    @After
    fun tearDown() = stopKoin()

    private fun cashIn(amount: String): CashInAmountViewModel =
        koin.get<CashInAmountViewModel>().apply { amount.forEach { enterDigit(it.toString()) } }

    @Test
    fun cashInAmountIsRefusedOutsideOneHundredToFortyThousand() {
        listOf(
            "" to "Please enter amount.",
            "99" to "The minimum amount you can cash in is 100",
            "40001" to "The maximum amount you can cash in is 40,000",
        ).forEach { (amount, message) ->
            val viewModel = cashIn(amount)
            assertFalse(viewModel.validateAmount())
            assertEquals(message, viewModel.uiState.value.amountError)
        }
        listOf("100", "40000").forEach { amount ->
            val viewModel = cashIn(amount)
            assertTrue(viewModel.validateAmount())
            assertNull(viewModel.uiState.value.amountError)
        }
    }
}
