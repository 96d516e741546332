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


public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
    /**
     * operationId() returns this fixed string unchanged. It is tied to QUERY_DOCUMENT, so change the
     * two together.
     */
    public static final String OPERATION_ID = "8737e18dad6beae60c3cafe94615cb2f55f29036c830c67c222934a2220e0a25";

    /**
     * The document is minified once, when the class loads. Its selection must line up field for
     * field with the $responseFields tables of the nested classes. Its literal arguments are
     * repeated in those tables.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify(
        "query SinglePackRepresentedAll($id: ID!) {\n"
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
                + "        titleIntroductionSentence\n"
                + "        titleCast {\n"
                + "          __typename\n"
                + "          titleCastName\n"
                + "          titleActorName\n"
                + "        }\n"
                + "        titleStaff {\n"
                + "          __typename\n"
                + "          titleStaffRole\n"
                + "          titleStaffName\n"
                + "        }\n"
                + "        thumbnail(resolution: R4X3_H480) {\n"
                + "          __typename\n"
                + "          url\n"
                + "          width\n"
                + "          height\n"
                + "        }\n"
                + "        categories {\n"
                + "          __typename\n"
                + "          largeCategory {\n"
                + "            __typename\n"
                + "            largeCategoryName\n"
                + "          }\n"
                + "        }\n"
                + "        yearFrom\n"
                + "        countryNameList {\n"
                + "          __typename\n"
                + "          countryName\n"
                + "        }\n"
                + "        titleRating {\n"
                + "          __typename\n"
                + "          ratingType\n"
                + "        }\n"
                + "        qualityConsent\n"
                + "        titleDelivery {\n"
                + "          __typename\n"
                + "          allowPc\n"
                + "          allowSmt\n"
                + "          allowCc\n"
                + "          allowFireTv\n"
                + "          allowAirplay\n"
                + "          allowAndroidTv\n"
                + "        }\n"
                + "        serviceProvider {\n"
                + "          __typename\n"
                + "          providerName\n"
                + "          providerId\n"
                + "        }\n"
                + "        copyrightSentence\n"
                + "        link {\n"
                + "          __typename\n"
                + "          url\n"
                + "          tracking {\n"
                + "            __typename\n"
                + "            ultLink\n"
                + "          }\n"
                + "        }\n"
                + "        singlePacksRepresented {\n"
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
                + "          pageInfo {\n"
                + "            __typename\n"
                + "            hasNextPage\n"
                + "            endCursor\n"
                + "          }\n"
                + "        }\n"
                + "        trailerPacksRepresented {\n"
                + "          __typename\n"
                + "          trailerPacksRepresented {\n"
                + "            __typename\n"
                + "            representativeFullPackId\n"
                + "            packName\n"
                + "            thumbnail(resolution: R4X3_H480) {\n"
                + "              __typename\n"
                + "              url\n"
                + "              width\n"
                + "              height\n"
                + "            }\n"
                + "            title {\n"
                + "              __typename\n"
                + "              link {\n"
                + "                __typename\n"
                + "                tracking {\n"
                + "                  __typename\n"
                + "                  ultLink\n"
                + "                }\n"
                + "              }\n"
                + "            }\n"
                + "            playTime\n"
                + "          }\n"
                + "          pageInfo {\n"
                + "            __typename\n"
                + "            hasNextPage\n"
                + "            endCursor\n"
                + "          }\n"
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
                + "            packName\n"
                + "            qualityConsent\n"
                + "            viewDays\n"
                + "            rentalExpirationDate\n"
                + "            viewExpirationDate\n"
                + "            deliveryLimitDate\n"
                + "          }\n"
                + "          ... on VmExSubscriptionTransaction {\n"
                + "            subscriptionPackId\n"
                + "            subscriptionPackPrice(device: SMT) {\n"
                + "              __typename\n"
                + "              saleToDatetime\n"
                + "            }\n"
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
                + "        subscriptionPackId\n"
                + "        packType\n"
                + "        packName\n"
                + "        price {\n"
                + "          __typename\n"
                + "          price\n"
                + "          tax\n"
                + "        }\n"
                + "        purchaseLink {\n"
                + "          __typename\n"
                + "          url\n"
                + "          tracking {\n"
                + "            __typename\n"
                + "            ultLink\n"
                + "          }\n"
                + "        }\n"
                + "        link {\n"
                + "          __typename\n"
                + "          url\n"
                + "        }\n"
                + "        purchased\n"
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

    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            // This is the same name as the one declared in QUERY_DOCUMENT.
            return "SinglePackRepresentedAll";
        }
    };

    /**
     * id becomes the $id variable, the representativeFullPackId argument. A null id is rejected here
     * with "id == null", before Variables is built.
     */
    public SinglePackRepresentedAllQuery(@NotNull String id) {
        Utils.checkNotNull(id, "id == null");
        variables = new SinglePackRepresentedAllQuery.Variables(id);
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
    public ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.Mapper();
    }

    @Override
    public SinglePackRepresentedAllQuery.Variables variables() {
        return variables;
    }

    @NotNull
    @Override
    public ByteString composeRequestBody() {
        // The defaults are no automatic persisted-query mode and the full query document included in
        // the body.
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(@NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // These are the same defaults as above, but with the caller's scalar adapters.
        return OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters);
    }

    @NotNull
    @Override
    public ByteString composeRequestBody(boolean autoPersistQueries,
            boolean withQueryDocument, @NotNull ScalarTypeAdapters scalarTypeAdapters) {
        // The argument order is (operation, autoPersistQueries, withQueryDocument, adapters). The two
        // shorter overloads pass false and true in these positions.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
                scalarTypeAdapters);
    }

    @NotNull
    @Override
    public Response<Data> parse(@NotNull BufferedSource source) throws IOException {
        // This uses ScalarTypeAdapters.DEFAULT, so the ID, URL, DATETIME and TRACKINGPARAMETERS values
        // are read with the default adapters unless the two-argument overload is called.
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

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

    @NotNull
    @Override
    public Response<Data> parse(@NotNull ByteString byteString,
            @NotNull ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // The bytes are written into a new okio Buffer, then the source-based parse takes over.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    public Data wrapData(Data data) {
        // Data is both the raw and the wrapped type, so it is returned as is.
        return data;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    public static Builder builder() {
        return new Builder();
    }


    public final SinglePackRepresentedAllQuery.Variables variables;

    /**
     * Variables carries the single required id argument, both as a map and as a marshalled input
     * field.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * The map is transient, so it is not part of serialized Variables. A LinkedHashMap keeps
         * the variables in insertion order.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        @NotNull
        public final String id;

        public Variables(@NotNull String id) {
            this.id = id;
            this.valueMap.put("id", id);
        }

        @NotNull
        public String id() {
            return id;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // The id is sent through the ID custom type, not as a plain string. The
                    // constructor does not check it for null.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // This returns a read-only view of the live map rather than a copy.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * This is an immutable holder for a title reference. Its toString and hashCode are cached on
     * first use.
     */
    public static class Title3 {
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

        public Title3(@NotNull String typename, @NotNull String fullTitleId) {
            // The __typename and fullTitleId fields are both required, and construction stops here
            // if either is null.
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Title3.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Title3.this.fullTitleId);
                }
            };
        }

        @Override
        public String toString() {
            // Concurrent first calls may each build the string, but they build the same text, and
            // the last write wins.
            if ($toString == null) {
                $toString = "Title3{"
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
            if (o instanceof Title3) {
                Title3 that = (Title3) o;
                // Both fields are non-null by construction, so equals can call them without a null
                // test.
                return this.typename.equals(that.typename)
                        && this.fullTitleId.equals(that.fullTitleId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Each field is mixed in as h = (h * 1000003) ^ fieldHash, with int overflow
                // simply wrapping. With two field hashes a and b, the result is ((1000003 ^ a) *
                // 1000003) ^ b.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fullTitleId.hashCode();
                $hashCode = h;
                // The hash is stored before the flag is set. Both are volatile, so a thread that
                // sees the flag true also sees the finished hash. Swapping the two lines could let
                // another thread return a stale zero.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Title3> {
            @Override
            public Title3 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The cast assumes the adapter registered for CustomType.ID yields a String. Any
                // other type fails here with a ClassCastException.
                final String fullTitleId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new Title3(typename, fullTitleId);
            }
        }
    }

    /**
     * This holds a playback position whose value may be absent. It keeps the same caching scheme
     * as Title3.
     */
    public static class PlaybackPosition2 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final Integer lastPlayedPosition;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PlaybackPosition2(@NotNull String typename, @Nullable Integer lastPlayedPosition) {
            // Only __typename is required here, and lastPlayedPosition may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.lastPlayedPosition = lastPlayedPosition;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public Integer lastPlayedPosition() {
            return this.lastPlayedPosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], PlaybackPosition2.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], PlaybackPosition2.this.lastPlayedPosition);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "PlaybackPosition2{"
                        + "__typename=" + this.typename + ", "
                        + "lastPlayedPosition=" + this.lastPlayedPosition
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PlaybackPosition2) {
                PlaybackPosition2 that = (PlaybackPosition2) o;
                return this.typename.equals(that.typename)
                        && (this.lastPlayedPosition == null ? that.lastPlayedPosition == null : this.lastPlayedPosition.equals(that.lastPlayedPosition));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A null lastPlayedPosition contributes 0, which matches equals, where two nulls
                // compare equal.
                h ^= (this.lastPlayedPosition == null) ? 0 : this.lastPlayedPosition.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PlaybackPosition2> {
            @Override
            public PlaybackPosition2 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The cast assumes the adapter for CustomType.SECOND yields an Integer. The field
                // is declared nullable, so null passes through unchanged.
                final Integer lastPlayedPosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new PlaybackPosition2(typename, lastPlayedPosition);
            }
        }
    }

    /**
     * This holds a thumbnail with a required url and integer dimensions.
     */
    public static class Thumbnail4 {
        public static final ResponseField[] fields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Thumbnail4(@NotNull String typename, @NotNull String url, int width, int height) {
            // The url field is checked here, but width and height are primitives and need no null
            // check.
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
                    writer.writeString(fields[0], Thumbnail4.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Thumbnail4.this.url);
                    writer.writeInt(fields[2], Thumbnail4.this.width);
                    writer.writeInt(fields[3], Thumbnail4.this.height);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "Thumbnail4{"
                        + "__typename=" + this.typename + ", "
                        + "url=" + this.url + ", "
                        + "width=" + this.width + ", "
                        + "height=" + this.height
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail4) {
                Thumbnail4 that = (Thumbnail4) o;
                // width and height are compared by value, and the string fields with equals.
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
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.url.hashCode();
                h *= 1000003;
                // The int fields are XORed in directly, so their own value serves as their hash.
                h ^= this.width;
                h *= 1000003;
                h ^= this.height;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail4> {
            @Override
            public Thumbnail4 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // width and height are primitive ints, so they are unboxed from the reader's
                // result and cannot be null.
                final int width = reader.readInt(fields[2]);
                final int height = reader.readInt(fields[3]);
                return new Thumbnail4(typename, url, width, height);
            }
        }
    }

    /**
     * This is the pack record the query returns. It nests the title, link, thumbnail, playback
     * position and price list.
     */
    public static class NextPlaybackSinglePackRepresented {
        /**
         * Every marshaller and Mapper below reads this array by position, and the casts assume
         * fields[1] is a custom-type field. Reordering or inserting entries without updating those
         * indices mismatches names, types and values. The thumbnail entry passes the argument
         * resolution R4X3_H480, so the server picks that size.
         */
        public static final ResponseField[] fields = {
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

        @NotNull
        public final String typename;

        @NotNull
        public final String representativeFullPackId;

        @NotNull
        public final String packName;

        @NotNull
        public final VmExPackType packType;

        @Nullable
        public final Thumbnail4 thumbnail;

        public final int playTime;

        @Nullable
        public final PlaybackPosition2 playbackPosition;

        @NotNull
        public final Title3 title;

        @NotNull
        public final Link5 link;

        @Nullable
        public final Boolean hasStoryPreview;

        @Nullable
        public final Boolean purchased;

        @NotNull
        public final List<SubscriptionPackPrice3> subscriptionPackPrices;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public NextPlaybackSinglePackRepresented(@NotNull String typename,
                                                 @NotNull String representativeFullPackId,
                                                 @NotNull String packName,
                                                 @NotNull VmExPackType packType,
                                                 @Nullable Thumbnail4 thumbnail,
                                                 int playTime,
                                                 @Nullable PlaybackPosition2 playbackPosition,
                                                 @NotNull Title3 title,
                                                 @NotNull Link5 link,
                                                 @Nullable Boolean hasStoryPreview,
                                                 @Nullable Boolean purchased,
                                                 @NotNull List<SubscriptionPackPrice3> subscriptionPackPrices) {
            // Required values fail fast with the given message. Optional ones, and the primitive
            // playTime, are assigned unchecked.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.thumbnail = thumbnail;
            this.playTime = playTime;
            this.playbackPosition = playbackPosition;
            this.title = Utils.checkNotNull(title, "title == null");
            this.link = Utils.checkNotNull(link, "link == null");
            this.hasStoryPreview = hasStoryPreview;
            this.purchased = purchased;
            // The list reference is kept as given. Callers see the same list object, not a copy.
            this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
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
        public Thumbnail4 thumbnail() {
            return this.thumbnail;
        }

        public int playTime() {
            return this.playTime;
        }

        @Nullable
        public PlaybackPosition2 playbackPosition() {
            return this.playbackPosition;
        }

        @NotNull
        public Title3 title() {
            return this.title;
        }

        @NotNull
        public Link5 link() {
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
        public List<SubscriptionPackPrice3> subscriptionPackPrices() {
            return this.subscriptionPackPrices;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], NextPlaybackSinglePackRepresented.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], NextPlaybackSinglePackRepresented.this.representativeFullPackId);
                    writer.writeString(fields[2], NextPlaybackSinglePackRepresented.this.packName);
                    // The enum is written back as its raw string, the same form the Mapper reads
                    // with readString before turning it into a VmExPackType.
                    writer.writeString(fields[3], NextPlaybackSinglePackRepresented.this.packType.rawValue());
                    // A null thumbnail is written as a null object rather than being skipped,
                    // which keeps the nullable field present in the output.
                    writer.writeObject(fields[4], NextPlaybackSinglePackRepresented.this.thumbnail != null ? NextPlaybackSinglePackRepresented.this.thumbnail.marshaller() : null);
                    writer.writeInt(fields[5], NextPlaybackSinglePackRepresented.this.playTime);
                    // A missing playbackPosition is written as null, just as for thumbnail.
                    writer.writeObject(fields[6], NextPlaybackSinglePackRepresented.this.playbackPosition != null ? NextPlaybackSinglePackRepresented.this.playbackPosition.marshaller() : null);
                    writer.writeObject(fields[7], NextPlaybackSinglePackRepresented.this.title.marshaller());
                    writer.writeObject(fields[8], NextPlaybackSinglePackRepresented.this.link.marshaller());
                    writer.writeBoolean(fields[9], NextPlaybackSinglePackRepresented.this.hasStoryPreview);
                    writer.writeBoolean(fields[10], NextPlaybackSinglePackRepresented.this.purchased);
                    // Each list item is cast to SubscriptionPackPrice3, so the list must hold only
                    // that type.
                    writer.writeList(fields[11], NextPlaybackSinglePackRepresented.this.subscriptionPackPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Object item : items) {
                                listItemWriter.writeObject(((SubscriptionPackPrice3) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = "NextPlaybackSinglePackRepresented{"
                        + "__typename=" + this.typename + ", "
                        + "representativeFullPackId=" + this.representativeFullPackId + ", "
                        + "packName=" + this.packName + ", "
                        + "packType=" + this.packType + ", "
                        + "thumbnail=" + this.thumbnail + ", "
                        + "playTime=" + this.playTime + ", "
                        + "playbackPosition=" + this.playbackPosition + ", "
                        + "title=" + this.title + ", "
                        + "link=" + this.link + ", "
                        + "hasStoryPreview=" + this.hasStoryPreview + ", "
                        + "purchased=" + this.purchased + ", "
                        + "subscriptionPackPrices=" + this.subscriptionPackPrices
                        + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof NextPlaybackSinglePackRepresented) {
                NextPlaybackSinglePackRepresented that = (NextPlaybackSinglePackRepresented) o;
                // Nullable fields are compared null-safely, so two nulls are equal. Required
                // fields are dereferenced directly, which relies on the constructor's null checks.
                return this.typename.equals(that.typename)
                        && this.representativeFullPackId.equals(that.representativeFullPackId)
                        && this.packName.equals(that.packName)
                        && this.packType.equals(that.packType)
                        && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
                        && this.playTime == that.playTime
                        && (this.playbackPosition == null ? that.playbackPosition == null : this.playbackPosition.equals(that.playbackPosition))
                        && this.title.equals(that.title)
                        && this.link.equals(that.link)
                        && (this.hasStoryPreview == null ? that.hasStoryPreview == null : this.hasStoryPreview.equals(that.hasStoryPreview))
                        && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased))
                        && this.subscriptionPackPrices.equals(that.subscriptionPackPrices);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is built once and cached. It is valid only because every field is final.
            // For subscriptionPackPrices, that also requires the list not to change after the
            // first call. The list is stored as passed, so later changes to it leave the cached
            // hash and string stale.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= this.packName.hashCode();
                h *= 1000003;
                h ^= this.packType.hashCode();
                h *= 1000003;
                h ^= (this.thumbnail == null) ? 0 : this.thumbnail.hashCode();
                h *= 1000003;
                // playTime is mixed in directly as an int.
                h ^= this.playTime;
                h *= 1000003;
                h ^= (playbackPosition == null) ? 0 : playbackPosition.hashCode();
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= this.link.hashCode();
                h *= 1000003;
                h ^= (this.hasStoryPreview == null) ? 0 : this.hasStoryPreview.hashCode();
                h *= 1000003;
                h ^= (this.purchased == null) ? 0 : this.purchased.hashCode();
                h *= 1000003;
                h ^= this.subscriptionPackPrices.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<NextPlaybackSinglePackRepresented> {
            /**
             * The nested mappers are created once per Mapper and reused for every object and list
             * item it reads.
             */
            public final Thumbnail4.Mapper thumbnailFieldMapper = new Thumbnail4.Mapper();

            public final PlaybackPosition2.Mapper playbackPositionFieldMapper = new PlaybackPosition2.Mapper();

            public final Title3.Mapper titleFieldMapper = new Title3.Mapper();

            public final Link5.Mapper linkFieldMapper = new Link5.Mapper();

            public final SubscriptionPackPrice3.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice3.Mapper();

            @Override
            public NextPlaybackSinglePackRepresented map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String packName = reader.readString(fields[2]);
                final String packTypeStr = reader.readString(fields[3]);
                // A missing packType string becomes null here, and the constructor's checkNotNull
                // then rejects it, so a response without packType cannot be mapped at all.
                final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
                final Thumbnail4 thumbnail = reader.readObject(fields[4], new ResponseReader.ObjectReader<Thumbnail4>() {
                    @Override
                    public Thumbnail4 read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                // playTime is a primitive int, so the response value is unboxed here and cannot
                // stay null.
                final int playTime = reader.readInt(fields[5]);
                final PlaybackPosition2 playbackPosition = reader.readObject(fields[6], new ResponseReader.ObjectReader<PlaybackPosition2>() {
                    @Override
                    public PlaybackPosition2 read(ResponseReader reader) {
                        return playbackPositionFieldMapper.map(reader);
                    }
                });
                final Title3 title = reader.readObject(fields[7], new ResponseReader.ObjectReader<Title3>() {
                    @Override
                    public Title3 read(ResponseReader reader) {
                        return titleFieldMapper.map(reader);
                    }
                });
                final Link5 link = reader.readObject(fields[8], new ResponseReader.ObjectReader<Link5>() {
                    @Override
                    public Link5 read(ResponseReader reader) {
                        return linkFieldMapper.map(reader);
                    }
                });
                // hasStoryPreview and purchased are nullable Booleans. An absent value stays null
                // rather than becoming false.
                final Boolean hasStoryPreview = reader.readBoolean(fields[9]);
                final Boolean purchased = reader.readBoolean(fields[10]);
                final List<SubscriptionPackPrice3> subscriptionPackPrices = reader.readList(fields[11], new ResponseReader.ListReader<SubscriptionPackPrice3>() {
                    @Override
                    public SubscriptionPackPrice3 read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SubscriptionPackPrice3>() {
                            @Override
                            public SubscriptionPackPrice3 read(ResponseReader reader) {
                                return subscriptionPackPriceFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // Nullable parts such as thumbnail, playbackPosition, hasStoryPreview and
                // purchased are passed as read. The constructor rejects null only for the required
                // ones.
                return new NextPlaybackSinglePackRepresented(typename, representativeFullPackId, packName,
                        packType, thumbnail, playTime, playbackPosition, title, link, hasStoryPreview, purchased, subscriptionPackPrices);
            }
        }
    }

    public static class UpcomingPackPrice {
        /**
         * Position in this array is a contract: marshaller and Mapper address fields by index, so
         * inserting or reordering an entry means updating both. The fourth argument marks a field
         * optional; here only saleFromDatetime may be absent.
         */
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("saleFromDatetime", "saleFromDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final String saleFromDatetime;

        @NotNull
        public final String packPriceId;

        /**
         * Lazily filled caches. The fields they read are final, so threads that race to fill them
         * all store the same result.
         */
        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        /**
         * __typename and packPriceId are required and a null for either throws with the given
         * message. saleFromDatetime stays null when the response omits it.
         */
        public UpcomingPackPrice(@NotNull String typename, @Nullable String saleFromDatetime, @NotNull String packPriceId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.saleFromDatetime = saleFromDatetime;
            this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String saleFromDatetime() {
            return this.saleFromDatetime;
        }

        @NotNull
        public String packPriceId() {
            return this.packPriceId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    // The CustomTypeField cast lets the writer look up the adapter for the
                    // declared scalar. A null saleFromDatetime is passed through as is.
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], saleFromDatetime);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[2], packPriceId);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "UpcomingPackPrice{"
                  + "__typename=" + typename + ", "
                  + "saleFromDatetime=" + saleFromDatetime + ", "
                  + "packPriceId=" + packPriceId
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof UpcomingPackPrice) {
                UpcomingPackPrice that = (UpcomingPackPrice) o;
                return this.typename.equals(that.typename)
                 && ((this.saleFromDatetime == null) ? (that.saleFromDatetime == null) : this.saleFromDatetime.equals(that.saleFromDatetime))
                 && this.packPriceId.equals(that.packPriceId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // hashCalculated is written only after hashValue. Both are volatile, so a thread that
            // sees the flag set also sees the stored hash.
            if (!hashCalculated) {
                // Each field is folded in after a multiply by 1000003, and int overflow wraps
                // silently. This makes field order part of the value, and a null field contributes
                // 0.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (saleFromDatetime == null) ? 0 : saleFromDatetime.hashCode();
                h *= 1000003;
                h ^= packPriceId.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        /**
         * Reads by the same indices the marshaller writes, so a response written by marshal maps
         * back to an equal object.
         */
        public static final class Mapper implements ResponseFieldMapper<UpcomingPackPrice> {
            @Override
            public UpcomingPackPrice map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // The String cast holds only while the adapter for DATETIME yields a String; any
                // other type fails here with ClassCastException.
                final String saleFromDatetime = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                final String packPriceId = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[2]);
                return new UpcomingPackPrice(__typename, saleFromDatetime, packPriceId);
            }
        }
    }

    /**
     * Both fields are required. A response without url fails construction instead of producing a
     * link with no target.
     */
    public static class Link4 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        public Link4(@NotNull String typename, @NotNull String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], url);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "Link4{"
                  + "__typename=" + typename + ", "
                  + "url=" + url
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link4) {
                Link4 that = (Link4) o;
                return this.typename.equals(that.typename)
                 && this.url.equals(that.url);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Link4> {
            @Override
            public Link4 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                // Same String cast rule as the other custom scalars, here for CustomType.URL.
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                return new Link4(__typename, url);
            }
        }
    }

    /**
     * ultLink is the TRACKINGPARAMETERS custom scalar, carried as a String and required.
     */
    public static class Tracking6 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String ultLink;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        public Tracking6(@NotNull String typename, @NotNull String ultLink) {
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
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], ultLink);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "Tracking6{"
                  + "__typename=" + typename + ", "
                  + "ultLink=" + ultLink
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking6) {
                Tracking6 that = (Tracking6) o;
                return this.typename.equals(that.typename)
                 && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= ultLink.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Tracking6> {
            @Override
            public Tracking6 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                return new Tracking6(__typename, ultLink);
            }
        }
    }

    /**
     * Link with optional tracking data. typename and url must be present; tracking may be absent.
     */
    public static class PurchaseLink3 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        @Nullable
        public final Tracking6 tracking;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        public PurchaseLink3(@NotNull String typename, @NotNull String url, @Nullable Tracking6 tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.tracking = tracking;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.url;
        }

        @Nullable
        public Tracking6 tracking() {
            return this.tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], url);
                    // tracking is optional. When it is absent a null marshaller is written, so the
                    // field appears as null instead of dereferencing a missing object.
                    writer.writeObject(RESPONSE_FIELDS[2], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "PurchaseLink3{"
                  + "__typename=" + typename + ", "
                  + "url=" + url + ", "
                  + "tracking=" + tracking
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PurchaseLink3) {
                PurchaseLink3 that = (PurchaseLink3) o;
                return this.typename.equals(that.typename)
                 && this.url.equals(that.url)
                 && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<PurchaseLink3> {
            /**
             * One nested mapper per outer mapper, reused for every object this mapper reads.
             */
            public final Tracking6.Mapper trackingFieldMapper = new Tracking6.Mapper();

            @Override
            public PurchaseLink3 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                // A null tracking in the response comes back as null here, which the constructor
                // accepts.
                final Tracking6 tracking = reader.readObject(RESPONSE_FIELDS[2], new ResponseReader.ObjectReader<Tracking6>() {
                    @Override
                    public Tracking6 read(ResponseReader reader) {
                        return trackingFieldMapper.map(reader);
                    }
                });
                return new PurchaseLink3(__typename, url, tracking);
            }
        }
    }

    public static class Price1 {
        /**
         * price and tax are non-optional ints read into Java int, so they have no null state.
         * Absence is not representable once mapped.
         */
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final int price;

        public final int tax;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        /**
         * No range check: zero or negative values pass through unchanged.
         */
        public Price1(@NotNull String typename, int price, int tax) {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeInt(RESPONSE_FIELDS[1], price);
                    writer.writeInt(RESPONSE_FIELDS[2], tax);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "Price1{"
                  + "__typename=" + typename + ", "
                  + "price=" + price + ", "
                  + "tax=" + tax
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Price1) {
                Price1 that = (Price1) o;
                return this.typename.equals(that.typename)
                 && this.price == that.price
                 && this.tax == that.tax;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // Ints are folded in directly, without hashCode. Order matters: price 100 with tax
                // 10 is folded as ((T*1000003) ^ 100)*1000003 ^ 10, and price 10 with tax 100
                // takes a different path through the same steps.
                h ^= price;
                h *= 1000003;
                h ^= tax;
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Price1> {
            @Override
            public Price1 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final int price = reader.readInt(RESPONSE_FIELDS[1]);
                final int tax = reader.readInt(RESPONSE_FIELDS[2]);
                return new Price1(__typename, price, tax);
            }
        }
    }

    /**
     * Eight response fields. Indices 0 to 7 are shared by marshaller and Mapper, and only
     * purchased is optional.
     */
    public static class SubscriptionPackPrice2 {
        public static final ResponseField[] RESPONSE_FIELDS = {
          ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
          ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String subscriptionPackId;

        @NotNull
        public final VmExPackType packType;

        @NotNull
        public final String packName;

        @NotNull
        public final Price1 price;

        @NotNull
        public final PurchaseLink3 purchaseLink;

        @NotNull
        public final Link4 link;

        @Nullable
        public final Boolean purchased;

        public transient volatile String description;

        public transient volatile int hashValue;

        public transient volatile boolean hashCalculated;

        /**
         * Every argument except purchased must be non-null. A missing price, purchaseLink or link
         * makes construction throw rather than yield a partial pack.
         */
        public SubscriptionPackPrice2(@NotNull String typename, @NotNull String subscriptionPackId, @NotNull VmExPackType packType, @NotNull String packName, @NotNull Price1 price, @NotNull PurchaseLink3 purchaseLink, @NotNull Link4 link, @Nullable Boolean purchased) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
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
            return this.typename;
        }

        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        @NotNull
        public Price1 price() {
            return this.price;
        }

        @NotNull
        public PurchaseLink3 purchaseLink() {
            return this.purchaseLink;
        }

        @NotNull
        public Link4 link() {
            return this.link;
        }

        @Nullable
        public Boolean purchased() {
            return this.purchased;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) RESPONSE_FIELDS[1], subscriptionPackId);
                    // packType goes out as its raw string, the same form the Mapper reads at index
                    // 2, so a round trip converts it through safeValueOf again.
                    writer.writeString(RESPONSE_FIELDS[2], packType.rawValue());
                    writer.writeString(RESPONSE_FIELDS[3], packName);
                    writer.writeObject(RESPONSE_FIELDS[4], price.marshaller());
                    writer.writeObject(RESPONSE_FIELDS[5], purchaseLink.marshaller());
                    writer.writeObject(RESPONSE_FIELDS[6], link.marshaller());
                    // purchased may be null. It is written as null and stays distinct from false,
                    // in equals and in hashCode alike.
                    writer.writeBoolean(RESPONSE_FIELDS[7], purchased);
                }
            };
        }

        @Override
        public String toString() {
            if (this.description == null) {
                this.description = "SubscriptionPackPrice2{"
                  + "__typename=" + typename + ", "
                  + "subscriptionPackId=" + subscriptionPackId + ", "
                  + "packType=" + packType + ", "
                  + "packName=" + packName + ", "
                  + "price=" + price + ", "
                  + "purchaseLink=" + purchaseLink + ", "
                  + "link=" + link + ", "
                  + "purchased=" + purchased
                  + "}";
            }
            return this.description;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice2) {
                SubscriptionPackPrice2 that = (SubscriptionPackPrice2) o;
                // typename takes part in equality, so two packs with identical data but different
                // __typename values are not equal.
                return this.typename.equals(that.typename)
                 && this.subscriptionPackId.equals(that.subscriptionPackId)
                 && this.packType.equals(that.packType)
                 && this.packName.equals(that.packName)
                 && this.price.equals(that.price)
                 && this.purchaseLink.equals(that.purchaseLink)
                 && this.link.equals(that.link)
                 && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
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
                hashValue = h;
                hashCalculated = true;
            }
            return hashValue;
        }

        /**
         * Nested mappers are created once per Mapper and reused for each pack it reads.
         */
        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice2> {
            public final Price1.Mapper priceFieldMapper = new Price1.Mapper();

            public final PurchaseLink3.Mapper purchaseLinkFieldMapper = new PurchaseLink3.Mapper();

            public final Link4.Mapper link4FieldMapper = new Link4.Mapper();

            @Override
            public SubscriptionPackPrice2 map(ResponseReader reader) {
                final String __typename = reader.readString(RESPONSE_FIELDS[0]);
                final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) RESPONSE_FIELDS[1]);
                // Read as a plain string here and converted to VmExPackType only when the object
                // is built.
                final String packType = reader.readString(RESPONSE_FIELDS[2]);
                final String packName = reader.readString(RESPONSE_FIELDS[3]);
                final Price1 price = reader.readObject(RESPONSE_FIELDS[4], new ResponseReader.ObjectReader<Price1>() {
                    @Override
                    public Price1 read(ResponseReader reader) {
                        return priceFieldMapper.map(reader);
                    }
                });
                final PurchaseLink3 purchaseLink = reader.readObject(RESPONSE_FIELDS[5], new ResponseReader.ObjectReader<PurchaseLink3>() {
                    @Override
                    public PurchaseLink3 read(ResponseReader reader) {
                        return purchaseLinkFieldMapper.map(reader);
                    }
                });
                final Link4 link = reader.readObject(RESPONSE_FIELDS[6], new ResponseReader.ObjectReader<Link4>() {
                    @Override
                    public Link4 read(ResponseReader reader) {
                        return link4FieldMapper.map(reader);
                    }
                });
                final Boolean purchased = reader.readBoolean(RESPONSE_FIELDS[7]);
                // A missing packType reaches the constructor as null and throws there with
                // "packType == null". The ternary only keeps null out of safeValueOf.
                return new SubscriptionPackPrice2(__typename, subscriptionPackId, packType != null ? VmExPackType.safeValueOf(packType) : null, packName, price, purchaseLink, link, purchased);
            }
        }
    }

    /**
     * The implementations Tracking4 and Tracking5 carry the same two non-null fields but are
     * distinct types for equality.
     */
    public interface Tracking3 {
        @NotNull
        String __typename();

        ResponseFieldMarshaller marshaller();

        @NotNull
        String ultLink();
    }

    /**
     * tracking() is nullable, so implementations may return no tracking object. url() and
     * __typename() are always non-null.
     */
    public interface PurchaseLink {
        @NotNull
        String __typename();

        @NotNull
        String url();

        @Nullable
        SinglePackRepresentedAllQuery.Tracking3 tracking();

        ResponseFieldMarshaller marshaller();
    }

    public static class Tracking5 implements Tracking3 {
        /**
         * The index order here is a contract. The marshaller and the mapper both address fields by
         * position, and they cast index 1 to CustomTypeField because it is built by forCustomType.
         * Reordering this array without changing both of those breaks serialization or throws
         * ClassCastException.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final String ultLink;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Tracking5(@NotNull String __typename, @NotNull String ultLink) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }

        @NotNull
        @Override
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        @Override
        public String ultLink() {
            return this.ultLink;
        }

        @Override
        public String toString() {
            // The string is built once and cached. This relies on every field being final, so the text
            // can never go stale.
            if (this.$toString == null) {
                this.$toString = new StringBuilder("Tracking5{__typename=").append(__typename)
                        .append(", ultLink=").append(ultLink).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // instanceof matches only Tracking5. A Tracking4 with the same __typename and ultLink is
            // never equal to this instance, even though both implement Tracking3.
            if (o instanceof Tracking5) {
                Tracking5 that = (Tracking5) o;
                return this.__typename.equals(that.__typename)
                 && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed lazily and cached. $hashCode is written before the volatile flag, so
            // a thread that sees the flag as true also sees the stored hash. Two threads racing here
            // both compute the same value from final fields, so a second write changes nothing.
            if (!$hashCodeMemoized) {
                int h = 1;
                // Each step multiplies by 1000003 and then XORs in the next field's hash, with int
                // overflow wrapping silently. For example, the first step turns 1 into 1000003 before
                // __typename's hash is mixed in.
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.ultLink.hashCode();
                $hashCode = h;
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

        public static final class Mapper implements ResponseFieldMapper<Tracking5> {
            @Override
            public Tracking5 map(ResponseReader reader) {
                // A missing __typename or ultLink reaches the constructor as null. checkNotNull then
                // throws NullPointerException, so a malformed response fails here rather than producing a
                // partial object.
                final String __typename = reader.readString($responseFields[0]);
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new Tracking5(__typename, ultLink);
            }
        }
    }

    public static class PurchaseLink2 implements PurchaseLink {
        /**
         * The order is __typename, url, then tracking. Only tracking is declared nullable (the fourth
         * argument is true), and index 2 is what the marshaller and mapper use for it.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final String url;

        @Nullable public final SinglePackRepresentedAllQuery.Tracking5 tracking;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PurchaseLink2(@NotNull String __typename, @NotNull String url,
                @Nullable SinglePackRepresentedAllQuery.Tracking5 tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            // tracking is left unchecked because the field is optional. A null here means the response
            // had no tracking object.
            this.tracking = tracking;
        }

        @NotNull
        @Override
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        @Override
        public String url() {
            return this.url;
        }

        @Nullable
        @Override
        public SinglePackRepresentedAllQuery.Tracking5 tracking() {
            return this.tracking;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("PurchaseLink2{__typename=").append(__typename)
                        .append(", url=").append(url).append(", tracking=").append(tracking).append("}").toString();
            }
            return this.$toString;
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
                 && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.url.hashCode();
                h *= 1000003;
                // A null tracking contributes 0 to the hash. This matches equals, which treats two null
                // trackings as equal.
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                $hashCode = h;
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
                    // A null tracking is written as an explicit null object rather than skipped, so the
                    // field still appears in the output.
                    writer.writeObject($responseFields[2], tracking == null ? null : tracking.marshaller());
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<PurchaseLink2> {
            /**
             * One nested mapper is created per PurchaseLink2.Mapper and reused for every object it
             * reads.
             */
            public final SinglePackRepresentedAllQuery.Tracking5.Mapper tracking5FieldMapper = new SinglePackRepresentedAllQuery.Tracking5.Mapper();

            @Override
            public PurchaseLink2 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                // readObject hands the nested reader to the ObjectReader only for the tracking sub-object.
                // A JSON null comes back as null without calling tracking5FieldMapper.
                final SinglePackRepresentedAllQuery.Tracking5 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Tracking5>() {
                    @Override
                    public SinglePackRepresentedAllQuery.Tracking5 read(ResponseReader reader) {
                        return tracking5FieldMapper.map(reader);
                    }
                });
                return new PurchaseLink2(__typename, url, tracking);
            }
        }
    }

    public static class AsVmExPackPrice implements PackPrice1 {
        /**
         * purchaseLink at index 1 is declared non-null, so it must be present. purchased at index 2 is
         * nullable and may be absent.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("purchaseLink", "purchaseLink", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink;

        @Nullable public final Boolean purchased;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AsVmExPackPrice(@NotNull String __typename, @NotNull SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink,
                @Nullable Boolean purchased) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // A response without purchaseLink makes construction throw NullPointerException. Callers can
            // therefore dereference purchaseLink() without a check.
            this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
            // purchased stays a boxed Boolean. Null means the server sent no value, which is distinct
            // from false.
            this.purchased = purchased;
        }

        @NotNull
        @Override
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        @Override
        public SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink() {
            return this.purchaseLink;
        }

        @Nullable
        @Override
        public Boolean purchased() {
            return this.purchased;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("AsVmExPackPrice{__typename=").append(__typename)
                        .append(", purchaseLink=").append(purchaseLink).append(", purchased=").append(purchased)
                        .append("}").toString();
            }
            return this.$toString;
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
                 && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.purchaseLink.hashCode();
                h *= 1000003;
                h ^= (purchased == null) ? 0 : purchased.hashCode();
                $hashCode = h;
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
                    writer.writeObject($responseFields[1], purchaseLink.marshaller());
                    // A null purchased is passed through to writeBoolean as null, not coerced to false.
                    writer.writeBoolean($responseFields[2], purchased);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExPackPrice> {
            public final PurchaseLink2.Mapper purchaseLink2FieldMapper = new PurchaseLink2.Mapper();

            @Override
            public AsVmExPackPrice map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final SinglePackRepresentedAllQuery.PurchaseLink2 purchaseLink = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.PurchaseLink2>() {
                    @Override
                    public SinglePackRepresentedAllQuery.PurchaseLink2 read(ResponseReader reader) {
                        return purchaseLink2FieldMapper.map(reader);
                    }
                });
                final Boolean purchased = reader.readBoolean($responseFields[2]);
                return new AsVmExPackPrice(__typename, purchaseLink, purchased);
            }
        }
    }

    public static class PreviousStandardPrice {
        /**
         * price and tax are both declared non-null ints. The fields below are primitives, so no value
         * can be missing once an instance exists.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        public final int price;

        public final int tax;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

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
        public String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("PreviousStandardPrice{__typename=")
                        .append(__typename).append(", price=").append(price).append(", tax=").append(tax).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PreviousStandardPrice) {
                PreviousStandardPrice that = (PreviousStandardPrice) o;
                // Price has the same three fields, but this check matches only PreviousStandardPrice, so
                // equal-looking instances of the two classes never compare equal.
                return this.__typename.equals(that.__typename)
                 && this.price == that.price
                 && this.tax == that.tax;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // The ints are XORed in directly, without calling hashCode, because an int's hash is its
                // own value. For example, price 500 is mixed in as 500 after the multiply.
                h ^= this.price;
                h *= 1000003;
                h ^= this.tax;
                $hashCode = h;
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

        public static final class Mapper implements ResponseFieldMapper<PreviousStandardPrice> {
            @Override
            public PreviousStandardPrice map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // readInt yields a boxed Integer. If the response carried null, unboxing into int would
                // throw NullPointerException here rather than in the constructor.
                final int price = reader.readInt($responseFields[1]);
                final int tax = reader.readInt($responseFields[2]);
                return new PreviousStandardPrice(__typename, price, tax);
            }
        }
    }

    public static class Price {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("price", "price", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("tax", "tax", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        public final int price;

        public final int tax;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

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
        public String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("Price{__typename=").append(__typename)
                        .append(", price=").append(price).append(", tax=").append(tax).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Only Price instances can be equal here. A PreviousStandardPrice holding the same numbers
            // is still unequal.
            if (o instanceof Price) {
                Price that = (Price) o;
                return this.__typename.equals(that.__typename)
                 && this.price == that.price
                 && this.tax == that.tax;
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.price;
                h *= 1000003;
                h ^= this.tax;
                $hashCode = h;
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

    public static class Tracking4 implements Tracking3 {
        /**
         * This field layout is identical to Tracking5's. The two classes are kept apart only by their
         * own type, which equals respects.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final String ultLink;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Tracking4(@NotNull String __typename, @NotNull String ultLink) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }

        @NotNull
        @Override
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        @Override
        public String ultLink() {
            return this.ultLink;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("Tracking4{__typename=").append(__typename)
                        .append(", ultLink=").append(ultLink).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // Matching is by exact class family. A Tracking5 with identical fields is not equal to this
            // instance.
            if (o instanceof Tracking4) {
                Tracking4 that = (Tracking4) o;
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
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.ultLink.hashCode();
                $hashCode = h;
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

        public static final class Mapper implements ResponseFieldMapper<Tracking4> {
            @Override
            public Tracking4 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new Tracking4(__typename, ultLink);
            }
        }
    }

    public static class PurchaseLink1 implements PurchaseLink {
        /**
         * Same positional contract as PurchaseLink2. Index 1 is cast to CustomTypeField, and index 2
         * is the nullable tracking object.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull public final String __typename;

        @NotNull public final String url;

        @Nullable public final SinglePackRepresentedAllQuery.Tracking4 tracking;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PurchaseLink1(@NotNull String __typename, @NotNull String url,
                @Nullable SinglePackRepresentedAllQuery.Tracking4 tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.tracking = tracking;
        }

        @NotNull
        @Override
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        @Override
        public String url() {
            return this.url;
        }

        @Nullable
        @Override
        public SinglePackRepresentedAllQuery.Tracking4 tracking() {
            return this.tracking;
        }

        @Override
        public String toString() {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("PurchaseLink1{__typename=").append(__typename)
                        .append(", url=").append(url).append(", tracking=").append(tracking).append("}").toString();
            }
            return this.$toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // PurchaseLink2 shares these fields but never equals a PurchaseLink1. The comparison of
            // tracking is null-safe, so two absent trackings match.
            if (o instanceof SinglePackRepresentedAllQuery.PurchaseLink1) {
                SinglePackRepresentedAllQuery.PurchaseLink1 that = (SinglePackRepresentedAllQuery.PurchaseLink1) o;
                return this.__typename.equals(that.__typename)
                 && this.url.equals(that.url)
                 && ((this.tracking == null) ? (that.tracking == null) : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.url.hashCode();
                h *= 1000003;
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                $hashCode = h;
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
                    // An absent tracking is emitted as null, mirroring how the mapper reads it back.
                    writer.writeObject($responseFields[2], tracking == null ? null : tracking.marshaller());
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<PurchaseLink1> {
            /**
             * A single Tracking4 mapper instance is shared across every PurchaseLink1 this mapper reads.
             */
            public final SinglePackRepresentedAllQuery.Tracking4.Mapper tracking4FieldMapper = new SinglePackRepresentedAllQuery.Tracking4.Mapper();

            @Override
            public PurchaseLink1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                // For a JSON null the reader returns null without invoking tracking4FieldMapper, which
                // lets the constructor accept a null tracking.
                final SinglePackRepresentedAllQuery.Tracking4 tracking = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Tracking4>() {
                    @Override
                    public SinglePackRepresentedAllQuery.Tracking4 read(ResponseReader reader) {
                        return tracking4FieldMapper.map(reader);
                    }
                });
                return new PurchaseLink1(__typename, url, tracking);
            }
        }
    }

    /**
     * Rental variant of a pack price, chosen when the response's __typename is VmExRentalPackPrice.
     * It adds price, quality, pack type and day counts to the PackPrice1 fields. Callers reach them
     * only after an instanceof check.
     */
    public static class AsVmExRentalPackPrice implements PackPrice1 {
        /**
         * The marshaller and Mapper address these entries by index (0..9). Reordering, inserting or
         * removing one shifts every index, and both sides must change together.
         */
        public static final ResponseField[] $responseFields = {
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

        @Nullable
        public final PreviousStandardPrice previousStandardPrice;

        @NotNull
        public final VmQualityConsent qualityConsent;

        @NotNull
        public final VmExPackType packType;

        public final int viewDays;

        public final int rentalDays;

        @Nullable
        public final String deliveryLimitDate;

        /**
         * Lazily cached toString and hashCode. They are safe to compute more than once because every
         * field they read is final.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AsVmExRentalPackPrice(@NotNull String __typename, @NotNull PurchaseLink1 purchaseLink, @Nullable Boolean purchased, @NotNull Price price, @Nullable PreviousStandardPrice previousStandardPrice, @NotNull VmQualityConsent qualityConsent, @NotNull VmExPackType packType, int viewDays, int rentalDays, @Nullable String deliveryLimitDate) {
            // The non-null fields are checked here, so a response missing any of them fails construction
            // rather than yielding a partial object.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.purchaseLink = Utils.checkNotNull(purchaseLink, "purchaseLink == null");
            this.purchased = purchased;
            this.price = Utils.checkNotNull(price, "price == null");
            this.previousStandardPrice = previousStandardPrice;
            this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.viewDays = viewDays;
            this.rentalDays = rentalDays;
            this.deliveryLimitDate = deliveryLimitDate;
        }

        @Override
        @NotNull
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

        @Nullable
        public PreviousStandardPrice previousStandardPrice() {
            return this.previousStandardPrice;
        }

        @NotNull
        public VmQualityConsent qualityConsent() {
            return this.qualityConsent;
        }

        @NotNull
        public VmExPackType packType() {
            return this.packType;
        }

        public int viewDays() {
            return this.viewDays;
        }

        public int rentalDays() {
            return this.rentalDays;
        }

        @Nullable
        public String deliveryLimitDate() {
            return this.deliveryLimitDate;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1], purchaseLink.marshaller());
                    writer.writeBoolean($responseFields[2], purchased);
                    writer.writeObject($responseFields[3], price.marshaller());
                    // previousStandardPrice is nullable, so a null object is written instead of calling its
                    // marshaller.
                    writer.writeObject($responseFields[4], previousStandardPrice != null ? previousStandardPrice.marshaller() : null);
                    writer.writeString($responseFields[5], qualityConsent.rawValue());
                    writer.writeString($responseFields[6], packType.rawValue());
                    writer.writeInt($responseFields[7], viewDays);
                    writer.writeInt($responseFields[8], rentalDays);
                    // forCustomType entries are typed as plain ResponseField in the array, so the cast is
                    // needed to reach writeCustom.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[9], deliveryLimitDate);
                }
            };
        }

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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsVmExRentalPackPrice) {
                AsVmExRentalPackPrice that = (AsVmExRentalPackPrice) o;
                // Nullable fields compare null-safely, and two nulls count as equal. hashCode mirrors this
                // by hashing null as 0, which keeps equal objects' hashes equal.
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

        @Override
        public int hashCode() {
            // The hash is stored before the flag is set. Because both are volatile, a thread that sees
            // the flag true also sees the stored hash, never the default 0.
            if (!$hashCodeMemoized) {
                // Each step multiplies by 1000003 and XORs in the next field, with int overflow wrapping
                // silently. Starting from 1, the first step gives 1000003 ^ __typename.hashCode(). Field
                // order changes the result, so it must match equals' field list only in content, not in
                // any external format.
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
                // Ints are XORed in directly. For example, viewDays 7 flips the low three bits of the
                // running value.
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

        public static final class Mapper implements ResponseFieldMapper<AsVmExRentalPackPrice> {
            /**
             * Child mappers are created once per Mapper and reused for every nested object it reads.
             */
            public final PurchaseLink1.Mapper purchaseLink1FieldMapper = new PurchaseLink1.Mapper();

            public final Price.Mapper priceFieldMapper = new Price.Mapper();

            public final PreviousStandardPrice.Mapper previousStandardPriceFieldMapper = new PreviousStandardPrice.Mapper();

            @Override
            public AsVmExRentalPackPrice map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final PurchaseLink1 purchaseLink = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<PurchaseLink1>() {
                    @Override
                    public PurchaseLink1 read(ResponseReader reader) {
                        return purchaseLink1FieldMapper.map(reader);
                    }
                });
                final Boolean purchased = reader.readBoolean($responseFields[2]);
                final Price price = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Price>() {
                    @Override
                    public Price read(ResponseReader reader) {
                        return priceFieldMapper.map(reader);
                    }
                });
                final PreviousStandardPrice previousStandardPrice = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<PreviousStandardPrice>() {
                    @Override
                    public PreviousStandardPrice read(ResponseReader reader) {
                        return previousStandardPriceFieldMapper.map(reader);
                    }
                });
                final String qualityConsent = reader.readString($responseFields[5]);
                final String packType = reader.readString($responseFields[6]);
                // viewDays and rentalDays are primitive ints, so a null from the reader would fail on
                // unboxing. Both are declared non-null in the field list.
                final int viewDays = reader.readInt($responseFields[7]);
                final int rentalDays = reader.readInt($responseFields[8]);
                // The DATETIME custom scalar is kept as its raw String here, with no date parsing.
                final String deliveryLimitDate = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[9]);
                // Enum strings map through safeValueOf. A missing value passes null through, which the
                // constructor then rejects.
                return new AsVmExRentalPackPrice(__typename, purchaseLink, purchased, price, previousStandardPrice, qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null, packType != null ? VmExPackType.safeValueOf(packType) : null, viewDays, rentalDays, deliveryLimitDate);
            }
        }
    }

    /**
     * Fields common to every pack price variant. Mapper decides which concrete type a response
     * object becomes.
     */
    public interface PackPrice1 {
        @NotNull
        String __typename();

        @NotNull
        PurchaseLink purchaseLink();

        @Nullable
        Boolean purchased();

        ResponseFieldMarshaller marshaller();

        public final static class Mapper implements ResponseFieldMapper<PackPrice1> {
            /**
             * A single fragment entry whose type condition matches only VmExRentalPackPrice.
             */
            public static final ResponseField[] $responseFields = {
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[] {
                    ResponseField.Condition.typeCondition(new String[] {"VmExRentalPackPrice"})
                }))
            };

            public final AsVmExRentalPackPrice.Mapper asVmExRentalPackPriceFieldMapper = new AsVmExRentalPackPrice.Mapper();

            public final AsVmExPackPrice.Mapper asVmExPackPriceFieldMapper = new AsVmExPackPrice.Mapper();

            /**
             * The rental type is tried first. readFragment returns null when the type condition does not
             * match, and any other __typename falls through to AsVmExPackPrice.Mapper on the same
             * reader. A new variant needs its own condition and check placed before this fallback.
             */
            @Override
            public PackPrice1 map(ResponseReader reader) {
                AsVmExRentalPackPrice asVmExRentalPackPrice = reader.readFragment($responseFields[0], new ResponseReader.ObjectReader<AsVmExRentalPackPrice>() {
                    @Override
                    public AsVmExRentalPackPrice read(ResponseReader reader) {
                        return asVmExRentalPackPriceFieldMapper.map(reader);
                    }
                });
                if (asVmExRentalPackPrice != null) {
                    return asVmExRentalPackPrice;
                }
                return asVmExPackPriceFieldMapper.map(reader);
            }
        }
    }

    /**
     * Another pack shown alongside the main one, with its name, story count and every price offered
     * for it.
     */
    public static class AlternativeRepresentedPack {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("numberOfStories", "numberOfStories", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String packName;

        public final int numberOfStories;

        /**
         * The list may mix AsVmExRentalPackPrice and AsVmExPackPrice items, and each item marshals
         * itself through its own marshaller.
         */
        @NotNull
        public final List<PackPrice1> packPrices;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AlternativeRepresentedPack(@NotNull String __typename, @NotNull String packName, int numberOfStories, @NotNull List<PackPrice1> packPrices) {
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
        public List<PackPrice1> packPrices() {
            return this.packPrices;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeString($responseFields[1], packName);
                    writer.writeInt($responseFields[2], numberOfStories);
                    writer.writeList($responseFields[3], packPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // The ListWriter callback receives a raw List; the cast relies on writeList having
                            // been passed packPrices.
                            for (PackPrice1 $item : (List<PackPrice1>) items) {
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
                $toString = "AlternativeRepresentedPack{"
                    + "__typename=" + __typename + ", "
                    + "packName=" + packName + ", "
                    + "numberOfStories=" + numberOfStories + ", "
                    + "packPrices=" + packPrices
                    + "}";
            }
            return $toString;
        }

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

        public static final class Mapper implements ResponseFieldMapper<AlternativeRepresentedPack> {
            public final PackPrice1.Mapper packPrice1FieldMapper = new PackPrice1.Mapper();

            @Override
            public AlternativeRepresentedPack map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                final String packName = reader.readString($responseFields[1]);
                final int numberOfStories = reader.readInt($responseFields[2]);
                // Each list element is read as an object and dispatched through PackPrice1.Mapper, so
                // every element gets its own rental-or-not decision.
                final List<PackPrice1> packPrices = reader.readList($responseFields[3], new ResponseReader.ListReader<PackPrice1>() {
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
     * Story referenced by a preview, identified by its full story id and its subtitle or dub type.
     */
    public static class Story1 {
        public static final ResponseField[] $responseFields = {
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

        public Story1(@NotNull String __typename, @NotNull String fullStoryId, @NotNull VmSubtitleDubType subtitleDubType) {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullStoryId);
                    writer.writeString($responseFields[2], subtitleDubType.rawValue());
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

        public static final class Mapper implements ResponseFieldMapper<Story1> {
            @Override
            public Story1 map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The ID custom scalar arrives as a String and is stored without conversion.
                final String fullStoryId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String subtitleDubType = reader.readString($responseFields[2]);
                // As with the price enums, a missing subtitleDubType becomes null here and is rejected by
                // the constructor.
                return new Story1(__typename, fullStoryId, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null);
            }
        }
    }

    /**
     * Wrapper whose only payload is the nested Story1; the story is required.
     */
    public static class StoryPreview {
        public static final ResponseField[] $responseFields = {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    writer.writeObject($responseFields[1], story.marshaller());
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

        public static final class Mapper implements ResponseFieldMapper<StoryPreview> {
            public final Story1.Mapper story1FieldMapper = new Story1.Mapper();

            @Override
            public StoryPreview map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The nested object is decoded by the shared Story1.Mapper. A missing story fails in the
                // StoryPreview constructor.
                final Story1 story = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<Story1>() {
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
     * Common view of the three concrete transaction classes below. The only field they all share is
     * __typename.
     */
    public interface PurchaseTransaction {
        @NotNull String __typename();

        ResponseFieldMarshaller marshaller();

        final class Mapper implements ResponseFieldMapper<PurchaseTransaction> {
            /**
             * Both entries share the response name "__typename" and differ only in their type condition.
             * Index 0 is the rental fragment and index 1 the subscription fragment; map() reads them in
             * that order.
             */
            public static final ResponseField[] fields = {
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{
                    ResponseField.Condition.typeCondition(new String[]{"VmExRentalTransaction"})
                })),
                ResponseField.forFragment("__typename", "__typename", Arrays.asList(new ResponseField.Condition[]{
                    ResponseField.Condition.typeCondition(new String[]{"VmExSubscriptionTransaction"})
                }))
            };

            public final AsVmExRentalTransaction.Mapper rentalFieldMapper = new AsVmExRentalTransaction.Mapper();

            public final AsVmExSubscriptionTransaction.Mapper subscriptionFieldMapper = new AsVmExSubscriptionTransaction.Mapper();

            public final AsPurchaseTransaction.Mapper asPurchaseTransactionFieldMapper = new AsPurchaseTransaction.Mapper();

            // Tries each concrete fragment in turn and falls back to the plain type.
            @Override
            public PurchaseTransaction map(ResponseReader reader) {
                final ResponseField[] defs = fields;

                // readFragment yields null when the object's __typename does not match the fragment's type
                // condition. The null check below is therefore what selects the concrete class.
                AsVmExRentalTransaction rentalTransaction = reader.readFragment(defs[0], new ResponseReader.ObjectReader<AsVmExRentalTransaction>() {
                    @Override
                    public AsVmExRentalTransaction read(ResponseReader reader) {
                        return rentalFieldMapper.map(reader);
                    }
                });
                if (rentalTransaction != null) {
                    return rentalTransaction;
                }
                AsVmExSubscriptionTransaction subscriptionTransaction = reader.readFragment(defs[1], new ResponseReader.ObjectReader<AsVmExSubscriptionTransaction>() {
                    @Override
                    public AsVmExSubscriptionTransaction read(ResponseReader reader) {
                        return subscriptionFieldMapper.map(reader);
                    }
                });
                if (subscriptionTransaction != null) {
                    return subscriptionTransaction;
                }

                // Any other __typename ends up here and keeps only the typename, so an unknown transaction
                // type still maps instead of failing.
                return asPurchaseTransactionFieldMapper.map(reader);
            }
        }
    }

        /**
         * Rental transaction. Only viewExpirationDate and deliveryLimitDate may be null.
         */
        public static class AsVmExRentalTransaction implements PurchaseTransaction {

                /**
                 * The order of this array is a contract. The Mapper reads and the marshaller writes
                 * strictly by index, so reordering or inserting an entry means updating both. The boolean
                 * argument marks the field as optional: true only for indexes 5 and 6.
                 */
                public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("viewDays", "viewDays", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("rentalExpirationDate", "rentalExpirationDate", null, false, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("viewExpirationDate", "viewExpirationDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("deliveryLimitDate", "deliveryLimitDate", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())};

                @NotNull
                public final String typename;

                @NotNull
                public final String packName;

                @NotNull
                public final VmQualityConsent qualityConsent;

                public final int viewDays;

                @NotNull
                public final String rentalExpirationDate;

                @Nullable
                public final String viewExpirationDate;

                @Nullable
                public final String deliveryLimitDate;

                /**
                 * Caches for toString() and hashCode(). They are transient, so they are not serialized.
                 * They stay valid because every other field is final.
                 */
                public transient volatile String $toString;

                public transient volatile int $hashCode;

                public transient volatile boolean $hashCodeMemoized;

                public AsVmExRentalTransaction(@NotNull String typename, @NotNull String packName, @NotNull VmQualityConsent qualityConsent, int viewDays, @NotNull String rentalExpirationDate, @Nullable String viewExpirationDate, @Nullable String deliveryLimitDate) {
                        // A response missing a required field fails here with a NullPointerException carrying
                        // this message, not later at first use.
                        this.typename = Utils.checkNotNull(typename, "__typename == null");
                        this.packName = Utils.checkNotNull(packName, "packName == null");
                        this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
                        // Primitive int, so there is nothing to null-check.
                        this.viewDays = viewDays;
                        this.rentalExpirationDate = Utils.checkNotNull(rentalExpirationDate, "rentalExpirationDate == null");
                        this.viewExpirationDate = viewExpirationDate;
                        this.deliveryLimitDate = deliveryLimitDate;
                }

                @NotNull
                @Override
                public String __typename() {
                        return this.typename;
                }

                @NotNull
                public String packName() {
                        return this.packName;
                }

                @NotNull
                public VmQualityConsent qualityConsent() {
                        return this.qualityConsent;
                }

                public int viewDays() {
                        return this.viewDays;
                }

                @NotNull
                public String rentalExpirationDate() {
                        return this.rentalExpirationDate;
                }

                @Nullable
                public String viewExpirationDate() {
                        return this.viewExpirationDate;
                }

                @Nullable
                public String deliveryLimitDate() {
                        return this.deliveryLimitDate;
                }

                @SuppressWarnings("NullableProblems")
                @Override
                public ResponseFieldMarshaller marshaller() {
                        return new ResponseFieldMarshaller() {
                                @Override
                                public void marshal(ResponseWriter writer) {
                                        writer.writeString(fields[0], AsVmExRentalTransaction.this.typename);
                                        writer.writeString(fields[1], AsVmExRentalTransaction.this.packName);
                                        // The enum goes out as its raw string, the same form the Mapper reads back in.
                                        writer.writeString(fields[2], AsVmExRentalTransaction.this.qualityConsent.rawValue());
                                        writer.writeInt(fields[3], AsVmExRentalTransaction.this.viewDays);
                                        // The casts are valid only because indexes 4 to 6 were built with
                                        // forCustomType. Changing those entries to another kind breaks these casts at
                                        // run time.
                                        writer.writeCustom((ResponseField.CustomTypeField) fields[4], AsVmExRentalTransaction.this.rentalExpirationDate);
                                        writer.writeCustom((ResponseField.CustomTypeField) fields[5], AsVmExRentalTransaction.this.viewExpirationDate);
                                        writer.writeCustom((ResponseField.CustomTypeField) fields[6], AsVmExRentalTransaction.this.deliveryLimitDate);
                                }
                        };
                }

                @NotNull
                @SuppressWarnings("DefaultLocale")
                @Override
                public String toString() {
                        // Two threads may both build the string at the same time. Both produce equal text, so
                        // whichever write wins is fine.
                        if ($toString == null) {
                                $toString = new StringBuilder("AsVmExRentalTransaction{__typename=")
                                        .append(typename)
                                        .append(", packName=").append(packName)
                                        .append(", qualityConsent=").append(qualityConsent)
                                        .append(", viewDays=").append(viewDays)
                                        .append(", rentalExpirationDate=").append(rentalExpirationDate)
                                        .append(", viewExpirationDate=").append(viewExpirationDate)
                                        .append(", deliveryLimitDate=").append(deliveryLimitDate).append("}").toString();
                        }
                        return $toString;
                }

                @Override
                public boolean equals(Object o) {
                        if (o == this) {
                                return true;
                        }
                        if (o instanceof AsVmExRentalTransaction) {
                                AsVmExRentalTransaction that = (AsVmExRentalTransaction) o;
                                return (this.typename.equals(that.typename))
                                        && (this.packName.equals(that.packName))
                                        && (this.qualityConsent.equals(that.qualityConsent))
                                        && (this.viewDays == that.viewDays)
                                        && (this.rentalExpirationDate.equals(that.rentalExpirationDate))
                                        && ((this.viewExpirationDate == null) ? (that.viewExpirationDate == null) : this.viewExpirationDate.equals(that.viewExpirationDate))
                                        && ((this.deliveryLimitDate == null) ? (that.deliveryLimitDate == null) : this.deliveryLimitDate.equals(that.deliveryLimitDate));
                        }
                        return false;
                }

                @Override
                public int hashCode() {
                        // Each field is folded in as h = (h * 1000003) ^ field hash, with optional fields
                        // contributing 0 when null. Overflow simply wraps in int arithmetic.
                        if (!$hashCodeMemoized) {
                                int h = 1;
                                h *= 1000003;
                                h ^= typename.hashCode();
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
                                h *= 1000003;
                                h ^= (deliveryLimitDate == null) ? 0 : deliveryLimitDate.hashCode();
                                // $hashCode must be stored before the flag is set. Because both are volatile, a
                                // thread that sees the flag as true also sees the finished value. Swapping these
                                // two lines could let a reader return 0.
                                $hashCode = h;
                                $hashCodeMemoized = true;
                        }
                        return $hashCode;
                }

                public static final class Mapper implements ResponseFieldMapper<AsVmExRentalTransaction> {
                        @Override
                        public AsVmExRentalTransaction map(ResponseReader reader) {
                                String typename = reader.readString(fields[0]);
                                String packName = reader.readString(fields[1]);
                                final String qualityConsentValue = reader.readString(fields[2]);
                                // A null raw value leaves qualityConsent null, and the constructor then rejects
                                // it. Non-null strings are converted through safeValueOf.
                                VmQualityConsent qualityConsent = qualityConsentValue != null ? VmQualityConsent.safeValueOf(qualityConsentValue) : null;
                                int viewDays = reader.readInt(fields[3]);
                                String rentalExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[4]);
                                String viewExpirationDate = reader.readCustomType((ResponseField.CustomTypeField) fields[5]);
                                String deliveryLimitDate = reader.readCustomType((ResponseField.CustomTypeField) fields[6]);

                                // The arguments follow the constructor's order, not the field array's names.
                                // packName and the three dates must stay in the same positions as in the
                                // constructor.
                                return new AsVmExRentalTransaction(typename, packName, qualityConsent, viewDays, rentalExpirationDate, viewExpirationDate, deliveryLimitDate);
                        }
                }

        }

    /**
     * The nested price object of a subscription transaction. Only saleToDatetime may be null.
     */
    public static class SubscriptionPackPrice1 {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final String saleToDatetime;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public SubscriptionPackPrice1(@NotNull String typename, @Nullable String saleToDatetime) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.saleToDatetime = saleToDatetime;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String saleToDatetime() {
            return this.saleToDatetime;
        }

        @SuppressWarnings("NullableProblems")
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SubscriptionPackPrice1.this.typename);
                    // A null saleToDatetime is still written, as a null value for the field.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], SubscriptionPackPrice1.this.saleToDatetime);
                }
            };
        }

        @NotNull
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("SubscriptionPackPrice1{__typename=")
                    .append(typename)
                    .append(", saleToDatetime=").append(saleToDatetime).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice1) {
                SubscriptionPackPrice1 that = (SubscriptionPackPrice1) o;
                // saleToDatetime compares null-safely, and two nulls count as equal.
                return (this.typename.equals(that.typename))
                 && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked example: with typename "A" (hash 65) and a null saleToDatetime, h = ((1000003 ^
                // 65) * 1000003) ^ 0, where 1000003 ^ 65 = 999938.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice1> {
            @Override
            public SubscriptionPackPrice1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);

                return new SubscriptionPackPrice1(typename, saleToDatetime);
            }
        }
    }

    /**
     * Subscription transaction. The price object may be absent.
     */
    public static class AsVmExSubscriptionTransaction implements PurchaseTransaction {
        /**
         * fields[2] is an object field that carries an argument map and is optional. Its inner shape
         * is described by SubscriptionPackPrice1.fields, not here.
         */
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("subscriptionPackPrice", "subscriptionPackPrice", new UnmodifiableMapBuilder<String, Object>(1).put("device", "SMT").build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String subscriptionPackId;

        @Nullable
        public final SubscriptionPackPrice1 subscriptionPackPrice;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AsVmExSubscriptionTransaction(@NotNull String typename, @NotNull String subscriptionPackId, @Nullable SubscriptionPackPrice1 subscriptionPackPrice) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
            // The price object is held by reference, with no copy or check.
            this.subscriptionPackPrice = subscriptionPackPrice;
        }

        @NotNull
        @Override
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        @Nullable
        public SubscriptionPackPrice1 subscriptionPackPrice() {
            return this.subscriptionPackPrice;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], AsVmExSubscriptionTransaction.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], AsVmExSubscriptionTransaction.this.subscriptionPackId);
                    // An absent price is written as an explicit null object rather than being skipped.
                    writer.writeObject(fields[2], AsVmExSubscriptionTransaction.this.subscriptionPackPrice != null ? AsVmExSubscriptionTransaction.this.subscriptionPackPrice.marshaller() : null);
                }
            };
        }

        @NotNull
        @SuppressWarnings("DefaultLocale")
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("AsVmExSubscriptionTransaction{__typename=")
                    .append(typename)
                    .append(", subscriptionPackId=").append(subscriptionPackId)
                    .append(", subscriptionPackPrice=").append(subscriptionPackPrice)
                    .append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsVmExSubscriptionTransaction) {
                AsVmExSubscriptionTransaction that = (AsVmExSubscriptionTransaction) o;
                return (this.typename.equals(that.typename))
                 && (this.subscriptionPackId.equals(that.subscriptionPackId))
                 && ((this.subscriptionPackPrice == null) ? (that.subscriptionPackPrice == null) : this.subscriptionPackPrice.equals(that.subscriptionPackPrice));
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
                h ^= subscriptionPackId.hashCode();
                h *= 1000003;
                // Uses the nested object's memoized hash. An absent price contributes 0.
                h ^= (subscriptionPackPrice == null) ? 0 : subscriptionPackPrice.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsVmExSubscriptionTransaction> {
            /**
             * One nested mapper per outer Mapper, reused for every object this Mapper reads.
             */
            public final SubscriptionPackPrice1.Mapper subscriptionPackPrice1FieldMapper = new SubscriptionPackPrice1.Mapper();

            @Override
            public AsVmExSubscriptionTransaction map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // The ObjectReader runs only when the response contains a price object. Otherwise the
                // result is null, which the constructor accepts.
                final SubscriptionPackPrice1 subscriptionPackPrice = reader.readObject(fields[2], new ResponseReader.ObjectReader<SubscriptionPackPrice1>() {
                    @Override
                    public SubscriptionPackPrice1 read(ResponseReader reader) {
                        return subscriptionPackPrice1FieldMapper.map(reader);
                    }
                });

                return new AsVmExSubscriptionTransaction(typename, subscriptionPackId, subscriptionPackPrice);
            }
        }
    }

    /**
     * Fallback for any transaction type not covered by the two fragments. It holds only __typename.
     */
    public static class AsPurchaseTransaction implements PurchaseTransaction {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public AsPurchaseTransaction(@NotNull String typename) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
        }

        @NotNull
        @Override
        public String __typename() {
            return this.typename;
        }

        @SuppressWarnings("NullableProblems")
        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], AsPurchaseTransaction.this.typename);
                }
            };
        }

        @NotNull
        @Override
        public String toString() {
            if ($toString == null) {
                // The typename is the only state, so the cached text depends on it alone.
                $toString = new StringBuilder("AsPurchaseTransaction{__typename=").append(typename).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof AsPurchaseTransaction) {
                AsPurchaseTransaction that = (AsPurchaseTransaction) o;
                // Two fallback transactions are equal exactly when their typenames match.
                return (this.typename.equals(that.typename));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked example: with typename "A" (hash 65), h = 1000003 ^ 65 = 999938.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<AsPurchaseTransaction> {
            @Override
            public AsPurchaseTransaction map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);

                return new AsPurchaseTransaction(typename);
            }
        }
    }

    /**
     * A story entry. All three fields are required, and the constructor rejects a null for any of
     * them.
     */
    public static class Story {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("fullStoryId", "fullStoryId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String fullStoryId;

        @NotNull
        public final VmSubtitleDubType subtitleDubType;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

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

        @SuppressWarnings("NullableProblems")
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], Story.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Story.this.fullStoryId);
                    // The enum goes out as its raw string, matching what the Mapper reads.
                    writer.writeString(fields[2], Story.this.subtitleDubType.rawValue());
                }
            };
        }

        @NotNull
        @SuppressWarnings("DefaultLocale")
        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Story{__typename=")
                    .append(typename)
                    .append(", fullStoryId=").append(fullStoryId)
                    .append(", subtitleDubType=").append(subtitleDubType)
                    .append("}").toString();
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
                return (this.typename.equals(that.typename))
                 && (this.fullStoryId.equals(that.fullStoryId))
                 && (this.subtitleDubType.equals(that.subtitleDubType));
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
                final String typename = reader.readString(fields[0]);
                final String fullStoryId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String subtitleDubTypeValue = reader.readString(fields[2]);
                // The same conversion as qualityConsent: a null raw value stays null and then fails in the
                // constructor.
                final VmSubtitleDubType subtitleDubType = subtitleDubTypeValue != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeValue) : null;

                return new Story(typename, fullStoryId, subtitleDubType);
            }
        }
    }

    public static class PlayablePack {
        /**
         * Every reader, writer and constructor refers to these entries by index. Reordering or
         * inserting an entry means updating every FIELDS[n] use in this class. The boolean flag marks
         * a field as optional; only the non-optional ones are null-checked in the constructor.
         */
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forList("stories", "stories", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("transactionId", "transactionId", null, true, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("purchaseTransaction", "purchaseTransaction", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final List<Story> stories;

        @Nullable
        public final String transactionId;

        @Nullable
        public final PurchaseTransaction purchaseTransaction;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PlayablePack(@NotNull String typename, @NotNull List<Story> stories,
                @Nullable String transactionId, @Nullable PurchaseTransaction purchaseTransaction) {
            // checkNotNull throws with the given message when the value is null. The nullable fields
            // below are stored as given.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // The list is stored as passed. Mutating it after construction would leave the cached
            // toString and hashCode stale, because both are computed once.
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

        @Nullable
        public String transactionId() {
            return this.transactionId;
        }

        @Nullable
        public PurchaseTransaction purchaseTransaction() {
            return this.purchaseTransaction;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeList(FIELDS[1], stories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // Unchecked cast. The list handed to writeList is always stories, so every item is a
                            // Story.
                            for (Story $item : (List<Story>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[2], transactionId);
                    // A null purchaseTransaction is written as an explicit null field rather than omitted.
                    writer.writeObject(FIELDS[3], purchaseTransaction != null ? purchaseTransaction.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // Computed once and cached. Races between threads only rebuild the same text, because the
            // fields are final.
            if ($toString == null) {
                $toString = new StringBuilder("PlayablePack{__typename=").append(typename)
                    .append(", stories=").append(stories)
                    .append(", transactionId=").append(transactionId)
                    .append(", purchaseTransaction=").append(purchaseTransaction)
                    .append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A null argument fails the instanceof test and returns false. Nullable fields compare equal
            // when both are null.
            if (o instanceof PlayablePack) {
                PlayablePack that = (PlayablePack) o;
                return this.typename.equals(that.typename)
                 && this.stories.equals(that.stories)
                 && (this.transactionId == null ? that.transactionId == null : this.transactionId.equals(that.transactionId))
                 && (this.purchaseTransaction == null ? that.purchaseTransaction == null : this.purchaseTransaction.equals(that.purchaseTransaction));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each racing thread computes the same value from final fields. $hashCode is written before
            // the volatile flag, so a thread that sees the flag set also sees the hash.
            if (!$hashCodeMemoized) {
                int h = 1;
                // Multiply by 1000003, then XOR in the next field's hash, with int overflow wrapping.
                // Example: h starts at 1, so after this line h is 1000003, and the next line XORs in the
                // typename's hash. A null nullable field contributes 0.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= stories.hashCode();
                h *= 1000003;
                h ^= (transactionId == null) ? 0 : transactionId.hashCode();
                h *= 1000003;
                h ^= (purchaseTransaction == null) ? 0 : purchaseTransaction.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PlayablePack> {
            /**
             * Nested mappers are created once per Mapper and reused for every list item and object read.
             */
            public final Story.Mapper storyFieldMapper = new Story.Mapper();

            public final PurchaseTransaction.Mapper purchaseTransactionFieldMapper = new PurchaseTransaction.Mapper();

            @Override
            public PlayablePack map(ResponseReader reader) {
                // Fields are read in the same order as FIELDS, matching the marshaller.
                final String typename = reader.readString(FIELDS[0]);
                // Each list element is read as an object and mapped by the shared Story mapper.
                final List<Story> stories = reader.readList(FIELDS[1], new ResponseReader.ListReader<Story>() {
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
                // The ID custom scalar arrives as a String. It may be null because the field is optional.
                final String transactionId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[2]);
                // The nested mapper only runs for a present object. The value passed to the constructor
                // may be null.
                final PurchaseTransaction purchaseTransaction = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<PurchaseTransaction>() {
                    @Override
                    public PurchaseTransaction read(ResponseReader reader) {
                        return purchaseTransactionFieldMapper.map(reader);
                    }
                });
                return new PlayablePack(typename, stories, transactionId, purchaseTransaction);
            }
        }
    }

    /**
     * Page information. hasNextPage is required, and endCursor is optional.
     */
    public static class PageInfo1 {
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forString("endCursor", "endCursor", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        public final boolean hasNextPage;

        @Nullable
        public final String endCursor;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public PageInfo1(@NotNull String typename, boolean hasNextPage, @Nullable String endCursor) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            this.endCursor = endCursor;
        }

        @NotNull
        public String __typename() {
            return this.typename;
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
                    writer.writeString(FIELDS[0], typename);
                    writer.writeBoolean(FIELDS[1], hasNextPage);
                    writer.writeString(FIELDS[2], endCursor);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("PageInfo1{__typename=").append(typename)
                    .append(", hasNextPage=").append(hasNextPage)
                    .append(", endCursor=").append(endCursor).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo1) {
                PageInfo1 that = (PageInfo1) o;
                return this.typename.equals(that.typename)
                 && this.hasNextPage == that.hasNextPage
                 && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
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
                // Boxing gives the standard Boolean hash: 1231 for true, 1237 for false.
                h ^= Boolean.valueOf(hasNextPage).hashCode();
                h *= 1000003;
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PageInfo1> {
            @Override
            public PageInfo1 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                // readBoolean's result is unboxed into a primitive, so a null from the reader fails here,
                // before the constructor runs.
                final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
                final String endCursor = reader.readString(FIELDS[2]);
                return new PageInfo1(typename, hasNextPage, endCursor);
            }
        }
    }

    /**
     * Tracking data whose ultLink is required and carried as a TRACKINGPARAMETERS custom scalar.
     */
    public static class Tracking2 {
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String ultLink;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Tracking2(@NotNull String typename, @NotNull String ultLink) {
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
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // The custom scalar is written through its CustomTypeField so the TRACKINGPARAMETERS
                    // adapter applies.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ultLink);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Tracking2{__typename=").append(typename)
                    .append(", ultLink=").append(ultLink).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking2) {
                Tracking2 that = (Tracking2) o;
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

        public static final class Mapper implements ResponseFieldMapper<Tracking2> {
            @Override
            public Tracking2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Tracking2(typename, ultLink);
            }
        }
    }

    /**
     * A link whose tracking object is optional.
     */
    public static class Link3 {
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("tracking", "tracking", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @Nullable
        public final Tracking2 tracking;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Link3(@NotNull String typename, @Nullable Tracking2 tracking) {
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

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // A null tracking is written as an explicit null field.
                    writer.writeObject(FIELDS[1], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Link3{__typename=").append(typename)
                    .append(", tracking=").append(tracking)
                    .append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link3) {
                Link3 that = (Link3) o;
                return this.typename.equals(that.typename)
                 && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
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
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Link3> {
            public final Tracking2.Mapper tracking2FieldMapper = new Tracking2.Mapper();

            @Override
            public Link3 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Tracking2 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking2>() {
                    @Override
                    public Tracking2 read(ResponseReader reader) {
                        return tracking2FieldMapper.map(reader);
                    }
                });
                return new Link3(typename, tracking);
            }
        }
    }

    /**
     * A title whose link is required. The constructor rejects null.
     */
    public static class Title2 {
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final Link3 link;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Title2(@NotNull String typename, @NotNull Link3 link) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.link = Utils.checkNotNull(link, "link == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public Link3 link() {
            return this.link;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // No null check is needed, because the constructor guarantees link is non-null.
                    writer.writeObject(FIELDS[1], link.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Title2{__typename=").append(typename)
                    .append(", link=").append(link)
                    .append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Title2) {
                Title2 that = (Title2) o;
                return this.typename.equals(that.typename)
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
                h ^= link.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Title2> {
            public final Link3.Mapper link3FieldMapper = new Link3.Mapper();

            @Override
            public Title2 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final Link3 link = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Link3>() {
                    @Override
                    public Link3 read(ResponseReader reader) {
                        return link3FieldMapper.map(reader);
                    }
                });
                return new Title2(typename, link);
            }
        }
    }

    /**
     * Thumbnail with a required URL custom scalar and required integer dimensions.
     */
    public static class Thumbnail3 {
        public static final ResponseField[] FIELDS = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        @NotNull
        public final String url;

        public final int width;

        public final int height;

        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public Thumbnail3(@NotNull String typename, @NotNull String url, int width, int height) {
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
                    writer.writeString(FIELDS[0], typename);
                    // The URL custom scalar is held as a String and written through its CustomTypeField.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], url);
                    writer.writeInt(FIELDS[2], width);
                    writer.writeInt(FIELDS[3], height);
                }
            };
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Thumbnail3{__typename=").append(typename)
                    .append(", url=").append(url)
                    .append(", width=").append(width)
                    .append(", height=").append(height).append("}").toString();
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail3) {
                Thumbnail3 that = (Thumbnail3) o;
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
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                // Width and height are XORed in as raw ints, without a separate hash. Example: width 0
                // leaves h at the value produced by the multiply above.
                h ^= width;
                h *= 1000003;
                h ^= height;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail3> {
            @Override
            public Thumbnail3 map(ResponseReader reader) {
                final String typename = reader.readString(FIELDS[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                // readInt's result is unboxed into int, so a null width or height fails here rather than
                // in the constructor.
                final int width = reader.readInt(FIELDS[2]);
                final int height = reader.readInt(FIELDS[3]);
                return new Thumbnail3(typename, url, width, height);
            }
        }
    }

    /**
     * One represented trailer pack. Every field is required except thumbnail, which is requested
     * with a resolution argument and may be absent.
     */
    public static class TrailerPacksRepresented1 {
        /**
         * Entry order is a contract. marshal() and Mapper.map() address fields by index, so
         * inserting or reordering an entry shifts every later index and pairs reads and writes
         * with the wrong field.
         */
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("packName", "packName", null, false, Collections.emptyList()),
                ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H480").build(), true, Collections.emptyList()),
                ResponseField.forObject("title", "title", null, false, Collections.emptyList()),
                ResponseField.forInt("playTime", "playTime", null, false, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String representativeFullPackId;

        public final @NotNull String packName;

        /**
         * This is null when the response omits the thumbnail. Writers, equals and hashCode all
         * handle that case explicitly.
         */
        public final @Nullable Thumbnail3 thumbnail;

        public final @NotNull Title2 title;

        public final int playTime;

        /**
         * These caches are transient, so Java serialization skips them, and volatile, so other
         * threads see their writes. Caching is valid only because every field is final.
         */
        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public TrailerPacksRepresented1(@NotNull String typename, @NotNull String representativeFullPackId,
                @NotNull String packName, @Nullable Thumbnail3 thumbnail, @NotNull Title2 title, int playTime
        ) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.thumbnail = thumbnail;
            // title is required. A null from the reader makes this throw NullPointerException with
            // the given message instead of building a half-filled object.
            this.title = Utils.checkNotNull(title, "title == null");
            this.playTime = playTime;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull String representativeFullPackId() {
            return representativeFullPackId;
        }

        public @NotNull String packName() {
            return packName;
        }

        public @Nullable Thumbnail3 thumbnail() {
            return thumbnail;
        }

        public @NotNull Title2 title() {
            return title;
        }

        public int playTime() {
            return playTime;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    // This cast holds only while slot 1 is built with forCustomType. Putting
                    // another kind of field in that slot makes it throw ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], representativeFullPackId);
                    writer.writeString(responseFields[2], packName);
                    // A missing thumbnail is passed to writeObject as null rather than skipped, so
                    // the optional field is still written.
                    writer.writeObject(responseFields[3], thumbnail != null ? thumbnail.marshaller() : null);
                    writer.writeObject(responseFields[4], title.marshaller());
                    writer.writeInt(responseFields[5], playTime);
                }
            };
        }

        @Override public String toString() {
            // Threads racing here may each build the string. Every build yields the same text, so
            // whichever write lands last gives the same result.
            if (toStringCache == null) {
                toStringCache = new StringBuilder("TrailerPacksRepresented1{__typename=")
                        .append(typename).append(", representativeFullPackId=").append(representativeFullPackId)
                        .append(", packName=").append(packName).append(", thumbnail=").append(thumbnail)
                        .append(", title=").append(title).append(", playTime=").append(playTime).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented1) {
                TrailerPacksRepresented1 that = (TrailerPacksRepresented1) o;
                // This compares exactly the fields hashed below, so equal objects get equal hash
                // codes. thumbnail is compared null-safely because it is the only optional field.
                return this.typename.equals(that.typename) && this.representativeFullPackId.equals(that.representativeFullPackId) && this.packName.equals(that.packName) && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail)) && this.title.equals(that.title) && this.playTime == that.playTime;
            }
            return false;
        }

        // Computed once and cached, as all fields are final.
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Each step computes h = (h * 1000003) ^ fieldHash with int wrap-around. The first
                // step turns h = 1 into 1000003 before XOR with the typename hash, so changing the
                // field order changes the result.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= this.packName.hashCode();
                h *= 1000003;
                // A missing thumbnail contributes 0, which matches equals treating two null
                // thumbnails as equal.
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= this.playTime;
                // The cache is written before the flag. Both are volatile, so a thread that sees
                // hashCodeComputed as true also sees the finished value. Swapping these two lines
                // could let such a thread return the default 0.
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented1> {
            /**
             * These mappers are created once per parent Mapper and reused for every map() call.
             */
            public final Thumbnail3.Mapper thumbnailMapper = new Thumbnail3.Mapper();

            public final Title2.Mapper titleMapper = new Title2.Mapper();

            @Override public TrailerPacksRepresented1 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                final String packName = reader.readString(responseFields[2]);
                final Thumbnail3 thumbnail = reader.readObject(responseFields[3], new ResponseReader.ObjectReader<Thumbnail3>() {
                    @Override public Thumbnail3 read(ResponseReader reader) {
                        return thumbnailMapper.map(reader);
                    }
                });
                final Title2 title = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Title2>() {
                    @Override public Title2 read(ResponseReader reader) {
                        return titleMapper.map(reader);
                    }
                });
                // The field is declared non-optional. readInt yields a boxed value, so a null here
                // would fail on unboxing rather than defaulting to 0.
                final int playTime = reader.readInt(responseFields[5]);
                return new TrailerPacksRepresented1(typename, representativeFullPackId, packName, thumbnail, title, playTime);
            }
        }
    }

    /**
     * One page of represented trailer packs together with its paging info. The list and pageInfo
     * are both required, though the list itself may be empty.
     */
    public static class TrailerPacksRepresented {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented;

        public final @NotNull PageInfo1 pageInfo;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public TrailerPacksRepresented(@NotNull String typename,
                @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented, @NotNull PageInfo1 pageInfo) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
            // A page without pageInfo is rejected here, so pageInfo() never returns null.
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented() {
            return trailerPacksRepresented;
        }

        public @NotNull PageInfo1 pageInfo() {
            return pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeList(responseFields[1], trailerPacksRepresented, new ResponseWriter.ListWriter() {
                        @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // This unchecked cast relies on the list handed to writeList being
                            // trailerPacksRepresented, which holds only TrailerPacksRepresented1
                            // items.
                            for (final TrailerPacksRepresented1 item : (List<TrailerPacksRepresented1>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeObject(responseFields[2], pageInfo.marshaller());
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = new StringBuilder("TrailerPacksRepresented{__typename=").append(typename)
                        .append(", trailerPacksRepresented=").append(trailerPacksRepresented)
                        .append(", pageInfo=").append(pageInfo).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented) {
                TrailerPacksRepresented that = (TrailerPacksRepresented) o;
                // List equality is checked element by element and depends on order. The same packs
                // in a different order compare unequal and may hash differently.
                return this.typename.equals(that.typename) && this.trailerPacksRepresented.equals(that.trailerPacksRepresented) && this.pageInfo.equals(that.pageInfo);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.trailerPacksRepresented.hashCode();
                h *= 1000003;
                h ^= this.pageInfo.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented> {
            public final TrailerPacksRepresented1.Mapper trailerPacksRepresented1Mapper = new TrailerPacksRepresented1.Mapper();

            public final PageInfo1.Mapper pageInfo1Mapper = new PageInfo1.Mapper();

            @Override public TrailerPacksRepresented map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // Each list entry is read as a nested object and built by the one item mapper held
                // in this Mapper.
                final List<TrailerPacksRepresented1> trailerPacksRepresented = reader.readList(responseFields[1], new ResponseReader.ListReader<TrailerPacksRepresented1>() {
                    @Override public TrailerPacksRepresented1 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<TrailerPacksRepresented1>() {
                            @Override public TrailerPacksRepresented1 read(ResponseReader reader) {
                                return trailerPacksRepresented1Mapper.map(reader);
                            }
                        });
                    }
                });
                final PageInfo1 pageInfo = reader.readObject(responseFields[2], new ResponseReader.ObjectReader<PageInfo1>() {
                    @Override public PageInfo1 read(ResponseReader reader) {
                        return pageInfo1Mapper.map(reader);
                    }
                });
                return new TrailerPacksRepresented(typename, trailerPacksRepresented, pageInfo);
            }
        }
    }

    /**
     * Paging state for a page. hasNextPage is always present. endCursor is optional and may be
     * null.
     */
    public static class PageInfo {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final boolean hasNextPage;

        public final @Nullable String endCursor;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public PageInfo(@NotNull String typename, boolean hasNextPage, @Nullable String endCursor) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            this.endCursor = endCursor;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public boolean hasNextPage() {
            return hasNextPage;
        }

        public @Nullable String endCursor() {
            return endCursor;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeBoolean(responseFields[1], hasNextPage);
                    writer.writeString(responseFields[2], endCursor);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = new StringBuilder("PageInfo{__typename=").append(typename)
                        .append(", hasNextPage=").append(hasNextPage).append(", endCursor=").append(endCursor).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo) o;
                // endCursor is compared null-safely, so two pages that both lack a cursor are
                // equal when their other fields match.
                return this.typename.equals(that.typename) && this.hasNextPage == that.hasNextPage && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states still
                // hash apart.
                h ^= Boolean.valueOf(this.hasNextPage).hashCode();
                h *= 1000003;
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<PageInfo> {
            @Override public PageInfo map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // hasNextPage is declared non-optional and is unboxed here, so a null from the
                // reader fails rather than reading as false.
                final boolean hasNextPage = reader.readBoolean(responseFields[1]);
                final String endCursor = reader.readString(responseFields[2]);
                return new PageInfo(typename, hasNextPage, endCursor);
            }
        }
    }

    /**
     * Identifies a subscription pack by a required value of the ID custom type.
     */
    public static class SubscriptionPackPrice {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String subscriptionPackId;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public SubscriptionPackPrice(@NotNull String typename, @NotNull String subscriptionPackId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Both fields are required, so a response without subscriptionPackId fails
            // construction here.
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull String subscriptionPackId() {
            return subscriptionPackId;
        }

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
                toStringCache = new StringBuilder("SubscriptionPackPrice{__typename=")
                        .append(typename).append(", subscriptionPackId=").append(subscriptionPackId).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice) {
                SubscriptionPackPrice that = (SubscriptionPackPrice) o;
                return this.typename.equals(that.typename) && this.subscriptionPackId.equals(that.subscriptionPackId);
            }
            return false;
        }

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

        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
            @Override public SubscriptionPackPrice map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                return new SubscriptionPackPrice(typename, subscriptionPackId);
            }
        }
    }

    /**
     * ultLink is read and written as the TRACKINGPARAMETERS custom type but held as a String.
     */
    public static class Tracking1 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String ultLink;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public Tracking1(@NotNull String typename, @NotNull String ultLink) {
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
                toStringCache = new StringBuilder("Tracking1{__typename=")
                        .append(typename).append(", ultLink=").append(ultLink).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking1) {
                Tracking1 that = (Tracking1) o;
                return this.typename.equals(that.typename) && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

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

        public static final class Mapper implements ResponseFieldMapper<Tracking1> {
            @Override public Tracking1 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // The custom-type read must use slot 1 as a CustomTypeField. A null result is
                // rejected by the constructor.
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                return new Tracking1(typename, ultLink);
            }
        }
    }

    /**
     * A link whose tracking part is optional. A missing tracking object is kept as null.
     */
    public static class Link2 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @Nullable Tracking1 tracking;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public Link2(@NotNull String typename, @Nullable Tracking1 tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.tracking = tracking;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @Nullable Tracking1 tracking() {
            return tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    // Like thumbnail, a null tracking is passed to writeObject as null, not
                    // skipped.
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

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A missing tracking contributes 0, which matches equals treating two null
                // trackings as equal.
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Link2> {
            public final Tracking1.Mapper trackingMapper = new Tracking1.Mapper();

            @Override public Link2 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final Tracking1 tracking = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Tracking1>() {
                    @Override public Tracking1 read(ResponseReader reader) {
                        return trackingMapper.map(reader);
                    }
                });
                return new Link2(typename, tracking);
            }
        }
    }

    /**
     * Title object carrying only the required fullTitleId of type ID.
     */
    public static class Title1 {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        public transient volatile String toStringCache;

        public transient volatile int hashCodeValue;

        public transient volatile boolean hashCodeComputed;

        public final @NotNull String typename;

        public final @NotNull String fullTitleId;

        public Title1(@NotNull String typename, @NotNull String fullTitleId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
        }

        public @NotNull String __typename() {
            return this.typename;
        }

        public @NotNull String fullTitleId() {
            return this.fullTitleId;
        }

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
            // The string is built once and cached. A race can build it twice, but the text comes
            // out the same each time.
            if (toStringCache == null) {
                toStringCache = "Title1{"
                    + "__typename=" + typename + ", "
                    + "fullTitleId=" + fullTitleId
                    + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // equals compares exactly the fields that hashCode mixes in, so equal objects hash
            // alike.
            if (o instanceof Title1) {
                Title1 that = (Title1) o;
                return (this.typename.equals(that.typename))
                    && (this.fullTitleId.equals(that.fullTitleId));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The cache is filled without a lock. Two threads may both compute the hash, but every
            // field is final and holds an immutable String, so both store the same number.
            if (!hashCodeComputed) {
                int h = 1;
                // Worked example: h starts at 1 and becomes 1000003. It is then XORed with the
                // typename hash, multiplied by 1000003 again and XORed with the fullTitleId hash.
                // int overflow wraps silently. Field order changes the result, but equal objects
                // still agree.
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= fullTitleId.hashCode();
                // hashCodeValue has to be written before hashCodeComputed. Both are volatile, so a
                // thread that reads hashCodeComputed as true also sees the stored value. Swapping
                // these two lines would let another thread return the default 0.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * Reads fields in table order and leaves null checks to the constructor.
         */
        public static final class Mapper implements ResponseFieldMapper<Title1> {
            @Override
            public Title1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new Title1(typename, fullTitleId);
            }
        }
    }

    /**
     * Playback position object whose lastPlayedPosition is an optional SECOND custom scalar held
     * as Integer.
     */
    public static class PlaybackPosition1 {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
        };

        public transient volatile String toStringCache;

        public transient volatile int hashCodeValue;

        public transient volatile boolean hashCodeComputed;

        public final @NotNull String typename;

        public final @Nullable Integer lastPlayedPosition;

        /**
         * lastPlayedPosition may be null. Only typename is required.
         */
        public PlaybackPosition1(@NotNull String typename, @Nullable Integer lastPlayedPosition) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.lastPlayedPosition = lastPlayedPosition;
        }

        public @NotNull String __typename() {
            return this.typename;
        }

        public @Nullable Integer lastPlayedPosition() {
            return this.lastPlayedPosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], PlaybackPosition1.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], PlaybackPosition1.this.lastPlayedPosition);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "PlaybackPosition1{"
                    + "__typename=" + typename + ", "
                    + "lastPlayedPosition=" + lastPlayedPosition
                    + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PlaybackPosition1) {
                PlaybackPosition1 that = (PlaybackPosition1) o;
                return (this.typename.equals(that.typename))
                    && ((this.lastPlayedPosition == null) ? (that.lastPlayedPosition == null) : this.lastPlayedPosition.equals(that.lastPlayedPosition));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // A null position contributes 0. So (typename T, null) hashes to (1000003 ^
                // T.hashCode()) * 1000003, with int wraparound.
                h ^= (lastPlayedPosition == null) ? 0 : lastPlayedPosition.hashCode();
                // As in Title1, the value is stored before the flag so a reader that sees the flag
                // set never returns the default 0.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<PlaybackPosition1> {
            @Override
            public PlaybackPosition1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // readCustomType is generic, so whatever the CustomType.SECOND adapter produces is
                // cast to Integer on this assignment. An adapter yielding another type fails here
                // with ClassCastException.
                final Integer lastPlayedPosition = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new PlaybackPosition1(typename, lastPlayedPosition);
            }
        }
    }

    /**
     * Thumbnail object with a required URL and integer dimensions.
     */
    public static class Thumbnail2 {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        public transient volatile String toStringCache;

        public transient volatile int hashCodeValue;

        public transient volatile boolean hashCodeComputed;

        public final @NotNull String typename;

        public final @NotNull String url;

        public final int width;

        public final int height;

        /**
         * width and height are plain ints with no range check, so zero or negative values from the
         * response are kept as they are.
         */
        public Thumbnail2(@NotNull String typename, @NotNull String url, int width, int height) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.width = width;
            this.height = height;
        }

        public @NotNull String __typename() {
            return this.typename;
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
                    writer.writeString(fields[0], Thumbnail2.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Thumbnail2.this.url);
                    writer.writeInt(fields[2], Thumbnail2.this.width);
                    writer.writeInt(fields[3], Thumbnail2.this.height);
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "Thumbnail2{"
                    + "__typename=" + typename + ", "
                    + "url=" + url + ", "
                    + "width=" + width + ", "
                    + "height=" + height
                    + "}";
            }
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail2) {
                Thumbnail2 that = (Thumbnail2) o;
                return (this.typename.equals(that.typename))
                    && (this.url.equals(that.url))
                    && (this.width == that.width)
                    && (this.height == that.height);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                h ^= width;
                h *= 1000003;
                h ^= height;
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail2> {
            @Override
            public Thumbnail2 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String url = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // The width field is declared non-null, and an int here cannot represent an absent
                // value.
                final int width = reader.readInt(fields[2]);
                final int height = reader.readInt(fields[3]);
                return new Thumbnail2(typename, url, width, height);
            }
        }
    }

    /**
     * One represented pack with required identity, name, type, play time, title, link and price
     * list, plus optional thumbnail, position and flags.
     */
    public static class SinglePacksRepresented1 {
        /**
         * marshal and map address this array by index, from 0 to 11. Inserting or reordering an
         * entry shifts every index, and the CustomTypeField cast at index 1 would then hit the
         * wrong kind of field. The thumbnail entry always sends the fixed resolution argument
         * shown with that field.
         */
        public static final ResponseField[] fields = {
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

        public transient volatile String toStringCache;

        public transient volatile int hashCodeValue;

        public transient volatile boolean hashCodeComputed;

        public final @NotNull String typename;

        public final @NotNull String representativeFullPackId;

        public final @NotNull String packName;

        public final @NotNull VmExPackType packType;

        public final @Nullable Thumbnail2 thumbnail;

        public final int playTime;

        public final @Nullable PlaybackPosition1 playbackPosition;

        public final @NotNull Title1 title;

        public final @NotNull Link2 link;

        public final @Nullable Boolean hasStoryPreview;

        public final @Nullable Boolean purchased;

        public final @NotNull List<SubscriptionPackPrice> subscriptionPackPrices;

        public SinglePacksRepresented1(@NotNull String typename, @NotNull String representativeFullPackId, @NotNull String packName, @NotNull VmExPackType packType, @Nullable Thumbnail2 thumbnail, int playTime, @Nullable PlaybackPosition1 playbackPosition, @NotNull Title1 title, @NotNull Link2 link, @Nullable Boolean hasStoryPreview, @Nullable Boolean purchased, @NotNull List<SubscriptionPackPrice> subscriptionPackPrices) {
            // Fields marked non-null in the fields table (fifth argument false) are checked here.
            // A response that omits one fails during mapping with a NullPointerException that
            // names the field. thumbnail, playbackPosition, hasStoryPreview and purchased are
            // nullable and are stored as given.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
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
            return this.typename;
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

        /**
         *  サムネイル画像
         */
        public @Nullable Thumbnail2 thumbnail() {
            return this.thumbnail;
        }

        /**
         *  再生時間
         */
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

        /**
         *  購入済み
         */
        public @Nullable Boolean purchased() {
            return this.purchased;
        }

        /**
         *  サブスク商品価格
         */
        public @NotNull List<SubscriptionPackPrice> subscriptionPackPrices() {
            return this.subscriptionPackPrices;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], SinglePacksRepresented1.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], SinglePacksRepresented1.this.representativeFullPackId);
                    writer.writeString(fields[2], SinglePacksRepresented1.this.packName);
                    // The enum is written back through rawValue(), the same form that map reads
                    // with readString.
                    writer.writeString(fields[3], SinglePacksRepresented1.this.packType.rawValue());
                    // Nullable children are written as null instead of calling marshaller() on
                    // them. title and link are non-null and are marshalled directly.
                    writer.writeObject(fields[4], SinglePacksRepresented1.this.thumbnail != null ? SinglePacksRepresented1.this.thumbnail.marshaller() : null);
                    writer.writeInt(fields[5], SinglePacksRepresented1.this.playTime);
                    writer.writeObject(fields[6], SinglePacksRepresented1.this.playbackPosition != null ? SinglePacksRepresented1.this.playbackPosition.marshaller() : null);
                    writer.writeObject(fields[7], SinglePacksRepresented1.this.title.marshaller());
                    writer.writeObject(fields[8], SinglePacksRepresented1.this.link.marshaller());
                    writer.writeBoolean(fields[9], SinglePacksRepresented1.this.hasStoryPreview);
                    writer.writeBoolean(fields[10], SinglePacksRepresented1.this.purchased);
                    writer.writeList(fields[11], SinglePacksRepresented1.this.subscriptionPackPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (final Object item : items) {
                                // Each list item is cast to SubscriptionPackPrice and must be
                                // non-null, because marshaller() is called on it.
                                listItemWriter.writeObject(((SubscriptionPackPrice) item).marshaller());
                            }
                        }
                    });
                }
            };
        }

        @Override
        public String toString() {
            if (toStringCache == null) {
                toStringCache = "SinglePacksRepresented1{"
                    + "__typename=" + typename + ", "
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
            return toStringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePacksRepresented1) {
                SinglePacksRepresented1 that = (SinglePacksRepresented1) o;
                return (this.typename.equals(that.typename))
                    && (this.representativeFullPackId.equals(that.representativeFullPackId))
                    && (this.packName.equals(that.packName))
                    && (this.packType.equals(that.packType))
                    && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
                    && (this.playTime == that.playTime)
                    && ((this.playbackPosition == null) ? (that.playbackPosition == null) : this.playbackPosition.equals(that.playbackPosition))
                    && (this.title.equals(that.title))
                    && (this.link.equals(that.link))
                    && ((this.hasStoryPreview == null) ? (that.hasStoryPreview == null) : this.hasStoryPreview.equals(that.hasStoryPreview))
                    && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
                    && (this.subscriptionPackPrices.equals(that.subscriptionPackPrices));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is cached on first use. It includes subscriptionPackPrices, so the stored
            // value reflects the list contents at that moment.
            if (!hashCodeComputed) {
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
                h ^= playTime;
                h *= 1000003;
                h ^= (playbackPosition == null) ? 0 : playbackPosition.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= link.hashCode();
                h *= 1000003;
                h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
                h *= 1000003;
                h ^= (purchased == null) ? 0 : purchased.hashCode();
                h *= 1000003;
                h ^= subscriptionPackPrices.hashCode();
                // The value is stored before the flag for the same reason as in the other classes.
                hashCodeValue = h;
                hashCodeComputed = true;
            }
            return hashCodeValue;
        }

        /**
         * Converts one response object into SinglePacksRepresented1 and delegates the nested
         * objects to the child mappers.
         */
        public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented1> {
            /**
             * Each Mapper instance keeps one child mapper per nested type and reuses it for every
             * object and list element it reads.
             */
            public final Thumbnail2.Mapper thumbnailFieldMapper = new Thumbnail2.Mapper();

            public final PlaybackPosition1.Mapper playbackPositionFieldMapper = new PlaybackPosition1.Mapper();

            public final Title1.Mapper titleFieldMapper = new Title1.Mapper();

            public final Link2.Mapper linkFieldMapper = new Link2.Mapper();

            public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

            @Override
            public SinglePacksRepresented1 map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String packName = reader.readString(fields[2]);
                final String packType = reader.readString(fields[3]);
                // thumbnail is nullable in the table, so this may yield null, which is passed to
                // the constructor unchanged.
                final Thumbnail2 thumbnail = reader.readObject(fields[4], new ResponseReader.ObjectReader<Thumbnail2>() {
                  @Override
                  public Thumbnail2 read(ResponseReader reader) {
                    return thumbnailFieldMapper.map(reader);
                  }
                });
                final int playTime = reader.readInt(fields[5]);
                final PlaybackPosition1 playbackPosition = reader.readObject(fields[6], new ResponseReader.ObjectReader<PlaybackPosition1>() {
                  @Override
                  public PlaybackPosition1 read(ResponseReader reader) {
                    return playbackPositionFieldMapper.map(reader);
                  }
                });
                final Title1 title = reader.readObject(fields[7], new ResponseReader.ObjectReader<Title1>() {
                  @Override
                  public Title1 read(ResponseReader reader) {
                    return titleFieldMapper.map(reader);
                  }
                });
                final Link2 link = reader.readObject(fields[8], new ResponseReader.ObjectReader<Link2>() {
                  @Override
                  public Link2 read(ResponseReader reader) {
                    return linkFieldMapper.map(reader);
                  }
                });
                final Boolean hasStoryPreview = reader.readBoolean(fields[9]);
                final Boolean purchased = reader.readBoolean(fields[10]);
                // Each list element is read as an object through the shared
                // subscriptionPackPriceFieldMapper. The field is non-null, so the resulting list
                // goes through the constructor's check.
                final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList(fields[11], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
                // packType arrives as a raw string and becomes the enum only here. A null string
                // is passed on as null, so the constructor's checkNotNull rejects it with
                // "packType == null".
                return new SinglePacksRepresented1(typename, representativeFullPackId, packName, ((packType != null) ? VmExPackType.safeValueOf(packType) : null), thumbnail, playTime, playbackPosition, title, link, hasStoryPreview, purchased, subscriptionPackPrices);
            }
        }
    }

    /**
     * Response object holding a country name. Both fields are non-nullable.
     */
    public static class CountryNameList {
        /**
         * Index order is a contract: marshaller() and Mapper reach these entries by position. Adding
         * or reordering a field means updating both places.
         */
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList())
        };

        // Lazily computed caches for toString() and hashCode()
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public final @NotNull String typename;

        public final @NotNull String countryName;

        public CountryNameList(@NotNull String typename, @NotNull String countryName) {
            // Rejects null with the given message, so equals() and hashCode() can dereference both
            // fields without checks.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.countryName = Utils.checkNotNull(countryName, "countryName == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String countryName() {
            return this.countryName;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CountryNameList) {
                CountryNameList that = (CountryNameList) o;
                return this.typename.equals(that.typename)
                 && this.countryName.equals(that.countryName);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping. If
                // both field hashes are 0, the result is 1000003 * 1000003 wrapped to int, which is
                // -721379959. Field order changes the result.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.countryName.hashCode();
                // $hashCode is written before $hashCodeMemoized. Both are volatile, so a thread that sees
                // the flag set also sees the finished hash. Swapping these two writes could let another
                // thread read the default 0.
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            // Fields are final, so the cached string never goes stale. Two threads may race and both
            // build it, but they build the same value.
            if ($toString == null) {
                $toString = new StringBuilder("CountryNameList{__typename=")
                    .append(typename).append(", countryName=").append(countryName).append("}").toString();
            }
            return $toString;
        }

        /**
         * Writes fields in the same order and with the same descriptors as $responseFields, so a
         * mapped object can be written back under the same keys.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeString($responseFields[1], countryName);
                }
            };
        }

        /**
         * Reads each field by its $responseFields entry. A null in a non-nullable field fails in the
         * constructor rather than here.
         */
        public static final class Mapper implements ResponseFieldMapper<CountryNameList> {
            @Override
            public CountryNameList map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final String countryName = reader.readString($responseFields[1]);
                return new CountryNameList(typename, countryName);
            }
        }
    }

    /**
     * Response object holding a large category name. Both fields are non-nullable and follow the
     * same rules as CountryNameList.
     */
    public static class LargeCategory {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("largeCategoryName", "largeCategoryName", null, false, Collections.emptyList())
        };

        // Lazily computed caches for toString() and hashCode()
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public final @NotNull String typename;

        public final @NotNull String largeCategoryName;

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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof LargeCategory) {
                LargeCategory that = (LargeCategory) o;
                return this.typename.equals(that.typename)
                 && this.largeCategoryName.equals(that.largeCategoryName);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.largeCategoryName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("LargeCategory{__typename=")
                    .append(typename).append(", largeCategoryName=").append(largeCategoryName).append("}").toString();
            }
            return $toString;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeString($responseFields[1], largeCategoryName);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<LargeCategory> {
            @Override
            public LargeCategory map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final String largeCategoryName = reader.readString($responseFields[1]);
                return new LargeCategory(typename, largeCategoryName);
            }
        }
    }

    /**
     * Response object wrapping a nested LargeCategory. The nested object is required.
     */
    public static class Category {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forObject("largeCategory", "largeCategory", null, false, Collections.emptyList())
        };

        // Lazily computed caches for toString() and hashCode()
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public final @NotNull String typename;

        public final @NotNull LargeCategory largeCategory;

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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Category) {
                Category that = (Category) o;
                return this.typename.equals(that.typename)
                 && this.largeCategory.equals(that.largeCategory);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Delegates to LargeCategory.hashCode(), so two Categories hash alike only when their
                // nested objects are equal.
                h ^= this.largeCategory.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Category{__typename=").append(typename)
                    .append(", largeCategory=").append(largeCategory).append("}").toString();
            }
            return $toString;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // The nested object is written through its own marshaller, mirroring how Mapper reads it
                    // with LargeCategory.Mapper.
                    writer.writeObject($responseFields[1], largeCategory.marshaller());
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Category> {
            /**
             * One LargeCategory.Mapper is kept per Category.Mapper and reused for every read. It keeps
             * no state between calls.
             */
            public final LargeCategory.Mapper largeCategoryFieldMapper = new LargeCategory.Mapper();

            @Override
            public Category map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                // If largeCategory comes back null, the Category constructor's check throws. A Category
                // therefore never holds a null largeCategory.
                final LargeCategory largeCategory = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<LargeCategory>() {
                    @Override
                    public LargeCategory read(ResponseReader reader) {
                        return largeCategoryFieldMapper.map(reader);
                    }
                });
                return new Category(typename, largeCategory);
            }
        }
    }

    /**
     * Thumbnail response object. url, width and height are all non-nullable.
     */
    public static class Thumbnail1 {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
            ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
            ResponseField.forInt("height", "height", null, false, Collections.emptyList())
        };

        // Lazily computed caches for toString() and hashCode()
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public final @NotNull String typename;

        /**
         * Held as thumbnailUrl but read, written and exposed under the response name "url". The
         * null-check message uses that name too.
         */
        public final @NotNull String thumbnailUrl;

        public final int width;

        public final int height;

        public Thumbnail1(@NotNull String typename, @NotNull String thumbnailUrl, int width,
                int height) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.thumbnailUrl = Utils.checkNotNull(thumbnailUrl, "url == null");
            // width and height are declared non-null in $responseFields, so they are kept as plain ints
            // with no null check.
            this.width = width;
            this.height = height;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @NotNull
        public String url() {
            return this.thumbnailUrl;
        }

        public int width() {
            return this.width;
        }

        public int height() {
            return this.height;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Thumbnail1) {
                Thumbnail1 that = (Thumbnail1) o;
                return this.typename.equals(that.typename)
                 && this.thumbnailUrl.equals(that.thumbnailUrl)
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
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.thumbnailUrl.hashCode();
                h *= 1000003;
                // Ints are mixed in by value rather than through a hash call.
                h ^= this.width;
                h *= 1000003;
                h ^= this.height;
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("Thumbnail1{__typename=")
                    .append(typename).append(", url=").append(thumbnailUrl).append(", width=")
                    .append(width).append(", height=").append(height).append("}").toString();
            }
            return $toString;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], thumbnailUrl);
                    writer.writeInt($responseFields[2], width);
                    writer.writeInt($responseFields[3], height);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
            @Override
            public Thumbnail1 map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                // The value read for CustomType.URL is cast to String. If the reader returns any other
                // type for it, this cast throws ClassCastException.
                final String thumbnailUrl = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final int width = reader.readInt($responseFields[2]);
                final int height = reader.readInt($responseFields[3]);
                return new Thumbnail1(typename, thumbnailUrl, width, height);
            }
        }
    }

    /**
     * Staff entry: typename is required, while role and name are nullable per $responseFields.
     */
    public static class TitleStaff {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("titleStaffRole", "titleStaffRole", null, true, Collections.emptyList()),
            ResponseField.forString("titleStaffName", "titleStaffName", null, true, Collections.emptyList())
        };

        // Lazily computed caches for toString() and hashCode()
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public final @NotNull String typename;

        public final @Nullable String titleStaffRole;

        public final @Nullable String titleStaffName;

        public TitleStaff(@NotNull String typename, @Nullable String titleStaffRole,
                @Nullable String titleStaffName) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // No check here: role and name may be null.
            this.titleStaffRole = titleStaffRole;
            this.titleStaffName = titleStaffName;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String titleStaffRole() {
            return this.titleStaffRole;
        }

        @Nullable
        public String titleStaffName() {
            return this.titleStaffName;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleStaff) {
                TitleStaff that = (TitleStaff) o;
                // Nullable fields are compared null-safely: null equals only null.
                return this.typename.equals(that.typename)
                 && ((this.titleStaffRole == null) ? (that.titleStaffRole == null) : this.titleStaffRole.equals(that.titleStaffRole))
                 && ((this.titleStaffName == null) ? (that.titleStaffName == null) : this.titleStaffName.equals(that.titleStaffName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A null field contributes 0, matching equals(), which treats two nulls as equal.
                h ^= (titleStaffRole == null) ? 0 : titleStaffRole.hashCode();
                h *= 1000003;
                h ^= (titleStaffName == null) ? 0 : titleStaffName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("TitleStaff{__typename=")
                    .append(typename).append(", titleStaffRole=").append(titleStaffRole)
                    .append(", titleStaffName=").append(titleStaffName).append("}").toString();
            }
            return $toString;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    // writeString receives null as-is for absent nullable fields.
                    writer.writeString($responseFields[1], titleStaffRole);
                    writer.writeString($responseFields[2], titleStaffName);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<TitleStaff> {
            @Override
            public TitleStaff map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final String titleStaffRole = reader.readString($responseFields[1]);
                final String titleStaffName = reader.readString($responseFields[2]);
                return new TitleStaff(typename, titleStaffRole, titleStaffName);
            }
        }
    }

    /**
     * Cast entry with the same nullability rules as TitleStaff.
     */
    public static class TitleCast {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forString("titleCastName", "titleCastName", null, true, Collections.emptyList()),
            ResponseField.forString("titleActorName", "titleActorName", null, true, Collections.emptyList())
        };

        // Lazily computed caches for toString() and hashCode()
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public final @NotNull String typename;

        public final @Nullable String titleCastName;

        public final @Nullable String titleActorName;

        public TitleCast(@NotNull String typename, @Nullable String titleCastName,
                @Nullable String titleActorName) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // No check here: both names may be null.
            this.titleCastName = titleCastName;
            this.titleActorName = titleActorName;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Nullable
        public String titleCastName() {
            return this.titleCastName;
        }

        @Nullable
        public String titleActorName() {
            return this.titleActorName;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TitleCast) {
                TitleCast that = (TitleCast) o;
                return this.typename.equals(that.typename)
                 && ((this.titleCastName == null) ? (that.titleCastName == null) : this.titleCastName.equals(that.titleCastName))
                 && ((this.titleActorName == null) ? (that.titleActorName == null) : this.titleActorName.equals(that.titleActorName));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (titleCastName == null) ? 0 : titleCastName.hashCode();
                h *= 1000003;
                h ^= (titleActorName == null) ? 0 : titleActorName.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        @Override
        public String toString() {
            if ($toString == null) {
                $toString = new StringBuilder("TitleCast{__typename=")
                    .append(typename).append(", titleCastName=").append(titleCastName)
                    .append(", titleActorName=").append(titleActorName).append("}").toString();
            }
            return $toString;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeString($responseFields[1], titleCastName);
                    writer.writeString($responseFields[2], titleActorName);
                }
            };
        }

        public static final class Mapper implements ResponseFieldMapper<TitleCast> {
            @Override
            public TitleCast map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                final String titleCastName = reader.readString($responseFields[1]);
                final String titleActorName = reader.readString($responseFields[2]);
                return new TitleCast(typename, titleCastName, titleActorName);
            }
        }
    }

    /**
     * This is an immutable value object for one title in the response. It is built by Mapper and
     * written back by marshaller().
     */
    public static class Title {
        /**
         * Each position in this array is an index used by both marshaller() and Mapper.map(), so
         * adding, removing or reordering an entry means updating both indices. The boolean
         * argument marks whether the field is optional. Fields passed false here are the ones the
         * constructor rejects when null, so keep the two in step. The thumbnail entry alone
         * carries an argument map, built by ArgumentMapBuilder2.
         */
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleIntroductionSentence", "titleIntroductionSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleCast", "titleCast", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleStaff", "titleStaff", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H480").build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("categories", "categories", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("yearFrom", "yearFrom", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("countryNameList", "countryNameList", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleRating", "titleRating", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("copyrightSentence", "copyrightSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList())};

        // Lazily computed and cached results of toString() and hashCode().
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String typename;

        @NotNull
        public final String fullTitleId;

        @NotNull
        public final String titleName;

        @Nullable
        public final String titleIntroductionSentence;

        @Nullable
        public final List<TitleCast> titleCast;

        @Nullable
        public final List<TitleStaff> titleStaff;

        @Nullable
        public final Thumbnail1 thumbnail;

        @NotNull
        public final List<Category> categories;

        @Nullable
        public final Integer yearFrom;

        @Nullable
        public final List<CountryNameList> countryNameList;

        @Nullable
        public final TitleRating titleRating;

        @NotNull
        public final VmQualityConsent qualityConsent;

        @NotNull
        public final TitleDelivery titleDelivery;

        @NotNull
        public final ServiceProvider serviceProvider;

        @Nullable
        public final String copyrightSentence;

        @NotNull
        public final Link1 link;

        @NotNull
        public final SinglePacksRepresented singlePacksRepresented;

        @NotNull
        public final TrailerPacksRepresented trailerPacksRepresented;

        public Title(@NotNull String typename, @NotNull String fullTitleId, @NotNull String titleName, @Nullable String titleIntroductionSentence, @Nullable List<TitleCast> titleCast, @Nullable List<TitleStaff> titleStaff, @Nullable Thumbnail1 thumbnail, @NotNull List<Category> categories, @Nullable Integer yearFrom, @Nullable List<CountryNameList> countryNameList, @Nullable TitleRating titleRating, @NotNull VmQualityConsent qualityConsent, @NotNull TitleDelivery titleDelivery, @NotNull ServiceProvider serviceProvider, @Nullable String copyrightSentence, @NotNull Link1 link, @NotNull SinglePacksRepresented singlePacksRepresented, @NotNull TrailerPacksRepresented trailerPacksRepresented) {
            // Only fields marked @NotNull are checked; each failure names the GraphQL field. The
            // optional fields are stored as given and may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
            this.titleName = Utils.checkNotNull(titleName, "titleName == null");
            this.titleIntroductionSentence = titleIntroductionSentence;
            this.titleCast = titleCast;
            this.titleStaff = titleStaff;
            this.thumbnail = thumbnail;
            // This checks only the list reference. The elements inside it are not checked for
            // null.
            this.categories = Utils.checkNotNull(categories, "categories == null");
            this.yearFrom = yearFrom;
            this.countryNameList = countryNameList;
            this.titleRating = titleRating;
            this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
            this.titleDelivery = Utils.checkNotNull(titleDelivery, "titleDelivery == null");
            this.serviceProvider = Utils.checkNotNull(serviceProvider, "serviceProvider == null");
            this.copyrightSentence = copyrightSentence;
            this.link = Utils.checkNotNull(link, "link == null");
            this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
            this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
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
        public String titleIntroductionSentence() {
            return this.titleIntroductionSentence;
        }

        @Nullable
        public List<TitleCast> titleCast() {
            return this.titleCast;
        }

        @Nullable
        public List<TitleStaff> titleStaff() {
            return this.titleStaff;
        }

        @Nullable
        public Thumbnail1 thumbnail() {
            return this.thumbnail;
        }

        @NotNull
        public List<Category> categories() {
            return this.categories;
        }

        @Nullable
        public Integer yearFrom() {
            return this.yearFrom;
        }

        @Nullable
        public List<CountryNameList> countryNameList() {
            return this.countryNameList;
        }

        @Nullable
        public TitleRating titleRating() {
            return this.titleRating;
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
        public Link1 link() {
            return this.link;
        }

        @NotNull
        public SinglePacksRepresented singlePacksRepresented() {
            return this.singlePacksRepresented;
        }

        @NotNull
        public TrailerPacksRepresented trailerPacksRepresented() {
            return this.trailerPacksRepresented;
        }

        /**
         * This serializes the object back into response form. It produces the same shape that
         * Mapper.map() reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @SuppressWarnings({"unchecked", "CheckResult"})
                @Override
                public void marshal(ResponseWriter writer) {
                    // The writes follow the order of the fields array. Each one must use the same
                    // index as the matching read in Mapper.map().
                    writer.writeString(fields[0], Title.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Title.this.fullTitleId);
                    writer.writeString(fields[2], Title.this.titleName);
                    writer.writeString(fields[3], Title.this.titleIntroductionSentence);
                    // The list element cast is unchecked. It holds only because titleCast is
                    // declared as List<TitleCast>.
                    writer.writeList(fields[4], Title.this.titleCast, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TitleCast $item : (List<TitleCast>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(fields[5], Title.this.titleStaff, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TitleStaff $item : (List<TitleStaff>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // Optional objects pass a null marshaller when absent. Required objects below
                    // are dereferenced directly, which relies on the constructor's null checks.
                    writer.writeObject(fields[6], Title.this.thumbnail != null ? Title.this.thumbnail.marshaller() : null);
                    writer.writeList(fields[7], Title.this.categories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Category $item : (List<Category>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeInt(fields[8], Title.this.yearFrom);
                    writer.writeList(fields[9], Title.this.countryNameList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (CountryNameList $item : (List<CountryNameList>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeObject(fields[10], Title.this.titleRating != null ? Title.this.titleRating.marshaller() : null);
                    // The enum goes out as its raw string value, mirroring the forString entry at
                    // index 11. qualityConsent is never null here because the constructor requires
                    // it.
                    writer.writeString(fields[11], Title.this.qualityConsent.rawValue());
                    writer.writeObject(fields[12], Title.this.titleDelivery.marshaller());
                    writer.writeObject(fields[13], Title.this.serviceProvider.marshaller());
                    writer.writeString(fields[14], Title.this.copyrightSentence);
                    writer.writeObject(fields[15], Title.this.link.marshaller());
                    writer.writeObject(fields[16], Title.this.singlePacksRepresented.marshaller());
                    writer.writeObject(fields[17], Title.this.trailerPacksRepresented.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // This is cached on first call and relies on every field being final. Two threads may
            // both build the string, which gives equal results, so the race costs only a duplicate
            // allocation.
            if ($toString == null) {
                $toString = "Title{"
                    + "__typename=" + this.typename + ", "
                    + "fullTitleId=" + this.fullTitleId + ", "
                    + "titleName=" + this.titleName + ", "
                    + "titleIntroductionSentence=" + this.titleIntroductionSentence + ", "
                    + "titleCast=" + this.titleCast + ", "
                    + "titleStaff=" + this.titleStaff + ", "
                    + "thumbnail=" + this.thumbnail + ", "
                    + "categories=" + this.categories + ", "
                    + "yearFrom=" + this.yearFrom + ", "
                    + "countryNameList=" + this.countryNameList + ", "
                    + "titleRating=" + this.titleRating + ", "
                    + "qualityConsent=" + this.qualityConsent + ", "
                    + "titleDelivery=" + this.titleDelivery + ", "
                    + "serviceProvider=" + this.serviceProvider + ", "
                    + "copyrightSentence=" + this.copyrightSentence + ", "
                    + "link=" + this.link + ", "
                    + "singlePacksRepresented=" + this.singlePacksRepresented + ", "
                    + "trailerPacksRepresented=" + this.trailerPacksRepresented
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            // Optional fields compare equal when both sides are null. Required fields are
            // dereferenced directly, which is safe only because the constructor rejects null for
            // them.
            if (o == this) {
                return true;
            }
            if (o instanceof Title) {
                Title that = (Title) o;
                return this.typename.equals(that.typename)
                 && this.fullTitleId.equals(that.fullTitleId)
                 && this.titleName.equals(that.titleName)
                 && ((this.titleIntroductionSentence == null) ? (that.titleIntroductionSentence == null) : this.titleIntroductionSentence.equals(that.titleIntroductionSentence))
                 && ((this.titleCast == null) ? (that.titleCast == null) : this.titleCast.equals(that.titleCast))
                 && ((this.titleStaff == null) ? (that.titleStaff == null) : this.titleStaff.equals(that.titleStaff))
                 && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
                 && this.categories.equals(that.categories)
                 && ((this.yearFrom == null) ? (that.yearFrom == null) : this.yearFrom.equals(that.yearFrom))
                 && ((this.countryNameList == null) ? (that.countryNameList == null) : this.countryNameList.equals(that.countryNameList))
                 && ((this.titleRating == null) ? (that.titleRating == null) : this.titleRating.equals(that.titleRating))
                 && this.qualityConsent.equals(that.qualityConsent)
                 && this.titleDelivery.equals(that.titleDelivery)
                 && this.serviceProvider.equals(that.serviceProvider)
                 && ((this.copyrightSentence == null) ? (that.copyrightSentence == null) : this.copyrightSentence.equals(that.copyrightSentence))
                 && this.link.equals(that.link)
                 && this.singlePacksRepresented.equals(that.singlePacksRepresented)
                 && this.trailerPacksRepresented.equals(that.trailerPacksRepresented);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each step multiplies h by 1000003 and XORs in the next field's hash; int overflow
            // wraps silently. Null optional fields contribute 0. Changing the field order changes
            // every hash. The fields used must stay the same as those compared in equals(), or
            // equal objects would hash differently.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fullTitleId.hashCode();
                h *= 1000003;
                h ^= this.titleName.hashCode();
                h *= 1000003;
                h ^= (titleIntroductionSentence == null) ? 0 : titleIntroductionSentence.hashCode();
                h *= 1000003;
                h ^= (titleCast == null) ? 0 : titleCast.hashCode();
                h *= 1000003;
                h ^= (titleStaff == null) ? 0 : titleStaff.hashCode();
                h *= 1000003;
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= categories.hashCode();
                h *= 1000003;
                h ^= (yearFrom == null) ? 0 : yearFrom.hashCode();
                h *= 1000003;
                h ^= (countryNameList == null) ? 0 : countryNameList.hashCode();
                h *= 1000003;
                h ^= (titleRating == null) ? 0 : titleRating.hashCode();
                h *= 1000003;
                h ^= qualityConsent.hashCode();
                h *= 1000003;
                h ^= titleDelivery.hashCode();
                h *= 1000003;
                h ^= serviceProvider.hashCode();
                h *= 1000003;
                h ^= (copyrightSentence == null) ? 0 : copyrightSentence.hashCode();
                h *= 1000003;
                h ^= link.hashCode();
                h *= 1000003;
                h ^= singlePacksRepresented.hashCode();
                h *= 1000003;
                h ^= trailerPacksRepresented.hashCode();
                // Two threads may both compute h before either sets the flag. That is harmless,
                // because the inputs are final and every run gives the same value.
                $hashCode = h;
                // The flag is set only after $hashCode is stored. Because both are volatile, a
                // thread that sees the flag as true also sees the finished hash. Swapping these
                // two lines could let a reader return the default 0.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Title> {
            /**
             * The child mappers are created once per Mapper and then reused for every list item
             * and nested object that this Mapper reads.
             */
            public final TitleCast.Mapper titleCastFieldMapper = new TitleCast.Mapper();

            public final TitleStaff.Mapper titleStaffFieldMapper = new TitleStaff.Mapper();

            public final Thumbnail1.Mapper thumbnailFieldMapper = new Thumbnail1.Mapper();

            public final Category.Mapper categoryFieldMapper = new Category.Mapper();

            public final CountryNameList.Mapper countryNameListFieldMapper = new CountryNameList.Mapper();

            public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

            public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

            public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

            public final Link1.Mapper link1FieldMapper = new Link1.Mapper();

            public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

            public final TrailerPacksRepresented.Mapper trailerPacksRepresentedFieldMapper = new TrailerPacksRepresented.Mapper();

            @Override
            public Title map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The ID custom scalar is read as a String. No parsing or validation of its format
                // happens here.
                final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String titleName = reader.readString(fields[2]);
                // This field is optional. A missing value is kept as null and passed through
                // unchecked.
                final String titleIntroductionSentence = reader.readString(fields[3]);
                // If the list itself is absent, titleCast stays null. Each present element is
                // mapped by the shared titleCastFieldMapper.
                final List<TitleCast> titleCast = reader.readList(fields[4], new ResponseReader.ListReader<TitleCast>() {
                    @Override
                    public TitleCast read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<TitleCast>() {
                            @Override
                            public TitleCast read(ResponseReader reader) {
                                return titleCastFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<TitleStaff> titleStaff = reader.readList(fields[5], new ResponseReader.ListReader<TitleStaff>() {
                    @Override
                    public TitleStaff read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<TitleStaff>() {
                            @Override
                            public TitleStaff read(ResponseReader reader) {
                                return titleStaffFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final Thumbnail1 thumbnail = reader.readObject(fields[6], new ResponseReader.ObjectReader<Thumbnail1>() {
                    @Override
                    public Thumbnail1 read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                // categories is required, so an absent list is rejected later by the constructor.
                final List<Category> categories = reader.readList(fields[7], new ResponseReader.ListReader<Category>() {
                    @Override
                    public Category read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<Category>() {
                            @Override
                            public Category read(ResponseReader reader) {
                                return categoryFieldMapper.map(reader);
                            }
                        });
                    }
                });
                // This stays a boxed Integer so that an absent year can remain null instead of
                // becoming 0.
                final Integer yearFrom = reader.readInt(fields[8]);
                final List<CountryNameList> countryNameList = reader.readList(fields[9], new ResponseReader.ListReader<CountryNameList>() {
                    @Override
                    public CountryNameList read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<CountryNameList>() {
                            @Override
                            public CountryNameList read(ResponseReader reader) {
                                return countryNameListFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final TitleRating titleRating = reader.readObject(fields[10], new ResponseReader.ObjectReader<TitleRating>() {
                    @Override
                    public TitleRating read(ResponseReader reader) {
                        return titleRatingFieldMapper.map(reader);
                    }
                });
                final VmQualityConsent qualityConsent;
                final String qualityConsentStr = reader.readString(fields[11]);
                // An absent qualityConsent stays null here rather than being mapped. The
                // constructor then rejects it with "qualityConsent == null", because the field is
                // required.
                qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
                final TitleDelivery titleDelivery = reader.readObject(fields[12], new ResponseReader.ObjectReader<TitleDelivery>() {
                    @Override
                    public TitleDelivery read(ResponseReader reader) {
                        return titleDeliveryFieldMapper.map(reader);
                    }
                });
                final ServiceProvider serviceProvider = reader.readObject(fields[13], new ResponseReader.ObjectReader<ServiceProvider>() {
                    @Override
                    public ServiceProvider read(ResponseReader reader) {
                        return serviceProviderFieldMapper.map(reader);
                    }
                });
                final String copyrightSentence = reader.readString(fields[14]);
                final Link1 link = reader.readObject(fields[15], new ResponseReader.ObjectReader<Link1>() {
                    @Override
                    public Link1 read(ResponseReader reader) {
                        return link1FieldMapper.map(reader);
                    }
                });
                final SinglePacksRepresented singlePacksRepresented = reader.readObject(fields[16], new ResponseReader.ObjectReader<SinglePacksRepresented>() {
                    @Override
                    public SinglePacksRepresented read(ResponseReader reader) {
                        return singlePacksRepresentedFieldMapper.map(reader);
                    }
                });
                final TrailerPacksRepresented trailerPacksRepresented = reader.readObject(fields[17], new ResponseReader.ObjectReader<TrailerPacksRepresented>() {
                    @Override
                    public TrailerPacksRepresented read(ResponseReader reader) {
                        return trailerPacksRepresentedFieldMapper.map(reader);
                    }
                });
                // The constructor enforces the required fields. A response that lacks any of them
                // fails here with a NullPointerException naming the field, not later at the point
                // of use.
                return new Title(typename, fullTitleId, titleName, titleIntroductionSentence, titleCast, titleStaff, thumbnail, categories, yearFrom, countryNameList, titleRating, qualityConsent, titleDelivery, serviceProvider, copyrightSentence, link, singlePacksRepresented, trailerPacksRepresented);
            }
        }
    }

    /**
     * This is an immutable value holding the price identifier and an optional sale end time.
     */
    public static class PackPrice {
        /**
         * saleToDatetime uses the DATETIME custom scalar but is held as a raw String. Index order
         * here must match marshaller() and Mapper.map().
         */
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())};

        // Lazily computed and cached results of toString() and hashCode().
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String typename;

        @NotNull
        public final String packPriceId;

        @Nullable
        public final String saleToDatetime;

        /**
         * typename and packPriceId are required and throw when null. saleToDatetime may be null.
         */
        public PackPrice(@NotNull String typename, @NotNull String packPriceId, @Nullable String saleToDatetime) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.packPriceId = Utils.checkNotNull(packPriceId, "packPriceId == null");
            this.saleToDatetime = saleToDatetime;
        }

        @NotNull
        public String __typename() {
            return this.typename;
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
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], PackPrice.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], PackPrice.this.packPriceId);
                    // Null is passed straight to the writer when no sale end time is present.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], PackPrice.this.saleToDatetime);
                }
            };
        }

        @Override
        public String toString() {
            // This follows the same caching rule as Title.toString(): it is built once from final
            // fields, and a race only repeats the work.
            if ($toString == null) {
                $toString = "PackPrice{"
                    + "__typename=" + this.typename + ", "
                    + "packPriceId=" + this.packPriceId + ", "
                    + "saleToDatetime=" + this.saleToDatetime
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A null saleToDatetime on both sides counts as equal.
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
                // Worked example: h starts at 1 and becomes 1000003. If typename hashed to 5, h
                // would be 1000003 ^ 5 = 1000006. The next multiply gives 1000009000018, which
                // wraps to -718379950 as an int.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.packPriceId.hashCode();
                h *= 1000003;
                // An absent saleToDatetime contributes 0, so null and non-null values hash
                // differently in almost every case.
                h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * This mapper holds no state, so one instance can be reused for any number of reads.
         */
        public static final class Mapper implements ResponseFieldMapper<PackPrice> {
            @Override
            public PackPrice map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // The datetime is read as an unparsed String. Any conversion to a time type
                // happens elsewhere.
                final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                return new PackPrice(typename, packPriceId, saleToDatetime);
            }
        }
    }

    /**
     * 視聴進捗情報
     */
    public static class PlaybackPosition {
        public static final ResponseField[] fields = {
                        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                                        ResponseField.forCustomType("resumePosition", "resumePosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        /**
         * 視聴途中位置（秒）
         */
        @Nullable
        public final Integer resumePosition;

        public transient volatile String cachedString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public PlaybackPosition(@NotNull String typename, @Nullable Integer resumePosition) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.resumePosition = resumePosition;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * 視聴途中位置（秒）
         */
        @Nullable
        public Integer resumePosition() {
            return this.resumePosition;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], resumePosition);
                }
            };
        }

        @Override
        public String toString() {
            // Racy but harmless because every field is final. Two threads may each build the string, but
            // they build the same text.
            if (cachedString == null) {
                cachedString = "PlaybackPosition{"
                                + "__typename=" + typename + ", "
                                + "resumePosition=" + resumePosition
                                + "}";
            }
            return cachedString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PlaybackPosition) {
                PlaybackPosition that = (PlaybackPosition) o;
                // typename is never null, because the constructor checks it, so it can be compared
                // directly.
                return this.typename.equals(that.typename)
                                && (this.resumePosition == null ? that.resumePosition == null : this.resumePosition.equals(that.resumePosition));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed once and cached, which works because the fields never change. Each
            // field is mixed in as h = (h * 1000003) ^ fieldHash, starting from h = 1.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                // A null resumePosition contributes 0, just as the Integer 0 does. The two still differ
                // under equals.
                h ^= (resumePosition == null) ? 0 : resumePosition.hashCode();
                cachedHashCode = h;
                // This flag is set only after cachedHashCode is written, and both are volatile, so a
                // thread that sees it true also sees the finished hash. Writing the flag first could
                // expose a hash of 0 to another thread.
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<PlaybackPosition> {
            @Override
            public PlaybackPosition map(ResponseReader reader) {
                // A missing __typename is rejected by the constructor's checkNotNull.
                final String typename = reader.readString(fields[0]);
                // The cast assumes the adapter for CustomType.SECOND yields an Integer. A null value
                // passes through as null, and equals and hashCode handle it.
                final Integer resumePosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new PlaybackPosition(typename, resumePosition);
            }
        }
    }

    /**
     * リンク
     */
    public static class Link {
        /**
         * Index order is relied on by marshaller() and Mapper. Both entries are non-optional, so the
         * constructor rejects a null url.
         */
        public static final ResponseField[] fields = {
                        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                                        ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        /**
         * URL
         */
        @NotNull
        public final String url;

        public transient volatile String cachedString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Link(@NotNull String typename, @NotNull String url) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * URL
         */
        @NotNull
        public String url() {
            return this.url;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], url);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedString == null) {
                cachedString = "Link{"
                                + "__typename=" + typename + ", "
                                + "url=" + url
                                + "}";
            }
            return cachedString;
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

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Link> {
            @Override
            public Link map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // This casts the CustomType.URL adapter's result to String. A null result makes the
                // constructor throw.
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                return new Link(typename, url);
            }
        }
    }

    /**
     * サムネイル
     */
    public static class Thumbnail {
        /**
         * Indexes 0 to 3 are read positionally by marshaller() and Mapper, and only index 1 may be
         * cast to CustomTypeField. width and height are non-optional ints.
         */
        public static final ResponseField[] fields = {
                        ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                                        ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
                                        ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
                                        ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
        };

        @NotNull
        public final String typename;

        /**
         * サムネイルURL
         */
        @NotNull
        public final String url;

        /**
         * サムネイル画像サイズ(横幅)
         */
        public final int width;

        /**
         * サムネイル画像サイズ(縦幅)
         */
        public final int height;

        public transient volatile String cachedString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        public Thumbnail(@NotNull String typename, @NotNull String url, int width, int height) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.width = width;
            this.height = height;
        }

        @NotNull
        public String __typename() {
            return this.typename;
        }

        /**
         * サムネイルURL
         */
        @NotNull
        public String url() {
            return this.url;
        }

        /**
         * サムネイル画像サイズ(横幅)
         */
        public int width() {
            return this.width;
        }

        /**
         * サムネイル画像サイズ(縦幅)
         */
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
                cachedString = "Thumbnail{"
                                + "__typename=" + typename + ", "
                                + "url=" + url + ", "
                                + "width=" + width + ", "
                                + "height=" + height
                                + "}";
            }
            return cachedString;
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
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= url.hashCode();
                h *= 1000003;
                // The int values are XORed in directly. For example, width 320 and height 180 mix in as
                // 320 and 180.
                h ^= width;
                h *= 1000003;
                h ^= height;
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
            @Override
            public Thumbnail map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // The value is stored in a primitive int, so a null coming from the reader would fail when
                // unboxed.
                final int width = reader.readInt(fields[2]);
                final int height = reader.readInt(fields[3]);
                return new Thumbnail(typename, url, width, height);
            }
        }
    }

    /**
     * SinglePackRepresented is the immutable response object for one represented pack. Its equality,
     * hash and string form are all based on value, and the hash and string are cached.
     */
    public static class SinglePackRepresented {
        public static final ResponseField[] $responseFields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.emptyList()),
            ResponseField.forString("packName", "packName", null, false, Collections.emptyList()),
            ResponseField.forString("packType", "packType", null, false, Collections.emptyList()),
            ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1).put("resolution", "R4X3_H960").build(), true, Collections.emptyList()),
            ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.emptyList()),
            ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.emptyList()),
            ResponseField.forBoolean("purchased", "purchased", null, true, Collections.emptyList()),
            ResponseField.forObject("link", "link", null, false, Collections.emptyList()),
            ResponseField.forInt("playTime", "playTime", null, false, Collections.emptyList()),
            ResponseField.forObject("playbackPosition", "playbackPosition", null, true, Collections.emptyList()),
            ResponseField.forList("packPrices", "packPrices", null, false, Collections.emptyList()),
            ResponseField.forObject("title", "title", null, false, Collections.emptyList()),
            ResponseField.forList("playablePacks", "playablePacks", null, true, Collections.emptyList()),
            ResponseField.forList("storyPreviews", "storyPreviews", null, true, Collections.emptyList()),
            ResponseField.forList("alternativeRepresentedPacks", "alternativeRepresentedPacks", null, false, Collections.emptyList()),
            ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false, Collections.emptyList()),
            ResponseField.forObject("upcomingPackPrice", "upcomingPackPrice", null, true, Collections.emptyList()),
            ResponseField.forObject("nextPlaybackSinglePackRepresented", "nextPlaybackSinglePackRepresented", null, true, Collections.emptyList())
        };

        @NotNull
        public final String __typename;

        @NotNull
        public final String representativeFullPackId;

        @NotNull
        public final String packName;

        @NotNull
        public final VmExPackType packType;

        @Nullable
        public final SinglePackRepresentedAllQuery.Thumbnail thumbnail;

        @NotNull
        public final VmSubtitleDubType subtitleDubType;

        @Nullable
        public final String storyOutlineSentence;

        @Nullable
        public final Boolean purchased;

        @NotNull
        public final SinglePackRepresentedAllQuery.Link link;

        public final int playTime;

        @Nullable
        public final SinglePackRepresentedAllQuery.PlaybackPosition playbackPosition;

        @NotNull
        public final List<SinglePackRepresentedAllQuery.PackPrice> packPrices;

        @NotNull
        public final SinglePackRepresentedAllQuery.Title title;

        @Nullable
        public final List<SinglePackRepresentedAllQuery.PlayablePack> playablePacks;

        @Nullable
        public final List<SinglePackRepresentedAllQuery.StoryPreview> storyPreviews;

        @NotNull
        public final List<SinglePackRepresentedAllQuery.AlternativeRepresentedPack> alternativeRepresentedPacks;

        @NotNull
        public final List<SinglePackRepresentedAllQuery.SubscriptionPackPrice2> subscriptionPackPrices;

        @Nullable
        public final SinglePackRepresentedAllQuery.UpcomingPackPrice upcomingPackPrice;

        @Nullable
        public final SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented;

        /**
         * The three cache fields are transient so they are not serialized with the object, and
         * volatile so a value cached by one thread is seen by the others.
         */
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        public SinglePackRepresented(@NotNull String __typename,
                @NotNull String representativeFullPackId, @NotNull String packName,
                @NotNull VmExPackType packType, @Nullable SinglePackRepresentedAllQuery.Thumbnail thumbnail,
                @NotNull VmSubtitleDubType subtitleDubType, @Nullable String storyOutlineSentence,
                @Nullable Boolean purchased, @NotNull SinglePackRepresentedAllQuery.Link link, int playTime,
                @Nullable SinglePackRepresentedAllQuery.PlaybackPosition playbackPosition,
                @NotNull List<SinglePackRepresentedAllQuery.PackPrice> packPrices,
                @NotNull SinglePackRepresentedAllQuery.Title title,
                @Nullable List<SinglePackRepresentedAllQuery.PlayablePack> playablePacks,
                @Nullable List<SinglePackRepresentedAllQuery.StoryPreview> storyPreviews,
                @NotNull List<SinglePackRepresentedAllQuery.AlternativeRepresentedPack> alternativeRepresentedPacks,
                @NotNull List<SinglePackRepresentedAllQuery.SubscriptionPackPrice2> subscriptionPackPrices,
                @Nullable SinglePackRepresentedAllQuery.UpcomingPackPrice upcomingPackPrice,
                @Nullable SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented) {
            // Fields the schema marks non-nullable fail fast here with a NullPointerException that names
            // the field. Nullable fields are stored as given, so callers must expect null from their
            // accessors.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.packType = Utils.checkNotNull(packType, "packType == null");
            this.thumbnail = thumbnail;
            this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
            this.storyOutlineSentence = storyOutlineSentence;
            this.purchased = purchased;
            this.link = Utils.checkNotNull(link, "link == null");
            // playTime is a primitive and needs no null check; any int, including 0 or a negative value,
            // is accepted.
            this.playTime = playTime;
            this.playbackPosition = playbackPosition;
            this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
            this.title = Utils.checkNotNull(title, "title == null");
            this.playablePacks = playablePacks;
            this.storyPreviews = storyPreviews;
            this.alternativeRepresentedPacks = Utils.checkNotNull(alternativeRepresentedPacks, "alternativeRepresentedPacks == null");
            this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
            this.upcomingPackPrice = upcomingPackPrice;
            this.nextPlaybackSinglePackRepresented = nextPlaybackSinglePackRepresented;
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
        public SinglePackRepresentedAllQuery.Thumbnail thumbnail() {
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
        public SinglePackRepresentedAllQuery.Link link() {
            return this.link;
        }

        public int playTime() {
            return this.playTime;
        }

        @Nullable
        public SinglePackRepresentedAllQuery.PlaybackPosition playbackPosition() {
            return this.playbackPosition;
        }

        @NotNull
        public List<SinglePackRepresentedAllQuery.PackPrice> packPrices() {
            return this.packPrices;
        }

        @NotNull
        public SinglePackRepresentedAllQuery.Title title() {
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
        public List<SinglePackRepresentedAllQuery.AlternativeRepresentedPack> alternativeRepresentedPacks() {
            return this.alternativeRepresentedPacks;
        }

        @NotNull
        public List<SinglePackRepresentedAllQuery.SubscriptionPackPrice2> subscriptionPackPrices() {
            return this.subscriptionPackPrices;
        }

        @Nullable
        public SinglePackRepresentedAllQuery.UpcomingPackPrice upcomingPackPrice() {
            return this.upcomingPackPrice;
        }

        @Nullable
        public SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented(
                ) {
            return this.nextPlaybackSinglePackRepresented;
        }

        /**
         * This writes the fields in $responseFields order and is the inverse of Mapper.map, so a value
         * that is written and then read back should compare equal. Enums are written as their raw
         * string values, and a null nested object is written as null rather than as an empty object.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], __typename);
                    // This write must stay paired with the readCustomType call in Mapper, or the ID round
                    // trip breaks.
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
                    writer.writeString($responseFields[2], packName);
                    writer.writeString($responseFields[3], packType.rawValue());
                    // A nested marshaller is requested only when the optional object is present.
                    writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
                    writer.writeString($responseFields[5], subtitleDubType.rawValue());
                    writer.writeString($responseFields[6], storyOutlineSentence);
                    writer.writeBoolean($responseFields[7], purchased);
                    writer.writeObject($responseFields[8], link.marshaller());
                    writer.writeInt($responseFields[9], playTime);
                    writer.writeObject($responseFields[10], playbackPosition != null ? playbackPosition.marshaller() : null);
                    // Each element writes itself through its own marshaller. The unchecked cast relies on
                    // the list holding only PackPrice values, which the constructor's parameter type
                    // enforces.
                    writer.writeList($responseFields[11], packPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (PackPrice $item : (List<PackPrice>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeObject($responseFields[12], title.marshaller());
                    writer.writeList($responseFields[13], playablePacks, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (PlayablePack $item : (List<PlayablePack>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[14], storyPreviews, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (StoryPreview $item : (List<StoryPreview>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[15], alternativeRepresentedPacks, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (AlternativeRepresentedPack $item : (List<AlternativeRepresentedPack>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList($responseFields[16], subscriptionPackPrices, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (SubscriptionPackPrice2 $item : (List<SubscriptionPackPrice2>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeObject($responseFields[17], upcomingPackPrice != null ? upcomingPackPrice.marshaller() : null);
                    writer.writeObject($responseFields[18], nextPlaybackSinglePackRepresented != null ? nextPlaybackSinglePackRepresented.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built once and cached. Because every field is final the cached text stays
            // accurate, but only as long as the lists handed to the constructor are not changed
            // afterwards. A race here at most builds the same string twice.
            if ($toString == null) {
                $toString = new StringBuilder("SinglePackRepresented{__typename=").append(__typename)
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

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SinglePackRepresentedAllQuery.SinglePackRepresented) {
                SinglePackRepresentedAllQuery.SinglePackRepresented that = (SinglePackRepresentedAllQuery.SinglePackRepresented) o;
                // equals compares exactly the fields that hashCode mixes in, which keeps the two
                // consistent. Nullable fields count as equal only when both sides are null or both are
                // equal.
                return ((this.__typename.equals(that.__typename)) && (this.representativeFullPackId.equals(that.representativeFullPackId)) && (this.packName.equals(that.packName)) && (this.packType.equals(that.packType)) && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail)) && (this.subtitleDubType.equals(that.subtitleDubType)) && ((this.storyOutlineSentence == null) ? (that.storyOutlineSentence == null) : this.storyOutlineSentence.equals(that.storyOutlineSentence)) && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased)) && (this.link.equals(that.link)) && (this.playTime == that.playTime) && ((this.playbackPosition == null) ? (that.playbackPosition == null) : this.playbackPosition.equals(that.playbackPosition)) && (this.packPrices.equals(that.packPrices)) && (this.title.equals(that.title)) && ((this.playablePacks == null) ? (that.playablePacks == null) : this.playablePacks.equals(that.playablePacks)) && ((this.storyPreviews == null) ? (that.storyPreviews == null) : this.storyPreviews.equals(that.storyPreviews)) && (this.alternativeRepresentedPacks.equals(that.alternativeRepresentedPacks)) && (this.subscriptionPackPrices.equals(that.subscriptionPackPrices)) && ((this.upcomingPackPrice == null) ? (that.upcomingPackPrice == null) : this.upcomingPackPrice.equals(that.upcomingPackPrice)) && ((this.nextPlaybackSinglePackRepresented == null) ? (that.nextPlaybackSinglePackRepresented == null) : this.nextPlaybackSinglePackRepresented.equals(that.nextPlaybackSinglePackRepresented)));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // The hash is computed on first use and cached. $hashCode is written before the volatile
            // $hashCodeMemoized flag, so a thread that sees the flag as true also sees the finished
            // value. Two threads may both compute it at once, which is harmless because they get the
            // same result from the final fields.
            if (!$hashCodeMemoized) {
                // Each step multiplies by 1000003 and then XORs in one field, in the same order as
                // equals(). For example, h starts at 1, becomes 1000003 after the first multiply, and then
                // becomes 1000003 ^ __typename.hashCode(). int overflow simply wraps and is part of the
                // mix. Null fields contribute 0.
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
         * The Mapper builds one SinglePackRepresented from a response reader. Nested mappers are
         * created once per Mapper instance and reused for every read, including every element of a
         * list.
         */
        public static final class Mapper implements ResponseFieldMapper<SinglePackRepresentedAllQuery.SinglePackRepresented> {
            /**
             * Each nested mapper field holds no per-read state, so sharing one instance across reads is
             * intended.
             */
            public final SinglePackRepresentedAllQuery.Thumbnail.Mapper thumbnailFieldMapper = new SinglePackRepresentedAllQuery.Thumbnail.Mapper();

            public final SinglePackRepresentedAllQuery.Link.Mapper linkFieldMapper = new SinglePackRepresentedAllQuery.Link.Mapper();

            public final SinglePackRepresentedAllQuery.PlaybackPosition.Mapper playbackPositionFieldMapper = new SinglePackRepresentedAllQuery.PlaybackPosition.Mapper();

            public final SinglePackRepresentedAllQuery.PackPrice.Mapper packPriceFieldMapper = new SinglePackRepresentedAllQuery.PackPrice.Mapper();

            public final SinglePackRepresentedAllQuery.Title.Mapper titleFieldMapper = new SinglePackRepresentedAllQuery.Title.Mapper();

            public final SinglePackRepresentedAllQuery.PlayablePack.Mapper playablePackFieldMapper = new SinglePackRepresentedAllQuery.PlayablePack.Mapper();

            public final SinglePackRepresentedAllQuery.StoryPreview.Mapper storyPreviewFieldMapper = new SinglePackRepresentedAllQuery.StoryPreview.Mapper();

            public final SinglePackRepresentedAllQuery.AlternativeRepresentedPack.Mapper alternativeRepresentedPackFieldMapper = new SinglePackRepresentedAllQuery.AlternativeRepresentedPack.Mapper();

            public final SinglePackRepresentedAllQuery.SubscriptionPackPrice2.Mapper subscriptionPackPrice2FieldMapper = new SinglePackRepresentedAllQuery.SubscriptionPackPrice2.Mapper();

            public final SinglePackRepresentedAllQuery.UpcomingPackPrice.Mapper upcomingPackPriceFieldMapper = new SinglePackRepresentedAllQuery.UpcomingPackPrice.Mapper();

            public final SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented.Mapper nextPlaybackSinglePackRepresentedFieldMapper = new SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented.Mapper();

            @Override
            public SinglePackRepresentedAllQuery.SinglePackRepresented map(ResponseReader reader) {
                final String __typename = reader.readString($responseFields[0]);
                // The cast only works while index 1 is built with ResponseField.forCustomType; changing
                // that entry to another factory makes this line, and the matching write in marshaller(),
                // throw ClassCastException.
                final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                final String packName = reader.readString($responseFields[2]);
                final String packTypeStr = reader.readString($responseFields[3]);
                // A missing string leaves packType null on purpose, so the constructor's checkNotNull
                // rejects it instead of an enum being made up here.
                final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
                final SinglePackRepresentedAllQuery.Thumbnail thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Thumbnail>() {
                    @Override
                    public SinglePackRepresentedAllQuery.Thumbnail read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                final String subtitleDubTypeStr = reader.readString($responseFields[5]);
                // This follows the same rule as packType: a missing value stays null so that the
                // constructor refuses it.
                final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
                final String storyOutlineSentence = reader.readString($responseFields[6]);
                final Boolean purchased = reader.readBoolean($responseFields[7]);
                final SinglePackRepresentedAllQuery.Link link = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Link>() {
                    @Override
                    public SinglePackRepresentedAllQuery.Link read(ResponseReader reader) {
                        return linkFieldMapper.map(reader);
                    }
                });
                // playTime is held as a primitive, so it can never be absent; the schema entry at index 9
                // is non-nullable to match.
                final int playTime = reader.readInt($responseFields[9]);
                final SinglePackRepresentedAllQuery.PlaybackPosition playbackPosition = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.PlaybackPosition>() {
                    @Override
                    public SinglePackRepresentedAllQuery.PlaybackPosition read(ResponseReader reader) {
                        return playbackPositionFieldMapper.map(reader);
                    }
                });
                // Each list element is read as its own nested object through the shared
                // packPriceFieldMapper. The later list fields use the same pattern with their own mappers.
                final List<SinglePackRepresentedAllQuery.PackPrice> packPrices = reader.readList($responseFields[11], new ResponseReader.ListReader<SinglePackRepresentedAllQuery.PackPrice>() {
                    @Override
                    public SinglePackRepresentedAllQuery.PackPrice read(ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.PackPrice>() {
                            @Override
                            public SinglePackRepresentedAllQuery.PackPrice read(ResponseReader reader) {
                                return packPriceFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final SinglePackRepresentedAllQuery.Title title = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.Title>() {
                    @Override
                    public SinglePackRepresentedAllQuery.Title read(ResponseReader reader) {
                        return titleFieldMapper.map(reader);
                    }
                });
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
                final List<SinglePackRepresentedAllQuery.AlternativeRepresentedPack> alternativeRepresentedPacks = reader.readList($responseFields[15], new ResponseReader.ListReader<SinglePackRepresentedAllQuery.AlternativeRepresentedPack>() {
                    @Override
                    public SinglePackRepresentedAllQuery.AlternativeRepresentedPack read(
                            ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.AlternativeRepresentedPack>() {
                            @Override
                            public SinglePackRepresentedAllQuery.AlternativeRepresentedPack read(
                                    ResponseReader reader) {
                                return alternativeRepresentedPackFieldMapper.map(reader);
                            }
                        });
                    }
                });
                final List<SinglePackRepresentedAllQuery.SubscriptionPackPrice2> subscriptionPackPrices = reader.readList($responseFields[16], new ResponseReader.ListReader<SinglePackRepresentedAllQuery.SubscriptionPackPrice2>() {
                    @Override
                    public SinglePackRepresentedAllQuery.SubscriptionPackPrice2 read(
                            ResponseReader.ListItemReader listItemReader) {
                        return listItemReader.readObject(new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.SubscriptionPackPrice2>() {
                            @Override
                            public SinglePackRepresentedAllQuery.SubscriptionPackPrice2 read(ResponseReader reader) {
                                return subscriptionPackPrice2FieldMapper.map(reader);
                            }
                        });
                    }
                });
                final SinglePackRepresentedAllQuery.UpcomingPackPrice upcomingPackPrice = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.UpcomingPackPrice>() {
                    @Override
                    public SinglePackRepresentedAllQuery.UpcomingPackPrice read(ResponseReader reader) {
                        return upcomingPackPriceFieldMapper.map(reader);
                    }
                });
                final SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented>() {
                    @Override
                    public SinglePackRepresentedAllQuery.NextPlaybackSinglePackRepresented read(
                            ResponseReader reader) {
                        return nextPlaybackSinglePackRepresentedFieldMapper.map(reader);
                    }
                });
                // The argument order here must match the constructor's parameter order exactly. Several
                // parameters share a type, so a swap can still compile.
                return new SinglePackRepresentedAllQuery.SinglePackRepresented(__typename, representativeFullPackId, packName, packType, thumbnail, subtitleDubType, storyOutlineSentence, purchased, link, playTime, playbackPosition, packPrices, title, playablePacks, storyPreviews, alternativeRepresentedPacks, subscriptionPackPrices, upcomingPackPrice, nextPlaybackSinglePackRepresented);
            }
        }
    }

    public static class VmSingleRepresentedPackPage {
        /**
         * Indices into this array are shared by marshaller() and Mapper.map(); reordering entries
         * without updating both swaps fields on read or write.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("singlePackRepresented", "singlePackRepresented", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1).put("pageType", "st_episode").build(), false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Transient so these caches never travel with the object; they are derived only from the
         * final fields below, so a cached value cannot go stale.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        @NotNull
        public final String typename;

        @Nullable
        public final SinglePackRepresented singlePackRepresented;

        @NotNull
        public final PageTracking pageTracking;

        /**
         * __typename and pageTracking are required and fail fast here, so a response missing
         * either throws during mapping; singlePackRepresented may be null.
         */
        public VmSingleRepresentedPackPage(@NotNull String typename, @Nullable SinglePackRepresented singlePackRepresented, @NotNull PageTracking pageTracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.singlePackRepresented = singlePackRepresented;
            this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
        }

        @NotNull
        public String __typename() {
            return typename;
        }

        @Nullable
        public SinglePackRepresented singlePackRepresented() {
            return singlePackRepresented;
        }

        @NotNull
        public PageTracking pageTracking() {
            return pageTracking;
        }

        @SuppressWarnings("Duplicates")
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Null is written when singlePackRepresented is absent, matching its optional
                    // flag in FIELDS[1].
                    writer.writeObject(FIELDS[1], singlePackRepresented != null ? singlePackRepresented.marshaller() : null);
                    writer.writeObject(FIELDS[2], pageTracking.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string; the result is identical, so the race only
            // costs duplicate work.
            if (cachedToString == null) {
                cachedToString = new StringBuilder("VmSingleRepresentedPackPage{__typename=")
                        .append(typename).append(", ")
                        .append("singlePackRepresented=").append(singlePackRepresented).append(", ")
                        .append("pageTracking=").append(pageTracking)
                        .append("}").toString();
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VmSingleRepresentedPackPage) {
                VmSingleRepresentedPackPage that = (VmSingleRepresentedPackPage) o;
                // singlePackRepresented is compared null-safely; the other two fields are non-null
                // by constructor check.
                return (this.typename.equals(that.typename))
                        && ((this.singlePackRepresented == null) ? (that.singlePackRepresented == null) : this.singlePackRepresented.equals(that.singlePackRepresented))
                        && (this.pageTracking.equals(that.pageTracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Multiply-then-XOR per field; a null field contributes 0. For one field that is
                // null: 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (singlePackRepresented == null) ? 0 : singlePackRepresented.hashCode();
                h *= 1000003;
                h ^= pageTracking.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<VmSingleRepresentedPackPage> {
            /**
             * Child mappers are created once per Mapper and reused for every read.
             */
            public final SinglePackRepresented.Mapper singlePackRepresentedFieldMapper = new SinglePackRepresented.Mapper();

            public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

            @Override
            public VmSingleRepresentedPackPage map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Read in FIELDS order, mirroring marshal() above.
                final SinglePackRepresented singlePackRepresented = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<SinglePackRepresented>() {
                    @Override
                    public SinglePackRepresented read(ResponseReader reader) {
                        return singlePackRepresentedFieldMapper.map(reader);
                    }
                });
                final PageTracking pageTracking = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageTracking>() {
                    @Override
                    public PageTracking read(ResponseReader reader) {
                        return pageTrackingFieldMapper.map(reader);
                    }
                });
                return new VmSingleRepresentedPackPage(__typename, singlePackRepresented, pageTracking);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * representativeFullPackId takes the query variable named "id", so the key used in
         * Variables must stay "id". The device argument is fixed; only the id varies per request.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("vmSingleRepresentedPackPage", "vmSingleRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("representativeFullPackId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build())
                        .put("device", "SMT")
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        @Nullable
        public final VmSingleRepresentedPackPage vmSingleRepresentedPackPage;

        /**
         * May be null because the field is declared optional in FIELDS[0].
         */
        public Data(@Nullable VmSingleRepresentedPackPage vmSingleRepresentedPackPage) {
            this.vmSingleRepresentedPackPage = vmSingleRepresentedPackPage;
        }

        @Nullable
        public VmSingleRepresentedPackPage vmSingleRepresentedPackPage() {
            return vmSingleRepresentedPackPage;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], vmSingleRepresentedPackPage != null ? vmSingleRepresentedPackPage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = new StringBuilder("Data{vmSingleRepresentedPackPage=")
                        .append(vmSingleRepresentedPackPage)
                        .append("}").toString();
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.vmSingleRepresentedPackPage == null) ? (that.vmSingleRepresentedPackPage == null) : this.vmSingleRepresentedPackPage.equals(that.vmSingleRepresentedPackPage);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same caching scheme as VmSingleRepresentedPackPage. With a null page the hash is
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (vmSingleRepresentedPackPage == null) ? 0 : vmSingleRepresentedPackPage.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final VmSingleRepresentedPackPage.Mapper vmSingleRepresentedPackPageFieldMapper = new VmSingleRepresentedPackPage.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                final VmSingleRepresentedPackPage vmSingleRepresentedPackPage = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VmSingleRepresentedPackPage>() {
                    @Override
                    public VmSingleRepresentedPackPage read(ResponseReader reader) {
                        return vmSingleRepresentedPackPageFieldMapper.map(reader);
                    }
                });
                return new Data(vmSingleRepresentedPackPage);
            }
        }
    }

    public static final class Builder {
        @NotNull
        public String id;

        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        public SinglePackRepresentedAllQuery build() {
            // Fails with "id == null" if id() was never called or was given null.
            Utils.checkNotNull(id, "id == null");
            return new SinglePackRepresentedAllQuery(id);
        }
    }

    
    /**
     * Pairs a required __typename with a required VmRatingType. On the wire the rating is a string,
     * converted in the Mapper.
     */
    public static class TitleRating
    {
        /**
         * ratingType is declared as a plain string field; the enum conversion happens only in the
         * mapper and in marshaller().
         */
        public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("ratingType", "ratingType", null, false, Collections.emptyList()) };
        @NotNull
        public final String __typename;
        @NotNull
        public final VmRatingType ratingType;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;
        
        public TitleRating(@NotNull String __typename, @NotNull VmRatingType ratingType)
        {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ratingType = Utils.checkNotNull(ratingType, "ratingType == null");
        }
        
        public @NotNull String __typename()
        {
            return this.__typename;
        }
        
        public @NotNull VmRatingType ratingType()
        {
            return this.ratingType;
        }
        
        public ResponseFieldMarshaller marshaller()
        {
            return new ResponseFieldMarshaller()
            {
                @Override
                public void marshal(ResponseWriter writer)
                {
                    writer.writeString(SinglePackRepresentedAllQuery.TitleRating.$responseFields[0], SinglePackRepresentedAllQuery.TitleRating.this.__typename);
                    // The enum is written as its rawValue(), the same string form that the mapper reads back
                    // and passes to safeValueOf.
                    writer.writeString(SinglePackRepresentedAllQuery.TitleRating.$responseFields[1], SinglePackRepresentedAllQuery.TitleRating.this.ratingType.rawValue());
                }
            };
        }
        
        @Override
        public String toString()
        {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("TitleRating{__typename=").append(this.__typename).append(", ratingType=").append(this.ratingType).append("}").toString();
            }
            return this.$toString;
        }
        
        @Override
        public boolean equals(Object o)
        {
            boolean equal;
            if (o == this)
            {
                equal = true;
            }
            else if ((o instanceof TitleRating))
            {
                TitleRating that = (TitleRating)o;
                equal = (this.__typename.equals(that.__typename)) && (this.ratingType.equals(that.ratingType));
            }
            else
            {
                equal = false;
            }
            return equal;
        }
        
        @Override
        public int hashCode()
        {
            if (!this.$hashCodeMemoized)
            {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.ratingType.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        public static final class Mapper
            implements ResponseFieldMapper<TitleRating>
        {
            @Override
            public SinglePackRepresentedAllQuery.TitleRating map(ResponseReader reader)
            {
                String __typename = reader.readString(SinglePackRepresentedAllQuery.TitleRating.$responseFields[0]);
                String ratingType = reader.readString(SinglePackRepresentedAllQuery.TitleRating.$responseFields[1]);
                // A missing ratingType becomes null here, and the constructor's checkNotNull then throws,
                // so this field is effectively required. How an unrecognised string is turned into a
                // VmRatingType is left to safeValueOf.
                return new TitleRating(__typename, ratingType == null ? null : VmRatingType.safeValueOf(ratingType));
            }
        }
    }

    
    /**
     * Six required delivery flags. They are primitives, so they can never be null once the object
     * exists.
     */
    public static class TitleDelivery
    {
        public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("allowPc", "allowPc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.emptyList()), ResponseField.forBoolean("allowCc", "allowCc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowFireTv", "allowFireTv", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAirplay", "allowAirplay", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAndroidTv", "allowAndroidTv", null, false, Collections.emptyList()) };
        @NotNull
        public final String __typename;
        public final boolean allowPc;
        public final boolean allowSmt;
        public final boolean allowCc;
        public final boolean allowFireTv;
        public final boolean allowAirplay;
        public final boolean allowAndroidTv;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;
        
        public TitleDelivery(@NotNull String __typename, boolean allowPc, boolean allowSmt, boolean allowCc, boolean allowFireTv, boolean allowAirplay, boolean allowAndroidTv)
        {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.allowPc = allowPc;
            this.allowSmt = allowSmt;
            this.allowCc = allowCc;
            this.allowFireTv = allowFireTv;
            this.allowAirplay = allowAirplay;
            this.allowAndroidTv = allowAndroidTv;
        }
        
        public @NotNull String __typename()
        {
            return this.__typename;
        }
        
        public boolean allowPc()
        {
            return this.allowPc;
        }
        
        public boolean allowSmt()
        {
            return this.allowSmt;
        }
        
        public boolean allowCc()
        {
            return this.allowCc;
        }
        
        public boolean allowFireTv()
        {
            return this.allowFireTv;
        }
        
        public boolean allowAirplay()
        {
            return this.allowAirplay;
        }
        
        public boolean allowAndroidTv()
        {
            return this.allowAndroidTv;
        }
        
        public ResponseFieldMarshaller marshaller()
        {
            return new ResponseFieldMarshaller()
            {
                @Override
                public void marshal(ResponseWriter writer)
                {
                    writer.writeString(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[0], SinglePackRepresentedAllQuery.TitleDelivery.this.__typename);
                    writer.writeBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[1], SinglePackRepresentedAllQuery.TitleDelivery.this.allowPc);
                    writer.writeBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[2], SinglePackRepresentedAllQuery.TitleDelivery.this.allowSmt);
                    writer.writeBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[3], SinglePackRepresentedAllQuery.TitleDelivery.this.allowCc);
                    writer.writeBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[4], SinglePackRepresentedAllQuery.TitleDelivery.this.allowFireTv);
                    writer.writeBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[5], SinglePackRepresentedAllQuery.TitleDelivery.this.allowAirplay);
                    writer.writeBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[6], SinglePackRepresentedAllQuery.TitleDelivery.this.allowAndroidTv);
                }
            };
        }
        
        @Override
        public String toString()
        {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("TitleDelivery{__typename=").append(this.__typename).append(", allowPc=").append(this.allowPc).append(", allowSmt=").append(this.allowSmt).append(", allowCc=").append(this.allowCc).append(", allowFireTv=").append(this.allowFireTv).append(", allowAirplay=").append(this.allowAirplay).append(", allowAndroidTv=").append(this.allowAndroidTv).append("}").toString();
            }
            return this.$toString;
        }
        
        @Override
        public boolean equals(Object o)
        {
            boolean equal;
            if (o == this)
            {
                equal = true;
            }
            else if ((o instanceof TitleDelivery))
            {
                TitleDelivery that = (TitleDelivery)o;
                // The flags are compared by value with ==, after __typename.
                equal = (this.__typename.equals(that.__typename)) && (this.allowPc == that.allowPc) && (this.allowSmt == that.allowSmt) && (this.allowCc == that.allowCc) && (this.allowFireTv == that.allowFireTv) && (this.allowAirplay == that.allowAirplay) && (this.allowAndroidTv == that.allowAndroidTv);
            }
            else
            {
                equal = false;
            }
            return equal;
        }
        
        @Override
        public int hashCode()
        {
            if (!this.$hashCodeMemoized)
            {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                // Boolean hash codes are 1231 for true and 1237 for false. Flipping one flag therefore
                // changes its XOR term by 1231 ^ 1237 = 26, and the multiplications that follow spread the
                // difference.
                h ^= Boolean.valueOf(this.allowPc).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.allowSmt).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.allowCc).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.allowFireTv).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.allowAirplay).hashCode();
                h *= 1000003;
                h ^= Boolean.valueOf(this.allowAndroidTv).hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        public static final class Mapper
            implements ResponseFieldMapper<TitleDelivery>
        {
            @Override
            public SinglePackRepresentedAllQuery.TitleDelivery map(ResponseReader reader)
            {
                // readBoolean returns a boxed Boolean. A null for any flag fails while unboxing into the
                // primitive parameter, before the constructor runs.
                return new TitleDelivery(reader.readString(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[0]), reader.readBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[1]), reader.readBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[2]), reader.readBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[3]), reader.readBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[4]), reader.readBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[5]), reader.readBoolean(SinglePackRepresentedAllQuery.TitleDelivery.$responseFields[6]));
            }
        }
    }

    
    /**
     * A required __typename, providerName and providerId, all plain strings.
     */
    public static class ServiceProvider
    {
        public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerName", "providerName", null, false, Collections.emptyList()), ResponseField.forString("providerId", "providerId", null, false, Collections.emptyList()) };
        @NotNull
        public final String __typename;
        @NotNull
        public final String providerName;
        @NotNull
        public final String providerId;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;
        
        public ServiceProvider(@NotNull String __typename, @NotNull String providerName, @NotNull String providerId)
        {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.providerName = Utils.checkNotNull(providerName, "providerName == null");
            this.providerId = Utils.checkNotNull(providerId, "providerId == null");
        }
        
        public @NotNull String __typename()
        {
            return this.__typename;
        }
        
        public @NotNull String providerName()
        {
            return this.providerName;
        }
        
        public @NotNull String providerId()
        {
            return this.providerId;
        }
        
        public ResponseFieldMarshaller marshaller()
        {
            return new ResponseFieldMarshaller()
            {
                @Override
                public void marshal(ResponseWriter writer)
                {
                    writer.writeString(SinglePackRepresentedAllQuery.ServiceProvider.$responseFields[0], SinglePackRepresentedAllQuery.ServiceProvider.this.__typename);
                    writer.writeString(SinglePackRepresentedAllQuery.ServiceProvider.$responseFields[1], SinglePackRepresentedAllQuery.ServiceProvider.this.providerName);
                    writer.writeString(SinglePackRepresentedAllQuery.ServiceProvider.$responseFields[2], SinglePackRepresentedAllQuery.ServiceProvider.this.providerId);
                }
            };
        }
        
        @Override
        public String toString()
        {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("ServiceProvider{__typename=").append(this.__typename).append(", providerName=").append(this.providerName).append(", providerId=").append(this.providerId).append("}").toString();
            }
            return this.$toString;
        }
        
        @Override
        public boolean equals(Object o)
        {
            boolean equal;
            if (o == this)
            {
                equal = true;
            }
            else if ((o instanceof ServiceProvider))
            {
                ServiceProvider that = (ServiceProvider)o;
                equal = (this.__typename.equals(that.__typename)) && (this.providerName.equals(that.providerName)) && (this.providerId.equals(that.providerId));
            }
            else
            {
                equal = false;
            }
            return equal;
        }
        
        @Override
        public int hashCode()
        {
            if (!this.$hashCodeMemoized)
            {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.providerName.hashCode();
                h *= 1000003;
                h ^= this.providerId.hashCode();
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        public static final class Mapper
            implements ResponseFieldMapper<ServiceProvider>
        {
            @Override
            public SinglePackRepresentedAllQuery.ServiceProvider map(ResponseReader reader)
            {
                return new ServiceProvider(reader.readString(SinglePackRepresentedAllQuery.ServiceProvider.$responseFields[0]), reader.readString(SinglePackRepresentedAllQuery.ServiceProvider.$responseFields[1]), reader.readString(SinglePackRepresentedAllQuery.ServiceProvider.$responseFields[2]));
            }
        }
    }

    
    /**
     * A required url carried as the URL scalar, with optional tracking details.
     */
    public static class Link1
    {
        /**
         * Only tracking is marked optional (true). It is the one field the constructor does not
         * null-check, and the only one that equals and hashCode treat as possibly null.
         */
        public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()), ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList()) };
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
         * url and __typename are null-checked; tracking is stored as given, including null.
         */
        public Link1(@NotNull String __typename, @NotNull String url, @Nullable Tracking tracking)
        {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.url = Utils.checkNotNull(url, "url == null");
            this.tracking = tracking;
        }
        
        public @NotNull String __typename()
        {
            return this.__typename;
        }
        
        public @NotNull String url()
        {
            return this.url;
        }
        
        public @Nullable Tracking tracking()
        {
            return this.tracking;
        }
        
        public ResponseFieldMarshaller marshaller()
        {
            return new ResponseFieldMarshaller()
            {
                @Override
                public void marshal(ResponseWriter writer)
                {
                    writer.writeString(SinglePackRepresentedAllQuery.Link1.$responseFields[0], SinglePackRepresentedAllQuery.Link1.this.__typename);
                    writer.writeCustom((ResponseField.CustomTypeField)SinglePackRepresentedAllQuery.Link1.$responseFields[1], SinglePackRepresentedAllQuery.Link1.this.url);
                    // An absent tracking is passed on as null rather than dereferenced, since tracking() may
                    // legitimately be null.
                    writer.writeObject(SinglePackRepresentedAllQuery.Link1.$responseFields[2], SinglePackRepresentedAllQuery.Link1.this.tracking != null ? SinglePackRepresentedAllQuery.Link1.this.tracking.marshaller() : null);
                }
            };
        }
        
        @Override
        public String toString()
        {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("Link1{__typename=").append(this.__typename).append(", url=").append(this.url).append(", tracking=").append(this.tracking).append("}").toString();
            }
            return this.$toString;
        }
        
        @Override
        public boolean equals(Object o)
        {
            boolean equal;
            if (o == this)
            {
                equal = true;
            }
            else if ((o instanceof Link1))
            {
                Link1 that = (Link1)o;
                // The comparison is null-safe. Two Links that both lack tracking are equal when their
                // other fields match.
                equal = (this.__typename.equals(that.__typename)) && (this.url.equals(that.url)) && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            else
            {
                equal = false;
            }
            return equal;
        }
        
        @Override
        public int hashCode()
        {
            if (!this.$hashCodeMemoized)
            {
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.url.hashCode();
                h *= 1000003;
                // A null tracking contributes 0. A Link1 without tracking can therefore share a hash with
                // one whose tracking hashes to 0, but equals still tells them apart.
                h ^= (this.tracking == null ? 0 : this.tracking.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        public static final class Mapper
            implements ResponseFieldMapper<Link1>
        {
            public final SinglePackRepresentedAllQuery.Tracking.Mapper trackingFieldMapper = new SinglePackRepresentedAllQuery.Tracking.Mapper();
            
            @Override
            public SinglePackRepresentedAllQuery.Link1 map(ResponseReader reader)
            {
                // The adapter for the URL scalar must also yield a String. tracking may come back null,
                // which the constructor accepts.
                return new Link1(reader.readString(SinglePackRepresentedAllQuery.Link1.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)SinglePackRepresentedAllQuery.Link1.$responseFields[1]), (SinglePackRepresentedAllQuery.Tracking)reader.readObject(SinglePackRepresentedAllQuery.Link1.$responseFields[2], new ResponseReader.ObjectReader()
                {
                    @Override
                    public SinglePackRepresentedAllQuery.Tracking read(ResponseReader reader)
                    {
                        return SinglePackRepresentedAllQuery.Link1.Mapper.this.trackingFieldMapper.map(reader);
                    }
                }));
            }
        }
    }

    
    /**
     * A required __typename plus a required ultLink carried as the TRACKINGPARAMETERS custom scalar.
     */
    public static class Tracking
    {
        public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList()) };
        @NotNull
        public final String __typename;
        @NotNull
        public final String ultLink;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;
        
        public Tracking(@NotNull String __typename, @NotNull String ultLink)
        {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }
        
        public @NotNull String __typename()
        {
            return this.__typename;
        }
        
        public @NotNull String ultLink()
        {
            return this.ultLink;
        }
        
        public ResponseFieldMarshaller marshaller()
        {
            return new ResponseFieldMarshaller()
            {
                @Override
                public void marshal(ResponseWriter writer)
                {
                    writer.writeString(SinglePackRepresentedAllQuery.Tracking.$responseFields[0], SinglePackRepresentedAllQuery.Tracking.this.__typename);
                    // ultLink is written through the custom-type path, so the TRACKINGPARAMETERS adapter
                    // encodes it, mirroring readCustomType in the mapper.
                    writer.writeCustom((ResponseField.CustomTypeField)SinglePackRepresentedAllQuery.Tracking.$responseFields[1], SinglePackRepresentedAllQuery.Tracking.this.ultLink);
                }
            };
        }
        
        @Override
        public String toString()
        {
            if (this.$toString == null) {
                this.$toString = new StringBuilder("Tracking{__typename=").append(this.__typename).append(", ultLink=").append(this.ultLink).append("}").toString();
            }
            return this.$toString;
        }
        
        @Override
        public boolean equals(Object o)
        {
            boolean equal;
            if (o == this)
            {
                equal = true;
            }
            else if ((o instanceof Tracking))
            {
                Tracking that = (Tracking)o;
                equal = (this.__typename.equals(that.__typename)) && (this.ultLink.equals(that.ultLink));
            }
            else
            {
                equal = false;
            }
            return equal;
        }
        
        @Override
        public int hashCode()
        {
            if (!this.$hashCodeMemoized)
            {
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
        
        public static final class Mapper
            implements ResponseFieldMapper<Tracking>
        {
            @Override
            public SinglePackRepresentedAllQuery.Tracking map(ResponseReader reader)
            {
                // The adapter for the TRACKINGPARAMETERS custom scalar must produce a String. Any other
                // type fails this cast with a ClassCastException.
                return new Tracking(reader.readString(SinglePackRepresentedAllQuery.Tracking.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)SinglePackRepresentedAllQuery.Tracking.$responseFields[1]));
            }
        }
    }

    
    /**
     * Holds the required list of SinglePacksRepresented1 items and the required pageInfo. All three
     * fields are non-null after construction.
     */
    public static class SinglePacksRepresented
    {
        /**
         * marshaller() and Mapper.map() both use this array by index: 0 is __typename, 1 is the list
         * and 2 is pageInfo. If the entries are reordered, both must be updated, or values get paired
         * with the wrong fields. The fourth argument (false) marks each field as non-optional,
         * matching the checkNotNull calls in the constructor.
         */
        public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.emptyList()), ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList()) };
        @NotNull
        public final String __typename;
        @NotNull
        public final List<SinglePacksRepresented1> singlePacksRepresented;
        @NotNull
        public final PageInfo pageInfo;
        public transient volatile String $toString;
        public transient volatile int $hashCode;
        public transient volatile boolean $hashCodeMemoized;
        
        /**
         * Throws a NullPointerException naming the field if any argument is null. The list is stored
         * as given.
         */
        public SinglePacksRepresented(@NotNull String __typename, @NotNull List<SinglePacksRepresented1> singlePacksRepresented, @NotNull PageInfo pageInfo)
        {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }
        
        public @NotNull String __typename()
        {
            return this.__typename;
        }
        
        public @NotNull List<SinglePacksRepresented1> singlePacksRepresented()
        {
            return this.singlePacksRepresented;
        }
        
        public @NotNull PageInfo pageInfo()
        {
            return this.pageInfo;
        }
        
        public ResponseFieldMarshaller marshaller()
        {
            return new ResponseFieldMarshaller()
            {
                @Override
                public void marshal(ResponseWriter writer)
                {
                    writer.writeString(SinglePackRepresentedAllQuery.SinglePacksRepresented.$responseFields[0], SinglePackRepresentedAllQuery.SinglePacksRepresented.this.__typename);
                    // Each item is written through its own marshaller, in list order.
                    writer.writeList(SinglePackRepresentedAllQuery.SinglePacksRepresented.$responseFields[1], SinglePackRepresentedAllQuery.SinglePacksRepresented.this.singlePacksRepresented, new ResponseWriter.ListWriter()
                    {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter)
                        {
                            for (SinglePacksRepresented1 item : (List<SinglePacksRepresented1>)items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    // pageInfo is non-null by construction, so its marshaller is called directly.
                    writer.writeObject(SinglePackRepresentedAllQuery.SinglePacksRepresented.$responseFields[2], SinglePackRepresentedAllQuery.SinglePacksRepresented.this.pageInfo.marshaller());
                }
            };
        }
        
        @Override
        public String toString()
        {
            // The text is built on the first call and cached. If two threads race past the null check
            // they build identical text, because the fields are final.
            if (this.$toString == null) {
                this.$toString = new StringBuilder("SinglePacksRepresented{__typename=").append(this.__typename).append(", singlePacksRepresented=").append(this.singlePacksRepresented).append(", pageInfo=").append(this.pageInfo).append("}").toString();
            }
            return this.$toString;
        }
        
        @Override
        public boolean equals(Object o)
        {
            boolean equal;
            if (o == this)
            {
                equal = true;
            }
            else if ((o instanceof SinglePacksRepresented))
            {
                SinglePacksRepresented that = (SinglePacksRepresented)o;
                // Fields are compared in table order. The list comparison is element by element, in list
                // order.
                equal = (this.__typename.equals(that.__typename)) && (this.singlePacksRepresented.equals(that.singlePacksRepresented)) && (this.pageInfo.equals(that.pageInfo));
            }
            else
            {
                equal = false;
            }
            return equal;
        }
        
        @Override
        public int hashCode()
        {
            // Memoization is unsynchronised, so two threads may both compute the hash. The result is the
            // same because every input is a final field. The list itself is not copied, so its contents
            // must not change after the first call, or the cached hash and equals will disagree.
            if (!this.$hashCodeMemoized)
            {
                // Each step multiplies by 1000003 and XORs in the next field's hash. Int overflow wraps,
                // which Java defines, so the mix is deterministic. The first multiply gives 1 * 1000003 =
                // 1000003 before __typename is folded in.
                int h = 1;
                h *= 1000003;
                h ^= this.__typename.hashCode();
                h *= 1000003;
                h ^= this.singlePacksRepresented.hashCode();
                h *= 1000003;
                h ^= this.pageInfo.hashCode();
                // The hash is stored before the flag is set. Both fields are volatile, so a thread that
                // sees $hashCodeMemoized as true also sees the finished $hashCode. If these two lines were
                // swapped, a reader could return 0.
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }
        
        public static final class Mapper
            implements ResponseFieldMapper<SinglePacksRepresented>
        {
            /**
             * The child mappers are created once per Mapper and reused for every list item and nested
             * object read.
             */
            public final SinglePacksRepresented1.Mapper singlePacksRepresented1FieldMapper = new SinglePacksRepresented1.Mapper();
            public final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();
            
            @Override
            public SinglePackRepresentedAllQuery.SinglePacksRepresented map(ResponseReader reader)
            {
                // The arguments are evaluated left to right, so __typename is read before the list and
                // pageInfo. A null for any required value fails in the constructor, after all reads have
                // run.
                return new SinglePacksRepresented(reader.readString(SinglePackRepresentedAllQuery.SinglePacksRepresented.$responseFields[0]), reader.readList(SinglePackRepresentedAllQuery.SinglePacksRepresented.$responseFields[1], new ResponseReader.ListReader()
                {
                    @Override
                    public SinglePacksRepresented1 read(ResponseReader.ListItemReader listItemReader)
                    {
                        return (SinglePacksRepresented1)listItemReader.readObject(new ResponseReader.ObjectReader()
                        {
                            @Override
                            public SinglePacksRepresented1 read(ResponseReader reader)
                            {
                                return SinglePackRepresentedAllQuery.SinglePacksRepresented.Mapper.this.singlePacksRepresented1FieldMapper.map(reader);
                            }
                        });
                    }
                }), (PageInfo)reader.readObject(SinglePackRepresentedAllQuery.SinglePacksRepresented.$responseFields[2], new ResponseReader.ObjectReader()
                {
                    @Override
                    public PageInfo read(ResponseReader reader)
                    {
                        return SinglePackRepresentedAllQuery.SinglePacksRepresented.Mapper.this.pageInfoFieldMapper.map(reader);
                    }
                }));
            }
        }
    }

    /**
     * Page tracking, requested with a fixed pageType. Both fields are required, so a null from the
     * reader fails the constructor's checks.
     */
    public static class PageTracking {
        public static final ResponseField[] fields = {
            ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
            ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Held as typename but serialized under the key "__typename" through fields[0].
         */
        public final @NotNull String typename;

        /**
         * TRACKINGPARAMETERS custom scalar, held as a String. How it is decoded depends on the
         * ScalarTypeAdapters passed to parse.
         */
        public final @NotNull String ultPage;

        /**
         * Every field is final, so the cached string and hash never go stale. The cache fields are
         * volatile so other threads see the stored values. Two threads may both compute a value, but
         * they compute the same one.
         */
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

        public @NotNull String ultPage() {
            return this.ultPage;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(fields[0], typename);
                    // fields[1] is built with forCustomType, so this cast always holds.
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
            // Equality includes __typename, so two objects with the same ultPage but different type
            // names are not equal.
            if (o instanceof PageTracking) {
                PageTracking that = (PageTracking) o;
                return (this.typename.equals(that.typename))
                 && (this.ultPage.equals(that.ultPage));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. Int overflow
            // simply wraps, which does no harm in a hash.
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
     * A link whose tracking part is optional. A missing tracking object is kept as null.
     */
    public static class Link5 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @Nullable Tracking7 tracking;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public Link5(@NotNull String typename, @Nullable Tracking7 tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.tracking = tracking;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @Nullable Tracking7 tracking() {
            return tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    // Like thumbnail, a null tracking is passed to writeObject as null, not
                    // skipped.
                    writer.writeObject(responseFields[1], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = new StringBuilder("Link5{__typename=").append(typename)
                        .append(", tracking=").append(tracking).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link5) {
                Link5 that = (Link5) o;
                return this.typename.equals(that.typename) && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A missing tracking contributes 0, which matches equals treating two null
                // trackings as equal.
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Link5> {
            public final Tracking7.Mapper trackingMapper = new Tracking7.Mapper();

            @Override public Link5 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final Tracking7 tracking = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Tracking7>() {
                    @Override public Tracking7 read(ResponseReader reader) {
                        return trackingMapper.map(reader);
                    }
                });
                return new Link5(typename, tracking);
            }
        }
    }

    /**
     * ultLink is read and written as the TRACKINGPARAMETERS custom type but held as a String.
     */
    public static class Tracking7 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String ultLink;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public Tracking7(@NotNull String typename, @NotNull String ultLink) {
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
                toStringCache = new StringBuilder("Tracking7{__typename=")
                        .append(typename).append(", ultLink=").append(ultLink).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking7) {
                Tracking7 that = (Tracking7) o;
                return this.typename.equals(that.typename) && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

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

        public static final class Mapper implements ResponseFieldMapper<Tracking7> {
            @Override public Tracking7 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // The custom-type read must use slot 1 as a CustomTypeField. A null result is
                // rejected by the constructor.
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                return new Tracking7(typename, ultLink);
            }
        }
    }

    /**
     * Identifies a subscription pack by a required value of the ID custom type.
     */
    public static class SubscriptionPackPrice3 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String subscriptionPackId;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public SubscriptionPackPrice3(@NotNull String typename, @NotNull String subscriptionPackId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Both fields are required, so a response without subscriptionPackId fails
            // construction here.
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull String subscriptionPackId() {
            return subscriptionPackId;
        }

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
                toStringCache = new StringBuilder("SubscriptionPackPrice3{__typename=")
                        .append(typename).append(", subscriptionPackId=").append(subscriptionPackId).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice3) {
                SubscriptionPackPrice3 that = (SubscriptionPackPrice3) o;
                return this.typename.equals(that.typename) && this.subscriptionPackId.equals(that.subscriptionPackId);
            }
            return false;
        }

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

        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice3> {
            @Override public SubscriptionPackPrice3 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                return new SubscriptionPackPrice3(typename, subscriptionPackId);
            }
        }
    }
}
