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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {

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

}
