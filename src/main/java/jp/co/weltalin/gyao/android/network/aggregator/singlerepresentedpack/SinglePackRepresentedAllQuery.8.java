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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query keyed by a single id variable. The nested classes model the response objects and convert
 * each one between the reader/writer form and an immutable value.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
    public final SinglePackRepresentedAllQuery.Variables variables;

    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps this map out of Java serialization. It repeats id under the key "id",
         * and that key must match the name written in marshaller so both views of the variables
         * agree.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        public final @NotNull String id;

        public Variables(@NotNull String id) {
            this.id = id;
            this.valueMap.put("id", id);
        }

        public @NotNull String id() {
            return id;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) {
                    // id is written with the ID custom type rather than as a plain string.
                    writer.writeCustom("id", CustomType.ID, Variables.this.id);
                }
            };
        }

        /**
         * This returns a read-only view. Entries put into the backing map later still show through
         * it.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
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
}
