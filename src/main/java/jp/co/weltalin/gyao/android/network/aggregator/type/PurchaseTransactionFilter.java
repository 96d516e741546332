/*
 * Holds the optional purchase-type list sent as a GraphQL input filter for purchase transactions.
 * The Builder starts from an absent Input, so the field is left out of the request unless a setter
 * is called. marshaller() writes each VmExPurchaseType by its raw string, and both equality and
 * the cached hash depend only on purchaseTypeInput.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 購入トランザクションを取得するためのフィルター
 */
public final class PurchaseTransactionFilter implements InputType {
  public final Input<List<VmExPurchaseType>> purchaseTypeInput;

  /**
   * Filled on the first hashCode() call and reused after that; transient, so it is not serialized.
   */
  public transient volatile int hashCodeCache;

  public transient volatile boolean hashCodeComputed;

  public PurchaseTransactionFilter(Input<List<VmExPurchaseType>> purchaseTypeInput) {
    this.purchaseTypeInput = purchaseTypeInput;
  }

  /**
   * 購入種別
   */
  public @Nullable List<VmExPurchaseType> purchaseType() {
    // Returns null both when the field was never set and when it was set to null;
    // purchaseTypeInput.defined tells the two cases apart.
    return purchaseTypeInput.value;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public Input<List<VmExPurchaseType>> purchaseTypeInput = Input.absent();

    /**
     * 購入種別
     */
    public Builder purchaseType(@Nullable List<VmExPurchaseType> purchaseType) {
      this.purchaseTypeInput = Input.<List<VmExPurchaseType>>fromNullable(purchaseType);
      return this;
    }

    /**
     * 購入種別
     */
    public Builder purchaseTypeInput(@NotNull Input<List<VmExPurchaseType>> purchaseType) {
      // Rejects a null Input wrapper itself; to leave the field out, pass an absent Input instead.
      this.purchaseTypeInput = Utils.checkNotNull(purchaseType, "purchaseType == null");
      return this;
    }

    public PurchaseTransactionFilter build() {
      return new PurchaseTransactionFilter(purchaseTypeInput);
    }
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        if (purchaseTypeInput.defined) {
          // A defined Input whose value is null writes an explicit null list instead of skipping
          // the field.
          writer.writeList("purchaseType", purchaseTypeInput.value != null ? new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              for (VmExPurchaseType $item : purchaseTypeInput.value) {
                // Each item is written as its raw string, so [RENTAL, SUBSCRIPTION] becomes
                // "RENTAL", "SUBSCRIPTION"; a null item is written as null.
                listItemWriter.writeString($item != null ? $item.rawValue() : null);
              }
            }
          } : null);
        }
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof PurchaseTransactionFilter) {
      PurchaseTransactionFilter that = (PurchaseTransactionFilter) o;
      return this.purchaseTypeInput.equals(that.purchaseTypeInput);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= purchaseTypeInput.hashCode();
      hashCodeCache = h;
      // The flag is written after hashCodeCache, so a thread that sees it true also sees the
      // stored hash; concurrent first calls compute the same value.
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }
}
