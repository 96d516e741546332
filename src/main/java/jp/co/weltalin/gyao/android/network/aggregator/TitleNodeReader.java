/*
 * Adapts a node list reader for Apollo: read passes the current ResponseReader to
 * listReader.this$0.nodeMapper and returns the mapped object unchanged.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TitleNodeReader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$Title$Mapper$NodeListReader listReader;

    public TitleNodeReader(RentalProgramQuery$Title$Mapper$NodeListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.nodeMapper.map(reader);
    }
}
