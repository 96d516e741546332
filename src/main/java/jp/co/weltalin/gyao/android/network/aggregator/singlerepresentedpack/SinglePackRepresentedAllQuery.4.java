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
 * Query whose only input is the pack "id"; response and wrapped data types are both Data.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {

  public final Variables variables;

  /**
   * Holds the single "id" argument. The map key and the marshalled field name are both "id" and
   * must stay identical.
   */
  public final static class Variables extends Operation.Variables {

    @NotNull
    public final String id;

    /**
     * LinkedHashMap keeps keys in insertion order, so valueMap() lists variables in the order they
     * were put. Transient keeps it out of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull final String id) {this.id = id;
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
          // Sent as the custom ID scalar, not a plain string, so the registered ID adapter formats
          // the value.
          writer.writeCustom("id", CustomType.ID,  Variables.this.id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view; the map itself is only filled in the constructor.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Purchase target shared by price variants; tracking may be absent, so callers must handle null.
   */
  public interface PurchaseLink {
    @NotNull
    String __typename();

    @NotNull
    String url();

    @Nullable
    Tracking3 tracking();

    ResponseFieldMarshaller marshaller();
  }

  public interface Tracking3 {
    @NotNull
    String __typename();

    @NotNull
    String ultLink();

    ResponseFieldMarshaller marshaller();
  }

  /**
   * Rental variant of a pack price, chosen when the response's __typename is VmExRentalPackPrice.
   * It adds price, quality, pack type and day counts to the PackPrice1 fields. Callers reach them
   * only after an instanceof check.
   */
  public static class AsVmExRentalPackPrice implements PackPrice1 {
    /**
     * The marshaller and Mapper address these entries by index (0..9). Reordering, inserting or
     * removing one shifts every index, and both sides must change together.
     */
    public static final ResponseField[] $responseFields = {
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

    @Nullable
    public final PreviousStandardPrice previousStandardPrice;

    @NotNull
    public final VmQualityConsent qualityConsent;

    @NotNull
    public final VmExPackType packType;

    public final int viewDays;

    public final int rentalDays;

    @Nullable
    public final String deliveryLimitDate;

    /**
     * Lazily cached toString and hashCode. They are safe to compute more than once because every
     * field they read is final.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExRentalPackPrice(@NotNull String __typename, @NotNull PurchaseLink1 purchaseLink, @Nullable Boolean purchased, @NotNull Price price, @Nullable PreviousStandardPrice previousStandardPrice, @NotNull VmQualityConsent qualityConsent, @NotNull VmExPackType packType, int viewDays, int rentalDays, @Nullable String deliveryLimitDate) {
      // The non-null fields are checked here, so a response missing any of them fails construction
      // rather than yielding a partial object.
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

    @Override
    @NotNull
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

    @Nullable
    public PreviousStandardPrice previousStandardPrice() {
      return this.previousStandardPrice;
    }

    @NotNull
    public VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    public int viewDays() {
      return this.viewDays;
    }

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
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], purchaseLink.marshaller());
          writer.writeBoolean($responseFields[2], purchased);
          writer.writeObject($responseFields[3], price.marshaller());
          // previousStandardPrice is nullable, so a null object is written instead of calling its
          // marshaller.
          writer.writeObject($responseFields[4], previousStandardPrice != null ? previousStandardPrice.marshaller() : null);
          writer.writeString($responseFields[5], qualityConsent.rawValue());
          writer.writeString($responseFields[6], packType.rawValue());
          writer.writeInt($responseFields[7], viewDays);
          writer.writeInt($responseFields[8], rentalDays);
          // forCustomType entries are typed as plain ResponseField in the array, so the cast is
          // needed to reach writeCustom.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], deliveryLimitDate);
        }
      };
    }

    @Override
    public String toString() {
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
        // Nullable fields compare null-safely, and two nulls count as equal. hashCode mirrors this
        // by hashing null as 0, which keeps equal objects' hashes equal.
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
      // The hash is stored before the flag is set. Because both are volatile, a thread that sees
      // the flag true also sees the stored hash, never the default 0.
      if (!$hashCodeMemoized) {
        // Each step multiplies by 1000003 and XORs in the next field, with int overflow wrapping
        // silently. Starting from 1, the first step gives 1000003 ^ __typename.hashCode(). Field
        // order changes the result, so it must match equals' field list only in content, not in
        // any external format.
        int h = 1;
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
        // Ints are XORed in directly. For example, viewDays 7 flips the low three bits of the
        // running value.
        h ^= viewDays;
        h *= 1000003;
        h ^= rentalDays;
        h *= 1000003;
        h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalPackPrice> {
      /**
       * Child mappers are created once per Mapper and reused for every nested object it reads.
       */
      public final PurchaseLink1.Mapper purchaseLink1FieldMapper = new PurchaseLink1.Mapper();

      public final Price.Mapper priceFieldMapper = new Price.Mapper();

      public final PreviousStandardPrice.Mapper previousStandardPriceFieldMapper = new PreviousStandardPrice.Mapper();

      @Override
      public AsVmExRentalPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final PurchaseLink1 purchaseLink = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PurchaseLink1>() {
          @Override
          public PurchaseLink1 read(ResponseReader reader) {
            return purchaseLink1FieldMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean($responseFields[2]);
        final Price price = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Price>() {
          @Override
          public Price read(ResponseReader reader) {
            return priceFieldMapper.map(reader);
          }
        });
        final PreviousStandardPrice previousStandardPrice = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<PreviousStandardPrice>() {
          @Override
          public PreviousStandardPrice read(ResponseReader reader) {
            return previousStandardPriceFieldMapper.map(reader);
          }
        });
        final String qualityConsent = reader.readString($responseFields[5]);
        final String packType = reader.readString($responseFields[6]);
        // viewDays and rentalDays are primitive ints, so a null from the reader would fail on
        // unboxing. Both are declared non-null in the field list.
        final int viewDays = reader.readInt($responseFields[7]);
        final int rentalDays = reader.readInt($responseFields[8]);
        // The DATETIME custom scalar is kept as its raw String here, with no date parsing.
        final String deliveryLimitDate = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
        // Enum strings map through safeValueOf. A missing value passes null through, which the
        // constructor then rejects.
        return new AsVmExRentalPackPrice(__typename, purchaseLink, purchased, price, previousStandardPrice, qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null, packType != null ? VmExPackType.safeValueOf(packType) : null, viewDays, rentalDays, deliveryLimitDate);
      }
    }
  }

  /**
   * Fields common to every pack price variant. Mapper decides which concrete type a response
   * object becomes.
   */
  public interface PackPrice1 {
    @NotNull
    String __typename();

    @NotNull
    PurchaseLink purchaseLink();

    @Nullable
    Boolean purchased();

    ResponseFieldMarshaller marshaller();

    public final static class Mapper implements ResponseFieldMapper<PackPrice1> {
      /**
       * A single fragment entry whose type condition matches only VmExRentalPackPrice.
       */
      public static final ResponseField[] $responseFields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
          ResponseField.Condition.typeCondition(new String[] {"VmExRentalPackPrice"})
        }))
      };

      public final AsVmExRentalPackPrice.Mapper asVmExRentalPackPriceFieldMapper = new AsVmExRentalPackPrice.Mapper();

      public final AsVmExPackPrice.Mapper asVmExPackPriceFieldMapper = new AsVmExPackPrice.Mapper();

      /**
       * The rental type is tried first. readFragment returns null when the type condition does not
       * match, and any other __typename falls through to AsVmExPackPrice.Mapper on the same
       * reader. A new variant needs its own condition and check placed before this fallback.
       */
      @Override
      public PackPrice1 map(ResponseReader reader) {
        AsVmExRentalPackPrice asVmExRentalPackPrice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsVmExRentalPackPrice>() {
          @Override
          public AsVmExRentalPackPrice read(ResponseReader reader) {
            return asVmExRentalPackPriceFieldMapper.map(reader);
          }
        });
        if (asVmExRentalPackPrice != null) {
          return asVmExRentalPackPrice;
        }
        return asVmExPackPriceFieldMapper.map(reader);
      }
    }
  }

  /**
   * Another pack shown alongside the main one, with its name, story count and every price offered
   * for it.
   */
  public static class AlternativeRepresentedPack {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("numberOfStories", "numberOfStories", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String packName;

    public final int numberOfStories;

    /**
     * The list may mix AsVmExRentalPackPrice and AsVmExPackPrice items, and each item marshals
     * itself through its own marshaller.
     */
    @NotNull
    public final List<PackPrice1> packPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AlternativeRepresentedPack(@NotNull String __typename, @NotNull String packName, int numberOfStories, @NotNull List<PackPrice1> packPrices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.numberOfStories = numberOfStories;
      this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String packName() {
      return this.packName;
    }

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
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], packName);
          writer.writeInt($responseFields[2], numberOfStories);
          writer.writeList($responseFields[3], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The ListWriter callback receives a raw List; the cast relies on writeList having
              // been passed packPrices.
              for (PackPrice1 $item : (List<PackPrice1>) items) {
                listItemWriter.writeObject($item.marshaller());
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
        return this.__typename.equals(that.__typename)
         && this.packName.equals(that.packName)
         && this.numberOfStories == that.numberOfStories
         && this.packPrices.equals(that.packPrices);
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
        final String __typename = reader.readString($responseFields[0]);
        final String packName = reader.readString($responseFields[1]);
        final int numberOfStories = reader.readInt($responseFields[2]);
        // Each list element is read as an object and dispatched through PackPrice1.Mapper, so
        // every element gets its own rental-or-not decision.
        final List<PackPrice1> packPrices = reader.readList($responseFields[3], new ResponseReader.ListReader<PackPrice1>() {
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
   * Story referenced by a preview, identified by its full story id and its subtitle or dub type.
   */
  public static class Story1 {
    public static final ResponseField[] $responseFields = {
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

    public Story1(@NotNull String __typename, @NotNull String fullStoryId, @NotNull VmSubtitleDubType subtitleDubType) {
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
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullStoryId);
          writer.writeString($responseFields[2], subtitleDubType.rawValue());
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
        final String __typename = reader.readString($responseFields[0]);
        // The ID custom scalar arrives as a String and is stored without conversion.
        final String fullStoryId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String subtitleDubType = reader.readString($responseFields[2]);
        // As with the price enums, a missing subtitleDubType becomes null here and is rejected by
        // the constructor.
        return new Story1(__typename, fullStoryId, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null);
      }
    }
  }

  /**
   * Wrapper whose only payload is the nested Story1; the story is required.
   */
  public static class StoryPreview {
    public static final ResponseField[] $responseFields = {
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
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], story.marshaller());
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
        final String __typename = reader.readString($responseFields[0]);
        // The nested object is decoded by the shared Story1.Mapper. A missing story fails in the
        // StoryPreview constructor.
        final Story1 story = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Story1>() {
          @Override
          public Story1 read(ResponseReader reader) {
            return story1FieldMapper.map(reader);
          }
        });
        return new StoryPreview(__typename, story);
      }
    }
  }
}
