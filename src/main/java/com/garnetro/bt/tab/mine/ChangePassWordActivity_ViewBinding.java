/*
 * Binds the change-password activity's eight view fields: the constructor looks each one up by id
 * in the source view and casts it into the target's field, and unbind sets them all back to null.
 */
package com.garnetro.bt.tab.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnetro.bt.R;

public class ChangePassWordActivity_ViewBinding  implements Unbinder {
    private ChangePassWordActivity target;

    public ChangePassWordActivity_ViewBinding(ChangePassWordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
        // quoted field name is used only in that error message.
        target.oldPass = Utils.findRequiredViewAsType(source, R.id.oldpass, "field 'oldPass'", EditText.class);
        target.newPass = Utils.findRequiredViewAsType(source, R.id.newpass, "field 'newPass'", EditText.class);
        target.newpass_two = Utils.findRequiredViewAsType(source, R.id.newpass_two, "field 'newpass_two'", EditText.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.next, "field 'btn_next'", TextView.class);
        target.kong_one = Utils.findRequiredViewAsType(source,R.id.kong_one,"field 'kong_one'", ImageView.class);
        target.kong_two = Utils.findRequiredViewAsType(source,R.id.kong_two,"field 'kong_two'", ImageView.class);
        target.kong_three = Utils.findRequiredViewAsType(source,R.id.kong_three,"field 'kong_three'", ImageView.class);
    }

    @Override
    public void unbind() {
        ChangePassWordActivity target = this.target;
        // target is cleared before the fields are nulled, so a second unbind fails fast instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPass = null;
        target.newPass = null;
        target.newpass_two = null;
        target.back = null;
        target.btn_next = null;
        target.kong_one = null;
        target.kong_two = null;
        target.kong_three = null;
    }
}
