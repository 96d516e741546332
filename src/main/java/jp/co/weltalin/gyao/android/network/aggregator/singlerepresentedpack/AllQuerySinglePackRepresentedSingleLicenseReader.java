/*
 * Lets a ResponseReader read one object per call with the singleLicenseMapper reached through the
 * stored list reader's this$0 field.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQuerySinglePackRepresentedSingleLicenseReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$SingleLicenseListReader mapper;

    public AllQuerySinglePackRepresentedSingleLicenseReader(
            SinglePackRepresentedAllQuery$SinglePackRepresented$Mapper$SingleLicenseListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Nothing is validated at construction; a null mapper only fails here, on the first read.
        return mapper.this$0.singleLicenseMapper.map(reader);
    }
}
