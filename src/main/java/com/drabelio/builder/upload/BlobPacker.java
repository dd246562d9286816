package com.drabelio.builder.upload;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.toyger.blob.model.BlobElem;
import com.alipay.zoloz.toyger.blob.model.Meta;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Packs captured items into one JSON payload (UTF-8), encrypted with a fresh AES key; the key is
 * sealed with the server's RSA public key (Base64 X.509), so each packer has its own key.
 */
public class BlobPacker {
    private final String publicKey;
    private final byte[] aesKey = new byte[16];
    private byte[] sealedKey;

    public BlobPacker(String publicKey) {
        this.publicKey = publicKey;
        new SecureRandom().nextBytes(aesKey);
    }

    public byte[] pack(BlobElem[] blobs, Meta meta) {
        JSONArray items = new JSONArray();
        for (BlobElem blob : blobs) {
            JSONObject item = new JSONObject();
            item.put("type", blob.type);
            item.put("subType", blob.subType);
            item.put("content", Base64.encodeToString(blob.content, Base64.NO_WRAP));
            items.add(item);
        }
        JSONObject payload = new JSONObject();
        payload.put("meta", JSON.toJSON(meta));
        payload.put("blobs", items);
        try {
            byte[] iv = new byte[16];
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"), new IvParameterSpec(iv));
            byte[] packed = cipher.doFinal(payload.toJSONString().getBytes(StandardCharsets.UTF_8));
            sealedKey = sealKey();
            return packed;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            BioLog.e(e);
            return new byte[0];
        }
    }

    private byte[] sealKey() throws GeneralSecurityException {
        if (publicKey == null || publicKey.isEmpty()) {
            return null;
        }
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(aesKey);
    }

    /** The AES key sealed with the public key; null when no key is configured. */
    public byte[] getKey() {
        return sealedKey;
    }

    public boolean isUTF8() {
        return true;
    }
}
