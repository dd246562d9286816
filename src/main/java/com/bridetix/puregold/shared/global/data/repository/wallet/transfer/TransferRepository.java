package com.bridetix.puregold.shared.global.data.repository.wallet.transfer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.N_2;

import requests.AuthorizeRequest;
import requests.InitializeRequest;
import requests.PostValidateRecipientMobileNoRequest;

/**
 * Transfer operations; initialize and authorize take request objects, while initiate takes raw
 * strings.
 */
public interface TransferRepository {

    
    /**
     * The amount is passed as a String, so parsing and validation happen in the implementation.
     */
    public Object initiateTransfer(String sendAmount, String receiverEmail, String note, Continuation continuation) ;

    public Object initializeTransfer(InitializeRequest request, Continuation continuation) ;

    public Object authorizeTransfer(AuthorizeRequest request, Continuation continuation) ;

    /**
     * Events and history return N_2, a different flow type from the other repositories.
     */
    public N_2 getTransferEvents() ;

    public N_2 getTransferHistory() ;

    public Object validateRecipientMobile(PostValidateRecipientMobileNoRequest request, Continuation continuation) ;
}
