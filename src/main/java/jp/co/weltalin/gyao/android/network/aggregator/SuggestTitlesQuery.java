/*
 * Defines the SuggestTitles GraphQL query for Apollo: it holds checked variables, the minified
 * query text and a fixed operation id, and turns response bytes into immutable Data objects.
 * Callers create it through the constructor or the Builder; composeRequestBody serializes the
 * variables through Variables.marshaller, and every parse overload ends in
 * SimpleOperationResponseParser, which drives Data.Mapper. Data.Mapper reads the suggestTitles
 * list and gives each element to one shared SuggestTitle.Mapper, which in turn gives each keyword
 * to one shared Keyword.Mapper. The static fields arrays of Data, SuggestTitle and Keyword are
 * used by position in both mappers and marshallers, so their order must match both sides and the
 * selection in QUERY_DOCUMENT.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.LogicaAgent;
import jp.co.weltalin.gyao.android.network.aggregator.type.ServiceType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


/**
 * Query to load suggestions
 */
public final class SuggestTitlesQuery implements Query<SuggestTitlesQuery.Data, SuggestTitlesQuery.Data, SuggestTitlesQuery.Variables> {
    /**
     * Returned unchanged by operationId(); it is a constant kept next to the document, not
     * computed from it at runtime.
     */
    public static final String OPERATION_ID = "63d902cc8f4efc3c40529dc2068558dff861cb65b75542ca461bd23a0a3b3cdf";
    
    /**
     * Minified once at class load. $query, $vmDevice and $logicaAgent are declared non-null while
     * $first is nullable, matching the Input<Integer> wrapper used for first. The selected fields
     * are what the fields arrays of SuggestTitle and Keyword read, so changing the selection means
     * changing those arrays and mappers too.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
      "query SuggestTitles($query: String!, $first: Int, $vmDevice: VmDevice!, $logicaAgent: LogicaAgent!) {\n"
          + "  suggestTitles(query: $query, first: $first, vmDevice: $vmDevice, logicaAgent: $logicaAgent) {\n"
          + "    __typename\n"
          + "    contentId\n"
          + "    titleName\n"
          + "    url\n"
          + "    categoryName\n"
          + "    serviceType\n"
          + "    keywords {\n"
          + "      __typename\n"
          + "      hit\n"
          + "      word\n"
          + "    }\n"
          + "  }\n"
          + "}"
    );
    
    /**
     * A single anonymous OperationName shared by every instance through name().
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override public String name() {
            return "SuggestTitles";
        }
    };

    public final SuggestTitlesQuery.Variables variables;

    /**
     * Rejects null arguments up front via Utils.checkNotNull; first must itself be a non-null
     * Input even when its value is meant to be left out, so pass Input.absent() rather than null
     * to omit it. The Variables built here are the only ones this instance ever exposes.
     */
    public SuggestTitlesQuery(@NotNull String query, @NotNull Input<Integer> first, @NotNull VmDevice vmDevice, @NotNull LogicaAgent logicaAgent) {
        Utils.checkNotNull(query, "query == null");
        Utils.checkNotNull(first, "first == null");
        Utils.checkNotNull(vmDevice, "vmDevice == null");
        Utils.checkNotNull(logicaAgent, "logicaAgent == null");
        variables = new SuggestTitlesQuery.Variables(query, first, vmDevice, logicaAgent);
    }

    @Override public String operationId() {
        return OPERATION_ID;
    }

    @Override public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    /**
     * No conversion is needed because Data serves as both the raw and the wrapped data type of
     * this query, so the parsed object passes through as is.
     */
    @Override public SuggestTitlesQuery.Data wrapData(SuggestTitlesQuery.Data data) {
        return data;
    }

    @Override public SuggestTitlesQuery.Variables variables() {
        return variables;
    }

    /**
     * Returns a fresh Data.Mapper on each call; its nested SuggestTitle.Mapper and Keyword.Mapper
     * are created with it and reused for every list element within that parse.
     */
    @Override public ResponseFieldMapper<SuggestTitlesQuery.Data> responseFieldMapper() {
        return new SuggestTitlesQuery.Data.Mapper();
    }

