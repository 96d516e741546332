/*
 * Builds one page of a GraphQL query on vmNodTitlesPage for one subscription pack id, and maps the
 * JSON reply into nested immutable value types that follow the query's selection set. A caller
 * creates the query through the constructor or Builder. Variables keeps the pack id and the
 * optional first/after inputs, and only inputs that are defined reach the request through valueMap
 * and the input marshaller. OperationRequestBodyComposer turns the query into a request body.
 * SimpleOperationResponseParser hands the reply to Data.Mapper, which walks the child Mappers
 * field by field in the order of each type's $responseFields array. Each value type can also write
 * itself back out through its marshaller and caches its toString and hash code.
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

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Apollo Query whose data type and wrapped type are both Data, so no conversion happens between
 * parsing and the caller.
 */
public final class RentalHistorySubscriptionTitleQuery implements Query<RentalHistorySubscriptionTitleQuery.Data, RentalHistorySubscriptionTitleQuery.Data, RentalHistorySubscriptionTitleQuery.Variables> {
  /**
   * Fixed identifier for this operation, returned by operationId(); the body composer uses it when
   * autoPersistQuery is requested instead of, or alongside, the document text.
   */
  public static final String OPERATION_ID = "51c90fa78723da8b741d7b6ef9e8e1a54b877643a8a356b8c10b7572ab61b805";

