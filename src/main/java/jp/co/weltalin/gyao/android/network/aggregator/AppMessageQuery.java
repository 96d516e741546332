/*
 * Defines a GraphQL query that asks for the messages shown to the ANDROID_SD_APP agent for one
 * user type, and turns the JSON reply into immutable Message and Miffy objects held in Data. A
 * caller creates the query with a MessageUserType, either directly or through Builder, and that
 * value is kept in Variables. composeRequestBody serialises the document together with those
 * variables. parse sends the reply through SimpleOperationResponseParser, which calls Data.Mapper,
 * then Message.Mapper for each list item, then Miffy.Mapper for each nested object. Each response
 * class has a static fields array whose indices are shared by its mapper and its marshaller, so
 * reading and writing follow the same order.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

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
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.MessageType;
import jp.co.weltalin.gyao.android.network.aggregator.type.MessageUserType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * The raw data type and the wrapped data type are both Data, so wrapData hands back the same
 * object unchanged.
 */
public final class AppMessageQuery
        implements Query<AppMessageQuery.Data, AppMessageQuery.Data, AppMessageQuery.Variables> {
    /**
     * Returned by operationId() as the identity of this operation, so the request composer can
     * name the query by this id instead of by its text.
     */
    public static final String OPERATION_ID = "9b497c219ab4badd6cfaea657aec3fd4412f2a6dc18fd89bab7ef84f15f07e1a";
    /**
     * Minified once, when the class loads. The fields selected here must match the fields arrays
     * of Data, Message and Miffy, because the mappers read only the fields those arrays list. The
     * agent argument is a literal, while the user type comes from the $type variable.
     */
    public static final String QUERY_DOCUMENT =
            QueryDocumentMinifier.minify("query AppMessageQuery($type: MessageUserType!) {\n"
                    + "  messages(agent: ANDROID_SD_APP, userAttributes: {type: $type}) {\n"
                    + "    __typename\n"
                    + "    id\n"
                    + "    type\n"
                    + "    message\n"
                    + "    description\n"
                    + "    imageUrl\n"
                    + "    url\n"
                    + "    events\n"
                    + "    miffy {\n"
                    + "      __typename\n"
                    + "      experimentId\n"
                    + "      bucketId\n"
                    + "    }\n"
                    + "  }\n"
                    + "}");
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "AppMessageQuery";
        }
    };
    /**
     * Set once in the constructor and holds the query's only variable, type.
     */
    public final AppMessageQuery.Variables variables;

    /**
     * Rejects a null type here, so a Variables object built through this constructor or through
     * Builder always has a type.
     */
    public AppMessageQuery(@NotNull MessageUserType type) {
        Utils.checkNotNull(type, "type == null");
        this.variables = new AppMessageQuery.Variables(type);
    }

    public String operationId() {
        return OPERATION_ID;
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    public AppMessageQuery.Data wrapData(AppMessageQuery.Data data) {
        return data;
    }

    public AppMessageQuery.Variables variables() {
        return this.variables;
    }

    public ResponseFieldMapper<AppMessageQuery.Data> responseFieldMapper() {
        return new AppMessageQuery.Data.Mapper();
    }

    @NotNull
    public ByteString composeRequestBody() {
        // Uses the defaults: no automatic persisted query, the full document included, and the
        // default scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller choose whether the request carries the document text, relies on the
        // operation id, or both.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static AppMessageQuery.Builder builder() {
        return new AppMessageQuery.Builder();
    }

    @NotNull
    public Response<AppMessageQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        return this.parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    public Response<AppMessageQuery.Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    public Response<AppMessageQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return this.parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    public Response<AppMessageQuery.Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into an okio Buffer, which is a BufferedSource, so both parse overloads
        // end up in SimpleOperationResponseParser.
        return this.parse((new Buffer()).write(byteString), scalarTypeAdapters);
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * One entry of the messages list. Required fields are checked in the constructor; nullable
     * fields are stored as given.
     */
    public static class Message {
        /**
         * Index order: 0 __typename, 1 id, 2 type, 3 message, 4 description, 5 imageUrl, 6 url, 7
         * events, 8 miffy. The marshaller and Mapper both depend on these positions, so reordering
         * the array breaks both.
         */
        public static final ResponseField[] fields;
        @NotNull
        public final String typename;
        @NotNull
        public final String id;
        @NotNull
        public final MessageType type;
        @Nullable
        public final String message;
        @Nullable
        public final String description;
        @Nullable
        public final String imageUrl;
        @Nullable
        public final String url;
        @NotNull
        public final List<String> events;
        @Nullable
        public final AppMessageQuery.Miffy miffy;
        /**
         * Lazy caches for toString and hashCode. They are transient so they are not serialized,
         * and volatile so a value cached by one thread is visible to the others. At worst, two
         * threads compute the same value twice.
         */
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        public Message(@NotNull String typename, @NotNull String id, @NotNull MessageType type, @Nullable String message, @Nullable String description, @Nullable String imageUrl, @Nullable String url, @NotNull List<String> events, @Nullable AppMessageQuery.Miffy miffy) {
            // checkNotNull throws when a required field is null: __typename, id, type or events. A
            // reply item with no type therefore fails here.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.type = Utils.checkNotNull(type, "type == null");
            this.message = message;
            this.description = description;
            this.imageUrl = imageUrl;
            this.url = url;
            this.events = Utils.checkNotNull(events, "events == null");
            this.miffy = miffy;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @NotNull
        public MessageType type() {
            return this.type;
        }

        @Nullable
        public String message() {
            return this.message;
        }

        @Nullable
        public String description() {
            return this.description;
        }

        @Nullable
        public String imageUrl() {
            return this.imageUrl;
        }

        @Nullable
        public String url() {
            return this.url;
        }

        @NotNull
        public List<String> events() {
            return this.events;
        }

        @Nullable
        public AppMessageQuery.Miffy miffy() {
            return this.miffy;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Message.fields[0], Message.this.typename);
                    // id, imageUrl and url are written as custom scalars of type ID and URL, so
                    // the scalar adapters in use decide their form. The enum type is written as
                    // its raw string.
                    writer.writeCustom((ResponseField.CustomTypeField) Message.fields[1], Message.this.id);
                    writer.writeString(Message.fields[2], Message.this.type.rawValue());
                    writer.writeString(Message.fields[3], Message.this.message);
                    writer.writeString(Message.fields[4], Message.this.description);
                    writer.writeCustom((ResponseField.CustomTypeField) Message.fields[5], Message.this.imageUrl);
                    writer.writeCustom((ResponseField.CustomTypeField) Message.fields[6], Message.this.url);
                    // Writes each event string as a separate list item, keeping the list's order.
                    writer.writeList(Message.fields[7], Message.this.events, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                String item = (String) iterator.next();
                                listItemWriter.writeString(item);
                            }

                        }
                    });
                    // When miffy is null, a null object is written instead of leaving the field
                    // out.
                    writer.writeObject(Message.fields[8], Message.this.miffy != null ? Message.this.miffy.marshaller() : null);
                }
            };
        }

        public String toString() {
            // Built on the first call and then reused. All fields are final, so the cached string
            // never goes stale.
            if (this.$toString == null) {
                this.$toString = "Message{__typename=" + this.typename + ", id=" + this.id + ", type=" + this.type + ", message=" + this.message + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ", url=" + this.url + ", events=" + this.events + ", miffy=" + this.miffy + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof AppMessageQuery.Message) {
                    AppMessageQuery.Message that = (AppMessageQuery.Message) o;
                    // A nullable field equals another only when both are null or both are equal.
                    // events uses List.equals, so the order of the events matters.
                    return this.typename.equals(that.typename) && this.id.equals(that.id) && this.type.equals(that.type) && (this.message == null ? that.message == null : this.message.equals(that.message)) && (this.description == null ? that.description == null : this.description.equals(that.description)) && (this.imageUrl == null ? that.imageUrl == null : this.imageUrl.equals(that.imageUrl)) && (this.url == null ? that.url == null : this.url.equals(that.url)) && this.events.equals(that.events) && (this.miffy == null ? that.miffy == null : this.miffy.equals(that.miffy));
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.id.hashCode();
                h = h * 1000003 ^ this.type.hashCode();
                h = h * 1000003 ^ (this.message == null ? 0 : this.message.hashCode());
                h = h * 1000003 ^ (this.description == null ? 0 : this.description.hashCode());
                h = h * 1000003 ^ (this.imageUrl == null ? 0 : this.imageUrl.hashCode());
                h = h * 1000003 ^ (this.url == null ? 0 : this.url.hashCode());
                h = h * 1000003 ^ this.events.hashCode();
                h = h * 1000003 ^ (this.miffy == null ? 0 : this.miffy.hashCode());
                // $hashCode is written before the volatile flag, so a thread that sees the flag as
                // true also sees the stored hash.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        static {
            // Fields flagged false are required (__typename, id, type, events), and the rest may
            // be null. id is tied to CustomType.ID and both links to CustomType.URL. type is
            // declared as a string because the enum travels as its raw value.
            fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("type", "type", null, false, Collections.emptyList()), ResponseField.forString("message", "message", null, true, Collections.emptyList()), ResponseField.forString("description", "description", null, true, Collections.emptyList()), ResponseField.forCustomType("imageUrl", "imageUrl", null, true, CustomType.URL, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, true, CustomType.URL, Collections.emptyList()), ResponseField.forList("events", "events", null, false, Collections.emptyList()), ResponseField.forObject("miffy", "miffy", null, true, Collections.emptyList())};
        }

        public static final class Mapper implements ResponseFieldMapper<AppMessageQuery.Message> {
            /**
             * A single Miffy mapper is reused for every message this Mapper reads.
             */
            public final AppMessageQuery.Miffy.Mapper miffyFieldMapper = new AppMessageQuery.Miffy.Mapper();

            public Mapper() {
            }

            public AppMessageQuery.Message map(ResponseReader reader) {
                final String __typename = reader.readString(AppMessageQuery.Message.fields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) AppMessageQuery.Message.fields[1]);
                String typeStr = reader.readString(AppMessageQuery.Message.fields[2]);
                // A missing type stays null, and the Message constructor then throws. A type
                // string that is present is converted with MessageType.safeValueOf.
                final MessageType type = typeStr != null ? MessageType.safeValueOf(typeStr) : null;
                final String message = reader.readString(AppMessageQuery.Message.fields[3]);
                final String description = reader.readString(AppMessageQuery.Message.fields[4]);
                final String imageUrl = reader.readCustomType((ResponseField.CustomTypeField) AppMessageQuery.Message.fields[5]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) AppMessageQuery.Message.fields[6]);
                // Reads each list item as a plain string.
                final List<String> events = reader.readList(AppMessageQuery.Message.fields[7], new ResponseReader.ListReader<String>() {
                    public String read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readString();
                    }
                });
                // Passes the nested object to the shared miffyFieldMapper, which builds the Miffy
                // from its three fields.
                final AppMessageQuery.Miffy miffy = (AppMessageQuery.Miffy) reader.readObject(AppMessageQuery.Message.fields[8], new ResponseReader.ObjectReader<AppMessageQuery.Miffy>() {
                    public AppMessageQuery.Miffy read(ResponseReader reader) {
                        return Mapper.this.miffyFieldMapper.map(reader);
                    }
                });
                return new AppMessageQuery.Message(__typename, id, type, message, description, imageUrl, url, events, miffy);
            }
        }
    }

    /**
     * Nested object inside a Message, made of three required strings.
     */
    public static class Miffy {
        /**
         * Index order: 0 __typename, 1 experimentId, 2 bucketId. The marshaller and Mapper both
         * use these positions.
         */
        public static final ResponseField[] fields;
        @NotNull
        public final String typename;
        @NotNull
        public final String experimentId;
        @NotNull
        public final String bucketId;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        public Miffy(@NotNull String typename, @NotNull String experimentId, @NotNull String bucketId) {
            // All three fields are required, so a reply missing any of them fails here with a null
            // check.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.experimentId = Utils.checkNotNull(experimentId, "experimentId == null");
            this.bucketId = Utils.checkNotNull(bucketId, "bucketId == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String experimentId() {
            return this.experimentId;
        }

        @NotNull
        public String bucketId() {
            return this.bucketId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(Miffy.fields[0], Miffy.this.typename);
                    writer.writeString(Miffy.fields[1], Miffy.this.experimentId);
                    writer.writeString(Miffy.fields[2], Miffy.this.bucketId);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Miffy{__typename=" + this.typename + ", experimentId=" + this.experimentId + ", bucketId=" + this.bucketId + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof AppMessageQuery.Miffy) {
                    AppMessageQuery.Miffy that = (AppMessageQuery.Miffy) o;
                    // No null checks are needed, because the constructor guarantees all three
                    // fields are non-null.
                    return this.typename.equals(that.typename) && this.experimentId.equals(that.experimentId) && this.bucketId.equals(that.bucketId);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // Starts from 1, then for each field multiplies by 1000003 and XORs in that
                // field's hash. Overflow simply wraps around the int range.
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.experimentId.hashCode();
                h = h * 1000003 ^ this.bucketId.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        static {
            // Every field is flagged false, which means required. This matches the constructor's
            // null checks.
            fields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("experimentId", "experimentId", null, false, Collections.emptyList()), ResponseField.forString("bucketId", "bucketId", null, false, Collections.emptyList())};
        }

        public static final class Mapper implements ResponseFieldMapper<AppMessageQuery.Miffy> {
            public Mapper() {
            }

            /**
             * Reads in array order. If any string is null, the constructor throws instead of
             * returning a partial Miffy.
             */
            public AppMessageQuery.Miffy map(ResponseReader reader) {
                String __typename = reader.readString(AppMessageQuery.Miffy.fields[0]);
                String experimentId = reader.readString(AppMessageQuery.Miffy.fields[1]);
                String bucketId = reader.readString(AppMessageQuery.Miffy.fields[2]);
                return new AppMessageQuery.Miffy(__typename, experimentId, bucketId);
            }
        }
    }

    /**
     * Holds the single type variable twice: as a typed field for type(), and in a map keyed by the
     * document's variable name.
     */
    public static final class Variables extends Operation.Variables {
        @NotNull
        public final MessageUserType messageType;
        public final transient Map<String, Object> valueMap;

        public Variables(@NotNull MessageUserType type) {
            // A LinkedHashMap keeps insertion order. Its only key is "type", which matches $type
            // in QUERY_DOCUMENT.
            this.valueMap = new LinkedHashMap();
            this.messageType = type;
            this.valueMap.put("type", type);
        }

        @NotNull
        public MessageUserType type() {
            return this.messageType;
        }

        public Map<String, Object> valueMap() {
            // Returns a read-only view, so callers cannot change the variables the request is sent
            // with.
            return Collections.unmodifiableMap(this.valueMap);
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Sends the enum's raw value under "type", the name of the $type variable.
                    writer.writeString("type", Variables.this.messageType.rawValue());
                }
            };
        }
    }

    /**
     * Root of the reply: the messages list, or null when the reply has none.
     */
    public static class Data implements Operation.Data {
        public static final ResponseField[] fields;
        /**
         * May be null, because the messages field is declared nullable. A null list and an empty
         * list stay different.
         */
        @Nullable
        public final List<AppMessageQuery.Message> messages;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable List<AppMessageQuery.Message> messages) {
            this.messages = messages;
        }

        @Nullable
        public List<AppMessageQuery.Message> messages() {
            return this.messages;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // Writes each Message as a nested object using that Message's own marshaller.
                    writer.writeList(Data.fields[0], Data.this.messages, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while (iterator.hasNext()) {
                                AppMessageQuery.Message item = (AppMessageQuery.Message) iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                this.$toString = "Data{messages=" + this.messages + "}";
            }

            return this.$toString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof AppMessageQuery.Data) {
                    AppMessageQuery.Data that = (AppMessageQuery.Data) o;
                    // A null list equals only another null list. Otherwise List.equals compares
                    // each Message in order.
                    return this.messages == null ? that.messages == null : this.messages.equals(that.messages);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int h = 1;
                // Example: with messages null, h = 1 * 1000003 ^ 0 = 1000003. Otherwise the list's
                // hash, built from each Message.hashCode, is XORed in instead.
                h = h * 1000003 ^ (this.messages == null ? 0 : this.messages.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        static {
            // The argument map mirrors the document. agent is the literal ANDROID_SD_APP.
            // userAttributes.type is a variable reference (kind Variable, variableName type), so
            // it can be resolved against the "type" entry of Variables.valueMap. The true flag
            // marks the list as nullable.
            fields = new ResponseField[]{ResponseField.forList("messages", "messages", (new UnmodifiableMapBuilder(2)).put("agent", "ANDROID_SD_APP").put("userAttributes", (new UnmodifiableMapBuilder(1)).put("type", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "type").build()).build()).build(), true, Collections.emptyList())};
        }

        public static final class Mapper implements ResponseFieldMapper<AppMessageQuery.Data> {
            /**
             * A single Message mapper is reused for every list item.
             */
            public final AppMessageQuery.Message.Mapper messageFieldMapper = new AppMessageQuery.Message.Mapper();

            public Mapper() {
            }

            public AppMessageQuery.Data map(ResponseReader reader) {
                // The outer ListReader reads each item as a nested object. The inner ObjectReader
                // hands that object to messageFieldMapper.
                final List<AppMessageQuery.Message> messages = reader.readList(AppMessageQuery.Data.fields[0], new ResponseReader.ListReader<AppMessageQuery.Message>() {
                    public AppMessageQuery.Message read(ResponseReader.ListItemReader listItemReader) {
                        return (AppMessageQuery.Message) listItemReader.readObject(new ResponseReader.ObjectReader<AppMessageQuery.Message>() {
                            public AppMessageQuery.Message read(ResponseReader reader) {
                                return Mapper.this.messageFieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new AppMessageQuery.Data(messages);
            }
        }
    }

    /**
     * Mutable alternative to the constructor. type stays unset until type() is called.
     */
    public static final class Builder {
        @NotNull
        public MessageUserType type;

        public Builder() {
        }

        public AppMessageQuery.Builder type(@NotNull MessageUserType type) {
            this.type = type;
            return this;
        }

        public AppMessageQuery build() {
            // Throws if type() was never called or was given null. Otherwise the constructor
            // checks the value again.
            Utils.checkNotNull(this.type, "type == null");
            return new AppMessageQuery(this.type);
        }
    }
}
