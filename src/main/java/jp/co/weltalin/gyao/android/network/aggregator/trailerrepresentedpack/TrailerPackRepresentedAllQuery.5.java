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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;
import jp.co.weltalin.gyao.android.network.aggregator.type.VmRatingType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import unnamed.BooleanToStringHelper;
import unnamed.StringBuilderFactory;
import unnamed.ReportUtils;

/**
 * A Query whose nested classes are immutable response models. Each model holds a field table, a
 * marshaller that writes the fields in table order, and a Mapper that reads them back in the same
 * order.
 */
public final class TrailerPackRepresentedAllQuery
  implements Query<TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Data, TrailerPackRepresentedAllQuery.Variables>
{
  /**
   * The single variable set for this query, carrying the id.
   */
  public final TrailerPackRepresentedAllQuery.Variables variables;
  
  public static final class Variables
    extends Operation.Variables
  {
    /**
     * LinkedHashMap keeps variables in insertion order. transient excludes the map from Java
     * serialization.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap();
    public final @NotNull String id;
    
    public Variables(@NotNull String id)
    {
      this.id = id;
      // valueMap mirrors the constructor argument. A new variable has to be added both here and in
      // marshaller() so the two views stay in step.
      this.valueMap.put("id", id);
    }
    
    public @NotNull String id()
    {
      return this.id;
    }
    
    @Override
    public InputFieldMarshaller marshaller()
    {
      return new InputFieldMarshaller()
      {
        @Override
        public void marshal(InputFieldWriter writer)
          throws IOException
        {
          // id is sent as the ID custom scalar, so it passes through the adapter registered for
          // CustomType.ID rather than being written as a plain string.
          writer.writeCustom("id", CustomType.ID, TrailerPackRepresentedAllQuery.Variables.this.id);
        }
      };
    }
    
    @Override
    public Map<String, Object> valueMap()
    {
      // Callers get a read-only view of the live map, not a copy.
      return Collections.unmodifiableMap(this.valueMap);
    }
  }
  
  /**
   * Holds the required list of SinglePacksRepresented1 items and the required pageInfo. All three
   * fields are non-null after construction.
   */
  public static class SinglePacksRepresented
  {
    /**
     * marshaller() and Mapper.map() both use this array by index: 0 is __typename, 1 is the list
     * and 2 is pageInfo. If the entries are reordered, both must be updated, or values get paired
     * with the wrong fields. The fourth argument (false) marks each field as non-optional,
     * matching the checkNotNull calls in the constructor.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forList("singlePacksRepresented", "singlePacksRepresented", null, false, Collections.emptyList()), ResponseField.forObject("pageInfo", "pageInfo", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final List<SinglePacksRepresented1> singlePacksRepresented;
    @NotNull
    public final PageInfo pageInfo;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * Throws a NullPointerException naming the field if any argument is null. The list is stored
     * as given.
     */
    public SinglePacksRepresented(@NotNull String __typename, @NotNull List<SinglePacksRepresented1> singlePacksRepresented, @NotNull PageInfo pageInfo)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.singlePacksRepresented = Utils.checkNotNull(singlePacksRepresented, "singlePacksRepresented == null");
      this.pageInfo = Utils.checkNotNull(pageInfo, "pageInfo == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull List<SinglePacksRepresented1> singlePacksRepresented()
    {
      return this.singlePacksRepresented;
    }
    
    public @NotNull PageInfo pageInfo()
    {
      return this.pageInfo;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[0], TrailerPackRepresentedAllQuery.SinglePacksRepresented.this.__typename);
          // Each item is written through its own marshaller, in list order.
          writer.writeList(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[1], TrailerPackRepresentedAllQuery.SinglePacksRepresented.this.singlePacksRepresented, new ResponseWriter.ListWriter()
          {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter)
            {
              for (SinglePacksRepresented1 item : (List<SinglePacksRepresented1>)items) {
                listItemWriter.writeObject(item.marshaller());
              }
            }
          });
          // pageInfo is non-null by construction, so its marshaller is called directly.
          writer.writeObject(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[2], TrailerPackRepresentedAllQuery.SinglePacksRepresented.this.pageInfo.marshaller());
        }
      };
    }
    
    @Override
    public String toString()
    {
      // The text is built on the first call and cached. If two threads race past the null check
      // they build identical text, because the fields are final.
      if (this.$toString == null) {
        this.$toString = StringBuilderFactory.create("SinglePacksRepresented{__typename=").append(this.__typename).append(", singlePacksRepresented=").append(this.singlePacksRepresented).append(", pageInfo=").append(this.pageInfo).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof SinglePacksRepresented))
      {
        SinglePacksRepresented localSinglePacksRepresented = (SinglePacksRepresented)o;
        // Fields are compared in table order. The list comparison is element by element, in list
        // order.
        bool = (this.__typename.equals(localSinglePacksRepresented.__typename)) && (this.singlePacksRepresented.equals(localSinglePacksRepresented.singlePacksRepresented)) && (this.pageInfo.equals(localSinglePacksRepresented.pageInfo));
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      // Memoization is unsynchronised, so two threads may both compute the hash. The result is the
      // same because every input is a final field. The list itself is not copied, so its contents
      // must not change after the first call, or the cached hash and equals will disagree.
      if (!this.$hashCodeMemoized)
      {
        // Each step multiplies by 1000003 and XORs in the next field's hash. Int overflow wraps,
        // which Java defines, so the mix is deterministic. The first multiply gives 1 * 1000003 =
        // 1000003 before __typename is folded in.
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.singlePacksRepresented.hashCode();
        h *= 1000003;
        h ^= this.pageInfo.hashCode();
        // The hash is stored before the flag is set. Both fields are volatile, so a thread that
        // sees $hashCodeMemoized as true also sees the finished $hashCode. If these two lines were
        // swapped, a reader could return 0.
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<SinglePacksRepresented>
    {
      /**
       * The child mappers are created once per Mapper and reused for every list item and nested
       * object read.
       */
      public final SinglePacksRepresented1.Mapper singlePacksRepresented1FieldMapper = new SinglePacksRepresented1.Mapper();
      public final PageInfo.Mapper pageInfoFieldMapper = new PageInfo.Mapper();
      
      @Override
      public TrailerPackRepresentedAllQuery.SinglePacksRepresented map(ResponseReader reader)
      {
        // The arguments are evaluated left to right, so __typename is read before the list and
        // pageInfo. A null for any required value fails in the constructor, after all reads have
        // run.
        return new SinglePacksRepresented(reader.readString(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[0]), reader.readList(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[1], new ResponseReader.ListReader()
        {
          @Override
          public SinglePacksRepresented1 read(ResponseReader.ListItemReader listItemReader)
          {
            return (SinglePacksRepresented1)listItemReader.readObject(new ResponseReader.ObjectReader()
            {
              @Override
              public SinglePacksRepresented1 read(ResponseReader reader)
              {
                return TrailerPackRepresentedAllQuery.SinglePacksRepresented.Mapper.this.singlePacksRepresented1FieldMapper.map(reader);
              }
            });
          }
        }), (PageInfo)reader.readObject(TrailerPackRepresentedAllQuery.SinglePacksRepresented.$responseFields[2], new ResponseReader.ObjectReader()
        {
          @Override
          public PageInfo read(ResponseReader reader)
          {
            return TrailerPackRepresentedAllQuery.SinglePacksRepresented.Mapper.this.pageInfoFieldMapper.map(reader);
          }
        }));
      }
    }
  }
  
  /**
   * A required __typename plus a required ultLink carried as the TRACKINGPARAMETERS custom scalar.
   */
  public static class Tracking
  {
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("ultLink", "ultLink", null, false, CustomType.TRACKINGPARAMETERS, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String ultLink;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    public Tracking(@NotNull String __typename, @NotNull String ultLink)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ultLink = Utils.checkNotNull(ultLink, "ultLink == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String ultLink()
    {
      return this.ultLink;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.Tracking.$responseFields[0], TrailerPackRepresentedAllQuery.Tracking.this.__typename);
          // ultLink is written through the custom-type path, so the TRACKINGPARAMETERS adapter
          // encodes it, mirroring readCustomType in the mapper.
          writer.writeCustom((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Tracking.$responseFields[1], TrailerPackRepresentedAllQuery.Tracking.this.ultLink);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = ReportUtils.appendAndToString(StringBuilderFactory.create("Tracking{__typename=").append(this.__typename).append(", ultLink="), this.ultLink, "}");
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof Tracking))
      {
        Tracking localTracking = (Tracking)o;
        bool = (this.__typename.equals(localTracking.__typename)) && (this.ultLink.equals(localTracking.ultLink));
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ultLink.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<Tracking>
    {
      @Override
      public TrailerPackRepresentedAllQuery.Tracking map(ResponseReader reader)
      {
        // The adapter for the TRACKINGPARAMETERS custom scalar must produce a String. Any other
        // type fails this cast with a ClassCastException.
        return new Tracking(reader.readString(TrailerPackRepresentedAllQuery.Tracking.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Tracking.$responseFields[1]));
      }
    }
  }
  
  /**
   * A required url carried as the URL scalar, with optional tracking details.
   */
  public static class Link
  {
    /**
     * Only tracking is marked optional (true). It is the one field the constructor does not
     * null-check, and the only one that equals and hashCode treat as possibly null.
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()), ResponseField.forObject("tracking", "tracking", null, true, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String url;
    @Nullable
    public final Tracking tracking;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    /**
     * url and __typename are null-checked; tracking is stored as given, including null.
     */
    public Link(@NotNull String __typename, @NotNull String url, @Nullable Tracking tracking)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.url = Utils.checkNotNull(url, "url == null");
      this.tracking = tracking;
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String url()
    {
      return this.url;
    }
    
    public @Nullable Tracking tracking()
    {
      return this.tracking;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.Link.$responseFields[0], TrailerPackRepresentedAllQuery.Link.this.__typename);
          writer.writeCustom((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Link.$responseFields[1], TrailerPackRepresentedAllQuery.Link.this.url);
          // An absent tracking is passed on as null rather than dereferenced, since tracking() may
          // legitimately be null.
          writer.writeObject(TrailerPackRepresentedAllQuery.Link.$responseFields[2], TrailerPackRepresentedAllQuery.Link.this.tracking != null ? TrailerPackRepresentedAllQuery.Link.this.tracking.marshaller() : null);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = StringBuilderFactory.create("Link{__typename=").append(this.__typename).append(", url=").append(this.url).append(", tracking=").append(this.tracking).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof Link))
      {
        Link localLink = (Link)o;
        // The comparison is null-safe. Two Links that both lack tracking are equal when their
        // other fields match.
        bool = (this.__typename.equals(localLink.__typename)) && (this.url.equals(localLink.url)) && (this.tracking == null ? localLink.tracking == null : this.tracking.equals(localLink.tracking));
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.url.hashCode();
        h *= 1000003;
        // A null tracking contributes 0. A Link without tracking can therefore share a hash with
        // one whose tracking hashes to 0, but equals still tells them apart.
        h ^= (this.tracking == null ? 0 : this.tracking.hashCode());
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<Link>
    {
      public final TrailerPackRepresentedAllQuery.Tracking.Mapper trackingFieldMapper = new TrailerPackRepresentedAllQuery.Tracking.Mapper();
      
      @Override
      public TrailerPackRepresentedAllQuery.Link map(ResponseReader reader)
      {
        // The adapter for the URL scalar must also yield a String. tracking may come back null,
        // which the constructor accepts.
        return new Link(reader.readString(TrailerPackRepresentedAllQuery.Link.$responseFields[0]), (String)reader.readCustomType((ResponseField.CustomTypeField)TrailerPackRepresentedAllQuery.Link.$responseFields[1]), (TrailerPackRepresentedAllQuery.Tracking)reader.readObject(TrailerPackRepresentedAllQuery.Link.$responseFields[2], new ResponseReader.ObjectReader()
        {
          @Override
          public TrailerPackRepresentedAllQuery.Tracking read(ResponseReader reader)
          {
            return TrailerPackRepresentedAllQuery.Link.Mapper.this.trackingFieldMapper.map(reader);
          }
        }));
      }
    }
  }
  
  /**
   * A required __typename and a required providerName, both plain strings.
   */
  public static class ServiceProvider
  {
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("providerName", "providerName", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String providerName;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    public ServiceProvider(@NotNull String __typename, @NotNull String providerName)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.providerName = Utils.checkNotNull(providerName, "providerName == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String providerName()
    {
      return this.providerName;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[0], TrailerPackRepresentedAllQuery.ServiceProvider.this.__typename);
          writer.writeString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[1], TrailerPackRepresentedAllQuery.ServiceProvider.this.providerName);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = ReportUtils.appendAndToString(StringBuilderFactory.create("ServiceProvider{__typename=").append(this.__typename).append(", providerName="), this.providerName, "}");
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof ServiceProvider))
      {
        ServiceProvider localServiceProvider = (ServiceProvider)o;
        bool = (this.__typename.equals(localServiceProvider.__typename)) && (this.providerName.equals(localServiceProvider.providerName));
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.providerName.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<ServiceProvider>
    {
      @Override
      public TrailerPackRepresentedAllQuery.ServiceProvider map(ResponseReader reader)
      {
        return new ServiceProvider(reader.readString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[0]), reader.readString(TrailerPackRepresentedAllQuery.ServiceProvider.$responseFields[1]));
      }
    }
  }
  
  /**
   * Six required delivery flags. They are primitives, so they can never be null once the object
   * exists.
   */
  public static class TitleDelivery
  {
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forBoolean("allowPc", "allowPc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowSmt", "allowSmt", null, false, Collections.emptyList()), ResponseField.forBoolean("allowCc", "allowCc", null, false, Collections.emptyList()), ResponseField.forBoolean("allowFireTv", "allowFireTv", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAirplay", "allowAirplay", null, false, Collections.emptyList()), ResponseField.forBoolean("allowAndroidTv", "allowAndroidTv", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    public final boolean allowPc;
    public final boolean allowSmt;
    public final boolean allowCc;
    public final boolean allowFireTv;
    public final boolean allowAirplay;
    public final boolean allowAndroidTv;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    public TitleDelivery(@NotNull String __typename, boolean allowPc, boolean allowSmt, boolean allowCc, boolean allowFireTv, boolean allowAirplay, boolean allowAndroidTv)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.allowPc = allowPc;
      this.allowSmt = allowSmt;
      this.allowCc = allowCc;
      this.allowFireTv = allowFireTv;
      this.allowAirplay = allowAirplay;
      this.allowAndroidTv = allowAndroidTv;
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public boolean allowPc()
    {
      return this.allowPc;
    }
    
    public boolean allowSmt()
    {
      return this.allowSmt;
    }
    
    public boolean allowCc()
    {
      return this.allowCc;
    }
    
    public boolean allowFireTv()
    {
      return this.allowFireTv;
    }
    
    public boolean allowAirplay()
    {
      return this.allowAirplay;
    }
    
    public boolean allowAndroidTv()
    {
      return this.allowAndroidTv;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[0], TrailerPackRepresentedAllQuery.TitleDelivery.this.__typename);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[1], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowPc);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[2], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowSmt);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[3], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowCc);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[4], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowFireTv);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[5], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowAirplay);
          writer.writeBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[6], TrailerPackRepresentedAllQuery.TitleDelivery.this.allowAndroidTv);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = BooleanToStringHelper.appendAndToString(StringBuilderFactory.create("TitleDelivery{__typename=").append(this.__typename).append(", allowPc=").append(this.allowPc).append(", allowSmt=").append(this.allowSmt).append(", allowCc=").append(this.allowCc).append(", allowFireTv=").append(this.allowFireTv).append(", allowAirplay=").append(this.allowAirplay).append(", allowAndroidTv="), this.allowAndroidTv, "}");
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof TitleDelivery))
      {
        TitleDelivery localTitleDelivery = (TitleDelivery)o;
        // The flags are compared by value with ==, after __typename.
        bool = (this.__typename.equals(localTitleDelivery.__typename)) && (this.allowPc == localTitleDelivery.allowPc) && (this.allowSmt == localTitleDelivery.allowSmt) && (this.allowCc == localTitleDelivery.allowCc) && (this.allowFireTv == localTitleDelivery.allowFireTv) && (this.allowAirplay == localTitleDelivery.allowAirplay) && (this.allowAndroidTv == localTitleDelivery.allowAndroidTv);
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        // Boolean hash codes are 1231 for true and 1237 for false. Flipping one flag therefore
        // changes its XOR term by 1231 ^ 1237 = 26, and the multiplications that follow spread the
        // difference.
        h ^= Boolean.valueOf(this.allowPc).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowSmt).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowCc).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowFireTv).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowAirplay).hashCode();
        h *= 1000003;
        h ^= Boolean.valueOf(this.allowAndroidTv).hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<TitleDelivery>
    {
      @Override
      public TrailerPackRepresentedAllQuery.TitleDelivery map(ResponseReader reader)
      {
        // readBoolean returns a boxed Boolean. A null for any flag fails while unboxing into the
        // primitive parameter, before the constructor runs.
        return new TitleDelivery(reader.readString(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[0]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[1]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[2]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[3]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[4]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[5]), reader.readBoolean(TrailerPackRepresentedAllQuery.TitleDelivery.$responseFields[6]));
      }
    }
  }
  
  /**
   * Pairs a required __typename with a required VmRatingType. On the wire the rating is a string,
   * converted in the Mapper.
   */
  public static class TitleRating
  {
    /**
     * ratingType is declared as a plain string field; the enum conversion happens only in the
     * mapper and in marshaller().
     */
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("ratingType", "ratingType", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final VmRatingType ratingType;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    public TitleRating(@NotNull String __typename, @NotNull VmRatingType ratingType)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.ratingType = Utils.checkNotNull(ratingType, "ratingType == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull VmRatingType ratingType()
    {
      return this.ratingType;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[0], TrailerPackRepresentedAllQuery.TitleRating.this.__typename);
          // The enum is written as its rawValue(), the same string form that the mapper reads back
          // and passes to safeValueOf.
          writer.writeString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[1], TrailerPackRepresentedAllQuery.TitleRating.this.ratingType.rawValue());
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = StringBuilderFactory.create("TitleRating{__typename=").append(this.__typename).append(", ratingType=").append(this.ratingType).append("}").toString();
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof TitleRating))
      {
        TitleRating localTitleRating = (TitleRating)o;
        bool = (this.__typename.equals(localTitleRating.__typename)) && (this.ratingType.equals(localTitleRating.ratingType));
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.ratingType.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<TitleRating>
    {
      @Override
      public TrailerPackRepresentedAllQuery.TitleRating map(ResponseReader reader)
      {
        String __typename = reader.readString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[0]);
        String ratingType = reader.readString(TrailerPackRepresentedAllQuery.TitleRating.$responseFields[1]);
        // A missing ratingType becomes null here, and the constructor's checkNotNull then throws,
        // so this field is effectively required. How an unrecognised string is turned into a
        // VmRatingType is left to safeValueOf.
        return new TitleRating(__typename, ratingType == null ? null : VmRatingType.safeValueOf(ratingType));
      }
    }
  }
  
  /**
   * A required __typename and a required countryName, both plain strings.
   */
  public static class CountryNameList
  {
    public static final ResponseField[] $responseFields = { ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList()) };
    @NotNull
    public final String __typename;
    @NotNull
    public final String countryName;
    public transient volatile String $toString;
    public transient volatile int $hashCode;
    public transient volatile boolean $hashCodeMemoized;
    
    public CountryNameList(@NotNull String __typename, @NotNull String countryName)
    {
      this.__typename = Utils.checkNotNull(__typename, "__typename == null");
      this.countryName = Utils.checkNotNull(countryName, "countryName == null");
    }
    
    public @NotNull String __typename()
    {
      return this.__typename;
    }
    
    public @NotNull String countryName()
    {
      return this.countryName;
    }
    
    public ResponseFieldMarshaller marshaller()
    {
      return new ResponseFieldMarshaller()
      {
        @Override
        public void marshal(ResponseWriter writer)
        {
          writer.writeString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[0], TrailerPackRepresentedAllQuery.CountryNameList.this.__typename);
          writer.writeString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[1], TrailerPackRepresentedAllQuery.CountryNameList.this.countryName);
        }
      };
    }
    
    @Override
    public String toString()
    {
      if (this.$toString == null) {
        this.$toString = ReportUtils.appendAndToString(StringBuilderFactory.create("CountryNameList{__typename=").append(this.__typename).append(", countryName="), this.countryName, "}");
      }
      return this.$toString;
    }
    
    @Override
    public boolean equals(Object o)
    {
      boolean bool;
      if (o == this)
      {
        bool = true;
      }
      else if ((o instanceof CountryNameList))
      {
        CountryNameList localCountryNameList = (CountryNameList)o;
        bool = (this.__typename.equals(localCountryNameList.__typename)) && (this.countryName.equals(localCountryNameList.countryName));
      }
      else
      {
        bool = false;
      }
      return bool;
    }
    
    @Override
    public int hashCode()
    {
      if (!this.$hashCodeMemoized)
      {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= this.countryName.hashCode();
        this.$hashCode = h;
        this.$hashCodeMemoized = true;
      }
      return this.$hashCode;
    }
    
    public static final class Mapper
      implements ResponseFieldMapper<CountryNameList>
    {
      @Override
      public TrailerPackRepresentedAllQuery.CountryNameList map(ResponseReader reader)
      {
        return new CountryNameList(reader.readString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[0]), reader.readString(TrailerPackRepresentedAllQuery.CountryNameList.$responseFields[1]));
      }
    }
  }
}
