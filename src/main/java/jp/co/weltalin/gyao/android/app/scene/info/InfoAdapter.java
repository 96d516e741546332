/*
 * Shows a list of Info values in a RecyclerView and turns row clicks into a stream of the clicked
 * Info. Each created row view gets one click subscription, held in a shared CompositeSubscription
 * that onDestroyView clears. setList replaces the whole list, and a row accepts clicks only when
 * its item has a URL.
 */
package jp.co.weltalin.gyao.android.app.scene.info;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.android.app.value.Info;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.InfoViewHolder;

@EBean
public class InfoAdapter extends RecyclerView.Adapter<InfoViewHolder> {
  /**
   * setList replaces this reference rather than copying the list. It starts empty, so getItemCount
   * returns 0 until the first list arrives.
   */
  private List<Info> list = new ArrayList<>();
  private PublishSubject<Info> selectedSubject = PublishSubject.create();
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  @RootContext Context rootContext;

  @Override
  public InfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final InfoView infoView = InfoView_.build(rootContext);
    final InfoViewHolder infoViewHolder = new InfoViewHolder(infoView);

    // This subscribes once per created holder, not once per bind. A recycled holder therefore
    // reports whatever Info it was last bound to.
    subscriptions.add(RxView.clicks(InfoViewHolder.getInfoView(infoViewHolder))
        .subscribe(
            nothing -> {
              onItemClicked(infoViewHolder);
            }));

    return infoViewHolder;
  }

  @Override
  public void onBindViewHolder(InfoViewHolder holder, int position) {
    // A row whose item has no URL is made non-clickable.
    InfoViewHolder.getInfoView(holder).setClickable(list.get(position).getUrl() != null);
    holder.bind(list.get(position));
  }

  @Override
  public int getItemCount() {
    return list.size();
  }

  public void setList(List list) {
    // A null list is ignored and the rows already shown stay on screen.
    if (list == null) {
      return;
    }

    this.list = list;
    notifyDataSetChanged();
  }

  private void onItemClicked(InfoViewHolder holder) {
    selectedSubject.onNext(holder.getInfo());
  }

  public Observable<Info> selected() {
    return selectedSubject.asObservable();
  }

  public void onDestroyView() {
    subscriptions.clear();
  }
}
