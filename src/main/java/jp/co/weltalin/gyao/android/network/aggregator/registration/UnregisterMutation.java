/*
 * Builds and parses a GraphQL mutation that sends one RegistrationToken to
 * unregisterForPushNotification and reads back only that object's __typename. A caller gets an
 * instance from the constructor or from Builder, and both reject a null token. Variables keeps the
 * token and writes it into the request with the token's own marshaller, while composeRequestBody
 * hands the whole instance to OperationRequestBodyComposer. On the way back, every parse overload
 * ends in SimpleOperationResponseParser. That parser uses responseFieldMapper, so Data.Mapper
 * reads the optional unregisterForPushNotification object and passes it to
 * UnregisterForPushNotification.Mapper. Data and UnregisterForPushNotification are immutable
 * values that cache their toString and hashCode.
 */
package jp.co.weltalin.gyao.android.network.aggregator.registration;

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

import jp.co.weltalin.gyao.android.network.aggregator.type.RegistrationToken;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UnregisterMutation implements Mutation<UnregisterMutation.Data, UnregisterMutation
        .Data, UnregisterMutation.Variables> {
    
    /**
     * Fixed identifier returned by operationId(). Nothing here derives it from QUERY_DOCUMENT, so
     * editing the document leaves this value unchanged.
     */
    public static final String OPERATION_ID = "69d5cdc0edf54fae117e77e2cd5a59690e8dc9fe04f6705b09c660a3fa4e2c26";
    
    /**
     * Minified once, when the class loads. The document declares $registrationToken as non-null,
     * which matches the null checks in the constructor and in Builder.build. It selects only
     * __typename, the single field that UnregisterForPushNotification reads.
     */
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation Unregister($registrationToken: RegistrationToken!) {\n  " +
                    "unregisterForPushNotification(registrationToken: $registrationToken) {\n    __typename\n  }\n}");
    
    /**
     * The name returned here is the same as the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        
        @Override
        public String name() {
            return "Unregister";
        }
        
    };
    
    public final UnregisterMutation.Variables variables;
    
    /**
     * Fails fast on a null token, so Variables never holds null.
     */
    public UnregisterMutation(@NotNull RegistrationToken registrationToken) {
        Utils.checkNotNull(registrationToken, "registrationToken == null");
        this.variables = new UnregisterMutation.Variables(registrationToken);
    }
    
    public String operationId() {
        return OPERATION_ID;
    }
    
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }
    
    /**
     * Data is both the raw and the wrapped type of this Mutation, so there is nothing to convert.
     */
    public UnregisterMutation.Data wrapData(UnregisterMutation.Data data) {
        return data;
    }
    
    public UnregisterMutation.Variables variables() {
        return variables;
    }
    
    /**
     * A new Mapper on each call; the response parser uses it to build Data from the reader.
     */
    public ResponseFieldMapper<UnregisterMutation.Data> responseFieldMapper() {
        return new UnregisterMutation.Data.Mapper();
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    /**
     * This overload and the no-argument one both pass autoPersistQueries = false and
     * withQueryDocument = true, so the body always carries the full QUERY_DOCUMENT. Only the
     * three-argument overload lets a caller change those flags.
     */
    @Override
    public @NotNull okio.ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }
    
    @Override
    public @NotNull okio.ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public @NotNull okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }
    
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }
    
    /**
     * The other three parse overloads all end up here: the ByteString forms copy into a Buffer
     * first, and the forms without adapters use ScalarTypeAdapters.DEFAULT.
     */
    @Override
    public @NotNull
    Response<Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }
    
    
    @Override
    public @NotNull Response<Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public @NotNull Response<Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The bytes are copied into a Buffer because the parser reads from a BufferedSource.
        okio.Buffer buffer = new okio.Buffer().write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }
    
    @Override
    public @NotNull Response<Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }
    
    
    public static final class Builder {
        
        public @NotNull RegistrationToken registrationToken;
        
        public Builder registrationToken(@NotNull RegistrationToken registrationToken) {
            this.registrationToken = registrationToken;
            return this;
        }
        
        public UnregisterMutation build() {
            Utils.checkNotNull(registrationToken, "registrationToken == null");
            return new UnregisterMutation(registrationToken);
        }
        
    }
    
    /**
     * Keeps the token twice, as a typed field and in valueMap under "registrationToken", which is
     * the variable name the document declares. The two must stay in step, because valueMap() and
     * marshaller() read from different copies.
     */
    public static final class Variables extends Operation.Variables {
        
        public final @NotNull
        RegistrationToken registrationToken;
        
        /**
         * LinkedHashMap keeps insertion order. transient leaves the map out of Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        
        public Variables(@NotNull RegistrationToken registrationToken) {
            this.registrationToken = registrationToken;
            this.valueMap.put("registrationToken", registrationToken);
        }
        
        public @NotNull RegistrationToken registrationToken() {
            return this.registrationToken;
        }
        
        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so they cannot add or remove variables through it.
            return Collections.unmodifiableMap(valueMap);
        }
        
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the token as a nested input object through RegistrationToken's own
                    // marshaller. The key must match the $registrationToken variable name in
                    // QUERY_DOCUMENT.
                    writer.writeObject("registrationToken", registrationToken.marshaller());
                }
            };
        }
        
    }
    
    public static class Data implements Operation.Data {
        
        public static final ResponseField[] $responseFields = {
                ResponseField.forObject("unregisterForPushNotification", "unregisterForPushNotification",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("registrationToken", new UnmodifiableMapBuilder<>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "registrationToken")
                                        .build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };
        
        public final @Nullable
        UnregisterForPushNotification unregisterForPushNotification;
        
        /**
         * Lazily filled caches. volatile makes a computed value visible across threads; if two
         * threads race, each computes the same result. $hashCodeMemoized is needed because 0 is a
         * valid hash and cannot serve as "not yet computed".
         */
        public transient volatile String $toString;
        
        public transient volatile int $hashCode;
        
        public transient volatile boolean $hashCodeMemoized;
        
        public Data(@Nullable UnregisterForPushNotification unregisterForPushNotification) {
            this.unregisterForPushNotification = unregisterForPushNotification;
        }
        
        public @Nullable
        UnregisterForPushNotification unregisterForPushNotification() {
            return this.unregisterForPushNotification;
        }
        
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes null when the object is absent and otherwise delegates to the nested
                    // marshaller.
                    writer.writeObject($responseFields[0],
                            unregisterForPushNotification != null ? unregisterForPushNotification.marshaller() : null);
                }
            };
        }
        
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Data{"
                        + "unregisterForPushNotification=" + unregisterForPushNotification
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
                // Null-safe comparison: two Data whose field is null are equal.
                return ((this.unregisterForPushNotification == null) ?
                               (that.unregisterForPushNotification == null) : this.unregisterForPushNotification
                                                                                      .equals
                                                                                              (that
                                                                                                       .unregisterForPushNotification));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Start 1, multiply by 1000003, then XOR with the field's hash, or with 0 when the
                // field is null. A Data with a null field therefore hashes to 1000003.
                int h = 1;
                h *= 1000003;
                h ^= (unregisterForPushNotification == null) ?
                             0 : unregisterForPushNotification.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<Data> {
            
            /**
             * Created once per Data.Mapper and reused on every map call.
             */
            public final UnregisterForPushNotification.Mapper unregisterForPushNotificationFieldMapper = new UnregisterForPushNotification.Mapper();
            
            @Override
            public Data map(ResponseReader reader) {
                // Reads field 0 and hands the nested object to the shared field mapper. The result
                // may be null because the field is optional.
                final UnregisterForPushNotification unregisterForPushNotification = reader.readObject
                        ($responseFields[0], new ResponseReader.ObjectReader<UnregisterForPushNotification>() {
                            @Override
                            public UnregisterForPushNotification read(ResponseReader reader) {
                                return unregisterForPushNotificationFieldMapper.map(reader);
                            }
                        });
                return new Data(unregisterForPushNotification);
            }
        }
        
    }
    
    /**
     * Nested result object. It carries only __typename, which is the only field the document
     * selects.
     */
    public static class UnregisterForPushNotification {
        
        /**
         * __typename is read as a required string (false = not optional) with no arguments (null).
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        
        public final @NotNull
        String __typename;
        
        public transient volatile String $toString;
        
        public transient volatile int $hashCode;
        
        public transient volatile boolean $hashCodeMemoized;
        
        public UnregisterForPushNotification(@NotNull String __typename) {
            // Rejects null, so a response that lacks __typename makes Mapper.map throw here.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
        }
        
        public @NotNull String __typename() {
            return this.__typename;
        }
        
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                }
            };
        }
        
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "UnregisterForPushNotification{"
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
            if (o instanceof UnregisterForPushNotification) {
                UnregisterForPushNotification that = (UnregisterForPushNotification) o;
                // No null check is needed because the constructor guarantees that __typename is
                // non-null.
                return this.__typename.equals(that.__typename);
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // 1000003 XOR the string's hash. For example, "A" has hash 65, and 1000003 ^ 65 =
                // 999938.
                h ^= __typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<UnregisterForPushNotification> {
            @Override
            public UnregisterForPushNotification map(ResponseReader reader) {
                // The value goes straight to the constructor, which enforces that it is non-null.
                final String __typename = reader.readString($responseFields[0]);
                return new UnregisterForPushNotification(__typename);
            }
        }
        
    }
    
}
