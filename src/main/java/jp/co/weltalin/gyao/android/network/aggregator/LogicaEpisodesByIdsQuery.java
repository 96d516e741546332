/*
 * Builds a GraphQL query for the Apollo Android runtime that sends a list of episode IDs and reads
 * back, for each returned episode, its __typename and allowClip flag. Callers construct it
 * directly or through Builder, and the ID list is kept in Variables, whose marshaller writes each
 * entry as a CustomType.ID item when a request body is composed. The query text fixes logicaAgent
 * and deliveryStatus, so ids is the only value that changes per request. On the way back, every
 * parse overload ends in SimpleOperationResponseParser, which drives Data.Mapper and, for each
 * list item, LogicaEpisodesById.Mapper. Data and LogicaEpisodesById compute toString and hashCode
 * lazily and cache them.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 指定したLogicaエピソードIDに対するLogicaのクリップ可否を取得する
 */
@SuppressWarnings("ALL")
public final class LogicaEpisodesByIdsQuery implements Query<LogicaEpisodesByIdsQuery.Data, LogicaEpisodesByIdsQuery.Data, LogicaEpisodesByIdsQuery.Variables> {
  /**
   * Returned by operationId, so the request composer uses it as this operation's identifier.
   */
  public static final String OPERATION_ID = "609bae8d07d76ef0089960259efc1c594db8fc082493c72168f6a5bb446008cd";

  /**
   * Minified once at class load; Data.FIELDS repeats the same literal arguments, so the text and
   * those arguments should be edited together.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query LogicaEpisodesByIds($ids: [ID!]!) {\n"
        + "  logicaEpisodesByIds(ids: $ids, logicaAgent: ANDROID_SD_APP, deliveryStatus: PUBLISHED) {\n"
        + "    __typename\n"
        + "    allowClip\n"
        + "  }\n"
        + "}"
  );

  /**
   * A single shared constant, so every instance reports the same operation name.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "LogicaEpisodesByIds";
    }
  };

  public final LogicaEpisodesByIdsQuery.Variables variables;

  /**
   * A null list fails fast with the given message, while an empty list is accepted. The list is
   * stored by reference in Variables, so changes the caller makes later show up when the body is
   * composed.
   */
  public LogicaEpisodesByIdsQuery(@NotNull List<String> ids) {
    Utils.checkNotNull(ids, "ids == null");
    variables = new LogicaEpisodesByIdsQuery.Variables(ids);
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
  public LogicaEpisodesByIdsQuery.Data wrapData(LogicaEpisodesByIdsQuery.Data data) {
    return data;
  }

  @Override
  public LogicaEpisodesByIdsQuery.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public @NotNull ByteString composeRequestBody() {
    // The default body does not request automatic persisted queries, includes the full query
    // document and uses the default scalar adapters.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        ScalarTypeAdapters.DEFAULT
    );
  }

  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQueries,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @Override
  public @NotNull ByteString composeRequestBody(
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the no-argument overload except that the caller supplies the scalar adapters, which
    // decide how CustomType.ID values are written.
    return OperationRequestBodyComposer.compose(
        this,
        false,
        true,
        scalarTypeAdapters
    );
  }

