/*
 * Shows a dialog built from the dialog_lock layout whose single text view acts as a button.
 * Tapping it reports the click to the listener given at construction and then closes the dialog.
 * The views are injected in onCreate, after the content view is set.
 */
package com.cylatro.lxb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cylatro.lxb.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class LockDialog extends Dialog{
    @InjectView(R.id.dialog_lock)
    TextView textView;
    View.OnClickListener onClickListener;
    public LockDialog(Context context,View.OnClickListener onClickListener) {
        super(context, R.style.MyDialogStyle);
        this.onClickListener=onClickListener;
    }

    public LockDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LockDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock);
        // Injection must follow setContentView, otherwise dialog_lock cannot be found.
        ButterKnife.inject(this);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Passes textView rather than v; both are the same tapped view here.
                onClickListener.onClick(textView);
                LockDialog.this.dismiss();
            }
        });
    }
}
