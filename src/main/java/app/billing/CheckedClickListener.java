/*
 * Click listener that calls HttpUtil.onClicked and then forwards the click to the wrapped
 * listener, or to nothing when that is null.
 */
package app.billing;

import android.view.View;

class CheckedClickListener implements View.OnClickListener {
    final View.OnClickListener listener;

    CheckedClickListener(View.OnClickListener listener)
    {
        this.listener=listener;
    }

    @Override
    public void onClick(View view) {
        HttpUtil.onClicked();
        if (this.listener!=null)
        {
            this.listener.onClick(view);
        }
    }
}
