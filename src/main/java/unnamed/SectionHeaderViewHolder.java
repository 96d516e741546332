package unnamed;

import android.support.v7.widget.RecyclerView;

import jp.co.weltalin.gyao.android.app.view.HeaderView;

// Holds a section header of the old player list.
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final HeaderView view;

    public SectionHeaderViewHolder(HeaderView view) {
        super(view);
        this.view = view;
    }

    public void bind(String title) {
        view.bind(title);
    }
}
