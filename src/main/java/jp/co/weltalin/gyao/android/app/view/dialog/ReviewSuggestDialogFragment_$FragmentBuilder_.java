/*
 * Creates the injecting subclass ReviewSuggestDialogFragment_ and gives it the arguments bundle
 * collected through the FragmentBuilder base.
 */
package jp.co.weltalin.gyao.android.app.view.dialog;

import org.androidannotations.api.builder.FragmentBuilder;

public class ReviewSuggestDialogFragment_$FragmentBuilder_
    extends FragmentBuilder
{


    @Override
    public ReviewSuggestDialogFragment build() {
        ReviewSuggestDialogFragment_ fragment_ = new ReviewSuggestDialogFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

}
