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
 * A GraphQL query taking a single id variable. Its Data type serves as both the raw and the
 * wrapped result type.
 */
public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  /**
   * Holds the id this query is run with.
   */
  public final SinglePackRepresentedQuery.Variables variables;

  public static final class Variables extends Operation.Variables {
    /**
     * A LinkedHashMap keeps variables in insertion order. The field is transient, so it is left
     * out of Java serialization. Callers only see the read-only view returned by valueMap().
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    /**
     * The id is kept both as a field and in valueMap, so both views hold the same value.
     */
    public Variables(@NotNull String id) {
      this.id = id;
      // The key "id" must stay equal to the name written by the marshaller and to the query's
      // variable name.
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // The id is written as the custom ID scalar rather than as a plain string.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
        }
      };
    }
  }

  /**
   * One represented pack as returned by the query. The object is immutable once built; toString
   * and hashCode are cached on first use.
   */
  public static class SinglePackRepresented {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packType", "packType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.of(1, "resolution", "R4X3_H960"), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("purchased", "purchased", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("playTime", "playTime", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("playbackPosition", "playbackPosition", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("packPrices", "packPrices", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("playablePacks", "playablePacks", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("storyPreviews", "storyPreviews", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("alternativeRepresentedPacks", "alternativeRepresentedPacks", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("upcomingPackPrice", "upcomingPackPrice", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("nextPlaybackSinglePackRepresented", "nextPlaybackSinglePackRepresented", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    // Cached results of toString() and hashCode().
    public volatile transient String $toString;

    /**
     * Meaningful only after $hashCodeMemoized is true.
     */
    public volatile transient int $hashCode;

    /**
     * A separate flag is needed because 0 is a valid hash result and cannot mark "not yet
     * computed". If two threads race, both compute the same value from the final fields, so the
     * duplicate work is harmless.
     */
    public volatile transient boolean $hashCodeMemoized;

    @NotNull
    public final String typename;

    @NotNull
    public final String representativeFullPackId;

    @NotNull
    public final String packName;

    @NotNull
    public final VmExPackType packType;

    @Nullable
    public final Thumbnail thumbnail;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    @Nullable
    public final String storyOutlineSentence;

    @Nullable
    public final Boolean purchased;

    @NotNull
    public final Link link;

    public final int playTime;

    @Nullable
    public final PlaybackPosition playbackPosition;

    @NotNull
    public final List<PackPrice> packPrices;

    @NotNull
    public final Title title;

    @Nullable
    public final List<PlayablePack> playablePacks;

    @Nullable
    public final List<StoryPreview> storyPreviews;

    @NotNull
    public final List<AlternativeRepresentedPack> alternativeRepresentedPacks;

    @NotNull
    public final List<SubscriptionPackPrice> subscriptionPackPrices;

    @Nullable
    public final UpcomingPackPrice upcomingPackPrice;

    @Nullable
    public final NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented;

    public SinglePackRepresented(@NotNull String typename, @NotNull String representativeFullPackId,
        @NotNull String packName, @NotNull VmExPackType packType,
        @Nullable Thumbnail thumbnail, @NotNull VmSubtitleDubType subtitleDubType,
        @Nullable String storyOutlineSentence, @Nullable Boolean purchased, @NotNull Link link,
        int playTime, @Nullable PlaybackPosition playbackPosition,
        @NotNull List<PackPrice> packPrices, @NotNull Title title,
        @Nullable List<PlayablePack> playablePacks, @Nullable List<StoryPreview> storyPreviews,
        @NotNull List<AlternativeRepresentedPack> alternativeRepresentedPacks,
        @NotNull List<SubscriptionPackPrice> subscriptionPackPrices,
        @Nullable UpcomingPackPrice upcomingPackPrice,
        @Nullable NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented) {
      // Required fields are checked here, so a missing value from the response fails at
      // construction rather than later. Optional fields are stored as given, and null stays null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.thumbnail = thumbnail;
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
      this.storyOutlineSentence = storyOutlineSentence;
      this.purchased = purchased;
      this.link = Utils.checkNotNull(link, "link == null");
      // playTime is a primitive and needs no null check. Its range is whatever the response
      // supplies.
      this.playTime = playTime;
      this.playbackPosition = playbackPosition;
      // Required lists are checked for null only. An empty list is accepted.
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
    public Thumbnail thumbnail() {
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
    public Link link() {
      return this.link;
    }

    public int playTime() {
      return this.playTime;
    }

    @Nullable
    public PlaybackPosition playbackPosition() {
      return this.playbackPosition;
    }

    @NotNull
    public List<PackPrice> packPrices() {
      return this.packPrices;
    }

    @NotNull
    public Title title() {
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
    public List<AlternativeRepresentedPack> alternativeRepresentedPacks() {
      return this.alternativeRepresentedPacks;
    }

    @NotNull
    public List<SubscriptionPackPrice> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    @Nullable
    public UpcomingPackPrice upcomingPackPrice() {
      return this.upcomingPackPrice;
    }

    @Nullable
    public NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented() {
      return this.nextPlaybackSinglePackRepresented;
    }

    /**
     * Writes the fields back in $responseFields order. Nested objects and list items delegate to
     * their own marshallers.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], representativeFullPackId);
          writer.writeString($responseFields[2], packName);
          // Enums are sent as their raw string form, matching the string fields declared at
          // indices 3 and 5.
          writer.writeString($responseFields[3], packType.rawValue());
          // Optional objects are written as null instead of calling a marshaller on a missing
          // value.
          writer.writeObject($responseFields[4], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeString($responseFields[5], subtitleDubType.rawValue());
          writer.writeString($responseFields[6], storyOutlineSentence);
          writer.writeBoolean($responseFields[7], purchased);
          writer.writeObject($responseFields[8], link.marshaller());
          writer.writeInt($responseFields[9], playTime);
          writer.writeObject($responseFields[10], playbackPosition != null ? playbackPosition.marshaller() : null);
          writer.writeList($responseFields[11], packPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              // The unchecked cast relies on the list passed in being the typed packPrices field
              // itself.
              for (PackPrice $item : (List<PackPrice>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeObject($responseFields[12], title.marshaller());
          // playablePacks and storyPreviews may be null and are handed to the writer unchanged.
          // The three required lists are never null, but they may be empty.
          writer.writeList($responseFields[13], playablePacks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (PlayablePack $item : (List<PlayablePack>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[14], storyPreviews, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (StoryPreview $item : (List<StoryPreview>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[15], alternativeRepresentedPacks, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (AlternativeRepresentedPack $item : (List<AlternativeRepresentedPack>) list) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[16], subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List list, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice $item : (List<SubscriptionPackPrice>) list) {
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
      // The string is built once and cached. It is safe to reuse because every field it reads is
      // final. A race can build it twice, but both copies are identical.
      if ($toString == null) {
        $toString = StringBuilderFactory.create("SinglePackRepresented{__typename=").append(typename)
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
      if (o instanceof SinglePackRepresented) {
        SinglePackRepresented that = (SinglePackRepresented) o;
        // This compares the same fields that hashCode mixes in. A field added to the class must be
        // added to equals, hashCode, toString, the constructor, the marshaller, the Mapper and
        // $responseFields together. Nullable fields use the ternary form so that two nulls compare
        // equal without a NullPointerException.
        return this.typename.equals(that.typename)
         && this.representativeFullPackId.equals(that.representativeFullPackId)
         && this.packName.equals(that.packName)
         && this.packType.equals(that.packType)
         && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail))
         && this.subtitleDubType.equals(that.subtitleDubType)
         && ((this.storyOutlineSentence == null) ? (that.storyOutlineSentence == null) : this.storyOutlineSentence.equals(that.storyOutlineSentence))
         && ((this.purchased == null) ? (that.purchased == null) : this.purchased.equals(that.purchased))
         && this.link.equals(that.link)
         && this.playTime == that.playTime
         && ((this.playbackPosition == null) ? (that.playbackPosition == null) : this.playbackPosition.equals(that.playbackPosition))
         && this.packPrices.equals(that.packPrices)
         && this.title.equals(that.title)
         && ((this.playablePacks == null) ? (that.playablePacks == null) : this.playablePacks.equals(that.playablePacks))
         && ((this.storyPreviews == null) ? (that.storyPreviews == null) : this.storyPreviews.equals(that.storyPreviews))
         && this.alternativeRepresentedPacks.equals(that.alternativeRepresentedPacks)
         && this.subscriptionPackPrices.equals(that.subscriptionPackPrices)
         && ((this.upcomingPackPrice == null) ? (that.upcomingPackPrice == null) : this.upcomingPackPrice.equals(that.upcomingPackPrice))
         && ((this.nextPlaybackSinglePackRepresented == null) ? (that.nextPlaybackSinglePackRepresented == null) : this.nextPlaybackSinglePackRepresented.equals(that.nextPlaybackSinglePackRepresented));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. Overflow
        // wraps silently in int arithmetic. The first step gives 1 * 1000003 = 1000003 before
        // typename is mixed in. Null fields contribute 0, which keeps hashCode consistent with
        // equals treating two nulls as equal.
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
        // $hashCode is written before the volatile $hashCodeMemoized flag. A thread that sees the
        // flag as true therefore also sees the finished hash. Swapping these two lines would let
        // another thread return the default 0 before the hash is stored.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Child mappers are created once per Mapper and reused for every object and list item this
     * Mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePackRepresented> {
      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      public final PlaybackPosition.Mapper playbackPositionFieldMapper = new PlaybackPosition.Mapper();

      public final PackPrice.Mapper packPriceFieldMapper = new PackPrice.Mapper();

      public final Title.Mapper titleFieldMapper = new Title.Mapper();

      public final PlayablePack.Mapper playablePackFieldMapper = new PlayablePack.Mapper();

      public final StoryPreview.Mapper storyPreviewFieldMapper = new StoryPreview.Mapper();

      public final AlternativeRepresentedPack.Mapper alternativeRepresentedPackFieldMapper = new AlternativeRepresentedPack.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      public final UpcomingPackPrice.Mapper upcomingPackPriceFieldMapper = new UpcomingPackPrice.Mapper();

      public final NextPlaybackSinglePackRepresented.Mapper nextPlaybackSinglePackRepresentedFieldMapper = new NextPlaybackSinglePackRepresented.Mapper();

      @Override
      public SinglePackRepresented map(ResponseReader reader) {
        // Fields are read in the same index order as they are declared in $responseFields. Each
        // value is taken by its own field entry.
        final String __typename = reader.readString($responseFields[0]);
        final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        final String packTypeStr = reader.readString($responseFields[3]);
        // An absent string leaves packType null, which the constructor then rejects because the
        // field is required. A present string goes through safeValueOf, the counterpart of
        // rawValue() in the marshaller.
        final VmExPackType packType = packTypeStr != null ? VmExPackType.safeValueOf(packTypeStr) : null;
        final Thumbnail thumbnail = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final String subtitleDubTypeStr = reader.readString($responseFields[5]);
        final VmSubtitleDubType subtitleDubType = subtitleDubTypeStr != null ? VmSubtitleDubType.safeValueOf(subtitleDubTypeStr) : null;
        final String storyOutlineSentence = reader.readString($responseFields[6]);
        final Boolean purchased = reader.readBoolean($responseFields[7]);
        final Link link = reader.readObject($responseFields[8], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        // playTime is declared non-optional at index 9, so the value read here is unboxed straight
        // into an int. A null here would throw during unboxing rather than in the constructor.
        final int playTime = reader.readInt($responseFields[9]);
        final PlaybackPosition playbackPosition = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<PlaybackPosition>() {
          @Override
          public PlaybackPosition read(ResponseReader reader) {
            return playbackPositionFieldMapper.map(reader);
          }
        });
        final List<PackPrice> packPrices = reader.readList($responseFields[11], new ResponseReader.ListReader<PackPrice>() {
          @Override
          public PackPrice read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<PackPrice>() {
              @Override
              public PackPrice read(ResponseReader reader) {
                // Each list element is an object, so it goes through a nested object reader to
                // reach the shared mapper.
                return packPriceFieldMapper.map(reader);
              }
            });
          }
        });
        final Title title = reader.readObject($responseFields[12], new ResponseReader.ObjectReader<Title>() {
          @Override
          public Title read(ResponseReader reader) {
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
        final List<AlternativeRepresentedPack> alternativeRepresentedPacks = reader.readList($responseFields[15], new ResponseReader.ListReader<AlternativeRepresentedPack>() {
          @Override
          public AlternativeRepresentedPack read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<AlternativeRepresentedPack>() {
              @Override
              public AlternativeRepresentedPack read(ResponseReader reader) {
                return alternativeRepresentedPackFieldMapper.map(reader);
              }
            });
          }
        });
        final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList($responseFields[16], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
        final UpcomingPackPrice upcomingPackPrice = reader.readObject($responseFields[17], new ResponseReader.ObjectReader<UpcomingPackPrice>() {
          @Override
          public UpcomingPackPrice read(ResponseReader reader) {
            return upcomingPackPriceFieldMapper.map(reader);
          }
        });
        final NextPlaybackSinglePackRepresented nextPlaybackSinglePackRepresented = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<NextPlaybackSinglePackRepresented>() {
          @Override
          public NextPlaybackSinglePackRepresented read(ResponseReader reader) {
            return nextPlaybackSinglePackRepresentedFieldMapper.map(reader);
          }
        });
        // The arguments must follow the constructor's parameter order. Several neighbours share a
        // type, such as representativeFullPackId and packName, so a swap would still compile.
        return new SinglePackRepresented(__typename, representativeFullPackId, packName, packType, thumbnail, subtitleDubType, storyOutlineSentence, purchased, link, playTime, playbackPosition, packPrices, title, playablePacks, storyPreviews, alternativeRepresentedPacks, subscriptionPackPrices, upcomingPackPrice, nextPlaybackSinglePackRepresented);
      }
    }
  }
}
