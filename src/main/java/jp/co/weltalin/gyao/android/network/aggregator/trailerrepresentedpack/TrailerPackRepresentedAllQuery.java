package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;

public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {
  /**
   * operationId() returns this value and it is sent with the request to identify this exact
   * document. It must be changed together with any edit to QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "4eb666028b682d75e408669bc37caa6fb09eb01bad8537b307614eecd230f687";

  /**
   * Minified once at class load. Only $id is a variable. The device, the thumbnail resolutions and
   * pageTracking's pageType are fixed in the text, so changing any of them means editing this
   * document. Each selected field name must match a ResponseField entry in the classes below, or
   * the mapper never reads that field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query TrailerPackRepresentedAll($id: ID!) {\n"
      + "  vmTrailerRepresentedPackPage(representativeFullPackId: $id, device: SMT) {\n"
      + "    __typename\n"
      + "    trailerPackRepresented {\n"
      + "      __typename\n"
      + "      representativeFullPackId\n"
      + "      packName\n"
      + "      packType\n"
      + "      thumbnail(resolution: R4X3_H960) {\n"
      + "        __typename\n"
      + "        url\n"
      + "        width\n"
      + "        height\n"
      + "      }\n"
      + "      subtitleDubType\n"
      + "      storyOutlineSentence\n"
      + "      packPrices {\n"
      + "        __typename\n"
      + "        packPriceId\n"
      + "        saleToDatetime\n"
      + "      }\n"
      + "      title {\n"
      + "        __typename\n"
      + "        fullTitleId\n"
      + "        titleName\n"
      + "        publishToDatetime\n"
      + "        titleIntroductionSentence\n"
      + "        titleCast {\n"
      + "          __typename\n"
      + "          titleCastName\n"
      + "          titleActorName\n"
      + "        }\n"
      + "        titleStaff {\n"
      + "          __typename\n"
      + "          titleStaffRole\n"
      + "          titleStaffName\n"
      + "        }\n"
      + "        thumbnail(resolution: R4X3_H480) {\n"
      + "          __typename\n"
      + "          url\n"
      + "          width\n"
      + "          height\n"
      + "        }\n"
      + "        categories {\n"
      + "          __typename\n"
      + "          largeCategory {\n"
      + "            __typename\n"
      + "            largeCategoryName\n"
      + "          }\n"
      + "        }\n"
      + "        yearFrom\n"
      + "        countryNameList {\n"
      + "          __typename\n"
      + "          countryName\n"
      + "        }\n"
      + "        titleRating {\n"
      + "          __typename\n"
      + "          ratingType\n"
      + "        }\n"
      + "        qualityConsent\n"
      + "        titleDelivery {\n"
      + "          __typename\n"
      + "          allowPc\n"
      + "          allowSmt\n"
      + "          allowCc\n"
      + "          allowFireTv\n"
      + "          allowAirplay\n"
      + "          allowAndroidTv\n"
      + "        }\n"
      + "        serviceProvider {\n"
      + "          __typename\n"
      + "          providerName\n"
      + "        }\n"
      + "        copyrightSentence\n"
      + "        link {\n"
      + "          __typename\n"
      + "          url\n"
      + "          tracking {\n"
      + "            __typename\n"
      + "            ultLink\n"
      + "          }\n"
      + "        }\n"
      + "        singlePacksRepresented {\n"
      + "          __typename\n"
      + "          singlePacksRepresented {\n"
      + "            __typename\n"
      + "            representativeFullPackId\n"
      + "            packName\n"
      + "            packType\n"
      + "            thumbnail(resolution: R4X3_H480) {\n"
      + "              __typename\n"
      + "              url\n"
      + "              width\n"
      + "              height\n"
      + "            }\n"
      + "            playTime\n"
      + "            playbackPosition {\n"
      + "              __typename\n"
      + "              lastPlayedPosition\n"
      + "            }\n"
      + "            title {\n"
      + "              __typename\n"
      + "              fullTitleId\n"
      + "            }\n"
      + "            link {\n"
      + "              __typename\n"
      + "              tracking {\n"
      + "                __typename\n"
      + "                ultLink\n"
      + "              }\n"
      + "            }\n"
      + "            hasStoryPreview\n"
      + "            purchased\n"
      + "            subscriptionPackPrices {\n"
      + "              __typename\n"
      + "              subscriptionPackId\n"
      + "            }\n"
      + "          }\n"
      + "          pageInfo {\n"
      + "            __typename\n"
      + "            hasNextPage\n"
      + "            endCursor\n"
      + "          }\n"
      + "        }\n"
      + "        trailerPacksRepresented {\n"
      + "          __typename\n"
      + "          trailerPacksRepresented {\n"
      + "            __typename\n"
      + "            representativeFullPackId\n"
      + "            packName\n"
      + "            thumbnail(resolution: R4X3_H480) {\n"
      + "              __typename\n"
      + "              url\n"
      + "              width\n"
      + "              height\n"
      + "            }\n"
      + "            title {\n"
      + "              __typename\n"
      + "              link {\n"
      + "                __typename\n"
      + "                tracking {\n"
      + "                  __typename\n"
      + "                  ultLink\n"
      + "                }\n"
      + "              }\n"
      + "            }\n"
      + "            playTime\n"
      + "          }\n"
      + "          pageInfo {\n"
      + "            __typename\n"
      + "            hasNextPage\n"
      + "            endCursor\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "      playablePacks {\n"
      + "        __typename\n"
      + "        stories {\n"
      + "          __typename\n"
      + "          fullStoryId\n"
      + "          subtitleDubType\n"
      + "        }\n"
      + "        transactionId\n"
      + "        purchaseTransaction {\n"
      + "          __typename\n"
      + "          ... on VmExRentalTransaction {\n"
      + "            packName\n"
      + "            qualityConsent\n"
      + "            viewDays\n"
      + "            rentalExpirationDate\n"
      + "            viewExpirationDate\n"
      + "          }\n"
      + "          ... on VmExSubscriptionTransaction {\n"
      + "            subscriptionPackId\n"
      + "          }\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "    pageTracking(pageType: \"st_episode\") {\n"
      + "      __typename\n"
      + "      ultPage\n"
      + "    }\n"
      + "  }\n"
      + "}"
  );

  /**
   * Name reported by name(). It matches the operation name declared in the document.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "TrailerPackRepresentedAll";
    }
  };

  public final TrailerPackRepresentedAllQuery.Variables variables;

  /**
   * Rejects a null id at once, so Variables never holds null.
   */
  public TrailerPackRepresentedAllQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new TrailerPackRepresentedAllQuery.Variables(id);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Data and the wrapped type are the same here, so wrapping returns its argument unchanged.
   */
  @Override
  public TrailerPackRepresentedAllQuery.Data wrapData(TrailerPackRepresentedAllQuery.Data data) {
    return data;
  }

  @Override
  public TrailerPackRepresentedAllQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<TrailerPackRepresentedAllQuery.Data> responseFieldMapper() {
    return new TrailerPackRepresentedAllQuery.Data.Mapper();
  }

  /**
   * Defaults are no automatic persisted query and the full document included in the body.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull ByteString byteString)
      {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Copies the bytes into an okio Buffer so every byte input goes through the source-based parse.
   */
  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull BufferedSource source)
      {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends here. ScalarTypeAdapters.DEFAULT is used unless an adapter set is
   * passed in, and that adapter set decides how custom scalars such as ID and DATETIME are
   * decoded.
   */
  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * id stays a plain mutable field until build(). A builder whose id was never set fails in
   * build() rather than later.
   */
  public static final class Builder {
    public @NotNull String id;

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public TrailerPackRepresentedAllQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new TrailerPackRepresentedAllQuery(id);
    }
  }

  public static final class Variables extends Operation.Variables {
    public final @NotNull String id;

    /**
     * Insertion-ordered, and transient so Java serialization leaves it out. valueMap() hands
     * callers a read-only view of it.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom scalar, which matches the "$id: ID!" declaration in the
          // document.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Result of the purchaseTransaction selection. It is one of the two concrete fragment types, or
   * AsPurchaseTransaction when __typename matches neither.
   */
  public interface PurchaseTransaction {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<PurchaseTransaction> {
      /**
       * Both entries use the response key "__typename" and differ only by type condition.
       * readFragment yields an object only when the __typename in the response equals the type
       * named in the condition.
       */
      public static final ResponseField[] fields = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
          ResponseField.Condition.typeCondition(new String[] {
            "VmExRentalTransaction"
          })
        })),

        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
          ResponseField.Condition.typeCondition(new String[] {
            "VmExSubscriptionTransaction"
          })
        }))
      };

      public final AsVmExRentalTransaction.Mapper asVmExRentalTransactionFieldMapper = new AsVmExRentalTransaction.Mapper();

      public final AsVmExSubscriptionTransaction.Mapper asVmExSubscriptionTransactionFieldMapper = new AsVmExSubscriptionTransaction.Mapper();

      /**
       * Fallback mapper, used only when neither fragment condition matches.
       */
      public final AsPurchaseTransaction.Mapper purchaseTransactionFieldMapper = new AsPurchaseTransaction.Mapper();

      /**
       * Order matters here. The rental fragment is tried first, then the subscription fragment,
       * and any other type falls back to AsPurchaseTransaction, which keeps only __typename. An
       * unknown transaction type therefore still parses instead of failing.
       */
      @Override
      public PurchaseTransaction map(ResponseReader reader) {
        AsVmExRentalTransaction asVmExRentalTransaction = reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
          @Override
          public AsVmExRentalTransaction read(ResponseReader reader) {
            return asVmExRentalTransactionFieldMapper.map(reader);
          }
        });
        if (asVmExRentalTransaction != null) {
          return asVmExRentalTransaction;
        }
        AsVmExSubscriptionTransaction asVmExSubscriptionTransaction = reader.readFragment(fields[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
          @Override
          public AsVmExSubscriptionTransaction read(ResponseReader reader) {
            return asVmExSubscriptionTransactionFieldMapper.map(reader);
          }
        });
        if (asVmExSubscriptionTransaction != null) {
          return asVmExSubscriptionTransaction;
        }
        return purchaseTransactionFieldMapper.map(reader);
      }
    }
  }

  /**
   * Page tracking, requested with a fixed pageType. Both fields are required, so a null from the
   * reader fails the constructor's checks.
   */
  public static class PageTracking {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Held as typename but serialized under the key "__typename" through fields[0].
     */
    public final @NotNull String typename;

    /**
     * TRACKINGPARAMETERS custom scalar, held as a String. How it is decoded depends on the
     * ScalarTypeAdapters passed to parse.
     */
    public final @NotNull String ultPage;

    /**
     * Every field is final, so the cached string and hash never go stale. The cache fields are
     * volatile so other threads see the stored values. Two threads may both compute a value, but
     * they compute the same one.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PageTracking(@NotNull String typename, @NotNull String ultPage) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.ultPage = Utils.checkNotNull(ultPage, "ultPage == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    public @NotNull String ultPage() {
      return this.ultPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // fields[1] is built with forCustomType, so this cast always holds.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultPage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndFinish(StringBuilderFactory.create("PageTracking{__typename=")
          .append(typename).append(", ultPage="), ultPage, "}");
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality includes __typename, so two objects with the same ultPage but different type
      // names are not equal.
      if (o instanceof PageTracking) {
        PageTracking that = (PageTracking) o;
        return (this.typename.equals(that.typename))
         && (this.ultPage.equals(that.ultPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. Int overflow
      // simply wraps, which does no harm in a hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= ultPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageTracking> {
      @Override
      public PageTracking map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String ultPage = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new PageTracking(typename, ultPage);
      }
    }
  }

  /**
   * Fallback for transaction types that this query selects no fields for. It carries only
   * __typename.
   */
  public static class AsPurchaseTransaction implements PurchaseTransaction {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsPurchaseTransaction(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndFinish(StringBuilderFactory.create("AsPurchaseTransaction{__typename="),
          __typename, "}");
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
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With one field the memoized hash is (1 * 1000003) ^ __typename.hashCode(). A type name
      // whose hashCode is 5 gives 1000003 ^ 5 = 1000006.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsPurchaseTransaction> {
      @Override
      public AsPurchaseTransaction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        return new AsPurchaseTransaction(__typename);
      }
    }
  }

  /**
   * subscriptionPackId is required, so a null from the server fails the constructor's check.
   */
  public static class AsVmExSubscriptionTransaction implements PurchaseTransaction {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String subscriptionPackId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExSubscriptionTransaction(@NotNull String __typename, @NotNull String subscriptionPackId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], subscriptionPackId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndFinish(StringBuilderFactory.create("AsVmExSubscriptionTransaction{__typename=")
          .append(__typename).append(", subscriptionPackId="), subscriptionPackId, "}");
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
        return (this.__typename.equals(that.__typename))
         && (this.subscriptionPackId.equals(that.subscriptionPackId));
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {
      @Override
      public AsVmExSubscriptionTransaction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new AsVmExSubscriptionTransaction(__typename, subscriptionPackId);
      }
    }
  }

  /**
   * Selected through the VmExRentalTransaction fragment. Only viewExpirationDate may be null,
   * since its field entry is the only optional one; every other field is required.
   */
  public static class AsVmExRentalTransaction implements PurchaseTransaction {
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("rentalExpirationDate", "rentalExpirationDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("viewExpirationDate", "viewExpirationDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String packName;

    public final @NotNull VmQualityConsent qualityConsent;

    public final int viewDays;

    public final @NotNull String rentalExpirationDate;

    public final @Nullable String viewExpirationDate;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExRentalTransaction(@NotNull String __typename, @NotNull String packName,
        @NotNull VmQualityConsent qualityConsent, int viewDays,
        @NotNull String rentalExpirationDate, @Nullable String viewExpirationDate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.viewDays = viewDays;
      this.rentalExpirationDate = Utils.checkNotNull(rentalExpirationDate, "rentalExpirationDate == null");
      this.viewExpirationDate = viewExpirationDate;
    }

    @Override
    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String packName() {
      return this.packName;
    }

    public @NotNull VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    public int viewDays() {
      return this.viewDays;
    }

    public @NotNull String rentalExpirationDate() {
      return this.rentalExpirationDate;
    }

    /**
     * 視聴期限
     */
    public @Nullable String viewExpirationDate() {
      return this.viewExpirationDate;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeString(fields[1], packName);
          // The enum goes back to the wire as its raw string, the same form the mapper reads.
          writer.writeString(fields[2], qualityConsent.rawValue());
          writer.writeInt(fields[3], viewDays);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], rentalExpirationDate);
          // May write null, which matches the optional declaration of fields[5].
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], viewExpirationDate);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndFinish(StringBuilderFactory.create("AsVmExRentalTransaction{__typename=")
          .append(__typename).append(", packName=").append(packName)
          .append(", qualityConsent=").append(qualityConsent).append(", viewDays=").append(viewDays)
          .append(", rentalExpirationDate=").append(rentalExpirationDate).append(", viewExpirationDate="),
          viewExpirationDate, "}");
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
        // viewExpirationDate is the only nullable field, so it alone is compared null-safely.
        return (this.__typename.equals(that.__typename))
         && (this.packName.equals(that.packName))
         && (this.qualityConsent.equals(that.qualityConsent))
         && (this.viewDays == that.viewDays)
         && (this.rentalExpirationDate.equals(that.rentalExpirationDate))
         && ((this.viewExpirationDate == null) ? (that.viewExpirationDate == null) : this.viewExpirationDate.equals(that.viewExpirationDate));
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
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        // viewDays is an int, so its value is folded in directly with no hashCode call.
        h ^= viewDays;
        h *= 1000003;
        h ^= rentalExpirationDate.hashCode();
        h *= 1000003;
        // A null viewExpirationDate contributes 0 to the hash.
        h ^= (viewExpirationDate == null) ? 0 : viewExpirationDate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {
      @Override
      public AsVmExRentalTransaction map(ResponseReader reader) {
        // Each read uses the fields entry at the same index the marshaller writes, so the array
        // order and these reads must change together.
        final String __typename = reader.readString(fields[0]);
        final String packName = reader.readString(fields[1]);
        final VmQualityConsent qualityConsent;
        // qualityConsent arrives as a string and is converted with safeValueOf. A missing string
        // becomes null, which then fails the constructor's not-null check, because this field is
        // required.
        String qualityConsentStr = reader.readString(fields[2]);
        qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
        // readInt returns a boxed value, so a null viewDays fails on unboxing before the
        // constructor runs.
        final int viewDays = reader.readInt(fields[3]);
        final String rentalExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        // Declared optional in fields[5], so a null value is passed through unchanged.
        final String viewExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        return new AsVmExRentalTransaction(__typename, packName, qualityConsent, viewDays, rentalExpirationDate, viewExpirationDate);
      }
    }
  }

}
