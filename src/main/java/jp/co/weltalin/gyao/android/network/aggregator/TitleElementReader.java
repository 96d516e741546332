/*
 * Adapts an element list reader to ResponseReader.ObjectReader: read hands the reader to the
 * elementMapper reached through listReader.this$0 and returns what it maps.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TitleElementReader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$Title$Mapper$ElementListReader listReader;

    public TitleElementReader(RentalProgramQuery$Title$Mapper$ElementListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.elementMapper.map(reader);
    }
}
