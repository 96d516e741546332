package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.rental.top.RentalTopContent
import unnamed.RentalTopQuery

object RentalTopMapper : (RentalTopQuery.Data) -> List<RentalTopContent> {
    override fun invoke(data: RentalTopQuery.Data): List<RentalTopContent> {
        // TODO
        // Top Jumbotron Module からコンテンツを取得
        data.storeJumbotronModule()
        // Rental Top Information Module からコンテンツを取得
        data.storeInformationModule()
        // Rental Top Notice Module からコンテンツを取得
        data.storeNoticeModule()
        // Main Content Modules からコンテンツを取得
        data.storeMainContentModules()
        // Content Modules からコンテンツを取得
        data.storeContentModules()
        throw NotImplementedError()
    }
}
