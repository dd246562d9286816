package com.bridetix.puregold.shared.global.data.repository.registration;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import com.bridetix.puregold.shared.global.data.model.params.auth.registration.CheckEmailAvailabilityParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.InitializeAccountKycParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.PostPreRegistrationParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyEmailRegistrationOtpParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.VerifyMobileRegistrationOtpParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Address;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Citizenship;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.IdVerification;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.KycAdditionalInfoParams;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Pep;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PersonalInfo;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.MobileNoModel;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel;

/**
 * Registration repository: the save methods are suspend functions that keep the values each
 * registration step collects, the get methods return Flows of lookup lists such as countries, ID
 * types and occupations, and the verify, check and post methods are suspend calls.
 */
public interface RegistrationRepository {
    /**
     * Suspend function; Java callers must pass a Continuation and handle a possible
     * COROUTINE_SUSPENDED return.
     */
    Object savePassword(PasswordModel passwordModel, Continuation continuation);
    Object savePersonalInfo(PersonalInfo params, Continuation continuation);
    Flow getCountries();
    /**
     * Takes no parameter, so it cannot narrow the list by country; the same holds for cities and
     * barangays.
     */
    Flow getProvinces();
    Flow getCities();
    Flow getBarangays();
    Object saveCitizenship(Citizenship params, Continuation continuation);
    /**
     * Stores a raw string; it does not take a model like saveMobileNo or savePassword.
     */
    Object saveEmailAddress(String emailAddress, Continuation continuation);
    Flow getOccupations();
    Flow getSourcesOfFunds();
    Flow getIdTypes();
    Flow getPurposesOfAccount();
    Flow getPepTypes();
    Object saveMeans(Means params, Continuation continuation);
    Object savePep(Pep params, Continuation continuation);
    Flow getNatureOfWork();
    Object saveMobileNo(MobileNoModel mobileNoModel, Continuation continuation);
    Object saveAddress(Address params, Continuation continuation);
    Object saveIdVerification(IdVerification idVerification, Continuation continuation);
    Object saveEmailReferral(EmailReferralModel emailReferralModel, Continuation continuation);
    /**
     * Suspend call, not a Flow, so it produces a single result.
     */
    Object verifyMobileRegistrationOtp(VerifyMobileRegistrationOtpParams verifyMobileRegistrationOtpParams, Continuation continuation);
    Object checkEmailAvailability(CheckEmailAvailabilityParams checkEmailAvailabilityParams, Continuation continuation);
    Object saveKycAdditionalInfo(KycAdditionalInfoParams kycAdditionalInfoParams, Continuation continuation);
    Object initializeAccountKyc(InitializeAccountKycParams initializeAccountKycParams, Continuation continuation);
    Object verifyEmailRegistrationOtp(VerifyEmailRegistrationOtpParams verifyEmailRegistrationOtpParams, Continuation continuation);
    /**
     * Takes the same params-plus-Continuation form as the other suspend calls.
     */
    Object postPreRegistration(PostPreRegistrationParams params, Continuation continuation);
}
