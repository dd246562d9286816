/*
 * Registers the group face activity as a bio application, using a fixed bio type and action, with
 * the activity's class name as both app name and interface name. getModules reports which named
 * feature modules this flow supports, each with an index and a version. It builds a new list on
 * each call. The ndkCamera module is included only when NDKCameraUtil reports NDK camera support
 * for the given context.
 */
package com.alipay.zoloz.zface.group;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioMetaInfo;
import com.alipay.mobile.security.bio.service.ZLZModule;
import com.alipay.zoloz.hardware.camera2.NDKCameraUtil;

import java.util.ArrayList;
import java.util.List;

public class ZFaceGroupMetaInfo extends BioMetaInfo {

    public ZFaceGroupMetaInfo() {
        // Built once per meta-info instance and added with addApplication, so each instance
        // describes exactly this one application.
        BioAppDescription ugmAppDescription = new BioAppDescription();
        ugmAppDescription.setBioType(100);
        ugmAppDescription.setBioAction(1994);
        ugmAppDescription.setAppName(ZFaceGroupActivity.class.getName());
        ugmAppDescription.setAppInterfaceName(ZFaceGroupActivity.class.getName());
        addApplication(ugmAppDescription);
    }

    @Override
    public List<ZLZModule> getModules(Context context) {
        // List order follows the add calls, not the declarations. ndkCamera comes first when
        // present, imageReplacementProtection next, and timestamp last; indices are not in sorted
        // order.
        List<ZLZModule> moduleList = new ArrayList<>();
        ZLZModule falconUI = new ZLZModule();
        falconUI.setName("faceFalconUI");
        falconUI.setIndex(27);
        falconUI.setVersion(2);
        ZLZModule mActionUI = new ZLZModule();
        mActionUI.setName("faceMultiActionUI");
        mActionUI.setIndex(13);
        mActionUI.setVersion(2);
        ZLZModule photinusUI = new ZLZModule();
        photinusUI.setName("facePhotinusUI");
        photinusUI.setIndex(23);
        photinusUI.setVersion(2);
        ZLZModule imageReplacementProtection = new ZLZModule();
        imageReplacementProtection.setName("imageReplacementProtection");
        imageReplacementProtection.setIndex(34);
        imageReplacementProtection.setVersion(1);
        ZLZModule videoDegrade = new ZLZModule();
        videoDegrade.setName("videoDegrade");
        videoDegrade.setIndex(35);
        videoDegrade.setVersion(1);
        ZLZModule collectionUpgrade = new ZLZModule();
        collectionUpgrade.setName("collectionUpgrade");
        collectionUpgrade.setIndex(39);
        collectionUpgrade.setVersion(7);
        // Checked on every call with the caller's context, so the result can differ between
        // devices and contexts.
        if (NDKCameraUtil.isSupportNdk(context).isSupport) {
            ZLZModule ndkCamera = new ZLZModule();
            ndkCamera.setName("ndkCamera");
            ndkCamera.setIndex(36);
            ndkCamera.setVersion(1);
            moduleList.add(ndkCamera);
        }

        ZLZModule timeStamp = new ZLZModule();
        timeStamp.setName("timestamp");
        timeStamp.setIndex(42);
        timeStamp.setVersion(1);
        ZLZModule fullVideo = new ZLZModule();
        fullVideo.setName("fullVideo");
        fullVideo.setIndex(43);
        fullVideo.setVersion(1);
        ZLZModule faceGuard = new ZLZModule();
        faceGuard.setName("faceGuard");
        faceGuard.setIndex(46);
        faceGuard.setVersion(1);
        ZLZModule rsaAESUpgrade = new ZLZModule();
        rsaAESUpgrade.setName("RsaAESUpgrade");
        rsaAESUpgrade.setIndex(47);
        rsaAESUpgrade.setVersion(1);

        ZLZModule behaviorData = new ZLZModule();
        behaviorData.setName("SDKBehaviorData");
        behaviorData.setIndex(50);
        behaviorData.setVersion(2);
        // The remaining ten modules are always added, so the list holds 10 entries without NDK
        // support and 11 with it.
        moduleList.add(imageReplacementProtection);
        moduleList.add(falconUI);
        moduleList.add(mActionUI);
        moduleList.add(photinusUI);
        moduleList.add(videoDegrade);
        moduleList.add(collectionUpgrade);
        moduleList.add(fullVideo);
        moduleList.add(faceGuard);
        moduleList.add(rsaAESUpgrade);
        moduleList.add(behaviorData);
        moduleList.add(timeStamp);

        return moduleList;
    }
}
