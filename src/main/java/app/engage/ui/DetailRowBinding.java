package app.engage.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for two row layouts that differ only in where container falls in the constructor
 * arguments.
 */
public final class DetailRowBinding implements ViewBinding {
    public final int viewKind;
    public final RelativeLayout root;
    public final LinearLayout container;
    public final TextView firstText;
    public final TextView fourthText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Kind 1 takes container after three text views.
     */
    public DetailRowBinding(RelativeLayout root, TextView firstText, TextView secondText, TextView thirdText, LinearLayout container, TextView fourthText) {
        this.viewKind = 1;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.container = container;
        this.fourthText = fourthText;
    }

    @Override
    public final View getRoot() {
        // Both kinds return the same RelativeLayout root.
        switch (this.viewKind) {
            case 0:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * Kind 0 takes container after two text views.
     */
    public DetailRowBinding(RelativeLayout root, TextView firstText, TextView secondText, LinearLayout container, TextView thirdText, TextView fourthText) {
        this.viewKind = 0;
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.container = container;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }
}