    @Override public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Every other parse overload ends here; SimpleOperationResponseParser reads the JSON from the
     * source and builds Data using this query's responseFieldMapper().
     */
    @Override public @NotNull Response<SuggestTitlesQuery.Data> parse(@NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Copies the bytes into an okio Buffer so that the BufferedSource overload does the actual
     * parsing.
     */
    @Override public @NotNull Response<SuggestTitlesQuery.Data> parse(@NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    /**
     * The overloads without adapters fall back to ScalarTypeAdapters.DEFAULT, which then governs
     * how the ID and URL custom scalars are read.
     */
    @Override public @NotNull Response<SuggestTitlesQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override public @NotNull Response<SuggestTitlesQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Both short forms send the full query document (withQueryDocument true) without automatic
     * persisted queries (autoPersistQueries false); the three-argument overload lets callers
     * change either flag.
     */
    @Override public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @Override public @NotNull ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override public @NotNull ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable collector for the constructor arguments; nothing is validated until build(), except
     * in firstInput, which rejects a null Input immediately.
     */
    public static final class Builder {
        public @NotNull String query;
        /**
         * Starts absent, so a builder that never sets first produces variables with no first entry
         * at all: builder().query("a").vmDevice(d).logicaAgent(l).build() yields a valueMap with
         * three keys.
         */
        public Input<Integer> first = Input.absent();
        public @NotNull VmDevice vmDevice;
        public @NotNull LogicaAgent logicaAgent;

        public Builder query(@NotNull String query) {
            this.query = query;
            return this;
        }

        /**
         * Input.fromNullable marks the value as defined even when it is null, so first(null) sends
         * an explicit null for first, unlike leaving first unset, which omits the entry.
         */
        public Builder first(@Nullable Integer first) {
            this.first = Input.fromNullable(first);
            return this;
        }

        public Builder firstInput(@NotNull Input<Integer> first) {
            this.first = Utils.checkNotNull(first, "first == null");
            return this;
        }

        public Builder vmDevice(@NotNull VmDevice vmDevice) {
            this.vmDevice = vmDevice;
            return this;
        }

        public Builder logicaAgent(@NotNull LogicaAgent logicaAgent) {
            this.logicaAgent = logicaAgent;
            return this;
        }

        /**
         * first needs no check here because it starts as Input.absent() and firstInput refuses
         * null; the constructor then repeats all four checks.
         */
        public SuggestTitlesQuery build() {
            Utils.checkNotNull(query, "query == null");
            Utils.checkNotNull(vmDevice, "vmDevice == null");
            Utils.checkNotNull(logicaAgent, "logicaAgent == null");
            return new SuggestTitlesQuery(query, first, vmDevice, logicaAgent);
        }
    }

    /**
     * Immutable holder of the query's arguments, exposed two ways: valueMap() gives the raw
     * objects with enums kept as enum values, while marshaller() writes the wire form with enums
     * as rawValue strings.
     */
    public static final class Variables extends Operation.Variables {
        public final @NotNull String query;
        public final Input<Integer> first;
        public final @NotNull VmDevice vmDevice;
        public final @NotNull LogicaAgent logicaAgent;

        /**
         * LinkedHashMap keeps insertion order, so entries come out as query, first, vmDevice,
         * logicaAgent; transient keeps it out of Java serialization of this object.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Performs no null checks of its own and relies on callers having validated the arguments;
         * a null first would fail at the defined check below.
         */
        public Variables(@NotNull String query, Input<Integer> first, @NotNull VmDevice vmDevice, @NotNull LogicaAgent logicaAgent) {
            this.query = query;
            this.first = first;
            this.vmDevice = vmDevice;
            this.logicaAgent = logicaAgent;
            this.valueMap.put("query", query);
            // Only a defined Input becomes an entry: with first absent the map holds three
            // entries, and with first set to 20 it holds four, mapping first to 20.
            if (first.defined) {
                this.valueMap.put("first", first.value);
            }
            this.valueMap.put("vmDevice", vmDevice);
            this.valueMap.put("logicaAgent", logicaAgent);
        }

        public @NotNull String query() {
            return query;
        }

        public Input<Integer> first() {
            return first;
        }

        public @NotNull VmDevice vmDevice() {
            return vmDevice;
        }

        public @NotNull LogicaAgent logicaAgent() {
            return logicaAgent;
        }

        /**
         * Wraps the internal map read-only on every call, so callers cannot change the variables
         * through the returned map.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                // Follows the same rules as valueMap: first is written only when defined, and the
                // two enum variables are written as their rawValue strings rather than as enum
                // objects.
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("query", query);
                    if (first.defined) {
                        writer.writeInt("first", first.value);
                    }
                    writer.writeString("vmDevice", vmDevice.rawValue());
                    writer.writeString("logicaAgent", logicaAgent.rawValue());
                }
            };
        }
    }

    /**
     * Response data
     */
    public static class Data implements Operation.Data {
        /**
         * A single list field whose four arguments are each a Variable reference, filled at
         * execution from the variable of the same name. The true flag marks the field as optional,
         * which matches the nullable suggestTitles list.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forList("suggestTitles", "suggestTitles", new UnmodifiableMapBuilder<String, Object>(4)
            .put("query", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "query").build())
            .put("first", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "first").build())
            .put("vmDevice", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "vmDevice").build())
            .put("logicaAgent", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "logicaAgent").build())
          .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the response carries no list for suggestTitles; the list is stored as given,
         * not copied.
         */
        public final @Nullable List<SuggestTitle> suggestTitles;

        /**
         * These three transient volatile fields lazily cache toString and hashCode; the cached
         * values assume the list is not changed after construction, or they go stale.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Data(@Nullable List<SuggestTitle> suggestTitles) {
            this.suggestTitles = suggestTitles;
        }

        /**
         * Title list
         */
        public @Nullable List<SuggestTitle> suggestTitles() {
            return this.suggestTitles;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                // Each SuggestTitle writes itself through its own marshaller, so the output nests
                // in the same shape the mapper reads.
                writer.writeList(fields[0], suggestTitles, new ResponseWriter.ListWriter() {
                      @Override
                      public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (SuggestTitle $item : (List<SuggestTitle>) items) {
                          listItemWriter.writeObject($item.marshaller());
                        }
                      }
                });
                }
            };
        }

        @Override
        public String toString() {
            // Racing threads may each build the string, but all build it from the same final
            // fields, so whichever write lands last stores an equal string.
            if ($toString == null) {
            $toString = new StringBuilder("Data{suggestTitles=").append(suggestTitles).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SuggestTitlesQuery.Data) {
                Data that = (SuggestTitlesQuery.Data) o;
                // Null-aware comparison: two Data objects with null lists are equal; otherwise
                // List.equals compares the elements in order.
                return ((this.suggestTitles == null) ? (that.suggestTitles == null) : this.suggestTitles.equals(that.suggestTitles));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // $hashCode is stored before the volatile flag is set, so a thread that sees
            // $hashCodeMemoized as true also sees the stored hash. Worked value: with a null list,
            // h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= (suggestTitles == null) ? 0 : suggestTitles.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SuggestTitlesQuery.Data> {
            /**
             * Created once per Data.Mapper and reused for every element of the list.
             */
            public final SuggestTitle.Mapper suggestTitleMapper = new SuggestTitle.Mapper();

            @Override
            public SuggestTitlesQuery.Data map(ResponseReader reader) {
                // readList calls the ListReader once per element; each element is read as a nested
                // object and handed to suggestTitleMapper, so the result keeps the response's
                // order.
                return new SuggestTitlesQuery.Data(
                    reader.readList(fields[0], new ResponseReader.ListReader<SuggestTitle>() {
                      @Override
                      public SuggestTitle read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SuggestTitle>() {
                          @Override
                          public SuggestTitle read(ResponseReader reader) {
                            return suggestTitleMapper.map(reader);
                          }
                        });
                      }
                    })
                  );
            }
        }
    }

    /**
     * Suggested title
     */
    public static class SuggestTitle {
        /**
         * Positions matter: marshaller and Mapper address these entries as fields[0] to fields[6].
         * All are declared non-optional by the false flag, matching the null checks in the
         * constructor; contentId and url are custom scalars of type ID and URL, read and written
         * through the scalar type adapters.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("contentId", "contentId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("categoryName", "categoryName", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("serviceType", "serviceType", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forList("keywords", "keywords", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        public final @NotNull String __typename;

        /**
         * The content ID
         */
        public final @NotNull String contentId;

        /**
         * The title name of the content
         */
        public final @NotNull String titleName;

        /**
         * The url
         */
        public final @NotNull String url;

        /**
         * The category name of the content
         */
        public final @NotNull String categoryName;

        /**
         * Holds the enum converted from the response string; the marshaller writes it back with
         * rawValue().
         */
        public final @NotNull ServiceType serviceType;

        /**
         * The keyword list
         */
        public final @NotNull List<Keyword> keywords;

        /**
         * Lazy caches as in Data; they stay valid only while keywords is left unmodified.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Every argument must be non-null; a field missing from the response, including a
         * serviceType that came back null, makes construction fail here through checkNotNull.
         */
        public SuggestTitle(@NotNull String __typename, @NotNull String contentId, @NotNull String titleName, @NotNull String url, @NotNull String categoryName, @NotNull ServiceType serviceType, @NotNull List<Keyword> keywords) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.contentId = Utils.checkNotNull(contentId, "contentId == null");
            this.titleName = Utils.checkNotNull(titleName, "titleName == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.categoryName = Utils.checkNotNull(categoryName, "categoryName == null");
            this.serviceType = Utils.checkNotNull(serviceType, "serviceType == null");
            this.keywords = Utils.checkNotNull(keywords, "keywords == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        /**
         * The content ID
         */
        public @NotNull String contentId() {
            return this.contentId;
        }

        /**
         * The title name of the content
         */
        public @NotNull String titleName() {
            return this.titleName;
        }

        /**
         * The url
         */
        public @NotNull String url() {
            return this.url;
        }

        /**
         * The category name of the content
         */
        public @NotNull String categoryName() {
            return this.categoryName;
        }

        public @NotNull ServiceType serviceType() {
            return this.serviceType;
        }

        /**
         * The keyword list
         */
        public @NotNull List<Keyword> keywords() {
            return this.keywords;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], __typename);
                // contentId and url go through writeCustom with their CustomTypeField entries so
                // the matching scalar adapters encode them, and serviceType is written as its raw
                // string.
                writer.writeCustom((ResponseField.CustomTypeField) fields[1], contentId);
                writer.writeString(fields[2], titleName);
                writer.writeCustom((ResponseField.CustomTypeField) fields[3], url);
                writer.writeString(fields[4], categoryName);
                writer.writeString(fields[5], serviceType.rawValue());
                writer.writeList(fields[6], keywords, new ResponseWriter.ListWriter() {
                      @Override
                      public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                        for (Keyword $item : (List<Keyword>) items) {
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
            $toString = new StringBuilder("SuggestTitle{__typename=")
            .append(__typename)
            .append(", contentId=").append(contentId)
            .append(", titleName=").append(titleName)
            .append(", url=").append(url)
            .append(", categoryName=").append(categoryName)
            .append(", serviceType=").append(serviceType)
            .append(", keywords=").append(keywords).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SuggestTitle) {
                SuggestTitle that = (SuggestTitle) o;
                // All fields are non-null by construction, so they are compared with equals
                // directly; keywords compares element by element in order.
                return this.__typename.equals(that.__typename)
                 && this.contentId.equals(that.contentId)
                 && this.titleName.equals(that.titleName)
                 && this.url.equals(that.url)
                 && this.categoryName.equals(that.categoryName)
                 && this.serviceType.equals(that.serviceType)
                 && this.keywords.equals(that.keywords);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-then-XOR chain as in Data, one round per field in declaration order;
            // any field added to equals must be added here too so equal objects keep equal hashes.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= contentId.hashCode();
                h *= 1000003;
                h ^= titleName.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= categoryName.hashCode();
                h *= 1000003;
                h ^= serviceType.hashCode();
                h *= 1000003;
                h ^= keywords.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SuggestTitle> {
            /**
             * Shared across every SuggestTitle this mapper reads, so one Keyword.Mapper serves all
             * keyword lists in a response.
             */
            public final Keyword.Mapper keywordMapper = new Keyword.Mapper();

            @Override
            public SuggestTitle map(ResponseReader reader) {
                // Values are read in the index order of fields and collected first; they are
                // checked only when the constructor runs.
                final String __typename = reader.readString(fields[0]);
                final String contentId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String titleName = reader.readString(fields[2]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
                final String categoryName = reader.readString(fields[4]);
                String serviceTypeStr = reader.readString(fields[5]);
                // A missing serviceType string yields null here, which the constructor then
                // rejects; a present string is converted by ServiceType.safeValueOf.
                final ServiceType serviceType = serviceTypeStr != null ? ServiceType.safeValueOf(serviceTypeStr) : null;
                // Each keyword element is read as a nested object and mapped by the shared
                // keywordMapper.
                final List<Keyword> keywords = reader.readList(fields[6], new ResponseReader.ListReader<Keyword>() {
                      @Override
                      public Keyword read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Keyword>() {
                          @Override
                          public Keyword read(ResponseReader reader) {
                            return keywordMapper.map(reader);
                          }
                        });
                      }
                    });
                return new SuggestTitle(__typename, contentId, titleName, url, categoryName, serviceType, keywords);
            }
        }
    }

    /**
     * The keywords for suggestions
     */
    public static class Keyword {
        /**
         * Indices 0 to 2 are used by both marshaller and Mapper; hit is read and written as a
         * boolean field.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forBoolean("hit", "hit", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forString("word", "word", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        public final @NotNull String __typename;

        public final boolean hit;

        /**
         * The word for suggestions
         */
        public final @NotNull String word;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * __typename and word must be non-null; hit needs no check because it is a primitive.
         */
        public Keyword(@NotNull String __typename, boolean hit, @NotNull String word) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.hit = hit;
            this.word = Utils.checkNotNull(word, "word == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        public boolean hit() {
            return this.hit;
        }

        /**
         * The word for suggestions
         */
        public @NotNull String word() {
            return this.word;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                writer.writeString(fields[0], __typename);
                writer.writeBoolean(fields[1], hit);
                writer.writeString(fields[2], word);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
            $toString = new StringBuilder("Keyword{__typename=")
            .append(__typename)
            .append(", hit=").append(hit)
            .append(", word=").append(word).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Keyword) {
                Keyword that = (Keyword) o;
                // hit is compared with == because it is a primitive boolean.
                return this.__typename.equals(that.__typename)
                 && this.hit == that.hit
                 && this.word.equals(that.word);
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
                // Boolean.hashCode gives 1231 for true and 1237 for false, so two keywords that
                // differ only in hit still end with different hashes after the remaining multiply
                // and XOR.
                h ^= Boolean.valueOf(hit).hashCode();
                h *= 1000003;
                h ^= word.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Keyword> {
            @Override
            public Keyword map(ResponseReader reader) {
                // Reads follow the same index order as fields; the constructor then enforces
                // non-null __typename and word.
                final String __typename = reader.readString(fields[0]);
                final boolean hit = reader.readBoolean(fields[1]);
                final String word = reader.readString(fields[2]);
                return new Keyword(__typename, hit, word);
            }
        }
    }
}
