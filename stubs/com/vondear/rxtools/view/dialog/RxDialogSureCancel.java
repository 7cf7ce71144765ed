// Stand-in for RxTools' RxDialogSureCancel (com.vondear.rxtools), which no registry serves: RxDialogSure plus a cancel button.
package com.vondear.rxtools.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class RxDialogSureCancel extends RxDialogSure {

    private final TextView cancelView;

    public RxDialogSureCancel(Context context) {
        super(context);
        cancelView = addButton("取消");
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCancel(String cancel) {
        cancelView.setText(cancel);
    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
