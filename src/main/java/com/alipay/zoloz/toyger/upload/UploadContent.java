/*
 * Immutable result of sealing. The constructor's secureKey is stored as contentSig, and utf8
 * records an encoding flag.
 */
package com.alipay.zoloz.toyger.upload;

/**
 * A sealed upload: the encrypted payload, and its key sealed with the server's public key.
 */
public class UploadContent {
    public final byte[] content;
    public final byte[] contentSig;
    public final boolean utf8;

    public UploadContent(byte[] content, byte[] secureKey, boolean utf8) {
        this.content = content;
        this.contentSig = secureKey;
        this.utf8 = utf8;
    }
}
