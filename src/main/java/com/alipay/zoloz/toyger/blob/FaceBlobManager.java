/*
 * Encodes frames and bitmaps as JPEG face elements and packs them, with the ext info, into one
 * upload through a BlobPacker built from the given public key. generateFalconBlob encodes every
 * result frame first and then appends the caller's prepared elements. getKey and isUTF8 pass on
 * the packer's key and UTF-8 flag.
 */
package com.alipay.zoloz.toyger.blob;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import com.alipay.zoloz.toyger.algorithm.TGFrame;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.FaceBlobElement;
import com.alipay.zoloz.toyger.blob.model.Meta;
import com.alipay.zoloz.toyger.face.ToygerFaceInfo;
import com.drabelio.builder.upload.BlobPacker;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Makes the face upload: each image as a JPEG blob element, and the packed upload (the result
 * faces, then the extra frames, with the ext info as its meta) sealed with the server's key.
 */
public class FaceBlobManager {
    /**
     * Shared by both JPEG paths, so frame elements and bitmap elements come out at the same
     * quality.
     */
    private static final int JPEG_QUALITY = 90;
    private final BlobPacker packer;

    public FaceBlobManager(String publicKey) {
        this.packer = new BlobPacker(publicKey);
    }

    public FaceBlobElement generateFaceElem(TGFrame frame, String subType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Treats data as NV21 whatever frameMode says, and compresses the whole frame without
        // cropping.
        new YuvImage(frame.data, ImageFormat.NV21, frame.width, frame.height, null)
                .compressToJpeg(new Rect(0, 0, frame.width, frame.height), JPEG_QUALITY, out);
        return element(out.toByteArray(), subType);
    }

    public FaceBlobElement generateFaceElem(Bitmap bitmap, String subType) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        return element(out.toByteArray(), subType);
    }

    private static FaceBlobElement element(byte[] content, String subType) {
        FaceBlobElement element = new FaceBlobElement();
        element.subType = subType;
        element.content = content;
        return element;
    }

    public byte[] generateFalconBlob(List<ToygerFaceInfo> result, Map<String, Object> extInfo, List<BlobElem> others) {
        List<BlobElem> blobs = new ArrayList<>();
        // A null result packs only the others. Names follow position: three results give
        // panoramic, panoramic_1 and panoramic_2.
        for (int i = 0; result != null && i < result.size(); i++) {
            blobs.add(generateFaceElem(result.get(i).frame, i == 0 ? "panoramic" : "panoramic_" + i));
        }
        if (others != null) {
            blobs.addAll(others);
        }
        Meta meta = new Meta();
        meta.type = "zface";
        // A null ext info becomes an empty map, so the meta always carries one.
        meta.extInfo = extInfo == null ? new HashMap<>() : extInfo;
        return packer.pack(blobs.toArray(new BlobElem[0]), meta);
    }

    public byte[] getKey() {
        return packer.getKey();
    }

    public boolean isUTF8() {
        return packer.isUTF8();
    }
}
