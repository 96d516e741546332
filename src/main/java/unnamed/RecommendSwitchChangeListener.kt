/*
 * Each switch change looks up the view model, then subscribes or unsubscribes the recommend topic
 * before logging the new state.
 */
package unnamed

import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import jp.co.weltalin.gyao.android.app.notification.Topic
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingActivity
import jp.co.weltalin.gyao.android.app.ui.notification.NotificationSettingViewModel

/**
 * The switch for recommendation notifications: the topic is subscribed or unsubscribed and the change logged.
 */
class RecommendSwitchChangeListener(private val activity: NotificationSettingActivity) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // ViewModelProvider gives back the instance already scoped to the activity, so every
        // change acts on the same view model the activity holds.
        val viewModel = ViewModelProvider(activity).get(NotificationSettingViewModel::class.java)
        viewModel.subscribeTopic(Topic.RECOMMEND, isChecked)
        viewModel.sendEvent(Topic.RECOMMEND, isChecked)
    }
}
