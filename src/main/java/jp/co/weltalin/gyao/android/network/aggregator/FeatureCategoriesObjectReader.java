/*
 * Delegates each object read to the featureCategoryMapper of the supplied
 * FeatureCategoriesQuery.Data.Mapper, so all reads reuse that one mapper; read returns the mapped
 * object as a plain Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class FeatureCategoriesObjectReader implements ResponseReader.ObjectReader {
    public final FeatureCategoriesQuery.Data.Mapper outerMapper;
    public FeatureCategoriesObjectReader(FeatureCategoriesQuery.Data.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.featureCategoryMapper.map(reader);
    }
}
