/*
 * Declares three callbacks, two of which receive the Dialog that raised them.
 */
package com.example.generalknowledgequiz.util;

import android.app.Dialog;

public interface AdVideoInterface {
    void getLivesClick();

    void showVideoClick(Dialog dialog);

    void cancelClick(Dialog dialog);
}
