/*
 * A dialog fragment that calls dismiss() from its own onCreate, so showing it closes it again
 * during creation.
 */
package com.yr.agora.dialog.dismiss;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class AutoDismissDialog extends DialogFragment {

    public static AutoDismissDialog newInstance() {
        return new AutoDismissDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dismiss();
    }
}
