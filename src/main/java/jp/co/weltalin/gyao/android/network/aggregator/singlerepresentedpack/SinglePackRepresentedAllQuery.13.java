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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.ArgumentMapBuilder;
import unnamed.StringBuilderFactory;
import unnamed.ArgumentMapBuilder2;

/**
 * Data is both the parsed response type and the result type, so callers get the mapped tree as
 * read.
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {
    public final SinglePackRepresentedAllQuery.Variables variables;

    public static class VmSingleRepresentedPackPage {
        /**
         * Indices into this array are shared by marshaller() and Mapper.map(); reordering entries
         * without updating both swaps fields on read or write.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("singlePackRepresented", "singlePackRepresented", null, true, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("pageTracking", "pageTracking", ArgumentMapBuilder2.ofEntries(
                        1, "pageType", "st_episode"), false, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Transient so these caches never travel with the object; they are derived only from the
         * final fields below, so a cached value cannot go stale.
         */
        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        @NotNull
        public final String typename;

        @Nullable
        public final SinglePackRepresented singlePackRepresented;

        @NotNull
        public final PageTracking pageTracking;

        /**
         * __typename and pageTracking are required and fail fast here, so a response missing
         * either throws during mapping; singlePackRepresented may be null.
         */
        public VmSingleRepresentedPackPage(@NotNull String typename, @Nullable SinglePackRepresented singlePackRepresented, @NotNull PageTracking pageTracking) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.singlePackRepresented = singlePackRepresented;
            this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
        }

        @NotNull
        public String __typename() {
            return typename;
        }

        @Nullable
        public SinglePackRepresented singlePackRepresented() {
            return singlePackRepresented;
        }

        @NotNull
        public PageTracking pageTracking() {
            return pageTracking;
        }

        @SuppressWarnings("Duplicates")
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString(FIELDS[0], typename);
                    // Null is written when singlePackRepresented is absent, matching its optional
                    // flag in FIELDS[1].
                    writer.writeObject(FIELDS[1], singlePackRepresented != null ? singlePackRepresented.marshaller() : null);
                    writer.writeObject(FIELDS[2], pageTracking.marshaller());
                }
            };
        }

        @Override
        public String toString() {
            // Two threads may both build the string; the result is identical, so the race only
            // costs duplicate work.
            if (cachedToString == null) {
                cachedToString = StringBuilderFactory.newStringBuilder("VmSingleRepresentedPackPage{__typename=")
                        .append(typename).append(", ")
                        .append("singlePackRepresented=").append(singlePackRepresented).append(", ")
                        .append("pageTracking=").append(pageTracking)
                        .append("}").toString();
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof VmSingleRepresentedPackPage) {
                VmSingleRepresentedPackPage that = (VmSingleRepresentedPackPage) o;
                // singlePackRepresented is compared null-safely; the other two fields are non-null
                // by constructor check.
                return (this.typename.equals(that.typename))
                        && ((this.singlePackRepresented == null) ? (that.singlePackRepresented == null) : this.singlePackRepresented.equals(that.singlePackRepresented))
                        && (this.pageTracking.equals(that.pageTracking));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!hashCodeComputed) {
                // Multiply-then-XOR per field; a null field contributes 0. For one field that is
                // null: 1 * 1000003 ^ 0 = 1000003.
                int h = 1;
                h *= 1000003;
                h ^= typename.hashCode();
                h *= 1000003;
                h ^= (singlePackRepresented == null) ? 0 : singlePackRepresented.hashCode();
                h *= 1000003;
                h ^= pageTracking.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<VmSingleRepresentedPackPage> {
            /**
             * Child mappers are created once per Mapper and reused for every read.
             */
            public final SinglePackRepresented.Mapper singlePackRepresentedFieldMapper = new SinglePackRepresented.Mapper();

            public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

            @Override
            public VmSingleRepresentedPackPage map(ResponseReader reader) {
                final String __typename = reader.readString(FIELDS[0]);
                // Read in FIELDS order, mirroring marshal() above.
                final SinglePackRepresented singlePackRepresented = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<SinglePackRepresented>() {
                    @Override
                    public SinglePackRepresented read(ResponseReader reader) {
                        return singlePackRepresentedFieldMapper.map(reader);
                    }
                });
                final PageTracking pageTracking = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PageTracking>() {
                    @Override
                    public PageTracking read(ResponseReader reader) {
                        return pageTrackingFieldMapper.map(reader);
                    }
                });
                return new VmSingleRepresentedPackPage(__typename, singlePackRepresented, pageTracking);
            }
        }
    }

    public static class Data implements Operation.Data {
        /**
         * representativeFullPackId takes the query variable named "id", so the key used in
         * Variables must stay "id". The device argument is fixed; only the id varies per request.
         */
        public static final ResponseField[] FIELDS = {
                ResponseField.forObject("vmSingleRepresentedPackPage", "vmSingleRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
                        .put("representativeFullPackId", ArgumentMapBuilder.ofEntries(
                                2, "kind", "Variable", "variableName", "id"))
                        .put("device", "SMT")
                        .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        public transient volatile String cachedToString;

        public transient volatile int cachedHashCode;

        public transient volatile boolean hashCodeComputed;

        @Nullable
        public final VmSingleRepresentedPackPage vmSingleRepresentedPackPage;

        /**
         * May be null because the field is declared optional in FIELDS[0].
         */
        public Data(@Nullable VmSingleRepresentedPackPage vmSingleRepresentedPackPage) {
            this.vmSingleRepresentedPackPage = vmSingleRepresentedPackPage;
        }

        @Nullable
        public VmSingleRepresentedPackPage vmSingleRepresentedPackPage() {
            return vmSingleRepresentedPackPage;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeObject(FIELDS[0], vmSingleRepresentedPackPage != null ? vmSingleRepresentedPackPage.marshaller() : null);
                }
            };
        }

        @Override
        public String toString() {
            if (cachedToString == null) {
                cachedToString = StringBuilderFactory.newStringBuilder("Data{vmSingleRepresentedPackPage=")
                        .append(vmSingleRepresentedPackPage)
                        .append("}").toString();
            }
            return cachedToString;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data) o;
                return (this.vmSingleRepresentedPackPage == null) ? (that.vmSingleRepresentedPackPage == null) : this.vmSingleRepresentedPackPage.equals(that.vmSingleRepresentedPackPage);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Same caching scheme as VmSingleRepresentedPackPage. With a null page the hash is
            // 1000003.
            if (!hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (vmSingleRepresentedPackPage == null) ? 0 : vmSingleRepresentedPackPage.hashCode();
                cachedHashCode = h;
                hashCodeComputed = true;
            }
            return cachedHashCode;
        }

        public static final class Mapper implements ResponseFieldMapper<Data> {
            public final VmSingleRepresentedPackPage.Mapper vmSingleRepresentedPackPageFieldMapper = new VmSingleRepresentedPackPage.Mapper();

            @Override
            public Data map(ResponseReader reader) {
                final VmSingleRepresentedPackPage vmSingleRepresentedPackPage = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VmSingleRepresentedPackPage>() {
                    @Override
                    public VmSingleRepresentedPackPage read(ResponseReader reader) {
                        return vmSingleRepresentedPackPageFieldMapper.map(reader);
                    }
                });
                return new Data(vmSingleRepresentedPackPage);
            }
        }
    }

    public static final class Variables extends Operation.Variables {
        /**
         * LinkedHashMap keeps variables in insertion order; transient keeps it out of Java
         * serialization.
         */
        public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        @NotNull
        public final String id;

        /**
         * No null check here; Builder.build() rejects a null id, but direct construction does not.
         */
        public Variables(@NotNull String id) {
            this.id = id;
            // Key must match the variableName "id" referenced by Data.FIELDS and the name written
            // by marshaller().
            this.valueMap.put("id", id);
        }

        @NotNull
        public String id() {
            return id;
        }

        @Override
        public Map<String, Object> valueMap() {
            // Read-only view over the backing map; callers cannot add or remove variables.
            return Collections.unmodifiableMap(valueMap);
        }

        @Override
        public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override
                public void marshal(InputFieldWriter writer) throws IOException {
                    // Written as the ID custom scalar rather than a plain string.
                    writer.writeCustom("id", CustomType.ID, id);
                }
            };
        }
    }

    public static final class Builder {
        @NotNull
        public String id;

        public Builder id(@NotNull String id) {
            this.id = id;
            return this;
        }

        public SinglePackRepresentedAllQuery build() {
            // Fails with "id == null" if id() was never called or was given null.
            Utils.checkNotNull(id, "id == null");
            return new SinglePackRepresentedAllQuery(id);
        }
    }
}
