/*
 * Delegates each object read to the purchasedContentMapper of the supplied
 * RentalContentQuery.PurchasedContents.Mapper, so every read reuses that mapper instance and
 * returns its result as a plain Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class RentalContentPurchasedObjectReader implements ResponseReader.ObjectReader {
    public final RentalContentQuery.PurchasedContents.Mapper outerMapper;
    public RentalContentPurchasedObjectReader(RentalContentQuery.PurchasedContents.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.purchasedContentMapper.map(reader);
    }
}
