/*
 * Wraps a record list reader as an ObjectReader: each read delegates to the recordMapper reached
 * through listReader.this$0 and returns its result.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class TitleRecordReader implements ResponseReader.ObjectReader {

    public final RentalProgramQuery$Title$Mapper$RecordListReader listReader;

    public TitleRecordReader(RentalProgramQuery$Title$Mapper$RecordListReader listReader) {
        this.listReader = listReader;
    }

    @Override
    public Object read(ResponseReader reader) {
        return this.listReader.this$0.recordMapper.map(reader);
    }
}
