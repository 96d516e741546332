/*
 * Exposes this$0.purchaseCheckModeMapper, reached via the stored list reader, as a
 * ResponseReader.ObjectReader that maps one object per read call.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryTitlePurchaseCheckModeReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$Title$Mapper$PurchaseCheckModeListReader mapper;

    public AllQueryTitlePurchaseCheckModeReader(SinglePackRepresentedAllQuery$Title$Mapper$PurchaseCheckModeListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // The mapper field is first dereferenced here, so a null mapper fails on read.
        return mapper.this$0.purchaseCheckModeMapper.map(reader);
    }
}
