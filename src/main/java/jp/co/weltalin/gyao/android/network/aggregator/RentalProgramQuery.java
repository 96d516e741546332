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
import com.apollographql.apollo.api.internal.Utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
    /**
     * This id is sent in place of the query text when the request is composed with
     * autoPersistQueries on, so it and QUERY_DOCUMENT must be changed together or the id will name
     * a different query.
     */
    public static final String OPERATION_ID = "a1470ccdebfc42a048b8ea6ec72aa39a669ca1d0ed4f98766ba9e80ce39b77e2";

    /**
     * The page sizes written into the document cap what one response can hold: at most 10 trailer
     * packs, 20 single packs and 100 multi-packs, and only the first price of each multi-pack.
     * Raising them means editing this string and OPERATION_ID.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query RentalProgramQuery($id: ID!, $device: VmDevice!) {\n  vmTitlePage(fullTitleId: $id, device: $device) {\n    __typename\n    pageTracking(pageType: \"st_title\") {\n      __typename\n      ultPage\n    }\n    title {\n      __typename\n      titleName\n      thumbnail(resolution: R4X3_H960) {\n        __typename\n        url\n        width\n        height\n      }\n      titleCatchcopySentence\n      titleIntroductionSentence\n      subtitleDubType\n      titleRating {\n        __typename\n        ratingType\n      }\n      yearFrom\n      countryNameList {\n        __typename\n        countryName\n      }\n      trailerPacksRepresented(pagination: {first: 10}) {\n        __typename\n        trailerPacksRepresented {\n          __typename\n          representativeFullPackId\n          packName\n          thumbnail(resolution: R4X3_H480) {\n            __typename\n            url\n            width\n            height\n          }\n          title {\n            __typename\n            link {\n              __typename\n              tracking {\n                __typename\n                ultLink\n              }\n            }\n          }\n        }\n      }\n      singlePacksRepresented(pagination: {first: 20}) {\n        __typename\n        singlePacksRepresented {\n          __typename\n          representativeFullPackId\n          packName\n          storyOutlineSentence\n          thumbnail(resolution: R4X3_H480) {\n            __typename\n            url\n            width\n            height\n          }\n          link {\n            __typename\n            tracking {\n              __typename\n              ultLink\n            }\n          }\n          purchased\n          packType\n          hasStoryPreview\n          playTime\n          subscriptionPackPrices {\n            __typename\n            subscriptionPackId\n          }\n        }\n      }\n      titleOutlineSentence\n      titleCast {\n        __typename\n        titleCastName\n        titleActorName\n      }\n      titleStaff {\n        __typename\n        titleStaffRole\n        titleStaffName\n      }\n      qualityConsent\n      titleDelivery {\n        __typename\n        allowPc\n        allowSmt\n        allowCc\n        allowFireTv\n        allowAirplay\n        allowAndroidTv\n      }\n      serviceProvider {\n        __typename\n        providerName\n      }\n      copyrightSentence\n      multiPacksRepresented(pagination: {first: 100}) {\n        __typename\n        multiPacksRepresented {\n          __typename\n          packName\n          numberOfStories\n          packPrices(first: 1) {\n            __typename\n            packPriceId\n            price {\n              __typename\n              price\n              tax\n            }\n            previousStandardPrice {\n              __typename\n              price\n              tax\n            }\n            subtitleDubType\n            packType\n            deliveryLimitDate\n            rentalDays\n            viewDays\n            qualityConsent\n            purchaseLink {\n              __typename\n              tracking {\n                __typename\n                ultLink\n              }\n            }\n            purchased\n          }\n        }\n      }\n      subscriptionPackPrices {\n        __typename\n        subscriptionPackId\n        packType\n        packName\n        price {\n          __typename\n          price\n          tax\n        }\n        purchaseLink {\n          __typename\n          tracking {\n            __typename\n            ultLink\n          }\n        }\n        link {\n          __typename\n          tracking {\n            __typename\n            ultLink\n          }\n          url\n        }\n        purchased\n      }\n      categories {\n        __typename\n        largeCategory {\n          __typename\n          id\n          largeCategoryName\n        }\n        middleCategory {\n          __typename\n          id\n          middleCategoryName\n        }\n      }\n    }\n  }\n}");

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "RentalProgramQuery";
        }
    };

    public final RentalProgramQuery.Variables variables;

    /**
     * Both values are checked here because Variables stores them without checking, and its
     * marshaller would fail later on a null device.
     */
    public RentalProgramQuery(@NotNull String id, @NotNull VmDevice device) {
        Utils.checkNotNull(id, "id == null");
        Utils.checkNotNull(device, "device == null");
        this.variables = new RentalProgramQuery.Variables(id, device);
    }

    @NotNull
    @Override
    public RentalProgramQuery.Variables variables() {
        return variables;
    }

    @Override
    public ResponseFieldMapper<RentalProgramQuery.Data> responseFieldMapper() {
        return new RentalProgramQuery.Data.Mapper();
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // Defaults to no persisted-query lookup and always sends the full document, so the server
        // never needs to recognise OPERATION_ID for this path.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Lets the caller choose persisted-query mode and whether the document text goes in the
        // body.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull BufferedSource source) {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull BufferedSource source,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Uses the adapters passed in. Custom types such as ID and TRACKINGPARAMETERS are decoded
        // through them.
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull ByteString byteString) {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public Response<RentalProgramQuery.Data> parse(@NotNull ByteString byteString,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // Copies the bytes into a Buffer so that parsing shares the BufferedSource path.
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
        // Data is also the wrapped type for this query, so it is returned unchanged.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    @NotNull
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public @NotNull String id;

        public @NotNull VmDevice device;

        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        public Builder device(@NotNull VmDevice device) {
            this.device = device;
            return this;
        }

        /**
         * Goes through the public constructor, so the same null checks run a second time.
         */
        public RentalProgramQuery build() {
            Utils.checkNotNull(id, "id == null");
            Utils.checkNotNull(device, "device == null");
            return new RentalProgramQuery(id, device);
        }
    }

    public static class MiddleCategory {
        /**
         * Marshaller and Mapper address these entries by position, so the order here must match
         * both; reordering without updating them would write or read a value under the wrong
         * field.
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

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        /**
         * Every field is required, so a response missing any of them throws here instead of
         * producing a partial object.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Writes in the same field order as Mapper reads.
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], id);
                    writer.writeString(fields[2], middleCategoryName);
                }
            };
        }

        @Override
        public String toString() {
            // Lazily built once and reused. A race only builds the same immutable string twice.
            if ($toString == null) {
                $toString = "MiddleCategory{"
                    + "__typename=" + typename + ", "
                    + "id=" + id + ", "
                    + "middleCategoryName=" + middleCategoryName
                    + "}";
            }
            return $toString;
        }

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

        @Override
        public int hashCode() {
            // A separate flag is kept because zero is a valid hash and cannot mark "not yet
            // computed". Two threads may both compute it, but the fields are final so they store
            // the same value.
            if (!$hashCodeMemoized) {
                // Each step multiplies then XORs, and int overflow just wraps. For example, h
                // becomes 1000003 after the first multiply, then is XORed with the typename hash
                // before the next multiply.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= id.hashCode();
                h *= 1000003;
                h ^= middleCategoryName.hashCode();
                // The hash is stored before the flag is set. Both fields are volatile, so a thread
                // that sees the flag as true also sees the finished hash, never a stale zero.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<MiddleCategory> {
            @Override
            public MiddleCategory map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // The ID custom type arrives as a String. A null from the server for any of these
                // three reaches the constructor and fails its null check.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String middleCategoryName = reader.readString(fields[2]);
                return new MiddleCategory(__typename, id, middleCategoryName);
            }
        }
    }

    public static class LargeCategory {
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

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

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

    public static class Category {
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

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Category(@NotNull String typename, @NotNull LargeCategory largeCategory,
                @Nullable MiddleCategory middleCategory) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.largeCategory = Utils.checkNotNull(largeCategory, "largeCategory == null");
            // No check here, because a category may have no middle category.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeObject(fields[1], largeCategory.marshaller());
                    // An absent middle category is written as an explicit null rather than
                    // skipped.
                    writer.writeObject(fields[2], middleCategory != null ? middleCategory.marshaller() : null);
                }
            };
        }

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

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= largeCategory.hashCode();
                h *= 1000003;
                // A missing middle category contributes 0, consistent with equals treating two
                // nulls as equal.
                h ^= (middleCategory == null) ? 0 : middleCategory.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Category> {
            /**
             * These nested mappers hold no per-call state, so one instance is reused for every
             * category read through this mapper.
             */
            public final LargeCategory.Mapper largeCategoryFieldMapper = new LargeCategory.Mapper();

            public final MiddleCategory.Mapper middleCategoryFieldMapper = new MiddleCategory.Mapper();

            @Override
            public Category map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                // The nested reader given to the callback is positioned inside the largeCategory
                // object, so the child mapper reads its own fields array from there.
                final LargeCategory largeCategory = reader.readObject(fields[1], new ResponseReader.ObjectReader<LargeCategory>() {
                    @Override
                    public LargeCategory read(ResponseReader reader) {
                        return largeCategoryFieldMapper.map(reader);
                    }
                });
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

    public static class Tracking4 {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String ultLink;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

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

        public ResponseFieldMarshaller marshaller() {
            // Rebuilt on each call; it captures this instance's final fields.
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], ultLink);
                }
            };
        }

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

        public static final class Mapper implements ResponseFieldMapper<Tracking4> {
            @Override
            public Tracking4 map(ResponseReader reader) {
                final String __typename = reader.readString(fields[0]);
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new Tracking4(__typename, ultLink);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * The insertion order (id, then device) is the order of the map returned by valueMap().
         * The map is transient and excluded from serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        public final String id;

        @NotNull
        public final VmDevice device;

        /**
         * Null checks are left to the caller; RentalProgramQuery's constructor performs them
         * before calling this.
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

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view of the backing map, not a copy.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) {
                    // The id goes through the ID custom-type adapter, while the enum is sent as
                    // its raw string value.
                    writer.writeCustom("id", CustomType.ID, id);
                    writer.writeString("device", device.rawValue());
                }
            };
        }
    }
}
