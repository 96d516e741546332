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
import java.util.Map;

import jp.co.weltalin.gyao.android.network.aggregator.type.CustomType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ReportUtils;
import unnamed.StringBuilderFactory;
import unnamed.ToStringHelper;

/**
 * GraphQL query whose only variable is id. The nested classes are immutable response objects. Each
 * checks its non-nullable fields in the constructor and caches hashCode() and toString().
 */
public final class SinglePackRepresentedAllQuery implements Query<SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Data, SinglePackRepresentedAllQuery.Variables> {

  public final SinglePackRepresentedAllQuery.Variables variables;

  /**
   * Response object holding a country name. Both fields are non-nullable.
   */
  public static class CountryNameList {
    /**
     * Index order is a contract: marshaller() and Mapper reach these entries by position. Adding
     * or reordering a field means updating both places.
     */
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("countryName", "countryName", null, false, Collections.emptyList())
    };

    // Lazily computed caches for toString() and hashCode()
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final @NotNull String typename;

    public final @NotNull String countryName;

    public CountryNameList(@NotNull String typename, @NotNull String countryName) {
      // Rejects null with the given message, so equals() and hashCode() can dereference both
      // fields without checks.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.countryName = Utils.checkNotNull(countryName, "countryName == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String countryName() {
      return this.countryName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CountryNameList) {
        CountryNameList that = (CountryNameList) o;
        return this.typename.equals(that.typename)
         && this.countryName.equals(that.countryName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping. If
        // both field hashes are 0, the result is 1000003 * 1000003 wrapped to int, which is
        // -721379959. Field order changes the result.
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.countryName.hashCode();
        // $hashCode is written before $hashCodeMemoized. Both are volatile, so a thread that sees
        // the flag set also sees the finished hash. Swapping these two writes could let another
        // thread read the default 0.
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      // Fields are final, so the cached string never goes stale. Two threads may race and both
      // build it, but they build the same value.
      if ($toString == null) {
        $toString = ToStringHelper.appendAndClose(StringBuilderFactory.create("CountryNameList{__typename=")
          .append(typename).append(", countryName="), countryName, "}");
      }
      return $toString;
    }

    /**
     * Writes fields in the same order and with the same descriptors as $responseFields, so a
     * mapped object can be written back under the same keys.
     */
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeString($responseFields[1], countryName);
        }
      };
    }

    /**
     * Reads each field by its $responseFields entry. A null in a non-nullable field fails in the
     * constructor rather than here.
     */
    public static final class Mapper implements ResponseFieldMapper<CountryNameList> {
      @Override
      public CountryNameList map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String countryName = reader.readString($responseFields[1]);
        return new CountryNameList(typename, countryName);
      }
    }
  }

  /**
   * Response object holding a large category name. Both fields are non-nullable and follow the
   * same rules as CountryNameList.
   */
  public static class LargeCategory {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("largeCategoryName", "largeCategoryName", null, false, Collections.emptyList())
    };

    // Lazily computed caches for toString() and hashCode()
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final @NotNull String typename;

    public final @NotNull String largeCategoryName;

    public LargeCategory(@NotNull String typename, @NotNull String largeCategoryName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.largeCategoryName = Utils.checkNotNull(largeCategoryName, "largeCategoryName == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String largeCategoryName() {
      return this.largeCategoryName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof LargeCategory) {
        LargeCategory that = (LargeCategory) o;
        return this.typename.equals(that.typename)
         && this.largeCategoryName.equals(that.largeCategoryName);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.largeCategoryName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ToStringHelper.appendAndClose(StringBuilderFactory.create("LargeCategory{__typename=")
          .append(typename).append(", largeCategoryName="), largeCategoryName, "}");
      }
      return $toString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeString($responseFields[1], largeCategoryName);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<LargeCategory> {
      @Override
      public LargeCategory map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String largeCategoryName = reader.readString($responseFields[1]);
        return new LargeCategory(typename, largeCategoryName);
      }
    }
  }

  /**
   * Response object wrapping a nested LargeCategory. The nested object is required.
   */
  public static class Category {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("largeCategory", "largeCategory", null, false, Collections.emptyList())
    };

    // Lazily computed caches for toString() and hashCode()
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final @NotNull String typename;

    public final @NotNull LargeCategory largeCategory;

    public Category(@NotNull String typename, @NotNull LargeCategory largeCategory) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.largeCategory = Utils.checkNotNull(largeCategory, "largeCategory == null");
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public LargeCategory largeCategory() {
      return this.largeCategory;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Category) {
        Category that = (Category) o;
        return this.typename.equals(that.typename)
         && this.largeCategory.equals(that.largeCategory);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // Delegates to LargeCategory.hashCode(), so two Categories hash alike only when their
        // nested objects are equal.
        h ^= this.largeCategory.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = StringBuilderFactory.create("Category{__typename=").append(typename)
          .append(", largeCategory=").append(largeCategory).append("}").toString();
      }
      return $toString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // The nested object is written through its own marshaller, mirroring how Mapper reads it
          // with LargeCategory.Mapper.
          writer.writeObject($responseFields[1], largeCategory.marshaller());
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Category> {
      /**
       * One LargeCategory.Mapper is kept per Category.Mapper and reused for every read. It keeps
       * no state between calls.
       */
      public final LargeCategory.Mapper largeCategoryFieldMapper = new LargeCategory.Mapper();

      @Override
      public Category map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // If largeCategory comes back null, the Category constructor's check throws. A Category
        // therefore never holds a null largeCategory.
        final LargeCategory largeCategory = reader.readObject($responseFields[1], new ResponseReader.ObjectReader<LargeCategory>() {
          @Override
          public LargeCategory read(ResponseReader reader) {
            return largeCategoryFieldMapper.map(reader);
          }
        });
        return new Category(typename, largeCategory);
      }
    }
  }

  /**
   * Thumbnail response object. url, width and height are all non-nullable.
   */
  public static class Thumbnail1 {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("url", "url", null, false, CustomType.URL, Collections.emptyList()),
      ResponseField.forInt("width", "width", null, false, Collections.emptyList()),
      ResponseField.forInt("height", "height", null, false, Collections.emptyList())
    };

    // Lazily computed caches for toString() and hashCode()
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final @NotNull String typename;

    /**
     * Held as thumbnailUrl but read, written and exposed under the response name "url". The
     * null-check message uses that name too.
     */
    public final @NotNull String thumbnailUrl;

    public final int width;

    public final int height;

    public Thumbnail1(@NotNull String typename, @NotNull String thumbnailUrl, int width,
        int height) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.thumbnailUrl = Utils.checkNotNull(thumbnailUrl, "url == null");
      // width and height are declared non-null in $responseFields, so they are kept as plain ints
      // with no null check.
      this.width = width;
      this.height = height;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @NotNull
    public String url() {
      return this.thumbnailUrl;
    }

    public int width() {
      return this.width;
    }

    public int height() {
      return this.height;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Thumbnail1) {
        Thumbnail1 that = (Thumbnail1) o;
        return this.typename.equals(that.typename)
         && this.thumbnailUrl.equals(that.thumbnailUrl)
         && this.width == that.width
         && this.height == that.height;
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= this.thumbnailUrl.hashCode();
        h *= 1000003;
        // Ints are mixed in by value rather than through a hash call.
        h ^= this.width;
        h *= 1000003;
        h ^= this.height;
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ReportUtils.appendAndClose(StringBuilderFactory.create("Thumbnail1{__typename=")
          .append(typename).append(", url=").append(thumbnailUrl).append(", width=")
          .append(width).append(", height="), height, "}");
      }
      return $toString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], thumbnailUrl);
          writer.writeInt($responseFields[2], width);
          writer.writeInt($responseFields[3], height);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Thumbnail1> {
      @Override
      public Thumbnail1 map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        // The value read for CustomType.URL is cast to String. If the reader returns any other
        // type for it, this cast throws ClassCastException.
        final String thumbnailUrl = (String) reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
        final int width = reader.readInt($responseFields[2]);
        final int height = reader.readInt($responseFields[3]);
        return new Thumbnail1(typename, thumbnailUrl, width, height);
      }
    }
  }

  /**
   * Staff entry: typename is required, while role and name are nullable per $responseFields.
   */
  public static class TitleStaff {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("titleStaffRole", "titleStaffRole", null, true, Collections.emptyList()),
      ResponseField.forString("titleStaffName", "titleStaffName", null, true, Collections.emptyList())
    };

    // Lazily computed caches for toString() and hashCode()
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final @NotNull String typename;

    public final @Nullable String titleStaffRole;

    public final @Nullable String titleStaffName;

    public TitleStaff(@NotNull String typename, @Nullable String titleStaffRole,
        @Nullable String titleStaffName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // No check here: role and name may be null.
      this.titleStaffRole = titleStaffRole;
      this.titleStaffName = titleStaffName;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public String titleStaffRole() {
      return this.titleStaffRole;
    }

    @Nullable
    public String titleStaffName() {
      return this.titleStaffName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleStaff) {
        TitleStaff that = (TitleStaff) o;
        // Nullable fields are compared null-safely: null equals only null.
        return this.typename.equals(that.typename)
         && ((this.titleStaffRole == null) ? (that.titleStaffRole == null) : this.titleStaffRole.equals(that.titleStaffRole))
         && ((this.titleStaffName == null) ? (that.titleStaffName == null) : this.titleStaffName.equals(that.titleStaffName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        // A null field contributes 0, matching equals(), which treats two nulls as equal.
        h ^= (titleStaffRole == null) ? 0 : titleStaffRole.hashCode();
        h *= 1000003;
        h ^= (titleStaffName == null) ? 0 : titleStaffName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ToStringHelper.appendAndClose(StringBuilderFactory.create("TitleStaff{__typename=")
          .append(typename).append(", titleStaffRole=").append(titleStaffRole)
          .append(", titleStaffName="), titleStaffName, "}");
      }
      return $toString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          // writeString receives null as-is for absent nullable fields.
          writer.writeString($responseFields[1], titleStaffRole);
          writer.writeString($responseFields[2], titleStaffName);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<TitleStaff> {
      @Override
      public TitleStaff map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String titleStaffRole = reader.readString($responseFields[1]);
        final String titleStaffName = reader.readString($responseFields[2]);
        return new TitleStaff(typename, titleStaffRole, titleStaffName);
      }
    }
  }

  /**
   * Cast entry with the same nullability rules as TitleStaff.
   */
  public static class TitleCast {
    public static final ResponseField[] $responseFields = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("titleCastName", "titleCastName", null, true, Collections.emptyList()),
      ResponseField.forString("titleActorName", "titleActorName", null, true, Collections.emptyList())
    };

    // Lazily computed caches for toString() and hashCode()
    public transient volatile String $toString;

    public transient volatile int $hashCode;

    public transient volatile boolean $hashCodeMemoized;

    public final @NotNull String typename;

    public final @Nullable String titleCastName;

    public final @Nullable String titleActorName;

    public TitleCast(@NotNull String typename, @Nullable String titleCastName,
        @Nullable String titleActorName) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // No check here: both names may be null.
      this.titleCastName = titleCastName;
      this.titleActorName = titleActorName;
    }

    @NotNull
    public String __typename() {
      return this.typename;
    }

    @Nullable
    public String titleCastName() {
      return this.titleCastName;
    }

    @Nullable
    public String titleActorName() {
      return this.titleActorName;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof TitleCast) {
        TitleCast that = (TitleCast) o;
        return this.typename.equals(that.typename)
         && ((this.titleCastName == null) ? (that.titleCastName == null) : this.titleCastName.equals(that.titleCastName))
         && ((this.titleActorName == null) ? (that.titleActorName == null) : this.titleActorName.equals(that.titleActorName));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.typename.hashCode();
        h *= 1000003;
        h ^= (titleCastName == null) ? 0 : titleCastName.hashCode();
        h *= 1000003;
        h ^= (titleActorName == null) ? 0 : titleActorName.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = ToStringHelper.appendAndClose(StringBuilderFactory.create("TitleCast{__typename=")
          .append(typename).append(", titleCastName=").append(titleCastName)
          .append(", titleActorName="), titleActorName, "}");
      }
      return $toString;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString($responseFields[0], typename);
          writer.writeString($responseFields[1], titleCastName);
          writer.writeString($responseFields[2], titleActorName);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<TitleCast> {
      @Override
      public TitleCast map(ResponseReader reader) {
        final String typename = reader.readString($responseFields[0]);
        final String titleCastName = reader.readString($responseFields[1]);
        final String titleActorName = reader.readString($responseFields[2]);
        return new TitleCast(typename, titleCastName, titleActorName);
      }
    }
  }

  /**
   * Variables for the query. id is the only entry.
   */
  public static final class Variables extends Operation.Variables {
    public final @NotNull String id;

    /**
     * LinkedHashMap keeps insertion order. transient keeps the map out of Java serialization of
     * this object.
     */
    public final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    public Variables(@NotNull String id) {
      this.id = id;
      // The key must stay "id", the same name marshaller() writes.
      this.valueMap.put("id", id);
    }

    public @NotNull String id() {
      return id;
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view of valueMap and cannot change it through the returned map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) {
          // id is written with CustomType.ID, so the writer applies that custom type's mapping
          // rather than writing a plain string.
          writer.writeCustom("id", CustomType.ID, id);
        }
      };
    }
  }
}
