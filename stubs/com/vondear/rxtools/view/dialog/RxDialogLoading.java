// Stand-in for RxTools' RxDialogLoading (com.vondear.rxtools), which no registry serves: a spinner with a text.
package com.vondear.rxtools.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vondear.rxtools.view.RxToast;

public class RxDialogLoading extends Dialog {

    public enum RxCancelType {
        error
    }

    private final TextView loadingText;

    public RxDialogLoading(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(padding, padding, padding, padding);
        root.addView(new ProgressBar(context));
        loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setPadding(0, padding / 2, 0, 0);
        root.addView(loadingText);
        setContentView(root);
    }

    public void setLoadingText(String text) {
        loadingText.setText(text);
    }

    /**
     * Closes the dialog and shows the text as a toast.
     */
    public void cancel(RxCancelType type, String text) {
        cancel();
        RxToast.error(text);
    }
}
