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
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmDevice;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RentalProgramQuery implements Query<RentalProgramQuery.Data, RentalProgramQuery.Data,
        RentalProgramQuery.Variables> {
    public final Variables variables;

    public static class PageTracking {
        /**
         * Entries are addressed by index in marshal and map, so reordering them makes fields[1]
         * point at a different field.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forCustomType("ultPage", "ultPage", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashCalculated;

        @NotNull
        public final String typename;

        @NotNull
        public final String ultPage;

        public PageTracking(@NotNull String typename, @NotNull String ultPage) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.ultPage = Utils.checkNotNull(ultPage, "ultPage == null");
        }

        /**
         * 型名
         *
         * @return 型名
         */
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RentalProgramQuery.PageTracking) {
                    RentalProgramQuery.PageTracking that = (RentalProgramQuery.PageTracking)o;
                    return this.typename.equals(that.typename) && this.ultPage.equals(that.ultPage);
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            // Fields are final, so concurrent callers can at most compute the same value twice.
            // cachedHash is written before the volatile hashCalculated flag, so a thread that sees
            // the flag as true also sees the stored hash. Swapping the two writes would break
            // this.
            if (!this.hashCalculated) {
                // The hash starts at 1 and is multiplied by 1000003 before each field hash is
                // mixed in. Overflow simply wraps. For example, 1 * 1000003 = 1000003, and XOR
                // with a field hash of 5 gives 1000006.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.ultPage.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(PageTracking.fields[0], PageTracking.this.typename);
                    // The cast is needed because fields is typed as ResponseField, while
                    // writeCustom takes the custom-type field created by forCustomType.
                    writer.writeCustom((ResponseField.CustomTypeField) PageTracking.fields[1], PageTracking.this.ultPage);
                }
            };
        }

        @Override
        public String toString() {
            // The string is built once per instance. The fields never change, so the cache never
            // goes stale, and a race only builds an equal string twice.
            if (this.cachedString == null) {
                this.cachedString = "PageTracking{__typename=" + this.typename + ", ultPage=" + this.ultPage + "}";
            }

            return this.cachedString;
        }

        /**
         * 計測用パラメータ
         *
         * @return 計測用パラメータ
         */
        @NotNull
        public String ultPage() {
            return this.ultPage;
        }

        public static final class Mapper implements ResponseFieldMapper<PageTracking> {
            @Override
            public PageTracking map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // ultPage is a TRACKINGPARAMETERS custom scalar that is held as a String here.
                final String ultPage = reader.readCustomType((ResponseField.CustomTypeField) fields[1]);
                // If the response lacks typename or ultPage, the constructor's null checks throw
                // rather than producing a partial object.
                return new PageTracking(typename, ultPage);
            }
        }
    }

    public static class VmTitlePage {
        /**
         * The pageTracking argument is a fixed literal, so every request asks for tracking of page
         * type "st_title" whatever the variables are. Array order matters: the marshaller and
         * Mapper read these entries by index.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
                ResponseField.forObject("pageTracking", "pageTracking", new UnmodifiableMapBuilder<String, Object>(1).put("pageType", "st_title").build(), false, Collections.emptyList()),
                ResponseField.forObject("title", "title", null, true, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashCalculated;

        @NotNull
        public final String typename;

        @NotNull
        public final PageTracking pageTracking;

        @Nullable
        public final Title title;

        public VmTitlePage(@NotNull String typename, @NotNull PageTracking pageTracking, @Nullable Title title) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
            this.title = title;
        }

        /**
         * 型名
         *
         * @return 型名
         */
        @NotNull
        public String __typename() {
            return this.typename;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RentalProgramQuery.VmTitlePage) {
                    RentalProgramQuery.VmTitlePage that = (RentalProgramQuery.VmTitlePage)o;
                    // title is optional and is compared null-safely. typename and pageTracking are
                    // non-null by construction.
                    return this.typename.equals(that.typename) && this.pageTracking.equals(that.pageTracking) && (this.title == null ? that.title == null : this.title.equals(that.title));
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.pageTracking.hashCode();
                h *= 1000003;
                // A null title contributes 0, so two pages that differ only in a missing title
                // still hash alike when their other fields match.
                h ^= this.title == null ? 0 : this.title.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    writer.writeString(VmTitlePage.fields[0], VmTitlePage.this.typename);
                    writer.writeObject(VmTitlePage.fields[1], VmTitlePage.this.pageTracking.marshaller());
                    // A missing title is written as a null object, matching the nullable field
                    // declared in fields[2].
                    writer.writeObject(VmTitlePage.fields[2], VmTitlePage.this.title != null ? VmTitlePage.this.title.marshaller() : null);
                }
            };
        }

        @NotNull
        public PageTracking pageTracking() {
            return this.pageTracking;
        }

        /**
         * タイトル
         *
         * @return タイトル
         */
        @Nullable
        public Title title() {
            return this.title;
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "VmTitlePage{__typename=" + this.typename + ", pageTracking=" + this.pageTracking + ", title=" + this.title + "}";
            }

            return this.cachedString;
        }

        public static final class Mapper implements ResponseFieldMapper<VmTitlePage> {
            public final RentalProgramQuery.PageTracking.Mapper pageTrackingFieldMapper = new RentalProgramQuery.PageTracking.Mapper();

            public final RentalProgramQuery.Title.Mapper titleFieldMapper = new RentalProgramQuery.Title.Mapper();

            public VmTitlePage map(ResponseReader reader) {
                final String typename = reader.readString(fields[0]);
                // pageTracking is declared non-null, so a null read here makes the VmTitlePage
                // constructor throw.
                final PageTracking pageTracking = reader.readObject(fields[1], new ResponseReader.ObjectReader<PageTracking>() {
                    public RentalProgramQuery.PageTracking read(ResponseReader reader) {
                        return Mapper.this.pageTrackingFieldMapper.map(reader);
                    }
                });
                final Title title = reader.readObject(fields[2], new ResponseReader.ObjectReader<Title>() {
                    public RentalProgramQuery.Title read(ResponseReader reader) {
                        return Mapper.this.titleFieldMapper.map(reader);
                    }
                });
                return new VmTitlePage(typename, pageTracking, title);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * vmTitlePage takes two arguments bound to operation variables: fullTitleId reads the
         * variable named "id" and device reads "device". These names must match the keys put into
         * Variables.values, or the arguments are sent unresolved.
         */
        public static final ResponseField[] fields = new ResponseField[] {
                ResponseField.forObject("vmTitlePage", "vmTitlePage", new UnmodifiableMapBuilder<String, Object>(2).put("fullTitleId", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "id").build()).put("device", new UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable").put("variableName", "device").build()).build(), true, Collections.emptyList())
        };

        public transient volatile String cachedString;

        public transient volatile int cachedHash;

        public transient volatile boolean hashCalculated;

        @Nullable
        public final VmTitlePage vmTitlePage;

        public Data(@Nullable VmTitlePage vmTitlePage) {
            this.vmTitlePage = vmTitlePage;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof RentalProgramQuery.Data) {
                    RentalProgramQuery.Data that = (RentalProgramQuery.Data)o;
                    return this.vmTitlePage == null ? that.vmTitlePage == null : this.vmTitlePage.equals(that.vmTitlePage);
                } else {
                    return false;
                }
            }
        }

        @Override
        public int hashCode() {
            if (!this.hashCalculated) {
                int h = 1;
                h *= 1000003;
                // A null vmTitlePage, which is allowed for this field, hashes as 0 after the
                // initial multiply.
                h ^= this.vmTitlePage == null ? 0 : this.vmTitlePage.hashCode();
                this.cachedHash = h;
                this.hashCalculated = true;
            }

            return this.cachedHash;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                public void marshal(ResponseWriter writer) {
                    // A null vmTitlePage is written as null rather than skipped, so the field
                    // stays present in the output.
                    writer.writeObject(RentalProgramQuery.Data.fields[0], RentalProgramQuery.Data.this.vmTitlePage != null ? RentalProgramQuery.Data.this.vmTitlePage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (this.cachedString == null) {
                this.cachedString = "Data{vmTitlePage=" + this.vmTitlePage + "}";
            }

            return this.cachedString;
        }

        /**
         * タイトルページ
         *
         * @return タイトルページ
         */
        @Nullable
        public VmTitlePage vmTitlePage() {
            return this.vmTitlePage;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final RentalProgramQuery.VmTitlePage.Mapper vmTitlePageFieldMapper = new RentalProgramQuery.VmTitlePage.Mapper();

            public RentalProgramQuery.Data map(ResponseReader reader) {
                final VmTitlePage vmTitlePage = reader.readObject(fields[0], new ResponseReader.ObjectReader<VmTitlePage>() {
                    public RentalProgramQuery.VmTitlePage read(ResponseReader reader) {
                        return Mapper.this.vmTitlePageFieldMapper.map(reader);
                    }
                });
                return new RentalProgramQuery.Data(vmTitlePage);
            }
        }
    }

    /**
     * Variables holds the values for the "id" and "device" references used in Data.fields.
     */
    public static final class Variables extends Operation.Variables {
        /**
         * The map is transient and preserves insertion order, so valueMap lists id before device.
         */
        public final transient Map<String, Object> values = new LinkedHashMap<>();

        @NotNull
        public final String id;

        @NotNull
        public final VmDevice device;

        /**
         * This constructor does no null checks. Builder.build is the path that rejects null id or
         * device.
         */
        public Variables(@NotNull String id, @NotNull VmDevice device) {
            this.id = id;
            this.device = device;
            this.values.put("id", id);
            this.values.put("device", device);
        }

        @NotNull
        public VmDevice device() {
            return this.device;
        }

        @NotNull
        public String id() {
            return this.id;
        }

        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                public void marshal(InputFieldWriter writer) {
                    // id is sent as the ID custom scalar, and device is sent as its raw string
                    // value rather than the enum name.
                    writer.writeCustom("id", CustomType.ID, RentalProgramQuery.Variables.this.id);
                    writer.writeString("device", RentalProgramQuery.Variables.this.device.rawValue());
                }
            };
        }

        /**
         * Callers get a read-only view, so they cannot change the variables sent with the query.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.values);
        }
    }

    public static final class Builder {
        @NotNull
        public String id;

        @NotNull
        public VmDevice device;

        /**
         * Both variables are checked before construction, so a missing one fails here with a named
         * message instead of later during marshalling.
         */
        public RentalProgramQuery build() {
            Utils.checkNotNull(id, "id == null");
            Utils.checkNotNull(device, "device == null");
            return new RentalProgramQuery(id, device);
        }

        public RentalProgramQuery.Builder device(@NotNull VmDevice device) {
            this.device = device;
            return this;
        }

        public RentalProgramQuery.Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }
    }
}
