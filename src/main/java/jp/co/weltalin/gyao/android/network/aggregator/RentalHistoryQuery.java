/*
 * Defines a paged GraphQL purchase-history query and the immutable model its response is parsed
 * into, built on Apollo's runtime API. A caller builds the query from three optional inputs:
 * first, after and filter. Variables turns the defined ones into both a read-only value map and a
 * JSON writer. Responses enter through Data.Mapper, which descends field by field into nested
 * mappers. At transaction and payment nodes, fragment reads try each type condition in turn and
 * fall back to a class that keeps only __typename. Every model object can write itself back
 * through its marshaller and caches its toString and hashCode in volatile fields.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.Input;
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
import jp.co.weltalin.gyao.android.network.aggregator.type.PurchaseTransactionFilter;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Joins the operation text, id, name, variables and root mapper into one Apollo query. Data is
 * used as both the raw and the wrapped result type, so wrapData hands back its argument unchanged.
 * An instance holds nothing but its variables, so one query object can be used to parse any number
 * of responses.
 */
public final class RentalHistoryQuery implements Query<RentalHistoryQuery.Data, RentalHistoryQuery.Data, RentalHistoryQuery.Variables> {
  /**
   * Fixed string handed back by operationId() and read by the request composer. It is not derived
   * from QUERY_DOCUMENT here, so editing the query text leaves this value exactly as it is.
   */
  public static final String OPERATION_ID = "a28c54b7119f686942b8beaf6b2eb823c66065d60cfa4d5035a7599b72ae9390";

  /**
   * Minified once, when the class loads, so every request carries the compacted text. Each
   * selected field has a matching ResponseField in one of the FIELDS arrays below, and each nested
   * selection maps onto one nested model class. A field added to this text but not to the matching
   * FIELDS array, constructor and mapper is never read. The two inline fragments on transactions
   * become AsVmExRentalTransaction and AsVmExSubscriptionTransaction. The payment fragments become
   * the As...Payment classes: three of them under rentals and two under subscriptions.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query RentalHistoryQuery($first: Int, $after: String, $filter:PurchaseTransactionFilter) {\n"
        + "  purchaseHistory(filter: $filter, pagination: {first: $first, after: $after}) {\n"
        + "    __typename\n"
        + "    transactions {\n"
        + "      __typename\n"
        + "      ... on VmExRentalTransaction {\n"
        + "        id\n"
        + "        payment {\n"
        + "          __typename\n"
        + "          ... on YahooWalletPayment {\n"
        + "            id\n"
        + "          }\n"
        + "          ... on NoChargePayment {\n"
        + "            previousTransactionId\n"
        + "          }\n"
        + "          ... on GyaoCoinPayment {\n"
        + "            id\n"
        + "          }\n"
        + "        }\n"
        + "        price {\n"
        + "          __typename\n"
        + "          price\n"
        + "          tax\n"
        + "        }\n"
        + "        titleName\n"
        + "        packName\n"
        + "        qualityConsent\n"
        + "        rentalDays\n"
        + "        viewDays\n"
        + "        fullPackId\n"
        + "        availableDate\n"
        + "        useStartDate\n"
        + "        viewExpirationDate\n"
        + "        cancelDate\n"
        + "        availableDate\n"
        + "        rentalExpirationDate\n"
        + "        packPriceId\n"
        + "        packPrice(device: SMT) {\n"
        + "          __typename\n"
        + "          saleToDatetime\n"
        + "          title {\n"
        + "            __typename\n"
        + "            titleDelivery {\n"
        + "              __typename\n"
        + "              allowSmt\n"
        + "            }\n"
        + "          }\n"
        + "          purchaseLink {\n"
        + "            __typename\n"
        + "            url\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "      ... on VmExSubscriptionTransaction {\n"
        + "        id\n"
        + "        payment {\n"
        + "          __typename\n"
        + "          ... on YahooWalletPayment {\n"
        + "            id\n"
        + "          }\n"
        + "          ... on NoChargePayment {\n"
        + "            previousTransactionId\n"
        + "          }\n"
        + "        }\n"
        + "        price {\n"
        + "          __typename\n"
        + "          price\n"
        + "          tax\n"
        + "        }\n"
        + "        packName\n"
        + "        subscribeDate\n"
        + "        unsubscribeDate\n"
        + "        subscriptionPackId\n"
        + "        subscriptionPackPrice(device: SMT) {\n"
        + "          __typename\n"
        + "          saleToDatetime\n"
        + "          purchaseLink {\n"
        + "            __typename\n"
        + "            url\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    pageInfo {\n"
        + "      __typename\n"
        + "      endCursor\n"
        + "      hasNextPage\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single anonymous instance that always reports the same name; name() returns this same object
   * on every call rather than building a new one.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RentalHistoryQuery";
    }
  };

  /**
   * Built once in the constructor and never replaced. variables() returns this same object, so
   * every request body composed from one query instance carries the same values.
   */
  public final RentalHistoryQuery.Variables variables;

