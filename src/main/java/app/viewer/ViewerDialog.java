/*
 * A calculator dialog whose keys append to a display until "=" evaluates the text. The caller must
 * set helper's target view first, because a valid result is written there and closes the dialog.
 * When the text does not evaluate, the dialog stays open and the display is left as it was.
 */
package app.viewer;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.FormHost;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * The calculator of a number field: "=" writes the result into the field; an empty or unfinished
 * calculation leaves the field as it was.
 */
public final class ViewerDialog extends Dialog {
    public final Helper helper = new Helper();
    private final TextView display;

    public ViewerDialog(Activity activity, FormHost host) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        display = new TextView(activity);
        display.setTextSize(28);
        display.setGravity(Gravity.END);
        layout.addView(display);
        GridLayout keys = new GridLayout(activity);
        keys.setColumnCount(4);
        // The sixteen keys fill the four-column grid row by row, in this order.
        for (final String key : "7 8 9 / 4 5 6 * 1 2 3 - 0 . = +".split(" ")) {
            Button button = new Button(activity);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    press(key);
                }
            });
            keys.addView(button);
        }
        layout.addView(keys);
        setContentView(layout);
    }

    private void press(String key) {
        if (!key.equals("=")) {
            display.append(key);
            return;
        }
        // A null result, from empty or unfinished text, leaves the display and the target
        // untouched, so the user can keep typing.
        String result = Helper.evaluate(display.getText().toString());
        if (result != null) {
            helper.target.setText(result);
            dismiss();
        }
    }

    public static final class Helper {
        public TextView target;

        public void setViewWhereClickHappen(TextView view) {
            target = view;
        }

        // "12.5*4" gives "50": * and / before + and -; null when empty or unfinished.
        public static String evaluate(String expression) {
            // Splitting before and after each operator keeps the operators as tokens, so "12.5*4"
            // gives 12.5, *, 4. Well-formed text has an odd count; "3+" gives two tokens and is
            // rejected, and an empty display gives one empty token, which fails to parse.
            String[] tokens = expression.split("(?<=[-+*/])|(?=[-+*/])");
            if (tokens.length % 2 == 0) {
                return null;
            }
            try {
                BigDecimal total = BigDecimal.ZERO;
                // term collects a run of * and /, while total holds the finished terms, each added
                // or subtracted by the sign before it.
                BigDecimal term = new BigDecimal(tokens[0]);
                String sign = "+";
                for (int i = 1; i < tokens.length; i += 2) {
                    BigDecimal next = new BigDecimal(tokens[i + 1]);
                    if (tokens[i].equals("*")) {
                        term = term.multiply(next);
                    } else if (tokens[i].equals("/")) {
                        // Division rounds to 16 significant digits, so 1/3 does not throw;
                        // dividing by zero throws ArithmeticException and yields null.
                        term = term.divide(next, MathContext.DECIMAL64);
                    } else {
                        // A + or - closes the current term: it is folded into total with the
                        // pending sign, and the new operator becomes the next term's sign. For
                        // 2+3*4, 2 is added to total, term 3 becomes 12, and the final step gives
                        // 14.
                        total = sign.equals("+") ? total.add(term) : total.subtract(term);
                        sign = tokens[i];
                        term = next;
                    }
                }
                total = sign.equals("+") ? total.add(term) : total.subtract(term);
                // Trailing zeros are dropped and plain notation avoids exponents, so 50.0 shows as
                // 50.
                return total.stripTrailingZeros().toPlainString();
            } catch (NumberFormatException | ArithmeticException ex) {
                return null;
            }
        }
    }
}
