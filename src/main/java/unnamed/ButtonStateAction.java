package unnamed;

import android.view.View;

import rx.functions.Action1;

// Marks a filter chip's button as selected while its filter is the current one.
public final class ButtonStateAction implements Action1<Boolean> {
    private final View button;

    private ButtonStateAction(View button) {
        this.button = button;
    }

    public static ButtonStateAction create(View button) {
        return new ButtonStateAction(button);
    }

    @Override
    public void call(Boolean selected) {
        button.setSelected(selected);
    }
}
