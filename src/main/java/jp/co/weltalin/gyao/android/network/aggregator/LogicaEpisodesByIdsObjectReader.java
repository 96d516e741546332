package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

/**
 * Adapts logicaEpisodesByIdFieldMapper from the outer mapper, so every item read reuses that
 * single mapper instance.
 */
public class LogicaEpisodesByIdsObjectReader implements ResponseReader.ObjectReader {
    public final LogicaEpisodesByIdsQuery.Data.Mapper outerMapper;
    public LogicaEpisodesByIdsObjectReader(LogicaEpisodesByIdsQuery.Data.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.logicaEpisodesByIdFieldMapper.map(reader);
    }
}
