// Stand-in for the document scan screen (bio type 402) that ZNFCMetaInfo registers: the screen's own
// class and the scan core it hosts (ZdocAlgorithmFragment, the camera and the algorithm) stand nowhere
// in the tree. It lets the NFC module register; a flow that reaches this step is told that the document
// scan is not in this build, and is interrupted.
package com.drabelio.zeta.zdoc;

import android.os.Bundle;

import com.alipay.mobile.security.bio.service.BioAppManager;
import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer;

public class ZNFCOcrActivity extends BioFragmentContainer {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String tag = getIntent().getStringExtra("com.drabelio.mobile.security.bio.action.intent.app");
        BioServiceManager services = BioServiceManager.getCurrentInstance();
        if (services != null) {
            mBioAppDescription = services.getBioService(BioAppManager.class).getBioAppDescription(tag);
        }
        sendResponseWithSubcode(2007, "Z2007", "document scan not in this build");
        finish();
    }
}
