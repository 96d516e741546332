/*
 * Turns an entry list reader into an ObjectReader: each read forwards the ResponseReader to
 * listReader.this$0's entryMapper and returns its result.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TitleEntryReader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$Title$Mapper$EntryListReader listReader;

    public TitleEntryReader(RentalProgramQuery$Title$Mapper$EntryListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.entryMapper.map(reader);
    }
}
