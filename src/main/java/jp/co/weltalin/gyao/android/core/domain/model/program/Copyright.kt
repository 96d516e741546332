package jp.co.weltalin.gyao.android.core.domain.model.program

data class Copyright(
    val value: String
)
