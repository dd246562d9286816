package transfersupport

import com.bridetix.puregold.shared.global.data.repository.account.AccountRepository

/** Holds the customer account and its wallet account together, as walletDomainModule binds them. */
class AccountLinker(
    private val accountRepo: AccountRepository,
    private val walletRepo: com.bridetix.puregold.shared.global.data.repository.wallet.account.AccountRepository,
)
