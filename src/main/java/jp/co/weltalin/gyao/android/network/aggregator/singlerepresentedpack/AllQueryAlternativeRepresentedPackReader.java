/*
 * Adapts the list reader's this$0.singlePackMapper to ResponseReader.ObjectReader. Each read call
 * maps one object from the given reader through that shared mapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryAlternativeRepresentedPackReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$AlternativeRepresentedPack$Mapper$SinglePackListReader mapper;

    public AllQueryAlternativeRepresentedPackReader(SinglePackRepresentedAllQuery$AlternativeRepresentedPack$Mapper$SinglePackListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns Object because ObjectReader is used raw; callers must cast the mapped pack.
        return mapper.this$0.singlePackMapper.map(reader);
    }
}
