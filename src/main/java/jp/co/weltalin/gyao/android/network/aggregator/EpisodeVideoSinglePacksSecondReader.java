/*
 * Same delegation as a single-pack reader but through singlePackSecondMapper of the supplied
 * SinglePacksRepresented.Mapper; read passes the reader straight through and returns that shared
 * mapper's result as a plain Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class EpisodeVideoSinglePacksSecondReader implements ResponseReader.ObjectReader {
    public final EpisodeVideoPagingQuery.SinglePacksRepresented.Mapper outerMapper;
    public EpisodeVideoSinglePacksSecondReader(EpisodeVideoPagingQuery.SinglePacksRepresented.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.singlePackSecondMapper.map(reader);
    }
}
