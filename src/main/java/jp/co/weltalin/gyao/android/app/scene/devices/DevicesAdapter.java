/*
 * Feeds a RecyclerView with a description row followed by one row per device. Position 0 always
 * uses the DESCRIPTION view type, and every later position maps to the device at that position
 * minus one. Delete clicks from each device row are forwarded into one subject exposed by
 * deleteButtonTouched. onDestroyView drops those forwarding subscriptions.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jp.co.weltalin.gyao.foundation.value.Device;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import unnamed.DescriptionViewHolder;
import unnamed.DeviceViewHolder;
import unnamed.DevicesViewType;

@EBean
public class DevicesAdapter extends RecyclerView.Adapter
{

    @RootContext
    Context context;

    private List<Device> devices = new ArrayList<>();

    private PublishSubject<Device> deleteSubject
        = PublishSubject.create();

    private final CompositeSubscription subscriptions
            = new CompositeSubscription();

    public Observable<Device> deleteButtonTouched() {
        return deleteSubject.asObservable();
    }

    /**
     * Keeps the given list itself rather than a copy, and redraws every row.
     */
    public void setList(List<Device> devices) {
        this.devices = devices;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if(viewType == DevicesViewType.DESCRIPTION.ordinal()){
            viewHolder = new DescriptionViewHolder(DescriptionView_.build(context));
        }
        else{
            DeviceViewHolder deviceViewHolder = new DeviceViewHolder(DeviceView_.build(context));
            viewHolder = deviceViewHolder;

            // Only device rows get a forwarding subscription, made once per created holder, so
            // recycled holders reuse it.
            subscriptions.add(
                    DeviceViewHolder.getDeviceView(deviceViewHolder).deleteButtonTouched().subscribe(deleteSubject::onNext)
            );
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Position 3, for example, binds devices.get(2); the description row needs no binding.
        if(holder.getItemViewType() == DevicesViewType.DEVICE.ordinal()){
            ((DeviceViewHolder)holder).bind(devices.get(position - 1));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? DevicesViewType.DESCRIPTION.ordinal() : DevicesViewType.DEVICE.ordinal();
    }

    @Override
    public int getItemCount() {
        // The extra item is the description row, so a null or empty list still shows one row.
        return (devices == null ? 0 : devices.size()) + 1;
    }

    public void onDestroyView() {
        subscriptions.clear();
    }
}
