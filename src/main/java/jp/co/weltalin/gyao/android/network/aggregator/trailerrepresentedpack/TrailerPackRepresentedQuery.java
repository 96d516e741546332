/*
 * Defines one GraphQL query for the Apollo Android client. It fetches a trailer pack page by a
 * single `id` variable, and turns the JSON response into an immutable tree of nested value
 * classes. A call builds the query with an id, then the library sends the minified document or the
 * operation id with the marshalled variables. On the way back, `parse` runs `Data.Mapper`, which
 * walks each nested `Mapper` in the order of its `$responseFields` array. Each value class also
 * has a `marshaller` that writes the same fields back in that order, and it caches its `toString`
 * and hash code in transient volatile fields.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query operation whose data type and wrapped data type are both `Data`, so `wrapData` has nothing
 * to convert. `Variables` carries the one required `id` argument.
 */
@SuppressWarnings("all")
public final class TrailerPackRepresentedQuery implements Query<TrailerPackRepresentedQuery.Data, TrailerPackRepresentedQuery.Data, TrailerPackRepresentedQuery.Variables> {
  /**
   * Opaque operation identifier returned by `operationId()` and kept as given. It is stored beside
   * `QUERY_DOCUMENT`, so an edit to the document text leaves the two describing different queries
   * unless both change together.
   */
  public static final String OPERATION_ID = "e9a402fa949f8caa843b0b38965a3d2692daf82c3599ac3393935e18ec2a56a8";

  /**
   * Minified once, when the class loads, and shared by every instance. Only `$id` comes from
   * variables: the device, the thumbnail resolution and the page type are literals in the text.
   * The same literals are repeated in the argument maps of the matching `$responseFields`, so a
   * change to one needs the same change in the other. Every selection set asks for `__typename`,
   * which is why each value class reads it as its first field.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query TrailerPackRepresented($id: ID!) {\n"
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
        + "        titleRating {\n"
        + "          __typename\n"
        + "          ratingType\n"
        + "        }\n"
        + "        link {\n"
        + "          __typename\n"
        + "          url\n"
        + "        }\n"
        + "      }\n"
        + "      playablePacks {\n"
        + "        __typename\n"
        + "        stories {\n"
        + "          __typename\n"
        + "          fullStoryId\n"
        + "          subtitleDubType\n"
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
   * Anonymous `OperationName` whose name is the same string as the operation name in the query
   * text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "TrailerPackRepresented";
    }
  };

  /**
   * Set once in the constructor and never replaced, so `variables()` always returns the same
   * instance for this query.
   */
  public final TrailerPackRepresentedQuery.Variables variables;

  /**
   * Rejects a null id before `Variables` is built, so a query object never exists without its one
   * required argument.
   */
  public TrailerPackRepresentedQuery(@NotNull String id) {
    Utils.checkNotNull(id, "id == null");
    variables = new TrailerPackRepresentedQuery.Variables(id);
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
   * Returns a fresh root mapper on each call. Its constructor builds the whole tree of child
   * mappers once, and those are reused for every nested object and list item of one parse.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public TrailerPackRepresentedQuery.Variables variables() {
    return variables;
  }

  /**
   * Uses the defaults: no automatic persisted query, the full document text included, and the
   * default scalar adapters, which have no custom converter for `ID`, `URL`, `DATETIME` or
   * tracking values.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Most general form, which the two shorter overloads reduce to with fixed flags. With
   * `withQueryDocument` false, the body carries no document text, and the server has to know the
   * operation from `OPERATION_ID`.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Same as the two-argument form, but with the default scalar adapters.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * All parsing paths end here. The library reads the JSON envelope and hands the `data` object to
   * the mapper from `responseFieldMapper()`, using the given adapters for the custom scalar
   * fields.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Wraps the bytes in a fresh okio `Buffer` so that the `BufferedSource` overload does the real
   * work. The buffer is read once and then dropped.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * Identity, because the wrapped type and the data type are the same class here.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Gives an empty builder; `id` has to be set before `build()` or the build fails.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Public and mutable despite the not-null annotation: it starts as null, and only `build()`
     * checks it.
     */
    public @NotNull String id;

    public TrailerPackRepresentedQuery.Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Checks `id` here and again in the constructor, so a missing id fails with the message "id ==
     * null" on either path.
     */
    public TrailerPackRepresentedQuery build() {
      Utils.checkNotNull(id, "id == null");
      return new TrailerPackRepresentedQuery(id);
    }
  }

