/*
 * Converts a user JSON into the domain User, carrying only its premiumMembership flag.
 */
package jp.co.weltalin.gyao.android.network.mapper

import jp.co.weltalin.gyao.android.core.domain.model.user.User
import jp.co.weltalin.gyao.android.network.json.user.UserJson

/**
 * ユーザーJSONをドメインモデルに変換
 */
internal object UserMapper : (UserJson) -> User {

    override fun invoke(json: UserJson): User {
        return User(json.premiumMembership)
    }
}
