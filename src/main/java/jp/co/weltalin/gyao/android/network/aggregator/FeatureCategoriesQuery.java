/*
 * Defines a GraphQL query for featured picked collections that takes no variables, plus the
 * immutable models its response is read into and written back from. Requests are built by passing
 * this object, its query text and its operation id to the Apollo request body composer. Responses
 * go through SimpleOperationResponseParser, which calls Data.Mapper. That mapper reads the
 * pickedCollections list and passes each element to PickedCollection.Mapper, which yields either
 * an AsPickedCategoryCollection (with a nested Link and optional Tracking) or a typename-only
 * AsPickedCollection. Each model's marshaller writes fields in its $responseFields order, and each
 * model caches toString and hashCode after the first call.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query whose raw and wrapped data types are both Data, so wrapData hands back its argument. The
 * unchecked suppression covers casts such as the raw List handled in Data's list writer.
 */
@SuppressWarnings("unchecked")
public final class FeatureCategoriesQuery implements Query<FeatureCategoriesQuery.Data, FeatureCategoriesQuery.Data, Operation.Variables> {
  /**
   * Identifier returned by operationId. The request body composer reads it through this object
   * together with QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "fb7adba3cf5f0bf7715197aa8e5e67dc1061f2971b17bdba4f4c659e95b51ae0";

  /**
   * Query text, minified once at class load. It selects id, link (url plus optional
   * tracking.ultLink) and name only for PickedCategoryCollection members; any other member yields
   * just __typename, which is why PickedCollection has two implementations.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query FeatureCategories {\n"
        + "  pickedCollections {\n"
        + "    __typename\n"
        + "    ... on PickedCategoryCollection {\n"
        + "      id\n"
        + "      link {\n"
        + "        __typename\n"
        + "        url\n"
        + "        tracking {\n"
        + "          __typename\n"
        + "          ultLink\n"
        + "        }\n"
        + "      }\n"
        + "      name\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * One shared instance returned by name(), reporting the same operation name that appears in the
   * query text.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FeatureCategories";
    }
  };

  /**
   * No arguments are sent, so the shared empty variables object is used and a query instance
   * carries no per-request state.
   */
  public final Operation.Variables variables = Operation.EMPTY_VARIABLES;

  /**
   * Builder has no settings, so builder().build() and the default constructor give equivalent
   * queries.
   */
  public static Builder builder() {
    return new Builder();
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // Defaults are no automatic query persistence, the query document included, and the default
    // scalar adapters.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQueries,
      boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Full form of the request body call; the two shorter overloads fix autoPersistQueries to
    // false and withQueryDocument to true.
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
            scalarTypeAdapters);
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
  public FeatureCategoriesQuery.Data wrapData(FeatureCategoriesQuery.Data data) {
    // Data is already the wrapped type, so no conversion happens.
    return data;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public Operation.Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<FeatureCategoriesQuery.Data> responseFieldMapper() {
    // A fresh mapper on each call, which builds the whole tree from pickedCollections down to
    // Tracking.
    return new Data.Mapper();
  }

  @NotNull
  @Override
  public Response<FeatureCategoriesQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
    // Uses the default scalar adapters, so custom scalars such as URL, ID and TRACKINGPARAMETERS
    // are decoded by the library defaults.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<FeatureCategoriesQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Reads the response from the source and maps its data through responseFieldMapper. An
    // IOException from the source propagates to the caller.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<FeatureCategoriesQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<FeatureCategoriesQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Copies the bytes into an okio Buffer so the BufferedSource overload does the parsing; all
    // four parse overloads end at SimpleOperationResponseParser.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  public static final class Builder {
    public FeatureCategoriesQuery build() {
      return new FeatureCategoriesQuery();
    }
  }

  /**
   * Common type of each pickedCollections element. Only __typename and marshaller are shared, so
   * callers must check for AsPickedCategoryCollection to reach id, link and name.
   */
  public interface PickedCollection {
    @NotNull String __typename();

    ResponseFieldMarshaller marshaller();

