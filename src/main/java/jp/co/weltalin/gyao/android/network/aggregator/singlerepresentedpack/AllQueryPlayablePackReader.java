/*
 * Wraps the list reader so that each read call maps one object with this$0.singlePackMapper, the
 * mapper shared through that list reader.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryPlayablePackReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$PlayablePack$Mapper$SinglePackListReader mapper;

    public AllQueryPlayablePackReader(SinglePackRepresentedAllQuery$PlayablePack$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Nothing is kept between calls; each read depends only on the reader passed in.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
