/*
 * Delegates each read to the easyViewingMapper found through the list reader's this$0 field, so
 * the list reader can be used as a ResponseReader.ObjectReader.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQuerySinglePackRepresentedEasyViewingReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$EasyViewingListReader mapper;

    public AllQuerySinglePackRepresentedEasyViewingReader(
            SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$EasyViewingListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns the mapped object as Object because the interface is used without a type
        // argument.
        return mapper.this$0.easyViewingMapper.map(reader);
    }
}