  /**
   * Minified once, when the class loads. Only subscriptionPackId, first and after are variables;
   * device SMT, the resolution R4X3_H120 and pageType "st_sbsc" are literals baked into the text.
   * The name titles appears twice: the outer one is the object holding pageInfo, the inner one is
   * the list of titles. Any change here must be matched in the $responseFields arrays and Mappers,
   * because parsing reads by those field descriptors and never looks at this string.
   */
  public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
    "query RentalHistorySubscriptionTitleQuery($subscriptionPackId: ID!, $first: Int, $after: String) {\n"
        + "  vmNodTitlesPage(subscriptionPackId: $subscriptionPackId, device: SMT, pagination: {first: $first, after: $after}) {\n"
        + "    __typename\n"
        + "    titles {\n"
        + "      __typename\n"
        + "      pageInfo {\n"
        + "        __typename\n"
        + "        endCursor\n"
        + "        hasNextPage\n"
        + "      }\n"
        + "      titles {\n"
        + "        __typename\n"
        + "        fullTitleId\n"
        + "        titleName\n"
        + "        thumbnail(resolution: R4X3_H120) {\n"
        + "          __typename\n"
        + "          url\n"
        + "          width\n"
        + "          height\n"
        + "        }\n"
        + "        link {\n"
        + "          __typename\n"
        + "          tracking {\n"
        + "            __typename\n"
        + "            ultLink\n"
        + "          }\n"
        + "        }\n"
        + "      }\n"
        + "    }\n"
        + "    pageTracking(pageType: \"st_sbsc\") {\n"
        + "      __typename\n"
        + "      ultPage\n"
        + "    }\n"
        + "  }\n"
        + "}"
  );

  /**
   * Single shared instance, so each call to name() returns the same object; the returned name
   * matches the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "RentalHistorySubscriptionTitleQuery";
    }
  };

  /**
   * Set once in the constructor and never replaced, so variables() always returns the same
   * instance for a given query.
   */
  public final RentalHistorySubscriptionTitleQuery.Variables variables;

  /**
   * Each Input object must itself be non-null even when the value is meant to be left out: pass
   * Input.absent() to omit first or after, while Input.fromNullable(null) sends an explicit null.
   * A null subscriptionPackId fails here before any request is built.
   */
  public RentalHistorySubscriptionTitleQuery(@NotNull String subscriptionPackId,
      @NotNull Input<Integer> first, @NotNull Input<String> after) {
    Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
    Utils.checkNotNull(first, "first == null");
    Utils.checkNotNull(after, "after == null");
    variables = new RentalHistorySubscriptionTitleQuery.Variables(subscriptionPackId, first, after);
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
   * Identity, because Data is already the type callers receive.
   */
  @Override
  public RentalHistorySubscriptionTitleQuery.Data wrapData(RentalHistorySubscriptionTitleQuery.Data data) {
    return data;
  }

  @Override
  public RentalHistorySubscriptionTitleQuery.Variables variables() {
    return variables;
  }

  /**
   * A new Data.Mapper is created per call. It and its child mappers hold only final child-mapper
   * fields, so nothing is carried between parses.
   */
  @Override
  public ResponseFieldMapper<RentalHistorySubscriptionTitleQuery.Data> responseFieldMapper() {
    return new RentalHistorySubscriptionTitleQuery.Data.Mapper();
  }

  @NotNull
  @Override
  public ByteString composeRequestBody() {
    // No automatic persisted-query mode and the full document included, with the default scalar
    // adapters for ID, URL and the tracking custom types.
    return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Same as the no-argument form, but lets the caller supply adapters for the custom scalar
    // types.
    return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public ByteString composeRequestBody(boolean autoPersistQuery, boolean withQueryDocument,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) {
    // Both flags are handed to the composer unchanged; the other two overloads call the composer
    // directly with false and true.
    return OperationRequestBodyComposer.compose(
        this,
        autoPersistQuery,
        withQueryDocument,
        scalarTypeAdapters
    );
  }

  @NotNull
  @Override
  public Response<RentalHistorySubscriptionTitleQuery.Data> parse(@NotNull BufferedSource source)
      throws IOException {
    // Delegates to the two-argument form with the default scalar adapters.
    return parse(source, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<RentalHistorySubscriptionTitleQuery.Data> parse(@NotNull BufferedSource source,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // Every parse overload ends here. The parser reads the JSON envelope and uses
    // responseFieldMapper() to build Data; any errors in the reply travel inside the returned
    // Response rather than as an exception.
    return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
  }

  @NotNull
  @Override
  public Response<RentalHistorySubscriptionTitleQuery.Data> parse(
      @NotNull ByteString byteString) throws IOException {
    return parse(byteString, ScalarTypeAdapters.DEFAULT);
  }

  @NotNull
  @Override
  public Response<RentalHistorySubscriptionTitleQuery.Data> parse(@NotNull ByteString byteString,
      @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
    // The ByteString is copied into a fresh okio Buffer so the BufferedSource path can be reused.
    return parse(new Buffer().write(byteString), scalarTypeAdapters);
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Starts with first and after absent and no pack id; build() refuses to run until
   * subscriptionPackId is set.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Mutable and not synchronized; its fields are public, so they can also be assigned directly,
   * bypassing the setters' checks.
   */
  public static final class Builder {
    public @NotNull String subscriptionPackId;

    /**
     * Absent by default, so the first key is left out of the request unless a setter is called.
     */
    public Input<Integer> first = Input.absent();

    public Input<String> after = Input.absent();

    public Builder subscriptionPackId(@NotNull String subscriptionPackId) {
      this.subscriptionPackId = subscriptionPackId;
      return this;
    }

    /**
     * Input.fromNullable marks the input as defined even when first is null. For example,
     * first(null) puts first=null into valueMap, whereas never calling first leaves the key out
     * entirely.
     */
    public Builder first(@Nullable Integer first) {
      this.first = Input.fromNullable(first);
      return this;
    }

    /**
     * Lets the caller pass Input.absent() to return first to its omitted state after an earlier
     * first(...) call; a null Input throws at once.
     */
    public Builder firstInput(@NotNull Input<Integer> first) {
      this.first = Utils.checkNotNull(first, "first == null");
      return this;
    }

    /**
     * As with first(), a null argument still yields a defined input carrying null, so after
     * appears in the request with a null value.
     */
    public Builder after(@Nullable String after) {
      this.after = Input.fromNullable(after);
      return this;
    }

    public Builder afterInput(@NotNull Input<String> after) {
      this.after = Utils.checkNotNull(after, "after == null");
      return this;
    }

    /**
     * Only the pack id is checked here. If the public first or after fields were set to null
     * directly, the query constructor's own checks throw instead.
     */
    public RentalHistorySubscriptionTitleQuery build() {
      Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
      return new RentalHistorySubscriptionTitleQuery(subscriptionPackId, first, after);
    }
  }

  /**
   * Holds the three variable values twice: as typed Input fields for the marshaller, and as the
   * valueMap for the Operation.Variables contract. Both are filled from the same inputs in the
   * constructor, so they stay consistent.
   */
  public static final class Variables extends Operation.Variables {
    public final @NotNull String subscriptionPackId;

    public final Input<Integer> first;

    public final Input<String> after;

    /**
     * LinkedHashMap keeps insertion order, so keys always appear as subscriptionPackId, then
     * first, then after when present. It is transient, so Java serialization drops it.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Does no null checks of its own: a null first or after throws NullPointerException at the
     * defined test below. Every path in this class runs the query constructor's checks before
     * reaching here.
     */
    public Variables(@NotNull String subscriptionPackId, Input<Integer> first, Input<String> after) {
      this.subscriptionPackId = subscriptionPackId;
      this.first = first;
      this.after = after;
      this.valueMap.put("subscriptionPackId", subscriptionPackId);
      // Only defined inputs get a key. For example, first=Input.fromNullable(20) with after absent
      // gives {subscriptionPackId=<id>, first=20}, with no after key.
      if (first.defined) {
        this.valueMap.put("first", first.value);
      }
      if (after.defined) {
        this.valueMap.put("after", after.value);
      }
    }

    public @NotNull String subscriptionPackId() {
      return subscriptionPackId;
    }

    public Input<Integer> first() {
      return first;
    }

    public Input<String> after() {
      return after;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the live map rather than a copy. Since nothing mutates the
      // map after the constructor, the view is stable.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // A new marshaller per call that reads the final fields. Its output mirrors valueMap: the
      // pack id always, and first or after only when defined.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written through the ID custom type, so the scalar adapters passed to
          // composeRequestBody decide how the pack id is encoded.
          writer.writeCustom("subscriptionPackId", CustomType.ID, subscriptionPackId);
          // A defined input carrying null is still written, with its null value; only an absent
          // input is skipped.
          if (first.defined) {
            writer.writeInt("first", first.value);
          }
          if (after.defined) {
            writer.writeString("after", after.value);
          }
        }
      };
    }
  }

  /**
   * Root of the reply; its only field, vmNodTitlesPage, may be null.
   */
  public static class Data implements Operation.Data {
    public static final ResponseField[] $responseFields = {
      ResponseField.forObject("vmNodTitlesPage", "vmNodTitlesPage", new UnmodifiableMapBuilder<String, Object>(3)
        .put("subscriptionPackId", new UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "subscriptionPackId")
          .build())
        .put("device", "SMT")
        .put("pagination", new UnmodifiableMapBuilder<String, Object>(2)
          .put("first", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "first")
            .build())
          .put("after", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "after")
            .build())
          .build())
        .build(), true, Collections.emptyList())
    };

    public final @Nullable VmNodTitlesPage vmNodTitlesPage;

    /**
     * Lazily cached toString result; transient so it is not serialized, and volatile so other
     * threads see the cached value.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    /**
     * Written after $hashCode, so a thread that sees true through the volatile read also sees the
     * stored hash. Two threads racing may both compute it, but they store the same value.
     */
    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable VmNodTitlesPage vmNodTitlesPage) {
      this.vmNodTitlesPage = vmNodTitlesPage;
    }

    public @Nullable VmNodTitlesPage vmNodTitlesPage() {
      return this.vmNodTitlesPage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null page is written as a null object rather than skipped.
          writer.writeObject($responseFields[0], vmNodTitlesPage != null ? vmNodTitlesPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on first call and reused after that, since every field is final.
      if ($toString == null) {
        $toString = "Data{"
          + "vmNodTitlesPage=" + vmNodTitlesPage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RentalHistorySubscriptionTitleQuery.Data) {
        RentalHistorySubscriptionTitleQuery.Data that = (RentalHistorySubscriptionTitleQuery.Data) o;
        // Null-aware comparison: two Data objects that both lack vmNodTitlesPage are equal.
        return ((this.vmNodTitlesPage == null) ? (that.vmNodTitlesPage == null) : this.vmNodTitlesPage.equals(that.vmNodTitlesPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starts from 1, then multiplies by 1000003 and XORs each field's hash, in field order. With
      // vmNodTitlesPage null this gives 1 * 1000003 ^ 0 = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (vmNodTitlesPage == null) ? 0 : vmNodTitlesPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<RentalHistorySubscriptionTitleQuery.Data> {
      /**
       * Created once per Data.Mapper and reused for the one nested object it reads.
       */
      public final VmNodTitlesPage.Mapper vmNodTitlesPageFieldMapper = new VmNodTitlesPage.Mapper();

      @Override
      public RentalHistorySubscriptionTitleQuery.Data map(ResponseReader reader) {
        // The ObjectReader only runs when the reply holds an object for this field. A JSON null
        // yields a null vmNodTitlesPage.
        final VmNodTitlesPage vmNodTitlesPage = reader.readObject($responseFields[0], new ResponseReader.ObjectReader<VmNodTitlesPage>() {
          @Override
          public VmNodTitlesPage read(ResponseReader reader) {
            return vmNodTitlesPageFieldMapper.map(reader);
          }
        });
        return new RentalHistorySubscriptionTitleQuery.Data(vmNodTitlesPage);
      }
    }
  }

  /**
   * Page wrapper: titles may be null, but __typename and pageTracking are required. A reply
   * lacking pageTracking makes the constructor throw during mapping instead of producing a partial
   * object.
   */
  public static class VmNodTitlesPage {
    /**
     * The marshaller and Mapper below use these entries by index (0, 1, 2), so reordering or
     * inserting entries needs matching index changes there. The pageTracking entry carries its
     * literal pageType argument, matching the document.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("titles", "titles", null, true, Collections.emptyList()),
      ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1)
        .put("pageType", "st_sbsc")
        .build(), false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @Nullable Titles titles;

    public final @NotNull PageTracking pageTracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public VmNodTitlesPage(@NotNull String __typename, @Nullable Titles titles,
        @NotNull PageTracking pageTracking) {
      // checkNotNull throws NullPointerException with the given message and otherwise returns its
      // argument, which allows check and assignment in one step.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titles = titles;
      this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Titles titles() {
      return this.titles;
    }

    public @NotNull PageTracking pageTracking() {
      return this.pageTracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], titles != null ? titles.marshaller() : null);
          // pageTracking is written without a null check because the constructor guarantees it is
          // present.
          writer.writeObject($responseFields[2], pageTracking.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "VmNodTitlesPage{"
          + "__typename=" + __typename + ", "
          + "titles=" + titles + ", "
          + "pageTracking=" + pageTracking
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VmNodTitlesPage) {
        VmNodTitlesPage that = (VmNodTitlesPage) o;
        // __typename and pageTracking are compared directly, since the constructor guarantees both
        // are non-null; only titles needs the null-aware form.
        return this.__typename.equals(that.__typename)
         && ((this.titles == null) ? (that.titles == null) : this.titles.equals(that.titles))
         && this.pageTracking.equals(that.pageTracking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same mixing scheme as Data, over three fields in declaration order; a null titles adds 0,
      // so only the order of the multiplications separates it from other fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (titles == null) ? 0 : titles.hashCode();
        h *= 1000003;
        h ^= pageTracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VmNodTitlesPage> {
      public final Titles.Mapper titlesFieldMapper = new Titles.Mapper();

      public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

      @Override
      public VmNodTitlesPage map(ResponseReader reader) {
        // Fields are read in $responseFields order, and the values go straight into the
        // constructor, which enforces the required fields.
        final String __typename = reader.readString($responseFields[0]);
        final Titles titles = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Titles>() {
          @Override
          public Titles read(ResponseReader reader) {
            return titlesFieldMapper.map(reader);
          }
        });
        final PageTracking pageTracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<PageTracking>() {
          @Override
          public PageTracking read(ResponseReader reader) {
            return pageTrackingFieldMapper.map(reader);
          }
        });
        return new VmNodTitlesPage(__typename, titles, pageTracking);
      }
    }
  }

  /**
   * The connection-style object: paging info plus the list of titles on this page. All three
   * fields are required, and an empty list is allowed.
   */
  public static class Titles {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList()),
      ResponseField.forList("titles", "titles", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull PageInfo pageInfo;

    /**
     * Holds the list as the reader produced it; the class keeps it as-is without copying.
     */
    public final @NotNull List<Title> titles;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Titles(@NotNull String __typename, @NotNull PageInfo pageInfo,
        @NotNull List<Title> titles) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
      this.titles = Utils.checkNotNull(titles, "titles == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull PageInfo pageInfo() {
      return this.pageInfo;
    }

    public @NotNull List<Title> titles() {
      return this.titles;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeObject($responseFields[1], pageInfo.marshaller());
          // The ListWriter gets a raw List, so it is cast back to List<Title>; each element writes
          // itself through its own marshaller.
          writer.writeList($responseFields[2], titles, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Title item : (List<Title>) items) {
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
        $toString = "Titles{"
          + "__typename=" + __typename + ", "
          + "pageInfo=" + pageInfo + ", "
          + "titles=" + titles
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Titles) {
        Titles that = (Titles) o;
        return this.__typename.equals(that.__typename)
         && this.pageInfo.equals(that.pageInfo)
         && this.titles.equals(that.titles);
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
        h ^= pageInfo.hashCode();
        h *= 1000003;
        // List.hashCode depends on element order, so two pages holding the same titles in a
        // different order hash (and compare) differently.
        h ^= titles.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Titles> {
      public final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();

      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      @Override
      public Titles map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final PageInfo pageInfo = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PageInfo>() {
          @Override
          public PageInfo read(ResponseReader reader) {
            return pageInfoFieldMapper.map(reader);
          }
        });
        // Each list element gets its own item reader, which opens the element as an object and
        // hands it to the shared Title mapper.
        final List<Title> titles = reader.readList($responseFields[2], new ResponseReader.ListReader<Title>() {
          @Override
          public Title read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Title>() {
              @Override
              public Title read(ResponseReader reader) {
                return titleFieldMapper.map(reader);
              }
            });
          }
        });
        return new Titles(__typename, pageInfo, titles);
      }
    }
  }

  /**
   * Paging state for the titles list: endCursor may be null, and hasNextPage is a primitive that
   * is always present.
   */
  public static class PageInfo {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList()),
      ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @Nullable String endCursor;

    /**
     * Primitive boolean, so there is no "unknown" state; the Mapper must find a value for it.
     */
    public final boolean hasNextPage;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PageInfo(@NotNull String __typename, @Nullable String endCursor, boolean hasNextPage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.endCursor = endCursor;
      this.hasNextPage = hasNextPage;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable String endCursor() {
      return this.endCursor;
    }

    public boolean hasNextPage() {
      return this.hasNextPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // A null endCursor is written as a JSON null.
          writer.writeString($responseFields[1], endCursor);
          writer.writeBoolean($responseFields[2], hasNextPage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageInfo{"
          + "__typename=" + __typename + ", "
          + "endCursor=" + endCursor + ", "
          + "hasNextPage=" + hasNextPage
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PageInfo) {
        PageInfo that = (PageInfo) o;
        return this.__typename.equals(that.__typename)
         && ((this.endCursor == null) ? (that.endCursor == null) : this.endCursor.equals(that.endCursor))
         && this.hasNextPage == that.hasNextPage;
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
        h ^= (endCursor == null) ? 0 : endCursor.hashCode();
        h *= 1000003;
        // Boolean.hashCode gives 1231 for true and 1237 for false, so two PageInfo objects that
        // differ only in hasNextPage still hash differently.
        h ^= Boolean.valueOf(hasNextPage).hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageInfo> {
      @Override
      public PageInfo map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String endCursor = reader.readString($responseFields[1]);
        // readBoolean returns a boxed Boolean, which is unboxed here, so a null hasNextPage in the
        // reply throws NullPointerException instead of becoming false.
        final boolean hasNextPage = reader.readBoolean($responseFields[2]);
        return new PageInfo(__typename, endCursor, hasNextPage);
      }
    }
  }

  /**
   * One entry of the titles list. The identifier, name and link are required, and the thumbnail
   * may be missing.
   */
  public static class Title {
    /**
     * fullTitleId uses the ID custom type, which makes its descriptor a CustomTypeField. The
     * marshaller and Mapper cast entry 1 to that subtype, so changing its type requires changing
     * those casts. The thumbnail entry repeats the literal resolution argument from the document.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("titleName", "titleName", null, false, Collections.emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("resolution", "R4X3_H120")
        .build(), true, Collections.emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Kept as a String; the scalar adapter for CustomType.ID supplies the value when read and
     * encodes it when written.
     */
    public final @NotNull String fullTitleId;

    public final @NotNull String titleName;

    public final @Nullable Thumbnail thumbnail;

    public final @NotNull Link link;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title(@NotNull String __typename, @NotNull String fullTitleId, @NotNull String titleName,
        @Nullable Thumbnail thumbnail, @NotNull Link link) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.thumbnail = thumbnail;
      this.link = Utils.checkNotNull(link, "link == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String fullTitleId() {
      return this.fullTitleId;
    }

    public @NotNull String titleName() {
      return this.titleName;
    }

    public @Nullable Thumbnail thumbnail() {
      return this.thumbnail;
    }

    public @NotNull Link link() {
      return this.link;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullTitleId);
          writer.writeString($responseFields[2], titleName);
          // A missing thumbnail is written as null; the link is written without a check because
          // the constructor requires it.
          writer.writeObject($responseFields[3], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeObject($responseFields[4], link.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + __typename + ", "
          + "fullTitleId=" + fullTitleId + ", "
          + "titleName=" + titleName + ", "
          + "thumbnail=" + thumbnail + ", "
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
        return this.__typename.equals(that.__typename)
         && this.fullTitleId.equals(that.fullTitleId)
         && this.titleName.equals(that.titleName)
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && this.link.equals(that.link);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Five fields mixed in declaration order; a null thumbnail contributes 0, and every other
      // field is dereferenced directly because the constructor rejects null for them.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= fullTitleId.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType passes the raw JSON value through the adapter registered for
        // CustomType.ID. The result is assigned to String, so that adapter has to produce a
        // String.
        final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String titleName = reader.readString($responseFields[2]);
        // Returns null without calling the thumbnail mapper when the reply has no thumbnail
        // object.
        final Thumbnail thumbnail = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final Link link = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        return new Title(__typename, fullTitleId, titleName, thumbnail, link);
      }
    }
  }

  /**
   * Thumbnail image for a title. url is read through the URL custom type and kept as a String,
   * while width and height are plain ints.
   */
  public static class Thumbnail {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.emptyList())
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
          // The cast matches the forCustomType descriptor at index 1; the URL adapter decides how
          // the String is encoded on output.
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
        // Dimensions are compared by value; two thumbnails with the same url but different sizes
        // are not equal.
        return this.__typename.equals(that.__typename)
         && this.url.equals(that.url)
         && this.width == that.width
         && this.height == that.height;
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
        h ^= url.hashCode();
        h *= 1000003;
        // The int dimensions are XORed in directly with no boxing, and the multiplications wrap
        // silently on int overflow. For example, width 160 and height 120 change the running hash
        // only through those XOR steps after each multiply.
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
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        // readInt returns a boxed Integer that is unboxed here, so a null width in the reply
        // throws NullPointerException rather than defaulting to 0.
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail(__typename, url, width, height);
      }
    }
  }

  /**
   * Link wrapper around optional tracking data; only __typename is required.
   */
  public static class Link {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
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
          // A null tracking is written as a JSON null.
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
        // A Link without tracking hashes as (1 * 1000003 ^ typenameHash) * 1000003 ^ 0.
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
        // Returns null for a missing tracking object, which Link accepts.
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
   * Tracking data for one title's link. ultLink is read through the TRACKINGPARAMETERS custom type
   * and stored as a String, and it is required.
   */
  public static class Tracking {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String ultLink;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Tracking(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // A reply that has a tracking object but a null ultLink fails here, which makes the mapping
      // of the enclosing Link and Title fail too.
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
        // The TRACKINGPARAMETERS adapter converts the raw value; its result is assigned to String,
        // so that adapter must produce a String.
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Tracking(__typename, ultLink);
      }
    }
  }

  /**
   * Page-level tracking data, read with the literal pageType argument from the document. Like
   * Tracking, its custom-typed value is required.
   */
  public static class PageTracking {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String ultPage;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PageTracking(@NotNull String __typename, @NotNull String ultPage) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // Because VmNodTitlesPage also requires pageTracking, a null ultPage stops the whole page
      // from mapping.
      this.ultPage = Utils.checkNotNull(ultPage, "ultPage == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String ultPage() {
      return this.ultPage;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          // The cast relies on index 1 being built with forCustomType; the TRACKINGPARAMETERS
          // adapter decides the output encoding.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], ultPage);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PageTracking{"
          + "__typename=" + __typename + ", "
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
        // Both fields are required, so they are compared directly without null checks.
        return this.__typename.equals(that.__typename)
         && this.ultPage.equals(that.ultPage);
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
        h ^= ultPage.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PageTracking> {
      @Override
      public PageTracking map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // readCustomType uses the adapter registered for TRACKINGPARAMETERS, the same adapter
        // Tracking uses for ultLink.
        final String ultPage = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new PageTracking(__typename, ultPage);
      }
    }
  }
}
