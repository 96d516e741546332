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

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Query taking an id and a device. Each nested type below mirrors one selected response object,
 * with a Mapper that reads it and a marshaller that writes it back in the same field order.
 */
public final class RentalProgramQuery
        implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data, RentalProgramQuery.Variables> {
    public final RentalProgramQuery.Variables variables;

    public static final class Variables extends Operation.Variables {
        /**
         * transient keeps the map out of Java serialization. LinkedHashMap keeps id before device
         * when iterating. The map holds the same references as the fields.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();
        @NotNull
        public final String id;
        @NotNull
        public final VmDevice device;

        /**
         * Neither argument is checked for null here. A null device fails only later, when marshal
         * calls rawValue on it.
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
                public void marshal(InputFieldWriter writer) {
                    // The id is written as the ID custom type. The device is written as its raw
                    // string value, not as the Java enum name.
                    writer.writeCustom("id", CustomType.ID, RentalProgramQuery.Variables.this.id);
                    writer.writeString("device", RentalProgramQuery.Variables.this.device.rawValue());
                }
            };
        }

        @Override
        public Map<String, Object> valueMap() {
            // Callers get a read-only view of the live map, not a copy. put and remove on it throw
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

/**
     * 都度課金マルチパック
     */
    public static class MultiPacksRepresented {
        /**
         * Both the marshaller and the Mapper use these entries by position: index 0 is __typename
         * and index 1 is the list. The fourth argument, false, marks both fields as required.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("multiPacksRepresented", "multiPacksRepresented", null, false, Collections.emptyList())};
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        @NotNull
        public final String __typename;
        @NotNull
        public final List<RentalProgramQuery.MultiPacksRepresented1> multiPacksRepresented;

        public MultiPacksRepresented(@NotNull String __typename, @NotNull List<RentalProgramQuery.MultiPacksRepresented1> multiPacksRepresented) {
            // The Mapper passes what it read straight in. A missing required field in the response
            // therefore surfaces here as a NullPointerException with this message.
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.multiPacksRepresented = Utils.checkNotNull(multiPacksRepresented, "multiPacksRepresented == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public List<RentalProgramQuery.MultiPacksRepresented1> multiPacksRepresented() {
            return this.multiPacksRepresented;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MultiPacksRepresented.FIELDS[0], MultiPacksRepresented.this.__typename);
                    // Items are written in list order, each through its own marshaller, so every
                    // nested object is written using its own FIELDS.
                    writer.writeList(MultiPacksRepresented.FIELDS[1], MultiPacksRepresented.this.multiPacksRepresented, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                RentalProgramQuery.MultiPacksRepresented1 item = (RentalProgramQuery.MultiPacksRepresented1)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public String toString() {
            // The string is built once and cached. The list is kept by reference, so both the
            // cached text and the memoized hash assume it is not changed after construction. A
            // race may build the string twice, with the same result.
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("MultiPacksRepresented{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("multiPacksRepresented=");
                builder.append(this.multiPacksRepresented);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        /**
         * List equality compares elements pairwise in order, so the same packs in a different
         * order are not equal.
         */
        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.MultiPacksRepresented) {
                    RentalProgramQuery.MultiPacksRepresented that = (RentalProgramQuery.MultiPacksRepresented)object;
                    if (this.__typename.equals(that.__typename) && this.multiPacksRepresented.equals(that.multiPacksRepresented)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        public int hashCode() {
            // The hash is stored before the volatile flag is set, so a thread that sees the flag
            // as true also sees the stored value. Two threads may both compute it, which gives the
            // same result because every field is final.
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                // Each step multiplies by 1000003 and XORs in the next field's hash, and int
                // overflow simply wraps. With t as the typename hash and m as the list hash, the
                // result is ((1000003 ^ t) * 1000003) ^ m.
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ this.multiPacksRepresented.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.MultiPacksRepresented> {
            /**
             * One nested mapper is created per Mapper and reused for every list element.
             */
            public final RentalProgramQuery.MultiPacksRepresented1.Mapper multiPacksRepresentedMapper = new RentalProgramQuery.MultiPacksRepresented1.Mapper();

            public RentalProgramQuery.MultiPacksRepresented map(ResponseReader reader) {
                String typename = reader.readString(MultiPacksRepresented.FIELDS[0]);
                // Each list element is read as an object and passed to the nested mapper, so the
                // resulting list keeps the response order.
                List items = reader.readList(MultiPacksRepresented.FIELDS[1], new ResponseReader.ListReader<RentalProgramQuery.MultiPacksRepresented1>() {
                    public RentalProgramQuery.MultiPacksRepresented1 read(ResponseReader.ListItemReader listItemReader) {
                        return (RentalProgramQuery.MultiPacksRepresented1)listItemReader.readObject(new ResponseReader.ObjectReader<RentalProgramQuery.MultiPacksRepresented1>() {
                            public RentalProgramQuery.MultiPacksRepresented1 read(ResponseReader objectReader) {
                                return Mapper.this.multiPacksRepresentedMapper.map(objectReader);
                            }
                        });
                    }
                });
                return new RentalProgramQuery.MultiPacksRepresented(typename, items);
            }
        }
    }

    /**
     * Element type of MultiPacksRepresented.multiPacksRepresented. All four of its fields are
     * required in the response.
     */
    public static class MultiPacksRepresented1 {
        public static final ResponseField[] FIELDS;
        @NotNull
        public final String __typename;
        @NotNull
        public final String packName;
        /**
         * This is a primitive, so it has no null state, matching its required entry in FIELDS.
         */
        public final int numberOfStories;
        @NotNull
        public final List<RentalProgramQuery.PackPrice> packPrices;
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;

        public MultiPacksRepresented1(@NotNull String __typename, @NotNull String packName, int numberOfStories, @NotNull List<RentalProgramQuery.PackPrice> packPrices) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.packName = Utils.checkNotNull(packName, "packName == null");
            this.numberOfStories = numberOfStories;
            this.packPrices = Utils.checkNotNull(packPrices, "packPrices == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String packName() {
            return this.packName;
        }

        public int numberOfStories() {
            return this.numberOfStories;
        }

        @NotNull
        public List<RentalProgramQuery.PackPrice> packPrices() {
            return this.packPrices;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(MultiPacksRepresented1.FIELDS[0], MultiPacksRepresented1.this.__typename);
                    writer.writeString(MultiPacksRepresented1.FIELDS[1], MultiPacksRepresented1.this.packName);
                    writer.writeInt(MultiPacksRepresented1.FIELDS[2], MultiPacksRepresented1.this.numberOfStories);
                    writer.writeList(MultiPacksRepresented1.FIELDS[3], MultiPacksRepresented1.this.packPrices, new ResponseWriter.ListWriter() {
                        public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
                            Iterator iterator = items.iterator();

                            while(iterator.hasNext()) {
                                RentalProgramQuery.PackPrice item = (RentalProgramQuery.PackPrice)iterator.next();
                                listItemWriter.writeObject(item.marshaller());
                            }

                        }
                    });
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("MultiPacksRepresented1{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("packName=");
                builder.append(this.packName);
                builder.append(", ");
                builder.append("numberOfStories=");
                builder.append(this.numberOfStories);
                builder.append(", ");
                builder.append("packPrices=");
                builder.append(this.packPrices);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.MultiPacksRepresented1) {
                    RentalProgramQuery.MultiPacksRepresented1 that = (RentalProgramQuery.MultiPacksRepresented1)object;
                    if (this.__typename.equals(that.__typename) && this.packName.equals(that.packName) && this.numberOfStories == that.numberOfStories && this.packPrices.equals(that.packPrices)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ this.packName.hashCode();
                // The int is XORed in directly, with no hashCode call. For example, 3 stories
                // contributes 3.
                hash = hash * 1000003 ^ this.numberOfStories;
                hash = hash * 1000003 ^ this.packPrices.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        static {
            // The packPrices field is requested with the argument first = 1. Entries are used by
            // index 0 to 3 in both the marshaller and the Mapper, so reordering this array breaks
            // both.
            FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("packName", "packName", null, false, Collections.emptyList()), ResponseField.forInt("numberOfStories", "numberOfStories", null, false, Collections.emptyList()), ResponseField.forList("packPrices", "packPrices", (new UnmodifiableMapBuilder(1)).put("first", 1).build(), false, Collections.emptyList())};
        }

        /**
         * Used for each element of the outer list. It holds one PackPrice mapper that is reused
         * for every price.
         */
        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.MultiPacksRepresented1> {
            public final RentalProgramQuery.PackPrice.Mapper packPriceMapper = new RentalProgramQuery.PackPrice.Mapper();

            public RentalProgramQuery.MultiPacksRepresented1 map(ResponseReader reader) {
                String typename = reader.readString(MultiPacksRepresented1.FIELDS[0]);
                String packName = reader.readString(MultiPacksRepresented1.FIELDS[1]);
                int numberOfStories = reader.readInt(MultiPacksRepresented1.FIELDS[2]);
                List packPrices = reader.readList(MultiPacksRepresented1.FIELDS[3], new ResponseReader.ListReader<RentalProgramQuery.PackPrice>() {
                    public RentalProgramQuery.PackPrice read(ResponseReader.ListItemReader listItemReader) {
                        return (RentalProgramQuery.PackPrice)listItemReader.readObject(new ResponseReader.ObjectReader<RentalProgramQuery.PackPrice>() {
                            public RentalProgramQuery.PackPrice read(ResponseReader objectReader) {
                                return Mapper.this.packPriceMapper.map(objectReader);
                            }
                        });
                    }
                });
                return new RentalProgramQuery.MultiPacksRepresented1(typename, packName, numberOfStories, packPrices);
            }
        }
    }

/**
     * この番組の配信事業者
     */
    public static class ServiceProvider {
        /**
         * Index 0 is __typename and index 1 is providerName, as used by the marshaller and the
         * Mapper.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerName", "providerName", null, false, Collections.emptyList())};
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        @NotNull
        public final String __typename;
        @NotNull
        public final String providerName;

        public ServiceProvider(@NotNull String __typename, @NotNull String providerName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.providerName = Utils.checkNotNull(providerName, "providerName == null");
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @NotNull
        public String providerName() {
            return this.providerName;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(ServiceProvider.FIELDS[0], ServiceProvider.this.__typename);
                    writer.writeString(ServiceProvider.FIELDS[1], ServiceProvider.this.providerName);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("ServiceProvider{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("providerName=");
                builder.append(this.providerName);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.ServiceProvider) {
                    RentalProgramQuery.ServiceProvider that = (RentalProgramQuery.ServiceProvider)object;
                    if (this.__typename.equals(that.__typename) && this.providerName.equals(that.providerName)) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                hash = hash * 1000003 ^ this.providerName.hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.ServiceProvider> {
            /**
             * Both fields are read in FIELDS order. A null providerName from the response fails in
             * the constructor's null check.
             */
            public RentalProgramQuery.ServiceProvider map(ResponseReader reader) {
                String typename = reader.readString(ServiceProvider.FIELDS[0]);
                String providerName = reader.readString(ServiceProvider.FIELDS[1]);
                return new RentalProgramQuery.ServiceProvider(typename, providerName);
            }
        }
    }

/**
     * 作品の放送端末区分
     */
    public static class TitleDelivery {
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        /**
         * The seven entries are indexed 0 to 6 in the marshaller and the Mapper, in exactly this
         * order. Every flag is required.
         */
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("allowPc", "allowPc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.emptyList()), ResponseField.forBoolean("allowCc", "allowCc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowFireTv", "allowFireTv", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAirplay", "allowAirplay", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAndroidTv", "allowAndroidTv", null, false, Collections.emptyList())};
        @NotNull
        public final String __typename;
        public final boolean allowPc;
        public final boolean allowSmt;
        public final boolean allowCc;
        public final boolean allowFireTv;
        public final boolean allowAirplay;
        public final boolean allowAndroidTv;

        public TitleDelivery(@NotNull String __typename, boolean allowPc, boolean allowSmt, boolean allowCc, boolean allowFireTv, boolean allowAirplay, boolean allowAndroidTv) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            this.allowPc = allowPc;
            this.allowSmt = allowSmt;
            this.allowCc = allowCc;
            this.allowFireTv = allowFireTv;
            this.allowAirplay = allowAirplay;
            this.allowAndroidTv = allowAndroidTv;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        /**
         * PC配信許可フラグ
         */
        public boolean allowPc() {
            return this.allowPc;
        }

        /**
         * スマホ配信許可フラグ
         */
        public boolean allowSmt() {
            return this.allowSmt;
        }

        /**
         * キャスト配信許可フラグ
         */
        public boolean allowCc() {
            return this.allowCc;
        }

        /**
         * AmazonFireTV配信許可フラグ
         */
        public boolean allowFireTv() {
            return this.allowFireTv;
        }

        /**
         * AirPlay配信許可フラグ
         */
        public boolean allowAirplay() {
            return this.allowAirplay;
        }

        /**
         * AndroidTV配信許可フラグ
         */
        public boolean allowAndroidTv() {
            return this.allowAndroidTv;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(TitleDelivery.FIELDS[0], TitleDelivery.this.__typename);
                    writer.writeBoolean(TitleDelivery.FIELDS[1], TitleDelivery.this.allowPc);
                    writer.writeBoolean(TitleDelivery.FIELDS[2], TitleDelivery.this.allowSmt);
                    writer.writeBoolean(TitleDelivery.FIELDS[3], TitleDelivery.this.allowCc);
                    writer.writeBoolean(TitleDelivery.FIELDS[4], TitleDelivery.this.allowFireTv);
                    writer.writeBoolean(TitleDelivery.FIELDS[5], TitleDelivery.this.allowAirplay);
                    writer.writeBoolean(TitleDelivery.FIELDS[6], TitleDelivery.this.allowAndroidTv);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("TitleDelivery{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("allowPc=");
                builder.append(this.allowPc);
                builder.append(", ");
                builder.append("allowSmt=");
                builder.append(this.allowSmt);
                builder.append(", ");
                builder.append("allowCc=");
                builder.append(this.allowCc);
                builder.append(", ");
                builder.append("allowFireTv=");
                builder.append(this.allowFireTv);
                builder.append(", ");
                builder.append("allowAirplay=");
                builder.append(this.allowAirplay);
                builder.append(", ");
                builder.append("allowAndroidTv=");
                builder.append(this.allowAndroidTv);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                if (object instanceof RentalProgramQuery.TitleDelivery) {
                    RentalProgramQuery.TitleDelivery that = (RentalProgramQuery.TitleDelivery)object;
                    // All seven flags take part here and in hashCode, which keeps the two
                    // consistent.
                    if (this.__typename.equals(that.__typename) && this.allowPc == that.allowPc && this.allowSmt == that.allowSmt && this.allowCc == that.allowCc && this.allowFireTv == that.allowFireTv && this.allowAirplay == that.allowAirplay && this.allowAndroidTv == that.allowAndroidTv) {
                        result = true;
                        return result;
                    }
                }

                result = false;
                return result;
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                // Boolean.hashCode gives 1231 for true and 1237 for false, so each flag shifts the
                // hash whichever way it is set.
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowPc).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowSmt).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowCc).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowFireTv).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowAirplay).hashCode();
                hash = hash * 1000003 ^ Boolean.valueOf(this.allowAndroidTv).hashCode();
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.TitleDelivery> {
            public RentalProgramQuery.TitleDelivery map(ResponseReader reader) {
                // The seven fields are read in FIELDS order and passed to the constructor in the
                // same order.
                String typename = reader.readString(TitleDelivery.FIELDS[0]);
                boolean allowPc = reader.readBoolean(TitleDelivery.FIELDS[1]);
                boolean allowSmt = reader.readBoolean(TitleDelivery.FIELDS[2]);
                boolean allowCc = reader.readBoolean(TitleDelivery.FIELDS[3]);
                boolean allowFireTv = reader.readBoolean(TitleDelivery.FIELDS[4]);
                boolean allowAirplay = reader.readBoolean(TitleDelivery.FIELDS[5]);
                boolean allowAndroidTv = reader.readBoolean(TitleDelivery.FIELDS[6]);
                return new RentalProgramQuery.TitleDelivery(typename, allowPc, allowSmt, allowCc, allowFireTv, allowAirplay, allowAndroidTv);
            }
        }
    }

/**
     * スタッフ情報
     */
    public static class TitleStaff {
        public volatile transient String $toString;
        public volatile transient int $hashCode;
        public volatile transient boolean $hashCodeMemoized;
        public static final ResponseField[] FIELDS = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("titleStaffRole", "titleStaffRole", null, true, Collections.emptyList()), ResponseField.forString("titleStaffName", "titleStaffName", null, true, Collections.emptyList())};
        @NotNull
        public final String __typename;
        @Nullable
        public final String titleStaffRole;
        @Nullable
        public final String titleStaffName;

        public TitleStaff(@NotNull String __typename, @Nullable String titleStaffRole, @Nullable String titleStaffName) {
            this.__typename = Utils.checkNotNull(__typename, "__typename == null");
            // Role and name may be null and are stored without checks.
            this.titleStaffRole = titleStaffRole;
            this.titleStaffName = titleStaffName;
        }

        @NotNull
        public String __typename() {
            return this.__typename;
        }

        @Nullable
        public String titleStaffRole() {
            return this.titleStaffRole;
        }

        /**
         * スタッフの名前
         */
        @Nullable
        public String titleStaffName() {
            return this.titleStaffName;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(TitleStaff.FIELDS[0], TitleStaff.this.__typename);
                    writer.writeString(TitleStaff.FIELDS[1], TitleStaff.this.titleStaffRole);
                    writer.writeString(TitleStaff.FIELDS[2], TitleStaff.this.titleStaffName);
                }
            };
        }

        public String toString() {
            if (this.$toString == null) {
                StringBuilder builder = new StringBuilder();
                builder.append("TitleStaff{");
                builder.append("__typename=");
                builder.append(this.__typename);
                builder.append(", ");
                builder.append("titleStaffRole=");
                builder.append(this.titleStaffRole);
                builder.append(", ");
                builder.append("titleStaffName=");
                builder.append(this.titleStaffName);
                builder.append("}");
                this.$toString = builder.toString();
            }

            return this.$toString;
        }

        public boolean equals(Object object) {
            if (object == this) {
                return true;
            } else {
                boolean result;
                // The labeled blocks replace nested returns. "break match" means every field
                // agreed and leads to the true return. "break mismatch", or running out of checks,
                // reaches the false return. Two null roles, or two null names, count as equal.
                match: {
                    if (object instanceof RentalProgramQuery.TitleStaff) {
                        RentalProgramQuery.TitleStaff that = (RentalProgramQuery.TitleStaff)object;
                        if (this.__typename.equals(that.__typename)) {
                            mismatch: {
                                if (this.titleStaffRole == null) {
                                    if (that.titleStaffRole != null) {
                                        break mismatch;
                                    }
                                } else if (!this.titleStaffRole.equals(that.titleStaffRole)) {
                                    break mismatch;
                                }

                                if (this.titleStaffName == null) {
                                    if (that.titleStaffName == null) {
                                        break match;
                                    }
                                } else if (this.titleStaffName.equals(that.titleStaffName)) {
                                    break match;
                                }
                            }
                        }
                    }

                    result = false;
                    return result;
                }

                result = true;
                return result;
            }
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                int hash = 1;
                hash = hash * 1000003 ^ this.__typename.hashCode();
                // A null role or name contributes 0, which matches equals, where two nulls are
                // equal.
                hash = hash * 1000003 ^ (this.titleStaffRole == null ? 0 : this.titleStaffRole.hashCode());
                hash = hash * 1000003 ^ (this.titleStaffName == null ? 0 : this.titleStaffName.hashCode());
                this.$hashCode = hash;
                this.$hashCodeMemoized = true;
            }

            return this.$hashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<RentalProgramQuery.TitleStaff> {
            public RentalProgramQuery.TitleStaff map(ResponseReader reader) {
                // Only __typename goes through a null check. A null role or name is passed through
                // as it is.
                String typename = reader.readString(TitleStaff.FIELDS[0]);
                String titleStaffRole = reader.readString(TitleStaff.FIELDS[1]);
                String titleStaffName = reader.readString(TitleStaff.FIELDS[2]);
                return new RentalProgramQuery.TitleStaff(typename, titleStaffRole, titleStaffName);
            }
        }
    }
}
