package com.bridetix.puregold.shared.global.data.local.preferences.registration;

import coroutines.Continuation;

import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Address;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Citizenship;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.IdVerification;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Means;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.Pep;
import com.bridetix.puregold.shared.global.data.model.params.auth.registration.kyc.PersonalInfo;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.EmailReferralModel;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.MobileNoModel;
import com.bridetix.puregold.shared.global.data.model.preferencemodel.PasswordModel;

import kotlinx.coroutines.flow.Flow;

/**
 * Registration form store. Each step (citizenship, personal info, password, address, referral,
 * mobile, ID, means, PEP) has its own save and its own Flow, so steps can be persisted one at a
 * time.
 */
public interface RegistrationPreferences {
    Object saveCitizenship(Citizenship citizenship, Continuation continuation);

    Flow observeCitizenship();

    Object savePersonalInfo(PersonalInfo personalInfo, Continuation continuation);

    Flow observePersonalInfo();

    Object savePassword(PasswordModel password, Continuation continuation);

    Flow observePassword();

    Object saveAddress(Address address, Continuation continuation);

    Flow observeAddress();

    Object saveEmailReferral(EmailReferralModel referral,Continuation continuation);

    Flow observeEmailReferral();

    Object saveMobileNo(MobileNoModel mobileNo, Continuation continuation);

    Flow observeMobileNo();

    Object saveIdVerification(IdVerification idVerification, Continuation continuation);

    Flow observeIdVerification();

    Object saveMeans(Means means, Continuation continuation);

    Flow observeMeans();

    Object savePep(Pep pep, Continuation continuation);

    Flow observePep();

    /**
     * Observes a citizenship status, separate from the Citizenship object that observeCitizenship
     * returns.
     */
    Flow observeCitizenshipStatus();

    /**
     * The referral code has a save but no matching observe method in this interface.
     */
    Object saveReferralCode(String code, Continuation continuation);

}
