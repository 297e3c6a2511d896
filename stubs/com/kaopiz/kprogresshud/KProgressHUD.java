// Stand-in for KProgressHUD (not served by any registry here): only the members this app calls.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A loading dialog: a spinner over a label, on a rounded dark panel. */
public class KProgressHUD {
    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private String label;
    private boolean cancellable;
    private int windowColor = Color.parseColor("#B0000000");
    private float cornerRadius = 10f;
    private Dialog dialog;

    private KProgressHUD(Context context) {
        this.context = context;
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** Only the spinner style is used. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /**
     * The panel is built on the first show only, so a label set after that never appears here;
     * KProgressHUD updates the label of a dialog it has already built.
     */
    public KProgressHUD setLabel(String label) {
        this.label = label;
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
        return this;
    }

    /** Colour of the panel. */
    public KProgressHUD setWindowColor(int windowColor) {
        this.windowColor = windowColor;
        return this;
    }

    /** Corner radius of the panel, in dp. */
    public KProgressHUD setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public KProgressHUD show() {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            float density = context.getResources().getDisplayMetrics().density;
            LinearLayout panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER);
            int padding = (int) (20 * density);
            panel.setPadding(padding, padding, padding, padding);
            GradientDrawable background = new GradientDrawable();
            background.setColor(windowColor);
            background.setCornerRadius(cornerRadius * density);
            panel.setBackground(background);
            panel.addView(new ProgressBar(context));
            if (label != null) {
                TextView text = new TextView(context);
                text.setText(label);
                text.setTextColor(Color.WHITE);
                text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                text.setPadding(0, (int) (8 * density), 0, 0);
                panel.addView(text);
            }
            dialog.setContentView(panel);
        }
        dialog.setCancelable(cancellable);
        dialog.show();
        return this;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
