/*
 * Retry button of the network error dialog: it records network_error with 1, shows the progress
 * dialog and uploads the scan stored in activity.pendingRequest again. The upload is rebuilt from
 * scratch the same way StatusUiUpdater builds it after a successful read. The answer comes back
 * through the UploadResponseCallback registered in onCreate, which can raise this dialog again.
 */
package com.drabelio.nfc;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.Meta;
import com.alipay.zoloz.toyger.upload.UploadContent;
import com.drabelio.builder.trace.TraceLogger;
import com.drabelio.builder.upload.BioUploader;
import com.drabelio.builder.upload.BlobPacker;
import com.drabelio.builder.upload.UploadHolder;

import nfcresult.ScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class NetworkRetryListener implements DialogInterface.OnClickListener {
    final NFCScanActivity activity;

    NetworkRetryListener(NFCScanActivity activity) {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.session.record("network_error", Integer.toString(1));

        this.activity.dialogHelper.showProgressDialog("", false, null, true);
        // pendingRequest is set by StatusUiUpdater on a successful read, the same read whose
        // upload failed and led to this dialog.
        ScanResult pendingRequest = this.activity.pendingRequest;
        this.activity.dialogHelper.showProgressDialog("", false, null, true);

        List blobs = new ArrayList();
        BlobElem faceElem = new BlobElem();
        faceElem.type = "znfc";
        // The face image arrives base64-encoded under FACE_IMAGE and is decoded to raw bytes; the
        // personInfo blob then gets every other entry as JSON.
        faceElem.content = Base64.decode((String) pendingRequest.data.get("FACE_IMAGE"), 2);
        faceElem.subType = "faceImage";
        blobs.add(faceElem);
        BlobElem infoElem = new BlobElem();
        infoElem.type = "znfc";
        infoElem.content = JSON.toJSONString(activity.withoutFaceImage(pendingRequest.data)).getBytes();
        infoElem.subType = "personInfo";
        blobs.add(infoElem);

        // The card image blob is optional and added only when the config supplied one, giving two
        // or three blobs.
        if (!TextUtils.isEmpty(activity.bacData.cardImage)) {
            BlobElem cardElem = new BlobElem();
            cardElem.type = "znfc";
            cardElem.content = Base64.decode(activity.bacData.cardImage, 2);
            cardElem.subType = "cardImage";
            blobs.add(cardElem);
        } else {
            BioLog.d("ZLZNFC", "cardImage is empty.");
        }

        BlobElem[] blobElems = (BlobElem[]) blobs.toArray(new BlobElem[blobs.size()]);
        BlobPacker packer = new BlobPacker(ConfigCenter.getInstance().getRSAPublicKey());
        Meta meta = new Meta();
        meta.type = "znfc";
        meta.extInfo = new HashMap();
        byte[] origin = packer.pack(blobElems, meta);
        BioUploader uploader = this.activity.uploader;
        // getKey and isUTF8 are read from the same packer that produced origin and go with it into
        // UploadContent, which supplies the content and signature uploaded.
        byte[] secureKey = packer.getKey();
        boolean utf8 = packer.isUTF8();

        UploadHolder holder = uploader.holder;
        UploadContent content = new UploadContent(origin, secureKey, utf8);
        BioUploadItem item = new BioUploadItem();
        item.content = content.content;
        item.bisToken = "mBisToken";
        item.contentSig = content.contentSig;
        item.isNeedSendResponse = true;
        holder.uploadService.upload(item);

        TraceLogger trace = this.activity.session;
        long size = (long) origin.length;
        // Resetting startTime makes uploadEnd measure this retry; payload is the packed size in
        // KB, for example 51200 bytes gives 50.0.
        trace.startTime = System.currentTimeMillis();
        HashMap data = new HashMap();
        data.put("payload", String.valueOf((float) size / 1024.0F));
        if (trace.callback != null) {
            trace.callback.onEvent("uploadStart", data);
        }
    }
}
