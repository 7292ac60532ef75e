/*
 * Each public method builds a dialog through showDialog and then wires its buttons to a callback.
 * showDialog shows the dialog before returning, so callers can look up btn_positive and
 * btn_negative on it right away. The exit, done and coins dialogs dismiss themselves. The video
 * dialog's positive button passes the still-open dialog to showVideoClick and leaves dismissal to
 * that callback.
 */
package com.example.generalknowledgequiz.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.generalknowledgequiz.R;

import java.util.Objects;

/**
 * The small dialogs of the quiz screens. None is cancelable, so a paused clock waits on a button.
 */
public class ConstantDialog {

    public static void showExitDialog(Activity activity, ExitInterface exitInterface) {
        // The negative button is shown here, so both btn_positive and btn_negative get listeners.
        AlertDialog dialog = showDialog(activity, activity.getString(R.string.exit_message), R.string.yes, R.string.no);
        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            dialog.dismiss();
            exitInterface.onExit();
        });
        dialog.findViewById(R.id.btn_negative).setOnClickListener(v -> {
            dialog.dismiss();
            exitInterface.onNo();
        });
    }

    public static void showVideoDialogs(Activity activity, AdVideoInterface adVideoInterface) {
        AlertDialog dialog = showDialog(activity, activity.getString(R.string.video_message), R.string.watch_video, R.string.no);
        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> adVideoInterface.showVideoClick(dialog));
        dialog.findViewById(R.id.btn_negative).setOnClickListener(v -> {
            dialog.dismiss();
            adVideoInterface.cancelClick(dialog);
        });
    }

    public static void showDoneDialog(Activity activity) {
        // Passing 0 hides the negative button, so OK is the only way out, and it also finishes the
        // calling activity.
        AlertDialog dialog = showDialog(activity, activity.getString(R.string.done_message), R.string.ok, 0);
        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            dialog.dismiss();
            activity.finish();
        });
    }

    public static void showGetCoinsDialogs(Activity activity, int coins, AdVideoInterface adVideoInterface) {
        // coins fills the placeholder of R.string.get_coins, so a value of 50 appears in the
        // message text.
        AlertDialog dialog = showDialog(activity, activity.getString(R.string.get_coins, coins), R.string.ok, 0);
        dialog.findViewById(R.id.btn_positive).setOnClickListener(v -> {
            dialog.dismiss();
            adVideoInterface.getLivesClick();
        });
    }

    /**
     * Shows the message with a positive button and, unless negative is 0, a negative one.
     */
    private static AlertDialog showDialog(Activity activity, String message, int positive, int negative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_common, null);
        builder.setView(view);
        ((TextView) view.findViewById(R.id.tv_message)).setText(message);
        ((TextView) view.findViewById(R.id.btn_positive)).setText(positive);
        TextView btn_negative = view.findViewById(R.id.btn_negative);
        // 0 is never a valid resource id, so it serves as "no second button"; GONE also removes
        // the space the button would take.
        if (negative == 0) {
            btn_negative.setVisibility(View.GONE);
        } else {
            btn_negative.setText(negative);
        }
        final AlertDialog dialog = builder.create();
        dialog.show();
        // Set after show, so neither Back nor a touch outside closes the dialog.
        dialog.setCancelable(false);
        // The window's own frame is made transparent, so only the dialog_common layout is seen.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }
}
