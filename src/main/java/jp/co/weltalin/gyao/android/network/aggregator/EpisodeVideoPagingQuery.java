/*
 * Defines one GraphQL query that fetches a page of single-pack entries for a title, given a title
 * id, a VmDevice and optional first and offset paging values, and turns the JSON reply into
 * immutable Java objects. Callers create an instance through Builder or the constructor. The query
 * then hands Apollo its fixed id, its document text and a Variables object, whose marshaller
 * writes the variables into the request body. Replies go through parse into
 * SimpleOperationResponseParser, which gets Data.Mapper from responseFieldMapper(). Each Mapper
 * reads its own $responseFields in array order and passes nested objects and list items to a child
 * Mapper, down from Data through VmTitlePage, Title, SinglePacksRepresentedWithOffset and
 * SinglePacksRepresented to the leaf types. Each response class can also write itself back through
 * the same $responseFields, and caches its toString and hashCode in transient volatile fields;
 * this works because every data field is final.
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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Uses Data as both the raw and the wrapped result type and pairs it with Variables. An instance
 * cannot change once built: apart from the static constants, its only state is the final variables
 * field.
 */
public final class EpisodeVideoPagingQuery implements Query<EpisodeVideoPagingQuery.Data, EpisodeVideoPagingQuery.Data, EpisodeVideoPagingQuery.Variables> {
  /**
   * Fixed identifier returned by operationId(). It is stored as an opaque string and never
   * computed at run time, so editing QUERY_DOCUMENT does not update it.
   */
  public static final String OPERATION_ID = "7da2b355364d6683bfba98d4d7a8e66212908d56312e6232d99f2fb0e17b6bf1";

  /**
   * Minified once at class load from readable multi-line text. The selection set here must match
   * the $responseFields arrays below field for field, because each Mapper reads exactly those
   * names. The declared variables $id, $device, $first and $offset are the keys that Variables
   * writes.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query EpisodeVideoPagingQuery($id: ID!, $device: VmDevice!, $first: Int, $offset: Int) {\n"
        + "  vmTitlePage(fullTitleId: $id, device: $device) {\n"
        + "    __typename\n"
        + "    title {\n"
        + "      __typename\n"
        + "      singlePacksRepresentedWithOffset(pagination: {first: $first, offset: $offset}) {\n"
        + "        __typename\n"
        + "        singlePacksRepresented {\n"
        + "          __typename\n"
        + "          representativeFullPackId\n"
        + "          title {\n"
        + "            __typename\n"
        + "            fullTitleId\n"
        + "            titleOutlineSentence\n"
        + "          }\n"
        + "          packName\n"
        + "          storyOutlineSentence\n"
        + "          thumbnail(resolution: R4X3_H480) {\n"
        + "            __typename\n"
        + "            url\n"
        + "            width\n"
        + "            height\n"
        + "          }\n"
        + "          link {\n"
        + "            __typename\n"
        + "            tracking {\n"
        + "              __typename\n"
        + "              ultLink\n"
        + "            }\n"
        + "          }\n"
        + "          purchased\n"
        + "          packType\n"
        + "          packPrices(first: 1) {\n"
        + "            __typename\n"
        + "            subtitleDubType\n"
        + "            price {\n"
        + "              __typename\n"
        + "              price\n"
        + "            }\n"
        + "          }\n"
        + "          hasStoryPreview\n"
        + "          playTime\n"
        + "          subscriptionPackPrices {\n"
        + "            __typename\n"
        + "            subscriptionPackId\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Anonymous OperationName that returns the constant operation name. name() serves this one
   * shared instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "EpisodeVideoPagingQuery";
    }
  };

  /**
   * Set once in the constructor and never reassigned, so variables() always returns the same
   * object the request body is composed from.
   */
  public final EpisodeVideoPagingQuery.Variables variables;

