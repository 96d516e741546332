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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
  public final RentalProgramQuery.Variables variables;

  /**
   * Arguments for this query. valueMap keeps insertion order (id, then device) and is transient,
   * so it is left out of serialization.
   */
  public static final class Variables extends Operation.Variables {
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    @NotNull
    public final VmDevice device;

    public Variables(@NotNull String id, @NotNull VmDevice device) {
      this.id = id;
      this.device = device;
      // Filled in the same order that marshal writes the fields.
      valueMap.put("id", id);
      valueMap.put("device", device);
    }

    @NotNull
    public VmDevice device() {
      return device;
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot alter the arguments sent with the query.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is written as the custom ID scalar, and device as its raw string value.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeString("device", device.rawValue());
        }
      };
    }
  }

  public static class Link2 {
    /**
     * Order matters because map() and the marshaller address these entries by index 0 to 2.
     * fields[2] is cast to CustomTypeField, so it must stay a forCustomType entry.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
    };

    public static final class Mapper implements ResponseFieldMapper<Link2> {
      public final Tracking4.Mapper trackingMapper = new Tracking4.Mapper();

      @Override
      public Link2 map(ResponseReader reader) {
        // Arguments follow the constructor order __typename, tracking, url. The nested mapper is
        // created once per Mapper and reused for every read.
        return new Link2(
          reader.readString(fields[0]),
          reader.readObject(fields[1], new ResponseReader.ObjectReader<Tracking4>() {
            @Override
            public Tracking4 read(ResponseReader reader) {
              return trackingMapper.map(reader);
            }
          }),
          reader.readCustomType((ResponseField.CustomTypeField) fields[2])
        );
      }
    }

    /**
     * Lazily cached toString and hash. They are transient so they are never serialized, and
     * volatile so a cache filled by one thread is visible to others. Two threads may both compute
     * the value, but both work from the same final fields.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @Nullable
    public final Tracking4 tracking;

    @NotNull
    public final String url;

    public Link2(@NotNull String __typename, @Nullable Tracking4 tracking, @NotNull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
      this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Tracking4 tracking() {
      return this.tracking;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          // A null tracking is written as a null object, matching fields[1] being nullable. map()
          // reads it back as null.
          writer.writeObject(fields[1], tracking != null ? tracking.marshaller() : null);
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], url);
        }
      };
    }

    @Override
    public String toString() {
      // Built once on first call. Later calls return the same string, which is safe because no
      // field can change.
      if ($toString == null) {
        $toString = "Link2{"
          + "__typename=" + __typename + ", "
          + "tracking=" + tracking + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      // Identity shortcut. After it, __typename and url can be compared directly because the
      // constructor rejects null for both, while tracking needs the null check.
      if (o == this) {
        return true;
      }
      if (o instanceof Link2) {
        Link2 that = (Link2) o;
        return this.__typename.equals(that.__typename)
         && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking))
         && this.url.equals(that.url);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. For
        // example, a first field hashing to 5 gives 1000003 ^ 5 = 1000006. Overflow wraps silently
        // in int, and a null tracking adds 0.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        // The hash is stored before the flag is set. Because both are volatile, a thread that sees
        // the flag true also sees the stored hash. Swapping these two lines could let a reader
        // return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class Tracking3 {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    public static final class Mapper implements ResponseFieldMapper<Tracking3> {
      @Override
      public Tracking3 map(ResponseReader reader) {
        return new Tracking3(
          reader.readString(fields[0]),
          reader.readCustomType((ResponseField.CustomTypeField) fields[1])
        );
      }
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String ultLink;

    /**
     * Both values are required. ultLink is a custom TRACKINGPARAMETERS scalar held as a String.
     */
    public Tracking3(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String ultLink() {
      return this.ultLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tracking3{"
          + "__typename=" + __typename + ", "
          + "ultLink=" + ultLink
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking3) {
        Tracking3 that = (Tracking3) o;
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
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= ultLink.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class PurchaseLink1 {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
      /**
       * One Tracking3 mapper per PurchaseLink1 mapper, reused on each read.
       */
      public final Tracking3.Mapper trackingMapper = new Tracking3.Mapper();

      @Override
      public PurchaseLink1 map(ResponseReader reader) {
        return new PurchaseLink1(
          reader.readString(fields[0]),
          reader.readObject(fields[1], new ResponseReader.ObjectReader<Tracking3>() {
            @Override
            public Tracking3 read(ResponseReader reader) {
              return trackingMapper.map(reader);
            }
          })
        );
      }
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @Nullable
    public final Tracking3 tracking;

    public PurchaseLink1(@NotNull String __typename, @Nullable Tracking3 tracking) {
      // Only __typename is required, and tracking may be absent.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Tracking3 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PurchaseLink1{"
          + "__typename=" + __typename + ", "
          + "tracking=" + tracking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink1) {
        PurchaseLink1 that = (PurchaseLink1) o;
        return this.__typename.equals(that.__typename)
         && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class Price1 {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public static final class Mapper implements ResponseFieldMapper<Price1> {
      @Override
      public Price1 map(ResponseReader reader) {
        // price and tax are non-nullable ints. The values read here are unboxed into the
        // constructor, so the response must supply both.
        return new Price1(
          reader.readString(fields[0]),
          reader.readInt(fields[1]),
          reader.readInt(fields[2])
        );
      }
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    public final int price;

    public final int tax;

    public Price1(@NotNull String __typename, int price, int tax) {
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeInt(fields[1], price);
          writer.writeInt(fields[2], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Price1{"
          + "__typename=" + __typename + ", "
          + "price=" + price + ", "
          + "tax=" + tax
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Price1) {
        Price1 that = (Price1) o;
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
        h ^= __typename.hashCode();
        h *= 1000003;
        // Int fields are XOR-ed in directly. For example, price 100 contributes its own value
        // after the multiply.
        h ^= price;
        h *= 1000003;
        h ^= tax;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }

  public static class SubscriptionPackPrice1 {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice1> {
      /**
       * One mapper per nested type, built once and reused for every SubscriptionPackPrice1 this
       * Mapper reads.
       */
      public final Price1.Mapper priceMapper = new Price1.Mapper();

      public final PurchaseLink1.Mapper purchaseLinkMapper = new PurchaseLink1.Mapper();

      public final Link2.Mapper linkMapper = new Link2.Mapper();

      @Override
      public SubscriptionPackPrice1 map(ResponseReader reader) {
        // Each read takes the fields entry whose index matches the value it fills. Reordering
        // fields means updating these indexes, the marshaller and the constructor call together.
        final String __typename = reader.readString(fields[0]);
        final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String packTypeStr = reader.readString(fields[2]);
        // A missing packType string leaves packType null, and the constructor then rejects it.
        // Mapping fails instead of yielding an object without a type.
        final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        final String packName = reader.readString(fields[3]);
        final Price1 price = reader.readObject(fields[4], new ResponseReader.ObjectReader<Price1>() {
          @Override
          public Price1 read(ResponseReader reader) {
            return priceMapper.map(reader);
          }
        });
        final PurchaseLink1 purchaseLink = reader.readObject(fields[5], new ResponseReader.ObjectReader<PurchaseLink1>() {
          @Override
          public PurchaseLink1 read(ResponseReader reader) {
            return purchaseLinkMapper.map(reader);
          }
        });
        final Link2 link = reader.readObject(fields[6], new ResponseReader.ObjectReader<Link2>() {
          @Override
          public Link2 read(ResponseReader reader) {
            return linkMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean(fields[7]);
        return new SubscriptionPackPrice1(__typename, subscriptionPackId, packType, packName, price, purchaseLink,
          link, purchased);
      }
    }

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * サブスクリプションパック ID
     */
    @NotNull
    public final String subscriptionPackId;

    /**
     * 有料パックの種別
     */
    @NotNull
    public final VmExPackType packType;

    /**
     * 有料パック名称
     */
    @NotNull
    public final String packName;

    /**
     * 有料パック価格
     */
    @NotNull
    public final Price1 price;

    /**
     * 購入導線（購入リンク）
     */
    @NotNull
    public final PurchaseLink1 purchaseLink;

    /**
     * リンク情報
     */
    @NotNull
    public final Link2 link;

    /**
     * 購入済みか否か
     */
    @Nullable
    public final Boolean purchased;

    /**
     * Every argument except purchased is required. A null one fails in Utils.checkNotNull with the
     * message naming that field. purchased stays null when the response leaves it out.
     */
    public SubscriptionPackPrice1(@NotNull String __typename, @NotNull String subscriptionPackId,
        @NotNull VmExPackType packType, @NotNull String packName, @NotNull Price1 price,
        @NotNull PurchaseLink1 purchaseLink, @NotNull Link2 link, @Nullable Boolean purchased) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.price = Utils.checkNotNull(price, "price == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      this.link = Utils.checkNotNull(link, "link == null");
      this.purchased = purchased;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * サブスクリプションパック ID
     */
    @NotNull
    public String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    /**
     * 有料パックの種別
     */
    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    /**
     * 有料パック名称
     */
    @NotNull
    public String packName() {
      return this.packName;
    }

    /**
     * 有料パック価格
     */
    @NotNull
    public Price1 price() {
      return this.price;
    }

    /**
     * 購入導線（購入リンク）
     */
    @NotNull
    public PurchaseLink1 purchaseLink() {
      return this.purchaseLink;
    }

    /**
     * リンク情報
     */
    @NotNull
    public Link2 link() {
      return this.link;
    }

    /**
     * 購入済みか否か
     */
    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], subscriptionPackId);
          // packType goes out as its raw string, the same form map() reads and hands to
          // safeValueOf, so a marshalled object can be mapped again.
          writer.writeString(fields[2], packType.rawValue());
          writer.writeString(fields[3], packName);
          writer.writeObject(fields[4], price.marshaller());
          writer.writeObject(fields[5], purchaseLink.marshaller());
          writer.writeObject(fields[6], link.marshaller());
          // purchased is written as it is, so null stays null. fields[7] is declared nullable to
          // allow this.
          writer.writeBoolean(fields[7], purchased);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscriptionPackPrice1{"
          + "__typename=" + __typename + ", "
          + "subscriptionPackId=" + subscriptionPackId + ", "
          + "packType=" + packType + ", "
          + "packName=" + packName + ", "
          + "price=" + price + ", "
          + "purchaseLink=" + purchaseLink + ", "
          + "link=" + link + ", "
          + "purchased=" + purchased
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriptionPackPrice1) {
        SubscriptionPackPrice1 that = (SubscriptionPackPrice1) o;
        // Non-null fields are compared directly since the constructor guarantees them. Only
        // purchased needs the null-safe comparison.
        return this.__typename.equals(that.__typename)
         && this.subscriptionPackId.equals(that.subscriptionPackId)
         && this.packType.equals(that.packType)
         && this.packName.equals(that.packName)
         && this.price.equals(that.price)
         && this.purchaseLink.equals(that.purchaseLink)
         && this.link.equals(that.link)
         && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= subscriptionPackId.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= purchaseLink.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
  }
}
