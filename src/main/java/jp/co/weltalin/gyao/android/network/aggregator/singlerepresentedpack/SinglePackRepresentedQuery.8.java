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
import unnamed.ArgumentMapBuilder2;
import unnamed.StringBuilderFactory;

public final class SinglePackRepresentedQuery implements Query<SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Data, SinglePackRepresentedQuery.Variables> {
  public final SinglePackRepresentedQuery.Variables variables;

  @SuppressWarnings("WeakerAccess")
  public static final class Variables extends Operation.Variables {
    /**
     * Insertion-ordered and transient, so variables keep the order they were put in and are left
     * out of Java serialization; callers only get the read-only view from valueMap().
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    @NotNull
    public final String id;

    public Variables(@NotNull String id) {
      this.id = id;
      // The key must match the variableName "id" that Data.fields binds to
      // representativeFullPackId, or the argument resolves to no value.
      this.valueMap.put("id", id);
    }

    @NotNull
    public String id() {
      return id;
    }

    @Override public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override public void marshal(InputFieldWriter writer) throws IOException {
          // Sent with CustomType.ID rather than as a plain string, so the custom scalar adapter
          // for ID is applied.
          writer.writeCustom("id", CustomType.ID, Variables.this.id);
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

    public SinglePackRepresentedQuery build() {
      // Fails here, before any query object exists, if id() was never called or was given null.
      Utils.checkNotNull(id, "id == null");
      return new SinglePackRepresentedQuery(id);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * One root field, nullable. Its representativeFullPackId argument comes from the "id"
     * variable, while device is always the literal "SMT".
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forObject("vmSingleRepresentedPackPage", "vmSingleRepresentedPackPage", new UnmodifiableMapBuilder<String, Object>(2)
        .put("representativeFullPackId", ArgumentMapBuilder.of(2, "kind", "Variable", "variableName", "id"))
        .put("device", "SMT")
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    @Nullable
    public final VmSingleRepresentedPackPage vmSingleRepresentedPackPage;

    /**
     * The memo fields are volatile and transient. Two threads may both compute the value, but they
     * get equal results, so no lock is needed. The memoizing is correct only because every field
     * is final.
     */
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public Data(@Nullable VmSingleRepresentedPackPage vmSingleRepresentedPackPage) {
      this.vmSingleRepresentedPackPage = vmSingleRepresentedPackPage;
    }

    @Nullable
    public VmSingleRepresentedPackPage vmSingleRepresentedPackPage() {
      return this.vmSingleRepresentedPackPage;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null page is written as an explicit null object rather than skipped.
          writer.writeObject(fields[0], vmSingleRepresentedPackPage != null ? vmSingleRepresentedPackPage.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("Data{vmSingleRepresentedPackPage=")
          .append(vmSingleRepresentedPackPage)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.vmSingleRepresentedPackPage == null) ? (that.vmSingleRepresentedPackPage == null) : this.vmSingleRepresentedPackPage.equals(that.vmSingleRepresentedPackPage));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // With a null page the hash is 1 * 1000003 ^ 0 = 1000003.
        h *= 1000003;
        h ^= (vmSingleRepresentedPackPage == null) ? 0 : vmSingleRepresentedPackPage.hashCode();
        // $hashCode must be stored before the flag. A thread that reads $hashCodeMemoized as true
        // through the volatile write then also sees the finished value.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      public final VmSingleRepresentedPackPage.Mapper vmSingleRepresentedPackPageFieldMapper = new VmSingleRepresentedPackPage.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final VmSingleRepresentedPackPage vmSingleRepresentedPackPage = reader.readObject(fields[0], new ResponseReader.ObjectReader<VmSingleRepresentedPackPage>() {
          @Override
          public VmSingleRepresentedPackPage read(ResponseReader reader) {
            return vmSingleRepresentedPackPageFieldMapper.map(reader);
          }
        });
        return new Data(vmSingleRepresentedPackPage);
      }
    }
  }

  public static class VmSingleRepresentedPackPage {
    /**
     * The marshaller and the Mapper reach these by index 0, 1 and 2, so reordering this array
     * breaks both.
     */
    public static final ResponseField[] fields = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("singlePackRepresented", "singlePackRepresented", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("pageTracking", "pageTracking", ArgumentMapBuilder2.of(1, "pageType", "st_episode"),
        false, Collections.<ResponseField.Condition>emptyList())
    };

    @NotNull
    public final String __typename;

    @Nullable
    public final SinglePackRepresented singlePackRepresented;

    @NotNull
    public final PageTracking pageTracking;

    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public VmSingleRepresentedPackPage(@NotNull String __typename, @Nullable SinglePackRepresented singlePackRepresented,
        @NotNull PageTracking pageTracking) {
      // A response missing __typename or pageTracking fails here while mapping instead of yielding
      // a partial object. singlePackRepresented may be null.
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePackRepresented = singlePackRepresented;
      this.pageTracking = Utils.checkNotNull(pageTracking, "pageTracking == null");
    }

    @NotNull
    public String __typename() {
      return this.__typename;
    }

    @Nullable
    public SinglePackRepresented singlePackRepresented() {
      return this.singlePackRepresented;
    }

    @NotNull
    public PageTracking pageTracking() {
      return this.pageTracking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(fields[0], __typename);
          writer.writeObject(fields[1], singlePackRepresented != null ? singlePackRepresented.marshaller() : null);
          // No null check is needed because the constructor already rejected a null pageTracking.
          writer.writeObject(fields[2], pageTracking.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("VmSingleRepresentedPackPage{__typename=")
          .append(__typename)
          .append(", singlePackRepresented=").append(singlePackRepresented)
          .append(", pageTracking=").append(pageTracking)
          .append("}").toString();
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof VmSingleRepresentedPackPage) {
        VmSingleRepresentedPackPage that = (VmSingleRepresentedPackPage) o;
        return this.__typename.equals(that.__typename)
         && ((this.singlePackRepresented == null) ? (that.singlePackRepresented == null) : this.singlePackRepresented.equals(that.singlePackRepresented))
         && this.pageTracking.equals(that.pageTracking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in by multiplying by 1000003 and then XOR-ing its hash. A null
      // singlePackRepresented contributes 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (singlePackRepresented == null) ? 0 : singlePackRepresented.hashCode();
        h *= 1000003;
        h ^= pageTracking.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements ResponseFieldMapper<VmSingleRepresentedPackPage> {
      public final SinglePackRepresented.Mapper singlePackRepresentedFieldMapper = new SinglePackRepresented.Mapper();

      public final PageTracking.Mapper pageTrackingFieldMapper = new PageTracking.Mapper();

      @Override
      public VmSingleRepresentedPackPage map(ResponseReader reader) {
        // Reads follow the order of the fields array, matching the order the marshaller writes.
        final String __typename = reader.readString(fields[0]);
        final SinglePackRepresented singlePackRepresented = reader.readObject(fields[1], new ResponseReader.ObjectReader<SinglePackRepresented>() {
          @Override
          public SinglePackRepresented read(ResponseReader reader) {
            return singlePackRepresentedFieldMapper.map(reader);
          }
        });
        final PageTracking pageTracking = reader.readObject(fields[2], new ResponseReader.ObjectReader<PageTracking>() {
          @Override
          public PageTracking read(ResponseReader reader) {
            return pageTrackingFieldMapper.map(reader);
          }
        });
        return new VmSingleRepresentedPackPage(__typename, singlePackRepresented, pageTracking);
      }
    }
  }
}
