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
 * The query carries a single required id variable. Response objects are immutable once mapped.
 */
public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {
  public final TrailerPackRepresentedAllQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps variables in insertion order. Because the field is transient, Java
     * serialization skips it.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public final @NotNull String id;

    public Variables(@NotNull String id) {
      this.id = id;
      // The key must stay identical to the name written by marshaller(), so that valueMap() and
      // the marshalled input describe the same variable.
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
          // The id is sent as the ID custom type, not as a plain string.
          writer.writeCustom("id", CustomType.ID, TrailerPackRepresentedAllQuery.Variables.this.id);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // The result is a read-only view, so callers cannot change it, but later changes to valueMap
      // still show through.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Only thumbnail, playbackPosition, hasStoryPreview and purchased may be null. Every other field
   * is checked in the constructor.
   */
  public static class SinglePacksRepresented1 {
    public static final ResponseField[] $responseFields = {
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

    public final @Nullable Thumbnail2 thumbnail;

    public final int playTime;

    public final @Nullable PlaybackPosition playbackPosition;

    public final @NotNull Title1 title;

    public final @NotNull Link1 link;

    public final @Nullable Boolean hasStoryPreview;

    public final @Nullable Boolean purchased;

    public final @NotNull List<SubscriptionPackPrice> subscriptionPackPrices;

    /**
     * These three caches are excluded from serialization, equality and hashing.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public SinglePacksRepresented1(@NotNull String __typename, @NotNull String representativeFullPackId,
        @NotNull String packName, @NotNull VmExPackType packType, @Nullable Thumbnail2 thumbnail,
        int playTime, @Nullable PlaybackPosition playbackPosition, @NotNull Title1 title,
        @NotNull Link1 link, @Nullable Boolean hasStoryPreview, @Nullable Boolean purchased,
        @NotNull List<SubscriptionPackPrice> subscriptionPackPrices) {
      // Required fields fail here with the given message when null, so a response missing any of
      // them cannot produce an instance.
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

    public @Nullable Thumbnail2 thumbnail() {
      return this.thumbnail;
    }

    public int playTime() {
      return this.playTime;
    }

    public @Nullable PlaybackPosition playbackPosition() {
      return this.playbackPosition;
    }

    public @NotNull Title1 title() {
      return this.title;
    }

    public @NotNull Link1 link() {
      return this.link;
    }

    public @Nullable Boolean hasStoryPreview() {
      return this.hasStoryPreview;
    }

    public @Nullable Boolean purchased() {
      return this.purchased;
    }

    public @NotNull List<SubscriptionPackPrice> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeString($responseFields[2], packName);
          // The enum is written back through its raw value, which mirrors how the mapper reads it
          // as a string.
          writer.writeString($responseFields[3], packType.rawValue());
          // An absent thumbnail is written as null rather than as an empty object.
          writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeInt($responseFields[5], playTime);
          writer.writeObject($responseFields[6], playbackPosition != null ? playbackPosition.marshaller() : null);
          writer.writeObject($responseFields[7], title.marshaller());
          writer.writeObject($responseFields[8], link.marshaller());
          writer.writeBoolean($responseFields[9], hasStoryPreview);
          writer.writeBoolean($responseFields[10], purchased);
          // Items are written in list order, one object per price.
          writer.writeList($responseFields[11], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice item : (List<SubscriptionPackPrice>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      // The string is built once and cached. Two threads may both build it, which gives equal
      // results because every field is final.
      if ($toString == null) {
        $toString = "SinglePacksRepresented1{"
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
      if (o instanceof SinglePacksRepresented1) {
       SinglePacksRepresented1 that = (SinglePacksRepresented1) o;
       // Required fields are compared directly because the constructor guarantees they are
       // non-null. Only the optional fields need the null-aware form.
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
      // The hash is computed once and cached, which depends on all fields being final.
      if (!$hashCodeMemoized) {
        // Each step multiplies the running value by 1000003 and XORs in the next field's hash,
        // wrapping on int overflow. A null field adds 0. For example, the two-field Title1 with
        // hashes 5 and 7 gives 1000003 ^ 5 = 1000006, then 1000006 * 1000003 wraps to -718379950,
        // and ^ 7 gives -718379947.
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
        // $hashCode is written before the volatile $hashCodeMemoized flag, so any thread that sees
        // the flag as true also sees the finished hash. Swapping these two writes could let
        // another thread return a stale zero.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Fields are read in the same order as $responseFields before the constructor runs its checks.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented1> {
      /**
       * The nested mappers are created once per Mapper and reused for every nested object it
       * reads.
       */
      public final Thumbnail2.Mapper thumbnailFieldMapper = new Thumbnail2.Mapper();

      public final PlaybackPosition.Mapper playbackPositionFieldMapper = new PlaybackPosition.Mapper();

      public final Title1.Mapper titleFieldMapper = new Title1.Mapper();

      public final Link1.Mapper linkFieldMapper = new Link1.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      @Override
      public SinglePacksRepresented1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the adapter registered for CustomType.ID yields a String.
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        final VmExPackType packType;
        final String packTypeRaw = reader.readString($responseFields[3]);
        // A null raw value becomes a null packType, which the constructor then rejects, so a
        // missing packType fails the whole object.
        packType = packTypeRaw != null ? VmExPackType.safeValueOf(packTypeRaw) : null;
        final Thumbnail2 thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail2>() {
          @Override
          public Thumbnail2 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        // Assigning to an int unboxes what the reader returns, so an absent playTime fails here
        // with a NullPointerException rather than in the constructor's null checks.
        final int playTime = reader.readInt($responseFields[5]);
        final PlaybackPosition playbackPosition = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<PlaybackPosition>() {
          @Override
          public PlaybackPosition read(ResponseReader reader) {
            return playbackPositionFieldMapper.map(reader);
          }
        });
        final Title1 title = reader.readObject($responseFields[7], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return titleFieldMapper.map(reader);
          }
        });
        final Link1 link = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Link1>() {
          @Override
          public Link1 read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        final Boolean hasStoryPreview = reader.readBoolean($responseFields[9]);
        final Boolean purchased = reader.readBoolean($responseFields[10]);
        final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList($responseFields[11], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
        return new SinglePacksRepresented1(__typename, representativeFullPackId, packName, packType, thumbnail, playTime, playbackPosition, title, link, hasStoryPreview, purchased, subscriptionPackPrices);
      }
    }
  }

  /**
   * Both fields are required, and the constructor enforces this.
   */
  public static class Title1 {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    public final @NotNull String fullTitleId;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Title1(@NotNull String __typename, @NotNull String fullTitleId) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
    }

    public @NotNull String __typename() {
      return this.__typename;
    }

    public @NotNull String fullTitleId() {
      return this.fullTitleId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], fullTitleId);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Title1{"
          + "__typename=" + __typename + ", "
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
      if (o instanceof Title1) {
       Title1 that = (Title1) o;
       return this.__typename.equals(that.__typename)
        && this.fullTitleId.equals(that.fullTitleId);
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

    public static final class Mapper implements ResponseFieldMapper<Title1> {
      @Override
      public Title1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String fullTitleId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new Title1(__typename, fullTitleId);
      }
    }
  }

  /**
   * width and height are primitive ints, so the mapper's unboxing fails when either one is absent.
   */
  public static class Thumbnail2 {
    public static final ResponseField[] $responseFields = {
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

    public Thumbnail2(@NotNull String __typename, @NotNull String url, int width, int height) {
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
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], url);
          writer.writeInt($responseFields[2], width);
          writer.writeInt($responseFields[3], height);
        }
      };
    }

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

    public static final class Mapper implements ResponseFieldMapper<Thumbnail2> {
      @Override
      public Thumbnail2 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String url = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail2(__typename, url, width, height);
      }
    }
  }

  /**
   * Only __typename is required. lastPlayedPosition may be absent.
   */
  public static class PlaybackPosition {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("lastPlayedPosition", "lastPlayedPosition", null, true, CustomType.SECOND, Collections.<ResponseField.Condition>emptyList())
    };

    public final @NotNull String __typename;

    /**
     * Null means the response held no position.
     */
    public final @Nullable Integer lastPlayedPosition;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public PlaybackPosition(@NotNull String __typename, @Nullable Integer lastPlayedPosition) {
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
          writer.writeString($responseFields[0], __typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], lastPlayedPosition);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "PlaybackPosition{"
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
      if (o instanceof PlaybackPosition) {
       PlaybackPosition that = (PlaybackPosition) o;
       return this.__typename.equals(that.__typename)
        && ((this.lastPlayedPosition == null) ? (that.lastPlayedPosition == null) : this.lastPlayedPosition.equals(that.lastPlayedPosition));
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
        h ^= (lastPlayedPosition == null) ? 0 : lastPlayedPosition.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<PlaybackPosition> {
      @Override
      public PlaybackPosition map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // The cast assumes the adapter registered for CustomType.SECOND yields an Integer; any
        // other type throws ClassCastException here.
        final Integer lastPlayedPosition = (Integer) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        return new PlaybackPosition(__typename, lastPlayedPosition);
      }
    }
  }
}