  /**
   * Each argument must be a non-null Input reference, although that Input may be absent. The
   * checks fail at construction instead of leaving Variables to dereference .defined on null a
   * moment later. The Builder always supplies Input.absent() for any value it was not given.
   */
  public RentalHistoryQuery(@NotNull Input<Integer> first, @NotNull Input<String> after,
      @NotNull Input<PurchaseTransactionFilter> filter) {
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(after, "after == null");
    Utils.checkNotNull(filter, "filter == null");
    variables = new RentalHistoryQuery.Variables(first, after, filter);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public RentalHistoryQuery.Data wrapData(RentalHistoryQuery.Data data) {
    return data;
  }

  @Override
  public RentalHistoryQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<RentalHistoryQuery.Data> responseFieldMapper() {
    return new RentalHistoryQuery.Data.Mapper();
  }

  @Override
  public @NotNull
  ByteString composeRequestBody() {
    // Uses the library's default scalar adapters. Callers that registered their own adapters for
    // ID, DATETIME or URL need the overload that takes a ScalarTypeAdapters argument.
    return composeRequestBody(ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull
  ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Always passes false and then true as the composer's two flags, so this overload is tied to
    // that one combination. The three-argument overload lets the caller choose both flags.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @Override
  public @NotNull
  ByteString composeRequestBody(boolean useHttpGetMethod,
      boolean autoPersistQuery, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Forwards both flags in the order they were received and adds no checks of its own.
    return OperationRequestBodyComposer.compose(this, useHttpGetMethod, autoPersistQuery, scalarTypeAdapters);
  }

  @Override
  public @NotNull
  Response<RentalHistoryQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // Defaults the adapters. Both BufferedSource overloads end in SimpleOperationResponseParser,
    // which maps the data part of the response through responseFieldMapper().
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull
  Response<RentalHistoryQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull
  Response<RentalHistoryQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull
  Response<RentalHistoryQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into a fresh Okio Buffer, which is itself a BufferedSource. ByteString
    // input therefore follows exactly the same parsing path as streamed input.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    // The new builder starts with all three inputs absent. Calling build() without any setters
    // gives a query whose variable map is empty and whose marshaller writes nothing.
    return new Builder();
  }

  /**
   * Mutable and unsynchronized; each setter replaces one field and returns this for chaining. The
   * plain setters wrap their value with Input.fromNullable, so passing null marks the variable as
   * defined with a null value. The ...Input setters accept a prepared Input, and Input.absent()
   * there leaves the variable out entirely.
   */
  public static final class Builder {
    /**
     * Starts absent. An absent input is skipped by both valueMap and the marshaller, whereas a
     * defined null is still sent.
     */
    public Input<Integer> first = Input.absent();

    public Input<String> after = Input.absent();

    public Input<PurchaseTransactionFilter> filter = Input.absent();

    /**
     * Example: first(20) yields the map {first=20} and a JSON write of first as 20. first(null)
     * instead writes first as an explicit null rather than omitting it.
     */
    public Builder first(@Nullable Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    /**
     * Rejects a null Input reference when this method is called, not later at build().
     */
    public Builder firstInput(@NotNull Input<Integer> first) {
      this.first = Utils.checkNotNull(first, "first == null");
      return this;
    }

    /**
     * Example: after("abc") adds after=abc to the variable map. Omitting this call keeps after out
     * of the map altogether.
     */
    public Builder after(@Nullable String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder afterInput(@NotNull Input<String> after) {
      this.after = Utils.checkNotNull(after, "after == null");
      return this;
    }

    /**
     * filter(null) marks filter as defined with a null value. The marshaller then writes a null
     * object and never calls marshaller() on the filter.
     */
    public Builder filter(@Nullable PurchaseTransactionFilter filter) {
      this.filter = Input.fromNullable(filter);
      return this;
    }

    public Builder filterInput(@NotNull Input<PurchaseTransactionFilter> filter) {
      this.filter = Utils.checkNotNull(filter, "filter == null");
      return this;
    }

    public RentalHistoryQuery build() {
      // May be called repeatedly; each call builds a new query from the current fields. Later
      // setter calls only reassign builder fields, so they do not touch queries already built.
      return new RentalHistoryQuery(first, after, filter);
    }
  }

  /**
   * Holds the three Inputs together with a derived, insertion-ordered map of only the defined
   * ones. valueMap and marshaller() must agree on which variables exist. Both test .defined on the
   * same three Inputs, so a variable appears in both or in neither.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps insertion order, here first, after, filter. The field itself is public
     * and mutable, but valueMap() exposes it read-only. Being transient, it is left out of Java
     * serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public final Input<Integer> first;

    public final Input<String> after;

    public final Input<PurchaseTransactionFilter> filter;

    public Variables(Input<Integer> first, Input<String> after, Input<PurchaseTransactionFilter> filter) {
      this.first = first;
      this.after = after;
      this.filter = filter;
      // Only defined Inputs are entered. An absent first leaves no key at all, while a defined
      // null stores first -> null. Example: Builder().first(null).after("abc") gives {first=null,
      // after=abc}, and Builder().after("abc") gives just {after=abc}.
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
      if (filter.defined) {
        this.valueMap.put("filter", filter.value);
      }
    }

    public Input<Integer> first() {
      return first;
    }

    public Input<String> after() {
      return after;
    }

    public Input<PurchaseTransactionFilter> filter() {
      return filter;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map rather than a snapshot. Nothing in this class
      // changes the map after the constructor, so the view's contents stay fixed.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same set of defined variables that valueMap holds, but with typed writer calls:
      // an int for first, a string for after and a nested object for filter.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          if (after.defined) {
            writer.writeString("after", after.value);
          }
          if (filter.defined) {
            // A defined null filter is written as a null object. A non-null filter writes its own
            // fields through its own marshaller.
            writer.writeObject("filter", filter.value != null ? filter.value.marshaller() : null);
          }
        }
      };
    }
  }

  /**
   * Root of the parsed result. purchaseHistory is the only top-level field and may be null, so
   * callers must check it before walking transactions.
   */
  public static class Data implements Operation.Data {
    public static final ResponseField[] FIELDS = {
      ResponseField.forObject("purchaseHistory", "purchaseHistory", new UnmodifiableMapBuilder<String, Object>(2)
        .put("filter", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "filter").build())
          .put("pagination", new UnmodifiableMapBuilder<String, Object>(2)
            .put("first", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "first").build())
            .put("after", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "after").build()).build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @Nullable
    PurchaseHistory purchaseHistory;

    /**
     * Lazy cache filled on the first toString(). It is volatile, so other threads see the finished
     * string. A race can build the string twice, but both builds read the same final fields and
     * produce the same text. Every model class below uses this same caching pattern.
     */
    public transient volatile String $toString;

    /**
     * Paired with $hashCodeMemoized. The flag, not a zero value, marks the cache as filled,
     * because a computed hash can itself be 0.
     */
    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable PurchaseHistory purchaseHistory) {
      this.purchaseHistory = purchaseHistory;
    }

    public @Nullable
    PurchaseHistory purchaseHistory() {
      return this.purchaseHistory;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes a null object when purchaseHistory is absent instead of dereferencing it.
          writer.writeObject(FIELDS[0], purchaseHistory != null ? purchaseHistory.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        // Concatenation calls PurchaseHistory.toString, which in turn renders the whole list. The
        // first call therefore formats the entire page, and later calls reuse the cached text.
        $toString = "Data{"
          + "purchaseHistory=" + purchaseHistory
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RentalHistoryQuery.Data) {
        RentalHistoryQuery.Data that = (RentalHistoryQuery.Data) o;
        // Both sides null counts as equal. Otherwise equality is PurchaseHistory.equals, which
        // recurses through every nested model object.
        return ((this.purchaseHistory == null) ? (that.purchaseHistory == null) : this.purchaseHistory.equals(that.purchaseHistory));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Starts at 1, multiplies by 1000003 and XORs in each field's hash in turn; every class
        // here mixes its fields the same way. Int overflow wraps silently. Example: with
        // purchaseHistory null, h = 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (purchaseHistory == null) ? 0 : purchaseHistory.hashCode();
        // The hash is stored before the volatile flag is set. A thread that reads the flag as true
        // therefore also sees the stored hash.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds a single PurchaseHistory mapper and reuses it on every call. map keeps no other state,
     * so one Mapper instance can parse many responses.
     */
    public static final class Mapper implements ResponseFieldMapper<RentalHistoryQuery.Data> {
      public final PurchaseHistory.Mapper purchaseHistoryFieldMapper = new PurchaseHistory.Mapper();

      @Override
      public RentalHistoryQuery.Data map(ResponseReader reader) {
        // The inner reader is called only when the response has an object for this field. A null
        // purchaseHistory comes back as null, and Data is then built holding null.
        final PurchaseHistory purchaseHistory = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<PurchaseHistory>() {
          @Override
          public PurchaseHistory read(ResponseReader reader) {
            return purchaseHistoryFieldMapper.map(reader);
          }
        });
        return new RentalHistoryQuery.Data(purchaseHistory);
      }
    }
  }

  /**
   * One page of results: the transactions list together with pageInfo, both required. The
   * constructor rejects nulls, so a response missing either one fails while it is being mapped.
   */
  public static class PurchaseHistory {
    /**
     * Index order carries meaning: the mapper and the marshaller address these entries by
     * position, FIELDS[0] to FIELDS[2]. Inserting a field in the middle means renumbering both.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("transactions", "transactions", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    List<Transaction> transactions;

    public final @NotNull
    PageInfo pageInfo;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PurchaseHistory(@NotNull String __typename, @NotNull List<Transaction> transactions,
        @NotNull PageInfo pageInfo) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.transactions = Utils.checkNotNull(transactions, "transactions == null");
      this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    List<Transaction> transactions() {
      return this.transactions;
    }

    public @NotNull
    PageInfo pageInfo() {
      return this.pageInfo;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeList(FIELDS[1], transactions, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Loops over the transactions field rather than the items argument; writeList was
              // given transactions as its list, so both name the same list. Each element writes
              // through its own runtime class's marshaller, so rental, subscription and fallback
              // items each emit their own fields.
              for (Transaction $item : transactions) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // pageInfo is written without a null test, because the constructor has already
          // guaranteed it is non-null.
          writer.writeObject(FIELDS[2], pageInfo.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PurchaseHistory{"
          + "__typename=" + __typename + ", "
          + "transactions=" + transactions + ", "
          + "pageInfo=" + pageInfo
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseHistory) {
        PurchaseHistory that = (PurchaseHistory) o;
        // The list is compared with List.equals, so order counts: the same transactions in a
        // different order make two pages unequal.
        return this.__typename.equals(that.__typename)
         && this.transactions.equals(that.transactions)
         && this.pageInfo.equals(that.pageInfo);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The fields are mixed in a fixed order. With t, l and p as the hashes of __typename, the
        // list and pageInfo, h = ((((1*1000003)^t)*1000003)^l)*1000003)^p, so swapping l and p
        // would generally change the result.
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= transactions.hashCode();
        h *= 1000003;
        h ^= pageInfo.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One Transaction mapper is reused for every list element, and one PageInfo mapper for the
     * page info.
     */
    public static final class Mapper implements ResponseFieldMapper<PurchaseHistory> {
      public final Transaction.Mapper transactionFieldMapper = new Transaction.Mapper();

      public final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

      @Override
      public PurchaseHistory map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list item is read as an object and handed to Transaction.Mapper, which picks the
        // concrete class item by item. The resulting list can therefore mix rental, subscription
        // and fallback entries.
        final List<Transaction> transactions = reader.readList(FIELDS[1], new ResponseReader.ListReader<Transaction>() {
          @Override
          public Transaction read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Transaction>() {
              @Override
              public Transaction read(ResponseReader reader) {
                return transactionFieldMapper.map(reader);
              }
            });
          }
        });
        final PageInfo pageInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        // The constructor's null checks run here, so a null __typename, list or pageInfo from the
        // reader fails the whole page.
        return new PurchaseHistory(__typename, transactions, pageInfo);
      }
    }
  }

  /**
   * Paging state for the current page. endCursor is nullable, while hasNextPage is a primitive and
   * must be present.
   */
  public static class PageInfo {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @Nullable
    String endCursor;

    public final boolean hasNextPage;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PageInfo(@NotNull String __typename, @Nullable String endCursor, boolean hasNextPage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.endCursor = endCursor;
      this.hasNextPage = hasNextPage;
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @Nullable
    String endCursor() {
      return this.endCursor;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], endCursor);
          writer.writeBoolean(FIELDS[2], hasNextPage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageInfo{"
          + "__typename=" + __typename + ", "
          + "endCursor=" + endCursor + ", "
          + "hasNextPage=" + hasNextPage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo) {
        PageInfo that = (PageInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.endCursor == null) ? (that.endCursor == null) : this.endCursor.equals(that.endCursor))
         && this.hasNextPage == that.hasNextPage;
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
        h ^= (endCursor == null) ? 0 : endCursor.hashCode();
        h *= 1000003;
        // Boolean.hashCode is 1231 for true and 1237 for false, so the last XOR takes one of those
        // two values depending on hasNextPage.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // An optional field, so a null endCursor passes straight through to the constructor, which
        // does not check it.
        final String endCursor = reader.readString(FIELDS[1]);
        // readBoolean returns a Boolean. booleanValue() throws NullPointerException if the
        // response carries a null hasNextPage.
        final boolean hasNextPage = reader.readBoolean(FIELDS[2]).booleanValue();
        return new PageInfo(__typename, endCursor, hasNextPage);
      }
    }
  }

