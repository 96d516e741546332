/*
 * Displays one registered device: its name, its registration date, and either a delete button or a
 * count of days until removal is allowed. bind fills the views and subscribes to delete-button
 * clicks, which are republished through deleteButtonTouched carrying the bound device. The click
 * subscription is cleared on detach and restored on reattach for boundDevice.
 */
package jp.co.weltalin.gyao.android.app.scene.devices;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jakewharton.rxbinding.view.RxView;

import jp.co.weltalin.gyao.android.app.DateConverter;
import jp.co.weltalin.gyao.android.app.R;
import jp.co.weltalin.gyao.foundation.value.Device;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

@EViewGroup(R.layout.view_device)
public class DeviceView
    extends RelativeLayout
{

    @ViewById
    TextView nameView;
    @ViewById
    TextView registrationView;
    @ViewById
    Button deleteButton;
    @ViewById
    TextView remainingView;

    private final CompositeSubscription subscriptions
        = new CompositeSubscription();

    /**
     * Outside observers subscribe here; the subject outlives the click subscriptions, so observers
     * stay attached across detach and reattach.
     */
    private PublishSubject<Device> deleteSubject
        = PublishSubject.create();

    private Device boundDevice;

    public DeviceView(Context context) {
        super(context);
    }

    public Observable<Device> deleteButtonTouched(){
        return deleteSubject.asObservable();
    }

    /**
     * The four child views must already be found, as DeviceView_.build does; otherwise these calls
     * hit null.
     */
    public void bind(Device device) {
        boundDevice = device;
        nameView.setText(device.getName());
        registrationView.setText(
                "登録日 " + DateConverter.convert(device.getRegistrationDate())
        );

        subscribeDelete(device);

        // A deletable date equal to now counts as expired, so the delete button appears from that
        // instant.
        boolean isExpired = isExpired(LocalDateTime.now(), device.getDeletableDate());

        deleteButton.setVisibility(isExpired ? View.VISIBLE : View.GONE);
        remainingView.setVisibility(isExpired ? View.GONE : View.VISIBLE);

        if (!isExpired) {
            remainingView.setText(
                "解除できるまで残り" +
                    daysRemaining(LocalDateTime.now(), device.getDeletableDate()) +
                    "日"
            );
        }
    }

    private void emitDelete(Device device, Void click) {
        deleteSubject.onNext(device);
    }

    private static boolean isExpired(LocalDateTime now, LocalDateTime deletable){
        return deletable.compareTo(now) <= 0;
    }

    /**
     * Gives the whole days left plus one: the second difference plus one day, integer-divided by
     * one day. For a deletable time 36 hours ahead, (129600 + 86400) / 86400 = 2. An expired date
     * returns 0.
     */
    static int daysRemaining(LocalDateTime now, LocalDateTime deletable) {
        if (isExpired(now, deletable)) {
            return 0;
        } else {
            long nowEpochSeconds
                = now.toEpochSecond(ZoneOffset.UTC);
            long deletableEpochSeconds
                = deletable.toEpochSecond(ZoneOffset.UTC);
            // Both times are read at the same UTC offset only to get comparable second counts, so
            // the difference is unaffected.
            long secondsPerDay = 60 * 60 * 24;

            return (int) ((deletableEpochSeconds - nowEpochSeconds + secondsPerDay) / secondsPerDay);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores the click subscription released on detach for the last bound device.
        final Device device = boundDevice;
        if (device != null && !subscriptions.hasSubscriptions()) {
            subscribeDelete(device);
        }
    }

    private void subscribeDelete(Device device) {
        // The lambda captures the device at subscription time, so each click emits that device.
        subscriptions.add(
            RxView.clicks(deleteButton).subscribe(
                click -> emitDelete(device, click)
            )
        );
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing empties the set, which lets onAttachedToWindow subscribe again.
        subscriptions.clear();
    }

}
