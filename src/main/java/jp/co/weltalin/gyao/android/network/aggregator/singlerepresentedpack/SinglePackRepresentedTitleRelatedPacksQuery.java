/*
 * Defines one GraphQL read operation for the Apollo client and the immutable tree of objects its
 * response is parsed into. A caller builds the query through Builder or the constructor, with a
 * required id and optional first and after paging inputs. Variables turns these into JSON
 * variables, which composeRequestBody sends with the minified document. On the way back, parse
 * hands the bytes to Apollo's parser, which starts Data.Mapper; each Mapper reads its own
 * $responseFields in order and hands nested objects and list items to child mappers. Each
 * marshaller writes the same fields in the same order, and every response node caches its toString
 * and hashCode.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Ties the document, operation name, constant identifier and variables together under Apollo's
 * Query interface. Data is both the raw and the wrapped result type, so no conversion step sits
 * between parsing and the caller. An instance is immutable once built, because variables is
 * assigned exactly once in the constructor and every nested response class has only final data
 * fields.
 */
public final class SinglePackRepresentedTitleRelatedPacksQuery
        implements Query<SinglePackRepresentedTitleRelatedPacksQuery.Data, SinglePackRepresentedTitleRelatedPacksQuery.Data, SinglePackRepresentedTitleRelatedPacksQuery.Variables> {

    /**
     * Opaque constant returned by operationId(). It is a fixed literal, not computed from
     * QUERY_DOCUMENT, so editing the document text does not change it; any change to one must be
     * paired with a deliberate change to the other.
     */
    public static final String OPERATION_ID = "e55d64ad1abe34fe9e9c4030b719780663b69c534768824e32fee96522cb3cc1";

    /**
     * Minified once during class initialization and shared by every instance. The document
     * hard-codes device SMT and thumbnail resolution R4X3_H480 as literals. The same literals
     * appear again in Data.$responseFields and SinglePacksRepresented1.$responseFields, and the
     * two agree only if both are edited together. The nesting of selections here matches the chain
     * of nested classes below, one class per selected object.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
        "query SinglePackRepresentedTitleRelatedPacks($id: ID!, $first: Int, $after: String) {\n"
            + "  vmSingleRepresentedPackPage(representativeFullPackId: $id, device: SMT) {\n"
            + "    __typename\n"
            + "    singlePackRepresented {\n"
            + "      __typename\n"
            + "      representativeFullPackId\n"
            + "      title {\n"
            + "        __typename\n"
            + "        fullTitleId\n"
            + "        singlePacksRepresented(pagination: {first: $first, after: $after}) {\n"
            + "          __typename\n"
            + "          singlePacksRepresented {\n"
            + "            __typename\n"
            + "            representativeFullPackId\n"
            + "            packName\n"
            + "            packType\n"
            + "            thumbnail(resolution: R4X3_H480) {\n"
            + "              __typename\n"
            + "              url\n"
            + "              width\n"
            + "              height\n"
            + "            }\n"
            + "            playTime\n"
            + "            playbackPosition {\n"
            + "              __typename\n"
            + "              lastPlayedPosition\n"
            + "            }\n"
            + "            title {\n"
            + "              __typename\n"
            + "              fullTitleId\n"
            + "            }\n"
            + "            link {\n"
            + "              __typename\n"
            + "              tracking {\n"
            + "                __typename\n"
            + "                ultLink\n"
            + "              }\n"
            + "            }\n"
            + "            hasStoryPreview\n"
            + "            purchased\n"
            + "            subscriptionPackPrices {\n"
            + "              __typename\n"
            + "              subscriptionPackId\n"
            + "            }\n"
            + "          }\n"
            + "          totalCount\n"
            + "          pageInfo {\n"
            + "            __typename\n"
            + "            hasNextPage\n"
            + "            endCursor\n"
            + "          }\n"
            + "        }\n"
            + "      }\n"
            + "    }\n"
            + "  }\n"
            + "}");

    /**
     * Name reported by name(). It matches the operation name written at the top of QUERY_DOCUMENT,
     * so the two strings should change together.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "SinglePackRepresentedTitleRelatedPacks";
        }
    };

    /**
     * Holds id, first and after exactly as they were passed to the constructor. It is exposed both
     * as this public field and through variables(), and both return the same object.
     */
    public final SinglePackRepresentedTitleRelatedPacksQuery.Variables variables;

    /**
     * All three arguments are checked before Variables is built, because the Variables constructor
     * reads first.defined and after.defined without any null guard. A caller that means "not
     * provided" must pass Input.absent() rather than null; null fails here with a
     * NullPointerException naming the argument.
     */
    public SinglePackRepresentedTitleRelatedPacksQuery(@NotNull String id,
            @NotNull Input<Integer> first, @NotNull Input<String> after) {
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(first, "first == null");
        Utils.checkNotNull(after, "after == null");
        variables = new SinglePackRepresentedTitleRelatedPacksQuery.Variables(id, first, after);
    }

    /**
     * Entry point for callers who want first and after to default to absent inputs; only id has to
     * be set before build() succeeds.
     */
    public static SinglePackRepresentedTitleRelatedPacksQuery.Builder builder() {
        return new SinglePackRepresentedTitleRelatedPacksQuery.Builder();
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
     * Uses the library's default scalar adapters. The two flags take the positions that the
     * three-argument overload names autoPersistQueries and withQueryDocument, so this form turns
     * persisted-query handling off and embeds the full document text in the body.
     */
    @Override
    @NotNull
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * Lets the caller decide both flags. The composer receives this instance and reads the
     * variables and identifiers from it, so nothing else has to be passed in.
     */
    @Override
    @NotNull
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer
                .compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Identity, because the raw and wrapped data types are both Data.
     */
    @Override
    public SinglePackRepresentedTitleRelatedPacksQuery.Data wrapData(
            SinglePackRepresentedTitleRelatedPacksQuery.Data data) {
        return data;
    }

    @Override
    public SinglePackRepresentedTitleRelatedPacksQuery.Variables variables() {
        return variables;
    }

    /**
     * Returns a new Data.Mapper on each call. Each mapper creates its child mappers as fields, so
     * one call builds the whole chain of mappers used for a single parse.
     */
    @Override
    public ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Data> responseFieldMapper() {
        return new SinglePackRepresentedTitleRelatedPacksQuery.Data.Mapper();
    }

    @Override
    @NotNull
    public Response<SinglePackRepresentedTitleRelatedPacksQuery.Data> parse(
            @NotNull BufferedSource source) throws IOException {
        // Delegates to the two-argument overload with the library's default scalar adapters.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull
    public Response<SinglePackRepresentedTitleRelatedPacksQuery.Data> parse(
            @NotNull BufferedSource source, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Apollo's simple response parser reads the JSON from the source, maps the data part
        // through responseFieldMapper(), and wraps the result in a Response. The source is
        // consumed by this call.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    @NotNull
    public Response<SinglePackRepresentedTitleRelatedPacksQuery.Data> parse(
            @NotNull ByteString byteString) throws IOException {
        // Delegates to the two-argument ByteString overload with the library's default scalar
        // adapters.
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    @NotNull
    public Response<SinglePackRepresentedTitleRelatedPacksQuery.Data> parse(
            @NotNull ByteString byteString, @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Copies the bytes into a new okio Buffer so the BufferedSource overload does the actual
        // parsing; the caller's ByteString is left untouched.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Root of the parsed result. It holds the single top-level page object, which is marked
     * optional, so a null value means the response had no object for that field rather than that
     * parsing failed.
     */
    public static class Data implements Operation.Data {

        /**
         * Describes the one top-level field for both reading and writing. The argument map marks
         * representativeFullPackId as a reference to the variable named id, not as a literal, and
         * gives device the literal SMT, mirroring the document text. The optional flag is true,
         * which lets this field be null.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forObject("vmSingleRepresentedPackPage", "vmSingleRepresentedPackPage",
                    new UnmodifiableMapBuilder<String, Object>(2)
                    .put("representativeFullPackId", new UnmodifiableMapBuilder<>(2)
                            .put("kind", "Variable")
                            .put("variableName", "id")
                            .build())
                    .put("device", "SMT")
                    .build(),
                    true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Nullable. Code that reads the result has to handle a missing page before descending to
         * the packs.
         */
        @Nullable
        public final SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage vmSingleRepresentedPackPage;

        /**
         * $toString, $hashCode and $hashCodeMemoized are caches. They are transient, so Java
         * serialization skips them, and volatile, so a value cached on one thread is seen by
         * others. The data fields are final, so two threads racing to fill a cache compute the
         * same value.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        /**
         * Set only after $hashCode has been stored. By volatile ordering, a thread that reads true
         * here also sees the stored hash, never a half-written one.
         */
        public transient volatile boolean $hashCodeMemoized;

        public Data(
                @Nullable SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage vmSingleRepresentedPackPage) {
            this.vmSingleRepresentedPackPage = vmSingleRepresentedPackPage;
        }

        @Nullable
        public SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage vmSingleRepresentedPackPage() {
            return this.vmSingleRepresentedPackPage;
        }

        /**
         * Writes the single field back through the writer. A null page is passed on as a null
         * object, so the writer records a null value instead of calling a nested marshaller.
         */
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject($responseFields[0],
                            vmSingleRepresentedPackPage != null
                                    ? vmSingleRepresentedPackPage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Built on the first call from the nested object's own toString and reused afterwards.
            // A race at most builds the same string twice.
            if ($toString == null) {
                $toString = "Data{" + "vmSingleRepresentedPackPage=" + vmSingleRepresentedPackPage
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.Data) {
                SinglePackRepresentedTitleRelatedPacksQuery.Data that = (SinglePackRepresentedTitleRelatedPacksQuery.Data) o;
                // Null-safe comparison: equal when both sides are null, or when this side is
                // non-null and equals the other. A null here against a non-null there gives false.
                return ((this.vmSingleRepresentedPackPage == null
                        && that.vmSingleRepresentedPackPage == null) || (this.vmSingleRepresentedPackPage != null
                        && this.vmSingleRepresentedPackPage.equals(that.vmSingleRepresentedPackPage)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Hashing starts at 1. For each field it multiplies by 1000003 and then XORs in the
            // field's hash, using 0 for null. The result is computed once and cached.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                // Worked value: with a null page, 1 * 1000003 = 1000003, then 1000003 ^ 0 =
                // 1000003, which becomes the cached hash.
                h ^= (vmSingleRepresentedPackPage == null) ? 0
                        : vmSingleRepresentedPackPage.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the root object. It keeps one child mapper as a field, reused for every call to
         * map on this instance.
         */
        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Data> {

            /**
             * Created together with this mapper, so the cost of building mappers is paid once per
             * parse, not once per nested object.
             */
            public final SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage.Mapper vmSingleRepresentedPackPageFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.Data map(ResponseReader reader) {
                // When the field holds an object, readObject hands the callback a reader scoped to
                // that object, and the callback delegates to the child mapper. The result is then
                // wrapped in a new Data.
                final SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage vmSingleRepresentedPackPage = reader
                        .readObject($responseFields[0],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage read(
                                            ResponseReader reader) {
                                        return vmSingleRepresentedPackPageFieldMapper.map(reader);
                                    }
                                });
                return new SinglePackRepresentedTitleRelatedPacksQuery.Data(
                        vmSingleRepresentedPackPage);
            }
        }
    }

    /**
     * Page wrapper under the root. It holds a required __typename and an optional single-pack
     * entry. The constructor rejects a null __typename, so a response without it fails here.
     */
    public static class VmSingleRepresentedPackPage {

        /**
         * Entries are used by position: index 0 is __typename and index 1 is the nested object, in
         * both marshaller and Mapper. Inserting a field shifts every index after it, and all of
         * them must then be updated together.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("singlePackRepresented", "singlePackRepresented", null, true,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @Nullable
        public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented singlePackRepresented;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public VmSingleRepresentedPackPage(@NotNull String __typename,
                @Nullable SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented singlePackRepresented) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.singlePackRepresented = singlePackRepresented;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented singlePackRepresented() {
            return this.singlePackRepresented;
        }

        /**
         * Writes __typename, then the nested entry or null, using the same ResponseField entries
         * the Mapper reads. Writing in the reading order gives the same field order as the
         * response.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1],
                            singlePackRepresented != null ? singlePackRepresented.marshaller()
                                    : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "VmSingleRepresentedPackPage{" + "__typename=" + __typename + ", "
                                + "singlePackRepresented=" + singlePackRepresented + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage) {
                SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage that = (SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage) o;
                // __typename takes part in equality. Two pages with the same content but a
                // different reported type compare unequal.
                return this.__typename.equals(that.__typename) && (
                        (this.singlePackRepresented == null
                                && that.singlePackRepresented == null) || (
                                this.singlePackRepresented != null
                                        && this.singlePackRepresented.equals(
                                        that.singlePackRepresented)));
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
                h ^= (singlePackRepresented == null) ? 0
                        : singlePackRepresented.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the page wrapper. Its single child mapper handles the representative entry and is
         * reused across calls.
         */
        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage> {

            public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented.Mapper singlePackRepresentedFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage map(
                    ResponseReader reader) {
                // Fields are read in array order. The string read here is not checked in the
                // mapper; if it is missing, the constructor's checkNotNull throws a
                // NullPointerException.
                final String __typename = reader.readString($responseFields[0]);
                final SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented singlePackRepresented = reader
                        .readObject($responseFields[1],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented read(
                                            ResponseReader reader) {
                                        return singlePackRepresentedFieldMapper.map(reader);
                                    }
                                });
                return new SinglePackRepresentedTitleRelatedPacksQuery.VmSingleRepresentedPackPage(
                        __typename, singlePackRepresented);
            }
        }
    }

    /**
     * Representative pack entry with its id and its title. All three fields are required: a null
     * value for any of them makes construction throw a NullPointerException, unlike the optional
     * link to it from the page wrapper.
     */
    public static class SinglePackRepresented {

        /**
         * representativeFullPackId is a CustomType.ID scalar. Its Java value comes from the
         * adapter registered for ID and is kept here as a String. title is a required object.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId",
                    null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("title", "title", null, false,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String representativeFullPackId;

        @NotNull
        public final SinglePackRepresentedTitleRelatedPacksQuery.Title title;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Every parameter is checked for null, and the value returned by checkNotNull is stored,
         * so the field and the check cannot drift apart.
         */
        public SinglePackRepresented(@NotNull String __typename,
                @NotNull String representativeFullPackId,
                @NotNull SinglePackRepresentedTitleRelatedPacksQuery.Title title) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.representativeFullPackId = Utils
                    .checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.title = Utils.checkNotNull(title, "title == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String representativeFullPackId() {
            return this.representativeFullPackId;
        }

        @NotNull
        public SinglePackRepresentedTitleRelatedPacksQuery.Title title() {
            return this.title;
        }

        /**
         * Writes all three fields in array order. The title is written through its own marshaller
         * without a null branch, because the constructor guarantees it is present.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast is needed because writeCustom takes a CustomTypeField. It holds
                    // because index 1 was created with forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1],
                            representativeFullPackId);
                    writer.writeObject($responseFields[2], title.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "SinglePackRepresented{" + "__typename=" + __typename + ", "
                                + "representativeFullPackId=" + representativeFullPackId + ", "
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
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented) {
                SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented that = (SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented) o;
                // All three fields are non-null by construction, so they are compared directly
                // with no null guards.
                return this.__typename.equals(that.__typename)
                        && this.representativeFullPackId
                        .equals(that.representativeFullPackId)
                        && this.title.equals(that.title);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same multiply-by-1000003-then-XOR scheme as the other classes, over three non-null
            // fields, so no zero substitutes are needed.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the representative entry. It keeps one title mapper, reused for every call.
         */
        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented> {

            public final SinglePackRepresentedTitleRelatedPacksQuery.Title.Mapper titleFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.Title.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented map(
                    ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readCustomType is generic. Assigning the result to String relies on the ID
                // adapter producing a String; a different type would fail with a
                // ClassCastException at this assignment.
                final String representativeFullPackId = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final SinglePackRepresentedTitleRelatedPacksQuery.Title title = reader
                        .readObject($responseFields[2],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.Title>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.Title read(
                                            ResponseReader reader) {
                                        return titleFieldMapper.map(reader);
                                    }
                                });
                return new SinglePackRepresentedTitleRelatedPacksQuery.SinglePackRepresented(
                        __typename, representativeFullPackId, title);
            }
        }
    }

    /**
     * Title of the representative pack. It holds the paged connection of related single packs,
     * which is required, together with the title id.
     */
    public static class Title {

        /**
         * The pagination argument is a nested map. Its first and after entries each refer to a
         * variable by name, matching pagination: {first: $first, after: $after} in the document.
         * Renaming a key in Variables requires the matching variableName here to change as well.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented",
                    new UnmodifiableMapBuilder<String, Object>(1)
                    .put("pagination", new UnmodifiableMapBuilder<String, Object>(2)
                            .put("first", new UnmodifiableMapBuilder<>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "first")
                                    .build())
                            .put("after", new UnmodifiableMapBuilder<>(2)
                                    .put("kind", "Variable")
                                    .put("variableName", "after")
                                    .build())
                            .build())
                    .build(),
                    false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String fullTitleId;

        @NotNull
        public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented singlePacksRepresented;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * All three parameters are required, and null for any of them throws immediately with the
         * parameter's name in the message.
         */
        public Title(@NotNull String __typename, @NotNull String fullTitleId,
                @NotNull SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented singlePacksRepresented) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
            this.singlePacksRepresented = Utils
                    .checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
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
        public SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented singlePacksRepresented() {
            return this.singlePacksRepresented;
        }

        /**
         * Writes the connection through its own marshaller. No null branch is needed, because the
         * constructor guarantees the connection is present.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1],
                            fullTitleId);
                    writer.writeObject($responseFields[2], singlePacksRepresented.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "Title{" + "__typename=" + __typename + ", " + "fullTitleId=" + fullTitleId
                                + ", "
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
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.Title) {
                SinglePackRepresentedTitleRelatedPacksQuery.Title that = (SinglePackRepresentedTitleRelatedPacksQuery.Title) o;
                // Compares the typename and id first, and the connection last, which avoids
                // walking the connection's list when a cheaper field already differs.
                return this.__typename
                        .equals(that.__typename) && this.fullTitleId.equals(that.fullTitleId)
                        && this.singlePacksRepresented.equals(that.singlePacksRepresented);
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
                h ^= singlePacksRepresented.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Title> {

            /**
             * Single child mapper for the connection, created once and reused across calls to map.
             */
            public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.Title map(ResponseReader reader) {
                // The id uses readCustomType with the same ID adapter as the representative entry.
                // The connection is then read through the child mapper.
                final String __typename = reader.readString($responseFields[0]);
                final String fullTitleId = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented singlePacksRepresented = reader
                        .readObject($responseFields[2],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented read(
                                            ResponseReader reader) {
                                        return singlePacksRepresentedFieldMapper.map(reader);
                                    }
                                });
                return new SinglePackRepresentedTitleRelatedPacksQuery.Title(__typename, fullTitleId,
                        singlePacksRepresented);
            }
        }
    }

    /**
     * One page of the connection. It holds the list of pack items for this page, the total count
     * reported by the server, and the cursor state needed to ask for the next page.
     */
    public static class SinglePacksRepresented {

        /**
         * Index 1 is the item list, read with readList and written with writeList. Index 2 is a
         * required int, and index 3 is the required page-info object.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("totalCount", "totalCount", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("pageInfo", "pageInfo", null, false,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        /**
         * The list is stored as the reader returned it. The constructor rejects null but not an
         * empty list, so a page with no items is a valid value.
         */
        @NotNull
        public final List<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1> singlePacksRepresented;

        /**
         * Primitive int, since the field is declared non-optional. It is stored separately from
         * the list and need not equal singlePacksRepresented.size(), which counts only the current
         * page.
         */
        public final int totalCount;

        @NotNull
        public final SinglePackRepresentedTitleRelatedPacksQuery.PageInfo pageInfo;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Checks __typename, the list and pageInfo for null. totalCount is a primitive and is
         * stored without a range check, so zero or negative values pass through.
         */
        public SinglePacksRepresented(@NotNull String __typename,
                @NotNull List<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1> singlePacksRepresented,
                int totalCount,
                @NotNull SinglePackRepresentedTitleRelatedPacksQuery.PageInfo pageInfo) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.singlePacksRepresented = Utils
                    .checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
            this.totalCount = totalCount;
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public List<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1> singlePacksRepresented() {
            return this.singlePacksRepresented;
        }

        public int totalCount() {
            return this.totalCount;
        }

        @NotNull
        public SinglePackRepresentedTitleRelatedPacksQuery.PageInfo pageInfo() {
            return this.pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // writeList gets the list plus a ListWriter callback that emits each element.
                    // The items are written before totalCount and pageInfo, matching the array
                    // order.
                    writer.writeList($responseFields[1], singlePacksRepresented,
                            new ResponseWriter.ListWriter() {
                                @Override
                                public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                                    // The writer hands back a raw List, so each element is cast to
                                    // SinglePacksRepresented1 before its marshaller is taken. An
                                    // element of another type would throw a ClassCastException
                                    // here.
                                    for (Object aSinglePacksRepresented : list) {
                                        listItemWriter.writeObject(
                                                ((SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1) aSinglePacksRepresented)
                                                        .marshaller());
                                    }
                                }
                            });
                    writer.writeInt($responseFields[2], totalCount);
                    writer.writeObject($responseFields[3], pageInfo.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "SinglePacksRepresented{" + "__typename=" + __typename + ", "
                                + "singlePacksRepresented=" + singlePacksRepresented + ", "
                                + "totalCount=" + totalCount + ", "
                                + "pageInfo=" + pageInfo
                                + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented) {
                SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented that = (SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented) o;
                // List equality is element by element and depends on order, through List.equals.
                // The same packs in a different order therefore compare unequal, and so do pages
                // whose totalCount differs.
                return this.__typename.equals(that.__typename) && this.singlePacksRepresented
                        .equals(
                                that.singlePacksRepresented) && this.totalCount == that.totalCount
                        && this.pageInfo.equals(that.pageInfo);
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
                // List.hashCode combines the hashCode of each element, so each item's cached hash
                // feeds into this one.
                h ^= singlePacksRepresented.hashCode();
                h *= 1000003;
                // The int is XORed in directly. For example, if h were 8 after the multiply, a
                // totalCount of 3 would give 8 ^ 3 = 11.
                h ^= totalCount;
                h *= 1000003;
                h ^= pageInfo.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads one page of the connection. It keeps separate child mappers for list items and for
         * page info.
         */
        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented> {

            /**
             * One item mapper serves every element of the list, so building mappers costs the same
             * regardless of page size.
             */
            public final SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1.Mapper singlePacksRepresented1FieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1.Mapper();

            public final SinglePackRepresentedTitleRelatedPacksQuery.PageInfo.Mapper pageInfoFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.PageInfo.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented map(
                    ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readList calls the ListReader once per element in response order. Each element
                // is read as an object and mapped by the shared item mapper, so the resulting list
                // keeps the server's order.
                final List<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1> singlePacksRepresented = reader
                        .readList($responseFields[1],
                                new ResponseReader.ListReader<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1 read(
                                            ResponseReader.ListItemReader listItemReader) {
                                        return listItemReader.readObject(
                                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1>() {
                                                    @Override
                                                    public SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1 read(
                                                            ResponseReader reader) {
                                                        return singlePacksRepresented1FieldMapper.map(reader);
                                                    }
                                                });
                                    }
                                });
                final int totalCount = reader.readInt($responseFields[2]);
                // pageInfo is read last, after the list and the count, following the array order
                // that the marshaller also uses.
                final SinglePackRepresentedTitleRelatedPacksQuery.PageInfo pageInfo = reader
                        .readObject($responseFields[3],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.PageInfo>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.PageInfo read(
                                            ResponseReader reader) {
                                        return pageInfoFieldMapper.map(reader);
                                    }
                                });
                return new SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented(
                        __typename, singlePacksRepresented, totalCount, pageInfo);
            }
        }
    }

    /**
     * Item in the paged list. Its fields fall into two groups. The required ones are checked by
     * the constructor. The nullable ones (thumbnail, playbackPosition, hasStoryPreview and
     * purchased) are stored as given and compared null-safely.
     */
    public static class SinglePacksRepresented1 {

        /**
         * Twelve entries, index 0 to 11, used by position in both marshaller and Mapper. packType
         * is declared as a string field and converted to the enum in the Mapper. The thumbnail
         * entry repeats the R4X3_H480 resolution argument from the document and is marked
         * optional.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId",
                    null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packName", "packName", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packType", "packType", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("thumbnail", "thumbnail",
                    new UnmodifiableMapBuilder<String, Object>(1)
                    .put("resolution", "R4X3_H480")
                    .build(),
                    true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("playTime", "playTime", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("playbackPosition", "playbackPosition", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("title", "title", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("link", "link", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("hasStoryPreview", "hasStoryPreview", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("purchased", "purchased", null, true,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String representativeFullPackId;

        @NotNull
        public final String packName;

        /**
         * Enum form of the pack type. The Mapper converts the raw response string into it, and the
         * marshaller writes rawValue() back.
         */
        @NotNull
        public final VmExPackType packType;

        /**
         * May be null, since the field is optional. Code that reads it has to check before using
         * url, width or height.
         */
        @Nullable
        public final SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail thumbnail;

        /**
         * Primitive int, since playTime is declared non-optional. The constructor applies no range
         * check.
         */
        public final int playTime;

        @Nullable
        public final SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition playbackPosition;

        @NotNull
        public final SinglePackRepresentedTitleRelatedPacksQuery.Title1 title;

        @NotNull
        public final SinglePackRepresentedTitleRelatedPacksQuery.Link link;

        /**
         * Boxed, so that a missing value stays distinct from false. Both this flag and purchased
         * are declared optional.
         */
        @Nullable
        public final Boolean hasStoryPreview;

        @Nullable
        public final Boolean purchased;

        /**
         * Required, but may be empty. Element order is the order the reader produced, which is the
         * response order.
         */
        @NotNull
        public final List<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice> subscriptionPackPrices;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Only the eight reference parameters marked NotNull are checked. The four nullable ones
         * and playTime are stored as given.
         */
        public SinglePacksRepresented1(@NotNull String __typename,
                @NotNull String representativeFullPackId,
                @NotNull String packName,
                @NotNull VmExPackType packType,
                @Nullable SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail thumbnail,
                int playTime,
                @Nullable SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition playbackPosition,
                @NotNull SinglePackRepresentedTitleRelatedPacksQuery.Title1 title,
                @NotNull SinglePackRepresentedTitleRelatedPacksQuery.Link link,
                @Nullable Boolean hasStoryPreview, @Nullable Boolean purchased,
                @NotNull List<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice> subscriptionPackPrices) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.representativeFullPackId = Utils
                    .checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.thumbnail = thumbnail;
            this.playTime = playTime;
            this.playbackPosition = playbackPosition;
            this.title = Utils.checkNotNull(title, "title == null");
            this.link = Utils.checkNotNull(link, "link == null");
            this.hasStoryPreview = hasStoryPreview;
            this.purchased = purchased;
            this.subscriptionPackPrices = Utils
                    .checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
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
        public SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail thumbnail() {
            return this.thumbnail;
        }

        public int playTime() {
            return this.playTime;
        }

        @Nullable
        public SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition playbackPosition() {
            return this.playbackPosition;
        }

        @NotNull
        public SinglePackRepresentedTitleRelatedPacksQuery.Title1 title() {
            return this.title;
        }

        @NotNull
        public SinglePackRepresentedTitleRelatedPacksQuery.Link link() {
            return this.link;
        }

        @Nullable
        public Boolean hasStoryPreview() {
            return this.hasStoryPreview;
        }

        @Nullable
        public Boolean purchased() {
            return this.purchased;
        }

        @NotNull
        public List<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice> subscriptionPackPrices() {
            return this.subscriptionPackPrices;
        }

        /**
         * Writes the twelve fields in array order. Nullable objects get a null instead of a nested
         * marshaller, and required ones are written directly.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1],
                            representativeFullPackId);
                    writer.writeString($responseFields[2], packName);
                    // Writes the enum's raw string, not its Java constant name, so the output uses
                    // the same text form that the Mapper reads.
                    writer.writeString($responseFields[3], packType.rawValue());
                    writer.writeObject($responseFields[4],
                            thumbnail != null ? thumbnail.marshaller() : null);
                    writer.writeInt($responseFields[5], playTime);
                    writer.writeObject($responseFields[6],
                            playbackPosition != null ? playbackPosition.marshaller() : null);
                    writer.writeObject($responseFields[7], title.marshaller());
                    writer.writeObject($responseFields[8], link.marshaller());
                    // writeBoolean takes the boxed value, so a null flag is written as null rather
                    // than as false.
                    writer.writeBoolean($responseFields[9], hasStoryPreview);
                    writer.writeBoolean($responseFields[10], purchased);
                    // Same pattern as the connection's item list: a raw list is cast element by
                    // element to SubscriptionPackPrice, and each marshaller is written in list
                    // order.
                    writer.writeList($responseFields[11], subscriptionPackPrices,
                            new ResponseWriter.ListWriter() {
                                @Override
                                public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
                                    for (Object subscriptionPackPrice : list) {
                                        listItemWriter.writeObject(
                                                ((SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice) subscriptionPackPrice)
                                                        .marshaller());
                                    }
                                }
                            });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "SinglePacksRepresented1{" + "__typename=" + __typename + ", "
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1) {
                SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1 that = (SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1) o;
                // Uses direct equals for required fields, == for playTime, and the
                // both-null-or-equal pattern for the four nullable fields. Any single differing
                // field makes two items unequal.
                return this.__typename.equals(that.__typename)
                        && this.representativeFullPackId.equals(that.representativeFullPackId)
                        && this.packName.equals(that.packName)
                        && this.packType.equals(that.packType) && (
                        (this.thumbnail == null && that.thumbnail == null) || (
                                this.thumbnail != null && this.thumbnail
                                        .equals(that.thumbnail)))
                        && this.playTime == that.playTime && (
                        (this.playbackPosition == null
                                && that.playbackPosition == null) || (this.playbackPosition != null
                                && this.playbackPosition.equals(that.playbackPosition)))
                        && this.title.equals(that.title)
                        && this.link.equals(that.link) && (
                        (this.hasStoryPreview == null
                                && that.hasStoryPreview == null) || (this.hasStoryPreview != null
                                && this.hasStoryPreview.equals(
                                that.hasStoryPreview))) && (
                        (this.purchased == null && that.purchased == null) || (this.purchased
                                != null
                                && this.purchased.equals(that.purchased)))
                        && this.subscriptionPackPrices
                        .equals(that.subscriptionPackPrices);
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
                h ^= representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= packType.hashCode();
                h *= 1000003;
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                // playTime is XORed in as its raw int value. The nullable fields that follow
                // contribute 0 when absent, so an absent flag and one whose hash is 0 both
                // contribute 0 at that step.
                h ^= playTime;
                h *= 1000003;
                h ^= (playbackPosition == null) ? 0
                        : playbackPosition.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= link.hashCode();
                h *= 1000003;
                h ^= (hasStoryPreview == null) ? 0
                        : hasStoryPreview.hashCode();
                h *= 1000003;
                h ^= (purchased == null) ? 0 : purchased.hashCode();
                h *= 1000003;
                h ^= subscriptionPackPrices.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper per nested object type. Each is created once with this mapper and
         * reused for every item on the page.
         */
        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1> {

            public final SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail.Mapper thumbnailFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail.Mapper();

            public final SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition.Mapper playbackPositionFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition.Mapper();

            public final SinglePackRepresentedTitleRelatedPacksQuery.Title1.Mapper title1FieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.Title1.Mapper();

            public final SinglePackRepresentedTitleRelatedPacksQuery.Link.Mapper linkFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.Link.Mapper();

            public final SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1 map(
                    ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String representativeFullPackId = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String packName = reader.readString($responseFields[2]);
                // The pack type arrives as a plain string, and VmExPackType.safeValueOf is called
                // only when it is non-null. A null string leaves packType null, and the
                // constructor then throws a NullPointerException.
                final String packTypeStr = reader.readString($responseFields[3]);
                final VmExPackType packType =
                        packTypeStr == null ? null : VmExPackType.safeValueOf(packTypeStr);
                final SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail thumbnail = reader
                        .readObject($responseFields[4],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail read(
                                            ResponseReader reader) {
                                        return thumbnailFieldMapper.map(reader);
                                    }
                                });
                // playTime is read after the optional thumbnail, following the array order.
                final int playTime = reader.readInt($responseFields[5]);
                final SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition playbackPosition = reader
                        .readObject($responseFields[6],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition read(
                                            ResponseReader reader) {
                                        return playbackPositionFieldMapper.map(reader);
                                    }
                                });
                final SinglePackRepresentedTitleRelatedPacksQuery.Title1 title = reader
                        .readObject($responseFields[7],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.Title1>() {
                                    @Override
                                    public Title1 read(ResponseReader reader) {
                                        return title1FieldMapper.map(reader);
                                    }
                                });
                final SinglePackRepresentedTitleRelatedPacksQuery.Link link = reader
                        .readObject($responseFields[8],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.Link>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.Link read(
                                            ResponseReader reader) {
                                        return linkFieldMapper.map(reader);
                                    }
                                });
                // readBoolean returns a Boolean that may be null for these optional flags. It is
                // stored boxed, so no unboxing happens.
                final Boolean hasStoryPreview = reader.readBoolean($responseFields[9]);
                final Boolean purchased = reader.readBoolean($responseFields[10]);
                // Each price entry is read as an object through the shared price mapper. The list
                // keeps response order, as with the item list.
                final List<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice> subscriptionPackPrices = reader
                        .readList($responseFields[11],
                                new ResponseReader.ListReader<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice read(
                                            ResponseReader.ListItemReader listItemReader) {
                                        return listItemReader.readObject(
                                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice>() {
                                                    @Override
                                                    public SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice read(
                                                            ResponseReader reader) {
                                                        return subscriptionPackPriceFieldMapper.map(reader);
                                                    }
                                                });
                                    }
                                });
                // Arguments follow the constructor's parameter order, which matches the array
                // order here. Reordering either one means re-checking this call, because several
                // neighbouring parameters share a type.
                return new SinglePackRepresentedTitleRelatedPacksQuery.SinglePacksRepresented1(
                        __typename, representativeFullPackId, packName, packType, thumbnail,
                        playTime,
                        playbackPosition, title, link, hasStoryPreview, purchased,
                        subscriptionPackPrices);
            }
        }
    }

    /**
     * Image reference for one item, at the resolution fixed in the query, with integer width and
     * height.
     */
    public static class Thumbnail {

        /**
         * url is a required CustomType.URL scalar kept as a String, so its exact form depends on
         * the adapter registered for URL.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("width", "width", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("height", "height", null, false,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * width and height are stored without range checks, so zero or negative values pass
         * through unchanged.
         */
        public Thumbnail(@NotNull String __typename, @NotNull String url, int width,
                int height) {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // The cast to CustomTypeField holds because index 1 was created with
                    // forCustomType for URL.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
                    writer.writeInt($responseFields[2], width);
                    writer.writeInt($responseFields[3], height);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "Thumbnail{" + "__typename=" + __typename + ", "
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
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail) {
                SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail that = (SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail) o;
                return this.__typename
                        .equals(that.__typename) && this.url
                        .equals(that.url)
                        && this.width == that.width && this.height == that.height;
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
                // width and height are each XORed in as raw ints after a multiply by 1000003, so
                // swapping their values generally changes the hash.
                h ^= width;
                h *= 1000003;
                h ^= height;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Has no child mappers, since every field of a thumbnail is a scalar.
         */
        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail> {

            public Mapper() {
            }

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                // readInt results are unboxed into the primitive locals, matching the non-optional
                // declarations at indexes 2 and 3.
                final int width = reader.readInt($responseFields[2]);
                final int height = reader.readInt($responseFields[3]);
                return new SinglePackRepresentedTitleRelatedPacksQuery.Thumbnail(__typename, url,
                        width, height);
            }
        }
    }

    /**
     * Viewer state for one item. The object itself may be absent on the item, and
     * lastPlayedPosition inside it may also be null, so code reading it has to handle two levels
     * of absence.
     */
    public static class PlaybackPosition {

        /**
         * lastPlayedPosition uses CustomType.SECOND and is marked optional. Its Java type comes
         * from the adapter registered for SECOND, and this class expects an Integer.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true,
                    CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        /**
         * Boxed Integer, so that null can stand for no recorded position, distinct from 0.
         */
        @Nullable
        public final Integer lastPlayedPosition;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PlaybackPosition(@NotNull String __typename,
                @Nullable Integer lastPlayedPosition) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.lastPlayedPosition = lastPlayedPosition;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Integer lastPlayedPosition() {
            return this.lastPlayedPosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Passes the boxed Integer on unchanged, including null when no position is
                    // recorded.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1],
                            lastPlayedPosition);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "PlaybackPosition{" + "__typename=" + __typename + ", "
                                + "lastPlayedPosition=" + lastPlayedPosition
                                + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition) {
                SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition that = (SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition) o;
                // Integer.equals compares numeric values, so two separately boxed positions with
                // the same value are equal.
                return this.__typename.equals(that.__typename) && (
                        (this.lastPlayedPosition == null && that.lastPlayedPosition == null) || (
                                this.lastPlayedPosition != null
                                        && this.lastPlayedPosition.equals(that.lastPlayedPosition)));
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
                h ^= (lastPlayedPosition == null) ? 0
                        : lastPlayedPosition.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition> {

            public Mapper() {
            }

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition map(
                    ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The generic readCustomType result is assigned to Integer. If the SECOND adapter
                // produced another type, a ClassCastException would occur at this assignment.
                final Integer lastPlayedPosition = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new SinglePackRepresentedTitleRelatedPacksQuery.PlaybackPosition(__typename,
                        lastPlayedPosition);
            }
        }
    }

    /**
     * Per-item title reference holding only the title id. Title, by contrast, also carries the
     * paged connection.
     */
    public static class Title1 {

        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String fullTitleId;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Both fields are required, and a missing id from the response fails here with a
         * NullPointerException.
         */
        public Title1(@NotNull String __typename, @NotNull String fullTitleId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String fullTitleId() {
            return this.fullTitleId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1],
                            fullTitleId);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "Title1{" + "__typename=" + __typename + ", "
                                + "fullTitleId=" + fullTitleId
                                + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.Title1) {
                SinglePackRepresentedTitleRelatedPacksQuery.Title1 that = (SinglePackRepresentedTitleRelatedPacksQuery.Title1) o;
                return this.__typename
                        .equals(that.__typename) && this.fullTitleId
                        .equals(that.fullTitleId);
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
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Title1> {

            public Mapper() {
            }

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.Title1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Reads the id through the ID adapter, the same way Title reads its fullTitleId.
                final String fullTitleId = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new SinglePackRepresentedTitleRelatedPacksQuery.Title1(__typename,
                        fullTitleId);
            }
        }
    }

    /**
     * Link holder for one item. Only the nested tracking object is selected, and it may be null.
     */
    public static class Link {

        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        /**
         * Nullable, because the tracking field is declared optional. Code reading ultLink has to
         * check this object first.
         */
        @Nullable
        public final SinglePackRepresentedTitleRelatedPacksQuery.Tracking tracking;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Link(@NotNull String __typename,
                @Nullable SinglePackRepresentedTitleRelatedPacksQuery.Tracking tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.tracking = tracking;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public SinglePackRepresentedTitleRelatedPacksQuery.Tracking tracking() {
            return this.tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // Writes null instead of a nested marshaller when tracking is absent, the same
                    // as the other optional objects.
                    writer.writeObject($responseFields[1],
                            tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "Link{" + "__typename=" + __typename + ", "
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
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.Link) {
                SinglePackRepresentedTitleRelatedPacksQuery.Link that = (SinglePackRepresentedTitleRelatedPacksQuery.Link) o;
                return this.__typename
                        .equals(that.__typename) && (
                        (this.tracking == null
                                && that.tracking == null) || (this.tracking != null
                                && this.tracking
                                .equals(that.tracking)));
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

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Link> {

            /**
             * Single child mapper for tracking, created with this mapper and reused across items.
             */
            public final SinglePackRepresentedTitleRelatedPacksQuery.Tracking.Mapper trackingFieldMapper = new SinglePackRepresentedTitleRelatedPacksQuery.Tracking.Mapper();

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.Link map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final SinglePackRepresentedTitleRelatedPacksQuery.Tracking tracking = reader
                        .readObject($responseFields[1],
                                new ResponseReader.ObjectReader<SinglePackRepresentedTitleRelatedPacksQuery.Tracking>() {
                                    @Override
                                    public SinglePackRepresentedTitleRelatedPacksQuery.Tracking read(
                                            ResponseReader reader) {
                                        return trackingFieldMapper.map(reader);
                                    }
                                });
                return new SinglePackRepresentedTitleRelatedPacksQuery.Link(__typename, tracking);
            }
        }
    }

    /**
     * Tracking data for one item's link. ultLink is a required CustomType.TRACKINGPARAMETERS
     * scalar kept as a String.
     */
    public static class Tracking {

        /**
         * Index 1 is a custom scalar field. Both marshaller and Mapper cast it to CustomTypeField,
         * which holds because it was created with forCustomType.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false,
                    CustomType.TRACKINGPARAMETERS,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String ultLink;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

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
                $toString =
                        "Tracking{" + "__typename=" + __typename + ", "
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
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.Tracking) {
                SinglePackRepresentedTitleRelatedPacksQuery.Tracking that = (SinglePackRepresentedTitleRelatedPacksQuery.Tracking) o;
                return this.__typename
                        .equals(that.__typename) && this.ultLink
                        .equals(that.ultLink);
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

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.Tracking> {

            public Mapper() {
            }

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.Tracking map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The result of the TRACKINGPARAMETERS adapter is assigned to String. A null from
                // the response makes the constructor throw.
                final String ultLink = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new SinglePackRepresentedTitleRelatedPacksQuery.Tracking(__typename, ultLink);
            }
        }
    }

    /**
     * Entry in an item's subscription price list. Only the subscription pack id is selected, so no
     * price amount is read by this query.
     */
    public static class SubscriptionPackPrice {

        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false,
                    CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String subscriptionPackId;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public SubscriptionPackPrice(@NotNull String __typename,
                @NotNull String subscriptionPackId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.subscriptionPackId = Utils
                    .checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1],
                            subscriptionPackId);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "SubscriptionPackPrice{" + "__typename=" + __typename + ", "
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
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice) {
                SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice that = (SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice) o;
                return this.__typename
                        .equals(that.__typename)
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

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice> {

            public Mapper() {
            }

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice map(
                    ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Read through the ID adapter and required. A null id aborts mapping of this entry
                // with a NullPointerException from the constructor.
                final String subscriptionPackId = reader
                        .readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new SinglePackRepresentedTitleRelatedPacksQuery.SubscriptionPackPrice(
                        __typename, subscriptionPackId);
            }
        }
    }

    /**
     * Cursor state of one page: whether another page follows, and an end cursor. endCursor is a
     * nullable string, the same type as the after variable that the document passes as
     * pagination.after.
     */
    public static class PageInfo {

        /**
         * hasNextPage is declared non-optional and endCursor optional, which is why one field is a
         * primitive and the other a nullable String.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
                    Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("endCursor", "endCursor", null, true,
                    Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        /**
         * Primitive boolean, since hasNextPage is declared non-optional.
         */
        public final boolean hasNextPage;

        /**
         * May be null, for example on a page the server returns without a cursor. It is compared
         * and hashed null-safely.
         */
        @Nullable
        public final String endCursor;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PageInfo(@NotNull String __typename, boolean hasNextPage,
                @Nullable String endCursor) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            this.endCursor = endCursor;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        public boolean hasNextPage() {
            return this.hasNextPage;
        }

        @Nullable
        public String endCursor() {
            return this.endCursor;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeBoolean($responseFields[1], hasNextPage);
                    // endCursor is written as null when absent, keeping the field in the output.
                    writer.writeString($responseFields[2], endCursor);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString =
                        "PageInfo{" + "__typename=" + __typename + ", "
                                + "hasNextPage=" + hasNextPage + ", "
                                + "endCursor=" + endCursor
                                + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedTitleRelatedPacksQuery.PageInfo) {
                SinglePackRepresentedTitleRelatedPacksQuery.PageInfo that = (SinglePackRepresentedTitleRelatedPacksQuery.PageInfo) o;
                return this.__typename
                        .equals(that.__typename) && this.hasNextPage == that.hasNextPage && (
                        (this.endCursor == null && that.endCursor == null) || (
                                this.endCursor != null
                                        && this.endCursor.equals(that.endCursor)));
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
                // The boolean is hashed through Boolean.hashCode, which gives 1231 for true and
                // 1237 for false, so the flag changes the hash in either state.
                h ^= Boolean.valueOf(hasNextPage).hashCode();
                h *= 1000003;
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements
                ResponseFieldMapper<SinglePackRepresentedTitleRelatedPacksQuery.PageInfo> {

            public Mapper() {
            }

            @Override
            public SinglePackRepresentedTitleRelatedPacksQuery.PageInfo map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The boolean is read into a primitive local, matching the non-optional
                // declaration at index 1.
                final boolean hasNextPage = reader.readBoolean($responseFields[1]);
                final String endCursor = reader.readString($responseFields[2]);
                return new SinglePackRepresentedTitleRelatedPacksQuery.PageInfo(__typename,
                        hasNextPage, endCursor);
            }
        }
    }

    /**
     * Request variables for one query instance. It keeps the original Input wrappers and a map of
     * only the defined values; the map is filled once in the constructor and never changed
     * afterwards.
     */
    public static final class Variables extends Operation.Variables {

        @NotNull
        public final String id;

        public final Input<Integer> first;

        public final Input<String> after;

        /**
         * Insertion-ordered, so valueMap() lists id, then first, then after, each only when
         * defined. It is transient, so Java serialization leaves it out.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Does not check its own arguments. A null first or after would throw at the defined
         * checks below, which is why the query constructor checks all three before calling this.
         */
        public Variables(@NotNull String id, Input<Integer> first,
                Input<String> after) {
            this.id = id;
            this.first = first;
            this.after = after;
            // id is put into the map unconditionally, so the map always has an id key.
            this.valueMap.put("id", id);
            // An absent input leaves its key out entirely, which differs from sending an explicit
            // null. Example: first = Input.absent() and after = Input.fromNullable("c1") give the
            // map {id=<id>, after=c1}, with no first key.
            if (first.defined) {
                this.valueMap.put("first", first.value);
            }
            if (after.defined) {
                this.valueMap.put("after", after.value);
            }
        }

        @NotNull
        public String id() {
            return id;
        }

        public Input<Integer> first() {
            return first;
        }

        public Input<String> after() {
            return after;
        }

        /**
         * Returns a read-only view of the backing map rather than a copy. Callers cannot change
         * the variables sent with the query.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the same keys as valueMap, under the same defined checks, so the JSON variables
         * and the map agree.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // id is written as a CustomType.ID scalar, so the adapter registered for ID
                    // decides its JSON form.
                    writer.writeCustom("id", CustomType.ID, id);
                    // Only defined inputs are written. A defined input holding null passes that
                    // null on to writeInt or writeString.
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
     * Mutable collector for the query's arguments. Setters return this for chaining, and build()
     * hands the collected values to the query constructor.
     */
    public static final class Builder {

        @NotNull
        public String id;

        /**
         * Absent by default, so leaving first unset keeps it out of the request variables
         * entirely.
         */
        public Input<Integer> first = Input.absent();

        /**
         * Absent by default, like first. A first-page request therefore sends no after key.
         */
        public Input<String> after = Input.absent();

        public Builder() {
        }

        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        /**
         * Wraps the plain value with Input.fromNullable. A non-null number becomes a defined input
         * that will be sent.
         */
        public Builder first(@Nullable Integer first) {
            this.first = Input.fromNullable(first);
            return this;
        }

        /**
         * Accepts a prepared Input, for example Input.absent() to undo an earlier first(...) call.
         * A null Input is rejected immediately rather than at build time.
         */
        public Builder firstInput(@NotNull Input<Integer> first) {
            this.first = Utils.checkNotNull(first, "first == null");
            return this;
        }

        /**
         * Wraps the cursor with Input.fromNullable. A non-null string becomes a defined input and
         * ends up under the after key.
         */
        public Builder after(@Nullable String after) {
            this.after = Input.fromNullable(after);
            return this;
        }

        /**
         * Same as firstInput, but for the cursor: a prepared Input is stored as is, and null is
         * rejected at once.
         */
        public Builder afterInput(@NotNull Input<String> after) {
            this.after = Utils.checkNotNull(after, "after == null");
            return this;
        }

        /**
         * id is the only value build() must check. first and after start as absent Inputs, and
         * their setters store only Input objects, so the constructor's own checks on them pass for
         * values set through the builder.
         */
        public SinglePackRepresentedTitleRelatedPacksQuery build() {
            Utils.checkNotNull(id, "id == null");
            return new SinglePackRepresentedTitleRelatedPacksQuery(id, first, after);
        }
    }
}
