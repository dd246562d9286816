/*
 * Validates a transfer amount string against the account's current balance and emits exactly one
 * AmountValidationResult. It first waits for the first non-null account from the repository, then
 * applies checks in a fixed order: blank, zero, below 1, above 40000, above the parsed balance.
 * Parse failures become INVALID_AMOUNT, other exceptions become INVALID_INPUT, and cancellation is
 * rethrown.
 */
package com.bridetix.puregold.shared.global.domain.usecase.wallet.transfer

import app.util.BalanceParser
import app.util.orZero
import com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

class AmountValidationUseCase(
    private val walletRepo: AccountRepository,
) {
    fun validateAmount(amount: String?): Flow<AmountValidationResult> = flow {
       try{
           // The account is read before any amount check, so if this lookup fails even a blank
           // amount yields INVALID_INPUT instead of ENTER_AMOUNT.
           val walletEntity = walletRepo.getAccountEvents().filterNotNull().first()

           if(amount.isNullOrBlank() || amount.isEmpty()) {
               println("Please enter amount.")
               emit(AmountValidationResult.ENTER_AMOUNT)
           }else if(amount.orZero().toDouble() == 0.0){
               println("Amount should not be zero")
               emit(AmountValidationResult.BELOW_MINIMUM_AMOUNT)
           }else if(amount.orZero().toDouble() < 1.0){
               println("Amount should not be less than 1")
               emit(AmountValidationResult.BELOW_MINIMUM_AMOUNT)
           }
           else if(amount.orZero().toDouble() > 40000.0){
               println("Amount exceeded")
               emit(AmountValidationResult.MAXIMUM_AMOUNT_EXCEEDED)
           }

           else if (amount.orZero().toDouble() > BalanceParser.parseBalance(walletEntity.currentBalance)){
               println("Insufficient balance")
               emit(AmountValidationResult.INSUFFICIENT_BALANCE)
           }
           else {
               println("Valid input parameters")
               emit(AmountValidationResult.VALID_INPUT)
           }
       }catch (e: NumberFormatException){
           e.printStackTrace()
           emit(AmountValidationResult.INVALID_AMOUNT)
       } catch (e: Exception){
           // Rethrowing keeps a cancelled collector from being turned into an INVALID_INPUT
           // result.
           if (e is CancellationException) throw e
           e.printStackTrace()
           emit(AmountValidationResult.INVALID_INPUT)
       }
    }

    enum class AmountValidationResult {
        ENTER_AMOUNT, INVALID_AMOUNT, MAXIMUM_AMOUNT_EXCEEDED, VALID_INPUT, INSUFFICIENT_BALANCE, BELOW_MINIMUM_AMOUNT, INVALID_INPUT
    }
}
