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
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StringBuilderFactory;
import unnamed.ArgumentMapBuilder2;

/**
 * This is a GraphQL query operation that takes an id variable. Data is used for both the raw and
 * the wrapped result types, so no conversion step runs between them.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {

  public final SinglePackRepresentedAllQuery.Variables variables;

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
      ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.create(1, "resolution", "R4X3_H960"), true, Collections.emptyList()),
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
        $toString = StringBuilderFactory.newBuilder("SinglePackRepresented{__typename=").append(__typename)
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

  public static final class Variables extends Operation.Variables {
    @NotNull
    public final String id;

    /**
     * LinkedHashMap keeps the variables in insertion order. The map is transient, so only id is
     * carried by serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String id) {
      this.id = id;
      // The key "id" must match the variable name the query uses. valueMap() and marshaller() both
      // expose this same name.
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // The returned map is a read-only view, so callers cannot add or change variables through
      // it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // id is written as the ID custom type, not as a plain string, so it goes through the
          // same adapter as representativeFullPackId.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }

}