  /**
   * Holds the single `id` argument in two forms. The `id` field feeds `marshaller()`, which writes
   * the request JSON, and `valueMap` is the name-to-value view the library reads. Both are set in
   * the constructor and must stay in step.
   */
  public static final class Variables extends Operation.Variables {
    public final @NotNull String id;

    /**
     * Transient, so it is left out of Java serialization. `LinkedHashMap` keeps insertion order,
     * and the map holds only the key "id".
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String id) {
      this.id = id;
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    /**
     * Returns a read-only view of the backing map, so callers can't add or remove variables
     * through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes `id` through the `CustomType.ID` scalar, so the adapter registered for that type, if
     * any, decides the JSON form of the value. The default adapters write the string as it is.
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
   * Root of the response tree. It holds the one top-level field, which may be null, for example
   * when the server finds no page for the id.
   */
  public static class Data implements Operation.Data {
    /**
     * One root field. Its argument map marks `representativeFullPackId` as a reference to the
     * variable `id` (kind "Variable") rather than a literal, and passes `device` as the literal
     * "SMT". The `true` flag marks the field as optional, matching the nullable `page` field.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forObject("vmTrailerRepresentedPackPage", "vmTrailerRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("representativeFullPackId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("device", "SMT")
        .build()
      , true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @Nullable VmTrailerRepresentedPackPage page;

    /**
     * Lazily filled caches shared by `toString` and `hashCode`. Transient keeps them out of
     * serialization, and volatile makes a value written by one thread visible to the others.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Accepts null, because the root field is optional; no check runs here, unlike the nested
     * classes.
     */
    public Data(@Nullable VmTrailerRepresentedPackPage page) {
      this.page = page;
    }

    /**
     * IDが一致するトレイラーパックを取得する
     */
    public @Nullable VmTrailerRepresentedPackPage vmTrailerRepresentedPackPage() {
      return this.page;
    }

