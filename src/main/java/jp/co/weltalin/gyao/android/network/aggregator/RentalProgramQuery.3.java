package jp.co.weltalin.gyao.android.network.aggregator;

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

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The operation returns its own Data type both as the raw response and as the wrapped result. It
 * takes an id and a device as Variables.
 */
public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {

  /**
   * Holds one price option for a pack. Required fields are null-checked on construction.
   * previousStandardPrice, deliveryLimitDate and purchased may be null.
   */
  public static class PackPrice {
    /**
     * The marshaller and the Mapper read and write these entries by index, 0 to 11. Adding,
     * removing or reordering an entry means changing every FIELDS[n] use in this class. The
     * boolean argument marks whether the response may omit or null the field.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("previousStandardPrice", "previousStandardPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deliveryLimitDate", "deliveryLimitDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("rentalDays", "rentalDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final String packPriceId;

    @NotNull
    public final Price price;

    @Nullable
    public final PreviousStandardPrice previousStandardPrice;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    @NotNull
    public final VmExPackType packType;

    @Nullable
    public final String deliveryLimitDate;

    public final int rentalDays;

    public final int viewDays;

    @NotNull
    public final VmQualityConsent qualityConsent;

    @NotNull
    public final PurchaseLink purchaseLink;

    @Nullable
    public final Boolean purchased;

    public transient volatile String stringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public PackPrice(@NotNull String typename, @NotNull String packPriceId, @NotNull Price price,
        @Nullable PreviousStandardPrice previousStandardPrice, @NotNull VmSubtitleDubType subtitleDubType,
        @NotNull VmExPackType packType, @Nullable String deliveryLimitDate, int rentalDays, int viewDays,
        @NotNull VmQualityConsent qualityConsent, @NotNull PurchaseLink purchaseLink,
        @Nullable Boolean purchased) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
      this.price = Utils.checkNotNull(price, "price == null");
      this.previousStandardPrice = previousStandardPrice;
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.deliveryLimitDate = deliveryLimitDate;
      this.rentalDays = rentalDays;
      this.viewDays = viewDays;
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      this.purchased = purchased;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String packPriceId() {
      return this.packPriceId;
    }

    @NotNull
    public Price price() {
      return this.price;
    }

    @Nullable
    public PreviousStandardPrice previousStandardPrice() {
      return this.previousStandardPrice;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    @Nullable
    public String deliveryLimitDate() {
      return this.deliveryLimitDate;
    }

    public int rentalDays() {
      return this.rentalDays;
    }

    public int viewDays() {
      return this.viewDays;
    }

    @NotNull
    public VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    @NotNull
    public PurchaseLink purchaseLink() {
      return this.purchaseLink;
    }

    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    /**
     * Writes the fields in the same FIELDS order the Mapper reads them, turning enums back into
     * their raw strings.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PackPrice.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], PackPrice.this.packPriceId);
          writer.writeObject(FIELDS[2], PackPrice.this.price.marshaller());
          // previousStandardPrice is nullable in FIELDS[3]. A null object is written as null and
          // no nested marshaller is asked for.
          writer.writeObject(FIELDS[3], PackPrice.this.previousStandardPrice != null ? PackPrice.this.previousStandardPrice.marshaller() : null);
          writer.writeString(FIELDS[4], PackPrice.this.subtitleDubType.rawValue());
          writer.writeString(FIELDS[5], PackPrice.this.packType.rawValue());
          // deliveryLimitDate may be null and is written as a DATETIME custom scalar. It is held
          // as a String here and never parsed.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], PackPrice.this.deliveryLimitDate);
          writer.writeInt(FIELDS[7], PackPrice.this.rentalDays);
          writer.writeInt(FIELDS[8], PackPrice.this.viewDays);
          writer.writeString(FIELDS[9], PackPrice.this.qualityConsent.rawValue());
          writer.writeObject(FIELDS[10], PackPrice.this.purchaseLink.marshaller());
          // purchased has three states: true, false, or absent (null). Absent is written as null,
          // not as false.
          writer.writeBoolean(FIELDS[11], PackPrice.this.purchased);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused after that. A race can build it twice,
      // but both copies are equal because all fields are final.
      if (stringCache == null) {
        stringCache = "PackPrice{"
          + "__typename=" + typename + ", "
          + "packPriceId=" + packPriceId + ", "
          + "price=" + price + ", "
          + "previousStandardPrice=" + previousStandardPrice + ", "
          + "subtitleDubType=" + subtitleDubType + ", "
          + "packType=" + packType + ", "
          + "deliveryLimitDate=" + deliveryLimitDate + ", "
          + "rentalDays=" + rentalDays + ", "
          + "viewDays=" + viewDays + ", "
          + "qualityConsent=" + qualityConsent + ", "
          + "purchaseLink=" + purchaseLink + ", "
          + "purchased=" + purchased
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof means a Price never equals a PreviousStandardPrice, even though both have the
      // same three fields and the same values.
      if (o instanceof PackPrice) {
        PackPrice that = (PackPrice) o;
        // Non-null fields are compared directly. Nullable fields count as equal only when both are
        // null or both are equal. The field set must stay the same as in hashCode.
        return this.typename.equals(that.typename)
         && this.packPriceId.equals(that.packPriceId)
         && this.price.equals(that.price)
         && (this.previousStandardPrice == null ? that.previousStandardPrice == null : this.previousStandardPrice.equals(that.previousStandardPrice))
         && this.subtitleDubType.equals(that.subtitleDubType)
         && this.packType.equals(that.packType)
         && (this.deliveryLimitDate == null ? that.deliveryLimitDate == null : this.deliveryLimitDate.equals(that.deliveryLimitDate))
         && this.rentalDays == that.rentalDays
         && this.viewDays == that.viewDays
         && this.qualityConsent.equals(that.qualityConsent)
         && this.purchaseLink.equals(that.purchaseLink)
         && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed lazily and kept. Two threads may both compute it at once, but they
      // get the same value because every field is final. The cache stays valid only while the
      // fields and their nested objects never change.
      if (!hashCodeComputed) {
        int h = 1;
        // Each step multiplies by 1000003 and then XORs in the next field, wrapping on int
        // overflow. The first step always gives 1 * 1000003 = 1000003. Null fields add 0. Field
        // order changes the result, so it must stay the same as in equals.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= packPriceId.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= (previousStandardPrice == null) ? 0 : previousStandardPrice.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
        h *= 1000003;
        h ^= rentalDays;
        h *= 1000003;
        h ^= viewDays;
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        h ^= purchaseLink.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        // hashCodeCache must be written before hashCodeComputed is set. Both are volatile, so a
        // thread that sees the flag as true also sees the finished hash. Swapping these two lines
        // could return a stale 0.
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      /**
       * Each nested mapper is created once per Mapper and reused for every object this Mapper
       * reads.
       */
      public final Price.Mapper priceFieldMapper = new Price.Mapper();

      public final PreviousStandardPrice.Mapper previousStandardPriceFieldMapper = new PreviousStandardPrice.Mapper();

      public final PurchaseLink.Mapper purchaseLinkFieldMapper = new PurchaseLink.Mapper();

      @Override
      public PackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Price price = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Price>() {
          @Override
          public Price read(ResponseReader reader) {
            return priceFieldMapper.map(reader);
          }
        });
        final PreviousStandardPrice previousStandardPrice = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PreviousStandardPrice>() {
          @Override
          public PreviousStandardPrice read(ResponseReader reader) {
            return previousStandardPriceFieldMapper.map(reader);
          }
        });
        final String subtitleDubType = reader.readString(FIELDS[4]);
        final String packType = reader.readString(FIELDS[5]);
        final String deliveryLimitDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        // readInt yields a boxed value that is unboxed into an int here. A missing or null
        // rentalDays or viewDays would throw at this point.
        final int rentalDays = reader.readInt(FIELDS[7]);
        final int viewDays = reader.readInt(FIELDS[8]);
        final String qualityConsent = reader.readString(FIELDS[9]);
        final PurchaseLink purchaseLink = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<PurchaseLink>() {
          @Override
          public PurchaseLink read(ResponseReader reader) {
            return purchaseLinkFieldMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean(FIELDS[11]);
        // Enum fields arrive as raw strings and are converted here. A null raw string stays null,
        // and the constructor then rejects it through checkNotNull with a NullPointerException
        // naming the field.
        return new PackPrice(__typename, packPriceId, price, previousStandardPrice, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null, packType != null ? VmExPackType.safeValueOf(packType) : null, deliveryLimitDate, rentalDays, viewDays, qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null, purchaseLink, purchased);
      }
    }
  }

  /**
   * The current price of a pack option, split into price and tax. Both are required ints, with no
   * range checks.
   */
  public static class Price {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    public final int price;

    public final int tax;

    public transient volatile String stringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public Price(@NotNull String typename, int price, int tax) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    public int price() {
      return this.price;
    }

    public int tax() {
      return this.tax;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Price.this.typename);
          writer.writeInt(FIELDS[1], Price.this.price);
          writer.writeInt(FIELDS[2], Price.this.tax);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Price{"
          + "__typename=" + typename + ", "
          + "price=" + price + ", "
          + "tax=" + tax
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Price) {
        Price that = (Price) o;
        return this.typename.equals(that.typename)
         && this.price == that.price
         && this.tax == that.tax;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= price;
        h *= 1000003;
        h ^= tax;
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Both values are unboxed from the reader, so each must be present in the response.
        final int price = reader.readInt(FIELDS[1]);
        final int tax = reader.readInt(FIELDS[2]);
        return new Price(__typename, price, tax);
      }
    }
  }

  /**
   * Same shape as Price but kept as a separate type. It is nullable where PackPrice uses it.
   */
  public static class PreviousStandardPrice {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    public final int price;

    public final int tax;

    public transient volatile String stringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public PreviousStandardPrice(@NotNull String typename, int price, int tax) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    public int price() {
      return this.price;
    }

    public int tax() {
      return this.tax;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PreviousStandardPrice.this.typename);
          writer.writeInt(FIELDS[1], PreviousStandardPrice.this.price);
          writer.writeInt(FIELDS[2], PreviousStandardPrice.this.tax);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "PreviousStandardPrice{"
          + "__typename=" + typename + ", "
          + "price=" + price + ", "
          + "tax=" + tax
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PreviousStandardPrice) {
        PreviousStandardPrice that = (PreviousStandardPrice) o;
        return this.typename.equals(that.typename)
         && this.price == that.price
         && this.tax == that.tax;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= price;
        h *= 1000003;
        h ^= tax;
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<PreviousStandardPrice> {
      @Override
      public PreviousStandardPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final int price = reader.readInt(FIELDS[1]);
        final int tax = reader.readInt(FIELDS[2]);
        return new PreviousStandardPrice(__typename, price, tax);
      }
    }
  }

  /**
   * tracking is optional, and a null tracking is written and compared as null.
   */
  public static class PurchaseLink {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @Nullable
    public final Tracking2 tracking;

    public transient volatile String stringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public PurchaseLink(@NotNull String typename, @Nullable Tracking2 tracking) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public Tracking2 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PurchaseLink.this.typename);
          writer.writeObject(FIELDS[1], PurchaseLink.this.tracking != null ? PurchaseLink.this.tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "PurchaseLink{"
          + "__typename=" + typename + ", "
          + "tracking=" + tracking
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink) {
        PurchaseLink that = (PurchaseLink) o;
        return this.typename.equals(that.typename)
         && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink> {
      public final Tracking2.Mapper trackingFieldMapper = new Tracking2.Mapper();

      @Override
      public PurchaseLink map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readObject calls the nested mapper only when the object is present, so a missing
        // tracking gives null here.
        final Tracking2 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking2>() {
          @Override
          public Tracking2 read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new PurchaseLink(__typename, tracking);
      }
    }
  }

  /**
   * Wraps the ultLink tracking parameter of a purchase link. The value is required and kept as a
   * String.
   */
  public static class Tracking2 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    /**
     * This field holds the ultLink value. It is read, written, printed and reported on null under
     * the name ultLink, never under "tracking".
     */
    @NotNull
    public final String tracking;

    public transient volatile String stringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    public Tracking2(@NotNull String typename, @NotNull String tracking) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The error message uses the response name ultLink, not the Java field name.
      this.tracking = Utils.checkNotNull(tracking, "ultLink == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    /**
     * 計測パラメータ
     */
    @NotNull
    public String ultLink() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Tracking2.this.typename);
          // The value is written as the custom scalar declared in FIELDS[1], under the response
          // name ultLink.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Tracking2.this.tracking);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Tracking2{"
          + "__typename=" + typename + ", "
          + "ultLink=" + tracking
          + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking2) {
        Tracking2 that = (Tracking2) o;
        return this.typename.equals(that.typename)
         && this.tracking.equals(that.tracking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= tracking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    public static final class Mapper implements ResponseFieldMapper<Tracking2> {
      @Override
      public Tracking2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String tracking = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Tracking2(__typename, tracking);
      }
    }
  }

  public final Variables variables;

  /**
   * Input for the query: the program id and the device. The values map and the marshaller must use
   * the same keys.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    public final String id;

    @NotNull
    public final VmDevice device;

    /**
     * A LinkedHashMap keeps the insertion order, so valueMap always lists id before device. The
     * map is transient, so it is left out of Java serialization.
     */
    public final transient Map<String, Object> values = new LinkedHashMap<>();

    /**
     * id and device are stored without null checks, unlike the response classes. Callers must pass
     * non-null values, because the marshaller dereferences device when the variables are sent.
     */
    public Variables(@NotNull String id, @NotNull VmDevice device) {
      this.id = id;
      this.device = device;
      this.values.put("id", id);
      this.values.put("device", device);
    }

    @NotNull
    public String id() {
      return id;
    }

    @NotNull
    public VmDevice device() {
      return device;
    }

    @Override
    public Map<String, Object> valueMap() {
      // This returns a read-only view of values rather than a copy. Callers cannot change the
      // variables through it.
      return Collections.unmodifiableMap(values);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id goes out as the ID custom scalar and device as its raw string value. These names
          // must match the query's variable names.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeString("device", device.rawValue());
        }
      };
    }
  }

}
