/*
 * Delegates each object read to the titleMapper of the supplied
 * RentalHistorySubscriptionTitleQuery.Titles.Mapper, so every read reuses that mapper instance and
 * returns its result as a plain Object.
 */
package jp.co.weltalin.gyao.android.network.aggregator;

import com.apollographql.apollo.api.internal.ResponseReader;

public class RentalHistorySubscriptionTitleObjectReader implements ResponseReader.ObjectReader {
    public final RentalHistorySubscriptionTitleQuery.Titles.Mapper outerMapper;
    public RentalHistorySubscriptionTitleObjectReader(RentalHistorySubscriptionTitleQuery.Titles.Mapper outerMapper){
        this.outerMapper = outerMapper;
    }
    @Override
    public Object read(ResponseReader reader){
        return outerMapper.titleMapper.map(reader);
    }
}