  /**
   * Rejects null for all four parameters, including the Input wrappers. An unset paging value must
   * be passed as Input.absent(), not as null, and Builder supplies those absent defaults.
   */
  public EpisodeVideoPagingQuery(@NotNull String id, @NotNull VmDevice device,
      @NotNull Input<Integer> first, @NotNull Input<Integer> offset) {
    Utils.checkNotNull(id, "id == null");
    Utils.checkNotNull(device, "device == null");
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(offset, "offset == null");
    // Variables is only created after all four checks pass, so a rejected argument throws before
    // any state is stored.
    variables = new EpisodeVideoPagingQuery.Variables(id, device, first, offset);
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
   * Data is both the operation data and the wrapped result, so no conversion is needed and the
   * argument is returned unchanged.
   */
  @Override
  public EpisodeVideoPagingQuery.Data wrapData(EpisodeVideoPagingQuery.Data data) {
    return data;
  }

  @Override
  public EpisodeVideoPagingQuery.Variables variables() {
    return variables;
  }

  /**
   * Returns a fresh Data.Mapper on each call. Each Mapper builds its own chain of child mappers
   * through final fields, so nothing is shared between calls.
   */
  @Override
  public ResponseFieldMapper<EpisodeVideoPagingQuery.Data> responseFieldMapper() {
    return new EpisodeVideoPagingQuery.Data.Mapper();
  }

  /**
   * Defaults to no automatic persisted query, includes the full document text, and uses the
   * default scalar adapters. Use the overload that takes ScalarTypeAdapters when the ID, URL or
   * TRACKINGPARAMETERS custom scalars need registered adapters.
   */
  @Override
  public @NotNull ByteString composeRequestBody() {
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  /**
   * Full form of the method. The two shorter overloads call the composer with autoPersistQueries
   * false and withQueryDocument true; callers who want other flag settings choose them here.
   */
  @Override
  public @NotNull ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
  }

  /**
   * Shorthand parse overloads fill in ScalarTypeAdapters.DEFAULT. Custom scalar fields are then
   * decoded with those defaults, and each Mapper casts the decoded value to String.
   */
  @Override
  public @NotNull Response<EpisodeVideoPagingQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @Override
  public @NotNull Response<EpisodeVideoPagingQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  /**
   * Every parse overload ends here. SimpleOperationResponseParser reads the reply from the source
   * and uses this operation's mapper to build Data. An IOException from reading the source reaches
   * the caller.
   */
  @Override
  public @NotNull Response<EpisodeVideoPagingQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @Override
  public @NotNull Response<EpisodeVideoPagingQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer, which is itself a BufferedSource, so the ByteString
    // path reuses the source-based parser.
    Buffer buffer = new Buffer();
    buffer.write(byteString);
    return parse(buffer, scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Entry point for the fluent Builder. build() requires id and device, while first and offset may
   * be left unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the four query variables twice: as typed fields for callers and as valueMap for Apollo.
   * Both are filled once in the constructor. id and device are always in the map; first and offset
   * appear only when their Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so entries come out as id, device, first, offset.
     * transient keeps the map out of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public final @NotNull String id;

    public final @NotNull VmDevice device;

    public final Input<Integer> first;

    public final Input<Integer> offset;

    /**
     * Reads first.defined and offset.defined directly, so both Input arguments must be non-null.
     * The outer constructor checks this before calling here.
     */
    public Variables(@NotNull String id, @NotNull VmDevice device, Input<Integer> first,
        Input<Integer> offset) {
      this.id = id;
      this.device = device;
      this.first = first;
      this.offset = offset;
      this.valueMap.put("id", id);
      this.valueMap.put("device", device);
      // An absent Input leaves the key out entirely, while a defined Input with a null value still
      // adds the key with null. For example, Builder.first(20) with no offset call gives the
      // entries id, device and first=20. first(null) gives first=null, because Input.fromNullable
      // marks the input as defined.
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
    }

    public @NotNull String id() {
      return id;
    }

    public @NotNull VmDevice device() {
      return device;
    }

    public Input<Integer> first() {
      return first;
    }

    public Input<Integer> offset() {
      return offset;
    }

    /**
     * Returns a read-only view over the live map, so callers cannot add or remove variables
     * through it.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same variables as valueMap, in the same order and with the same defined checks,
     * into the request body. Change the two together, or the map and the body will describe
     * different requests.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id is sent through the ID custom scalar, not as a plain string, so a registered
          // adapter for CustomType.ID shapes how it is encoded.
          writer.writeCustom("id", CustomType.ID, id);
          // device is sent as its schema rawValue string, not as the Java enum constant name.
          writer.writeString("device", device.rawValue());
          // A defined first created with first(null) writes an explicit null here, while an absent
          // first writes nothing at all.
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
        }
      };
    }
  }

  /**
   * Root of the reply, holding one optional vmTitlePage. Parsing walks from here down through the
   * nested Mappers, and marshalling walks the same tree back out into a ResponseWriter.
   */
  public static class Data implements Operation.Data {
    public static final ResponseField[] $responseFields = {
      ResponseField.forObject("vmTitlePage", "vmTitlePage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("fullTitleId", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "id")
        .build())
        .put("device", new UnmodifiableMapBuilder<>(2)
          .put("kind", "Variable")
          .put("variableName", "device")
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @Nullable VmTitlePage vmTitlePage;

    /**
     * toString text built on first use and then reused. Caching works because every field is
     * final, so the text cannot go stale. transient keeps the cache out of serialized form, and
     * volatile publishes it to other threads.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    /**
     * Set only after $hashCode has been stored. Both fields are volatile, so a thread that reads
     * true here also sees the stored hash. A race at worst makes two threads compute the same
     * value.
     */
    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable VmTitlePage vmTitlePage) {
      this.vmTitlePage = vmTitlePage;
    }

    public @Nullable VmTitlePage vmTitlePage() {
      return this.vmTitlePage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null vmTitlePage is written as a null object value, without calling marshaller() on
          // null.
          writer.writeObject($responseFields[0], vmTitlePage != null ? vmTitlePage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // The text is built from the nested objects' own cached toString, so the first call on the
      // root formats the whole tree once.
      if ($toString == null) {
        $toString = "Data{"
          + "vmTitlePage=" + vmTitlePage
          + "}";
      }
      return $toString;
    }

    /**
     * Compares by value and treats two null vmTitlePage references as equal. Nested objects
     * compare through their own equals, so equality covers the whole tree.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.vmTitlePage == null) ? (that.vmTitlePage == null) : this.vmTitlePage.equals(that.vmTitlePage));
      }
      return false;
    }

    /**
     * Computed once, then memoized. The seed 1 is multiplied by 1000003 and XORed with the field's
     * hash, using 0 for null. With vmTitlePage null the result is 1 * 1000003 ^ 0 = 1000003.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (vmTitlePage == null) ? 0 : vmTitlePage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns the root JSON object into Data by reading $responseFields[0] and handing its contents
     * to the nested VmTitlePage.Mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every read made through it.
       */
      public final VmTitlePage.Mapper vmTitlePageFieldMapper = new VmTitlePage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The ObjectReader only runs when there is a nested object to read. A null vmTitlePage in
        // the reply leaves the local null, which Data accepts because the field is optional.
        final VmTitlePage vmTitlePage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VmTitlePage>() {
          @Override
          public VmTitlePage read(ResponseReader reader) {
            return vmTitlePageFieldMapper.map(reader);
          }
        });
        return new Data(vmTitlePage);
      }
    }
  }

  /**
   * Page object returned for the title. It carries a required __typename and an optional title.
   */
  public static class VmTitlePage {
    /**
     * Index 0 is __typename and index 1 is title. The marshaller and the Mapper both address
     * fields by these indices, so reordering the array changes what each reads and writes.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @Nullable Title title;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * __typename must be non-null. Utils.checkNotNull otherwise throws NullPointerException with
     * the given message, which is how a reply missing a required field shows up during mapping.
     */
    public VmTitlePage(@NotNull String __typename, @Nullable Title title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.title = title;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Title title() {
      return this.title;
    }

    /**
     * Writes __typename, then title, in array order. A null title becomes a null object value.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], title != null ? title.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VmTitlePage{"
          + "__typename=" + __typename + ", "
          + "title=" + title
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // instanceof is false for null and for other types, so those fall through to false.
      if (o instanceof VmTitlePage) {
        VmTitlePage that = (VmTitlePage) o;
        return this.__typename.equals(that.__typename)
         && ((this.title == null) ? (that.title == null) : this.title.equals(that.title));
      }
      return false;
    }

    /**
     * Same scheme as Data.hashCode over two fields: h = ((1 * 1000003) ^ hash(__typename)) *
     * 1000003 ^ hash(title). Arithmetic wraps on int overflow, and 0 is used for a null title.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (title == null) ? 0 : title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads __typename first, then title, and passes the nested object to one Title.Mapper held
     * for the life of this mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<VmTitlePage> {
      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public VmTitlePage map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final Title title = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        return new VmTitlePage(__typename, title);
      }
    }
  }

  /**
   * The title inside the page, whose only payload besides __typename is the paged pack list. The
   * title nested in each pack uses the separate class Title1 because it selects different fields.
   */
  public static class Title {
    /**
     * The pagination argument is an input object, so its map holds a second map with first and
     * offset. Each of those refers to the operation variable of the same name. The false flag
     * makes this field required.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("singlePacksRepresentedWithOffset", "singlePacksRepresentedWithOffset", new UnmodifiableMapBuilder<String, Object>(1)
        .put("pagination", new UnmodifiableMapBuilder<String, Object>(2)
          .put("first", new UnmodifiableMapBuilder<>(2)
            .put("kind", "Variable")
            .put("variableName", "first")
          .build())
          .put("offset", new UnmodifiableMapBuilder<>(2)
            .put("kind", "Variable")
            .put("variableName", "offset")
          .build())
        .build())
        .build(), false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Non-null: $responseFields[1] marks the field as required, and the constructor rejects null.
     */
    public final @NotNull SinglePacksRepresentedWithOffset singlePacksRepresentedWithOffset;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename,
        @NotNull SinglePacksRepresentedWithOffset singlePacksRepresentedWithOffset) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePacksRepresentedWithOffset = Utils.checkNotNull(singlePacksRepresentedWithOffset, "singlePacksRepresentedWithOffset == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull SinglePacksRepresentedWithOffset singlePacksRepresentedWithOffset() {
      return this.singlePacksRepresentedWithOffset;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Calls marshaller() with no null branch, relying on the constructor's non-null
          // guarantee.
          writer.writeObject($responseFields[1], singlePacksRepresentedWithOffset.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "singlePacksRepresentedWithOffset=" + singlePacksRepresentedWithOffset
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
         && this.singlePacksRepresentedWithOffset.equals(that.singlePacksRepresentedWithOffset);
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
        h ^= singlePacksRepresentedWithOffset.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Builds Title from __typename and the paged wrapper. The nested
     * SinglePacksRepresentedWithOffset.Mapper is created once and reused.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final SinglePacksRepresentedWithOffset.Mapper singlePacksRepresentedWithOffsetFieldMapper = new SinglePacksRepresentedWithOffset.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final SinglePacksRepresentedWithOffset singlePacksRepresentedWithOffset = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SinglePacksRepresentedWithOffset>() {
          @Override
          public SinglePacksRepresentedWithOffset read(ResponseReader reader) {
            return singlePacksRepresentedWithOffsetFieldMapper.map(reader);
          }
        });
        return new Title(__typename, singlePacksRepresentedWithOffset);
      }
    }
  }

  /**
   * One page of packs: __typename plus a required list of SinglePacksRepresented, kept in the
   * order the reply gives them.
   */
  public static class SinglePacksRepresentedWithOffset {
    /**
     * forList marks the second field as a list. Each element is read or written as an object
     * through the item callbacks in the Mapper and the marshaller.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Non-null but possibly empty. equals and hashCode compare it element by element through
     * List.equals and List.hashCode.
     */
    public final @NotNull List<SinglePacksRepresented> singlePacksRepresented;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public SinglePacksRepresentedWithOffset(@NotNull String __typename,
        @NotNull List<SinglePacksRepresented> singlePacksRepresented) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull List<SinglePacksRepresented> singlePacksRepresented() {
      return this.singlePacksRepresented;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // writeList hands the whole list to the ListWriter, which writes each item as an object
          // through that item's own marshaller.
          writer.writeList($responseFields[1], singlePacksRepresented, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Unchecked cast from the raw List the callback receives. items is the
              // singlePacksRepresented list passed just above, so every element is a
              // SinglePacksRepresented.
              for (SinglePacksRepresented $item : (List<SinglePacksRepresented>) items) {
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
        $toString = "SinglePacksRepresentedWithOffset{"
          + "__typename=" + __typename + ", "
          + "singlePacksRepresented=" + singlePacksRepresented
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SinglePacksRepresentedWithOffset) {
        SinglePacksRepresentedWithOffset that = (SinglePacksRepresentedWithOffset) o;
        return this.__typename.equals(that.__typename)
         && this.singlePacksRepresented.equals(that.singlePacksRepresented);
      }
      return false;
    }

    /**
     * List.hashCode folds in each element's memoized hashCode in order, so the same items in a
     * different order usually give a different hash.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= singlePacksRepresented.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresentedWithOffset> {
      public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

      @Override
      public SinglePacksRepresentedWithOffset map(ResponseReader reader) {
        // __typename is read before the list because the Mapper follows the array order of
        // $responseFields.
        final String __typename = reader.readString($responseFields[0]);
        // readList calls the ListReader once per JSON array element. Each call reads one object
        // and maps it with the shared singlePacksRepresentedFieldMapper, so item i of the reply
        // becomes item i of the list.
        final List<SinglePacksRepresented> singlePacksRepresented = reader.readList($responseFields[1], new ResponseReader.ListReader<SinglePacksRepresented>() {
          @Override
          public SinglePacksRepresented read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SinglePacksRepresented>() {
              @Override
              public SinglePacksRepresented read(ResponseReader reader) {
                return singlePacksRepresentedFieldMapper.map(reader);
              }
            });
          }
        });
        return new SinglePacksRepresentedWithOffset(__typename, singlePacksRepresented);
      }
    }
  }

  /**
   * One pack entry in the page, with thirteen fields. The nullable ones are storyOutlineSentence,
   * thumbnail, purchased and hasStoryPreview. playTime is a primitive int, and the remaining eight
   * are reference fields checked for null by the constructor.
   */
  public static class SinglePacksRepresented {
    /**
     * Index order used by both the marshaller and the Mapper: 0 __typename, 1
     * representativeFullPackId, 2 title, 3 packName, 4 storyOutlineSentence, 5 thumbnail, 6 link,
     * 7 purchased, 8 packType, 9 packPrices, 10 hasStoryPreview, 11 playTime, 12
     * subscriptionPackPrices. The arguments here are literals, not variables: thumbnail carries
     * resolution R4X3_H480 and packPrices carries first 1, matching the document.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("resolution", "R4X3_H480")
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", new UnmodifiableMapBuilder<String, Object>(1)
        .put("first", 1)
        .build(), false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("hasStoryPreview", "hasStoryPreview", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("playTime", "playTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Holds the ID custom scalar as a String. The Mapper casts whatever readCustomType returns, so
     * an ID adapter that produces another type fails with ClassCastException.
     */
    public final @NotNull String representativeFullPackId;

    public final @NotNull Title1 title;

    public final @NotNull String packName;

    public final @Nullable String storyOutlineSentence;

    public final @Nullable Thumbnail thumbnail;

    public final @NotNull Link link;

    public final @Nullable Boolean purchased;

    /**
     * Enum parsed from the raw string in the Mapper and written back with rawValue(), so the wire
     * form is the schema string, not the Java constant name.
     */
    public final @NotNull VmExPackType packType;

    /**
     * Requested with the literal argument first: 1. The constructor rejects a null list, but the
     * list may be empty.
     */
    public final @NotNull List<PackPrice> packPrices;

    public final @Nullable Boolean hasStoryPreview;

    /**
     * Primitive int, so it has no null state. The Mapper unboxes the Integer from readInt, so a
     * null there throws NullPointerException before the constructor runs.
     */
    public final int playTime;

    public final @NotNull List<SubscriptionPackPrice> subscriptionPackPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Eight reference arguments go through checkNotNull in field order, so the exception message
     * names the first missing one. The four nullable fields and the primitive playTime are stored
     * without checks.
     */
    public SinglePacksRepresented(@NotNull String __typename,
        @NotNull String representativeFullPackId, @NotNull Title1 title, @NotNull String packName,
        @Nullable String storyOutlineSentence, @Nullable Thumbnail thumbnail, @NotNull Link link,
        @Nullable Boolean purchased, @NotNull VmExPackType packType,
        @NotNull List<PackPrice> packPrices, @Nullable Boolean hasStoryPreview, int playTime,
        @NotNull List<SubscriptionPackPrice> subscriptionPackPrices) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.title = Utils.checkNotNull(title, "title == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.storyOutlineSentence = storyOutlineSentence;
      this.thumbnail = thumbnail;
      this.link = Utils.checkNotNull(link, "link == null");
      this.purchased = purchased;
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
      this.hasStoryPreview = hasStoryPreview;
      this.playTime = playTime;
      this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String representativeFullPackId() {
      return this.representativeFullPackId;
    }

    public @NotNull Title1 title() {
      return this.title;
    }

    public @NotNull String packName() {
      return this.packName;
    }

    public @Nullable String storyOutlineSentence() {
      return this.storyOutlineSentence;
    }

    public @Nullable Thumbnail thumbnail() {
      return this.thumbnail;
    }

    public @NotNull Link link() {
      return this.link;
    }

    public @Nullable Boolean purchased() {
      return this.purchased;
    }

    public @NotNull VmExPackType packType() {
      return this.packType;
    }

    public @NotNull List<PackPrice> packPrices() {
      return this.packPrices;
    }

    public @Nullable Boolean hasStoryPreview() {
      return this.hasStoryPreview;
    }

    public int playTime() {
      return this.playTime;
    }

    public @NotNull List<SubscriptionPackPrice> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    /**
     * Writes all thirteen fields in array order. Nullable scalars are passed through as null, a
     * null thumbnail becomes a null object, and required objects call marshaller() directly.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast to CustomTypeField is needed because the array is typed as ResponseField.
          // Index 1 was built with forCustomType, so the cast holds only while the array order is
          // kept.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeObject($responseFields[2], title.marshaller());
          writer.writeString($responseFields[3], packName);
          writer.writeString($responseFields[4], storyOutlineSentence);
          writer.writeObject($responseFields[5], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeObject($responseFields[6], link.marshaller());
          writer.writeBoolean($responseFields[7], purchased);
          // packType is required and non-null, so rawValue() is called without a null check.
          writer.writeString($responseFields[8], packType.rawValue());
          writer.writeList($responseFields[9], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (PackPrice $item : (List<PackPrice>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // hasStoryPreview, like purchased above, is a boxed Boolean and may be written as null.
          writer.writeBoolean($responseFields[10], hasStoryPreview);
          writer.writeInt($responseFields[11], playTime);
          writer.writeList($responseFields[12], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice $item : (List<SubscriptionPackPrice>) items) {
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
        $toString = "SinglePacksRepresented{"
          + "__typename=" + __typename + ", "
          + "representativeFullPackId=" + representativeFullPackId + ", "
          + "title=" + title + ", "
          + "packName=" + packName + ", "
          + "storyOutlineSentence=" + storyOutlineSentence + ", "
          + "thumbnail=" + thumbnail + ", "
          + "link=" + link + ", "
          + "purchased=" + purchased + ", "
          + "packType=" + packType + ", "
          + "packPrices=" + packPrices + ", "
          + "hasStoryPreview=" + hasStoryPreview + ", "
          + "playTime=" + playTime + ", "
          + "subscriptionPackPrices=" + subscriptionPackPrices
          + "}";
      }
      return $toString;
    }

    /**
     * Compares field by field. Nullable fields use the null-aware pattern, the lists compare
     * element-wise, and playTime compares as an int.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SinglePacksRepresented) {
        SinglePacksRepresented that = (SinglePacksRepresented) o;
        return this.__typename.equals(that.__typename)
         && this.representativeFullPackId.equals(that.representativeFullPackId)
         && this.title.equals(that.title)
         && this.packName.equals(that.packName)
         && ((this.storyOutlineSentence == null) ? (that.storyOutlineSentence == null) : this.storyOutlineSentence.equals(that.storyOutlineSentence))
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && this.link.equals(that.link)
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.packType.equals(that.packType)
         && this.packPrices.equals(that.packPrices)
         && ((this.hasStoryPreview == null) ? (that.hasStoryPreview == null) : this.hasStoryPreview.equals(that.hasStoryPreview))
         && this.playTime == that.playTime
         && this.subscriptionPackPrices.equals(that.subscriptionPackPrices);
      }
      return false;
    }

    /**
     * Chains all thirteen fields in constructor order with the same multiply-by-1000003-then-XOR
     * step, adding 0 for each null. If every field contributed zero, h would be 1 multiplied by
     * 1000003 thirteen times, wrapping in int.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= (storyOutlineSentence == null) ? 0 : storyOutlineSentence.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= packPrices.hashCode();
        h *= 1000003;
        h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
        h *= 1000003;
        // playTime is folded in as its int value directly, since a primitive has no hashCode call.
        h ^= playTime;
        h *= 1000003;
        h ^= subscriptionPackPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads each field in array order. Its five child mappers are created once per instance and
     * reused for every list item that the parent Mapper passes here.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented> {
      public final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      @Override
      public SinglePacksRepresented map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType returns the adapter's decoded value as Object. The cast to String works
        // only while the ID adapter yields a String.
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Title1 title = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        final String packName = reader.readString($responseFields[3]);
        final String storyOutlineSentence = reader.readString($responseFields[4]);
        final Thumbnail thumbnail = reader.readObject($responseFields[5], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final Link link = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean($responseFields[7]);
        final VmExPackType packType;
        // packType arrives as the raw enum string. A null string gives a null packType, which the
        // constructor then rejects with the message packType == null. A non-null string goes
        // through VmExPackType.safeValueOf.
        String packTypeString = reader.readString($responseFields[8]);
        packType = packTypeString == null ? null : VmExPackType.safeValueOf(packTypeString);
        final List<PackPrice> packPrices = reader.readList($responseFields[9], new ResponseReader.ListReader<PackPrice>() {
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
        final Boolean hasStoryPreview = reader.readBoolean($responseFields[10]);
        // readInt returns a boxed Integer that is unboxed on assignment, so a null value throws
        // NullPointerException here.
        final int playTime = reader.readInt($responseFields[11]);
        // Same per-item pattern as packPrices: one object per array element, mapped by the shared
        // subscriptionPackPriceFieldMapper.
        final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList($responseFields[12], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
        // The argument order must match the constructor's parameters exactly. Several neighbours
        // share a type (String, Boolean, List), so a swap would still compile and store values in
        // the wrong fields.
        return new SinglePacksRepresented(__typename, representativeFullPackId, title, packName, storyOutlineSentence, thumbnail, link, purchased, packType, packPrices, hasStoryPreview, playTime, subscriptionPackPrices);
      }
    }
  }

  /**
   * The title nested inside each pack, carrying its ID and an optional outline sentence. It is a
   * separate class from Title because this selection has different fields.
   */
  public static class Title1 {
    /**
     * 0 is __typename, 1 is fullTitleId as the ID custom scalar, and 2 is the nullable
     * titleOutlineSentence. The marshaller and the Mapper share this order.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("titleOutlineSentence", "titleOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String fullTitleId;

    public final @Nullable String titleOutlineSentence;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title1(@NotNull String __typename, @NotNull String fullTitleId,
        @Nullable String titleOutlineSentence) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
      this.titleOutlineSentence = titleOutlineSentence;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String fullTitleId() {
      return this.fullTitleId;
    }

    public @Nullable String titleOutlineSentence() {
      return this.titleOutlineSentence;
    }

    /**
     * Writes the fields in array order. fullTitleId goes through writeCustom so the ID adapter
     * shapes its output, and a null titleOutlineSentence is written as null.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullTitleId);
          writer.writeString($responseFields[2], titleOutlineSentence);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
          + "__typename=" + __typename + ", "
          + "fullTitleId=" + fullTitleId + ", "
          + "titleOutlineSentence=" + titleOutlineSentence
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
        return this.__typename.equals(that.__typename)
         && this.fullTitleId.equals(that.fullTitleId)
         && ((this.titleOutlineSentence == null) ? (that.titleOutlineSentence == null) : this.titleOutlineSentence.equals(that.titleOutlineSentence));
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
        h ^= fullTitleId.hashCode();
        h *= 1000003;
        h ^= (titleOutlineSentence == null) ? 0 : titleOutlineSentence.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields in array order with no nested mappers, casting fullTitleId to String
     * after custom-scalar decoding.
     */
    public static final class Mapper implements ResponseFieldMapper<Title1> {
      @Override
      public Title1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fullTitleId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String titleOutlineSentence = reader.readString($responseFields[2]);
        return new Title1(__typename, fullTitleId, titleOutlineSentence);
      }
    }
  }

  /**
   * Pack artwork requested at the fixed resolution R4X3_H480. url is the URL custom scalar held as
   * a String, and width and height are primitive ints.
   */
  public static class Thumbnail {
    /**
     * All four fields are required, and indices 0 to 3 are shared by the marshaller and the
     * Mapper.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Thumbnail(@NotNull String __typename, @NotNull String url, int width, int height) {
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

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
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
          + "__typename=" + __typename + ", "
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
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && this.width == that.width
         && this.height == that.height;
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Four fields chained with the 1000003 scheme. width and height are folded in as plain int
      // values, so the same numbers in swapped fields usually give a different hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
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

    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The URL scalar is decoded by the adapter for CustomType.URL and then cast to String.
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // width, and height below it, are unboxed from readInt, so a null for either throws
        // NullPointerException.
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail(__typename, url, width, height);
      }
    }
  }

  /**
   * Per-pack link holder with a required __typename and an optional tracking object.
   */
  public static class Link {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @Nullable Tracking tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Link(@NotNull String __typename, @Nullable Tracking tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Tracking tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null tracking becomes a null object value, without calling marshaller() on null.
          writer.writeObject($responseFields[1], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Link{"
          + "__typename=" + __typename + ", "
          + "tracking=" + tracking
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
        return this.__typename.equals(that.__typename)
         && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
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
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link> {
      public final Tracking.Mapper trackingFieldMapper = new Tracking.Mapper();

      @Override
      public Link map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The nested Tracking.Mapper runs only when a tracking object is present. Otherwise
        // tracking is stored as null and Link is still built.
        final Tracking tracking = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Tracking>() {
          @Override
          public Tracking read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new Link(__typename, tracking);
      }
    }
  }

  /**
   * Tracking data for a link. ultLink is a TRACKINGPARAMETERS custom scalar kept as a String.
   */
  public static class Tracking {
    /**
     * Both fields are required. ultLink uses forCustomType, so reading and writing go through the
     * TRACKINGPARAMETERS adapter.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Tracking(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String ultLink() {
      return this.ultLink;
    }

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
        $toString = "Tracking{"
          + "__typename=" + __typename + ", "
          + "ultLink=" + ultLink
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking) {
        Tracking that = (Tracking) o;
        return this.__typename.equals(that.__typename)
         && this.ultLink.equals(that.ultLink);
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
        h ^= ultLink.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Tracking> {
      @Override
      public Tracking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast to String works only while the TRACKINGPARAMETERS adapter returns a String.
        final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking(__typename, ultLink);
      }
    }
  }

  /**
   * One price entry of a pack: a required VmSubtitleDubType value and a required Price object.
   */
  public static class PackPrice {
    /**
     * All three fields are required. Index 1 is read as a plain string and converted to
     * VmSubtitleDubType in the Mapper.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull VmSubtitleDubType subtitleDubType;

    public final @NotNull Price price;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PackPrice(@NotNull String __typename, @NotNull VmSubtitleDubType subtitleDubType,
        @NotNull Price price) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
      this.price = Utils.checkNotNull(price, "price == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    public @NotNull Price price() {
      return this.price;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // Written via rawValue(), so the schema string goes out instead of the Java constant
          // name.
          writer.writeString($responseFields[1], subtitleDubType.rawValue());
          writer.writeObject($responseFields[2], price.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PackPrice{"
          + "__typename=" + __typename + ", "
          + "subtitleDubType=" + subtitleDubType + ", "
          + "price=" + price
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
         && this.subtitleDubType.equals(that.subtitleDubType)
         && this.price.equals(that.price);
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
        h ^= subtitleDubType.hashCode();
        h *= 1000003;
        h ^= price.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      public final Price.Mapper priceFieldMapper = new Price.Mapper();

      @Override
      public PackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final VmSubtitleDubType subtitleDubType;
        // A null raw string gives null, which the constructor rejects with the message
        // subtitleDubType == null. Otherwise VmSubtitleDubType.safeValueOf converts the string.
        String subtitleDubTypeString = reader.readString($responseFields[1]);
        subtitleDubType = subtitleDubTypeString == null ? null : VmSubtitleDubType.safeValueOf(subtitleDubTypeString);
        final Price price = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Price>() {
          @Override
          public Price read(ResponseReader reader) {
            return priceFieldMapper.map(reader);
          }
        });
        return new PackPrice(__typename, subtitleDubType, price);
      }
    }
  }

  /**
   * Price amount as a primitive int plus __typename. It is the deepest object under packPrices.
   */
  public static class Price {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final int price;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Price(@NotNull String __typename, int price) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.price = price;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public int price() {
      return this.price;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeInt($responseFields[1], price);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Price{"
          + "__typename=" + __typename + ", "
          + "price=" + price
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
         && this.price == that.price;
      }
      return false;
    }

    /**
     * Worked case for a __typename hash T and price 500: h = 1 * 1000003 = 1000003, then 1000003 ^
     * T, then multiplied by 1000003 with int wrap-around, then XOR 500.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= price;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Unboxed from readInt, so a null price throws NullPointerException.
        final int price = reader.readInt($responseFields[1]);
        return new Price(__typename, price);
      }
    }
  }

  /**
   * Refers to a subscription pack by its ID. The list holding these is non-null, as enforced by
   * the SinglePacksRepresented constructor, but may be empty.
   */
  public static class SubscriptionPackPrice {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String subscriptionPackId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public SubscriptionPackPrice(@NotNull String __typename, @NotNull String subscriptionPackId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String subscriptionPackId() {
      return this.subscriptionPackId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], subscriptionPackId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "SubscriptionPackPrice{"
          + "__typename=" + __typename + ", "
          + "subscriptionPackId=" + subscriptionPackId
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
         && this.subscriptionPackId.equals(that.subscriptionPackId);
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
        h ^= subscriptionPackId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
      @Override
      public SubscriptionPackPrice map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // ID scalar decoded and then cast to String, as with the other ID fields.
        final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new SubscriptionPackPrice(__typename, subscriptionPackId);
      }
    }
  }

  /**
   * Mutable, fluent builder. Each setter returns this so calls chain, and build() creates a new
   * query from the current values each time it is called.
   */
  public static final class Builder {
    /**
     * Starts null. build() throws NullPointerException with the message id == null if it was never
     * set; device below behaves the same way.
     */
    public @NotNull String id;

    public @NotNull VmDevice device;

    /**
     * Defaults to Input.absent(), so an untouched builder leaves first, and offset below, out of
     * the variables entirely.
     */
    public Input<Integer> first = Input.absent();

    public Input<Integer> offset = Input.absent();

    public Builder() {
    }

    public Builder id(@NotNull String id) {
      this.id = id;
      return this;
    }

    public Builder device(@NotNull VmDevice device) {
      this.device = device;
      return this;
    }

    /**
     * Wraps the value with Input.fromNullable, so even null counts as defined and is sent as an
     * explicit null. Call firstInput(Input.absent()) to leave it out again.
     */
    public Builder first(@Nullable Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    /**
     * Takes a prepared Input directly, letting callers choose between absent and defined. The
     * Input itself must not be null.
     */
    public Builder firstInput(@NotNull Input<Integer> first) {
      this.first = Utils.checkNotNull(first, "first == null");
      return this;
    }

    /**
     * Same as first: offset(null) records a defined null, not an absent value.
     */
    public Builder offset(@Nullable Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    /**
     * Accepts any non-null Input. Input.absent() restores the omitted default.
     */
    public Builder offsetInput(@NotNull Input<Integer> offset) {
      this.offset = Utils.checkNotNull(offset, "offset == null");
      return this;
    }

    /**
     * Checks only id and device. The setters never store a null Input, but the fields are public;
     * a null assigned directly is rejected by the query constructor.
     */
    public EpisodeVideoPagingQuery build() {
      Utils.checkNotNull(id, "id == null");
      Utils.checkNotNull(device, "device == null");
      return new EpisodeVideoPagingQuery(id, device, first, offset);
    }
  }
}
