package jp.co.weltalin.gyao.android.network.aggregator.type;

import com.apollographql.apollo.api.ScalarType;

/**
 * The aggregator's custom scalars. Each is read as the Java type that the query classes declare
 * for it, through the default adapters, so no custom adapter needs to be registered.
 */
public enum CustomType implements ScalarType {
  DATETIME {
    @Override
    public String typeName() {
      return "DateTime";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  ID {
    @Override
    public String typeName() {
      return "ID";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  SECOND {
    @Override
    public String typeName() {
      return "Second";
    }

    @Override
    public String className() {
      return "java.lang.Integer";
    }
  },

  STREAMLOG {
    @Override
    public String typeName() {
      return "StreamLog";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  TRACKINGPARAMETERS {
    @Override
    public String typeName() {
      return "TrackingParameters";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  },

  URL {
    @Override
    public String typeName() {
      return "URL";
    }

    @Override
    public String className() {
      return "java.lang.String";
    }
  };
}
