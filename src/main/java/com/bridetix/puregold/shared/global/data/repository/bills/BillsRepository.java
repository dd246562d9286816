package com.bridetix.puregold.shared.global.data.repository.bills;

import coroutines.Continuation;

import com.bridetix.puregold.cache.FavoriteBiller;
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillerDetailParams;
import com.bridetix.puregold.shared.global.data.model.params.billspayment.GetBillersParams;
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostECPayTransactionParams;
import com.bridetix.puregold.shared.global.data.model.params.billspayment.PostSearchBillerParams;
import com.bridetix.puregold.shared.global.data.model.params.billspayment.ValidateBillPayDetailParams;

import kotlinx.coroutines.flow.Flow;

/**
 * Biller data access. It covers several payment and validation entry points that all take the same
 * params types.
 */
public interface BillsRepository {

    /**
     * Calls removeToFavorites, passing null for each argument whose bit is set in the mask.
     */
    static Object removeToFavorites$default(BillsRepository repository, FavoriteBiller data, Integer id, Continuation continuation, int mask, Object marker) {
        // A non-null marker means this was a super call, which this default-argument bridge cannot
        // handle.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: removeToFavorites");
        }
        // Bit 1 of the mask replaces data with null, and bit 2 replaces id with null. For example,
        // mask 3 passes null for both, while mask 2 keeps data and passes a null id.
        return repository.removeToFavorites((mask & 1) != 0 ? null : data, (mask & 2) != 0 ? null : id, continuation);
    }

    /**
     * Observe get billers
     */
    Flow getBillers(GetBillersParams params);


    /**
     * Observe get available billers
     */
    Flow observeBillers(String billCategory);
    
    /**
     * Observe biller by id
     */
    Flow observeBiller(long billId);

    /**
     * Get biller detail
     */
    Flow getBillerDetail(GetBillerDetailParams params);

    /**
     * Observe biller categories
     */
    Flow observeBillerCategories();

    /**
     * Search biller
     */
    Flow searchBillers(PostSearchBillerParams params);

    /**
     * Post Bill Payment Transaction
     */
    Flow payBill(PostECPayTransactionParams params);

    /**
     * Add bill to favorites
     */
    Object addToFavorites(FavoriteBiller data, Continuation continuation);

    /**
     * Remove bill from favorites
     */
    Object removeToFavorites(FavoriteBiller data, Integer id, Continuation continuation);

    /**
     * Observe favorite billers
     */
    Flow observeFavoriteBillers();

    /**
     * Observe billers by category
     */
    Flow observeBillersByCategory(String billCategory, String billerName, String dateRange);

    /**
     * Takes the same params as payBill, postBillPaymentTransaction and postECPayTransaction.
     */
    Flow postBillPayment(PostECPayTransactionParams params);

    /**
     * Post Bill payment Transaction
     */
    Flow postBillPaymentTransaction(PostECPayTransactionParams params);

    Flow postECPayTransaction(PostECPayTransactionParams params);

    /**
     * Validate Bill Payment
     */
    Flow validateBillPayDetail(ValidateBillPayDetailParams params);

    /**
     * Takes the same params as validateBillPayDetail.
     */
    Flow validateBillPayment(ValidateBillPayDetailParams params);
}
