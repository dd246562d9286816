/*
 * Applies one reader status to the scan screen on the UI thread. Status 1 shows the start prompt,
 * 2 shows reading with a six-second progress animation, 3 shows success and packs and uploads the
 * read data, and 2002 or 2003 show failure and finish with that status after 800 ms. The upload's
 * answer is handled by UploadResponseCallback; any other status changes nothing on screen.
 */
package com.drabelio.nfc;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ConfigCenter;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.Meta;
import com.alipay.zoloz.toyger.upload.UploadContent;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.builder.trace.TraceLogger;
import com.drabelio.builder.upload.BioUploader;
import com.drabelio.builder.upload.BlobPacker;
import com.drabelio.builder.upload.UploadHolder;

import nfcresult.ScanResult;

import nfc.resources.NfcStringIds;
import nfc.resources.NfcDrawableIds;
import nfc.resources.NfcViewLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

final class StatusUiUpdater implements Runnable {
    final int status;
    final ScanStatusListener listener;
    /**
     * Read results keyed by field name; FACE_IMAGE holds the base64 face image and the rest become
     * personInfo.
     */
    final HashMap data;

    StatusUiUpdater(ScanStatusListener listener, int status, HashMap data) {
        this.listener = listener;
        this.status = status;
        this.data = data;
    }

    public final void run() {
        NFCScanActivity activity = this.listener.activity;
        switch (status) {
            case 1:
                activity.titleView.setText(NfcViewLoader.NfcStrings.getStartReadTitle());
                activity.subtitleView.setText(NfcViewLoader.NfcStrings.getStartReadSubTitle());
                activity.progressBar.setVisibility(View.INVISIBLE);
                activity.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), NfcDrawableIds.prepareIcon));
                break;
            case 2:
                activity.titleView.setText(NfcViewLoader.NfcStrings.getReadingTitle());
                activity.subtitleView.setText(NfcViewLoader.NfcStrings.getReadingSubTitle());
                activity.progressBar.setVisibility(View.VISIBLE);
                activity.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), NfcDrawableIds.readingIcon));

                // Animates progress from 0 to 90 over 6000 ms, easing in and out; kept on the
                // activity so onDestroy can cancel it.
                activity.progressAnimator = ObjectAnimator.ofInt(activity.progressBar, "progress", new int[]{0, 90});
                activity.progressAnimator.setDuration(6000L);
                activity.progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                activity.progressAnimator.start();
                break;
            case 3:
                // Success ends the scan trace and, below, hides the cancel button while the upload
                // runs.
                TraceLogger.stopScan(activity);
                ViewLoadService sln = NfcViewLoader.getViewLoadService();
                // Without a ViewLoadService the English fallback text is shown; otherwise the
                // localized string is looked up by key with the resource id as fallback.
                activity.titleView.setText(sln == null ? "Scan Success!" : sln.getString("znfc_readed_success_title", NfcStringIds.readSuccessTitle));
                ViewLoadService subSln = NfcViewLoader.getViewLoadService();
                activity.subtitleView.setText(subSln == null ? "Congratulations, scanning succeeded" : subSln.getString("znfc_readed_success_sub_title", NfcStringIds.readSuccessSubTitle));
                activity.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), NfcDrawableIds.successIcon));
                activity.progressBar.setVisibility(View.INVISIBLE);

                activity.cancelView.setVisibility(View.INVISIBLE);

                // The result is stored on the activity with code 1000 so a network retry can
                // upload the same data again.
                activity.pendingRequest = new ScanResult();
                activity.pendingRequest.code = 1000;
                activity.pendingRequest.data = this.data;
                ScanResult pendingRequest = activity.pendingRequest;
                // The progress dialog stays up until UploadResponseCallback dismisses it.
                activity.dialogHelper.showProgressDialog("", false, null, true);

                // Blobs: faceImage from the decoded FACE_IMAGE, personInfo as JSON of every other
                // entry, and cardImage only when the config carries one.
                List blobs = new ArrayList();
                BlobElem faceElem = new BlobElem();
                faceElem.type = "znfc";
                faceElem.content = Base64.decode((String) pendingRequest.data.get("FACE_IMAGE"), 2);
                faceElem.subType = "faceImage";
                blobs.add(faceElem);
                BlobElem infoElem = new BlobElem();
                infoElem.type = "znfc";
                infoElem.content = JSON.toJSONString(activity.withoutFaceImage(pendingRequest.data)).getBytes();
                infoElem.subType = "personInfo";
                blobs.add(infoElem);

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
                // The packer is built from the configured RSA public key; its getKey and isUTF8
                // results go with the packed bytes into UploadContent, which yields the content
                // and signature sent.
                BlobPacker packer = new BlobPacker(ConfigCenter.getInstance().getRSAPublicKey());

                Meta meta = new Meta();
                meta.type = "znfc";
                meta.extInfo = new HashMap();
                byte[] origin = packer.pack(blobElems, meta);

                BioUploader uploader = activity.uploader;
                byte[] secureKey = packer.getKey();
                boolean utf8 = packer.isUTF8();

                UploadHolder holder = uploader.holder;
                UploadContent content = new UploadContent(origin, secureKey, utf8);
                BioUploadItem item = new BioUploadItem();
                item.content = content.content;
                item.bisToken = "mBisToken";
                item.contentSig = content.contentSig;
                item.isNeedSendResponse = true;
                // Sent with isNeedSendResponse set; the answer arrives in UploadResponseCallback.
                holder.uploadService.upload(item);

                TraceLogger session = activity.session;
                long size = origin.length;
                // startTime is reset so uploadEnd reports the upload time; payload is the packed
                // size in KB, for example 2048 bytes gives 2.0.
                session.startTime = System.currentTimeMillis();
                HashMap reverse = new HashMap();
                reverse.put("payload", String.valueOf((float) size / 1024.0F));

                if (session.callback != null) {
                    session.callback.onEvent("uploadStart", reverse);
                }
                break;
            default:
                // Only 2002 and 2003 are handled here; other statuses leave the screen as it is.
                switch (status) {
                    case 2002:
                    case 2003:
                        TraceLogger.stopScan(activity);
                        ViewLoadService sln2 = NfcViewLoader.getViewLoadService();
                        activity.titleView.setText(sln2 == null ? "Scan Fail" : sln2.getString("znfc_readed_fail_title", NfcStringIds.readFailTitle));
                        ViewLoadService subSln2 = NfcViewLoader.getViewLoadService();
                        activity.subtitleView.setText(subSln2 == null ? "Sorry, scanning failed, please try again" : subSln2.getString("znfc_readed_fail_sub_title", NfcStringIds.readFailSubTitle));
                        activity.progressBar.setVisibility(View.INVISIBLE);

                        activity.cancelView.setVisibility(View.INVISIBLE);
                        activity.imageView.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), NfcDrawableIds.failIcon));
                        // The fail screen stays for 800 ms, then DelayedFinish calls
                        // finishWithCode with the same status, for example 2003.
                        activity.imageView.postDelayed(new DelayedFinish(activity, status), 800L);
                }
        }
    }
}
