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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmSubtitleDubType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The query's only inputs are the id and device held in Variables; everything else it sends is
 * fixed in the field definitions.
 */
public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
  public final RentalProgramQuery.Variables variables;

  /**
   * Holds the query's input values twice: as typed fields for the marshaller and as a name-keyed
   * map for valueMap().
   */
  public static final class Variables extends Operation.Variables {
    @NotNull
    public final String id;

    @NotNull
    public final VmDevice device;

    /**
     * Transient, so the map is left out of Java serialization of this object.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String id, @NotNull VmDevice device) {
      this.id = id;
      this.device = device;
      // The keys must match the variable names written by the marshaller below, so renaming one
      // means renaming both. LinkedHashMap keeps them in insertion order, id before device.
      this.valueMap.put("id", id);
      this.valueMap.put("device", device);
    }

    @NotNull
    public VmDevice device() {
      return device;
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
          // The id goes out as the ID custom scalar, so its encoding depends on the adapter
          // registered for CustomType.ID. The device enum is sent as its raw string value.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
          writer.writeString("device", Variables.this.device.rawValue());
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view. Writes through it fail, but it still reflects the backing
      // map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Holds one title selection of this query. Its fields, $responseFields, the constructor, the
   * marshaller and the mapper must all list the same fields in the same order.
   */
  public static class Title {
    public static final ResponseField[] $responseFields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("thumbnail", "thumbnail", new UnmodifiableMapBuilder<String, Object>(1)
      .put("resolution", "R4X3_H960")
      .build(), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleCatchcopySentence", "titleCatchcopySentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleIntroductionSentence", "titleIntroductionSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("subtitleDubType", "subtitleDubType", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleRating", "titleRating", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("yearFrom", "yearFrom", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("countryNameList", "countryNameList", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("trailerPacksRepresented", "trailerPacksRepresented", new UnmodifiableMapBuilder<String, Object>(1)
      .put("pagination", new UnmodifiableMapBuilder<String, Object>(1)
        .put("first", "10")
      .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented", new UnmodifiableMapBuilder<String, Object>(1)
      .put("pagination", new UnmodifiableMapBuilder<String, Object>(1)
        .put("first", "20")
      .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleOutlineSentence", "titleOutlineSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleCast", "titleCast", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleStaff", "titleStaff", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("copyrightSentence", "copyrightSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("multiPacksRepresented", "multiPacksRepresented", new UnmodifiableMapBuilder<String, Object>(1)
      .put("pagination", new UnmodifiableMapBuilder<String, Object>(1)
        .put("first", "100")
      .build())
      .build(), false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("subscriptionPackPrices", "subscriptionPackPrices", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("categories", "categories", null, false, Collections.<ResponseField.Condition>emptyList())};

    @NotNull
    public final String typename;

    @NotNull
    public final String titleName;

    @Nullable
    public final Thumbnail thumbnail;

    @Nullable
    public final String titleCatchcopySentence;

    @Nullable
    public final String titleIntroductionSentence;

    @NotNull
    public final VmSubtitleDubType subtitleDubType;

    @Nullable
    public final TitleRating titleRating;

    @Nullable
    public final Integer yearFrom;

    @Nullable
    public final List<CountryNameList> countryNameList;

    @NotNull
    public final TrailerPacksRepresented trailerPacksRepresented;

    @NotNull
    public final SinglePacksRepresented singlePacksRepresented;

    @Nullable
    public final String titleOutlineSentence;

    @Nullable
    public final List<TitleCast> titleCast;

    @Nullable
    public final List<TitleStaff> titleStaff;

    @NotNull
    public final VmQualityConsent qualityConsent;

    @NotNull
    public final TitleDelivery titleDelivery;

    @NotNull
    public final ServiceProvider serviceProvider;

    @Nullable
    public final String copyrightSentence;

    @NotNull
    public final MultiPacksRepresented multiPacksRepresented;

    @Nullable
    public final List<SubscriptionPackPrice1> subscriptionPackPrices;

    @NotNull
    public final List<Category> categories;

    /**
     * These caches assume the object never changes after construction. Fields are final, but the
     * lists are kept as the references the caller passed in, so mutating such a list afterwards
     * leaves the cached string and hash stale.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Parameters follow the $responseFields order. The Mapper passes them positionally, so
     * reordering parameters of the same type would silently swap values.
     */
    public Title(@NotNull String __typename, @NotNull String titleName, @Nullable Thumbnail thumbnail,
        @Nullable String titleCatchcopySentence, @Nullable String titleIntroductionSentence,
        @NotNull VmSubtitleDubType subtitleDubType, @Nullable TitleRating titleRating,
        @Nullable Integer yearFrom, @Nullable List<CountryNameList> countryNameList,
        @NotNull TrailerPacksRepresented trailerPacksRepresented,
        @NotNull SinglePacksRepresented singlePacksRepresented,
        @Nullable String titleOutlineSentence, @Nullable List<TitleCast> titleCast,
        @Nullable List<TitleStaff> titleStaff, @NotNull VmQualityConsent qualityConsent,
        @NotNull TitleDelivery titleDelivery, @NotNull ServiceProvider serviceProvider,
        @Nullable String copyrightSentence, @NotNull MultiPacksRepresented multiPacksRepresented,
        @Nullable List<SubscriptionPackPrice1> subscriptionPackPrices,
        @NotNull List<Category> categories) {
      // Only the fields marked non-optional in $responseFields are checked; the rest are stored as
      // given, including null.
      this.typename = Utils.checkNotNull(__typename, "__typename == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.thumbnail = thumbnail;
      this.titleCatchcopySentence = titleCatchcopySentence;
      this.titleIntroductionSentence = titleIntroductionSentence;
      this.subtitleDubType = Utils.checkNotNull(subtitleDubType, "subtitleDubType == null");
      this.titleRating = titleRating;
      this.yearFrom = yearFrom;
      this.countryNameList = countryNameList;
      this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
      this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
      this.titleOutlineSentence = titleOutlineSentence;
      this.titleCast = titleCast;
      this.titleStaff = titleStaff;
      this.qualityConsent = Utils.checkNotNull(qualityConsent, "qualityConsent == null");
      this.titleDelivery = Utils.checkNotNull(titleDelivery, "titleDelivery == null");
      this.serviceProvider = Utils.checkNotNull(serviceProvider, "serviceProvider == null");
      this.copyrightSentence = copyrightSentence;
      this.multiPacksRepresented = Utils.checkNotNull(multiPacksRepresented, "multiPacksRepresented == null");
      this.subscriptionPackPrices = subscriptionPackPrices;
      this.categories = Utils.checkNotNull(categories, "categories == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String titleName() {
      return this.titleName;
    }

    @Nullable
    public Thumbnail thumbnail() {
      return this.thumbnail;
    }

    @Nullable
    public String titleCatchcopySentence() {
      return this.titleCatchcopySentence;
    }

    @Nullable
    public String titleIntroductionSentence() {
      return this.titleIntroductionSentence;
    }

    @NotNull
    public VmSubtitleDubType subtitleDubType() {
      return this.subtitleDubType;
    }

    @Nullable
    public TitleRating titleRating() {
      return this.titleRating;
    }

    @Nullable
    public Integer yearFrom() {
      return this.yearFrom;
    }

    @Nullable
    public List<CountryNameList> countryNameList() {
      return this.countryNameList;
    }

    @NotNull
    public TrailerPacksRepresented trailerPacksRepresented() {
      return this.trailerPacksRepresented;
    }

    @NotNull
    public SinglePacksRepresented singlePacksRepresented() {
      return this.singlePacksRepresented;
    }

    @Nullable
    public String titleOutlineSentence() {
      return this.titleOutlineSentence;
    }

    @Nullable
    public List<TitleCast> titleCast() {
      return this.titleCast;
    }

    @Nullable
    public List<TitleStaff> titleStaff() {
      return this.titleStaff;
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
    public MultiPacksRepresented multiPacksRepresented() {
      return this.multiPacksRepresented;
    }

    @Nullable
    public List<SubscriptionPackPrice1> subscriptionPackPrices() {
      return this.subscriptionPackPrices;
    }

    @NotNull
    public List<Category> categories() {
      return this.categories;
    }

    /**
     * Writes the fields in the same index order that Mapper.map() reads them, so a written Title
     * can be read back into an equal one.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], Title.this.typename);
          writer.writeString($responseFields[1], Title.this.titleName);
          // Optional objects are written as null when absent. The required ones further down call
          // marshaller() directly, relying on the constructor's checks.
          writer.writeObject($responseFields[2], Title.this.thumbnail != null ? Title.this.thumbnail.marshaller() : null);
          writer.writeString($responseFields[3], Title.this.titleCatchcopySentence);
          writer.writeString($responseFields[4], Title.this.titleIntroductionSentence);
          writer.writeString($responseFields[5], Title.this.subtitleDubType.rawValue());
          writer.writeObject($responseFields[6], Title.this.titleRating != null ? Title.this.titleRating.marshaller() : null);
          // yearFrom is a boxed Integer and may be null, which is written as an absent value.
          writer.writeInt($responseFields[7], Title.this.yearFrom);
          writer.writeList($responseFields[8], Title.this.countryNameList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              // Items are assumed non-null. A null element would throw at $item.marshaller(), and
              // the same holds for the other list loops here.
              for (CountryNameList $item : (List<CountryNameList>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          // No null guard is needed: the constructor rejected a null trailerPacksRepresented.
          writer.writeObject($responseFields[9], Title.this.trailerPacksRepresented.marshaller());
          writer.writeObject($responseFields[10], Title.this.singlePacksRepresented.marshaller());
          writer.writeString($responseFields[11], Title.this.titleOutlineSentence);
          writer.writeList($responseFields[12], Title.this.titleCast, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (TitleCast $item : (List<TitleCast>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[13], Title.this.titleStaff, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (TitleStaff $item : (List<TitleStaff>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeString($responseFields[14], Title.this.qualityConsent.rawValue());
          writer.writeObject($responseFields[15], Title.this.titleDelivery.marshaller());
          writer.writeObject($responseFields[16], Title.this.serviceProvider.marshaller());
          writer.writeString($responseFields[17], Title.this.copyrightSentence);
          writer.writeObject($responseFields[18], Title.this.multiPacksRepresented.marshaller());
          writer.writeList($responseFields[19], Title.this.subscriptionPackPrices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (SubscriptionPackPrice1 $item : (List<SubscriptionPackPrice1>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
          writer.writeList($responseFields[20], Title.this.categories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Category $item : (List<Category>) items) {
                listItemWriter.writeObject($item.marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * Built once and cached; every field appears, so a nested object's toString is part of this
     * one.
     */
    @Override
    public String toString() {
      // As with the hash, concurrent first calls may each build the string; the results are equal,
      // so the last write winning does no harm.
      if ($toString == null) {
        $toString = "Title{"
          + "__typename=" + typename + ", "
          + "titleName=" + titleName + ", "
          + "thumbnail=" + thumbnail + ", "
          + "titleCatchcopySentence=" + titleCatchcopySentence + ", "
          + "titleIntroductionSentence=" + titleIntroductionSentence + ", "
          + "subtitleDubType=" + subtitleDubType + ", "
          + "titleRating=" + titleRating + ", "
          + "yearFrom=" + yearFrom + ", "
          + "countryNameList=" + countryNameList + ", "
          + "trailerPacksRepresented=" + trailerPacksRepresented + ", "
          + "singlePacksRepresented=" + singlePacksRepresented + ", "
          + "titleOutlineSentence=" + titleOutlineSentence + ", "
          + "titleCast=" + titleCast + ", "
          + "titleStaff=" + titleStaff + ", "
          + "qualityConsent=" + qualityConsent + ", "
          + "titleDelivery=" + titleDelivery + ", "
          + "serviceProvider=" + serviceProvider + ", "
          + "copyrightSentence=" + copyrightSentence + ", "
          + "multiPacksRepresented=" + multiPacksRepresented + ", "
          + "subscriptionPackPrices=" + subscriptionPackPrices + ", "
          + "categories=" + categories
          + "}";
      }
      return $toString;
    }

    /**
     * instanceof rather than a class comparison, so a subclass instance with equal fields also
     * compares equal.
     */
    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        // Fields the constructor checked are compared directly. Nullable ones treat two nulls as
        // equal. The fields match those hashed in hashCode(), which keeps equal objects at equal
        // hashes.
        return this.typename.equals(that.typename)
         && this.titleName.equals(that.titleName)
         && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
         && (this.titleCatchcopySentence == null ? that.titleCatchcopySentence == null : this.titleCatchcopySentence.equals(that.titleCatchcopySentence))
         && (this.titleIntroductionSentence == null ? that.titleIntroductionSentence == null : this.titleIntroductionSentence.equals(that.titleIntroductionSentence))
         && this.subtitleDubType.equals(that.subtitleDubType)
         && (this.titleRating == null ? that.titleRating == null : this.titleRating.equals(that.titleRating))
         && (this.yearFrom == null ? that.yearFrom == null : this.yearFrom.equals(that.yearFrom))
         && (this.countryNameList == null ? that.countryNameList == null : this.countryNameList.equals(that.countryNameList))
         && this.trailerPacksRepresented.equals(that.trailerPacksRepresented)
         && this.singlePacksRepresented.equals(that.singlePacksRepresented)
         && (this.titleOutlineSentence == null ? that.titleOutlineSentence == null : this.titleOutlineSentence.equals(that.titleOutlineSentence))
         && (this.titleCast == null ? that.titleCast == null : this.titleCast.equals(that.titleCast))
         && (this.titleStaff == null ? that.titleStaff == null : this.titleStaff.equals(that.titleStaff))
         && this.qualityConsent.equals(that.qualityConsent)
         && this.titleDelivery.equals(that.titleDelivery)
         && this.serviceProvider.equals(that.serviceProvider)
         && (this.copyrightSentence == null ? that.copyrightSentence == null : this.copyrightSentence.equals(that.copyrightSentence))
         && this.multiPacksRepresented.equals(that.multiPacksRepresented)
         && (this.subscriptionPackPrices == null ? that.subscriptionPackPrices == null : this.subscriptionPackPrices.equals(that.subscriptionPackPrices))
         && this.categories.equals(that.categories);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Two threads may both see the flag unset and compute the hash. That is harmless because
      // they produce the same value from the same final fields.
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003, then XORs in the next field's hash, with int overflow
        // wrapping silently. Absent nullable fields contribute 0. For example, if typename hashed
        // to 5, h would go from 1 to 1000003 and then to 1000003 ^ 5 = 1000006.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
        h *= 1000003;
        h ^= (titleCatchcopySentence == null) ? 0 : titleCatchcopySentence.hashCode();
        h *= 1000003;
        h ^= (titleIntroductionSentence == null) ? 0 : titleIntroductionSentence.hashCode();
        h *= 1000003;
        h ^= subtitleDubType.hashCode();
        h *= 1000003;
        h ^= (titleRating == null) ? 0 : titleRating.hashCode();
        h *= 1000003;
        h ^= (yearFrom == null) ? 0 : yearFrom.hashCode();
        h *= 1000003;
        h ^= (countryNameList == null) ? 0 : countryNameList.hashCode();
        h *= 1000003;
        h ^= trailerPacksRepresented.hashCode();
        h *= 1000003;
        h ^= singlePacksRepresented.hashCode();
        h *= 1000003;
        h ^= (titleOutlineSentence == null) ? 0 : titleOutlineSentence.hashCode();
        h *= 1000003;
        h ^= (titleCast == null) ? 0 : titleCast.hashCode();
        h *= 1000003;
        h ^= (titleStaff == null) ? 0 : titleStaff.hashCode();
        h *= 1000003;
        h ^= qualityConsent.hashCode();
        h *= 1000003;
        h ^= titleDelivery.hashCode();
        h *= 1000003;
        h ^= serviceProvider.hashCode();
        h *= 1000003;
        h ^= (copyrightSentence == null) ? 0 : copyrightSentence.hashCode();
        h *= 1000003;
        h ^= multiPacksRepresented.hashCode();
        h *= 1000003;
        h ^= (subscriptionPackPrices == null) ? 0 : subscriptionPackPrices.hashCode();
        h *= 1000003;
        h ^= categories.hashCode();
        // The hash is stored before the flag is set. Both are volatile, so a thread that reads the
        // flag as true also sees the finished hash. Swapping these two writes could let a reader
        // return a stale zero.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Turns one response object into a Title using the argument-bearing field list above; the
     * pagination sizes and the resolution argument are fixed in those entries, not taken from
     * Variables.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      /**
       * One mapper per nested type is created with this Mapper and reused for every object and
       * list item of that type it reads.
       */
      public final Thumbnail.Mapper thumbnailFieldMapper = new Thumbnail.Mapper();

      public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

      public final CountryNameList.Mapper countryNameListFieldMapper = new CountryNameList.Mapper();

      public final TrailerPacksRepresented.Mapper trailerPacksRepresentedFieldMapper = new TrailerPacksRepresented.Mapper();

      public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

      public final TitleCast.Mapper titleCastFieldMapper = new TitleCast.Mapper();

      public final TitleStaff.Mapper titleStaffFieldMapper = new TitleStaff.Mapper();

      public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

      public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

      public final MultiPacksRepresented.Mapper multiPacksRepresentedFieldMapper = new MultiPacksRepresented.Mapper();

      public final SubscriptionPackPrice1.Mapper subscriptionPackPriceFieldMapper = new SubscriptionPackPrice1.Mapper();

      public final Category.Mapper categoryFieldMapper = new Category.Mapper();

      /**
       * Reads every field by its $responseFields index, then builds the Title in one call, so any
       * constructor check failing aborts the whole mapping.
       */
      @Override
      public Title map(ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String titleName = reader.readString($responseFields[1]);
        final Thumbnail thumbnail = reader.readObject($responseFields[2], new ResponseReader.ObjectReader<Thumbnail>() {
          @Override
          public Thumbnail read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final String titleCatchcopySentence = reader.readString($responseFields[3]);
        final String titleIntroductionSentence = reader.readString($responseFields[4]);
        // The raw string is kept here and turned into an enum only when the Title is built.
        final String subtitleDubType = reader.readString($responseFields[5]);
        final TitleRating titleRating = reader.readObject($responseFields[6], new ResponseReader.ObjectReader<TitleRating>() {
          @Override
          public TitleRating read(ResponseReader reader) {
            return titleRatingFieldMapper.map(reader);
          }
        });
        final Integer yearFrom = reader.readInt($responseFields[7]);
        final List<CountryNameList> countryNameList = reader.readList($responseFields[8], new ResponseReader.ListReader<CountryNameList>() {
          @Override
          public CountryNameList read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<CountryNameList>() {
              @Override
              public CountryNameList read(ResponseReader reader) {
                return countryNameListFieldMapper.map(reader);
              }
            });
          }
        });
        final TrailerPacksRepresented trailerPacksRepresented = reader.readObject($responseFields[9], new ResponseReader.ObjectReader<TrailerPacksRepresented>() {
          @Override
          public TrailerPacksRepresented read(ResponseReader reader) {
            return trailerPacksRepresentedFieldMapper.map(reader);
          }
        });
        final SinglePacksRepresented singlePacksRepresented = reader.readObject($responseFields[10], new ResponseReader.ObjectReader<SinglePacksRepresented>() {
          @Override
          public SinglePacksRepresented read(ResponseReader reader) {
            return singlePacksRepresentedFieldMapper.map(reader);
          }
        });
        final String titleOutlineSentence = reader.readString($responseFields[11]);
        final List<TitleCast> titleCast = reader.readList($responseFields[12], new ResponseReader.ListReader<TitleCast>() {
          @Override
          public TitleCast read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<TitleCast>() {
              @Override
              public TitleCast read(ResponseReader reader) {
                return titleCastFieldMapper.map(reader);
              }
            });
          }
        });
        final List<TitleStaff> titleStaff = reader.readList($responseFields[13], new ResponseReader.ListReader<TitleStaff>() {
          @Override
          public TitleStaff read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<TitleStaff>() {
              @Override
              public TitleStaff read(ResponseReader reader) {
                return titleStaffFieldMapper.map(reader);
              }
            });
          }
        });
        final String qualityConsent = reader.readString($responseFields[14]);
        final TitleDelivery titleDelivery = reader.readObject($responseFields[15], new ResponseReader.ObjectReader<TitleDelivery>() {
          @Override
          public TitleDelivery read(ResponseReader reader) {
            return titleDeliveryFieldMapper.map(reader);
          }
        });
        final ServiceProvider serviceProvider = reader.readObject($responseFields[16], new ResponseReader.ObjectReader<ServiceProvider>() {
          @Override
          public ServiceProvider read(ResponseReader reader) {
            return serviceProviderFieldMapper.map(reader);
          }
        });
        final String copyrightSentence = reader.readString($responseFields[17]);
        final MultiPacksRepresented multiPacksRepresented = reader.readObject($responseFields[18], new ResponseReader.ObjectReader<MultiPacksRepresented>() {
          @Override
          public MultiPacksRepresented read(ResponseReader reader) {
            return multiPacksRepresentedFieldMapper.map(reader);
          }
        });
        final List<SubscriptionPackPrice1> subscriptionPackPrices = reader.readList($responseFields[19], new ResponseReader.ListReader<SubscriptionPackPrice1>() {
          @Override
          public SubscriptionPackPrice1 read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<SubscriptionPackPrice1>() {
              @Override
              public SubscriptionPackPrice1 read(ResponseReader reader) {
                return subscriptionPackPriceFieldMapper.map(reader);
              }
            });
          }
        });
        final List<Category> categories = reader.readList($responseFields[20], new ResponseReader.ListReader<Category>() {
          @Override
          public Category read(ResponseReader.ListItemReader reader) {
            return reader.readObject(new ResponseReader.ObjectReader<Category>() {
              @Override
              public Category read(ResponseReader reader) {
                return categoryFieldMapper.map(reader);
              }
            });
          }
        });
        // The two enum fields arrive as raw strings and are converted only here. A missing value
        // passes null to the constructor, whose checkNotNull then rejects it, so an absent
        // subtitleDubType or qualityConsent makes the whole Title fail to map rather than yield a
        // partial object.
        return new Title(__typename, titleName, thumbnail, titleCatchcopySentence, titleIntroductionSentence, subtitleDubType != null ? VmSubtitleDubType.safeValueOf(subtitleDubType) : null, titleRating, yearFrom, countryNameList, trailerPacksRepresented, singlePacksRepresented, titleOutlineSentence, titleCast, titleStaff, qualityConsent != null ? VmQualityConsent.safeValueOf(qualityConsent) : null, titleDelivery, serviceProvider, copyrightSentence, multiPacksRepresented, subscriptionPackPrices, categories);
      }
    }
  }
}
