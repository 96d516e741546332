/*
 * Builds a GraphQL query that asks for one page of purchased contents, filtered to rental and
 * subscription purchases, and turns the JSON response into immutable Java objects. A caller sets
 * first and after through Builder, which wraps them in Variables. The Apollo runtime then builds
 * the request body from QUERY_DOCUMENT, OPERATION_ID and those variables. On response, Data.Mapper
 * walks down through PurchasedContents, Transaction, Payment and the nested price, pack and
 * thumbnail types, and each mapper reads the entries of its class's fields array by index. Each
 * model class also has a marshaller that writes itself back through the same array, so array
 * order, read order and write order must stay aligned.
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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements Query with Data as both the parsed type and the wrapped type, so nothing is converted
 * between parsing and handing the data to callers. An instance holds only its variables; the
 * document, identifier and name are static and shared by every instance, so two queries with
 * different variables differ only in what Variables carries.
 */
public final class RentalContentQuery implements Query<RentalContentQuery.Data, RentalContentQuery.Data, RentalContentQuery.Variables> {
    /**
     * Returned unchanged by operationId() and so reaches OperationRequestBodyComposer through this
     * query object. It is a fixed constant and is not computed from QUERY_DOCUMENT at run time, so
     * editing the document text does not change this value by itself.
     */
    public static final String OPERATION_ID = "4d57c7e59a0122b2343d8394e4a802136f09e64d199bf553b388b42d384ef7ca";

    /**
     * Minified once, when the class loads. Parsing is driven by the ResponseField arrays below,
     * not by this text. A field or argument edited here must therefore also be edited in the
     * matching fields array, and the reverse, or the request and the reading code will disagree
     * about what the response contains.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query RentalContentQuery($first: Int, $after: String) {\n"
                    + "  purchasedContents(filter: {purchaseType: [RENTAL, SUBSCRIPTION]}, pagination: {first: $first, after: $after}) {\n"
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
                    + "          packRepresented {\n"
                    + "            __typename\n"
                    + "            thumbnail(resolution: R4X3_H480) {\n"
                    + "              __typename\n"
                    + "              url\n"
                    + "              height\n"
                    + "              width\n"
                    + "            }\n"
                    + "          }\n"
                    + "          title {\n"
                    + "            __typename\n"
                    + "            titleDelivery {\n"
                    + "              __typename\n"
                    + "              allowSmt\n"
                    + "            }\n"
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
                    + "          thumbnail(resolution: R4X3_H480) {\n"
                    + "            __typename\n"
                    + "            url\n"
                    + "            height\n"
                    + "            width\n"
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
     * A single anonymous OperationName whose name() returns a fixed string; every query instance
     * returns this same object from name().
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RentalContentQuery";
        }
    };

    /**
     * Built once in the constructor and never replaced, so the variable map this query exposes is
     * fixed for the query's lifetime.
     */
    public final RentalContentQuery.Variables variables;

    /**
     * Takes Input wrappers rather than raw values, so that a variable left unset (absent) stays
     * different from one that was given a value. The wrappers themselves must be non-null; Builder
     * passes Input.absent() for a variable that was never touched.
     */
    public RentalContentQuery(@NotNull Input<Integer> first, @NotNull Input<String> after) {
        // Each check fails at once with its message when a wrapper is null, before any Variables
        // object is created.
        Utils.checkNotNull(first, "first == null");
        Utils.checkNotNull(after, "after == null");
        // Variables reads each wrapper's defined flag at construction to fill its value map, so
        // the wrappers must be complete before this line runs.
        variables = new RentalContentQuery.Variables(first, after);
    }

    /**
     * Returns the static constant, so every instance reports the same identifier whatever its
     * variables.
     */
    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * Data already is the wrapped form, so the argument is returned as is.
     */
    @Override
    public RentalContentQuery.Data wrapData(RentalContentQuery.Data data) {
        return data;
    }

    @Override
    public RentalContentQuery.Variables variables() {
        return variables;
    }

