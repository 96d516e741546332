/*
 * Implements ResponseReader.ObjectReader by delegation: each call to read forwards the given
 * reader to the itemMapper reached through listReader.this$0 and returns the object that mapper
 * produces.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class SinglePacksRepresented1Reader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$SinglePacksRepresented1$Mapper$ListReader listReader;

    public SinglePacksRepresented1Reader(RentalProgramQuery$SinglePacksRepresented1$Mapper$ListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.itemMapper.map(reader);
    }
}
