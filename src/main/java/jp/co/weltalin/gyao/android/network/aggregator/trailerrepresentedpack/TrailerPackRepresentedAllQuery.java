/*
 * Defines one GraphQL query that fetches a trailer pack page for a representative full pack ID,
 * along with the immutable response classes and the readers and writers that move data between
 * those classes and the response. A caller builds the query with an id. The Apollo client sends
 * QUERY_DOCUMENT plus the variables that Variables marshals, and parsing starts at Data.Mapper,
 * which hands each nested object to the Mapper of the next level down until it reaches leaves such
 * as Thumbnail and Tracking. Each concrete response class keeps a static ResponseField array whose
 * index order is both the read order in its Mapper and the write order in its marshaller, so the
 * array, the document text and both walkers must change together. Each response class also caches
 * its toString text and hash code in transient volatile fields after first use.
 */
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Query with a single required variable, id. Data is both the raw and the wrapped result type, so
 * parsed data reaches callers without conversion.
 */
public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {
  /**
   * Returned from operationId(). Request bodies composed with autoPersistQueries set can identify
   * the operation by this value instead of the full text, so it has to stay paired with exactly
   * the QUERY_DOCUMENT below.
   */
  public static final String OPERATION_ID = "4eb666028b682d75e408669bc37caa6fb09eb01bad8537b307614eecd230f687";

  /**
   * Minified once when the class loads, which collapses the indentation and line breaks kept here
   * for readability. The selection sets decide which keys every Mapper below expects, so a field
   * added here also needs a ResponseField entry, a constructor parameter and a read and write step
   * in its class. Only $id is a variable. The device, resolution and pageType arguments are fixed
   * literals that the ResponseField arrays repeat.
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
   * Shared name object returned by name(). Its string matches the operation name after the query
   * keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Must match the operation name in the document text, because both identify the same
      // operation.
      return "TrailerPackRepresentedAll";
    }
  };

  /**
   * Built once in the constructor and never replaced. It is public, so callers may read it
   * directly or through variables().
   */
  public final TrailerPackRepresentedAllQuery.Variables variables;

  /**
   * Rejects a null id before Variables is built, so every query instance carries a usable variable
   * map.
   */
  public TrailerPackRepresentedAllQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    // Variables copies id into its value map here, so later changes to the caller's reference
    // cannot reach the query.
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
   * Identity mapping. Because Data is also the wrapped type, parse results need no conversion
   * step.
   */
  @Override
  public TrailerPackRepresentedAllQuery.Data wrapData(TrailerPackRepresentedAllQuery.Data data) {
    return data;
  }

  @Override
  public TrailerPackRepresentedAllQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a new Data.Mapper on each call. Every mapper creates its child mappers as instance
   * fields, so each call builds the whole mapper tree again, down to the leaf classes.
   */
  @Override
  public ResponseFieldMapper<TrailerPackRepresentedAllQuery.Data> responseFieldMapper() {
    return new TrailerPackRepresentedAllQuery.Data.Mapper();
  }

  /**
   * Default body: no persisted-query shortcut (false), the full document included (true), and the
   * default scalar adapters.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Same flags as the no-argument form, but lets the caller supply adapters for the custom scalars
   * ID, URL, DATETIME, SECOND and TRACKINGPARAMETERS that this query uses.
   */
  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * General form that the two shorter overloads delegate to. The caller decides whether to send
   * the persisted-query hint and whether to embed QUERY_DOCUMENT in the body.
   */
  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Convenience entry that fixes the adapters to ScalarTypeAdapters.DEFAULT and continues through
   * the ByteString path.
   */
  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull ByteString byteString) throws IOException
      {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer, which is a BufferedSource, so every parse overload
    // ends at the same source-based method.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull BufferedSource source) throws IOException
      {
    // Source-based entry with default adapters, which forwards to the four-argument form below.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<TrailerPackRepresentedAllQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Final step of every parse overload. The parser reads the response and uses
    // responseFieldMapper() to turn the data part into the typed Data tree.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Fluent alternative to the constructor. The builder's fields stay unchecked until build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable holder for the one variable. id is a public field as well as a setter target, so it
   * can be assigned either way before build().
   */
  public static final class Builder {
    public @NotNull String id;

    /**
     * Stores the value without checking it, so a null is only detected in build().
     */
    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Checks id here and then again in the constructor, so a missing id fails at build time with
     * the same message.
     */
    public TrailerPackRepresentedAllQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new TrailerPackRepresentedAllQuery(id);
    }
  }

  /**
   * Holds the single variable in two forms: the typed id field, and valueMap, whose entries the
   * request body composer reads.
   */
  public static final class Variables extends Operation.Variables {
    public final @NotNull String id;

    /**
     * Transient, so Java serialisation skips it. A LinkedHashMap keeps entries in insertion order,
     * which keeps the written variables in a stable order.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The key "id" must equal the variable name declared as $id in QUERY_DOCUMENT. With any other
     * key the server would receive no value for the required variable.
     */
    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    /**
     * Returns a read-only view over the live map, so callers cannot add or remove variables, while
     * the view still reflects the map's contents.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes id as the ID custom scalar. The InputFieldWriter converts the value through whatever
     * adapter is registered for CustomType.ID.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

  /**
   * Common type for the purchaseTransaction union field. Mapper picks the rental class, the
   * subscription class, or the AsPurchaseTransaction fallback, which keeps only __typename.
   */
  public interface PurchaseTransaction {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Chooses the concrete type by testing fragment conditions in array order and returns the
     * first match.
     */
    final class Mapper implements ResponseFieldMapper<PurchaseTransaction> {
      /**
       * Two fragment entries on the same __typename key, one for each inline fragment in
       * QUERY_DOCUMENT. Index 0 is tested before index 1, so the array order decides which branch
       * is tried first.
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

      /**
       * Created once per PurchaseTransaction.Mapper and reused for every rental transaction this
       * mapper reads.
       */
      public final AsVmExRentalTransaction.Mapper asVmExRentalTransactionFieldMapper = new AsVmExRentalTransaction.Mapper();

      /**
       * Reused for every subscription transaction that matches fields[1].
       */
      public final AsVmExSubscriptionTransaction.Mapper asVmExSubscriptionTransactionFieldMapper = new AsVmExSubscriptionTransaction.Mapper();

      /**
       * Handles transactions whose __typename matches neither condition.
       */
      public final AsPurchaseTransaction.Mapper purchaseTransactionFieldMapper = new AsPurchaseTransaction.Mapper();

      /**
       * Tests each fragment in turn. A null result from readFragment is treated as no match and
       * passes control to the next check. For example, an object with __typename
       * VmExSubscriptionTransaction gives null at fields[0], matches fields[1] and comes back as
       * AsVmExSubscriptionTransaction. Any other type name reaches the fallback.
       */
      @Override
      public PurchaseTransaction map(ResponseReader reader) {
        AsVmExRentalTransaction asVmExRentalTransaction = reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
          @Override
          public AsVmExRentalTransaction read(ResponseReader reader) {
            return asVmExRentalTransactionFieldMapper.map(reader);
          }
        });
        // An early return means a rental match never looks at the subscription condition.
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
        // The fallback keeps transactions of any other type readable instead of failing, exposing
        // only their __typename.
        return purchaseTransactionFieldMapper.map(reader);
      }
    }
  }

  /**
   * Page-level tracking data. ultPage is read as the TRACKINGPARAMETERS custom scalar and kept as
   * a String.
   */
  public static class PageTracking {
    /**
     * Index 0 is read and written as a plain string, index 1 as a custom type. The CustomTypeField
     * casts in marshaller and Mapper rely on index 1 being built with forCustomType, so reordering
     * the array would make those casts fail.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the GraphQL __typename, which every selection set in QUERY_DOCUMENT requests.
     */
    public final @NotNull String typename;

    public final @NotNull String ultPage;

    /**
     * Memoised toString text. It stays null until the first call and is never cleared, which suits
     * an immutable object.
     */
    public transient volatile String $toString;

    /**
     * Cached hash value. It only counts once the flag below is true.
     */
    public transient volatile int $hashCode;

    /**
     * Marks $hashCode as computed. A separate flag is needed because 0 is a valid hash and cannot
     * serve as the "not yet computed" marker.
     */
    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required. A null coming from the reader fails here with a message naming the
     * field, instead of later at the point of use.
     */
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

    /**
     * Each call returns a new marshaller that captures this instance and writes in the same index
     * order that Mapper reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The cast selects the custom-type overload, so the writer converts ultPage through the
          // adapter registered for TRACKINGPARAMETERS.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultPage);
        }
      };
    }

    @Override
    public String toString() {
      // The text is built on first use only. Later calls return the cached string without
      // rebuilding it.
      if ($toString == null) {
        $toString = new StringBuilder("PageTracking{__typename=")
          .append(typename).append(", ultPage=").append(ultPage).append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality covers both fields, which matches the fields that hashCode mixes, as the
      // equals/hashCode contract requires.
      if (o instanceof PageTracking) {
        PageTracking that = (PageTracking) o;
        return (this.typename.equals(that.typename))
         && (this.ultPage.equals(that.ultPage));
      }
      return false;
    }

    /**
     * Multiply-then-XOR folding over the fields in declaration order. The product starts at 1 and
     * is multiplied by 1000003 before each field's hash is XORed in. Int overflow simply wraps,
     * which is harmless for hashing.
     */
    @Override
    public int hashCode() {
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

    /**
     * Reads both entries in array order and passes them straight to the constructor, which rejects
     * nulls.
     */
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
   * Fallback member of the purchaseTransaction union for objects matching neither inline fragment.
   * Only __typename is available for them.
   */
  public static class AsPurchaseTransaction implements PurchaseTransaction {
    /**
     * A single plain string entry. No fragment condition applies, because this class is used only
     * after both conditions have failed.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * The only data the fallback carries. Callers can use it to tell which unhandled transaction
     * type arrived.
     */
    public final @NotNull String __typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Requires __typename. The reader always selects it, because QUERY_DOCUMENT asks for
     * __typename on purchaseTransaction.
     */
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
          // Writes back only the type name, because this class holds nothing else.
          writer.writeString(fields[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("AsPurchaseTransaction{__typename=").append(__typename).append("}").toString();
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
        // Two fallback instances are equal exactly when their type names are equal.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    /**
     * With one field, the result is 1000003 ^ __typename.hashCode(). For example, __typename "A"
     * (String hash 65) gives 1000003 ^ 65 = 999938.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the single type name field that remains once both fragment conditions have failed.
     */
    public static final class Mapper implements ResponseFieldMapper<AsPurchaseTransaction> {
      @Override
      public AsPurchaseTransaction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        return new AsPurchaseTransaction(__typename);
      }
    }
  }

  /**
   * Subscription branch of purchaseTransaction. It carries the subscription pack's ID as a String
   * read through the ID scalar.
   */
  public static class AsVmExSubscriptionTransaction implements PurchaseTransaction {
    /**
     * Index 1 is a custom-type entry with CustomType.ID, which the casts in marshaller and Mapper
     * depend on.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String subscriptionPackId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both arguments are required. Mapper passes whatever the reader returned, so a missing
     * subscriptionPackId fails here.
     */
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
          // The ID goes through the custom-type writer, keeping it symmetric with readCustomType
          // in Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], subscriptionPackId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("AsVmExSubscriptionTransaction{__typename=")
          .append(__typename).append(", subscriptionPackId=").append(subscriptionPackId).append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Compares type name and ID. Instances of the other PurchaseTransaction classes never
      // compare equal, even when their __typename strings match.
      if (o instanceof AsVmExSubscriptionTransaction) {
        AsVmExSubscriptionTransaction that = (AsVmExSubscriptionTransaction) o;
        return (this.__typename.equals(that.__typename))
         && (this.subscriptionPackId.equals(that.subscriptionPackId));
      }
      return false;
    }

    /**
     * Same folding as the other classes, with two fields: ((1000003 ^ h1) * 1000003) ^ h2, where
     * h1 and h2 are the fields' String hashes.
     */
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

    /**
     * Reached only after PurchaseTransaction.Mapper has matched the VmExSubscriptionTransaction
     * condition.
     */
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
   * Rental branch of purchaseTransaction, with pack name, quality consent, rental period in days
   * and two expiry timestamps. Of these, only viewExpirationDate may be absent.
   */
  public static class AsVmExRentalTransaction implements PurchaseTransaction {
    /**
     * qualityConsent is declared as a string here but stored as an enum, so reading and writing
     * convert through its raw value. Only the last entry, viewExpirationDate, is optional (true).
     */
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

    /**
     * Held as the VmQualityConsent enum converted from the response string, not as the raw text.
     */
    public final @NotNull VmQualityConsent qualityConsent;

    /**
     * Primitive int, so it cannot hold "absent". The field is declared non-optional, which matches
     * this.
     */
    public final int viewDays;

    /**
     * DATETIME scalar kept as a String. No parsing into a date type happens in this class.
     */
    public final @NotNull String rentalExpirationDate;

    public final @Nullable String viewExpirationDate;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Null checks cover every reference except viewExpirationDate, whose absence is allowed.
     * viewDays is a primitive and needs no check.
     */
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
          // Writes the enum back in its raw string form, the form Mapper converts from, so write
          // and read stay symmetric.
          writer.writeString(fields[2], qualityConsent.rawValue());
          writer.writeInt(fields[3], viewDays);
          writer.writeCustom((ResponseField.CustomTypeField) fields[4], rentalExpirationDate);
          // May pass null, because viewExpirationDate is optional. The writer receives the null
          // unchanged.
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], viewExpirationDate);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Appends the enum itself rather than its raw value, so the text shows the enum's own
        // toString.
        $toString = new StringBuilder("AsVmExRentalTransaction{__typename=")
          .append(__typename).append(", packName=").append(packName)
          .append(", qualityConsent=").append(qualityConsent).append(", viewDays=").append(viewDays)
          .append(", rentalExpirationDate=").append(rentalExpirationDate).append(", viewExpirationDate=").append(viewExpirationDate).append("}").toString();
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
        // The optional timestamp is compared null-safely. Two missing values count as equal.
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
        // viewDays is XORed in as a plain int. For example, 7 days changes only the low three bits
        // of the running product at that step.
        h ^= viewDays;
        h *= 1000003;
        h ^= rentalExpirationDate.hashCode();
        h *= 1000003;
        // A missing viewExpirationDate contributes 0, so hash and equality agree on null.
        h ^= (viewExpirationDate == null) ? 0 : viewExpirationDate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the six entries in index order, converting the quality consent string to its enum
     * before constructing.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {
      @Override
      public AsVmExRentalTransaction map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String packName = reader.readString(fields[1]);
        final VmQualityConsent qualityConsent;
        String qualityConsentStr = reader.readString(fields[2]);
        // A missing raw string stays null, and the constructor then rejects it. Any present string
        // goes through VmQualityConsent.safeValueOf.
        qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
        // The reader's value is unboxed straight into an int, because the entry is declared
        // non-optional.
        final int viewDays = reader.readInt(fields[3]);
        final String rentalExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
        // viewExpirationDate may come back null, which the constructor accepts.
        final String viewExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
        return new AsVmExRentalTransaction(__typename, packName, qualityConsent, viewDays, rentalExpirationDate, viewExpirationDate);
      }
    }
  }

  /**
   * One story entry of a playable pack, holding its full story ID and subtitle/dub type.
   */
  public static class Story {
    /**
     * This class names its array $fields. Index 1 must stay a custom-type entry, because of the
     * casts below.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String fullStoryId;

    /**
     * Enum converted from the response string by Mapper. It is required, so an unknown-but-present
     * string still needs safeValueOf to produce a value.
     */
    public final @NotNull VmSubtitleDubType subtitleDubType;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * All three values are required. A null subtitleDubType from Mapper fails here.
     */
    public Story(@NotNull String __typename, @NotNull String fullStoryId,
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
          // Writes the enum's raw value, the form Mapper reads back.
          writer.writeString($fields[2], subtitleDubType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Built with string concatenation instead of a StringBuilder, which gives the same kind of
        // text as the other classes.
        $toString = "Story{"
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
      if (o instanceof Story) {
        Story that = (Story) o;
        return this.__typename.equals(that.__typename)
         && this.fullStoryId.equals(that.fullStoryId)
         && this.subtitleDubType.equals(that.subtitleDubType);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Three-field fold: start at 1, then for each field multiply by 1000003 and XOR in the
      // field's hash.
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

    /**
     * Reads the three entries and converts the subtitle string inline while calling the
     * constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Story> {
      @Override
      public Story map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String subtitleDubType = reader.readString($fields[2]);
        // Conversion happens only for a present string. A missing one reaches the constructor as
        // null and is rejected there.
        return new Story(__typename, fullStoryId, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null);
      }
    }
  }

  /**
   * One playable pack. It holds a required list of stories and an optional transaction reference
   * plus purchase details.
   */
  public static class PlayablePack {
    /**
     * stories is a required list, while transactionId and purchaseTransaction are optional.
     * purchaseTransaction is an object entry whose concrete type is chosen by
     * PurchaseTransaction.Mapper.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forList("stories", "stories", null, false, Collections.emptyList()),
      ResponseField.forCustomType("transactionId", "transactionId", null, true, CustomType.ID, Collections.emptyList()),
      ResponseField.forObject("purchaseTransaction", "purchaseTransaction", null, true, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Keeps the list reference it receives. equals and hashCode use List.equals and List.hashCode,
     * so they compare element by element.
     */
    public final @NotNull List<TrailerPackRepresentedAllQuery.Story> stories;

    public final @Nullable String transactionId;

    /**
     * Typed as the interface, so a caller has to check the concrete class to reach the rental or
     * subscription details.
     */
    public final @Nullable PurchaseTransaction purchaseTransaction;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and stories are checked. The two optional values may be null.
     */
    public PlayablePack(@NotNull String __typename,
        @NotNull List<TrailerPackRepresentedAllQuery.Story> stories, @Nullable String transactionId,
        @Nullable PurchaseTransaction purchaseTransaction) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.stories = Utils.checkNotNull(stories, "stories == null");
      this.transactionId = transactionId;
      this.purchaseTransaction = purchaseTransaction;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<TrailerPackRepresentedAllQuery.Story> stories() {
      return this.stories;
    }

    @Nullable
    public String transactionId() {
      return this.transactionId;
    }

    @Nullable
    public PurchaseTransaction purchaseTransaction() {
      return this.purchaseTransaction;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Each Story writes itself through its own marshaller, one list item at a time, keeping
          // the list order.
          writer.writeList($fields[1], stories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // The raw List from the writer callback is cast to List<Story>. This only works
              // because the list passed in is stories.
              for (Story $item : (List<Story>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // transactionId may be null, and the custom-type writer receives it unchanged.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[2], transactionId);
          // A missing transaction is written as a null object, because there is no marshaller to
          // call.
          writer.writeObject($fields[3], purchaseTransaction != null ? purchaseTransaction.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlayablePack{"
          + "__typename=" + __typename + ", "
          + "stories=" + stories + ", "
          + "transactionId=" + transactionId + ", "
          + "purchaseTransaction=" + purchaseTransaction
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlayablePack) {
        PlayablePack that = (PlayablePack) o;
        // The list comparison is order-sensitive, so the same stories in a different order make
        // two packs unequal.
        return this.__typename.equals(that.__typename)
         && this.stories.equals(that.stories)
         && (this.transactionId == null ? that.transactionId == null : this.transactionId.equals(that.transactionId))
         && (this.purchaseTransaction == null ? that.purchaseTransaction == null : this.purchaseTransaction.equals(that.purchaseTransaction));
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
        h ^= stories.hashCode();
        h *= 1000003;
        h ^= (transactionId == null) ? 0 : transactionId.hashCode();
        h *= 1000003;
        h ^= (purchaseTransaction == null) ? 0 : purchaseTransaction.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper for stories and one for transactions, both reused across every pack this
     * mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<PlayablePack> {
      public final Story.Mapper storyFieldMapper = new Story.Mapper();

      /**
       * Delegates the union decision for purchaseTransaction to the fragment-testing mapper.
       */
      public final PurchaseTransaction.Mapper purchaseTransactionFieldMapper = new PurchaseTransaction.Mapper();

      @Override
      public PlayablePack map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Each list element is read as an object and mapped by the shared storyFieldMapper, so the
        // resulting list keeps the response order.
        final List<Story> stories = reader.readList($fields[1], new ResponseReader.ListReader<Story>() {
          @Override
          public Story read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Story>() {
              @Override
              public Story read(ResponseReader reader) {
                return storyFieldMapper.map(reader);
              }
            });
          }
        });
        final String transactionId = reader.readCustomType((ResponseField.CustomTypeField) $fields[2]);
        // The callback runs only when the response holds an object for this key. The variable
        // stays null otherwise, which the nullable field accepts.
        final PurchaseTransaction purchaseTransaction = reader.readObject($fields[3], new ResponseReader.ObjectReader<PurchaseTransaction>() {
          @Override
          public PurchaseTransaction read(ResponseReader reader) {
            return purchaseTransactionFieldMapper.map(reader);
          }
        });
        return new PlayablePack(__typename, stories, transactionId, purchaseTransaction);
      }
    }
  }

  /**
   * Paging state for the trailer pack list: whether more pages exist, and an optional cursor to
   * continue from.
   */
  public static class PageInfo1 {
    /**
     * hasNextPage is a required boolean, while endCursor is an optional plain string, not a custom
     * scalar.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * A primitive boolean, so a missing value has no representation here. The field is declared
     * non-optional, which matches.
     */
    public final boolean hasNextPage;

    /**
     * May be null, for example when there is no next page to point at. Callers must check it
     * before using it as a cursor.
     */
    public final @Nullable String endCursor;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. The boolean cannot be null and endCursor may be.
     */
    public PageInfo1(@NotNull String __typename, boolean hasNextPage, @Nullable String endCursor) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    @Nullable
    public String endCursor() {
      return this.endCursor;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // The primitive is boxed to Boolean on its way to the writer.
          writer.writeBoolean($fields[1], hasNextPage);
          // Written as a plain string, possibly null, matching how Mapper reads it.
          writer.writeString($fields[2], endCursor);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageInfo1{"
          + "__typename=" + __typename + ", "
          + "hasNextPage=" + hasNextPage + ", "
          + "endCursor=" + endCursor
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo1) {
        PageInfo1 that = (PageInfo1) o;
        // endCursor is compared null-safely, so two instances without a cursor are equal if the
        // rest matches.
        return this.__typename.equals(that.__typename)
         && this.hasNextPage == that.hasNextPage
         && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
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
        // Goes through Boolean.hashCode, which gives 1231 for true and 1237 for false. These are
        // the numbers XORed in at this step.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        // A missing cursor contributes 0 at this step.
        h ^= (endCursor == null) ? 0 : endCursor.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads in index order. hasNextPage is unboxed into a primitive because the entry is
     * non-optional.
     */
    public static final class Mapper implements ResponseFieldMapper<PageInfo1> {
      @Override
      public PageInfo1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final boolean hasNextPage = reader.readBoolean($fields[1]);
        final String endCursor = reader.readString($fields[2]);
        return new PageInfo1(__typename, hasNextPage, endCursor);
      }
    }
  }

  /**
   * Tracking object inside Link2, with ultLink read through the TRACKINGPARAMETERS scalar.
   */
  public static class Tracking2 {
    /**
     * Index 1 is a custom-type entry. The casts in marshaller and Mapper assume so.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required, so a tracking object without ultLink fails at construction.
     */
    public Tracking2(@NotNull String __typename, @NotNull String ultLink) {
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
          writer.writeString($fields[0], __typename);
          // Sends ultLink through the custom-type writer, mirroring readCustomType in Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Tracking2{"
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
      if (o instanceof Tracking2) {
        Tracking2 that = (Tracking2) o;
        // Compares the type name and the tracking string, the same two values that hashCode folds.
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

    /**
     * Reads the two entries in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking2> {
      @Override
      public Tracking2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        return new Tracking2(__typename, ultLink);
      }
    }
  }

  /**
   * Link object on each trailer entry's title. Unlike Link, it selects no url, only an optional
   * tracking object.
   */
  public static class Link2 {
    /**
     * tracking is an optional object entry. It holds the only data besides __typename.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Null when the response has no tracking object. Callers reading ultLink must check it first.
     */
    public final @Nullable Tracking2 tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked, because tracking is allowed to be absent.
     */
    public Link2(@NotNull String __typename, @Nullable Tracking2 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Tracking2 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Writes a null object when tracking is missing, because there is no marshaller to
          // delegate to.
          writer.writeObject($fields[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Link2{"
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
      if (o instanceof Link2) {
        Link2 that = (Link2) o;
        // tracking is compared null-safely. A link without tracking equals only another link
        // without tracking of the same type name.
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
        // Null tracking contributes 0 at this step.
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one Tracking2 mapper and reuses it for every link read.
     */
    public static final class Mapper implements ResponseFieldMapper<Link2> {
      public final Tracking2.Mapper tracking2FieldMapper = new Tracking2.Mapper();

      @Override
      public Link2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The callback is used only when a tracking object is present. The variable stays null
        // otherwise.
        final Tracking2 tracking = reader.readObject($fields[1], new ResponseReader.ObjectReader<Tracking2>() {
          @Override
          public Tracking2 read(ResponseReader reader) {
            return tracking2FieldMapper.map(reader);
          }
        });
        return new Link2(__typename, tracking);
      }
    }
  }

  /**
   * Title stub attached to each trailer list entry. It carries only the link that holds that
   * entry's tracking data.
   */
  public static class Title2 {
    /**
     * link is a required object entry, unlike the optional tracking entry inside it.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull Link2 link;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * link must be present, so a trailer entry whose title lacks a link fails at construction.
     */
    public Title2(@NotNull String __typename, @NotNull Link2 link) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.link = Utils.checkNotNull(link, "link == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Link2 link() {
      return this.link;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Delegates without a null check, because the constructor guarantees link is set.
          writer.writeObject($fields[1], link.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title2{"
          + "__typename=" + __typename + ", "
          + "link=" + link
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title2) {
        Title2 that = (Title2) o;
        // Equality reaches into Link2 and from there into Tracking2, so two titles are equal only
        // if their entire nested link data matches.
        return this.__typename.equals(that.__typename)
         && this.link.equals(that.link);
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
        h ^= link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reuses one Link2 mapper across every title in the trailer list.
     */
    public static final class Mapper implements ResponseFieldMapper<Title2> {
      public final Link2.Mapper link2FieldMapper = new Link2.Mapper();

      @Override
      public Title2 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final Link2 link = reader.readObject($fields[1], new ResponseReader.ObjectReader<Link2>() {
          @Override
          public Link2 read(ResponseReader reader) {
            return link2FieldMapper.map(reader);
          }
        });
        return new Title2(__typename, link);
      }
    }
  }

  /**
   * Thumbnail of a trailer list entry, requested at R4X3_H480 through the argument in
   * TrailerPacksRepresented1.FIELDS.
   */
  public static class Thumbnail3 {
    /**
     * url is read through the URL custom scalar, while width and height are plain ints.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only the two strings are checked. The dimensions are primitives and are taken as given.
     */
    public Thumbnail3(@NotNull String __typename, @NotNull String url, int width, int height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    public int width() {
      return this.width;
    }

    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // Sends url through the custom-type writer so the registered URL adapter applies.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], url);
          writer.writeInt($fields[2], width);
          writer.writeInt($fields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail3{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "width=" + width + ", "
          + "height=" + height
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail3) {
        Thumbnail3 that = (Thumbnail3) o;
        // Dimensions are compared with ==, because they are primitives.
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && this.width == that.width
         && this.height == that.height;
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
        h ^= url.hashCode();
        h *= 1000003;
        // width and height are XORed in raw. For example, after the url step, h is multiplied by
        // 1000003 and XORed with 640, then the same is done with 480 for height.
        h ^= width;
        h *= 1000003;
        h ^= height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads all four entries in index order. The two ints are unboxed because both are declared
     * non-optional.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail3> {
      @Override
      public Thumbnail3 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final int width = reader.readInt($fields[2]);
        final int height = reader.readInt($fields[3]);
        return new Thumbnail3(__typename, url, width, height);
      }
    }
  }

  /**
   * One entry in the trailer pack list of a title: ID, name, optional thumbnail, title with link,
   * and play time.
   */
  public static class TrailerPacksRepresented1 {
    /**
     * The thumbnail entry carries the resolution argument R4X3_H480, mirroring the literal in the
     * trailerPacksRepresented selection of QUERY_DOCUMENT. Keep the two in step when changing
     * either.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false,
            Collections.emptyList()),
        ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID,
            Collections.emptyList()),
        ResponseField.forString("packName", "packName", null, false,
            Collections.emptyList()),
        ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H480").build(), true,
            Collections.emptyList()),
        ResponseField.forObject("title", "title", null, false,
            Collections.emptyList()),
        ResponseField.forInt("playTime", "playTime", null, false,
            Collections.emptyList())
    };

    /**
     * This class names its caches stringCache, hashCache and hashCalculated, but they play the
     * same roles as the $-prefixed fields elsewhere.
     */
    @NotNull public final String typename;
    @NotNull public final String representativeFullPackId;
    @NotNull public final String packName;
    /**
     * The only optional member of this entry. Callers must check it before reading the image.
     */
    @Nullable public final Thumbnail3 thumbnail;
    @NotNull public final Title2 title;
    /**
     * Primitive int, read from a non-optional entry.
     */
    public final int playTime;

    /**
     * Memoised toString text, built on first call.
     */
    public transient volatile String stringCache;

    public transient volatile int hashCache;

    /**
     * Marks hashCache as valid, because 0 cannot act as the "not computed" marker.
     */
    public transient volatile boolean hashCalculated;

    /**
     * Checks the four required references. thumbnail may be null and playTime is a primitive.
     */
    public TrailerPacksRepresented1(@NotNull String typename,
        @NotNull String representativeFullPackId, @NotNull String packName,
        @Nullable Thumbnail3 thumbnail, @NotNull Title2 title, int playTime) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.thumbnail = thumbnail;
      this.title = Utils.checkNotNull(title, "title == null");
      this.playTime = playTime;
    }

    @NotNull public String __typename() {
      return this.typename;
    }

    @NotNull public String representativeFullPackId() {
      return this.representativeFullPackId;
    }

    @NotNull public String packName() {
      return this.packName;
    }

    @Nullable public Thumbnail3 thumbnail() {
      return this.thumbnail;
    }

    @NotNull public Title2 title() {
      return this.title;
    }

    public int playTime() {
      return this.playTime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], representativeFullPackId);
          writer.writeString(FIELDS[2], packName);
          // A missing thumbnail is written as a null object.
          writer.writeObject(FIELDS[3], thumbnail != null ? thumbnail.marshaller() : null);
          // Delegates to the title stub, which in turn writes its link and the link's tracking.
          writer.writeObject(FIELDS[4], title.marshaller());
          writer.writeInt(FIELDS[5], playTime);
        }
      };
    }

    @Override public String toString() {
      if (stringCache == null) {
        stringCache = "TrailerPacksRepresented1{"
            + "__typename=" + typename + ", "
            + "representativeFullPackId=" + representativeFullPackId + ", "
            + "packName=" + packName + ", "
            + "thumbnail=" + thumbnail + ", "
            + "title=" + title + ", "
            + "playTime=" + playTime
            + "}";
      }
      return stringCache;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrailerPacksRepresented1) {
        TrailerPacksRepresented1 that = (TrailerPacksRepresented1) o;
        // thumbnail is the one null-safe comparison here, because it is the only optional
        // reference.
        return this.typename.equals(that.typename)
            && this.representativeFullPackId.equals(that.representativeFullPackId)
            && this.packName.equals(that.packName)
            && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
            && this.title.equals(that.title)
            && this.playTime == that.playTime;
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        // playTime is XORed in as a raw int during the last folding step.
        h ^= playTime;
        hashCache = h;
        hashCalculated = true;
      }
      return hashCache;
    }

    /**
     * Holds the thumbnail and title mappers, reused across every entry of the list.
     */
    public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented1> {
      public final Thumbnail3.Mapper thumbnailFieldMapper = new Thumbnail3.Mapper();

      public final Title2.Mapper title2FieldMapper = new Title2.Mapper();

      @Override
      public TrailerPacksRepresented1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast narrows the custom-type result to String, which holds only if the ID adapter
        // yields a String.
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String packName = reader.readString(FIELDS[2]);
        // Runs the thumbnail mapper only when a thumbnail object is present.
        final Thumbnail3 thumbnail = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Thumbnail3>() {
          @Override
          public Thumbnail3 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final Title2 title = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Title2>() {
          @Override
          public Title2 read(ResponseReader reader) {
            return title2FieldMapper.map(reader);
          }
        });
        // Unboxed to a primitive, because the entry is declared non-optional.
        final int playTime = reader.readInt(FIELDS[5]);
        return new TrailerPacksRepresented1(__typename, representativeFullPackId, packName, thumbnail, title, playTime);
      }
    }
  }

  /**
   * Page of trailer list entries plus its paging info, in the connection shape used by
   * QUERY_DOCUMENT.
   */
  public static class TrailerPacksRepresented {
    /**
     * Both the list and pageInfo are required entries, so an absent list or paging block fails at
     * construction.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false,
            Collections.emptyList()),
        ResponseField.forList("trailerPacksRepresented", "trailerPacksRepresented", null, false,
            Collections.emptyList()),
        ResponseField.forObject("pageInfo", "pageInfo", null, false,
            Collections.emptyList())
    };

    @NotNull public final String __typename;
    /**
     * Entries in response order. An empty list is allowed, because only null is rejected.
     */
    @NotNull public final List<TrailerPacksRepresented1> trailerPacksRepresented;
    @NotNull public final PageInfo1 pageInfo;

    public transient volatile String stringCache;
    public transient volatile int hashCache;
    public transient volatile boolean hashCalculated;

    /**
     * All three values are checked. An empty list passes, a null list does not.
     */
    public TrailerPacksRepresented(@NotNull String __typename,
        @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented, @NotNull PageInfo1 pageInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
      this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public List<TrailerPacksRepresented1> trailerPacksRepresented() {
      return this.trailerPacksRepresented;
    }

    @NotNull public PageInfo1 pageInfo() {
      return this.pageInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Each entry writes itself through its own marshaller, so nested thumbnails and titles
          // are written in turn.
          writer.writeList(FIELDS[1], trailerPacksRepresented, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final TrailerPacksRepresented1 trailerPacksRepresented1 : (List<TrailerPacksRepresented1>) items) {
                listItemWriter.writeObject(trailerPacksRepresented1.marshaller());
              }
            }
          });
          // pageInfo is required, so it is written without a null check.
          writer.writeObject(FIELDS[2], pageInfo.marshaller());
        }
      };
    }

    @Override public String toString() {
      if (stringCache == null) {
        stringCache = "TrailerPacksRepresented{"
            + "__typename=" + __typename + ", "
            + "trailerPacksRepresented=" + trailerPacksRepresented + ", "
            + "pageInfo=" + pageInfo
            + "}";
      }
      return stringCache;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrailerPacksRepresented) {
        TrailerPacksRepresented that = (TrailerPacksRepresented) o;
        // List equality is order-sensitive, so the same entries in another order make two pages
        // unequal.
        return this.__typename.equals(that.__typename)
            && this.trailerPacksRepresented.equals(that.trailerPacksRepresented)
            && this.pageInfo.equals(that.pageInfo);
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= trailerPacksRepresented.hashCode();
        h *= 1000003;
        h ^= pageInfo.hashCode();
        hashCache = h;
        hashCalculated = true;
      }
      return hashCache;
    }

    /**
     * Holds one entry mapper and one paging mapper, reused for every read.
     */
    public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented> {
      public final TrailerPacksRepresented1.Mapper trailerPacksRepresented1FieldMapper = new TrailerPacksRepresented1.Mapper();

      public final PageInfo1.Mapper pageInfo1FieldMapper = new PageInfo1.Mapper();

      @Override
      public TrailerPacksRepresented map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list element is read as an object and mapped by the shared entry mapper, which
        // keeps the response order.
        final List<TrailerPacksRepresented1> trailerPacksRepresented = reader.readList(FIELDS[1], new ResponseReader.ListReader<TrailerPacksRepresented1>() {
          @Override
          public TrailerPacksRepresented1 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<TrailerPacksRepresented1>() {
              @Override
              public TrailerPacksRepresented1 read(ResponseReader reader) {
                return trailerPacksRepresented1FieldMapper.map(reader);
              }
            });
          }
        });
        // Reads the paging block after the list, following the array order.
        final PageInfo1 pageInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageInfo1>() {
          @Override
          public PageInfo1 read(ResponseReader reader) {
            return pageInfo1FieldMapper.map(reader);
          }
        });
        return new TrailerPacksRepresented(__typename, trailerPacksRepresented, pageInfo);
      }
    }
  }

  /**
   * Paging state for the single pack list. It has the same shape as PageInfo1 but is a separate
   * class used by SinglePacksRepresented.
   */
  public static class PageInfo {
    /**
     * Same entries as PageInfo1.$fields: a required boolean and an optional plain string cursor.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false,
            Collections.emptyList()),
        ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
            Collections.emptyList()),
        ResponseField.forString("endCursor", "endCursor", null, true,
            Collections.emptyList())
    };

    @NotNull public final String __typename;
    public final boolean hasNextPage;
    /**
     * Absent when the response sends no cursor, so it must be checked before requesting a further
     * page.
     */
    @Nullable public final String endCursor;

    public transient volatile String stringCache;
    public transient volatile int hashCache;
    public transient volatile boolean hashCalculated;

    /**
     * Only __typename is checked. hasNextPage is primitive and endCursor may be null.
     */
    public PageInfo(@NotNull String __typename, boolean hasNextPage,
        @Nullable String endCursor) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.hasNextPage = hasNextPage;
      this.endCursor = endCursor;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    @Nullable public String endCursor() {
      return this.endCursor;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeBoolean(FIELDS[1], hasNextPage);
          // A null cursor is written as a null string.
          writer.writeString(FIELDS[2], endCursor);
        }
      };
    }

    @Override public String toString() {
      if (stringCache == null) {
        stringCache = "PageInfo{"
            + "__typename=" + __typename + ", "
            + "hasNextPage=" + hasNextPage + ", "
            + "endCursor=" + endCursor
            + "}";
      }
      return stringCache;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo) {
        PageInfo that = (PageInfo) o;
        // endCursor is the one null-safe comparison here.
        return this.__typename.equals(that.__typename)
            && this.hasNextPage == that.hasNextPage
            && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
      }
      return false;
    }

    @Override public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Adds 1231 for true or 1237 for false, the values of Boolean.hashCode.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        h *= 1000003;
        h ^= (endCursor == null) ? 0 : endCursor.hashCode();
        hashCache = h;
        hashCalculated = true;
      }
      return hashCache;
    }

    /**
     * Reads the three entries in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Unboxed into a primitive boolean, because the entry is non-optional.
        final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
        final String endCursor = reader.readString(FIELDS[2]);
        return new PageInfo(__typename, hasNextPage, endCursor);
      }
    }
  }

  /**
   * One subscription price reference on a single pack, holding only the subscription pack ID.
   */
  public static class SubscriptionPackPrice {
    /**
     * Index 1 uses the ID custom scalar. The casts below assume it stays at that index.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.emptyList())
    };

    @NotNull public final String __typename;
    @NotNull public final String subscriptionPackId;

    public transient volatile String stringCache;

    public transient volatile int hashCache;

    public transient volatile boolean hashCalculated;

    /**
     * Both values are required, so a price entry without an ID fails at construction.
     */
    public SubscriptionPackPrice(@NotNull String __typename, @NotNull String subscriptionPackId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // Written as a custom type, matching readCustomType in Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], subscriptionPackId);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "SubscriptionPackPrice{"
            + "__typename=" + __typename + ", "
            + "subscriptionPackId=" + subscriptionPackId
            + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriptionPackPrice) {
        SubscriptionPackPrice that = (SubscriptionPackPrice) o;
        // Compares the type name and the ID, the same fields the hash folds.
        return this.__typename.equals(that.__typename)
            && this.subscriptionPackId.equals(that.subscriptionPackId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= subscriptionPackId.hashCode();
        hashCache = h;
        hashCalculated = true;
      }
      return hashCache;
    }

    /**
     * Reads two entries and narrows the ID result to String.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
      @Override
      public SubscriptionPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The cast holds only if the ID adapter produces a String value.
        final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new SubscriptionPackPrice(__typename, subscriptionPackId);
      }
    }
  }

  /**
   * Tracking object inside Link1 on single pack entries, with ultLink read through the
   * TRACKINGPARAMETERS scalar.
   */
  public static class Tracking1 {
    /**
     * Same layout as Tracking2.$fields and Tracking.$responseFields, held in a separate class.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };

    @NotNull public final String __typename;
    @NotNull public final String ultLink;

    public transient volatile String stringCache;
    public transient volatile int hashCache;
    public transient volatile boolean hashCalculated;

    /**
     * Both values are required.
     */
    public Tracking1(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @NotNull public String ultLink() {
      return this.ultLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // The cast picks the custom-type writer overload.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Tracking1{"
            + "__typename=" + __typename + ", "
            + "ultLink=" + ultLink
            + "}";
      }
      return stringCache;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking1) {
        Tracking1 that = (Tracking1) o;
        // Equal only when both the type name and the tracking string match.
        return this.__typename.equals(that.__typename)
            && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= ultLink.hashCode();
        hashCache = h;
        hashCalculated = true;
      }
      return hashCache;
    }

    /**
     * Narrows the custom-type result to String for ultLink.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking1> {
      @Override
      public Tracking1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Tracking1(__typename, ultLink);
      }
    }
  }

  /**
   * Link object of a single pack entry, holding only an optional tracking object.
   */
  public static class Link1 {
    /**
     * tracking is optional, so this class has one nullable reference.
     */
    public static final ResponseField[] FIELDS = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };

    @NotNull public final String __typename;
    @Nullable public final Tracking1 tracking;

    public transient volatile String stringCache;
    public transient volatile int hashCache;
    public transient volatile boolean hashCalculated;

    /**
     * Only __typename is checked. A link without tracking is allowed.
     */
    public Link1(@NotNull String __typename, @Nullable Tracking1 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull public String __typename() {
      return this.__typename;
    }

    @Nullable public Tracking1 tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          // A missing tracking object is written as null.
          writer.writeObject(FIELDS[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Link1{"
            + "__typename=" + __typename + ", "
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
      if (o instanceof Link1) {
        Link1 that = (Link1) o;
        // tracking is compared null-safely.
        return this.__typename.equals(that.__typename)
            && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCalculated) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        // Null tracking contributes 0 at this step.
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        hashCache = h;
        hashCalculated = true;
      }
      return hashCache;
    }

    /**
     * One Tracking1 mapper is reused for every link read.
     */
    public static final class Mapper implements ResponseFieldMapper<Link1> {
      public final Tracking1.Mapper tracking1FieldMapper = new Tracking1.Mapper();

      @Override
      public Link1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The callback runs only when a tracking object is present.
        final Tracking1 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking1>() {
          @Override
          public Tracking1 read(ResponseReader reader) {
            return tracking1FieldMapper.map(reader);
          }
        });
        return new Link1(__typename, tracking);
      }
    }
  }

  /**
   * One single pack entry in a title's pack list, with pack details, playback state, purchase flag
   * and subscription prices.
   */
  public static class SinglePacksRepresented1 {
    /**
     * Twelve entries, indexed 0 to 11 in both marshaller and Mapper. The thumbnail entry carries
     * resolution R4X3_H480 to mirror QUERY_DOCUMENT. hasStoryPreview, purchased, thumbnail and
     * playbackPosition are the optional ones.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("resolution", "R4X3_H480")
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("playTime", "playTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("playbackPosition", "playbackPosition", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasStoryPreview", "hasStoryPreview", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String representativeFullPackId;

    public final @NotNull String packName;

    /**
     * Enum converted from the response string by Mapper. It is required, so a missing string fails
     * at construction.
     */
    public final @NotNull VmExPackType packType;

    public final @Nullable Thumbnail2 thumbnail;

    public final int playTime;

    /**
     * Null when the response has no playback position object for this pack.
     */
    public final @Nullable PlaybackPosition playbackPosition;

    public final @NotNull Title1 title;

    public final @NotNull Link1 link;

    /**
     * Boxed Boolean, so absence survives as null instead of collapsing to false.
     */
    public final @Nullable Boolean hasStoryPreview;

    /**
     * Boxed for the same reason as hasStoryPreview: null means the value was not sent.
     */
    public final @Nullable Boolean purchased;

    /**
     * Required list. It may be empty but not null.
     */
    public final @NotNull List<SubscriptionPackPrice> subscriptionPackPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Checks every reference except thumbnail, playbackPosition and the two Boolean flags, which
     * are optional.
     */
    public SinglePacksRepresented1(@NotNull String __typename, @NotNull String representativeFullPackId,
        @NotNull String packName, @NotNull VmExPackType packType, @Nullable Thumbnail2 thumbnail,
        int playTime, @Nullable PlaybackPosition playbackPosition, @NotNull Title1 title,
        @NotNull Link1 link, @Nullable Boolean hasStoryPreview, @Nullable Boolean purchased,
        @NotNull List<SubscriptionPackPrice> subscriptionPackPrices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.thumbnail = thumbnail;
      this.playTime = playTime;
      this.playbackPosition = playbackPosition;
      this.title = Utils.checkNotNull(title, "title == null");
      this.link = Utils.checkNotNull(link, "link == null");
      this.hasStoryPreview = hasStoryPreview;
      this.purchased = purchased;
      this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String representativeFullPackId() {
      return this.representativeFullPackId;
    }

    public @NotNull String packName() {
      return this.packName;
    }

    public @NotNull VmExPackType packType() {
      return this.packType;
    }

    public @Nullable Thumbnail2 thumbnail() {
      return this.thumbnail;
    }

    public int playTime() {
      return this.playTime;
    }

    public @Nullable PlaybackPosition playbackPosition() {
      return this.playbackPosition;
    }

    public @NotNull Title1 title() {
      return this.title;
    }

    public @NotNull Link1 link() {
      return this.link;
    }

    public @Nullable Boolean hasStoryPreview() {
      return this.hasStoryPreview;
    }

    public @Nullable Boolean purchased() {
      return this.purchased;
    }

    public @NotNull List<SubscriptionPackPrice> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeString($responseFields[2], packName);
          // Writes the enum's raw value, the form Mapper converts from.
          writer.writeString($responseFields[3], packType.rawValue());
          // Optional objects are written as null when missing.
          writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeInt($responseFields[5], playTime);
          writer.writeObject($responseFields[6], playbackPosition != null ? playbackPosition.marshaller() : null);
          writer.writeObject($responseFields[7], title.marshaller());
          writer.writeObject($responseFields[8], link.marshaller());
          // Passes the boxed flag, which may be null, to the writer as it is.
          writer.writeBoolean($responseFields[9], hasStoryPreview);
          writer.writeBoolean($responseFields[10], purchased);
          // Each price writes itself through its own marshaller, in list order.
          writer.writeList($responseFields[11], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice item : (List<SubscriptionPackPrice>) items) {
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
        $toString = "SinglePacksRepresented1{"
          + "__typename=" + __typename + ", "
          + "representativeFullPackId=" + representativeFullPackId + ", "
          + "packName=" + packName + ", "
          + "packType=" + packType + ", "
          + "thumbnail=" + thumbnail + ", "
          + "playTime=" + playTime + ", "
          + "playbackPosition=" + playbackPosition + ", "
          + "title=" + title + ", "
          + "link=" + link + ", "
          + "hasStoryPreview=" + hasStoryPreview + ", "
          + "purchased=" + purchased + ", "
          + "subscriptionPackPrices=" + subscriptionPackPrices
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SinglePacksRepresented1) {
       SinglePacksRepresented1 that = (SinglePacksRepresented1) o;
       // Optional members are compared null-safely. Required ones use equals directly, because the
       // constructor guarantees they are set.
       return this.__typename.equals(that.__typename)
        && this.representativeFullPackId.equals(that.representativeFullPackId)
        && this.packName.equals(that.packName)
        && this.packType.equals(that.packType)
        && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
        && this.playTime == that.playTime
        && ((this.playbackPosition == null) ? (that.playbackPosition == null) : this.playbackPosition.equals(that.playbackPosition))
        && this.title.equals(that.title)
        && this.link.equals(that.link)
        && ((this.hasStoryPreview == null) ? (that.hasStoryPreview == null) : this.hasStoryPreview.equals(that.hasStoryPreview))
        && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
        && this.subscriptionPackPrices.equals(that.subscriptionPackPrices);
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
        h ^= representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        // playTime is XORed in as a raw int.
        h ^= playTime;
        h *= 1000003;
        h ^= (playbackPosition == null) ? 0 : playbackPosition.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        // A null Boolean contributes 0, while true and false contribute 1231 and 1237, so all
        // three states hash differently at this step.
        h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= subscriptionPackPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Five child mappers are built once per instance and reused for every entry in the list.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented1> {
      public final Thumbnail2.Mapper thumbnailFieldMapper = new Thumbnail2.Mapper();

      public final PlaybackPosition.Mapper playbackPositionFieldMapper = new PlaybackPosition.Mapper();

      public final Title1.Mapper titleFieldMapper = new Title1.Mapper();

      public final Link1.Mapper linkFieldMapper = new Link1.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      /**
       * Reads all twelve entries in index order, converting packType to its enum on the way.
       */
      @Override
      public SinglePacksRepresented1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast holds only if the ID adapter returns a String.
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        final VmExPackType packType;
        final String packTypeRaw = reader.readString($responseFields[3]);
        // A missing raw string becomes null, and the constructor rejects it. A present one goes
        // through safeValueOf.
        packType = packTypeRaw != null ? VmExPackType.safeValueOf(packTypeRaw) : null;
        final Thumbnail2 thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail2>() {
          @Override
          public Thumbnail2 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final int playTime = reader.readInt($responseFields[5]);
        // Runs the playback position mapper only when that object is present.
        final PlaybackPosition playbackPosition = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<PlaybackPosition>() {
          @Override
          public PlaybackPosition read(ResponseReader reader) {
            return playbackPositionFieldMapper.map(reader);
          }
        });
        final Title1 title = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        final Link1 link = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Link1>() {
          @Override
          public Link1 read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        // Kept boxed, because the entry is optional and null must survive.
        final Boolean hasStoryPreview = reader.readBoolean($responseFields[9]);
        final Boolean purchased = reader.readBoolean($responseFields[10]);
        // Each price is read as an object and mapped by the shared price mapper.
        final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList($responseFields[11], new ResponseReader.ListReader<SubscriptionPackPrice>() {
          @Override
          public SubscriptionPackPrice read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SubscriptionPackPrice>() {
              @Override
              public SubscriptionPackPrice read(ResponseReader reader) {
                return subscriptionPackPriceFieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order must match the constructor's parameter order, which follows the array
        // indices.
        return new SinglePacksRepresented1(__typename, representativeFullPackId, packName, packType, thumbnail, playTime, playbackPosition, title, link, hasStoryPreview, purchased, subscriptionPackPrices);
      }
    }
  }

  /**
   * Title reference of a single pack entry, holding only the full title ID.
   */
  public static class Title1 {
    /**
     * Index 1 is an ID custom-type entry, as the casts in marshaller and Mapper require.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String fullTitleId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both values are required.
     */
    public Title1(@NotNull String __typename, @NotNull String fullTitleId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String fullTitleId() {
      return this.fullTitleId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Written through the custom-type writer, mirroring readCustomType in Mapper.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullTitleId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
          + "__typename=" + __typename + ", "
          + "fullTitleId=" + fullTitleId
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title1) {
       Title1 that = (Title1) o;
       // Equal when the type name and the title ID match.
       return this.__typename.equals(that.__typename)
        && this.fullTitleId.equals(that.fullTitleId);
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
        h ^= fullTitleId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads two entries and narrows the ID to String.
     */
    public static final class Mapper implements ResponseFieldMapper<Title1> {
      @Override
      public Title1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fullTitleId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Title1(__typename, fullTitleId);
      }
    }
  }

  /**
   * Thumbnail of a single pack entry, requested at R4X3_H480 through the argument in
   * SinglePacksRepresented1's array.
   */
  public static class Thumbnail2 {
    /**
     * url goes through the URL custom scalar, while width and height are plain non-optional ints.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only the two strings are checked, because the dimensions are primitives.
     */
    public Thumbnail2(@NotNull String __typename, @NotNull String url, int width, int height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String url() {
      return this.url;
    }

    public int width() {
      return this.width;
    }

    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast selects the custom-type overload, so the URL adapter applies.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          writer.writeInt($responseFields[2], width);
          writer.writeInt($responseFields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail2{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "width=" + width + ", "
          + "height=" + height
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail2) {
       Thumbnail2 that = (Thumbnail2) o;
       // Dimensions are compared with == on primitives.
       return this.__typename.equals(that.__typename)
        && this.url.equals(that.url)
        && this.width == that.width
        && this.height == that.height;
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
        h ^= url.hashCode();
        h *= 1000003;
        // width and height are XORed in raw after each multiplication step.
        h ^= width;
        h *= 1000003;
        h ^= height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads four entries and unboxes the two ints.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail2> {
      @Override
      public Thumbnail2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast holds only if the URL adapter returns a String.
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail2(__typename, url, width, height);
      }
    }
  }

  /**
   * Last playback position of a single pack. It is read through the SECOND custom scalar and may
   * be absent.
   */
  public static class PlaybackPosition {
    /**
     * Index 1 is optional and typed CustomType.SECOND. The Integer cast in Mapper relies on the
     * adapter for that type.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Boxed Integer, so a missing position stays null instead of becoming 0.
     */
    public final @Nullable Integer lastPlayedPosition;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename is checked. A missing position is allowed.
     */
    public PlaybackPosition(@NotNull String __typename, @Nullable Integer lastPlayedPosition) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lastPlayedPosition = lastPlayedPosition;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer lastPlayedPosition() {
      return this.lastPlayedPosition;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Passes the Integer, possibly null, to the custom-type writer for SECOND.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], lastPlayedPosition);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlaybackPosition{"
          + "__typename=" + __typename + ", "
          + "lastPlayedPosition=" + lastPlayedPosition
        + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlaybackPosition) {
       PlaybackPosition that = (PlaybackPosition) o;
       // The position is compared null-safely.
       return this.__typename.equals(that.__typename)
        && ((this.lastPlayedPosition == null) ? (that.lastPlayedPosition == null) : this.lastPlayedPosition.equals(that.lastPlayedPosition));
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
        // A null position contributes 0, the same as a position of 0 seconds, but equals still
        // tells the two apart.
        h ^= (lastPlayedPosition == null) ? 0 : lastPlayedPosition.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the type name and the position.
     */
    public static final class Mapper implements ResponseFieldMapper<PlaybackPosition> {
      @Override
      public PlaybackPosition map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast throws ClassCastException unless the adapter for SECOND produces an Integer
        // value, or null.
        final Integer lastPlayedPosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new PlaybackPosition(__typename, lastPlayedPosition);
      }
    }
  }

  
  /**
   * Page of single pack entries plus its paging info, in the same connection shape as
   * TrailerPacksRepresented.
   */
  public static class SinglePacksRepresented
  {
    /**
     * All three entries are required. Index 1 is the list of entries and index 2 is the PageInfo
     * block.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.emptyList()), ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final List<SinglePacksRepresented1> singlePacksRepresented;
    @NotNull
    public final PageInfo pageInfo;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Checks all three values, so a page without its list or paging block fails at construction.
     */
    public SinglePacksRepresented(@NotNull String __typename, @NotNull List<SinglePacksRepresented1> singlePacksRepresented, @NotNull PageInfo pageInfo)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
      this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull List<SinglePacksRepresented1> singlePacksRepresented()
    {
      return this.singlePacksRepresented;
    }
    
    public @NotNull PageInfo pageInfo()
    {
      return this.pageInfo;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          // Fully qualified references are used here, but they point at the same static array and
          // instance fields as the short names elsewhere.
          writer.writeString(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[0], TrailerPackRepresentedAllQuery.SinglePacksRepresented.this.__typename);
          // Each entry writes itself through its own marshaller, in list order.
          writer.writeList(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[1], TrailerPackRepresentedAllQuery.SinglePacksRepresented.this.singlePacksRepresented, new ResponseWriter.ListWriter()
          {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter)
            {
              for (SinglePacksRepresented1 item : (List<SinglePacksRepresented1>)items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // pageInfo is required, so it is written without a null check.
          writer.writeObject(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[2], TrailerPackRepresentedAllQuery.SinglePacksRepresented.this.pageInfo.marshaller());
        }
      };
    }
    
    @Override
    public String toString()
    {
      // Built once with a StringBuilder and reused afterwards.
      if (this.$toString == null) {
        this.$toString = new StringBuilder("SinglePacksRepresented{__typename=").append(this.__typename).append(", singlePacksRepresented=").append(this.singlePacksRepresented).append(", pageInfo=").append(this.pageInfo).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      // Uses one result variable instead of early returns, with the same outcome as the other
      // equals methods.
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof SinglePacksRepresented))
      {
        SinglePacksRepresented that = (SinglePacksRepresented)o;
        // The list comparison is order-sensitive.
        equal = (this.__typename.equals(that.__typename)) && (this.singlePacksRepresented.equals(that.singlePacksRepresented)) && (this.pageInfo.equals(that.pageInfo));
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      // Three-field fold, cached on first call and guarded by the separate memo flag.
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.singlePacksRepresented.hashCode();
        h *= 1000003;
        h ^= this.pageInfo.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    /**
     * Holds one entry mapper and one paging mapper, reused across reads.
     */
    public static final class Mapper
      implements ResponseFieldMapper<SinglePacksRepresented>
    {
      public final SinglePacksRepresented1.Mapper singlePacksRepresented1FieldMapper = new SinglePacksRepresented1.Mapper();
      public final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();
      
      @Override
      public TrailerPackRepresentedAllQuery.SinglePacksRepresented map(ResponseReader reader)
      {
        // Builds the object in one expression. Java evaluates the arguments left to right, so the
        // reads still happen in index order 0, 1, 2.
        return new SinglePacksRepresented(reader.readString(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[0]), reader.readList(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[1], new ResponseReader.ListReader()
        {
          @Override
          public SinglePacksRepresented1 read(ResponseReader.ListItemReader listItemReader)
          {
            // Raw ObjectReader and ListReader types are used, so the cast restores the element
            // type before the list is returned.
            return (SinglePacksRepresented1)listItemReader.readObject(new ResponseReader.ObjectReader()
            {
              @Override
              public SinglePacksRepresented1 read(ResponseReader reader)
              {
                return TrailerPackRepresentedAllQuery.SinglePacksRepresented.Mapper.this.singlePacksRepresented1FieldMapper.map(reader);
              }
            });
          }
        }), (PageInfo)reader.readObject(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[2], new ResponseReader.ObjectReader()
        {
          @Override
          public PageInfo read(ResponseReader reader)
          {
            return TrailerPackRepresentedAllQuery.SinglePacksRepresented.Mapper.this.pageInfoFieldMapper.map(reader);
          }
        }));
      }
    }
  }

  
  /**
   * Tracking object inside Link on the main title, with ultLink read through the
   * TRACKINGPARAMETERS scalar.
   */
  public static class Tracking
  {
    /**
     * Index 1 is a custom-type entry. The casts in marshaller and Mapper assume it stays there.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String ultLink;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Both values are required.
     */
    public Tracking(@NotNull String __typename, @NotNull String ultLink)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String ultLink()
    {
      return this.ultLink;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.Tracking.$responseFields[0], TrailerPackRepresentedAllQuery.Tracking.this.__typename);
          // The cast selects the custom-type writer overload for ultLink.
          writer.writeCustom((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Tracking.$responseFields[1], TrailerPackRepresentedAllQuery.Tracking.this.ultLink);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("Tracking{__typename=").append(this.__typename).append(", ultLink=").append(this.ultLink).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof Tracking))
      {
        Tracking that = (Tracking)o;
        // Equal when the type name and the tracking string match.
        equal = (this.__typename.equals(that.__typename)) && (this.ultLink.equals(that.ultLink));
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ultLink.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    /**
     * Reads and constructs in one expression, with arguments evaluated left to right in index
     * order.
     */
    public static final class Mapper
      implements ResponseFieldMapper<Tracking>
    {
      @Override
      public TrailerPackRepresentedAllQuery.Tracking map(ResponseReader reader)
      {
        // Narrows the custom-type result to String, which requires the TRACKINGPARAMETERS adapter
        // to yield a String.
        return new Tracking(reader.readString(TrailerPackRepresentedAllQuery.Tracking.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Tracking.$responseFields[1]));
      }
    }
  }

  
  /**
   * Link of the main title. Unlike Link1 and Link2 it also carries a required url, read through
   * the URL scalar.
   */
  public static class Link
  {
    /**
     * url is a required custom-type entry at index 1, and tracking is an optional object at index
     * 2.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()), ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String url;
    @Nullable
    public final Tracking tracking;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * __typename and url are checked. tracking may be null.
     */
    public Link(@NotNull String __typename, @NotNull String url, @Nullable Tracking tracking)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String url()
    {
      return this.url;
    }
    
    public @Nullable Tracking tracking()
    {
      return this.tracking;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.Link.$responseFields[0], TrailerPackRepresentedAllQuery.Link.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Link.$responseFields[1], TrailerPackRepresentedAllQuery.Link.this.url);
          // A missing tracking object is written as null.
          writer.writeObject(TrailerPackRepresentedAllQuery.Link.$responseFields[2], TrailerPackRepresentedAllQuery.Link.this.tracking != null ? TrailerPackRepresentedAllQuery.Link.this.tracking.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("Link{__typename=").append(this.__typename).append(", url=").append(this.url).append(", tracking=").append(this.tracking).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof Link))
      {
        Link that = (Link)o;
        // tracking is compared null-safely, and url is compared directly because it is required.
        equal = (this.__typename.equals(that.__typename)) && (this.url.equals(that.url)) && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        // Null tracking contributes 0 at the last step.
        h ^= (this.tracking == null ? 0 : this.tracking.hashCode());
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    /**
     * One Tracking mapper is reused for every link read.
     */
    public static final class Mapper
      implements ResponseFieldMapper<Link>
    {
      public final TrailerPackRepresentedAllQuery.Tracking.Mapper trackingFieldMapper = new TrailerPackRepresentedAllQuery.Tracking.Mapper();
      
      @Override
      public TrailerPackRepresentedAllQuery.Link map(ResponseReader reader)
      {
        // All three values are read in argument order, and the readObject result is cast to
        // Tracking because a raw ObjectReader is used.
        return new Link(reader.readString(TrailerPackRepresentedAllQuery.Link.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Link.$responseFields[1]), (TrailerPackRepresentedAllQuery.Tracking)reader.readObject(TrailerPackRepresentedAllQuery.Link.$responseFields[2], new ResponseReader.ObjectReader()
        {
          @Override
          public TrailerPackRepresentedAllQuery.Tracking read(ResponseReader reader)
          {
            return TrailerPackRepresentedAllQuery.Link.Mapper.this.trackingFieldMapper.map(reader);
          }
        }));
      }
    }
  }

  
  /**
   * Service provider of the title, holding only its provider name.
   */
  public static class ServiceProvider
  {
    /**
     * Two plain string entries, both required.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerName", "providerName", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String providerName;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Both values must be present.
     */
    public ServiceProvider(@NotNull String __typename, @NotNull String providerName)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.providerName = Utils.checkNotNull(providerName, "providerName == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String providerName()
    {
      return this.providerName;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[0], TrailerPackRepresentedAllQuery.ServiceProvider.this.__typename);
          // Written as a plain string, matching readString in Mapper.
          writer.writeString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[1], TrailerPackRepresentedAllQuery.ServiceProvider.this.providerName);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("ServiceProvider{__typename=").append(this.__typename).append(", providerName=").append(this.providerName).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof ServiceProvider))
      {
        ServiceProvider that = (ServiceProvider)o;
        // Equal when both strings match.
        equal = (this.__typename.equals(that.__typename)) && (this.providerName.equals(that.providerName));
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.providerName.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<ServiceProvider>
    {
      /**
       * Reads the two strings and constructs in one expression.
       */
      @Override
      public TrailerPackRepresentedAllQuery.ServiceProvider map(ResponseReader reader)
      {
        return new ServiceProvider(reader.readString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[0]), reader.readString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[1]));
      }
    }
  }

  
  /**
   * Per-device delivery permissions of the title. Each of the six flags is a required primitive
   * boolean.
   */
  public static class TitleDelivery
  {
    /**
     * Seven entries. Index 0 is __typename and indices 1 to 6 are the flags in the order allowPc,
     * allowSmt, allowCc, allowFireTv, allowAirplay, allowAndroidTv.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("allowPc", "allowPc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.emptyList()), ResponseField.forBoolean("allowCc", "allowCc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowFireTv", "allowFireTv", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAirplay", "allowAirplay", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAndroidTv", "allowAndroidTv", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    public final boolean allowPc;
    public final boolean allowSmt;
    public final boolean allowCc;
    public final boolean allowFireTv;
    public final boolean allowAirplay;
    public final boolean allowAndroidTv;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Only __typename is checked. The flags are primitives and cannot be null.
     */
    public TitleDelivery(@NotNull String __typename, boolean allowPc, boolean allowSmt, boolean allowCc, boolean allowFireTv, boolean allowAirplay, boolean allowAndroidTv)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowPc = allowPc;
      this.allowSmt = allowSmt;
      this.allowCc = allowCc;
      this.allowFireTv = allowFireTv;
      this.allowAirplay = allowAirplay;
      this.allowAndroidTv = allowAndroidTv;
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public boolean allowPc()
    {
      return this.allowPc;
    }
    
    public boolean allowSmt()
    {
      return this.allowSmt;
    }
    
    public boolean allowCc()
    {
      return this.allowCc;
    }
    
    public boolean allowFireTv()
    {
      return this.allowFireTv;
    }
    
    public boolean allowAirplay()
    {
      return this.allowAirplay;
    }
    
    public boolean allowAndroidTv()
    {
      return this.allowAndroidTv;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          // Flags are written in index order 1 to 6, matching the constructor's parameter order.
          writer.writeString(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[0], TrailerPackRepresentedAllQuery.TitleDelivery.this.__typename);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[1], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowPc);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[2], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowSmt);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[3], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowCc);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[4], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowFireTv);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[5], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowAirplay);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[6], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowAndroidTv);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("TitleDelivery{__typename=").append(this.__typename).append(", allowPc=").append(this.allowPc).append(", allowSmt=").append(this.allowSmt).append(", allowCc=").append(this.allowCc).append(", allowFireTv=").append(this.allowFireTv).append(", allowAirplay=").append(this.allowAirplay).append(", allowAndroidTv=").append(this.allowAndroidTv).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof TitleDelivery))
      {
        TitleDelivery that = (TitleDelivery)o;
        // Compares all six flags with ==, so any single differing permission makes two deliveries
        // unequal.
        equal = (this.__typename.equals(that.__typename)) && (this.allowPc == that.allowPc) && (this.allowSmt == that.allowSmt) && (this.allowCc == that.allowCc) && (this.allowFireTv == that.allowFireTv) && (this.allowAirplay == that.allowAirplay) && (this.allowAndroidTv == that.allowAndroidTv);
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // Each flag adds 1231 for true or 1237 for false, the values of Boolean.hashCode. For
        // example, allowPc = true XORs 1231 into the running product at this step.
        h ^= Boolean.valueOf(this.allowPc).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowSmt).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowCc).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowFireTv).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowAirplay).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowAndroidTv).hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    /**
     * Reads all seven entries in one expression. Each boolean is unboxed into the primitive
     * constructor parameter.
     */
    public static final class Mapper
      implements ResponseFieldMapper<TitleDelivery>
    {
      @Override
      public TrailerPackRepresentedAllQuery.TitleDelivery map(ResponseReader reader)
      {
        // Argument positions must match the array indices, because Java evaluates them left to
        // right and the constructor takes the flags in that same order.
        return new TitleDelivery(reader.readString(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[0]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[1]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[2]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[3]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[4]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[5]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[6]));
      }
    }
  }

  
  /**
   * Rating of the title, holding one rating type converted to the VmRatingType enum.
   */
  public static class TitleRating
  {
    /**
     * ratingType is declared as a plain string here and converted to the enum by Mapper.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("ratingType", "ratingType", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final VmRatingType ratingType;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Both values are required, so a missing rating type fails here.
     */
    public TitleRating(@NotNull String __typename, @NotNull VmRatingType ratingType)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ratingType = Utils.checkNotNull(ratingType, "ratingType == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull VmRatingType ratingType()
    {
      return this.ratingType;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[0], TrailerPackRepresentedAllQuery.TitleRating.this.__typename);
          // Writes the enum's raw value, the form Mapper reads.
          writer.writeString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[1], TrailerPackRepresentedAllQuery.TitleRating.this.ratingType.rawValue());
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("TitleRating{__typename=").append(this.__typename).append(", ratingType=").append(this.ratingType).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof TitleRating))
      {
        TitleRating that = (TitleRating)o;
        // Compares the type name and the enum value.
        equal = (this.__typename.equals(that.__typename)) && (this.ratingType.equals(that.ratingType));
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ratingType.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<TitleRating>
    {
      /**
       * Reads the raw string and converts it before constructing.
       */
      @Override
      public TrailerPackRepresentedAllQuery.TitleRating map(ResponseReader reader)
      {
        String __typename = reader.readString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[0]);
        String ratingType = reader.readString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[1]);
        // A missing string becomes null and is rejected by the constructor. A present one goes
        // through VmRatingType.safeValueOf.
        return new TitleRating(__typename, ratingType == null ? null : VmRatingType.safeValueOf(ratingType));
      }
    }
  }

  
  /**
   * One country entry of the title's production country list.
   */
  public static class CountryNameList
  {
    /**
     * Two required plain string entries.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String countryName;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Both strings must be present.
     */
    public CountryNameList(@NotNull String __typename, @NotNull String countryName)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.countryName = Utils.checkNotNull(countryName, "countryName == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String countryName()
    {
      return this.countryName;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[0], TrailerPackRepresentedAllQuery.CountryNameList.this.__typename);
          // Written as a plain string, mirroring readString in Mapper.
          writer.writeString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[1], TrailerPackRepresentedAllQuery.CountryNameList.this.countryName);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("CountryNameList{__typename=").append(this.__typename).append(", countryName=").append(this.countryName).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean equal;
      if (o == this)
      {
        equal = true;
      }
      else if ((o instanceof CountryNameList))
      {
        CountryNameList that = (CountryNameList)o;
        // Equal when both strings match.
        equal = (this.__typename.equals(that.__typename)) && (this.countryName.equals(that.countryName));
      }
      else
      {
        equal = false;
      }
      return equal;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.countryName.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<CountryNameList>
    {
      /**
       * Reads and constructs in one expression, with reads in index order.
       */
      @Override
      public TrailerPackRepresentedAllQuery.CountryNameList map(ResponseReader reader)
      {
        return new CountryNameList(reader.readString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[0]), reader.readString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[1]));
      }
    }
  }

  /**
   * One category of the title, wrapping a required large category object.
   */
  public static class Category {
    /**
     * largeCategory is a required object entry at index 1.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("largeCategory", "largeCategory", null, false, Collections.emptyList())
    };

    /**
     * This class names its caches cachedString, cachedHash and hashComputed, but they play the
     * same roles as the $-prefixed fields elsewhere.
     */
    public transient volatile String cachedString;

    public transient volatile int cachedHash;

    /**
     * Marks cachedHash as valid, independent of the hash value itself.
     */
    public transient volatile boolean hashComputed;

    @NotNull
    public final String typename;

    @NotNull
    public final LargeCategory largeCategory;

    /**
     * Both values must be present, so a category without its large category fails here.
     */
    public Category(@NotNull String typename, @NotNull LargeCategory largeCategory) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.largeCategory = Utils.checkNotNull(largeCategory, "largeCategory == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public LargeCategory largeCategory() {
      return this.largeCategory;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Delegates without a null check, because the constructor guarantees largeCategory is
          // set.
          writer.writeObject(fields[1], largeCategory.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = new StringBuilder("Category{__typename=").append(typename)
            .append(", largeCategory=").append(largeCategory).append("}").toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Category) {
        Category that = (Category) o;
        // Equality reaches into LargeCategory, so it depends on the nested category name.
        return (this.typename.equals(that.typename)) && (this.largeCategory.equals(that.largeCategory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= largeCategory.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * One LargeCategory mapper is reused for every category read.
     */
    public static final class Mapper implements ResponseFieldMapper<Category> {
      public final LargeCategory.Mapper largeCategoryFieldMapper = new LargeCategory.Mapper();

      @Override
      public Category map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Reads the nested object through the shared mapper.
        final LargeCategory largeCategory = reader.readObject(fields[1], new ResponseReader.ObjectReader<LargeCategory>() {
          @Override
          public LargeCategory read(ResponseReader reader) {
            return largeCategoryFieldMapper.map(reader);
          }
        });
        return new Category(typename, largeCategory);
      }
    }
  }

  /**
   * Thumbnail of the main title, requested at R4X3_H480 through the argument in Title.fields.
   */
  public static class Thumbnail1 {
    /**
     * url is a URL custom-type entry, and width and height are required ints.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
        ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
        ResponseField.forInt("height", "height", null, false, Collections.emptyList())
    };

    public transient volatile String cachedString;

    public transient volatile int cachedHash;

    public transient volatile boolean hashComputed;

    @NotNull
    public final String typename;

    @NotNull
    public final String url;

    public final int width;

    public final int height;

    /**
     * Only the two strings are checked, because the dimensions are primitives.
     */
    public Thumbnail1(@NotNull String typename, @NotNull String url, int width, int height) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");

      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    public int width() {
      return this.width;
    }

    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // The cast selects the custom-type overload for url.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
          writer.writeInt(fields[2], width);
          writer.writeInt(fields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = new StringBuilder("Thumbnail1{__typename=").append(typename)
            .append(", url=").append(url).append(", width=").append(width).append(", height=").append(height).append("}").toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail1) {
        Thumbnail1 that = (Thumbnail1) o;
        // Dimensions are compared with == on primitives.
        return (this.typename.equals(that.typename)) && (this.url.equals(that.url)) && (this.width == that.width) && (this.height == that.height);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        // Dimensions are XORed in raw after each multiplication.
        h ^= width;
        h *= 1000003;
        h ^= height;
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Reads four entries in index order and unboxes the ints.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
      @Override
      public Thumbnail1 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The cast holds only if the URL adapter returns a String.
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final int width = reader.readInt(fields[2]);
        final int height = reader.readInt(fields[3]);
        return new Thumbnail1(typename, url, width, height);
      }
    }
  }

  /**
   * Large category inside Category, holding only its name.
   */
  public static class LargeCategory {
    /**
     * Two required plain string entries.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("largeCategoryName", "largeCategoryName", null, false, Collections.emptyList())
    };

    public transient volatile String cachedString;

    public transient volatile int cachedHash;

    public transient volatile boolean hashComputed;

    @NotNull
    public final String typename;

    @NotNull
    public final String largeCategoryName;

    /**
     * Both values must be present.
     */
    public LargeCategory(@NotNull String typename, @NotNull String largeCategoryName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.largeCategoryName = Utils.checkNotNull(largeCategoryName, "largeCategoryName == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String largeCategoryName() {
      return this.largeCategoryName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Written as a plain string.
          writer.writeString(fields[1], largeCategoryName);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = new StringBuilder("LargeCategory{__typename=").append(typename)
            .append(", largeCategoryName=").append(largeCategoryName).append("}").toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LargeCategory) {
        LargeCategory that = (LargeCategory) o;
        // Equal when both strings match.
        return (this.typename.equals(that.typename)) && (this.largeCategoryName.equals(that.largeCategoryName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= largeCategoryName.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Reads the two strings in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<LargeCategory> {
      @Override
      public LargeCategory map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String largeCategoryName = reader.readString(fields[1]);
        return new LargeCategory(typename, largeCategoryName);
      }
    }
  }

  /**
   * One staff member of the title. role and name are both optional.
   */
  public static class TitleStaff {
    /**
     * Both entries after __typename are optional plain strings.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("titleStaffRole", "titleStaffRole", null, true, Collections.emptyList()),
        ResponseField.forString("titleStaffName", "titleStaffName", null, true, Collections.emptyList())
    };

    public transient volatile String cachedString;

    public transient volatile int cachedHash;

    public transient volatile boolean hashComputed;

    @NotNull
    public final String typename;

    /**
     * Stored as role, but read, written and exposed under the response key titleStaffRole.
     */
    @Nullable
    public final String role;

    /**
     * Stored as name, but exposed through titleStaffName().
     */
    @Nullable
    public final String name;

    /**
     * Only __typename is checked. Either string may be missing.
     */
    public TitleStaff(@NotNull String typename, @Nullable String role, @Nullable String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.role = role;
      this.name = name;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public String titleStaffRole() {
      return this.role;
    }

    @Nullable
    public String titleStaffName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Missing values are written as null strings.
          writer.writeString(fields[1], role);
          writer.writeString(fields[2], name);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = new StringBuilder("TitleStaff{__typename=").append(typename)
            .append(", titleStaffRole=").append(role).append(", titleStaffName=").append(name).append("}").toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleStaff) {
        TitleStaff that = (TitleStaff) o;
        // Both optional strings are compared null-safely.
        return (this.typename.equals(that.typename)) && ((this.role == null) ? (that.role == null) : this.role.equals(that.role)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // Each missing string contributes 0 at its step.
        h ^= (role == null) ? 0 : role.hashCode();
        h *= 1000003;
        h ^= (name == null) ? 0 : name.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Reads the three strings in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<TitleStaff> {
      @Override
      public TitleStaff map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String role = reader.readString(fields[1]);
        final String name = reader.readString(fields[2]);
        return new TitleStaff(typename, role, name);
      }
    }
  }

  /**
   * One cast entry of the title, pairing a role name with an actor name. Both are optional.
   */
  public static class TitleCast {
    /**
     * Both entries after __typename are optional plain strings.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forString("titleCastName", "titleCastName", null, true, Collections.emptyList()),
        ResponseField.forString("titleActorName", "titleActorName", null, true, Collections.emptyList())
    };

    public transient volatile String cachedString;

    public transient volatile int cachedHash;

    public transient volatile boolean hashComputed;

    @NotNull
    public final String typename;

    /**
     * Stored as castName and exposed through titleCastName().
     */
    @Nullable
    public final String castName;

    @Nullable
    public final String actorName;

    /**
     * Only __typename is checked.
     */
    public TitleCast(@NotNull String typename, @Nullable String castName, @Nullable String actorName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.castName = castName;
      this.actorName = actorName;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public String titleCastName() {
      return this.castName;
    }

    @Nullable
    public String titleActorName() {
      return this.actorName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Missing values are written as null strings.
          writer.writeString(fields[1], castName);
          writer.writeString(fields[2], actorName);
        }
      };
    }

    @Override
    public String toString() {
      if (cachedString == null) {
        cachedString = new StringBuilder("TitleCast{__typename=").append(typename)
            .append(", titleCastName=").append(castName).append(", titleActorName=").append(actorName).append("}").toString();
      }
      return cachedString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleCast) {
        TitleCast that = (TitleCast) o;
        // Both optional strings are compared null-safely.
        return (this.typename.equals(that.typename)) && ((this.castName == null) ? (that.castName == null) : this.castName.equals(that.castName)) && ((this.actorName == null) ? (that.actorName == null) : this.actorName.equals(that.actorName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        // A missing cast or actor name contributes 0 at its step.
        h ^= (castName == null) ? 0 : castName.hashCode();
        h *= 1000003;
        h ^= (actorName == null) ? 0 : actorName.hashCode();
        cachedHash = h;
        hashComputed = true;
      }
      return cachedHash;
    }

    /**
     * Reads the three strings in index order.
     */
    public static final class Mapper implements ResponseFieldMapper<TitleCast> {
      @Override
      public TitleCast map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String castName = reader.readString(fields[1]);
        final String actorName = reader.readString(fields[2]);
        return new TitleCast(typename, castName, actorName);
      }
    }
  }

  /**
   * Main title of the trailer pack, with names, dates, cast and staff, categories, ratings,
   * delivery rules, links, and the single and trailer pack lists.
   */
  public static class Title {
    /**
     * Nineteen entries, indexed 0 to 18 in both marshaller and Mapper. Indices 1 and 3 are custom
     * types (ID, DATETIME), the thumbnail at 7 carries resolution R4X3_H480, and qualityConsent at
     * 12 is read as a string and turned into an enum.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("titleName", "titleName", null, false, Collections.emptyList()),
      ResponseField.forCustomType("publishToDatetime", "publishToDatetime", null, true, CustomType.DATETIME, Collections.emptyList()),
      ResponseField.forString("titleIntroductionSentence", "titleIntroductionSentence", null, true, Collections.emptyList()),
      ResponseField.forList("titleCast", "titleCast", null, true, Collections.emptyList()),
      ResponseField.forList("titleStaff", "titleStaff", null, true, Collections.emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H480").build(), true, Collections.emptyList()),
      ResponseField.forList("categories", "categories", null, false, Collections.emptyList()),
      ResponseField.forInt("yearFrom", "yearFrom", null, true, Collections.emptyList()),
      ResponseField.forList("countryNameList", "countryNameList", null, true, Collections.emptyList()),
      ResponseField.forObject("titleRating", "titleRating", null, true, Collections.emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.emptyList()),
      ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.emptyList()),
      ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.emptyList()),
      ResponseField.forString("copyrightSentence", "copyrightSentence", null, true, Collections.emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.emptyList()),
      ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.emptyList()),
      ResponseField.forObject("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String fullTitleId;

    public final @NotNull String titleName;

    public final @Nullable String publishToDatetime;

    public final @Nullable String titleIntroductionSentence;

    /**
     * Nullable list, unlike categories, so callers must tell "no cast sent" apart from an empty
     * list.
     */
    public final @Nullable List<TitleCast> titleCast;

    public final @Nullable List<TitleStaff> titleStaff;

    public final @Nullable Thumbnail1 thumbnail;

    /**
     * Required list. An empty list is allowed, but null is rejected.
     */
    public final @NotNull List<Category> categories;

    /**
     * Boxed Integer, so a missing year stays null instead of becoming 0.
     */
    public final @Nullable Integer yearFrom;

    public final @Nullable List<CountryNameList> countryNameList;

    public final @Nullable TitleRating titleRating;

    /**
     * Enum converted from the response string by Mapper. It is required.
     */
    public final @NotNull VmQualityConsent qualityConsent;

    public final @NotNull TitleDelivery titleDelivery;

    public final @NotNull ServiceProvider serviceProvider;

    public final @Nullable String copyrightSentence;

    public final @NotNull Link link;

    /**
     * Required page of single packs. Its own list can still be empty.
     */
    public final @NotNull SinglePacksRepresented singlePacksRepresented;

    public final @NotNull TrailerPacksRepresented trailerPacksRepresented;

    // Lazily computed toString and hashCode values
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull final String typename, @NotNull final String fullTitleId,
        @NotNull final String titleName, @Nullable final String publishToDatetime,
        @Nullable final String titleIntroductionSentence,
        @Nullable final List<TitleCast> titleCast, @Nullable final List<TitleStaff> titleStaff,
        @Nullable final Thumbnail1 thumbnail, @NotNull final List<Category> categories,
        @Nullable final Integer yearFrom, @Nullable final List<CountryNameList> countryNameList,
        @Nullable final TitleRating titleRating, @NotNull final VmQualityConsent qualityConsent,
        @NotNull final TitleDelivery titleDelivery, @NotNull final ServiceProvider serviceProvider,
        @Nullable final String copyrightSentence, @NotNull final Link link,
        @NotNull final SinglePacksRepresented singlePacksRepresented,
        @NotNull final TrailerPacksRepresented trailerPacksRepresented) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.publishToDatetime = publishToDatetime;
      this.titleIntroductionSentence = titleIntroductionSentence;
      this.titleCast = titleCast;
      this.titleStaff = titleStaff;
      this.thumbnail = thumbnail;
      this.categories = Utils.checkNotNull(categories, "categories == null");
      this.yearFrom = yearFrom;
      this.countryNameList = countryNameList;
      this.titleRating = titleRating;
      // A null here usually means Mapper read no quality consent string, since it passes null
      // onward instead of converting.
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.titleDelivery = Utils.checkNotNull(titleDelivery, "titleDelivery == null");
      this.serviceProvider = Utils.checkNotNull(serviceProvider, "serviceProvider == null");
      this.copyrightSentence = copyrightSentence;
      this.link = Utils.checkNotNull(link, "link == null");
      this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
      this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String fullTitleId() {
      return this.fullTitleId;
    }

    @NotNull
    public String titleName() {
      return this.titleName;
    }

    @Nullable
    public String publishToDatetime() {
      return this.publishToDatetime;
    }

    @Nullable
    public String titleIntroductionSentence() {
      return this.titleIntroductionSentence;
    }

    @Nullable
    public List<TitleCast> titleCast() {
      return this.titleCast;
    }

    @Nullable
    public List<TitleStaff> titleStaff() {
      return this.titleStaff;
    }

    @Nullable
    public Thumbnail1 thumbnail() {
      return this.thumbnail;
    }

    @NotNull
    public List<Category> categories() {
      return this.categories;
    }

    @Nullable
    public Integer yearFrom() {
      return this.yearFrom;
    }

    @Nullable
    public List<CountryNameList> countryNameList() {
      return this.countryNameList;
    }

    @Nullable
    public TitleRating titleRating() {
      return this.titleRating;
    }

    @NotNull
    public VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    @NotNull
    public TitleDelivery titleDelivery() {
      return this.titleDelivery;
    }

    @NotNull
    public ServiceProvider serviceProvider() {
      return this.serviceProvider;
    }

    @Nullable
    public String copyrightSentence() {
      return this.copyrightSentence;
    }

    @NotNull
    public Link link() {
      return this.link;
    }

    @NotNull
    public SinglePacksRepresented singlePacksRepresented() {
      return this.singlePacksRepresented;
    }

    @NotNull
    public TrailerPacksRepresented trailerPacksRepresented() {
      return this.trailerPacksRepresented;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], fullTitleId);
          writer.writeString(fields[2], titleName);
          // publishToDatetime may be null. It goes through the DATETIME custom-type writer.
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], publishToDatetime);
          writer.writeString(fields[4], titleIntroductionSentence);
          // The list writer casts each Object item to TitleCast, which holds because the list
          // passed in is titleCast.
          writer.writeList(fields[5], titleCast, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object item : items) {
                listItemWriter.writeObject(((TitleCast) item).marshaller());
              }
            }
          });
          writer.writeList(fields[6], titleStaff, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object item : items) {
                listItemWriter.writeObject(((TitleStaff) item).marshaller());
              }
            }
          });
          writer.writeObject(fields[7], thumbnail != null ? thumbnail.marshaller() : null);
          // Categories are written in list order, each through its own marshaller.
          writer.writeList(fields[8], categories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object item : items) {
                listItemWriter.writeObject(((Category) item).marshaller());
              }
            }
          });
          // Passes the boxed year, possibly null, to the int writer.
          writer.writeInt(fields[9], yearFrom);
          writer.writeList(fields[10], countryNameList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object item : items) {
                listItemWriter.writeObject(((CountryNameList) item).marshaller());
              }
            }
          });
          writer.writeObject(fields[11], titleRating != null ? titleRating.marshaller() : null);
          // Writes the enum's raw value, the form Mapper converts from.
          writer.writeString(fields[12], qualityConsent.rawValue());
          writer.writeObject(fields[13], titleDelivery.marshaller());
          writer.writeObject(fields[14], serviceProvider.marshaller());
          writer.writeString(fields[15], copyrightSentence);
          writer.writeObject(fields[16], link.marshaller());
          // Nested pages write their own entries and paging info recursively.
          writer.writeObject(fields[17], singlePacksRepresented.marshaller());
          writer.writeObject(fields[18], trailerPacksRepresented.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Appends nested objects through their own cached toString text, so the first call builds
        // the text for the whole subtree.
        $toString = new StringBuilder("Title{__typename=").append(typename)
          .append(", fullTitleId=").append(fullTitleId)
          .append(", titleName=").append(titleName)
          .append(", publishToDatetime=").append(publishToDatetime)
          .append(", titleIntroductionSentence=").append(titleIntroductionSentence)
          .append(", titleCast=").append(titleCast)
          .append(", titleStaff=").append(titleStaff)
          .append(", thumbnail=").append(thumbnail)
          .append(", categories=").append(categories)
          .append(", yearFrom=").append(yearFrom)
          .append(", countryNameList=").append(countryNameList)
          .append(", titleRating=").append(titleRating)
          .append(", qualityConsent=").append(qualityConsent)
          .append(", titleDelivery=").append(titleDelivery)
          .append(", serviceProvider=").append(serviceProvider)
          .append(", copyrightSentence=").append(copyrightSentence)
          .append(", link=").append(link)
          .append(", singlePacksRepresented=").append(singlePacksRepresented)
          .append(", trailerPacksRepresented=").append(trailerPacksRepresented)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        // Optional members are compared null-safely. Required ones use equals directly, because
        // the constructor guarantees they are set.
        return this.typename.equals(that.typename)
         && this.fullTitleId.equals(that.fullTitleId)
         && this.titleName.equals(that.titleName)
         && ((this.publishToDatetime == null) ? (that.publishToDatetime == null) : this.publishToDatetime.equals(that.publishToDatetime))
         && ((this.titleIntroductionSentence == null) ? (that.titleIntroductionSentence == null) : this.titleIntroductionSentence.equals(that.titleIntroductionSentence))
         && ((this.titleCast == null) ? (that.titleCast == null) : this.titleCast.equals(that.titleCast))
         && ((this.titleStaff == null) ? (that.titleStaff == null) : this.titleStaff.equals(that.titleStaff))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && this.categories.equals(that.categories)
         && ((this.yearFrom == null) ? (that.yearFrom == null) : this.yearFrom.equals(that.yearFrom))
         && ((this.countryNameList == null) ? (that.countryNameList == null) : this.countryNameList.equals(that.countryNameList))
         && ((this.titleRating == null) ? (that.titleRating == null) : this.titleRating.equals(that.titleRating))
         && this.qualityConsent.equals(that.qualityConsent)
         && this.titleDelivery.equals(that.titleDelivery)
         && this.serviceProvider.equals(that.serviceProvider)
         && ((this.copyrightSentence == null) ? (that.copyrightSentence == null) : this.copyrightSentence.equals(that.copyrightSentence))
         && this.link.equals(that.link)
         && this.singlePacksRepresented.equals(that.singlePacksRepresented)
         && this.trailerPacksRepresented.equals(that.trailerPacksRepresented);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Folds all nineteen fields in declaration order. Each missing optional value contributes 0
      // at its step.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fullTitleId.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= (publishToDatetime == null) ? 0 : publishToDatetime.hashCode();
        h *= 1000003;
        h ^= (titleIntroductionSentence == null) ? 0 : titleIntroductionSentence.hashCode();
        h *= 1000003;
        h ^= (titleCast == null) ? 0 : titleCast.hashCode();
        h *= 1000003;
        h ^= (titleStaff == null) ? 0 : titleStaff.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= categories.hashCode();
        h *= 1000003;
        h ^= (yearFrom == null) ? 0 : yearFrom.hashCode();
        h *= 1000003;
        h ^= (countryNameList == null) ? 0 : countryNameList.hashCode();
        h *= 1000003;
        h ^= (titleRating == null) ? 0 : titleRating.hashCode();
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        h ^= titleDelivery.hashCode();
        h *= 1000003;
        h ^= serviceProvider.hashCode();
        h *= 1000003;
        h ^= (copyrightSentence == null) ? 0 : copyrightSentence.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= singlePacksRepresented.hashCode();
        h *= 1000003;
        h ^= trailerPacksRepresented.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Eleven child mappers are built once per Title.Mapper and reused for every title this mapper
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final TitleCast.Mapper titleCastFieldMapper = new TitleCast.Mapper();

      public final TitleStaff.Mapper titleStaffFieldMapper = new TitleStaff.Mapper();

      public final Thumbnail1.Mapper thumbnailFieldMapper = new Thumbnail1.Mapper();

      public final Category.Mapper categoryFieldMapper = new Category.Mapper();

      public final CountryNameList.Mapper countryNameListFieldMapper = new CountryNameList.Mapper();

      public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

      public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

      public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

      public final TrailerPacksRepresented.Mapper trailerPacksRepresentedFieldMapper = new TrailerPacksRepresented.Mapper();

      /**
       * Reads all nineteen entries in index order, converting qualityConsent on the way, and
       * passes them to the constructor in the same order.
       */
      @Override
      public Title map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // The ID result is assigned to a String, which requires the adapter to produce a String.
        final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String titleName = reader.readString(fields[2]);
        final String publishToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String titleIntroductionSentence = reader.readString(fields[4]);
        // Each cast item is read as an object and mapped by the shared mapper, keeping response
        // order.
        final List<TitleCast> titleCast = reader.readList(fields[5], new ResponseReader.ListReader<TitleCast>() {
          @Override
          public TitleCast read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<TitleCast>() {
              @Override
              public TitleCast read(ResponseReader reader) {
                return titleCastFieldMapper.map(reader);
              }
            });
          }
        });
        final List<TitleStaff> titleStaff = reader.readList(fields[6], new ResponseReader.ListReader<TitleStaff>() {
          @Override
          public TitleStaff read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<TitleStaff>() {
              @Override
              public TitleStaff read(ResponseReader reader) {
                return titleStaffFieldMapper.map(reader);
              }
            });
          }
        });
        final Thumbnail1 thumbnail = reader.readObject(fields[7], new ResponseReader.ObjectReader<Thumbnail1>() {
          @Override
          public Thumbnail1 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        // categories is required, so a null list from the reader fails in the constructor.
        final List<Category> categories = reader.readList(fields[8], new ResponseReader.ListReader<Category>() {
          @Override
          public Category read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
              @Override
              public Category read(ResponseReader reader) {
                return categoryFieldMapper.map(reader);
              }
            });
          }
        });
        // Kept boxed, because the entry is optional and null must survive.
        final Integer yearFrom = reader.readInt(fields[9]);
        final List<CountryNameList> countryNameList = reader.readList(fields[10], new ResponseReader.ListReader<CountryNameList>() {
          @Override
          public CountryNameList read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<CountryNameList>() {
              @Override
              public CountryNameList read(ResponseReader reader) {
                return countryNameListFieldMapper.map(reader);
              }
            });
          }
        });
        final TitleRating titleRating = reader.readObject(fields[11], new ResponseReader.ObjectReader<TitleRating>() {
          @Override
          public TitleRating read(ResponseReader reader) {
            return titleRatingFieldMapper.map(reader);
          }
        });
        final VmQualityConsent qualityConsent;
        String qualityConsentStr = reader.readString(fields[12]);
        // A missing string stays null and is rejected by the constructor. A present string goes
        // through safeValueOf.
        qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
        final TitleDelivery titleDelivery = reader.readObject(fields[13], new ResponseReader.ObjectReader<TitleDelivery>() {
          @Override
          public TitleDelivery read(ResponseReader reader) {
            return titleDeliveryFieldMapper.map(reader);
          }
        });
        final ServiceProvider serviceProvider = reader.readObject(fields[14], new ResponseReader.ObjectReader<ServiceProvider>() {
          @Override
          public ServiceProvider read(ResponseReader reader) {
            return serviceProviderFieldMapper.map(reader);
          }
        });
        final String copyrightSentence = reader.readString(fields[15]);
        final Link link = reader.readObject(fields[16], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        // The single pack page is built by its own mapper, which in turn reads every entry and its
        // paging block.
        final SinglePacksRepresented singlePacksRepresented = reader.readObject(fields[17], new ResponseReader.ObjectReader<SinglePacksRepresented>() {
          @Override
          public SinglePacksRepresented read(ResponseReader reader) {
            return singlePacksRepresentedFieldMapper.map(reader);
          }
        });
        final TrailerPacksRepresented trailerPacksRepresented = reader.readObject(fields[18], new ResponseReader.ObjectReader<TrailerPacksRepresented>() {
          @Override
          public TrailerPacksRepresented read(ResponseReader reader) {
            return trailerPacksRepresentedFieldMapper.map(reader);
          }
        });
        // Argument order follows the array indices and must match the constructor's parameter
        // order.
        return new Title(typename, fullTitleId, titleName, publishToDatetime, titleIntroductionSentence, titleCast, titleStaff, thumbnail, categories, yearFrom, countryNameList, titleRating, qualityConsent, titleDelivery, serviceProvider, copyrightSentence, link, singlePacksRepresented, trailerPacksRepresented);
      }
    }
  }

  /**
   * One price entry of the trailer pack, with a required price ID and an optional sale end time.
   */
  public static class PackPrice {
    /**
     * packPriceId uses the ID scalar, and saleToDatetime is an optional DATETIME scalar.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String packPriceId;

    /**
     * Null when the response sends no sale end time.
     */
    public final @Nullable String saleToDatetime;

    // Lazily computed toString and hashCode values
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Checks the two required values. saleToDatetime may be null.
     */
    public PackPrice(@NotNull final String typename, @NotNull final String packPriceId,
        @Nullable final String saleToDatetime) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
      this.saleToDatetime = saleToDatetime;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String packPriceId() {
      return this.packPriceId;
    }

    @Nullable
    public String saleToDatetime() {
      return this.saleToDatetime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], packPriceId);
          // A missing sale end time is passed to the custom-type writer as null.
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], saleToDatetime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("PackPrice{__typename=").append(typename)
          .append(", packPriceId=").append(packPriceId)
          .append(", saleToDatetime=").append(saleToDatetime).append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PackPrice) {
        PackPrice that = (PackPrice) o;
        // saleToDatetime is compared null-safely.
        return this.typename.equals(that.typename)
         && this.packPriceId.equals(that.packPriceId)
         && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime));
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
        h ^= packPriceId.hashCode();
        h *= 1000003;
        // A missing sale end time contributes 0 at the last step.
        h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three entries in index order through the matching readers.
     */
    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      @Override
      public PackPrice map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        return new PackPrice(typename, packPriceId, saleToDatetime);
      }
    }
  }

  /**
   * Thumbnail of the trailer pack itself, requested at R4X3_H960, the only selection in
   * QUERY_DOCUMENT with that resolution.
   */
  public static class Thumbnail {
    /**
     * url is a URL custom-type entry, and width and height are required ints.
     */
    public static final ResponseField[] $responseFields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        , ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList())
        , ResponseField.forInt("width", "width", null, false, Collections.emptyList())
        , ResponseField.forInt("height", "height", null, false, Collections.emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only the two strings are checked, because the dimensions are primitives.
     */
    public Thumbnail(@NotNull String __typename, @NotNull String url, int width, int height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     *  サムネイル画像のURL
     */
    @NotNull
    public String url() {
      return this.url;
    }

    /**
     *  画像の幅サイズ
     */
    public int width() {
      return this.width;
    }

    /**
     *  画像の高さサイズ
     */
    public int height() {
      return this.height;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast selects the custom-type overload for url.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          writer.writeInt($responseFields[2], width);
          writer.writeInt($responseFields[3], height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail{"
            + "__typename=" + __typename + ", "
            + "url=" + url + ", "
            + "width=" + width + ", "
            + "height=" + height
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        // Dimensions are compared with == on primitives.
        return this.__typename.equals(that.__typename)
            && this.url.equals(that.url)
            && this.width == that.width
            && this.height == that.height;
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
        h ^= url.hashCode();
        h *= 1000003;
        // width and height are XORed in raw after each multiplication step.
        h ^= width;
        h *= 1000003;
        h ^= height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads four entries in index order and unboxes the two ints.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail(__typename, url, width, height);
      }
    }
  }

  /**
   * Root object of the response page. It holds the optional trailer pack and the required page
   * tracking.
   */
  public static class VmTrailerRepresentedPackPage {
    /**
     * pageTracking carries the fixed argument pageType "st_episode", mirroring the literal in
     * QUERY_DOCUMENT. trailerPackRepresented is optional, pageTracking is not.
     */
    public static final ResponseField[] $responseFields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        , ResponseField.forObject("trailerPackRepresented", "trailerPackRepresented", null, true, Collections.emptyList())
        , ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1)
            .put("pageType", "st_episode")
            .build(), false, Collections.emptyList())
    };

    @NotNull
    public final String __typename;

    /**
     * Null when the server returns no trailer pack for the requested ID. Callers must check it
     * before descending.
     */
    @Nullable
    public final TrailerPackRepresented trailerPackRepresented;

    @NotNull
    public final PageTracking pageTracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only __typename and pageTracking are checked, because the trailer pack may be absent.
     */
    public VmTrailerRepresentedPackPage(@NotNull String __typename, @Nullable TrailerPackRepresented trailerPackRepresented, @NotNull PageTracking pageTracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.trailerPackRepresented = trailerPackRepresented;
      this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public TrailerPackRepresented trailerPackRepresented() {
      return this.trailerPackRepresented;
    }

    /**
     *  トラッキング情報
     */
    @NotNull
    public PageTracking pageTracking() {
      return this.pageTracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A missing trailer pack is written as a null object.
          writer.writeObject($responseFields[1], trailerPackRepresented != null ? trailerPackRepresented.marshaller() : null);
          writer.writeObject($responseFields[2], pageTracking.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VmTrailerRepresentedPackPage{"
            + "__typename=" + __typename + ", "
            + "trailerPackRepresented=" + trailerPackRepresented + ", "
            + "pageTracking=" + pageTracking
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VmTrailerRepresentedPackPage) {
        VmTrailerRepresentedPackPage that = (VmTrailerRepresentedPackPage) o;
        // The trailer pack is compared null-safely, and the whole nested tree takes part in
        // equality.
        return this.__typename.equals(that.__typename)
            && ((this.trailerPackRepresented == null) ? (that.trailerPackRepresented == null) : this.trailerPackRepresented.equals(that.trailerPackRepresented))
            && this.pageTracking.equals(that.pageTracking);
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
        // A missing trailer pack contributes 0 at this step.
        h ^= (trailerPackRepresented == null) ? 0 : trailerPackRepresented.hashCode();
        h *= 1000003;
        h ^= pageTracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the trailer pack mapper and the page tracking mapper, each reused across reads.
     */
    public static final class Mapper implements ResponseFieldMapper<VmTrailerRepresentedPackPage> {
      public final TrailerPackRepresented.Mapper trailerPackRepresentedFieldMapper = new TrailerPackRepresented.Mapper();

      public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

      @Override
      public VmTrailerRepresentedPackPage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The trailer pack mapper runs only when the object is present. Otherwise the variable
        // stays null.
        final TrailerPackRepresented trailerPackRepresented = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<TrailerPackRepresented>() {
          @Override
          public TrailerPackRepresented read(ResponseReader reader) {
            return trailerPackRepresentedFieldMapper.map(reader);
          }
        });
        final PageTracking pageTracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageTracking>() {
          @Override
          public PageTracking read(ResponseReader reader) {
            return pageTrackingFieldMapper.map(reader);
          }
        });
        return new VmTrailerRepresentedPackPage(__typename, trailerPackRepresented, pageTracking);
      }
    }
  }

  /**
   * Top of the parsed result. It holds the optional page object returned for the query's id.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the query: representativeFullPackId is a variable reference (kind
     * Variable, name id) resolved from Variables at read time, and device is the fixed literal
     * SMT.
     */
    public static final ResponseField[] $responseFields = new ResponseField[] {
        ResponseField.forObject("vmTrailerRepresentedPackPage", "vmTrailerRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
            .put("representativeFullPackId", new UnmodifiableMapBuilder<String, Object>(2)
                .put("kind", "Variable")
                .put("variableName", "id")
                .build())
            .put("device", "SMT")
            .build(), true, Collections.emptyList())
    };

    /**
     * Null when the server returns no page for the given id.
     */
    @Nullable
    public final VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * No checks, because the only member is optional.
     */
    public Data(@Nullable VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage) {
      this.vmTrailerRepresentedPackPage = vmTrailerRepresentedPackPage;
    }

    @Nullable
    public VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage() {
      return this.vmTrailerRepresentedPackPage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A missing page is written as a null object.
          writer.writeObject($responseFields[0], vmTrailerRepresentedPackPage != null ? vmTrailerRepresentedPackPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
            + "vmTrailerRepresentedPackPage=" + vmTrailerRepresentedPackPage
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        // Equal when both pages are null or both are equal.
        return ((this.vmTrailerRepresentedPackPage == null) ? (that.vmTrailerRepresentedPackPage == null) : this.vmTrailerRepresentedPackPage.equals(that.vmTrailerRepresentedPackPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // A missing page yields 1000003 ^ 0 = 1000003 as the final hash.
        h ^= (vmTrailerRepresentedPackPage == null) ? 0 : vmTrailerRepresentedPackPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry point of the whole mapper tree. responseFieldMapper() creates it and the response
     * parser calls it.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      public final VmTrailerRepresentedPackPage.Mapper vmTrailerRepresentedPackPageFieldMapper = new VmTrailerRepresentedPackPage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads the page through the shared mapper. A null page leaves Data holding null.
        final VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VmTrailerRepresentedPackPage>() {
          @Override
          public VmTrailerRepresentedPackPage read(ResponseReader reader) {
            return vmTrailerRepresentedPackPageFieldMapper.map(reader);
          }
        });
        return new Data(vmTrailerRepresentedPackPage);
      }
    }
  }

  /**
   * The trailer pack with its pack details, prices, main title and optional playable packs.
   */
  public static class TrailerPackRepresented {
    /**
     * Ten entries. The thumbnail at index 4 carries resolution R4X3_H960. packType and
     * subtitleDubType are read as strings and converted to enums, and storyOutlineSentence,
     * thumbnail and playablePacks are optional.
     */
    public static final ResponseField[] $responseFields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList())
        , ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.emptyList())
        , ResponseField.forString("packName", "packName", null, false, Collections.emptyList())
        , ResponseField.forString("packType", "packType", null, false, Collections.emptyList())
        , ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
            .put("resolution", "R4X3_H960")
            .build(), true, Collections.emptyList())
        , ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.emptyList())
        , ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.emptyList())
        , ResponseField.forList("packPrices", "packPrices", null, false, Collections.emptyList())
        , ResponseField.forObject("title", "title", null, false, Collections.emptyList())
        , ResponseField.forList("playablePacks", "playablePacks", null, true, Collections.emptyList())
    };

    @NotNull
    public final String __typename;

    /**
     *  Representative Full Pack ID
     */
    @NotNull
    public final String representativeFullPackId;

    /**
     *  Pack Name
     */
    @NotNull
    public final String packName;

    /**
     * Enum converted from the response string by Mapper. It is required.
     */
    @NotNull
    public final VmExPackType packType;

    /**
     *  サムネイル画像
     */
    @Nullable
    public final Thumbnail thumbnail;

    /**
     * Enum converted from the response string by Mapper. It is required, so a missing string fails
     * at construction.
     */
    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    /**
     *  あらすじ
     */
    @Nullable
    public final String storyOutlineSentence;

    /**
     *  Pack料金
     */
    @NotNull
    public final List<PackPrice> packPrices;

    /**
     *  トレイラーTitle
     */
    @NotNull
    public final Title title;

    /**
     *  再生可能パック情報
     */
    @Nullable
    public final List<PlayablePack> playablePacks;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public TrailerPackRepresented(@NotNull String __typename, @NotNull String representativeFullPackId,
        @NotNull String packName, @NotNull VmExPackType packType, @Nullable Thumbnail thumbnail,
        @NotNull VmSubtitleDubType subtitleDubType, @Nullable String storyOutlineSentence,
        @NotNull List<PackPrice> packPrices, @NotNull Title title,
        @Nullable List<PlayablePack> playablePacks) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.thumbnail = thumbnail;
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
      this.storyOutlineSentence = storyOutlineSentence;
      this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.playablePacks = playablePacks;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     *  Representative Full Pack ID
     */
    @NotNull
    public String representativeFullPackId() {
      return this.representativeFullPackId;
    }

    /**
     *  Pack Name
     */
    @NotNull
    public String packName() {
      return this.packName;
    }

    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    /**
     *  サムネイル画像
     */
    @Nullable
    public Thumbnail thumbnail() {
      return this.thumbnail;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    /**
     *  あらすじ
     */
    @Nullable
    public String storyOutlineSentence() {
      return this.storyOutlineSentence;
    }

    /**
     *  Pack料金
     */
    @NotNull
    public List<PackPrice> packPrices() {
      return this.packPrices;
    }

    /**
     *  トレイラーTitle
     */
    @NotNull
    public Title title() {
      return this.title;
    }

    /**
     *  再生可能パック情報
     */
    @Nullable
    public List<PlayablePack> playablePacks() {
      return this.playablePacks;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeString($responseFields[2], packName);
          // Both enums are written as their raw values, the forms Mapper converts from.
          writer.writeString($responseFields[3], packType.rawValue());
          writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeString($responseFields[5], subtitleDubType.rawValue());
          writer.writeString($responseFields[6], storyOutlineSentence);
          // Each price is cast from Object and written through its own marshaller, in list order.
          writer.writeList($responseFields[7], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((PackPrice) item).marshaller());
              }
            }
          });
          writer.writeObject($responseFields[8], title.marshaller());
          // playablePacks may be null. Each present item is cast to PlayablePack and writes
          // itself.
          writer.writeList($responseFields[9], playablePacks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((PlayablePack) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TrailerPackRepresented{"
            + "__typename=" + __typename + ", "
            + "representativeFullPackId=" + representativeFullPackId + ", "
            + "packName=" + packName + ", "
            + "packType=" + packType + ", "
            + "thumbnail=" + thumbnail + ", "
            + "subtitleDubType=" + subtitleDubType + ", "
            + "storyOutlineSentence=" + storyOutlineSentence + ", "
            + "packPrices=" + packPrices + ", "
            + "title=" + title + ", "
            + "playablePacks=" + playablePacks
            + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrailerPackRepresented) {
        TrailerPackRepresented that = (TrailerPackRepresented) o;
        // Optional members are compared null-safely. The list comparisons are order-sensitive.
        return this.__typename.equals(that.__typename)
            && this.representativeFullPackId.equals(that.representativeFullPackId)
            && this.packName.equals(that.packName)
            && this.packType.equals(that.packType)
            && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
            && this.subtitleDubType.equals(that.subtitleDubType)
            && ((this.storyOutlineSentence == null) ? (that.storyOutlineSentence == null) : this.storyOutlineSentence.equals(that.storyOutlineSentence))
            && this.packPrices.equals(that.packPrices)
            && this.title.equals(that.title)
            && ((this.playablePacks == null) ? (that.playablePacks == null) : this.playablePacks.equals(that.playablePacks));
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
        h ^= representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        h *= 1000003;
        h ^= (storyOutlineSentence == null) ? 0 : storyOutlineSentence.hashCode();
        h *= 1000003;
        h ^= packPrices.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        // A missing playablePacks list contributes 0, while an empty one contributes the empty
        // List's hash of 1, so the two hash differently.
        h ^= (playablePacks == null) ? 0 : playablePacks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Four child mappers are built once per instance and reused for every read.
     */
    public static final class Mapper implements ResponseFieldMapper<TrailerPackRepresented> {
      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      public final PlayablePack.Mapper playablePackFieldMapper = new PlayablePack.Mapper();

      /**
       * Reads the ten entries in index order, keeping packType and subtitleDubType as raw strings
       * until the constructor call.
       */
      @Override
      public TrailerPackRepresented map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        final String packType = reader.readString($responseFields[3]);
        final Thumbnail thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final String subtitleDubType = reader.readString($responseFields[5]);
        final String storyOutlineSentence = reader.readString($responseFields[6]);
        final List<PackPrice> packPrices = reader.readList($responseFields[7], new ResponseReader.ListReader<PackPrice>() {
          @Override
          public PackPrice read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PackPrice>() {
              @Override
              public PackPrice read(ResponseReader reader) {
                return packPriceFieldMapper.map(reader);
              }
            });
          }
        });
        final Title title = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        // Each playable pack is read as an object through the shared mapper, keeping response
        // order.
        final List<PlayablePack> playablePacks = reader.readList($responseFields[9], new ResponseReader.ListReader<PlayablePack>() {
          @Override
          public PlayablePack read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PlayablePack>() {
              @Override
              public PlayablePack read(ResponseReader reader) {
                return playablePackFieldMapper.map(reader);
              }
            });
          }
        });
        // Enum conversion happens inline. A missing raw string becomes null, which the constructor
        // rejects, and a present one goes through safeValueOf.
        return new TrailerPackRepresented(__typename, representativeFullPackId, packName,
            packType != null ? VmExPackType.safeValueOf(packType) : null,
            thumbnail,
            subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null,
            storyOutlineSentence,
            packPrices,
            title,
            playablePacks);
      }
    }
  }
}
