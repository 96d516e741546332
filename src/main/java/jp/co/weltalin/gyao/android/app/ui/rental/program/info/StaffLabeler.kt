/*
 * Builds one display line for a TitleStaff: roleName and name joined by a full-width colon, or
 * only name when roleName is empty.
 */
package jp.co.weltalin.gyao.android.app.ui.rental.program.info

import jp.co.weltalin.gyao.android.core.domain.model.program.rental.TitleStaff

object StaffLabeler : (@JvmSuppressWildcards TitleStaff) -> CharSequence {
    override fun invoke(staff: TitleStaff): CharSequence {
        return if(staff.roleName.isNotEmpty()){
            staff.roleName + "：" + staff.name
        }else{
            staff.name
        }
    }
}
