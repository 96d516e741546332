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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
  * 単体パックの各種データを返します。
  */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  
      /**
       * These are the variables for this query; the only input is the pack id.
       */
      public final SinglePackRepresentedQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * Entries are kept in insertion order. The field is transient, so it is left out of Java
     * serialization of the variables.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    
    @NotNull public final String id;

    /**
     * The id is stored both as a field and in valueMap under "id". These two must stay in step,
     * because the marshaller reads the field while valueMap() exposes the map.
     */
    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }
    
    
    @NotNull public String id() {
      return id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // The variable is sent as the ID custom type under the same "id" key used in valueMap.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }

    /**
     * A read-only view is returned, so callers cannot change the variables. Changes made through
     * the inner map are still visible through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * This interface exposes the shape of the tracking object; Tracking2 is its implementation.
   */
  public interface Tracking {
    @NotNull public String ultLink();

    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();
  }

  public static class Tracking2 implements Tracking {
    /**
     * The marshaller and Mapper both use index 0 for __typename and index 1 for ultLink. Neither
     * entry is optional.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList()) 
    };

    /**
     * These three fields are caches. They are transient so that they are never serialized and are
     * rebuilt after deserialization.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    /**
     * The flag is kept separate from $hashCode so that a real hash of 0 is still cached.
     */
    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String ultLink;

    /**
     * A null argument fails immediately with a message naming the field.
     */
    public Tracking2(@NotNull String __typename, @NotNull String ultLink) {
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

    /**
     * Fields are written in FIELDS order, with ultLink going through the TRACKINGPARAMETERS custom
     * type.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Tracking2.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Tracking2.this.ultLink);
        }
      };
    }

    @Override
    public String toString() {
      // Every field is final, so two threads racing here build equal strings. The volatile field
      // only avoids rebuilding the string; it needs no lock.
      if (this.$toString == null) {
        this.$toString = "Tracking2{"
          + "__typename=" + this.__typename + ", "
          + "ultLink=" + this.ultLink
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking2) {
        Tracking2 that = (Tracking2) o;
        return this.__typename.equals(that.__typename)
         && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The hash is computed on first use and reused afterwards, which is sound because all inputs
      // are final.
      if (!this.$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in by multiplying by 1000003 and then XORing in the field's hash,
        // with int overflow wrapping silently. For example, the first step gives 1 * 1000003 =
        // 1000003, and a field hash of 0 leaves that product unchanged.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ultLink.hashCode();
        // $hashCode is written before the volatile $hashCodeMemoized flag. A thread that sees the
        // flag as true also sees the finished hash. Swapping these two lines could let another
        // thread return a stale 0.
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * Each read produces a new Tracking2; a null __typename or ultLink fails in the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking2> {
      @Override
      public Tracking2 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast assumes the custom-type adapter for TRACKINGPARAMETERS yields a String; any
        // other type fails here with ClassCastException.
        final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Tracking2(__typename, ultLink);
      }
    }
  }

  /**
   * This class holds a subscribable pack's name, type, price, links, purchase state and id. Every
   * field except purchased is required.
   */
  public static class SubscriptionPackPrice {
    /**
     * Index order is a contract. The marshaller and Mapper address these entries by position and
     * cast index 7 to CustomTypeField, so adding or reordering entries means updating both. The
     * fourth argument marks an entry optional, and only "purchased" is optional.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * 表示上のパック名
     */
    @NotNull
    public final String packName;

    /**
     * パックの種別
     */
    @NotNull
    public final VmExPackType packType;

    @NotNull
    public final Price1 price;

    /**
     * 購入ページへ遷移する情報
     */
    @NotNull
    public final PurchaseLink3 purchaseLink;

    @NotNull
    public final Link1 link;

    /**
     * ユーザーが対象パックを購入済みかどうか
     */
    @Nullable
    public final Boolean purchased;

    /**
     * パックのID
     */
    @NotNull
    public final String subscriptionPackId;

    /**
     * All reference arguments except purchased must be non-null, or construction throws.
     */
    public SubscriptionPackPrice(@NotNull String __typename, @NotNull String packName,
        @NotNull VmExPackType packType, @NotNull Price1 price, @NotNull PurchaseLink3 purchaseLink,
        @NotNull Link1 link, @Nullable Boolean purchased, @NotNull String subscriptionPackId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.price = Utils.checkNotNull(price, "price == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      this.link = Utils.checkNotNull(link, "link == null");
      // purchased is the only nullable field, so it bypasses checkNotNull. Null here means
      // "unknown", as distinct from false.
      this.purchased = purchased;
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * 表示上のパック名
     */
    @NotNull
    public String packName() {
      return this.packName;
    }

    /**
     * パックの種別
     */
    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    @NotNull
    public Price1 price() {
      return this.price;
    }

    /**
     * 購入ページへ遷移する情報
     */
    @NotNull
    public PurchaseLink3 purchaseLink() {
      return this.purchaseLink;
    }

    @NotNull
    public Link1 link() {
      return this.link;
    }

    /**
     * ユーザーが対象パックを購入済みかどうか
     */
    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    /**
     * パックのID
     */
    @NotNull
    public String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], SubscriptionPackPrice.this.__typename);
          writer.writeString(FIELDS[1], SubscriptionPackPrice.this.packName);
          // The enum is written back in its raw string form, which the Mapper turns into
          // VmExPackType again on read.
          writer.writeString(FIELDS[2], SubscriptionPackPrice.this.packType.rawValue());
          writer.writeObject(FIELDS[3], SubscriptionPackPrice.this.price.marshaller());
          writer.writeObject(FIELDS[4], SubscriptionPackPrice.this.purchaseLink.marshaller());
          writer.writeObject(FIELDS[5], SubscriptionPackPrice.this.link.marshaller());
          // A null purchased is passed through, which is allowed because FIELDS marks index 6 as
          // optional.
          writer.writeBoolean(FIELDS[6], SubscriptionPackPrice.this.purchased);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], SubscriptionPackPrice.this.subscriptionPackId);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "SubscriptionPackPrice{"
          + "__typename=" + this.__typename + ", "
          + "packName=" + this.packName + ", "
          + "packType=" + this.packType + ", "
          + "price=" + this.price + ", "
          + "purchaseLink=" + this.purchaseLink + ", "
          + "link=" + this.link + ", "
          + "purchased=" + this.purchased + ", "
          + "subscriptionPackId=" + this.subscriptionPackId
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriptionPackPrice) {
        SubscriptionPackPrice that = (SubscriptionPackPrice) o;
        return this.__typename.equals(that.__typename)
         && this.packName.equals(that.packName)
         && this.packType.equals(that.packType)
         && this.price.equals(that.price)
         && this.purchaseLink.equals(that.purchaseLink)
         && this.link.equals(that.link)
         && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased))
         && this.subscriptionPackId.equals(that.subscriptionPackId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.packName.hashCode();
        h *= 1000003;
        h ^= this.packType.hashCode();
        h *= 1000003;
        h ^= this.price.hashCode();
        h *= 1000003;
        h ^= this.purchaseLink.hashCode();
        h *= 1000003;
        h ^= this.link.hashCode();
        h *= 1000003;
        h ^= (this.purchased == null) ? 0 : this.purchased.hashCode();
        h *= 1000003;
        h ^= this.subscriptionPackId.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    /**
     * This mapper reads FIELDS in index order and builds the nested objects through their own
     * mappers.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
      /**
       * The nested mappers are created once per Mapper and reused for every object it reads.
       */
      public final Price1.Mapper priceFieldMapper = new Price1.Mapper();

      public final PurchaseLink3.Mapper purchaseLinkFieldMapper = new PurchaseLink3.Mapper();

      public final Link1.Mapper linkFieldMapper = new Link1.Mapper();

      @Override
      public SubscriptionPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String packName = reader.readString(FIELDS[1]);
        // packType is read as a plain string and converted to the enum only when the object is
        // built.
        final String packType = reader.readString(FIELDS[2]);
        final Price1 price = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Price1>() {
          @Override
          public Price1 read(ResponseReader reader) {
            return priceFieldMapper.map(reader);
          }
        });
        final PurchaseLink3 purchaseLink = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<PurchaseLink3>() {
          @Override
          public PurchaseLink3 read(ResponseReader reader) {
            return purchaseLinkFieldMapper.map(reader);
          }
        });
        final Link1 link = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Link1>() {
          @Override
          public Link1 read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean(FIELDS[6]);
        final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        // A null packType string maps to null here, and the constructor then fails with "packType
        // == null". A missing pack type therefore rejects the whole SubscriptionPackPrice.
        // VmExPackType.safeValueOf decides how an unrecognised string is mapped.
        return new SubscriptionPackPrice(__typename, packName, packType != null ? VmExPackType.safeValueOf(packType) : null, price, purchaseLink, link, purchased, subscriptionPackId);
      }
    }
  }

  /**
   * Price and tax are held as separate ints (list price and tax amount) and are never combined in
   * this class.
   */
  public static class Price1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * 定価
     */
    public final int price;

    /**
     * 消費税額
     */
    public final int tax;

    /**
     * Only __typename is null-checked; the ints cannot be null.
     */
    public Price1(@NotNull String __typename, int price, int tax) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * 定価
     */
    public int price() {
      return this.price;
    }

    /**
     * 消費税額
     */
    public int tax() {
      return this.tax;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Price1.this.__typename);
          writer.writeInt(FIELDS[1], Price1.this.price);
          writer.writeInt(FIELDS[2], Price1.this.tax);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Price1{"
          + "__typename=" + this.__typename + ", "
          + "price=" + this.price + ", "
          + "tax=" + this.tax
          + "}";
      }
      return this.$toString;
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
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // The int values are XORed directly, since an int is its own hash.
        h ^= this.price;
        h *= 1000003;
        h ^= this.tax;
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Price1> {
      @Override
      public Price1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The reader yields a boxed value that is unboxed into an int here. A null price throws at
        // this line rather than becoming 0.
        final int price = reader.readInt(FIELDS[1]);
        final int tax = reader.readInt(FIELDS[2]);
        return new Price1(__typename, price, tax);
      }
    }
  }

  /**
   * This class holds the purchase link; both fields are required.
   */
  public static class PurchaseLink3 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * パック購入へ遷移する先のURL
     */
    @NotNull
    public final String url;

    public PurchaseLink3(@NotNull String __typename, @NotNull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * パック購入へ遷移する先のURL
     */
    @NotNull
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], PurchaseLink3.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], PurchaseLink3.this.url);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "PurchaseLink3{"
          + "__typename=" + this.__typename + ", "
          + "url=" + this.url
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink3) {
        PurchaseLink3 that = (PurchaseLink3) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink3> {
      @Override
      public PurchaseLink3 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new PurchaseLink3(__typename, url);
      }
    }
  }

  /**
   * This class has the same shape as PurchaseLink3 but holds the link to the pack screen. Each
   * class's equals rejects the other type, so instances of the two never compare equal.
   */
  public static class Link1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * パック画面へ遷移する先のURL
     */
    @NotNull
    public final String url;

    public Link1(@NotNull String __typename, @NotNull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * パック画面へ遷移する先のURL
     */
    @NotNull
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], Link1.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Link1.this.url);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "Link1{"
          + "__typename=" + this.__typename + ", "
          + "url=" + this.url
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Link1) {
        Link1 that = (Link1) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link1> {
      @Override
      public Link1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Link1(__typename, url);
      }
    }
  }

  /**
   * This class describes a pack price that is not yet on sale, and the start datetime may be
   * absent.
   */
  public static class UpcomingPackPrice {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("saleFromDatetime", "saleFromDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * パックの販売開始日
     */
    @Nullable
    public final String saleFromDatetime;

    /**
     * パックプライスのID
     */
    @NotNull
    public final String packPriceId;

    /**
     * saleFromDatetime may be null, while __typename and packPriceId are checked.
     */
    public UpcomingPackPrice(@NotNull String __typename, @Nullable String saleFromDatetime,
        @NotNull String packPriceId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.saleFromDatetime = saleFromDatetime;
      this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * パックの販売開始日
     */
    @Nullable
    public String saleFromDatetime() {
      return this.saleFromDatetime;
    }

    /**
     * パックプライスのID
     */
    @NotNull
    public String packPriceId() {
      return this.packPriceId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], UpcomingPackPrice.this.__typename);
          // The null-capable saleFromDatetime is handled by the writer because FIELDS marks index
          // 1 as optional.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], UpcomingPackPrice.this.saleFromDatetime);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], UpcomingPackPrice.this.packPriceId);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = "UpcomingPackPrice{"
          + "__typename=" + this.__typename + ", "
          + "saleFromDatetime=" + this.saleFromDatetime + ", "
          + "packPriceId=" + this.packPriceId
          + "}";
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpcomingPackPrice) {
        UpcomingPackPrice that = (UpcomingPackPrice) o;
        return this.__typename.equals(that.__typename)
         && (this.saleFromDatetime == null ? that.saleFromDatetime == null : this.saleFromDatetime.equals(that.saleFromDatetime))
         && this.packPriceId.equals(that.packPriceId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // A null saleFromDatetime contributes 0, which matches equals treating two nulls as equal.
        h ^= (this.saleFromDatetime == null) ? 0 : this.saleFromDatetime.hashCode();
        h *= 1000003;
        h ^= this.packPriceId.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<UpcomingPackPrice> {
      @Override
      public UpcomingPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Here the DATETIME value is kept as the string the adapter returns, and it is null when
        // the field is absent.
        final String saleFromDatetime = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String packPriceId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
        return new UpcomingPackPrice(__typename, saleFromDatetime, packPriceId);
      }
    }
  }
}
