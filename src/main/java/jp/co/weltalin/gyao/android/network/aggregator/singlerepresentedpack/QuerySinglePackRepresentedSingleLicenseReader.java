/*
 * Turns the list reader into a ResponseReader.ObjectReader whose read maps one object from the
 * given reader with this$0.singleLicenseMapper.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class QuerySinglePackRepresentedSingleLicenseReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedQuery$SinglePackRepresented$Mapper$SingleLicenseListReader mapper;

    public QuerySinglePackRepresentedSingleLicenseReader(
            SinglePackRepresentedQuery$SinglePackRepresented$Mapper$SingleLicenseListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns Object, so callers must cast to the mapped type.
        return mapper.this$0.singleLicenseMapper.map(reader);
    }
}
