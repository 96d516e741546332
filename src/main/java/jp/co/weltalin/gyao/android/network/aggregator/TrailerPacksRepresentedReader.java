/*
 * Adapts a list reader to ResponseReader.ObjectReader so list elements are read one at a time:
 * read forwards to listReader.this$0's itemMapper and returns its output.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TrailerPacksRepresentedReader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$TrailerPacksRepresented$Mapper$ListReader listReader;

    public TrailerPacksRepresentedReader(RentalProgramQuery$TrailerPacksRepresented$Mapper$ListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.itemMapper.map(reader);
    }
}
