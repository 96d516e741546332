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
import jp.co.weltalin.gyao.android.network.aggregator.type.VmQualityConsent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ArgumentMapBuilder2;

/**
 * This is a single GraphQL query whose only variable is id. Title and PackPrice are value types
 * read from its response.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
    public final SinglePackRepresentedAllQuery.Variables variables;

    public static final class Variables extends Operation.Variables {
        /**
         * This is transient, so Java serialization skips it and only id travels with the object.
         * It is a LinkedHashMap so that valueMap() reports variables in insertion order.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        public final String id;

        public Variables(@NotNull String id) {
            this.id = id;
            // The map entry and the id field must hold the same value. valueMap() reads the map,
            // while the marshaller reads the field.
            this.valueMap.put("id", id);
        }

        @NotNull
        public String id() {
            return this.id;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) {
                    // This writes the variable as the custom ID scalar, not as a plain string. The
                    // name "id" must match the key used in valueMap.
                    writer.writeCustom("id", CustomType.ID, SinglePackRepresentedAllQuery.Variables.this.id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // This returns a read-only view of the live map, so callers can see entries but cannot
            // add or replace them.
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * This is an immutable value object for one title in the response. It is built by Mapper and
     * written back by marshaller().
     */
    public static class Title {
        /**
         * Each position in this array is an index used by both marshaller() and Mapper.map(), so
         * adding, removing or reordering an entry means updating both indices. The boolean
         * argument marks whether the field is optional. Fields passed false here are the ones the
         * constructor rejects when null, so keep the two in step. The thumbnail entry alone
         * carries an argument map, built by ArgumentMapBuilder2.
         */
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("fullTitleId", "fullTitleId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleName", "titleName", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("titleIntroductionSentence", "titleIntroductionSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleCast", "titleCast", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("titleStaff", "titleStaff", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.build(1, "resolution", "R4X3_H480"), true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("categories", "categories", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forInt("yearFrom", "yearFrom", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forList("countryNameList", "countryNameList", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleRating", "titleRating", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("qualityConsent", "qualityConsent", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("titleDelivery", "titleDelivery", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("serviceProvider", "serviceProvider", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forString("copyrightSentence", "copyrightSentence", null, true, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("link", "link", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forObject("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.<ResponseField.Condition>emptyList())};

        // Lazily computed and cached results of toString() and hashCode().
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String typename;

        @NotNull
        public final String fullTitleId;

        @NotNull
        public final String titleName;

        @Nullable
        public final String titleIntroductionSentence;

        @Nullable
        public final List<TitleCast> titleCast;

        @Nullable
        public final List<TitleStaff> titleStaff;

        @Nullable
        public final Thumbnail1 thumbnail;

        @NotNull
        public final List<Category> categories;

        @Nullable
        public final Integer yearFrom;

        @Nullable
        public final List<CountryNameList> countryNameList;

        @Nullable
        public final TitleRating titleRating;

        @NotNull
        public final VmQualityConsent qualityConsent;

        @NotNull
        public final TitleDelivery titleDelivery;

        @NotNull
        public final ServiceProvider serviceProvider;

        @Nullable
        public final String copyrightSentence;

        @NotNull
        public final Link1 link;

        @NotNull
        public final SinglePacksRepresented singlePacksRepresented;

        @NotNull
        public final TrailerPacksRepresented trailerPacksRepresented;

        public Title(@NotNull String typename, @NotNull String fullTitleId, @NotNull String titleName, @Nullable String titleIntroductionSentence, @Nullable List<TitleCast> titleCast, @Nullable List<TitleStaff> titleStaff, @Nullable Thumbnail1 thumbnail, @NotNull List<Category> categories, @Nullable Integer yearFrom, @Nullable List<CountryNameList> countryNameList, @Nullable TitleRating titleRating, @NotNull VmQualityConsent qualityConsent, @NotNull TitleDelivery titleDelivery, @NotNull ServiceProvider serviceProvider, @Nullable String copyrightSentence, @NotNull Link1 link, @NotNull SinglePacksRepresented singlePacksRepresented, @NotNull TrailerPacksRepresented trailerPacksRepresented) {
            // Only fields marked @NotNull are checked; each failure names the GraphQL field. The
            // optional fields are stored as given and may be null.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.fullTitleId = Utils.checkNotNull(fullTitleId, "fullTitleId == null");
            this.titleName = Utils.checkNotNull(titleName, "titleName == null");
            this.titleIntroductionSentence = titleIntroductionSentence;
            this.titleCast = titleCast;
            this.titleStaff = titleStaff;
            this.thumbnail = thumbnail;
            // This checks only the list reference. The elements inside it are not checked for
            // null.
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
        public Link1 link() {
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
         * This serializes the object back into response form. It produces the same shape that
         * Mapper.map() reads.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @SuppressWarnings({"unchecked", "CheckResult"})
                @Override
                public void marshal(ResponseWriter writer) {
                    // The writes follow the order of the fields array. Each one must use the same
                    // index as the matching read in Mapper.map().
                    writer.writeString(fields[0], Title.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], Title.this.fullTitleId);
                    writer.writeString(fields[2], Title.this.titleName);
                    writer.writeString(fields[3], Title.this.titleIntroductionSentence);
                    // The list element cast is unchecked. It holds only because titleCast is
                    // declared as List<TitleCast>.
                    writer.writeList(fields[4], Title.this.titleCast, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TitleCast $item : (List<TitleCast>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeList(fields[5], Title.this.titleStaff, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (TitleStaff $item : (List<TitleStaff>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    // Optional objects pass a null marshaller when absent. Required objects below
                    // are dereferenced directly, which relies on the constructor's null checks.
                    writer.writeObject(fields[6], Title.this.thumbnail != null ? Title.this.thumbnail.marshaller() : null);
                    writer.writeList(fields[7], Title.this.categories, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (Category $item : (List<Category>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeInt(fields[8], Title.this.yearFrom);
                    writer.writeList(fields[9], Title.this.countryNameList, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (CountryNameList $item : (List<CountryNameList>) items) {
                                listItemWriter.writeObject($item.marshaller());
                            }
                        }
                    });
                    writer.writeObject(fields[10], Title.this.titleRating != null ? Title.this.titleRating.marshaller() : null);
                    // The enum goes out as its raw string value, mirroring the forString entry at
                    // index 11. qualityConsent is never null here because the constructor requires
                    // it.
                    writer.writeString(fields[11], Title.this.qualityConsent.rawValue());
                    writer.writeObject(fields[12], Title.this.titleDelivery.marshaller());
                    writer.writeObject(fields[13], Title.this.serviceProvider.marshaller());
                    writer.writeString(fields[14], Title.this.copyrightSentence);
                    writer.writeObject(fields[15], Title.this.link.marshaller());
                    writer.writeObject(fields[16], Title.this.singlePacksRepresented.marshaller());
                    writer.writeObject(fields[17], Title.this.trailerPacksRepresented.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // This is cached on first call and relies on every field being final. Two threads may
            // both build the string, which gives equal results, so the race costs only a duplicate
            // allocation.
            if ($toString == null) {
                $toString = "Title{"
                    + "__typename=" + this.typename + ", "
                    + "fullTitleId=" + this.fullTitleId + ", "
                    + "titleName=" + this.titleName + ", "
                    + "titleIntroductionSentence=" + this.titleIntroductionSentence + ", "
                    + "titleCast=" + this.titleCast + ", "
                    + "titleStaff=" + this.titleStaff + ", "
                    + "thumbnail=" + this.thumbnail + ", "
                    + "categories=" + this.categories + ", "
                    + "yearFrom=" + this.yearFrom + ", "
                    + "countryNameList=" + this.countryNameList + ", "
                    + "titleRating=" + this.titleRating + ", "
                    + "qualityConsent=" + this.qualityConsent + ", "
                    + "titleDelivery=" + this.titleDelivery + ", "
                    + "serviceProvider=" + this.serviceProvider + ", "
                    + "copyrightSentence=" + this.copyrightSentence + ", "
                    + "link=" + this.link + ", "
                    + "singlePacksRepresented=" + this.singlePacksRepresented + ", "
                    + "trailerPacksRepresented=" + this.trailerPacksRepresented
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            // Optional fields compare equal when both sides are null. Required fields are
            // dereferenced directly, which is safe only because the constructor rejects null for
            // them.
            if (o == this) {
                return true;
            }
            if (o instanceof Title) {
                Title that = (Title) o;
                return this.typename.equals(that.typename)
                 && this.fullTitleId.equals(that.fullTitleId)
                 && this.titleName.equals(that.titleName)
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
            // Each step multiplies h by 1000003 and XORs in the next field's hash; int overflow
            // wraps silently. Null optional fields contribute 0. Changing the field order changes
            // every hash. The fields used must stay the same as those compared in equals(), or
            // equal objects would hash differently.
            if (!$hashCodeMemoized) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.fullTitleId.hashCode();
                h *= 1000003;
                h ^= this.titleName.hashCode();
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
                // Two threads may both compute h before either sets the flag. That is harmless,
                // because the inputs are final and every run gives the same value.
                $hashCode = h;
                // The flag is set only after $hashCode is stored. Because both are volatile, a
                // thread that sees the flag as true also sees the finished hash. Swapping these
                // two lines could let a reader return the default 0.
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Title> {
            /**
             * The child mappers are created once per Mapper and then reused for every list item
             * and nested object that this Mapper reads.
             */
            public final TitleCast.Mapper titleCastFieldMapper = new TitleCast.Mapper();

            public final TitleStaff.Mapper titleStaffFieldMapper = new TitleStaff.Mapper();

            public final Thumbnail1.Mapper thumbnailFieldMapper = new Thumbnail1.Mapper();

            public final Category.Mapper categoryFieldMapper = new Category.Mapper();

            public final CountryNameList.Mapper countryNameListFieldMapper = new CountryNameList.Mapper();

            public final TitleRating.Mapper titleRatingFieldMapper = new TitleRating.Mapper();

            public final TitleDelivery.Mapper titleDeliveryFieldMapper = new TitleDelivery.Mapper();

            public final ServiceProvider.Mapper serviceProviderFieldMapper = new ServiceProvider.Mapper();

            public final Link1.Mapper link1FieldMapper = new Link1.Mapper();

            public final SinglePacksRepresented.Mapper singlePacksRepresentedFieldMapper = new SinglePacksRepresented.Mapper();

            public final TrailerPacksRepresented.Mapper trailerPacksRepresentedFieldMapper = new TrailerPacksRepresented.Mapper();

            @Override
            public Title map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // The ID custom scalar is read as a String. No parsing or validation of its format
                // happens here.
                final String fullTitleId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                final String titleName = reader.readString(fields[2]);
                // This field is optional. A missing value is kept as null and passed through
                // unchecked.
                final String titleIntroductionSentence = reader.readString(fields[3]);
                // If the list itself is absent, titleCast stays null. Each present element is
                // mapped by the shared titleCastFieldMapper.
                final List<TitleCast> titleCast = reader.readList(fields[4], new ResponseReader.ListReader<TitleCast>() {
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
                final List<TitleStaff> titleStaff = reader.readList(fields[5], new ResponseReader.ListReader<TitleStaff>() {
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
                final Thumbnail1 thumbnail = reader.readObject(fields[6], new ResponseReader.ObjectReader<Thumbnail1>() {
                    @Override
                    public Thumbnail1 read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                // categories is required, so an absent list is rejected later by the constructor.
                final List<Category> categories = reader.readList(fields[7], new ResponseReader.ListReader<Category>() {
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
                // This stays a boxed Integer so that an absent year can remain null instead of
                // becoming 0.
                final Integer yearFrom = reader.readInt(fields[8]);
                final List<CountryNameList> countryNameList = reader.readList(fields[9], new ResponseReader.ListReader<CountryNameList>() {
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
                final TitleRating titleRating = reader.readObject(fields[10], new ResponseReader.ObjectReader<TitleRating>() {
                    @Override
                    public TitleRating read(ResponseReader reader) {
                        return titleRatingFieldMapper.map(reader);
                    }
                });
                final VmQualityConsent qualityConsent;
                final String qualityConsent1 = reader.readString(fields[11]);
                // An absent qualityConsent stays null here rather than being mapped. The
                // constructor then rejects it with "qualityConsent == null", because the field is
                // required.
                qualityConsent = qualityConsent1 != null ? VmQualityConsent.safeValueOf(qualityConsent1) : null;
                final TitleDelivery titleDelivery = reader.readObject(fields[12], new ResponseReader.ObjectReader<TitleDelivery>() {
                    @Override
                    public TitleDelivery read(ResponseReader reader) {
                        return titleDeliveryFieldMapper.map(reader);
                    }
                });
                final ServiceProvider serviceProvider = reader.readObject(fields[13], new ResponseReader.ObjectReader<ServiceProvider>() {
                    @Override
                    public ServiceProvider read(ResponseReader reader) {
                        return serviceProviderFieldMapper.map(reader);
                    }
                });
                final String copyrightSentence = reader.readString(fields[14]);
                final Link1 link = reader.readObject(fields[15], new ResponseReader.ObjectReader<Link1>() {
                    @Override
                    public Link1 read(ResponseReader reader) {
                        return link1FieldMapper.map(reader);
                    }
                });
                final SinglePacksRepresented singlePacksRepresented = reader.readObject(fields[16], new ResponseReader.ObjectReader<SinglePacksRepresented>() {
                    @Override
                    public SinglePacksRepresented read(ResponseReader reader) {
                        return singlePacksRepresentedFieldMapper.map(reader);
                    }
                });
                final TrailerPacksRepresented trailerPacksRepresented = reader.readObject(fields[17], new ResponseReader.ObjectReader<TrailerPacksRepresented>() {
                    @Override
                    public TrailerPacksRepresented read(ResponseReader reader) {
                        return trailerPacksRepresentedFieldMapper.map(reader);
                    }
                });
                // The constructor enforces the required fields. A response that lacks any of them
                // fails here with a NullPointerException naming the field, not later at the point
                // of use.
                return new Title(typename, fullTitleId, titleName, titleIntroductionSentence, titleCast, titleStaff, thumbnail, categories, yearFrom, countryNameList, titleRating, qualityConsent, titleDelivery, serviceProvider, copyrightSentence, link, singlePacksRepresented, trailerPacksRepresented);
            }
        }
    }

    /**
     * This is an immutable value holding the price identifier and an optional sale end time.
     */
    public static class PackPrice {
        /**
         * saleToDatetime uses the DATETIME custom scalar but is held as a raw String. Index order
         * here must match marshaller() and Mapper.map().
         */
        public static final ResponseField[] fields = {ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("packPriceId", "packPriceId", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()), ResponseField.forCustomType("saleToDatetime", "saleToDatetime", null, true, CustomType.DATETIME, Collections.<ResponseField.Condition>emptyList())};

        // Lazily computed and cached results of toString() and hashCode().
        public transient volatile String $toString;

        public transient volatile int $hashCode;

        public transient volatile boolean $hashCodeMemoized;

        @NotNull
        public final String typename;

        @NotNull
        public final String packPriceId;

        @Nullable
        public final String saleToDatetime;

        /**
         * typename and packPriceId are required and throw when null. saleToDatetime may be null.
         */
        public PackPrice(@NotNull String typename, @NotNull String packPriceId, @Nullable String saleToDatetime) {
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
                    writer.writeString(fields[0], PackPrice.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) fields[1], PackPrice.this.packPriceId);
                    // Null is passed straight to the writer when no sale end time is present.
                    writer.writeCustom((ResponseField.CustomTypeField) fields[2], PackPrice.this.saleToDatetime);
                }
            };
        }

        @Override
        public String toString() {
            // This follows the same caching rule as Title.toString(): it is built once from final
            // fields, and a race only repeats the work.
            if ($toString == null) {
                $toString = "PackPrice{"
                    + "__typename=" + this.typename + ", "
                    + "packPriceId=" + this.packPriceId + ", "
                    + "saleToDatetime=" + this.saleToDatetime
                    + "}";
            }
            return $toString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            // A null saleToDatetime on both sides counts as equal.
            if (o instanceof PackPrice) {
                PackPrice that = (PackPrice) o;
                return this.typename.equals(that.typename)
                 && this.packPriceId.equals(that.packPriceId)
                 && ((this.saleToDatetime == null) ? (that.saleToDatetime == null) : this.saleToDatetime.equals(that.saleToDatetime));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!$hashCodeMemoized) {
                // Worked example: h starts at 1 and becomes 1000003. If typename hashed to 5, h
                // would be 1000003 ^ 5 = 1000006. The next multiply gives 1000009000018, which
                // wraps to -718379950 as an int.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.packPriceId.hashCode();
                h *= 1000003;
                // An absent saleToDatetime contributes 0, so null and non-null values hash
                // differently in almost every case.
                h ^= (saleToDatetime == null) ? 0 : saleToDatetime.hashCode();
                $hashCode = h;
                $hashCodeMemoized = true;
            }
            return $hashCode;
        }

        /**
         * This mapper holds no state, so one instance can be reused for any number of reads.
         */
        public static final class Mapper implements ResponseFieldMapper<PackPrice> {
            @Override
            public PackPrice map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                final String packPriceId = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // The datetime is read as an unparsed String. Any conversion to a time type
                // happens elsewhere.
                final String saleToDatetime = reader.readCustomType((ResponseField.CustomTypeField) fields[2]);
                return new PackPrice(typename, packPriceId, saleToDatetime);
            }
        }
    }
}
