/*
 * Routes each object read to the singlePackMapper owned by the supplied
 * SinglePacksRepresented.Mapper, so every element shares that one mapper instance; read passes the
 * reader straight through and returns the result as Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class EpisodeVideoSinglePacksReader implements ResponseReader.ObjectReader {
    public final EpisodeVideoPagingQuery.SinglePacksRepresented.Mapper outerMapper;
    public EpisodeVideoSinglePacksReader(EpisodeVideoPagingQuery.SinglePacksRepresented.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.singlePackMapper.map(reader);
    }
}
