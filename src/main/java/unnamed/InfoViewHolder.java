/*
 * Holds a notice view and the last Info bound to it. Code that has only the holder can read the
 * notice back through getInfo and the view through the static getInfoView.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.scene.info.InfoView;
import jp.co.weltalin.gyao.android.app.value.Info;

// Holds a notice row and the notice bound to it.
public final class InfoViewHolder extends RecyclerView.ViewHolder {
    private final InfoView infoView;
    /**
     * Null until bind is first called.
     */
    private Info info;

    public InfoViewHolder(InfoView infoView) {
        super(infoView);
        this.infoView = infoView;
    }

    public static InfoView getInfoView(InfoViewHolder holder) {
        return holder.infoView;
    }

    public void bind(Info info) {
        this.info = info;
        infoView.bind(info);
    }

    public Info getInfo() {
        return info;
    }
}
