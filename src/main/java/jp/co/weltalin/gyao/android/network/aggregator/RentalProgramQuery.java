/*
 * Defines one GraphQL query that fetches a title page for a given id and device, and converts
 * between its JSON response and a tree of immutable value classes. A RentalProgramQuery holds its
 * Variables; composeRequestBody hands the query, its document and those variables to Apollo's body
 * composer, and parse feeds the reply through Data.Mapper, which descends through VmTitlePage,
 * Title and the pack, price, link, thumbnail and tracking classes. Each nested class pairs a
 * static ResponseField array with a Mapper that reads it and a marshaller that writes it, and the
 * index order of that array must match both. Every nested object holds final, constructor-checked
 * fields, value equality, and lazily cached toString and hashCode.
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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;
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
 * The response type and the wrapped type are both Data, which is why wrapData hands back its
 * argument unchanged. Only the Variables differ from one instance to the next; the document,
 * operation id and operation name are static and shared by every query object.
 */
public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
    /**
     * Static identifier returned by operationId(). It is passed along with the whole operation
     * into OperationRequestBodyComposer and is not computed at runtime from QUERY_DOCUMENT, so the
     * two are only linked by being kept together in this class.
     */
    public static final String OPERATION_ID = "a1470ccdebfc42a048b8ea6ec72aa39a669ca1d0ed4f98766ba9e80ce39b77e2";

    /**
     * Minified once, when the class is initialized. Its selection sets are the contract for every
     * ResponseField array below: each nested class lists one selection's fields in the same order,
     * and the literal arguments here (pageType "st_title", resolutions R4X3_H960 and R4X3_H480,
     * pagination first 10, 20 and 100, packPrices first 1) reappear in those arrays. A field added
     * here without a matching array entry, mapper read and marshaller write is requested but never
     * read into any object.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query RentalProgramQuery($id: ID!, $device: VmDevice!) {\n  vmTitlePage(fullTitleId: $id, device: $device) {\n    __typename\n    pageTracking(pageType: \"st_title\") {\n      __typename\n      ultPage\n    }\n    title {\n      __typename\n      titleName\n      thumbnail(resolution: R4X3_H960) {\n        __typename\n        url\n        width\n        height\n      }\n      titleCatchcopySentence\n      titleIntroductionSentence\n      subtitleDubType\n      titleRating {\n        __typename\n        ratingType\n      }\n      yearFrom\n      countryNameList {\n        __typename\n        countryName\n      }\n      trailerPacksRepresented(pagination: {first: 10}) {\n        __typename\n        trailerPacksRepresented {\n          __typename\n          representativeFullPackId\n          packName\n          thumbnail(resolution: R4X3_H480) {\n            __typename\n            url\n            width\n            height\n          }\n          title {\n            __typename\n            link {\n              __typename\n              tracking {\n                __typename\n                ultLink\n              }\n            }\n          }\n        }\n      }\n      singlePacksRepresented(pagination: {first: 20}) {\n        __typename\n        singlePacksRepresented {\n          __typename\n          representativeFullPackId\n          packName\n          storyOutlineSentence\n          thumbnail(resolution: R4X3_H480) {\n            __typename\n            url\n            width\n            height\n          }\n          link {\n            __typename\n            tracking {\n              __typename\n              ultLink\n            }\n          }\n          purchased\n          packType\n          hasStoryPreview\n          playTime\n          subscriptionPackPrices {\n            __typename\n            subscriptionPackId\n          }\n        }\n      }\n      titleOutlineSentence\n      titleCast {\n        __typename\n        titleCastName\n        titleActorName\n      }\n      titleStaff {\n        __typename\n        titleStaffRole\n        titleStaffName\n      }\n      qualityConsent\n      titleDelivery {\n        __typename\n        allowPc\n        allowSmt\n        allowCc\n        allowFireTv\n        allowAirplay\n        allowAndroidTv\n      }\n      serviceProvider {\n        __typename\n        providerName\n      }\n      copyrightSentence\n      multiPacksRepresented(pagination: {first: 100}) {\n        __typename\n        multiPacksRepresented {\n          __typename\n          packName\n          numberOfStories\n          packPrices(first: 1) {\n            __typename\n            packPriceId\n            price {\n              __typename\n              price\n              tax\n            }\n            previousStandardPrice {\n              __typename\n              price\n              tax\n            }\n            subtitleDubType\n            packType\n            deliveryLimitDate\n            rentalDays\n            viewDays\n            qualityConsent\n            purchaseLink {\n              __typename\n              tracking {\n                __typename\n                ultLink\n              }\n            }\n            purchased\n          }\n        }\n      }\n      subscriptionPackPrices {\n        __typename\n        subscriptionPackId\n        packType\n        packName\n        price {\n          __typename\n          price\n          tax\n        }\n        purchaseLink {\n          __typename\n          tracking {\n            __typename\n            ultLink\n          }\n        }\n        link {\n          __typename\n          tracking {\n            __typename\n            ultLink\n          }\n          url\n        }\n        purchased\n      }\n      categories {\n        __typename\n        largeCategory {\n          __typename\n          id\n          largeCategoryName\n        }\n        middleCategory {\n          __typename\n          id\n          middleCategoryName\n        }\n      }\n    }\n  }\n}");

    /**
     * Anonymous OperationName returned by name(); its string is the same name that the query
     * declares at the start of QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RentalProgramQuery";
        }
    };

    /**
     * Created once in the constructor and handed out by variables(); request composition
     * serializes it through Variables.marshaller(), so this object is the only source of the id
     * and device sent.
     */
    public final RentalProgramQuery.Variables variables;

    /**
     * Both arguments are checked here because the Variables constructor stores them without any
     * check; a null id or device throws a NullPointerException carrying the given message before
     * any request body can be composed.
     */
    public RentalProgramQuery(@NotNull String id, @NotNull VmDevice device) {
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(device, "device == null");
        this.variables = new RentalProgramQuery.Variables(id, device);
    }

    /**
     * Returns the same Variables instance on every call, so all readers of this query's variables
     * share one valueMap and one set of typed fields.
     */
    @NotNull
    @Override
    public RentalProgramQuery.Variables variables() {
        return variables;
    }

    /**
     * A new Data.Mapper on each call. Its constructor builds the whole tree of child mappers, down
     * to the tracking and price mappers, so no mapper instance is shared between two calls of this
     * method.
     */
    @Override
    public ResponseFieldMapper<RentalProgramQuery.Data> responseFieldMapper() {
        return new RentalProgramQuery.Data.Mapper();
    }

    /**
     * Default request body: autoPersistQueries is false and withQueryDocument is true, so the full
     * QUERY_DOCUMENT text goes into the body, with ScalarTypeAdapters.DEFAULT encoding custom
     * scalars. The three overloads differ only in which of these choices the caller may change.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody() {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Same flags as the no-argument form, but the caller's adapters decide how the custom scalars
     * in the variables, here the CustomType.ID value of id, are written into the body.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    /**
     * The fully explicit form; the two overloads above are this call with autoPersistQueries false
     * and withQueryDocument true already filled in.
     */
    @NotNull
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    /**
     * Delegates with ScalarTypeAdapters.DEFAULT, which then governs how every field declared with
     * a CustomType (ID, URL, DATETIME, TRACKINGPARAMETERS) is decoded while the mappers build the
     * Data tree.
     */
    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    /**
     * SimpleOperationResponseParser reads the JSON from source and drives this query's
     * responseFieldMapper(), so the resulting Data is built by a fresh Data.Mapper; the returned
     * Response carries that Data.
     */
    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull BufferedSource source,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    /**
     * Routes to the two-argument ByteString overload with the default adapters, so both ByteString
     * entry points end in the BufferedSource parser.
     */
    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull ByteString byteString,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Writes the bytes into a new okio Buffer so that ByteString input reuses the
        // BufferedSource path; the buffer exists only for this one parse.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public String operationId() {
        return OPERATION_ID;
    }

    @Override
    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    @NotNull
    @Override
    public RentalProgramQuery.Data wrapData(@NotNull RentalProgramQuery.Data data) {
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * Starts an empty Builder; both id and device must be set before build(), or build() throws.
     */
    @NotNull
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable accumulator for the two variables. Its fields are public and stay null until their
     * setters run; nothing is validated until build(), so a half-filled Builder is a legal
     * intermediate state.
     */
    public static final class Builder {
        public @NotNull String id;

        public @NotNull VmDevice device;

        /**
         * Stores the value as given, even null, and returns this so calls can be chained as
         * builder().id(x).device(y).build().
         */
        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        public Builder device(@NotNull VmDevice device) {
            this.device = device;
            return this;
        }

        /**
         * Checks id and device with the same messages as the constructor, so a missing value is
         * reported here; the constructor then checks them again. Each call creates a new query, so
         * one Builder can produce several.
         */
        public RentalProgramQuery build() {
            Utils.checkNotNull(id, "id == null");
            Utils.checkNotNull(device, "device == null");
            return new RentalProgramQuery(id, device);
        }
    }

    /**
     * One middle category of a title, reached through Title.categories and
     * Category.middleCategory. Like every nested class in this query it is immutable after
     * construction and offers a mapper for reading and a marshaller for writing.
     */
    public static class MiddleCategory {
        /**
         * Index order is both the read order in Mapper.map and the write order in marshaller: 0 is
         * __typename, 1 is id as the custom scalar CustomType.ID, 2 is middleCategoryName. All
         * three carry false in the nullable position, matching the constructor's checks.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("middleCategoryName", "middleCategoryName", null, false, Collections.emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String id;

        @NotNull
        public final String middleCategoryName;

        /**
         * Lazy cache for toString. It is volatile so a string built by one thread is seen by
         * others; if two threads race, both build the same text, because every field it is built
         * from is final.
         */
        public transient volatile String $toString;

        /**
         * Cached hash value, valid only once $hashCodeMemoized is true; the default 0 is never
         * returned before the first computation.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Each argument passes through Utils.checkNotNull, which returns it unchanged or throws a
         * NullPointerException with the given message, so a response missing one of these fields
         * fails here rather than later in a caller.
         */
        public MiddleCategory(@NotNull String typename,
                @NotNull String id, @NotNull String middleCategoryName) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.middleCategoryName = Utils.checkNotNull(middleCategoryName, "middleCategoryName == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * カテゴリID
         */
        @NotNull
        public String id() {
            return this.id;
        }

        /**
         * 中カテゴリ名
         */
        @NotNull
        public String middleCategoryName() {
            return this.middleCategoryName;
        }

        /**
         * Returns a new marshaller that captures this instance. It writes the three values against
         * the same ResponseField entries that the mapper reads, with id going through writeCustom
         * so the CustomType.ID adapter formats it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                    writer.writeString(fields[2], middleCategoryName);
                }
            };
        }

        /**
         * Built on first call and kept in $toString; later calls return that same String instance
         * without rebuilding it.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "MiddleCategory{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "middleCategoryName=" + middleCategoryName
                    + "}";
            }
            return $toString;
        }

        /**
         * Value equality over all three fields. The instanceof test admits subclasses, since the
         * class is not final, and rejects null because null is never an instance.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof MiddleCategory) {
                MiddleCategory that = (MiddleCategory) o;
                return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && this.middleCategoryName.equals(that.middleCategoryName);
            }
            return false;
        }

        /**
         * Hash fold used throughout this file: h starts at 1 and, for each field in declaration
         * order, is multiplied by 1000003 and then XORed with that field's hash, with int overflow
         * simply wrapping. After the first field, h is 1000003 ^ typename.hashCode().
         * $hashCodeMemoized is written after $hashCode, so a thread that reads true also sees the
         * stored hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= middleCategoryName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless mapper: reads fields[0] to fields[2] in order and hands them to the
         * constructor, so a null value for any of them surfaces as the constructor's
         * NullPointerException.
         */
        public static final class Mapper implements ResponseFieldMapper<MiddleCategory> {
            @Override
            public MiddleCategory map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String middleCategoryName = reader.readString(fields[2]);
                return new MiddleCategory(__typename, id, middleCategoryName);
            }
        }
    }

    /**
     * One large category, reached through Category.largeCategory, which is required there. It has
     * the same three-field shape as MiddleCategory but is a separate type, so the two never
     * compare equal even with identical values.
     */
    public static class LargeCategory {
        /**
         * Same layout as MiddleCategory's array: 0 __typename, 1 id as CustomType.ID, 2
         * largeCategoryName, all declared non-nullable; the mapper and marshaller address them by
         * these indexes.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("largeCategoryName", "largeCategoryName", null, false, Collections.emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String id;

        @NotNull
        public final String largeCategoryName;

        /**
         * Lazy toString cache; volatile so a value published by one thread is visible to others,
         * and a race only repeats the same work because the inputs are final.
         */
        public transient volatile String $toString;

        /**
         * Holds the memoized hash once $hashCodeMemoized has been set; it is meaningless while
         * that flag is false.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Rejects a null for any of the three fields with the matching message, so every stored
         * LargeCategory has a usable id and name.
         */
        public LargeCategory(@NotNull String typename,
                @NotNull String id, @NotNull String largeCategoryName) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
            this.largeCategoryName = Utils.checkNotNull(largeCategoryName, "largeCategoryName == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * カテゴリID
         */
        @NotNull
        public String id() {
            return this.id;
        }

        /**
         * 大カテゴリ名
         */
        @NotNull
        public String largeCategoryName() {
            return this.largeCategoryName;
        }

        /**
         * The marshaller writes __typename, then id through the CustomType.ID adapter, then
         * largeCategoryName, in the exact index order that Mapper.map reads them.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                    writer.writeString(fields[2], largeCategoryName);
                }
            };
        }

        /**
         * Built on first use from the three fields and cached; since those fields are final the
         * cached text never goes stale.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "LargeCategory{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "largeCategoryName=" + largeCategoryName
                    + "}";
            }
            return $toString;
        }

        /**
         * Compares all three fields with String.equals; an object of any other class, including
         * MiddleCategory, yields false.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LargeCategory) {
                LargeCategory that = (LargeCategory) o;
                return this.typename.equals(that.typename)
                    && this.id.equals(that.id)
                    && this.largeCategoryName.equals(that.largeCategoryName);
            }
            return false;
        }

        /**
         * Three steps of the multiply-by-1000003-then-XOR fold, memoized after the first call;
         * equal objects produce equal hashes because the same fields feed both methods.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= largeCategoryName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads in array order and builds a LargeCategory; a missing value reaches the constructor
         * as null and throws there.
         */
        public static final class Mapper implements ResponseFieldMapper<LargeCategory> {
            @Override
            public LargeCategory map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String largeCategoryName = reader.readString(fields[2]);
                return new LargeCategory(__typename, id, largeCategoryName);
            }
        }
    }

    /**
     * One entry of Title.categories, pairing a required LargeCategory with an optional
     * MiddleCategory.
     */
    public static class Category {
        /**
         * largeCategory is declared non-nullable and middleCategory nullable (fourth argument
         * true), which is why only the first is null-checked in the constructor.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("largeCategory", "largeCategory", null, false, Collections.emptyList()),
            ResponseField.forObject("middleCategory", "middleCategory", null, true, Collections.emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final LargeCategory largeCategory;

        /**
         * 中カテゴリ。存在しない場合は null
         */
        @Nullable
        public final MiddleCategory middleCategory;

        /**
         * Lazy toString cache. Because the string embeds the nested categories' own cached
         * strings, the first call also fills their caches.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * largeCategory is checked; middleCategory is stored as given and may be null, in line
         * with the nullable flag in fields[2].
         */
        public Category(@NotNull String typename, @NotNull LargeCategory largeCategory,
                @Nullable MiddleCategory middleCategory) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.largeCategory = Utils.checkNotNull(largeCategory, "largeCategory == null");
            this.middleCategory = middleCategory;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public LargeCategory largeCategory() {
            return this.largeCategory;
        }

        /**
         * 中カテゴリ。存在しない場合は null
         */
        @Nullable
        public MiddleCategory middleCategory() {
            return this.middleCategory;
        }

        /**
         * Nested objects are written by passing their own marshallers to writeObject; a null
         * middleCategory is written as a null object rather than being left out.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeObject(fields[1], largeCategory.marshaller());
                    writer.writeObject(fields[2], middleCategory != null ? middleCategory.marshaller() : null);
                }
            };
        }

        /**
         * Concatenation turns a null middleCategory into the text "null", so the output always
         * lists all three keys.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Category{"
                    + "__typename=" + typename + ", "
                    + "largeCategory=" + largeCategory + ", "
                    + "middleCategory=" + middleCategory
                    + "}";
            }
            return $toString;
        }

        /**
         * middleCategory is compared null-safely: two categories that both lack a middle category
         * are equal when their typename and largeCategory match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Category) {
                Category that = (Category) o;
                return this.typename.equals(that.typename)
                    && this.largeCategory.equals(that.largeCategory)
                    && (this.middleCategory == null ? that.middleCategory == null : this.middleCategory.equals(that.middleCategory));
            }
            return false;
        }

        /**
         * A null middleCategory contributes 0 to the last step, so that step reduces to a
         * multiplication by 1000003.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= largeCategory.hashCode();
                h *= 1000003;
                h ^= (middleCategory == null) ? 0 : middleCategory.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Holds one child mapper per nested object type; both are created with this mapper and
         * reused for every Category it maps.
         */
        public static final class Mapper implements ResponseFieldMapper<Category> {
            public final LargeCategory.Mapper largeCategoryFieldMapper = new LargeCategory.Mapper();

            public final MiddleCategory.Mapper middleCategoryFieldMapper = new MiddleCategory.Mapper();

            @Override
            public Category map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // The ObjectReader callback receives a reader for the nested largeCategory object
                // and delegates to the shared LargeCategory mapper.
                final LargeCategory largeCategory = reader.readObject(fields[1], new ResponseReader.ObjectReader<LargeCategory>() {
                    @Override
                    public LargeCategory read(ResponseReader reader) {
                        return largeCategoryFieldMapper.map(reader);
                    }
                });
                // For the nullable middleCategory, a null in the response leaves this local null,
                // which the constructor accepts.
                final MiddleCategory middleCategory = reader.readObject(fields[2], new ResponseReader.ObjectReader<MiddleCategory>() {
                    @Override
                    public MiddleCategory read(ResponseReader reader) {
                        return middleCategoryFieldMapper.map(reader);
                    }
                });
                return new Category(__typename, largeCategory, middleCategory);
            }
        }
    }

    /**
     * Tracking parameters for Link2, the link of a subscription pack price; Link2.Mapper is the
     * only mapper here that builds it.
     */
    public static class Tracking4 {
        /**
         * ultLink is declared with CustomType.TRACKINGPARAMETERS and is non-nullable; it is held
         * as a String after reading.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String ultLink;

        /**
         * Lazy toString cache, volatile so one thread's cached value is visible to others.
         */
        public transient volatile String $toString;

        /**
         * Memoized hash, read only after $hashCodeMemoized shows it has been computed.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Both values are required; a null for either throws with the corresponding message.
         */
        public Tracking4(@NotNull String typename,
                @NotNull String ultLink) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String ultLink() {
            return this.ultLink;
        }

        /**
         * ultLink is written through writeCustom so the TRACKINGPARAMETERS adapter formats it
         * exactly as the mapper's readCustomType decodes it.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultLink);
                }
            };
        }

        /**
         * Cached after first use; the two final fields guarantee the text never changes.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Tracking4{"
                    + "__typename=" + typename + ", "
                    + "ultLink=" + ultLink
                    + "}";
            }
            return $toString;
        }

        /**
         * Only another Tracking4 can be equal, even if a Tracking, Tracking1, Tracking2 or
         * Tracking3 holds the same strings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking4) {
                Tracking4 that = (Tracking4) o;
                return this.typename.equals(that.typename)
                    && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        /**
         * Two fold steps over __typename and ultLink, stored so later calls skip the string
         * hashing.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= ultLink.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Stateless; reads __typename, then ultLink through the custom-scalar reader, in array
         * order.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking4> {
            @Override
            public Tracking4 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new Tracking4(__typename, ultLink);
            }
        }
    }

    /**
     * Holds the two query variables both as typed fields and as an ordered map. The keys "id" and
     * "device" are the names that Data.fields refers to through variableName, so they must stay in
     * step with those references.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps insertion order, id then device. The field is public, but valueMap()
         * only hands out a read-only view of it.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        public final String id;

        @NotNull
        public final VmDevice device;

        /**
         * Performs no null checks; RentalProgramQuery's constructor performs them before calling
         * this, so a query built through it never holds null variables.
         */
        public Variables(@NotNull String id, @NotNull VmDevice device) {
            this.id = id;
            this.device = device;
            this.valueMap.put("id", id);
            this.valueMap.put("device", device);
        }

        @NotNull
        public String id() {
            return id;
        }

        @NotNull
        public VmDevice device() {
            return device;
        }

        /**
         * Collections.unmodifiableMap returns a live read-only view, not a copy, so anything put
         * into the public valueMap field afterwards also shows through this view.
         */
        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }

        /**
         * Writes the request variables in declaration order: id through the CustomType.ID adapter
         * and device as the string returned by its rawValue(), matching the $id: ID! and $device:
         * VmDevice! declarations in the query.
         */
        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeCustom("id", CustomType.ID, id);
                    writer.writeString("device", device.rawValue());
                }
            };
        }
    }

    /**
     * The link of a subscription pack price (SubscriptionPackPrice1.link): optional tracking plus
     * a required url. Link and Link1 select tracking only; this selection also carries url.
     */
    public static class Link2 {
        /**
         * 0 __typename, 1 tracking as a nullable object, 2 url as a non-nullable CustomType.URL
         * value. The mapper passes these reads straight into the constructor in this order.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reads the three fields inline as constructor arguments. Java evaluates arguments left to
         * right, so the reads still follow the array order of __typename, tracking, url.
         */
        public static final class Mapper implements ResponseFieldMapper<Link2> {
            /**
             * Shared Tracking4 mapper, created once with this mapper and used for every tracking
             * object it reads.
             */
            public final Tracking4.Mapper trackingMapper = new Tracking4.Mapper();

            @Override
            public Link2 map(ResponseReader reader) {
                return new Link2(
                    reader.readString(fields[0]),
                    reader.readObject(fields[1], new ResponseReader.ObjectReader<Tracking4>() {
                        @Override
                        public Tracking4 read(ResponseReader reader) {
                            return trackingMapper.map(reader);
                        }
                    }),
                    reader.readCustomType((ResponseField.CustomTypeField) fields[2])
                );
            }
        }

        /**
         * Lazy toString cache, volatile so the published string is seen by every thread; the final
         * fields make a race harmless.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @Nullable
        public final Tracking4 tracking;

        @NotNull
        public final String url;

        /**
         * __typename and url are required; tracking may be null, matching the nullable flag in
         * fields[1].
         */
        public Link2(@NotNull String __typename, @Nullable Tracking4 tracking, @NotNull String url) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.tracking = tracking;
            this.url = Utils.checkNotNull(url, "url == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Tracking4 tracking() {
            return this.tracking;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        /**
         * A null tracking is written as a null object, and url goes through the URL custom scalar,
         * mirroring the readCustomType call in the mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], __typename);
                    writer.writeObject(fields[1], tracking != null ? tracking.marshaller() : null);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], url);
                }
            };
        }

        /**
         * Includes tracking's own cached text, or "null" when there is none.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Link2{"
                    + "__typename=" + __typename + ", "
                    + "tracking=" + tracking + ", "
                    + "url=" + url
                    + "}";
            }
            return $toString;
        }

        /**
         * tracking is compared null-safely; the other two fields are required, so plain equals
         * suffices for them.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link2) {
                Link2 that = (Link2) o;
                return this.__typename.equals(that.__typename)
                 && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking))
                 && this.url.equals(that.url);
            }
            return false;
        }

        /**
         * A null tracking contributes 0 to its fold step; url is always present and always
         * contributes its hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
    }

    /**
     * Tracking parameters under PurchaseLink1, the purchase link of a subscription pack price.
     */
    public static class Tracking3 {
        /**
         * Same two-entry layout as the other tracking classes: __typename, then ultLink as the
         * non-nullable TRACKINGPARAMETERS scalar.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Builds the object directly from two reads; argument evaluation order keeps __typename
         * before ultLink.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking3> {
            @Override
            public Tracking3 map(ResponseReader reader) {
                return new Tracking3(
                    reader.readString(fields[0]),
                    reader.readCustomType((ResponseField.CustomTypeField) fields[1])
                );
            }
        }

        /**
         * Lazy toString cache; the fields it reads are final, so concurrent first calls produce
         * identical strings.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final String ultLink;

        /**
         * Both fields are required; either null throws with its own message.
         */
        public Tracking3(@NotNull String __typename, @NotNull String ultLink) {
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

        /**
         * Writes __typename, then ultLink through the TRACKINGPARAMETERS adapter, in index order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultLink);
                }
            };
        }

        /**
         * Built once and reused, since __typename and ultLink never change after construction.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Tracking3{"
                    + "__typename=" + __typename + ", "
                    + "ultLink=" + ultLink
                    + "}";
            }
            return $toString;
        }

        /**
         * Equality needs the same class and both strings equal; another tracking class with
         * identical values is not equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking3) {
                Tracking3 that = (Tracking3) o;
                return this.__typename.equals(that.__typename)
                 && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        /**
         * Two fold steps, memoized; the boolean is set only after the hash is stored.
         */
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
    }

    /**
     * The purchase link of a subscription pack price (SubscriptionPackPrice1.purchaseLink), which
     * is required there; its tracking is optional.
     */
    public static class PurchaseLink1 {
        /**
         * Two entries: __typename, and tracking as a nullable object read through
         * Tracking3.Mapper.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Reads __typename, then the nested tracking, as inline constructor arguments evaluated
         * left to right.
         */
        public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
            /**
             * Shared Tracking3 mapper, reused for every purchase link read by this mapper.
             */
            public final Tracking3.Mapper trackingMapper = new Tracking3.Mapper();

            @Override
            public PurchaseLink1 map(ResponseReader reader) {
                return new PurchaseLink1(
                    reader.readString(fields[0]),
                    reader.readObject(fields[1], new ResponseReader.ObjectReader<Tracking3>() {
                        @Override
                        public Tracking3 read(ResponseReader reader) {
                            return trackingMapper.map(reader);
                        }
                    })
                );
            }
        }

        /**
         * Lazy toString cache; it embeds tracking's text, which caches itself on the same call.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @Nullable
        public final Tracking3 tracking;

        /**
         * Only __typename is required; a null tracking is kept, matching fields[1].
         */
        public PurchaseLink1(@NotNull String __typename, @Nullable Tracking3 tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.tracking = tracking;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Tracking3 tracking() {
            return this.tracking;
        }

        /**
         * A null tracking becomes a null object in the output rather than being omitted.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], __typename);
                    writer.writeObject(fields[1], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        /**
         * Prints tracking as "null" when absent, so the key is always present in the text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PurchaseLink1{"
                    + "__typename=" + __typename + ", "
                    + "tracking=" + tracking
                    + "}";
            }
            return $toString;
        }

        /**
         * tracking is compared null-safely, so two links without tracking are equal when their
         * typenames match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PurchaseLink1) {
                PurchaseLink1 that = (PurchaseLink1) o;
                return this.__typename.equals(that.__typename)
                 && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            return false;
        }

        /**
         * The tracking step XORs 0 when tracking is null, leaving only the multiplication by
         * 1000003.
         */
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
    }

    /**
     * Price of a subscription pack as two ints, price and tax. It has the same shape as Price and
     * PreviousStandardPrice, but a separate class, so values of those types never compare equal to
     * it.
     */
    public static class Price1 {
        /**
         * Both ints are declared non-nullable, which is why the class stores them as primitive int
         * fields.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * readInt returns an Integer that is unboxed into the constructor's int parameters; a null
         * price or tax in the response would throw during that unboxing.
         */
        public static final class Mapper implements ResponseFieldMapper<Price1> {
            @Override
            public Price1 map(ResponseReader reader) {
                return new Price1(
                    reader.readString(fields[0]),
                    reader.readInt(fields[1]),
                    reader.readInt(fields[2])
                );
            }
        }

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        public final int price;

        public final int tax;

        /**
         * The ints are stored without any range check, so zero or negative values are kept as
         * received.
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

        public int price() {
            return this.price;
        }

        public int tax() {
            return this.tax;
        }

        /**
         * writeInt receives the ints autoboxed; the order __typename, price, tax matches the reads
         * in Mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], __typename);
                    writer.writeInt(fields[1], price);
                    writer.writeInt(fields[2], tax);
                }
            };
        }

        /**
         * Both ints are printed in decimal, for example Price1{__typename=..., price=500, tax=50}
         * for a price of 500 and tax of 50.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Price1{"
                    + "__typename=" + __typename + ", "
                    + "price=" + price + ", "
                    + "tax=" + tax
                    + "}";
            }
            return $toString;
        }

        /**
         * The ints are compared with ==, the strings with equals.
         */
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
         * The ints enter the fold directly instead of through a hashCode call. With price 500 and
         * tax 50, the last two steps are h = (h * 1000003) ^ 500, then h = (h * 1000003) ^ 50.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= price;
                h *= 1000003;
                h ^= tax;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
    }

    /**
     * A subscription pack offered on the title (Title.subscriptionPackPrices), with its price,
     * purchase link, link and purchase state. SubscriptionPackPrice, used under a single pack,
     * carries only the id.
     */
    public static class SubscriptionPackPrice1 {
        /**
         * Eight entries; only purchased (index 7) is nullable. packType (index 2) is read and
         * written as a string and converted to VmExPackType in between.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Three child mappers, one per nested object, created once and reused for every pack price
         * this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice1> {
            public final Price1.Mapper priceMapper = new Price1.Mapper();

            public final PurchaseLink1.Mapper purchaseLinkMapper = new PurchaseLink1.Mapper();

            public final Link2.Mapper linkMapper = new Link2.Mapper();

            @Override
            public SubscriptionPackPrice1 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String packTypeStr = reader.readString(fields[2]);
                // The pack type arrives as a string and is converted with
                // VmExPackType.safeValueOf; when the string is null, null is passed on and the
                // constructor's packType check throws.
                final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
                final String packName = reader.readString(fields[3]);
                // price, purchaseLink and link are each read by their own nested mapper, in the
                // array order of indexes 4, 5 and 6.
                final Price1 price = reader.readObject(fields[4], new ResponseReader.ObjectReader<Price1>() {
                    @Override
                    public Price1 read(ResponseReader reader) {
                        return priceMapper.map(reader);
                    }
                });
                final PurchaseLink1 purchaseLink = reader.readObject(fields[5], new ResponseReader.ObjectReader<PurchaseLink1>() {
                    @Override
                    public PurchaseLink1 read(ResponseReader reader) {
                        return purchaseLinkMapper.map(reader);
                    }
                });
                final Link2 link = reader.readObject(fields[6], new ResponseReader.ObjectReader<Link2>() {
                    @Override
                    public Link2 read(ResponseReader reader) {
                        return linkMapper.map(reader);
                    }
                });
                // Kept as a Boolean so that an absent value stays null instead of being turned
                // into false.
                final Boolean purchased = reader.readBoolean(fields[7]);
                // Arguments are passed in the same order as the constructor's parameters, which
                // also follows the array order.
                return new SubscriptionPackPrice1(__typename, subscriptionPackId, packType, packName, price, purchaseLink,
                    link, purchased);
            }
        }

        /**
         * Lazy toString cache; the first call also fills the caches of price, purchaseLink and
         * link through their toString.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        /**
         * サブスクリプションパック ID
         */
        @NotNull
        public final String subscriptionPackId;

        /**
         * 有料パックの種別
         */
        @NotNull
        public final VmExPackType packType;

        /**
         * 有料パック名称
         */
        @NotNull
        public final String packName;

        /**
         * 有料パック価格
         */
        @NotNull
        public final Price1 price;

        /**
         * 購入導線（購入リンク）
         */
        @NotNull
        public final PurchaseLink1 purchaseLink;

        /**
         * リンク情報
         */
        @NotNull
        public final Link2 link;

        /**
         * 購入済みか否か
         */
        @Nullable
        public final Boolean purchased;

        /**
         * All fields except purchased are null-checked, so purchased is the only one a caller must
         * test for null.
         */
        public SubscriptionPackPrice1(@NotNull String __typename, @NotNull String subscriptionPackId,
                @NotNull VmExPackType packType, @NotNull String packName, @NotNull Price1 price,
                @NotNull PurchaseLink1 purchaseLink, @NotNull Link2 link, @Nullable Boolean purchased) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.price = Utils.checkNotNull(price, "price == null");
            this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
            this.link = Utils.checkNotNull(link, "link == null");
            this.purchased = purchased;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         * サブスクリプションパック ID
         */
        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        /**
         * 有料パックの種別
         */
        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        /**
         * 有料パック名称
         */
        @NotNull
        public String packName() {
            return this.packName;
        }

        /**
         * 有料パック価格
         */
        @NotNull
        public Price1 price() {
            return this.price;
        }

        /**
         * 購入導線（購入リンク）
         */
        @NotNull
        public PurchaseLink1 purchaseLink() {
            return this.purchaseLink;
        }

        /**
         * リンク情報
         */
        @NotNull
        public Link2 link() {
            return this.link;
        }

        /**
         * 購入済みか否か
         */
        @Nullable
        public Boolean purchased() {
            return this.purchased;
        }

        /**
         * packType is written as its rawValue string, the inverse of the string read in Mapper;
         * the nested objects are written through their own marshallers.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], subscriptionPackId);
                    writer.writeString(fields[2], packType.rawValue());
                    writer.writeString(fields[3], packName);
                    writer.writeObject(fields[4], price.marshaller());
                    writer.writeObject(fields[5], purchaseLink.marshaller());
                    writer.writeObject(fields[6], link.marshaller());
                    // purchased may be null here and is passed on as null.
                    writer.writeBoolean(fields[7], purchased);
                }
            };
        }

        /**
         * Concatenates all eight fields in declaration order; nested objects contribute their
         * cached text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "SubscriptionPackPrice1{"
                    + "__typename=" + __typename + ", "
                    + "subscriptionPackId=" + subscriptionPackId + ", "
                    + "packType=" + packType + ", "
                    + "packName=" + packName + ", "
                    + "price=" + price + ", "
                    + "purchaseLink=" + purchaseLink + ", "
                    + "link=" + link + ", "
                    + "purchased=" + purchased
                    + "}";
            }
            return $toString;
        }

        /**
         * Compares the seven required fields directly and purchased null-safely; any difference in
         * a nested price or link makes the whole value unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice1) {
                SubscriptionPackPrice1 that = (SubscriptionPackPrice1) o;
                return this.__typename.equals(that.__typename)
                 && this.subscriptionPackId.equals(that.subscriptionPackId)
                 && this.packType.equals(that.packType)
                 && this.packName.equals(that.packName)
                 && this.price.equals(that.price)
                 && this.purchaseLink.equals(that.purchaseLink)
                 && this.link.equals(that.link)
                 && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased));
            }
            return false;
        }

        /**
         * Eight fold steps in declaration order; a null purchased contributes 0 to the last one.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= subscriptionPackId.hashCode();
                h *= 1000003;
                h ^= packType.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= price.hashCode();
                h *= 1000003;
                h ^= purchaseLink.hashCode();
                h *= 1000003;
                h ^= link.hashCode();
                h *= 1000003;
                h ^= (purchased == null) ? 0 : purchased.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }
    }

    /**
     * The price of a multi pack (MultiPacksRepresented1.packPrices, requested with first: 1), with
     * rental and viewing days and a purchase link. Here the array is named FIELDS and the caches
     * stringCache, hashCodeCache and hashCodeComputed; they play the same roles as the differently
     * named members elsewhere in this file.
     */
    public static class PackPrice {
        /**
         * Twelve entries; previousStandardPrice (3), deliveryLimitDate (6) and purchased (11) are
         * the nullable ones. Indexes 4, 5 and 9 are enum values carried as strings, and index 6 is
         * a CustomType.DATETIME scalar.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("previousStandardPrice", "previousStandardPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("deliveryLimitDate", "deliveryLimitDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("rentalDays", "rentalDays", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String packPriceId;

        @NotNull
        public final Price price;

        @Nullable
        public final PreviousStandardPrice previousStandardPrice;

        @NotNull
        public final VmSubtitleDubType subtitleDubType;

        @NotNull
        public final VmExPackType packType;

        /**
         * The DATETIME value as read by the custom-scalar reader; no date parsing happens in this
         * class, and null means the response had no value.
         */
        @Nullable
        public final String deliveryLimitDate;

        public final int rentalDays;

        public final int viewDays;

        @NotNull
        public final VmQualityConsent qualityConsent;

        @NotNull
        public final PurchaseLink purchaseLink;

        @Nullable
        public final Boolean purchased;

        /**
         * Lazy toString cache; volatile so that one thread's cached text is visible to others.
         */
        public transient volatile String stringCache;

        /**
         * Memoized hash, valid only once hashCodeComputed is true.
         */
        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        /**
         * Nine of the twelve values are null-checked; previousStandardPrice, deliveryLimitDate and
         * purchased are stored as given, matching their nullable flags in FIELDS.
         */
        public PackPrice(@NotNull String typename, @NotNull String packPriceId, @NotNull Price price,
                @Nullable PreviousStandardPrice previousStandardPrice, @NotNull VmSubtitleDubType subtitleDubType,
                @NotNull VmExPackType packType, @Nullable String deliveryLimitDate, int rentalDays, int viewDays,
                @NotNull VmQualityConsent qualityConsent, @NotNull PurchaseLink purchaseLink,
                @Nullable Boolean purchased) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
            this.price = Utils.checkNotNull(price, "price == null");
            this.previousStandardPrice = previousStandardPrice;
            this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.deliveryLimitDate = deliveryLimitDate;
            this.rentalDays = rentalDays;
            this.viewDays = viewDays;
            this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
            this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
            this.purchased = purchased;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String packPriceId() {
            return this.packPriceId;
        }

        @NotNull
        public Price price() {
            return this.price;
        }

        @Nullable
        public PreviousStandardPrice previousStandardPrice() {
            return this.previousStandardPrice;
        }

        @NotNull
        public VmSubtitleDubType subtitleDubType() {
            return this.subtitleDubType;
        }

        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        @Nullable
        public String deliveryLimitDate() {
            return this.deliveryLimitDate;
        }

        public int rentalDays() {
            return this.rentalDays;
        }

        public int viewDays() {
            return this.viewDays;
        }

        @NotNull
        public VmQualityConsent qualityConsent() {
            return this.qualityConsent;
        }

        @NotNull
        public PurchaseLink purchaseLink() {
            return this.purchaseLink;
        }

        @Nullable
        public Boolean purchased() {
            return this.purchased;
        }

        /**
         * Writes against FIELDS in index order, using PackPrice.this to reach the outer fields.
         * The three enums are written back as rawValue strings, matching the strings the mapper
         * reads, and a null previousStandardPrice becomes a null object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], PackPrice.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], PackPrice.this.packPriceId);
                    writer.writeObject(FIELDS[2], PackPrice.this.price.marshaller());
                    writer.writeObject(FIELDS[3], PackPrice.this.previousStandardPrice != null ? PackPrice.this.previousStandardPrice.marshaller() : null);
                    writer.writeString(FIELDS[4], PackPrice.this.subtitleDubType.rawValue());
                    writer.writeString(FIELDS[5], PackPrice.this.packType.rawValue());
                    // deliveryLimitDate goes through the DATETIME adapter and may be null.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[6], PackPrice.this.deliveryLimitDate);
                    writer.writeInt(FIELDS[7], PackPrice.this.rentalDays);
                    writer.writeInt(FIELDS[8], PackPrice.this.viewDays);
                    writer.writeString(FIELDS[9], PackPrice.this.qualityConsent.rawValue());
                    writer.writeObject(FIELDS[10], PackPrice.this.purchaseLink.marshaller());
                    writer.writeBoolean(FIELDS[11], PackPrice.this.purchased);
                }
            };
        }

        /**
         * Concatenates all twelve fields, nested objects by their own cached text and nulls as
         * "null".
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "PackPrice{"
                    + "__typename=" + typename + ", "
                    + "packPriceId=" + packPriceId + ", "
                    + "price=" + price + ", "
                    + "previousStandardPrice=" + previousStandardPrice + ", "
                    + "subtitleDubType=" + subtitleDubType + ", "
                    + "packType=" + packType + ", "
                    + "deliveryLimitDate=" + deliveryLimitDate + ", "
                    + "rentalDays=" + rentalDays + ", "
                    + "viewDays=" + viewDays + ", "
                    + "qualityConsent=" + qualityConsent + ", "
                    + "purchaseLink=" + purchaseLink + ", "
                    + "purchased=" + purchased
                    + "}";
            }
            return stringCache;
        }

        /**
         * previousStandardPrice, deliveryLimitDate and purchased are compared null-safely and the
         * ints with ==; every other field must be present and equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PackPrice) {
                PackPrice that = (PackPrice) o;
                return this.typename.equals(that.typename)
                 && this.packPriceId.equals(that.packPriceId)
                 && this.price.equals(that.price)
                 && (this.previousStandardPrice == null ? that.previousStandardPrice == null : this.previousStandardPrice.equals(that.previousStandardPrice))
                 && this.subtitleDubType.equals(that.subtitleDubType)
                 && this.packType.equals(that.packType)
                 && (this.deliveryLimitDate == null ? that.deliveryLimitDate == null : this.deliveryLimitDate.equals(that.deliveryLimitDate))
                 && this.rentalDays == that.rentalDays
                 && this.viewDays == that.viewDays
                 && this.qualityConsent.equals(that.qualityConsent)
                 && this.purchaseLink.equals(that.purchaseLink)
                 && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased));
            }
            return false;
        }

        /**
         * Twelve fold steps; rentalDays and viewDays are XORed in directly, and each of the three
         * nullable fields contributes 0 when absent.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= packPriceId.hashCode();
                h *= 1000003;
                h ^= price.hashCode();
                h *= 1000003;
                h ^= (previousStandardPrice == null) ? 0 : previousStandardPrice.hashCode();
                h *= 1000003;
                h ^= subtitleDubType.hashCode();
                h *= 1000003;
                h ^= packType.hashCode();
                h *= 1000003;
                h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
                h *= 1000003;
                h ^= rentalDays;
                h *= 1000003;
                h ^= viewDays;
                h *= 1000003;
                h ^= qualityConsent.hashCode();
                h *= 1000003;
                h ^= purchaseLink.hashCode();
                h *= 1000003;
                h ^= (purchased == null) ? 0 : purchased.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Three child mappers, one per nested object type in the selection, shared across all
         * prices this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<PackPrice> {
            public final Price.Mapper priceFieldMapper = new Price.Mapper();

            public final PreviousStandardPrice.Mapper previousStandardPriceFieldMapper = new PreviousStandardPrice.Mapper();

            public final PurchaseLink.Mapper purchaseLinkFieldMapper = new PurchaseLink.Mapper();

            @Override
            public PackPrice map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final Price price = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<Price>() {
                    @Override
                    public Price read(ResponseReader reader) {
                        return priceFieldMapper.map(reader);
                    }
                });
                final PreviousStandardPrice previousStandardPrice = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PreviousStandardPrice>() {
                    @Override
                    public PreviousStandardPrice read(ResponseReader reader) {
                        return previousStandardPriceFieldMapper.map(reader);
                    }
                });
                // The three enum-typed fields are read as raw strings here, and their conversion
                // is deferred to the constructor call at the end.
                final String subtitleDubType = reader.readString(FIELDS[4]);
                final String packType = reader.readString(FIELDS[5]);
                final String deliveryLimitDate = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[6]);
                // readInt results are unboxed into ints, so a null rentalDays or viewDays would
                // throw at this point.
                final int rentalDays = reader.readInt(FIELDS[7]);
                final int viewDays = reader.readInt(FIELDS[8]);
                final String qualityConsent = reader.readString(FIELDS[9]);
                final PurchaseLink purchaseLink = reader.readObject(FIELDS[10], new ResponseReader.ObjectReader<PurchaseLink>() {
                    @Override
                    public PurchaseLink read(ResponseReader reader) {
                        return purchaseLinkFieldMapper.map(reader);
                    }
                });
                final Boolean purchased = reader.readBoolean(FIELDS[11]);
                // Each enum string is converted inline: a non-null string goes through its type's
                // safeValueOf, while a null string becomes null and then fails the constructor's
                // non-null check.
                return new PackPrice(__typename, packPriceId, price, previousStandardPrice, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null, packType != null ? VmExPackType.safeValueOf(packType) : null, deliveryLimitDate, rentalDays, viewDays, qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null, purchaseLink, purchased);
            }
        }
    }

    /**
     * The current price under PackPrice. It has the same fields as Price1 and
     * PreviousStandardPrice, but equals tests instanceof Price, so instances of those classes
     * never equal a Price.
     */
    public static class Price {
        /**
         * Two non-nullable ints after __typename, which is why the class stores primitive ints.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final int price;

        public final int tax;

        /**
         * Lazy toString cache; the fields are final, so a race between threads only repeats the
         * same work.
         */
        public transient volatile String stringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        /**
         * Only typename can be null-checked; the ints are stored without any range check.
         */
        public Price(@NotNull String typename, int price, int tax) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.price = price;
            this.tax = tax;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        public int price() {
            return this.price;
        }

        public int tax() {
            return this.tax;
        }

        /**
         * Writes the two ints with writeInt after __typename, in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Price.this.typename);
                    writer.writeInt(FIELDS[1], Price.this.price);
                    writer.writeInt(FIELDS[2], Price.this.tax);
                }
            };
        }

        /**
         * Cached after first call, for example Price{__typename=..., price=1000, tax=100} for a
         * price of 1000 and tax of 100.
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Price{"
                    + "__typename=" + typename + ", "
                    + "price=" + price + ", "
                    + "tax=" + tax
                    + "}";
            }
            return stringCache;
        }

        /**
         * Integers compared with ==; typename with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Price) {
                Price that = (Price) o;
                return this.typename.equals(that.typename)
                 && this.price == that.price
                 && this.tax == that.tax;
            }
            return false;
        }

        /**
         * The ints are folded in directly; two prices differing only in tax differ in the last XOR
         * step.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= price;
                h *= 1000003;
                h ^= tax;
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Unboxes the two readInt results; a null value would throw here, before the constructor
         * runs.
         */
        public static final class Mapper implements ResponseFieldMapper<Price> {
            @Override
            public Price map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final int price = reader.readInt(FIELDS[1]);
                final int tax = reader.readInt(FIELDS[2]);
                return new Price(__typename, price, tax);
            }
        }
    }

    /**
     * An earlier standard price under PackPrice, optional there (FIELDS[3] is nullable). When
     * present, it has the same price and tax shape as Price.
     */
    public static class PreviousStandardPrice {
        /**
         * Within this object, both ints are declared non-nullable, even though the object itself
         * may be absent from its parent.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final int price;

        public final int tax;

        /**
         * Lazy toString cache, shared safely because every input field is final.
         */
        public transient volatile String stringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        /**
         * typename is checked; price and tax are stored as received.
         */
        public PreviousStandardPrice(@NotNull String typename, int price, int tax) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.price = price;
            this.tax = tax;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        public int price() {
            return this.price;
        }

        public int tax() {
            return this.tax;
        }

        /**
         * Writes typename, price, then tax, mirroring the read order in Mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], PreviousStandardPrice.this.typename);
                    writer.writeInt(FIELDS[1], PreviousStandardPrice.this.price);
                    writer.writeInt(FIELDS[2], PreviousStandardPrice.this.tax);
                }
            };
        }

        /**
         * Cached on first call; prints the ints in decimal.
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "PreviousStandardPrice{"
                    + "__typename=" + typename + ", "
                    + "price=" + price + ", "
                    + "tax=" + tax
                    + "}";
            }
            return stringCache;
        }

        /**
         * Only another PreviousStandardPrice can be equal; a Price with the same numbers is not.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PreviousStandardPrice) {
                PreviousStandardPrice that = (PreviousStandardPrice) o;
                return this.typename.equals(that.typename)
                 && this.price == that.price
                 && this.tax == that.tax;
            }
            return false;
        }

        /**
         * Memoized three-step fold with the ints XORed in directly.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= price;
                h *= 1000003;
                h ^= tax;
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Reads typename, then two ints that are unboxed on assignment.
         */
        public static final class Mapper implements ResponseFieldMapper<PreviousStandardPrice> {
            @Override
            public PreviousStandardPrice map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final int price = reader.readInt(FIELDS[1]);
                final int tax = reader.readInt(FIELDS[2]);
                return new PreviousStandardPrice(__typename, price, tax);
            }
        }
    }

    /**
     * The purchase link of a PackPrice, required there, with optional Tracking2 parameters.
     */
    public static class PurchaseLink {
        /**
         * Two entries: __typename and tracking as a nullable object.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final Tracking2 tracking;

        /**
         * Lazy toString cache; the nested tracking's text is cached by the same first call.
         */
        public transient volatile String stringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        /**
         * typename is required; tracking may be null, as fields[1] allows.
         */
        public PurchaseLink(@NotNull String typename, @Nullable Tracking2 tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.tracking = tracking;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public Tracking2 tracking() {
            return this.tracking;
        }

        /**
         * A null tracking is written as a null object through writeObject.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], PurchaseLink.this.typename);
                    writer.writeObject(FIELDS[1], PurchaseLink.this.tracking != null ? PurchaseLink.this.tracking.marshaller() : null);
                }
            };
        }

        /**
         * Shows tracking as "null" when absent.
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "PurchaseLink{"
                    + "__typename=" + typename + ", "
                    + "tracking=" + tracking
                    + "}";
            }
            return stringCache;
        }

        /**
         * tracking is compared null-safely after typename.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PurchaseLink) {
                PurchaseLink that = (PurchaseLink) o;
                return this.typename.equals(that.typename)
                 && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            return false;
        }

        /**
         * A null tracking XORs 0 into its step.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * One shared Tracking2 mapper for every purchase link read by this mapper.
         */
        public static final class Mapper implements ResponseFieldMapper<PurchaseLink> {
            public final Tracking2.Mapper trackingFieldMapper = new Tracking2.Mapper();

            @Override
            public PurchaseLink map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Tracking2 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking2>() {
                    @Override
                    public Tracking2 read(ResponseReader reader) {
                        return trackingFieldMapper.map(reader);
                    }
                });
                return new PurchaseLink(__typename, tracking);
            }
        }
    }

    /**
     * Tracking parameters under PurchaseLink, the purchase link of a PackPrice.
     */
    public static class Tracking2 {
        /**
         * ultLink is a non-nullable TRACKINGPARAMETERS scalar.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        /**
         * Holds the ultLink value despite its name: the mapper reads FIELDS[1] (ultLink) into it,
         * ultLink() returns it, and toString labels it ultLink.
         */
        @NotNull
        public final String tracking;

        /**
         * Lazy toString cache; volatile for cross-thread visibility of the cached text.
         */
        public transient volatile String stringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        /**
         * The second check's message names ultLink, because that is the response field this
         * parameter carries.
         */
        public Tracking2(@NotNull String typename, @NotNull String tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.tracking = Utils.checkNotNull(tracking, "ultLink == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * 計測パラメータ
         */
        @NotNull
        public String ultLink() {
            return this.tracking;
        }

        /**
         * Writes the tracking field under the ultLink entry, through the TRACKINGPARAMETERS
         * adapter.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], Tracking2.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], Tracking2.this.tracking);
                }
            };
        }

        /**
         * Labels the tracking field as ultLink, matching the response field name rather than the
         * Java name.
         */
        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Tracking2{"
                    + "__typename=" + typename + ", "
                    + "ultLink=" + tracking
                    + "}";
            }
            return stringCache;
        }

        /**
         * Requires the same class and equal typename and tracking strings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking2) {
                Tracking2 that = (Tracking2) o;
                return this.typename.equals(that.typename)
                 && this.tracking.equals(that.tracking);
            }
            return false;
        }

        /**
         * Two memoized fold steps over typename and tracking.
         */
        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= tracking.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        /**
         * Reads ultLink through readCustomType and passes it as the tracking argument.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking2> {
            @Override
            public Tracking2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String tracking = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Tracking2(__typename, tracking);
            }
        }
    }

/**
     * 都度課金マルチパック
     */
    public static class MultiPacksRepresented {
        /**
         * Wrapper around the multi packs of a title (Title.multiPacksRepresented): index 0 is
         * __typename, index 1 the non-nullable list of packs. The pagination argument first: 100
         * sits on Title's entry for this field, not here.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("multiPacksRepresented", "multiPacksRepresented", null, false, Collections.emptyList())};
        /**
         * Lazy toString cache; building it walks the whole list, so caching saves repeated work
         * for large pack lists.
         */
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        @NotNull
        public final String __typename;
        /**
         * Up to the number of packs the server returns; the list itself is never null once
         * constructed.
         */
        @NotNull
        public final List<RentalProgramQuery.MultiPacksRepresented1> multiPacksRepresented;

        /**
         * The list is stored as given, neither copied nor wrapped, so it is the same list object
         * that the mapper produced.
         */
        public MultiPacksRepresented(@NotNull String __typename, @NotNull List<RentalProgramQuery.MultiPacksRepresented1> multiPacksRepresented) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.multiPacksRepresented = Utils.checkNotNull(multiPacksRepresented, "multiPacksRepresented == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public List<RentalProgramQuery.MultiPacksRepresented1> multiPacksRepresented() {
            return this.multiPacksRepresented;
        }

        /**
         * Returns a marshaller that writes __typename and then the list; each list element is
         * written through its own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MultiPacksRepresented.FIELDS[0], MultiPacksRepresented.this.__typename);
                    // The ListWriter receives the items as a raw List and writes them in list
                    // order, so a round trip keeps the order.
                    writer.writeList(MultiPacksRepresented.FIELDS[1], MultiPacksRepresented.this.multiPacksRepresented, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                // The cast restores the element type lost by the raw List
                                // parameter; every element is a MultiPacksRepresented1 because the
                                // constructor only accepts a list of that type.
                                RentalProgramQuery.MultiPacksRepresented1 item = (RentalProgramQuery.MultiPacksRepresented1)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        /**
         * Built with a StringBuilder on first call; the list's own toString in turn calls each
         * pack's cached toString.
         */
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("MultiPacksRepresented{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("multiPacksRepresented=");
                builder.append(this.multiPacksRepresented);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        /**
         * List.equals compares element by element in order, so the same packs in a different order
         * are not equal.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.MultiPacksRepresented) {
                    RentalProgramQuery.MultiPacksRepresented that = (RentalProgramQuery.MultiPacksRepresented)object;
                    if (this.__typename.equals(that.__typename) && this.multiPacksRepresented.equals(that.multiPacksRepresented)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Each line computes hash * 1000003 ^ value; multiplication binds tighter than XOR, so
         * this is the same fold as the two-statement form used elsewhere in this file.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ this.multiPacksRepresented.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Holds one MultiPacksRepresented1 mapper shared by every list element.
         */
        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.MultiPacksRepresented> {
            public final RentalProgramQuery.MultiPacksRepresented1.Mapper multiPacksRepresentedMapper = new RentalProgramQuery.MultiPacksRepresented1.Mapper();

            public RentalProgramQuery.MultiPacksRepresented map(ResponseReader reader) {
                String typename = reader.readString(MultiPacksRepresented.FIELDS[0]);
                // Each list item is read through a ListItemReader whose readObject passes a nested
                // reader to the shared mapper; the resulting raw List is handed to the typed
                // constructor.
                List items = reader.readList(MultiPacksRepresented.FIELDS[1], new ResponseReader.ListReader<RentalProgramQuery.MultiPacksRepresented1>() {
                    public RentalProgramQuery.MultiPacksRepresented1 read(ResponseReader.ListItemReader listItemReader) {
                        return (RentalProgramQuery.MultiPacksRepresented1)listItemReader.readObject(new ResponseReader.ObjectReader<RentalProgramQuery.MultiPacksRepresented1>() {
                            public RentalProgramQuery.MultiPacksRepresented1 read(ResponseReader objectReader) {
                                return Mapper.this.multiPacksRepresentedMapper.map(objectReader);
                            }
                        });
                    }
                });
                return new RentalProgramQuery.MultiPacksRepresented(typename, items);
            }
        }
    }

    /**
     * One multi pack: its name, number of stories and the list of pack prices requested with
     * first: 1.
     */
    public static class MultiPacksRepresented1 {
        /**
         * Declared without an initializer and assigned in the static block below. Static
         * initializers run when the class is initialized, before any mapper or marshaller can read
         * the array.
         */
        public static final ResponseField[] FIELDS;
        @NotNull
        public final String __typename;
        @NotNull
        public final String packName;
        /**
         * Primitive, because the response field is declared non-nullable.
         */
        public final int numberOfStories;
        @NotNull
        public final List<RentalProgramQuery.PackPrice> packPrices;
        /**
         * Lazy toString cache; it covers the nested packPrices list as well.
         */
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;

        /**
         * packName and packPrices are checked; numberOfStories is stored without a range check, so
         * zero is accepted.
         */
        public MultiPacksRepresented1(@NotNull String __typename, @NotNull String packName, int numberOfStories, @NotNull List<RentalProgramQuery.PackPrice> packPrices) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.numberOfStories = numberOfStories;
            this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        public int numberOfStories() {
            return this.numberOfStories;
        }

        @NotNull
        public List<RentalProgramQuery.PackPrice> packPrices() {
            return this.packPrices;
        }

        /**
         * Writes __typename, packName, numberOfStories and the price list in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MultiPacksRepresented1.FIELDS[0], MultiPacksRepresented1.this.__typename);
                    writer.writeString(MultiPacksRepresented1.FIELDS[1], MultiPacksRepresented1.this.packName);
                    writer.writeInt(MultiPacksRepresented1.FIELDS[2], MultiPacksRepresented1.this.numberOfStories);
                    // Each PackPrice is written through its own marshaller, in list order.
                    writer.writeList(MultiPacksRepresented1.FIELDS[3], MultiPacksRepresented1.this.packPrices, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                RentalProgramQuery.PackPrice item = (RentalProgramQuery.PackPrice)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        /**
         * Lists the four fields in declaration order, with numberOfStories printed in decimal.
         */
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("MultiPacksRepresented1{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("packName=");
                builder.append(this.packName);
                builder.append(", ");
                builder.append("numberOfStories=");
                builder.append(this.numberOfStories);
                builder.append(", ");
                builder.append("packPrices=");
                builder.append(this.packPrices);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        /**
         * Equality requires equal names, the same story count and element-wise equal price lists.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.MultiPacksRepresented1) {
                    RentalProgramQuery.MultiPacksRepresented1 that = (RentalProgramQuery.MultiPacksRepresented1)object;
                    if (this.__typename.equals(that.__typename) && this.packName.equals(that.packName) && this.numberOfStories == that.numberOfStories && this.packPrices.equals(that.packPrices)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Four fold steps; numberOfStories is XORed in directly, and packPrices contributes
         * List.hashCode, which is derived from every element.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ this.packName.hashCode();
                hash = hash * 1000003 ^ this.numberOfStories;
                hash = hash * 1000003 ^ this.packPrices.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        static {
            // packPrices carries the argument map {first: 1}, built with UnmodifiableMapBuilder,
            // mirroring packPrices(first: 1) in QUERY_DOCUMENT.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("packName", "packName", null, false, Collections.emptyList()), ResponseField.forInt("numberOfStories", "numberOfStories", null, false, Collections.emptyList()), ResponseField.forList("packPrices", "packPrices", (new UnmodifiableMapBuilder(1)).put("first", 1).build(), false, Collections.emptyList())};
        }

        /**
         * One PackPrice mapper, shared by every price item in every pack that this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.MultiPacksRepresented1> {
            public final RentalProgramQuery.PackPrice.Mapper packPriceMapper = new RentalProgramQuery.PackPrice.Mapper();

            public RentalProgramQuery.MultiPacksRepresented1 map(ResponseReader reader) {
                String typename = reader.readString(MultiPacksRepresented1.FIELDS[0]);
                String packName = reader.readString(MultiPacksRepresented1.FIELDS[1]);
                int numberOfStories = reader.readInt(MultiPacksRepresented1.FIELDS[2]);
                // Reads the price list item by item; each item's nested reader goes to the shared
                // PackPrice mapper.
                List packPrices = reader.readList(MultiPacksRepresented1.FIELDS[3], new ResponseReader.ListReader<RentalProgramQuery.PackPrice>() {
                    public RentalProgramQuery.PackPrice read(ResponseReader.ListItemReader listItemReader) {
                        return (RentalProgramQuery.PackPrice)listItemReader.readObject(new ResponseReader.ObjectReader<RentalProgramQuery.PackPrice>() {
                            public RentalProgramQuery.PackPrice read(ResponseReader objectReader) {
                                return Mapper.this.packPriceMapper.map(objectReader);
                            }
                        });
                    }
                });
                return new RentalProgramQuery.MultiPacksRepresented1(typename, packName, numberOfStories, packPrices);
            }
        }
    }

/**
     * この番組の配信事業者
     */
    public static class ServiceProvider {
        /**
         * The title's service provider (Title.serviceProvider, required there): __typename and
         * providerName, both non-nullable and read and written in that index order.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerName", "providerName", null, false, Collections.emptyList())};
        /**
         * Lazy toString cache, valid for the object's whole life because both fields are final.
         */
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        @NotNull
        public final String __typename;
        @NotNull
        public final String providerName;

        /**
         * Both values are required; a null for either throws with its own message.
         */
        public ServiceProvider(@NotNull String __typename, @NotNull String providerName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.providerName = Utils.checkNotNull(providerName, "providerName == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String providerName() {
            return this.providerName;
        }

        /**
         * Writes the two strings at indexes 0 and 1, mirroring the mapper.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ServiceProvider.FIELDS[0], ServiceProvider.this.__typename);
                    writer.writeString(ServiceProvider.FIELDS[1], ServiceProvider.this.providerName);
                }
            };
        }

        /**
         * Built once with a StringBuilder and reused.
         */
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("ServiceProvider{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("providerName=");
                builder.append(this.providerName);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        /**
         * Equal only to another ServiceProvider whose two strings match.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.ServiceProvider) {
                    RentalProgramQuery.ServiceProvider that = (RentalProgramQuery.ServiceProvider)object;
                    if (this.__typename.equals(that.__typename) && this.providerName.equals(that.providerName)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Two fold steps, memoized after the first call.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ this.providerName.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads __typename and providerName in array order and constructs the object.
         */
        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.ServiceProvider> {
            public RentalProgramQuery.ServiceProvider map(ResponseReader reader) {
                String typename = reader.readString(ServiceProvider.FIELDS[0]);
                String providerName = reader.readString(ServiceProvider.FIELDS[1]);
                return new RentalProgramQuery.ServiceProvider(typename, providerName);
            }
        }
    }

/**
     * 作品の放送端末区分
     */
    public static class TitleDelivery {
        /**
         * Delivery permissions of a title (Title.titleDelivery, required there) as six booleans;
         * this cache is the first of three lazily filled members.
         */
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        /**
         * Seven entries: __typename followed by six non-nullable booleans, which is why the fields
         * below are primitive booleans rather than Boolean.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("allowPc", "allowPc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.emptyList()), ResponseField.forBoolean("allowCc", "allowCc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowFireTv", "allowFireTv", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAirplay", "allowAirplay", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAndroidTv", "allowAndroidTv", null, false, Collections.emptyList())};
        @NotNull
        public final String __typename;
        /**
         * Primitive boolean: a non-nullable response field leaves no third state to represent.
         */
        public final boolean allowPc;
        public final boolean allowSmt;
        public final boolean allowCc;
        public final boolean allowFireTv;
        public final boolean allowAirplay;
        public final boolean allowAndroidTv;

        /**
         * Only __typename can be checked; the six flags are stored as received.
         */
        public TitleDelivery(@NotNull String __typename, boolean allowPc, boolean allowSmt, boolean allowCc, boolean allowFireTv, boolean allowAirplay, boolean allowAndroidTv) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.allowPc = allowPc;
            this.allowSmt = allowSmt;
            this.allowCc = allowCc;
            this.allowFireTv = allowFireTv;
            this.allowAirplay = allowAirplay;
            this.allowAndroidTv = allowAndroidTv;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         * PC配信許可フラグ
         */
        public boolean allowPc() {
            return this.allowPc;
        }

        /**
         * スマホ配信許可フラグ
         */
        public boolean allowSmt() {
            return this.allowSmt;
        }

        /**
         * キャスト配信許可フラグ
         */
        public boolean allowCc() {
            return this.allowCc;
        }

        /**
         * AmazonFireTV配信許可フラグ
         */
        public boolean allowFireTv() {
            return this.allowFireTv;
        }

        /**
         * AirPlay配信許可フラグ
         */
        public boolean allowAirplay() {
            return this.allowAirplay;
        }

        /**
         * AndroidTV配信許可フラグ
         */
        public boolean allowAndroidTv() {
            return this.allowAndroidTv;
        }

        /**
         * Writes each flag with writeBoolean, in the index order 1 to 6 that the mapper reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(TitleDelivery.FIELDS[0], TitleDelivery.this.__typename);
                    writer.writeBoolean(TitleDelivery.FIELDS[1], TitleDelivery.this.allowPc);
                    writer.writeBoolean(TitleDelivery.FIELDS[2], TitleDelivery.this.allowSmt);
                    writer.writeBoolean(TitleDelivery.FIELDS[3], TitleDelivery.this.allowCc);
                    writer.writeBoolean(TitleDelivery.FIELDS[4], TitleDelivery.this.allowFireTv);
                    writer.writeBoolean(TitleDelivery.FIELDS[5], TitleDelivery.this.allowAirplay);
                    writer.writeBoolean(TitleDelivery.FIELDS[6], TitleDelivery.this.allowAndroidTv);
                }
            };
        }

        /**
         * Prints each flag as true or false after __typename, in declaration order.
         */
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("TitleDelivery{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("allowPc=");
                builder.append(this.allowPc);
                builder.append(", ");
                builder.append("allowSmt=");
                builder.append(this.allowSmt);
                builder.append(", ");
                builder.append("allowCc=");
                builder.append(this.allowCc);
                builder.append(", ");
                builder.append("allowFireTv=");
                builder.append(this.allowFireTv);
                builder.append(", ");
                builder.append("allowAirplay=");
                builder.append(this.allowAirplay);
                builder.append(", ");
                builder.append("allowAndroidTv=");
                builder.append(this.allowAndroidTv);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        /**
         * All six flags must match with ==, besides the typename.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.TitleDelivery) {
                    RentalProgramQuery.TitleDelivery that = (RentalProgramQuery.TitleDelivery)object;
                    if (this.__typename.equals(that.__typename) && this.allowPc == that.allowPc && this.allowSmt == that.allowSmt && this.allowCc == that.allowCc && this.allowFireTv == that.allowFireTv && this.allowAirplay == that.allowAirplay && this.allowAndroidTv == that.allowAndroidTv) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        /**
         * Each flag is hashed through Boolean.valueOf(flag).hashCode(), which is 1231 for true and
         * 1237 for false, so for example an allowPc of true makes its step (h * 1000003) ^ 1231.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowPc).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowSmt).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowCc).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowFireTv).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowAirplay).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowAndroidTv).hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * readBoolean returns a Boolean that is unboxed into each local; a null flag in the
         * response would throw here.
         */
        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.TitleDelivery> {
            public RentalProgramQuery.TitleDelivery map(ResponseReader reader) {
                String typename = reader.readString(TitleDelivery.FIELDS[0]);
                boolean allowPc = reader.readBoolean(TitleDelivery.FIELDS[1]);
                boolean allowSmt = reader.readBoolean(TitleDelivery.FIELDS[2]);
                boolean allowCc = reader.readBoolean(TitleDelivery.FIELDS[3]);
                boolean allowFireTv = reader.readBoolean(TitleDelivery.FIELDS[4]);
                boolean allowAirplay = reader.readBoolean(TitleDelivery.FIELDS[5]);
                boolean allowAndroidTv = reader.readBoolean(TitleDelivery.FIELDS[6]);
                return new RentalProgramQuery.TitleDelivery(typename, allowPc, allowSmt, allowCc, allowFireTv, allowAirplay, allowAndroidTv);
            }
        }
    }

/**
     * スタッフ情報
     */
    public static class TitleStaff {
        /**
         * One staff entry of a title (Title.titleStaff, a nullable list); both its role and its
         * name may be null. This is the first of the lazy caches.
         */
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        /**
         * Only __typename is non-nullable; titleStaffRole and titleStaffName carry true in the
         * nullable position.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("titleStaffRole", "titleStaffRole", null, true, Collections.emptyList()), ResponseField.forString("titleStaffName", "titleStaffName", null, true, Collections.emptyList())};
        @NotNull
        public final String __typename;
        @Nullable
        public final String titleStaffRole;
        @Nullable
        public final String titleStaffName;

        /**
         * Checks __typename only; the role and name are stored as given.
         */
        public TitleStaff(@NotNull String __typename, @Nullable String titleStaffRole, @Nullable String titleStaffName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.titleStaffRole = titleStaffRole;
            this.titleStaffName = titleStaffName;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String titleStaffRole() {
            return this.titleStaffRole;
        }

        /**
         * スタッフの名前
         */
        @Nullable
        public String titleStaffName() {
            return this.titleStaffName;
        }

        /**
         * Null role or name strings are passed to writeString as null.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(TitleStaff.FIELDS[0], TitleStaff.this.__typename);
                    writer.writeString(TitleStaff.FIELDS[1], TitleStaff.this.titleStaffRole);
                    writer.writeString(TitleStaff.FIELDS[2], TitleStaff.this.titleStaffName);
                }
            };
        }

        /**
         * Null strings are appended as "null" by StringBuilder.
         */
        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("TitleStaff{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("titleStaffRole=");
                builder.append(this.titleStaffRole);
                builder.append(", ");
                builder.append("titleStaffName=");
                builder.append(this.titleStaffName);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        /**
         * The labeled blocks encode a null-safe comparison: breaking out of match jumps to result
         * = true, while breaking out of mismatch, or failing any earlier test, reaches result =
         * false. For example, with both roles null and both names equal, the role test passes
         * without a break and the name test breaks match, so the method returns true.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                match: {
                    if (object instanceof RentalProgramQuery.TitleStaff) {
                        RentalProgramQuery.TitleStaff that = (RentalProgramQuery.TitleStaff)object;
                        if (this.__typename.equals(that.__typename)) {
                            mismatch: {
                                // Role check: both null passes; one null, or unequal values,
                                // breaks mismatch and leads to false.
                                if (this.titleStaffRole == null) {
                                    if (that.titleStaffRole != null) {
                                        break mismatch;
                                    }
                                } else if (!this.titleStaffRole.equals(that.titleStaffRole)) {
                                    break mismatch;
                                }

                                // Only the name comparison can break match, so reaching true
                                // requires the typename and role checks to have passed first.
                                if (this.titleStaffName == null) {
                                    if (that.titleStaffName == null) {
                                        break match;
                                    }
                                } else if (this.titleStaffName.equals(that.titleStaffName)) {
                                    break match;
                                }
                            }
                        }
                    }

                    result = false;
                    return result;
                }

                result = true;
                return result;
            }
        }

        /**
         * Null role or name contributes 0 to its step; otherwise the string's hash is used.
         */
        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ (this.titleStaffRole == null ? 0 : this.titleStaffRole.hashCode());
                hash = hash * 1000003 ^ (this.titleStaffName == null ? 0 : this.titleStaffName.hashCode());
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        /**
         * Reads the three strings in array order; the two nullable ones may come back null.
         */
        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.TitleStaff> {
            public RentalProgramQuery.TitleStaff map(ResponseReader reader) {
                String typename = reader.readString(TitleStaff.FIELDS[0]);
                String titleStaffRole = reader.readString(TitleStaff.FIELDS[1]);
                String titleStaffName = reader.readString(TitleStaff.FIELDS[2]);
                return new RentalProgramQuery.TitleStaff(typename, titleStaffRole, titleStaffName);
            }
        }
    }

    /**
     * One cast entry of a title (Title.titleCast, a nullable list): a character name and an actor
     * name, both optional.
     */
    public static class TitleCast {
        /**
         * __typename is required; titleCastName and titleActorName are nullable.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("titleCastName", "titleCastName", null, true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("titleActorName", "titleActorName", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @Nullable
        public final String titleCastName;

        @Nullable
        public final String titleActorName;

        /**
         * Only __typename is checked; either name may be null.
         */
        public TitleCast(@NotNull String __typename, @Nullable String titleCastName,
                @Nullable String titleActorName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.titleCastName = titleCastName;
            this.titleActorName = titleActorName;
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @Nullable public String titleCastName() {
            return this.titleCastName;
        }

        @Nullable public String titleActorName() {
            return this.titleActorName;
        }

        /**
         * Writes the three strings in FIELDS order, passing nulls through unchanged.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeString(FIELDS[1], titleCastName);
                    writer.writeString(FIELDS[2], titleActorName);
                }
            };
        }

        /**
         * Null names appear as "null" in the cached text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "TitleCast{"
                    + "__typename=" + __typename + ", "
                    + "titleCastName=" + titleCastName + ", "
                    + "titleActorName=" + titleActorName
                    + "}";
            }
            return $toString;
        }

        /**
         * Both names are compared null-safely, so two entries with missing names are equal when
         * their typenames match.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleCast) {
                TitleCast that = (TitleCast) o;
                return this.__typename.equals(that.__typename)
                 && ((this.titleCastName == null) ? (that.titleCastName == null) : this.titleCastName.equals(that.titleCastName))
                 && ((this.titleActorName == null) ? (that.titleActorName == null) : this.titleActorName.equals(that.titleActorName));
            }
            return false;
        }

        /**
         * Each null name contributes 0 to its step.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= (titleCastName == null) ? 0 : titleCastName.hashCode();
                h *= 1000003;
                h ^= (titleActorName == null) ? 0 : titleActorName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Caches declared after the methods that use them; field position within a class has no
         * effect on their behaviour.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Reads the three strings in array order and builds the entry.
         */
        public static final class Mapper implements ResponseFieldMapper<TitleCast> {
            @Override
            public TitleCast map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String titleCastName = reader.readString(FIELDS[1]);
                final String titleActorName = reader.readString(FIELDS[2]);
                return new TitleCast(__typename, titleCastName, titleActorName);
            }
        }
    }

    /**
     * A subscription pack reference under a single pack
     * (SinglePacksRepresented1.subscriptionPackPrices), carrying only its id.
     * SubscriptionPackPrice1, under Title, carries the full price data.
     */
    public static class SubscriptionPackPrice {
        /**
         * subscriptionPackId is a non-nullable CustomType.ID value.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String subscriptionPackId;

        /**
         * Both values must be present; a null for either throws with its own message.
         */
        public SubscriptionPackPrice(@NotNull String __typename, @NotNull String subscriptionPackId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @NotNull public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        /**
         * The id goes through writeCustom with the ID adapter, mirroring the mapper's
         * readCustomType.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], subscriptionPackId);
                }
            };
        }

        /**
         * Cached after first use; both inputs are final.
         */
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

        /**
         * Not equal to a SubscriptionPackPrice1, even one with the same id, because the class test
         * fails.
         */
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

        /**
         * Two memoized fold steps.
         */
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

        /**
         * These caches are declared after the methods but behave like the others: volatile, lazily
         * filled and never cleared.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Reads __typename, then the id through the custom-scalar reader.
         */
        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
            @Override
            public SubscriptionPackPrice map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new SubscriptionPackPrice(__typename, subscriptionPackId);
            }
        }
    }

    /**
     * Tracking parameters under Link1, the link of a single pack.
     */
    public static class Tracking1 {
        /**
         * ultLink is a non-nullable TRACKINGPARAMETERS scalar.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String ultLink;

        /**
         * Both strings are required; either null throws.
         */
        public Tracking1(@NotNull String __typename, @NotNull String ultLink) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @NotNull public String ultLink() {
            return this.ultLink;
        }

        /**
         * Writes ultLink through the TRACKINGPARAMETERS adapter after __typename.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ultLink);
                }
            };
        }

        /**
         * Cached on the first call.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Tracking1{"
                    + "__typename=" + __typename + ", "
                    + "ultLink=" + ultLink
                    + "}";
            }
            return $toString;
        }

        /**
         * Equal only to another Tracking1 with equal strings.
         */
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
         * Two fold steps, memoized.
         */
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

        /**
         * Lazy caches, volatile so a value stored by one thread is visible to all.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Reads the two fields in array order.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking1> {
            @Override
            public Tracking1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Tracking1(__typename, ultLink);
            }
        }
    }

    /**
     * The link of a single pack (SinglePacksRepresented1.link, required there), holding only
     * optional tracking.
     */
    public static class Link1 {
        /**
         * tracking is a nullable object read through Tracking1.Mapper.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @Nullable
        public final Tracking1 tracking;

        /**
         * __typename is required; tracking may be null.
         */
        public Link1(@NotNull String __typename, @Nullable Tracking1 tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.tracking = tracking;
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @Nullable public Tracking1 tracking() {
            return this.tracking;
        }

        /**
         * A null tracking is written as a null object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeObject(FIELDS[1], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        /**
         * Shows tracking's cached text, or "null".
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Link1{"
                    + "__typename=" + __typename + ", "
                    + "tracking=" + tracking
                    + "}";
            }
            return $toString;
        }

        /**
         * tracking is compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link1) {
                Link1 that = (Link1) o;
                return this.__typename.equals(that.__typename)
                 && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
            }
            return false;
        }

        /**
         * A null tracking XORs 0 into its step.
         */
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

        /**
         * Lazy caches declared after the methods; they are filled on first use and never cleared.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * One shared Tracking1 mapper for every link this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Link1> {
            public final Tracking1.Mapper tracking1FieldMapper = new Tracking1.Mapper();

            @Override
            public Link1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final Tracking1 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking1>() {
                    @Override
                    public Tracking1 read(ResponseReader reader) {
                        return tracking1FieldMapper.map(reader);
                    }
                });
                return new Link1(__typename, tracking);
            }
        }
    }

    /**
     * Thumbnail of a single pack, requested at resolution R4X3_H480 through the argument on
     * SinglePacksRepresented1's thumbnail entry.
     */
    public static class Thumbnail2 {
        /**
         * url is a non-nullable CustomType.URL value; width and height are non-nullable ints.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        /**
         * サムネイルのURL
         */
        @NotNull
        public final String url;

        /**
         * サムネイルの画像の幅
         */
        public final int width;

        /**
         * サムネイルの画像の高さ
         */
        public final int height;

        /**
         * __typename and url are checked; width and height are stored without any range check.
         */
        public Thumbnail2(@NotNull String __typename, @NotNull String url, int width, int height) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.width = width;
            this.height = height;
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        /**
         * サムネイルのURL
         */
        @NotNull public String url() {
            return this.url;
        }

        /**
         * サムネイルの画像の幅
         */
        public int width() {
            return this.width;
        }

        /**
         * サムネイルの画像の高さ
         */
        public int height() {
            return this.height;
        }

        /**
         * Writes url through the URL adapter and the two ints with writeInt, in FIELDS order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], url);
                    writer.writeInt(FIELDS[2], width);
                    writer.writeInt(FIELDS[3], height);
                }
            };
        }

        /**
         * Prints width and height in decimal, for example width=640, height=480.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail2{"
                    + "__typename=" + __typename + ", "
                    + "url=" + url + ", "
                    + "width=" + width + ", "
                    + "height=" + height
                    + "}";
            }
            return $toString;
        }

        /**
         * The ints are compared with ==, the strings with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail2) {
                Thumbnail2 that = (Thumbnail2) o;
                return this.__typename.equals(that.__typename)
                 && this.url.equals(that.url)
                 && this.width == that.width
                 && this.height == that.height;
            }
            return false;
        }

        /**
         * Width and height are XORed in directly after the url step.
         */
        @Override
        public int hashCode() {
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

        /**
         * Lazy caches declared after the methods; their position in the class does not affect
         * them.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Unboxes width and height from readInt; a null would throw here.
         */
        public static final class Mapper implements ResponseFieldMapper<Thumbnail2> {
            @Override
            public Thumbnail2 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final int width = reader.readInt(FIELDS[2]);
                final int height = reader.readInt(FIELDS[3]);
                return new Thumbnail2(__typename, url, width, height);
            }
        }
    }

    /**
     * One single pack of a title, with its identity, outline, thumbnail, link, purchase state,
     * type, preview flag, play time and subscription pack references.
     */
    public static class SinglePacksRepresented1 {
        /**
         * Eleven entries; storyOutlineSentence (3), thumbnail (4), purchased (6) and
         * hasStoryPreview (8) are nullable. packType (7) is carried as a string, and playTime (9)
         * is a non-nullable int.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false,
                        CustomType.ID, Collections.emptyList()),
                ResponseField.forString("packName", "packName", null, false, Collections.emptyList()),
                ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true,
                        Collections.emptyList()),
                // The thumbnail is requested with the argument resolution: R4X3_H480
                ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H480").build(),
                        true, Collections.emptyList()),
                ResponseField.forObject("link", "link", null, false, Collections.emptyList()),
                ResponseField.forBoolean("purchased", "purchased", null, true, Collections.emptyList()),
                ResponseField.forString("packType", "packType", null, false, Collections.emptyList()),
                ResponseField.forBoolean("hasStoryPreview", "hasStoryPreview", null, true, Collections.emptyList()),
                ResponseField.forInt("playTime", "playTime", null, false, Collections.emptyList()),
                ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false,
                        Collections.emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final String representativeFullPackId;

        @NotNull public final String packName;

        @Nullable public final String storyOutlineSentence;

        @Nullable public final Thumbnail2 thumbnail;

        @NotNull public final Link1 link;

        @Nullable public final Boolean purchased;

        @NotNull public final VmExPackType packType;

        @Nullable public final Boolean hasStoryPreview;

        /**
         * Primitive int, because the response field is declared non-nullable.
         */
        public final int playTime;

        /**
         * Subscription pack references for this single pack; the list is non-nullable but may be
         * empty.
         */
        @NotNull public final List<SubscriptionPackPrice> subscriptionPackPrices;

        /**
         * Seven values are null-checked; storyOutlineSentence, thumbnail, purchased and
         * hasStoryPreview are stored as given, matching their nullable flags.
         */
        public SinglePacksRepresented1(@NotNull String __typename,
                @NotNull String representativeFullPackId, @NotNull String packName,
                @Nullable String storyOutlineSentence, @Nullable Thumbnail2 thumbnail,
                @NotNull Link1 link, @Nullable Boolean purchased, @NotNull VmExPackType packType,
                @Nullable Boolean hasStoryPreview, int playTime,
                @NotNull List<SubscriptionPackPrice> subscriptionPackPrices) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.storyOutlineSentence = storyOutlineSentence;
            this.thumbnail = thumbnail;
            this.link = Utils.checkNotNull(link, "link == null");
            this.purchased = purchased;
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.hasStoryPreview = hasStoryPreview;
            this.playTime = playTime;
            this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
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

        @Nullable
        public String storyOutlineSentence() {
            return this.storyOutlineSentence;
        }

        @Nullable
        public Thumbnail2 thumbnail() {
            return this.thumbnail;
        }

        @NotNull
        public Link1 link() {
            return this.link;
        }

        @Nullable
        public Boolean purchased() {
            return this.purchased;
        }

        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        @Nullable
        public Boolean hasStoryPreview() {
            return this.hasStoryPreview;
        }

        public int playTime() {
            return this.playTime;
        }

        @NotNull
        public List<SubscriptionPackPrice> subscriptionPackPrices() {
            return this.subscriptionPackPrices;
        }

        /**
         * The four nullable fields are compared null-safely, playTime with ==, and the list
         * element by element in order.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePacksRepresented1) {
                SinglePacksRepresented1 that = (SinglePacksRepresented1) o;
                return this.__typename.equals(that.__typename)
                 && this.representativeFullPackId.equals(that.representativeFullPackId)
                 && this.packName.equals(that.packName)
                 && (this.storyOutlineSentence == null ? that.storyOutlineSentence == null : this.storyOutlineSentence.equals(that.storyOutlineSentence))
                 && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
                 && this.link.equals(that.link)
                 && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased))
                 && this.packType.equals(that.packType)
                 && (this.hasStoryPreview == null ? that.hasStoryPreview == null : this.hasStoryPreview.equals(that.hasStoryPreview))
                 && this.playTime == that.playTime
                 && this.subscriptionPackPrices.equals(that.subscriptionPackPrices);
            }
            return false;
        }

        /**
         * Hash cache pair, placed between equals and hashCode; $hashCodeMemoized guards $hashCode.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Eleven fold steps; the four nullable fields contribute 0 when null, and playTime is
         * XORed in directly.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= representativeFullPackId.hashCode();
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
                h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
                h *= 1000003;
                h ^= playTime;
                h *= 1000003;
                h ^= subscriptionPackPrices.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Built once with a chained StringBuilder; nested thumbnail, link and list elements supply
         * their own cached text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("SinglePacksRepresented1{");
                builder.append("__typename=").append(this.__typename).append(", ");
                builder.append("representativeFullPackId=").append(this.representativeFullPackId).append(", ");
                builder.append("packName=").append(this.packName).append(", ");
                builder.append("storyOutlineSentence=").append(this.storyOutlineSentence).append(", ");
                builder.append("thumbnail=").append(this.thumbnail).append(", ");
                builder.append("link=").append(this.link).append(", ");
                builder.append("purchased=").append(this.purchased).append(", ");
                builder.append("packType=").append(this.packType).append(", ");
                builder.append("hasStoryPreview=").append(this.hasStoryPreview).append(", ");
                builder.append("playTime=").append(this.playTime).append(", ");
                builder.append("subscriptionPackPrices=").append(this.subscriptionPackPrices);
                builder.append("}");
                $toString = builder.toString();
            }
            return $toString;
        }

        /**
         * Lazy toString cache; the nested objects' texts are cached by the same first call.
         */
        public transient volatile String $toString;

        /**
         * Writes all eleven entries in array order; packType is written as its rawValue string,
         * and a null thumbnail becomes a null object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SinglePacksRepresented1.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], SinglePacksRepresented1.this.representativeFullPackId);
                    writer.writeString(fields[2], SinglePacksRepresented1.this.packName);
                    writer.writeString(fields[3], SinglePacksRepresented1.this.storyOutlineSentence);
                    writer.writeObject(fields[4], SinglePacksRepresented1.this.thumbnail != null ? SinglePacksRepresented1.this.thumbnail.marshaller() : null);
                    writer.writeObject(fields[5], SinglePacksRepresented1.this.link.marshaller());
                    writer.writeBoolean(fields[6], SinglePacksRepresented1.this.purchased);
                    writer.writeString(fields[7], SinglePacksRepresented1.this.packType.rawValue());
                    writer.writeBoolean(fields[8], SinglePacksRepresented1.this.hasStoryPreview);
                    writer.writeInt(fields[9], SinglePacksRepresented1.this.playTime);
                    // The enhanced for loop casts the raw List to its element type; every element
                    // is a SubscriptionPackPrice because the constructor only accepts such a list.
                    writer.writeList(fields[10], SinglePacksRepresented1.this.subscriptionPackPrices, new ResponseWriter.ListWriter() {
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

        /**
         * Three child mappers, for the thumbnail, the link and the subscription pack references,
         * shared across all packs this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented1> {
            public final Thumbnail2.Mapper thumbnail2FieldMapper = new Thumbnail2.Mapper();

            public final Link1.Mapper link1FieldMapper = new Link1.Mapper();

            public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

            @Override
            public SinglePacksRepresented1 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String packName = reader.readString(fields[2]);
                final String storyOutlineSentence = reader.readString(fields[3]);
                final Thumbnail2 thumbnail = reader.readObject(fields[4], new ResponseReader.ObjectReader<Thumbnail2>() {
                    @Override
                    public Thumbnail2 read(ResponseReader reader) {
                        return thumbnail2FieldMapper.map(reader);
                    }
                });
                final Link1 link = reader.readObject(fields[5], new ResponseReader.ObjectReader<Link1>() {
                    @Override
                    public Link1 read(ResponseReader reader) {
                        return link1FieldMapper.map(reader);
                    }
                });
                final Boolean purchased = reader.readBoolean(fields[6]);
                final VmExPackType packType;
                String packTypeString = reader.readString(fields[7]);
                // A non-null string is converted with VmExPackType.safeValueOf; a null one becomes
                // null and fails the constructor's packType check.
                packType = packTypeString != null ? VmExPackType.safeValueOf(packTypeString) : null;
                final Boolean hasStoryPreview = reader.readBoolean(fields[8]);
                // Unboxed from readInt, so a null playTime would throw here.
                final int playTime = reader.readInt(fields[9]);
                // Reads the subscription pack references item by item through the shared
                // SubscriptionPackPrice mapper.
                final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList(fields[10], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
                // Arguments follow the constructor's parameter order, which matches the array
                // order.
                return new SinglePacksRepresented1(__typename, representativeFullPackId, packName, storyOutlineSentence, thumbnail, link, purchased, packType, hasStoryPreview, playTime, subscriptionPackPrices);
            }
        }
    }

    /**
     * Wrapper around the single packs of a title (Title.singlePacksRepresented, requested with
     * pagination first: 20).
     */
    public static class SinglePacksRepresented {
        /**
         * Two entries: __typename and the non-nullable list of single packs.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false,
                        Collections.emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final List<SinglePacksRepresented1> singlePacksRepresented;

        /**
         * Both values are required; the list is stored as given, not copied.
         */
        public SinglePacksRepresented(@NotNull String __typename,
                @NotNull List<SinglePacksRepresented1> singlePacksRepresented) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public List<SinglePacksRepresented1> singlePacksRepresented() {
            return this.singlePacksRepresented;
        }

        /**
         * List equality is element-wise and order-sensitive.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePacksRepresented) {
                SinglePacksRepresented that = (SinglePacksRepresented) o;
                return this.__typename.equals(that.__typename)
                 && this.singlePacksRepresented.equals(that.singlePacksRepresented);
            }
            return false;
        }

        /**
         * Hash cache pair; $hashCode is valid only when $hashCodeMemoized is true.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Two fold steps; the list step uses List.hashCode, which depends on every element's hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= singlePacksRepresented.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Built once; the list's toString calls each pack's cached toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("SinglePacksRepresented{");
                builder.append("__typename=").append(this.__typename).append(", ");
                builder.append("singlePacksRepresented=").append(this.singlePacksRepresented);
                builder.append("}");
                $toString = builder.toString();
            }
            return $toString;
        }

        /**
         * Lazy toString cache, volatile for cross-thread visibility.
         */
        public transient volatile String $toString;

        /**
         * Writes __typename, then each pack through its own marshaller in list order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SinglePacksRepresented.this.__typename);
                    writer.writeList(fields[1], SinglePacksRepresented.this.singlePacksRepresented, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SinglePacksRepresented1 $item : (List<SinglePacksRepresented1>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * One SinglePacksRepresented1 mapper shared by every list item.
         */
        public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented> {
            public final SinglePacksRepresented1.Mapper singlePacksRepresented1FieldMapper = new SinglePacksRepresented1.Mapper();

            @Override
            public SinglePacksRepresented map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // Each list item is read through a nested reader passed to the shared mapper.
                final List<SinglePacksRepresented1> singlePacksRepresented = reader.readList(fields[1], new ResponseReader.ListReader<SinglePacksRepresented1>() {
                    @Override
                    public SinglePacksRepresented1 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SinglePacksRepresented1>() {
                            @Override
                            public SinglePacksRepresented1 read(ResponseReader reader) {
                                return singlePacksRepresented1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new SinglePacksRepresented(__typename, singlePacksRepresented);
            }
        }
    }

    /**
     * Tracking parameters under Link, the link of a trailer pack's Title1.
     */
    public static class Tracking {
        /**
         * ultLink is a non-nullable TRACKINGPARAMETERS value.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS,
                        Collections.emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final String ultLink;

        /**
         * Both strings are required; either null throws with its own message.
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

        /**
         * Equal only to another Tracking whose two strings match.
         */
        @SuppressWarnings("SimplifiableIfStatement")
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

        /**
         * Hash cache pair, read only after the flag shows the hash has been stored.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Two fold steps, memoized.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= ultLink.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text built with a StringBuilder.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("Tracking{");
                builder.append("__typename=").append(this.__typename).append(", ");
                builder.append("ultLink=").append(this.ultLink);
                builder.append("}");
                $toString = builder.toString();
            }
            return $toString;
        }

        /**
         * Lazy toString cache; its inputs are final, so the text stays valid.
         */
        public transient volatile String $toString;

        /**
         * Writes __typename, then ultLink through the TRACKINGPARAMETERS adapter.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Tracking.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Tracking.this.ultLink);
                }
            };
        }

        /**
         * Reads both fields in array order.
         */
        public static final class Mapper implements ResponseFieldMapper<Tracking> {
            @Override
            public Tracking map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new Tracking(__typename, ultLink);
            }
        }
    }

    /**
     * The link of Title1, the title reference inside a trailer pack; it holds only optional
     * tracking.
     */
    public static class Link {
        /**
         * tracking is a nullable object read through Tracking.Mapper.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
        };

        @NotNull public final String __typename;

        @Nullable public final Tracking tracking;

        /**
         * __typename is required; tracking may be null.
         */
        public Link(@NotNull String __typename, @Nullable Tracking tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.tracking = tracking;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public Tracking tracking() {
            return this.tracking;
        }

        /**
         * tracking is compared null-safely.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link) {
                Link that = (Link) o;
                return this.__typename.equals(that.__typename)
                 && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            return false;
        }

        /**
         * Hash cache pair for the memoized hash.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * A null tracking contributes 0 to its fold step.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Shows tracking's cached text, or "null".
         */
        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("Link{");
                builder.append("__typename=").append(this.__typename).append(", ");
                builder.append("tracking=").append(this.tracking);
                builder.append("}");
                $toString = builder.toString();
            }
            return $toString;
        }

        /**
         * Lazy toString cache.
         */
        public transient volatile String $toString;

        /**
         * A null tracking is written as a null object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Link.this.__typename);
                    writer.writeObject(fields[1], Link.this.tracking != null ? Link.this.tracking.marshaller() : null);
                }
            };
        }

        /**
         * One Tracking mapper shared by every link this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Link> {
            public final Tracking.Mapper trackingFieldMapper = new Tracking.Mapper();

            @Override
            public Link map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final Tracking tracking = reader.readObject(fields[1], new ResponseReader.ObjectReader<Tracking>() {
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
     * The title reference inside a trailer pack (TrailerPacksRepresented1.title, required there),
     * carrying only its link.
     */
    public static class Title1 {
        /**
         * link is a non-nullable object read through Link.Mapper.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("link", "link", null, false, Collections.emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final Link link;

        /**
         * Both __typename and link are required.
         */
        public Title1(@NotNull String __typename, @NotNull Link link) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.link = Utils.checkNotNull(link, "link == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public Link link() {
            return this.link;
        }

        /**
         * Equality requires equal typenames and equal links, which in turn compare tracking.
         */
        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Title1) {
                Title1 that = (Title1) o;
                return this.__typename.equals(that.__typename)
                 && this.link.equals(that.link);
            }
            return false;
        }

        /**
         * Hash cache pair.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Two fold steps; link's hash includes its tracking's hash.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= link.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Cached text that embeds link's cached text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("Title1{");
                builder.append("__typename=").append(this.__typename).append(", ");
                builder.append("link=").append(this.link);
                builder.append("}");
                $toString = builder.toString();
            }
            return $toString;
        }

        /**
         * Lazy toString cache.
         */
        public transient volatile String $toString;

        /**
         * link is always present, so its marshaller is passed without a null test.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Title1.this.__typename);
                    writer.writeObject(fields[1], Title1.this.link.marshaller());
                }
            };
        }

        /**
         * One Link mapper shared by every Title1 this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Title1> {
            public final Link.Mapper linkFieldMapper = new Link.Mapper();

            @Override
            public Title1 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final Link link = reader.readObject(fields[1], new ResponseReader.ObjectReader<Link>() {
                    @Override
                    public Link read(ResponseReader reader) {
                        return linkFieldMapper.map(reader);
                    }
                });
                return new Title1(__typename, link);
            }
        }
    }

    /**
     * Thumbnail of a trailer pack, requested at resolution R4X3_H480 through the argument on
     * TrailerPacksRepresented1's thumbnail entry. In this class and the next few, the array is
     * named $responseFields.
     */
    public static class Thumbnail1 {
        /**
         * url is a non-nullable CustomType.URL value; width and height are non-nullable ints.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Lazy toString cache, volatile for visibility across threads.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        /**
         * __typename and url are checked; the ints are stored as received.
         */
        public Thumbnail1(@NotNull String __typename, @NotNull String url, int width, int height) {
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
         * Writes the four entries in $responseFields order, with url through the URL adapter.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Thumbnail1.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Thumbnail1.this.url);
                    writer.writeInt($responseFields[2], Thumbnail1.this.width);
                    writer.writeInt($responseFields[3], Thumbnail1.this.height);
                }
            };
        }

        /**
         * Prints the dimensions in decimal, for example width=640, height=480.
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
         * The ints are compared with ==, the strings with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail1) {
                Thumbnail1 that = (Thumbnail1) o;
                return ((this.__typename.equals(that.__typename)) && (this.url.equals(that.url)))
                 && (this.width == that.width)
                 && (this.height == that.height);
            }
            return false;
        }

        /**
         * Four fold steps; the ints are XORed in directly.
         */
        @Override
        public int hashCode() {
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

        /**
         * width and height are unboxed from readInt, so a null in either would throw.
         */
        public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
            @Override
            public Thumbnail1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final int width = reader.readInt($responseFields[2]);
                final int height = reader.readInt($responseFields[3]);
                return new Thumbnail1(__typename, url, width, height);
            }
        }
    }

    /**
     * One trailer pack of a title, with its representative pack id, name, optional thumbnail and
     * its Title1.
     */
    public static class TrailerPacksRepresented1 {
        /**
         * Five entries; only thumbnail (3) is nullable. Its resolution argument mirrors
         * thumbnail(resolution: R4X3_H480) in the trailer selection of QUERY_DOCUMENT.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
                .put("resolution", "R4X3_H480")
            .build(), true, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Lazy toString cache.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final String representativeFullPackId;

        @NotNull
        public final String packName;

        @Nullable
        public final Thumbnail1 thumbnail;

        @NotNull
        public final Title1 title;

        /**
         * Four of the five values are required; thumbnail may be null.
         */
        public TrailerPacksRepresented1(@NotNull String __typename, @NotNull String representativeFullPackId,
                @NotNull String packName, @Nullable Thumbnail1 thumbnail, @NotNull Title1 title) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.thumbnail = thumbnail;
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
        public String packName() {
            return this.packName;
        }

        /**
         * パックを代表する画像。
         */
        @Nullable
        public Thumbnail1 thumbnail() {
            return this.thumbnail;
        }

        /**
         * パックを代表するタイトル
         */
        @NotNull
        public Title1 title() {
            return this.title;
        }

        /**
         * A null thumbnail is written as a null object; title is always present and writes its own
         * link.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], TrailerPacksRepresented1.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], TrailerPacksRepresented1.this.representativeFullPackId);
                    writer.writeString($responseFields[2], TrailerPacksRepresented1.this.packName);
                    writer.writeObject($responseFields[3], TrailerPacksRepresented1.this.thumbnail != null ? TrailerPacksRepresented1.this.thumbnail.marshaller() : null);
                    writer.writeObject($responseFields[4], TrailerPacksRepresented1.this.title.marshaller());
                }
            };
        }

        /**
         * Concatenates the five fields, with nested objects as their cached text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "TrailerPacksRepresented1{"
                    + "__typename=" + __typename + ", "
                    + "representativeFullPackId=" + representativeFullPackId + ", "
                    + "packName=" + packName + ", "
                    + "thumbnail=" + thumbnail + ", "
                    + "title=" + title
                    + "}";
            }
            return $toString;
        }

        /**
         * thumbnail is compared null-safely; every other field must be present and equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented1) {
                TrailerPacksRepresented1 that = (TrailerPacksRepresented1) o;
                return ((((this.__typename.equals(that.__typename)) && (this.representativeFullPackId.equals(that.representativeFullPackId))) && (this.packName.equals(that.packName))) && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail)))
                 && (this.title.equals(that.title));
            }
            return false;
        }

        /**
         * Five fold steps; a null thumbnail contributes 0.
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
                h ^= packName.hashCode();
                h *= 1000003;
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Two child mappers, for the thumbnail and the title, shared across all trailer packs this
         * mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented1> {
            public final Thumbnail1.Mapper thumbnail1FieldMapper = new Thumbnail1.Mapper();

            public final Title1.Mapper title1FieldMapper = new Title1.Mapper();

            @Override
            public TrailerPacksRepresented1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String packName = reader.readString($responseFields[2]);
                final Thumbnail1 thumbnail = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Thumbnail1>() {
                    @Override
                    public Thumbnail1 read(ResponseReader reader) {
                        return thumbnail1FieldMapper.map(reader);
                    }
                });
                // title is required, so a null here fails the constructor's check.
                final Title1 title = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Title1>() {
                    @Override
                    public Title1 read(ResponseReader reader) {
                        return title1FieldMapper.map(reader);
                    }
                });
                return new TrailerPacksRepresented1(__typename, representativeFullPackId, packName, thumbnail, title);
            }
        }
    }

    /**
     * パックをラップするオブジェクト。
     */
    public static class TrailerPacksRepresented {
        /**
         * Two entries: __typename and the non-nullable list of trailer packs. The pagination
         * argument first: 10 sits on Title's entry for this field.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Lazy toString cache; it covers the whole list.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final List<TrailerPacksRepresented1> trailerPacksRepresented;

        /**
         * Both are required; the list is stored as given, not copied.
         */
        public TrailerPacksRepresented(@NotNull String __typename,
                @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public List<TrailerPacksRepresented1> trailerPacksRepresented() {
            return this.trailerPacksRepresented;
        }

        /**
         * Writes __typename, then each trailer pack through its own marshaller in list order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], TrailerPacksRepresented.this.__typename);
                    writer.writeList($responseFields[1], TrailerPacksRepresented.this.trailerPacksRepresented, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TrailerPacksRepresented1 item : (List<TrailerPacksRepresented1>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * The list's toString calls each element's cached toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "TrailerPacksRepresented{"
                    + "__typename=" + __typename + ", "
                    + "trailerPacksRepresented=" + trailerPacksRepresented
                    + "}";
            }
            return $toString;
        }

        /**
         * List equality is element-wise and order-sensitive.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented) {
                TrailerPacksRepresented that = (TrailerPacksRepresented) o;
                return (this.__typename.equals(that.__typename))
                 && (this.trailerPacksRepresented.equals(that.trailerPacksRepresented));
            }
            return false;
        }

        /**
         * Two fold steps; the list step uses List.hashCode over every element.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= trailerPacksRepresented.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * One TrailerPacksRepresented1 mapper shared by every list item.
         */
        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented> {
            public final TrailerPacksRepresented1.Mapper trailerPacksRepresented1FieldMapper = new TrailerPacksRepresented1.Mapper();

            @Override
            public TrailerPacksRepresented map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // Each item is read through a nested reader handed to the shared mapper.
                final List<TrailerPacksRepresented1> trailerPacksRepresented = reader.readList($responseFields[1], new ResponseReader.ListReader<TrailerPacksRepresented1>() {
                    @Override
                    public TrailerPacksRepresented1 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<TrailerPacksRepresented1>() {
                            @Override
                            public TrailerPacksRepresented1 read(ResponseReader reader) {
                                return trailerPacksRepresented1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                return new TrailerPacksRepresented(__typename, trailerPacksRepresented);
            }
        }
    }

    /**
     * One entry of Title.countryNameList, which is a nullable list; the entry itself always has a
     * name.
     */
    public static class CountryNameList {
        /**
         * Both __typename and countryName are non-nullable strings.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("countryName", "countryName", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Lazy toString cache.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final String countryName;

        /**
         * Both strings are required; either null throws with its own message.
         */
        public CountryNameList(@NotNull String __typename, @NotNull String countryName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.countryName = Utils.checkNotNull(countryName, "countryName == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         * 国名
         */
        @NotNull
        public String countryName() {
            return this.countryName;
        }

        /**
         * Writes the two strings in index order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], CountryNameList.this.__typename);
                    writer.writeString($responseFields[1], CountryNameList.this.countryName);
                }
            };
        }

        /**
         * Cached on first call.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "CountryNameList{"
                    + "__typename=" + __typename + ", "
                    + "countryName=" + countryName
                    + "}";
            }
            return $toString;
        }

        /**
         * Equal only to another CountryNameList with the same strings.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CountryNameList) {
                CountryNameList that = (CountryNameList) o;
                return (this.__typename.equals(that.__typename))
                 && (this.countryName.equals(that.countryName));
            }
            return false;
        }

        /**
         * Two fold steps, memoized.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= countryName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Reads the two strings in array order.
         */
        public static final class Mapper implements ResponseFieldMapper<CountryNameList> {
            @Override
            public CountryNameList map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String countryName = reader.readString($responseFields[1]);
                return new CountryNameList(__typename, countryName);
            }
        }
    }

    /**
     * レーティング
     */
    public static class TitleRating {
        /**
         * Two entries: __typename and ratingType, the latter a non-nullable enum carried as a
         * string. Title.titleRating itself is nullable.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("ratingType", "ratingType", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Lazy toString cache.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final VmRatingType ratingType;

        /**
         * Both values are required; a null ratingType throws with "ratingType == null".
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
         * ratingType is written back as its rawValue string, the inverse of the string the mapper
         * reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], TitleRating.this.__typename);
                    writer.writeString($responseFields[1], TitleRating.this.ratingType.rawValue());
                }
            };
        }

        /**
         * Prints ratingType through the enum's own toString.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "TitleRating{"
                    + "__typename=" + __typename + ", "
                    + "ratingType=" + ratingType
                    + "}";
            }
            return $toString;
        }

        /**
         * Compares typename and ratingType with equals.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleRating) {
                TitleRating that = (TitleRating) o;
                return (this.__typename.equals(that.__typename))
                 && (this.ratingType.equals(that.ratingType));
            }
            return false;
        }

        /**
         * Two fold steps, the second using the enum's hashCode.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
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
                final String __typename = reader.readString($responseFields[0]);
                final VmRatingType ratingType;
                String ratingTypeStr = reader.readString($responseFields[1]);
                // A non-null string is converted with VmRatingType.safeValueOf; a null one becomes
                // null and makes the constructor throw.
                ratingType = ratingTypeStr != null ? VmRatingType.safeValueOf(ratingTypeStr) : null;
                return new TitleRating(__typename, ratingType);
            }
        }
    }

    /**
     * The title's own thumbnail, requested at resolution R4X3_H960 through the argument on Title's
     * thumbnail entry.
     */
    public static class Thumbnail {
        /**
         * Same layout as the other thumbnails: __typename, url as CustomType.URL, then width and
         * height as non-nullable ints.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Lazy toString cache.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String __typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        /**
         * __typename and url are checked; width and height are stored as received.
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

        /**
         * 画像URL。
         */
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
         * Writes url through the URL adapter and the ints with writeInt, in array order.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Thumbnail.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Thumbnail.this.url);
                    writer.writeInt($responseFields[2], Thumbnail.this.width);
                    writer.writeInt($responseFields[3], Thumbnail.this.height);
                }
            };
        }

        /**
         * Prints the dimensions in decimal.
         */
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

        /**
         * Not equal to a Thumbnail1 or Thumbnail2 with the same values, because the class test
         * fails.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail) {
                Thumbnail that = (Thumbnail) o;
                return ((this.__typename.equals(that.__typename)) && (this.url.equals(that.url)))
                 && (this.width == that.width)
                 && (this.height == that.height);
            }
            return false;
        }

        /**
         * Four memoized fold steps with the ints XORed in directly.
         */
        @Override
        public int hashCode() {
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

        /**
         * Unboxes width and height from readInt; a null in either would throw.
         */
        public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
            @Override
            public Thumbnail map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final int width = reader.readInt($responseFields[2]);
                final int height = reader.readInt($responseFields[3]);
                return new Thumbnail(__typename, url, width, height);
            }
        }
    }

    /**
     * The title itself: names, texts, thumbnail, rating, year, countries, the three pack groups,
     * cast, staff, delivery flags, provider, subscription packs and categories. VmTitlePage.title
     * holds it and may be null.
     */
    public static class Title {
        /**
         * Twenty-one entries, indexed 0 to 20 in the order of the title selection in
         * QUERY_DOCUMENT; the marshaller and mapper address them by number, so inserting a field
         * shifts every later index. Arguments: thumbnail resolution R4X3_H960, and pagination
         * first "10", "20" and "100" for the trailer, single and multi packs.
         */
        public static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
            .put("resolution", "R4X3_H960")
            .build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleCatchcopySentence", "titleCatchcopySentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleIntroductionSentence", "titleIntroductionSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleRating", "titleRating", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("yearFrom", "yearFrom", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("countryNameList", "countryNameList", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("trailerPacksRepresented", "trailerPacksRepresented", new UnmodifiableMapBuilder<String, Object>(1)
            .put("pagination", new UnmodifiableMapBuilder<String, Object>(1)
                .put("first", "10")
            .build())
            .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented", new UnmodifiableMapBuilder<String, Object>(1)
            .put("pagination", new UnmodifiableMapBuilder<String, Object>(1)
                .put("first", "20")
            .build())
            .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleOutlineSentence", "titleOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleCast", "titleCast", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleStaff", "titleStaff", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("copyrightSentence", "copyrightSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("multiPacksRepresented", "multiPacksRepresented", new UnmodifiableMapBuilder<String, Object>(1)
            .put("pagination", new UnmodifiableMapBuilder<String, Object>(1)
                .put("first", "100")
            .build())
            .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("categories", "categories", null, false, Collections.<ResponseField.Condition>emptyList())};

        /**
         * Read from entry 0, __typename; named typename here, with the accessor keeping the
         * GraphQL name.
         */
        @NotNull
        public final String typename;

        @NotNull
        public final String titleName;

        @Nullable
        public final Thumbnail thumbnail;

        @Nullable
        public final String titleCatchcopySentence;

        @Nullable
        public final String titleIntroductionSentence;

        @NotNull
        public final VmSubtitleDubType subtitleDubType;

        @Nullable
        public final TitleRating titleRating;

        /**
         * Boxed Integer because the field is nullable; null means the response had no year.
         */
        @Nullable
        public final Integer yearFrom;

        /**
         * Nullable list; null and an empty list are kept distinct, and each is compared as
         * received.
         */
        @Nullable
        public final List<CountryNameList> countryNameList;

        @NotNull
        public final TrailerPacksRepresented trailerPacksRepresented;

        @NotNull
        public final SinglePacksRepresented singlePacksRepresented;

        @Nullable
        public final String titleOutlineSentence;

        @Nullable
        public final List<TitleCast> titleCast;

        @Nullable
        public final List<TitleStaff> titleStaff;

        @NotNull
        public final VmQualityConsent qualityConsent;

        @NotNull
        public final TitleDelivery titleDelivery;

        @NotNull
        public final ServiceProvider serviceProvider;

        @Nullable
        public final String copyrightSentence;

        @NotNull
        public final MultiPacksRepresented multiPacksRepresented;

        @Nullable
        public final List<SubscriptionPackPrice1> subscriptionPackPrices;

        @NotNull
        public final List<Category> categories;

        /**
         * Lazy toString cache; the first call walks the whole title tree and fills every nested
         * cache along the way.
         */
        public transient volatile String $toString;

        /**
         * Memoized hash of the whole title; computing it hashes every nested object once.
         */
        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Eleven values are null-checked; the ten nullable ones, including the four nullable
         * lists, are stored as given and never replaced by empty lists.
         */
        public Title(@NotNull String __typename, @NotNull String titleName, @Nullable Thumbnail thumbnail,
                @Nullable String titleCatchcopySentence, @Nullable String titleIntroductionSentence,
                @NotNull VmSubtitleDubType subtitleDubType, @Nullable TitleRating titleRating,
                @Nullable Integer yearFrom, @Nullable List<CountryNameList> countryNameList,
                @NotNull TrailerPacksRepresented trailerPacksRepresented,
                @NotNull SinglePacksRepresented singlePacksRepresented,
                @Nullable String titleOutlineSentence, @Nullable List<TitleCast> titleCast,
                @Nullable List<TitleStaff> titleStaff, @NotNull VmQualityConsent qualityConsent,
                @NotNull TitleDelivery titleDelivery, @NotNull ServiceProvider serviceProvider,
                @Nullable String copyrightSentence, @NotNull MultiPacksRepresented multiPacksRepresented,
                @Nullable List<SubscriptionPackPrice1> subscriptionPackPrices,
                @NotNull List<Category> categories) {
            this.typename = Utils.checkNotNull(__typename, "__typename == null");
            this.titleName = Utils.checkNotNull(titleName, "titleName == null");
            this.thumbnail = thumbnail;
            this.titleCatchcopySentence = titleCatchcopySentence;
            this.titleIntroductionSentence = titleIntroductionSentence;
            this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
            this.titleRating = titleRating;
            this.yearFrom = yearFrom;
            this.countryNameList = countryNameList;
            this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
            this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
            this.titleOutlineSentence = titleOutlineSentence;
            this.titleCast = titleCast;
            this.titleStaff = titleStaff;
            this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
            this.titleDelivery = Utils.checkNotNull(titleDelivery, "titleDelivery == null");
            this.serviceProvider = Utils.checkNotNull(serviceProvider, "serviceProvider == null");
            this.copyrightSentence = copyrightSentence;
            this.multiPacksRepresented = Utils.checkNotNull(multiPacksRepresented, "multiPacksRepresented == null");
            this.subscriptionPackPrices = subscriptionPackPrices;
            this.categories = Utils.checkNotNull(categories, "categories == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String titleName() {
            return this.titleName;
        }

        @Nullable
        public Thumbnail thumbnail() {
            return this.thumbnail;
        }

        @Nullable
        public String titleCatchcopySentence() {
            return this.titleCatchcopySentence;
        }

        @Nullable
        public String titleIntroductionSentence() {
            return this.titleIntroductionSentence;
        }

        @NotNull
        public VmSubtitleDubType subtitleDubType() {
            return this.subtitleDubType;
        }

        @Nullable
        public TitleRating titleRating() {
            return this.titleRating;
        }

        @Nullable
        public Integer yearFrom() {
            return this.yearFrom;
        }

        @Nullable
        public List<CountryNameList> countryNameList() {
            return this.countryNameList;
        }

        @NotNull
        public TrailerPacksRepresented trailerPacksRepresented() {
            return this.trailerPacksRepresented;
        }

        @NotNull
        public SinglePacksRepresented singlePacksRepresented() {
            return this.singlePacksRepresented;
        }

        @Nullable
        public String titleOutlineSentence() {
            return this.titleOutlineSentence;
        }

        @Nullable
        public List<TitleCast> titleCast() {
            return this.titleCast;
        }

        @Nullable
        public List<TitleStaff> titleStaff() {
            return this.titleStaff;
        }

        @NotNull
        public VmQualityConsent qualityConsent() {
            return this.qualityConsent;
        }

        @NotNull
        public TitleDelivery titleDelivery() {
            return this.titleDelivery;
        }

        @NotNull
        public ServiceProvider serviceProvider() {
            return this.serviceProvider;
        }

        @Nullable
        public String copyrightSentence() {
            return this.copyrightSentence;
        }

        @NotNull
        public MultiPacksRepresented multiPacksRepresented() {
            return this.multiPacksRepresented;
        }

        @Nullable
        public List<SubscriptionPackPrice1> subscriptionPackPrices() {
            return this.subscriptionPackPrices;
        }

        @NotNull
        public List<Category> categories() {
            return this.categories;
        }

        /**
         * Writes all twenty-one entries in index order. Enums become rawValue strings, nullable
         * objects become null objects when absent, and each list element is written through its
         * own marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], Title.this.typename);
                    writer.writeString($responseFields[1], Title.this.titleName);
                    writer.writeObject($responseFields[2], Title.this.thumbnail != null ? Title.this.thumbnail.marshaller() : null);
                    writer.writeString($responseFields[3], Title.this.titleCatchcopySentence);
                    writer.writeString($responseFields[4], Title.this.titleIntroductionSentence);
                    writer.writeString($responseFields[5], Title.this.subtitleDubType.rawValue());
                    writer.writeObject($responseFields[6], Title.this.titleRating != null ? Title.this.titleRating.marshaller() : null);
                    // writeInt receives the boxed yearFrom, which may be null.
                    writer.writeInt($responseFields[7], Title.this.yearFrom);
                    writer.writeList($responseFields[8], Title.this.countryNameList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (CountryNameList $item : (List<CountryNameList>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // The three pack groups are required, so their marshallers are passed without
                    // null tests.
                    writer.writeObject($responseFields[9], Title.this.trailerPacksRepresented.marshaller());
                    writer.writeObject($responseFields[10], Title.this.singlePacksRepresented.marshaller());
                    writer.writeString($responseFields[11], Title.this.titleOutlineSentence);
                    writer.writeList($responseFields[12], Title.this.titleCast, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TitleCast $item : (List<TitleCast>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[13], Title.this.titleStaff, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TitleStaff $item : (List<TitleStaff>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // qualityConsent is written back as its rawValue string, matching the string
                    // read at index 14.
                    writer.writeString($responseFields[14], Title.this.qualityConsent.rawValue());
                    writer.writeObject($responseFields[15], Title.this.titleDelivery.marshaller());
                    writer.writeObject($responseFields[16], Title.this.serviceProvider.marshaller());
                    writer.writeString($responseFields[17], Title.this.copyrightSentence);
                    writer.writeObject($responseFields[18], Title.this.multiPacksRepresented.marshaller());
                    writer.writeList($responseFields[19], Title.this.subscriptionPackPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SubscriptionPackPrice1 $item : (List<SubscriptionPackPrice1>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[20], Title.this.categories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Category $item : (List<Category>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                }
            };
        }

        /**
         * Concatenates all twenty-one fields; nested objects and lists supply their own cached
         * text.
         */
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Title{"
                    + "__typename=" + typename + ", "
                    + "titleName=" + titleName + ", "
                    + "thumbnail=" + thumbnail + ", "
                    + "titleCatchcopySentence=" + titleCatchcopySentence + ", "
                    + "titleIntroductionSentence=" + titleIntroductionSentence + ", "
                    + "subtitleDubType=" + subtitleDubType + ", "
                    + "titleRating=" + titleRating + ", "
                    + "yearFrom=" + yearFrom + ", "
                    + "countryNameList=" + countryNameList + ", "
                    + "trailerPacksRepresented=" + trailerPacksRepresented + ", "
                    + "singlePacksRepresented=" + singlePacksRepresented + ", "
                    + "titleOutlineSentence=" + titleOutlineSentence + ", "
                    + "titleCast=" + titleCast + ", "
                    + "titleStaff=" + titleStaff + ", "
                    + "qualityConsent=" + qualityConsent + ", "
                    + "titleDelivery=" + titleDelivery + ", "
                    + "serviceProvider=" + serviceProvider + ", "
                    + "copyrightSentence=" + copyrightSentence + ", "
                    + "multiPacksRepresented=" + multiPacksRepresented + ", "
                    + "subscriptionPackPrices=" + subscriptionPackPrices + ", "
                    + "categories=" + categories
                    + "}";
            }
            return $toString;
        }

        /**
         * Ten nullable fields are compared null-safely; the rest must be present and equal, lists
         * element by element in order.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Title) {
                Title that = (Title) o;
                return this.typename.equals(that.typename)
                 && this.titleName.equals(that.titleName)
                 && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
                 && (this.titleCatchcopySentence == null ? that.titleCatchcopySentence == null : this.titleCatchcopySentence.equals(that.titleCatchcopySentence))
                 && (this.titleIntroductionSentence == null ? that.titleIntroductionSentence == null : this.titleIntroductionSentence.equals(that.titleIntroductionSentence))
                 && this.subtitleDubType.equals(that.subtitleDubType)
                 && (this.titleRating == null ? that.titleRating == null : this.titleRating.equals(that.titleRating))
                 && (this.yearFrom == null ? that.yearFrom == null : this.yearFrom.equals(that.yearFrom))
                 && (this.countryNameList == null ? that.countryNameList == null : this.countryNameList.equals(that.countryNameList))
                 && this.trailerPacksRepresented.equals(that.trailerPacksRepresented)
                 && this.singlePacksRepresented.equals(that.singlePacksRepresented)
                 && (this.titleOutlineSentence == null ? that.titleOutlineSentence == null : this.titleOutlineSentence.equals(that.titleOutlineSentence))
                 && (this.titleCast == null ? that.titleCast == null : this.titleCast.equals(that.titleCast))
                 && (this.titleStaff == null ? that.titleStaff == null : this.titleStaff.equals(that.titleStaff))
                 && this.qualityConsent.equals(that.qualityConsent)
                 && this.titleDelivery.equals(that.titleDelivery)
                 && this.serviceProvider.equals(that.serviceProvider)
                 && (this.copyrightSentence == null ? that.copyrightSentence == null : this.copyrightSentence.equals(that.copyrightSentence))
                 && this.multiPacksRepresented.equals(that.multiPacksRepresented)
                 && (this.subscriptionPackPrices == null ? that.subscriptionPackPrices == null : this.subscriptionPackPrices.equals(that.subscriptionPackPrices))
                 && this.categories.equals(that.categories);
            }
            return false;
        }

        /**
         * Twenty-one fold steps in declaration order; each null field contributes 0 to its step.
         */
        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= titleName.hashCode();
                h *= 1000003;
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= (titleCatchcopySentence == null) ? 0 : titleCatchcopySentence.hashCode();
                h *= 1000003;
                h ^= (titleIntroductionSentence == null) ? 0 : titleIntroductionSentence.hashCode();
                h *= 1000003;
                h ^= subtitleDubType.hashCode();
                h *= 1000003;
                h ^= (titleRating == null) ? 0 : titleRating.hashCode();
                h *= 1000003;
                h ^= (yearFrom == null) ? 0 : yearFrom.hashCode();
                h *= 1000003;
                h ^= (countryNameList == null) ? 0 : countryNameList.hashCode();
                h *= 1000003;
                h ^= trailerPacksRepresented.hashCode();
                h *= 1000003;
                h ^= singlePacksRepresented.hashCode();
                h *= 1000003;
                h ^= (titleOutlineSentence == null) ? 0 : titleOutlineSentence.hashCode();
                h *= 1000003;
                h ^= (titleCast == null) ? 0 : titleCast.hashCode();
                h *= 1000003;
                h ^= (titleStaff == null) ? 0 : titleStaff.hashCode();
                h *= 1000003;
                h ^= qualityConsent.hashCode();
                h *= 1000003;
                h ^= titleDelivery.hashCode();
                h *= 1000003;
                h ^= serviceProvider.hashCode();
                h *= 1000003;
                h ^= (copyrightSentence == null) ? 0 : copyrightSentence.hashCode();
                h *= 1000003;
                h ^= multiPacksRepresented.hashCode();
                h *= 1000003;
                h ^= (subscriptionPackPrices == null) ? 0 : subscriptionPackPrices.hashCode();
                h *= 1000003;
                h ^= categories.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * Twelve child mappers, one per nested object or list element type, created with this
         * mapper and reused for every title it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<Title> {
            public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

            public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

            public final CountryNameList.Mapper countryNameListFieldMapper = new CountryNameList.Mapper();

            public final TrailerPacksRepresented.Mapper trailerPacksRepresentedFieldMapper = new TrailerPacksRepresented.Mapper();

            public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

            public final TitleCast.Mapper titleCastFieldMapper = new TitleCast.Mapper();

            public final TitleStaff.Mapper titleStaffFieldMapper = new TitleStaff.Mapper();

            public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

            public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

            public final MultiPacksRepresented.Mapper multiPacksRepresentedFieldMapper = new MultiPacksRepresented.Mapper();

            public final SubscriptionPackPrice1.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice1.Mapper();

            public final Category.Mapper categoryFieldMapper = new Category.Mapper();

            @Override
            public Title map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String titleName = reader.readString($responseFields[1]);
                final Thumbnail thumbnail = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Thumbnail>() {
                    @Override
                    public Thumbnail read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                final String titleCatchcopySentence = reader.readString($responseFields[3]);
                final String titleIntroductionSentence = reader.readString($responseFields[4]);
                // Read as a raw string; converted only in the final constructor call.
                final String subtitleDubType = reader.readString($responseFields[5]);
                final TitleRating titleRating = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<TitleRating>() {
                    @Override
                    public TitleRating read(ResponseReader reader) {
                        return titleRatingFieldMapper.map(reader);
                    }
                });
                // Kept boxed, so a null year stays null instead of throwing on unboxing.
                final Integer yearFrom = reader.readInt($responseFields[7]);
                // Nullable list, read item by item through the shared CountryNameList mapper.
                final List<CountryNameList> countryNameList = reader.readList($responseFields[8], new ResponseReader.ListReader<CountryNameList>() {
                    @Override
                    public CountryNameList read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<CountryNameList>() {
                            @Override
                            public CountryNameList read(ResponseReader reader) {
                                return countryNameListFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final TrailerPacksRepresented trailerPacksRepresented = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<TrailerPacksRepresented>() {
                    @Override
                    public TrailerPacksRepresented read(ResponseReader reader) {
                        return trailerPacksRepresentedFieldMapper.map(reader);
                    }
                });
                final SinglePacksRepresented singlePacksRepresented = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<SinglePacksRepresented>() {
                    @Override
                    public SinglePacksRepresented read(ResponseReader reader) {
                        return singlePacksRepresentedFieldMapper.map(reader);
                    }
                });
                final String titleOutlineSentence = reader.readString($responseFields[11]);
                final List<TitleCast> titleCast = reader.readList($responseFields[12], new ResponseReader.ListReader<TitleCast>() {
                    @Override
                    public TitleCast read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<TitleCast>() {
                            @Override
                            public TitleCast read(ResponseReader reader) {
                                return titleCastFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<TitleStaff> titleStaff = reader.readList($responseFields[13], new ResponseReader.ListReader<TitleStaff>() {
                    @Override
                    public TitleStaff read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<TitleStaff>() {
                            @Override
                            public TitleStaff read(ResponseReader reader) {
                                return titleStaffFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Read as a raw string like subtitleDubType, and converted at the end.
                final String qualityConsent = reader.readString($responseFields[14]);
                final TitleDelivery titleDelivery = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<TitleDelivery>() {
                    @Override
                    public TitleDelivery read(ResponseReader reader) {
                        return titleDeliveryFieldMapper.map(reader);
                    }
                });
                final ServiceProvider serviceProvider = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<ServiceProvider>() {
                    @Override
                    public ServiceProvider read(ResponseReader reader) {
                        return serviceProviderFieldMapper.map(reader);
                    }
                });
                final String copyrightSentence = reader.readString($responseFields[17]);
                // Required pack group; its list is read by MultiPacksRepresented.Mapper.
                final MultiPacksRepresented multiPacksRepresented = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<MultiPacksRepresented>() {
                    @Override
                    public MultiPacksRepresented read(ResponseReader reader) {
                        return multiPacksRepresentedFieldMapper.map(reader);
                    }
                });
                final List<SubscriptionPackPrice1> subscriptionPackPrices = reader.readList($responseFields[19], new ResponseReader.ListReader<SubscriptionPackPrice1>() {
                    @Override
                    public SubscriptionPackPrice1 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<SubscriptionPackPrice1>() {
                            @Override
                            public SubscriptionPackPrice1 read(ResponseReader reader) {
                                return subscriptionPackPriceFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Required category list; each item goes through the shared Category mapper.
                final List<Category> categories = reader.readList($responseFields[20], new ResponseReader.ListReader<Category>() {
                    @Override
                    public Category read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<Category>() {
                            @Override
                            public Category read(ResponseReader reader) {
                                return categoryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // subtitleDubType and qualityConsent are converted inline with safeValueOf; a null
                // string becomes null and fails the constructor's non-null check.
                return new Title(__typename, titleName, thumbnail, titleCatchcopySentence, titleIntroductionSentence, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null, titleRating, yearFrom, countryNameList, trailerPacksRepresented, singlePacksRepresented, titleOutlineSentence, titleCast, titleStaff, qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null, titleDelivery, serviceProvider, copyrightSentence, multiPacksRepresented, subscriptionPackPrices, categories);
            }
        }
    }

    /**
     * Page-level tracking for the title page (VmTitlePage.pageTracking), requested with pageType
     * "st_title".
     */
    public static class PageTracking {
        /**
         * ultPage is a non-nullable TRACKINGPARAMETERS scalar.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };

        /**
         * Lazy toString cache; in this class and the next two, the caches are named cachedString,
         * cachedHash and hashCalculated.
         */
        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashCalculated;

        @NotNull
        public final String typename;

        @NotNull
        public final String ultPage;

        /**
         * Both values are required; either null throws with its own message.
         */
        public PageTracking(@NotNull String typename, @NotNull String ultPage) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.ultPage = Utils.checkNotNull(ultPage, "ultPage == null");
        }

        /**
         * 型名
         *
         * @return 型名
         */
        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * Equal only to another PageTracking with equal typename and ultPage.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RentalProgramQuery.PageTracking) {
                    RentalProgramQuery.PageTracking that = (RentalProgramQuery.PageTracking)o;
                    return this.typename.equals(that.typename) && this.ultPage.equals(that.ultPage);
                } else {
                    return false;
                }
            }
        }

        /**
         * Two fold steps; hashCalculated is set after cachedHash so a thread that reads true also
         * sees the stored hash.
         */
        @Override
        public int hashCode() {
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.ultPage.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        /**
         * Writes ultPage through the TRACKINGPARAMETERS adapter after the typename.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(PageTracking.fields[0], PageTracking.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) PageTracking.fields[1], PageTracking.this.ultPage);
                }
            };
        }

        /**
         * A single concatenation, cached on the first call.
         */
        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "PageTracking{__typename=" + this.typename + ", ultPage=" + this.ultPage + "}";
            }

            return this.cachedString;
        }

        /**
         * 計測用パラメータ
         *
         * @return 計測用パラメータ
         */
        @NotNull
        public String ultPage() {
            return this.ultPage;
        }

        /**
         * Reads the two fields in array order.
         */
        public static final class Mapper implements ResponseFieldMapper<PageTracking> {
            @Override
            public PageTracking map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String ultPage = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new PageTracking(typename, ultPage);
            }
        }
    }

    /**
     * The top-level object of the response: page tracking plus the optional title. It is built
     * only by Data.Mapper.
     */
    public static class VmTitlePage {
        /**
         * pageTracking carries the argument pageType "st_title" and is required; title is
         * nullable, so a page can arrive without a title.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1).put("pageType", "st_title").build(), false, Collections.emptyList()),
                ResponseField.forObject("title", "title", null, true, Collections.emptyList())
        };

        /**
         * Lazy toString cache; the first call includes the whole title tree.
         */
        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashCalculated;

        @NotNull
        public final String typename;

        @NotNull
        public final PageTracking pageTracking;

        @Nullable
        public final Title title;

        /**
         * pageTracking is checked; title is stored as given and may be null.
         */
        public VmTitlePage(@NotNull String typename, @NotNull PageTracking pageTracking, @Nullable Title title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
            this.title = title;
        }

        /**
         * 型名
         *
         * @return 型名
         */
        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * title is compared null-safely after typename and pageTracking.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RentalProgramQuery.VmTitlePage) {
                    RentalProgramQuery.VmTitlePage that = (RentalProgramQuery.VmTitlePage)o;
                    return this.typename.equals(that.typename) && this.pageTracking.equals(that.pageTracking) && (this.title == null ? that.title == null : this.title.equals(that.title));
                } else {
                    return false;
                }
            }
        }

        /**
         * A null title contributes 0 to the last step; otherwise the title's memoized hash is
         * used.
         */
        @Override
        public int hashCode() {
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.pageTracking.hashCode();
                h *= 1000003;
                h ^= this.title == null ? 0 : this.title.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        /**
         * A null title is written as a null object; pageTracking is always present.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(VmTitlePage.fields[0], VmTitlePage.this.typename);
                    writer.writeObject(VmTitlePage.fields[1], VmTitlePage.this.pageTracking.marshaller());
                    writer.writeObject(VmTitlePage.fields[2], VmTitlePage.this.title != null ? VmTitlePage.this.title.marshaller() : null);
                }
            };
        }

        @NotNull
        public PageTracking pageTracking() {
            return this.pageTracking;
        }

        /**
         * タイトル
         *
         * @return タイトル
         */
        @Nullable
        public Title title() {
            return this.title;
        }

        /**
         * Cached text including the nested title's cached text, or "null" when there is no title.
         */
        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "VmTitlePage{__typename=" + this.typename + ", pageTracking=" + this.pageTracking + ", title=" + this.title + "}";
            }

            return this.cachedString;
        }

        /**
         * Two child mappers, shared across every page this mapper reads.
         */
        public static final class Mapper implements ResponseFieldMapper<VmTitlePage> {
            public final RentalProgramQuery.PageTracking.Mapper pageTrackingFieldMapper = new RentalProgramQuery.PageTracking.Mapper();

            public final RentalProgramQuery.Title.Mapper titleFieldMapper = new RentalProgramQuery.Title.Mapper();

            public VmTitlePage map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final PageTracking pageTracking = reader.readObject(fields[1], new ResponseReader.ObjectReader<PageTracking>() {
                    public RentalProgramQuery.PageTracking read(ResponseReader reader) {
                        return Mapper.this.pageTrackingFieldMapper.map(reader);
                    }
                });
                // title is nullable; a null in the response leaves this local null, which the
                // constructor accepts.
                final Title title = reader.readObject(fields[2], new ResponseReader.ObjectReader<Title>() {
                    public RentalProgramQuery.Title read(ResponseReader reader) {
                        return Mapper.this.titleFieldMapper.map(reader);
                    }
                });
                return new VmTitlePage(typename, pageTracking, title);
            }
        }
    }

    /**
     * Root of the response tree: what parse returns inside a Response and what wrapData passes
     * through.
     */
    public static class Data implements Operation.Data {
        /**
         * vmTitlePage takes fullTitleId and device as Variable references with variableName "id"
         * and "device", so their values come from the Variables map under those keys. The field is
         * nullable.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forObject("vmTitlePage", "vmTitlePage", new UnmodifiableMapBuilder<String, Object>(2).put("fullTitleId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).put("device", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "device").build()).build(), true, Collections.emptyList())
        };

        /**
         * Lazy toString cache for the whole response.
         */
        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashCalculated;

        @Nullable
        public final VmTitlePage vmTitlePage;

        /**
         * No check: a null vmTitlePage is a legal value, meaning the response held no page.
         */
        public Data(@Nullable VmTitlePage vmTitlePage) {
            this.vmTitlePage = vmTitlePage;
        }

        /**
         * Equality is decided by vmTitlePage alone, compared null-safely.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RentalProgramQuery.Data) {
                    RentalProgramQuery.Data that = (RentalProgramQuery.Data)o;
                    return this.vmTitlePage == null ? that.vmTitlePage == null : this.vmTitlePage.equals(that.vmTitlePage);
                } else {
                    return false;
                }
            }
        }

        /**
         * One fold step: with a null vmTitlePage, h = (1 * 1000003) ^ 0 = 1000003, so every
         * page-less Data hashes to 1000003.
         */
        @Override
        public int hashCode() {
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.vmTitlePage == null ? 0 : this.vmTitlePage.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        /**
         * Writes vmTitlePage through its marshaller, or a null object when it is absent.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(RentalProgramQuery.Data.fields[0], RentalProgramQuery.Data.this.vmTitlePage != null ? RentalProgramQuery.Data.this.vmTitlePage.marshaller() : null);
                }
            };
        }

        /**
         * Cached; it embeds the full page text, or "null".
         */
        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Data{vmTitlePage=" + this.vmTitlePage + "}";
            }

            return this.cachedString;
        }

        /**
         * タイトルページ
         *
         * @return タイトルページ
         */
        @Nullable
        public VmTitlePage vmTitlePage() {
            return this.vmTitlePage;
        }

        /**
         * Entry point for parsing: responseFieldMapper() creates one of these, and its constructor
         * builds the whole chain of child mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final RentalProgramQuery.VmTitlePage.Mapper vmTitlePageFieldMapper = new RentalProgramQuery.VmTitlePage.Mapper();

            public RentalProgramQuery.Data map(ResponseReader reader) {
                // The callback runs the shared VmTitlePage mapper on the nested object; a null
                // page leaves this local null.
                final VmTitlePage vmTitlePage = reader.readObject(fields[0], new ResponseReader.ObjectReader<VmTitlePage>() {
                    public RentalProgramQuery.VmTitlePage read(ResponseReader reader) {
                        return Mapper.this.vmTitlePageFieldMapper.map(reader);
                    }
                });
                return new RentalProgramQuery.Data(vmTitlePage);
            }
        }
    }
}
