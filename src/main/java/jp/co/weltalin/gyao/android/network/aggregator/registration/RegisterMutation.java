/*
 * Builds and reads one GraphQL operation for Apollo. The constructor or Builder wraps a
 * RegistrationToken in Variables, and composeRequestBody serializes QUERY_DOCUMENT together with
 * those variables. parse reads a response body back through Data.Mapper and
 * RegisterForPushNotification.Mapper into a Data value. The variable name appears in
 * QUERY_DOCUMENT, in Variables.valueMap and marshaller, and in the argument map of
 * Data.$responseFields, so a rename has to touch all of them. Data and RegisterForPushNotification
 * are immutable once built and compute their toString and hashCode lazily on first use.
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

/**
 * GraphQL mutation that registers a push-notification token, written in the form of
 * UnregisterMutation; the response carries only the __typename of the result object.
 */
public final class RegisterMutation implements Mutation<RegisterMutation.Data, RegisterMutation
        .Data, RegisterMutation.Variables> {
    
    /**
     * Returned by operationId() as the identifier Apollo uses for this operation.
     */
    public static final String OPERATION_ID = "5742833c29b82ec2720ffde93c050dc27c0856bae702483ab7525b3b8ffc2cb7";
    
    /**
     * minify strips the whitespace of the query text. The $registrationToken variable declared
     * here is non-null and must keep the same name as the key used in Variables and in
     * Data.$responseFields.
     */
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("mutation Register($registrationToken: RegistrationToken!) {\n  " +
                    "registerForPushNotification(registrationToken: $registrationToken) {\n    __typename\n  }\n}");
    
    /**
     * Returned by name(), and equal to the operation name written in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        
        @Override
        public String name() {
            return "Register";
        }
        
    };
    
    /**
     * Set once in the constructor and never replaced, so the variables stay fixed for the life of
     * the mutation.
     */
    public final RegisterMutation.Variables variables;
    
    public RegisterMutation(@NotNull RegistrationToken registrationToken) {
        // Fails at construction with the message "registrationToken == null", rather than later
        // when the request body is marshalled.
        Utils.checkNotNull(registrationToken, "registrationToken == null");
        this.variables = new RegisterMutation.Variables(registrationToken);
    }
    
    public String operationId() {
        return OPERATION_ID;
    }
    
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }
    
    /**
     * The parsed Data is already the type callers receive, so it is passed through unchanged.
     */
    public RegisterMutation.Data wrapData(RegisterMutation.Data data) {
        return data;
    }
    
    public RegisterMutation.Variables variables() {
        return variables;
    }
    
    /**
     * Builds a new mapper on each call; SimpleOperationResponseParser uses it to turn the response
     * into Data.
     */
    public ResponseFieldMapper<RegisterMutation.Data> responseFieldMapper() {
        return new RegisterMutation.Data.Mapper();
    }
    
    public static Builder builder() {
        return new Builder();
    }
    
    @Override
    public @NotNull okio.ByteString composeRequestBody(@NotNull final ScalarTypeAdapters scalarTypeAdapters) {
        // Passes autoPersistQueries false and withQueryDocument true, so the body carries the full
        // query text together with the variables.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }
    
    @Override
    public @NotNull okio.ByteString composeRequestBody() {
        // Same flags as the overload above, using Apollo's default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public @NotNull okio.ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            @NotNull final ScalarTypeAdapters scalarTypeAdapters) {
        // The only overload that lets the caller choose both flags; the two other overloads fix
        // them at false and true.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }
    
    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }
    
    @Override
    public @NotNull
    Response<Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Delegates the whole response to SimpleOperationResponseParser, which builds Data through
        // responseFieldMapper().
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }
    
    
    @Override
    public @NotNull Response<Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }
    
    @Override
    public @NotNull Response<Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a fresh okio Buffer so that the BufferedSource overload can read
        // them.
        okio.Buffer buffer = new okio.Buffer().write(byteString);
        return parse(buffer, scalarTypeAdapters);
    }
    
    @Override
    public @NotNull Response<Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }
    
    
    /**
     * Mutable builder whose field stays null until registrationToken(...) is called.
     */
    public static final class Builder {
        
        public @NotNull RegistrationToken registrationToken;
        
        public Builder registrationToken(@NotNull RegistrationToken registrationToken) {
            this.registrationToken = registrationToken;
            return this;
        }
        
        public RegisterMutation build() {
            // Applies the same null check and message as the constructor, so a builder that was
            // never given a token fails here.
            Utils.checkNotNull(registrationToken, "registrationToken == null");
            return new RegisterMutation(registrationToken);
        }
        
    }
    
    public static final class Variables extends Operation.Variables {
        
        public final @NotNull
        RegistrationToken registrationToken;
        
        /**
         * A LinkedHashMap keeps the variables in insertion order. Marking it transient keeps it
         * out of Java serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        
        public Variables(@NotNull RegistrationToken registrationToken) {
            this.registrationToken = registrationToken;
            // Stores the token under the name the query declares, so valueMap() and the marshaller
            // agree on that key.
            this.valueMap.put("registrationToken", registrationToken);
        }
        
        public @NotNull RegistrationToken registrationToken() {
            return this.registrationToken;
        }
        
        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot add or remove variables, while the view
            // still reflects the backing map.
            return Collections.unmodifiableMap(valueMap);
        }
        
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Writes the token as a nested input object under the variable's name, and
                    // leaves its inner fields to RegistrationToken's own marshaller.
                    writer.writeObject("registrationToken", registrationToken.marshaller());
                }
            };
        }
        
    }
    
    public static class Data implements Operation.Data {
        
        /**
         * Describes the single root field: its response name and field name, its registrationToken
         * argument bound to the variable of that name, and true meaning it may be null, with no
         * conditions. Both marshaller() and Mapper read it at index 0.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forObject("registerForPushNotification", "registerForPushNotification",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("registrationToken", new UnmodifiableMapBuilder<>(2)
                                        .put("kind", "Variable")
                                        .put("variableName", "registrationToken")
                                        .build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };
        
        /**
         * Null when the server returns null for the field, which $responseFields allows.
         */
        public final @Nullable
        RegisterForPushNotification registerForPushNotification;
        
        /**
         * Memo slots for toString and hashCode. They are volatile so another thread sees a stored
         * value, and a race only recomputes the same result because the fields are final.
         */
        public transient volatile String $toString;
        
        public transient volatile int $hashCode;
        
        /**
         * A separate flag is needed because 0 is a valid hash and cannot mean "not computed yet".
         */
        public transient volatile boolean $hashCodeMemoized;
        
        public Data(@Nullable RegisterForPushNotification registerForPushNotification) {
            this.registerForPushNotification = registerForPushNotification;
        }
        
        public @Nullable
        RegisterForPushNotification registerForPushNotification() {
            return this.registerForPushNotification;
        }
        
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes null when the nested object is absent, and otherwise delegates to the
                    // nested object's own marshaller.
                    writer.writeObject($responseFields[0],
                            registerForPushNotification != null ? registerForPushNotification.marshaller() : null);
                }
            };
        }
        
        @Override
        public String toString() {
            // Built on the first call and reused afterwards. It never goes stale because the field
            // it prints is final.
            if ($toString == null) {
                $toString = "Data{"
                        + "registerForPushNotification=" + registerForPushNotification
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
                // Null-safe comparison of the one field, so two Data whose fields are both null
                // are equal.
                return ((this.registerForPushNotification == null) ?
                               (that.registerForPushNotification == null) : this.registerForPushNotification
                                                                                      .equals
                                                                                              (that
                                                                                                       .registerForPushNotification));
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Starts from 1 × 1000003 and XORs in the field's hash, or 0 for null; for
                // example, a null field gives 1000003.
                h ^= (registerForPushNotification == null) ?
                             0 : registerForPushNotification.hashCode();
                $hashCode = h;
                // Set after $hashCode, so a thread that reads the flag as true also sees the
                // stored value.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<Data> {
            
            /**
             * Created once per Data.Mapper and reused for every nested object this mapper reads.
             */
            public final RegisterForPushNotification.Mapper registerForPushNotificationFieldMapper = new RegisterForPushNotification.Mapper();
            
            @Override
            public Data map(ResponseReader reader) {
                // The object reader hands the nested response to the child mapper, which reads
                // __typename.
                final RegisterForPushNotification registerForPushNotification = reader.readObject
                        ($responseFields[0], new ResponseReader.ObjectReader<RegisterForPushNotification>() {
                            @Override
                            public RegisterForPushNotification read(ResponseReader reader) {
                                return registerForPushNotificationFieldMapper.map(reader);
                            }
                        });
                return new Data(registerForPushNotification);
            }
        }
        
    }
    
    public static class RegisterForPushNotification {
        
        /**
         * __typename takes no arguments and is marked non-null by the false flag.
         */
        public static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };
        
        public final @NotNull
        String __typename;
        
        public transient volatile String $toString;
        
        public transient volatile int $hashCode;
        
        public transient volatile boolean $hashCodeMemoized;
        
        public RegisterForPushNotification(@NotNull String __typename) {
            // Rejects a missing __typename, so a bad response fails while mapping instead of
            // leaving a null field.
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
                $toString = "RegisterForPushNotification{"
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
            if (o instanceof RegisterForPushNotification) {
                RegisterForPushNotification that = (RegisterForPushNotification) o;
                // The constructor guarantees __typename is non-null, so no null check is needed
                // here.
                return this.__typename.equals(that.__typename);
            }
            return false;
        }
        
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // The result is 1000003 XOR __typename.hashCode(), cached after the first call.
                h ^= __typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
        
        public static final class Mapper implements ResponseFieldMapper<RegisterForPushNotification> {
            @Override
            public RegisterForPushNotification map(ResponseReader reader) {
                // If readString gives null, the constructor's check throws.
                final String __typename = reader.readString($responseFields[0]);
                return new RegisterForPushNotification(__typename);
            }
        }
        
    }
    
}