  @Override
  public @NotNull Response<Data> parse(@NotNull final BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<Data> parse(
      @NotNull final  BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<Data> parse(final @NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<Data> parse(
      final @NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so that the BufferedSource overload does the parsing.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * ids is public and starts null, so build fails in checkNotNull unless ids(...) or a direct
   * assignment set it first.
   */
  public static final class Builder {
    public @NotNull List<String> ids;

    public Builder ids(@NotNull List<String> ids) {
      this.ids = ids;
      return this;
    }

    public LogicaEpisodesByIdsQuery build() {
      Utils.checkNotNull(ids, "ids == null");
      return new LogicaEpisodesByIdsQuery(ids);
    }
  }

  /**
   * Holds the single $ids variable. The constructor fills valueMap under the key "ids", matching
   * the variable name in the query document.
   */
  public static final class Variables extends Operation.Variables {
    public final @NotNull List<String> ids;

    /**
     * Excluded from Java serialization. LinkedHashMap keeps insertion order for the variables.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull List<String> ids) {
      this.ids = ids;
      this.valueMap.put("ids", ids);
    }

    public @NotNull List<String> ids() {
      return ids;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map rather than a copy, so callers cannot add
      // variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes ids as a list whose items pass through the CustomType.ID adapter, matching the
          // [ID!]! type declared for $ids.
          writer.writeList("ids", new InputFieldWriter.ListWriter() {
            @Override
            public void write(InputFieldWriter.ListItemWriter listItemWriter) throws IOException {
              // Iterates the list at marshal time, so the body reflects the list's contents at
              // that moment.
              for (final String $item : ids) {
                listItemWriter.writeCustom(CustomType.ID, $item);
              }
            }
          });
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The ids argument refers to the variable by name, and the other two arguments are the
     * literals from the query text. The true flag marks the field as optional, which matches the
     * nullable list below.
     */
    public static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forList("logicaEpisodesByIds", "logicaEpisodesByIds", new UnmodifiableMapBuilder<String, Object>(3)
        .put("ids", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "ids")
        .build())
        .put("logicaAgent", "ANDROID_SD_APP")
        .put("deliveryStatus", "PUBLISHED")
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the response has no list. Item order follows the response.
     */
    public final @Nullable List<LogicaEpisodesById> logicaEpisodesByIds;

    /**
     * Caches for toString and hashCode. They are volatile so other threads see a published value,
     * and threads that race only compute the same value twice.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<LogicaEpisodesById> logicaEpisodesByIds) {
      this.logicaEpisodesByIds = logicaEpisodesByIds;
    }

    public @Nullable List<LogicaEpisodesById> logicaEpisodesByIds() {
      return this.logicaEpisodesByIds;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Passes the nullable list as it is, and each item writes itself through its own
          // marshaller. The cast expects the list to hold only LogicaEpisodesById.
          writer.writeList(FIELDS[0], logicaEpisodesByIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object item : items) {
                listItemWriter.writeObject(((LogicaEpisodesById) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "logicaEpisodesByIds=" + logicaEpisodesByIds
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
        return ((this.logicaEpisodesByIds == null) ? (that.logicaEpisodesByIds == null) : this.logicaEpisodesByIds.equals(that.logicaEpisodesByIds));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Computed on the first call and then reused. With a null list the result is (1 * 1000003) ^
      // 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (logicaEpisodesByIds == null) ? 0 : logicaEpisodesByIds.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * The item mapper keeps no state between calls, so one instance serves every list element.
       */
      public final LogicaEpisodesById.Mapper logicaEpisodesByIdFieldMapper = new LogicaEpisodesById.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readList calls the ListReader once for each element, and each element is read as an
        // object and mapped into a LogicaEpisodesById.
        final List<LogicaEpisodesById> logicaEpisodesByIds = reader.readList(FIELDS[0], new ResponseReader.ListReader<LogicaEpisodesById>() {
                  @Override
                  public LogicaEpisodesById read(ResponseReader.ListItemReader listItemReader) {
                    return listItemReader.readObject(new ResponseReader.ObjectReader<LogicaEpisodesById>() {
                      @Override
                      public LogicaEpisodesById read(ResponseReader reader) {
                        return logicaEpisodesByIdFieldMapper.map(reader);
                      }
                    });
                  }
                });
        return new Data(logicaEpisodesByIds);
      }
    }
  }

  public static class LogicaEpisodesById {
    /**
     * Both fields are declared non-optional. __typename is the GraphQL type name included in the
     * selection.
     */
    public static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("allowClip", "allowClip", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    public final boolean allowClip;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public LogicaEpisodesById(@NotNull String typename, boolean allowClip) {
      // A null typename is rejected with a message that names the GraphQL field.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.allowClip = allowClip;
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * クリップ可否
     */
    public boolean allowClip() {
      return this.allowClip;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Written in FIELDS order, the same order in which Mapper reads them.
          writer.writeBoolean(FIELDS[1], allowClip);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "LogicaEpisodesById{"
          + "__typename=" + typename + ", "
          + "allowClip=" + allowClip
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LogicaEpisodesById) {
        LogicaEpisodesById that = (LogicaEpisodesById) o;
        // The constructor guarantees typename is non-null, so equals can call it directly.
        return this.typename.equals(that.typename)
         && this.allowClip == that.allowClip;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // Worked example for typename t and allowClip true: ((1000003 ^ t.hashCode()) * 1000003) ^
        // 1231, because Boolean.TRUE hashes to 1231 and FALSE to 1237. Int overflow simply wraps.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(allowClip).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<LogicaEpisodesById> {
      @Override
      public LogicaEpisodesById map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // readBoolean yields a boxed Boolean that is unboxed here, so a missing value would throw
        // NullPointerException instead of defaulting to false.
        final boolean allowClip = reader.readBoolean(FIELDS[1]);
        return new LogicaEpisodesById(typename, allowClip);
      }
    }
  }
}
