/*
 * Serves as the ObjectReader for one list item: read forwards the ResponseReader to the itemMapper
 * held by listReader.this$0 and returns it.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TitleItemReader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$Title$Mapper$ItemListReader listReader;

    public TitleItemReader(RentalProgramQuery$Title$Mapper$ItemListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.itemMapper.map(reader);
    }
}
