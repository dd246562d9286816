package loader;

/**
 * Stand-in for the loader of the bio SDK's native crypto library (AESEncrypt, RSAEncrypt), a
 * device-side binary this build doesn't have: load() loads nothing, so their native methods stay
 * unlinked.
 */
public class NativeCryptoLoader {

    public static void load() {
    }
}
