/*
 * Bridges ResponseReader's object callback to the appMessageMapper held by an
 * AppMessageQuery.Data.Mapper, so every object read reuses that single mapper and returns its
 * result untyped.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AppMessageObjectReader implements ResponseReader.ObjectReader {
    public final AppMessageQuery.Data.Mapper outerMapper;
    public AppMessageObjectReader(AppMessageQuery.Data.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.appMessageMapper.map(reader);
    }
}
