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
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;
import unnamed.ArgumentMapBuilder2;

/**
 * Query operation whose only input is the id in Variables. Nested response types below carry their
 * own field lists, mappers and marshallers.
 */
public final class TrailerPackRepresentedAllQuery implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {
  public final Variables variables;

  /**
   * Query input holding the single id argument.
   */
  public static final class Variables extends Operation.Variables {
    /**
     * The map is transient and filled only in the constructor. It holds exactly one entry, keyed
     * "id".
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public final @NotNull String id;
    public Variables(@NotNull final String id) {
      this.id = id;
      // The key must match the name written by marshaller(), so both describe the same argument.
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
        public void marshal(InputFieldWriter writer) {
          // The id is sent as the ID custom scalar, not as a plain string.
          writer.writeCustom("id", CustomType.ID, TrailerPackRepresentedAllQuery.Variables.this.id);
        }
      };
    }
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the map backing this object cannot be changed through it.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Title {
    /**
     * Index positions in this array are used directly by marshal() and Mapper.map(). Reordering,
     * inserting or removing an entry shifts every index after it, so both methods must be updated
     * together. The boolean argument marks a field as optional. Each entry marked false has a
     * matching checkNotNull in the constructor.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forString("titleName", "titleName", null, false, Collections.emptyList()),
      ResponseField.forCustomType("publishToDatetime", "publishToDatetime", null, true, CustomType.DATETIME, Collections.emptyList()),
      ResponseField.forString("titleIntroductionSentence", "titleIntroductionSentence", null, true, Collections.emptyList()),
      ResponseField.forList("titleCast", "titleCast", null, true, Collections.emptyList()),
      ResponseField.forList("titleStaff", "titleStaff", null, true, Collections.emptyList()),
      ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.build(1, "resolution", "R4X3_H480"), true, Collections.emptyList()),
      ResponseField.forList("categories", "categories", null, false, Collections.emptyList()),
      ResponseField.forInt("yearFrom", "yearFrom", null, true, Collections.emptyList()),
      ResponseField.forList("countryNameList", "countryNameList", null, true, Collections.emptyList()),
      ResponseField.forObject("titleRating", "titleRating", null, true, Collections.emptyList()),
      ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.emptyList()),
      ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.emptyList()),
      ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.emptyList()),
      ResponseField.forString("copyrightSentence", "copyrightSentence", null, true, Collections.emptyList()),
      ResponseField.forObject("link", "link", null, false, Collections.emptyList()),
      ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.emptyList()),
      ResponseField.forObject("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String fullTitleId;

    public final @NotNull String titleName;

    public final @Nullable String publishToDatetime;

    public final @Nullable String titleIntroductionSentence;

    public final @Nullable List<TitleCast> titleCast;

    public final @Nullable List<TitleStaff> titleStaff;

    public final @Nullable Thumbnail1 thumbnail;

    public final @NotNull List<Category> categories;

    public final @Nullable Integer yearFrom;

    public final @Nullable List<CountryNameList> countryNameList;

    public final @Nullable TitleRating titleRating;

    public final @NotNull VmQualityConsent qualityConsent;

    public final @NotNull TitleDelivery titleDelivery;

    public final @NotNull ServiceProvider serviceProvider;

    public final @Nullable String copyrightSentence;

    public final @NotNull Link link;

    public final @NotNull SinglePacksRepresented singlePacksRepresented;

    public final @NotNull TrailerPacksRepresented trailerPacksRepresented;

    // Lazily computed toString and hashCode values
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * Only parameters declared non-null in fields are checked. Nullable ones are stored as given,
     * including null lists, which differ from empty lists in equals and hashCode.
     */
    public Title(@NotNull final String typename, @NotNull final String fullTitleId,
        @NotNull final String titleName, @Nullable final String publishToDatetime,
        @Nullable final String titleIntroductionSentence,
        @Nullable final List<TitleCast> titleCast, @Nullable final List<TitleStaff> titleStaff,
        @Nullable final Thumbnail1 thumbnail, @NotNull final List<Category> categories,
        @Nullable final Integer yearFrom, @Nullable final List<CountryNameList> countryNameList,
        @Nullable final TitleRating titleRating, @NotNull final VmQualityConsent qualityConsent,
        @NotNull final TitleDelivery titleDelivery, @NotNull final ServiceProvider serviceProvider,
        @Nullable final String copyrightSentence, @NotNull final Link link,
        @NotNull final SinglePacksRepresented singlePacksRepresented,
        @NotNull final TrailerPacksRepresented trailerPacksRepresented) {
      // checkNotNull throws with the given message when the value is null, so a malformed response
      // fails at construction rather than later.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
      this.titleName = Utils.checkNotNull(titleName, "titleName == null");
      this.publishToDatetime = publishToDatetime;
      this.titleIntroductionSentence = titleIntroductionSentence;
      this.titleCast = titleCast;
      this.titleStaff = titleStaff;
      this.thumbnail = thumbnail;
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
    public String publishToDatetime() {
      return this.publishToDatetime;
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
    public Link link() {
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
     * Writes fields in the same order and with the same ResponseField entries that Mapper.map()
     * reads.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], typename);
          // ID and DATETIME values are written as custom scalars, matching the CustomTypeField
          // casts in fields, not as plain strings.
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], fullTitleId);
          writer.writeString(fields[2], titleName);
          writer.writeCustom((ResponseField.CustomTypeField) fields[3], publishToDatetime);
          writer.writeString(fields[4], titleIntroductionSentence);
          // Each element is cast to the list's declared item type. A list holding anything else
          // fails here with a ClassCastException.
          writer.writeList(fields[5], titleCast, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object items_item : items) {
                listItemWriter.writeObject(((TitleCast) items_item).marshaller());
              }
            }
          });
          writer.writeList(fields[6], titleStaff, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object items_item : items) {
                listItemWriter.writeObject(((TitleStaff) items_item).marshaller());
              }
            }
          });
          // A null thumbnail is written as a null object. Calling marshaller() on it would throw.
          writer.writeObject(fields[7], thumbnail != null ? thumbnail.marshaller() : null);
          writer.writeList(fields[8], categories, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object items_item : items) {
                listItemWriter.writeObject(((Category) items_item).marshaller());
              }
            }
          });
          writer.writeInt(fields[9], yearFrom);
          writer.writeList(fields[10], countryNameList, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (final Object items_item : items) {
                listItemWriter.writeObject(((CountryNameList) items_item).marshaller());
              }
            }
          });
          writer.writeObject(fields[11], titleRating != null ? titleRating.marshaller() : null);
          // The enum is written as its raw string because fields[12] is declared with forString.
          // Writing and reading then use the same string form, and the Mapper turns it back into
          // VmQualityConsent.
          writer.writeString(fields[12], qualityConsent.rawValue());
          // titleDelivery and the fields below are non-null by construction, so their marshallers
          // are called without a null check.
          writer.writeObject(fields[13], titleDelivery.marshaller());
          writer.writeObject(fields[14], serviceProvider.marshaller());
          writer.writeString(fields[15], copyrightSentence);
          writer.writeObject(fields[16], link.marshaller());
          writer.writeObject(fields[17], singlePacksRepresented.marshaller());
          writer.writeObject(fields[18], trailerPacksRepresented.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // The string is built on first call and reused afterwards. If two threads race, both build
      // equal strings and either result may be kept.
      if ($toString == null) {
        $toString = StringBuilderFactory.newBuilder("Title{__typename=").append(typename)
          .append(", fullTitleId=").append(fullTitleId)
          .append(", titleName=").append(titleName)
          .append(", publishToDatetime=").append(publishToDatetime)
          .append(", titleIntroductionSentence=").append(titleIntroductionSentence)
          .append(", titleCast=").append(titleCast)
          .append(", titleStaff=").append(titleStaff)
          .append(", thumbnail=").append(thumbnail)
          .append(", categories=").append(categories)
          .append(", yearFrom=").append(yearFrom)
          .append(", countryNameList=").append(countryNameList)
          .append(", titleRating=").append(titleRating)
          .append(", qualityConsent=").append(qualityConsent)
          .append(", titleDelivery=").append(titleDelivery)
          .append(", serviceProvider=").append(serviceProvider)
          .append(", copyrightSentence=").append(copyrightSentence)
          .append(", link=").append(link)
          .append(", singlePacksRepresented=").append(singlePacksRepresented)
          .append(", trailerPacksRepresented=").append(trailerPacksRepresented)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Title) {
        Title that = (Title) o;
        return this.typename.equals(that.typename)
         && this.fullTitleId.equals(that.fullTitleId)
         && this.titleName.equals(that.titleName)
         && ((this.publishToDatetime == null) ? (that.publishToDatetime == null) : this.publishToDatetime.equals(that.publishToDatetime))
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
      // The hash is computed once and cached. This is valid because every field is a final
      // reference.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= fullTitleId.hashCode();
        h *= 1000003;
        h ^= titleName.hashCode();
        h *= 1000003;
        h ^= (publishToDatetime == null) ? 0 : publishToDatetime.hashCode();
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
        // $hashCode is stored before the volatile flag is set. Any thread that sees
        // $hashCodeMemoized as true will therefore also see the finished hash. Two threads may
        // both compute it, but they get the same value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Sub-mappers are created once per Mapper and reused for every list element and nested object
     * this Mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Title> {
      public final TitleCast.Mapper titleCastFieldMapper = new TitleCast.Mapper();

      public final TitleStaff.Mapper titleStaffFieldMapper = new TitleStaff.Mapper();

      public final Thumbnail1.Mapper thumbnailFieldMapper = new Thumbnail1.Mapper();

      public final Category.Mapper categoryFieldMapper = new Category.Mapper();

      public final CountryNameList.Mapper countryNameListFieldMapper = new CountryNameList.Mapper();

      public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

      public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

      public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

      public final Link.Mapper linkFieldMapper = new Link.Mapper();

      public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

      public final TrailerPacksRepresented.Mapper trailerPacksRepresentedFieldMapper = new TrailerPacksRepresented.Mapper();

      @Override
      public Title map(ResponseReader reader) {
        // Values are read through the same ResponseField entries the marshaller writes, so names
        // and types stay in step between reading and writing.
        final String typename = reader.readString(fields[0]);
        final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String titleName = reader.readString(fields[2]);
        // The DATETIME scalar is kept as a String. Comparisons in equals use plain string
        // equality, not time equality.
        final String publishToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[3]);
        final String titleIntroductionSentence = reader.readString(fields[4]);
        // Each list element is read as a nested object and mapped by the shared sub-mapper for its
        // type.
        final List<TitleCast> titleCast = reader.readList(fields[5], new ResponseReader.ListReader<TitleCast>() {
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
        final List<TitleStaff> titleStaff = reader.readList(fields[6], new ResponseReader.ListReader<TitleStaff>() {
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
        final Thumbnail1 thumbnail = reader.readObject(fields[7], new ResponseReader.ObjectReader<Thumbnail1>() {
          @Override
          public Thumbnail1 read(ResponseReader reader) {
            return thumbnailFieldMapper.map(reader);
          }
        });
        final List<Category> categories = reader.readList(fields[8], new ResponseReader.ListReader<Category>() {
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
        // yearFrom stays an Integer so a missing year remains null rather than becoming 0.
        final Integer yearFrom = reader.readInt(fields[9]);
        final List<CountryNameList> countryNameList = reader.readList(fields[10], new ResponseReader.ListReader<CountryNameList>() {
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
        final TitleRating titleRating = reader.readObject(fields[11], new ResponseReader.ObjectReader<TitleRating>() {
          @Override
          public TitleRating read(ResponseReader reader) {
            return titleRatingFieldMapper.map(reader);
          }
        });
        final VmQualityConsent qualityConsent;
        String qualityConsentStr = reader.readString(fields[12]);
        // A missing qualityConsent string becomes null here and is passed on. The constructor's
        // non-null check then throws, so an absent value fails the whole Title mapping instead of
        // falling back to a default.
        qualityConsent = qualityConsentStr != null ? VmQualityConsent.safeValueOf(qualityConsentStr) : null;
        final TitleDelivery titleDelivery = reader.readObject(fields[13], new ResponseReader.ObjectReader<TitleDelivery>() {
          @Override
          public TitleDelivery read(ResponseReader reader) {
            return titleDeliveryFieldMapper.map(reader);
          }
        });
        final ServiceProvider serviceProvider = reader.readObject(fields[14], new ResponseReader.ObjectReader<ServiceProvider>() {
          @Override
          public ServiceProvider read(ResponseReader reader) {
            return serviceProviderFieldMapper.map(reader);
          }
        });
        final String copyrightSentence = reader.readString(fields[15]);
        final Link link = reader.readObject(fields[16], new ResponseReader.ObjectReader<Link>() {
          @Override
          public Link read(ResponseReader reader) {
            return linkFieldMapper.map(reader);
          }
        });
        final SinglePacksRepresented singlePacksRepresented = reader.readObject(fields[17], new ResponseReader.ObjectReader<SinglePacksRepresented>() {
          @Override
          public SinglePacksRepresented read(ResponseReader reader) {
            return singlePacksRepresentedFieldMapper.map(reader);
          }
        });
        final TrailerPacksRepresented trailerPacksRepresented = reader.readObject(fields[18], new ResponseReader.ObjectReader<TrailerPacksRepresented>() {
          @Override
          public TrailerPacksRepresented read(ResponseReader reader) {
            return trailerPacksRepresentedFieldMapper.map(reader);
          }
        });
        // All argument validation happens in the constructor. Any required field the reader
        // returned as null makes this call throw.
        return new Title(typename, fullTitleId, titleName, publishToDatetime, titleIntroductionSentence, titleCast, titleStaff, thumbnail, categories, yearFrom, countryNameList, titleRating, qualityConsent, titleDelivery, serviceProvider, copyrightSentence, link, singlePacksRepresented, trailerPacksRepresented);
      }
    }
  }

  /**
   * Price entry with a required id and an optional sale end time.
   */
  public static class PackPrice {
    /**
     * Indexes 0 to 2 are used directly by marshal() and Mapper.map(), so order must stay fixed.
     */
    public static final ResponseField[] fields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.emptyList()),
      ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.emptyList())
    };

    public final @NotNull String typename;

    public final @NotNull String packPriceId;

    public final @Nullable String saleToDatetime;

    // Lazily computed toString and hashCode values
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    /**
     * typename and packPriceId must be non-null. saleToDatetime may be null when no end time is
     * set.
     */
    public PackPrice(@NotNull final String typename, @NotNull final String packPriceId,
        @Nullable final String saleToDatetime) {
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
          writer.writeString(fields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) fields[1], packPriceId);
          // saleToDatetime may be null here. It is written under its DATETIME custom scalar field.
          writer.writeCustom((ResponseField.CustomTypeField) fields[2], saleToDatetime);
        }
      };
    }

    @Override
    public String toString() {
      // Built once and reused. The fields are final, so the cached text stays accurate.
      if ($toString == null) {
        $toString = ReportUtils.finish(StringBuilderFactory.newBuilder("PackPrice{__typename=").append(typename)
          .append(", packPriceId=").append(packPriceId)
          .append(", saleToDatetime="), saleToDatetime, "}");
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof PackPrice) {
        PackPrice that = (PackPrice) o;
        // saleToDatetime is compared null-safely because it is the only optional field.
        return this.typename.equals(that.typename)
         && this.packPriceId.equals(that.packPriceId)
         && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Same multiply-and-XOR scheme as Title. The value is written before the volatile flag so
      // readers see a complete hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= packPriceId.hashCode();
        h *= 1000003;
        h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    /**
     * Reads the three fields by index and relies on the constructor to reject a missing typename
     * or packPriceId.
     */
    public static final class Mapper implements ResponseFieldMapper<PackPrice> {
      @Override
      public PackPrice map(ResponseReader reader) {
        final String typename = reader.readString(fields[0]);
        final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
        final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
        return new PackPrice(typename, packPriceId, saleToDatetime);
      }
    }
  }
}
