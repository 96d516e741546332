package jp.co.weltalin.gyao.android.network.aggregator;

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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmExPackType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ArgumentMapBuilder2;

/**
 * Query over a rental program, parameterised by an id and a device. The nested types mirror the
 * response shape, and each type's fields array fixes how that level is read and written.
 */
public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
  public final RentalProgramQuery.Variables variables;

  /**
   * Holds the query arguments. The public fields and valueMap are filled together in the
   * constructor and must stay in step.
   */
  public static final class Variables extends Operation.Variables {
    @NotNull public final String id;

    @NotNull public final VmDevice device;

    /**
     * Insertion order is kept, so the argument map always lists "id" before "device". Being
     * transient, the map is skipped by Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Neither argument is null-checked here. A null device only fails later, when the marshaller
     * calls rawValue().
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

    /**
     * Callers get a read-only view of the same map, not a copy. Writes through the public field
     * still show through this view.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // The id is sent through the ID custom type rather than as a plain string. This keeps it
          // consistent with how ID fields are read from responses.
          writer.writeCustom("id", CustomType.ID, id);
          // The enum is sent as its raw string value, not its Java constant name.
          writer.writeString("device", device.rawValue());
        }
      };
    }
  }

  /**
   * One represented pack. The fields array, the marshaller and the Mapper all address fields by
   * index, so they must share one order.
   */
  public static class SinglePacksRepresented1 {
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false,
            CustomType.ID, Collections.emptyList()),
        ResponseField.forString("packName", "packName", null, false, Collections.emptyList()),
        ResponseField.forString("storyOutlineSentence", "storyOutlineSentence", null, true,
            Collections.emptyList()),
        // The thumbnail is requested with the argument resolution: R4X3_H480
        ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.build(1, "resolution", "R4X3_H480"),
            true, Collections.emptyList()),
        ResponseField.forObject("link", "link", null, false, Collections.emptyList()),
        ResponseField.forBoolean("purchased", "purchased", null, true, Collections.emptyList()),
        ResponseField.forString("packType", "packType", null, false, Collections.emptyList()),
        ResponseField.forBoolean("hasStoryPreview", "hasStoryPreview", null, true, Collections.emptyList()),
        ResponseField.forInt("playTime", "playTime", null, false, Collections.emptyList()),
        ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, false,
            Collections.emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final String representativeFullPackId;

    @NotNull public final String packName;

    @Nullable public final String storyOutlineSentence;

    @Nullable public final Thumbnail2 thumbnail;

    @NotNull public final Link1 link;

    @Nullable public final Boolean purchased;

    @NotNull public final VmExPackType packType;

    @Nullable public final Boolean hasStoryPreview;

    /**
     * Held as a primitive, so a missing play time has no representation. A zero here is a real
     * value, not an absent one.
     */
    public final int playTime;

    @NotNull public final List<SubscriptionPackPrice> subscriptionPackPrices;

    public SinglePacksRepresented1(@NotNull String __typename,
        @NotNull String representativeFullPackId, @NotNull String packName,
        @Nullable String storyOutlineSentence, @Nullable Thumbnail2 thumbnail,
        @NotNull Link1 link, @Nullable Boolean purchased, @NotNull VmExPackType packType,
        @Nullable Boolean hasStoryPreview, int playTime,
        @NotNull List<SubscriptionPackPrice> subscriptionPackPrices) {
      // Non-optional fields fail fast with a NullPointerException naming the field. Optional ones
      // are stored as given, null included.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      this.storyOutlineSentence = storyOutlineSentence;
      this.thumbnail = thumbnail;
      this.link = Utils.checkNotNull(link, "link == null");
      this.purchased = purchased;
      this.packType = Utils.checkNotNull(packType, "packType == null");
      this.hasStoryPreview = hasStoryPreview;
      this.playTime = playTime;
      this.subscriptionPackPrices = Utils.checkNotNull(subscriptionPackPrices, "subscriptionPackPrices == null");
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

    @Nullable
    public String storyOutlineSentence() {
      return this.storyOutlineSentence;
    }

    @Nullable
    public Thumbnail2 thumbnail() {
      return this.thumbnail;
    }

    @NotNull
    public Link1 link() {
      return this.link;
    }

    @Nullable
    public Boolean purchased() {
      return this.purchased;
    }

    @NotNull
    public VmExPackType packType() {
      return this.packType;
    }

    @Nullable
    public Boolean hasStoryPreview() {
      return this.hasStoryPreview;
    }

    public int playTime() {
      return this.playTime;
    }

    @NotNull
    public List<SubscriptionPackPrice> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    /**
     * Non-null fields are compared directly because the constructor already rejected null for
     * them. Optional fields go through a null-safe check, and two nulls count as equal.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SinglePacksRepresented1) {
        SinglePacksRepresented1 that = (SinglePacksRepresented1) o;
        return this.__typename.equals(that.__typename)
         && this.representativeFullPackId.equals(that.representativeFullPackId)
         && this.packName.equals(that.packName)
         && (this.storyOutlineSentence == null ? that.storyOutlineSentence == null : this.storyOutlineSentence.equals(that.storyOutlineSentence))
         && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
         && this.link.equals(that.link)
         && (this.purchased == null ? that.purchased == null : this.purchased.equals(that.purchased))
         && this.packType.equals(that.packType)
         && (this.hasStoryPreview == null ? that.hasStoryPreview == null : this.hasStoryPreview.equals(that.hasStoryPreview))
         && this.playTime == that.playTime
         && this.subscriptionPackPrices.equals(that.subscriptionPackPrices);
      }
      return false;
    }

    /**
     * The hash is cached per instance. This is sound only while the fields it covers stay
     * unchanged. The price list is stored as passed, so a later change to that list leaves the
     * cached hash and string stale.
     */
    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Two threads may both compute the hash before either sets the flag. Both reach the same
     * value, so the race only costs repeated work.
     */
    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field's hash, wrapping on int
        // overflow. For two fields a and b: h = ((1 * 1000003) ^ a) * 1000003 ^ b. A null optional
        // field contributes 0, so field order changes the result.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        h ^= (storyOutlineSentence == null) ? 0 : storyOutlineSentence.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        h *= 1000003;
        h ^= (purchased == null) ? 0 : purchased.hashCode();
        h *= 1000003;
        h ^= packType.hashCode();
        h *= 1000003;
        h ^= (hasStoryPreview == null) ? 0 : hasStoryPreview.hashCode();
        h *= 1000003;
        // The int is mixed in directly, since its own value serves as its hash.
        h ^= playTime;
        h *= 1000003;
        h ^= subscriptionPackPrices.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Built once and cached in $toString. A null cache means not built yet, because a built string
     * is never null.
     */
    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("SinglePacksRepresented1{");
        builder.append("__typename=").append(this.__typename).append(", ");
        builder.append("representativeFullPackId=").append(this.representativeFullPackId).append(", ");
        builder.append("packName=").append(this.packName).append(", ");
        builder.append("storyOutlineSentence=").append(this.storyOutlineSentence).append(", ");
        builder.append("thumbnail=").append(this.thumbnail).append(", ");
        builder.append("link=").append(this.link).append(", ");
        builder.append("purchased=").append(this.purchased).append(", ");
        builder.append("packType=").append(this.packType).append(", ");
        builder.append("hasStoryPreview=").append(this.hasStoryPreview).append(", ");
        builder.append("playTime=").append(this.playTime).append(", ");
        builder.append("subscriptionPackPrices=").append(this.subscriptionPackPrices);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    public transient volatile String $toString;

    /**
     * Writes fields back in the same index order the Mapper reads them.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], SinglePacksRepresented1.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], SinglePacksRepresented1.this.representativeFullPackId);
          writer.writeString(fields[2], SinglePacksRepresented1.this.packName);
          writer.writeString(fields[3], SinglePacksRepresented1.this.storyOutlineSentence);
          // An absent thumbnail is written as null and no marshaller is created. The link below is
          // non-null by construction, so it is called directly.
          writer.writeObject(fields[4], SinglePacksRepresented1.this.thumbnail != null ? SinglePacksRepresented1.this.thumbnail.marshaller() : null);
          writer.writeObject(fields[5], SinglePacksRepresented1.this.link.marshaller());
          writer.writeBoolean(fields[6], SinglePacksRepresented1.this.purchased);
          // The enum goes out as its raw value, the same form the Mapper reads with safeValueOf.
          writer.writeString(fields[7], SinglePacksRepresented1.this.packType.rawValue());
          writer.writeBoolean(fields[8], SinglePacksRepresented1.this.hasStoryPreview);
          writer.writeInt(fields[9], SinglePacksRepresented1.this.playTime);
          // Each price is written as a nested object with its own marshaller, in list order.
          writer.writeList(fields[10], SinglePacksRepresented1.this.subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice $item : (List<SubscriptionPackPrice>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Builds a pack from a response. Child mappers are kept as fields and reused for every item
     * and every call, since map() keeps its state in locals.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented1> {
      /**
       * One instance serves the whole list of packs that the outer Mapper reads.
       */
      public final Thumbnail2.Mapper thumbnail2FieldMapper = new Thumbnail2.Mapper();

      public final Link1.Mapper link1FieldMapper = new Link1.Mapper();

      public final SubscriptionPackPrice.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice.Mapper();

      @Override
      public SinglePacksRepresented1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String packName = reader.readString(fields[2]);
        final String storyOutlineSentence = reader.readString(fields[3]);
        final Thumbnail2 thumbnail = reader.readObject(fields[4], new ResponseReader.ObjectReader<Thumbnail2>() {
          @Override
          public Thumbnail2 read(ResponseReader reader) {
            return thumbnail2FieldMapper.map(reader);
          }
        });
        final Link1 link = reader.readObject(fields[5], new ResponseReader.ObjectReader<Link1>() {
          @Override
          public Link1 read(ResponseReader reader) {
            return link1FieldMapper.map(reader);
          }
        });
        final Boolean purchased = reader.readBoolean(fields[6]);
        final VmExPackType packType;
        String packTypeString = reader.readString(fields[7]);
        // A missing packType becomes null here. The constructor then rejects it with "packType ==
        // null" instead of failing in this mapper.
        packType = packTypeString != null ? VmExPackType.safeValueOf(packTypeString) : null;
        final Boolean hasStoryPreview = reader.readBoolean(fields[8]);
        // Stored into a primitive int, so if the reader yields null here, unboxing throws a
        // NullPointerException.
        final int playTime = reader.readInt(fields[9]);
        final List<SubscriptionPackPrice> subscriptionPackPrices = reader.readList(fields[10], new ResponseReader.ListReader<SubscriptionPackPrice>() {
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
        // Argument order must match the constructor signature. Several neighbouring parameters
        // share a type, such as the three leading Strings, so a swap still compiles.
        return new SinglePacksRepresented1(__typename, representativeFullPackId, packName, storyOutlineSentence, thumbnail, link, purchased, packType, hasStoryPreview, playTime, subscriptionPackPrices);
      }
    }
  }

  /**
   * Wrapper holding the list of represented packs. An empty list is valid, but a null list is
   * rejected.
   */
  public static class SinglePacksRepresented {
    /**
     * Index 0 is __typename and index 1 is the list. The marshaller and the Mapper rely on these
     * positions.
     */
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false,
            Collections.emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final List<SinglePacksRepresented1> singlePacksRepresented;

    public SinglePacksRepresented(@NotNull String __typename,
        @NotNull List<SinglePacksRepresented1> singlePacksRepresented) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<SinglePacksRepresented1> singlePacksRepresented() {
      return this.singlePacksRepresented;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SinglePacksRepresented) {
        SinglePacksRepresented that = (SinglePacksRepresented) o;
        return this.__typename.equals(that.__typename)
         && this.singlePacksRepresented.equals(that.singlePacksRepresented);
      }
      return false;
    }

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= singlePacksRepresented.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("SinglePacksRepresented{");
        builder.append("__typename=").append(this.__typename).append(", ");
        builder.append("singlePacksRepresented=").append(this.singlePacksRepresented);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    public transient volatile String $toString;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], SinglePacksRepresented.this.__typename);
          // Items are written in list order, each through its own marshaller.
          writer.writeList(fields[1], SinglePacksRepresented.this.singlePacksRepresented, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SinglePacksRepresented1 $item : (List<SinglePacksRepresented1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Reads the list item by item, delegating each element to one shared SinglePacksRepresented1
     * mapper.
     */
    public static final class Mapper implements ResponseFieldMapper<SinglePacksRepresented> {
      public final SinglePacksRepresented1.Mapper singlePacksRepresented1FieldMapper = new SinglePacksRepresented1.Mapper();

      @Override
      public SinglePacksRepresented map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // A null list from the reader makes the constructor throw. A list containing no items
        // passes through as an empty list.
        final List<SinglePacksRepresented1> singlePacksRepresented = reader.readList(fields[1], new ResponseReader.ListReader<SinglePacksRepresented1>() {
          @Override
          public SinglePacksRepresented1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<SinglePacksRepresented1>() {
              @Override
              public SinglePacksRepresented1 read(ResponseReader reader) {
                return singlePacksRepresented1FieldMapper.map(reader);
              }
            });
          }
        });
        return new SinglePacksRepresented(__typename, singlePacksRepresented);
      }
    }
  }

  /**
   * Tracking data for a link. ultLink is a custom scalar of type TRACKINGPARAMETERS that is
   * carried as a String.
   */
  public static class Tracking {
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS,
            Collections.emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final String ultLink;

    public Tracking(@NotNull String __typename, @NotNull String ultLink) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public String ultLink() {
      return this.ultLink;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Tracking) {
        Tracking that = (Tracking) o;
        return this.__typename.equals(that.__typename)
         && this.ultLink.equals(that.ultLink);
      }
      return false;
    }

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= ultLink.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Tracking{");
        builder.append("__typename=").append(this.__typename).append(", ");
        builder.append("ultLink=").append(this.ultLink);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    public transient volatile String $toString;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Tracking.this.__typename);
          // Written through the custom-type path so the scalar keeps its declared type. fields[1]
          // must stay a custom-type field for this cast to hold.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], Tracking.this.ultLink);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Tracking> {
      @Override
      public Tracking map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        // Read with the same custom-type field used for writing, so a round trip keeps the value's
        // form.
        final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        return new Tracking(__typename, ultLink);
      }
    }
  }

  /**
   * Link whose tracking block is optional, matching the true flag on "tracking" in the fields
   * array.
   */
  public static class Link {
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
    };

    @NotNull public final String __typename;

    @Nullable public final Tracking tracking;

    /**
     * Only __typename is checked. A null tracking is a valid, distinct state, and equals and
     * hashCode treat it as such.
     */
    public Link(@NotNull String __typename, @Nullable Tracking tracking) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.tracking = tracking;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public Tracking tracking() {
      return this.tracking;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Link) {
        Link that = (Link) o;
        return this.__typename.equals(that.__typename)
         && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
      }
      return false;
    }

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (tracking == null) ? 0 : tracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Link{");
        builder.append("__typename=").append(this.__typename).append(", ");
        builder.append("tracking=").append(this.tracking);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    public transient volatile String $toString;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Link.this.__typename);
          // A null tracking is written as null rather than as an empty object.
          writer.writeObject(fields[1], Link.this.tracking != null ? Link.this.tracking.marshaller() : null);
        }
      };
    }

    /**
     * Delegates the nested object to one Tracking mapper that is reused across calls.
     */
    public static final class Mapper implements ResponseFieldMapper<Link> {
      public final Tracking.Mapper trackingFieldMapper = new Tracking.Mapper();

      @Override
      public Link map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Tracking tracking = reader.readObject(fields[1], new ResponseReader.ObjectReader<Tracking>() {
          @Override
          public Tracking read(ResponseReader reader) {
            return trackingFieldMapper.map(reader);
          }
        });
        return new Link(__typename, tracking);
      }
    }
  }

  /**
   * Title whose link is required. This differs from Link.tracking, which may be absent.
   */
  public static class Title1 {
    public static final ResponseField[] fields = {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("link", "link", null, false, Collections.emptyList())
    };

    @NotNull public final String __typename;

    @NotNull public final Link link;

    /**
     * A null link throws here. Because of that, the marshaller and equals call link methods
     * without null checks.
     */
    public Title1(@NotNull String __typename, @NotNull Link link) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.link = Utils.checkNotNull(link, "link == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public Link link() {
      return this.link;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title1) {
        Title1 that = (Title1) o;
        return this.__typename.equals(that.__typename)
         && this.link.equals(that.link);
      }
      return false;
    }

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= link.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        StringBuilder builder = new StringBuilder();
        builder.append("Title1{");
        builder.append("__typename=").append(this.__typename).append(", ");
        builder.append("link=").append(this.link);
        builder.append("}");
        $toString = builder.toString();
      }
      return $toString;
    }

    public transient volatile String $toString;

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], Title1.this.__typename);
          // Safe to call directly, because the constructor guarantees a non-null link.
          writer.writeObject(fields[1], Title1.this.link.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Title1> {
      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      @Override
      public Title1 map(ResponseReader reader) {
        final String __typename = reader.readString(fields[0]);
        final Link link = reader.readObject(fields[1], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        return new Title1(__typename, link);
      }
    }
  }
}
