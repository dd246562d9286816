/*
 * Declares the two NFC activities this module provides, each registered under its own bio type. It
 * also reports NFC capability modules for a given device. A module for the hardware is added when
 * a default NFC adapter exists, and a module for the software is added when that adapter is
 * enabled.
 */
package com.alipay.zoloz.znfc;

import android.content.Context;
import android.nfc.NfcAdapter;

import com.alipay.biometrics.common.proguard.INotProguard;
import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioMetaInfo;
import com.alipay.mobile.security.bio.service.ZLZModule;
import com.drabelio.nfc.NFCScanActivity;
import com.drabelio.zeta.zdoc.ZNFCOcrActivity;

import java.util.ArrayList;
import java.util.List;

public class ZNFCMetaInfo extends BioMetaInfo implements INotProguard {
    public ZNFCMetaInfo() {
        BioAppDescription nfcOcrDescription = new BioAppDescription();
        // Bio type 402 maps to the OCR activity and 401 to the scan activity. Both use action 0
        // and use the class name as both app name and interface name.
        nfcOcrDescription.setBioType(402);
        nfcOcrDescription.setBioAction(0);
        nfcOcrDescription.setAppName(ZNFCOcrActivity.class.getName());
        nfcOcrDescription.setAppInterfaceName(ZNFCOcrActivity.class.getName());
        super.addApplication(nfcOcrDescription);

        BioAppDescription nfcDescription = new BioAppDescription();
        nfcDescription.setBioType(401);
        nfcDescription.setBioAction(0);
        nfcDescription.setAppName(NFCScanActivity.class.getName());
        nfcDescription.setAppInterfaceName(NFCScanActivity.class.getName());
        super.addApplication(nfcDescription);
    }

    @Override
    public List<ZLZModule> getModules(Context context) {
        List<ZLZModule> modules = new ArrayList<ZLZModule>();
        boolean nfcHardware = false;
        boolean nfcEnabled = false;
        // getDefaultAdapter returns null when the device has no NFC hardware.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
        nfcHardware = nfcAdapter != null;
        // Enabled implies an adapter exists, so the result is empty, holds only nfcHardware, or
        // holds both.
        nfcEnabled = nfcAdapter != null && nfcAdapter.isEnabled();

        if (nfcHardware) {
            ZLZModule m = new ZLZModule();
            // set your module data
            m.setName("nfcHardware");
            // The hardware module is reported with index 31 and version 1.
            m.setIndex(31);
            m.setVersion(1);
            // add to modules
            modules.add(m);
        }
        if (nfcEnabled) {
            ZLZModule m = new ZLZModule();
            // set your module data
            m.setName("nfcSoftware");
            // The software module is reported with index 32 and version 2.
            m.setIndex(32);
            int nfcSoftwareVersion = 2;
            m.setVersion(nfcSoftwareVersion);
            // add to modules
            modules.add(m);
        }
        return modules;
    }
}
