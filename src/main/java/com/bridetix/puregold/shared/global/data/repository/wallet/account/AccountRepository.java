/*
 * Declares wallet account operations as Kotlin suspend functions: fetch and delete the account,
 * create, authenticate and change the wallet PIN. Each takes a Continuation and returns Object,
 * which is either the result or the coroutine suspension marker. Account events come through a
 * flow instead.
 */
package com.bridetix.puregold.shared.global.data.repository.wallet.account;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.f_2;

import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CreateWalletPinParams;
import com.bridetix.puregold.shared.global.data.model.params.wallet.AuthenticatePINParams;
import com.bridetix.puregold.shared.global.data.model.params.wallet.ChangeWalletPINParams;

/**
 * Wallet repository interface for account management operations.
 * Handles user-specific wallet operations.
 */
public interface AccountRepository {

    // Account Management
    public Object getAccount(Continuation continuation) ;

    public Object createWalletPin(CreateWalletPinParams params, Continuation continuation) ;

    public Object authenticatePin(AuthenticatePINParams params, Continuation continuation) ;

    public Object changeWalletPin(ChangeWalletPINParams params, Continuation continuation) ;

    public Object deleteAccount(Continuation continuation) ;

    /**
     * Unlike the other members, this returns a flow directly and does not suspend.
     */
    public f_2 getAccountEvents() ;
}
