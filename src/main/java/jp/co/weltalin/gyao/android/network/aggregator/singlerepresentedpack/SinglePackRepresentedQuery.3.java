package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ToStringHelper;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;

/**
 * Data is used both as the raw data type and as the wrapped result type, so no conversion step
 * sits between them.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  public final SinglePackRepresentedQuery.Variables variables;
  
  /**
   * Holds the single required id argument for the query.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * It is transient, so it is left out of Java serialization of these variables.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
    
    @NotNull
    public final String id;
    
    public Variables(@NotNull String id) {
      this.id = id;
      // valueMap is filled once here. Adding a variable means updating this map, the field and
      // marshaller() together.
      valueMap.put("id", id);
    }
    
    @NotNull
    public String id() {
      return id;
    }
    
    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller is built on each call. It reads the final id, so repeated calls write the
      // same value.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // The id is sent with the ID custom type, so it is encoded by whatever adapter is
          // registered for that type, not as a plain string.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
    
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the variables sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public interface Tracking {
    @NotNull
    String __typename();
    
    @NotNull
    String ultLink();
    
    ResponseFieldMarshaller marshaller();
  }

  public interface PurchaseLink {
    @NotNull
    String __typename();
    
    @NotNull
    String url();
    
    @Nullable
    Tracking tracking();
    
    ResponseFieldMarshaller marshaller();
  }

  /**
   * This is an immutable value built from one response object. Equality, hash and string form are
   * cached and derived only from the three fields.
   */
  public static class AsVmExPackPrice implements PackPrice1 {
    /**
     * The Mapper reads these entries and the marshaller writes them by index. Keep the order,
     * optional flags and field types in step with both.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.emptyList())
    };
    
    /**
     * These are cached lazily and are transient, so they are recomputed after deserialization.
     */
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final PurchaseLink2 purchaseLink;
    
    @Nullable
    public final Boolean purchased;
    
    /**
     * purchaseLink must be PurchaseLink2 rather than PurchaseLink1, because its Mapper builds only
     * PurchaseLink2.
     */
    public AsVmExPackPrice(@NotNull String __typename, @NotNull PurchaseLink2 purchaseLink,
        @Nullable Boolean purchased) {
      // The null checks here let equals and hashCode dereference __typename and purchaseLink
      // without guards. A missing required field in a response fails at construction with this
      // message.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      this.purchased = purchased;
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public PurchaseLink2 purchaseLink() {
      return this.purchaseLink;
    }
    
    @Override
    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsVmExPackPrice) {
        AsVmExPackPrice that = (AsVmExPackPrice) o;
        // purchased is the only nullable field, so only it needs the null-tolerant comparison.
        return this.__typename.equals(that.__typename)
          && this.purchaseLink.equals(that.purchaseLink)
          && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The int arithmetic wraps on purpose. With a typename hash of 0, (0 ^ 1000003) * 1000003
        // is 1000006000009, which wraps to -721379959. Two threads may both compute this, but all
        // fields are final, so they store the same value.
        int h = ((__typename.hashCode() ^ 1000003) * 1000003 ^ purchaseLink.hashCode()) * 1000003;
        // A null purchased contributes 0, so null and a value whose hash is 0 differ only through
        // equals.
        $hashCode = h ^ (purchased == null ? 0 : purchased.hashCode());
        // Set the flag only after $hashCode is written. Both fields are volatile, so a thread that
        // sees the flag true also sees the finished hash. Swapping these two lines would let
        // another thread return the default 0.
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The nested object is written through its own marshaller, so its field order is
          // governed by PurchaseLink2.$responseFields.
          writer.writeObject($responseFields[1], purchaseLink.marshaller());
          writer.writeBoolean($responseFields[2], purchased);
        }
      };
    }

    @Override
    public String toString() {
      // Racing threads may each build the string. The result is identical, so the last write wins
      // harmlessly and no lock is needed.
      if ($toString == null) {
        $toString = StringBuilderFactory.newBuilder("AsVmExPackPrice{__typename=").append(__typename)
          .append(", purchaseLink=").append(purchaseLink)
          .append(", purchased=").append(purchased)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * One Mapper holds one nested mapper, and that mapper is reused for every map call.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExPackPrice> {
      public final PurchaseLink2.Mapper purchaseLinkFieldMapper = new PurchaseLink2.Mapper();

      @Override
      public AsVmExPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested reader is invoked only when the response holds an object for this key.
        final PurchaseLink2 purchaseLink = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PurchaseLink2>() {
          @Override
          public PurchaseLink2 read(ResponseReader reader) {
            return purchaseLinkFieldMapper.map(reader);
          }
        });
        // purchased is declared optional, so the reader may return null here and the constructor
        // accepts it.
        final Boolean purchased = reader.readBoolean($responseFields[2]);
        return new AsVmExPackPrice(__typename, purchaseLink, purchased);
      }
    }
  }

  /**
   * Same shape as PurchaseLink1 but tied to Tracking2. Each nests its own tracking type, so
   * neither can be swapped for the other.
   */
  public static class PurchaseLink2 implements PurchaseLink {
    /**
     * url is non-optional and tracking is optional, matching the checks in the constructor.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final String url;
    
    @Nullable
    public final Tracking2 tracking;
    
    public PurchaseLink2(@NotNull String __typename, @NotNull String url,
        @Nullable Tracking2 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public String url() {
      return this.url;
    }
    
    @Override
    @Nullable
    public Tracking2 tracking() {
      return this.tracking;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink2) {
        PurchaseLink2 that = (PurchaseLink2) o;
        return this.__typename.equals(that.__typename)
          && this.url.equals(that.url)
          && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = ((__typename.hashCode() ^ 1000003) * 1000003 ^ url.hashCode()) * 1000003;
        // tracking is optional, so null hashes as 0, matching the null-aware check in equals.
        $hashCode = h ^ (tracking == null ? 0 : tracking.hashCode());
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // This cast holds only because index 1 is built with forCustomType. Reordering
          // $responseFields breaks it and the matching cast in the Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          // A null tracking is written as a null object rather than skipped, so the key still
          // appears in the output.
          writer.writeObject($responseFields[2], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.newBuilder("PurchaseLink2{__typename=").append(__typename)
          .append(", url=").append(url)
          .append(", tracking=").append(tracking)
          .append("}").toString();
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink2> {
      /**
       * Reused for every response read by this Mapper.
       */
      public final Tracking2.Mapper trackingFieldMapper = new Tracking2.Mapper();

      @Override
      public PurchaseLink2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The URL custom type is read as a String, so any adapter registered for it must yield a
        // String here.
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Tracking2 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Tracking2>() {
          @Override
          public Tracking2 read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new PurchaseLink2(__typename, url, tracking);
      }
    }
  }

  /**
   * Price and PreviousStandardPrice share identical fields and logic but are separate types, so
   * instances of one never equal the other.
   */
  public static class Price {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    public final int price;
    
    public final int tax;
    
    /**
     * price and tax are primitives, so they are never null. Only __typename is checked.
     */
    public Price(@NotNull String __typename, int price, int tax) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    public int price() {
      return this.price;
    }
    
    public int tax() {
      return this.tax;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Price) {
        Price that = (Price) o;
        return this.__typename.equals(that.__typename)
          && this.price == that.price
          && this.tax == that.tax;
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Both ints are mixed in directly, so swapping price and tax usually changes the hash. A
        // price of 100 with tax 10 is not treated like a price of 10 with tax 100.
        $hashCode = ((__typename.hashCode() ^ 1000003) * 1000003 ^ price) * 1000003 ^ tax;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], price);
          writer.writeInt($responseFields[2], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // tax is passed apart from the builder chain, so the closing brace is appended after it.
        $toString = ToStringHelper.appendAndBuild(StringBuilderFactory.newBuilder("Price{__typename=").append(__typename)
          .append(", price=").append(price)
          .append(", tax="), tax, "}");
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The field is declared non-optional and is stored into a primitive int, so the response
        // must carry a value here.
        final int price = reader.readInt($responseFields[1]);
        final int tax = reader.readInt($responseFields[2]);
        return new Price(__typename, price, tax);
      }
    }
  }

  /**
   * Kept separate from Price so that the two response fields map to distinct classes.
   */
  public static class PreviousStandardPrice {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    public final int price;
    
    public final int tax;
    
    public PreviousStandardPrice(@NotNull String __typename, int price, int tax) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    public int price() {
      return this.price;
    }
    
    public int tax() {
      return this.tax;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PreviousStandardPrice) {
        PreviousStandardPrice that = (PreviousStandardPrice) o;
        return this.__typename.equals(that.__typename)
          && this.price == that.price
          && this.tax == that.tax;
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        $hashCode = ((__typename.hashCode() ^ 1000003) * 1000003 ^ price) * 1000003 ^ tax;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], price);
          writer.writeInt($responseFields[2], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ToStringHelper.appendAndBuild(StringBuilderFactory.newBuilder("PreviousStandardPrice{__typename=").append(__typename)
          .append(", price=").append(price)
          .append(", tax="), tax, "}");
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<PreviousStandardPrice> {
      @Override
      public PreviousStandardPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int price = reader.readInt($responseFields[1]);
        final int tax = reader.readInt($responseFields[2]);
        return new PreviousStandardPrice(__typename, price, tax);
      }
    }
  }

  /**
   * Value type for a tracking object whose ultLink uses the tracking-parameters custom type.
   */
  public static class Tracking1 implements Tracking {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final String ultLink;
    
    public Tracking1(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public String ultLink() {
      return this.ultLink;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking1) {
        Tracking1 that = (Tracking1) o;
        return this.__typename.equals(that.__typename)
          && this.ultLink.equals(that.ultLink);
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // With only two fields there is one fewer multiply step than in the three-field classes.
        $hashCode = (__typename.hashCode() ^ 1000003) * 1000003 ^ ultLink.hashCode();
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndBuild(StringBuilderFactory.newBuilder("Tracking1{__typename=").append(__typename)
          .append(", ultLink="), ultLink, "}");
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Tracking1> {
      @Override
      public Tracking1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking1(__typename, ultLink);
      }
    }
  }

  /**
   * PurchaseLink1 nests Tracking1, while PurchaseLink2 nests Tracking2.
   */
  public static class PurchaseLink1 implements PurchaseLink {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final String url;
    
    @Nullable
    public final Tracking1 tracking;
    
    public PurchaseLink1(@NotNull String __typename, @NotNull String url,
        @Nullable Tracking1 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public String url() {
      return this.url;
    }
    
    @Override
    @Nullable
    public Tracking1 tracking() {
      return this.tracking;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink1) {
        PurchaseLink1 that = (PurchaseLink1) o;
        return this.__typename.equals(that.__typename)
          && this.url.equals(that.url)
          && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = ((__typename.hashCode() ^ 1000003) * 1000003 ^ url.hashCode()) * 1000003;
        $hashCode = h ^ (tracking == null ? 0 : tracking.hashCode());
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          // This mirrors PurchaseLink2: a null tracking writes an explicit null.
          writer.writeObject($responseFields[2], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.newBuilder("PurchaseLink1{__typename=").append(__typename)
          .append(", url=").append(url)
          .append(", tracking=").append(tracking)
          .append("}").toString();
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
      public final Tracking1.Mapper trackingFieldMapper = new Tracking1.Mapper();

      @Override
      public PurchaseLink1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // A null tracking in the response yields null here, which the constructor accepts.
        final Tracking1 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Tracking1>() {
          @Override
          public Tracking1 read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new PurchaseLink1(__typename, url, tracking);
      }
    }
  }
}
