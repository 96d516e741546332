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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query whose inputs are an id and a device. The nested classes hold the response objects; each
 * one is parsed by its Mapper and written back by its marshaller.
 */
public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
  public final RentalProgramQuery.Variables variables;

  /**
   * Query inputs. Each value is kept twice: as a field for marshaller() and in valueMap for
   * valueMap(). Any new variable has to be added to both.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists "id" before "device". transient
     * leaves it out of Java serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    @NotNull
    public final VmDevice device;

    /**
     * The keys put here must match the names that marshaller() writes.
     */
    public Variables(@NotNull String id, @NotNull VmDevice device) {
    this.id = id;
    this.device = device;
      this.valueMap.put("id", id);
      this.valueMap.put("device", device);
    }

    @NotNull
    public VmDevice device() {
      return this.device;
    }

    @NotNull
    public String id() {
      return this.id;
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // id goes out as the custom ID scalar, not a plain string. device goes out as its
          // rawValue string.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
          writer.writeString("device", Variables.this.device.rawValue());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, not a copy. Callers cannot modify it, but later puts into
      // valueMap would show through.
      return Collections.unmodifiableMap(valueMap);
    }
  }
  /**
   * Image inside a pack. It has the same fields as Thumbnail but is a separate class, so a
   * Thumbnail1 never equals a Thumbnail.
   */
  public static class Thumbnail1 {
    /**
     * Field descriptors in wire order. marshal() and Mapper.map() use them by index (0 =
     * __typename through 3 = height), so adding or reordering an entry shifts every index below.
     * The false flag marks each field as non-null, and none has a condition.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    /**
     * Caches for toString() and hashCode(). They stay valid because every data field is final.
     * volatile lets other threads see a value once one thread has written it; a race only
     * recomputes the same result.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    /**
     * A separate flag is used instead of testing $hashCode against 0, so a hash that happens to be
     * 0 is still cached.
     */
    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String url;

    public final int width;

    public final int height;

    public Thumbnail1(@NotNull String __typename, @NotNull String url, int width, int height) {
      // __typename and url reject null. width and height are primitives and need no check.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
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
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Thumbnail1.this.__typename);
          // The cast is needed because writeCustom takes a CustomTypeField while the array is
          // typed as ResponseField. It holds because index 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Thumbnail1.this.url);
          writer.writeInt($responseFields[2], Thumbnail1.this.width);
          writer.writeInt($responseFields[3], Thumbnail1.this.height);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call; later calls return the cached string.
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
      // __typename is part of equality, so two thumbnails with the same url and size but different
      // __typename are unequal.
      if (o instanceof Thumbnail1) {
        Thumbnail1 that = (Thumbnail1) o;
        return ((this.__typename.equals(that.__typename)) && (this.url.equals(that.url)))
         && (this.width == that.width)
         && (this.height == that.height);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Multiply-then-XOR over the same fields equals() compares, so equal objects get equal
      // hashes. The first step gives h = 1 * 1000003 = 1000003, which is then XORed with
      // __typename.hashCode(). Later multiplies may overflow and wrap, which int arithmetic
      // allows. The fields are mixed in a fixed order, so swapping two values changes the hash.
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

    public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
      @Override
      public Thumbnail1 map(ResponseReader reader) {
        // Reads follow the descriptor indices. The constructor then rejects a null __typename or
        // url.
        final String __typename = reader.readString($responseFields[0]);
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail1(__typename, url, width, height);
      }
    }
  }

  /**
   * One pack entry in the trailerPacksRepresented list.
   */
  public static class TrailerPacksRepresented1 {
    /**
     * The thumbnail descriptor (index 3) carries a resolution argument and is the only nullable
     * entry, shown by its true flag. title (index 4) is required.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("packName", "packName", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
        .put("resolution", "R4X3_H480")
      .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("title", "title", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String representativeFullPackId;

    @NotNull
    public final String packName;

    @Nullable
    public final Thumbnail1 thumbnail;

    @NotNull
    public final Title1 title;

    public TrailerPacksRepresented1(@NotNull String __typename, @NotNull String representativeFullPackId,
        @NotNull String packName, @Nullable Thumbnail1 thumbnail, @NotNull Title1 title) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
      this.packName = Utils.checkNotNull(packName, "packName == null");
      // thumbnail is the only field here that may be null.
      this.thumbnail = thumbnail;
      this.title = Utils.checkNotNull(title, "title == null");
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

    /**
     * パックを代表する画像。
     */
    @Nullable
    public Thumbnail1 thumbnail() {
      return this.thumbnail;
    }

    /**
     * パックを代表するタイトル
     */
    @NotNull
    public Title1 title() {
      return this.title;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], TrailerPacksRepresented1.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], TrailerPacksRepresented1.this.representativeFullPackId);
          writer.writeString($responseFields[2], TrailerPacksRepresented1.this.packName);
          // A null thumbnail is written as a null object instead of calling marshaller() on it.
          writer.writeObject($responseFields[3], TrailerPacksRepresented1.this.thumbnail != null ? TrailerPacksRepresented1.this.thumbnail.marshaller() : null);
          writer.writeObject($responseFields[4], TrailerPacksRepresented1.this.title.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TrailerPacksRepresented1{"
          + "__typename=" + __typename + ", "
          + "representativeFullPackId=" + representativeFullPackId + ", "
          + "packName=" + packName + ", "
          + "thumbnail=" + thumbnail + ", "
          + "title=" + title
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrailerPacksRepresented1) {
        TrailerPacksRepresented1 that = (TrailerPacksRepresented1) o;
        // thumbnail is compared null-safely; two null thumbnails count as equal.
        return ((((this.__typename.equals(that.__typename)) && (this.representativeFullPackId.equals(that.representativeFullPackId))) && (this.packName.equals(that.packName))) && ((this.thumbnail == null) ? (that.thumbnail == null) : this.thumbnail.equals(that.thumbnail)))
         && (this.title.equals(that.title));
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
        h ^= representativeFullPackId.hashCode();
        h *= 1000003;
        h ^= packName.hashCode();
        h *= 1000003;
        // A null thumbnail adds 0 to the hash.
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= title.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented1> {
      /**
       * Child mappers are created once per Mapper and reused for every object it reads.
       */
      public final Thumbnail1.Mapper thumbnail1FieldMapper = new Thumbnail1.Mapper();

      public final Title1.Mapper title1FieldMapper = new Title1.Mapper();

      @Override
      public TrailerPacksRepresented1 map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final String packName = reader.readString($responseFields[2]);
        // thumbnail may come back null, which the constructor accepts. title must not, because its
        // constructor check fails on null.
        final Thumbnail1 thumbnail = reader.readObject($responseFields[3], new ResponseReader.ObjectReader<Thumbnail1>() {
          @Override
          public Thumbnail1 read(ResponseReader reader) {
            return thumbnail1FieldMapper.map(reader);
          }
        });
        final Title1 title = reader.readObject($responseFields[4], new ResponseReader.ObjectReader<Title1>() {
          @Override
          public Title1 read(ResponseReader reader) {
            return title1FieldMapper.map(reader);
          }
        });
        return new TrailerPacksRepresented1(__typename, representativeFullPackId, packName, thumbnail, title);
      }
    }
  }

  /**
   * パックをラップするオブジェクト。
   */
  public static class TrailerPacksRepresented {
    /**
     * The list itself is non-null. Its items are TrailerPacksRepresented1 objects read by index 1.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final List<TrailerPacksRepresented1> trailerPacksRepresented;

    public TrailerPacksRepresented(@NotNull String __typename,
        @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      // The list is stored as given. An empty list passes the check; only null is rejected.
      this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @NotNull
    public List<TrailerPacksRepresented1> trailerPacksRepresented() {
      return this.trailerPacksRepresented;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], TrailerPacksRepresented.this.__typename);
          // Each element is written through its own marshaller in list order. The raw List
          // parameter is cast back to the element type.
          writer.writeList($responseFields[1], TrailerPacksRepresented.this.trailerPacksRepresented, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (TrailerPacksRepresented1 item : (List<TrailerPacksRepresented1>) items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TrailerPacksRepresented{"
          + "__typename=" + __typename + ", "
          + "trailerPacksRepresented=" + trailerPacksRepresented
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TrailerPacksRepresented) {
        TrailerPacksRepresented that = (TrailerPacksRepresented) o;
        return (this.__typename.equals(that.__typename))
         && (this.trailerPacksRepresented.equals(that.trailerPacksRepresented));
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
        // The list hash depends on element order, so the same packs in another order hash and
        // compare differently.
        h ^= trailerPacksRepresented.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented> {
      public final TrailerPacksRepresented1.Mapper trailerPacksRepresented1FieldMapper = new TrailerPacksRepresented1.Mapper();

      @Override
      public TrailerPacksRepresented map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Each list item is read as an object and mapped by the one shared
        // TrailerPacksRepresented1 mapper, keeping response order.
        final List<TrailerPacksRepresented1> trailerPacksRepresented = reader.readList($responseFields[1], new ResponseReader.ListReader<TrailerPacksRepresented1>() {
          @Override
          public TrailerPacksRepresented1 read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<TrailerPacksRepresented1>() {
              @Override
              public TrailerPacksRepresented1 read(ResponseReader reader) {
                return trailerPacksRepresented1FieldMapper.map(reader);
              }
            });
          }
        });
        return new TrailerPacksRepresented(__typename, trailerPacksRepresented);
      }
    }
  }

  public static class CountryNameList {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("countryName", "countryName", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String countryName;

    public CountryNameList(@NotNull String __typename, @NotNull String countryName) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.countryName = Utils.checkNotNull(countryName, "countryName == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * 国名
     */
    @NotNull
    public String countryName() {
      return this.countryName;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], CountryNameList.this.__typename);
          writer.writeString($responseFields[1], CountryNameList.this.countryName);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CountryNameList{"
          + "__typename=" + __typename + ", "
          + "countryName=" + countryName
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CountryNameList) {
        CountryNameList that = (CountryNameList) o;
        return (this.__typename.equals(that.__typename))
         && (this.countryName.equals(that.countryName));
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
        h ^= countryName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<CountryNameList> {
      @Override
      public CountryNameList map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String countryName = reader.readString($responseFields[1]);
        return new CountryNameList(__typename, countryName);
      }
    }
  }

  /**
   * レーティング
   */
  public static class TitleRating {
    /**
     * Both fields are sent as strings; ratingType is carried on the wire as the enum's raw string.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("ratingType", "ratingType", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final VmRatingType ratingType;

    public TitleRating(@NotNull String __typename, @NotNull VmRatingType ratingType) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ratingType = Utils.checkNotNull(ratingType, "ratingType == null");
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
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], TitleRating.this.__typename);
          // The enum is written as its rawValue string, the same form the Mapper reads back.
          writer.writeString($responseFields[1], TitleRating.this.ratingType.rawValue());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "TitleRating{"
          + "__typename=" + __typename + ", "
          + "ratingType=" + ratingType
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleRating) {
        TitleRating that = (TitleRating) o;
        return (this.__typename.equals(that.__typename))
         && (this.ratingType.equals(that.ratingType));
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
        h ^= ratingType.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<TitleRating> {
      @Override
      public TitleRating map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final VmRatingType ratingType;
        // ratingType arrives as a plain string and is turned into the enum here. A null string
        // gives null, which the TitleRating constructor then rejects with its not-null check.
        String ratingTypeVmRatingType = reader.readString($responseFields[1]);
        ratingType = ratingTypeVmRatingType != null ? VmRatingType.safeValueOf(ratingTypeVmRatingType) : null;
        return new TitleRating(__typename, ratingType);
      }
    }
  }

  /**
   * Image with the same fields as Thumbnail1 but a separate class, so the two never compare equal.
   */
  public static class Thumbnail {
    /**
     * The same index rules apply as in Thumbnail1: 0 = __typename, 1 = url, 2 = width, 3 = height.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.<ResponseField.Condition>emptyList())
    };

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    @NotNull
    public final String __typename;

    @NotNull
    public final String url;

    public final int width;

    public final int height;

    public Thumbnail(@NotNull String __typename, @NotNull String url, int width, int height) {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    /**
     * 画像URL。
     */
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
          writer.writeString($responseFields[0], Thumbnail.this.__typename);
          // The cast holds because index 1 was built with forCustomType.
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], Thumbnail.this.url);
          writer.writeInt($responseFields[2], Thumbnail.this.width);
          writer.writeInt($responseFields[3], Thumbnail.this.height);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Thumbnail{"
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
      if (o instanceof Thumbnail) {
        Thumbnail that = (Thumbnail) o;
        // __typename takes part in equality, as in Thumbnail1.
        return ((this.__typename.equals(that.__typename)) && (this.url.equals(that.url)))
         && (this.width == that.width)
         && (this.height == that.height);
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

    public static final class Mapper implements ResponseFieldMapper<Thumbnail> {
      @Override
      public Thumbnail map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        // Reads follow the descriptor indices. A null __typename or url fails the constructor
        // check.
        final String url = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail(__typename, url, width, height);
      }
    }
  }
}
