package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ToStringHelper;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;

/**
 * Generated-style Apollo query with one variable, id. Each nested type reads itself through its
 * Mapper and writes itself back through its marshaller, and both use the same FIELDS table by
 * index.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
    public final SinglePackRepresentedQuery.Variables variables;

    /**
     * Holds the query's single variable. The marshaller and valueMap() must describe the same key,
     * "id", or the request and the cache key would disagree.
     */
    public static final class Variables extends Operation.Variables {
        @NotNull
        public final String id;

        /**
         * LinkedHashMap keeps variables in insertion order. With one entry this only matters if
         * more variables are added later.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public Variables(@NotNull String str) {
            this.id = str;
            // The key must stay identical to the name written in marshaller(). Both describe the
            // same GraphQL variable.
            this.valueMap.put("id", str);
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter inputFieldWriter) {
                    // Sent as CustomType.ID rather than a plain string, so the scalar adapter
                    // registered for ID decides the wire form.
                    inputFieldWriter.writeCustom("id", CustomType.ID, Variables.this.id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view, so puts through it throw. Changes made to the backing
            // map inside this class still show through the view.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static class ServiceProvider {
        /**
         * Mapper and marshaller both address this array by position (0 = __typename, 1 =
         * providerId). Reordering it means updating both. The false flag marks a field as
         * non-optional, which matches the non-null fields below.
         */
        public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerId", "providerId", null, false, Collections.emptyList())};
        /**
         * Lazily filled caches. This is sound only because every field they summarise is final.
         * Two threads may both compute the value, but they store the same result.
         */
        public volatile transient int $hashCode;
        public volatile transient String $toString;
        public volatile transient boolean hashCodeCalculated;
        @NotNull
        public final String __typename;
        @NotNull
        public final String providerId;

        public static final class Mapper implements ResponseFieldMapper<ServiceProvider> {
            @Override
            public ServiceProvider map(ResponseReader responseReader) {
                // A null from the reader for either field makes the constructor's checkNotNull
                // throw. No partial object is built.
                return new ServiceProvider(responseReader.readString(ServiceProvider.FIELDS[0]), responseReader.readString(ServiceProvider.FIELDS[1]));
            }
        }

        public ServiceProvider(@NotNull String str, @NotNull String str2) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.providerId = Utils.checkNotNull(str2, "providerId == null");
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
                this.$toString = ReportUtils.appendAndClose(StringBuilderFactory.newBuilder("ServiceProvider{__typename=").append(this.__typename).append(", providerId="), this.providerId, "}");
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof ServiceProvider)) {
                return false;
            }
            ServiceProvider serviceProvider = (ServiceProvider) o;
            if (!this.__typename.equals(serviceProvider.__typename) || !this.providerId.equals(serviceProvider.providerId)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            // $hashCode is written before the flag, and both are volatile. A thread that sees
            // hashCodeCalculated == true therefore also sees the finished hash, never the default
            // 0.
            if (!this.hashCodeCalculated) {
                // Products wrap in int arithmetic. If both component hashes were 0, the result is
                // (0 ^ 1000003) * 1000003 = 1000006000009, which wraps to -721379959.
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.providerId.hashCode();
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }

    public static class TitleRating {
        public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("ratingType", "ratingType", null, false, Collections.emptyList())};
        public volatile transient int $hashCode;
        public volatile transient String $toString;
        public volatile transient boolean hashCodeCalculated;
        @NotNull
        public final String __typename;
        @NotNull
        public final VmRatingType ratingType;

        public static final class Mapper implements ResponseFieldMapper<TitleRating> {
            @Override
            public TitleRating map(ResponseReader responseReader) {
                String readString = responseReader.readString(TitleRating.FIELDS[0]);
                String readString2 = responseReader.readString(TitleRating.FIELDS[1]);
                // A missing ratingType gives null here, and the constructor then rejects it.
                // ratingType is required even though the null is passed through.
                return new TitleRating(readString, readString2 != null ? VmRatingType.safeValueOf(readString2) : null);
            }
        }

        public TitleRating(@NotNull String str, @NotNull VmRatingType vmRatingType) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.ratingType = Utils.checkNotNull(vmRatingType, "ratingType == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public VmRatingType ratingType() {
            return this.ratingType;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(TitleRating.FIELDS[0], TitleRating.this.__typename);
                    // rawValue() is what gets written back, so a round trip through marshaller and
                    // Mapper goes via safeValueOf again.
                    responseWriter.writeString(TitleRating.FIELDS[1], TitleRating.this.ratingType.rawValue());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = StringBuilderFactory.newBuilder("TitleRating{__typename=").append(this.__typename).append(", ratingType=").append(this.ratingType).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof TitleRating)) {
                return false;
            }
            TitleRating titleRating = (TitleRating) o;
            if (!this.__typename.equals(titleRating.__typename) || !this.ratingType.equals(titleRating.ratingType)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.ratingType.hashCode();
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }

    public static class Title {
        public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.emptyList()), ResponseField.forString("titleName", "titleName", null, false, Collections.emptyList()), ResponseField.forObject("titleRating", "titleRating", null, true, Collections.emptyList()), ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.emptyList())};
        public volatile transient int $hashCode;
        public volatile transient String $toString;
        public volatile transient boolean hashCodeCalculated;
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

        public static final class Mapper implements ResponseFieldMapper<Title> {
            /**
             * Nested mappers are created once per Title.Mapper and reused for every map() call.
             * They hold no state, so sharing them is fine.
             */
            public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();
            public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

            @Override
            public Title map(ResponseReader responseReader) {
                ResponseField[] fields = Title.FIELDS;
                // Arguments are read in FIELDS order. A null titleRating is passed through
                // unchanged. A null serviceProvider or any null string makes the constructor
                // throw.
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

        public Title(@NotNull String str, @NotNull String str2, @NotNull String str3, @Nullable TitleRating titleRating, @NotNull ServiceProvider serviceProvider) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.fullTitleId = Utils.checkNotNull(str2, "fullTitleId == null");
            this.titleName = Utils.checkNotNull(str3, "titleName == null");
            // No null check here, because titleRating is optional in the response.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Title.FIELDS[0], Title.this.__typename);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) Title.FIELDS[1], Title.this.fullTitleId);
                    responseWriter.writeString(Title.FIELDS[2], Title.this.titleName);
                    ResponseField responseField = Title.FIELDS[3];
                    TitleRating rating = Title.this.titleRating;
                    // An absent rating is written as a null object instead of being skipped. This
                    // keeps the output shape the same as the FIELDS table.
                    responseWriter.writeObject(responseField, rating != null ? rating.marshaller() : null);
                    responseWriter.writeObject(Title.FIELDS[4], Title.this.serviceProvider.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = StringBuilderFactory.newBuilder("Title{__typename=").append(this.__typename).append(", fullTitleId=").append(this.fullTitleId).append(", titleName=")
                        .append(this.titleName).append(", titleRating=").append(this.titleRating).append(", serviceProvider=").append(this.serviceProvider).append("}")
                        .toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Title)) {
                return false;
            }
            Title title = (Title) o;
            TitleRating rating = this.titleRating;
            // titleRating is compared null-safely. Two Titles that both lack a rating are equal if
            // everything else matches.
            if (!(this.__typename.equals(title.__typename) && this.fullTitleId.equals(title.fullTitleId) && this.titleName.equals(title.titleName) && (rating != null ? rating.equals(title.titleRating) : title.titleRating == null) && this.serviceProvider.equals(title.serviceProvider))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                // Same 1000003 chaining as the other types, folded in FIELDS order. Changing the
                // order changes every hash.
                int hashCode = (((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.fullTitleId.hashCode()) * 1000003) ^ this.titleName.hashCode()) * 1000003;
                TitleRating titleRating = this.titleRating;
                // A null titleRating contributes 0, so it hashes consistently with the null-safe
                // equals above.
                this.$hashCode = ((hashCode ^ (titleRating == null ? 0 : titleRating.hashCode())) * 1000003) ^ this.serviceProvider.hashCode();
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }

    public static class PackPrice {
        /**
         * saleToDatetime is optional (true) and read as CustomType.DATETIME. The cast to String
         * below assumes the registered adapter yields a String.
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

        public static final class Mapper implements ResponseFieldMapper<PackPrice> {
            @Override
            public PackPrice map(ResponseReader responseReader) {
                // Both custom-type reads are cast to String. A different Java type from the
                // adapter would fail with ClassCastException here.
                return new PackPrice(responseReader.readString(PackPrice.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) PackPrice.FIELDS[1]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) PackPrice.FIELDS[2]));
            }
        }

        public PackPrice(@NotNull String str, @NotNull String str2, @Nullable String str3) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.packPriceId = Utils.checkNotNull(str2, "packPriceId == null");
            // Stored as-is, with no null check, because the sale end time may be absent.
            this.saleToDatetime = str3;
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
                this.$toString = ReportUtils.appendAndClose(StringBuilderFactory.newBuilder("PackPrice{__typename=").append(this.__typename).append(", packPriceId=").append(this.packPriceId)
                        .append(", saleToDatetime="), this.saleToDatetime, "}");
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof PackPrice)) {
                return false;
            }
            PackPrice packPrice = (PackPrice) o;
            String str = this.saleToDatetime;
            String str2 = packPrice.saleToDatetime;
            // A null saleToDatetime equals only another null. Otherwise String.equals compares the
            // text.
            if (!(this.__typename.equals(packPrice.__typename) && this.packPriceId.equals(packPrice.packPriceId) && (str == null ? str2 == null : str.equals(str2)))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int hashCode = (((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.packPriceId.hashCode()) * 1000003;
                String str = this.saleToDatetime;
                // The optional field contributes 0 when null, matching the null-safe equals.
                this.$hashCode = hashCode ^ (str == null ? 0 : str.hashCode());
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }

    public static class PlaybackPosition {
        /**
         * resumePosition is optional and read as CustomType.SECOND. The Mapper expects the adapter
         * to produce an Integer.
         */
        public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("resumePosition", "resumePosition", null, true, CustomType.SECOND, Collections.emptyList())};
        public volatile transient int $hashCode;
        public volatile transient String $toString;
        public volatile transient boolean hashCodeCalculated;
        @NotNull
        public final String __typename;
        @Nullable
        public final Integer resumePosition;

        public static final class Mapper implements ResponseFieldMapper<PlaybackPosition> {
            @Override
            public PlaybackPosition map(ResponseReader responseReader) {
                // The cast to Integer fails with ClassCastException if the SECOND adapter returns
                // another numeric type.
                return new PlaybackPosition(responseReader.readString(PlaybackPosition.FIELDS[0]), (Integer) responseReader.readCustomType((ResponseField.CustomTypeField) PlaybackPosition.FIELDS[1]));
            }
        }

        public PlaybackPosition(@NotNull String str, @Nullable Integer num) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.resumePosition = num;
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
                    // A null resumePosition is written back as null, not as 0, so "no position"
                    // stays distinct from a position of zero seconds.
                    responseWriter.writeCustom((ResponseField.CustomTypeField) PlaybackPosition.FIELDS[1], PlaybackPosition.this.resumePosition);
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = StringBuilderFactory.newBuilder("PlaybackPosition{__typename=").append(this.__typename).append(", resumePosition=").append(this.resumePosition).append("}")
                        .toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof PlaybackPosition)) {
                return false;
            }
            PlaybackPosition playbackPosition = (PlaybackPosition) o;
            Integer num = this.resumePosition;
            if (!(this.__typename.equals(playbackPosition.__typename) && (num != null ? num.equals(playbackPosition.resumePosition) : playbackPosition.resumePosition == null))) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                int hashCode = (this.__typename.hashCode() ^ 1000003) * 1000003;
                Integer num = this.resumePosition;
                // A null position hashes as 0 on top of the __typename part. A stored Integer 0
                // adds Integer.hashCode() = 0 as well, so both hash alike, but equals still
                // separates them.
                this.$hashCode = hashCode ^ (num == null ? 0 : num.hashCode());
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }

    public static class Link {
        public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList())};
        public volatile transient int $hashCode;
        public volatile transient String $toString;
        public volatile transient boolean hashCodeCalculated;
        @NotNull
        public final String __typename;
        @NotNull
        public final String url;

        public static final class Mapper implements ResponseFieldMapper<Link> {
            @Override
            public Link map(ResponseReader responseReader) {
                // url is required and read as CustomType.URL, then cast to String. Null from
                // either read makes the constructor throw.
                return new Link(responseReader.readString(Link.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Link.FIELDS[1]));
            }
        }

        public Link(@NotNull String str, @NotNull String str2) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.url = Utils.checkNotNull(str2, "url == null");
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
                this.$toString = ReportUtils.appendAndClose(StringBuilderFactory.newBuilder("Link{__typename=").append(this.__typename).append(", url="), this.url, "}");
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Link)) {
                return false;
            }
            Link link = (Link) o;
            if (!this.__typename.equals(link.__typename) || !this.url.equals(link.url)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                this.$hashCode = ((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.url.hashCode();
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }

    public static class Thumbnail {
        /**
         * width and height are required ints (flag false). The Mapper unboxes them directly, so
         * they are kept as primitives with no null state.
         */
        public static final ResponseField[] FIELDS = {ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()), ResponseField.forInt("width", "width", null, false, Collections.emptyList()), ResponseField.forInt("height", "height", null, false, Collections.emptyList())};
        public volatile transient int $hashCode;
        public volatile transient String $toString;
        public volatile transient boolean hashCodeCalculated;
        public final int height;
        @NotNull
        public final String url;
        public final int width;
        @NotNull
        public final String __typename;

        public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
            @Override
            public Thumbnail map(ResponseReader responseReader) {
                // readInt(...).intValue() unboxes immediately. A null width or height throws
                // NullPointerException before the constructor runs.
                return new Thumbnail(responseReader.readString(Thumbnail.FIELDS[0]), (String) responseReader.readCustomType((ResponseField.CustomTypeField) Thumbnail.FIELDS[1]), responseReader.readInt(Thumbnail.FIELDS[2]).intValue(), responseReader.readInt(Thumbnail.FIELDS[3]).intValue());
            }
        }

        public Thumbnail(@NotNull String str, @NotNull String str2, int i, int i2) {
            this.__typename = Utils.checkNotNull(str, "__typename == null");
            this.url = Utils.checkNotNull(str2, "url == null");
            this.width = i;
            this.height = i2;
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
                public void marshal(ResponseWriter responseWriter) {
                    responseWriter.writeString(Thumbnail.FIELDS[0], Thumbnail.this.__typename);
                    responseWriter.writeCustom((ResponseField.CustomTypeField) Thumbnail.FIELDS[1], Thumbnail.this.url);
                    // The primitives are boxed back to Integer because writeInt takes an object.
                    responseWriter.writeInt(Thumbnail.FIELDS[2], Integer.valueOf(Thumbnail.this.width));
                    responseWriter.writeInt(Thumbnail.FIELDS[3], Integer.valueOf(Thumbnail.this.height));
                }
            };
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = ToStringHelper.appendAndClose(StringBuilderFactory.newBuilder("Thumbnail{__typename=").append(this.__typename).append(", url=").append(this.url).append(", width=").append(this.width)
                        .append(", height="), this.height, "}");
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            boolean z = true;
            if (o == this) {
                return true;
            }
            if (!(o instanceof Thumbnail)) {
                return false;
            }
            Thumbnail thumbnail = (Thumbnail) o;
            // The primitive sizes are compared with ==. Only __typename and url need equals().
            if (!(this.__typename.equals(thumbnail.__typename) && this.url.equals(thumbnail.url) && this.width == thumbnail.width && this.height == thumbnail.height)) {
                z = false;
            }
            return z;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeCalculated) {
                // width and height go into the chain as raw ints. For example, with zero string
                // hashes, width 0 and height 1, only the final ^ 1 differs from the all-zero case.
                this.$hashCode = ((((((this.__typename.hashCode() ^ 1000003) * 1000003) ^ this.url.hashCode()) * 1000003) ^ this.width) * 1000003) ^ this.height;
                this.hashCodeCalculated = true;
            }
            return this.$hashCode;
        }
    }
}
