/*
 * Adapts the list reader so that each read call maps one object with the singleLicenseMapper found
 * through its this$0 field.
 */
package jp.co.weltalin.gyao.android.network.aggregator.singlerepresentedpack;

import com.apollographql.apollo.api.internal.ResponseReader;

public class AllQueryTitleSingleLicenseReader implements ResponseReader.ObjectReader {
    public final SinglePackRepresentedAllQuery$Title$Mapper$SingleLicenseListReader mapper;

    public AllQueryTitleSingleLicenseReader(SinglePackRepresentedAllQuery$Title$Mapper$SingleLicenseListReader mapper) {
        this.mapper = mapper;
    }

    @Override
    public Object read(ResponseReader reader) {
        // Returns the mapped object as Object, so callers must cast it.
        return mapper.this$0.singleLicenseMapper.map(reader);
    }
}
