// Stand-in for a rate-the-app prompt, whose library is not served here. Each a() counts a use;
// d() shows a dialog with stars and a message box once the use count reaches both thresholds
// (a(int), c(int)) and at least b(int) uses have passed since it was last shown. Submitting a
// rating below four stars hands the rating and the message to the listener.
package com.d.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

public class l {
    private final Context context;
    private final SharedPreferences uses;
    private int firstUse;
    private int minUses;
    private int interval;
    private boolean laterButton;
    private c_2 listener;

    private l(Context context) {
        this.context = context;
        uses = context.getSharedPreferences("rate_prompt", Context.MODE_PRIVATE);
    }

    public static l a(Context context) {
        return new l(context);
    }

    public l a(int firstUse) {
        this.firstUse = firstUse;
        return this;
    }

    public l c(int minUses) {
        this.minUses = minUses;
        return this;
    }

    public l b(int interval) {
        this.interval = interval;
        return this;
    }

    public l a(boolean laterButton) {
        this.laterButton = laterButton;
        return this;
    }

    public void a() {
        uses.edit().putInt("count", uses.getInt("count", 0) + 1).apply();
    }

    public l a(c_2 listener) {
        this.listener = listener;
        return this;
    }

    public void d() {
        int count = uses.getInt("count", 0);
        int last = uses.getInt("last", 0);
        if (count < firstUse || count < minUses || (last > 0 && count - last < interval)) {
            return;
        }
        uses.edit().putInt("last", count).apply();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        RatingBar stars = new RatingBar(context);
        stars.setNumStars(5);
        stars.setStepSize(1);
        EditText message = new EditText(context);
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(message);
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (stars.getRating() < 4 && listener != null) {
                        listener.a(stars.getRating(), message.getText().toString());
                    }
                });
        if (laterButton) builder.setNegativeButton(android.R.string.cancel, null);
        builder.show();
    }
}
