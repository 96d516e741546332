/*
 * Produces 64-byte keystream blocks in the ChaCha style. The subclass's initState builds the
 * 16-word state from the nonce words and counter. keystreamBlock runs 20 rounds of quarterRound
 * over it, adds the starting state back and writes the words out little-endian.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.security.InvalidKeyException;

public abstract class StreamCipherCore {

  /**
   * The 16 ASCII bytes of this string become four little-endian words.
   */
  public static final int[] constants =
      toLittleEndianWords(
          new byte[] {
            'e', 'x', 'p', 'a', 'n', 'd', ' ', '3', '2', '-', 'b', 'y', 't', 'e', ' ', 'k',
          });

  public final int counter;
  public int[] keyWords;

  public StreamCipherCore(byte[] key, int counter) throws InvalidKeyException {
    // Only 32-byte keys are accepted, which gives exactly eight key words.
    if (key.length != 32) {
      throw new InvalidKeyException("The key length in bytes must be 32.");
    }
    this.keyWords = toLittleEndianWords(key);
    this.counter = counter;
  }

  public static void quarterRound(int[] x, int a, int b, int c, int d) {
    // add, xor, rotate left by 16, 12, 8 and 7 bits
    x[a] += x[b];
    x[d] = (x[d] ^ x[a]);
    // Java masks int shift counts to five bits, so >>> -16 shifts by 16 and >>> -12 by 20. Each
    // pair is therefore a left rotation by the named amount.
    x[d] = (x[d] >>> (-16)) | (x[d] << 16);
    x[c] += x[d];

    x[b] = (x[b] ^ x[c]);
    x[b] = (x[b] >>> (-12)) | (x[b] << 12);
    x[a] += x[b];

    x[d] = x[d] ^ x[a];
    x[d] = x[d] >>> (-8) | x[d] << 8;
    x[c] += x[d];

    x[b] = x[b] ^ x[c];
    x[b] = x[b] >>> (-7) | x[b] << 7;
  }

  public static int[] toLittleEndianWords(byte[] bytes) {
    IntBuffer intBuffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer();
    int[] words = new int[intBuffer.remaining()];
    intBuffer.get(words);
    return words;
  }

  public abstract int[] initState(int[] nonceWords, int counter);

  public final ByteBuffer keystreamBlock(byte[] nonce, int counter) {
    int[] nonceWords = toLittleEndianWords(nonce);
    int[] state = initState(nonceWords, counter);
    int[] initialState = state.clone();

    /* 10 double rounds or 20 rounds. */
    for (int i = 0; i < 10; i++) {
      // odd round
      quarterRound(state, 0, 4, 8, 12);
      quarterRound(state, 1, 5, 9, 13);
      quarterRound(state, 2, 6, 10, 14);
      quarterRound(state, 3, 7, 11, 15);

      // even round
      quarterRound(state, 0, 5, 10, 15);
      quarterRound(state, 1, 6, 11, 12);
      quarterRound(state, 2, 7, 8, 13);
      quarterRound(state, 3, 4, 9, 14);
    }

    for (int i = 0; i < 16; i++) {
      // This feed-forward addition wraps modulo 2^32, like every addition in the rounds.
      state[i] += initialState[i];
    }

    /* The 16 state words are written out as 64 little-endian bytes. */
    ByteBuffer keyBlock = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
    // Writing through the int view leaves the buffer's own position at 0, so the caller can read
    // all 64 bytes.
    keyBlock.asIntBuffer().put(state, 0, 16);
    return keyBlock;
  }
}
