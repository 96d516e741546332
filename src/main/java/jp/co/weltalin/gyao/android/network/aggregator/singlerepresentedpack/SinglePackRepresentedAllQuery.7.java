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

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ToStringHelper;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;
import unnamed.ArgumentMapBuilder2;

/**
 * This query takes one variable, id. Its response types are immutable value classes, each with a
 * marshaller for writing back and a Mapper for reading.
 */
public final class SinglePackRepresentedAllQuery
        implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
    public final SinglePackRepresentedAllQuery.Variables variables;

    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps this map out of Java serialization. It mirrors the id field for
         * valueMap().
         */
        public final transient Map<String, Object> values = new LinkedHashMap<>();

        public final @NotNull String id;

        public Variables(@NotNull String id) {
            this.id = id;
            // The key must stay "id", matching the name the marshaller writes, so that valueMap()
            // and the marshalled input agree.
            this.values.put("id", id);
        }

        public @NotNull String id() {
            return id;
        }

        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) {
                    // id is written as the ID custom type, not as a plain string field.
                    writer.writeCustom("id", CustomType.ID, SinglePackRepresentedAllQuery.Variables.this.id);
                }
            };
        }

        @Override public Map<String, Object> valueMap() {
            // Callers get a read-only view of values. It cannot be changed through the view but
            // reflects the backing map.
            return Collections.unmodifiableMap(values);
        }
    }

    /**
     * One represented trailer pack. Every field is required except thumbnail, which is requested
     * with a resolution argument and may be absent.
     */
    public static class TrailerPacksRepresented1 {
        /**
         * Entry order is a contract. marshal() and Mapper.map() address fields by index, so
         * inserting or reordering an entry shifts every later index and pairs reads and writes
         * with the wrong field.
         */
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("representativeFullPackId", "representativeFullPackId", null, false, CustomType.ID, Collections.emptyList()),
                ResponseField.forString("packName", "packName", null, false, Collections.emptyList()),
                ResponseField.forObject("thumbnail", "thumbnail", ArgumentMapBuilder2.mapOf(1, "resolution", "R4X3_H480"), true, Collections.emptyList()),
                ResponseField.forObject("title", "title", null, false, Collections.emptyList()),
                ResponseField.forInt("playTime", "playTime", null, false, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String representativeFullPackId;

        public final @NotNull String packName;

        /**
         * This is null when the response omits the thumbnail. Writers, equals and hashCode all
         * handle that case explicitly.
         */
        public final @Nullable Thumbnail3 thumbnail;

        public final @NotNull Title2 title;

        public final int playTime;

        /**
         * These caches are transient, so Java serialization skips them, and volatile, so other
         * threads see their writes. Caching is valid only because every field is final.
         */
        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public TrailerPacksRepresented1(@NotNull String typename, @NotNull String representativeFullPackId,
                @NotNull String packName, @Nullable Thumbnail3 thumbnail, @NotNull Title2 title, int playTime
        ) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.representativeFullPackId = Utils.checkNotNull(representativeFullPackId, "representativeFullPackId == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.thumbnail = thumbnail;
            // title is required. A null from the reader makes this throw NullPointerException with
            // the given message instead of building a half-filled object.
            this.title = Utils.checkNotNull(title, "title == null");
            this.playTime = playTime;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull String representativeFullPackId() {
            return representativeFullPackId;
        }

        public @NotNull String packName() {
            return packName;
        }

        public @Nullable Thumbnail3 thumbnail() {
            return thumbnail;
        }

        public @NotNull Title2 title() {
            return title;
        }

        public int playTime() {
            return playTime;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    // This cast holds only while slot 1 is built with forCustomType. Putting
                    // another kind of field in that slot makes it throw ClassCastException.
                    writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], representativeFullPackId);
                    writer.writeString(responseFields[2], packName);
                    // A missing thumbnail is passed to writeObject as null rather than skipped, so
                    // the optional field is still written.
                    writer.writeObject(responseFields[3], thumbnail != null ? thumbnail.marshaller() : null);
                    writer.writeObject(responseFields[4], title.marshaller());
                    writer.writeInt(responseFields[5], playTime);
                }
            };
        }

        @Override public String toString() {
            // Threads racing here may each build the string. Every build yields the same text, so
            // whichever write lands last gives the same result.
            if (toStringCache == null) {
                toStringCache = ToStringHelper.appendIntAndClose(StringBuilderFactory.create("TrailerPacksRepresented1{__typename=")
                        .append(typename).append(", representativeFullPackId=").append(representativeFullPackId)
                        .append(", packName=").append(packName).append(", thumbnail=").append(thumbnail)
                        .append(", title=").append(title).append(", playTime="), playTime, "}");
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented1) {
                TrailerPacksRepresented1 that = (TrailerPacksRepresented1) o;
                // This compares exactly the fields hashed below, so equal objects get equal hash
                // codes. thumbnail is compared null-safely because it is the only optional field.
                return this.typename.equals(that.typename) && this.representativeFullPackId.equals(that.representativeFullPackId) && this.packName.equals(that.packName) && (this.thumbnail == null ? that.thumbnail == null : this.thumbnail.equals(that.thumbnail)) && this.title.equals(that.title) && this.playTime == that.playTime;
            }
            return false;
        }

        // Computed once and cached, as all fields are final.
        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                // Each step computes h = (h * 1000003) ^ fieldHash with int wrap-around. The first
                // step turns h = 1 into 1000003 before XOR with the typename hash, so changing the
                // field order changes the result.
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.representativeFullPackId.hashCode();
                h *= 1000003;
                h ^= this.packName.hashCode();
                h *= 1000003;
                // A missing thumbnail contributes 0, which matches equals treating two null
                // thumbnails as equal.
                h ^= (thumbnail == null) ? 0 : thumbnail.hashCode();
                h *= 1000003;
                h ^= this.title.hashCode();
                h *= 1000003;
                h ^= this.playTime;
                // The cache is written before the flag. Both are volatile, so a thread that sees
                // hashCodeComputed as true also sees the finished value. Swapping these two lines
                // could let such a thread return the default 0.
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented1> {
            /**
             * These mappers are created once per parent Mapper and reused for every map() call.
             */
            public final Thumbnail3.Mapper thumbnailMapper = new Thumbnail3.Mapper();

            public final Title2.Mapper titleMapper = new Title2.Mapper();

            @Override public TrailerPacksRepresented1 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final String representativeFullPackId = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                final String packName = reader.readString(responseFields[2]);
                final Thumbnail3 thumbnail = reader.readObject(responseFields[3], new ResponseReader.ObjectReader<Thumbnail3>() {
                    @Override public Thumbnail3 read(ResponseReader reader) {
                        return thumbnailMapper.map(reader);
                    }
                });
                final Title2 title = reader.readObject(responseFields[4], new ResponseReader.ObjectReader<Title2>() {
                    @Override public Title2 read(ResponseReader reader) {
                        return titleMapper.map(reader);
                    }
                });
                // The field is declared non-optional. readInt yields a boxed value, so a null here
                // would fail on unboxing rather than defaulting to 0.
                final int playTime = reader.readInt(responseFields[5]);
                return new TrailerPacksRepresented1(typename, representativeFullPackId, packName, thumbnail, title, playTime);
            }
        }
    }

    /**
     * One page of represented trailer packs together with its paging info. The list and pageInfo
     * are both required, though the list itself may be empty.
     */
    public static class TrailerPacksRepresented {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forList("trailerPacksRepresented", "trailerPacksRepresented", null, false, Collections.emptyList()),
                ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented;

        public final @NotNull PageInfo1 pageInfo;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public TrailerPacksRepresented(@NotNull String typename,
                @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented, @NotNull PageInfo1 pageInfo) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.trailerPacksRepresented = Utils.checkNotNull(trailerPacksRepresented, "trailerPacksRepresented == null");
            // A page without pageInfo is rejected here, so pageInfo() never returns null.
            this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull List<TrailerPacksRepresented1> trailerPacksRepresented() {
            return trailerPacksRepresented;
        }

        public @NotNull PageInfo1 pageInfo() {
            return pageInfo;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeList(responseFields[1], trailerPacksRepresented, new ResponseWriter.ListWriter() {
                        @Override public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            // This unchecked cast relies on the list handed to writeList being
                            // trailerPacksRepresented, which holds only TrailerPacksRepresented1
                            // items.
                            for (final TrailerPacksRepresented1 item : (List<TrailerPacksRepresented1>) items) {
                                listItemWriter.writeObject(item.marshaller());
                            }
                        }
                    });
                    writer.writeObject(responseFields[2], pageInfo.marshaller());
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = StringBuilderFactory.create("TrailerPacksRepresented{__typename=").append(typename)
                        .append(", trailerPacksRepresented=").append(trailerPacksRepresented)
                        .append(", pageInfo=").append(pageInfo).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof TrailerPacksRepresented) {
                TrailerPacksRepresented that = (TrailerPacksRepresented) o;
                // List equality is checked element by element and depends on order. The same packs
                // in a different order compare unequal and may hash differently.
                return this.typename.equals(that.typename) && this.trailerPacksRepresented.equals(that.trailerPacksRepresented) && this.pageInfo.equals(that.pageInfo);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.trailerPacksRepresented.hashCode();
                h *= 1000003;
                h ^= this.pageInfo.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<TrailerPacksRepresented> {
            public final TrailerPacksRepresented1.Mapper trailerPacksRepresented1Mapper = new TrailerPacksRepresented1.Mapper();

            public final PageInfo1.Mapper pageInfo1Mapper = new PageInfo1.Mapper();

            @Override public TrailerPacksRepresented map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // Each list entry is read as a nested object and built by the one item mapper held
                // in this Mapper.
                final List<TrailerPacksRepresented1> trailerPacksRepresented = reader.readList(responseFields[1], new ResponseReader.ListReader<TrailerPacksRepresented1>() {
                    @Override public TrailerPacksRepresented1 read(ResponseReader.ListItemReader reader) {
                        return reader.readObject(new ResponseReader.ObjectReader<TrailerPacksRepresented1>() {
                            @Override public TrailerPacksRepresented1 read(ResponseReader reader) {
                                return trailerPacksRepresented1Mapper.map(reader);
                            }
                        });
                    }
                });
                final PageInfo1 pageInfo = reader.readObject(responseFields[2], new ResponseReader.ObjectReader<PageInfo1>() {
                    @Override public PageInfo1 read(ResponseReader reader) {
                        return pageInfo1Mapper.map(reader);
                    }
                });
                return new TrailerPacksRepresented(typename, trailerPacksRepresented, pageInfo);
            }
        }
    }

    /**
     * Paging state for a page. hasNextPage is always present. endCursor is optional and may be
     * null.
     */
    public static class PageInfo {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forBoolean("hasNextPage", "hasNextPage", null, false, Collections.emptyList()),
                ResponseField.forString("endCursor", "endCursor", null, true, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final boolean hasNextPage;

        public final @Nullable String endCursor;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public PageInfo(@NotNull String typename, boolean hasNextPage, @Nullable String endCursor) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.hasNextPage = hasNextPage;
            this.endCursor = endCursor;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public boolean hasNextPage() {
            return hasNextPage;
        }

        public @Nullable String endCursor() {
            return endCursor;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeBoolean(responseFields[1], hasNextPage);
                    writer.writeString(responseFields[2], endCursor);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = ReportUtils.appendAndClose(StringBuilderFactory.create("PageInfo{__typename=").append(typename)
                        .append(", hasNextPage=").append(hasNextPage).append(", endCursor="), endCursor, "}");
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof PageInfo) {
                PageInfo that = (PageInfo) o;
                // endCursor is compared null-safely, so two pages that both lack a cursor are
                // equal when their other fields match.
                return this.typename.equals(that.typename) && this.hasNextPage == that.hasNextPage && (this.endCursor == null ? that.endCursor == null : this.endCursor.equals(that.endCursor));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states still
                // hash apart.
                h ^= Boolean.valueOf(this.hasNextPage).hashCode();
                h *= 1000003;
                h ^= (endCursor == null) ? 0 : endCursor.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<PageInfo> {
            @Override public PageInfo map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // hasNextPage is declared non-optional and is unboxed here, so a null from the
                // reader fails rather than reading as false.
                final boolean hasNextPage = reader.readBoolean(responseFields[1]);
                final String endCursor = reader.readString(responseFields[2]);
                return new PageInfo(typename, hasNextPage, endCursor);
            }
        }
    }

    /**
     * Identifies a subscription pack by a required value of the ID custom type.
     */
    public static class SubscriptionPackPrice {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("subscriptionPackId", "subscriptionPackId", null, false, CustomType.ID, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String subscriptionPackId;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public SubscriptionPackPrice(@NotNull String typename, @NotNull String subscriptionPackId) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // Both fields are required, so a response without subscriptionPackId fails
            // construction here.
            this.subscriptionPackId = Utils.checkNotNull(subscriptionPackId, "subscriptionPackId == null");
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull String subscriptionPackId() {
            return subscriptionPackId;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], subscriptionPackId);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = ReportUtils.appendAndClose(StringBuilderFactory.create("SubscriptionPackPrice{__typename=")
                        .append(typename).append(", subscriptionPackId="), subscriptionPackId, "}");
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof SubscriptionPackPrice) {
                SubscriptionPackPrice that = (SubscriptionPackPrice) o;
                return this.typename.equals(that.typename) && this.subscriptionPackId.equals(that.subscriptionPackId);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.subscriptionPackId.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<SubscriptionPackPrice> {
            @Override public SubscriptionPackPrice map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final String subscriptionPackId = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                return new SubscriptionPackPrice(typename, subscriptionPackId);
            }
        }
    }

    /**
     * ultLink is read and written as the TRACKINGPARAMETERS custom type but held as a String.
     */
    public static class Tracking1 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @NotNull String ultLink;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public Tracking1(@NotNull String typename, @NotNull String ultLink) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @NotNull String ultLink() {
            return ultLink;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    writer.writeCustom((ResponseField.CustomTypeField) responseFields[1], ultLink);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = ReportUtils.appendAndClose(StringBuilderFactory.create("Tracking1{__typename=")
                        .append(typename).append(", ultLink="), ultLink, "}");
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Tracking1) {
                Tracking1 that = (Tracking1) o;
                return this.typename.equals(that.typename) && this.ultLink.equals(that.ultLink);
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.ultLink.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Tracking1> {
            @Override public Tracking1 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                // The custom-type read must use slot 1 as a CustomTypeField. A null result is
                // rejected by the constructor.
                final String ultLink = reader.readCustomType((ResponseField.CustomTypeField) responseFields[1]);
                return new Tracking1(typename, ultLink);
            }
        }
    }

    /**
     * A link whose tracking part is optional. A missing tracking object is kept as null.
     */
    public static class Link2 {
        public static final ResponseField[] responseFields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList())
        };
        public final @NotNull String typename;

        public final @Nullable Tracking1 tracking;

        public transient volatile String toStringCache;

        public transient volatile int hashCodeCache;

        public transient volatile boolean hashCodeComputed;

        public Link2(@NotNull String typename, @Nullable Tracking1 tracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.tracking = tracking;
        }

        public @NotNull String __typename() {
            return typename;
        }

        public @Nullable Tracking1 tracking() {
            return tracking;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override public void marshal(ResponseWriter writer) {
                    writer.writeString(responseFields[0], typename);
                    // Like thumbnail, a null tracking is passed to writeObject as null, not
                    // skipped.
                    writer.writeObject(responseFields[1], tracking != null ? tracking.marshaller() : null);
                }
            };
        }

        @Override public String toString() {
            if (toStringCache == null) {
                toStringCache = StringBuilderFactory.create("Link2{__typename=").append(typename)
                        .append(", tracking=").append(tracking).append("}").toString();
            }
            return toStringCache;
        }

        @Override public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Link2) {
                Link2 that = (Link2) o;
                return this.typename.equals(that.typename) && (this.tracking == null ? that.tracking == null : this.tracking.equals(that.tracking));
            }
            return false;
        }

        @Override public int hashCode() {
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A missing tracking contributes 0, which matches equals treating two null
                // trackings as equal.
                h ^= (tracking == null) ? 0 : tracking.hashCode();
                hashCodeCache = h;
                hashCodeComputed = true;
            }
            return hashCodeCache;
        }

        public static final class Mapper implements ResponseFieldMapper<Link2> {
            public final Tracking1.Mapper trackingMapper = new Tracking1.Mapper();

            @Override public Link2 map(ResponseReader reader) {
                final String typename = reader.readString(responseFields[0]);
                final Tracking1 tracking = reader.readObject(responseFields[1], new ResponseReader.ObjectReader<Tracking1>() {
                    @Override public Tracking1 read(ResponseReader reader) {
                        return trackingMapper.map(reader);
                    }
                });
                return new Link2(typename, tracking);
            }
        }
    }
}
