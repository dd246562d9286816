package com.alipay.alipaysecuritysdk.modules.cache;

/**
 * The trusted framework's cipher, as CryptoManager hands it out.
 */
public interface CryptoCipher extends CryptoSession {
}
