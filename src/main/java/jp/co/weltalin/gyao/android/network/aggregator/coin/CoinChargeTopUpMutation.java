/*
 * Defines a GraphQL mutation that sends a purchase receipt string and reads back a transaction id.
 * The caller creates it through Builder or the constructor, which store the receipt in Variables.
 * Apollo then composes the request body from the minified document and those variables, and parses
 * the reply with Data.Mapper, which hands the one nested result object to TopUpPaidCoins.Mapper.
 * Data and TopUpPaidCoins are immutable holders whose marshallers write fields back in
 * $responseFields order, and both cache toString and hashCode after their first call.
 */
package jp.co.weltalin.gyao.android.network.aggregator.coin;

import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class CoinChargeTopUpMutation implements Mutation<CoinChargeTopUpMutation.Data, CoinChargeTopUpMutation.Data, CoinChargeTopUpMutation.Variables> {
    /**
     * Identifier for this operation; operationId() returns the same literal rather than this
     * constant, so a change has to be made in both places.
     */
    public static final String OPERATION_ID = "3738a36408075852438f4e3065df661d90cda8c43ff532eee8433337d3139e0d";
    /**
     * Minified once at class load; receipt is a required String! variable, while walletType is
     * fixed inside the document and never supplied by the caller.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("mutation CoinChargeTopUp($receipt: String!) {\n  topUpPaidCoins(receipt: $receipt, walletType: GOOGLE_PLAY_IAP) {\n    __typename\n    transactionId\n  }\n}");
    /**
     * Returned by name(); the string matches the operation name declared in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "CoinChargeTopUp";
        }
    };
    public final Variables variables;

    /**
     * Mutable collector for the one required argument; receipt stays null until receipt(...) is
     * called.
     */
    public static final class Builder {

        @NotNull
        public String receipt;

        /**
         * Fails through Utils.checkNotNull when receipt was never set, before the constructor
         * repeats the same check.
         */
        public CoinChargeTopUpMutation build() {
            Utils.checkNotNull(this.receipt, "receipt == null");
            return new CoinChargeTopUpMutation(this.receipt);
        }

        public Builder receipt(@NotNull String receipt) {
            this.receipt = receipt;
            return this;
        }
    }

    public static class Data implements Operation.Data {
        /**
         * One object field marked optional (true); its argument map binds receipt to the operation
         * variable of the same name and fixes walletType, mirroring QUERY_DOCUMENT.
         */
        public static final ResponseField[] $responseFields = {ResponseField.forObject("topUpPaidCoins", "topUpPaidCoins", new UnmodifiableMapBuilder<String, Object>(2).put("receipt", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "receipt").build()).put("walletType", "GOOGLE_PLAY_IAP").build(), true, Collections.emptyList())};

        @Nullable
        public final TopUpPaidCoins topUpPaidCoins;

        /**
         * Caches filled on first use by toString and hashCode; they stay valid because the field
         * they summarize is final, and transient keeps them out of serialized state.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public static final class Mapper implements ResponseFieldMapper<Data> {

            public final TopUpPaidCoins.Mapper topUpPaidCoinsFieldMapper = new TopUpPaidCoins.Mapper();

            /**
             * Reads $responseFields[0] as an object and delegates its inner fields to
             * topUpPaidCoinsFieldMapper; Data itself accepts a null result.
             */
            @Override
            public Data map(ResponseReader responseReader) {
                return new Data(responseReader.readObject(Data.$responseFields[0], new ResponseReader.ObjectReader<TopUpPaidCoins>() {
                    @Override
                    public TopUpPaidCoins read(ResponseReader responseReader2) {
                        return Mapper.this.topUpPaidCoinsFieldMapper.map(responseReader2);
                    }
                }));
            }
        }

        public Data(@Nullable TopUpPaidCoins topUpPaidCoins) {
            this.topUpPaidCoins = topUpPaidCoins;
        }

        @Nullable
        public TopUpPaidCoins topUpPaidCoins() {
            return this.topUpPaidCoins;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    // Writes null in place of a marshaller when there is no result object, so an
                    // absent result is written back as null.
                    ResponseField responseField = Data.$responseFields[0];
                    TopUpPaidCoins topUpPaidCoins = Data.this.topUpPaidCoins;
                    responseWriter.writeObject(responseField, topUpPaidCoins != null ? topUpPaidCoins.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder("Data{topUpPaidCoins=");
                builder.append(this.topUpPaidCoins);
                builder.append("}");
                this.$toString = builder.toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof Data) {
                Data data = (Data) obj;
                TopUpPaidCoins topUpPaidCoins = this.topUpPaidCoins;
                TopUpPaidCoins topUpPaidCoins2 = data.topUpPaidCoins;
                // Null-aware comparison: two Data objects that both lack a result are equal.
                return topUpPaidCoins == null ? topUpPaidCoins2 == null : topUpPaidCoins.equals(topUpPaidCoins2);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Example: with a null result, i stays 0 and the cached hash is 0 ^ 1000003 = 1000003.
            if (!this.$hashCodeMemoized) {
                int i = 0;
                TopUpPaidCoins topUpPaidCoins = this.topUpPaidCoins;
                if (topUpPaidCoins != null) {
                    i = topUpPaidCoins.hashCode();
                }
                this.$hashCode = i ^ 1000003;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static class TopUpPaidCoins {
        /**
         * Both fields are required; transactionId is declared with the ID custom type but handled
         * as a String.
         */
        public static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("transactionId", "transactionId", null, false, CustomType.ID, Collections.emptyList())};

        @NotNull
        public final String __typename;

        @NotNull
        public final String transactionId;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public static final class Mapper implements ResponseFieldMapper<TopUpPaidCoins> {
            @Override
            public TopUpPaidCoins map(ResponseReader responseReader) {
                // Reads by index in $responseFields order, 0 for __typename and 1 for
                // transactionId, so reordering that array changes what each argument receives.
                return new TopUpPaidCoins(responseReader.readString(TopUpPaidCoins.$responseFields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) TopUpPaidCoins.$responseFields[1]));
            }
        }

        /**
         * A null for either value makes Utils.checkNotNull fail, so a reply missing these fields
         * cannot produce an instance.
         */
        public TopUpPaidCoins(@NotNull String str, @NotNull String str2) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.transactionId = Utils.checkNotNull(str2, "transactionId == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(TopUpPaidCoins.$responseFields[0], TopUpPaidCoins.this.__typename);
                    // transactionId is written back through the same ID custom-type field it was
                    // read from.
                    responseWriter.writeCustom((ResponseField.CustomTypeField) TopUpPaidCoins.$responseFields[1], TopUpPaidCoins.this.transactionId);
                }
            };
        }

        @NotNull
        public String transactionId() {
            return this.transactionId;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder("TopUpPaidCoins{__typename=");
                builder.append(this.__typename);
                builder.append(", transactionId=");
                this.$toString = builder.append(this.transactionId).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (obj instanceof TopUpPaidCoins) {
                TopUpPaidCoins topUpPaidCoins = (TopUpPaidCoins) obj;
                return this.__typename.equals(topUpPaidCoins.__typename) && this.transactionId.equals(topUpPaidCoins.transactionId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Combines both fields as ((typename hash ^ 1000003) * 1000003) ^ transactionId
                // hash; the multiplication may wrap on int overflow, which only changes the value
                // produced.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.transactionId.hashCode();
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * Insertion-ordered map from variable name to value, filled once in the constructor with
         * the single receipt entry.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        public final String receipt;

        /**
         * Does no null check itself; the outer constructor checks receipt before creating
         * Variables.
         */
        public Variables(@NotNull String str) {
            this.receipt = str;
            this.valueMap.put("receipt", str);
        }

        @NotNull
        public String receipt() {
            return this.receipt;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or remove variables through it.
            return Collections.unmodifiableMap(this.valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter inputFieldWriter) throws IOException {
                    // Serializes the receipt under the name the document declares as $receipt.
                    inputFieldWriter.writeString("receipt", Variables.this.receipt);
                }
            };
        }
    }

    /**
     * Rejects a null receipt before Variables is built.
     */
    public CoinChargeTopUpMutation(@NotNull String str) {
        Utils.checkNotNull(str, "receipt == null");
        this.variables = new Variables(str);
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String operationId() {
        return "3738a36408075852438f4e3065df661d90cda8c43ff532eee8433337d3139e0d";
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @Override
    public Variables variables() {
        return this.variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @Override
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    @NotNull
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override
    @NotNull
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Lets callers choose those two flags explicitly instead of the defaults above.
     */
    @Override
    @NotNull
    public ByteString composeRequestBody(boolean z, boolean z2, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, z, z2, scalarTypeAdapters);
    }

    /**
     * The overloads without an adapter argument fall back to ScalarTypeAdapters.DEFAULT.
     */
    @Override
    @NotNull
    public Response<Data> parse(@NotNull BufferedSource bufferedSource) throws IOException {
        return parse(bufferedSource, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull
    public Response<Data> parse(@NotNull BufferedSource bufferedSource, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(bufferedSource, this, scalarTypeAdapters);
    }

    @Override
    @NotNull
    public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull
    public Response<Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer so that the BufferedSource overload does the
        // actual parsing.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * Data serves as both the raw and the wrapped type, so it is returned unchanged.
     */
    @Override
    public Data wrapData(Data data) {
        return data;
    }
}
