package app.billing;

import android.view.View;

class CheckedClickListener implements View.OnClickListener {
    final View.OnClickListener listener;

    CheckedClickListener(View.OnClickListener l)
    {
        this.listener=l;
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
