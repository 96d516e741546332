/*
 * Wraps the list reader so a ResponseReader can map one object per read call through
 * this$0.priceMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryTitlePriceReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$Title$Mapper$PriceListReader mapper;

    public AllQueryTitlePriceReader(SinglePackRepresentedAllQuery$Title$Mapper$PriceListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns Object, since ObjectReader is used without a type argument.
        return mapper.this$0.priceMapper.map(reader);
    }
}
