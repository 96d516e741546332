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

/**
 * Immutable query whose only input is a pack id held in Variables; the nested classes map the
 * response tree one GraphQL object per class.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  public final SinglePackRepresentedQuery.Variables variables;

  /**
   * Holds the single "id" argument, both as a typed field and in valueMap, which must stay in step
   * with what marshaller() writes.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps variables in insertion order; transient keeps the map out of Java
     * serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public final @NotNull String id;

    /**
     * id is not null-checked here, unlike response fields; a null id is stored and written as is.
     */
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
        public void marshal(InputFieldWriter writer) throws IOException {
          // Written with CustomType.ID rather than as a plain string, so the ID adapter registered
          // on the client decides its wire form.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Read-only view over the live map, so callers cannot add or drop variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class PlaybackPosition1 {
    /**
     * Marshaller and Mapper address these by index, so adding or reordering entries means updating
     * every $fields[n] use in this class.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @Nullable Integer lastPlayedPosition;

    /**
     * Lazily filled caches. Every field is final, so a cached string or hash can never go stale;
     * two threads racing just compute the same value twice.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PlaybackPosition1(@NotNull String __typename, @Nullable Integer lastPlayedPosition) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.lastPlayedPosition = lastPlayedPosition;
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @Nullable Integer lastPlayedPosition() {
      return this.lastPlayedPosition;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], lastPlayedPosition);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlaybackPosition1{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof PlaybackPosition1) {
        PlaybackPosition1 that = (PlaybackPosition1) o;
        return this.__typename.equals(that.__typename)
         && ((this.lastPlayedPosition == null) ? (that.lastPlayedPosition == null) : this.lastPlayedPosition.equals(that.lastPlayedPosition));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Starting from 1, each step multiplies by 1000003 and XORs in one field, with null counting
      // as 0. For example, before any field h is 1 * 1000003 = 1000003. int overflow wraps
      // silently, which is harmless because only agreement with equals matters.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (lastPlayedPosition == null) ? 0 : lastPlayedPosition.hashCode();
        // The hash is stored before the volatile flag is set, so a thread that sees the flag as
        // true also sees the finished hash. Swapping these two lines could return a stale 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PlaybackPosition1> {
      @Override
      public PlaybackPosition1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // The cast holds only if the adapter registered for CustomType.SECOND yields an Integer;
        // any other type throws ClassCastException here.
        final Integer lastPlayedPosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        return new PlaybackPosition1(__typename, lastPlayedPosition);
      }
    }
  }

  public static class Thumbnail1 {
    /**
     * Index order is shared with marshaller() and Mapper below; url is a custom URL scalar, while
     * width and height are non-null ints.
     */
    public static final ResponseField[] $fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String url;

    public final int width;

    public final int height;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Thumbnail1(@NotNull String __typename, @NotNull String url, int width, int height) {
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
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], url);
          writer.writeInt($fields[2], width);
          writer.writeInt($fields[3], height);
        }
      };
    }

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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail1) {
        Thumbnail1 that = (Thumbnail1) o;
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
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        h ^= this.width;
        h *= 1000003;
        h ^= this.height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
      @Override
      public Thumbnail1 map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        // Requires the CustomType.URL adapter to yield a String, or this cast fails.
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final int width = reader.readInt($fields[2]);
        final int height = reader.readInt($fields[3]);
        return new Thumbnail1(__typename, url, width, height);
      }
    }
  }

  public static class NextPlaybackSinglePackRepresented {
    public static final ResponseField[] $fields = {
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

    public final @NotNull String __typename;

    public final @NotNull String representativeFullPackId;

    public final @NotNull String packName;

    public final @NotNull VmExPackType packType;

    public final @Nullable Thumbnail1 thumbnail;

    public final int playTime;

    public final @Nullable PlaybackPosition1 playbackPosition;

    public final @NotNull Title1 title;

    public final @NotNull Link2 link;

    public final @Nullable Boolean hasStoryPreview;

    public final @Nullable Boolean purchased;

    public final @NotNull List<SubscriptionPackPrice1> subscriptionPackPrices;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public NextPlaybackSinglePackRepresented(@NotNull String __typename,
        @NotNull String representativeFullPackId, @NotNull String packName,
        @NotNull VmExPackType packType, @Nullable Thumbnail1 thumbnail, int playTime,
        @Nullable PlaybackPosition1 playbackPosition, @NotNull Title1 title, @NotNull Link2 link,
        @Nullable Boolean hasStoryPreview, @Nullable Boolean purchased,
        @NotNull List<SubscriptionPackPrice1> subscriptionPackPrices) {
      // Non-null response fields fail fast here, so a response missing any of them fails mapping
      // instead of yielding a half-filled object.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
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
      return this.__typename;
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

    public @Nullable Thumbnail1 thumbnail() {
      return this.thumbnail;
    }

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

    public @Nullable Boolean purchased() {
      return this.purchased;
    }

    public @NotNull List<SubscriptionPackPrice1> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($fields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $fields[1], representativeFullPackId);
          writer.writeString($fields[2], packName);
          writer.writeString($fields[3], packType.rawValue());
          // Nullable nested objects are written as null rather than calling marshaller() on a null
          // reference.
          writer.writeObject($fields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeInt($fields[5], playTime);
          writer.writeObject($fields[6], playbackPosition != null ? playbackPosition.marshaller() : null);
          writer.writeObject($fields[7], title.marshaller());
          writer.writeObject($fields[8], link.marshaller());
          writer.writeBoolean($fields[9], hasStoryPreview);
          writer.writeBoolean($fields[10], purchased);
          // List items are cast back to SubscriptionPackPrice1, so the list must hold only that
          // type.
          writer.writeList($fields[11], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((SubscriptionPackPrice1) item).marshaller());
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
          + "__typename=" + __typename + ", "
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
      if (o instanceof NextPlaybackSinglePackRepresented) {
        NextPlaybackSinglePackRepresented that = (NextPlaybackSinglePackRepresented) o;
        // subscriptionPackPrices uses List.equals, which depends on order: the same prices in
        // another order are not equal.
        return this.__typename.equals(that.__typename)
         && this.representativeFullPackId.equals(that.representativeFullPackId)
         && this.packName.equals(that.packName)
         && this.packType.equals(that.packType)
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && this.playTime == that.playTime
         && ((this.playbackPosition == null) ? (that.playbackPosition == null) : this.playbackPosition.equals(that.playbackPosition))
         && this.title.equals(that.title)
         && this.link.equals(that.link)
         && ((this.hasStoryPreview == null) ? (that.hasStoryPreview == null) : this.hasStoryPreview.equals(that.hasStoryPreview))
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.subscriptionPackPrices.equals(that.subscriptionPackPrices);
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
        h ^= this.representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= this.packName.hashCode();
        h *= 1000003;
        h ^= this.packType.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= this.playTime;
        h *= 1000003;
        h ^= (playbackPosition == null) ? 0 : playbackPosition.hashCode();
        h *= 1000003;
        h ^= this.title.hashCode();
        h *= 1000003;
        h ^= this.link.hashCode();
        h *= 1000003;
        h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= this.subscriptionPackPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<NextPlaybackSinglePackRepresented> {
      /**
       * Nested mappers are built once per Mapper and reused for every object and list item it
       * reads.
       */
      public final Thumbnail1.Mapper thumbnailFieldMapper = new Thumbnail1.Mapper();

      public final PlaybackPosition1.Mapper playbackPositionFieldMapper = new PlaybackPosition1.Mapper();

      public final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      public final Link2.Mapper link2FieldMapper = new Link2.Mapper();

      public final SubscriptionPackPrice1.Mapper subscriptionPackPrice1FieldMapper = new SubscriptionPackPrice1.Mapper();

      @Override
      public NextPlaybackSinglePackRepresented map(ResponseReader reader) {
        final String __typename = reader.readString($fields[0]);
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $fields[1]);
        final String packName = reader.readString($fields[2]);
        final VmExPackType packType;
        final String packTypeStr = reader.readString($fields[3]);
        // A missing raw value becomes null, which the constructor's checkNotNull on packType then
        // rejects, so packType is never null in a built instance.
        packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        // readObject returns null for an absent or null thumbnail without calling the inner
        // reader, matching the nullable field.
        final Thumbnail1 thumbnail = reader.readObject($fields[4], new ResponseReader.ObjectReader<Thumbnail1>() {
          @Override
          public Thumbnail1 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        // playTime is a primitive int, so it has no null state, unlike the nullable Boolean flags
        // read below.
        final int playTime = reader.readInt($fields[5]);
        final PlaybackPosition1 playbackPosition = reader.readObject($fields[6], new ResponseReader.ObjectReader<PlaybackPosition1>() {
          @Override
          public PlaybackPosition1 read(ResponseReader reader) {
            return playbackPositionFieldMapper.map(reader);
          }
        });
        final Title1 title = reader.readObject($fields[7], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        final Link2 link = reader.readObject($fields[8], new ResponseReader.ObjectReader<Link2>() {
          @Override
          public Link2 read(ResponseReader reader) {
            return link2FieldMapper.map(reader);
          }
        });
        // These Boolean flags have three states; null means the field came back null, not false.
        final Boolean hasStoryPreview = reader.readBoolean($fields[9]);
        final Boolean purchased = reader.readBoolean($fields[10]);
        // Each list element goes through the shared SubscriptionPackPrice1 mapper; the whole list
        // itself is checked for null by the constructor.
        final List<SubscriptionPackPrice1> subscriptionPackPrices = reader.readList($fields[11], new ResponseReader.ListReader<SubscriptionPackPrice1>() {
          @Override
          public SubscriptionPackPrice1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SubscriptionPackPrice1>() {
              @Override
              public SubscriptionPackPrice1 read(ResponseReader reader) {
                return subscriptionPackPrice1FieldMapper.map(reader);
              }
            });
          }
        });
        // Argument order must match the constructor parameter order; several parameters share a
        // type, so a swap would still compile.
        return new NextPlaybackSinglePackRepresented(__typename, representativeFullPackId, packName, packType, thumbnail, playTime, playbackPosition, title, link, hasStoryPreview, purchased, subscriptionPackPrices);
      }
    }
  }
}