    final class Mapper implements ResponseFieldMapper<PickedCollection> {
      /**
       * A single fragment field keyed on __typename, whose type condition names
       * PickedCategoryCollection; it decides which implementation map returns.
       */
      public static final ResponseField[] $responseFields = {
          ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
            ResponseField.Condition.typeCondition(new String[] {"PickedCategoryCollection"})
          }))
        };

      /**
       * Both branch mappers are created once per PickedCollection.Mapper and reused for every list
       * element.
       */
      public final AsPickedCategoryCollection.Mapper categoryCollectionFieldMapper = new AsPickedCategoryCollection.Mapper();

      public final AsPickedCollection.Mapper collectionFieldMapper = new AsPickedCollection.Mapper();

      @Override
      public PickedCollection map(ResponseReader reader) {
        // Tries the category branch first. A non-null result means the element was read with all
        // four category fields.
        AsPickedCategoryCollection categoryCollection = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsPickedCategoryCollection>() {
          @Override
          public AsPickedCategoryCollection read(ResponseReader reader) {
            return categoryCollectionFieldMapper.map(reader);
          }
        });
        // Example: an element whose __typename is PickedCategoryCollection returns here as an
        // AsPickedCategoryCollection; an element with any other typename reaches the fallback and
        // keeps only that typename.
        if (categoryCollection != null) {
          return categoryCollection;
        }
        // Fragment did not match: fall back to the plain typename-only collection.
        return collectionFieldMapper.map(reader);
      }
    }
  }

  /**
   * Response root holding the possibly null pickedCollections list. It is immutable apart from its
   * cached toString and hash fields.
   */
  public static class Data implements Operation.Data {
    /**
     * The list is declared optional (the true flag), so a null list in the response is stored as
     * null rather than rejected.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forList("pickedCollections", "pickedCollections", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    public final List<PickedCollection> pickedCollections;

    /**
     * Cached toString text. Transient keeps it out of serialized form, and volatile makes it
     * visible to other threads once set. Because every field is final, a race that computes it
     * twice stores the same text.
     */
    public transient volatile String $toString;

    /**
     * Cached hash, valid only once $hashCodeMemoized is true. The separate flag lets a computed
     * hash of 0 still count as cached.
     */
    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable List<PickedCollection> pickedCollections) {
      this.pickedCollections = pickedCollections;
    }

    @Nullable
    public List<PickedCollection> pickedCollections() {
      return this.pickedCollections;
    }

    /**
     * Returns a new marshaller on each call. It writes the list back using each element's own
     * marshaller.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeList($responseFields[0], pickedCollections, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each element decides its own output: an AsPickedCategoryCollection writes four
                // fields, an AsPickedCollection writes only __typename.
                listItemWriter.writeObject(((PickedCollection) item).marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // Built lazily: the first call stores the text, and later calls return that same string.
      if ($toString == null) {
        StringBuilder $builder = new StringBuilder();
        $builder.append("Data{")
           .append("pickedCollections=").append(pickedCollections)
           .append("}");
        $toString = $builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof FeatureCategoriesQuery.Data) {
        FeatureCategoriesQuery.Data that = (FeatureCategoriesQuery.Data) o;
        // Null-safe comparison. Two Data objects with null lists are equal; otherwise List.equals
        // compares elements in order using each element's equals.
        return ((this.pickedCollections == null) ? (that.pickedCollections == null) : this.pickedCollections.equals(that.pickedCollections));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Worked example for a null list: $h starts at 1, becomes 1000003 after the multiply, and
      // XOR with 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int $h = 1;
        $h *= 1000003;
        $h ^= (pickedCollections == null) ? 0 : pickedCollections.hashCode();
        $hashCode = $h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every element of the list.
       */
      public final PickedCollection.Mapper pickedCollectionFieldMapper = new PickedCollection.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Each item is read as an object and routed through the PickedCollection mapper. A null
        // list from the reader passes straight into the nullable Data constructor.
        final List<PickedCollection> pickedCollections = reader.readList($responseFields[0], new ResponseReader.ListReader<PickedCollection>() {
          @Override
          public PickedCollection read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PickedCollection>() {
              @Override
              public PickedCollection read(ResponseReader reader) {
                return pickedCollectionFieldMapper.map(reader);
              }
            });
          }
        });
        return new Data(pickedCollections);
      }
    }
  }

  /**
   * Link of a category collection: a required url custom scalar plus optional tracking data.
   */
  public static class Link {
    /**
     * Indices 0 to 2 are used by both Mapper and marshaller, so this order must match their read
     * and write order. Tracking is the only optional field here.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String url;

    @Nullable
    public final Tracking tracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Utils.checkNotNull rejects a null __typename or url with the given message, so a response
     * lacking either fails mapping instead of producing a half-filled Link. Tracking may be null.
     */
    public Link(@NotNull String __typename, @NotNull String url, @Nullable Tracking tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String url() {
      return this.url;
    }

    @Nullable
    public Tracking tracking() {
      return this.tracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          // An absent tracking object is written as null, matching its optional declaration.
          writer.writeObject($responseFields[2], tracking != null ? tracking.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder $builder = new StringBuilder();
        $builder.append("Link{")
           .append("__typename=").append(__typename).append(", ")
           .append("url=").append(url).append(", ")
           .append("tracking=").append(tracking)
           .append("}");
        $toString = $builder.toString();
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
        // __typename and url cannot be null after construction, so only tracking needs the
        // null-safe check.
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash, with int
      // overflow wrapping. For a Link, $h = ((1000003 ^ typenameHash) * 1000003 ^ urlHash) *
      // 1000003 ^ trackingHash, using 0 when tracking is null.
      if (!$hashCodeMemoized) {
        int $h = 1;
        $h *= 1000003;
        $h ^= __typename.hashCode();
        $h *= 1000003;
        $h ^= url.hashCode();
        $h *= 1000003;
        $h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = $h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Link> {
      /**
       * Reused for every tracking object this mapper reads.
       */
      public final Tracking.Mapper trackingFieldMapper = new Tracking.Mapper();

      @Override
      public Link map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // url is a URL custom scalar that the reader converts to a String through the scalar
        // adapters.
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // A null result from readObject becomes a null tracking in the Link, which the constructor
        // allows.
        final Tracking tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Tracking>() {
          @Override
          public Tracking read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new Link(__typename, url, tracking);
      }
    }
  }

  /**
   * Tracking data attached to a Link. Once the object is present, both of its fields are required.
   */
  public static class Tracking {
    /**
     * ultLink is a TRACKINGPARAMETERS custom scalar kept as a String; both entries are read and
     * written in this order.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Rejects a null __typename or ultLink, so a tracking object without ultLink makes mapping
     * fail with an exception naming the field.
     */
    public Tracking(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String ultLink() {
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
        StringBuilder $builder = new StringBuilder();
        $builder.append("Tracking{")
           .append("__typename=").append(__typename).append(", ")
           .append("ultLink=").append(ultLink)
           .append("}");
        $toString = $builder.toString();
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
      // Same fold as the other models over two fields: (1000003 ^ typenameHash) * 1000003 ^
      // ultLinkHash.
      if (!$hashCodeMemoized) {
        int $h = 1;
        $h *= 1000003;
        $h ^= __typename.hashCode();
        $h *= 1000003;
        $h ^= ultLink.hashCode();
        $hashCode = $h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads fields in array order and passes them to the null-checking constructor.
     */
    public static final class Mapper implements ResponseFieldMapper<Tracking> {
      @Override
      public Tracking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking(__typename, ultLink);
      }
    }
  }

  /**
   * Element form produced when the type condition matches. It carries id, link and name on top of
   * __typename.
   */
  public static class AsPickedCategoryCollection implements PickedCollection {
    /**
     * All four fields are required. Link at index 2 is an object read through Link.Mapper, and id
     * is an ID custom scalar stored as a String.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @NotNull
    public final String id;

    @NotNull
    public final Link link;

    @NotNull
    public final String name;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Every argument is null-checked, so a category collection cannot be built without a link or a
     * name.
     */
    public AsPickedCategoryCollection(@NotNull String __typename, @NotNull String id,
        @NotNull Link link, @NotNull String name) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
      this.link = Utils.checkNotNull(link, "link == null");
      this.name = Utils.checkNotNull(name, "name == null");
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @NotNull
    public Link link() {
      return this.link;
    }

    @NotNull
    public String name() {
      return this.name;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], id);
          // Link needs no null guard here because the constructor already rejected null.
          writer.writeObject($responseFields[2], link.marshaller());
          writer.writeString($responseFields[3], name);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder $builder = new StringBuilder();
        $builder.append("AsPickedCategoryCollection{")
           .append("__typename=").append(__typename).append(", ")
           .append("id=").append(id).append(", ")
           .append("link=").append(link).append(", ")
           .append("name=").append(name)
           .append("}");
        $toString = $builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      // Equality needs all four fields to match. Link is compared through Link.equals, and so down
      // to Tracking.
      if (o instanceof AsPickedCategoryCollection) {
        AsPickedCategoryCollection that = (AsPickedCategoryCollection) o;
        return this.__typename.equals(that.__typename)
         && this.id.equals(that.id)
         && this.link.equals(that.link)
         && this.name.equals(that.name);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int $h = 1;
        $h *= 1000003;
        $h ^= __typename.hashCode();
        $h *= 1000003;
        $h ^= id.hashCode();
        $h *= 1000003;
        $h ^= link.hashCode();
        $h *= 1000003;
        $h ^= name.hashCode();
        $hashCode = $h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Held here so that one Link.Mapper serves every category element this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<AsPickedCategoryCollection> {
      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      @Override
      public AsPickedCategoryCollection map(ResponseReader reader) {
        // Reads follow the $responseFields order: typename, id, link, name.
        final String __typename = reader.readString($responseFields[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final Link link = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        final String name = reader.readString($responseFields[3]);
        // The constructor's null checks run here, so a missing field surfaces as an exception from
        // map.
        return new AsPickedCategoryCollection(__typename, id, link, name);
      }
    }
  }

  /**
   * Fallback element form holding only __typename, used when the category type condition does not
   * match.
   */
  public static class AsPickedCollection implements PickedCollection {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * __typename must be non-null; it is the only data this form keeps.
     */
    public AsPickedCollection(@NotNull String __typename) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
    }

    @NotNull
    @Override
    public String __typename() {
      return this.__typename;
    }

    @Override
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
        StringBuilder $builder = new StringBuilder();
        $builder.append("AsPickedCollection{")
           .append("__typename=").append(__typename)
           .append("}");
        $toString = $builder.toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof AsPickedCollection) {
        AsPickedCollection that = (AsPickedCollection) o;
        // Compares typename only, so two fallback elements with the same typename are equal.
        return this.__typename.equals(that.__typename);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Single-field fold: $h becomes 1000003 ^ typenameHash.
      if (!$hashCodeMemoized) {
        int $h = 1;
        $h *= 1000003;
        $h ^= __typename.hashCode();
        $hashCode = $h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads only __typename; any other fields the element has are ignored.
     */
    public static final class Mapper implements ResponseFieldMapper<AsPickedCollection> {
      @Override
      public AsPickedCollection map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        return new AsPickedCollection(__typename);
      }
    }
  }
}
