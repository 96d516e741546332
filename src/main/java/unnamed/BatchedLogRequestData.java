/*
 * Value object that carries a list of log requests encoded as one batch. The constructor rejects
 * null, and equality, hashing and toString all derive only from that list.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

/**
 * A request object that represents multiple {@link LogRequest log requests}.
 */
public final class BatchedLogRequestData extends BatchedLogRequest {

  public final List<LogRequest> logRequests;

  /**
   * Throws NullPointerException on null, so the other methods can use logRequests without checks.
   * The list is stored as passed, not copied.
   */
  public BatchedLogRequestData(List<LogRequest> logRequests) {
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  /**
   * List of log requests.
   */
  @Encodable.Field(name = "logRequest")
  @NonNull
  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares against any BatchedLogRequest through its getter, not only this class, so two
    // batches are equal when their lists are equal.
    if (o instanceof BatchedLogRequest) {
      BatchedLogRequest that = (BatchedLogRequest) o;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash starts at 1, is multiplied by 1000003, then XORed with the list's hash. An empty
    // list hashes to 1, giving 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logRequests.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return "BatchedLogRequest{"
            + "logRequests=" + logRequests
            + "}";
  }

}
