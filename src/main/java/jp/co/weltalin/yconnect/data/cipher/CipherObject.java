package jp.co.weltalin.yconnect.data.cipher;

/**
 * An AES-CBC ciphertext with the IV it was made with.
 */
public class CipherObject {

    private final byte[] iv;
    private final byte[] encryptedString;

    public CipherObject(byte[] iv, byte[] encryptedString) {
        this.iv = iv;
        this.encryptedString = encryptedString;
    }

    public byte[] getIv() {
        return iv;
    }

    public byte[] getEncryptedString() {
        return encryptedString;
    }
}
