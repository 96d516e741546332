/*
 * Delegates each object read to the purchaseMapper of the supplied
 * RentalHistoryQuery.PurchaseHistory.Mapper, so every read reuses that mapper instance and returns
 * its result as a plain Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class RentalHistoryPurchaseObjectReader implements ResponseReader.ObjectReader {
    public final RentalHistoryQuery.PurchaseHistory.Mapper outerMapper;
    public RentalHistoryPurchaseObjectReader(RentalHistoryQuery.PurchaseHistory.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.purchaseMapper.map(reader);
    }
}
