/*
 * Carries a device registration token and its RegistrationTokenType as a GraphQL input object. The
 * Builder collects both fields and checks them in build(). marshaller() writes the token unchanged
 * and the type as its raw string, and equality and the lazily cached hash cover both fields.
 */
package jp.co.weltalin.gyao.android.network.aggregator.type;

import java.io.IOException;

import com.apollographql.apollo.api.InputType;
import com.apollographql.apollo.api.internal.InputFieldMarshaller;
import com.apollographql.apollo.api.internal.InputFieldWriter;
import com.apollographql.apollo.api.internal.Utils;

import org.jetbrains.annotations.NotNull;

/**
 * 登録トークン情報
 */
public final class RegistrationToken implements InputType {
  public final @NotNull String token;

  public final @NotNull RegistrationTokenType type;

  public transient volatile int hashCodeCache;

  public transient volatile boolean hashCodeComputed;

  /**
   * Callers must pass non-null values, because only Builder.build() checks them, not this
   * constructor.
   */
  public RegistrationToken(@NotNull String token, @NotNull RegistrationTokenType type) {
    this.token = token;
    this.type = type;
  }

  /**
   * デバイス登録トークン
   */
  public @NotNull String token() {
    return token;
  }

  /**
   * デバイス登録トークンのタイプ
   */
  public @NotNull RegistrationTokenType type() {
    return type;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public @NotNull String token;

    public @NotNull RegistrationTokenType type;

    /**
     * デバイス登録トークン
     */
    public Builder token(@NotNull String token) {
      this.token = token;
      return this;
    }

    /**
     * デバイス登録トークンのタイプ
     */
    public Builder type(@NotNull RegistrationTokenType type) {
      this.type = type;
      return this;
    }

    public RegistrationToken build() {
      // Checking here makes an unset token or type fail at build time with a named message, not
      // later during marshalling.
      Utils.checkNotNull(token, "token == null");
      Utils.checkNotNull(type, "type == null");
      return new RegistrationToken(token, type);
    }
  }

  @Override
  public InputFieldMarshaller marshaller() {
    return new InputFieldMarshaller() {
      @Override
      public void marshal(InputFieldWriter writer) throws IOException {
        writer.writeString("token", token);
        // Sends the enum's raw string; for example, FCM is written as "FCM".
        writer.writeString("type", type.rawValue());
      }
    };
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (o instanceof RegistrationToken) {
      RegistrationToken that = (RegistrationToken) o;
      return this.token.equals(that.token)
       && this.type.equals(that.type);
    }
    return false;
  }

  @Override
  public int hashCode() {
    if (!hashCodeComputed) {
      int h = 1;
      h *= 1000003;
      h ^= token.hashCode();
      // Mixing is order dependent: h = ((1000003 ^ token.hashCode()) * 1000003) ^ type.hashCode().
      h *= 1000003;
      h ^= type.hashCode();
      hashCodeCache = h;
      // Written after hashCodeCache, so a thread that reads true also sees the stored hash.
      hashCodeComputed = true;
    }
    return hashCodeCache;
  }
}
