package jp.co.weltalin.gyao.android.network.aggregator.trailerrepresentedpack;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.ResponseWriter;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ReportUtils;
import unnamed.StringBuilderFactory;
import unnamed.ToStringHelper;

/**
 * Query typed on Data for both the raw and the wrapped result, with Variables carrying the single
 * id argument. The nested classes are immutable response objects that read themselves through
 * Mapper and write themselves back through marshaller().
 */
public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {

    public final TrailerPackRepresentedAllQuery.Variables variables;

    public static final class Variables extends Operation.Variables {

        /**
         * Marked transient so it is not serialized. LinkedHashMap keeps insertion order, and
         * valueMap() exposes it read-only.
         */
        public final transient Map<String, Object> values = new LinkedHashMap<>();

        @NotNull
        public final String id;

        /**
         * id is stored twice: in the field read by marshaller() and in values read by valueMap().
         * A new variable must be added to both.
         */
        public Variables(@NotNull String id) {
            this.id = id;
            this.values.put("id", id);
        }

        @NotNull
        public String id() {
            return id;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) {
                    // Written as the custom scalar CustomType.ID, not as a plain string.
                    writer.writeCustom("id", CustomType.ID, Variables.this.id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(values);
        }
    }

    /**
     * Immutable pair of typename and a required nested LargeCategory. Its hash and string are
     * cached after first use.
     */
    public static class Category {
        /**
         * Index order is a contract, because marshaller() and Mapper address fields[0] and
         * fields[1] by position. Any reordering or insertion must be mirrored in both. The fourth
         * argument false marks both fields as non-optional.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("largeCategory", "largeCategory", null, false, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashComputed;

        @NotNull
        public final String typename;

        @NotNull
        public final LargeCategory largeCategory;

        public Category(@NotNull String typename, @NotNull LargeCategory largeCategory) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.largeCategory = Utils.checkNotNull(largeCategory, "largeCategory == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public LargeCategory largeCategory() {
            return this.largeCategory;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // largeCategory writes itself through its own marshaller, nested under
                    // fields[1].
                    writer.writeObject(fields[1], largeCategory.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // Built once and then reused. The fields are final, so a race between threads only
            // builds the same text twice.
            if (cachedString == null) {
                cachedString = StringBuilderFactory.create("Category{__typename=").append(typename)
                        .append(", largeCategory=").append(largeCategory).append("}").toString();
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Category) {
                Category that = (Category) o;
                // Equality recurses into LargeCategory.equals, so two categories match only when
                // their typename and largeCategoryName also match.
                return (this.typename.equals(that.typename)) && (this.largeCategory.equals(that.largeCategory));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                // Each field is folded in as h = (h * 1000003) ^ fieldHash, and int overflow wraps
                // silently. For example, after the first two steps h is 1000003 ^
                // typename.hashCode().
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= largeCategory.hashCode();
                // cachedHash is written before hashComputed, and both are volatile, so a thread
                // that sees hashComputed true also sees the stored hash. Swapping these two writes
                // would let another thread return the default 0.
                cachedHash = h;
                hashComputed = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<Category> {
            /**
             * One nested mapper per Category.Mapper, reused for every largeCategory it reads.
             */
            public final LargeCategory.Mapper largeCategoryFieldMapper = new LargeCategory.Mapper();

            @Override
            public Category map(ResponseReader reader) {
                // Fields are read in array order. A null typename or largeCategory from the reader
                // fails in the Category constructor through checkNotNull, with "__typename ==
                // null" or "largeCategory == null".
                final String typename = reader.readString(fields[0]);
                final LargeCategory largeCategory = reader.readObject(fields[1], new ResponseReader.ObjectReader<LargeCategory>() {
                    @Override
                    public LargeCategory read(ResponseReader reader) {
                        return largeCategoryFieldMapper.map(reader);
                    }
                });
                return new Category(typename, largeCategory);
            }
        }
    }

    public static class Thumbnail1 {
        /**
         * Same positional contract as in Category, over four entries. url uses the CustomType.URL
         * scalar, and width and height are required ints.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
                ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
                ResponseField.forInt("height", "height", null, false, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashComputed;

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        /**
         * Only typename and url are checked. width and height are plain ints and are taken as
         * given, including zero or negative values.
         */
        public Thumbnail1(@NotNull String typename, @NotNull String url, int width, int height) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");

            this.width = width;
            this.height = height;
        }

        @NotNull
        public String __typename() {
            return this.typename;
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
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
                    writer.writeInt(fields[2], width);
                    writer.writeInt(fields[3], height);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = ReportUtils.finish(StringBuilderFactory.create("Thumbnail1{__typename=").append(typename)
                        .append(", url=").append(url).append(", width=").append(width).append(", height="), height, "}");
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail1) {
                Thumbnail1 that = (Thumbnail1) o;
                return (this.typename.equals(that.typename)) && (this.url.equals(that.url)) && (this.width == that.width) && (this.height == that.height);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= width;
                h *= 1000003;
                h ^= height;
                // Same write order as in Category: the hash first, the flag second.
                cachedHash = h;
                hashComputed = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
            @Override
            public Thumbnail1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The cast requires the adapter for CustomType.URL to yield a String. Any other
                // type throws ClassCastException here.
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final int width = reader.readInt(fields[2]);
                final int height = reader.readInt(fields[3]);
                return new Thumbnail1(typename, url, width, height);
            }
        }
    }
    /**
     * Immutable pair of typename and a required largeCategoryName, read by Category.Mapper through
     * the nested mapper.
     */
    public static class LargeCategory {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("largeCategoryName", "largeCategoryName", null, false, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashComputed;

        @NotNull
        public final String typename;

        @NotNull
        public final String largeCategoryName;

        public LargeCategory(@NotNull String typename, @NotNull String largeCategoryName) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.largeCategoryName = Utils.checkNotNull(largeCategoryName, "largeCategoryName == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String largeCategoryName() {
            return this.largeCategoryName;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], largeCategoryName);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = ToStringHelper.finish(StringBuilderFactory.create("LargeCategory{__typename=").append(typename)
                        .append(", largeCategoryName="), largeCategoryName, "}");
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LargeCategory) {
                LargeCategory that = (LargeCategory) o;
                return (this.typename.equals(that.typename)) && (this.largeCategoryName.equals(that.largeCategoryName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= largeCategoryName.hashCode();
                // Same write order as in Category: the hash first, the flag second.
                cachedHash = h;
                hashComputed = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<LargeCategory> {
            @Override
            public LargeCategory map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String largeCategoryName = reader.readString(fields[1]);
                return new LargeCategory(typename, largeCategoryName);
            }
        }
    }
    /**
     * Immutable staff entry. The field names role and name map to the response fields
     * titleStaffRole and titleStaffName.
     */
    public static class TitleStaff {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("titleStaffRole", "titleStaffRole", null, true, Collections.emptyList()),
                ResponseField.forString("titleStaffName", "titleStaffName", null, true, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashComputed;

        @NotNull
        public final String typename;

        @Nullable
        public final String role;

        @Nullable
        public final String name;

        /**
         * Only typename is required. role and name may be null and stay null through marshalling,
         * equals and hashCode.
         */
        public TitleStaff(@NotNull String typename, @Nullable String role, @Nullable String name) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.role = role;
            this.name = name;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String titleStaffRole() {
            return this.role;
        }

        @Nullable
        public String titleStaffName() {
            return this.name;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], role);
                    writer.writeString(fields[2], name);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = ToStringHelper.finish(StringBuilderFactory.create("TitleStaff{__typename=").append(typename)
                        .append(", titleStaffRole=").append(role).append(", titleStaffName="), name, "}");
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleStaff) {
                TitleStaff that = (TitleStaff) o;
                // Comparison is null-aware. Two null roles are equal, while a null role and a
                // non-null role are not, and the same holds for name.
                return (this.typename.equals(that.typename)) && ((this.role == null) ? (that.role == null) : this.role.equals(that.role)) && ((this.name == null) ? (that.name == null) : this.name.equals(that.name));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // A null role contributes 0, so objects that are equal with null roles still hash
                // alike, consistent with equals.
                h ^= (role == null) ? 0 : role.hashCode();
                h *= 1000003;
                h ^= (name == null) ? 0 : name.hashCode();
                // Same write order as in Category: the hash first, the flag second.
                cachedHash = h;
                hashComputed = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<TitleStaff> {
            @Override
            public TitleStaff map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String role = reader.readString(fields[1]);
                final String name = reader.readString(fields[2]);
                return new TitleStaff(typename, role, name);
            }
        }
    }
    /**
     * Immutable cast entry. castName and actorName map to titleCastName and titleActorName.
     */
    public static class TitleCast {
        /**
         * titleCastName and titleActorName are optional (true), and only __typename is required.
         * Positions match marshaller() and Mapper.
         */
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forString("titleCastName", "titleCastName", null, true, Collections.emptyList()),
                ResponseField.forString("titleActorName", "titleActorName", null, true, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashComputed;

        @NotNull
        public final String typename;

        @Nullable
        public final String castName;

        @Nullable
        public final String actorName;

        public TitleCast(@NotNull String typename, @Nullable String castName, @Nullable String actorName) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.castName = castName;
            this.actorName = actorName;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String titleCastName() {
            return this.castName;
        }

        @Nullable
        public String titleActorName() {
            return this.actorName;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeString(fields[1], castName);
                    writer.writeString(fields[2], actorName);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = ToStringHelper.finish(StringBuilderFactory.create("TitleCast{__typename=").append(typename)
                        .append(", titleCastName=").append(castName).append(", titleActorName="), actorName, "}");
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleCast) {
                TitleCast that = (TitleCast) o;
                // Same null-aware rule as TitleStaff, applied to castName and actorName.
                return (this.typename.equals(that.typename)) && ((this.castName == null) ? (that.castName == null) : this.castName.equals(that.castName)) && ((this.actorName == null) ? (that.actorName == null) : this.actorName.equals(that.actorName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (castName == null) ? 0 : castName.hashCode();
                h *= 1000003;
                h ^= (actorName == null) ? 0 : actorName.hashCode();
                // Same write order as in Category: the hash first, the flag second.
                cachedHash = h;
                hashComputed = true;
            }
            return cachedHash;
        }

        public static final class Mapper implements ResponseFieldMapper<TitleCast> {
            @Override
            public TitleCast map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String castName = reader.readString(fields[1]);
                final String actorName = reader.readString(fields[2]);
                return new TitleCast(typename, castName, actorName);
            }
        }
    }
}
