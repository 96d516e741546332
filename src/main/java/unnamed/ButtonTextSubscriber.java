package unnamed;

import android.view.View;

import rx.functions.Action1;

// Marks a ranking chip's button as selected while its filter is the current one.
public final class ButtonTextSubscriber implements Action1<Boolean> {
    private final View button;

    private ButtonTextSubscriber(View button) {
        this.button = button;
    }

    public static ButtonTextSubscriber create(View button) {
        return new ButtonTextSubscriber(button);
    }

    @Override
    public void call(Boolean selected) {
        button.setSelected(selected);
    }
}
