/*
 * Builds the start area of a TextInputLayout: a horizontal row holding an optional start icon
 * followed by optional prefix text. The constructor reads icon and prefix styling from the
 * layout's typed array. Icon and prefix setters funnel into updateVisibility, which hides the row
 * when neither part shows and then calls the layout's u. updatePrefixPadding runs on icon changes
 * and on each measure, and aligns the prefix with the layout's f.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.ViewUtils;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout 프리픽스 텍스트와 시작 아이콘을 위한 컨테이너 전용 레이아웃
 *
 * This class represents the start view that houses the prefix text and starting icon.
 */
@SuppressLint("ViewConstructor")
public class TextInputStartView extends LinearLayout
{
    public final TextInputLayout textInputLayout;

    @Nullable
    public CharSequence prefixText;
    public final TextView prefixTextView;

    public final CheckableImageButton startIconView;
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    public View.OnLongClickListener longClickListener;

    /**
     * When true, the prefix stays hidden even if text is set; updateVisibility reads this flag but
     * never resets it.
     */
    public boolean prefixHidden;

    public TextInputStartView(TextInputLayout textInputLayout, TintTypedArray typedArray)
    {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;

        // Starts hidden; setPrefixText at the end of the constructor runs updateVisibility to
        // settle the real state.
        setVisibility(GONE);
        setOrientation(HORIZONTAL);
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
                Gravity.START));

        // Inflated without attaching, so that addView below controls its position.
        startIconView = (CheckableImageButton)LayoutInflater
                .from(getContext())
                .inflate(R.layout.design_text_input_start_icon, this, false);

        prefixTextView = new AppCompatTextView(getContext());

        // At a font scale of 1.3 or higher the start icon gets no end margin.
        if (MaterialResources.isFontScaleAtLeast1_3(this.getContext()))
        {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)startIconView.getLayoutParams();
            MarginLayoutParamsCompat.setMarginEnd(marginLayoutParams, 0);
        }

        // Null listeners still pass through updateClickable, which sets the icon's initial click
        // state.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);

        if(typedArray.hasValue(R.styleable.TextInputLayout_startIconTint))
            startIconTintList = MaterialResources.getColorStateList(getContext(), typedArray, R.styleable.TextInputLayout_startIconTint);

        if(typedArray.hasValue(R.styleable.TextInputLayout_startIconTintMode))
            startIconTintMode = ViewUtils.parseTintMode(typedArray.getInt(R.styleable.TextInputLayout_startIconTintMode, -1), null);

        // Content description and checkability are read only when a drawable is set; checkable
        // defaults to true.
        if(typedArray.hasValue(R.styleable.TextInputLayout_startIconDrawable))
        {
            Drawable drawable = typedArray.getDrawable(R.styleable.TextInputLayout_startIconDrawable);
            setStartIconDrawable(drawable);

            if(typedArray.hasValue(R.styleable.TextInputLayout_startIconContentDescription))
               setStartIconContentDescription(typedArray.getText(R.styleable.TextInputLayout_startIconContentDescription));

            boolean boolValue = typedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true);
            startIconView.setCheckable(boolValue);
        }

        prefixTextView.setVisibility(View.GONE);
        prefixTextView.setId(R.id.textinput_prefix_text);
        prefixTextView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Live region 1 is polite, so accessibility services announce prefix changes without
        // interrupting speech.
        ViewCompat.setAccessibilityLiveRegion(prefixTextView, 1);
        TextViewCompat.setTextAppearance(prefixTextView, typedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));

        if(typedArray.hasValue(R.styleable.TextInputLayout_prefixTextColor))
            prefixTextView.setTextColor(typedArray.getColorStateList(R.styleable.TextInputLayout_prefixTextColor));

        setPrefixText(typedArray.getText(R.styleable.TextInputLayout_prefixText));

        // The icon is added first, so in the horizontal row it sits before the prefix.
        addView(startIconView);
        addView(prefixTextView);
    }

    public boolean isStartIconVisible()
    {
        return startIconView.getVisibility() == VISIBLE;
    }

    public void setPrefixText(@Nullable CharSequence prefixText)
    {
        // An empty prefix is stored as null so updateVisibility treats it as absent, while the
        // text view still receives the value as given.
        this.prefixText = TextUtils.isEmpty(prefixText) ? null : prefixText;
        prefixTextView.setText(prefixText);
        updateVisibility();
    }

    public void setStartIconContentDescription(@Nullable CharSequence contentDescription)
    {
        if(startIconView.getContentDescription() != contentDescription)
            startIconView.setContentDescription(contentDescription);
    }

    public void setStartIconDrawable(@Nullable Drawable startIconDrawable)
    {
        startIconView.setImageDrawable(startIconDrawable);

        if(startIconDrawable != null)
        {
            // Tint is applied before the icon is shown and refreshed afterwards.
            IconStateHelper.applyTint(textInputLayout, startIconView, startIconTintList, startIconTintMode);
            setStartIconVisible(true);
            IconStateHelper.refreshTint(textInputLayout, startIconView, startIconTintList);
        }
        else
        {
            // Without a drawable the icon is hidden and its listeners and description are cleared.
            setStartIconVisible(false);
            setStartIconOnClickListener(null);
            setStartIconOnLongClickListener(null);
            setStartIconContentDescription(null);
        }
    }

    public void setStartIconOnClickListener(@Nullable View.OnClickListener onClickListener)
    {
        startIconView.setOnClickListener(onClickListener);
        // Passes the stored long-click listener, so the clickable update sees both listeners and
        // not only the new click one.
        IconStateHelper.updateClickable(startIconView, longClickListener);
    }

    public void setStartIconOnLongClickListener(@Nullable View.OnLongClickListener onLongClickListener)
    {
        longClickListener = onLongClickListener;
        startIconView.setOnLongClickListener(onLongClickListener);
        IconStateHelper.updateClickable(startIconView, onLongClickListener);
    }

    public void setStartIconVisible(boolean visible)
    {
        // Work runs only on a real change, so repeated calls with the same value leave padding and
        // visibility untouched.
        if(isStartIconVisible() != visible)
        {
            startIconView.setVisibility(visible ? VISIBLE : GONE);
            updatePrefixPadding();
            updateVisibility();
        }
    }

    public void updatePrefixPadding()
    {
        // Before the layout has an f there is nothing to align with, so the padding is left as it
        // is.
        if(textInputLayout.f == null)
            return;

        EditText editText = textInputLayout.f;
        // With the icon visible the prefix gets no start padding; with the icon gone it takes the
        // edit text's start padding, for example 16 px, so the prefix begins where the input text
        // would. Top and bottom follow the edit text's compound padding.
        int editTextPadding = isStartIconVisible() ? 0 : ViewCompat.getPaddingStart(editText);
        ViewCompat.setPaddingRelative(
                prefixTextView, editTextPadding,
                editText.getCompoundPaddingTop(),
                getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding),
                editText.getCompoundPaddingBottom());
    }

    public final void updateVisibility()
    {
        // Example: prefix set, prefixHidden false and icon gone gives the prefix VISIBLE and,
        // through the or, the row VISIBLE; with no prefix and no icon both become GONE.
        int prefixTextVisibility = prefixText != null && !prefixHidden ? View.VISIBLE : View.GONE;
        int startIconVisibility = startIconView.getVisibility() == VISIBLE || prefixTextVisibility == VISIBLE ? View.VISIBLE : View.GONE;

        setVisibility(startIconVisibility);
        prefixTextView.setVisibility(prefixTextVisibility);
        textInputLayout.u();
    }

    @Override
    public void onMeasure(int i, int i1)
    {
        // Padding is recomputed on each measure so that it follows later changes to the edit
        // text's padding.
        super.onMeasure(i, i1);
        updatePrefixPadding();
    }
}
