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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ArgumentMapBuilder2;

/**
 * The nested classes are immutable response models. Each pairs a FIELDS table with a marshaller
 * that writes the values back out and a Mapper that reads them in, both in FIELDS order.
 */
public final class TrailerPackRepresentedAllQuery
        implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables> {
    public final TrailerPackRepresentedAllQuery.Variables variables;

    public static final class Variables extends Operation.Variables {
        /**
         * This map is transient, so it is left out of Java serialization. LinkedHashMap keeps keys
         * in insertion order. Only the constructor fills it.
         */
        public final transient Map<String, Object> values = new LinkedHashMap<String, Object>();
        @NotNull public final String id;

        public Variables(@NotNull String id) {
            this.id = id;
            // The id is kept both in the field and in values. The marshaller reads the field and
            // valueMap reads the map, so both must hold the same value.
            values.put("id", id);
        }

        @NotNull public String id() {
            return id;
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) {
                    // The id is written as the ID custom type, not as a plain string.
                    writer.writeCustom("id", CustomType.ID, Variables.this.id);
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Returns a read-only view. Callers cannot add or remove variables, but the view still
            // reflects the backing map.
            return Collections.unmodifiableMap(values);
        }
    }

    /**
     * One pack entry in the represented list: identifiers, name, optional thumbnail, title and
     * play time.
     */
    public static class TrailerPacksRepresented1 {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID,
                        Collections.emptyList()),
                ResponseField.forString("packName", "packName", null, false,
                        Collections.emptyList()),
                ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.build(1, "resolution", "R4X3_H480"), true,
                        Collections.emptyList()),
                ResponseField.forObject("title", "title", null, false,
                        Collections.emptyList()),
                ResponseField.forInt("playTime", "playTime", null, false,
                        Collections.emptyList())
        };

        @NotNull public final String typename;
        @NotNull public final String representativeFullPackId;
        @NotNull public final String packName;
        @Nullable public final Thumbnail3 thumbnail;
        @NotNull public final Title2 title;
        public final int playTime;

        public transient volatile String stringCache;

        public transient volatile int hashCache;

        public transient volatile boolean hashCalculated;

        /**
         * Every required reference is passed through Utils.checkNotNull, which rejects null with
         * the given message. thumbnail is the only reference that may be null. playTime is a
         * primitive, so the model cannot express a missing play time.
         */
        public TrailerPacksRepresented1(@NotNull String typename,
                @NotNull String representativeFullPackId, @NotNull String packName,
                @Nullable Thumbnail3 thumbnail, @NotNull Title2 title, int playTime) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.thumbnail = thumbnail;
            this.title = Utils.checkNotNull(title, "title == null");
            this.playTime = playTime;
        }

        @NotNull public String __typename() {
            return this.typename;
        }

        @NotNull public String representativeFullPackId() {
            return this.representativeFullPackId;
        }

        @NotNull public String packName() {
            return this.packName;
        }

        @Nullable public Thumbnail3 thumbnail() {
            return this.thumbnail;
        }

        @NotNull public Title2 title() {
            return this.title;
        }

        public int playTime() {
            return this.playTime;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], representativeFullPackId);
                    writer.writeString(FIELDS[2], packName);
                    // thumbnail is optional. A null value is written as a null object rather than
                    // calling marshaller() on it.
                    writer.writeObject(FIELDS[3], thumbnail != null ? thumbnail.marshaller() : null);
                    // title is required and null-checked in the constructor, so marshaller() is
                    // called on it directly.
                    writer.writeObject(FIELDS[4], title.marshaller());
                    writer.writeInt(FIELDS[5], playTime);
                }
            };
        }

        /**
         * The string is built once and reused. This stays correct because every field is final. A
         * race can only build the same string twice.
         */
        @Override public String toString() {
            if (stringCache == null) {
                stringCache = "TrailerPacksRepresented1{"
                        + "__typename=" + typename + ", "
                        + "representativeFullPackId=" + representativeFullPackId + ", "
                        + "packName=" + packName + ", "
                        + "thumbnail=" + thumbnail + ", "
                        + "title=" + title + ", "
                        + "playTime=" + playTime
                        + "}";
            }
            return stringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented1) {
                TrailerPacksRepresented1 that = (TrailerPacksRepresented1) o;
                // __typename takes part in equality. Two packs with identical data but different
                // reported types are not equal.
                return this.typename.equals(that.typename)
                        && this.representativeFullPackId.equals(that.representativeFullPackId)
                        && this.packName.equals(that.packName)
                        && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail))
                        && this.title.equals(that.title)
                        && this.playTime == that.playTime;
            }
            return false;
        }

        /**
         * The hash is computed once and then reused. Two threads making the first call at once may
         * both compute it, which does no harm because every field is final and gives the same
         * result. Each step multiplies by 1000003 and XORs in one field, and int overflow wraps
         * silently. For example, the first step turns 1 into 1000003 before the __typename hash is
         * XORed in.
         */
        @Override public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= packName.hashCode();
                h *= 1000003;
                // A null thumbnail contributes 0, so hashCode stays defined for the optional
                // field.
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= title.hashCode();
                h *= 1000003;
                h ^= playTime;
                // hashCache is written before the volatile flag is set, so a thread that sees
                // hashCalculated as true also sees the finished hash. With the two writes swapped,
                // a thread could see the flag first and return the default 0.
                hashCache = h;
                hashCalculated = true;
            }
            return hashCache;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented1> {
            /**
             * The nested mappers are created once per Mapper and reused for every object it reads.
             */
            public final Thumbnail3.Mapper thumbnailFieldMapper = new Thumbnail3.Mapper();

            public final Title2.Mapper title2FieldMapper = new Title2.Mapper();

            @Override
            public TrailerPacksRepresented1 map(ResponseReader reader) {
                // Fields are read in FIELDS order and passed to the constructor, which runs the
                // null checks for required fields.
                final String __typename = reader.readString(FIELDS[0]);
                // The cast assumes the ID custom type is read back as a String. Any other mapping
                // fails here with ClassCastException.
                final String representativeFullPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                final String packName = reader.readString(FIELDS[2]);
                final Thumbnail3 thumbnail = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<Thumbnail3>() {
                    @Override
                    public Thumbnail3 read(ResponseReader reader) {
                        return thumbnailFieldMapper.map(reader);
                    }
                });
                final Title2 title = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<Title2>() {
                    @Override
                    public Title2 read(ResponseReader reader) {
                        return title2FieldMapper.map(reader);
                    }
                });
                final int playTime = reader.readInt(FIELDS[5]);
                return new TrailerPacksRepresented1(__typename, representativeFullPackId, packName, thumbnail, title, playTime);
            }
        }
    }

    /**
     * One page of represented packs together with its paging information. All three members are
     * required.
     */
    public static class TrailerPacksRepresented {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forList("trailerPacksRepresented", "trailerPacksRepresented", null, false,
                        Collections.emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, false,
                        Collections.emptyList())
        };

        @NotNull public final String __typename;
        @NotNull public final List<TrailerPacksRepresented1> trailerPacksRepresented;
        @NotNull public final PageInfo1 pageInfo;

        public transient volatile String stringCache;
        public transient volatile int hashCache;
        public transient volatile boolean hashCalculated;

        public TrailerPacksRepresented(@NotNull String __typename,
                @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented, @NotNull PageInfo1 pageInfo) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Only the reference is checked for null. The list is stored as given, not copied.
            this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @NotNull public List<TrailerPacksRepresented1> trailerPacksRepresented() {
            return this.trailerPacksRepresented;
        }

        @NotNull public PageInfo1 pageInfo() {
            return this.pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // Each element is written as a nested object through its own marshaller. The
                    // raw List is cast back because ListWriter receives it untyped. Elements must
                    // be non-null, since marshaller() is called on each one.
                    writer.writeList(FIELDS[1], trailerPacksRepresented, new ResponseWriter.ListWriter() {
                        @Override
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            for (final TrailerPacksRepresented1 trailerPacksRepresented1 : (List<TrailerPacksRepresented1>) items) {
                                listItemWriter.writeObject(trailerPacksRepresented1.marshaller());
                            }
                        }
                    });
                    writer.writeObject(FIELDS[2], pageInfo.marshaller());
                }
            };
        }

        @Override public String toString() {
            if (stringCache == null) {
                stringCache = "TrailerPacksRepresented{"
                        + "__typename=" + __typename + ", "
                        + "trailerPacksRepresented=" + trailerPacksRepresented + ", "
                        + "pageInfo=" + pageInfo
                        + "}";
            }
            return stringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented) {
                TrailerPacksRepresented that = (TrailerPacksRepresented) o;
                return this.__typename.equals(that.__typename)
                        && this.trailerPacksRepresented.equals(that.trailerPacksRepresented)
                        && this.pageInfo.equals(that.pageInfo);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // The list is hashed and compared by content. The cached hash and cached string
                // assume the list is not modified after construction. equals always reads the live
                // list, so changing the list later would make equal objects disagree on hashCode.
                h ^= trailerPacksRepresented.hashCode();
                h *= 1000003;
                h ^= pageInfo.hashCode();
                hashCache = h;
                hashCalculated = true;
            }
            return hashCache;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented> {
            public final TrailerPacksRepresented1.Mapper trailerPacksRepresented1FieldMapper = new TrailerPacksRepresented1.Mapper();

            public final PageInfo1.Mapper pageInfo1FieldMapper = new PageInfo1.Mapper();

            @Override
            public TrailerPacksRepresented map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Each list item is read as a nested object through the single
                // TrailerPacksRepresented1 mapper held by this Mapper.
                final List<TrailerPacksRepresented1> trailerPacksRepresented = reader.readList(FIELDS[1], new ResponseReader.ListReader<TrailerPacksRepresented1>() {
                    @Override
                    public TrailerPacksRepresented1 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<TrailerPacksRepresented1>() {
                            @Override
                            public TrailerPacksRepresented1 read(ResponseReader reader) {
                                return trailerPacksRepresented1FieldMapper.map(reader);
                            }
                        });
                    }
                });
                final PageInfo1 pageInfo = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageInfo1>() {
                    @Override
                    public PageInfo1 read(ResponseReader reader) {
                        return pageInfo1FieldMapper.map(reader);
                    }
                });
                return new TrailerPacksRepresented(__typename, trailerPacksRepresented, pageInfo);
            }
        }
    }

    /**
     * Paging state for a result page. hasNextPage is required, and endCursor is optional.
     */
    public static class PageInfo {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false,
                        Collections.emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false,
                        Collections.emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true,
                        Collections.emptyList())
        };

        @NotNull public final String __typename;
        public final boolean hasNextPage;
        @Nullable public final String endCursor;

        public transient volatile String stringCache;
        public transient volatile int hashCache;
        public transient volatile boolean hashCalculated;

        /**
         * endCursor is the only member allowed to be null. hasNextPage is a primitive and always
         * has a value.
         */
        public PageInfo(@NotNull String __typename, boolean hasNextPage,
                @Nullable String endCursor) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            this.endCursor = endCursor;
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        public boolean hasNextPage() {
            return this.hasNextPage;
        }

        @Nullable public String endCursor() {
            return this.endCursor;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    writer.writeBoolean(FIELDS[1], hasNextPage);
                    // A null endCursor is passed through and written as null.
                    writer.writeString(FIELDS[2], endCursor);
                }
            };
        }

        @Override public String toString() {
            if (stringCache == null) {
                stringCache = "PageInfo{"
                        + "__typename=" + __typename + ", "
                        + "hasNextPage=" + hasNextPage + ", "
                        + "endCursor=" + endCursor
                        + "}";
            }
            return stringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo) o;
                return this.__typename.equals(that.__typename)
                        && this.hasNextPage == that.hasNextPage
                        && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode is 1231 for true and 1237 for false, so the two paging states
                // always feed different values into the hash.
                h ^= Boolean.valueOf(hasNextPage).hashCode();
                h *= 1000003;
                // A null endCursor contributes 0 to the hash.
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                hashCache = h;
                hashCalculated = true;
            }
            return hashCache;
        }

        public static final class Mapper implements ResponseFieldMapper<PageInfo> {
            @Override
            public PageInfo map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                final boolean hasNextPage = reader.readBoolean(FIELDS[1]);
                final String endCursor = reader.readString(FIELDS[2]);
                return new PageInfo(__typename, hasNextPage, endCursor);
            }
        }
    }

    /**
     * Holds only a type name and a subscriptionPackId. Both are required.
     */
    public static class SubscriptionPackPrice {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.emptyList())
        };

        @NotNull public final String __typename;
        @NotNull public final String subscriptionPackId;

        public transient volatile String stringCache;

        public transient volatile int hashCache;

        public transient volatile boolean hashCalculated;

        /**
         * Both arguments are required, and a null one is rejected by checkNotNull with its
         * message.
         */
        public SubscriptionPackPrice(@NotNull String __typename, @NotNull String subscriptionPackId) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @NotNull public String subscriptionPackId() {
            return this.subscriptionPackId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // subscriptionPackId is written as the ID custom type, so it must stay at
                    // index 1 for the cast to hold.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], subscriptionPackId);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "SubscriptionPackPrice{"
                        + "__typename=" + __typename + ", "
                        + "subscriptionPackId=" + subscriptionPackId
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice) {
                SubscriptionPackPrice that = (SubscriptionPackPrice) o;
                return this.__typename.equals(that.__typename)
                        && this.subscriptionPackId.equals(that.subscriptionPackId);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                // Same scheme as the other models: start at 1, then multiply by 1000003 and XOR in
                // each field, in declaration order.
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= subscriptionPackId.hashCode();
                hashCache = h;
                hashCalculated = true;
            }
            return hashCache;
        }

        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
            @Override
            public SubscriptionPackPrice map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The cast assumes the ID custom type is read back as a String. Any other mapping
                // fails here with ClassCastException.
                final String subscriptionPackId = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new SubscriptionPackPrice(__typename, subscriptionPackId);
            }
        }
    }

    /**
     * Tracking data with a required ultLink of the TRACKINGPARAMETERS custom type.
     */
    public static class Tracking1 {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };

        @NotNull public final String __typename;
        @NotNull public final String ultLink;

        public transient volatile String stringCache;
        public transient volatile int hashCache;
        public transient volatile boolean hashCalculated;

        public Tracking1(@NotNull String __typename, @NotNull String ultLink) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @NotNull public String ultLink() {
            return this.ultLink;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // ultLink is written as the TRACKINGPARAMETERS custom type, so it must stay at
                    // index 1 for the cast to hold.
                    writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], ultLink);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Tracking1{"
                        + "__typename=" + __typename + ", "
                        + "ultLink=" + ultLink
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking1) {
                Tracking1 that = (Tracking1) o;
                return this.__typename.equals(that.__typename)
                        && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                // Same scheme as the other models. The order of the fields changes the result, so
                // keep it in step with FIELDS.
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                h ^= ultLink.hashCode();
                hashCache = h;
                hashCalculated = true;
            }
            return hashCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Tracking1> {
            @Override
            public Tracking1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // The cast assumes the TRACKINGPARAMETERS custom type is read back as a String.
                // Any other mapping fails here with ClassCastException.
                final String ultLink = (String) reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
                return new Tracking1(__typename, ultLink);
            }
        }
    }

    /**
     * A link whose tracking object is optional, as declared by the true nullable flag at
     * FIELDS[1].
     */
    public static class Link1 {
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
        };

        @NotNull public final String __typename;
        @Nullable public final Tracking1 tracking;

        public transient volatile String stringCache;
        public transient volatile int hashCache;
        public transient volatile boolean hashCalculated;

        /**
         * tracking may be null. Only __typename is checked.
         */
        public Link1(@NotNull String __typename, @Nullable Tracking1 tracking) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.tracking = tracking;
        }

        @NotNull public String __typename() {
            return this.__typename;
        }

        @Nullable public Tracking1 tracking() {
            return this.tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], __typename);
                    // A null tracking is written as a null object instead of calling marshaller()
                    // on it.
                    writer.writeObject(FIELDS[1], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (stringCache == null) {
                stringCache = "Link1{"
                        + "__typename=" + __typename + ", "
                        + "tracking=" + tracking
                        + "}";
            }
            return stringCache;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link1) {
                Link1 that = (Link1) o;
                return this.__typename.equals(that.__typename)
                        && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= __typename.hashCode();
                h *= 1000003;
                // A null tracking contributes 0 to the hash.
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashCache = h;
                hashCalculated = true;
            }
            return hashCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Link1> {
            /**
             * Created once per Mapper and reused for every tracking object this Mapper reads.
             */
            public final Tracking1.Mapper tracking1FieldMapper = new Tracking1.Mapper();

            @Override
            public Link1 map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // tracking is optional in FIELDS, so this read may yield null, and the constructor
                // accepts that.
                final Tracking1 tracking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Tracking1>() {
                    @Override
                    public Tracking1 read(ResponseReader reader) {
                        return tracking1FieldMapper.map(reader);
                    }
                });
                return new Link1(__typename, tracking);
            }
        }
    }
}