    /**
     * Creates a fresh Data.Mapper on each call; that mapper builds its own chain of nested
     * mappers, so separate parse calls share no mapper instances.
     */
    @Override
    public ResponseFieldMapper<RentalContentQuery.Data> responseFieldMapper() {
        return new RentalContentQuery.Data.Mapper();
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Delegates entirely to OperationRequestBodyComposer, passing this query so it can read the
     * identifier, the document and the variables marshaller. The two flags are passed through
     * unchanged, and the scalar adapters decide how the custom scalars are encoded.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
                                         @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Same composer call with fixed flags, false and true, and caller-supplied scalar
        // adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // Same fixed flags as the overload above, with ScalarTypeAdapters.DEFAULT in place of
        // caller-supplied adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // All four parse overloads end here. SimpleOperationResponseParser reads the response from
        // the source and uses this query, so the data part goes through responseFieldMapper() and
        // the Data.Mapper chain.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<RentalContentQuery.Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an in-memory okio Buffer, which is a BufferedSource, so the
        // source-based overload can read them.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<RentalContentQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        // Convenience overload that supplies ScalarTypeAdapters.DEFAULT and then takes the Buffer
        // path above.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<RentalContentQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        // Convenience overload that supplies ScalarTypeAdapters.DEFAULT directly to the
        // source-based parse.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Entry point for building a query. Both variables start absent, so builder().build() gives a
     * query whose variable map is empty and whose marshaller writes nothing.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Common view of the payment object as selected inside a rental transaction. Only __typename
     * and a marshaller are guaranteed. To reach the id or previousTransactionId, a caller must
     * check for AsYahooWalletPayment or AsNoChargePayment with instanceof.
     */
    public interface Payment {
        @NotNull String __typename();

        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<Payment> {
            /**
             * Two fragment entries on __typename, each with one type condition. map() reads them
             * by index, so index 0 must stay the YahooWalletPayment condition and index 1 the
             * NoChargePayment condition, or a payment would be built as the wrong class.
             */
            public static final ResponseField[] fields = {
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"YahooWalletPayment"}))),
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"NoChargePayment"})))
            };

            /**
             * The three sub-mappers are created once for each Payment.Mapper and reused for every
             * payment that mapper reads. They hold no per-item state.
             */
            public final AsYahooWalletPayment.Mapper yahooWalletPaymentMapper = new AsYahooWalletPayment.Mapper();

            public final AsNoChargePayment.Mapper noChargePaymentMapper = new AsNoChargePayment.Mapper();

            public final AsPayment.Mapper paymentMapper = new AsPayment.Mapper();

            @Override
            public Payment map(ResponseReader reader) {
                // The inner reader builds the object only when fields[0]'s condition is met; a
                // null result means it was not met, and the next branch is tried.
                final AsYahooWalletPayment asYahooWalletPayment = reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsYahooWalletPayment>() {
                    @Override
                    public AsYahooWalletPayment read(ResponseReader reader) {
                        return yahooWalletPaymentMapper.map(reader);
                    }
                });
                // A match returns at once, so a later branch never overrides it. For example, a
                // payment with __typename YahooWalletPayment becomes AsYahooWalletPayment with its
                // id, and the NoChargePayment fragment is never read.
                if (asYahooWalletPayment != null) {
                    return asYahooWalletPayment;
                }
                // Reached only when the first condition gave null; for __typename NoChargePayment
                // this yields AsNoChargePayment with its optional previousTransactionId.
                final AsNoChargePayment asNoChargePayment = reader.readFragment(fields[1], new ResponseReader.ObjectReader<AsNoChargePayment>() {
                    @Override
                    public AsNoChargePayment read(ResponseReader reader) {
                        return noChargePaymentMapper.map(reader);
                    }
                });
                if (asNoChargePayment != null) {
                    return asNoChargePayment;
                }
                // Fallback for any other __typename. AsPayment reads only the type name, so a
                // payment kind this query does not select still maps to an object instead of
                // leaving the required payment null.
                return paymentMapper.map(reader);
            }
        }
    }

    /**
     * The same union view as Payment, but used by subscription transactions with its own As*1
     * classes. A Payment object and a Payment1 object are never equal, even with the same content,
     * because each equals checks its own concrete class.
     */
    public interface Payment1 {
        @NotNull String __typename();

        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<Payment1> {
            /**
             * The same two type conditions in the same order as Payment.Mapper.fields; this map()
             * relies on indexes 0 and 1 in the same way.
             */
            public static final ResponseField[] fields = {
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"YahooWalletPayment"}))),
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"NoChargePayment"})))
            };

            /**
             * Builds the *1 variants, so the result fits the Payment1 type that
             * AsVmExSubscriptionTransaction declares.
             */
            public final AsYahooWalletPayment1.Mapper yahooWalletPaymentMapper = new AsYahooWalletPayment1.Mapper();

            public final AsNoChargePayment1.Mapper noChargePaymentMapper = new AsNoChargePayment1.Mapper();

            public final AsPayment1.Mapper paymentMapper = new AsPayment1.Mapper();

            @Override
            public Payment1 map(ResponseReader reader) {
                // Tried first; a non-null result ends the dispatch before the NoChargePayment
                // condition is checked.
                final AsYahooWalletPayment1 asYahooWalletPayment1 = reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsYahooWalletPayment1>() {
                    @Override
                    public AsYahooWalletPayment1 read(ResponseReader reader) {
                        return yahooWalletPaymentMapper.map(reader);
                    }
                });
                if (asYahooWalletPayment1 != null) {
                    return asYahooWalletPayment1;
                }
                final AsNoChargePayment1 asNoChargePayment1 = reader.readFragment(fields[1], new ResponseReader.ObjectReader<AsNoChargePayment1>() {
                    @Override
                    public AsNoChargePayment1 read(ResponseReader reader) {
                        return noChargePaymentMapper.map(reader);
                    }
                });
                if (asNoChargePayment1 != null) {
                    return asNoChargePayment1;
                }
                // Any __typename other than the two conditions falls back to AsPayment1, which
                // keeps only the type name.
                return paymentMapper.map(reader);
            }
        }
    }

    /**
     * Element type of PurchasedContents.transactions. The concrete class shows which fragment
     * matched; without a cast, only __typename and marshaller() are available.
     */
    public interface Transaction {
        @NotNull String __typename();

        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<Transaction> {
            /**
             * Index 0 holds the rental condition and index 1 the subscription condition; map()
             * checks them in that order and falls back after both.
             */
            public static final ResponseField[] fields = {
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"VmExRentalTransaction"}))),
                    ResponseField.forFragment("__typename", "__typename",
                            Arrays.asList(ResponseField.Condition.typeCondition(new String[]{"VmExSubscriptionTransaction"})))
            };

            /**
             * Created once for each Transaction.Mapper. PurchasedContents.Mapper keeps one
             * Transaction.Mapper, so these same instances read every element of a list.
             */
            public final AsVmExRentalTransaction.Mapper asVmExRentalTransactionMapper = new AsVmExRentalTransaction.Mapper();

            public final AsVmExSubscriptionTransaction.Mapper asVmExSubscriptionTransactionMapper = new AsVmExSubscriptionTransaction.Mapper();

            public final AsPurchaseTransaction.Mapper asPurchaseTransactionMapper = new AsPurchaseTransaction.Mapper();

            @Override
            public Transaction map(ResponseReader reader) {
                // A rental item builds the full rental object, including its nested payment, price
                // and optional pack data, before any other condition is tried.
                final AsVmExRentalTransaction asVmExRentalTransaction = reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
                    @Override
                    public AsVmExRentalTransaction read(ResponseReader reader) {
                        return asVmExRentalTransactionMapper.map(reader);
                    }
                });
                if (asVmExRentalTransaction != null) {
                    return asVmExRentalTransaction;
                }
                // Reached only when the rental condition did not match; builds the subscription
                // object with its own payment and price types.
                final AsVmExSubscriptionTransaction asVmExSubscriptionTransaction = reader.readFragment(fields[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
                    @Override
                    public AsVmExSubscriptionTransaction read(ResponseReader reader) {
                        return asVmExSubscriptionTransactionMapper.map(reader);
                    }
                });
                if (asVmExSubscriptionTransaction != null) {
                    return asVmExSubscriptionTransaction;
                }
                // Any other transaction type keeps only __typename as AsPurchaseTransaction. Each
                // list element therefore still maps to a non-null object, and the list keeps one
                // entry per item in the response.
                return asPurchaseTransactionMapper.map(reader);
            }
        }
    }

    /**
     * Root of the parsed result. It holds the single purchasedContents object, which may be null
     * because its ResponseField is marked optional.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] fields = {
                ResponseField.forObject("purchasedContents",
                        "purchasedContents",
                        new UnmodifiableMapBuilder<String, Object>(2)
                                .put("filter", new UnmodifiableMapBuilder<>(1)
                                        .put("purchaseType", "[RENTAL, SUBSCRIPTION]")
                                        .build()
                                )
                                .put("pagination", new UnmodifiableMapBuilder<>(2)
                                        .put("first", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "first")
                                                .build())
                                        .put("after", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "after")
                                                .build())
                                        .build()
                                )
                                .build(),
                        true, Collections.<ResponseField.Condition>emptyList())
        };

        @Nullable
        public final RentalContentQuery.PurchasedContents purchasedContents;

        /**
         * Filled by toString() on first use. It is transient, so Java serialization leaves it out,
         * and volatile, so a string written by one thread is seen by others. Every other field is
         * final, so the cached text never goes out of date.
         */
        public transient volatile String cachedToString;

        /**
         * Holds the hash only once hashCodeComputed is true; before that it is 0 and carries no
         * meaning.
         */
        public transient volatile int cachedHashCode;

        /**
         * A separate flag, rather than a check for zero, so that a hash that happens to equal 0 is
         * still cached instead of being recomputed on each call.
         */
        public transient volatile boolean hashCodeComputed;

        public Data(@Nullable RentalContentQuery.PurchasedContents purchasedContents) {
            this.purchasedContents = purchasedContents;
        }

        @Nullable
        public RentalContentQuery.PurchasedContents purchasedContents() {
            return this.purchasedContents;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null purchasedContents is written as a null object; otherwise the nested
                    // marshaller writes the typename, the list and pageInfo.
                    writer.writeObject(fields[0], purchasedContents != null ? purchasedContents.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Two threads calling this for the first time may both build the string. They build
            // the same text, so whichever write lands last, the result is the same.
            if (cachedToString == null) {
                cachedToString = "Data{"
                        + "purchasedContents=" + purchasedContents
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                // Null-aware comparison, so two Data objects whose purchasedContents are both null
                // are equal.
                return ((this.purchasedContents == null) ? (that.purchasedContents == null) : this.purchasedContents.equals(that.purchasedContents));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // The same scheme runs in every class here: start at 1, then for each field
                // multiply by 1000003 and XOR in the field's hash, with null counting as 0. With
                // purchasedContents null: 1 × 1000003 = 1000003, then 1000003 ^ 0 = 1000003. int
                // arithmetic wraps on overflow; equal objects still get equal hashes because they
                // go through identical steps.
                int h = 1;
                h *= 1000003;
                h ^= (purchasedContents == null) ? 0 : purchasedContents.hashCode();
                // The hash is stored before the flag is set. Because both fields are volatile, a
                // thread that reads the flag as true also sees the stored hash. In the reverse
                // order, another thread could see the flag set and return the initial 0.
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        /**
         * The mapper handed out by responseFieldMapper(). It reads the one root field and passes
         * the object body to PurchasedContents.Mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final RentalContentQuery.PurchasedContents.Mapper purchasedContentsMapper = new RentalContentQuery.PurchasedContents.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                // The inner reader is called only for a value that is present; a null
                // purchasedContents in the response leaves the local null, which the Data
                // constructor accepts.
                final RentalContentQuery.PurchasedContents purchasedContents = reader.readObject(fields[0], new ResponseReader.ObjectReader<PurchasedContents>() {
                    @Override
                    public PurchasedContents read(ResponseReader reader) {
                        return purchasedContentsMapper.map(reader);
                    }
                });
                return new Data(purchasedContents);
            }
        }
    }

    /**
     * Image reference under PackRepresented for rental packs. All four fields are marked
     * non-optional, so the constructor insists on typename and url and takes height and width as
     * primitive ints.
     */
    public static class Thumbnail {
        /**
         * url uses the URL custom scalar, so it goes through readCustomType and writeCustom and
         * the scalar adapters rather than plain string reads. Index order here is what the
         * marshaller and mapper below use.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public final int height;

        public final int width;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * Fails at once through checkNotNull when typename or url is null. height and width are
         * stored as given with no range check, so 0 or negative values pass through.
         */
        public Thumbnail(@NotNull String typename, @NotNull String url, int height, int width) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.height = height;
            this.width = width;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        public int height() {
            return this.height;
        }

        public int width() {
            return this.width;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // The cast to CustomTypeField is what writeCustom needs. It holds because
                    // fields[1] was built with forCustomType; changing that entry's factory would
                    // make this cast fail at run time.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
                    writer.writeInt(fields[2], height);
                    writer.writeInt(fields[3], width);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Thumbnail{"
                        + "__typename=" + typename + ", "
                        + "url=" + url + ", "
                        + "height=" + height + ", "
                        + "width=" + width
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.Thumbnail) {
                RentalContentQuery.Thumbnail that = (RentalContentQuery.Thumbnail) o;
                return this.typename.equals(that.typename)
                        && this.url.equals(that.url)
                        && this.height == that.height
                        && this.width == that.width;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Worked shape for this class, with t and u the string hashes: ((((1 × 1000003 ^
                // t) × 1000003 ^ u) × 1000003 ^ height) × 1000003) ^ width. An int field adds its
                // own value, so height 480 XORs in 480.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= height;
                h *= 1000003;
                h ^= width;
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
            @Override
            public Thumbnail map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The cast assumes that the adapter for CustomType.URL gives a String; an adapter
                // returning another type would raise ClassCastException here.
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // readInt returns a boxed Integer that is unboxed into the int parameter at the
                // constructor call. A null here would raise NullPointerException at that unboxing,
                // not through checkNotNull.
                final Integer height = reader.readInt(fields[2]);
                final Integer width = reader.readInt(fields[3]);
                return new Thumbnail(typename, url, height, width);
            }
        }
    }

    /**
     * Same shape and behavior as Thumbnail, but reached through SubscriptionPackPrice. The two
     * classes are not interchangeable, and equals treats them as different because it checks the
     * exact class.
     */
    public static class Thumbnail1 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public final int height;

        public final int width;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * Same checks as Thumbnail's constructor: typename and url must be non-null; height and
         * width are taken as given.
         */
        public Thumbnail1(@NotNull String typename, @NotNull String url, int height, int width) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.height = height;
            this.width = width;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        public int height() {
            return this.height;
        }

        public int width() {
            return this.width;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
                    writer.writeInt(fields[2], height);
                    writer.writeInt(fields[3], width);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Thumbnail1{"
                        + "__typename=" + typename + ", "
                        + "url=" + url + ", "
                        + "height=" + height + ", "
                        + "width=" + width
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.Thumbnail1) {
                RentalContentQuery.Thumbnail1 that = (RentalContentQuery.Thumbnail1) o;
                return this.typename.equals(that.typename)
                        && this.url.equals(that.url)
                        && this.height == that.height
                        && this.width == that.width;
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
                h ^= url.hashCode();
                h *= 1000003;
                h ^= height;
                h *= 1000003;
                h ^= width;
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
            @Override
            public Thumbnail1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // Same String cast assumption for the URL scalar as in Thumbnail.Mapper; height
                // and width are unboxed in the same way at the constructor call below.
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final Integer height = reader.readInt(fields[2]);
                final Integer width = reader.readInt(fields[3]);
                return new Thumbnail1(typename, url, height, width);
            }
        }
    }

    /**
     * Holds an optional thumbnail requested with a fixed resolution argument. A null thumbnail is
     * accepted by the constructor and written back as null.
     */
    public static class PackRepresented {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("thumbnail", "thumbnail",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("resolution", "R4X3_H480")
                                .build(),
                        true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final RentalContentQuery.Thumbnail thumbnail;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public PackRepresented(@NotNull String typename, @Nullable RentalContentQuery.Thumbnail thumbnail) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.thumbnail = thumbnail;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public RentalContentQuery.Thumbnail thumbnail() {
            return this.thumbnail;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A null thumbnail is written as a null object; otherwise Thumbnail's
                    // marshaller writes its four fields beneath this one.
                    writer.writeObject(fields[1], thumbnail != null ? thumbnail.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "PackRepresented{"
                        + "__typename=" + typename + ", "
                        + "thumbnail=" + thumbnail
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.PackRepresented) {
                RentalContentQuery.PackRepresented that = (RentalContentQuery.PackRepresented) o;
                // The thumbnail comparison is null-aware, so two instances with the same typename
                // and no thumbnail are equal.
                return this.typename.equals(that.typename)
                        && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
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
                // A missing thumbnail adds 0, so for typename hash t and no thumbnail the result
                // is (1000003 ^ t) × 1000003.
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PackRepresented> {
            public final RentalContentQuery.Thumbnail.Mapper thumbnailMapper = new RentalContentQuery.Thumbnail.Mapper();

            @Override
            public PackRepresented map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // A null thumbnail in the response skips Thumbnail.Mapper entirely and leaves the
                // local null.
                final Thumbnail thumbnail = reader.readObject(fields[1], new ResponseReader.ObjectReader<Thumbnail>() {
                    @Override
                    public Thumbnail read(ResponseReader reader) {
                        return thumbnailMapper.map(reader);
                    }
                });
                return new PackRepresented(typename, thumbnail);
            }
        }
    }

    /**
     * Carries the allowSmt flag from the response. The flag is marked non-optional and stored as a
     * primitive boolean, so it has no null state.
     */
    public static class TitleDelivery {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final boolean allowSmt;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public TitleDelivery(@NotNull String typename, boolean allowSmt) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.allowSmt = allowSmt;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        public boolean allowSmt() {
            return this.allowSmt;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeBoolean(fields[1], allowSmt);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "TitleDelivery{"
                        + "__typename=" + typename + ", "
                        + "allowSmt=" + allowSmt
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.TitleDelivery) {
                RentalContentQuery.TitleDelivery that = (RentalContentQuery.TitleDelivery) o;
                return this.typename.equals(that.typename)
                        && this.allowSmt == that.allowSmt;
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
                // Boolean.hashCode gives 1231 for true and 1237 for false. With the same typename
                // hash t, the two variants differ only in the last XOR: ((1000003 ^ t) × 1000003)
                // ^ 1231 versus ^ 1237.
                h ^= Boolean.valueOf(allowSmt).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<TitleDelivery> {
            @Override
            public TitleDelivery map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The Boolean is unboxed into the constructor's boolean parameter, so a null would
                // raise NullPointerException at that call.
                final Boolean allowSmt = reader.readBoolean(fields[1]);
                return new TitleDelivery(typename, allowSmt);
            }
        }
    }

    /**
     * Wraps a required TitleDelivery. Unlike the classes that hold a thumbnail, titleDelivery is
     * non-optional and null-checked in the constructor, so the marshaller writes it without a null
     * test.
     */
    public static class Title {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final RentalContentQuery.TitleDelivery titleDelivery;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Title(@NotNull String typename, @NotNull RentalContentQuery.TitleDelivery titleDelivery) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.titleDelivery = Utils.checkNotNull(titleDelivery, "titleDelivery == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public RentalContentQuery.TitleDelivery titleDelivery() {
            return this.titleDelivery;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // No null test is needed because the constructor already rejected a null
                    // titleDelivery.
                    writer.writeObject(fields[1], titleDelivery.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Title{"
                        + "__typename=" + typename + ", "
                        + "titleDelivery=" + titleDelivery
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.Title) {
                RentalContentQuery.Title that = (RentalContentQuery.Title) o;
                return this.typename.equals(that.typename)
                        && this.titleDelivery.equals(that.titleDelivery);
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
                h ^= titleDelivery.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Title> {
            public final RentalContentQuery.TitleDelivery.Mapper titleDeliveryMapper = new RentalContentQuery.TitleDelivery.Mapper();

            @Override
            public Title map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // A null titleDelivery from the reader would reach the Title constructor and fail
                // its checkNotNull there.
                final TitleDelivery titleDelivery = reader.readObject(fields[1], new ResponseReader.ObjectReader<TitleDelivery>() {
                    @Override
                    public TitleDelivery read(ResponseReader reader) {
                        return titleDeliveryMapper.map(reader);
                    }
                });
                return new Title(typename, titleDelivery);
            }
        }
    }

    /**
     * Pack-level data for a rental transaction, requested with the literal device argument SMT in
     * AsVmExRentalTransaction.fields. Both nested objects are required and null-checked.
     */
    public static class PackPrice {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("packRepresented", "packRepresented", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final RentalContentQuery.PackRepresented packRepresented;

        @NotNull
        public final RentalContentQuery.Title title;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * Checks typename, then packRepresented, then title; with more than one null, the message
         * names the first in that order.
         */
        public PackPrice(@NotNull String typename, @NotNull RentalContentQuery.PackRepresented packRepresented, @NotNull RentalContentQuery.Title title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.packRepresented = Utils.checkNotNull(packRepresented, "packRepresented == null");
            this.title = Utils.checkNotNull(title, "title == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public RentalContentQuery.PackRepresented packRepresented() {
            return this.packRepresented;
        }

        @NotNull
        public RentalContentQuery.Title title() {
            return this.title;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Writes the nested objects in fields order, packRepresented then title, with
                    // no null tests because the constructor guaranteed both.
                    writer.writeObject(fields[1], packRepresented.marshaller());
                    writer.writeObject(fields[2], title.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "PackPrice{"
                        + "__typename=" + typename + ", "
                        + "packRepresented=" + packRepresented + ", "
                        + "title=" + title
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.PackPrice) {
                RentalContentQuery.PackPrice that = (RentalContentQuery.PackPrice) o;
                return this.typename.equals(that.typename)
                        && this.packRepresented.equals(that.packRepresented)
                        && this.title.equals(that.title);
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
                // Nested objects add their own cached hashes, so the first hashCode call here also
                // computes and caches the hashes of packRepresented and title.
                h ^= packRepresented.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PackPrice> {
            public final RentalContentQuery.PackRepresented.Mapper packRepresentedMapper = new RentalContentQuery.PackRepresented.Mapper();

            public final RentalContentQuery.Title.Mapper titleMapper = new RentalContentQuery.Title.Mapper();

            @Override
            public PackPrice map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // Reads go in fields order: typename, then packRepresented, then title. Each
                // nested mapper handles its own subtree.
                final PackRepresented packRepresented = reader.readObject(fields[1], new ResponseReader.ObjectReader<PackRepresented>() {
                    @Override
                    public PackRepresented read(ResponseReader reader) {
                        return packRepresentedMapper.map(reader);
                    }
                });
                final Title title = reader.readObject(fields[2], new ResponseReader.ObjectReader<RentalContentQuery.Title>() {
                    @Override
                    public RentalContentQuery.Title read(ResponseReader reader) {
                        return titleMapper.map(reader);
                    }
                });
                return new PackPrice(typename, packRepresented, title);
            }
        }
    }

    /**
     * Subscription counterpart to PackPrice. It carries only an optional thumbnail of type
     * Thumbnail1, requested with the same literal resolution argument that PackRepresented uses.
     */
    public static class SubscriptionPackPrice {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("thumbnail", "thumbnail",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("resolution", "R4X3_H480")
                                .build(),
                        true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final Thumbnail1 thumbnail;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public SubscriptionPackPrice(@NotNull String typename, @Nullable Thumbnail1 thumbnail) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.thumbnail = thumbnail;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public Thumbnail1 thumbnail() {
            return this.thumbnail;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A null thumbnail is written as a null object, as in PackRepresented.
                    writer.writeObject(fields[1], thumbnail != null ? thumbnail.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "SubscriptionPackPrice{"
                        + "__typename=" + typename + ", "
                        + "thumbnail=" + thumbnail
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.SubscriptionPackPrice) {
                RentalContentQuery.SubscriptionPackPrice that = (RentalContentQuery.SubscriptionPackPrice) o;
                // Null-aware on thumbnail, so two instances with the same typename and no
                // thumbnail compare equal.
                return this.typename.equals(that.typename)
                        && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail));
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
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
            /**
             * Uses Thumbnail1.Mapper rather than Thumbnail.Mapper, so the result has the
             * Thumbnail1 type that this class declares.
             */
            public final RentalContentQuery.Thumbnail1.Mapper thumbnailMapper = new RentalContentQuery.Thumbnail1.Mapper();

            @Override
            public SubscriptionPackPrice map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final Thumbnail1 thumbnail = reader.readObject(fields[1], new ResponseReader.ObjectReader<Thumbnail1>() {
                    @Override
                    public Thumbnail1 read(ResponseReader reader) {
                        return thumbnailMapper.map(reader);
                    }
                });
                return new SubscriptionPackPrice(typename, thumbnail);
            }
        }
    }

    /**
     * Two required ints read from the price object of a rental transaction. No arithmetic is done
     * on them here, so any link between price and tax is left to the callers.
     */
    public static class Price {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final int price;

        public final int tax;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * price and tax are stored without range checks; zero and negative values are kept as they
         * come.
         */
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
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], price);
                    writer.writeInt(fields[2], tax);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Price{"
                        + "__typename=" + typename + ", "
                        + "price=" + price + ", "
                        + "tax=" + tax
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.Price) {
                RentalContentQuery.Price that = (RentalContentQuery.Price) o;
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
                // Worked shape for price 500 and tax 50 with typename hash t: ((((1000003 ^ t) ×
                // 1000003) ^ 500) × 1000003) ^ 50, all in wrapping int arithmetic.
                h ^= price;
                h *= 1000003;
                h ^= tax;
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Price> {
            @Override
            public Price map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // Both boxed results are unboxed into the constructor's int parameters at the call
                // below.
                final Integer price = reader.readInt(fields[1]);
                final Integer tax = reader.readInt(fields[2]);
                return new Price(typename, price, tax);
            }
        }
    }

    /**
     * Same layout as Price, used by subscription transactions. It is a separate class so that
     * AsVmExSubscriptionTransaction's price has its own type, and it never equals a Price.
     */
    public static class Price1 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final int price;

        public final int tax;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Price1(@NotNull String typename, int price, int tax) {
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
                    writer.writeString(fields[0], typename);
                    writer.writeInt(fields[1], price);
                    writer.writeInt(fields[2], tax);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "Price1{"
                        + "__typename=" + typename + ", "
                        + "price=" + price + ", "
                        + "tax=" + tax
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.Price1) {
                RentalContentQuery.Price1 that = (RentalContentQuery.Price1) o;
                // Same three-way comparison as Price.equals, on the typename and both ints.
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Price1> {
            @Override
            public Price1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final Integer price = reader.readInt(fields[1]);
                final Integer tax = reader.readInt(fields[2]);
                return new Price1(typename, price, tax);
            }
        }
    }

    /**
     * Concrete Transaction built when the item's __typename meets the VmExRentalTransaction
     * condition. It holds every field the rental fragment selects, with a nested Payment, a Price
     * and an optional PackPrice.
     */
    public static class AsVmExRentalTransaction implements RentalContentQuery.Transaction {
        public static final ResponseField[] fields = {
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
                ResponseField.forObject("packPrice", "packPrice",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("device", "SMT")
                                .build(),
                        true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String id;

        @NotNull
        public final RentalContentQuery.Payment payment;

        @NotNull
        public final RentalContentQuery.Price price;

        @NotNull
        public final String titleName;

        @NotNull
        public final String packName;

        /**
         * Typed as the enum while the response carries a string. map() converts with
         * VmQualityConsent.safeValueOf, and the marshaller converts back with rawValue().
         */
        @NotNull
        public final VmQualityConsent qualityConsent;

        public final int rentalDays;

        public final int viewDays;

        @NotNull
        public final String fullPackId;

        @NotNull
        public final String availableDate;

        /**
         * One of three optional datetime strings. Each may be null, and equals and hashCode handle
         * it without a null dereference.
         */
        @Nullable
        public final String useStartDate;

        @Nullable
        public final String viewExpirationDate;

        @Nullable
        public final String cancelDate;

        @NotNull
        public final String rentalExpirationDate;

        @NotNull
        public final String packPriceId;

        /**
         * The only optional nested object in this class; a null value is written back as null and
         * hashed as 0.
         */
        @Nullable
        public final RentalContentQuery.PackPrice packPrice;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * Checks each required reference in declaration order, so with several nulls the message
         * names the first one checked. rentalDays and viewDays are primitives, and the four
         * nullable fields are stored as given.
         */
        public AsVmExRentalTransaction(@NotNull String typename, @NotNull String id, @NotNull RentalContentQuery.Payment payment, @NotNull RentalContentQuery.Price price, @NotNull String titleName, @NotNull String packName, @NotNull VmQualityConsent qualityConsent, int rentalDays, int viewDays, @NotNull String fullPackId, @NotNull String availableDate, @Nullable String useStartDate, @Nullable String viewExpirationDate, @Nullable String cancelDate, @NotNull String rentalExpirationDate, @NotNull String packPriceId, @Nullable RentalContentQuery.PackPrice packPrice) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @NotNull
        public RentalContentQuery.Payment payment() {
            return this.payment;
        }

        @NotNull
        public RentalContentQuery.Price price() {
            return this.price;
        }

        @NotNull
        public String titleName() {
            return this.titleName;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        @NotNull
        public VmQualityConsent qualityConsent() {
            return this.qualityConsent;
        }

        public int rentalDays() {
            return this.rentalDays;
        }

        public int viewDays() {
            return this.viewDays;
        }

        @NotNull
        public String fullPackId() {
            return this.fullPackId;
        }

        @NotNull
        public String availableDate() {
            return this.availableDate;
        }

        @Nullable
        public String useStartDate() {
            return this.useStartDate;
        }

        @Nullable
        public String viewExpirationDate() {
            return this.viewExpirationDate;
        }

        @Nullable
        public String cancelDate() {
            return this.cancelDate;
        }

        @NotNull
        public String rentalExpirationDate() {
            return this.rentalExpirationDate;
        }

        @NotNull
        public String packPriceId() {
            return this.packPriceId;
        }

        @Nullable
        public RentalContentQuery.PackPrice packPrice() {
            return this.packPrice;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                    // Payment and price are required, so their marshallers are called with no null
                    // test. The concrete payment class decides which fields are written.
                    writer.writeObject(fields[2], payment.marshaller());
                    writer.writeObject(fields[3], price.marshaller());
                    writer.writeString(fields[4], titleName);
                    writer.writeString(fields[5], packName);
                    // Writes the enum as its raw string, the reverse of the safeValueOf conversion
                    // in map().
                    writer.writeString(fields[6], qualityConsent.rawValue());
                    writer.writeInt(fields[7], rentalDays);
                    writer.writeInt(fields[8], viewDays);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[9], fullPackId);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[10], availableDate);
                    // writeCustom is also used for the nullable dates, so a null value is passed
                    // straight to the writer.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[11], useStartDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[12], viewExpirationDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[13], cancelDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[14], rentalExpirationDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[15], packPriceId);
                    // A null packPrice is written as a null object; otherwise PackPrice writes its
                    // nested packRepresented and title.
                    writer.writeObject(fields[16], packPrice != null ? packPrice.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsVmExRentalTransaction{"
                        + "__typename=" + typename + ", "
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
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsVmExRentalTransaction) {
                RentalContentQuery.AsVmExRentalTransaction that = (RentalContentQuery.AsVmExRentalTransaction) o;
                // Compares every field, including the nested payment and price. Those nested
                // equals check the concrete class, so a transaction whose payment fell back to
                // AsPayment never equals one whose payment mapped to AsYahooWalletPayment.
                return this.typename.equals(that.typename)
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
            if (!hashCodeComputed) {
                // Seventeen rounds of multiply-then-XOR in field order, with the three nullable
                // dates and packPrice counting as 0 when null. Reordering these rounds would
                // change the hash values, but equal objects would still hash alike.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {
            /**
             * Nested mappers created once for each AsVmExRentalTransaction.Mapper and reused for
             * every rental item in the list.
             */
            public final RentalContentQuery.Payment.Mapper paymentMapper = new RentalContentQuery.Payment.Mapper();
            public final RentalContentQuery.Price.Mapper priceMapper = new RentalContentQuery.Price.Mapper();
            public final RentalContentQuery.PackPrice.Mapper packPriceMapper = new RentalContentQuery.PackPrice.Mapper();

            @Override
            public RentalContentQuery.AsVmExRentalTransaction map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // ID is a custom scalar; the cast assumes the adapter for CustomType.ID gives a
                // String. The same holds for fullPackId and packPriceId below.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // The payment dispatch runs inside this object read, so the payment's own
                // __typename picks which As* payment class is built.
                final Payment payment = reader.readObject(fields[2], new ResponseReader.ObjectReader<Payment>() {
                    @Override
                    public Payment read(ResponseReader reader) {
                        return paymentMapper.map(reader);
                    }
                });
                final Price price = reader.readObject(fields[3], new ResponseReader.ObjectReader<Price>() {
                    @Override
                    public Price read(ResponseReader reader) {
                        return priceMapper.map(reader);
                    }
                });
                final String titleName = reader.readString(fields[4]);
                final String packName = reader.readString(fields[5]);
                final String rawQualityConsent = reader.readString(fields[6]);
                // A null raw value gives a null qualityConsent, which the constructor then rejects
                // through checkNotNull; a non-null value goes through
                // VmQualityConsent.safeValueOf.
                final VmQualityConsent qualityConsent = rawQualityConsent != null ? VmQualityConsent.safeValueOf(rawQualityConsent) : null;
                // Both ints come back boxed and are unboxed at the constructor call; a null would
                // raise NullPointerException there.
                final Integer rentalDays = reader.readInt(fields[7]);
                final Integer viewDays = reader.readInt(fields[8]);
                final String fullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[9]);
                final String availableDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[10]);
                // The three nullable dates may come back null and are passed to the constructor
                // unchanged.
                final String useStartDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[11]);
                final String viewExpirationDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[12]);
                final String cancelDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[13]);
                final String rentalExpirationDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[14]);
                final String packPriceId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[15]);
                // packPrice is optional; a null value skips PackPrice.Mapper and reaches the
                // constructor as null.
                final PackPrice packPrice = reader.readObject(fields[16], new ResponseReader.ObjectReader<PackPrice>() {
                    @Override
                    public PackPrice read(ResponseReader reader) {
                        return packPriceMapper.map(reader);
                    }
                });
                // Arguments must follow the constructor's parameter order. Many neighbouring
                // parameters share the String type, so a swapped pair would still compile and
                // silently put values into the wrong fields.
                return new AsVmExRentalTransaction(typename, id, payment, price, titleName, packName, qualityConsent, rentalDays, viewDays, fullPackId, availableDate, useStartDate, viewExpirationDate, cancelDate, rentalExpirationDate, packPriceId, packPrice);
            }
        }
    }

    /**
     * Fallback Payment that holds only __typename, built when neither payment type condition
     * matches.
     */
    public static class AsPayment implements Payment {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsPayment(@NotNull String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsPayment{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsPayment) {
                RentalContentQuery.AsPayment that = (RentalContentQuery.AsPayment) o;
                // Equality on the type name alone: two fallback payments with the same __typename
                // are equal, whatever else the server sent.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsPayment> {
            @Override
            public AsPayment map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                return new AsPayment(typename);
            }
        }
    }

    /**
     * Payment variant chosen when __typename meets the YahooWalletPayment condition; its id is a
     * required value of the ID custom scalar.
     */
    public static class AsYahooWalletPayment implements Payment {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String id;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsYahooWalletPayment(@NotNull String typename, @NotNull String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsYahooWalletPayment{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsYahooWalletPayment) {
                RentalContentQuery.AsYahooWalletPayment that = (RentalContentQuery.AsYahooWalletPayment) o;
                // Two wallet payments are equal only when both the typename and the id match.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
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
                h ^= id.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsYahooWalletPayment> {
            @Override
            public AsYahooWalletPayment map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The cast assumes that the ID adapter gives a String, as elsewhere in this query.
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new AsYahooWalletPayment(typename, id);
            }
        }
    }

    /**
     * Payment variant for the NoChargePayment condition. previousTransactionId is optional, so the
     * constructor stores it without a null check.
     */
    public static class AsNoChargePayment implements Payment {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("previousTransactionId", "previousTransactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final String previousTransactionId;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsNoChargePayment(@NotNull String typename, @Nullable String previousTransactionId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.previousTransactionId = previousTransactionId;
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String previousTransactionId() {
            return this.previousTransactionId;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // A null previousTransactionId is passed to writeCustom as is.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], previousTransactionId);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsNoChargePayment{"
                        + "__typename=" + typename + ", "
                        + "previousTransactionId=" + previousTransactionId
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsNoChargePayment) {
                RentalContentQuery.AsNoChargePayment that = (RentalContentQuery.AsNoChargePayment) o;
                return this.typename.equals(that.typename)
                        && ((this.previousTransactionId == null) ? (that.previousTransactionId == null) : this.previousTransactionId.equals(that.previousTransactionId));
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
                h ^= (previousTransactionId == null) ? 0 : previousTransactionId.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsNoChargePayment> {
            @Override
            public AsNoChargePayment map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // A missing or null previousTransactionId maps to null, which the constructor
                // accepts.
                final String previousTransactionId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new AsNoChargePayment(typename, previousTransactionId);
            }
        }
    }

    /**
     * Fallback Payment1 for subscription payments, mirroring AsPayment but kept as its own class
     * for the Payment1 type.
     */
    public static class AsPayment1 implements Payment1 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsPayment1(@NotNull String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsPayment1{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsPayment1) {
                RentalContentQuery.AsPayment1 that = (RentalContentQuery.AsPayment1) o;
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsPayment1> {
            @Override
            public AsPayment1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                return new AsPayment1(typename);
            }
        }
    }

    /**
     * Subscription-side twin of AsYahooWalletPayment. It is not equal to that class even for
     * identical values, because equals checks the exact class.
     */
    public static class AsYahooWalletPayment1 implements Payment1 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String id;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsYahooWalletPayment1(@NotNull String typename, @NotNull String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsYahooWalletPayment1{"
                        + "__typename=" + typename + ", "
                        + "id=" + id
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsYahooWalletPayment1) {
                RentalContentQuery.AsYahooWalletPayment1 that = (RentalContentQuery.AsYahooWalletPayment1) o;
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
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
                h ^= id.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsYahooWalletPayment1> {
            @Override
            public AsYahooWalletPayment1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new AsYahooWalletPayment1(typename, id);
            }
        }
    }

    /**
     * Subscription-side twin of AsNoChargePayment, with the same optional previousTransactionId.
     */
    public static class AsNoChargePayment1 implements Payment1 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("previousTransactionId", "previousTransactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final String previousTransactionId;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsNoChargePayment1(@NotNull String typename, @Nullable String previousTransactionId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.previousTransactionId = previousTransactionId;
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String previousTransactionId() {
            return this.previousTransactionId;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], previousTransactionId);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsNoChargePayment1{"
                        + "__typename=" + typename + ", "
                        + "previousTransactionId=" + previousTransactionId
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsNoChargePayment1) {
                RentalContentQuery.AsNoChargePayment1 that = (RentalContentQuery.AsNoChargePayment1) o;
                return this.typename.equals(that.typename)
                        && ((this.previousTransactionId == null) ? (that.previousTransactionId == null) : this.previousTransactionId.equals(that.previousTransactionId));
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
                h ^= (previousTransactionId == null) ? 0 : previousTransactionId.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsNoChargePayment1> {
            @Override
            public AsNoChargePayment1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // A null previousTransactionId passes through, as in AsNoChargePayment.Mapper.
                final String previousTransactionId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new AsNoChargePayment1(typename, previousTransactionId);
            }
        }
    }

    /**
     * Concrete Transaction for the VmExSubscriptionTransaction condition. It uses Payment1 and
     * Price1 rather than Payment and Price, and its optional fields are unsubscribeDate and
     * subscriptionPackPrice.
     */
    public static class AsVmExSubscriptionTransaction implements RentalContentQuery.Transaction {
        /**
         * Nine entries, indexes 0 to 8, read by index in both marshal and map.
         * subscriptionPackPrice is requested with the literal device argument SMT and marked
         * optional.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("payment", "payment", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("subscribeDate", "subscribeDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("unsubscribeDate", "unsubscribeDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("subscriptionPackPrice", "subscriptionPackPrice",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("device", "SMT")
                                .build(),
                        true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String id;

        @NotNull
        public final RentalContentQuery.Payment1 payment;

        @NotNull
        public final RentalContentQuery.Price1 price;

        @NotNull
        public final String packName;

        @NotNull
        public final String subscribeDate;

        @Nullable
        public final String unsubscribeDate;

        @NotNull
        public final String subscriptionPackId;

        @Nullable
        public final SubscriptionPackPrice subscriptionPackPrice;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        /**
         * Null-checks each required reference in declaration order; unsubscribeDate and
         * subscriptionPackPrice are stored as given.
         */
        public AsVmExSubscriptionTransaction(@NotNull String typename, @NotNull String id, @NotNull RentalContentQuery.Payment1 payment, @NotNull RentalContentQuery.Price1 price, @NotNull String packName, @NotNull String subscribeDate, @Nullable String unsubscribeDate, @NotNull String subscriptionPackId, @Nullable SubscriptionPackPrice subscriptionPackPrice) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @NotNull
        public RentalContentQuery.Payment1 payment() {
            return this.payment;
        }

        @NotNull
        public RentalContentQuery.Price1 price() {
            return this.price;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        @NotNull
        public String subscribeDate() {
            return this.subscribeDate;
        }

        @Nullable
        public String unsubscribeDate() {
            return this.unsubscribeDate;
        }

        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        @Nullable
        public SubscriptionPackPrice subscriptionPackPrice() {
            return this.subscriptionPackPrice;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                    writer.writeObject(fields[2], payment.marshaller());
                    writer.writeObject(fields[3], price.marshaller());
                    writer.writeString(fields[4], packName);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[5], subscribeDate);
                    // unsubscribeDate may be null and is written as is.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[6], unsubscribeDate);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[7], subscriptionPackId);
                    // A null subscriptionPackPrice is written as a null object; otherwise its
                    // marshaller writes the typename and optional thumbnail.
                    writer.writeObject(fields[8], subscriptionPackPrice != null ? subscriptionPackPrice.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsVmExSubscriptionTransaction{"
                        + "__typename=" + typename + ", "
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
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsVmExSubscriptionTransaction) {
                RentalContentQuery.AsVmExSubscriptionTransaction that = (RentalContentQuery.AsVmExSubscriptionTransaction) o;
                // Compares all nine fields, with null-aware tests for the two optional ones.
                return this.typename.equals(that.typename)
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
            if (!hashCodeComputed) {
                // Nine rounds of the same multiply-then-XOR scheme, with unsubscribeDate and
                // subscriptionPackPrice counting as 0 when null.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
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
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {
            /**
             * Mappers created once for each AsVmExSubscriptionTransaction.Mapper and reused across
             * every subscription item.
             */
            public final RentalContentQuery.Payment1.Mapper paymentMapper = new RentalContentQuery.Payment1.Mapper();
            public final RentalContentQuery.Price1.Mapper priceMapper = new RentalContentQuery.Price1.Mapper();
            public final SubscriptionPackPrice.Mapper subscriptionPackPriceMapper = new SubscriptionPackPrice.Mapper();

            @Override
            public AsVmExSubscriptionTransaction map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String id = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // Payment1.Mapper checks the same two type conditions as Payment.Mapper but builds
                // the *1 classes.
                final Payment1 payment = reader.readObject(fields[2], new ResponseReader.ObjectReader<Payment1>() {
                    @Override
                    public Payment1 read(ResponseReader reader) {
                        return paymentMapper.map(reader);
                    }
                });
                final Price1 price = reader.readObject(fields[3], new ResponseReader.ObjectReader<Price1>() {
                    @Override
                    public Price1 read(ResponseReader reader) {
                        return priceMapper.map(reader);
                    }
                });
                final String packName = reader.readString(fields[4]);
                final String subscribeDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
                // May be null; passed on unchanged to the nullable constructor parameter.
                final String unsubscribeDate = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[6]);
                final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[7]);
                final SubscriptionPackPrice subscriptionPackPrice = reader.readObject(fields[8], new ResponseReader.ObjectReader<SubscriptionPackPrice>() {
                    @Override
                    public SubscriptionPackPrice read(ResponseReader reader) {
                        return subscriptionPackPriceMapper.map(reader);
                    }
                });
                // Arguments follow the constructor's parameter order. subscribeDate,
                // unsubscribeDate and subscriptionPackId are all Strings, so their relative order
                // matters.
                return new AsVmExSubscriptionTransaction(typename, id, payment, price, packName, subscribeDate, unsubscribeDate, subscriptionPackId, subscriptionPackPrice);
            }
        }
    }

    /**
     * Fallback Transaction for any item whose __typename meets neither condition; only the type
     * name is kept.
     */
    public static class AsPurchaseTransaction implements RentalContentQuery.Transaction {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public AsPurchaseTransaction(@NotNull String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @Override
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "AsPurchaseTransaction{"
                        + "__typename=" + typename
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.AsPurchaseTransaction) {
                RentalContentQuery.AsPurchaseTransaction that = (RentalContentQuery.AsPurchaseTransaction) o;
                // Equality on the type name alone, as with the fallback payments.
                return this.typename.equals(that.typename);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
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
     * Pagination state for the returned page. endCursor is optional and has the same String type
     * as the after variable, while hasNextPage is required.
     */
    public static class PageInfo {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final String endCursor;

        public final boolean hasNextPage;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public PageInfo(@NotNull String typename, @Nullable String endCursor, boolean hasNextPage) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.endCursor = endCursor;
            this.hasNextPage = hasNextPage;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String endCursor() {
            return this.endCursor;
        }

        public boolean hasNextPage() {
            return this.hasNextPage;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // endCursor may be null here and is passed to writeString as is.
                    writer.writeString(fields[1], endCursor);
                    writer.writeBoolean(fields[2], hasNextPage);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "PageInfo{"
                        + "__typename=" + typename + ", "
                        + "endCursor=" + endCursor + ", "
                        + "hasNextPage=" + hasNextPage
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.PageInfo) {
                RentalContentQuery.PageInfo that = (RentalContentQuery.PageInfo) o;
                return this.typename.equals(that.typename)
                        && ((this.endCursor == null) ? (that.endCursor == null) : this.endCursor.equals(that.endCursor))
                        && this.hasNextPage == that.hasNextPage;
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
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                h *= 1000003;
                // Adds 1231 or 1237 for hasNextPage after the endCursor round, which adds 0 when
                // the cursor is null.
                h ^= Boolean.valueOf(hasNextPage).hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PageInfo> {
            @Override
            public PageInfo map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // A plain string, not a custom scalar, so no cast is needed; null stays null.
                final String endCursor = reader.readString(fields[1]);
                // The Boolean is unboxed at the constructor call, so a null hasNextPage would
                // raise NullPointerException there.
                final Boolean hasNextPage = reader.readBoolean(fields[2]);
                return new PageInfo(typename, endCursor, hasNextPage);
            }
        }
    }

    /**
     * One page of transactions plus its PageInfo. The list and pageInfo are both required, and
     * each list element is the concrete Transaction class that the dispatch chose for it.
     */
    public static class PurchasedContents {
        /**
         * transactions is built with forList, so it is read and written through readList and
         * writeList with a handler for each item rather than through readObject.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("transactions", "transactions", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final List<Transaction> transactions;

        @NotNull
        public final RentalContentQuery.PageInfo pageInfo;

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public PurchasedContents(@NotNull String typename, @NotNull List<Transaction> transactions, @NotNull RentalContentQuery.PageInfo pageInfo) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // The list reference is stored as given; no copy is made here.
            this.transactions = Utils.checkNotNull(transactions, "transactions == null");
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public List<Transaction> transactions() {
            return this.transactions;
        }

        @NotNull
        public RentalContentQuery.PageInfo pageInfo() {
            return this.pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // Each element writes itself through its own marshaller, so rental,
                    // subscription and fallback items write only the fields their class holds.
                    writer.writeList(fields[1], transactions, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Unchecked cast of the raw List the writer passes back; it holds
                            // because the list being written is transactions.
                            for (Transaction item : (List<Transaction>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeObject(fields[2], pageInfo.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = "PurchasedContents{"
                        + "__typename=" + typename + ", "
                        + "transactions=" + transactions + ", "
                        + "pageInfo=" + pageInfo
                        + "}";
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof RentalContentQuery.PurchasedContents) {
                RentalContentQuery.PurchasedContents that = (RentalContentQuery.PurchasedContents) o;
                // List.equals compares elements in order, so the same transactions in another
                // order are not equal.
                return this.typename.equals(that.typename)
                        && this.transactions.equals(that.transactions)
                        && this.pageInfo.equals(that.pageInfo);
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
                // List.hashCode combines the element hashes in order, which keeps the hash
                // consistent with the order-sensitive equals above.
                h ^= transactions.hashCode();
                h *= 1000003;
                h ^= pageInfo.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PurchasedContents> {
            /**
             * One Transaction.Mapper for each PurchasedContents.Mapper, shared by every element of
             * the list.
             */
            public final Transaction.Mapper transactionMapper = new Transaction.Mapper();

            public final PageInfo.Mapper pageInfoMapper = new PageInfo.Mapper();

            @Override
            public PurchasedContents map(final ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // readList calls this ListReader once for each element. Each element is read as an
                // object and then dispatched by Transaction.Mapper on its own __typename.
                final List<Transaction> transactions = reader.readList(fields[1], new ResponseReader.ListReader<Transaction>() {
                    @Override
                    public Transaction read(final ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Transaction>() {
                            @Override
                            public Transaction read(ResponseReader reader) {
                                return transactionMapper.map(reader);
                            }
                        });
                    }
                });
                final PageInfo pageInfo = reader.readObject(fields[2], new ResponseReader.ObjectReader<PageInfo>() {
                    @Override
                    public PageInfo read(ResponseReader reader) {
                        return pageInfoMapper.map(reader);
                    }

                });
                // A null list or pageInfo from the reader fails in the constructor's checkNotNull.
                return new PurchasedContents(typename, transactions, pageInfo);
            }
        }
    }

    /**
     * Mutable builder. Each variable starts as Input.absent(), so a variable that is never set is
     * left out of the request variables entirely.
     */
    public static final class Builder {
        public Input<Integer> first = Input.absent();

        public Input<String> after = Input.absent();

        /**
         * Wraps the value with Input.fromNullable. Use firstInput to pass a ready-made Input, such
         * as Input.absent(), to reset the variable.
         */
        public Builder first(@Nullable Integer first) {
            this.first = Input.fromNullable(first);
            return this;
        }

        /**
         * Takes the Input as is; a null Input fails at once here rather than later in the query
         * constructor.
         */
        public Builder firstInput(@NotNull Input<Integer> first) {
            this.first = Utils.checkNotNull(first, "first == null");
            return this;
        }

        /**
         * Same wrapping as first(Integer), for the String cursor.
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
         * Each build() creates a new query from the current wrappers. The setters replace the
         * references rather than change them, so changing the builder later does not affect
         * queries already built.
         */
        public RentalContentQuery build() {
            return new RentalContentQuery(first, after);
        }
    }

    /**
     * The variable holder sent with the query. valueMap and the marshaller both include only the
     * variables whose Input is defined.
     */
    public static final class Variables extends Operation.Variables {
        public final Input<Integer> first;
        public final Input<String> after;
        /**
         * LinkedHashMap keeps insertion order, with first before after. transient keeps the map
         * out of Java serialization, and it is filled once in the constructor.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(Input<Integer> first, Input<String> after) {
            this.first = first;
            this.after = after;
            // Worked example: builder().first(20).build() leaves first defined with value 20 and
            // after absent, so valueMap is {first=20} and after is left out.
            if (first.defined) {
                this.valueMap.put("first", first.value);
            }
            if (after.defined) {
                this.valueMap.put("after", after.value);
            }
        }

        public Input<Integer> first() {
            return this.first;
        }

        public Input<String> after() {
            return this.after;
        }

        @Override
        public Map<String, Object> valueMap() {
            // A read-only view over the internal map, made on each call; callers cannot add or
            // remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Uses the same defined checks as the constructor, so the request body and
                    // valueMap list the same variables. The casts hold because first is an
                    // Input<Integer> and after an Input<String>.
                    if (first.defined) {
                        writer.writeInt("first", (Integer) first.value);
                    }
                    if (after.defined) {
                        writer.writeString("after", (String) after.value);
                    }
                }
            };
        }
    }
}
