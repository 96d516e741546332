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

import unnamed.ReportUtils;
import unnamed.StringBuilderFactory;
import unnamed.ToStringHelper;

/**
 * The query takes a single id variable. Each nested class pairs a $responseFields array with a
 * marshaller and a Mapper that must agree on field positions.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {

  public final SinglePackRepresentedAllQuery.Variables variables;

  /**
   * The implementations Tracking4 and Tracking5 carry the same two non-null fields but are
   * distinct types for equality.
   */
  public interface Tracking3 {
    @NotNull
    String __typename();

    ResponseFieldMarshaller marshaller();

    @NotNull
    String ultLink();
  }

  /**
   * tracking() is nullable, so implementations may return no tracking object. url() and
   * __typename() are always non-null.
   */
  public interface PurchaseLink {
    @NotNull
    String __typename();

    @NotNull
    String url();

    @Nullable
    SinglePackRepresentedAllQuery.Tracking3 tracking();

    ResponseFieldMarshaller marshaller();
  }

  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps "id" as the first and only key in insertion order. The field is
     * transient, so serializing the instance drops this map while id itself survives.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull public final String id;

    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // The id is written with the ID custom type, not as a plain string, so the custom scalar
          // adapter registered for ID decides its wire form.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of the live map rather than a copy. Writes through the view
      // throw UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Tracking5 implements Tracking3 {
    /**
     * The index order here is a contract. The marshaller and the mapper both address fields by
     * position, and they cast index 1 to CustomTypeField because it is built by forCustomType.
     * Reordering this array without changing both of those breaks serialization or throws
     * ClassCastException.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Tracking5(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    @Override
    public String ultLink() {
      return this.ultLink;
    }

    @Override
    public String toString() {
      // The string is built once and cached. This relies on every field being final, so the text
      // can never go stale.
      if (this.$toString == null) {
        this.$toString = ToStringHelper.build(StringBuilderFactory.create("Tracking5{__typename=").append(__typename)
            .append(", ultLink="), ultLink, "}");
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof matches only Tracking5. A Tracking4 with the same __typename and ultLink is
      // never equal to this instance, even though both implement Tracking3.
      if (o instanceof Tracking5) {
        Tracking5 that = (Tracking5) o;
        return this.__typename.equals(that.__typename)
         && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed lazily and cached. $hashCode is written before the volatile flag, so
      // a thread that sees the flag as true also sees the stored hash. Two threads racing here
      // both compute the same value from final fields, so a second write changes nothing.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field's hash, with int
        // overflow wrapping silently. For example, the first step turns 1 into 1000003 before
        // __typename's hash is mixed in.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ultLink.hashCode();
        $hashCode = h;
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

    public static final class Mapper implements ResponseFieldMapper<Tracking5> {
      @Override
      public Tracking5 map(ResponseReader reader) {
        // A missing __typename or ultLink reaches the constructor as null. checkNotNull then
        // throws NullPointerException, so a malformed response fails here rather than producing a
        // partial object.
        final String __typename = reader.readString($responseFields[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking5(__typename, ultLink);
      }
    }
  }

  public static class PurchaseLink2 implements PurchaseLink {
    /**
     * The order is __typename, url, then tracking. Only tracking is declared nullable (the fourth
     * argument is true), and index 2 is what the marshaller and mapper use for it.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final String url;

    @Nullable public final SinglePackRepresentedAllQuery.Tracking5 tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PurchaseLink2(@NotNull String __typename, @NotNull String url,
        @Nullable SinglePackRepresentedAllQuery.Tracking5 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      // tracking is left unchecked because the field is optional. A null here means the response
      // had no tracking object.
      this.tracking = tracking;
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    @Override
    public String url() {
      return this.url;
    }

    @Nullable
    @Override
    public SinglePackRepresentedAllQuery.Tracking5 tracking() {
      return this.tracking;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = StringBuilderFactory.create("PurchaseLink2{__typename=").append(__typename)
            .append(", url=").append(url).append(", tracking=").append(tracking).append("}").toString();
      }
      return this.$toString;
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
         && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        // A null tracking contributes 0 to the hash. This matches equals, which treats two null
        // trackings as equal.
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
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
          // A null tracking is written as an explicit null object rather than skipped, so the
          // field still appears in the output.
          writer.writeObject($responseFields[2], tracking == null ? null : tracking.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink2> {
      /**
       * One nested mapper is created per PurchaseLink2.Mapper and reused for every object it
       * reads.
       */
      public final SinglePackRepresentedAllQuery.Tracking5.Mapper tracking5FieldMapper = new SinglePackRepresentedAllQuery.Tracking5.Mapper();

      @Override
      public PurchaseLink2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readObject hands the nested reader to the ObjectReader only for the tracking sub-object.
        // A JSON null comes back as null without calling tracking5FieldMapper.
        final SinglePackRepresentedAllQuery.Tracking5 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Tracking5>() {
          @Override
          public SinglePackRepresentedAllQuery.Tracking5 read(ResponseReader reader) {
            return tracking5FieldMapper.map(reader);
          }
        });
        return new PurchaseLink2(__typename, url, tracking);
      }
    }
  }

  public static class AsVmExPackPrice implements PackPrice1 {
    /**
     * purchaseLink at index 1 is declared non-null, so it must be present. purchased at index 2 is
     * nullable and may be absent.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink;

    @Nullable public final Boolean purchased;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExPackPrice(@NotNull String __typename, @NotNull SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink,
        @Nullable Boolean purchased) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A response without purchaseLink makes construction throw NullPointerException. Callers can
      // therefore dereference purchaseLink() without a check.
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      // purchased stays a boxed Boolean. Null means the server sent no value, which is distinct
      // from false.
      this.purchased = purchased;
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    @Override
    public SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink() {
      return this.purchaseLink;
    }

    @Nullable
    @Override
    public Boolean purchased() {
      return this.purchased;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = StringBuilderFactory.create("AsVmExPackPrice{__typename=").append(__typename)
            .append(", purchaseLink=").append(purchaseLink).append(", purchased=").append(purchased)
            .append("}").toString();
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsVmExPackPrice) {
        AsVmExPackPrice that = (AsVmExPackPrice) o;
        return this.__typename.equals(that.__typename)
         && this.purchaseLink.equals(that.purchaseLink)
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.purchaseLink.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        $hashCode = h;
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
          writer.writeObject($responseFields[1], purchaseLink.marshaller());
          // A null purchased is passed through to writeBoolean as null, not coerced to false.
          writer.writeBoolean($responseFields[2], purchased);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<AsVmExPackPrice> {
      public final PurchaseLink2.Mapper purchaseLink2FieldMapper = new PurchaseLink2.Mapper();

      @Override
      public AsVmExPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.PurchaseLink2>() {
          @Override
          public SinglePackRepresentedAllQuery.PurchaseLink2 read(ResponseReader reader) {
            return purchaseLink2FieldMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean($responseFields[2]);
        return new AsVmExPackPrice(__typename, purchaseLink, purchased);
      }
    }
  }

  public static class PreviousStandardPrice {
    /**
     * price and tax are both declared non-null ints. The fields below are primitives, so no value
     * can be missing once an instance exists.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    public final int price;

    public final int tax;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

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
    public String toString() {
      if (this.$toString == null) {
        this.$toString = ReportUtils.build(StringBuilderFactory.create("PreviousStandardPrice{__typename=")
            .append(__typename).append(", price=").append(price).append(", tax="), tax, "}");
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PreviousStandardPrice) {
        PreviousStandardPrice that = (PreviousStandardPrice) o;
        // Price has the same three fields, but this check matches only PreviousStandardPrice, so
        // equal-looking instances of the two classes never compare equal.
        return this.__typename.equals(that.__typename)
         && this.price == that.price
         && this.tax == that.tax;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // The ints are XORed in directly, without calling hashCode, because an int's hash is its
        // own value. For example, price 500 is mixed in as 500 after the multiply.
        h ^= this.price;
        h *= 1000003;
        h ^= this.tax;
        $hashCode = h;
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

    public static final class Mapper implements ResponseFieldMapper<PreviousStandardPrice> {
      @Override
      public PreviousStandardPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readInt yields a boxed Integer. If the response carried null, unboxing into int would
        // throw NullPointerException here rather than in the constructor.
        final int price = reader.readInt($responseFields[1]);
        final int tax = reader.readInt($responseFields[2]);
        return new PreviousStandardPrice(__typename, price, tax);
      }
    }
  }

  public static class Price {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    public final int price;

    public final int tax;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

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
    public String toString() {
      if (this.$toString == null) {
        this.$toString = ReportUtils.build(StringBuilderFactory.create("Price{__typename=").append(__typename)
            .append(", price=").append(price).append(", tax="), tax, "}");
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Only Price instances can be equal here. A PreviousStandardPrice holding the same numbers
      // is still unequal.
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
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.price;
        h *= 1000003;
        h ^= this.tax;
        $hashCode = h;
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

    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int price = reader.readInt($responseFields[1]);
        final int tax = reader.readInt($responseFields[2]);
        return new Price(__typename, price, tax);
      }
    }
  }

  public static class Tracking4 implements Tracking3 {
    /**
     * This field layout is identical to Tracking5's. The two classes are kept apart only by their
     * own type, which equals respects.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Tracking4(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    @Override
    public String ultLink() {
      return this.ultLink;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = ToStringHelper.build(StringBuilderFactory.create("Tracking4{__typename=").append(__typename)
            .append(", ultLink="), ultLink, "}");
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Matching is by exact class family. A Tracking5 with identical fields is not equal to this
      // instance.
      if (o instanceof Tracking4) {
        Tracking4 that = (Tracking4) o;
        return this.__typename.equals(that.__typename)
         && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ultLink.hashCode();
        $hashCode = h;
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

    public static final class Mapper implements ResponseFieldMapper<Tracking4> {
      @Override
      public Tracking4 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking4(__typename, ultLink);
      }
    }
  }

  public static class PurchaseLink1 implements PurchaseLink {
    /**
     * Same positional contract as PurchaseLink2. Index 1 is cast to CustomTypeField, and index 2
     * is the nullable tracking object.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final String url;

    @Nullable public final SinglePackRepresentedAllQuery.Tracking4 tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PurchaseLink1(@NotNull String __typename, @NotNull String url,
        @Nullable SinglePackRepresentedAllQuery.Tracking4 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    @Override
    public String url() {
      return this.url;
    }

    @Nullable
    @Override
    public SinglePackRepresentedAllQuery.Tracking4 tracking() {
      return this.tracking;
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = StringBuilderFactory.create("PurchaseLink1{__typename=").append(__typename)
            .append(", url=").append(url).append(", tracking=").append(tracking).append("}").toString();
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // PurchaseLink2 shares these fields but never equals a PurchaseLink1. The comparison of
      // tracking is null-safe, so two absent trackings match.
      if (o instanceof SinglePackRepresentedAllQuery.PurchaseLink1) {
        SinglePackRepresentedAllQuery.PurchaseLink1 that = (SinglePackRepresentedAllQuery.PurchaseLink1) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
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
          // An absent tracking is emitted as null, mirroring how the mapper reads it back.
          writer.writeObject($responseFields[2], tracking == null ? null : tracking.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
      /**
       * A single Tracking4 mapper instance is shared across every PurchaseLink1 this mapper reads.
       */
      public final SinglePackRepresentedAllQuery.Tracking4.Mapper tracking4FieldMapper = new SinglePackRepresentedAllQuery.Tracking4.Mapper();

      @Override
      public PurchaseLink1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // For a JSON null the reader returns null without invoking tracking4FieldMapper, which
        // lets the constructor accept a null tracking.
        final SinglePackRepresentedAllQuery.Tracking4 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Tracking4>() {
          @Override
          public SinglePackRepresentedAllQuery.Tracking4 read(ResponseReader reader) {
            return tracking4FieldMapper.map(reader);
          }
        });
        return new PurchaseLink1(__typename, url, tracking);
      }
    }
  }
}
