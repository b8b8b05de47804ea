/*
 * A form-styled text view that acts as a previous-page or next-page button, labelled with the
 * title of the neighbouring section. direction 1 builds the forward button aligned to the parent's
 * end, and any other value builds the backward one. The label is read from the document's section
 * list at the host's current page. Clicks go to NavClickListener, and each construction replaces
 * the static fragment shared by all buttons.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import app.invoice2.Models;
import com.drarerio.invoice.FragmentRight;
import widget.FormEditText;

public final class NavButton extends FormEditText {
    public final int direction;
    public final FormHost pageState;
    public static FragmentRight fragment;

    public NavButton(final Activity activity, final int direction, FormHost pageState, FragmentRight fragment) {
        super(activity, null);
        this.direction = direction;
        this.pageState = pageState;
        // The field is static, so every button sees the fragment passed to the most recent button.
        NavButton.fragment = fragment;
        DocumentData doc = AppContext.dataStore();
        Models.NamedCode[] codes = doc.defaults.sections;
        if (direction == 1) {
            RelativeLayout.LayoutParams info = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            info.addRule(RelativeLayout.ALIGN_PARENT_END);
            this.setLayoutParams(info);
            int newIndex = pageState.currentPage;
            // On the last section there is no next page, so the button is hidden but still takes
            // up its place in the layout. With five sections and currentPage 2 the label comes
            // from section 3; at currentPage 4 the button is invisible.
            if (newIndex == codes.length - 1) {
                this.setVisibility(View.INVISIBLE);
            } else {
                String temp = "";
                // Labels containing "{" carry a variable and are passed to doc.resolve; other
                // labels are shown as they are.
                boolean varExist = codes[newIndex + 1].label.contains("{"); // label plus a variable
                if (varExist) {
                    temp = doc.resolve(codes[newIndex + 1].label);
                } else {
                    temp = codes[newIndex + 1].label;
                }
                // The top padding of 80 and bottom of 20 are pixels, and the arrows and trailing
                // newline set the label on its own middle line.
                this.setPadding(0, 80, 0, 20);
                this.setTypeface(AppContext.fontNavigation);
                this.setText(">>>\n" + temp + "\n");
                this.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                this.setGravity(Gravity.RIGHT);
            }

        }else {
            int previousIndex = pageState.currentPage;
            // On the first page there is no previous section, so the back button is hidden.
            if (previousIndex == 0) {
                setVisibility(View.INVISIBLE);
            }else{
                //non-first page
                String temp = "";
                boolean varExist = codes[previousIndex-1].label.contains("{"); // label plus a variable
                if(varExist) {
                    temp = doc.resolve(codes[previousIndex-1].label);
                }else{
                    temp = codes[previousIndex-1].label;
                }
                this.setPadding(0, 80, 0, 20);
                this.setTypeface(AppContext.fontNavigation);
                this.setText("<<<\n" + temp + "\n");
            }
        }
        // Depending on the button type gets text from the previous/next page and displays instead of button
        this.setOnClickListener(new NavClickListener(this));
    }
}
