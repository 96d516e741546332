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

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;
import unnamed.ArgumentMapBuilder2;

/**
 * Response types for the query, plus its single id variable. Every type checks its required fields
 * in its constructor and never changes after that.
 */
@SuppressWarnings("all")
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
  public final SinglePackRepresentedAllQuery.Variables variables;

  /**
   * The query takes exactly one argument, id. The same value feeds both valueMap() and
   * marshaller().
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps keys in insertion order. The map is transient, so it is never
     * serialized with the object.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    public Variables(@NotNull String id) {
      this.id = id;
      // Filled once here. Since id is final, the map and the marshalled value cannot drift apart.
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
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar rather than a plain string, so whatever adapter is
          // registered for CustomType.ID handles the value.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Common view of the three concrete transaction classes below. The only field they all share is
   * __typename.
   */
  public interface PurchaseTransaction {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<PurchaseTransaction> {
      /**
       * Both entries share the response name "__typename" and differ only in their type condition.
       * Index 0 is the rental fragment and index 1 the subscription fragment; map() reads them in
       * that order.
       */
      public static final ResponseField[] fields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{
          ResponseField.Condition.typeCondition(new String[]{"VmExRentalTransaction"})
        })),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{
          ResponseField.Condition.typeCondition(new String[]{"VmExSubscriptionTransaction"})
        }))
      };

      public final AsVmExRentalTransaction.Mapper rentalFieldMapper = new AsVmExRentalTransaction.Mapper();

      public final AsVmExSubscriptionTransaction.Mapper subscriptionFieldMapper = new AsVmExSubscriptionTransaction.Mapper();

      public final AsPurchaseTransaction.Mapper asPurchaseTransactionFieldMapper = new AsPurchaseTransaction.Mapper();

      // Tries each concrete fragment in turn and falls back to the plain type.
      @Override
      public PurchaseTransaction map(ResponseReader reader) {
        final ResponseField[] defs = fields;

        // readFragment yields null when the object's __typename does not match the fragment's type
        // condition. The null check below is therefore what selects the concrete class.
        AsVmExRentalTransaction rentalTransaction = reader.readFragment(defs[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
          @Override
          public AsVmExRentalTransaction read(ResponseReader reader) {
            return rentalFieldMapper.map(reader);
          }
        });
        if (rentalTransaction != null) {
          return rentalTransaction;
        }
        AsVmExSubscriptionTransaction subscriptionTransaction = reader.readFragment(defs[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
          @Override
          public AsVmExSubscriptionTransaction read(ResponseReader reader) {
            return subscriptionFieldMapper.map(reader);
          }
        });
        if (subscriptionTransaction != null) {
          return subscriptionTransaction;
        }

        // Any other __typename ends up here and keeps only the typename, so an unknown transaction
        // type still maps instead of failing.
        return asPurchaseTransactionFieldMapper.map(reader);
      }
    }
  }

    /**
     * Rental transaction. Only viewExpirationDate and deliveryLimitDate may be null.
     */
    public static class AsVmExRentalTransaction implements PurchaseTransaction {

        /**
         * The order of this array is a contract. The Mapper reads and the marshaller writes
         * strictly by index, so reordering or inserting an entry means updating both. The boolean
         * argument marks the field as optional: true only for indexes 5 and 6.
         */
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("rentalExpirationDate", "rentalExpirationDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("viewExpirationDate", "viewExpirationDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("deliveryLimitDate", "deliveryLimitDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())};

        @NotNull
        public final String typename;

        @NotNull
        public final String packName;

        @NotNull
        public final VmQualityConsent qualityConsent;

        public final int viewDays;

        @NotNull
        public final String rentalExpirationDate;

        @Nullable
        public final String viewExpirationDate;

        @Nullable
        public final String deliveryLimitDate;

        /**
         * Caches for toString() and hashCode(). They are transient, so they are not serialized.
         * They stay valid because every other field is final.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AsVmExRentalTransaction(@NotNull String typename, @NotNull String packName, @NotNull VmQualityConsent qualityConsent, int viewDays, @NotNull String rentalExpirationDate, @Nullable String viewExpirationDate, @Nullable String deliveryLimitDate) {
            // A response missing a required field fails here with a NullPointerException carrying
            // this message, not later at first use.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
            // Primitive int, so there is nothing to null-check.
            this.viewDays = viewDays;
            this.rentalExpirationDate = Utils.checkNotNull(rentalExpirationDate, "rentalExpirationDate == null");
            this.viewExpirationDate = viewExpirationDate;
            this.deliveryLimitDate = deliveryLimitDate;
        }

        @NotNull
        @Override
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        @NotNull
        public VmQualityConsent qualityConsent() {
            return this.qualityConsent;
        }

        public int viewDays() {
            return this.viewDays;
        }

        @NotNull
        public String rentalExpirationDate() {
            return this.rentalExpirationDate;
        }

        @Nullable
        public String viewExpirationDate() {
            return this.viewExpirationDate;
        }

        @Nullable
        public String deliveryLimitDate() {
            return this.deliveryLimitDate;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], AsVmExRentalTransaction.this.typename);
                    writer.writeString(fields[1], AsVmExRentalTransaction.this.packName);
                    // The enum goes out as its raw string, the same form the Mapper reads back in.
                    writer.writeString(fields[2], AsVmExRentalTransaction.this.qualityConsent.rawValue());
                    writer.writeInt(fields[3], AsVmExRentalTransaction.this.viewDays);
                    // The casts are valid only because indexes 4 to 6 were built with
                    // forCustomType. Changing those entries to another kind breaks these casts at
                    // run time.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[4], AsVmExRentalTransaction.this.rentalExpirationDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[5], AsVmExRentalTransaction.this.viewExpirationDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[6], AsVmExRentalTransaction.this.deliveryLimitDate);
                }
            };
        }

        @NotNull
        @SuppressWarnings("DefaultLocale")
        @Override
        public String toString() {
            // Two threads may both build the string at the same time. Both produce equal text, so
            // whichever write wins is fine.
            if ($toString == null) {
                $toString = ReportUtils.concat(StringBuilderFactory.create("AsVmExRentalTransaction{__typename=")
                    .append(typename)
                    .append(", packName=").append(packName)
                    .append(", qualityConsent=").append(qualityConsent)
                    .append(", viewDays=").append(viewDays)
                    .append(", rentalExpirationDate=").append(rentalExpirationDate)
                    .append(", viewExpirationDate=").append(viewExpirationDate)
                    .append(", deliveryLimitDate="), deliveryLimitDate, "}");
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsVmExRentalTransaction) {
                AsVmExRentalTransaction that = (AsVmExRentalTransaction) o;
                return (this.typename.equals(that.typename))
                    && (this.packName.equals(that.packName))
                    && (this.qualityConsent.equals(that.qualityConsent))
                    && (this.viewDays == that.viewDays)
                    && (this.rentalExpirationDate.equals(that.rentalExpirationDate))
                    && ((this.viewExpirationDate == null) ? (that.viewExpirationDate == null) : this.viewExpirationDate.equals(that.viewExpirationDate))
                    && ((this.deliveryLimitDate == null) ? (that.deliveryLimitDate == null) : this.deliveryLimitDate.equals(that.deliveryLimitDate));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in as h = (h * 1000003) ^ field hash, with optional fields
            // contributing 0 when null. Overflow simply wraps in int arithmetic.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= qualityConsent.hashCode();
                h *= 1000003;
                h ^= viewDays;
                h *= 1000003;
                h ^= rentalExpirationDate.hashCode();
                h *= 1000003;
                h ^= (viewExpirationDate == null) ? 0 : viewExpirationDate.hashCode();
                h *= 1000003;
                h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
                // $hashCode must be stored before the flag is set. Because both are volatile, a
                // thread that sees the flag as true also sees the finished value. Swapping these
                // two lines could let a reader return 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {
            @Override
            public AsVmExRentalTransaction map(ResponseReader reader) {
                String typename = reader.readString(fields[0]);
                String packName = reader.readString(fields[1]);
                final String qualityConsentValue = reader.readString(fields[2]);
                // A null raw value leaves qualityConsent null, and the constructor then rejects
                // it. Non-null strings are converted through safeValueOf.
                VmQualityConsent qualityConsent = qualityConsentValue != null ? VmQualityConsent.safeValueOf(qualityConsentValue) : null;
                int viewDays = reader.readInt(fields[3]);
                String rentalExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
                String viewExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
                String deliveryLimitDate = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);

                // The arguments follow the constructor's order, not the field array's names.
                // packName and the three dates must stay in the same positions as in the
                // constructor.
                return new AsVmExRentalTransaction(typename, packName, qualityConsent, viewDays, rentalExpirationDate, viewExpirationDate, deliveryLimitDate);
            }
        }

    }

  /**
   * The nested price object of a subscription transaction. Only saleToDatetime may be null.
   */
  public static class SubscriptionPackPrice1 {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @Nullable
    public final String saleToDatetime;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public SubscriptionPackPrice1(@NotNull String typename, @Nullable String saleToDatetime) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.saleToDatetime = saleToDatetime;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public String saleToDatetime() {
      return this.saleToDatetime;
    }

    @SuppressWarnings("NullableProblems")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], SubscriptionPackPrice1.this.typename);
          // A null saleToDatetime is still written, as a null value for the field.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], SubscriptionPackPrice1.this.saleToDatetime);
        }
      };
    }

    @NotNull
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.concat(StringBuilderFactory.create("SubscriptionPackPrice1{__typename=")
          .append(typename)
          .append(", saleToDatetime="), saleToDatetime, "}");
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
        // saleToDatetime compares null-safely, and two nulls count as equal.
        return (this.typename.equals(that.typename))
         && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with typename "A" (hash 65) and a null saleToDatetime, h = ((1000003 ^
        // 65) * 1000003) ^ 0, where 1000003 ^ 65 = 999938.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice1> {
      @Override
      public SubscriptionPackPrice1 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);

        return new SubscriptionPackPrice1(typename, saleToDatetime);
      }
    }
  }

  /**
   * Subscription transaction. The price object may be absent.
   */
  public static class AsVmExSubscriptionTransaction implements PurchaseTransaction {
    /**
     * fields[2] is an object field that carries an argument map and is optional. Its inner shape
     * is described by SubscriptionPackPrice1.fields, not here.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("subscriptionPackPrice", "subscriptionPackPrice", ArgumentMapBuilder2.mapOf(1, "device", "SMT"), true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final String subscriptionPackId;

    @Nullable
    public final SubscriptionPackPrice1 subscriptionPackPrice;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExSubscriptionTransaction(@NotNull String typename, @NotNull String subscriptionPackId, @Nullable SubscriptionPackPrice1 subscriptionPackPrice) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
      // The price object is held by reference, with no copy or check.
      this.subscriptionPackPrice = subscriptionPackPrice;
    }

    @NotNull
    @Override
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    @Nullable
    public SubscriptionPackPrice1 subscriptionPackPrice() {
      return this.subscriptionPackPrice;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], AsVmExSubscriptionTransaction.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], AsVmExSubscriptionTransaction.this.subscriptionPackId);
          // An absent price is written as an explicit null object rather than being skipped.
          writer.writeObject(fields[2], AsVmExSubscriptionTransaction.this.subscriptionPackPrice != null ? AsVmExSubscriptionTransaction.this.subscriptionPackPrice.marshaller() : null);
        }
      };
    }

    @NotNull
    @SuppressWarnings("DefaultLocale")
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("AsVmExSubscriptionTransaction{__typename=")
          .append(typename)
          .append(", subscriptionPackId=").append(subscriptionPackId)
          .append(", subscriptionPackPrice=").append(subscriptionPackPrice)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsVmExSubscriptionTransaction) {
        AsVmExSubscriptionTransaction that = (AsVmExSubscriptionTransaction) o;
        return (this.typename.equals(that.typename))
         && (this.subscriptionPackId.equals(that.subscriptionPackId))
         && ((this.subscriptionPackPrice == null) ? (that.subscriptionPackPrice == null) : this.subscriptionPackPrice.equals(that.subscriptionPackPrice));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= subscriptionPackId.hashCode();
        h *= 1000003;
        // Uses the nested object's memoized hash. An absent price contributes 0.
        h ^= (subscriptionPackPrice == null) ? 0 : subscriptionPackPrice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {
      /**
       * One nested mapper per outer Mapper, reused for every object this Mapper reads.
       */
      public final SubscriptionPackPrice1.Mapper subscriptionPackPrice1FieldMapper = new SubscriptionPackPrice1.Mapper();

      @Override
      public AsVmExSubscriptionTransaction map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        // The ObjectReader runs only when the response contains a price object. Otherwise the
        // result is null, which the constructor accepts.
        final SubscriptionPackPrice1 subscriptionPackPrice = reader.readObject(fields[2], new ResponseReader.ObjectReader<SubscriptionPackPrice1>() {
          @Override
          public SubscriptionPackPrice1 read(ResponseReader reader) {
            return subscriptionPackPrice1FieldMapper.map(reader);
          }
        });

        return new AsVmExSubscriptionTransaction(typename, subscriptionPackId, subscriptionPackPrice);
      }
    }
  }

  /**
   * Fallback for any transaction type not covered by the two fragments. It holds only __typename.
   */
  public static class AsPurchaseTransaction implements PurchaseTransaction {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsPurchaseTransaction(@NotNull String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @NotNull
    @Override
    public String __typename() {
      return this.typename;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], AsPurchaseTransaction.this.typename);
        }
      };
    }

    @NotNull
    @Override
    public String toString() {
      if ($toString == null) {
        // The typename is the only state, so the cached text depends on it alone.
        $toString = ReportUtils.concat(StringBuilderFactory.create("AsPurchaseTransaction{__typename="), typename, "}");
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPurchaseTransaction) {
        AsPurchaseTransaction that = (AsPurchaseTransaction) o;
        // Two fallback transactions are equal exactly when their typenames match.
        return (this.typename.equals(that.typename));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Worked example: with typename "A" (hash 65), h = 1000003 ^ 65 = 999938.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsPurchaseTransaction> {
      @Override
      public AsPurchaseTransaction map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);

        return new AsPurchaseTransaction(typename);
      }
    }
  }

  /**
   * A story entry. All three fields are required, and the constructor rejects a null for any of
   * them.
   */
  public static class Story {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final String fullStoryId;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Story(@NotNull String typename, @NotNull String fullStoryId, @NotNull VmSubtitleDubType subtitleDubType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullStoryId = Utils.checkNotNull(fullStoryId, "fullStoryId == null");
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String fullStoryId() {
      return this.fullStoryId;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    @SuppressWarnings("NullableProblems")
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Story.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], Story.this.fullStoryId);
          // The enum goes out as its raw string, matching what the Mapper reads.
          writer.writeString(fields[2], Story.this.subtitleDubType.rawValue());
        }
      };
    }

    @NotNull
    @SuppressWarnings("DefaultLocale")
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("Story{__typename=")
          .append(typename)
          .append(", fullStoryId=").append(fullStoryId)
          .append(", subtitleDubType=").append(subtitleDubType)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Story) {
        Story that = (Story) o;
        return (this.typename.equals(that.typename))
         && (this.fullStoryId.equals(that.fullStoryId))
         && (this.subtitleDubType.equals(that.subtitleDubType));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fullStoryId.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Story> {
      @Override
      public Story map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String subtitleDubTypeValue = reader.readString(fields[2]);
        // The same conversion as qualityConsent: a null raw value stays null and then fails in the
        // constructor.
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeValue != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeValue) : null;

        return new Story(typename, fullStoryId, subtitleDubType);
      }
    }
  }
}
