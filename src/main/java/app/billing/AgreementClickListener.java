/*
 * Click listener that calls HttpUtil.onClicked, then the wrapped listener if one is set, then
 * records agreement for the given activity.
 */
package app.billing;

import android.app.Activity;
import android.view.View;

class AgreementClickListener implements View.OnClickListener {
    final View.OnClickListener listener;
    final Activity activity;

    AgreementClickListener(View.OnClickListener listener, Activity activity)
    {
        this.listener=listener;
        this.activity=activity;
    }

    @Override
    public void onClick(View view) {
        HttpUtil.onClicked();
        if (this.listener!=null)
        {
            this.listener.onClick(view);
        }
        // The flag is written after the wrapped listener runs, and it is written even when no
        // listener was given.
        HttpUtil.saveFlag(this.activity, "Has_Agree_UserAgreement", "true");
    }
}
