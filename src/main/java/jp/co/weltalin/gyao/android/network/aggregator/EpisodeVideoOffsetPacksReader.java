/*
 * Hands each object the ResponseReader offers to the offsetPackMapper of the given
 * SinglePacksRepresentedWithOffset.Mapper, so all reads share that one mapper instance; read
 * returns the mapped object typed only as Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class EpisodeVideoOffsetPacksReader implements ResponseReader.ObjectReader {
    public final EpisodeVideoPagingQuery.SinglePacksRepresentedWithOffset.Mapper outerMapper;
    public EpisodeVideoOffsetPacksReader(EpisodeVideoPagingQuery.SinglePacksRepresentedWithOffset.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.offsetPackMapper.map(reader);
    }
}