    /**
     * Writes the page object, or an explicit null when `page` is null, so the output keeps the key
     * and does not drop it.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject($responseFields[0], page != null ? page.marshaller() : null);
        }
      };
    }

    /**
     * Builds the string only on the first call. Two threads may both build it, but they produce
     * equal text, so either result can be kept.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "vmTrailerRepresentedPackPage=" + page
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
        return ((this.page == null) ? (that.page == null) : this.page.equals(that.page));
      }
      return false;
    }

    /**
     * Starts at 1, multiplies by 1000003, then XORs in the page hash; a null page adds 0, giving
     * 1000003. The value is stored before the flag, so any thread that sees the flag set also
     * reads the stored hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (page == null) ? 0 : page.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps one page mapper for the life of this mapper, so parsing does not build child mappers
     * again for every object.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      public final VmTrailerRepresentedPackPage.Mapper pageFieldMapper = new VmTrailerRepresentedPackPage.Mapper();

      /**
       * Reads the root field and delegates the nested object to `pageFieldMapper`. A null read
       * yields a `Data` with a null page, not a failure.
       */
      @Override
      public Data map(ResponseReader reader) {
        final VmTrailerRepresentedPackPage page = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VmTrailerRepresentedPackPage>() {
          @Override
          public VmTrailerRepresentedPackPage read(ResponseReader reader) {
            return pageFieldMapper.map(reader);
          }
        });
        return new Data(page);
      }
    }
  }

  /**
   * Page wrapper with an optional trailer pack and a required tracking object. Its constructor
   * rejects a null `__typename` or a null `pageTracking`.
   */
  public static class VmTrailerRepresentedPackPage {
    /**
     * Position in this array is the contract: the marshaller and the mapper both look fields up by
     * index 0 to 2, so the order can't change on its own. `pageTracking` carries the literal
     * argument `pageType` = "st_episode", matching the query text, and its `false` flag makes it
     * required.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("trailerPackRepresented", "trailerPackRepresented", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1)
        .put("pageType", "st_episode")
        .build()
      , false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @Nullable TrailerPackRepresented trailerPackRepresented;

    public final @NotNull PageTracking pageTracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Checks the two required values and stores the nullable pack as given. A response missing
     * `__typename` or `pageTracking` fails here with the field's name in the message.
     */
    public VmTrailerRepresentedPackPage(@NotNull String typename,
        @Nullable TrailerPackRepresented trailerPackRepresented,
        @NotNull PageTracking pageTracking) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.trailerPackRepresented = trailerPackRepresented;
      this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * 代表パックIDのトレイラーパック
     */
    public @Nullable TrailerPackRepresented trailerPackRepresented() {
      return this.trailerPackRepresented;
    }

    /**
     * ページトラッキング
     */
    public @NotNull PageTracking pageTracking() {
      return this.pageTracking;
    }

    /**
     * Writes the three fields in array order. Only `trailerPackRepresented` can be written as
     * null, since the other two were checked at construction.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeObject($responseFields[1], trailerPackRepresented != null ? trailerPackRepresented.marshaller() : null);
          writer.writeObject($responseFields[2], pageTracking.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VmTrailerRepresentedPackPage{"
          + "__typename=" + typename + ", "
          + "trailerPackRepresented=" + trailerPackRepresented + ", "
          + "pageTracking=" + pageTracking
          + "}";
      }
      return $toString;
    }

    /**
     * Compares the required fields directly, because the constructor guarantees they are non-null,
     * and compares the optional pack with a null-aware test.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VmTrailerRepresentedPackPage) {
        VmTrailerRepresentedPackPage that = (VmTrailerRepresentedPackPage) o;
        return this.typename.equals(that.typename)
         && ((this.trailerPackRepresented == null) ? (that.trailerPackRepresented == null) : this.trailerPackRepresented.equals(that.trailerPackRepresented))
         && this.pageTracking.equals(that.pageTracking);
      }
      return false;
    }

    /**
     * Same multiply-then-XOR fold as `Data`, once per field in declaration order; a null pack adds
     * 0 at its step. Int overflow just wraps, which is fine for a hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (trailerPackRepresented == null) ? 0 : trailerPackRepresented.hashCode();
        h *= 1000003;
        h ^= pageTracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds child mappers for the pack and the tracking object, built once and reused for each
     * `map` call.
     */
    public static final class Mapper implements ResponseFieldMapper<VmTrailerRepresentedPackPage> {
      public final TrailerPackRepresented.Mapper trailerPackRepresentedFieldMapper = new TrailerPackRepresented.Mapper();

      public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

      /**
       * Reads the fields in array order and passes each nested object to its child mapper. A null
       * `__typename` or `pageTracking` from the reader reaches the constructor, which throws.
       */
      @Override
      public VmTrailerRepresentedPackPage map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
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
        return new VmTrailerRepresentedPackPage(typename, trailerPackRepresented, pageTracking);
      }
    }
  }

  /**
   * Main pack record. Seven of its fields are required and checked in the constructor:
   * `__typename`, id, name, type, subtitle/dub type, price list and title. The three optional
   * fields are thumbnail, outline sentence and the playable-pack list.
   */
  public static class TrailerPackRepresented {
    /**
     * Ten fields, used by index 0 to 9 in both `marshaller` and `Mapper.map`. The two enum-valued
     * fields are declared as strings here, because on the wire they are plain strings, and the
     * Java enum is built from that string when reading. `thumbnail` carries the literal
     * `resolution` argument from the query text.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("resolution", "R4X3_H960")
        .build()
      , true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("playablePacks", "playablePacks", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String representativeFullPackId;

    public final @NotNull String packName;

    public final @NotNull VmExPackType packType;

    public final @Nullable Thumbnail thumbnail;

    public final @NotNull VmSubtitleDubType subtitleDubType;

    public final @Nullable String storyOutlineSentence;

    public final @NotNull List<PackPrice> packPrices;

    public final @NotNull Title title;

    public final @Nullable List<PlayablePack> playablePacks;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Stores the three optional fields without checks and passes each required one through
     * `checkNotNull`. A missing value fails with a message naming that field.
     */
    public TrailerPackRepresented(@NotNull String typename,
        @NotNull String representativeFullPackId, @NotNull String packName,
        @NotNull VmExPackType packType, @Nullable Thumbnail thumbnail,
        @NotNull VmSubtitleDubType subtitleDubType, @Nullable String storyOutlineSentence,
        @NotNull List<PackPrice> packPrices, @NotNull Title title,
        @Nullable List<PlayablePack> playablePacks) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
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

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * パックID
     */
    public @NotNull String representativeFullPackId() {
      return this.representativeFullPackId;
    }

    /**
     * パック名
     */
    public @NotNull String packName() {
      return this.packName;
    }

    /**
     * パックタイプ
     */
    public @NotNull VmExPackType packType() {
      return this.packType;
    }

    /**
     * サムネイル画像
     */
    public @Nullable Thumbnail thumbnail() {
      return this.thumbnail;
    }

    /**
     * 吹替, 字幕の状態
     */
    public @NotNull VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    /**
     * ストーリー概要文
     */
    public @Nullable String storyOutlineSentence() {
      return this.storyOutlineSentence;
    }

    /**
     * セール期間を含むパック価格のリスト
     */
    public @NotNull List<PackPrice> packPrices() {
      return this.packPrices;
    }

    /**
     * パックが属するタイトル
     */
    public @NotNull Title title() {
      return this.title;
    }

    /**
     * 視聴可能なパックのリスト
     */
    public @Nullable List<PlayablePack> playablePacks() {
      return this.playablePacks;
    }

    /**
     * Writes fields in the array order. Enums go back out as their `rawValue()` strings, and the
     * id field goes through the `ID` custom scalar adapter. `packType` and `subtitleDubType` are
     * dereferenced directly, which works because the constructor rejects null for both.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeString($responseFields[2], packName);
          writer.writeString($responseFields[3], packType.rawValue());
          writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeString($responseFields[5], subtitleDubType.rawValue());
          writer.writeString($responseFields[6], storyOutlineSentence);
          // Writes each list element as a nested object through its own marshaller. The cast
          // assumes the list holds only `PackPrice` values, which the typed field guarantees.
          writer.writeList($responseFields[7], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((PackPrice) item).marshaller());
              }
            }
          });
          writer.writeObject($responseFields[8], title.marshaller());
          // `playablePacks` may be null here, unlike `packPrices`, and the library receives that
          // null together with the item writer.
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
          + "__typename=" + typename + ", "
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

    /**
     * Uses a null-aware test for `thumbnail`, `storyOutlineSentence` and `playablePacks`, and
     * plain `equals` for the rest. List equality depends on element order.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrailerPackRepresented) {
        TrailerPackRepresented that = (TrailerPackRepresented) o;
        return this.typename.equals(that.typename)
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

    /**
     * Folds the ten fields in declaration order with the same 1000003 multiply-and-XOR step. Each
     * of the three optional fields adds 0 when it is null.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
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
        h ^= (playablePacks == null) ? 0 : playablePacks.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One mapper per nested type, created once. The same `packPriceFieldMapper` and
     * `playablePackFieldMapper` instances map every element of their lists.
     */
    public static final class Mapper implements ResponseFieldMapper<TrailerPackRepresented> {
      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      public final PlayablePack.Mapper playablePackFieldMapper = new PlayablePack.Mapper();

      /**
       * Reads fields in array order and builds the record only at the end. Any required value that
       * comes back null makes the final constructor call throw, so a partial pack is never
       * returned.
       */
      @Override
      public TrailerPackRepresented map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        final String packTypeStr = reader.readString($responseFields[3]);
        // Converts the raw string to the enum only when it is present. A null string stays null,
        // and the constructor then rejects it as a missing `packType`.
        final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        final Thumbnail thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final String subtitleDubTypeStr = reader.readString($responseFields[5]);
        // Same null-guarded conversion as `packType`. A null here is also rejected by the
        // constructor, since this field is required.
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
        final String storyOutlineSentence = reader.readString($responseFields[6]);
        // Per element, the list reader is handed an object reader that delegates to the shared
        // `packPriceFieldMapper`, so every element is mapped the same way.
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
        // Same element mapping as `packPrices`, but the field is optional, so the resulting list
        // may be null and is kept that way.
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
        return new TrailerPackRepresented(typename, representativeFullPackId, packName, packType, thumbnail, subtitleDubType, storyOutlineSentence, packPrices, title, playablePacks);
      }
    }
  }

  /**
   * Thumbnail image. The URL is a required `URL` custom scalar kept as a `String`, and width and
   * height are required `int` values.
   */
  public static class Thumbnail {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String url;

    /**
     * A primitive `int`, so it has no null state, and `equals` and `hashCode` use the value
     * directly.
     */
    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Thumbnail(@NotNull String typename, @NotNull String url, int width, int height) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * 画像URL
     */
    public @NotNull String url() {
      return this.url;
    }

    /**
     * 幅
     */
    public int width() {
      return this.width;
    }

    /**
     * 高さ
     */
    public int height() {
      return this.height;
    }

    /**
     * Writes the URL through the `URL` custom scalar adapter and the two sizes as ints, in array
     * order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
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
          + "__typename=" + typename + ", "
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
        return this.typename.equals(that.typename)
         && this.url.equals(that.url)
         && this.width == that.width
         && this.height == that.height;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The int sizes are XORed in directly, not through a hash call. For example, width 0 and
        // height 0 leave the running value unchanged at those steps, apart from the
        // multiplication.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        h *= 1000003;
        h ^= width;
        h *= 1000003;
        h ^= height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper with no child mappers. It reads the four fields in array order and builds
     * the thumbnail, whose constructor rejects a null type name or URL.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail(typename, url, width, height);
      }
    }
  }

  /**
   * One price entry of a pack: a required `ID` and an optional `DATETIME` custom scalar, both kept
   * as strings.
   */
  public static class PackPrice {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String packPriceId;

    /**
     * Stays null when the response has no value; it is kept as the raw `String` the reader
     * returns, not parsed into a date type.
     */
    public final @Nullable String saleToDatetime;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PackPrice(@NotNull String typename, @NotNull String packPriceId,
        @Nullable String saleToDatetime) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
      this.saleToDatetime = saleToDatetime;
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * パック価格ID
     */
    public @NotNull String packPriceId() {
      return this.packPriceId;
    }

    /**
     * セール期間終了日時
     */
    public @Nullable String saleToDatetime() {
      return this.saleToDatetime;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], packPriceId);
          // Passes the possibly null value straight to `writeCustom`, so a missing end time is
          // written back as null.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[2], saleToDatetime);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PackPrice{"
          + "__typename=" + typename + ", "
          + "packPriceId=" + packPriceId + ", "
          + "saleToDatetime=" + saleToDatetime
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
        h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads both custom scalars through `readCustomType`. Only the `packPriceId` value is checked
     * by the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      @Override
      public PackPrice map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[2]);
        return new PackPrice(typename, packPriceId, saleToDatetime);
      }
    }
  }

  /**
   * Title the pack belongs to. It has an optional rating and a required link, and the constructor
   * checks the type name, id, name and link.
   */
  public static class Title {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("titleRating", "titleRating", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String fullTitleId;

    public final @NotNull String titleName;

    public final @Nullable TitleRating titleRating;

    public final @NotNull Link link;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String typename, @NotNull String fullTitleId, @NotNull String titleName,
        @Nullable TitleRating titleRating, @NotNull Link link) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.titleRating = titleRating;
      this.link = Utils.checkNotNull(link, "link == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * タイトルID
     */
    public @NotNull String fullTitleId() {
      return this.fullTitleId;
    }

    /**
     * タイトル名
     */
    public @NotNull String titleName() {
      return this.titleName;
    }

    /**
     * タイトルのレーティング
     */
    public @Nullable TitleRating titleRating() {
      return this.titleRating;
    }

    /**
     * 各リンク
     */
    public @NotNull Link link() {
      return this.link;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullTitleId);
          writer.writeString($responseFields[2], titleName);
          // The optional rating is written as null when absent. `link` is required, so it is
          // dereferenced without a check.
          writer.writeObject($responseFields[3], titleRating != null ? titleRating.marshaller() : null);
          writer.writeObject($responseFields[4], link.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + typename + ", "
          + "fullTitleId=" + fullTitleId + ", "
          + "titleName=" + titleName + ", "
          + "titleRating=" + titleRating + ", "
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
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.typename.equals(that.typename)
         && this.fullTitleId.equals(that.fullTitleId)
         && this.titleName.equals(that.titleName)
         && ((this.titleRating == null) ? (that.titleRating == null) : this.titleRating.equals(that.titleRating))
         && this.link.equals(that.link);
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
        h ^= fullTitleId.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= (titleRating == null) ? 0 : titleRating.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Keeps the rating and link mappers for reuse across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      /**
       * A null `link` from the reader reaches the constructor and fails there, while a null
       * `titleRating` is kept.
       */
      @Override
      public Title map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String titleName = reader.readString($responseFields[2]);
        final TitleRating titleRating = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<TitleRating>() {
          @Override
          public TitleRating read(ResponseReader reader) {
            return titleRatingFieldMapper.map(reader);
          }
        });
        final Link link = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        return new Title(typename, fullTitleId, titleName, titleRating, link);
      }
    }
  }

  /**
   * Link target holding only a required URL, read and written through the `URL` custom scalar.
   */
  public static class Link {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String url;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Link(@NotNull String typename, @NotNull String url) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * リンク先のURL
     */
    public @NotNull String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Link{"
          + "__typename=" + typename + ", "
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
      if (o instanceof Link) {
        Link that = (Link) o;
        return this.typename.equals(that.typename)
         && this.url.equals(that.url);
      }
      return false;
    }

    /**
     * Two-field fold: ((1000003 ^ typenameHash) * 1000003) ^ urlHash, with int overflow wrapping.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= url.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link> {
      @Override
      public Link map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Link(typename, url);
      }
    }
  }

  /**
   * Rating of a title, stored as the `VmRatingType` enum but carried on the wire as its raw
   * string.
   */
  public static class TitleRating {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ratingType", "ratingType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull VmRatingType ratingType;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public TitleRating(@NotNull String typename, @NotNull VmRatingType ratingType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.ratingType = Utils.checkNotNull(ratingType, "ratingType == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * レーティング種別
     */
    public @NotNull VmRatingType ratingType() {
      return this.ratingType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Writes the enum back as its raw string, the same form the mapper reads.
          writer.writeString($responseFields[1], ratingType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TitleRating{"
          + "__typename=" + typename + ", "
          + "ratingType=" + ratingType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleRating) {
        TitleRating that = (TitleRating) o;
        return this.typename.equals(that.typename)
         && this.ratingType.equals(that.ratingType);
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
        h ^= ratingType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TitleRating> {
      @Override
      public TitleRating map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String ratingTypeStr = reader.readString($responseFields[1]);
        // Converts to the enum only when the string is present. A null rating type then fails in
        // the constructor, which requires it.
        final VmRatingType ratingType = ratingTypeStr != null ? VmRatingType.safeValueOf(ratingTypeStr) : null;
        return new TitleRating(typename, ratingType);
      }
    }
  }

  /**
   * Playable pack holding a required, possibly empty, list of stories.
   */
  public static class PlayablePack {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("stories", "stories", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull List<Story> stories;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PlayablePack(@NotNull String typename, @NotNull List<Story> stories) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.stories = Utils.checkNotNull(stories, "stories == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * ストーリーリスト
     */
    public @NotNull List<Story> stories() {
      return this.stories;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // Each story is written through its own marshaller, in list order.
          writer.writeList($responseFields[1], stories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Story) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlayablePack{"
          + "__typename=" + typename + ", "
          + "stories=" + stories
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
        return this.typename.equals(that.typename)
         && this.stories.equals(that.stories);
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
        h ^= stories.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * One story mapper is shared by every element of the `stories` list.
     */
    public static final class Mapper implements ResponseFieldMapper<PlayablePack> {
      public final Story.Mapper storyFieldMapper = new Story.Mapper();

      @Override
      public PlayablePack map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // Builds the list by passing each element to `storyFieldMapper`. A null list fails in the
        // `PlayablePack` constructor.
        final List<Story> stories = reader.readList($responseFields[1], new ResponseReader.ListReader<Story>() {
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
        return new PlayablePack(typename, stories);
      }
    }
  }

  /**
   * Single story: a required `ID` and a required subtitle/dub enum that travels as a raw string.
   */
  public static class Story {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String fullStoryId;

    public final @NotNull VmSubtitleDubType subtitleDubType;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Story(@NotNull String typename, @NotNull String fullStoryId,
        @NotNull VmSubtitleDubType subtitleDubType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullStoryId = Utils.checkNotNull(fullStoryId, "fullStoryId == null");
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
    }

    public @NotNull String __typename() {
      return this.typename;
    }

    /**
     * ストーリーID（フルID）
     */
    public @NotNull String fullStoryId() {
      return this.fullStoryId;
    }

    /**
     * 吹替, 字幕の状態
     */
    public @NotNull VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullStoryId);
          // The enum goes back out as `rawValue()`, which works without a null check because the
          // constructor rejects a null type.
          writer.writeString($responseFields[2], subtitleDubType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Story{"
          + "__typename=" + typename + ", "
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
        return this.typename.equals(that.typename)
         && this.fullStoryId.equals(that.fullStoryId)
         && this.subtitleDubType.equals(that.subtitleDubType);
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
        h ^= fullStoryId.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Story> {
      @Override
      public Story map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String subtitleDubTypeStr = reader.readString($responseFields[2]);
        // Same null-guarded enum conversion as in the pack mapper. A null here is rejected by the
        // `Story` constructor.
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
        return new Story(typename, fullStoryId, subtitleDubType);
      }
    }
  }

  /**
   * Tracking block of the page. `ultPage` is a required `TRACKINGPARAMETERS` custom scalar, kept
   * as a `String`.
   */
  public static class PageTracking {
    /**
     * Index 1 is read and written as a custom scalar, so any adapter registered for
     * `CustomType.TRACKINGPARAMETERS` decides its conversion. The field is kept as a `String`, so
     * an adapter that produces some other type would not fit the field.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String ultPage;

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

    /**
     * ページトラッキングデータ
     */
    public @NotNull String ultPage() {
      return this.ultPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], ultPage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageTracking{"
          + "__typename=" + typename + ", "
          + "ultPage=" + ultPage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageTracking) {
        PageTracking that = (PageTracking) o;
        return this.typename.equals(that.typename)
         && this.ultPage.equals(that.ultPage);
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
        h ^= ultPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the type name and the tracking value in array order. A null for either makes the
     * constructor throw, which also fails the enclosing page mapping.
     */
    public static final class Mapper implements ResponseFieldMapper<PageTracking> {
      @Override
      public PageTracking map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String ultPage = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new PageTracking(typename, ultPage);
      }
    }
  }
}