  /**
   * Shared view of a single transactions item: each implementation exposes its __typename and a
   * marshaller. Type-specific fields can be reached only by casting to one of the three
   * implementing classes.
   */
  public static interface Transaction {
    /**
     * Resolves the item's concrete class by trying the type conditions in a fixed order and
     * falling back to an object that keeps only __typename.
     */
    static final class Mapper implements ResponseFieldMapper<Transaction> {
      /**
       * Two fragment fields, both keyed on __typename but each with a different type condition.
       * readFragment compares the object's __typename against the type name in the condition.
       */
      public static final ResponseField[] FIELDS = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExRentalTransaction"})})),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExSubscriptionTransaction"})}))
      };

      public final AsVmExRentalTransaction.Mapper asVmExRentalTransactionFieldMapper = new AsVmExRentalTransaction.Mapper();

      public final AsVmExSubscriptionTransaction.Mapper asVmExSubscriptionTransactionFieldMapper = new AsVmExSubscriptionTransaction.Mapper();

      /**
       * Fallback mapper, used only when neither fragment condition matches.
       */
      public final AsPurchaseTransaction.Mapper asPurchaseTransactionFieldMapper = new AsPurchaseTransaction.Mapper();

      @Override
      public Transaction map(ResponseReader reader) {
        // The rental condition is tried first. readFragment yields null when __typename does not
        // match, and the code moves on. Example: an item with __typename
        // VmExSubscriptionTransaction gets null here and then a hit on FIELDS[1].
        AsVmExRentalTransaction asVmExRentalTransaction = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
          @Override
          public AsVmExRentalTransaction read(ResponseReader reader) {
            return asVmExRentalTransactionFieldMapper.map(reader);
          }
        });
        if (asVmExRentalTransaction != null) {
          return asVmExRentalTransaction;
        }
        AsVmExSubscriptionTransaction asVmExSubscriptionTransaction = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
          @Override
          public AsVmExSubscriptionTransaction read(ResponseReader reader) {
            return asVmExSubscriptionTransactionFieldMapper.map(reader);
          }
        });
        if (asVmExSubscriptionTransaction != null) {
          return asVmExSubscriptionTransaction;
        }
        // Neither condition matched, so the item keeps only its __typename. Any other transaction
        // type in the response ends up here rather than failing the parse.
        return asPurchaseTransactionFieldMapper.map(reader);
      }
    }

    @NotNull
    String __typename();

    ResponseFieldMarshaller marshaller();
  }

  /**
   * Rental branch of a transaction. It carries required identity, payment, price and title data,
   * plus several nullable dates. Every ID and DATETIME value is stored as the String the reader
   * produces; nothing here parses or compares dates.
   */
  public static class AsVmExRentalTransaction implements Transaction {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("payment", "payment", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("rentalDays", "rentalDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullPackId", "fullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("availableDate", "availableDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("useStartDate", "useStartDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("viewExpirationDate", "viewExpirationDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("cancelDate", "cancelDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("rentalExpirationDate", "rentalExpirationDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("packPrice", "packPrice", new UnmodifiableMapBuilder<String, Object>(1)
        .put("device", "SMT")
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String id;

    /**
     * Typed as the Payment interface. The concrete class depends on which payment fragment
     * matched, or is AsPayment when none did.
     */
    public final @NotNull
    Payment payment;

    public final @NotNull
    Price price;

    public final @NotNull
    String titleName;

    public final @NotNull
    String packName;

    /**
     * Kept as the enum. The marshaller writes it back as its rawValue string.
     */
    public final @NotNull
    VmQualityConsent qualityConsent;

    /**
     * Primitive, so it cannot hold null; the mapper unboxes the value it reads.
     */
    public final int rentalDays;

    public final int viewDays;

    public final @NotNull
    String fullPackId;

    public final @NotNull
    String availableDate;

    public final @Nullable
    String useStartDate;

    public final @Nullable
    String viewExpirationDate;

    public final @Nullable
    String cancelDate;

    public final @NotNull
    String rentalExpirationDate;

    public final @NotNull
    String packPriceId;

    /**
     * Nullable, matching the optional flag on FIELDS[16]; the marshaller, equals and hashCode each
     * guard against null.
     */
    public final @Nullable
    PackPrice packPrice;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExRentalTransaction(@NotNull String __typename, @NotNull String id,
        @NotNull Payment payment, @NotNull Price price, @NotNull String titleName,
        @NotNull String packName, @NotNull VmQualityConsent qualityConsent, int rentalDays,
        int viewDays, @NotNull String fullPackId, @NotNull String availableDate,
        @Nullable String useStartDate, @Nullable String viewExpirationDate,
        @Nullable String cancelDate, @NotNull String rentalExpirationDate,
        @NotNull String packPriceId, @Nullable PackPrice packPrice) {
      // Every required field goes through checkNotNull, while the nullable ones are assigned
      // directly. The order of the checks decides which message appears first when several
      // required values are missing.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.payment = Utils.checkNotNull(payment, "payment == null");
      this.price = Utils.checkNotNull(price, "price == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.rentalDays = rentalDays;
      this.viewDays = viewDays;
      this.fullPackId = Utils.checkNotNull(fullPackId, "fullPackId == null");
      this.availableDate = Utils.checkNotNull(availableDate, "availableDate == null");
      this.useStartDate = useStartDate;
      this.viewExpirationDate = viewExpirationDate;
      this.cancelDate = cancelDate;
      this.rentalExpirationDate = Utils.checkNotNull(rentalExpirationDate, "rentalExpirationDate == null");
      this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
      this.packPrice = packPrice;
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String id() {
      return this.id;
    }

    public @NotNull
    Payment payment() {
      return this.payment;
    }

    public @NotNull
    Price price() {
      return this.price;
    }

    public @NotNull
    String titleName() {
      return this.titleName;
    }

    public @NotNull
    String packName() {
      return this.packName;
    }

    public @NotNull
    VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    public int rentalDays() {
      return this.rentalDays;
    }

    public int viewDays() {
      return this.viewDays;
    }

    public @NotNull
    String fullPackId() {
      return this.fullPackId;
    }

    public @NotNull
    String availableDate() {
      return this.availableDate;
    }

    public @Nullable
    String useStartDate() {
      return this.useStartDate;
    }

    public @Nullable
    String viewExpirationDate() {
      return this.viewExpirationDate;
    }

    public @Nullable
    String cancelDate() {
      return this.cancelDate;
    }

    public @NotNull
    String rentalExpirationDate() {
      return this.rentalExpirationDate;
    }

    public @NotNull
    String packPriceId() {
      return this.packPriceId;
    }

    public @Nullable
    PackPrice packPrice() {
      return this.packPrice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeObject(FIELDS[2], payment.marshaller());
          writer.writeObject(FIELDS[3], price.marshaller());
          writer.writeString(FIELDS[4], titleName);
          writer.writeString(FIELDS[5], packName);
          // Writes the enum's rawValue, the same string form that the mapper reads back and passes
          // to safeValueOf.
          writer.writeString(FIELDS[6], qualityConsent.rawValue());
          writer.writeInt(FIELDS[7], rentalDays);
          writer.writeInt(FIELDS[8], viewDays);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[9], fullPackId);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[10], availableDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[11], useStartDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[12], viewExpirationDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[13], cancelDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[14], rentalExpirationDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[15], packPriceId);
          // A null packPrice is written as a null object instead of being dereferenced.
          writer.writeObject(FIELDS[16], packPrice != null ? packPrice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVmExRentalTransaction{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "payment=" + payment + ", "
          + "price=" + price + ", "
          + "titleName=" + titleName + ", "
          + "packName=" + packName + ", "
          + "qualityConsent=" + qualityConsent + ", "
          + "rentalDays=" + rentalDays + ", "
          + "viewDays=" + viewDays + ", "
          + "fullPackId=" + fullPackId + ", "
          + "availableDate=" + availableDate + ", "
          + "useStartDate=" + useStartDate + ", "
          + "viewExpirationDate=" + viewExpirationDate + ", "
          + "cancelDate=" + cancelDate + ", "
          + "rentalExpirationDate=" + rentalExpirationDate + ", "
          + "packPriceId=" + packPriceId + ", "
          + "packPrice=" + packPrice
          + "}";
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
        // Compares every field, with null-safe checks only for the four nullable ones. payment is
        // compared through its concrete class's equals, so two payments of different classes are
        // never equal.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.payment.equals(that.payment)
         && this.price.equals(that.price)
         && this.titleName.equals(that.titleName)
         && this.packName.equals(that.packName)
         && this.qualityConsent.equals(that.qualityConsent)
         && this.rentalDays == that.rentalDays
         && this.viewDays == that.viewDays
         && this.fullPackId.equals(that.fullPackId)
         && this.availableDate.equals(that.availableDate)
         && ((this.useStartDate == null) ? (that.useStartDate == null) : this.useStartDate.equals(that.useStartDate))
         && ((this.viewExpirationDate == null) ? (that.viewExpirationDate == null) : this.viewExpirationDate.equals(that.viewExpirationDate))
         && ((this.cancelDate == null) ? (that.cancelDate == null) : this.cancelDate.equals(that.cancelDate))
         && this.rentalExpirationDate.equals(that.rentalExpirationDate)
         && this.packPriceId.equals(that.packPriceId)
         && ((this.packPrice == null) ? (that.packPrice == null) : this.packPrice.equals(that.packPrice));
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= payment.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        // Primitive ints are XORed in directly, without boxing. Example: a rentalDays of 7 XORs 7
        // into the running value right after the multiply.
        h ^= rentalDays;
        h *= 1000003;
        h ^= viewDays;
        h *= 1000003;
        h ^= fullPackId.hashCode();
        h *= 1000003;
        h ^= availableDate.hashCode();
        h *= 1000003;
        h ^= (useStartDate == null) ? 0 : useStartDate.hashCode();
        h *= 1000003;
        h ^= (viewExpirationDate == null) ? 0 : viewExpirationDate.hashCode();
        h *= 1000003;
        h ^= (cancelDate == null) ? 0 : cancelDate.hashCode();
        h *= 1000003;
        h ^= rentalExpirationDate.hashCode();
        h *= 1000003;
        h ^= packPriceId.hashCode();
        h *= 1000003;
        h ^= (packPrice == null) ? 0 : packPrice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper for each nested object type and reuses them across every rental item.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {
      public final Payment.Mapper paymentFieldMapper = new Payment.Mapper();

      public final Price.Mapper priceFieldMapper = new Price.Mapper();

      public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

      @Override
      public AsVmExRentalTransaction map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // readCustomType goes through the ScalarTypeAdapters for CustomType.ID. The result is
        // assigned to a String, so an adapter that maps ID to any other class makes this
        // assignment throw ClassCastException.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Payment payment = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Payment>() {
          @Override
          public Payment read(ResponseReader reader) {
            return paymentFieldMapper.map(reader);
          }
        });
        final Price price = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Price>() {
          @Override
          public Price read(ResponseReader reader) {
            return priceFieldMapper.map(reader);
          }
        });
        final String titleName = reader.readString(FIELDS[4]);
        final String packName = reader.readString(FIELDS[5]);
        final VmQualityConsent qualityConsent;
        // The raw string is read first and converted only when it is non-null. A null leaves
        // qualityConsent null, and the constructor's check then rejects the whole transaction.
        // Non-null strings are converted by VmQualityConsent.safeValueOf.
        String qualityConsentValue = reader.readString(FIELDS[6]);
        qualityConsent = qualityConsentValue != null ? VmQualityConsent.safeValueOf(qualityConsentValue) : null;
        // intValue() on a null Integer throws NullPointerException, so a missing rentalDays or
        // viewDays fails the mapping of this transaction.
        final int rentalDays = reader.readInt(FIELDS[7]).intValue();
        final int viewDays = reader.readInt(FIELDS[8]).intValue();
        final String fullPackId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[9]);
        final String availableDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[10]);
        // The three DATETIME fields marked optional may come back null and are passed on
        // unchanged.
        final String useStartDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[11]);
        final String viewExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[12]);
        final String cancelDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[13]);
        final String rentalExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[14]);
        final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[15]);
        final PackPrice packPrice = reader.readObject(FIELDS[16], new ResponseReader.ObjectReader<PackPrice>() {
          @Override
          public PackPrice read(ResponseReader reader) {
            return packPriceFieldMapper.map(reader);
          }
        });
        // Arguments must follow the constructor's parameter order exactly. Many neighbouring
        // parameters are Strings, so a swap would still compile and would silently mislabel
        // values.
        return new AsVmExRentalTransaction(__typename, id, payment, price, titleName, packName, qualityConsent, rentalDays, viewDays, fullPackId, availableDate, useStartDate, viewExpirationDate, cancelDate, rentalExpirationDate, packPriceId, packPrice);
      }
    }
  }

  /**
   * Payment node of rental transactions. It is implemented by three fragment classes plus
   * AsPayment, which covers any other __typename.
   */
  public interface Payment {
    @NotNull
    String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Each condition names a single type, so at most one matches a given __typename. The order
     * only decides how many readFragment calls run before the match; AsPayment takes whatever is
     * left.
     */
    final class Mapper implements ResponseFieldMapper<Payment> {
      public static final ResponseField[] FIELDS = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"YahooWalletPayment"})})),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"NoChargePayment"})})),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"GyaoCoinPayment"})}))
      };

      public final AsYahooWalletPayment.Mapper asYahooWalletPaymentFieldMapper = new AsYahooWalletPayment.Mapper();

      public final AsNoChargePayment.Mapper asNoChargePaymentFieldMapper = new AsNoChargePayment.Mapper();

      public final AsGyaoCoinPayment.Mapper asGyaoCoinPaymentFieldMapper = new AsGyaoCoinPayment.Mapper();

      public final AsPayment.Mapper asPaymentFieldMapper = new AsPayment.Mapper();

      @Override
      public Payment map(ResponseReader reader) {
        AsYahooWalletPayment asYahooWalletPayment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AsYahooWalletPayment>() {
          @Override
          public AsYahooWalletPayment read(ResponseReader reader) {
            return asYahooWalletPaymentFieldMapper.map(reader);
          }
        });
        if (asYahooWalletPayment != null) {
          return asYahooWalletPayment;
        }
        AsNoChargePayment asNoChargePayment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AsNoChargePayment>() {
          @Override
          public AsNoChargePayment read(ResponseReader reader) {
            return asNoChargePaymentFieldMapper.map(reader);
          }
        });
        if (asNoChargePayment != null) {
          return asNoChargePayment;
        }
        AsGyaoCoinPayment asGyaoCoinPayment = reader.readFragment(FIELDS[2], new ResponseReader.ObjectReader<AsGyaoCoinPayment>() {
          @Override
          public AsGyaoCoinPayment read(ResponseReader reader) {
            return asGyaoCoinPaymentFieldMapper.map(reader);
          }
        });
        if (asGyaoCoinPayment != null) {
          return asGyaoCoinPayment;
        }
        // None of the three conditions matched, so only __typename is read from this node.
        return asPaymentFieldMapper.map(reader);
      }
    }
  }

  /**
   * Payment variant matched by FIELDS[0] of Payment.Mapper. It carries a required ID, which the
   * constructor checks.
   */
  public static class AsYahooWalletPayment implements Payment {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String id;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsYahooWalletPayment(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String id() {
      return this.id;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsYahooWalletPayment{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof ties equality to this exact class. The class with the same fields in the
      // Payment1 family never compares equal to it, even with identical values.
      if (o instanceof AsYahooWalletPayment) {
        AsYahooWalletPayment that = (AsYahooWalletPayment) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsYahooWalletPayment> {
      @Override
      public AsYahooWalletPayment map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The ID is read as a String through the custom-type adapter; a null id fails in the
        // constructor.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new AsYahooWalletPayment(__typename, id);
      }
    }
  }

  /**
   * Payment variant matched by FIELDS[1] of Payment.Mapper. previousTransactionId is optional, so
   * the only required value is __typename.
   */
  public static class AsNoChargePayment implements Payment {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("previousTransactionId", "previousTransactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @Nullable
    String previousTransactionId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsNoChargePayment(@NotNull String __typename, @Nullable String previousTransactionId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.previousTransactionId = previousTransactionId;
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @Nullable
    String previousTransactionId() {
      return this.previousTransactionId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], previousTransactionId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsNoChargePayment{"
          + "__typename=" + __typename + ", "
          + "previousTransactionId=" + previousTransactionId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNoChargePayment) {
        AsNoChargePayment that = (AsNoChargePayment) o;
        return this.__typename.equals(that.__typename)
         && ((this.previousTransactionId == null) ? (that.previousTransactionId == null) : this.previousTransactionId.equals(that.previousTransactionId));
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
        h ^= (previousTransactionId == null) ? 0 : previousTransactionId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsNoChargePayment> {
      @Override
      public AsNoChargePayment map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The nullable ID is passed through; the constructor does not check it.
        final String previousTransactionId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new AsNoChargePayment(__typename, previousTransactionId);
      }
    }
  }

  /**
   * Payment variant matched by FIELDS[2] of Payment.Mapper. It has the same shape as the FIELDS[0]
   * variant, a __typename plus a required ID, but it is a distinct class, so the two never compare
   * equal.
   */
  public static class AsGyaoCoinPayment implements Payment {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String id;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsGyaoCoinPayment(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String id() {
      return this.id;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsGyaoCoinPayment{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsGyaoCoinPayment) {
        AsGyaoCoinPayment that = (AsGyaoCoinPayment) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsGyaoCoinPayment> {
      @Override
      public AsGyaoCoinPayment map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new AsGyaoCoinPayment(__typename, id);
      }
    }
  }

  /**
   * Fallback for any payment __typename outside the three conditions. Only __typename is kept, so
   * no other data from that node is retained.
   */
  public static class AsPayment implements Payment {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsPayment(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsPayment{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPayment) {
        AsPayment that = (AsPayment) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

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

    public static final class Mapper implements ResponseFieldMapper<AsPayment> {
      @Override
      public AsPayment map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        return new AsPayment(__typename);
      }
    }
  }

  /**
   * Required price and tax amounts as ints, used in the rental branch. Price1 has the same fields
   * for the subscription branch but is a separate class, so a Price never equals a Price1.
   */
  public static class Price {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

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

    public @NotNull
    String __typename() {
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
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], price);
          writer.writeInt(FIELDS[2], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Price{"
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
        h ^= __typename.hashCode();
        h *= 1000003;
        // Example with a price of 500 and a tax of 50: after the typename round, h is multiplied
        // by 1000003 and XORed with 500, then multiplied again and XORed with 50.
        h ^= price;
        h *= 1000003;
        h ^= tax;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Both amounts are unboxed here, so a null in either one fails the mapping.
        final int price = reader.readInt(FIELDS[1]).intValue();
        final int tax = reader.readInt(FIELDS[2]).intValue();
        return new Price(__typename, price, tax);
      }
    }
  }

  /**
   * Sale data for the rental's pack, fetched with the device: SMT argument. saleToDatetime may be
   * null; title and purchaseLink may not.
   */
  public static class PackPrice {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @Nullable
    String saleToDatetime;

    public final @NotNull
    Title title;

    public final @NotNull
    PurchaseLink purchaseLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PackPrice(@NotNull String __typename, @Nullable String saleToDatetime,
        @NotNull Title title, @NotNull PurchaseLink purchaseLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.saleToDatetime = saleToDatetime;
      this.title = Utils.checkNotNull(title, "title == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @Nullable
    String saleToDatetime() {
      return this.saleToDatetime;
    }

    public @NotNull
    Title title() {
      return this.title;
    }

    public @NotNull
    PurchaseLink purchaseLink() {
      return this.purchaseLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], saleToDatetime);
          writer.writeObject(FIELDS[2], title.marshaller());
          writer.writeObject(FIELDS[3], purchaseLink.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PackPrice{"
          + "__typename=" + __typename + ", "
          + "saleToDatetime=" + saleToDatetime + ", "
          + "title=" + title + ", "
          + "purchaseLink=" + purchaseLink
          + "}";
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
        return this.__typename.equals(that.__typename)
         && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime))
         && this.title.equals(that.title)
         && this.purchaseLink.equals(that.purchaseLink);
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
        h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= purchaseLink.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Title mapper and one PurchaseLink mapper, reused for every rental item that has a
     * packPrice.
     */
    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      public final PurchaseLink.Mapper purchaseLinkFieldMapper = new PurchaseLink.Mapper();

      @Override
      public PackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // DATETIME marked optional, so a null is kept as null; any non-null value must come out of
        // the adapter as a String.
        final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Title title = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        final PurchaseLink purchaseLink = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PurchaseLink>() {
          @Override
          public PurchaseLink read(ResponseReader reader) {
            return purchaseLinkFieldMapper.map(reader);
          }
        });
        return new PackPrice(__typename, saleToDatetime, title, purchaseLink);
      }
    }
  }

  /**
   * Required wrapper around titleDelivery; a missing titleDelivery fails in the constructor.
   */
  public static class Title {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    TitleDelivery titleDelivery;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @NotNull TitleDelivery titleDelivery) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleDelivery = Utils.checkNotNull(titleDelivery, "titleDelivery == null");
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    TitleDelivery titleDelivery() {
      return this.titleDelivery;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeObject(FIELDS[1], titleDelivery.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "titleDelivery=" + titleDelivery
          + "}";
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
        return this.__typename.equals(that.__typename)
         && this.titleDelivery.equals(that.titleDelivery);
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
        h ^= titleDelivery.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final TitleDelivery titleDelivery = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<TitleDelivery>() {
          @Override
          public TitleDelivery read(ResponseReader reader) {
            return titleDeliveryFieldMapper.map(reader);
          }
        });
        return new Title(__typename, titleDelivery);
      }
    }
  }

  /**
   * Holds one required boolean, allowSmt, from the titleDelivery selection.
   */
  public static class TitleDelivery {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final boolean allowSmt;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public TitleDelivery(@NotNull String __typename, boolean allowSmt) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowSmt = allowSmt;
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public boolean allowSmt() {
      return this.allowSmt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeBoolean(FIELDS[1], allowSmt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TitleDelivery{"
          + "__typename=" + __typename + ", "
          + "allowSmt=" + allowSmt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleDelivery) {
        TitleDelivery that = (TitleDelivery) o;
        return this.__typename.equals(that.__typename)
         && this.allowSmt == that.allowSmt;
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
        // Adds 1231 or 1237 depending on allowSmt, following the same Boolean rule as PageInfo.
        h ^= Boolean.valueOf(allowSmt).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TitleDelivery> {
      @Override
      public TitleDelivery map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Unboxes the value read, so a null allowSmt throws NullPointerException.
        final boolean allowSmt = reader.readBoolean(FIELDS[1]).booleanValue();
        return new TitleDelivery(__typename, allowSmt);
      }
    }
  }

  /**
   * Required URL, kept as the String produced for CustomType.URL. It is not validated or parsed
   * here.
   */
  public static class PurchaseLink {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String url;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PurchaseLink(@NotNull String __typename, @NotNull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PurchaseLink{"
          + "__typename=" + __typename + ", "
          + "url=" + url
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink) {
        PurchaseLink that = (PurchaseLink) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url);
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink> {
      @Override
      public PurchaseLink map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new PurchaseLink(__typename, url);
      }
    }
  }

  /**
   * Subscription branch of a transaction. It shares the id, payment, price and packName shape of
   * the rental branch, but uses its own Payment1 and Price1 types. It adds subscription dates and
   * a nullable subscriptionPackPrice. Its nine FIELDS sit at indexes 0 to 8.
   */
  public static class AsVmExSubscriptionTransaction implements Transaction {
    /**
     * subscriptionPackPrice carries the literal device: SMT argument, as packPrice does.
     * unsubscribeDate is the only optional date.
     */
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("payment", "payment", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscribeDate", "subscribeDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("unsubscribeDate", "unsubscribeDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("subscriptionPackPrice", "subscriptionPackPrice", new UnmodifiableMapBuilder<String, Object>(1)
        .put("device", "SMT")
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String id;

    /**
     * Payment1 rather than Payment: its mapper knows only the two fragment conditions that the
     * query text selects under subscriptions.
     */
    public final @NotNull
    Payment1 payment;

    public final @NotNull
    Price1 price;

    public final @NotNull
    String packName;

    public final @NotNull
    String subscribeDate;

    public final @Nullable
    String unsubscribeDate;

    public final @NotNull
    String subscriptionPackId;

    public final @Nullable
    SubscriptionPackPrice subscriptionPackPrice;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsVmExSubscriptionTransaction(@NotNull String __typename, @NotNull String id,
        @NotNull Payment1 payment, @NotNull Price1 price, @NotNull String packName,
        @NotNull String subscribeDate, @Nullable String unsubscribeDate,
        @NotNull String subscriptionPackId, @Nullable SubscriptionPackPrice subscriptionPackPrice) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.payment = Utils.checkNotNull(payment, "payment == null");
      this.price = Utils.checkNotNull(price, "price == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.subscribeDate = Utils.checkNotNull(subscribeDate, "subscribeDate == null");
      this.unsubscribeDate = unsubscribeDate;
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
      this.subscriptionPackPrice = subscriptionPackPrice;
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String id() {
      return this.id;
    }

    public @NotNull
    Payment1 payment() {
      return this.payment;
    }

    public @NotNull
    Price1 price() {
      return this.price;
    }

    public @NotNull
    String packName() {
      return this.packName;
    }

    public @NotNull
    String subscribeDate() {
      return this.subscribeDate;
    }

    public @Nullable
    String unsubscribeDate() {
      return this.unsubscribeDate;
    }

    public @NotNull
    String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    public @Nullable
    SubscriptionPackPrice subscriptionPackPrice() {
      return this.subscriptionPackPrice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeObject(FIELDS[2], payment.marshaller());
          writer.writeObject(FIELDS[3], price.marshaller());
          writer.writeString(FIELDS[4], packName);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[5], subscribeDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], unsubscribeDate);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], subscriptionPackId);
          // A null subscriptionPackPrice is written as a null object rather than dereferenced.
          writer.writeObject(FIELDS[8], subscriptionPackPrice != null ? subscriptionPackPrice.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVmExSubscriptionTransaction{"
          + "__typename=" + __typename + ", "
          + "id=" + id + ", "
          + "payment=" + payment + ", "
          + "price=" + price + ", "
          + "packName=" + packName + ", "
          + "subscribeDate=" + subscribeDate + ", "
          + "unsubscribeDate=" + unsubscribeDate + ", "
          + "subscriptionPackId=" + subscriptionPackId + ", "
          + "subscriptionPackPrice=" + subscriptionPackPrice
          + "}";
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
        // Null-safe checks apply only to unsubscribeDate and subscriptionPackPrice, the two
        // nullable fields.
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.payment.equals(that.payment)
         && this.price.equals(that.price)
         && this.packName.equals(that.packName)
         && this.subscribeDate.equals(that.subscribeDate)
         && ((this.unsubscribeDate == null) ? (that.unsubscribeDate == null) : this.unsubscribeDate.equals(that.unsubscribeDate))
         && this.subscriptionPackId.equals(that.subscriptionPackId)
         && ((this.subscriptionPackPrice == null) ? (that.subscriptionPackPrice == null) : this.subscriptionPackPrice.equals(that.subscriptionPackPrice));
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
        h ^= id.hashCode();
        h *= 1000003;
        h ^= payment.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= subscribeDate.hashCode();
        h *= 1000003;
        h ^= (unsubscribeDate == null) ? 0 : unsubscribeDate.hashCode();
        h *= 1000003;
        h ^= subscriptionPackId.hashCode();
        h *= 1000003;
        h ^= (subscriptionPackPrice == null) ? 0 : subscriptionPackPrice.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one mapper each for Payment1, Price1 and SubscriptionPackPrice, reused across every
     * subscription item.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {
      public final Payment1.Mapper paymentFieldMapper = new Payment1.Mapper();

      public final Price1.Mapper priceFieldMapper = new Price1.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      @Override
      public AsVmExSubscriptionTransaction map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final Payment1 payment = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Payment1>() {
          @Override
          public Payment1 read(ResponseReader reader) {
            return paymentFieldMapper.map(reader);
          }
        });
        final Price1 price = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Price1>() {
          @Override
          public Price1 read(ResponseReader reader) {
            return priceFieldMapper.map(reader);
          }
        });
        final String packName = reader.readString(FIELDS[4]);
        final String subscribeDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[5]);
        final String unsubscribeDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
        final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
        final SubscriptionPackPrice subscriptionPackPrice = reader.readObject(FIELDS[8], new ResponseReader.ObjectReader<SubscriptionPackPrice>() {
          @Override
          public SubscriptionPackPrice read(ResponseReader reader) {
            return subscriptionPackPriceFieldMapper.map(reader);
          }
        });
        // Argument order must match the constructor. subscribeDate, unsubscribeDate and
        // subscriptionPackId are all Strings, so a swap would still compile.
        return new AsVmExSubscriptionTransaction(__typename, id, payment, price, packName, subscribeDate, unsubscribeDate, subscriptionPackId, subscriptionPackPrice);
      }
    }
  }

  /**
   * Payment node of subscription transactions, separate from Payment. Its implementations are
   * AsYahooWalletPayment1, AsNoChargePayment1 and the fallback AsPayment1.
   */
  public interface Payment1 {
    @NotNull
    String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Uses the same fallback scheme as Payment.Mapper but with two conditions. A __typename
     * matching neither, including the type that Payment.Mapper checks in its FIELDS[2], becomes
     * AsPayment1.
     */
    final class Mapper implements ResponseFieldMapper<Payment1> {
      public static final ResponseField[] FIELDS = {
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"YahooWalletPayment"})})),
        ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"NoChargePayment"})}))
      };

      public final AsYahooWalletPayment1.Mapper asYahooWalletPaymentFieldMapper = new AsYahooWalletPayment1.Mapper();

      public final AsNoChargePayment1.Mapper asNoChargePaymentFieldMapper = new AsNoChargePayment1.Mapper();

      public final AsPayment1.Mapper asPaymentFieldMapper = new AsPayment1.Mapper();

      @Override
      public Payment1 map(ResponseReader reader) {
        AsYahooWalletPayment1 asYahooWalletPayment = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AsYahooWalletPayment1>() {
          @Override
          public AsYahooWalletPayment1 read(ResponseReader reader) {
            return asYahooWalletPaymentFieldMapper.map(reader);
          }
        });
        if (asYahooWalletPayment != null) {
          return asYahooWalletPayment;
        }
        AsNoChargePayment1 asNoChargePayment = reader.readFragment(FIELDS[1], new ResponseReader.ObjectReader<AsNoChargePayment1>() {
          @Override
          public AsNoChargePayment1 read(ResponseReader reader) {
            return asNoChargePaymentFieldMapper.map(reader);
          }
        });
        if (asNoChargePayment != null) {
          return asNoChargePayment;
        }
        return asPaymentFieldMapper.map(reader);
      }
    }
  }

  /**
   * Subscription-side counterpart of the FIELDS[0] payment variant, matched by FIELDS[0] of
   * Payment1.Mapper. It has identical fields but is a separate class.
   */
  public static class AsYahooWalletPayment1 implements Payment1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String id;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsYahooWalletPayment1(@NotNull String __typename, @NotNull String id) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String id() {
      return this.id;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsYahooWalletPayment1{"
          + "__typename=" + __typename + ", "
          + "id=" + id
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsYahooWalletPayment1) {
        AsYahooWalletPayment1 that = (AsYahooWalletPayment1) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id);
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
        h ^= id.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsYahooWalletPayment1> {
      @Override
      public AsYahooWalletPayment1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new AsYahooWalletPayment1(__typename, id);
      }
    }
  }

  /**
   * Subscription-side counterpart of the optional-ID payment variant, matched by FIELDS[1] of
   * Payment1.Mapper.
   */
  public static class AsNoChargePayment1 implements Payment1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("previousTransactionId", "previousTransactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @Nullable
    String previousTransactionId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsNoChargePayment1(@NotNull String __typename, @Nullable String previousTransactionId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.previousTransactionId = previousTransactionId;
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @Nullable
    String previousTransactionId() {
      return this.previousTransactionId;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], previousTransactionId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsNoChargePayment1{"
          + "__typename=" + __typename + ", "
          + "previousTransactionId=" + previousTransactionId
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsNoChargePayment1) {
        AsNoChargePayment1 that = (AsNoChargePayment1) o;
        return this.__typename.equals(that.__typename)
         && ((this.previousTransactionId == null) ? (that.previousTransactionId == null) : this.previousTransactionId.equals(that.previousTransactionId));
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
        h ^= (previousTransactionId == null) ? 0 : previousTransactionId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<AsNoChargePayment1> {
      @Override
      public AsNoChargePayment1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The nullable ID is passed through without a check.
        final String previousTransactionId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new AsNoChargePayment1(__typename, previousTransactionId);
      }
    }
  }

  /**
   * Fallback for any payment __typename that Payment1.Mapper does not match. Only __typename is
   * kept.
   */
  public static class AsPayment1 implements Payment1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsPayment1(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsPayment1{"
          + "__typename=" + __typename
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPayment1) {
        AsPayment1 that = (AsPayment1) o;
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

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

    public static final class Mapper implements ResponseFieldMapper<AsPayment1> {
      @Override
      public AsPayment1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        return new AsPayment1(__typename);
      }
    }
  }

  /**
   * Fallback transaction for any __typename other than the two fragment types. Only __typename is
   * kept, so such items appear in the list but carry no details.
   */
  public static class AsPurchaseTransaction implements Transaction {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public AsPurchaseTransaction(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @Override
    public @NotNull
    String __typename() {
      return this.__typename;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsPurchaseTransaction{"
          + "__typename=" + __typename
          + "}";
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
        final String __typename = reader.readString(FIELDS[0]);
        return new AsPurchaseTransaction(__typename);
      }
    }
  }

  /**
   * Sale data for a subscription pack, fetched with the device: SMT argument. It has no title
   * object, unlike PackPrice, and uses PurchaseLink1.
   */
  public static class SubscriptionPackPrice {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @Nullable
    String saleToDatetime;

    public final @NotNull
    PurchaseLink1 purchaseLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public SubscriptionPackPrice(@NotNull String __typename, @Nullable String saleToDatetime,
        @NotNull PurchaseLink1 purchaseLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.saleToDatetime = saleToDatetime;
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @Nullable
    String saleToDatetime() {
      return this.saleToDatetime;
    }

    public @NotNull
    PurchaseLink1 purchaseLink() {
      return this.purchaseLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], saleToDatetime);
          writer.writeObject(FIELDS[2], purchaseLink.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscriptionPackPrice{"
          + "__typename=" + __typename + ", "
          + "saleToDatetime=" + saleToDatetime + ", "
          + "purchaseLink=" + purchaseLink
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriptionPackPrice) {
        SubscriptionPackPrice that = (SubscriptionPackPrice) o;
        return this.__typename.equals(that.__typename)
         && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime))
         && this.purchaseLink.equals(that.purchaseLink);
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
        h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
        h *= 1000003;
        h ^= purchaseLink.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
      public final PurchaseLink1.Mapper purchaseLinkFieldMapper = new PurchaseLink1.Mapper();

      @Override
      public SubscriptionPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Optional DATETIME, so a null is kept as null.
        final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final PurchaseLink1 purchaseLink = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PurchaseLink1>() {
          @Override
          public PurchaseLink1 read(ResponseReader reader) {
            return purchaseLinkFieldMapper.map(reader);
          }
        });
        return new SubscriptionPackPrice(__typename, saleToDatetime, purchaseLink);
      }
    }
  }

  /**
   * Same fields and rules as Price, but for the subscription branch. The distinct class means a
   * Price1 is never equal to a Price, even with identical values.
   */
  public static class Price1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final int price;

    public final int tax;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Price1(@NotNull String __typename, int price, int tax) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }

    public @NotNull
    String __typename() {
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
          writer.writeString(FIELDS[0], __typename);
          writer.writeInt(FIELDS[1], price);
          writer.writeInt(FIELDS[2], tax);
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
        h ^= price;
        h *= 1000003;
        h ^= tax;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Price1> {
      @Override
      public Price1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Both amounts are unboxed here, so a null in either one fails the subscription item's
        // mapping.
        final int price = reader.readInt(FIELDS[1]).intValue();
        final int tax = reader.readInt(FIELDS[2]).intValue();
        return new Price1(__typename, price, tax);
      }
    }
  }

  /**
   * Subscription-side purchase link. It holds a required URL kept as a String, with the same shape
   * as PurchaseLink but as a separate class.
   */
  public static class PurchaseLink1 {
    public static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull
    String __typename;

    public final @NotNull
    String url;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PurchaseLink1(@NotNull String __typename, @NotNull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    public @NotNull
    String __typename() {
      return this.__typename;
    }

    public @NotNull
    String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PurchaseLink1{"
          + "__typename=" + __typename + ", "
          + "url=" + url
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
         && this.url.equals(that.url);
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
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
      @Override
      public PurchaseLink1 map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The URL passes through the custom-type adapter for CustomType.URL; a null url fails in
        // the constructor.
        final String url = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new PurchaseLink1(__typename, url);
      }
    }
  }
}
