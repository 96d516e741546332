package unnamed

import android.view.View
import jp.co.weltalin.android.ads.data.YJNativeAdData
import jp.co.weltalin.gyao.android.app.ui.ad.DisplayAdClickListener
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeAdapter
import jp.co.weltalin.gyao.android.app.ui.rental.program.episode.EpisodeViewHolder

/**
 * kind 0 reports an i-mark click; any other kind reports an episode row click.
 */
class AdEpisodeClickListener(val owner: Any?, val payload: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // A null listener ignores the click.
            0 -> (owner as DisplayAdClickListener?)?.onIMarkClicked((payload as YJNativeAdData).imarkOptoutUrl)
            else -> {
                val adapter = owner as EpisodeAdapter
                val holder = payload as EpisodeViewHolder
                // The episode is looked up from the holder's position at click time, not at bind
                // time.
                adapter.episodeClickListener.invoke(adapter.episodeList.getEpisodeVideo(holder.adapterPosition))
            }
        }
    }
}
