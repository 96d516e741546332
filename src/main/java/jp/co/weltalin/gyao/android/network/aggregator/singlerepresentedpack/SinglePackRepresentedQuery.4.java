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

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This query takes the pack id as its single variable. The response types below are immutable
 * value objects with cached toString and hashCode.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  public final Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * Insertion order is kept, so valueMap lists variables in the order they are put. Being
     * transient keeps the map out of serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // id is written through the ID custom type, not as a plain string.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. Only the constructor fills the underlying map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * A PackPrice1 is either an AsVmExRentalPackPrice or whatever packPriceMapper returns. Callers
   * that need rental-only fields must check the concrete type.
   */
  public interface PackPrice1 {
    @NotNull String __typename();

    @NotNull PurchaseLink purchaseLink();

    @Nullable Boolean purchased();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<PackPrice1> {
      public static final ResponseField[] FIELDS = {
        ResponseField.forFragment("__typename", "__typename",
          Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExRentalPackPrice"})}))
      };

      public final AsVmExRentalPackPrice.Mapper rentalPackPriceMapper = new AsVmExRentalPackPrice.Mapper();

      public final AsVmExPackPrice.Mapper packPriceMapper = new AsVmExPackPrice.Mapper();

      @Override public PackPrice1 map(ResponseReader reader) {
        // Only a response whose __typename is VmExRentalPackPrice matches this fragment's type
        // condition. For any other price type the result is null and the general pack-price mapper
        // below is used instead.
        final AsVmExRentalPackPrice asVmExRentalPackPrice = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AsVmExRentalPackPrice>() {
          @Override
          public AsVmExRentalPackPrice read(ResponseReader reader) {
            return rentalPackPriceMapper.map(reader);
          }
        });
        if (asVmExRentalPackPrice != null) {
          return asVmExRentalPackPrice;
        }
        // This is the fallback for every price that is not a rental price. Keeping the rental
        // check first is what lets the more specific type take precedence.
        return packPriceMapper.map(reader);
      }
    }
  }

  public interface PurchaseLink {
    @NotNull String __typename();

    @NotNull String url();

    @Nullable Tracking tracking();

    ResponseFieldMarshaller marshaller();
  }

  public interface Tracking {
    @NotNull String __typename();

    @NotNull String ultLink();

    ResponseFieldMarshaller marshaller();
  }

  /**
   * This is the rental variant of a pack price. It adds price details, quality consent, pack type
   * and the view and rental day counts to the shared purchase fields.
   */
  public static class AsVmExRentalPackPrice implements PackPrice1 {
    /**
     * The marshaller and the mapper address these entries by index, so this order must match
     * entries 0 to 9 as they are written and read. Reordering or inserting an entry shifts every
     * later index. The boolean in each entry marks whether the field may be null, in line with the
     * constructor's checks.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("previousStandardPrice", "previousStandardPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("rentalDays", "rentalDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deliveryLimitDate", "deliveryLimitDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final PurchaseLink1 purchaseLink;

    @Nullable
    public final Boolean purchased;

    @NotNull
    public final Price price;

    /**
     * 値引き前の価格
     */
    @Nullable
    public final PreviousStandardPrice previousStandardPrice;

    /**
     * 画質の合意
     */
    @NotNull
    public final VmQualityConsent qualityConsent;

    /**
     * Exパック種別
     */
    @NotNull
    public final VmExPackType packType;

    /**
     * 視聴期間
     */
    public final int viewDays;

    /**
     * 貸出期間
     */
    public final int rentalDays;

    @Nullable
    public final String deliveryLimitDate;

    /**
     * These fields cache toString and hashCode. They are transient so they stay out of
     * serialization, and volatile so a value computed on one thread is seen by others. Two threads
     * may both compute a value, which only stores the same result twice.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    /**
     * A separate flag is needed because a computed hash may legitimately be 0, and a zero check on
     * $hashCode could not tell that apart from a hash that was never computed.
     */
    public transient volatile boolean $hashCodeMemoized;

    public AsVmExRentalPackPrice(@NotNull String __typename, @NotNull PurchaseLink1 purchaseLink,
        @Nullable Boolean purchased, @NotNull Price price,
        @Nullable PreviousStandardPrice previousStandardPrice,
        @NotNull VmQualityConsent qualityConsent, @NotNull VmExPackType packType, int viewDays,
        int rentalDays, @Nullable String deliveryLimitDate) {
      // Required fields throw at once with the given message. purchased, previousStandardPrice and
      // deliveryLimitDate are the only reference fields allowed to be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      this.purchased = purchased;
      this.price = Utils.checkNotNull(price, "price == null");
      this.previousStandardPrice = previousStandardPrice;
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.viewDays = viewDays;
      this.rentalDays = rentalDays;
      this.deliveryLimitDate = deliveryLimitDate;
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @Override
    @NotNull
    public PurchaseLink1 purchaseLink() {
      return this.purchaseLink;
    }

    @Override
    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    @NotNull
    public Price price() {
      return this.price;
    }

    /**
     * 値引き前の価格
     */
    @Nullable
    public PreviousStandardPrice previousStandardPrice() {
      return this.previousStandardPrice;
    }

    /**
     * 画質の合意
     */
    @NotNull
    public VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    /**
     * Exパック種別
     */
    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    /**
     * 視聴期間
     */
    public int viewDays() {
      return this.viewDays;
    }

    /**
     * 貸出期間
     */
    public int rentalDays() {
      return this.rentalDays;
    }

    @Nullable
    public String deliveryLimitDate() {
      return this.deliveryLimitDate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeObject($fields[1], purchaseLink.marshaller());
          writer.writeBoolean($fields[2], purchased);
          writer.writeObject($fields[3], price.marshaller());
          // A missing previous price is written as a null object, so marshaller() is never called
          // on null.
          writer.writeObject($fields[4], previousStandardPrice != null ? previousStandardPrice.marshaller() : null);
          // Enums are written as their raw string values, which is the form the mapper reads back
          // through safeValueOf.
          writer.writeString($fields[5], qualityConsent.rawValue());
          writer.writeString($fields[6], packType.rawValue());
          writer.writeInt($fields[7], viewDays);
          writer.writeInt($fields[8], rentalDays);
          // This cast holds because entry 9 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[9], deliveryLimitDate);
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on the first call and reused afterwards, so later calls skip the
      // concatenation.
      if ($toString == null) {
        $toString = "AsVmExRentalPackPrice{"
                   + "__typename=" + __typename + ", "
                   + "purchaseLink=" + purchaseLink + ", "
                   + "purchased=" + purchased + ", "
                   + "price=" + price + ", "
                   + "previousStandardPrice=" + previousStandardPrice + ", "
                   + "qualityConsent=" + qualityConsent + ", "
                   + "packType=" + packType + ", "
                   + "viewDays=" + viewDays + ", "
                   + "rentalDays=" + rentalDays + ", "
                   + "deliveryLimitDate=" + deliveryLimitDate
                   + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsVmExRentalPackPrice) {
        AsVmExRentalPackPrice that = (AsVmExRentalPackPrice) o;
        // This compares the same fields that hashCode mixes in. Nullable fields are equal when
        // both are null.
        return this.__typename.equals(that.__typename)
         && this.purchaseLink.equals(that.purchaseLink)
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.price.equals(that.price)
         && ((this.previousStandardPrice == null) ? (that.previousStandardPrice == null) : this.previousStandardPrice.equals(that.previousStandardPrice))
         && this.qualityConsent.equals(that.qualityConsent)
         && this.packType.equals(that.packType)
         && this.viewDays == that.viewDays
         && this.rentalDays == that.rentalDays
         && ((this.deliveryLimitDate == null) ? (that.deliveryLimitDate == null) : this.deliveryLimitDate.equals(that.deliveryLimitDate));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field; int overflow wraps, and null
        // fields contribute 0. For example, with a __typename hash of 5 the first step gives 1 *
        // 1000003 ^ 5 = 1000006. The fields mixed in here match those compared in equals, so the
        // two must change together.
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= purchaseLink.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= (previousStandardPrice == null) ? 0 : previousStandardPrice.hashCode();
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= viewDays;
        h *= 1000003;
        h ^= rentalDays;
        h *= 1000003;
        h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
        // The hash is stored before the flag is set. Because both fields are volatile, a thread
        // that sees the flag as true also sees the stored hash. With these two lines swapped,
        // another thread could return 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * This mapper reads fields in $fields order and passes them to the constructor, which enforces
     * the non-null ones.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalPackPrice> {
      public final PurchaseLink1.Mapper purchaseLinkMapper = new PurchaseLink1.Mapper();

      public final Price.Mapper priceMapper = new Price.Mapper();

      public final PreviousStandardPrice.Mapper previousStandardPriceMapper = new PreviousStandardPrice.Mapper();

      @Override
      public AsVmExRentalPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final PurchaseLink1 purchaseLink = reader.readObject($fields[1], new ResponseReader.ObjectReader<PurchaseLink1>() {
          @Override
          public PurchaseLink1 read(ResponseReader reader) {
            return purchaseLinkMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean($fields[2]);
        final Price price = reader.readObject($fields[3], new ResponseReader.ObjectReader<Price>() {
          @Override
          public Price read(ResponseReader reader) {
            return priceMapper.map(reader);
          }
        });
        final PreviousStandardPrice previousStandardPrice = reader.readObject($fields[4], new ResponseReader.ObjectReader<PreviousStandardPrice>() {
          @Override
          public PreviousStandardPrice read(ResponseReader reader) {
            return previousStandardPriceMapper.map(reader);
          }
        });
        final String qualityConsentStr = reader.readString($fields[5]);
        // A null string yields a null enum, and the constructor then throws because qualityConsent
        // is required.
        final VmQualityConsent qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
        final String packTypeStr = reader.readString($fields[6]);
        // The same applies here: a missing packType string makes construction fail.
        final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        // viewDays and rentalDays are primitive ints. If the reader yields no value here, the
        // unboxing throws before the constructor runs.
        final int viewDays = reader.readInt($fields[7]);
        final int rentalDays = reader.readInt($fields[8]);
        // deliveryLimitDate is kept as the String the reader returns for the DATETIME custom type.
        final String deliveryLimitDate = reader.readCustomType((ResponseField.CustomTypeField) $fields[9]);
        return new AsVmExRentalPackPrice(__typename, purchaseLink, purchased, price, previousStandardPrice, qualityConsent, packType, viewDays, rentalDays, deliveryLimitDate);
      }
    }
  }

  /**
   * This is a pack with its name, story count and a non-null list of prices.
   */
  public static class AlternativeRepresentedPack {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("numberOfStories", "numberOfStories", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    /**
     * パック名
     */
    @NotNull
    public final String packName;

    /**
     * ストーリー数
     */
    public final int numberOfStories;

    @NotNull
    public final List<PackPrice1> packPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AlternativeRepresentedPack(@NotNull String __typename, @NotNull String packName,
        int numberOfStories, @NotNull List<PackPrice1> packPrices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.numberOfStories = numberOfStories;
      this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * パック名
     */
    @NotNull
    public String packName() {
      return this.packName;
    }

    /**
     * ストーリー数
     */
    public int numberOfStories() {
      return this.numberOfStories;
    }

    @NotNull
    public List<PackPrice1> packPrices() {
      return this.packPrices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], packName);
          writer.writeInt($fields[2], numberOfStories);
          // Each price is written through its own marshaller, so rental prices and other price
          // types keep their own field sets.
          writer.writeList($fields[3], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List here is always packPrices, so every item is a PackPrice1.
              for (PackPrice1 item : (List<PackPrice1>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AlternativeRepresentedPack{"
                   + "__typename=" + __typename + ", "
                   + "packName=" + packName + ", "
                   + "numberOfStories=" + numberOfStories + ", "
                   + "packPrices=" + packPrices
                   + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AlternativeRepresentedPack) {
        AlternativeRepresentedPack that = (AlternativeRepresentedPack) o;
        // List equality depends on order, so the same prices in a different order compare unequal.
        return this.__typename.equals(that.__typename)
         && this.packName.equals(that.packName)
         && this.numberOfStories == that.numberOfStories
         && this.packPrices.equals(that.packPrices);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // This uses the same memoized multiply-and-XOR scheme as AsVmExRentalPackPrice. packPrices
      // contributes its List hash, which also depends on element order.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= numberOfStories;
        h *= 1000003;
        h ^= packPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AlternativeRepresentedPack> {
      public final PackPrice1.Mapper packPrice1FieldMapper = new PackPrice1.Mapper();

      @Override
      public AlternativeRepresentedPack map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String packName = reader.readString($fields[1]);
        final int numberOfStories = reader.readInt($fields[2]);
        // Every list item goes through PackPrice1.Mapper, so one list can mix rental prices with
        // other price types.
        final List<PackPrice1> packPrices = reader.readList($fields[3], new ResponseReader.ListReader<PackPrice1>() {
          @Override
          public PackPrice1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PackPrice1>() {
              @Override
              public PackPrice1 read(ResponseReader reader) {
                return packPrice1FieldMapper.map(reader);
              }
            });
          }
        });
        return new AlternativeRepresentedPack(__typename, packName, numberOfStories, packPrices);
      }
    }
  }

  /**
   * This wraps a single required story. Both fields are checked for null on construction.
   */
  public static class StoryPreview {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("story", "story", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final Story1 story;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public StoryPreview(@NotNull String __typename, @NotNull Story1 story) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.story = Utils.checkNotNull(story, "story == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Story1 story() {
      return this.story;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeObject($fields[1], story.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "StoryPreview{"
                   + "__typename=" + __typename + ", "
                   + "story=" + story
                   + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoryPreview) {
        StoryPreview that = (StoryPreview) o;
        return this.__typename.equals(that.__typename)
         && this.story.equals(that.story);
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
        h ^= story.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<StoryPreview> {
      public final Story1.Mapper story1FieldMapper = new Story1.Mapper();

      @Override
      public StoryPreview map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Story1 story = reader.readObject($fields[1], new ResponseReader.ObjectReader<Story1>() {
          @Override
          public Story1 read(ResponseReader reader) {
            return story1FieldMapper.map(reader);
          }
        });
        return new StoryPreview(__typename, story);
      }
    }
  }

  /**
   * This is a story identified by fullStoryId together with its subtitle or dub type, all of which
   * are required.
   */
  public static class Story1 {
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String fullStoryId;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Story1(@NotNull String __typename, @NotNull String fullStoryId,
        @NotNull VmSubtitleDubType subtitleDubType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullStoryId = Utils.checkNotNull(fullStoryId, "fullStoryId == null");
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String fullStoryId() {
      return this.fullStoryId;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], fullStoryId);
          writer.writeString($fields[2], subtitleDubType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Story1{"
                   + "__typename=" + __typename + ", "
                   + "fullStoryId=" + fullStoryId + ", "
                   + "subtitleDubType=" + subtitleDubType
                   + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Story1) {
        Story1 that = (Story1) o;
        return this.__typename.equals(that.__typename)
         && this.fullStoryId.equals(that.fullStoryId)
         && this.subtitleDubType.equals(that.subtitleDubType);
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
        h ^= fullStoryId.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Story1> {
      @Override
      public Story1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // fullStoryId is an ID custom type that is read back as a String, mirroring writeCustom in
        // the marshaller.
        final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String subtitleDubTypeStr = reader.readString($fields[2]);
        // A null string yields a null enum, and the constructor then throws because
        // subtitleDubType is required.
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
        return new Story1(__typename, fullStoryId, subtitleDubType);
      }
    }
  }
}
