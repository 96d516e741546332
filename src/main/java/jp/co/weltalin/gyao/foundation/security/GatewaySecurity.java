/*
 * Encrypts and decrypts app keys and tokens through Crypto.encryptAes and Crypto.decryptAes. Token
 * calls use a fixed key and IV. App-key calls pick a 32-byte key and a 16-byte IV out of
 * appKeyBlob at fixed offsets, and build both again on each call. A token payload is the vendor,
 * the app id and the timestamp joined by commas.
 */
package jp.co.weltalin.gyao.foundation.security;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;

public class GatewaySecurity {

  private final static byte[] appKeyBlob = Crypto.toBytes("366c7daade3d72f410bb3dbf712fa03009b7617011d27ec4142f60c18faf75e8c3f862298003aa4c62992fa1adeb5abc95fe3c8873333dfd4da19da5da3132b5b2d4e2647b429c8fd5b3831d20444ff19ae8cd684af683e8144bbc0a8fa65104253761eb");
  private final static byte[] tokenKey = Crypto.toBytes("2dbe53ccfab45081f393aa9052af8743341a5f9e7b470e4adb4cef304d17e719");
  private final static byte[] tokenIv = Crypto.toBytes("a9f163f8f279f5fed9604e900ebdbcc7");

  public static String decryptAppKey(String appKey) {
    return Crypto.decryptAes(appKey, deriveAppKey(), deriveAppIv());
  }

  public static String decryptToken(String plain) {
    return Crypto.decryptAes(plain, tokenKey, tokenIv);
  }

  public static String encryptAppKey(String appKey) {
    return Crypto.encryptAes(appKey, deriveAppKey(), deriveAppIv());
  }
    
  public static String encryptToken(String appVendor, String appId, long timestamp) {
    StringBuilder sb = new StringBuilder();
    // For example, vendor "v", id "42" and timestamp 1000 give the payload "v,42,1000".
    sb.append(appVendor).append(",").append(appId).append(",").append(String.valueOf(timestamp));
    String payload = sb.toString();
    return Crypto.encryptAes(payload, tokenKey, tokenIv);
  }

  /**
   * Tracing the skip and read counts, key[0..2] takes blob bytes 5–7, key[3..10] bytes 10–17,
   * key[11..15] bytes 21–25, key[16..18] bytes 27–29, key[19..24] bytes 35–40 and key[25..31]
   * bytes 43–49, so all 32 key bytes are filled.
   */
  private static byte[] deriveAppKey() {
      final byte[] key = new byte[32];
    try {
      BufferedInputStream is = new BufferedInputStream(new ByteArrayInputStream(appKeyBlob));
      try {
        is.skip(5);   // dummy
        is.read(key, 0, 3);
        is.skip(2);   // dummy
        is.read(key, 3, 8);
        is.skip(3);   // dummy
        is.read(key, 11, 5);
        is.skip(1);   // dummy
        is.read(key, 16, 3);
        is.skip(5);   // dummy
        is.read(key, 19, 6);
        is.skip(2);   // dummy
        is.read(key, 25, 7);
      } finally {
        is.close();
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
    return key;
  }

  /**
   * Tracing the counts, iv[0] takes blob byte 2, iv[1..3] bytes 13–15, iv[4..5] bytes 19–20,
   * iv[6..10] bytes 28–32, iv[11..13] bytes 37–39 and iv[14..15] bytes 52–53, so all 16 IV bytes
   * are filled.
   */
  private static byte[] deriveAppIv() {
      final byte[] iv = new byte[16];
    try {
      BufferedInputStream is = new BufferedInputStream(new ByteArrayInputStream(appKeyBlob));
      try {
        is.skip(2);   // dummy
        is.read(iv, 0, 1);
        is.skip(10);  // dummy
        is.read(iv, 1, 3);
        is.skip(3);   // dummy
        is.read(iv, 4, 2);
        is.skip(7);   // dummy
        is.read(iv, 6, 5);
        is.skip(4);   // dummy
        is.read(iv, 11, 3);
        is.skip(12);  // dummy
        is.read(iv, 14, 2);
      } finally {
        is.close();
      }
    } catch (IOException e) {
      throw sneakyThrow(e);
    }
    return iv;
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // It never returns normally. The RuntimeException return type lets callers write "throw
    // sneakyThrow(e)" so the compiler sees the method end, and T is inferred as an unchecked type
    // at each call site.
    throw (T) thrown;
  }

}
