/*
 * Defines one GraphQL query for the Apollo client. The query takes a single id variable, sends a
 * fixed document that asks for one represented-pack page on the SMT device, and turns the JSON
 * reply into a tree of value objects with final fields. A caller builds the query through the
 * constructor or Builder, and the id is wrapped in Variables. composeRequestBody then serializes
 * the document and the variables, and parse hands the reply bytes to the library parser, which
 * builds Data through responseFieldMapper. Data.Mapper walks down through
 * VmSingleRepresentedPackPage and SinglePackRepresented. Each object Mapper holds mappers for its
 * children and reads fields through the ResponseField table declared beside it. Pack prices and
 * purchase transactions can have several shapes; for these, type-conditioned fragments are tried
 * first and a base form is the fallback, and each response class can write itself back through a
 * marshaller that uses the same table.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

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
import java.util.Iterator;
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
 * Query operation whose raw result type and wrapped result type are both Data, because wrapData
 * returns its argument unchanged. Each instance owns exactly one Variables object, built from the
 * id given at construction, and that id cannot be changed later.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  /**
   * Fixed operation identifier returned by operationId(). The request body composer can send it
   * with the request when automatic persisted queries are asked for; the plain composeRequestBody
   * overloads below turn that option off.
   */
  public static final String OPERATION_ID = "3415ef35241f9fedc55f68fda6c471407dea730eb24d8c4b39357516c8634ded";

  /**
   * The document is minified once, when the class loads. Its selection must line up field for
   * field with the $responseFields tables of the nested classes. Its literal arguments are
   * repeated in those tables.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query SinglePackRepresented($id: ID!) {\n"
        + "  vmSingleRepresentedPackPage(representativeFullPackId: $id, device: SMT) {\n"
        + "    __typename\n"
        + "    singlePackRepresented {\n"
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
        + "      purchased\n"
        + "      link {\n"
        + "        __typename\n"
        + "        url\n"
        + "      }\n"
        + "      playTime\n"
        + "      playbackPosition {\n"
        + "        __typename\n"
        + "        resumePosition\n"
        + "      }\n"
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
        + "        serviceProvider {\n"
        + "          __typename\n"
        + "          providerId\n"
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
        + "            titleName\n"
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
        + "      storyPreviews {\n"
        + "        __typename\n"
        + "        story {\n"
        + "          __typename\n"
        + "          fullStoryId\n"
        + "          subtitleDubType\n"
        + "        }\n"
        + "      }\n"
        + "      alternativeRepresentedPacks {\n"
        + "        __typename\n"
        + "        packName\n"
        + "        numberOfStories\n"
        + "        packPrices {\n"
        + "          __typename\n"
        + "          purchaseLink {\n"
        + "            __typename\n"
        + "            url\n"
        + "            tracking {\n"
        + "              __typename\n"
        + "              ultLink\n"
        + "            }\n"
        + "          }\n"
        + "          purchased\n"
        + "          ... on VmExRentalPackPrice {\n"
        + "            purchaseLink {\n"
        + "              __typename\n"
        + "              url\n"
        + "              tracking {\n"
        + "                __typename\n"
        + "                ultLink\n"
        + "              }\n"
        + "            }\n"
        + "            purchased\n"
        + "            price {\n"
        + "              __typename\n"
        + "              price\n"
        + "              tax\n"
        + "            }\n"
        + "            previousStandardPrice {\n"
        + "              __typename\n"
        + "              price\n"
        + "              tax\n"
        + "            }\n"
        + "            qualityConsent\n"
        + "            packType\n"
        + "            viewDays\n"
        + "            rentalDays\n"
        + "            deliveryLimitDate\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "      subscriptionPackPrices {\n"
        + "        __typename\n"
        + "        packName\n"
        + "        packType\n"
        + "        price {\n"
        + "          __typename\n"
        + "          price\n"
        + "          tax\n"
        + "        }\n"
        + "        purchaseLink {\n"
        + "          __typename\n"
        + "          url\n"
        + "        }\n"
        + "        link {\n"
        + "          __typename\n"
        + "          url\n"
        + "        }\n"
        + "        purchased\n"
        + "        subscriptionPackId\n"
        + "      }\n"
        + "      upcomingPackPrice {\n"
        + "        __typename\n"
        + "        saleFromDatetime\n"
        + "        packPriceId\n"
        + "      }\n"
        + "      nextPlaybackSinglePackRepresented {\n"
        + "        __typename\n"
        + "        representativeFullPackId\n"
        + "        packName\n"
        + "        packType\n"
        + "        thumbnail(resolution: R4X3_H480) {\n"
        + "          __typename\n"
        + "          url\n"
        + "          width\n"
        + "          height\n"
        + "        }\n"
        + "        playTime\n"
        + "        playbackPosition {\n"
        + "          __typename\n"
        + "          lastPlayedPosition\n"
        + "        }\n"
        + "        title {\n"
        + "          __typename\n"
        + "          fullTitleId\n"
        + "        }\n"
        + "        link {\n"
        + "          __typename\n"
        + "          tracking {\n"
        + "            __typename\n"
        + "            ultLink\n"
        + "          }\n"
        + "        }\n"
        + "        hasStoryPreview\n"
        + "        purchased\n"
        + "        subscriptionPackPrices {\n"
        + "          __typename\n"
        + "          subscriptionPackId\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    pageTracking(pageType: \"st_episode\") {\n"
        + "      __typename\n"
        + "      ultPage\n"
        + "    }\n"
        + "  }\n"
        + "}");

  /**
   * One shared anonymous OperationName for every instance of this query. Its name matches the name
   * written after the query keyword in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      // Plain constant with no lookup or state, so every call returns the same text.
      return "SinglePackRepresented";
    }
  };

  /**
   * Builds the query for one pack id. This is the only place the Variables object is created, and
   * the variables field is final.
   */
  public SinglePackRepresentedQuery(@NotNull String id) {
    // Fails before any Variables object exists, so a query object never holds a null id.
    Utils.checkNotNull(id, "id == null");
    // The Variables constructor stores the id both as a field and in its value map; both paths are
    // filled here in one step.
    variables = new SinglePackRepresentedQuery.Variables(id);
  }

  /**
   * Part of the Operation contract; the value is the static constant above, so every instance
   * reports the same id.
   */
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  /**
   * Returns the minified document that was built once when the class loaded; it is not minified
   * again on each call.
   */
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * A new Data.Mapper is created on every call. That mapper eagerly creates its whole chain of
   * child mappers, one for each nested object type reachable from Data.
   */
  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Creating the mapper is cheap compared with parsing, and it holds no state between map calls
    // except its child mappers.
    return new Data.Mapper();
  }

  /**
   * Returns the same Variables object each time; the library reads the id from it when composing
   * the body and when resolving field arguments.
   */
  @Override
  public SinglePackRepresentedQuery.Variables variables() {
    return variables;
  }

  /**
   * Default body: automatic persisted queries are off, the query document is included, and the
   * default scalar adapters are used. The result is a body with the full minified document and the
   * id variable.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // The two boolean flags passed here are autoPersistQueries=false and withQueryDocument=true,
    // in that order.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Same defaults as the no-argument form, but the caller supplies scalar adapters. These decide
   * how custom scalars such as the ID variable are written.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Full form: the caller picks whether to use automatic persisted queries and whether to include
   * the document text, as well as the scalar adapters.
   */
  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // All three overloads end in this one composer call, so any change to body layout belongs in
    // the library, not here.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters);
  }

  /**
   * Convenience form that parses with the default scalar adapters. Custom scalars such as URL, ID,
   * DATETIME, SECOND and TRACKINGPARAMETERS then map to whatever those defaults give.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse path ends here: the library parser reads the JSON from the source and calls back
   * into this operation for its mapper and variables.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Passing this operation lets the parser call responseFieldMapper() to get a fresh Data.Mapper
    // for this one parse.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  /**
   * ByteString form with default adapters; it forwards to the two-argument ByteString overload.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Turns an in-memory ByteString into a BufferedSource so the reply goes through the same parsing
   * path as streamed input.
   */
  @NotNull
  @Override
  public Response<Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // A new okio Buffer is a BufferedSource; writing the bytes into it and then parsing reads them
    // back from the start.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  /**
   * The operation has no separate wrapper type, so the parsed Data is handed back as is.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Returns the shared constant, so all instances report the same name.
   */
  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the builder style. The builder checks for a missing id only when build() is
   * called.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Set once in the constructor and exposed both directly and through variables(); it is the only
   * per-instance state of the query.
   */
  public final SinglePackRepresentedQuery.Variables variables;

  /**
   * Holds the single required id argument in two forms: a field that the marshaller writes into
   * the request body, and an insertion-ordered map that valueMap() hands out read-only.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps keys in the order they were put. It is transient, so Java
     * serialization skips it; the id field remains the lasting copy.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * The value the marshaller writes under the name id; the same object also sits in valueMap
     * under that key.
     */
    public final @NotNull String id;

    /**
     * Does not check for null itself. The query constructor and Builder.build both reject a null
     * id before they reach this point.
     */
    public Variables(@NotNull String id) {
      this.id = id;
      // The map key must match the variable name id used in QUERY_DOCUMENT and in the argument
      // reference in Data.fields.
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    /**
     * A new marshaller is made on every call. It closes over this object's id and writes nothing
     * else.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written as the ID custom type, so the scalar adapter chosen for ID decides how the
          // string appears in the request JSON.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    /**
     * Wraps the same backing map on each call. Callers cannot change it through the view, but they
     * see anything put into the map.
     */
    @Override
    public Map<String, Object> valueMap() {
      // The wrapper is not cached; each call allocates a new read-only view over the same map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Playback position for the next pack to play, nested in NextPlaybackSinglePackRepresented. It
   * differs from PlaybackPosition in carrying lastPlayedPosition instead of resumePosition.
   */
  public static class PlaybackPosition1 {
    /**
     * The marshaller and Mapper address these entries by index. Entry 1 must stay a custom-type
     * field because both of them cast it to CustomTypeField, and a reordering would make them read
     * and write the wrong field.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Optional in the table and boxed, so an absent or null position in the reply stays null here.
     * The value comes from the SECOND custom scalar.
     */
    public final @Nullable Integer lastPlayedPosition;

    /**
     * Caches the text on the first toString call; since every data field is final, the text never
     * goes stale. transient keeps it out of Java serialization, and volatile makes a written value
     * visible to other threads. If two threads race, both build the same string.
     */
    public transient volatile String $toString;

    /**
     * Cached hash, valid only once the flag below is true. A separate flag lets a hash that
     * happens to equal 0 still count as computed.
     */
    public transient volatile int $hashCode;

    /**
     * Becomes true after the first hashCode call. It is written after $hashCode, so a thread that
     * sees true also sees the stored hash.
     */
    public transient volatile boolean $hashCodeMemoized;

    /**
     * __typename is required and checked; lastPlayedPosition is optional and stored even when
     * null.
     */
    public PlaybackPosition1(@NotNull String __typename, @Nullable Integer lastPlayedPosition) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lastPlayedPosition = lastPlayedPosition;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer lastPlayedPosition() {
      return this.lastPlayedPosition;
    }

    /**
     * Writes both fields back through the same table used for reading, so a marshalled object can
     * be read again with Mapper and give an equal instance.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // A null position is handed to writeCustom unchanged, which writes the optional field as
          // null.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], lastPlayedPosition);
        }
      };
    }

    /**
     * The text is built once. A later call returns the cached string without building it again.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlaybackPosition1{"
          + "__typename=" + __typename + ", "
          + "lastPlayedPosition=" + lastPlayedPosition
          + "}";
      }
      return $toString;
    }

    /**
     * Compares the typename and the position by value. Two null positions count as equal, and a
     * null never equals a non-null.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PlaybackPosition1) {
        PlaybackPosition1 that = (PlaybackPosition1) o;
        return this.__typename.equals(that.__typename)
         && ((this.lastPlayedPosition == null) ? (that.lastPlayedPosition == null) : this.lastPlayedPosition.equals(that.lastPlayedPosition));
      }
      return false;
    }

    /**
     * Starts from 1, then for each field multiplies by 1000003 and XORs in the field hash, with 0
     * for null. int overflow wraps silently, which is fine for a hash. The result agrees with
     * equals because it uses the same two fields.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (lastPlayedPosition == null) ? 0 : lastPlayedPosition.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper with no child objects to read; it reads two scalars and builds the value.
     */
    public static final class Mapper implements ResponseFieldMapper<PlaybackPosition1> {
      @Override
      public PlaybackPosition1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The cast to Integer means the adapter registered for the SECOND scalar has to produce an
        // Integer; any other type fails here with ClassCastException.
        final Integer lastPlayedPosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        return new PlaybackPosition1(__typename, lastPlayedPosition);
      }
    }
  }

  /**
   * Thumbnail of the next pack to play. It is requested with the resolution argument R4X3_H480,
   * while the main pack's Thumbnail uses R4X3_H960.
   */
  public static class Thumbnail1 {
    /**
     * Four required entries in the order the marshaller writes them: typename, url as the URL
     * custom type, then width and height as ints.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Arrives as the URL custom type, and the Mapper casts it to String, so the URL adapter has to
     * produce a String.
     */
    public final @NotNull String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * url must be non-null; width and height are primitives and cannot be null once they get here.
     */
    public Thumbnail1(@NotNull String __typename, @NotNull String url, int width, int height) {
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

    /**
     * Writes the four fields in table order; url goes through writeCustom so the URL scalar
     * adapter formats it.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          // The entry is cast to CustomTypeField because forCustomType built it as that subtype.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], url);
          writer.writeInt($fields[2], width);
          writer.writeInt($fields[3], height);
        }
      };
    }

    /**
     * Cached after the first call, like the other response classes; the text lists all four
     * fields.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail1{"
          + "__typename=" + __typename + ", "
          + "url=" + url + ", "
          + "width=" + width + ", "
          + "height=" + height
          + "}";
      }
      return $toString;
    }

    /**
     * Width and height are compared as primitive ints, and url and typename by String equality.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail1) {
        Thumbnail1 that = (Thumbnail1) o;
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && this.width == that.width
         && this.height == that.height;
      }
      return false;
    }

    /**
     * Four rounds of multiply-by-1000003 and XOR. Width and height are XORed in as raw ints, so
     * height 480 versus 481 changes only the lowest bit of the final value.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.width;
        h *= 1000003;
        // The last step XORs height into the running value: for a fixed rest of the object, going
        // from 480 to 481 flips bit 0 of the result, since 480 ^ 481 equals 1.
        h ^= this.height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the four fields through their table entries; this is the reader used for the thumbnail
     * of the next pack.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
      @Override
      public Thumbnail1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        // readInt hands back a boxed Integer that is unboxed into int here. A null in the reply
        // would throw NullPointerException before the constructor runs.
        final int width = reader.readInt($fields[2]);
        final int height = reader.readInt($fields[3]);
        return new Thumbnail1(__typename, url, width, height);
      }
    }
  }

  /**
   * Summary of the next pack to play, held as an optional object on SinglePackRepresented. It
   * carries its own smaller thumbnail, playback position, title, link and subscription ids.
   */
  public static class NextPlaybackSinglePackRepresented {
    /**
     * Twelve entries, indexed 0 to 11 by both the marshaller and the Mapper. The thumbnail entry
     * carries the literal resolution argument R4X3_H480, which must stay the same as the value in
     * QUERY_DOCUMENT.
     */
    public static final ResponseField[] $fields = {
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
     * Held as the VmExPackType enum. The reply gives a string, which the Mapper converts, and the
     * marshaller writes it back with rawValue().
     */
    public final @NotNull VmExPackType packType;

    /**
     * Optional: a missing thumbnail in the reply leaves this null, and the marshaller then writes
     * null for it.
     */
    public final @Nullable Thumbnail1 thumbnail;

    public final int playTime;

    public final @Nullable PlaybackPosition1 playbackPosition;

    public final @NotNull Title1 title;

    public final @NotNull Link2 link;

    public final @Nullable Boolean hasStoryPreview;

    public final @Nullable Boolean purchased;

    /**
     * Required list; it may be empty but not null. Elements are SubscriptionPackPrice1, which
     * carry only typename and subscriptionPackId.
     */
    public final @NotNull List<SubscriptionPackPrice1> subscriptionPackPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Required fields are checked and throw on null: typename, representativeFullPackId, packName,
     * packType, title, link and subscriptionPackPrices. The optional thumbnail, playbackPosition,
     * hasStoryPreview and purchased are stored even when null.
     */
    public NextPlaybackSinglePackRepresented(@NotNull String __typename,
        @NotNull String representativeFullPackId, @NotNull String packName,
        @NotNull VmExPackType packType, @Nullable Thumbnail1 thumbnail, int playTime,
        @Nullable PlaybackPosition1 playbackPosition, @NotNull Title1 title, @NotNull Link2 link,
        @Nullable Boolean hasStoryPreview, @Nullable Boolean purchased,
        @NotNull List<SubscriptionPackPrice1> subscriptionPackPrices) {
      // The null checks run in parameter order, so the first missing required field decides which
      // message is thrown.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      // Optional fields skip the check; reading code must treat these as possibly null.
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

    public @Nullable Thumbnail1 thumbnail() {
      return this.thumbnail;
    }

    public int playTime() {
      return this.playTime;
    }

    public @Nullable PlaybackPosition1 playbackPosition() {
      return this.playbackPosition;
    }

    public @NotNull Title1 title() {
      return this.title;
    }

    public @NotNull Link2 link() {
      return this.link;
    }

    public @Nullable Boolean hasStoryPreview() {
      return this.hasStoryPreview;
    }

    public @Nullable Boolean purchased() {
      return this.purchased;
    }

    public @NotNull List<SubscriptionPackPrice1> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    /**
     * Writes the fields in table order from index 0 to 11. Optional objects get a null marshaller
     * when absent, and the list is written item by item.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], representativeFullPackId);
          writer.writeString($fields[2], packName);
          // The enum goes back to the reply's string form through rawValue(), the reverse of the
          // safeValueOf conversion in the Mapper.
          writer.writeString($fields[3], packType.rawValue());
          // Asks for the child's marshaller only when the child exists, and otherwise writes null
          // for the optional field.
          writer.writeObject($fields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeInt($fields[5], playTime);
          writer.writeObject($fields[6], playbackPosition != null ? playbackPosition.marshaller() : null);
          writer.writeObject($fields[7], title.marshaller());
          writer.writeObject($fields[8], link.marshaller());
          writer.writeBoolean($fields[9], hasStoryPreview);
          writer.writeBoolean($fields[10], purchased);
          // The ListWriter receives the raw list and casts each element, so the list must hold
          // only SubscriptionPackPrice1 objects.
          writer.writeList($fields[11], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((SubscriptionPackPrice1) item).marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Building this text calls toString on every nested object, which also fills their own caches
     * on the first call.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "NextPlaybackSinglePackRepresented{"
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

    /**
     * Compares all twelve fields. Lists use List.equals, so element order matters, and optional
     * fields use the null-equals-null rule.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof NextPlaybackSinglePackRepresented) {
        NextPlaybackSinglePackRepresented that = (NextPlaybackSinglePackRepresented) o;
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

    /**
     * Twelve rounds of the multiply-and-XOR scheme, in the same field order as equals. The list
     * hash depends on each element's cached hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= this.packName.hashCode();
        h *= 1000003;
        h ^= this.packType.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= this.playTime;
        h *= 1000003;
        h ^= (playbackPosition == null) ? 0 : playbackPosition.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.link.hashCode();
        h *= 1000003;
        h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        // The list's hash comes from List.hashCode, which combines element hashes in order. The
        // same elements in a different order give a different value.
        h ^= this.subscriptionPackPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Creates its five child mappers once and reuses them for every object and list element it
     * reads.
     */
    public static final class Mapper implements ResponseFieldMapper<NextPlaybackSinglePackRepresented> {
      /**
       * Child mapper for the optional thumbnail; it is used only when the reply holds a thumbnail
       * object.
       */
      public final Thumbnail1.Mapper thumbnailFieldMapper = new Thumbnail1.Mapper();

      public final PlaybackPosition1.Mapper playbackPositionFieldMapper = new PlaybackPosition1.Mapper();

      public final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      public final Link2.Mapper link2FieldMapper = new Link2.Mapper();

      public final SubscriptionPackPrice1.Mapper subscriptionPackPrice1FieldMapper = new SubscriptionPackPrice1.Mapper();

      /**
       * Reads the fields in table order and assembles the object in one constructor call; a
       * required field that comes back null makes that constructor throw.
       */
      @Override
      public NextPlaybackSinglePackRepresented map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String packName = reader.readString($fields[2]);
        final VmExPackType packType;
        // The enum arrives as a plain string and is converted on the next line.
        final String packTypeStr = reader.readString($fields[3]);
        // A null string becomes a null enum, which the constructor then rejects, because packType
        // is required.
        packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        // The ObjectReader runs only when the field holds an object; when the field is null,
        // readObject returns null and the mapper is never called.
        final Thumbnail1 thumbnail = reader.readObject($fields[4], new ResponseReader.ObjectReader<Thumbnail1>() {
          @Override
          public Thumbnail1 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        // Unboxed from the reader's Integer, so a null playTime in the reply throws
        // NullPointerException here.
        final int playTime = reader.readInt($fields[5]);
        final PlaybackPosition1 playbackPosition = reader.readObject($fields[6], new ResponseReader.ObjectReader<PlaybackPosition1>() {
          @Override
          public PlaybackPosition1 read(ResponseReader reader) {
            return playbackPositionFieldMapper.map(reader);
          }
        });
        final Title1 title = reader.readObject($fields[7], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        final Link2 link = reader.readObject($fields[8], new ResponseReader.ObjectReader<Link2>() {
          @Override
          public Link2 read(ResponseReader reader) {
            return link2FieldMapper.map(reader);
          }
        });
        // Boolean is kept boxed, so a null or missing value stays null instead of turning into
        // false.
        final Boolean hasStoryPreview = reader.readBoolean($fields[9]);
        final Boolean purchased = reader.readBoolean($fields[10]);
        // The ListReader is called once per element, and each element is read as an object through
        // the shared child mapper.
        final List<SubscriptionPackPrice1> subscriptionPackPrices = reader.readList($fields[11], new ResponseReader.ListReader<SubscriptionPackPrice1>() {
          @Override
          public SubscriptionPackPrice1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SubscriptionPackPrice1>() {
              @Override
              public SubscriptionPackPrice1 read(ResponseReader reader) {
                return subscriptionPackPrice1FieldMapper.map(reader);
              }
            });
          }
        });
        // Constructor argument order follows the table order, not any other grouping.
        return new NextPlaybackSinglePackRepresented(__typename, representativeFullPackId, packName, packType, thumbnail, playTime, playbackPosition, title, link, hasStoryPreview, purchased, subscriptionPackPrices);
      }
    }
  }

  /**
   * Common view of a tracking object that holds one ultLink. It is implemented by Tracking1 and
   * Tracking2, so PurchaseLink.tracking can return either; Tracking3 does not implement it.
   */
  public interface Tracking {
    @NotNull public String ultLink();

    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();
  }

  /**
   * Tracking data inside PurchaseLink2, which is the purchase link of the base pack-price form
   * AsVmExPackPrice.
   */
  public static class Tracking2 implements Tracking {
    /**
     * Both entries are required. ultLink is read as the TRACKINGPARAMETERS custom scalar, which
     * the Mapper casts to String.
     */
    public static final ResponseField[] FIELDS = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String ultLink;

    /**
     * Both values are required; a null from the reply fails here instead of surfacing later.
     */
    public Tracking2(@NotNull String __typename, @NotNull String ultLink) {
  this.__typename = Utils.checkNotNull(__typename, "__typename == null");
  this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @Override
    @NotNull
    public String __typename() {
  return this.__typename;
    }

    @Override
    @NotNull
    public String ultLink() {
  return this.ultLink;
    }

    /**
     * The qualified Tracking2.this references point at the enclosing value object, not the
     * anonymous marshaller.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
  return new ResponseFieldMarshaller() {
    @Override
    public void marshal(ResponseWriter writer) {
      writer.writeString(FIELDS[0], Tracking2.this.__typename);
      writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Tracking2.this.ultLink);
    }
  };
    }

    @Override
    public String toString() {
  if (this.$toString == null) {
    this.$toString = "Tracking2{"
      + "__typename=" + this.__typename + ", "
      + "ultLink=" + this.ultLink
      + "}";
  }
  return this.$toString;
    }

    /**
     * Value equality on both fields. It is not equal to a Tracking1 with the same data, because of
     * the instanceof check.
     */
    @Override
    public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (o instanceof Tracking2) {
    Tracking2 that = (Tracking2) o;
    return this.__typename.equals(that.__typename)
     && this.ultLink.equals(that.ultLink);
  }
  return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme over typename and ultLink.
     */
    @Override
    public int hashCode() {
  if (!this.$hashCodeMemoized) {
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
     * Stateless mapper; it reads the two fields and builds the value.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking2> {
  @Override
  public Tracking2 map(ResponseReader reader) {
    final String __typename = reader.readString(FIELDS[0]);
    // The cast requires the TRACKINGPARAMETERS adapter to yield a String.
    final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
    return new Tracking2(__typename, ultLink);
  }
    }
  }

  /**
   * One entry of SinglePackRepresented.subscriptionPackPrices. Every selected field is required
   * except purchased.
   */
  public static class SubscriptionPackPrice {
    /**
     * Eight entries in the order the marshaller writes them. Entries 3 to 5 are nested objects
     * read with Price1, PurchaseLink3 and Link1.
     */
    public static final ResponseField[] FIELDS = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * 表示上のパック名
     */
    @NotNull
    public final String packName;

    /**
     * パックの種別
     */
    @NotNull
    public final VmExPackType packType;

    @NotNull
    public final Price1 price;

    /**
     * 購入ページへ遷移する情報
     */
    @NotNull
    public final PurchaseLink3 purchaseLink;

    @NotNull
    public final Link1 link;

    /**
     * ユーザーが対象パックを購入済みかどうか
     */
    @Nullable
    public final Boolean purchased;

    /**
     * パックのID
     */
    @NotNull
    public final String subscriptionPackId;

    /**
     * Seven of the eight values are null-checked; only purchased may be null.
     */
    public SubscriptionPackPrice(@NotNull String __typename, @NotNull String packName,
    @NotNull VmExPackType packType, @NotNull Price1 price, @NotNull PurchaseLink3 purchaseLink,
    @NotNull Link1 link, @Nullable Boolean purchased, @NotNull String subscriptionPackId) {
  this.__typename = Utils.checkNotNull(__typename, "__typename == null");
  this.packName = Utils.checkNotNull(packName, "packName == null");
  this.packType = Utils.checkNotNull(packType, "packType == null");
  this.price = Utils.checkNotNull(price, "price == null");
  this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
  this.link = Utils.checkNotNull(link, "link == null");
  // Optional Boolean: null means the reply had no value, which is different from false.
  this.purchased = purchased;
  this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    @NotNull
    public String __typename() {
  return this.__typename;
    }

    /**
     * 表示上のパック名
     */
    @NotNull
    public String packName() {
  return this.packName;
    }

    /**
     * パックの種別
     */
    @NotNull
    public VmExPackType packType() {
  return this.packType;
    }

    @NotNull
    public Price1 price() {
  return this.price;
    }

    /**
     * 購入ページへ遷移する情報
     */
    @NotNull
    public PurchaseLink3 purchaseLink() {
  return this.purchaseLink;
    }

    @NotNull
    public Link1 link() {
  return this.link;
    }

    /**
     * ユーザーが対象パックを購入済みかどうか
     */
    @Nullable
    public Boolean purchased() {
  return this.purchased;
    }

    /**
     * パックのID
     */
    @NotNull
    public String subscriptionPackId() {
  return this.subscriptionPackId;
    }

    /**
     * Writes the eight fields in table order, with packType turned back into its string form.
     */
    public ResponseFieldMarshaller marshaller() {
  return new ResponseFieldMarshaller() {
    @Override
    public void marshal(ResponseWriter writer) {
      writer.writeString(FIELDS[0], SubscriptionPackPrice.this.__typename);
      writer.writeString(FIELDS[1], SubscriptionPackPrice.this.packName);
      // rawValue() gives the string form of the enum for the reply JSON, matching what the Mapper
      // converted from.
      writer.writeString(FIELDS[2], SubscriptionPackPrice.this.packType.rawValue());
      writer.writeObject(FIELDS[3], SubscriptionPackPrice.this.price.marshaller());
      writer.writeObject(FIELDS[4], SubscriptionPackPrice.this.purchaseLink.marshaller());
      writer.writeObject(FIELDS[5], SubscriptionPackPrice.this.link.marshaller());
      writer.writeBoolean(FIELDS[6], SubscriptionPackPrice.this.purchased);
      writer.writeCustom((ResponseField.CustomTypeField) FIELDS[7], SubscriptionPackPrice.this.subscriptionPackId);
    }
  };
    }

    /**
     * First call builds and caches the text, including the nested price, purchaseLink and link
     * texts.
     */
    @Override
    public String toString() {
  if (this.$toString == null) {
    this.$toString = "SubscriptionPackPrice{"
      + "__typename=" + this.__typename + ", "
      + "packName=" + this.packName + ", "
      + "packType=" + this.packType + ", "
      + "price=" + this.price + ", "
      + "purchaseLink=" + this.purchaseLink + ", "
      + "link=" + this.link + ", "
      + "purchased=" + this.purchased + ", "
      + "subscriptionPackId=" + this.subscriptionPackId
      + "}";
  }
  return this.$toString;
    }

    /**
     * Field-by-field equality. purchased uses the null-equals-null rule, and every other field is
     * required, so it is compared directly.
     */
    @Override
    public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (o instanceof SubscriptionPackPrice) {
    SubscriptionPackPrice that = (SubscriptionPackPrice) o;
    return this.__typename.equals(that.__typename)
     && this.packName.equals(that.packName)
     && this.packType.equals(that.packType)
     && this.price.equals(that.price)
     && this.purchaseLink.equals(that.purchaseLink)
     && this.link.equals(that.link)
     && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased))
     && this.subscriptionPackId.equals(that.subscriptionPackId);
  }
  return false;
    }

    /**
     * Eight rounds of multiply-by-1000003 and XOR, with 0 used for a null purchased.
     */
    @Override
    public int hashCode() {
  if (!this.$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= this.__typename.hashCode();
    h *= 1000003;
    h ^= this.packName.hashCode();
    h *= 1000003;
    h ^= this.packType.hashCode();
    h *= 1000003;
    h ^= this.price.hashCode();
    h *= 1000003;
    h ^= this.purchaseLink.hashCode();
    h *= 1000003;
    h ^= this.link.hashCode();
    h *= 1000003;
    h ^= (this.purchased == null) ? 0 : this.purchased.hashCode();
    h *= 1000003;
    h ^= this.subscriptionPackId.hashCode();
    this.$hashCode = h;
    this.$hashCodeMemoized = true;
  }
  return this.$hashCode;
    }

    /**
     * Holds one mapper each for the three nested objects. They are reused for every list element
     * this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
  public final Price1.Mapper priceFieldMapper = new Price1.Mapper();

  public final PurchaseLink3.Mapper purchaseLinkFieldMapper = new PurchaseLink3.Mapper();

  public final Link1.Mapper linkFieldMapper = new Link1.Mapper();

  /**
   * Reads the scalars and nested objects in table order, then converts packType while building the
   * object.
   */
  @Override
  public SubscriptionPackPrice map(ResponseReader reader) {
    final String __typename = reader.readString(FIELDS[0]);
    final String packName = reader.readString(FIELDS[1]);
    // Kept as a string here; it becomes an enum in the constructor call below.
    final String packType = reader.readString(FIELDS[2]);
    // readObject calls the Price1 mapper only when the price object is present. Otherwise it gives
    // null, and the constructor rejects that because price is required.
    final Price1 price = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Price1>() {
      @Override
      public Price1 read(ResponseReader reader) {
    return priceFieldMapper.map(reader);
      }
    });
    final PurchaseLink3 purchaseLink = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<PurchaseLink3>() {
      @Override
      public PurchaseLink3 read(ResponseReader reader) {
    return purchaseLinkFieldMapper.map(reader);
      }
    });
    final Link1 link = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<Link1>() {
      @Override
      public Link1 read(ResponseReader reader) {
    return linkFieldMapper.map(reader);
      }
    });
    // Boxed so that an absent value stays null.
    final Boolean purchased = reader.readBoolean(FIELDS[6]);
    final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[7]);
    // The string goes through VmExPackType.safeValueOf. A null string passes null to the
    // constructor, which throws because packType is required.
    return new SubscriptionPackPrice(__typename, packName, packType != null ? VmExPackType.safeValueOf(packType) : null, price, purchaseLink, link, purchased, subscriptionPackId);
  }
    }
  }

  /**
   * Price and tax of a subscription pack price, as two required ints. It has the same shape as
   * Price and PreviousStandardPrice but is a separate class for its own place in the selection.
   */
  public static class Price1 {
    /**
     * Three required entries; price and tax are plain GraphQL ints read with readInt.
     */
    public static final ResponseField[] FIELDS = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * 定価
     */
    public final int price;

    /**
     * 消費税額
     */
    public final int tax;

    /**
     * Only __typename is checked; the ints cannot be null here.
     */
    public Price1(@NotNull String __typename, int price, int tax) {
  this.__typename = Utils.checkNotNull(__typename, "__typename == null");
  this.price = price;
  this.tax = tax;
    }

    @NotNull
    public String __typename() {
  return this.__typename;
    }

    /**
     * 定価
     */
    public int price() {
  return this.price;
    }

    /**
     * 消費税額
     */
    public int tax() {
  return this.tax;
    }

    /**
     * Writes the typename and the two ints in table order.
     */
    public ResponseFieldMarshaller marshaller() {
  return new ResponseFieldMarshaller() {
    @Override
    public void marshal(ResponseWriter writer) {
      writer.writeString(FIELDS[0], Price1.this.__typename);
      writer.writeInt(FIELDS[1], Price1.this.price);
      writer.writeInt(FIELDS[2], Price1.this.tax);
    }
  };
    }

    @Override
    public String toString() {
  if (this.$toString == null) {
    this.$toString = "Price1{"
      + "__typename=" + this.__typename + ", "
      + "price=" + this.price + ", "
      + "tax=" + this.tax
      + "}";
  }
  return this.$toString;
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

    /**
     * Three rounds of the scheme. Tax is XORed in last, so tax 100 versus 101 changes only bit 0
     * of the result.
     */
    @Override
    public int hashCode() {
  if (!this.$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= this.__typename.hashCode();
    h *= 1000003;
    h ^= this.price;
    h *= 1000003;
    // For example, with everything else fixed, moving tax from 100 to 101 XORs the result with 1,
    // since 100 ^ 101 equals 1.
    h ^= this.tax;
    this.$hashCode = h;
    this.$hashCodeMemoized = true;
  }
  return this.$hashCode;
    }

    /**
     * Reads the typename, then unboxes price and tax; a null int in the reply throws
     * NullPointerException there.
     */
    public static final class Mapper implements ResponseFieldMapper<Price1> {
  @Override
  public Price1 map(ResponseReader reader) {
    final String __typename = reader.readString(FIELDS[0]);
    final int price = reader.readInt(FIELDS[1]);
    final int tax = reader.readInt(FIELDS[2]);
    return new Price1(__typename, price, tax);
  }
    }
  }

  /**
   * Purchase link of a subscription pack price. It selects url only, so unlike PurchaseLink1 and
   * PurchaseLink2 it does not implement the PurchaseLink interface.
   */
  public static class PurchaseLink3 {
    /**
     * Two required entries; url uses the URL custom scalar.
     */
    public static final ResponseField[] FIELDS = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * パック購入へ遷移する先のURL
     */
    @NotNull
    public final String url;

    /**
     * Both values must be non-null.
     */
    public PurchaseLink3(@NotNull String __typename, @NotNull String url) {
  this.__typename = Utils.checkNotNull(__typename, "__typename == null");
  this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
  return this.__typename;
    }

    /**
     * パック購入へ遷移する先のURL
     */
    @NotNull
    public String url() {
  return this.url;
    }

    /**
     * Writes the typename and then the url through the URL scalar adapter.
     */
    public ResponseFieldMarshaller marshaller() {
  return new ResponseFieldMarshaller() {
    @Override
    public void marshal(ResponseWriter writer) {
      writer.writeString(FIELDS[0], PurchaseLink3.this.__typename);
      writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], PurchaseLink3.this.url);
    }
  };
    }

    @Override
    public String toString() {
  if (this.$toString == null) {
    this.$toString = "PurchaseLink3{"
      + "__typename=" + this.__typename + ", "
      + "url=" + this.url
      + "}";
  }
  return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (o instanceof PurchaseLink3) {
    PurchaseLink3 that = (PurchaseLink3) o;
    return this.__typename.equals(that.__typename)
     && this.url.equals(that.url);
  }
  return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme.
     */
    @Override
    public int hashCode() {
  if (!this.$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= this.__typename.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    this.$hashCode = h;
    this.$hashCodeMemoized = true;
  }
  return this.$hashCode;
    }

    /**
     * Casts the URL scalar to String; it needs the URL adapter to produce a String.
     */
    public static final class Mapper implements ResponseFieldMapper<PurchaseLink3> {
  @Override
  public PurchaseLink3 map(ResponseReader reader) {
    final String __typename = reader.readString(FIELDS[0]);
    final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
    return new PurchaseLink3(__typename, url);
  }
    }
  }

  /**
   * Link of a subscription pack price. It has the same shape as Link and PurchaseLink3 but is kept
   * as its own class for its place in the selection.
   */
  public static class Link1 {
    /**
     * Two required entries; url is the URL custom scalar.
     */
    public static final ResponseField[] FIELDS = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * パック画面へ遷移する先のURL
     */
    @NotNull
    public final String url;

    /**
     * Both values must be non-null.
     */
    public Link1(@NotNull String __typename, @NotNull String url) {
  this.__typename = Utils.checkNotNull(__typename, "__typename == null");
  this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
  return this.__typename;
    }

    /**
     * パック画面へ遷移する先のURL
     */
    @NotNull
    public String url() {
  return this.url;
    }

    /**
     * Writes the two fields in table order.
     */
    public ResponseFieldMarshaller marshaller() {
  return new ResponseFieldMarshaller() {
    @Override
    public void marshal(ResponseWriter writer) {
      writer.writeString(FIELDS[0], Link1.this.__typename);
      writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Link1.this.url);
    }
  };
    }

    @Override
    public String toString() {
  if (this.$toString == null) {
    this.$toString = "Link1{"
      + "__typename=" + this.__typename + ", "
      + "url=" + this.url
      + "}";
  }
  return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (o instanceof Link1) {
    Link1 that = (Link1) o;
    return this.__typename.equals(that.__typename)
     && this.url.equals(that.url);
  }
  return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme over typename and url.
     */
    @Override
    public int hashCode() {
  if (!this.$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= this.__typename.hashCode();
    h *= 1000003;
    h ^= this.url.hashCode();
    this.$hashCode = h;
    this.$hashCodeMemoized = true;
  }
  return this.$hashCode;
    }

    /**
     * Stateless mapper for the link nested under each subscription pack price.
     */
    public static final class Mapper implements ResponseFieldMapper<Link1> {
  @Override
  public Link1 map(ResponseReader reader) {
    final String __typename = reader.readString(FIELDS[0]);
    final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
    return new Link1(__typename, url);
  }
    }
  }

  /**
   * Optional object on SinglePackRepresented for a price whose sale has not begun.
   * saleFromDatetime is optional and packPriceId is required.
   */
  public static class UpcomingPackPrice {
    /**
     * The DATETIME and ID custom scalars are both read and cast to String.
     */
    public static final ResponseField[] FIELDS = {
  ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forCustomType("saleFromDatetime", "saleFromDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
  ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()) 
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    /**
     * パックの販売開始日
     */
    @Nullable
    public final String saleFromDatetime;

    /**
     * パックプライスのID
     */
    @NotNull
    public final String packPriceId;

    /**
     * packPriceId is checked; saleFromDatetime may be null.
     */
    public UpcomingPackPrice(@NotNull String __typename, @Nullable String saleFromDatetime,
    @NotNull String packPriceId) {
  this.__typename = Utils.checkNotNull(__typename, "__typename == null");
  this.saleFromDatetime = saleFromDatetime;
  this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
    }

    @NotNull
    public String __typename() {
  return this.__typename;
    }

    /**
     * パックの販売開始日
     */
    @Nullable
    public String saleFromDatetime() {
  return this.saleFromDatetime;
    }

    /**
     * パックプライスのID
     */
    @NotNull
    public String packPriceId() {
  return this.packPriceId;
    }

    /**
     * Writes the three fields; a null saleFromDatetime is passed to writeCustom as is.
     */
    public ResponseFieldMarshaller marshaller() {
  return new ResponseFieldMarshaller() {
    @Override
    public void marshal(ResponseWriter writer) {
      writer.writeString(FIELDS[0], UpcomingPackPrice.this.__typename);
      // The datetime string goes back through the DATETIME adapter, the same one used when it was
      // read.
      writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], UpcomingPackPrice.this.saleFromDatetime);
      writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], UpcomingPackPrice.this.packPriceId);
    }
  };
    }

    @Override
    public String toString() {
  if (this.$toString == null) {
    this.$toString = "UpcomingPackPrice{"
      + "__typename=" + this.__typename + ", "
      + "saleFromDatetime=" + this.saleFromDatetime + ", "
      + "packPriceId=" + this.packPriceId
      + "}";
  }
  return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
  if (o == this) {
    return true;
  }
  if (o instanceof UpcomingPackPrice) {
    UpcomingPackPrice that = (UpcomingPackPrice) o;
    return this.__typename.equals(that.__typename)
     && (this.saleFromDatetime == null ? that.saleFromDatetime == null : this.saleFromDatetime.equals(that.saleFromDatetime))
     && this.packPriceId.equals(that.packPriceId);
  }
  return false;
    }

    /**
     * Three rounds of the scheme, with 0 for a null saleFromDatetime.
     */
    @Override
    public int hashCode() {
  if (!this.$hashCodeMemoized) {
    int h = 1;
    h *= 1000003;
    h ^= this.__typename.hashCode();
    h *= 1000003;
    h ^= (this.saleFromDatetime == null) ? 0 : this.saleFromDatetime.hashCode();
    h *= 1000003;
    h ^= this.packPriceId.hashCode();
    this.$hashCode = h;
    this.$hashCodeMemoized = true;
  }
  return this.$hashCode;
    }

    /**
     * Reads the typename, the nullable datetime and the required id.
     */
    public static final class Mapper implements ResponseFieldMapper<UpcomingPackPrice> {
  @Override
  public UpcomingPackPrice map(ResponseReader reader) {
    final String __typename = reader.readString(FIELDS[0]);
    // The cast means the DATETIME adapter has to produce a String; a date object would fail here.
    final String saleFromDatetime = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
    final String packPriceId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
    return new UpcomingPackPrice(__typename, saleFromDatetime, packPriceId);
  }
    }
  }

  /**
   * Common view of the purchase links that carry tracking. PurchaseLink1 and PurchaseLink2
   * implement it, which lets PackPrice1 expose purchaseLink() whatever the concrete pack-price
   * type.
   */
  public interface PurchaseLink {
    @NotNull
    String __typename();
    
    @NotNull
    String url();
    
    /**
     * Typed as the Tracking interface; each implementation narrows the return type to its own
     * tracking class.
     */
    @Nullable
    Tracking tracking();
    
    ResponseFieldMarshaller marshaller();
  }

  /**
   * Base form of a pack price, built when an element's __typename does not match the
   * VmExRentalPackPrice fragment. It holds only the fields selected outside the inline fragment.
   */
  public static class AsVmExPackPrice implements PackPrice1 {
    /**
     * Three entries; these match the first three entries of AsVmExRentalPackPrice.$fields, because
     * both classes read the same shared fields.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final PurchaseLink2 purchaseLink;
    
    @Nullable
    public final Boolean purchased;
    
    /**
     * purchaseLink is required and checked; purchased may be null.
     */
    public AsVmExPackPrice(@NotNull String __typename, @NotNull PurchaseLink2 purchaseLink,
        @Nullable Boolean purchased) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      this.purchased = purchased;
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    /**
     * Narrows the interface's PurchaseLink return type to PurchaseLink2.
     */
    @Override
    @NotNull
    public PurchaseLink2 purchaseLink() {
      return this.purchaseLink;
    }
    
    @Override
    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsVmExPackPrice) {
        AsVmExPackPrice that = (AsVmExPackPrice) o;
        return this.__typename.equals(that.__typename)
          && this.purchaseLink.equals(that.purchaseLink)
          && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased));
      }
      return false;
    }
    
    /**
     * Memoized compact form. Because 1 * 1000003 is 1000003, this gives the same value as the
     * step-by-step loop used in other classes: ((typenameHash ^ 1000003) * 1000003 ^ linkHash) *
     * 1000003 ^ purchasedHash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // The partial hash for typename and purchaseLink, already multiplied for the final XOR
        // with purchased.
        int h = ((__typename.hashCode() ^ 1000003) * 1000003 ^ purchaseLink.hashCode()) * 1000003;
        $hashCode = h ^ (purchased == null ? 0 : purchased.hashCode());
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    /**
     * Writes the three base fields; purchaseLink writes its own url and optional tracking.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], purchaseLink.marshaller());
          writer.writeBoolean($responseFields[2], purchased);
        }
      };
    }

    /**
     * StringBuilder form; the result is cached like the concatenation form used elsewhere.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("AsVmExPackPrice{__typename=").append(__typename)
          .append(", purchaseLink=").append(purchaseLink)
          .append(", purchased=").append(purchased)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * Holds one PurchaseLink2 mapper for the purchase link of every base-form element.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExPackPrice> {
      public final PurchaseLink2.Mapper purchaseLinkFieldMapper = new PurchaseLink2.Mapper();

      @Override
      public AsVmExPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final PurchaseLink2 purchaseLink = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PurchaseLink2>() {
          @Override
          public PurchaseLink2 read(ResponseReader reader) {
            return purchaseLinkFieldMapper.map(reader);
          }
        });
        // Boxed, so a missing value stays null.
        final Boolean purchased = reader.readBoolean($responseFields[2]);
        return new AsVmExPackPrice(__typename, purchaseLink, purchased);
      }
    }
  }

  /**
   * Purchase link of the base pack-price form. It carries a url and optional tracking, and the
   * tracking is read with Tracking2.
   */
  public static class PurchaseLink2 implements PurchaseLink {
    /**
     * url is required, and tracking is an optional object.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final String url;
    
    @Nullable
    public final Tracking2 tracking;
    
    /**
     * url is checked and tracking may be null.
     */
    public PurchaseLink2(@NotNull String __typename, @NotNull String url,
        @Nullable Tracking2 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public String url() {
      return this.url;
    }
    
    /**
     * Narrows Tracking to Tracking2.
     */
    @Override
    @Nullable
    public Tracking2 tracking() {
      return this.tracking;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink2) {
        PurchaseLink2 that = (PurchaseLink2) o;
        return this.__typename.equals(that.__typename)
          && this.url.equals(that.url)
          && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }
    
    /**
     * Compact memoized hash: typename, url and tracking, with 0 for null tracking.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = ((__typename.hashCode() ^ 1000003) * 1000003 ^ url.hashCode()) * 1000003;
        $hashCode = h ^ (tracking == null ? 0 : tracking.hashCode());
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          // A missing tracking is written as null, not as an empty object.
          writer.writeObject($responseFields[2], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("PurchaseLink2{__typename=").append(__typename)
          .append(", url=").append(url)
          .append(", tracking=").append(tracking)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * One Tracking2 mapper, reused for every link this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<PurchaseLink2> {
      public final Tracking2.Mapper trackingFieldMapper = new Tracking2.Mapper();

      @Override
      public PurchaseLink2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType is generic, so the target type String is inferred here without a cast. A
        // non-String from the URL adapter still fails with ClassCastException.
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Tracking2 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Tracking2>() {
          @Override
          public Tracking2 read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new PurchaseLink2(__typename, url, tracking);
      }
    }
  }

  /**
   * Current price and tax of a rental pack price, read only inside the VmExRentalPackPrice
   * fragment.
   */
  public static class Price {
    /**
     * Three required entries: the typename and two ints.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    public final int price;
    
    public final int tax;
    
    /**
     * Only the typename can be null-checked; the ints are primitives.
     */
    public Price(@NotNull String __typename, int price, int tax) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    public int price() {
      return this.price;
    }
    
    public int tax() {
      return this.tax;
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
    
    /**
     * Compact memoized form: ((typenameHash ^ 1000003) * 1000003 ^ price) * 1000003 ^ tax.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Tax is the last term, so for fixed typename and price, tax 50 versus 51 changes the hash
        // only in bit 0.
        $hashCode = ((__typename.hashCode() ^ 1000003) * 1000003 ^ price) * 1000003 ^ tax;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], price);
          writer.writeInt($responseFields[2], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Price{__typename=").append(__typename)
          .append(", price=").append(price)
          .append(", tax=").append(tax).append("}").toString();
      }
      return $toString;
    }

    /**
     * Reads the typename and unboxes the two ints; a null int throws NullPointerException.
     */
    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int price = reader.readInt($responseFields[1]);
        final int tax = reader.readInt($responseFields[2]);
        return new Price(__typename, price, tax);
      }
    }
  }

  /**
   * Optional pre-discount price of a rental pack price. It has the same fields as Price but is a
   * separate class because it is a separate field in the selection.
   */
  public static class PreviousStandardPrice {
    /**
     * The same three required entries as Price; whether the whole object may be null is decided by
     * the parent's table.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.emptyList()),
      ResponseField.forInt("tax", "tax", null, false, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    public final int price;
    
    public final int tax;
    
    public PreviousStandardPrice(@NotNull String __typename, int price, int tax) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
      this.tax = tax;
    }
    
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    public int price() {
      return this.price;
    }
    
    public int tax() {
      return this.tax;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PreviousStandardPrice) {
        PreviousStandardPrice that = (PreviousStandardPrice) o;
        return this.__typename.equals(that.__typename)
          && this.price == that.price
          && this.tax == that.tax;
      }
      return false;
    }
    
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Same compact hash as Price, so equal price, tax and typename give equal hashes across
        // the two classes. equals still tells them apart by type.
        $hashCode = ((__typename.hashCode() ^ 1000003) * 1000003 ^ price) * 1000003 ^ tax;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], price);
          writer.writeInt($responseFields[2], tax);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("PreviousStandardPrice{__typename=").append(__typename)
          .append(", price=").append(price)
          .append(", tax=").append(tax).append("}").toString();
      }
      return $toString;
    }

    /**
     * Reads three fields; the rental Mapper calls it only when previousStandardPrice is present.
     */
    public static final class Mapper implements ResponseFieldMapper<PreviousStandardPrice> {
      @Override
      public PreviousStandardPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final int price = reader.readInt($responseFields[1]);
        final int tax = reader.readInt($responseFields[2]);
        return new PreviousStandardPrice(__typename, price, tax);
      }
    }
  }

  /**
   * Tracking data inside PurchaseLink1, the purchase link read inside the rental pack-price
   * fragment.
   */
  public static class Tracking1 implements Tracking {
    /**
     * Two required entries; ultLink is the TRACKINGPARAMETERS custom scalar.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final String ultLink;
    
    /**
     * Both values must be non-null.
     */
    public Tracking1(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public String ultLink() {
      return this.ultLink;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking1) {
        Tracking1 that = (Tracking1) o;
        return this.__typename.equals(that.__typename)
          && this.ultLink.equals(that.ultLink);
      }
      return false;
    }
    
    /**
     * Memoized compact two-field hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Equal to the step-by-step form: 1 times 1000003, XOR typename hash, times 1000003, XOR
        // ultLink hash.
        $hashCode = (__typename.hashCode() ^ 1000003) * 1000003 ^ ultLink.hashCode();
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], ultLink);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Tracking1{__typename=").append(__typename)
          .append(", ultLink=").append(ultLink).append("}").toString();
      }
      return $toString;
    }

    /**
     * Stateless mapper; no cast is needed because the generic readCustomType infers String.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking1> {
      @Override
      public Tracking1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // A non-String value from the TRACKINGPARAMETERS adapter fails on this assignment.
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking1(__typename, ultLink);
      }
    }
  }

  /**
   * Purchase link read inside the rental pack-price fragment. Its optional tracking is read with
   * Tracking1, which is why it is a separate class from PurchaseLink2.
   */
  public static class PurchaseLink1 implements PurchaseLink {
    /**
     * Same three entries as PurchaseLink2: typename, the required url and the optional tracking.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };
    
    public transient volatile String $toString;
    
    public transient volatile int $hashCode;
    
    public transient volatile boolean $hashCodeMemoized;
    
    @NotNull
    public final String __typename;
    
    @NotNull
    public final String url;
    
    @Nullable
    public final Tracking1 tracking;
    
    public PurchaseLink1(@NotNull String __typename, @NotNull String url,
        @Nullable Tracking1 tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }
    
    @Override
    @NotNull
    public String __typename() {
      return this.__typename;
    }
    
    @Override
    @NotNull
    public String url() {
      return this.url;
    }
    
    /**
     * Narrows Tracking to Tracking1.
     */
    @Override
    @Nullable
    public Tracking1 tracking() {
      return this.tracking;
    }
    
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PurchaseLink1) {
        PurchaseLink1 that = (PurchaseLink1) o;
        return this.__typename.equals(that.__typename)
          && this.url.equals(that.url)
          && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }
    
    /**
     * Compact memoized hash over typename, url and tracking, with 0 for null tracking.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = ((__typename.hashCode() ^ 1000003) * 1000003 ^ url.hashCode()) * 1000003;
        $hashCode = h ^ (tracking == null ? 0 : tracking.hashCode());
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }
    
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          writer.writeObject($responseFields[2], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("PurchaseLink1{__typename=").append(__typename)
          .append(", url=").append(url)
          .append(", tracking=").append(tracking)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * One Tracking1 mapper, reused across reads.
     */
    public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
      public final Tracking1.Mapper trackingFieldMapper = new Tracking1.Mapper();

      @Override
      public PurchaseLink1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Tracking1 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Tracking1>() {
          @Override
          public Tracking1 read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new PurchaseLink1(__typename, url, tracking);
      }
    }
  }

  /**
   * Element type of AlternativeRepresentedPack.packPrices. It is either AsVmExRentalPackPrice or
   * the base AsVmExPackPrice, chosen from __typename while mapping.
   */
  public interface PackPrice1 {
    @NotNull String __typename();

    /**
     * Typed as the PurchaseLink interface; the two implementations return PurchaseLink1 or
     * PurchaseLink2.
     */
    @NotNull PurchaseLink purchaseLink();

    @Nullable Boolean purchased();

    ResponseFieldMarshaller marshaller();

    /**
     * Picks the concrete pack-price type for each list element.
     */
    final class Mapper implements ResponseFieldMapper<PackPrice1> {
      /**
       * One fragment entry whose type condition names VmExRentalPackPrice; it decides whether the
       * rental fields are read.
       */
      public static final ResponseField[] FIELDS = {
        ResponseField.forFragment("__typename", "__typename",
          Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExRentalPackPrice"})}))
      };

      /**
       * Mapper for the rental form, used when the fragment condition matches.
       */
      public final AsVmExRentalPackPrice.Mapper rentalPackPriceMapper = new AsVmExRentalPackPrice.Mapper();

      public final AsVmExPackPrice.Mapper packPriceMapper = new AsVmExPackPrice.Mapper();

      /**
       * Example: an element whose __typename is VmExRentalPackPrice yields AsVmExRentalPackPrice
       * with all ten fields. An element with any other __typename makes readFragment give null,
       * and the same reader is then used for the three base fields.
       */
      @Override public PackPrice1 map(ResponseReader reader) {
        // readFragment checks the type condition against the element's __typename and runs the
        // ObjectReader only when it matches; otherwise it returns null.
        final AsVmExRentalPackPrice asVmExRentalPackPrice = reader.readFragment(FIELDS[0], new ResponseReader.ObjectReader<AsVmExRentalPackPrice>() {
          @Override
          public AsVmExRentalPackPrice read(ResponseReader reader) {
            return rentalPackPriceMapper.map(reader);
          }
        });
        // A non-null result means the rental fragment matched and all its fields were read, so the
        // base mapper is skipped.
        if (asVmExRentalPackPrice != null) {
          return asVmExRentalPackPrice;
        }
        // Fallback: the same reader gives the shared fields for any type other than
        // VmExRentalPackPrice.
        return packPriceMapper.map(reader);
      }
    }
  }

  /**
   * Rental form of a pack price. It holds the base fields plus the rental-only fields from the
   * inline fragment.
   */
  public static class AsVmExRentalPackPrice implements PackPrice1 {
    /**
     * Ten entries. The first three mirror the base form's table, and the rest are rental-only: two
     * price objects, two enums as strings, two day counts and a nullable DATETIME.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("previousStandardPrice", "previousStandardPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("rentalDays", "rentalDays", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("deliveryLimitDate", "deliveryLimitDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final PurchaseLink1 purchaseLink;

    @Nullable
    public final Boolean purchased;

    @NotNull
    public final Price price;

    /**
     * 値引き前の価格
     */
    @Nullable
    public final PreviousStandardPrice previousStandardPrice;

    /**
     * 画質の合意
     */
    @NotNull
    public final VmQualityConsent qualityConsent;

    /**
     * Exパック種別
     */
    @NotNull
    public final VmExPackType packType;

    /**
     * 視聴期間
     */
    public final int viewDays;

    /**
     * 貸出期間
     */
    public final int rentalDays;

    @Nullable
    public final String deliveryLimitDate;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Checks typename, purchaseLink, price, qualityConsent and packType. purchased,
     * previousStandardPrice and deliveryLimitDate may be null.
     */
    public AsVmExRentalPackPrice(@NotNull String __typename, @NotNull PurchaseLink1 purchaseLink,
        @Nullable Boolean purchased, @NotNull Price price,
        @Nullable PreviousStandardPrice previousStandardPrice,
        @NotNull VmQualityConsent qualityConsent, @NotNull VmExPackType packType, int viewDays,
        int rentalDays, @Nullable String deliveryLimitDate) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
      // Optional Boolean; null means the reply had no value.
      this.purchased = purchased;
      this.price = Utils.checkNotNull(price, "price == null");
      this.previousStandardPrice = previousStandardPrice;
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.viewDays = viewDays;
      this.rentalDays = rentalDays;
      this.deliveryLimitDate = deliveryLimitDate;
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @Override
    @NotNull
    public PurchaseLink1 purchaseLink() {
      return this.purchaseLink;
    }

    @Override
    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    @NotNull
    public Price price() {
      return this.price;
    }

    /**
     * 値引き前の価格
     */
    @Nullable
    public PreviousStandardPrice previousStandardPrice() {
      return this.previousStandardPrice;
    }

    /**
     * 画質の合意
     */
    @NotNull
    public VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    /**
     * Exパック種別
     */
    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    /**
     * 視聴期間
     */
    public int viewDays() {
      return this.viewDays;
    }

    /**
     * 貸出期間
     */
    public int rentalDays() {
      return this.rentalDays;
    }

    @Nullable
    public String deliveryLimitDate() {
      return this.deliveryLimitDate;
    }

    /**
     * Writes all ten fields in table order; the enums use rawValue() and the optional objects use
     * a null marshaller when absent.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeObject($fields[1], purchaseLink.marshaller());
          writer.writeBoolean($fields[2], purchased);
          writer.writeObject($fields[3], price.marshaller());
          // A null previousStandardPrice is written as null, not as an empty object.
          writer.writeObject($fields[4], previousStandardPrice != null ? previousStandardPrice.marshaller() : null);
          // Turns the enum back into its string form for the reply JSON.
          writer.writeString($fields[5], qualityConsent.rawValue());
          writer.writeString($fields[6], packType.rawValue());
          writer.writeInt($fields[7], viewDays);
          writer.writeInt($fields[8], rentalDays);
          // A nullable DATETIME string is passed to writeCustom as is.
          writer.writeCustom((ResponseField.CustomTypeField) $fields[9], deliveryLimitDate);
        }
      };
    }

    /**
     * First call caches the text, which includes the nested link and price texts.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "AsVmExRentalPackPrice{"
                   + "__typename=" + __typename + ", "
                   + "purchaseLink=" + purchaseLink + ", "
                   + "purchased=" + purchased + ", "
                   + "price=" + price + ", "
                   + "previousStandardPrice=" + previousStandardPrice + ", "
                   + "qualityConsent=" + qualityConsent + ", "
                   + "packType=" + packType + ", "
                   + "viewDays=" + viewDays + ", "
                   + "rentalDays=" + rentalDays + ", "
                   + "deliveryLimitDate=" + deliveryLimitDate
                   + "}";
      }
      return $toString;
    }

    /**
     * Compares all ten fields. Nullable ones use the null-equals-null rule, and ints are compared
     * directly.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsVmExRentalPackPrice) {
        AsVmExRentalPackPrice that = (AsVmExRentalPackPrice) o;
        return this.__typename.equals(that.__typename)
         && this.purchaseLink.equals(that.purchaseLink)
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.price.equals(that.price)
         && ((this.previousStandardPrice == null) ? (that.previousStandardPrice == null) : this.previousStandardPrice.equals(that.previousStandardPrice))
         && this.qualityConsent.equals(that.qualityConsent)
         && this.packType.equals(that.packType)
         && this.viewDays == that.viewDays
         && this.rentalDays == that.rentalDays
         && ((this.deliveryLimitDate == null) ? (that.deliveryLimitDate == null) : this.deliveryLimitDate.equals(that.deliveryLimitDate));
      }
      return false;
    }

    /**
     * Ten rounds of the multiply-and-XOR scheme, in the same order as equals.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= purchaseLink.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        h *= 1000003;
        h ^= (previousStandardPrice == null) ? 0 : previousStandardPrice.hashCode();
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= viewDays;
        h *= 1000003;
        h ^= rentalDays;
        h *= 1000003;
        h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds mappers for the purchase link, the current price and the previous price, created once
     * per Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalPackPrice> {
      public final PurchaseLink1.Mapper purchaseLinkMapper = new PurchaseLink1.Mapper();

      public final Price.Mapper priceMapper = new Price.Mapper();

      public final PreviousStandardPrice.Mapper previousStandardPriceMapper = new PreviousStandardPrice.Mapper();

      @Override
      public AsVmExRentalPackPrice map(ResponseReader reader) {
        // Reads the fields in table order; the three base fields come first, as in the base form.
        final String __typename = reader.readString($fields[0]);
        final PurchaseLink1 purchaseLink = reader.readObject($fields[1], new ResponseReader.ObjectReader<PurchaseLink1>() {
          @Override
          public PurchaseLink1 read(ResponseReader reader) {
            return purchaseLinkMapper.map(reader);
          }
        });
        // Boxed, so a missing value stays null.
        final Boolean purchased = reader.readBoolean($fields[2]);
        final Price price = reader.readObject($fields[3], new ResponseReader.ObjectReader<Price>() {
          @Override
          public Price read(ResponseReader reader) {
            return priceMapper.map(reader);
          }
        });
        // Reads the optional previous price only when present; otherwise previousStandardPrice is
        // null.
        final PreviousStandardPrice previousStandardPrice = reader.readObject($fields[4], new ResponseReader.ObjectReader<PreviousStandardPrice>() {
          @Override
          public PreviousStandardPrice read(ResponseReader reader) {
            return previousStandardPriceMapper.map(reader);
          }
        });
        // Read as a string and converted on the next line.
        final String qualityConsentStr = reader.readString($fields[5]);
        // A null string gives a null enum, which the constructor rejects because qualityConsent is
        // required.
        final VmQualityConsent qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
        final String packTypeStr = reader.readString($fields[6]);
        final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        // Unboxed from Integer, so a null viewDays or rentalDays throws NullPointerException.
        final int viewDays = reader.readInt($fields[7]);
        final int rentalDays = reader.readInt($fields[8]);
        // Generic readCustomType infers String; null is allowed because the field is optional.
        final String deliveryLimitDate = reader.readCustomType((ResponseField.CustomTypeField) $fields[9]);
        // Constructor argument order follows the table order.
        return new AsVmExRentalPackPrice(__typename, purchaseLink, purchased, price, previousStandardPrice, qualityConsent, packType, viewDays, rentalDays, deliveryLimitDate);
      }
    }
  }

  /**
   * Another pack the user can pick instead of the current one: its name, its story count and a
   * list of pack prices of mixed types.
   */
  public static class AlternativeRepresentedPack {
    /**
     * Four required entries; packPrices is a list whose element type is resolved by
     * PackPrice1.Mapper.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("numberOfStories", "numberOfStories", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    /**
     * パック名
     */
    @NotNull
    public final String packName;

    /**
     * ストーリー数
     */
    public final int numberOfStories;

    @NotNull
    public final List<PackPrice1> packPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Checks typename, packName and packPrices; numberOfStories is a primitive.
     */
    public AlternativeRepresentedPack(@NotNull String __typename, @NotNull String packName,
        int numberOfStories, @NotNull List<PackPrice1> packPrices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.numberOfStories = numberOfStories;
      this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * パック名
     */
    @NotNull
    public String packName() {
      return this.packName;
    }

    /**
     * ストーリー数
     */
    public int numberOfStories() {
      return this.numberOfStories;
    }

    @NotNull
    public List<PackPrice1> packPrices() {
      return this.packPrices;
    }

    /**
     * Writes the three scalars, then each pack price through its own marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeString($fields[1], packName);
          writer.writeInt($fields[2], numberOfStories);
          // Each element writes its own set of fields: three for the base form and ten for the
          // rental form.
          writer.writeList($fields[3], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // An unchecked cast of the raw list to PackPrice1; the list must hold only
              // PackPrice1 implementations.
              for (PackPrice1 item : (List<PackPrice1>) items) {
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
        $toString = "AlternativeRepresentedPack{"
                   + "__typename=" + __typename + ", "
                   + "packName=" + packName + ", "
                   + "numberOfStories=" + numberOfStories + ", "
                   + "packPrices=" + packPrices
                   + "}";
      }
      return $toString;
    }

    /**
     * Compares the lists in order, so the same prices in a different order are not equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AlternativeRepresentedPack) {
        AlternativeRepresentedPack that = (AlternativeRepresentedPack) o;
        return this.__typename.equals(that.__typename)
         && this.packName.equals(that.packName)
         && this.numberOfStories == that.numberOfStories
         && this.packPrices.equals(that.packPrices);
      }
      return false;
    }

    /**
     * Four rounds of the scheme; numberOfStories is XORed in as a raw int.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= numberOfStories;
        h *= 1000003;
        h ^= packPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one PackPrice1.Mapper, which makes the type choice again for each list element.
     */
    public static final class Mapper implements ResponseFieldMapper<AlternativeRepresentedPack> {
      public final PackPrice1.Mapper packPrice1FieldMapper = new PackPrice1.Mapper();

      /**
       * Reads three scalars, then the list of pack prices.
       */
      @Override
      public AlternativeRepresentedPack map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String packName = reader.readString($fields[1]);
        final int numberOfStories = reader.readInt($fields[2]);
        // Each element is read as an object and passed to the type-choosing mapper.
        final List<PackPrice1> packPrices = reader.readList($fields[3], new ResponseReader.ListReader<PackPrice1>() {
          @Override
          public PackPrice1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PackPrice1>() {
              @Override
              public PackPrice1 read(ResponseReader reader) {
                return packPrice1FieldMapper.map(reader);
              }
            });
          }
        });
        return new AlternativeRepresentedPack(__typename, packName, numberOfStories, packPrices);
      }
    }
  }

  /**
   * One entry of SinglePackRepresented.storyPreviews, wrapping a single required story.
   */
  public static class StoryPreview {
    /**
     * Two required entries; story is read with Story1.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("story", "story", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final Story1 story;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both the typename and the story must be non-null.
     */
    public StoryPreview(@NotNull String __typename, @NotNull Story1 story) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.story = Utils.checkNotNull(story, "story == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Story1 story() {
      return this.story;
    }

    /**
     * Writes the typename and then the nested story.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeObject($fields[1], story.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "StoryPreview{"
                   + "__typename=" + __typename + ", "
                   + "story=" + story
                   + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof StoryPreview) {
        StoryPreview that = (StoryPreview) o;
        return this.__typename.equals(that.__typename)
         && this.story.equals(that.story);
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
        h ^= story.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds one Story1 mapper, reused for every preview.
     */
    public static final class Mapper implements ResponseFieldMapper<StoryPreview> {
      public final Story1.Mapper story1FieldMapper = new Story1.Mapper();

      @Override
      public StoryPreview map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // readObject gives null if the story is missing, and the constructor then throws because
        // story is required.
        final Story1 story = reader.readObject($fields[1], new ResponseReader.ObjectReader<Story1>() {
          @Override
          public Story1 read(ResponseReader reader) {
            return story1FieldMapper.map(reader);
          }
        });
        return new StoryPreview(__typename, story);
      }
    }
  }

  /**
   * Story inside a StoryPreview. It has the same fields as Story but is its own class for its
   * place in the selection.
   */
  public static class Story1 {
    /**
     * Three required entries: typename, fullStoryId as the ID custom scalar, and subtitleDubType
     * as a string that becomes an enum.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String fullStoryId;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * All three values are checked for null.
     */
    public Story1(@NotNull String __typename, @NotNull String fullStoryId,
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

    /**
     * Writes the three fields in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], fullStoryId);
          // The enum is written back as its string form with rawValue().
          writer.writeString($fields[2], subtitleDubType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Story1{"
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
      if (o instanceof Story1) {
        Story1 that = (Story1) o;
        return this.__typename.equals(that.__typename)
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
     * Stateless mapper that converts the subtitle string to the VmSubtitleDubType enum.
     */
    public static final class Mapper implements ResponseFieldMapper<Story1> {
      @Override
      public Story1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        // Read as a plain string; the next line converts it.
        final String subtitleDubTypeStr = reader.readString($fields[2]);
        // A null string gives a null enum, and the constructor then rejects it.
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
        return new Story1(__typename, fullStoryId, subtitleDubType);
      }
    }
  }

  /**
   * Story inside a PlayablePack. It has the same fields as Story1, but it stores the typename in a
   * field called typename and uses differently named cache fields.
   */
  public static class Story {
    /**
     * Three required entries, indexed from the marshaller and the Mapper through Story.fields.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the __typename value; the accessor is still named __typename().
     */
    @NotNull
    public final String typename;

    @NotNull
    public final String fullStoryId;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    /**
     * The typename's null-check message still says __typename, matching the JSON field name.
     */
    public Story(@NotNull String typename, @NotNull String fullStoryId, @NotNull VmSubtitleDubType subtitleDubType) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullStoryId = Utils.checkNotNull(fullStoryId, "fullStoryId == null");
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String fullStoryId() {
      return this.fullStoryId;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    /**
     * Writes the three fields in table order, with the enum turned back into its string.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], fullStoryId);
          writer.writeString(fields[2], subtitleDubType.rawValue());
        }
      };
    }

    /**
     * Caches the text after the first call; transient and volatile as in the other classes.
     */
    public transient volatile String stringCache;

    /**
     * Builds the text once with a StringBuilder and returns the cached copy afterwards.
     */
    public String toString() {
      if (this.stringCache == null) {
        StringBuilder sb = new StringBuilder("Story{");
        stringCache = sb
            .append("__typename=").append(this.typename).append(", ")
            .append("fullStoryId=").append(this.fullStoryId).append(", ")
            .append("subtitleDubType=").append(this.subtitleDubType)
            .append("}")
            .toString();

      }

      return this.stringCache;
    }

    /**
     * Cached hash, read only after the flag below is true.
     */
    public volatile transient int hashCode;
    /**
     * Set true once the hash has been computed; after that, hashCode returns the stored value
     * without computing it again.
     */
    public volatile transient boolean $hashCode$Mutable;

    /**
     * Three rounds of the multiply-and-XOR scheme, memoized through the flag.
     */
    public int hashCode() {
      if (!this.$hashCode$Mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fullStoryId.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        this.hashCode = h;
        $hashCode$Mutable = true;
      }

      return this.hashCode;
    }

    /**
     * Value equality over typename, fullStoryId and subtitleDubType; it is not equal to a Story1
     * holding the same data.
     */
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (other instanceof Story) {
        Story that = (Story) other;
        return (this.typename.equals(that.typename))
            && (this.fullStoryId.equals(that.fullStoryId))
            && (this.subtitleDubType.equals(that.subtitleDubType));
      } else {
        return false;
      }
    }

    /**
     * Stateless mapper; it reads the three fields through Story.fields.
     */
    public static final class Mapper implements ResponseFieldMapper<Story> {

      public Story map(ResponseReader reader) {
        String typename = reader.readString(Story.fields[0]);
        String fullStoryId = (String) reader.readCustomType((ResponseField.CustomTypeField) Story.fields[1]);
        // Read as a string; the enum is built inside the constructor call.
        String subtitleDubType = reader.readString(Story.fields[2]);
        // A null subtitle string passes null to the constructor, which throws because the field is
        // required.
        return new Story(
            typename,
            fullStoryId,
            subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null
        );
      }
    }
  }

  /**
   * Purchase transaction of a playable pack. It is one of AsVmExRentalTransaction,
   * AsVmExSubscriptionTransaction or AsPurchaseTransaction, chosen from __typename.
   */
  public interface PurchaseTransaction {
    @NotNull
    String __typename();

    ResponseFieldMarshaller marshaller();

    /**
     * Tries the two type-conditioned fragments in a fixed order and falls back to the
     * typename-only form.
     */
    final class Mapper implements ResponseFieldMapper<PurchaseTransaction> {
      /**
       * Mapper for the rental transaction fields, used when the first fragment matches.
       */
      public final SinglePackRepresentedQuery.AsVmExRentalTransaction.Mapper asVmExRentalTransactionFieldMapper = new SinglePackRepresentedQuery.AsVmExRentalTransaction.Mapper();
      public final SinglePackRepresentedQuery.AsVmExSubscriptionTransaction.Mapper asVmExSubscriptionTransactionFieldMapper = new SinglePackRepresentedQuery.AsVmExSubscriptionTransaction.Mapper();
      /**
       * Fallback mapper, used when neither fragment condition matches.
       */
      public final SinglePackRepresentedQuery.AsPurchaseTransaction.Mapper asPurchaseTransactionFieldMapper =
          new SinglePackRepresentedQuery.AsPurchaseTransaction.Mapper();
      /**
       * Two fragment entries, both keyed __typename, which differ only in the type name of their
       * condition: rental first, subscription second.
       */
      public static final ResponseField[] fields = new ResponseField[]{
          ResponseField.forFragment("__typename", "__typename",
              Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExRentalTransaction"})})),
          ResponseField.forFragment("__typename", "__typename",
              Arrays.asList(new ResponseField.Condition[]{ResponseField.Condition.typeCondition(new String[]{"VmExSubscriptionTransaction"})})),
      };

      /**
       * Example: __typename VmExSubscriptionTransaction makes the first readFragment give null and
       * the second give AsVmExSubscriptionTransaction. With VmExRentalTransaction the subscription
       * fragment is never read.
       */
      @Override
      public PurchaseTransaction map(ResponseReader reader) {
        // Gives null unless the object's __typename is VmExRentalTransaction.
        SinglePackRepresentedQuery.AsVmExRentalTransaction asVmExRentalTransaction =
            reader.readFragment(fields[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
              @Override
              public AsVmExRentalTransaction read(ResponseReader reader) {
                return asVmExRentalTransactionFieldMapper.map(reader);
              }
            });
        // A match ends the search, so a rental transaction is never also read as a subscription.
        if (asVmExRentalTransaction != null) {
          return asVmExRentalTransaction;
        }
        // Only reached when the rental condition did not match.
        SinglePackRepresentedQuery.AsVmExSubscriptionTransaction asVmExSubscriptionTransaction =
            reader.readFragment(fields[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
              @Override
              public AsVmExSubscriptionTransaction read(ResponseReader reader) {
                return asVmExSubscriptionTransactionFieldMapper.map(reader);
              }
            });
        // A match here returns the subscription form; otherwise control reaches the fallback.
        if (asVmExSubscriptionTransaction != null) {
          return asVmExSubscriptionTransaction;
        }

        // Neither fragment matched: fall back to the plain __typename-only form
        return asPurchaseTransactionFieldMapper.map(reader);
      }
    }
  }

  /**
   * One entry of SinglePackRepresented.playablePacks. It holds the pack's stories, an optional
   * transaction id and an optional purchase transaction of mixed type.
   */
  public static class PlayablePack {
    /**
     * stories is a required list; transactionId and purchaseTransaction are optional.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forList("stories", "stories", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("transactionId", "transactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forObject("purchaseTransaction", "purchaseTransaction", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the __typename value; it is reached through __typename().
     */
    @NotNull
    public final String typename;

    @NotNull
    public final List<Story> stories;

    @Nullable
    public final String transactionId;

    @Nullable
    public final PurchaseTransaction purchaseTransaction;

    /**
     * Checks typename and stories; transactionId and purchaseTransaction may be null.
     */
    public PlayablePack(@NotNull String typename, @NotNull List<Story> stories, @Nullable String transactionId,
              @Nullable PurchaseTransaction purchaseTransaction) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.stories = Utils.checkNotNull(stories, "stories == null");
      this.transactionId = transactionId;
      this.purchaseTransaction = purchaseTransaction;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public List<Story> stories() {
      return this.stories;
    }

    /**
     * トランザクションID
     */
    @Nullable
    public String transactionId() {
      return this.transactionId;
    }

    /**
     * トランザクション情報
     */
    @Nullable
    public PurchaseTransaction purchaseTransaction() {
      return this.purchaseTransaction;
    }

    /**
     * Writes the four fields in table order. The purchase transaction writes the field set of
     * whichever concrete type it is.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // Walks the stories with an explicit Iterator and casts each element to Story.
          writer.writeList(fields[1], stories, new ResponseWriter.ListWriter() {
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              Iterator iterator = items.iterator();

              while (iterator.hasNext()) {
                Story item = (Story) iterator.next();
                listItemWriter.writeObject(item.marshaller());
              }

            }
          });
          // A null transactionId is passed to writeCustom as is.
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], transactionId);
          // An absent purchase transaction is written as null.
          writer.writeObject(fields[3], purchaseTransaction != null ? purchaseTransaction.marshaller() : null);
        }
      };
    }

    /**
     * Caches the text after the first call; it includes the stories and transaction texts.
     */
    public transient volatile String stringCache;

    public String toString() {
      if (this.stringCache == null) {
        StringBuilder stringBuilder = new StringBuilder("PlayablePack{");
        this.stringCache = stringBuilder
            .append("__typename=").append(this.typename).append(", ")
            .append("stories=").append(this.stories).append(", ")
            .append("transactionId=").append(this.transactionId).append(", ")
            .append("purchaseTransaction=").append(this.purchaseTransaction)
            .append("}")
            .toString();
      }

      return this.stringCache;
    }

    /**
     * Cached hash, valid once the flag beside it is true.
     */
    public volatile transient int hashCode;
    public volatile transient boolean $hashCode$Mutable;

    /**
     * Four rounds of the scheme, with 0 for a null transactionId or purchaseTransaction.
     */
    public int hashCode() {
      if (!this.$hashCode$Mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= stories.hashCode();
        h *= 1000003;
        h ^= (transactionId == null) ? 0 : transactionId.hashCode();
        h *= 1000003;
        h ^= (purchaseTransaction == null) ? 0 : purchaseTransaction.hashCode();
        this.hashCode = h;
        $hashCode$Mutable = true;
      }

      return this.hashCode;
    }

    /**
     * Compares the stories in list order, plus both optional fields under the null-equals-null
     * rule.
     */
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (other instanceof PlayablePack) {
        PlayablePack that = (PlayablePack) other;
        return (this.typename.equals(that.typename))
            && (this.stories.equals(that.stories))
            && ((this.transactionId == null) ? (that.transactionId == null)
            : this.transactionId.equals(that.transactionId))
            && ((this.purchaseTransaction == null) ? (that.purchaseTransaction == null)
            : this.purchaseTransaction.equals(that.purchaseTransaction));
      } else {
        return false;
      }
    }

    /**
     * Holds a Story mapper and a PurchaseTransaction mapper, both reused for every playable pack.
     */
    public static final class Mapper implements ResponseFieldMapper<PlayablePack> {
      /**
       * Reused for every story in every playable pack this mapper reads.
       */
      public final SinglePackRepresentedQuery.Story.Mapper storyFieldMapper = new Story.Mapper();
      /**
       * Makes the three-way type choice again for each transaction.
       */
      public final SinglePackRepresentedQuery.PurchaseTransaction.Mapper purchaseTransactionFieldMapper = new PurchaseTransaction.Mapper();

      /**
       * Builds the object in one expression. Java evaluates arguments left to right, so the fields
       * are still read in table order.
       */
      public PlayablePack map(ResponseReader reader) {
        // A null from any required read makes the constructor throw at the end.
        return new PlayablePack(
            reader.readString(PlayablePack.fields[0]),
            reader.readList(PlayablePack.fields[1], new ResponseReader.ListReader<Story>() {
              @Override
              public Story read(ResponseReader.ListItemReader listItemReader) {
                return listItemReader.readObject(new ResponseReader.ObjectReader<Story>() {
                  @Override
                  public Story read(ResponseReader reader) {
                    return storyFieldMapper.map(reader);
                  }
                });
              }
            }),
            (String) reader.readCustomType((ResponseField.CustomTypeField) PlayablePack.fields[2]),
            reader.readObject(PlayablePack.fields[3], new ResponseReader.ObjectReader<PurchaseTransaction>() {
              @Override
              public PurchaseTransaction read(ResponseReader reader) {
                return purchaseTransactionFieldMapper.map(reader);
              }
            })
        );
      }
    }
  }

  /**
   * Rental form of a purchase transaction. It carries the title and pack names, the quality
   * consent, the view days and two expiration dates.
   */
  public static class AsVmExRentalTransaction implements PurchaseTransaction {
    /**
     * Seven entries. rentalExpirationDate is a required DATETIME, and viewExpirationDate is an
     * optional one.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("rentalExpirationDate", "rentalExpirationDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("viewExpirationDate", "viewExpirationDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the __typename value; the trailing comment records the JSON name.
     */
    @NotNull
    public final String typename;//__typename

    @NotNull
    public final String titleName;//作品名

    @NotNull
    public final String packName;//パック名

    @NotNull
    public final VmQualityConsent qualityConsent;//VOD画質条件

    public final int viewDays;//視聴日数

    @NotNull
    public final String rentalExpirationDate;//レンタル有効期限

    @Nullable
    public final String viewExpirationDate;//視聴期限

    /**
     * Checks every value except viewDays, which is a primitive, and viewExpirationDate, which is
     * optional.
     */
    public AsVmExRentalTransaction(@NotNull String typename, @NotNull String titleName, @NotNull String packName,
                     @NotNull VmQualityConsent qualityConsent, int viewDays, @NotNull String rentalExpirationDate,
                     @Nullable String viewExpirationDate) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.viewDays = viewDays;
      this.rentalExpirationDate = Utils.checkNotNull(rentalExpirationDate, "rentalExpirationDate == null");
      this.viewExpirationDate = viewExpirationDate;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String titleName() {
      return this.titleName;
    }

    /**
     * パック名
     */
    @NotNull
    public String packName() {
      return this.packName;
    }

    /**
     * VOD画質条件
     */
    @NotNull
    public VmQualityConsent qualityConsent() {
      return this.qualityConsent;
    }

    /**
     * 視聴日数
     */
    public int viewDays() {
      return this.viewDays;
    }

    /**
     * レンタル有効期限
     */
    @NotNull
    public String rentalExpirationDate() {
      return this.rentalExpirationDate;
    }

    /**
     * 視聴期限
     */
    @Nullable
    public String viewExpirationDate() {
      return this.viewExpirationDate;
    }

    /**
     * Writes the seven fields in table order; the enum is written through rawValue().
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeString(fields[1], titleName);
          writer.writeString(fields[2], packName);
          // Turns the quality-consent enum back into its string form.
          writer.writeString(fields[3], qualityConsent.rawValue());
          writer.writeInt(fields[4], viewDays);
          writer.writeCustom((ResponseField.CustomTypeField) fields[5], rentalExpirationDate);
          writer.writeCustom((ResponseField.CustomTypeField) fields[6], viewExpirationDate);
        }
      };
    }

    /**
     * Caches the text after the first call.
     */
    public transient volatile String stringCache;

    /**
     * Builds the text once with successive StringBuilder appends.
     */
    public String toString() {
      if (this.stringCache == null) {
        StringBuilder sb = new StringBuilder("AsVmExRentalTransaction{");
        sb.append("__typename=").append(this.typename).append(", ");
        sb.append("titleName=").append(this.titleName).append(", ");
        sb.append("packName=").append(this.packName).append(", ");
        sb.append("qualityConsent=").append(this.qualityConsent).append(", ");
        sb.append("viewDays=").append(this.viewDays).append(", ");
        sb.append("rentalExpirationDate=").append(this.rentalExpirationDate).append(", ");
        sb.append("viewExpirationDate=").append(this.viewExpirationDate);
        sb.append("}");
        this.stringCache = sb.toString();
      }

      return this.stringCache;
    }

    public volatile transient int hashCode;
    public volatile transient boolean $hashCode$Mutable;

    /**
     * Seven rounds of the scheme; viewDays is XORed in as a raw int and a null viewExpirationDate
     * contributes 0.
     */
    public int hashCode() {
      if (!this.$hashCode$Mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        h ^= viewDays;
        h *= 1000003;
        h ^= rentalExpirationDate.hashCode();
        h *= 1000003;
        h ^= (viewExpirationDate == null) ? 0 : viewExpirationDate.hashCode();
        this.hashCode = h;
        $hashCode$Mutable = true;
      }

      return this.hashCode;
    }

    /**
     * Compares all seven fields; only viewExpirationDate uses the null-equals-null rule.
     */
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (other instanceof AsVmExRentalTransaction) {
        AsVmExRentalTransaction that = (AsVmExRentalTransaction) other;
        return (this.typename.equals(that.typename))
            && (this.titleName.equals(that.titleName))
            && (this.packName.equals(that.packName))
            && (this.qualityConsent.equals(that.qualityConsent))
            && (this.viewDays == that.viewDays)
            && (this.rentalExpirationDate.equals(that.rentalExpirationDate))
            && ((this.viewExpirationDate == null) ? (that.viewExpirationDate == null)
            : this.viewExpirationDate.equals(that.viewExpirationDate));
      } else {
        return false;
      }
    }

    /**
     * Stateless mapper; the last three fields are read inline as constructor arguments.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {

      /**
       * Reads the first four fields into locals, then the rest in argument order.
       */
      public AsVmExRentalTransaction map(ResponseReader reader) {
        String typename = reader.readString(AsVmExRentalTransaction.fields[0]);
        String titleName = reader.readString(AsVmExRentalTransaction.fields[1]);
        String packName = reader.readString(AsVmExRentalTransaction.fields[2]);
        // Read as a string; the constructor call converts it to the enum.
        String qualityConsent = reader.readString(AsVmExRentalTransaction.fields[3]);
        // A null quality-consent string gives a null enum, and the constructor throws. intValue()
        // unboxes viewDays, so a null there throws NullPointerException first.
        return new AsVmExRentalTransaction(
            typename,
            titleName,
            packName,
            qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null,
            reader.readInt(AsVmExRentalTransaction.fields[4]).intValue(),
            (String) reader.readCustomType((ResponseField.CustomTypeField) AsVmExRentalTransaction.fields[5]),
            (String) reader.readCustomType((ResponseField.CustomTypeField) AsVmExRentalTransaction.fields[6])
        );
      }
    }
  }

  /**
   * Subscription form of a purchase transaction. It carries only the required subscriptionPackId.
   */
  public static class AsVmExSubscriptionTransaction implements PurchaseTransaction {
    /**
     * Two required entries; subscriptionPackId is the ID custom scalar.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;// __typename

    @NotNull
    public final String subscriptionPackId;// サブスクリプションパックID

    /**
     * Both values must be non-null.
     */
    public AsVmExSubscriptionTransaction(@NotNull String typename, @NotNull String subscriptionPackId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    /**
     * Writes the typename and then the id through the ID scalar adapter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], subscriptionPackId);
        }
      };
    }

    public transient volatile String stringCache;

    public String toString() {
      if (this.stringCache == null) {
        StringBuilder sb = new StringBuilder("AsVmExSubscriptionTransaction{");
        sb.append("__typename=").append(this.typename).append(", ");
        sb.append("subscriptionPackId=").append(this.subscriptionPackId);
        sb.append("}");
        this.stringCache = sb.toString();
      }

      return this.stringCache;
    }

    public volatile transient int hashCode;
    public volatile transient boolean $hashCode$Mutable;

    /**
     * Two rounds of the multiply-and-XOR scheme.
     */
    public int hashCode() {
      if (!this.$hashCode$Mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= subscriptionPackId.hashCode();
        this.hashCode = h;
        $hashCode$Mutable = true;
      }

      return this.hashCode;
    }

    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (other instanceof AsVmExSubscriptionTransaction) {
        AsVmExSubscriptionTransaction that = (AsVmExSubscriptionTransaction) other;
        return (this.typename.equals(that.typename)) && (this.subscriptionPackId.equals(that.subscriptionPackId));
      } else {
        return false;
      }
    }

    /**
     * Stateless mapper; both fields are read inline, in table order.
     */
    public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {

      /**
       * The cast to String needs the ID adapter to produce a String.
       */
      public AsVmExSubscriptionTransaction map(ResponseReader reader) {
        return new AsVmExSubscriptionTransaction(
            reader.readString(AsVmExSubscriptionTransaction.fields[0]),
            (String) reader.readCustomType((ResponseField.CustomTypeField) AsVmExSubscriptionTransaction.fields[1])
        );
      }
    }
  }

  /**
   * Typename-only form of a purchase transaction, used when neither fragment type matches.
   */
  public static class AsPurchaseTransaction implements PurchaseTransaction {
    /**
     * A single required entry: the typename itself.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    /**
     * The typename is the only value and must be non-null.
     */
    public AsPurchaseTransaction(@NotNull String typename) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
        }
      };
    }

    public transient volatile String stringCache;

    public String toString() {
      if (this.stringCache == null) {
        StringBuilder sb = new StringBuilder("AsPurchaseTransaction{");
        sb.append("__typename=").append(this.typename);
        sb.append("}");
        this.stringCache = sb.toString();
      }

      return this.stringCache;
    }

    public volatile transient int hashCode;
    public volatile transient boolean $hashCode$Mutable;

    /**
     * One round: 1 times 1000003, then XOR with the typename hash. For a typename whose hash is
     * 65, as for "A", the result is 1000003 ^ 65, which is 999938.
     */
    public int hashCode() {
      if (!this.$hashCode$Mutable) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        this.hashCode = h;
        $hashCode$Mutable = true;
      }

      return this.hashCode;
    }

    /**
     * Equal only to another AsPurchaseTransaction with the same typename.
     */
    public boolean equals(Object other) {
      if (other == this) {
        return true;
      } else if (other instanceof AsPurchaseTransaction) {
        AsPurchaseTransaction that = (AsPurchaseTransaction) other;
        return this.typename.equals(that.typename);
      } else {
        return false;
      }
    }

    /**
     * Reads the single typename field.
     */
    public static final class Mapper implements ResponseFieldMapper<AsPurchaseTransaction> {

      public AsPurchaseTransaction map(ResponseReader reader) {
        return new AsPurchaseTransaction(reader.readString(AsPurchaseTransaction.fields[0]));
      }
    }
  }

  /**
   * Service provider of the title, holding only a required providerId, which is read as a plain
   * string.
   */
  public static class ServiceProvider {
    /**
     * Two required string entries; the marshaller and the Mapper address them as FIELDS[0] and
     * FIELDS[1].
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerId", "providerId", null, false, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    /**
     * Set once the hash is stored in $hashCode; until then, hashCode computes it.
     */
    public volatile transient boolean hashCodeCalculated;
    @NotNull
    public final String __typename;
    @NotNull
    public final String providerId;

    /**
     * Stateless mapper; both reads go straight into the constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<ServiceProvider> {
      @Override
      public ServiceProvider map(ResponseReader responseReader) {
        // A null from either read makes the constructor throw.
        return new ServiceProvider(responseReader.readString(ServiceProvider.FIELDS[0]), responseReader.readString(ServiceProvider.FIELDS[1]));
      }
    }

    public ServiceProvider(@NotNull String __typename, @NotNull String providerId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.providerId = Utils.checkNotNull(providerId, "providerId == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String providerId() {
      return this.providerId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(ServiceProvider.FIELDS[0], ServiceProvider.this.__typename);
          responseWriter.writeString(ServiceProvider.FIELDS[1], ServiceProvider.this.providerId);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("ServiceProvider{__typename=").append(this.__typename).append(", providerId=").append(this.providerId).append("}").toString();
      }
      return this.$toString;
    }

    /**
     * Uses a local flag instead of a direct return; the result matches a field-by-field check of
     * typename and providerId.
     */
    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof ServiceProvider)) {
        return false;
      }
      ServiceProvider serviceProvider = (ServiceProvider) o;
      if (!this.__typename.equals(serviceProvider.__typename) || !this.providerId.equals(serviceProvider.providerId)) {
        equal = false;
      }
      return equal;
    }

    /**
     * Memoized compact form: (typenameHash ^ 1000003) * 1000003 ^ providerHash, the same value the
     * step-by-step loop would give.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        // The two-field hash with no trailing multiply, since providerId is the last term.
        this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.providerId.hashCode();
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * Age rating of the title, held as the VmRatingType enum.
   */
  public static class TitleRating {
    /**
     * Two required string entries; ratingType is converted to an enum by the Mapper.
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("ratingType", "ratingType", null, false, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    public volatile transient boolean hashCodeCalculated;
    @NotNull
    public final String __typename;
    @NotNull
    public final VmRatingType ratingType;

    /**
     * Converts the rating string with VmRatingType.safeValueOf.
     */
    public static final class Mapper implements ResponseFieldMapper<TitleRating> {
      @Override
      public TitleRating map(ResponseReader responseReader) {
        String __typename = responseReader.readString(TitleRating.FIELDS[0]);
        String ratingTypeStr = responseReader.readString(TitleRating.FIELDS[1]);
        // A null rating string gives a null enum, which the constructor rejects.
        return new TitleRating(__typename, ratingTypeStr != null ? VmRatingType.safeValueOf(ratingTypeStr) : null);
      }
    }

    /**
     * Both values must be non-null.
     */
    public TitleRating(@NotNull String __typename, @NotNull VmRatingType ratingType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ratingType = Utils.checkNotNull(ratingType, "ratingType == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public VmRatingType ratingType() {
      return this.ratingType;
    }

    /**
     * Writes the typename and the enum's string form.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(TitleRating.FIELDS[0], TitleRating.this.__typename);
          // rawValue() undoes the safeValueOf conversion the Mapper did when reading.
          responseWriter.writeString(TitleRating.FIELDS[1], TitleRating.this.ratingType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("TitleRating{__typename=").append(this.__typename).append(", ratingType=").append(this.ratingType).append("}").toString();
      }
      return this.$toString;
    }

    /**
     * Flag-style equality over typename and ratingType.
     */
    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof TitleRating)) {
        return false;
      }
      TitleRating titleRating = (TitleRating) o;
      if (!this.__typename.equals(titleRating.__typename) || !this.ratingType.equals(titleRating.ratingType)) {
        equal = false;
      }
      return equal;
    }

    /**
     * Compact memoized two-field hash.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.ratingType.hashCode();
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * Full title of the main pack: id, name, optional rating and required service provider. The
   * smaller Title1 is used for the next pack.
   */
  public static class Title {
    /**
     * Five entries in constructor order. titleRating is optional and serviceProvider is required;
     * both are nested objects.
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("titleName", "titleName", null, false, Collections.emptyList()), ResponseField.forObject("titleRating", "titleRating", null, true, Collections.emptyList()), ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    public volatile transient boolean hashCodeCalculated;
    /**
     * The fields are declared in a different order from the table. The constructor, the marshaller
     * and the Mapper use table order, so the declaration order carries no meaning.
     */
    @NotNull
    public final ServiceProvider serviceProvider;
    @NotNull
    public final String fullTitleId;
    @NotNull
    public final String titleName;
    @Nullable
    public final TitleRating titleRating;
    @NotNull
    public final String __typename;

    /**
     * Holds the rating and provider mappers, created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();
      public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

      /**
       * Builds the title in one constructor call whose arguments are read in table order.
       */
      @Override
      public Title map(ResponseReader responseReader) {
        // Local alias for the table; every read below goes through it.
        ResponseField[] fields = Title.FIELDS;
        // Java evaluates the arguments left to right, so typename, id, name, rating and provider
        // are read in that order. A missing required value makes the constructor throw.
        return new Title(responseReader.readString(fields[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) fields[1]), responseReader.readString(fields[2]), responseReader.readObject(fields[3], new ResponseReader.ObjectReader<TitleRating>() {
          @Override
          public TitleRating read(ResponseReader reader) {
            return Mapper.this.titleRatingFieldMapper.map(reader);
          }
        }), responseReader.readObject(fields[4], new ResponseReader.ObjectReader<ServiceProvider>() {
          @Override
          public ServiceProvider read(ResponseReader reader) {
            return Mapper.this.serviceProviderFieldMapper.map(reader);
          }
        }));
      }
    }

    /**
     * Checks typename, fullTitleId, titleName and serviceProvider; titleRating may be null.
     */
    public Title(@NotNull String __typename, @NotNull String fullTitleId, @NotNull String titleName, @Nullable TitleRating titleRating, @NotNull ServiceProvider serviceProvider) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.titleRating = titleRating;
      this.serviceProvider = Utils.checkNotNull(serviceProvider, "serviceProvider == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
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
    public TitleRating titleRating() {
      return this.titleRating;
    }

    @NotNull
    public ServiceProvider serviceProvider() {
      return this.serviceProvider;
    }

    /**
     * Writes the five fields in table order; an absent rating is written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(Title.FIELDS[0], Title.this.__typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) Title.FIELDS[1], Title.this.fullTitleId);
          responseWriter.writeString(Title.FIELDS[2], Title.this.titleName);
          // Table entry for the optional rating, used on the next line.
          ResponseField responseField = Title.FIELDS[3];
          TitleRating rating = Title.this.titleRating;
          responseWriter.writeObject(responseField, rating != null ? rating.marshaller() : null);
          responseWriter.writeObject(Title.FIELDS[4], Title.this.serviceProvider.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("Title{__typename=").append(this.__typename).append(", fullTitleId=").append(this.fullTitleId).append(", titleName=")
            .append(this.titleName).append(", titleRating=").append(this.titleRating).append(", serviceProvider=").append(this.serviceProvider).append("}")
            .toString();
      }
      return this.$toString;
    }

    /**
     * Flag-style equality over all five fields; titleRating uses the null-equals-null rule.
     */
    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof Title)) {
        return false;
      }
      Title title = (Title) o;
      // Local copy of the rating for the null-aware comparison below.
      TitleRating rating = this.titleRating;
      // Every field must match; a null rating matches only a null rating.
      if (!(this.__typename.equals(title.__typename) && this.fullTitleId.equals(title.fullTitleId) && this.titleName.equals(title.titleName) && (rating != null ? rating.equals(title.titleRating) : title.titleRating == null) && this.serviceProvider.equals(title.serviceProvider))) {
        equal = false;
      }
      return equal;
    }

    /**
     * Compact memoized five-field hash in table order.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        // The running hash over typename, fullTitleId and titleName, already multiplied for the
        // next term.
        int hashCode = (((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fullTitleId.hashCode()) * 1000003) ^ this.titleName.hashCode()) * 1000003;
        TitleRating titleRating = this.titleRating;
        // XORs in the rating with 0 for null, multiplies, then XORs in the provider hash.
        this.$hashCode = ((hashCode ^ (titleRating == null ? 0 : titleRating.hashCode())) * 1000003) ^ this.serviceProvider.hashCode();
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * One entry of SinglePackRepresented.packPrices, holding the price id and an optional sale-end
   * datetime.
   */
  public static class PackPrice {
    /**
     * Three entries: the required typename, packPriceId as an ID, and saleToDatetime as an
     * optional DATETIME.
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    public volatile transient boolean hashCodeCalculated;
    @NotNull
    public final String packPriceId;
    @Nullable
    public final String saleToDatetime;
    @NotNull
    public final String __typename;

    /**
     * Stateless mapper; both custom scalars are cast to String.
     */
    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      @Override
      public PackPrice map(ResponseReader responseReader) {
        // The casts need the ID and DATETIME adapters to produce Strings.
        return new PackPrice(responseReader.readString(PackPrice.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) PackPrice.FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) PackPrice.FIELDS[2]));
      }
    }

    /**
     * packPriceId is checked; saleToDatetime may be null.
     */
    public PackPrice(@NotNull String __typename, @NotNull String packPriceId, @Nullable String saleToDatetime) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
      this.saleToDatetime = saleToDatetime;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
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
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(PackPrice.FIELDS[0], PackPrice.this.__typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) PackPrice.FIELDS[1], PackPrice.this.packPriceId);
          responseWriter.writeCustom((ResponseField.CustomTypeField) PackPrice.FIELDS[2], PackPrice.this.saleToDatetime);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("PackPrice{__typename=").append(this.__typename).append(", packPriceId=").append(this.packPriceId)
            .append(", saleToDatetime=").append(this.saleToDatetime).append("}").toString();
      }
      return this.$toString;
    }

    /**
     * Compares typename, packPriceId and the nullable saleToDatetime.
     */
    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof PackPrice)) {
        return false;
      }
      PackPrice packPrice = (PackPrice) o;
      // Local copies used for the null-aware comparison.
      String saleToDatetime = this.saleToDatetime;
      String otherSaleToDatetime = packPrice.saleToDatetime;
      if (!(this.__typename.equals(packPrice.__typename) && this.packPriceId.equals(packPrice.packPriceId) && (saleToDatetime == null ? otherSaleToDatetime == null : saleToDatetime.equals(otherSaleToDatetime)))) {
        equal = false;
      }
      return equal;
    }

    /**
     * Compact memoized three-field hash, with 0 for a null saleToDatetime.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        int hashCode = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.packPriceId.hashCode()) * 1000003;
        String saleToDatetime = this.saleToDatetime;
        this.$hashCode = hashCode ^ (saleToDatetime == null ? 0 : saleToDatetime.hashCode());
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * Playback position of the main pack, holding an optional resumePosition from the SECOND scalar.
   */
  public static class PlaybackPosition {
    /**
     * Two entries; resumePosition is optional and read as a custom scalar.
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("resumePosition", "resumePosition", null, true, CustomType.SECOND, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    public volatile transient boolean hashCodeCalculated;
    @NotNull
    public final String __typename;
    @Nullable
    public final Integer resumePosition;

    /**
     * Stateless mapper; the position is cast to Integer.
     */
    public static final class Mapper implements ResponseFieldMapper<PlaybackPosition> {
      @Override
      public PlaybackPosition map(ResponseReader responseReader) {
        // The cast needs the SECOND adapter to produce an Integer.
        return new PlaybackPosition(responseReader.readString(PlaybackPosition.FIELDS[0]), (Integer) responseReader.readCustomType((ResponseField.CustomTypeField) PlaybackPosition.FIELDS[1]));
      }
    }

    public PlaybackPosition(@NotNull String __typename, @Nullable Integer resumePosition) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.resumePosition = resumePosition;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Integer resumePosition() {
      return this.resumePosition;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(PlaybackPosition.FIELDS[0], PlaybackPosition.this.__typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) PlaybackPosition.FIELDS[1], PlaybackPosition.this.resumePosition);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("PlaybackPosition{__typename=").append(this.__typename).append(", resumePosition=").append(this.resumePosition).append("}")
            .toString();
      }
      return this.$toString;
    }

    /**
     * Compares the typename, and the resume position with the null-equals-null rule.
     */
    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof PlaybackPosition)) {
        return false;
      }
      PlaybackPosition playbackPosition = (PlaybackPosition) o;
      Integer resumePosition = this.resumePosition;
      if (!(this.__typename.equals(playbackPosition.__typename) && (resumePosition != null ? resumePosition.equals(playbackPosition.resumePosition) : playbackPosition.resumePosition == null))) {
        equal = false;
      }
      return equal;
    }

    /**
     * Memoized compact hash, with 0 for a null resumePosition.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
        Integer resumePosition = this.resumePosition;
        this.$hashCode = hashCode ^ (resumePosition == null ? 0 : resumePosition.hashCode());
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * Link of the main pack, holding a required url. Link2, used for the next pack, holds tracking
   * instead.
   */
  public static class Link {
    /**
     * Two required entries; url is the URL custom scalar.
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    public volatile transient boolean hashCodeCalculated;
    @NotNull
    public final String __typename;
    @NotNull
    public final String url;

    /**
     * Stateless mapper that casts the url to String.
     */
    public static final class Mapper implements ResponseFieldMapper<Link> {
      @Override
      public Link map(ResponseReader responseReader) {
        return new Link(responseReader.readString(Link.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Link.FIELDS[1]));
      }
    }

    public Link(@NotNull String __typename, @NotNull String url) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(Link.FIELDS[0], Link.this.__typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) Link.FIELDS[1], Link.this.url);
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("Link{__typename=").append(this.__typename).append(", url=").append(this.url).append("}").toString();
      }
      return this.$toString;
    }

    /**
     * Flag-style equality over typename and url.
     */
    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof Link)) {
        return false;
      }
      Link link = (Link) o;
      if (!this.__typename.equals(link.__typename) || !this.url.equals(link.url)) {
        equal = false;
      }
      return equal;
    }

    /**
     * Compact memoized two-field hash.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.url.hashCode();
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * Thumbnail of the main pack, requested with the resolution argument R4X3_H960, which is set on
   * its parent's table entry.
   */
  public static class Thumbnail {
    /**
     * Four required entries: typename, url, width and height.
     */
    public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()), ResponseField.forInt("width", "width", null, false, Collections.emptyList()), ResponseField.forInt("height", "height", null, false, Collections.emptyList())};
    public volatile transient int $hashCode;
    public volatile transient String $toString;
    public volatile transient boolean hashCodeCalculated;
    /**
     * The fields are declared in a different order from the table, which does not affect reading
     * or writing.
     */
    public final int height;
    @NotNull
    public final String url;
    public final int width;
    @NotNull
    public final String __typename;

    /**
     * Stateless mapper; the ints are unboxed explicitly.
     */
    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader responseReader) {
        // intValue() on a null width or height throws NullPointerException before the constructor
        // runs.
        return new Thumbnail(responseReader.readString(Thumbnail.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Thumbnail.FIELDS[1]), responseReader.readInt(Thumbnail.FIELDS[2]).intValue(), responseReader.readInt(Thumbnail.FIELDS[3]).intValue());
      }
    }

    /**
     * url must be non-null; width and height are primitives.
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

    /**
     * Writes the four fields in table order, boxing the ints for writeInt.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter responseWriter) {
          responseWriter.writeString(Thumbnail.FIELDS[0], Thumbnail.this.__typename);
          responseWriter.writeCustom((ResponseField.CustomTypeField) Thumbnail.FIELDS[1], Thumbnail.this.url);
          // Boxes the primitive width for writeInt; the height on the next line is boxed the same
          // way.
          responseWriter.writeInt(Thumbnail.FIELDS[2], Integer.valueOf(Thumbnail.this.width));
          responseWriter.writeInt(Thumbnail.FIELDS[3], Integer.valueOf(Thumbnail.this.height));
        }
      };
    }

    @Override
    public String toString() {
      if (this.$toString == null) {
        this.$toString = new StringBuilder("Thumbnail{__typename=").append(this.__typename).append(", url=").append(this.url).append(", width=").append(this.width)
            .append(", height=").append(this.height).append("}").toString();
      }
      return this.$toString;
    }

    @Override
    public boolean equals(Object o) {
      boolean equal = true;
      if (o == this) {
        return true;
      }
      if (!(o instanceof Thumbnail)) {
        return false;
      }
      Thumbnail thumbnail = (Thumbnail) o;
      if (!(this.__typename.equals(thumbnail.__typename) && this.url.equals(thumbnail.url) && this.width == thumbnail.width && this.height == thumbnail.height)) {
        equal = false;
      }
      return equal;
    }

    /**
     * Compact memoized four-field hash in table order.
     */
    @Override
    public int hashCode() {
      if (!this.hashCodeCalculated) {
        // Height is the last term, so height 960 versus 961 changes only bit 0 of the result.
        this.$hashCode = ((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.url.hashCode()) * 1000003) ^ this.width) * 1000003) ^ this.height;
        this.hashCodeCalculated = true;
      }
      return this.$hashCode;
    }
  }

  /**
   * Main pack of the page. It holds nineteen fields, including lists of pack prices, playable
   * packs, story previews, alternative packs and subscription prices, plus an optional summary of
   * the next pack to play.
   */
  public static class SinglePackRepresented {
    /**
     * Nineteen entries indexed 0 to 18 by the marshaller and the Mapper. The thumbnail entry
     * carries the literal resolution argument R4X3_H960, which must stay the same as
     * QUERY_DOCUMENT.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H960").build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("playTime", "playTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("playbackPosition", "playbackPosition", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("playablePacks", "playablePacks", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("storyPreviews", "storyPreviews", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("alternativeRepresentedPacks", "alternativeRepresentedPacks", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("upcomingPackPrice", "upcomingPackPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("nextPlaybackSinglePackRepresented", "nextPlaybackSinglePackRepresented", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    // Cached results of toString() and hashCode().
    public volatile transient String $toString;

    /**
     * Hash value, valid only once the flag below is true.
     */
    public volatile transient int $hashCode;

    /**
     * Written after $hashCode, so a thread that sees it as true also sees the stored hash.
     */
    public volatile transient boolean $hashCodeMemoized;

    /**
     * Holds the __typename value; it is reached through __typename().
     */
    @NotNull
    public final String typename;

    @NotNull
    public final String representativeFullPackId;

    @NotNull
    public final String packName;

    /**
     * Required enum, converted from the reply string by the Mapper.
     */
    @NotNull
    public final VmExPackType packType;

    /**
     * Optional thumbnail of the main pack at the larger resolution.
     */
    @Nullable
    public final Thumbnail thumbnail;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    @Nullable
    public final String storyOutlineSentence;

    @Nullable
    public final Boolean purchased;

    @NotNull
    public final Link link;

    public final int playTime;

    @Nullable
    public final PlaybackPosition playbackPosition;

    /**
     * Required list of PackPrice entries; it may be empty.
     */
    @NotNull
    public final List<PackPrice> packPrices;

    @NotNull
    public final Title title;

    /**
     * Optional list: null when the reply leaves it out, which is different from an empty list.
     */
    @Nullable
    public final List<PlayablePack> playablePacks;

    /**
     * Optional list of previews, each wrapping one Story1.
     */
    @Nullable
    public final List<StoryPreview> storyPreviews;

    /**
     * Required list of alternative packs, each with mixed-type pack prices.
     */
    @NotNull
    public final List<AlternativeRepresentedPack> alternativeRepresentedPacks;

    @NotNull
    public final List<SubscriptionPackPrice> subscriptionPackPrices;

    @Nullable
    public final UpcomingPackPrice upcomingPackPrice;

    /**
     * Optional summary of the next pack to play.
     */
    @Nullable
    public final NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented;

    /**
     * Checks typename, representativeFullPackId, packName, packType, subtitleDubType, link,
     * packPrices, title, alternativeRepresentedPacks and subscriptionPackPrices. The rest may be
     * null.
     */
    public SinglePackRepresented(@NotNull String typename, @NotNull String representativeFullPackId,
        @NotNull String packName, @NotNull VmExPackType packType,
        @Nullable Thumbnail thumbnail, @NotNull VmSubtitleDubType subtitleDubType,
        @Nullable String storyOutlineSentence, @Nullable Boolean purchased, @NotNull Link link,
        int playTime, @Nullable PlaybackPosition playbackPosition,
        @NotNull List<PackPrice> packPrices, @NotNull Title title,
        @Nullable List<PlayablePack> playablePacks, @Nullable List<StoryPreview> storyPreviews,
        @NotNull List<AlternativeRepresentedPack> alternativeRepresentedPacks,
        @NotNull List<SubscriptionPackPrice> subscriptionPackPrices,
        @Nullable UpcomingPackPrice upcomingPackPrice,
        @Nullable NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented) {
      // The checks run in parameter order, so the first missing required field decides the message
      // that is thrown.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      // A null here most often comes from a pack-type string that was missing in the reply.
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.thumbnail = thumbnail;
      // Required enum; a missing subtitle string reaches here as null and throws.
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
      this.storyOutlineSentence = storyOutlineSentence;
      this.purchased = purchased;
      this.link = Utils.checkNotNull(link, "link == null");
      this.playTime = playTime;
      this.playbackPosition = playbackPosition;
      this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
      this.title = Utils.checkNotNull(title, "title == null");
      // Optional lists are stored as given, including null.
      this.playablePacks = playablePacks;
      this.storyPreviews = storyPreviews;
      this.alternativeRepresentedPacks = Utils.checkNotNull(alternativeRepresentedPacks, "alternativeRepresentedPacks == null");
      this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
      this.upcomingPackPrice = upcomingPackPrice;
      this.nextPlaybackSinglePackRepresented = nextPlaybackSinglePackRepresented;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String representativeFullPackId() {
      return this.representativeFullPackId;
    }

    @NotNull
    public String packName() {
      return this.packName;
    }

    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    @Nullable
    public Thumbnail thumbnail() {
      return this.thumbnail;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    @Nullable
    public String storyOutlineSentence() {
      return this.storyOutlineSentence;
    }

    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    @NotNull
    public Link link() {
      return this.link;
    }

    public int playTime() {
      return this.playTime;
    }

    @Nullable
    public PlaybackPosition playbackPosition() {
      return this.playbackPosition;
    }

    @NotNull
    public List<PackPrice> packPrices() {
      return this.packPrices;
    }

    @NotNull
    public Title title() {
      return this.title;
    }

    @Nullable
    public List<PlayablePack> playablePacks() {
      return this.playablePacks;
    }

    @Nullable
    public List<StoryPreview> storyPreviews() {
      return this.storyPreviews;
    }

    @NotNull
    public List<AlternativeRepresentedPack> alternativeRepresentedPacks() {
      return this.alternativeRepresentedPacks;
    }

    @NotNull
    public List<SubscriptionPackPrice> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    @Nullable
    public UpcomingPackPrice upcomingPackPrice() {
      return this.upcomingPackPrice;
    }

    @Nullable
    public NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented() {
      return this.nextPlaybackSinglePackRepresented;
    }

    /**
     * Writes the nineteen fields in table order. The enums use rawValue(), the optional objects
     * use null marshallers, and each list is written element by element.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeString($responseFields[2], packName);
          // Writes the enum back as its reply string.
          writer.writeString($responseFields[3], packType.rawValue());
          // A missing thumbnail is written as null.
          writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeString($responseFields[5], subtitleDubType.rawValue());
          writer.writeString($responseFields[6], storyOutlineSentence);
          writer.writeBoolean($responseFields[7], purchased);
          writer.writeObject($responseFields[8], link.marshaller());
          writer.writeInt($responseFields[9], playTime);
          writer.writeObject($responseFields[10], playbackPosition != null ? playbackPosition.marshaller() : null);
          // Each PackPrice writes itself; the raw list is cast to List<PackPrice>.
          writer.writeList($responseFields[11], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (PackPrice $item : (List<PackPrice>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[12], title.marshaller());
          // playablePacks may be null and is handed to writeList as it is.
          writer.writeList($responseFields[13], playablePacks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (PlayablePack $item : (List<PlayablePack>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // storyPreviews may be null and is handed to writeList as it is.
          writer.writeList($responseFields[14], storyPreviews, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (StoryPreview $item : (List<StoryPreview>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[15], alternativeRepresentedPacks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (AlternativeRepresentedPack $item : (List<AlternativeRepresentedPack>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[16], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice $item : (List<SubscriptionPackPrice>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // Optional objects get a null marshaller when absent.
          writer.writeObject($responseFields[17], upcomingPackPrice != null ? upcomingPackPrice.marshaller() : null);
          writer.writeObject($responseFields[18], nextPlaybackSinglePackRepresented != null ? nextPlaybackSinglePackRepresented.marshaller() : null);
        }
      };
    }

    /**
     * The first call walks the whole subtree and fills each nested cache; later calls return the
     * stored text.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("SinglePackRepresented{__typename=").append(typename)
          .append(", representativeFullPackId=").append(representativeFullPackId)
          .append(", packName=").append(packName)
          .append(", packType=").append(packType)
          .append(", thumbnail=").append(thumbnail)
          .append(", subtitleDubType=").append(subtitleDubType)
          .append(", storyOutlineSentence=").append(storyOutlineSentence)
          .append(", purchased=").append(purchased)
          .append(", link=").append(link)
          .append(", playTime=").append(playTime)
          .append(", playbackPosition=").append(playbackPosition)
          .append(", packPrices=").append(packPrices)
          .append(", title=").append(title)
          .append(", playablePacks=").append(playablePacks)
          .append(", storyPreviews=").append(storyPreviews)
          .append(", alternativeRepresentedPacks=").append(alternativeRepresentedPacks)
          .append(", subscriptionPackPrices=").append(subscriptionPackPrices)
          .append(", upcomingPackPrice=").append(upcomingPackPrice)
          .append(", nextPlaybackSinglePackRepresented=").append(nextPlaybackSinglePackRepresented)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * Compares all nineteen fields. Lists compare element by element in order, and optional fields
     * use the null-equals-null rule.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SinglePackRepresented) {
        SinglePackRepresented that = (SinglePackRepresented) o;
        return this.typename.equals(that.typename)
         && this.representativeFullPackId.equals(that.representativeFullPackId)
         && this.packName.equals(that.packName)
         && this.packType.equals(that.packType)
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && this.subtitleDubType.equals(that.subtitleDubType)
         && ((this.storyOutlineSentence == null) ? (that.storyOutlineSentence == null) : this.storyOutlineSentence.equals(that.storyOutlineSentence))
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.link.equals(that.link)
         && this.playTime == that.playTime
         && ((this.playbackPosition == null) ? (that.playbackPosition == null) : this.playbackPosition.equals(that.playbackPosition))
         && this.packPrices.equals(that.packPrices)
         && this.title.equals(that.title)
         && ((this.playablePacks == null) ? (that.playablePacks == null) : this.playablePacks.equals(that.playablePacks))
         && ((this.storyPreviews == null) ? (that.storyPreviews == null) : this.storyPreviews.equals(that.storyPreviews))
         && this.alternativeRepresentedPacks.equals(that.alternativeRepresentedPacks)
         && this.subscriptionPackPrices.equals(that.subscriptionPackPrices)
         && ((this.upcomingPackPrice == null) ? (that.upcomingPackPrice == null) : this.upcomingPackPrice.equals(that.upcomingPackPrice))
         && ((this.nextPlaybackSinglePackRepresented == null) ? (that.nextPlaybackSinglePackRepresented == null) : this.nextPlaybackSinglePackRepresented.equals(that.nextPlaybackSinglePackRepresented));
      }
      return false;
    }

    /**
     * Nineteen rounds of multiply-by-1000003 and XOR, in the same field order as equals; null
     * optional fields contribute 0.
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
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= playTime;
        h *= 1000003;
        h ^= (playbackPosition == null) ? 0 : playbackPosition.hashCode();
        h *= 1000003;
        h ^= packPrices.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= (playablePacks == null) ? 0 : playablePacks.hashCode();
        h *= 1000003;
        h ^= (storyPreviews == null) ? 0 : storyPreviews.hashCode();
        h *= 1000003;
        h ^= alternativeRepresentedPacks.hashCode();
        h *= 1000003;
        h ^= subscriptionPackPrices.hashCode();
        h *= 1000003;
        h ^= (upcomingPackPrice == null) ? 0 : upcomingPackPrice.hashCode();
        h *= 1000003;
        h ^= (nextPlaybackSinglePackRepresented == null) ? 0 : nextPlaybackSinglePackRepresented.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds eleven child mappers, one for each nested object or list element type, created once
     * and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePackRepresented> {
      /**
       * Reads the larger main thumbnail.
       */
      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      public final PlaybackPosition.Mapper playbackPositionFieldMapper = new PlaybackPosition.Mapper();

      public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      public final PlayablePack.Mapper playablePackFieldMapper = new PlayablePack.Mapper();

      public final StoryPreview.Mapper storyPreviewFieldMapper = new StoryPreview.Mapper();

      public final AlternativeRepresentedPack.Mapper alternativeRepresentedPackFieldMapper = new AlternativeRepresentedPack.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      public final UpcomingPackPrice.Mapper upcomingPackPriceFieldMapper = new UpcomingPackPrice.Mapper();

      public final NextPlaybackSinglePackRepresented.Mapper nextPlaybackSinglePackRepresentedFieldMapper = new NextPlaybackSinglePackRepresented.Mapper();

      /**
       * Reads every field in table order, converts the two enums, and builds the object in one
       * constructor call.
       */
      @Override
      public SinglePackRepresented map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        // Read as a string; the next line converts it.
        final String packTypeStr = reader.readString($responseFields[3]);
        // A null string gives a null enum, which the constructor rejects.
        final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        final Thumbnail thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        // Read as a string; the next line converts it to the enum.
        final String subtitleDubTypeStr = reader.readString($responseFields[5]);
        // A null subtitle string gives a null enum, which the constructor rejects.
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
        final String storyOutlineSentence = reader.readString($responseFields[6]);
        final Boolean purchased = reader.readBoolean($responseFields[7]);
        final Link link = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        // Unboxed, so a null playTime throws NullPointerException.
        final int playTime = reader.readInt($responseFields[9]);
        final PlaybackPosition playbackPosition = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<PlaybackPosition>() {
          @Override
          public PlaybackPosition read(ResponseReader reader) {
            return playbackPositionFieldMapper.map(reader);
          }
        });
        // Each element is read as an object through the shared PackPrice mapper.
        final List<PackPrice> packPrices = reader.readList($responseFields[11], new ResponseReader.ListReader<PackPrice>() {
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
        final Title title = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        // Optional list; readList gives null when the reply has no list.
        final List<PlayablePack> playablePacks = reader.readList($responseFields[13], new ResponseReader.ListReader<PlayablePack>() {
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
        final List<StoryPreview> storyPreviews = reader.readList($responseFields[14], new ResponseReader.ListReader<StoryPreview>() {
          @Override
          public StoryPreview read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<StoryPreview>() {
              @Override
              public StoryPreview read(ResponseReader reader) {
                return storyPreviewFieldMapper.map(reader);
              }
            });
          }
        });
        final List<AlternativeRepresentedPack> alternativeRepresentedPacks = reader.readList($responseFields[15], new ResponseReader.ListReader<AlternativeRepresentedPack>() {
          @Override
          public AlternativeRepresentedPack read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AlternativeRepresentedPack>() {
              @Override
              public AlternativeRepresentedPack read(ResponseReader reader) {
                return alternativeRepresentedPackFieldMapper.map(reader);
              }
            });
          }
        });
        final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList($responseFields[16], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
        final UpcomingPackPrice upcomingPackPrice = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<UpcomingPackPrice>() {
          @Override
          public UpcomingPackPrice read(ResponseReader reader) {
            return upcomingPackPriceFieldMapper.map(reader);
          }
        });
        final NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<NextPlaybackSinglePackRepresented>() {
          @Override
          public NextPlaybackSinglePackRepresented read(ResponseReader reader) {
            return nextPlaybackSinglePackRepresentedFieldMapper.map(reader);
          }
        });
        // Argument order follows the table order from index 0 to 18.
        return new SinglePackRepresented(__typename, representativeFullPackId, packName, packType, thumbnail, subtitleDubType, storyOutlineSentence, purchased, link, playTime, playbackPosition, packPrices, title, playablePacks, storyPreviews, alternativeRepresentedPacks, subscriptionPackPrices, upcomingPackPrice, nextPlaybackSinglePackRepresented);
      }
    }
  }

  /**
   * Mutable builder with a single public id field. It is checked only when build() runs.
   */
  public static final class Builder {
    /**
     * Stays null until id(...) is called.
     */
    @NotNull
    public String id;

    /**
     * Returns this so calls can be chained.
     */
    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    /**
     * Fails if id was never set; otherwise it builds a new query from the current id.
     */
    public SinglePackRepresentedQuery build() {
      // Checks early, although the query constructor repeats the same check.
      Utils.checkNotNull(id, "id == null");
      return new SinglePackRepresentedQuery(id);
    }
  }

  /**
   * Root of the parsed reply, holding the optional page object.
   */
  public static class Data implements Operation.Data {
    /**
     * One optional object entry. Its argument map marks representativeFullPackId as a reference to
     * the variable named id, not a literal, and sets device to the literal SMT, matching
     * QUERY_DOCUMENT.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("vmSingleRepresentedPackPage", "vmSingleRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("representativeFullPackId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build())
        .put("device", "SMT")
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Null when the reply has no page.
     */
    @Nullable
    public final VmSingleRepresentedPackPage vmSingleRepresentedPackPage;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * No check is made, because the page is optional.
     */
    public Data(@Nullable VmSingleRepresentedPackPage vmSingleRepresentedPackPage) {
      this.vmSingleRepresentedPackPage = vmSingleRepresentedPackPage;
    }

    @Nullable
    public VmSingleRepresentedPackPage vmSingleRepresentedPackPage() {
      return this.vmSingleRepresentedPackPage;
    }

    /**
     * Writes the single root field; an absent page is written as null.
     */
    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Asks for the page's marshaller only when the page exists.
          writer.writeObject(fields[0], vmSingleRepresentedPackPage != null ? vmSingleRepresentedPackPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("Data{vmSingleRepresentedPackPage=")
          .append(vmSingleRepresentedPackPage)
          .append("}").toString();
      }
      return $toString;
    }

    /**
     * Equal when both pages are null or when the pages are equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.vmSingleRepresentedPackPage == null) ? (that.vmSingleRepresentedPackPage == null) : this.vmSingleRepresentedPackPage.equals(that.vmSingleRepresentedPackPage));
      }
      return false;
    }

    /**
     * One round of the scheme; a null page gives 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (vmSingleRepresentedPackPage == null) ? 0 : vmSingleRepresentedPackPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Entry mapper returned by responseFieldMapper; its child mapper starts the descent through
     * the tree.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper along with the page's own child mappers.
       */
      public final VmSingleRepresentedPackPage.Mapper vmSingleRepresentedPackPageFieldMapper = new VmSingleRepresentedPackPage.Mapper();

      /**
       * Reads the single root object, or null, and wraps it in Data.
       */
      @Override
      public Data map(ResponseReader reader) {
        // The page mapper runs only when the page object is present.
        final VmSingleRepresentedPackPage vmSingleRepresentedPackPage = reader.readObject(fields[0], new ResponseReader.ObjectReader<VmSingleRepresentedPackPage>() {
          @Override
          public VmSingleRepresentedPackPage read(ResponseReader reader) {
            return vmSingleRepresentedPackPageFieldMapper.map(reader);
          }
        });
        return new Data(vmSingleRepresentedPackPage);
      }
    }
  }

  /**
   * Page object holding the optional main pack and the required page tracking.
   */
  public static class VmSingleRepresentedPackPage {
    /**
     * Three entries. pageTracking carries the literal argument pageType st_episode, matching the
     * document.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("singlePackRepresented", "singlePackRepresented", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1).put("pageType", "st_episode").build(),
        false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    /**
     * Optional: null when the reply has no pack for the id.
     */
    @Nullable
    public final SinglePackRepresented singlePackRepresented;

    /**
     * Required; a missing value makes the constructor throw.
     */
    @NotNull
    public final PageTracking pageTracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Checks typename and pageTracking; singlePackRepresented may be null.
     */
    public VmSingleRepresentedPackPage(@NotNull String __typename, @Nullable SinglePackRepresented singlePackRepresented,
        @NotNull PageTracking pageTracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePackRepresented = singlePackRepresented;
      this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public SinglePackRepresented singlePackRepresented() {
      return this.singlePackRepresented;
    }

    @NotNull
    public PageTracking pageTracking() {
      return this.pageTracking;
    }

    /**
     * Writes the typename, the optional pack and then the tracking, in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], singlePackRepresented != null ? singlePackRepresented.marshaller() : null);
          writer.writeObject(fields[2], pageTracking.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = new StringBuilder("VmSingleRepresentedPackPage{__typename=")
          .append(__typename)
          .append(", singlePackRepresented=").append(singlePackRepresented)
          .append(", pageTracking=").append(pageTracking)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VmSingleRepresentedPackPage) {
        VmSingleRepresentedPackPage that = (VmSingleRepresentedPackPage) o;
        return this.__typename.equals(that.__typename)
         && ((this.singlePackRepresented == null) ? (that.singlePackRepresented == null) : this.singlePackRepresented.equals(that.singlePackRepresented))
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
        h ^= (singlePackRepresented == null) ? 0 : singlePackRepresented.hashCode();
        h *= 1000003;
        h ^= pageTracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Holds the pack and tracking mappers, created once per page mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<VmSingleRepresentedPackPage> {
      public final SinglePackRepresented.Mapper singlePackRepresentedFieldMapper = new SinglePackRepresented.Mapper();

      public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

      /**
       * Reads the three fields in table order.
       */
      @Override
      public VmSingleRepresentedPackPage map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // The pack mapper runs only when the pack object is present.
        final SinglePackRepresented singlePackRepresented = reader.readObject(fields[1], new ResponseReader.ObjectReader<SinglePackRepresented>() {
          @Override
          public SinglePackRepresented read(ResponseReader reader) {
            return singlePackRepresentedFieldMapper.map(reader);
          }
        });
        // Returns null when the tracking is missing, and the constructor then throws.
        final PageTracking pageTracking = reader.readObject(fields[2], new ResponseReader.ObjectReader<PageTracking>() {
          @Override
          public PageTracking read(ResponseReader reader) {
            return pageTrackingFieldMapper.map(reader);
          }
        });
        return new VmSingleRepresentedPackPage(__typename, singlePackRepresented, pageTracking);
      }
    }
  }

  /**
   * Tracking for the page, holding one required ultPage.
   */
  public static class PageTracking {
    /**
     * Two required entries; ultPage is the TRACKINGPARAMETERS custom scalar.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Holds the __typename value; it is reached through __typename().
     */
    public final @NotNull String typename;

    public final @NotNull String ultPage;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both values must be non-null.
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
     * Writes the typename and ultPage in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultPage);
        }
      };
    }

    @Override
    public String toString() {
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
      if (o instanceof PageTracking) {
        PageTracking that = (PageTracking) o;
        return (this.typename.equals(that.typename))
         && (this.ultPage.equals(that.ultPage));
      }
      return false;
    }

    /**
     * Two rounds of the scheme.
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
     * Stateless mapper for the page tracking.
     */
    public static final class Mapper implements ResponseFieldMapper<PageTracking> {
      @Override
      public PageTracking map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        // Generic readCustomType infers String with no cast.
        final String ultPage = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new PageTracking(typename, ultPage);
      }
    }
  }

  /**
   * Smaller title of the next pack, holding only typename and fullTitleId.
   */
  public static class Title1 {
    /**
     * Two required entries; fullTitleId is the ID custom scalar.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
        ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String typename;

    @NotNull
    public final String fullTitleId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Both values must be non-null.
     */
    public Title1(@NotNull String typename, @NotNull String fullTitleId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String fullTitleId() {
      return this.fullTitleId;
    }

    /**
     * Writes the typename and then the id through the ID adapter.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Title1.this.typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], Title1.this.fullTitleId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
            + "__typename=" + this.typename + ", "
            + "fullTitleId=" + this.fullTitleId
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
        return this.typename.equals(that.typename)
            && this.fullTitleId.equals(that.fullTitleId);
      }
      return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.fullTitleId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Stateless mapper that casts the ID scalar to String.
     */
    public static final class Mapper implements ResponseFieldMapper<Title1> {
      @Override
      public Title1 map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String fullTitleId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new Title1(typename, fullTitleId);
      }
    }
  }

  /**
   * Link of the next pack. It selects tracking only, with no url, unlike Link and Link1.
   */
  public static class Link2 {
    /**
     * Two entries; tracking is an optional object read with Tracking3.
     */
    public static final ResponseField[] responseFields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };
    /**
     * Holds the __typename value; it is reached through __typename().
     */
    public final @NotNull String typename;

    /**
     * Optional: null when the reply has no tracking.
     */
    public final @Nullable Tracking3 tracking;

    /**
     * Text cache; like the other classes, it is built on first use and reused afterwards.
     */
    public transient volatile String toStringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    /**
     * typename is checked; tracking may be null.
     */
    public Link2(@NotNull String typename, @Nullable Tracking3 tracking) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.tracking = tracking;
    }

    public @NotNull String __typename() {
      return typename;
    }

    public @Nullable Tracking3 tracking() {
      return tracking;
    }

    /**
     * Writes the typename and the optional tracking.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          // A missing tracking is written as null.
          writer.writeObject(responseFields[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override public String toString() {
      if (toStringCache == null) {
        toStringCache = new StringBuilder("Link2{__typename=").append(typename)
            .append(", tracking=").append(tracking).append("}").toString();
      }
      return toStringCache;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Link2) {
        Link2 that = (Link2) o;
        return this.typename.equals(that.typename) && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }

    /**
     * Two rounds of the scheme, with 0 for null tracking.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Holds one Tracking3 mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Link2> {
      /**
       * Reused for every next-pack link this mapper reads.
       */
      public final Tracking3.Mapper trackingMapper = new Tracking3.Mapper();

      /**
       * Reads the typename, then the tracking only when it is present.
       */
      @Override public Link2 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final Tracking3 tracking = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Tracking3>() {
          @Override public Tracking3 read(ResponseReader reader) {
            return trackingMapper.map(reader);
          }
        });
        return new Link2(typename, tracking);
      }
    }
  }

  /**
   * Tracking inside Link2. It has the same fields as Tracking1 and Tracking2 but does not
   * implement the Tracking interface.
   */
  public static class Tracking3 {
    /**
     * Two required entries; ultLink is the TRACKINGPARAMETERS custom scalar.
     */
    public static final ResponseField[] responseFields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };
    public final @NotNull String typename;

    public final @NotNull String ultLink;

    public transient volatile String toStringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    /**
     * Both values must be non-null.
     */
    public Tracking3(@NotNull String typename, @NotNull String ultLink) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    public @NotNull String __typename() {
      return typename;
    }

    public @NotNull String ultLink() {
      return ultLink;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], ultLink);
        }
      };
    }

    @Override public String toString() {
      if (toStringCache == null) {
        toStringCache = new StringBuilder("Tracking3{__typename=")
            .append(typename).append(", ultLink=").append(ultLink).append("}").toString();
      }
      return toStringCache;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking3) {
        Tracking3 that = (Tracking3) o;
        return this.typename.equals(that.typename) && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    /**
     * Two rounds of the scheme, memoized through hashCodeComputed.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.ultLink.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Stateless mapper; the generic read infers String.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking3> {
      @Override public Tracking3 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        return new Tracking3(typename, ultLink);
      }
    }
  }

  /**
   * Subscription entry of the next pack, holding only typename and subscriptionPackId.
   */
  public static class SubscriptionPackPrice1 {
    /**
     * Two required entries; the id is the ID custom scalar.
     */
    public static final ResponseField[] responseFields = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.emptyList())
    };
    public final @NotNull String typename;

    public final @NotNull String subscriptionPackId;

    public transient volatile String toStringCache;

    public transient volatile int hashCodeCache;

    public transient volatile boolean hashCodeComputed;

    /**
     * Both values must be non-null.
     */
    public SubscriptionPackPrice1(@NotNull String typename, @NotNull String subscriptionPackId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    public @NotNull String __typename() {
      return typename;
    }

    public @NotNull String subscriptionPackId() {
      return subscriptionPackId;
    }

    /**
     * Writes the typename and the id in table order.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override public void marshal(ResponseWriter writer) {
          writer.writeString(responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], subscriptionPackId);
        }
      };
    }

    @Override public String toString() {
      if (toStringCache == null) {
        toStringCache = new StringBuilder("SubscriptionPackPrice1{__typename=")
            .append(typename).append(", subscriptionPackId=").append(subscriptionPackId).append("}").toString();
      }
      return toStringCache;
    }

    @Override public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SubscriptionPackPrice1) {
        SubscriptionPackPrice1 that = (SubscriptionPackPrice1) o;
        return this.typename.equals(that.typename) && this.subscriptionPackId.equals(that.subscriptionPackId);
      }
      return false;
    }

    /**
     * Two rounds of the multiply-and-XOR scheme.
     */
    @Override public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.subscriptionPackId.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    /**
     * Stateless mapper, called once for each element of the next pack's subscription list.
     */
    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice1> {
      @Override public SubscriptionPackPrice1 map(ResponseReader reader) {
        final String typename = reader.readString(responseFields[0]);
        final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
        return new SubscriptionPackPrice1(typename, subscriptionPackId);
      }
    }
  }
}
