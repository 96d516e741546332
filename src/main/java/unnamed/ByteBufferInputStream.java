/*
 * Reads a sequence of ByteBuffers as one continuous InputStream. The constructor counts the
 * buffers and loads the first one, and both read methods take bytes from currentBuffer and then
 * call advancePosition, which loads the next buffer once currentPosition reaches the limit. The
 * stream has ended when bufferIndex equals bufferCount. Heap buffers are read from their backing
 * array at arrayOffset, and direct buffers through their native address or a temporary position
 * change.
 */
package unnamed;

import com.google.protobuf.Internal;

import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Iterator;

public class ByteBufferInputStream extends InputStream {
   public Iterator<ByteBuffer> bufferIterator;

   public ByteBuffer currentBuffer;

   public int bufferCount;

   public int bufferIndex;

   public int currentPosition;

   public byte[] array;

   public long currentAddress;

   public boolean hasArray;

   public int arrayOffset;

   /**
    * The iterable is traversed twice, once to count and once to read, so it must yield the same
    * buffers both times. With no buffers, bufferIndex ends at 0, which equals bufferCount, so
    * reads return -1 at once.
    */
   public ByteBufferInputStream(Iterable<ByteBuffer> iterable) {
      bufferIterator = iterable.iterator();
      bufferCount = 0;

      Iterator it = iterable.iterator();
      while(it.hasNext()) {
         ByteBuffer buffer = (ByteBuffer)it.next();
         bufferCount++;
      }
      bufferIndex = -1;
      if (!advanceToNextBuffer()) {
         currentBuffer = Internal.EMPTY_BYTE_BUFFER;
         bufferIndex = 0;
         currentPosition = 0;
         currentAddress = 0L;
      }
   }

   /**
    * Increments bufferIndex even when no buffer remains, and that is how bufferIndex ==
    * bufferCount becomes the end-of-stream signal.
    */
   public final boolean advanceToNextBuffer() {
      bufferIndex = bufferIndex + 1;
      if (!bufferIterator.hasNext()) {
         return false;
      }
      currentBuffer = (ByteBuffer)bufferIterator.next();
      currentPosition = currentBuffer.position();
      if (currentBuffer.hasArray()) {
         hasArray = true;
         array = currentBuffer.array();
         arrayOffset = currentBuffer.arrayOffset();
      } else {
         // Direct buffer: bytes are read through its native address
         hasArray = false;
         currentAddress = UnsafeMemory.addressOf(currentBuffer);
         array = null;
      }
      return true;
   }

   public final void advancePosition(int iBytesRead) {
      currentPosition = (currentPosition + iBytesRead);
      if (currentPosition == currentBuffer.limit()) {
         advanceToNextBuffer();
      }
   }

   @Override
   public int read() {
      if (bufferIndex == bufferCount) {
         return -1;
      }
      int nextByte;
      if (hasArray) {
         nextByte = 255 & array[currentPosition + arrayOffset];
         advancePosition(1);
      } else {
         nextByte = UnsafeMemory.getByte(currentPosition + currentAddress);
         advancePosition(1);
      }
      return 255 & nextByte;
   }

   @Override
   public int read(byte[] target, int offset, int length) {
      if (bufferIndex == bufferCount) {
         return -1;
      }
      // Reads at most to the end of the current buffer: with 10 bytes left and a length of 64, 10
      // bytes are copied and 10 is returned, and the next buffer needs another call.
      int bytesRemaining = currentBuffer.limit() - currentPosition;
      int bytesToRead = length;
      if (bytesToRead > bytesRemaining) {
         bytesToRead = bytesRemaining;
      }
      if (hasArray) {
         System.arraycopy(array, currentPosition + arrayOffset, target, offset, bytesToRead);
         advancePosition(bytesToRead);
      } else {
         // The buffer's own position is saved and restored, so the bulk get leaves it where it
         // was.
         int currentWritePosition = currentBuffer.position();
         ((Buffer) currentBuffer).position(currentPosition);
         currentBuffer.get(target, offset, bytesToRead);
         ((Buffer) currentBuffer).position(currentWritePosition);
         advancePosition(bytesToRead);
      }
      return bytesToRead;
   }
}
